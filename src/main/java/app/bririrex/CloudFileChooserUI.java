/*
 * Supplies a file view that shows a database directory (one holding service.properties, other than
 * a root) with the database icon and label and reports it as not traversable, so the chooser
 * selects it instead of opening it. Other files get the basic UI's hard drive, directory or file
 * icon, cached per File. getFileView ignores its argument and returns the single view built in the
 * constructor.
 */
package app.bririrex;

import java.io.File;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileView;
import javax.swing.plaf.basic.BasicFileChooserUI;

import c8e.ui.ApplicationUI;
import cloudscape.catalog.DatabaseIcons;

public class CloudFileChooserUI extends BasicFileChooserUI {

    FileView cloudscapeFileView;
    /**
     * Assigned only after the view is built; view methods that test for a database read it, so
     * they work only once construction has finished.
     */
    JFileChooser chooser;

    /**
     * Read once when the class loads and shared by every instance.
     */
    static String cloudDbLabel = ApplicationUI.getTextMessage("CV_CloudDB");
    /**
     * Returned by isTraversable for databases, so the chooser will not navigate into them.
     */
    static Boolean notTraversable= new Boolean(false);

    public FileView getFileView(JFileChooser fc) {
	return cloudscapeFileView;
    }

    public CloudFileChooserUI(JFileChooser filechooser) {
        super(filechooser);
	cloudscapeFileView  = new FileView() {
		private final CloudFileChooserUI ui = CloudFileChooserUI.this;
		Icon dbIcon = DatabaseIcons.getDatabaseIcon();
		// Holds only icons for files that are not databases: databases are answered before the
		// cache is read, so a folder that later gains service.properties still gets the database
		// icon.
		protected Hashtable iconCache = new Hashtable();
		public Icon getCachedIcon(File f) {
		    return (Icon) iconCache.get(f);
		}
		
		public void cacheIcon(File f, Icon i) {
		    if(f == null || i == null) {
			return;
		    }
		    else {
			iconCache.put(f, i);
		    }
		}
		
		
		public boolean isDatabase(File f) {
		    if (f == null)
			return false;
		    if (ui.chooser.getFileSystemView().isRoot(f))
			return false;
		    File file = new File(f, "service.properties");
		    return file.exists();
		}
		
		public String getName(File f) {
		    String name = null;
		    if (f != null) {
			name = f.getName();
			// A root such as "/" has an empty name, so its path is shown instead.
			if (name.equals("")) {
			    name = f.getPath();
			}
		    }
		    return name;
		}
		
		public String getDescription(File f) {
		    return f.getName();
		}
		
		public String getTypeDescription(File f) {
		    if (isDatabase(f)) {
			return cloudDbLabel;
		    } else {
			return "";
		    }
		}
		
		public Icon getIcon(File f) {
		    Icon icon;
		    if (isDatabase(f)) {
			return dbIcon;
		    }
		    icon = getCachedIcon(f);
		    if(icon != null) {
			return icon;
		    }
		    if (f != null && f.isDirectory()) {
			// Roots get the hard drive icon and other directories the folder icon; anything else,
			// including null, gets the file icon.
			if (ui.chooser.getFileSystemView().isRoot(f)) {
			    icon = ui.hardDriveIcon;
			} else {
			    icon = ui.directoryIcon;
			}
		    } else {
			icon = ui.fileIcon;
		    }
		    cacheIcon(f, icon);
		    return icon;
		}
		
		public  Boolean isTraversable(File f) {
		    if (isDatabase(f)) {
			return notTraversable;
		    }
		    if (f.isDirectory()) {
			return Boolean.TRUE;
		    }
		    return Boolean.FALSE;
		}
	    }
	;
	chooser = filechooser;
    }
}
