/*
 * Shows a publication's whole database as an expanded tree and lets the user add items to, or
 * remove items from, that publication by pressing on tree nodes. setDomain first hands the
 * publication to the tree renderer. It then walks every node from the database down, recording
 * whether the publication already holds a published item for it, and makes the database the tree
 * root. Each press on a publishable node toggles its membership, moves the matching
 * PublishableDomain between its added, unadded, saved and deleted statuses, repaints the node and
 * flags the publication tab as edited.
 */
package COM.telvarel.ui.panel;

import app.bririrex.ExpandableTree;
import app.bririrex.FilteredTreeModel;
import app.bririrex.PublicationTreeRenderer;
import app.domain.Database;
import app.domain.Domain;
import app.domain.DomainGroup;
import app.domain.Publication;
import app.domain.PublishableDomain;
import app.domain.Schema;
import app.domain.SystemDomain;
import c8e.dialogs.MessageDialogs;
import c8e.ui.ApplicationUI;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

public class PubItemsEditPanel extends EditPanel implements TreeSelectionListener, MouseListener {

    Publication pub;

    BorderLayout borderLayout1 = new BorderLayout();

    JPanel jPanel2 = new JPanel();

    BorderLayout borderLayout2 = new BorderLayout();

    /**
     * Starts rooted at a fresh SystemDomain; setPublication swaps in the publication's database as
     * root.
     */
    FilteredTreeModel treeModel = new FilteredTreeModel(new SystemDomain());

    ExpandableTree domainTree = new ExpandableTree(treeModel);

    JScrollPane jScrollPane1 = new JScrollPane();

    void jbInit() throws Exception {
        setLayout(borderLayout1);
        jPanel2.setLayout(borderLayout2);
        add(jPanel2, BorderLayout.CENTER);
        jPanel2.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(domainTree, null);
        domainTree.addTreeSelectionListener(this);
        domainTree.addMouseListener(this);
    }

    public void setDomain(Domain newDomain) {
        this.setPublication((Publication) newDomain);
    }

    private void setPublication(Publication newPub) {
        pub = newPub;
        this.domain = pub;
        // inform the renderer of the change
        ((PublicationTreeRenderer) domainTree.getCellRenderer()).setPublication(newPub);
        if (newPub == null)
            return;

        Database db = newPub.getDatabase();

        // States are recorded before the root is set and expanded, so the renderer can already see
        // them when the nodes are first drawn.
        initPublishedStates(db);
        Domain root = db;
        treeModel.setRoot(root);
        domainTree.expandAll(root);
    }

    // this is to keep the interface robust; not needed here
    public void setEdits(Boolean newValue) {}

    // records states of items already published
    private void initPublishedStates(Domain dom) {
        // Group, database and schema nodes get no state of their own, but their children are still
        // visited below. Any other node is marked published exactly when the publication returns a
        // published item for it.
        if (! (dom instanceof DomainGroup) && (! (dom instanceof Database)) &&
            (! (dom instanceof Schema))) {
            PublishableDomain pd = this.pub.getPublishedItemFor(dom);
            dom.setPublishState(pd != null, pub, pd);
        }
        int n = dom.getChildCount();
        Enumeration e;
        if (n > 0) {
            for (e = dom.getDomains().elements(); e.hasMoreElements(); ) {
                initPublishedStates( (Domain) e.nextElement());
            }
        }
    }

    public void saveAvailableSelections() {}

    public void valueChanged(TreeSelectionEvent e) {}

    /**
     * MouseListener implementation
     */
    public void mouseClicked(MouseEvent e) {}

    public void mousePressed(MouseEvent e) {
        if (e.getSource() == domainTree) {
            // A publication that does not support editing shows a message and ignores the press.
            if (!domain.isFeatureSupported(Domain.SUPPORTS_EDIT)) {
                MessageDialogs.showMessage(getFrame(), ApplicationUI.getTextMessage("CV_PubDoesntSupAlter"));
                return;
            }
            TreePath tp = domainTree.getPathForLocation(e.getX(), e.getY());
            // A press outside any row gives a null path and is ignored.
            if (tp != null) {
                Domain ell = (Domain) tp.getLastPathComponent();
                if ( (ell == null) || (! ell.isPublishable()))
                    return;
                if (ell instanceof DomainGroup) {
                    // A group node is always cleared of its publish state rather than toggled.
                    ell.setPublishState(false, pub, null);
                }
                else {
                    if (ell.isPublished(pub)) {
                        PublishableDomain pd = pub.getPublishedItemFor(ell);
                        if (pd != null) {
                            // if pd is new, have the pd simply die in peace; if not,
                            // change its status to delete
                            if (pd.isAdded()) {
                                // An item added since the last save was never stored, so it is
                                // marked UNADDED and detached from its parent rather than marked
                                // for deletion.
                                pd.setStatus(Domain.UNADDED);
                                pd.removeFromParent();
                            }
                            else if (pd.isSaved()) {
                                // An item that was already stored is kept but marked deleted.
                                pd.setStatusDeleted();
                            }
                            pd.setIncluded(false);
                        }
                        pd.fireDomainChanged(pd);
                    }
                    else {
                        // Republishing reuses an existing item when there is one: an UNADDED item
                        // becomes added again and a deleted one goes back to saved. Only when no
                        // item exists is a new one created and included.
                        PublishableDomain pd = pub.getPublishedItemFor(ell);
                        if (pd == null) {
                            pd = pub.publishDomain( (Domain) ell);
                            pd.setIncluded(true);
                        }
                        else if (pd.isUnadded()) {
                            pd.setStatusAdded();
                        }
                        else if (pd.isDeleted()) {
                            pd.setStatusSaved();
                        }
                        pd.fireDomainChanged(pd);
                    }
                }
                // nodeChanged repaints the toggled row, and setEdits(true) marks the publication
                // tab as holding unsaved edits.
                treeModel.nodeChanged(ell);
                this.getVisualDatabasePanel().getTabbedPublicationPanel().setEdits(true);
            }
        }
    }

    public void mouseReleased(MouseEvent e) {}

    public void mouseEntered(MouseEvent e) {}

    public void mouseExited(MouseEvent e) {}

    public PubItemsEditPanel() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
