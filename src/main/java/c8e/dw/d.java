package c8e.dw;

/** Another name of c8e.dialogs.LoginDialog. */
public class d extends c8e.dialogs.LoginDialog {
	public d(java.awt.Frame owner, String title) {
		super(owner, title);
	}
}
