package c8e.ea;

import app.support.JdbcUrl;

/**
 * The main panel of the program: the tree of the open databases and the edit panel of the
 * selected object (app.support.TabbedPanels). The images of the program are found next to this
 * class, in c8e/ea/image.
 */
public class r extends VisualDatabasePanel {

	/** The panel of the main frame. */
	public r(JdbcUrl connSource) {
		super(connSource);
	}

	/** The panel embedded in an applet. */
	public r(ak applet, JdbcUrl connSource) {
		super(applet, connSource);
	}
}
