/*
 * Callbacks for starting applications, testing class loading, instantiating classes and calling
 * static methods, each named by a string.
 */
package c8e.menu;

public interface ApplicationReceiver extends MenuReceiver
{
    public void startApplication(String applicationPath);
    public void testClassLoader(String classPath);
    public void createNewInstance(String classPath);
    public void callStaticMethod(String methodDescription);
}
