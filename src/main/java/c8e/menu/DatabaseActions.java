/*
 * Menu callbacks for creating, opening and inserting databases.
 */
package c8e.menu;

public interface DatabaseActions extends MenuReceiver {
	void newDatabase();
	void openDatabase();
	void openDatabases();
	void insertDatabase();
}
