package c8e.menu;

/**
 * Another name of JarFileActions; the Tabbed panel implements it through c8e.menu.JarFilesReceiver.
 */
public interface JarFilesReceiver extends JarFileActions {
}
