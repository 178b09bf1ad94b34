/*
 * Receiver callbacks DomainPopupBase invokes for its select-all and deselect-all items.
 */
package c8e.menu;

public interface SelectionActions extends MenuReceiver {
  public void selectAll();
  public void deselectAll();
}
