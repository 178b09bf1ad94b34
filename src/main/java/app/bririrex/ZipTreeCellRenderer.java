package app.bririrex;

import COM.telvarel.ui.panel.ZipTreeViewPanel;

import java.awt.Component;
import java.awt.SystemColor;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

/**
* Class used to render tree cells.
* If a folder, then a folder icon is shown.
* Files get the icon registered for their extension, if any.
*/

public class ZipTreeCellRenderer extends JLabel implements TreeCellRenderer {


    public Hashtable extIcons = null;
    ZipTreeViewPanel zipTreeViewPanel = null;

	/**
	* Sets the panel that supplies the icons
	*/
	public void setZipTreeViewPanel(ZipTreeViewPanel tv) {
		// This must be set before the tree first renders, because every render asks this panel for
		// folder icons.
		this.zipTreeViewPanel = tv;
	}


	/**
	* Return a Component. This component can be rendered onto a
	* Graphics object. See DefaultTreeCellRenderer
	* @param tree the JTree with this node
	* @param leaf true if leaf
	* @param expanded true if node is expanded
	* @param value the node value
	* @param selected true if current node is selected
	* @param row the row index
	* @param hasFocus true if tree has focus
	* @return Component to render.
	*/

	public Component getTreeCellRendererComponent(
		JTree tree,
		Object value,
		boolean selected,
		boolean expanded,
		boolean leaf, int row,
		boolean hasFocus)
    {
        String fileName;
        fileName = value.toString();
        setText(fileName);
        setIcon(null);
        
        // Icons whose image is null are treated as unavailable and are not set, so such a row
        // shows no icon.
        ImageIcon closeIcon = zipTreeViewPanel.getFolderIcon();
        ImageIcon openIcon = zipTreeViewPanel.getFolderOpenIcon();
        if(!leaf) {
            if(expanded) {
                // show an open folder if available
                if( openIcon!=null && openIcon.getImage() != null) {
                    setIcon(openIcon);
                }
            } else {
                // show a closed folder if available
                if( closeIcon!=null && closeIcon.getImage() != null) {
                    setIcon(closeIcon);
                }
            }
        } else {
            // Zip directory entries are named with a trailing "/". Such an entry with no children
            // is a leaf but still gets the folder icon.
            if ( value.toString().endsWith("/")) {
                // show a closed folder if available
                if( closeIcon!=null && closeIcon.getImage() != null) {
                    setIcon(closeIcon);
                }
            } else if (  // if file has icon
                extIcons != null
            ){
                // Values in extIcons must be ImageIcon; they are keyed by whatever fileExtension
                // returns for the name.
                ImageIcon icon =  (ImageIcon)extIcons.get(zipTreeViewPanel.fileExtension(fileName));
                if ( icon != null && icon.getImage() != null) {
                    setIcon(icon);
                }
            }
        }
        // System caption colors mark the selected row; other rows use the control colors.
        if (selected) {
            this.setBackground(SystemColor.activeCaption);
            this.setForeground(SystemColor.activeCaptionText);
        } else {
            this.setBackground(SystemColor.control);
            this.setForeground(SystemColor.controlText);
        }
		return this;
    } // getTreeCellRendererComponent

    public void setExtensionIcons( Hashtable extIcons) {
        this.extIcons = extIcons;
    }

}
