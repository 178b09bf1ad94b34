/*
 * Keeps a popup menu and a delete item for one Domain and sets which items are enabled.
 * setEnableDisable disables every popup item for a non-system domain in the SYS schema and leaves
 * a SYS system domain as it is. Otherwise it enables delete only while the domain is not added.
 * The constructor and updateMenuState both run it after storing the domain.
 */
package c8e.dv;

import app.domain.Domain;
import app.domain.SystemDomain;
import c8e.menu.MenuReceiver;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * <p>
 * Popup menu that is used by most DomainNodes.
 * </p>
 */
public class bj implements ActionListener
{
    public Domain domain;
    public MenuReceiver menuReceiver;

    public void setMenuReceiver(MenuReceiver receiver)
    {
        menuReceiver = receiver;
    }

	protected JPopupMenu popupMenu = new JPopupMenu(null);
	protected JMenuItem menuDelete = new JMenuItem();
	
	public JPopupMenu getPopupMenu()
	{
        setEnabled();
		return popupMenu;
	}
	
	public void setDomain(Domain domain)
	{
		this.domain = domain;
	}

	public void setEnableDisable()
	{
		// With no domain, item states are left unchanged.
		if(domain != null)
		{
			Domain d = domain.getSchema();
			// Objects in the SYS schema get a fully disabled menu, unless they are system domains
			if(d != null && d.getName().equals("SYS"))
			{
				if(!(domain instanceof SystemDomain)) 
				{
					boolean bEnable = false;
					Component[] menuItems = popupMenu.getComponents();
					for (int i=0;i<menuItems.length;i++)
						menuItems[i].setEnabled(bEnable);
			        return;
				}
			}
			else
				menuDelete.setEnabled(!domain.isAdded());
		}
	}

	/**
	 * Empty hook that getPopupMenu calls before returning the menu.
	 */
	public void setEnabled()
	{
	}

	public void updateMenuState(Domain domain)
	{
		this.domain = domain;
		setEnableDisable();
	}
	
	public void actionPerformed(ActionEvent e){}
	public bj(Domain domain)
	{
		this.domain = domain;
		setEnableDisable();
	}

	private bj(){
	}
		
}
