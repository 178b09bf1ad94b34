/*
 * Lets the user choose the stored statement that a published stored statement entry points to.
 * Layout puts a label beside the inherited combo box and registers the panel as its item listener.
 * A new selection passes through setSelectedStoredStatement to setSelectedDomain, which writes the
 * StoredStatement into the PubStoredStatement held in the domain field and calls
 * fireDomainChanged.
 */
package COM.telvarel.ui.panel;

import app.common.AppConstants;
import app.common.LayoutConstants;
import app.domain.Domain;
import app.domain.PubStoredStatement;
import app.domain.StoredStatement;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PubStoredStatementEditPanel extends PubEditPanel implements ItemListener {
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JPanel jPanel2 = new JPanel();
    JLabel jLabel1 = new JLabel(AppConstants.STR_NAME_COLON);
    BorderLayout borderLayout2 = new BorderLayout();

    public void jbInit() throws Exception {
        setLayout(verticalFlowLayout1);
        jPanel2.setLayout(borderLayout2);
        jLabel1.setPreferredSize(LayoutConstants.d_100_15);
        domainsComboBox.addItemListener(this);

        add(jPanel2, null);
        jPanel2.add(jLabel1, BorderLayout.WEST);
        jPanel2.add(domainsComboBox, BorderLayout.CENTER);
    }

    public void setDomain(Domain newDomain) {
        super.setDomain(newDomain);
        if (newDomain == null) {
            // A null domain clears the combo box so no statements from the previous entry remain.
            domainsComboBox.setDomains(null);
            return;
        }
    }

    public PubStoredStatement getPubStoredStatement() {
        return (PubStoredStatement) domain;
    }

    public void setEnabled() {
        // A different statement may be chosen only while the entry reports isAdded.
        domainsComboBox.setEnabled(domain.isAdded());
    }

    public void setSelectedDomain(Domain newDomain) {
        ((PubStoredStatement) domain).setStoredStatement( (StoredStatement) newDomain);
        domain.fireDomainChanged(domain);
    }

    public void setSelectedStoredStatement() {
        this.setSelectedDomain(domainsComboBox.getSelectedDomain());
    }

    public void itemStateChanged(ItemEvent event) {
        // Only SELECTED events pass, so one selection change causes exactly one write.
        if (event.getSource() == domainsComboBox && event.getStateChange() == ItemEvent.SELECTED) {
            this.setSelectedStoredStatement();
        }
    }

    public PubStoredStatementEditPanel() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
