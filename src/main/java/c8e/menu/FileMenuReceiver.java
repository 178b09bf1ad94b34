package c8e.menu;

/**
 * <p>
 * Classes that handle external events from the File Menu implement
 * the FileMenuReceiver
 * </p>
 */
public interface FileMenuReceiver extends MenuReceiver
{
    /**
     * Handler for the New menu item
     */
    public void fileNew();
    /**
     * Handler for the Open menu item
     */
    public void fileOpen();
    /**
     * Handler for the Save menu item
     */
    public void fileSave();
    /**
     * Handler for the SaveAs menu item
     */
    public void fileSaveAs();
}
