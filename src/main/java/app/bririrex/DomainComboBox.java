/*
 * Provides a combo box whose items mirror a Vector of Domain objects, so the selected index maps
 * straight back into that vector.
 */
package app.bririrex;

import app.domain.Domain;

import java.awt.event.ItemEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;

public class DomainComboBox extends JComboBox
{
	Vector domains;
	Domain selectedDomain;
	/**
	 * True while setDomains rebuilds the items; fireItemStateChanged drops events while it is set.
	 */
	boolean settingDomains = false;

	public Vector getDomains()
	{
		return domains;
	}
	
	public void setDomains(Vector v)
	{
		settingDomains = true;
		
		domains = v;
		selectedDomain = null;
		if (this.getItemCount() > 0) this.removeAllItems();
		// A null vector leaves the box empty and clears the selection.
		if (domains == null)
		{
			settingDomains = false;
			return;
		}

		for (Enumeration e = domains.elements(); e.hasMoreElements(); )
		{
			this.addItem((Domain) e.nextElement());
		}

		settingDomains = false;
	}

	public Domain getSelectedDomain()
	{
		setSelectedDomain();
		return selectedDomain;
	}
	
	/**
	 * Reads the selected domain from the selected index. It is null when there is no vector, the
	 * vector is empty or nothing is selected. This relies on the items being in the same order as
	 * domains.
	 */
	public void setSelectedDomain()
	{
		if (domains == null || domains.size() == 0 || this.getSelectedIndex() < 0) selectedDomain = null;
		else
			selectedDomain = (Domain)domains.elementAt(
				this.getSelectedIndex());
	}
	
	public void setSelectedDomain(Domain db)
	{
		selectedDomain = db;
		setSelectedItem(selectedDomain);
	}
	
	protected void fireItemStateChanged(ItemEvent e)
	{
		if (!settingDomains) super.fireItemStateChanged(e);
	}
	
	/**
	 * Starts with a placeholder item and a matching Domain, so index 0 maps to an entry.
	 */
	public DomainComboBox()
	{
		super();

		this.addItem("temp");
		domains = new Vector();
		domains.addElement(new Domain("temp"));
	}
}
