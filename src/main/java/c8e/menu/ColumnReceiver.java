package c8e.menu;

/**
 * Another name of ColumnActions, the receiver of the column menu.
 */
public interface ColumnReceiver extends ColumnActions {
}
