package c8e.dv;

/**
 * Callbacks an indexes container node offers to its menu.
 */
public interface IndexesReceiver extends h {
	void newIndex();
	void deleteIndexes();
}
