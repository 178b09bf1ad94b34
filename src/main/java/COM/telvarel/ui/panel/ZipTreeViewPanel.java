/*
 * Shows the entries of an archive as a tree table, keeping only entries whose names end with a
 * registered extension, by default .class. showFileContents opens zipFileName as a ZipFile; if
 * that fails and a JarFile is set, it asks the jar's database connection for the entries instead.
 * Both buildTree variants give treeTableModel a new root and file each entry through
 * addZipEntryToTree, addByFilePath and addNode, which split the name on PATH_SEP into folder nodes
 * ending in '/' and a leaf that holds the entry. The showExt table is handed to the cell renderer,
 * and zipEntryCount records how many entries the archive held before filtering. Callers set the
 * file name or JarFile first, then call showFileContents.
 */
package COM.telvarel.ui.panel;

import app.domain.JarFile;
import app.bririrex.ZipTreeTableModel;
import app.bririrex.ZipTreeCellRenderer;
import app.bririrex.TreeTable;
import c8e.eb.ab;
import app.common.TaskListener;
import app.common.ZipEntryWrapper;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class ZipTreeViewPanel extends JPanel implements ZipView
{
    /**
     * When true, a load through ZipFile writes the archive's name into jLabelFile.
     */
    boolean     displayFileName;
    JarFile     jarFile;
    TaskListener progressListener;
    /**
     * Counts every entry read, including those filtered out of the tree; getItemCount and
     * getZipEntryCount both return it.
     */
    int         zipEntryCount;
    /**
     * The open archive; showFileContents reloads only when this is null or its name differs from
     * zipFileName.
     */
    ZipFile     zipFile;
    String      zipFileName;

    ImageIcon   folderIcon;
    ImageIcon   folderOpenIcon;

    /**
     * Maps an extension such as .class to an icon. The same table is passed to the renderer in
     * jbInit and again on each load.
     */
    Hashtable   showExt = new Hashtable();

    BorderLayout borderLayout = new BorderLayout();
    JScrollPane jScrollPane = new JScrollPane();
    /**
     * Starts with an empty placeholder root until a tree is built.
     */
    ZipTreeTableModel	treeTableModel = new ZipTreeTableModel( new DefaultMutableTreeNode( "" ) );
    TreeTable	treeTable = new TreeTable( treeTableModel );
    JLabel      jLabelFile = new JLabel();
    JPopupMenu  popupMenu;

    public int getZipEntryCount() {
        return zipEntryCount;
    }

    private void jbInit() throws Exception
    {
        setLayout(borderLayout);
        treeTable.addMouseListener( new ZipTreeViewPanelClosure( this ) );
        add(jScrollPane, BorderLayout.CENTER);
        jScrollPane.getViewport().add(treeTable, null);
        add(jLabelFile, BorderLayout.NORTH);

        // default we will show .class files
        addExtentionToShow( ".class", new ImageIcon() );

        // adjust the renderer
        ZipTreeCellRenderer myCellRenderer = new ZipTreeCellRenderer();
        treeTable.getTree().setCellRenderer( myCellRenderer );
        myCellRenderer.setExtensionIcons(showExt);
        myCellRenderer.setZipTreeViewPanel(this);

        // Only one row can be selected, so getSelectedFile deals with a single path.
        treeTable.getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
    }

    /**
     * setter for jar file
     *
     */
    public void setJarFile(JarFile jar) {
        // Only null resets the view: the count, open file, name, tree and label are cleared, and
        // the cleared zipFile makes the next showFileContents reopen. A non-null jar is only
        // stored; nothing loads until showFileContents runs.
        this.jarFile = jar;
        if (this.jarFile==null) {
            zipEntryCount = 0;
            zipFile = null;
            zipFileName = null;
            treeTableModel.setRoot(new DefaultMutableTreeNode("") );
            jLabelFile.setText("");
            invalidate();
            repaint();
        }
    }

    /**
     * getter for jar file
     *
     */
    public JarFile getJarFile() {
        return this.jarFile;
    }

    /**
     * setter for zip file name
     *
     */
    public void setZipFileName(String zipFile) {
        this.zipFileName = zipFile;
    }

    /**
     * getter for zip file name
     *
     */
    public String getZipFileName() {
        return this.zipFileName;
    }

    /**
     * setter for file name display
     *
     */
    public void setDisplayFileName(boolean display) {
        this.displayFileName = display;
    }

    /**
     * getter for display file name
     *
     */
    public boolean getDisplayFileName() {
        return this.displayFileName;
    }

    public boolean showFileContents() {
        ZipFile zf = zipFile;
        // Example: after a.jar is loaded, a second call with the same zipFileName does nothing and
        // returns false, while changing the name to b.jar reloads. If zipFileName is null, the
        // ZipFile constructor throws NullPointerException and control goes to the jar fallback.
        if (zf == null || !zf.getName().equals(zipFileName)) {
            try {
                zipFile =  new ZipFile(zipFileName);

                // adjust the renderer for the extensions to show
                ZipTreeCellRenderer myCellRenderer = (ZipTreeCellRenderer)treeTable.getTree().getCellRenderer();
                myCellRenderer.setExtensionIcons(showExt);

                // lets display the cursor...
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                buildTree (zipFile);

                // restore the cursor
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

                treeTable.getTree().setRootVisible(false);
                // Only this path sets the label; the jar fallback leaves it as it was.
                if (displayFileName)
                    jLabelFile.setText(zipFile.getName());
                repaint();
                return true;
            }
            // not a readable zip file, check for jar file contents
            catch (Exception ex) {
                try {
                    // With no JarFile the fallback is skipped and the method returns false,
                    // leaving the previous tree shown.
                    if (jarFile!=null) {
                        // adjust the renderer for the extensions to show
                        ZipTreeCellRenderer myCellRenderer = (ZipTreeCellRenderer)treeTable.getTree().getCellRenderer();
                        myCellRenderer.setExtensionIcons(showExt);

                        // lets display the cursor...
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                        // The entries come from the jar's database connection rather than from the
                        // file system. A null result leaves the tree unchanged, but the method
                        // still returns true.
                        Vector data = ((ab)jarFile.getDatabase().getDomainConnection()).getJarFileContents(jarFile);
                        if (data!=null)
                            buildTree (data);

                        // restore the cursor
                        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        treeTable.getTree().setRootVisible(false);
                        repaint();
                        return true;
                    }
                }
                // failed so open some default node in the tree to display the error
                catch (Exception e) {
                    e.printStackTrace(System.out);
                    // When the fallback fails, the root is replaced by a single message node, the
                    // label is cleared and the method returns false.
                    treeTableModel.setRoot(new DefaultMutableTreeNode(c8e.e.aq.getTextMessage("CV_CntDispJarCont")) );
                    jLabelFile.setText("");
                    repaint();
                }
            }
        }
        return false;

    }

    private void addFile(ZipEntryWrapper entry, TreeModel treealbeModel ) {
        addByFilePath(entry, treealbeModel );
    }

    /**
     * Splits the entry name on PATH_SEP and starts the descent at the model's root, which must be
     * a DefaultMutableTreeNode. StringTokenizer drops empty pieces, so a leading or doubled
     * separator adds no level.
     */
    private void addByFilePath(ZipEntryWrapper entry, TreeModel treealbeModel ) {
        String zipEntryName = entry.getName();
        StringTokenizer tokens = new StringTokenizer(zipEntryName, String.valueOf(PATH_SEP));
        addNode( tokens, (DefaultMutableTreeNode)treealbeModel.getRoot(), entry );
    }

    /**
     * Consumes one name piece per level. Example for "com/foo/A.class": at the root, "com" has
     * more pieces after it, so it is a folder. A child whose user object is "com/" is reused;
     * otherwise one is created, and the call repeats with "foo" below it. "A.class" is the last
     * piece and the entry is not a directory, so it is added as a leaf holding the entry itself.
     */
    private void addNode(Enumeration tokens, DefaultMutableTreeNode rootNode, ZipEntryWrapper entry) {

        Enumeration children = rootNode.children();
        String nodeName = (String)tokens.nextElement();
        boolean isDir = false;
        if (entry.isDirectory())
            isDir = true;
        else
            isDir = tokens.hasMoreElements();

        while (children.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)children.nextElement();
            // Only folder pieces are matched to existing children, compared with the trailing
            // PATH_SEP that folder nodes carry.
            if (nodeName!=null && isDir && (nodeName + PATH_SEP).equals(node.getUserObject())) {
                addNode(tokens, node, entry);
                return;
            }
        }
        if ( isDir ) {
            DefaultMutableTreeNode dir = new DefaultMutableTreeNode( nodeName + PATH_SEP, true );
            rootNode.add(dir);
            if (tokens.hasMoreElements())
                addNode(tokens, dir, entry);
        }
        else
            rootNode.add( new DefaultMutableTreeNode( entry, false ) );
    }

    protected void addZipEntryToTree( ZipEntryWrapper entry, TreeModel treealbeModel )
    {
        // An entry whose name ends with no registered extension is counted but never placed in the
        // tree.
        if(isShowingFile(entry.getName()))
            addFile(entry, treealbeModel);
    }

    protected void buildTree (ZipFile zipFile)
    {
        Enumeration entries = zipFile.entries();
        // The root holds the archive name. It is hidden later by setRootVisible(false), and
        // expanding it shows the top-level folders and files.
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(zipFileName,true);
        treeTableModel.setRoot( root );
        zipEntryCount = 0;
        while ( entries.hasMoreElements() ) {
            // Incremented for every entry before the extension filter.
            ++zipEntryCount;
            ZipEntry entry = (ZipEntry)entries.nextElement();
            addZipEntryToTree (new ZipEntryWrapper(entry), treeTableModel);
        }
        // lets show the root node
        treeTable.getTree().expandPath(new TreePath(root.getPath()));
    }

    protected void buildTree (Vector data)
    throws SQLException
    {
        // Replaces zipFileName with the jar's name, so the next showFileContents compares the open
        // zipFile against that name.
        zipFileName = jarFile.getName();
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(zipFileName,true);
        treeTableModel.setRoot( root );

        Enumeration entries = data.elements();
        while (entries.hasMoreElements()) {
            addZipEntryToTree (((ZipEntryWrapper)entries.nextElement()), treeTableModel);
        }
        zipEntryCount = data.size();

        // lets show the root node
        treeTable.getTree().expandPath(new TreePath(root.getPath()));
    }

    /* Check if we are showing this file extension. */
    public boolean isShowingExtension(String ext)
    {
        // are we showing this file ext.
        if(showExt != null)
            return showExt.containsKey(ext);
        return false;
    }

    /* Check if we are showing this file. */
    public boolean isShowingFile(String fileEntry)
    {
        // are we showing this file ext.
        for (Enumeration list = showExt.keys(); list.hasMoreElements();)
            if (fileEntry.endsWith( (String)list.nextElement() ))
                return true;
        // Reached when no registered suffix matches. The test is a plain suffix check, so ".class"
        // matches "com/A.class", and an empty table matches nothing.
        return false;
    }


    /**
     * Returns the text from the last dot onward, or "" when there is no dot or the dot is the
     * first character: "A.class" gives ".class", while ".profile" and "README" give "".
     */
    public String fileExtension( String fileName )
    {
        int len = fileName.lastIndexOf('.');
        if (len > 0)
            return fileName.substring(len);
        return "";
    }

    /**
     * Returns the last path piece and strips a trailing PATH_SEP by recursing: "com/foo/A.class"
     * gives "A.class", "com/foo/" becomes "com/foo" and gives "foo", "/" gives "", and a name with
     * no separator is returned whole.
     */
    public String fileName( String fileName )
    {
        int len = fileName.lastIndexOf(PATH_SEP);
        if (len < 0)
            return fileName;
        if (len == fileName.length() - 1)
        {
            String dirName = fileName.substring( 0, fileName.length() - 1 );
            if (dirName == null || dirName.length() == 0)
                return "";
            return fileName( dirName );
        }
        return fileName.substring(len+1);
    }


    /**
     * A newly registered extension affects only the next load, because the tree is filtered while
     * it is built.
     */
    public void addExtentionToShow(String extName, ImageIcon icon)
    {
        showExt.put(extName, icon);
    }

    public void removeExtentionToShow(String extName)
    {
        showExt.remove(extName);
    }

    public void setFolderIcon(ImageIcon icon)
    {
        folderIcon = icon;
    }
    public void setFolderOpenIcon(ImageIcon icon)
    {
        folderOpenIcon = icon;
    }
    public ImageIcon getFolderIcon()
    {
        return folderIcon;
    }
    public ImageIcon getFolderOpenIcon()
    {
        return folderOpenIcon;
    }

    /**
     * Returns the string form of the last node on the selected path, or null when nothing is
     * selected; folder nodes give their name with the trailing PATH_SEP.
     */
    public String getSelectedFile() {
        TreePath selection = treeTable.getTree().getSelectionPath();
        if (selection!=null) {
            Object[] objects = selection.getPath();
            if (objects!=null)
                return objects[objects.length-1].toString();
        }
        return null;
    }

    public int getItemCount() {
        return zipEntryCount;
    }

    /**
     * A null menu turns off the right-click popup.
     */
    public void setPopupMenu (JPopupMenu popupMenu)
    {
        this.popupMenu = popupMenu;
    }

    public char getPathSeparatorChar()
    {
        return PATH_SEP;
    }

    /* Provide feedback of the progress through the ZipFile. */
    private final void onProgress()
    {
        // Needs setProgressListener to have been called first; with no listener this throws
        // NullPointerException.
        progressListener.onProgress (this, zipEntryCount, null);
    }

    public void setProgressListener (TaskListener page)
    {
        progressListener = page;
    }


    // -------------------------------------------------
    // events
    // -------------------------------------------------

    void jTree_mouseClicked(MouseEvent e)
    {
        // isMetaDown is true for the right mouse button, so a right click that no other handler
        // has consumed opens the popup at the click point. Consuming the event keeps later
        // handlers from acting on it again.
        if (!e.isConsumed() && e.isMetaDown() && popupMenu != null)
        {
            popupMenu.show(treeTable, e.getX(), e.getY());
            e.consume();
        }
    }


    public ZipTreeViewPanel() {
        try {
            jbInit();
        }
        catch(Exception e)  {
            e.printStackTrace();
        }
    }

}
