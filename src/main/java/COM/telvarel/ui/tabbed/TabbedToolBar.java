package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.CloudscapePanel;

import app.bririrex.HoverButton;
import c8e.e.aq;
import app.support.FormLayout;
import c8e.eb.b;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

/**
* Tool bar panel which manages the icon, new and delete buttons of an
* associated TabbedEditPanel and forwards their actions to it.
* @see COM.telvarel.ui.tabbed.TabbedEditPanel
*/
public class TabbedToolBar extends CloudscapePanel implements ActionListener {

	TabbedEditPanel tabbedEditPanel;	// panel being controlled

	ImageIcon databaseIcon = b.getSmallDatabase();
	ImageIcon deleteIcon = b.getDelete();
	ImageIcon newIcon = b.getNewWithMenu();

	XYLayout xYLayout1 = new XYLayout();
	HoverButton iconButton = new HoverButton();
	HoverButton newButton = new HoverButton();
	HoverButton deleteButton = new HoverButton();

	public void jbInit() throws Exception {
		iconButton.setRequestFocusEnabled(false);
		iconButton.setText(aq.getTextMessage("CV_Action"));
		iconButton.setVerticalAlignment(SwingConstants.TOP);
		iconButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		iconButton.setToolTipText(aq.getTextMessage("CV_Action"));
		iconButton.setHorizontalTextPosition(SwingConstants.CENTER);
		iconButton.addActionListener(this);
		newButton.setRequestFocusEnabled(false);
		newButton.addActionListener(this);
		newButton.setToolTipText(aq.getTextMessage("CV_New"));
		newButton.setHorizontalTextPosition(SwingConstants.CENTER);
		newButton.setIcon(newIcon);
		newButton.setText(aq.getTextMessage("CV_New"));
		newButton.setVerticalAlignment(SwingConstants.TOP);
		newButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		deleteButton.setRequestFocusEnabled(false);
		deleteButton.setToolTipText(aq.getTextMessage("CV_DeleSele"));
		deleteButton.setHorizontalTextPosition(SwingConstants.CENTER);
		deleteButton.setMargin(new Insets(2, 4, 2, 4));
		deleteButton.setText(aq.getTextMessage("CV_Dele1"));
		deleteButton.setVerticalAlignment(SwingConstants.TOP);
		deleteButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		deleteButton.setIcon(deleteIcon);
		deleteButton.addActionListener(this);
		this.setLayout(xYLayout1);
		this.addComponentListener(new TabbedToolBar_this_componentAdapter(this));
		// Fixed positions: icon at x 0 width 44, new at 45, delete at 86, each 40 pixels wide;
		// each starts one pixel past the previous button's right edge.
		this.add(iconButton, new XYConstraints(0, 0, 44, 40));
		this.add(newButton, new XYConstraints(45, 0, 40, 40));		
		this.add(deleteButton, new XYConstraints(86, 0, 40, 40));

	}
	public void postInit() {
	}
	/**
	* Get the action menu from the tabbed panel, attach it to the
	* icon button and show it below the button.
	* @see #setTabbedEditPanel
	*/
	public void getToolBarPopup() {
		// A null menu means the panel has no actions, so nothing is attached or shown.
		JPopupMenu popup = tabbedEditPanel.getToolBarPopup();
		if (popup == null)
			return;
		iconButton.setPopupMenu(popup);
		try
		{
			// Shown at y 40, the button height, so the menu opens just below the button; runtime
			// failures are silently dropped, other exceptions printed.
			popup.show(iconButton, 0, 40);
		} catch (RuntimeException e) {
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	* Get the "new" menu from the tabbed panel, attach it to the
	* new button and show it below the button.
	* @see #setTabbedEditPanel
	*/
	public void getToolBarNewPopup() {
		JPopupMenu popup = tabbedEditPanel.getToolBarNewPopup();
		if (popup == null)
			return;
		newButton.setPopupMenu(popup);
		try
		{
			// Same placement and exception handling as the action menu.
			popup.show(newButton, 0, 40);
		} catch (RuntimeException e) {
			return; 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	* Set window which this controls, then get icon and set in
	* our icon button, and control enable state.
	*/
	public void setTabbedEditPanel(TabbedEditPanel panel) {
		// Save pointer
		tabbedEditPanel = panel;
		// With a null panel the buttons keep their last icon and state; the enable methods below
		// would fail on null.
		if (tabbedEditPanel == null)
			return;
		iconButton.setIcon(tabbedEditPanel.getToolBarIcon());
		enableIcon();
		enableNew();
		enableDelete();
	}
	/**
	* Forward the home action to the associated TabbedEditPanel.
	*/
	public void toolBarHome() {
		// Like the other forwarding methods here, this fails if no panel has been set.
		tabbedEditPanel.toolBarHome();
	}
	/**
	* Called when user clicks on delete toolbar button.
	* This simply notifies the associated TabbedEditPanel that the user
	* has clicked on the "Delete" toolbar button.
	*/
	public void toolBarDelete() {
		tabbedEditPanel.toolBarDelete();
	}


	/**
	* Update the enabled state of all buttons from the tabbed panel.
	*/
	public void updateButtons() {
		enableIcon();
		enableNew();
		enableDelete();
	}
	/**
	* Enable or disable all buttons.
	* @param value a boolean, if true then enable the buttons.
	* if false, then simply disable them all.
	*/
	public void enableButtons(boolean value) {
		enableIcon(value);
		enableNew(value);
		enableDelete(value);
	}
	/**
	* @param value a boolean, if true then enable the icon.
	* If false, then disable.
	*/
	public void enableIcon(boolean value) {
		if (value) {
			// Calls setEnabled only on a real change, avoiding needless repaint work.
			if (!iconButton.isEnabled())
				iconButton.setEnabled(true);
		} else {
			if (iconButton.isEnabled())
				iconButton.setEnabled(false);
		}
	}
	/**
	* @param value a boolean, if true then enable the "new" button.
	* If false, then disable.
	*/
	public void enableNew(boolean value) {
		if (value) {
			if (!newButton.isEnabled())
				newButton.setEnabled(true);
		} else {
			if (newButton.isEnabled())
				newButton.setEnabled(false);
		}
	}
	/**
	* @param value a boolean, if true then enable the "delete" button.
	* If false, then disable.
	*/
	public void enableDelete(boolean value) {
		if (value) {
			if (!deleteButton.isEnabled())
				deleteButton.setEnabled(true);
		} else {
			if (deleteButton.isEnabled())		
				deleteButton.setEnabled(false);
		}
	}
	
	/**
	* Enable the "new" button as the tabbed panel decides.
	*/
	public void enableNew() {
		// The panel decides whether "new" is allowed; requires a panel to be set.
		enableNew(tabbedEditPanel.enableNew());
	}
	/**
	* Enable the "delete" button as the tabbed panel decides.
	*/
	public void enableDelete() {
		enableDelete(tabbedEditPanel.enableDelete());
	}
	/**
	* Enable the icon button as the tabbed panel decides.
	*/
	public void enableIcon() {
		// Delegate to window.
		enableIcon(tabbedEditPanel.enableIcon());
	}

	void iconButton_actionPerformed(ActionEvent e) {
		getToolBarPopup();
	}

	void newButton_actionPerformed(ActionEvent e) {
		getToolBarNewPopup();
	}

	void deleteButton_actionPerformed(ActionEvent e) {
		toolBarDelete();
	}

	void homeButton_actionPerformed(ActionEvent e) {
		toolBarHome();
	}

	void this_componentResized(ComponentEvent e) {
		// Reflows the buttons on every accepted resize, passing 2 as the spacing value.
		FormLayout.tuneHorizontalButtons(this, 2);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == iconButton) {
			iconButton_actionPerformed(e);
		} else if (e.getSource() == newButton) {
			newButton_actionPerformed(e);
		} else if (e.getSource() == deleteButton) {
			deleteButton_actionPerformed(e);
		}
	}

	public TabbedToolBar() {
		try {
			jbInit();
			postInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

}
