package c8e.ea;

/** Another name of app.support.JdbcUrl. */
public class m extends app.support.JdbcUrl {
	public m() {
		super();
	}

	public m(boolean preliminary) {
		super(preliminary);
	}

	public m(String value) {
		super(value);
	}

	public m(String prefix, String driver, String host, String port) {
		super(prefix, driver, host, port);
	}
}
