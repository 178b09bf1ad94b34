package app.bririrex;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

/**
* <code>TreeSelectionModel</code> which maps selection events 
* to its JTable companion and vice versa.
*/

class SyncedTreeSelectionModel extends DefaultTreeSelectionModel {

	protected boolean updatingSelection;
	protected TreeTableRenderer rowPathMapper;

	/**
	 * This is the inherited row selection model; the constructor hooks it so outside changes to it
	 * come back as tree paths.
	 */
	ListSelectionModel getListSelectionModel() { return listSelectionModel; }


	public SyncedTreeSelectionModel(TreeTableRenderer rowPathMapper) {
		super();
		this.rowPathMapper = rowPathMapper;
		getListSelectionModel().addListSelectionListener(createSelectionAdapter());
	}

   	/**
	*********************** Overriding   ***************************
	*/
	public void resetRowSelection() {
		// Resetting the row selection writes to the list model, which fires list events back into
		// syncSelectionFromList. The flag breaks that cycle.
		if (!updatingSelection) {
			updatingSelection = true;
			try {
				super.resetRowSelection();
			} finally {
				updatingSelection = false;
			}
		}
		// Notice how we don't message super if
		// updatingSelection is true.
	}

	/**
	*********************** Listener  ***************************
	 * Creates and returns an instance of SelectionAdapter which
	 * keeps this TreeSelectionModel in sync with a ListSelectionModel's events
	 */
	protected ListSelectionListener createSelectionAdapter() {
		return new SelectionAdapter(this);
	}

	/**
	 * Updates the selections contents in terms of'TreePath's from changes
	 * in it's companion'sListSelectionModel
	 */
	protected void syncSelectionFromList() {
		if (!updatingSelection) {
			updatingSelection = true;
			try {
				int min, max;
				min = listSelectionModel.getMinSelectionIndex();
				max = listSelectionModel.getMaxSelectionIndex();
				// While the flag is set, the changes made by clearing and adding paths below
				// cannot re-enter this method through the list listener.
				clearSelection();

				if (min != -1 && max != -1) {
					// Only indices that are actually selected within min..max are mapped, so gaps
					// in a discontiguous list selection stay unselected. Rows with no tree path
					// are skipped.
					for (int counter = min; counter <= max; counter++) {
						if (listSelectionModel.isSelectedIndex(counter)) {
							TreePath selPath = rowPathMapper.getPathForRow(counter);
							if (selPath != null)
								addSelectionPath(selPath);
						}
					}
				}
			} finally {
				updatingSelection = false;
			}
		}
		// Notice how we don't message super if
		// updatingSelection is true.
	}



}
