package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JComponent;

/**
 * Glass pane of the main window. While it is visible (a dialog that
 * works in the background shows it) it is transparent and swallows
 * the mouse and key input meant for the window below.
 */
public class CustomGlassPane extends JComponent
{
	public CustomGlassPane()
	{
		setOpaque(false);
		// Empty listeners still make the pane the target of the mouse events, so the components
		// below get none.
		addMouseListener(new MouseAdapter() {});
		addMouseMotionListener(new MouseMotionAdapter() {});
		addKeyListener(new KeyAdapter() {});
		// Tab and Shift-Tab reach the pane's key listener instead of moving the focus to the
		// window below.
		setFocusTraversalKeysEnabled(false);
	}

	/**
	 * Takes the focus when shown so that key strokes do not reach the
	 * window below.
	 */
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		if (visible)
			requestFocusInWindow();
	}
}
