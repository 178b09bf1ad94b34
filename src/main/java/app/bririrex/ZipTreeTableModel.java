package app.bririrex;

import java.text.DateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import app.common.ZipEntryWrapper;
import c8e.ui.ApplicationUI;

/**
* TreeTableModel for zip view: name, date, size, compressed size
*/
public class ZipTreeTableModel extends AbstractTreeModel implements TreeTableModel {

    /**
     * Header texts are looked up once, when the class is loaded, so a later change of message
     * language does not reach them.
     */
    protected static final String[] columnNames = {	ApplicationUI.getTextMessage("CV_FlNm"),
    												ApplicationUI.getTextMessage("CV_Date"),
    												ApplicationUI.getTextMessage("CV_Size"),
    												ApplicationUI.getTextMessage("CV_Compr")};


    /**
     * Column 0 reports TreeTableModel.class so that a renderer or editor registered for that class
     * draws the tree column; the other three are plain text.
     */
    protected static final Class[]  columnClasses = {TreeTableModel.class, String.class, String.class, String.class};




    /**
    * Constructor.
    * @param rootNode the root node of the tree
    */
    public ZipTreeTableModel(Object rootNode) {
        super(rootNode);
    }


    /**
    * Sets new root node of the tree.
    * It fires a treeStructureChanged TreeModelEvent, so interested listeners will be notified.
    * @param rootNode the new root node
    */
    public void setRoot(Object rootNode) {
        this.root = rootNode;
        // Passing only the new root as the path, with null child indices and children, tells
        // listeners the whole tree changed.
        fireTreeStructureChanged(this, new Object[] {rootNode}, null, null);
    }



    //TreeTableModel methods



    /**
    * Implementation of getColumnCount
    * @return number of columns
    */
    public int getColumnCount() {
        return columnNames.length;
    }


    /**
    * Implementation of getColumnName
    * @param columnIndex the column index
    * @return column name
    */
    public String getColumnName(int columnIndex) {
        return columnNames[columnIndex];
    }


    /**
    * Implementation of getColumnClass
    * @param columnIndex the column index
    * @return class of the column objects
    */
    public Class getColumnClass(int columnIndex) {
        return columnClasses[columnIndex];
    }


    /**
    * Implementation of getValueAt
    * See {@link TreeTableModel#getValueAt}
    */
    public Object getValueAt(Object node, int columnIndex) {
		// Every node must be a DefaultMutableTreeNode; any other node type fails this cast.
		Object val = ((DefaultMutableTreeNode)node).getUserObject();
		if (val instanceof ZipEntryWrapper) {
			ZipEntryWrapper target = (ZipEntryWrapper) val;
			switch (columnIndex) {
				case 0: return val.toString();
				// ZipEntry reports -1 for an unknown time or size, and that value is shown as it
				// is. An unknown time is formatted as one millisecond before the epoch.
				case 1: return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(new Date(target.getTime()));
				case 2: return Long.toString(target.getSize());
				case 3: return Long.toString(target.getCompressedSize());
				default: break;
			}
		} else if (val instanceof ZipEntry) {
			ZipEntry target = (ZipEntry)val;
			switch (columnIndex) {
				case 0: return val.toString();
				case 1: return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(new Date(target.getTime()));
				case 2: return Long.toString(target.getSize());
				case 3: return Long.toString(target.getCompressedSize());
				default: break;
			}
		} else if (columnIndex == 0) {
			return val.toString();
		}

        // Reached for unknown column indexes and for the date and size columns of plain nodes.
        return "";
    }
    

    /**
    * Implementation of setValueAt. Unimplemented (not editable).
    * @param value the new value
    * @param node the node
    * @param columnIndex the column index
    */
    public void setValueAt(Object value, Object node, int columnIndex) {
    	// Any edit attempt on this model throws.
    	throw new RuntimeException("Unimplemented method setValueAt in ZipFileModel.java");
    }


    //TreeModel methods /////////////////////////////////////////////////////////////


    /**
    * Implementation of getChild
    * @param parent the parent node
    * @param index the node index
    * @return the child at specified index
    */
    public Object getChild(Object parent, int index) {
        return ((DefaultMutableTreeNode)parent).getChildAt(index);
    }


    /**
    * Implementation of getChildCount
    * @param parent the parent node
    * @return the child count
    */
    public int getChildCount(Object parent) {
        return ((DefaultMutableTreeNode)parent).getChildCount();
    }


    /**
    * Implementation of isLeaf
    * @param node the node
    * @return true if the node is a leaf
    */
    public boolean isLeaf(Object node) {
        return ((DefaultMutableTreeNode)node).isLeaf();
    }


    /**
    * Implementation of getIndexOfChild
    * @param parent the parent node
    * @param child the child node
    * @return the index of the child
    */
    public int getIndexOfChild(Object parent, Object child) {
		return ((DefaultMutableTreeNode)parent).getIndex((TreeNode)child);
	}



	//other stuff

    /**
    * Utility for loading classes dynamically.
    * @param name the class name
    * @return the Class
    */
	static Class loadClass(String name) {
		try {
			// A missing class becomes an unchecked error, so callers need no throws clause.
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}


}
