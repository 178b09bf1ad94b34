/*
 * Disposes of a window as soon as the user asks to close it.
 */
package app.bririrex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class DisposeOnCloseAdapter extends WindowAdapter
{
	public void windowClosing(WindowEvent event)
	{
		event.getWindow().dispose();
	}
}
