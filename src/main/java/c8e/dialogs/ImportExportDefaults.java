package c8e.dialogs;

/** Another name of c8e.dw.WindowClosingAdapter. */
public class ImportExportDefaults extends c8e.dw.WindowClosingAdapter {
	/**
	 * Passes the LoginDialog unchanged to the WindowClosingAdapter constructor and sets nothing
	 * else.
	 */
	public ImportExportDefaults(LoginDialog adaptee) {
		super(adaptee);
	}
}
