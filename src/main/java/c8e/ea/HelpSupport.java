package c8e.ea;

import app.support.JdbcUrl;

/** Another name of c8e.ea.v. */
public class HelpSupport extends c8e.ea.v {
	/**
	 * Private, so no other class can create a HelpSupport.
	 */
	private HelpSupport(JdbcUrl cv) {
		super(cv);
	}
}
