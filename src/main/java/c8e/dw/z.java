package c8e.dw;

/** Another name of c8e.dialogs.AboutDialog. */
public class z extends c8e.dialogs.AboutDialog {
	public z(java.awt.Frame frame, String title, boolean modal) {
		super(frame, title, modal);
	}
}
