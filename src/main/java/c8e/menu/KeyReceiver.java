package c8e.menu;

/**
 * Another name of KeyActions; the Tabbed panel implements it through c8e.menu.KeyReceiver.
 */
public interface KeyReceiver extends KeyActions {
}
