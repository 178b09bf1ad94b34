package c8e.menu;

/**
 * Callbacks for adding or deleting a column through its parent.
 */
public interface ColumnActions extends MenuReceiver {
  public void callParentNewColumn();
  public void callParentDeleteColumn();
}
