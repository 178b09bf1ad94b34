/*
 * Gives c8e.dw.OpenPublisherDialog a second name, passing frame and panel through unchanged.
 */
package c8e.dialogs;

/** Another name of c8e.dw.OpenPublisherDialog. */
public class MainWindow extends c8e.dw.OpenPublisherDialog {
	public MainWindow(java.awt.Frame frame, c8e.ea.r visualDatabasePanel) {
		super(frame, visualDatabasePanel);
	}
}
