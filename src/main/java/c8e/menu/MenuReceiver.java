/*
 * Empty marker interface that the receiver callback interfaces beside it extend.
 */
package c8e.menu;

public interface MenuReceiver
{
}
