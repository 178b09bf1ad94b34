package app.support;

import java.awt.Window;

import javax.swing.text.JTextComponent;

/**
 * The main window as seen by the text widgets and dialogs: it owns the Edit menu, the database
 * tree and the help (implemented by c8e.ea.v).
 */
public interface EditMenuHost {
	/**
	 * Enables the Edit menu for the given text component.
	 */
	void enableEditMenu(JTextComponent textComponent);

	void disableEditMenu();

	boolean isPopupEnabled();

	void repaintTree();

	/**
	 * Static, so it can be called without a host; it forwards the call unchanged.
	 */
	static void showHelpContext(Window window, String id) {
		c8e.ea.v.showHelpContext(window, id);
	}
}
