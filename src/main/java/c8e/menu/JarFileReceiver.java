package c8e.menu;

/**
 * <p>
 * Classes that handle management of JarFile objects implement this interface 
 * to receive menu events. 
 * </p>
 */
public interface JarFileReceiver extends MenuReceiver
{
	/**
	 * Method to handle the deletion of a JarFile.
	 */
	public void deleteJarFile();

    /**
     * Method to handle creation of a new JarFile.
     */
    public void newJarFile();
}
