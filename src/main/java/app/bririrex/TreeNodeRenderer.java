package app.bririrex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.tree.TreeCellRenderer;

/**
* Custom tree node renderer having a checkbox and icon in front.
*/

public class TreeNodeRenderer extends JPanel implements TreeCellRenderer {

    JCheckBox checkBox = new JCheckBox();
    JLabel label = new JLabel();
    IconPanel iconPanel = new IconPanel();

    /**
    * Sets the node icon.
    * @param icon the icon
    */
    public void setIcon(Icon icon) {
    	iconPanel.setIcon(icon);
    }


    /**
    * Returns the icon
    * @return the node icon
    */
    public Icon getIcon() {
    	return iconPanel.getIcon();
    }




// Last selection status
    protected boolean selected;

    private boolean hasFocus;

// Icons
    /**
     * Returns the default open icon.
     */
    public Icon getDefaultOpenIcon() {
        return openIcon;
    }

    protected transient Icon openIcon;

    /**
     * Returns the default closed icon.
     */

    public Icon getDefaultClosedIcon() {
        return closedIcon;
    }

    protected transient Icon closedIcon;


    /**
     * Returns the default leaf icon.
     */

    public Icon getDefaultLeafIcon() {
        return leafIcon;
    }

    protected transient Icon leafIcon;



    private boolean drawsFocusBorderAroundIcon;

	/**
	* Sets open icon
	* @param newIcon the new icon
	*/
    public void setOpenIcon(Icon newIcon) {
        openIcon = newIcon;
    }

	/**
	* Returns open icon
	* @return the open icon
	*/
    public Icon getOpenIcon() {
        return openIcon;
    }

	/**
	* Sets closed icon
	* @param newIcon the new icon
	*/
    public void setClosedIcon(Icon newIcon) {
        closedIcon = newIcon;
    }

	/**
	* Returns closed icon
	* @return the icon
	*/

    public Icon getClosedIcon() {
        return closedIcon;
    }


	/**
	* Sets leaf icon
	* @param newIcon the new icon
	*/
    public void setLeafIcon(Icon newIcon) {
        leafIcon = newIcon;
    }


	/**
	* Returns leaf icon
	* @return the leaf icon
	*/
    public Icon getLeafIcon() {
        return leafIcon;
    }

// Colors

	/**
	* Sets text selection color
	* @param newColor the new color
	*/
	public void setTextSelectionColor(Color newColor) {
    	textSelectionColor = newColor;
    }

    /**
     * Returns the color the text is drawn with when the node is selected.
     */
    public Color getTextSelectionColor() {
    	return textSelectionColor;
    }

    protected Color textSelectionColor;

	/**
	* Sets text non selection color
	* @param newColor the new color
	*/
	public void setTextNonSelectionColor(Color newColor) {
		textNonSelectionColor = newColor;
    }

    /*** Returns the color the text is drawn with when the node isn't selected.*/
    public Color getTextNonSelectionColor() {
    	return textNonSelectionColor;
    }

    protected Color textNonSelectionColor;

	/**
	* Sets background selection color
	* @param newColor the new color
	*/

	public void setBackgroundSelectionColor(Color newColor) {
		backgroundSelectionColor = newColor;
    }

    /**
     * Returns the color to use for the background if node is selected.
     */
    public Color getBackgroundSelectionColor() {
    	return backgroundSelectionColor;
    }

    protected Color backgroundSelectionColor;

	/**
	* Sets background non selection color
	* @param newColor the new color
	*/
	public void setBackgroundNonSelectionColor(Color newColor) {
		backgroundNonSelectionColor = newColor;
    }

    /**
     * Returns the background color to be used for non selected nodes.
     */
    public Color getBackgroundNonSelectionColor() {
    	return backgroundNonSelectionColor;
    }

    protected Color backgroundNonSelectionColor;

	/**
	* Sets border selection color
	* @param newColor the new color
	*/

    public void setBorderSelectionColor(Color newColor) {
    	borderSelectionColor = newColor;
    }

    /**
     * Returns the color to use for the focus indicator when the node has
     * focus.
     */
    public Color getBorderSelectionColor() {
    	return borderSelectionColor;
    }

    protected Color borderSelectionColor;

	/**
	* Sets the font.
	* @param font the new font
	*/
    public void setFont(Font font) {
        // UI resource fonts are dropped so that a null font makes the renderer inherit the tree's
        // font. A look-and-feel update therefore cannot pin its default here.
        if(font instanceof FontUIResource)
            font = null;
        super.setFont(font);
    }

	/**
	* Sets the background colour.
	* @param color the new colour.
	*/
    public void setBackground(Color color) {
        // As with the font, a UI resource color is replaced by null so the background is inherited
        // from the parent.
        if(color instanceof ColorUIResource)
            color = null;
        super.setBackground(color);
    }




	/**
	* Implementation of TreeCellRenderer
	*/
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
                                                  boolean expanded, boolean leaf, int row,
                                                  boolean hasFocus) {
        // The text comes from the tree, so a JTree subclass or node toString decides what is
        // shown.
        String stringValue = tree.convertValueToText(value, sel,
                                expanded, leaf, row, hasFocus);


        // One renderer instance stamps every row. Each state that varies by row must be set on
        // every call, or it leaks from the previously painted row.
        this.setEnabled(tree.isEnabled());
        this.hasFocus = hasFocus;

        label.setText(stringValue);
        label.setOpaque(sel);


        if(sel) {
            label.setForeground(getTextSelectionColor());
            label.setBackground(getBackgroundSelectionColor());
		} else {
            label.setForeground(getTextNonSelectionColor());
            label.setBackground(getBackgroundNonSelectionColor());
		}

        // A leaf always gets the leaf icon, whatever its expanded flag says.
        if(leaf)
            setIcon(getLeafIcon());
        else if(expanded)
            setIcon(getOpenIcon());
        else
            setIcon(getClosedIcon());

        // The last rendered selection and focus are kept for painting the stamped component.
        this.selected = sel;

        return this;
    }



    public TreeNodeRenderer() {

		// Icon on the left, checkbox in the middle and label on the right, with 2 pixels between
		// them.
		BorderLayout lm = new BorderLayout();
		lm.setHgap(2);


		setLayout(lm);

		add(iconPanel,BorderLayout.WEST);
		add(checkBox, BorderLayout.CENTER);
		add(label		, BorderLayout.EAST);

		checkBox.setHorizontalAlignment(SwingConstants.RIGHT);
		label.setHorizontalAlignment(SwingConstants.LEFT);
		label.setOpaque(false);


        // Icons and colors are read from UIManager only here. A later look-and-feel switch does
        // not update them unless the setters are called again, and a missing key leaves the value
        // null.
        setLeafIcon(UIManager.getIcon("Tree.leafIcon"));
        setClosedIcon(UIManager.getIcon("Tree.closedIcon"));
        setOpenIcon(UIManager.getIcon("Tree.openIcon"));

        setTextSelectionColor(UIManager.getColor("Tree.selectionForeground"));
        setTextNonSelectionColor(UIManager.getColor("Tree.textForeground"));

        setBackgroundSelectionColor(UIManager.getColor("Tree.selectionBackground"));
        setBackgroundNonSelectionColor(UIManager.getColor("Tree.textBackground"));

        setBorderSelectionColor(UIManager.getColor("Tree.selectionBorderColor"));

        Object value = UIManager.get("Tree.drawsFocusBorderAroundIcon");

        // A missing key means false; a present value must be a Boolean or the cast fails.
        drawsFocusBorderAroundIcon = (value != null && ((Boolean)value).booleanValue());

    }


}
