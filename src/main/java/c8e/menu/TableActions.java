/*
 * Receiver callbacks for table menus covering table creation, deletion and compression, column and
 * constraint creation, and column-holder import and export.
 */
package c8e.menu;

public interface TableActions extends MenuReceiver {
  public void newColumn();
  public void deleteColumn();
  public void deleteTable();
  public void exportColumnHolder();
  public void importColumnHolder();
  public void newIndex();
  public void newPrimaryKey();
  public void newCheck();

  public void newTable();
  public void compressTable();
}
