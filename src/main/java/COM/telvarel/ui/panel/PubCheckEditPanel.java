/*
 * Shows the check constraint of a publication check in a combo box that PubEditPanel.setDomain
 * fills. The combo is always disabled, setSelectedDomain does nothing and no item listener is
 * added, so changes to the stored check go through setSelectedCheck.
 */
package COM.telvarel.ui.panel;

import app.domain.CheckConstraint;
import app.domain.Domain;
import app.domain.PublicationCheck;
import app.common.LayoutConstants;
import app.common.AppConstants;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PubCheckEditPanel extends PubEditPanel {
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JPanel jPanel2 = new JPanel();
	JLabel jLabel1 = new JLabel(AppConstants.STR_NAME_COLON);
	BorderLayout borderLayout2 = new BorderLayout();

	public void jbInit() throws Exception {
		setLayout(verticalFlowLayout1);
		jPanel2.setLayout(borderLayout2);
		jLabel1.setPreferredSize(LayoutConstants.d_100_15);
		add(jPanel2,  null);
		jPanel2.add(jLabel1,  BorderLayout.WEST);
		jPanel2.add(domainsComboBox,  BorderLayout.CENTER);
	}
	public void setDomain(Domain domain) {
		super.setDomain(domain);
		if (domain == null) domainsComboBox.setDomains(null);
	}
	public PublicationCheck getPubCheck() {
		return (PublicationCheck)domain;
	}
	public void setEnabled() {
		// Overrides the base hook so the combo stays disabled whatever the domain's state.
		domainsComboBox.setEnabled(false);
	}
	public void setSelectedDomain(Domain domain) {}
	public void setSelectedCheck() {
		((PublicationCheck)domain).setCheck((CheckConstraint)domainsComboBox.getSelectedDomain());
		domain.fireDomainChanged(domain);
	}
	public PubCheckEditPanel() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
