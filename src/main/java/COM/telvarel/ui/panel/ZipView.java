/*
 * Declares the operations of an archive contents view: choosing the archive by file name or
 * JarFile, loading it with showFileContents, filtering entries by extension, folder icons,
 * selection, a popup menu and progress reporting. PATH_SEP is the character that splits entry
 * names into tree levels.
 */
package COM.telvarel.ui.panel;

import app.domain.JarFile;
import app.common.TaskListener;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;

public interface ZipView
{
    // ----------------------------------------------------------------------
    // constants
    // ----------------------------------------------------------------------
    public static final char PATH_SEP = '/';

    // ----------------------------------------------------------------------
    // interfaces
    // ----------------------------------------------------------------------
    public void setZipFileName(String zipFile);
    public String getZipFileName();
    public void setDisplayFileName(boolean display);
    public boolean getDisplayFileName();
    /**
     * In ZipTreeViewPanel, true means a load path ran to completion; false means the archive was
     * already open or could not be read.
     */
    public boolean showFileContents();


    public boolean isShowingExtension(String ext);
    public boolean isShowingFile(String fileEntry);
    public void addExtentionToShow(String extName, ImageIcon icon);
    public void removeExtentionToShow(String extName);
    public void setFolderIcon(ImageIcon icon);
    public void setFolderOpenIcon(ImageIcon icon);
    public ImageIcon getFolderIcon();
    public ImageIcon getFolderOpenIcon();
    public String getSelectedFile();

    public void setPopupMenu(JPopupMenu popupmenu);

    public char getPathSeparatorChar();

    public void setJarFile( JarFile jar );
    public int getItemCount();

    public void setProgressListener(TaskListener page);
}
