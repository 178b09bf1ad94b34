/*
 * Contract for panels that accept a Database and answer alreadyOpen for a string.
 */
package COM.telvarel.ui.panel;

import app.domain.Database;

public interface ReceiverPanel
{
    public abstract void addDatabase(Database db);

    public abstract boolean alreadyOpen(String s);
}
