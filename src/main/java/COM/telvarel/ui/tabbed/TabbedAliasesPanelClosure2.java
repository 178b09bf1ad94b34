package COM.telvarel.ui.tabbed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Component listener that refreshes the tab title of its TabbedAliasesPanel when the panel is laid
 * out again at a new size.
 */
class TabbedAliasesPanelClosure2 extends ComponentAdapter
{
	private final TabbedAliasesPanel owner;

	public void componentResized(ComponentEvent e)
	{
		// A resize reuses the shown handler, so the title is also refreshed after a new layout.
		owner.this_componentShown(e);
	}

	TabbedAliasesPanelClosure2(TabbedAliasesPanel owner)
	{
		this.owner = owner;
	}
}
