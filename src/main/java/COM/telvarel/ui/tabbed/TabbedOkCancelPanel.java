package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.EditPanel;
import COM.telvarel.ui.panel.OkCancelPanel;

import com.borland.jbcl.control.StatusBar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The body of a TabbedEditPanel: its tool bar (icon, new and delete buttons) on top, the tabs of
 * the edited object in the middle, and the OK/Cancel/Help bar above a status bar at the bottom.
 * The tabs given to addTab are the panel's primary tabs; a subclass may show another set of tabs
 * in their place.
 */
public class TabbedOkCancelPanel extends JPanel implements ChangeListener {

	/** The tabs given to addTab, in order; each element is a Tab (title and panel). */
	public Vector primaryTabs = new Vector();
	/** The set of tabs now shown in the tabbed pane. */
	Vector shownTabs = primaryTabs;

	TabbedEditPanel tabbedEditPanel;
	TabbedToolBar toolBar = new TabbedToolBar();
	JTabbedPane tabbedPane = new JTabbedPane();
	OkCancelPanel okCancelPanel;
	StatusBar statusBar = new StatusBar();
	JPanel bottomPanel = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	/** The tab that was shown last (told when it goes out of sight). */
	Component visible;

	/** One tab: its title and its panel. */
	static class Tab {
		final String title;
		final Component panel;

		Tab(String title, Component panel) {
			this.title = title;
			this.panel = panel;
		}
	}

	public void jbInit() throws Exception {
		setLayout(borderLayout1);
		bottomPanel.setLayout(borderLayout2);
		bottomPanel.add(okCancelPanel, BorderLayout.CENTER);
		bottomPanel.add(statusBar, BorderLayout.SOUTH);
		add(toolBar, BorderLayout.NORTH);
		add(tabbedPane, BorderLayout.CENTER);
		add(bottomPanel, BorderLayout.SOUTH);
		tabbedPane.addChangeListener(this);
	}

	/**
	 * Brings the tool bar and the OK/Cancel bar up to date with the domain of the tabbed panel.
	 */
	public void updateButtons() {
		toolBar.setTabbedEditPanel(tabbedEditPanel);
		okCancelPanel.setDomain(tabbedEditPanel.getDomain());
	}

	public void enableDelete(boolean b) {
		toolBar.enableDelete(b);
	}

	/** The shown tab if it is an EditPanel, else null. */
	public EditPanel getSelectedEditPanel() {
		Component c = tabbedPane.getSelectedComponent();
		if (c instanceof EditPanel)
			return (EditPanel) c;
		return null;
	}

	public void addTab(String title, JPanel panel) {
		addTab(new Tab(title, panel));
	}

	public void addTab(String title, EditPanel panel) {
		addTab(new Tab(title, panel));
	}

	/** A panel added again (after being taken out of the pane) moves to the end. */
	void addTab(Tab tab) {
		// Drops any earlier entry for the same panel. The i-- rechecks the element that moves into
		// slot i.
		for (int i = 0; i < primaryTabs.size(); i++)
			if (((Tab) primaryTabs.elementAt(i)).panel == tab.panel)
				primaryTabs.removeElementAt(i--);
		primaryTabs.addElement(tab);
		// While another set is shown, the tab is only recorded; it appears when the primary tabs
		// are shown again.
		if (shownTabs == primaryTabs)
			tabbedPane.addTab(tab.title, tab.panel);
	}

	/** Removes the last primary tab. */
	public void removeTab() {
		if (primaryTabs.size() == 0)
			return;
		Tab tab = (Tab) primaryTabs.lastElement();
		primaryTabs.removeElement(tab);
		if (shownTabs == primaryTabs)
			tabbedPane.remove(tab.panel);
	}

	/**
	 * Replaces the tabs in the tabbed pane by the given set; the panels are taken from wherever
	 * they were shown before.
	 */
	void showTabs(Vector tabs) {
		// Sets are compared by identity; showing the set already shown does nothing and keeps the
		// selection.
		if (tabs == shownTabs)
			return;
		shownTabs = tabs;
		// A component has only one parent, so the panels of the other set leave the pane; their
		// Vector keeps them for later.
		tabbedPane.removeAll();
		for (int i = 0; i < tabs.size(); i++) {
			Tab tab = (Tab) tabs.elementAt(i);
			tabbedPane.addTab(tab.title, tab.panel);
		}
		if (tabbedPane.getTabCount() > 0)
			tabbedPane.setSelectedIndex(0);
		tabbedPane.revalidate();
		tabbedPane.repaint();
	}

	public void setStatusText(String s) {
		statusBar.setText(s);
	}

	public void setEdits(boolean b) {
		okCancelPanel.setEdits(b);
	}

	/** Called when the tabbed panel is shown: the shown tab is told so too. */
	public void becameVisible() {
		toolBar.setTabbedEditPanel(tabbedEditPanel);
		// This tells the tab shown before that it went out of sight. The shown tab is then told it
		// became visible, even when it did not change.
		tabChanged();
		EditPanel ep = getSelectedEditPanel();
		if (ep != null)
			ep.becameVisible();
	}

	public void stateChanged(ChangeEvent e) {
		// Only a real change of tab notifies, so one switch never makes a panel save or reload
		// twice.
		if (e.getSource() == tabbedPane && tabChanged()) {
			EditPanel ep = getSelectedEditPanel();
			if (ep != null)
				ep.becameVisible();
		}
	}

	/**
	 * Records the shown tab; the tab shown before is told it went out of sight. Returns true if
	 * the shown tab changed.
	 */
	boolean tabChanged() {
		Component now = tabbedPane.getSelectedComponent();
		// The same tab again means no notification in either direction.
		if (now == visible)
			return false;
		// At first this is null, and tabs that are not EditPanels get no notice.
		if (visible instanceof EditPanel)
			((EditPanel) visible).becameInvisible();
		visible = now;
		return true;
	}

	public StatusBar getStatusBar() {
		return statusBar;
	}

	public void showTab(int i) {
		tabbedPane.setSelectedIndex(i);
	}

	public JTabbedPane getTabbedPane() {
		return tabbedPane;
	}

	/** The tab that is shown. */
	public Component getVisible() {
		return tabbedPane.getSelectedComponent();
	}

	public TabbedOkCancelPanel(TabbedEditPanel tabbedEditPanel) {
		this.tabbedEditPanel = tabbedEditPanel;
		// jbInit adds the OK/Cancel bar, so it must exist before jbInit runs.
		okCancelPanel = new OkCancelPanel(tabbedEditPanel);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
