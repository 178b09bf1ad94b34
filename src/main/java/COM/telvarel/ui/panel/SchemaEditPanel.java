/*
 * Shows a schema's name in a labelled field and controls whether it can be edited. setDomain hands
 * the domain to the base class and then to the name panel. When a domain is present, editing is
 * turned on only if the domain has not been saved. becameVisible moves keyboard focus to the name
 * field.
 */
package COM.telvarel.ui.panel;

import app.domain.Domain;
import app.common.LayoutConstants;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

public class SchemaEditPanel extends EditPanel
{
    DomainNamePanel domainNamePanel = new DomainNamePanel(false);
    GridBagLayout gridBagLayout1 = new GridBagLayout();

    public void jbInit() throws Exception
    {
        this.setLayout(gridBagLayout1);
        // Grid column 0 holds the name label and column 1 the field; the field's 1.0 weights take
        // the spare space, and its NORTH anchor keeps the pair at the top.
        this.add(domainNamePanel.getLabel(), new GridBagConstraints2(
                0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_5_5_5_5, 0, 0));

        this.add(domainNamePanel, new GridBagConstraints2(
            1, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_5_5_5_5, 0, 0));
	}

	public void postInit()
    {}

	public void becameVisible()
	{
		domainNamePanel.requestFocus();
	}

	public void setDomain(Domain newDomain)
	{
		super.setDomain(newDomain);
		// The inherited domain field, set by super.setDomain, is passed on to the name panel.
		domainNamePanel.setDomain(domain);
		if (newDomain == null)
			return;
		// For example, a saved schema shows a read-only, disabled name, while a new one can be
		// renamed.
		setEdits(!domain.isSaved());
	}

	/**
	 * This version changes only the name field and does not call the base setEdits.
	 */
	public void setEdits(boolean canEdit)
	{
		domainNamePanel.nameField.setEditable(canEdit);
		domainNamePanel.nameField.setEnabled(canEdit);
	}

	public SchemaEditPanel()
	{
		super();
		try
		{
			jbInit();
			postInit();
		} catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
