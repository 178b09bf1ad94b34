package c8e.dv;

/**
 * Callbacks an index node offers to its menu.
 */
public interface IndexReceiver extends h {
	void deleteIndex();
	void newIndex();
}
