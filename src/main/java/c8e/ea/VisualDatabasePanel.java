package c8e.ea;

import app.support.JdbcUrl;

import app.support.TabbedPanels;

import java.applet.Applet;

/**
 * The main panel (see app.support.TabbedPanels) under the name the edit panels look for among
 * their parents. The panel that is created is a c8e.ea.r.
 */
public abstract class VisualDatabasePanel extends TabbedPanels {

	/**
	 * The class is abstract, so these constructors run only through a subclass such as c8e.ea.r.
	 */
	public VisualDatabasePanel(JdbcUrl connSource) {
		super(connSource);
	}

	public VisualDatabasePanel(Applet applet, JdbcUrl connSource) {
		super(applet, connSource);
	}
}
