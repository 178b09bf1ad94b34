package COM.telvarel.ui.panel;

/**
 * Implemented by the dialog panels that a sub panel (URLPanel) tells
 * when the user confirms its input, as if OK had been pressed.
 */
public interface OkReceiver
{
	public void ok();
}
