package c8e.menu;

/**
 * Another name of JarFileActions; the Tabbed panel implements it through c8e.dv.eh.
 */
public interface JarFilesReceiver extends JarFileActions {
}
