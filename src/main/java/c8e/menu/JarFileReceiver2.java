/*
 * Receiver callbacks for creating and deleting Pub jar files.
 */
package c8e.menu;

public interface JarFileReceiver2 extends MenuReceiver
{
    public void newPubJarFile();
    public void deletePubJarFiles();
}
