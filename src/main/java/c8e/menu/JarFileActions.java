/*
 * Receiver callbacks for adding a new jar file and deleting jar files.
 */
package c8e.menu;

public interface JarFileActions extends MenuReceiver {
  public void newJarFile();
  public void deleteJarFiles();
}
