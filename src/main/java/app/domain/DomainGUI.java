/*
 * Abstract GUI adapter bound to one Domain through parent. Subclasses supply its edit panel,
 * image, icon and popup menu, while the shared code turns the parent's auto-text children into
 * Swing menus. setParent must run before any method here reads parent.
 */
package app.domain;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

abstract class DomainGUI {

	Domain parent;

	public abstract COM.telvarel.ui.panel.EditPanel getPanel(app.support.TabbedPanels toolbar);

	public abstract Image getImage();

	public abstract javax.swing.ImageIcon getImageIcon();

	public abstract c8e.menu.DomainPopupMenu getMenu();

	public void setParent(Domain node) {
		parent = node;
	}

	/**
	 * Builds a fresh popup on each call, with one entry per auto-text child, each made by that
	 * child's getAutoTextItem with the same listener.
	 */
	public JPopupMenu getAutoTextPopup(java.awt.event.ActionListener action){
		JPopupMenu menu;

		menu = new JPopupMenu();
		for( Enumeration e = parent.getAutoTextChildren().elements(); e.hasMoreElements(); )
			menu.add((JMenuItem)(((Domain)e.nextElement()).getAutoTextItem(action)));
		return menu;
	}
	public JMenuItem getAutoTextItem(java.awt.event.ActionListener action){
		JMenuItem retv;
		JMenu submenu;
		JMenuItem subMenuTop;
		JMenuItem subMenuItem;
		Vector children = parent.getAutoTextChildren();

		if( (children == null) ||
				(children.size() == 0 ) ) {
			retv = new JMenuItem(parent.getName());
			retv.addActionListener(action);
			return retv;
		} else {
			// We have children to deal with...
			submenu = new JMenu(parent.getName());
			// A group gets no selectable entry of its own, only its children; any other parent
			// gets one, followed by a separator.
			if (!(parent instanceof DomainGroup)){
				subMenuTop = new JMenuItem(parent.getName());
				subMenuTop.addActionListener(action);
				submenu.add(subMenuTop);
				submenu.addSeparator();
			}
			for( Enumeration e = parent.getAutoTextChildren().elements(); e.hasMoreElements(); ){
				Domain kid = (Domain)e.nextElement();
				subMenuItem = (JMenuItem)kid.getAutoTextItem(action);
				subMenuItem.setActionCommand(kid.getAutoTextAction());
				submenu.add(subMenuItem);
			}
			return submenu;
		}
	}
}
