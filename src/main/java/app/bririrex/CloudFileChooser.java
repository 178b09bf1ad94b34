/*
 * Lets the user pick a database, meaning a directory that holds a service.properties file and is
 * not a file-system root. The no-argument and path constructors keep the default UI, borrow only
 * the file view of a CloudFileChooserUI, and add a filter that lists directories and databases.
 * The other four constructors install a CloudFileChooserUI as the whole UI, so its file view
 * supplies names, icons and traversal, and they add no filter.
 */
package app.bririrex;

import c8e.ui.ApplicationUI;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

public class CloudFileChooser extends JFileChooser {

    public CloudFileChooser() {
        super();
        // The UI object is built only to obtain its file view, which supplies database icons and
        // labels and stops the chooser from opening a database directory as a folder.
        setFileView(new CloudFileChooserUI(this).getFileView(this));
        setFileFilter(new javax.swing.filechooser.FileFilter (){
            // Captures the enclosing chooser so the database test can ask that chooser's file
            // system view whether a file is a root.
            private final CloudFileChooser chooser = CloudFileChooser.this;
            
            public boolean accept(File f) {
                if(f.isDirectory() || isDatabase(f))
                return true;
                else
                return false;
            }
            
            public String getDescription() {
                return ApplicationUI.getTextMessage("CV_CloudDBs");
            }
            
            public boolean isDatabase(File f) {
                if (f == null)
                return false;
                // A root is never treated as a database, even if it holds service.properties; a
                // null file system view skips this test.
                if (chooser.getFileSystemView() != null &&
                chooser.getFileSystemView().isRoot(f))
                return false;
                // For a folder /data/sales the test checks whether /data/sales/service.properties
                // exists.
                File file = new File(f, "service.properties");
                return file.exists();
            }
        }
        );
    }

    public CloudFileChooser(String currentDirectoryPath) {
        super(currentDirectoryPath);
        setFileView(new CloudFileChooserUI(this).getFileView(this));
        // Same directory-or-database filter as the no-argument constructor, starting at the given
        // path.
        setFileFilter(new javax.swing.filechooser.FileFilter (){
            private final CloudFileChooser chooser = CloudFileChooser.this;
            
            public boolean accept(File f) {
                if(f.isDirectory() || isDatabase(f))
                return true;
                else
                return false;
            }
            
            public String getDescription() {
                return ApplicationUI.getTextMessage("CV_CloudDBs");
            }
            
            public boolean isDatabase(File f) {
                if (f == null)
                return false;
                if (chooser.getFileSystemView() != null &&
                chooser.getFileSystemView().isRoot(f))
                return false;
                File file = new File(f, "service.properties");
                return file.exists();
            }
        }
        );
    }

    public CloudFileChooser(File currentDirectory) {
        super(currentDirectory);
        // With the whole UI replaced, its file view governs how entries look and whether they
        // open; no filter is set, so every file is listed.
        setUI(new CloudFileChooserUI(this));
    }

    public CloudFileChooser(FileSystemView fsv) {
        super(fsv);
        setUI(new CloudFileChooserUI(this));
    }

    public CloudFileChooser(File currentDirectory, FileSystemView fsv) {
        super(currentDirectory,fsv);
        setUI(new CloudFileChooserUI(this));
    }

    public CloudFileChooser(String currentDirectoryPath, FileSystemView fsv) {
        super(currentDirectoryPath,fsv);
        setUI(new CloudFileChooserUI(this));
    }
}
