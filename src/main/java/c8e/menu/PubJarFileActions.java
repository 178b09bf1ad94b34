/*
 * Menu callbacks for creating and deleting a jar file entry.
 */
package c8e.menu;

public interface PubJarFileActions extends MenuReceiver
{
	void newPubJarFile();
	void deletePubJarFile();
}
