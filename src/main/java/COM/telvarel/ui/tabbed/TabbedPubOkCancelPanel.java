package COM.telvarel.ui.tabbed;

import java.util.Vector;

/**
 * The body of a TabbedPubEditPanel. Besides its own (primary) tabs it can show the primary tabs
 * of a second tabbed panel, the secondary tabs, which edit the published object itself in the
 * target DDL view.
 */
public class TabbedPubOkCancelPanel extends TabbedOkCancelPanel {

	Vector secondaryTabs;

	public void setSecondaryTabs(Vector tabs) {
		// The vector is kept as given, not copied; showTabs reads it at the time it is shown.
		secondaryTabs = tabs;
	}

	public void showPrimaryTabs() {
		showTabs(primaryTabs);
	}

	/** Without secondary tabs the primary ones stay. */
	public void showSecondaryTabs() {
		if (secondaryTabs != null)
			showTabs(secondaryTabs);
	}

	public TabbedPubOkCancelPanel(TabbedPubEditPanel tabbedPubEditPanel) {
		super(tabbedPubEditPanel);
	}
}
