package c8e.dw;

/** Another name of c8e.dw.OpenDatabaseDialog. */
public class b extends c8e.dw.OpenDatabaseDialog {
	public b(java.awt.Frame frame, c8e.ea.r visualDatabasePanel) {
		super(frame, visualDatabasePanel);
	}
}
