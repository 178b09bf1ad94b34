/*
 * Provides a text caret that ignores mouse presses and drags with the meta modifier down, which
 * AWT also reports for the right button, so such clicks neither move the caret nor change the
 * selection.
 */
package app.bririrex;

import java.awt.event.MouseEvent;

import javax.swing.text.DefaultCaret;

public class NoMetaCaret extends DefaultCaret
{
	public void mousePressed(MouseEvent e)
	{
		if (e.isMetaDown()) return;
		super.mousePressed(e);
	}
	
	public void mouseDragged(MouseEvent e)
	{
		if (e.isMetaDown()) return;
		super.mouseDragged(e);
	}
}
