package COM.telvarel.ui.panel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener that sends clicks on the jar contents tree to its owning
 * ZipTreeViewPanel.
 */
class ZipTreeViewPanelClosure extends MouseAdapter
{
	private final ZipTreeViewPanel owner;

	public void mouseClicked(MouseEvent e)
	{
		// Every click is passed on unfiltered, whatever its button or click count.
		owner.jTree_mouseClicked(e);
	}

	ZipTreeViewPanelClosure(ZipTreeViewPanel owner2)
	{
		owner = owner2;
	}
}
