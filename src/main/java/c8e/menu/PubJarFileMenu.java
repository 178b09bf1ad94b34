package c8e.menu;

import app.domain.Domain;

/**
 * The jar file menu of a publication-side jar node.
 * Its panel, TabbedJarFilePanel, receives JarFileReceiver calls, which c8e.dv.JarFileMenu sends.
 */
public class PubJarFileMenu extends c8e.dv.JarFileMenu {
	public PubJarFileMenu(Domain domain) {
		// Hands the domain unchanged to the c8e.dv jar file menu's constructor.
		super(domain);
	}
}
