package COM.telvarel.ui.tabbed;

import app.domain.Alias;

import app.domain.PublishableDomain;
import app.domain.Domain;
import app.domain.DdlTargetPublication;
import app.domain.PublicationAlias;

/**
 * Base for published-object panels that can show a second panel's tabs for the target DDL view.
 */
public class TabbedPubEditPanel extends TabbedEditPanel {

    // This defines another tabbedEditPanel which will be
    // called for its secondary tabs if we are in the target
    // ddl world.  The tabs of the button panel are switched
    // with the setTargetDDL() method.

    TabbedEditPanel tabbedEditPanel;

    public void setDomain(Domain newDomain) {
        super.setDomain(newDomain);
        // Clearing the domain also clears the inner panel, so it never shows a stale object.
        if (newDomain == null && tabbedEditPanel != null)
            tabbedEditPanel.setDomain(null);
        if (tabbedEditPanel != null && (newDomain instanceof PublishableDomain))
            tabbedEditPanel.setDomain(((PublishableDomain) newDomain).getPublishedObject());
    }

    public void setEdits(boolean editing){
        super.setEdits(editing);
        // Only leaving edit mode is passed down; entering it leaves the inner panel as it is.
        if (!editing && tabbedEditPanel != null)
            tabbedEditPanel.setEdits(false);
    }

    public TabbedOkCancelPanel getNewOkCancelPanel() {
        return new TabbedPubOkCancelPanel(this);
    }

    public TabbedPubOkCancelPanel getOkCancelPanel() {
        return (TabbedPubOkCancelPanel) tabbedOkCancelPanel;
    }

    public void setTargetDDL(boolean targetDDL) {
        if (targetDDL)
            getOkCancelPanel().showSecondaryTabs();
        else {
            // Outside target DDL, a PublicationAlias with type 1 in a DdlTargetPublication keeps the tabs
            // currently shown; every other domain gets the primary tabs. Needs a domain set.
            if ((domain.getPublication() instanceof DdlTargetPublication) && (domain instanceof PublicationAlias)) {
                if (((PublicationAlias) domain).getAliasType() != Alias.TYPE_WORK)
                    getOkCancelPanel().showPrimaryTabs();
            } else {
                getOkCancelPanel().showPrimaryTabs();
            }
        }
    }

}
