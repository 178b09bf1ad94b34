package c8e.dv;

import c8e.menu.MenuReceiver;

/**
 * Receiver callbacks for creating a view and deleting views.
 */
public interface ViewReceiver extends MenuReceiver {
	void newView();
	void deleteViews();
}
