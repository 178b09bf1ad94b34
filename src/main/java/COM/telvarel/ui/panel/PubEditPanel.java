/*
 * Base for publication edit panels that carry a combo box of domains. For a non-null domain,
 * setDomain lists the published object first and then the available domains, selects the published
 * object, and calls the setEnabled hook that subclasses override.
 */
package COM.telvarel.ui.panel;

import app.domain.Domain;
import app.domain.PublishableDomain;
import app.bririrex.DomainComboBox;

import java.util.Vector;

public abstract class PubEditPanel extends EditPanel {
	DomainComboBox domainsComboBox = new DomainComboBox();
	public void setDomain(Domain domain) {
		super.setDomain(domain);
		if (domain != null) {
			PublishableDomain publishableDomain = (PublishableDomain)domain;
			Vector tempVector = publishableDomain.getAvailableDomains();
			tempVector.insertElementAt(publishableDomain.getPublishedObject(), 0);
			domainsComboBox.setDomains(tempVector);
			domainsComboBox.setSelectedDomain(((PublishableDomain)domain).getPublishedObject());
			setEnabled();
		}
	}
	public abstract void setSelectedDomain(Domain domain);
	public void setEnabled() {}

}
