package c8e.menu;

/**
 * Another name of c8e.dv.IndexesReceiver; the Tabbed panel implements it through c8e.menu.IndexActions.
 */
public interface IndexActions extends c8e.dv.IndexesReceiver {
}
