package COM.telvarel.ui.tabbed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Component listener that tells its TabbedAliasesPanel when it is shown, so the tab title follows
 * the selected alias group.
 */
class TabbedAliasesPanelClosure extends ComponentAdapter
{
	private final TabbedAliasesPanel owner;

	public void componentShown(ComponentEvent e)
	{
		// The same handler runs on resize as well, so show and resize refresh the title alike.
		owner.this_componentShown(e);
	}

	TabbedAliasesPanelClosure(TabbedAliasesPanel owner)
	{
		this.owner = owner;
	}
}
