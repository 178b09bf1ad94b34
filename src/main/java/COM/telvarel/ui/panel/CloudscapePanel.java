package COM.telvarel.ui.panel;

import c8e.ea.ah;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Base class of the panels of the UI, the edit panels as well as the
 * panels shown in dialogs.
 *
 * It gives access to the top level window and frame, sets cursors and
 * enabled states on the panel and all its children, and keeps the last
 * directory the user browsed to.
 */
public class CloudscapePanel extends JPanel
{
	/**
	 * Returns the window this panel is shown in, or null if the panel
	 * is not yet in a window.
	 */
	public Window getTopWindow()
	{
		return SwingUtilities.getWindowAncestor(this);
	}

	/**
	 * Returns the frame this panel is shown in. A panel shown in a dialog
	 * answers the frame that owns the dialog. Null if there is none.
	 */
	public Frame getFrame()
	{
		Window w = getTopWindow();
		// Walks up the owner chain, so a dialog owned by a dialog still reaches the frame; ends at
		// null when no frame owns it.
		while (w != null && !(w instanceof Frame))
			w = w.getOwner();
		return (Frame) w;
	}

	/**
	 * Returns the frame of this panel if it is a Swing frame, else null.
	 */
	public JFrame getJFrame()
	{
		Frame f = getFrame();
		if (f instanceof JFrame)
			return (JFrame) f;
		return null;
	}

	/**
	 * Sets the cursor on the top window, this panel and all components
	 * inside it.
	 */
	public void setCursorForAll(Cursor cursor)
	{
		// The window gets the cursor too, so it also shows outside this panel's area.
		Window w = getTopWindow();
		if (w != null)
			w.setCursor(cursor);
		setCursorForAll(this, cursor);
	}

	/**
	 * Sets the cursor on a component and, recursively, on its children.
	 */
	public static void setCursorForAll(Component c, Cursor cursor)
	{
		c.setCursor(cursor);
		// Every JComponent is a Container, so the recursion covers all Swing children, not only
		// plain containers.
		if (c instanceof Container)
		{
			Component[] children = ((Container) c).getComponents();
			for (int i = 0; i < children.length; i++)
				setCursorForAll(children[i], cursor);
		}
	}

	/**
	 * Enables or disables a component and, recursively, its children.
	 */
	public static void setEnabledAll(Component c, boolean enabled)
	{
		c.setEnabled(enabled);
		if (c instanceof Container)
		{
			Component[] children = ((Container) c).getComponents();
			for (int i = 0; i < children.length; i++)
				setEnabledAll(children[i], enabled);
		}
	}

	/**
	 * The directory the user last browsed to (kept in the settings).
	 */
	public String getLastPath()
	{
		return ah.getLastPath();
	}

	public void setLastPath(String path)
	{
		ah.setLastPath(path);
	}

	/**
	 * Places a window in the middle of the screen. Uses the window's
	 * current size, so call it after the window is sized or packed.
	 */
	public static void centerOnScreen(Window w)
	{
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = w.getSize();
		// Example: a 1024x768 screen and a 400x300 window give (312, 234). A window larger than
		// the screen gets a negative coordinate.
		w.setLocation((screen.width - size.width) / 2, (screen.height - size.height) / 2);
	}
}
