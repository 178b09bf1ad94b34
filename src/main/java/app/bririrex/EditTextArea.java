package app.bririrex;

import java.awt.AWTEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextArea;
import javax.swing.text.Caret;
import javax.swing.text.Document;

/**
 * A text area with a popup text menu and a NoMetaCaret in place of the default caret.
 */
public class EditTextArea extends JTextArea {
	/**
	 * This field is shared by every instance. The same event object delivered twice is acted on
	 * only once.
	 */
	protected static AWTEvent lastFocusEvent;
	TextPopupMenu textMenu = new TextPopupMenu( this );

	private void initListeners() throws Exception {
		// Hook up the focus handler to catch the events for this text area
		this.addFocusListener( new FocusAdapter() {
			// @param e The focus event captured by listener
			public void focusGained( FocusEvent e ) {
				onFocusGained( e );
			}

			// @param e The focus event captured by listener
			public void focusLost( FocusEvent e ) {
				onFocusLost( e );
			}
		} );

		this.addMouseListener( new MouseAdapter() {
			// @param e The mouse event captured by listener
			public void mouseReleased( MouseEvent e ) {
				onMouseReleased( e );
			}

			public void mousePressed( MouseEvent e ) {
				onMousePressed( e );
			}
		} );
	}

	/**
	 * Runs after the listeners are attached and replaces whatever caret the text area had.
	 */
	public void postInit() {
		// Set the caret
		Caret caret = new NoMetaCaret();

		setCaret( caret );
	}

    /**
     * Shows the text popup menu when the mouse is released.
     *
     * @param e Mouse event we need to pass to the menu
     */
    void onMouseReleased( MouseEvent e ) {
        textMenu.showPopupMenu( e );
    }
    
	/**
	 * Focus gained handler, enabling the text menu.
	 *
	 * @param e The focus event passed from the focus listener
	 */
	void onFocusGained( FocusEvent e ) {
		// Runs only for an event not seen before. The menu is enabled and keepEnabled is set
		// before focus is requested again.
		if ( e != lastFocusEvent ) {
			textMenu.focusGained();
			textMenu.keepEnabled = true;
			
			// Keep the focus on this component.
			requestFocus();
		}
		
		// Recorded whether or not it was handled, so a repeat delivery of this exact event is
		// skipped.
		lastFocusEvent = e;
	}
	
	/**
	 * Focus lost handler, disabling the text menu.
	 *
	 * @param e The focus event passed from the focus listener
	 */
	void onFocusLost( FocusEvent e ) {
		// A repeated event leaves keepEnabled as it is.
		if ( e != lastFocusEvent ) {
			textMenu.focusLost();
			textMenu.keepEnabled = false;
		}
		
		lastFocusEvent = e;
	}
	
	/**
	 * Mouse pressed handler.
	 *
	 * @param e Mouse event sent by the mouse listener
	 */
	void onMousePressed( MouseEvent e ) {
		// The caret is made visible on every press, whatever the focus state.
		getCaret().setVisible( true );
	}
	
	public EditTextArea() {
		// Setup exceptions are printed and swallowed. The component is still built, possibly
		// without its listeners or caret.
		try {
			initListeners();
			postInit();
		} catch( Exception e ) {
			e.printStackTrace();
		}
	}
	
	public EditTextArea( Document document ) {
		// Empty text and zero rows and columns, so the preferred size follows the content.
		super( document, "", 0, 0 );
		try {
			initListeners();
			postInit();
		} catch( Exception e ) {
			e.printStackTrace();
		}
	}
}
