/*
 * Callbacks that a schema popup calls to create each kind of schema object or a new schema, and to
 * delete the schema.
 */
package c8e.menu;

public interface SchemaActions extends MenuReceiver {
	void newTable();
	void newView();
	public void newJarFile();
	void newStoredStatement();
	public void newPublication();
	void newAlias();
	public void newClassAlias();
	public void newMethodAlias();
	public void newWorkUnit();
	public void newAggregate();
	void newTrigger();
	void newSchema();
	void deleteSchema();
}
