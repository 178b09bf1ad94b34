/*
 * Forwards each list selection change to the synced tree model, which rebuilds its tree-path
 * selection.
 */
package app.bririrex;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionAdapter implements ListSelectionListener {
	SyncedTreeSelectionModel adaptee;

	public void valueChanged(ListSelectionEvent e) {
		adaptee.syncSelectionFromList();
	}
	public SelectionAdapter(SyncedTreeSelectionModel adaptee) {
		this.adaptee = adaptee;
	}
}
