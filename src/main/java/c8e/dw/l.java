package c8e.dw;

/** Another name of c8e.dialogs.ErrorDialog. */
public class l extends c8e.dialogs.ErrorDialog {
	public l(java.awt.Frame frame, Throwable t) {
		super(frame, t);
	}
}
