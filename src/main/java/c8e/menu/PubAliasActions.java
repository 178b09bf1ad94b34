/*
 * Receiver callbacks PubAliasPopup invokes to create each kind of published alias or to delete
 * published aliases.
 */
package c8e.menu;

public interface PubAliasActions extends MenuReceiver {
  public void newPubAlias();
  public void deletePubAliases();
  public void newPubClassAlias();
  public void newPubMethodAlias();
  public void newPubAggregate();
  public void newPubWorkUnit();
}
