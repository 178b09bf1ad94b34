package app.menu;

import app.domain.Domain;

/**
 * The jar file menu of JarFileNode.
 * Its panel, TabbedPubJarFilePanel, receives PubJarFileActions calls, which c8e.dv.PubJarFileMenu sends.
 */
public class JarFileMenu extends c8e.dv.PubJarFileMenu {
	/**
	 * Adds nothing of its own; the domain goes unchanged to the superclass menu.
	 */
	public JarFileMenu(Domain domain) {
		super(domain);
	}
}
