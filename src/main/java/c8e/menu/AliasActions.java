/*
 * Receiver callbacks for deleting an alias and for creating plain, class, method, aggregate and
 * work-unit aliases.
 */
package c8e.menu;

public interface AliasActions extends MenuReceiver {
  public void deleteAlias();
  public void newAlias();
  public void newClassAlias();
  public void newMethodAlias();
  public void newAggregate();
  public void newWorkUnit();
}
