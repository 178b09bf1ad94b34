/*
 * Callbacks for a database node's menu: creating tables, views, aliases, schemas and other
 * objects, plus closing, updating, refreshing, converting and shutting down the database.
 */
package c8e.menu;

public interface DatabaseNodeActions extends MenuReceiver {
	void newTable();
	void newView();
	void newJarFile();
	void newStoredStatement();
	void newPublication();
	void closeDatabase();
	void updateDatabase();
	void refreshDatabase();
	void convertToSource();
	void shutdownDB();
	void newAlias();
	void newClassAlias();
	void newMethodAlias();
	void newWorkUnit();
	void newAggregate();
	void newTrigger();
	void newSchema();
}
