/*
 * Menu callbacks for creating the different alias kinds and deleting aliases.
 */
package c8e.menu;

public interface AliasActions2 extends MenuReceiver {
	void newAlias();
	void deleteAliases();
	public void newClassAlias();
	public void newMethodAlias();
	public void newAggregate();
	public void newWorkUnit();
}
