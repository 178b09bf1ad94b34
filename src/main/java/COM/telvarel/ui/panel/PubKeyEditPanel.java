/*
 * Shows the key constraint behind a published key in a labelled combo box that setEnabled always
 * disables, so the key is displayed but not chosen by the user here. setSelectedKey copies the
 * combo box selection, cast to KeyConstraint, into the PublishedKey held in the inherited domain
 * field. It then fires fireDomainChanged so that listeners see the new key.
 */
package COM.telvarel.ui.panel;

import app.common.AppConstants;
import app.common.LayoutConstants;
import app.domain.Domain;
import app.domain.KeyConstraint;
import app.domain.PublishedKey;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PubKeyEditPanel extends PubEditPanel {
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JPanel jPanel2 = new JPanel();
    JLabel jLabel1 = new JLabel(AppConstants.STR_NAME_COLON);
    BorderLayout borderLayout2 = new BorderLayout();

    public void jbInit() throws Exception {
        setLayout(verticalFlowLayout1);
        jPanel2.setLayout(borderLayout2);
        jLabel1.setPreferredSize(LayoutConstants.d_100_15);

        add(jPanel2, null);
        jPanel2.add(jLabel1, BorderLayout.WEST);
        jPanel2.add(domainsComboBox, BorderLayout.CENTER);
    }

    public void setDomain(Domain newDomain) {
        super.setDomain(newDomain);
        if (newDomain == null) {
            // A null domain empties the combo box so no earlier key stays visible.
            domainsComboBox.setDomains(null);
            return;
        }
    }

    public PublishedKey getPubKey() {
        return (PublishedKey) domain;
    }

    public void setEnabled() {
        // This is always disabled
        domainsComboBox.setEnabled(false);
    }

    public void setSelectedDomain(Domain newDomain) {}

    public void setSelectedKey() {
        ((PublishedKey) domain).setKey( (KeyConstraint) domainsComboBox.getSelectedDomain());
        domain.fireDomainChanged(domain);
    }

    public PubKeyEditPanel() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
