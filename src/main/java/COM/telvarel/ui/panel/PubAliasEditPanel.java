/*
 * Edits a publication alias through a combo box of aliases that PubEditPanel.setDomain fills.
 * Selecting an entry stores that alias in the publication alias and fires a domain change.
 * setEnabled locks or unlocks the combo and relabels the row, depending on whether the domain is
 * added.
 */
package COM.telvarel.ui.panel;

import app.domain.Alias;
import app.domain.Domain;
import app.domain.PublicationAlias;
import c8e.ui.ApplicationUI;
import app.common.LayoutConstants;
import app.common.AppConstants;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PubAliasEditPanel extends PubEditPanel implements ItemListener {
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JPanel jPanel2 = new JPanel();
	JLabel jLabel1 = new JLabel(AppConstants.STR_NAME_COLON);
	BorderLayout borderLayout2 = new BorderLayout();

	public void jbInit() throws Exception {
		setLayout(verticalFlowLayout1);
		jPanel2.setLayout(borderLayout2);
		jLabel1.setPreferredSize(LayoutConstants.d_100_15);
		domainsComboBox.addItemListener(this);
		add(jPanel2,  null);
		jPanel2.add(jLabel1,  BorderLayout.WEST);
		jPanel2.add(domainsComboBox,  BorderLayout.CENTER);
	}
	public void setDomain(Domain domain) {
		super.setDomain(domain);
		// A null domain skips the base class refill, so the combo is emptied here instead.
		if (domain == null) domainsComboBox.setDomains(null);
	}
	public void setEnabled() {
		// The combo is editable only for an added domain; the label then shows the tree group name
		// of the current alias, and otherwise the generic name text.
		domainsComboBox.setEnabled(domain.isAdded());
		if (domain.isAdded())
			jLabel1.setText(((PublicationAlias)domain).getAlias().getTreeGroup().getName());
		else
			jLabel1.setText(ApplicationUI.getTextMessage("CV_Name"));
	}
	public void setSelectedDomain(Domain domain) {
		((PublicationAlias)(this.domain)).setAlias((Alias)domain);
		this.domain.fireDomainChanged(this.domain);
	}
	public void setSelectedAlias() {
		setSelectedDomain(domainsComboBox.getSelectedDomain());
	}
	public PublicationAlias getPubAlias() {
		return (PublicationAlias)domain;
	}
	public void itemStateChanged(ItemEvent e) {
		// Only SELECTED events count, so the DESELECTED event for the previous item stores
		// nothing.
		if (e.getSource() == domainsComboBox && e.getStateChange() == ItemEvent.SELECTED)
			setSelectedAlias();
	}
	public PubAliasEditPanel() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
