/*
 * Lets the user pick the index behind a published index from the inherited combo box. The
 * constructor builds a label-and-combo-box row and registers the panel as the combo box's item
 * listener. Each new selection is then written into the PublishedIndex held in the inherited
 * domain field and announced through fireDomainChanged.
 */
package COM.telvarel.ui.panel;

import app.common.AppConstants;
import app.common.LayoutConstants;
import app.domain.Domain;
import app.domain.Index;
import app.domain.PublishedIndex;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PubIndexEditPanel extends PubEditPanel implements ItemListener {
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
            // A null domain empties the combo box so choices from the previous entry do not
            // linger.
            domainsComboBox.setDomains(null);
            return;
        }
    }

    public PublishedIndex getPubIndex() {
        return (PublishedIndex) domain;
    }

    public void setEnabled() {
        // The index can be changed only while the published index reports it is not saved.
        domainsComboBox.setEnabled(!domain.isSaved());
    }

    public void setSelectedDomain(Domain newDomain) {}

    public void setSelectedIndex() {
        ((PublishedIndex) domain).setIndex((Index) domainsComboBox.getSelectedDomain());
        domain.fireDomainChanged(domain);
    }

    public void itemStateChanged(ItemEvent event) {
        // Only SELECTED events pass, so the DESELECTED event a combo box also fires for the old
        // item causes no write.
        if (event.getSource() == domainsComboBox && event.getStateChange() == ItemEvent.SELECTED) {
            setSelectedIndex();
        }
    }

    public PubIndexEditPanel() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
