package c8e.dv;

/**
 * Callbacks a views container node offers to its menu.
 */
public interface ViewReceiver extends h {
	void newView();
	void deleteViews();
}
