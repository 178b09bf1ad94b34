package c8e.dv;

/**
 * Callbacks a checks container node offers to its menu.
 */
public interface ChecksReceiver extends h {

	void newCheck();
	void deleteChecks();	
}
