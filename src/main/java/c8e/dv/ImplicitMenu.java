/*
 * Shows a popup whose own content is one disabled entry labelled PublicationMenu.STR_IMPLICIT,
 * then passes the popup to addDomainGroupMenu; it handles no clicks itself.
 */
package c8e.dv;

import c8e.menu.DomainPopupBase;

import app.domain.Domain;

import javax.swing.JMenuItem;

public class ImplicitMenu extends  DomainPopupBase {
	JMenuItem menuItem1 = new JMenuItem(PublicationMenu.STR_IMPLICIT);

	public void initMenu() throws Exception {
			menuItem1.setEnabled(false);
			popupMenu.add(menuItem1);
			addDomainGroupMenu(popupMenu);
	}
	
	public ImplicitMenu(Domain dom)
	{
		super(dom);
		try
		{
			initMenu();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
