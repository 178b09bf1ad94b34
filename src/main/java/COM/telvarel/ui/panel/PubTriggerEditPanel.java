/*
 * Lets the user choose which trigger a publication trigger refers to, using the domain combo box
 * inherited from PubEditPanel. jbInit places a name label next to the combo and registers this
 * panel as its item listener. When the combo reports a newly selected item, the chosen trigger is
 * stored on the PublicationTrigger held in domain, and a domain-changed event is fired. setEnabled
 * allows a choice only while the domain reports isAdded().
 */
package COM.telvarel.ui.panel;

import app.domain.Domain;
import app.domain.PublicationTrigger;
import app.domain.Trigger;
import app.common.AppConstants;
import app.common.LayoutConstants;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PubTriggerEditPanel extends PubEditPanel  implements ItemListener
{
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JPanel jPanel2 = new JPanel();
    JLabel jLabel1 = new JLabel(AppConstants.STR_NAME_COLON);
    BorderLayout borderLayout2 = new BorderLayout();

    public void jbInit() throws Exception	 
    {
        this.setLayout(verticalFlowLayout1);
		jPanel2.setLayout(borderLayout2);
		jLabel1.setPreferredSize(LayoutConstants.d_100_15);
		domainsComboBox.addItemListener(this);
        this.add(jPanel2, null);
		jPanel2.add(jLabel1, BorderLayout.WEST);
		jPanel2.add(domainsComboBox, BorderLayout.CENTER);
    }

    public void setDomain(Domain aDomain)
    {
        super.setDomain(aDomain);
        // A null domain empties the combo so that it shows no triggers from the previous domain.
        if (aDomain == null)
            domainsComboBox.setDomains(null);
    }

    public PublicationTrigger getPubTrigger()
    {
        return (PublicationTrigger) domain;
    }

	/**
	 * Uses domain without a null check, so a domain must be set before this is called.
	 */
	public void setEnabled()
	{
        domainsComboBox.setEnabled(domain.isAdded());
	}

    /**
     * The domain must be a PublicationTrigger and the selected domain a Trigger, or the casts
     * fail; listeners are told of the change after the trigger has been stored.
     */
    public void setSelectedDomain(Domain aDomain)
    {
        ((PublicationTrigger) domain).setTrigger((Trigger) aDomain);
        domain.fireDomainChanged(domain);
    }

    public void setSelectedTrigger()
    {
        setSelectedDomain(domainsComboBox.getSelectedDomain());
    }

    public void itemStateChanged(ItemEvent e)
    {
        // A change of combo item produces a DESELECTED event for the old item and a SELECTED event
        // for the new one; filtering for SELECTED applies each choice once.
        if (e.getSource() == domainsComboBox && e.getStateChange()==ItemEvent.SELECTED)
            setSelectedTrigger();
    }

    public PubTriggerEditPanel()
    {
        super();
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
