/*
 * Shows one disabled item labelled with the implicit string. The popup therefore offers no action
 * and adds no event handling of its own.
 */
package c8e.menu;

import app.domain.Domain;

import javax.swing.JMenuItem;

public class ImplicitMenu extends DomainPopupMenu
{
	JMenuItem menuItem1 = new JMenuItem(MenuStrings.STR_IMPLICIT);

	public ImplicitMenu(Domain domain)
	{
		super(domain);
		try
		{
			jbInit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void jbInit() throws Exception
	{
		menuItem1.setEnabled(false);
		popupMenu.add(menuItem1);
	}
}
