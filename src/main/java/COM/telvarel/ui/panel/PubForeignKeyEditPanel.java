/*
 * Edits the foreign key of a published foreign key through the combo box that
 * PubEditPanel.setDomain fills. A SELECTED item event stores the chosen foreign key and fires a
 * domain change. setEnabled allows changes only while the domain is unsaved.
 */
package COM.telvarel.ui.panel;

import app.domain.ForeignKey;
import app.domain.Domain;
import app.domain.PublishedForeignKey;
import app.common.LayoutConstants;
import app.common.AppConstants;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PubForeignKeyEditPanel extends PubEditPanel implements ItemListener {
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
		// Tests the field that the base class has just set; a null domain empties the combo.
		if (this.domain == null) domainsComboBox.setDomains(null);
	}
	public PublishedForeignKey getPubForeignKey() {
		return (PublishedForeignKey)domain;
	}
	public void setEnabled() {
		// Once the domain is saved, its foreign key can no longer be changed here.
		domainsComboBox.setEnabled(!domain.isSaved());
	}
	public void setSelectedForeignKey() {
		((PublishedForeignKey)domain).setForeignKey((ForeignKey)domainsComboBox.getSelectedDomain());
		domain.fireDomainChanged(domain);
	}
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == domainsComboBox && e.getStateChange() == ItemEvent.SELECTED)
			setSelectedForeignKey();
	}
	/**
	 * Left empty; selection is handled by itemStateChanged instead.
	 */
	public void setSelectedDomain(Domain domain) {
	}
	public PubForeignKeyEditPanel() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
