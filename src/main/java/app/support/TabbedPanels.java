package app.support;

import COM.telvarel.ui.panel.EditPanel;
import COM.telvarel.ui.panel.ReceiverPanel;
import COM.telvarel.ui.panel.SystemEditPanel;
import COM.telvarel.ui.tabbed.TabbedAliasPanel;
import COM.telvarel.ui.tabbed.TabbedAliasesPanel;
import COM.telvarel.ui.tabbed.TabbedCheckPanel;
import COM.telvarel.ui.tabbed.TabbedChecksPanel;
import COM.telvarel.ui.tabbed.TabbedDatabasePanel;
import COM.telvarel.ui.tabbed.TabbedDomainsPanel;
import COM.telvarel.ui.tabbed.TabbedEditPanel;
import COM.telvarel.ui.tabbed.TabbedIfmxPubPanel;
import COM.telvarel.ui.tabbed.TabbedIndexPanel;
import COM.telvarel.ui.tabbed.TabbedIndexesPanel;
import COM.telvarel.ui.tabbed.TabbedJarFilePanel;
import COM.telvarel.ui.tabbed.TabbedJarFilesPanel;
import COM.telvarel.ui.tabbed.TabbedKeyPanel;
import COM.telvarel.ui.tabbed.TabbedKeysPanel;
import COM.telvarel.ui.tabbed.TabbedPubAliasPanel;
import COM.telvarel.ui.tabbed.TabbedPubAliasesPanel;
import COM.telvarel.ui.tabbed.TabbedPubCheckPanel;
import COM.telvarel.ui.tabbed.TabbedPubChecksPanel;
import COM.telvarel.ui.tabbed.TabbedPubForeignKeyPanel;
import COM.telvarel.ui.tabbed.TabbedPubIndexPanel;
import COM.telvarel.ui.tabbed.TabbedPubIndexesPanel;
import COM.telvarel.ui.tabbed.TabbedPubJarFilePanel;
import COM.telvarel.ui.tabbed.TabbedPubJarFilesPanel;
import COM.telvarel.ui.tabbed.TabbedPubKeyPanel;
import COM.telvarel.ui.tabbed.TabbedPubKeysPanel;
import COM.telvarel.ui.tabbed.TabbedPubStoredStatementPanel;
import COM.telvarel.ui.tabbed.TabbedPubStoredStatementsPanel;
import COM.telvarel.ui.tabbed.TabbedPubTablePanel;
import COM.telvarel.ui.tabbed.TabbedPubTablesPanel;
import COM.telvarel.ui.tabbed.TabbedPubTriggerPanel;
import COM.telvarel.ui.tabbed.TabbedPubTriggersPanel;
import COM.telvarel.ui.tabbed.TabbedPubViewPanel;
import COM.telvarel.ui.tabbed.TabbedPubViewsPanel;
import COM.telvarel.ui.tabbed.TabbedPublicationPanel;
import COM.telvarel.ui.tabbed.TabbedPubsPanel;
import COM.telvarel.ui.tabbed.TabbedSchemaPanel;
import COM.telvarel.ui.tabbed.TabbedStoredStatementPanel;
import COM.telvarel.ui.tabbed.TabbedStoredStatementsPanel;
import COM.telvarel.ui.tabbed.TabbedTablePanel;
import COM.telvarel.ui.tabbed.TabbedTablesPanel;
import COM.telvarel.ui.tabbed.TabbedTriggerPanel;
import COM.telvarel.ui.tabbed.TabbedTriggersPanel;
import COM.telvarel.ui.tabbed.TabbedViewPanel;
import COM.telvarel.ui.tabbed.TabbedViewsPanel;

import app.bririrex.DatabaseTree;
import app.bririrex.DomainTreeModel;
import app.bririrex.FilteredTreeModel;
import app.common.AppConstants;
import app.domain.AggregateAliasesGroup;
import app.domain.Alias;
import app.domain.ClassAliasesGroup;
import app.domain.ColumnHolder;
import app.domain.Database;
import app.domain.Domain;
import app.domain.DomainGui;
import app.domain.JarFile;
import app.domain.Publication;
import app.domain.PublishedAliases;
import app.domain.PublishedTable;
import app.domain.Schema;
import app.domain.SourceDatabase;
import app.domain.SystemDomain;
import app.domain.Table;
import app.domain.WorkUnitAliasesGroup;

import c8e.dialogs.CreatePublicationCopyDialog;
import c8e.dialogs.ErrorDialog;
import c8e.dialogs.ImportExportDialog;
import c8e.dialogs.LoginDialog;
import c8e.dialogs.MainWindow;
import c8e.dialogs.NewDatabaseDialog;
import c8e.dialogs.SaveChangesDialog;
import c8e.dialogs.UpgradeDatabaseDialog;
import c8e.dw.Messages;
import c8e.dw.NewPublisherDialog;
import c8e.dw.PasswordDialog;
import c8e.dw.OpenDatabaseDialog;
import c8e.ea.ah;
import c8e.ea.ak;
import c8e.ea.r;
import c8e.ea.v;
import c8e.eb.DomainConnection;
import c8e.eb.ImageAccess;
import c8e.menu.DomainPopupMenu;
import c8e.menu.MenuReceiver;
import c8e.ui.ApplicationUI;

import cloudscape.catalog.CloudscapeCatalog;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * The main panel of the program: on the left the tree of the open databases, on the right the
 * tabbed edit panel of the selected object. It opens, creates and closes the databases, carries
 * out the new and delete actions that the tabbed panels forward, and hands the domain GUI
 * delegates the tabbed panels, each created once.
 *
 * The same object is known as c8e.ea.VisualDatabasePanel and as c8e.ea.r, the subclasses that
 * are created; the icons are found next to c8e.ea.r.
 */
public abstract class TabbedPanels extends JPanel implements ReceiverPanel, TreeSelectionListener {

	/** Attribute that reopens a database as a replication source. */
	static final String CREATE_SOURCE_ATTRIBUTE = ";createSource=true";
	/** Attribute that gives the boot password of an encrypted database. */
	static final String BOOT_PASSWORD_ATTRIBUTE = ";bootPassword=";
	/** SQLState of a wrong or missing boot password. */
	static final String SQLSTATE_BOOT_PASSWORD = "XBM06";
	/** SQLState of a database that must be upgraded before it is used. */
	static final String SQLSTATE_UPGRADE = "XCL47";
	/** SQLState of a refused login. */
	static final String SQLSTATE_LOGIN = "08004";

	/** Every main panel that is open, for the static connection error handling. */
	static Vector openPanels = new Vector();

	/** Root of the tree: holds the open databases. */
	public SystemDomain selectedSystem = new SystemDomain();
	/**
	 * Built from applet, which is null when the panel runs in the main frame.
	 */
	public ImageAccess imageAccess;

	/**
	 * Never null after construction; the constructor supplies one when none is given.
	 */
	protected app.support.JdbcUrl connSource;
	protected Applet applet;

	DomainTreeModel treeModel;
	DatabaseTree tree;
	JScrollPane treeScrollPane = new JScrollPane();
	JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
	JPanel editArea = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	/** Each edit panel is a card of the edit area, added the first time it is shown. */
	CardLayout cardLayout = new CardLayout();
	/** The card shown when no object is selected. */
	JPanel emptyPanel = new JPanel();

	/** The domain selected in the tree and the panel that edits it. */
	Domain selectedDomain;
	EditPanel currentPanel;
	/** Set while the selection is changed by this class, so no second edit check runs. */
	boolean changingSelection = false;

	/**
	 * View settings of this window; applySettings copies them to each database opened later.
	 */
	boolean showSystemTables = false;
	boolean showSystemStoredStatements = false;
	boolean showLocalizedDataRepresentation = false;
	boolean showSchemas = false;
	boolean detailsOnly = false;

	/**
	 * Each panel is created by its getter on first use and then reused.
	 */
	SystemEditPanel systemEditPanel;
	TabbedAliasPanel tabbedAliasPanel;
	TabbedAliasesPanel tabbedAliasesPanel;
	TabbedCheckPanel tabbedCheckPanel;
	TabbedChecksPanel tabbedChecksPanel;
	TabbedDatabasePanel tabbedDatabasePanel;
	TabbedDomainsPanel tabbedDomainsPanel;
	TabbedIfmxPubPanel tabbedIfmxPubPanel;
	TabbedIndexPanel tabbedIndexPanel;
	TabbedIndexesPanel tabbedIndexesPanel;
	TabbedJarFilePanel tabbedJarFilePanel;
	TabbedJarFilesPanel tabbedJarFilesPanel;
	TabbedKeyPanel tabbedKeyPanel;
	TabbedKeysPanel tabbedKeysPanel;
	TabbedPubAliasPanel tabbedPubAliasPanel;
	TabbedPubAliasesPanel tabbedPubAliasesPanel;
	TabbedPubCheckPanel tabbedPubCheckPanel;
	TabbedPubChecksPanel tabbedPubChecksPanel;
	TabbedPubForeignKeyPanel tabbedPubForeignKeyPanel;
	TabbedPubIndexPanel tabbedPubIndexPanel;
	TabbedPubIndexesPanel tabbedPubIndexesPanel;
	TabbedPubJarFilePanel tabbedPubJarFilePanel;
	TabbedPubJarFilesPanel tabbedPubJarFilesPanel;
	TabbedPubKeyPanel tabbedPubKeyPanel;
	TabbedPubKeysPanel tabbedPubKeysPanel;
	TabbedPubStoredStatementPanel tabbedPubStoredStatementPanel;
	TabbedPubStoredStatementsPanel tabbedPubStoredStatementsPanel;
	TabbedPubTablePanel tabbedPubTablePanel;
	TabbedPubTablesPanel tabbedPubTablesPanel;
	TabbedPubTriggerPanel tabbedPubTriggerPanel;
	TabbedPubTriggersPanel tabbedPubTriggersPanel;
	TabbedPubViewPanel tabbedPubViewPanel;
	TabbedPubViewsPanel tabbedPubViewsPanel;
	TabbedPublicationPanel tabbedPublicationPanel;
	TabbedPubsPanel tabbedPubsPanel;
	TabbedSchemaPanel tabbedSchemaPanel;
	TabbedStoredStatementPanel tabbedStoredStatementPanel;
	TabbedStoredStatementsPanel tabbedStoredStatementsPanel;
	TabbedTablePanel tabbedTablePanel;
	TabbedTablesPanel tabbedTablesPanel;
	TabbedTriggerPanel tabbedTriggerPanel;
	TabbedTriggersPanel tabbedTriggersPanel;
	TabbedViewPanel tabbedViewPanel;
	TabbedViewsPanel tabbedViewsPanel;

	public void jbInit() throws Exception {
		setLayout(borderLayout1);
		// The System node starts with no databases.
		selectedSystem.setDomains(new Vector());
		editArea.setLayout(cardLayout);
		// The empty card is named "", the name showDomain shows when a domain has no panel.
		editArea.add(emptyPanel, "");
		treeModel = new DomainTreeModel(selectedSystem);
		// Domain changes reach the tree through this listener; setTreeModel moves it when the
		// model is swapped.
		selectedSystem.addDomainListener(treeModel);
		tree = new DatabaseTree(treeModel);
		tree.setRootVisible(true);
		tree.setShowsRootHandles(true);
		tree.addTreeSelectionListener(this);
		// Both press and release are passed on, because which of them is the popup trigger differs
		// between platforms.
		tree.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				tree_mouseEvent(e);
			}

			public void mouseReleased(MouseEvent e) {
				tree_mouseEvent(e);
			}
		});
		treeScrollPane.getViewport().add(tree);
		treeScrollPane.setMinimumSize(new Dimension(100, 100));
		splitPane.setLeftComponent(treeScrollPane);
		splitPane.setRightComponent(editArea);
		// The divider starts 200 pixels from the left; the tree never gets less than 100 by 100.
		splitPane.setDividerLocation(200);
		splitPane.setContinuousLayout(true);
		add(splitPane, BorderLayout.CENTER);
	}

	/** Shows the System node, whose panel holds the connection settings and preferences. */
	public void postInit() {
		select(selectedSystem);
	}

	/** The panel as the subclass that is created (the dialogs and some panels take that type). */
	r self() {
		// Throws ClassCastException when this object is not an r.
		return (r) this;
	}

	public Frame getFrame() {
		Window w = SwingUtilities.getWindowAncestor(this);
		// Walks up the owners to a Frame. A panel in no Frame gets a new, unshown Frame as the
		// owner of its dialogs.
		while (w != null && !(w instanceof Frame))
			w = w.getOwner();
		if (w == null)
			return new Frame();
		return (Frame) w;
	}

	// ------------------------------------------------------------------
	// The tree and the edit panel of the selected object

	public void valueChanged(TreeSelectionEvent e) {
		// Selection changes made by this class itself are ignored here.
		if (changingSelection)
			return;
		TreePath path = e.getNewLeadSelectionPath();
		if (path == null)
			return;
		Domain newDomain = (Domain) path.getLastPathComponent();
		// Clicking the object already shown does nothing.
		if (newDomain == selectedDomain)
			return;
		// Pending edits of the object left behind are finished first; if that fails the old
		// selection stays.
		if (!finishEdits()) {
			// select sets changingSelection, so restoring the old selection does not come back
			// here.
			select(selectedDomain);
			return;
		}
		showDomain(newDomain);
	}

	/**
	 * Shows the edit panel of a domain on the right. The panel is put in place before it gets the
	 * domain, so it finds this panel among its parents; showing its card tells it it is shown.
	 */
	void showDomain(Domain domain) {
		selectedDomain = domain;
		EditPanel panel = null;
		if (domain != null) {
			DomainGui gui = (DomainGui) domain.getGUIAdapter();
			if (gui != null)
				panel = gui.getPanel(this);
		}
		// The outgoing panel is told it is hidden only when a different panel replaces it.
		if (panel != currentPanel && currentPanel != null)
			currentPanel.becameInvisible();
		currentPanel = panel;
		// A panel is added as a card once, under its component name; the same name is the key for
		// cardLayout.show.
		if (panel != null && panel.getParent() != editArea)
			editArea.add(panel, panel.getName());
		if (panel != null) {
			((DomainGui) domain.getGUIAdapter()).notifyNewSelected(domain, this);
			// The panel has the domain by now; its card is shown and then it is told it became
			// visible.
			cardLayout.show(editArea, panel.getName());
			panel.becameVisible();
		} else {
			// No panel: the empty card is shown.
			cardLayout.show(editArea, "");
		}
		editArea.revalidate();
		editArea.repaint();
		updateMenuBar();
	}

	/** Selects a domain in the tree without asking about pending edits, and shows its panel. */
	void select(Domain domain) {
		if (domain == null)
			return;
		// try/finally makes sure an exception from the tree cannot leave selection events ignored.
		changingSelection = true;
		try {
			// The System node is selected by path, other domains through setSelectedItem.
			if (domain == selectedSystem)
				tree.setSelectionPath(new TreePath(selectedSystem.getPath()));
			else
				tree.setSelectedItem(domain);
		} finally {
			changingSelection = false;
		}
		// showDomain is called here because valueChanged ignored the event.
		if (domain != selectedDomain)
			showDomain(domain);
	}

	/** The right mouse button opens the menu of the node under the mouse. */
	void tree_mouseEvent(MouseEvent e) {
		if (!e.isPopupTrigger())
			return;
		TreePath path = tree.getPathForLocation(e.getX(), e.getY());
		if (path == null)
			return;
		// Selecting goes through valueChanged, which can refuse when saving fails. The menu opens
		// only if the node under the mouse became the shown one.
		tree.setSelectionPath(path);
		if (path.getLastPathComponent() != selectedDomain || currentPanel == null)
			return;
		Object menu = selectedDomain.getMenu();
		// Nodes without a DomainPopupMenu, and panels that cannot receive menu commands, get no
		// menu.
		if (!(menu instanceof DomainPopupMenu) || !(currentPanel instanceof MenuReceiver))
			return;
		DomainPopupMenu popup = (DomainPopupMenu) menu;
		// Menu commands go to the shown panel.
		popup.setMenuReceiver((MenuReceiver) currentPanel);
		JPopupMenu jpm = popup.getPopupMenu();
		// A menu with no popup component shows nothing.
		if (jpm != null)
			jpm.show(tree, e.getX(), e.getY());
	}

	public Domain getSelectedDomain() {
		return selectedDomain;
	}

	/** Selects the domain in the tree, which shows its edit panel. */
	public void editItem(Domain domain) {
		// Pending edits are settled first; a failed save keeps the current selection.
		if (domain == null || !finishEdits())
			return;
		select(domain);
	}

	/** Goes back to the System node. */
	public void home() {
		editItem(selectedSystem);
	}

	public void repaintTree() {
		tree.repaint();
	}

	/** Redraws the node of the selected object, whose name or state may have changed. */
	public void updateTreeView() {
		// A node with no parent is not in the model, so only the repaint is done.
		if (selectedDomain != null && selectedDomain.getParent() != null)
			treeModel.nodeChanged(selectedDomain);
		tree.repaint();
	}

	/** Rereads the children of a domain in the tree; its panel is refreshed when it is shown. */
	public void refreshDomain(Domain domain) {
		if (domain == null)
			return;
		// The model rereads the whole subtree of the domain.
		treeModel.nodeStructureChanged(domain);
		if (domain == selectedDomain) {
			DomainGui gui = (DomainGui) domain.getGUIAdapter();
			if (gui != null && currentPanel != null)
				gui.notifyNewSelected(domain, this);
		}
		tree.repaint();
	}

	/**
	 * Takes a domain out of the tree (a deleted object, or a new one that was never saved). When it
	 * is the selected one, its tree group is selected instead.
	 */
	public void _deleteDomainFromUI(Domain domain) {
		if (domain == null)
			return;
		Domain parent = (Domain) domain.getParent();
		// Group and parent are read while the domain is still attached.
		Domain group = domain.getTreeGroup();
		// Also true when the shown object lies inside the removed one.
		boolean wasSelected = (domain == selectedDomain) || isAncestor(domain, selectedDomain);
		// Edits of the removed object are dropped so nothing asks to save them.
		if (currentPanel != null && wasSelected)
			currentPanel.setEdits(false);
		// A new object that never got a parent is only detached.
		if (parent != null)
			domain.removeFromParent();
		domain.detachFromGUI();
		if (wasSelected) {
			// The tree group is preferred. When the domain is its own group or has none, the
			// parent is used, and the System node last.
			Domain next = (group != null && group != domain) ? group : parent;
			// Cleared so select shows the new panel even when next is the old selection.
			selectedDomain = null;
			select(next != null ? next : selectedSystem);
		}
		tree.repaint();
	}

	static boolean isAncestor(Domain ancestor, Domain domain) {
		// A domain counts as its own ancestor.
		for (Domain d = domain; d != null; d = (Domain) d.getParent())
			if (d == ancestor)
				return true;
		return false;
	}

	/** The System node holds only the databases; selecting it shows the system panel. */
	public boolean isSystemSelected() {
		// Nothing selected counts as the System node.
		return (selectedDomain == null) || (selectedDomain instanceof SystemDomain);
	}

	public Database getSelectedDatabase() {
		return (selectedDomain == null) ? null : selectedDomain.getDatabase();
	}

	/** The schema the selected object is in, or null when it is not inside a schema node. */
	public Schema getSelectedSchema() {
		// The nearest Schema above the selection. Null when there is none, e.g. with the System
		// node selected.
		for (Domain d = selectedDomain; d != null; d = (Domain) d.getParent())
			if (d instanceof Schema)
				return (Schema) d;
		return null;
	}

	public DomainConnection getDomainConnection() {
		Database db = getSelectedDatabase();
		return (db == null) ? null : db.getDomainConnection();
	}

	/** The objects selected in the list of the shown panel. */
	Vector getSelectedDomains() {
		if (currentPanel == null)
			return new Vector();
		Vector v = currentPanel.getSelectedDomains();
		// Never null, so callers can loop over the result directly.
		return (v == null) ? new Vector() : v;
	}

	/**
	 * Asks what to do with pending edits of the shown panel: saved without asking when the
	 * preferences say so, else as the user answers. Returns false when saving failed.
	 */
	public boolean finishEdits() {
		if (currentPanel == null || !currentPanel.hasEdits())
			return true;
		// With auto-save on, no dialog is shown.
		boolean save = ah.getAutoSave();
		if (!save) {
			SaveChangesDialog dialog = new SaveChangesDialog(getFrame(), true);
			dialog.show();
			save = dialog.saveEdits();
		}
		// Whether saving succeeds decides whether the selection may change.
		if (save)
			return currentPanel.ok();
		// cancel may change the tree selection; changingSelection keeps that from starting a
		// second edit check.
		changingSelection = true;
		try {
			currentPanel.cancel();
		} finally {
			changingSelection = false;
		}
		// Cleared after cancel, so the panel no longer reports edits.
		currentPanel.setEdits(false);
		return true;
	}

	public void waitCursor() {
		Cursor c = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
		setCursor(c);
		Window w = SwingUtilities.getWindowAncestor(this);
		// Set on the window too, so the cursor shows over all of it, not only over this panel.
		if (w != null)
			w.setCursor(c);
	}

	public void defaultCursor() {
		Cursor c = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
		setCursor(c);
		Window w = SwingUtilities.getWindowAncestor(this);
		if (w != null)
			w.setCursor(c);
	}

	// ------------------------------------------------------------------
	// View settings

	/** Shows only the details: tables have no children in the tree. */
	public void viewDetails() {
		detailsOnly = true;
		// setTreeModel takes a DomainTreeModel, so FilteredTreeModel must be one.
		setTreeModel(new FilteredTreeModel(selectedSystem));
	}

	public void viewAll() {
		detailsOnly = false;
		setTreeModel(new DomainTreeModel(selectedSystem));
	}

	void setTreeModel(DomainTreeModel model) {
		// The selection is remembered before the swap and restored after it.
		Domain keep = selectedDomain;
		// The old model stops listening before the new one starts, so only one model gets domain
		// events.
		selectedSystem.removeDomainListener(treeModel);
		treeModel = model;
		selectedSystem.addDomainListener(treeModel);
		changingSelection = true;
		try {
			tree.setModel(treeModel);
		} finally {
			changingSelection = false;
		}
		// Restored only when the node is still attached or is the System node. Note that && binds
		// before ||.
		if (keep != null && keep.getParent() != null || keep == selectedSystem) {
			// Cleared so select shows the panel again.
			selectedDomain = null;
			select(keep);
		}
	}

	public void setShowSystemTables(boolean show) {
		showSystemTables = show;
		Enumeration e = getDatabases().elements();
		while (e.hasMoreElements()) {
			Database db = (Database) e.nextElement();
			db.setShowSystemTables(show);
			// With schemas shown the whole database is rebuilt, since tables sit under schema
			// nodes; otherwise only the tables group is rebuilt.
			db.fireDomainStructureChanged(db.isShowingSchemas() ? db : db.getTablesGroup());
		}
		refreshSelected();
	}

	public void setShowSystemStoredStatements(boolean show) {
		showSystemStoredStatements = show;
		Enumeration e = getDatabases().elements();
		while (e.hasMoreElements()) {
			Database db = (Database) e.nextElement();
			db.setShowSystemStoredStatements(show);
			db.fireDomainStructureChanged(db.isShowingSchemas() ? db : db.getStoredStatementsGroup());
		}
		refreshSelected();
	}

	public void setShowLocalizedDataRepresentation(boolean show) {
		showLocalizedDataRepresentation = show;
		Enumeration e = getDatabases().elements();
		while (e.hasMoreElements())
			((Database) e.nextElement()).setShowLocalizedDataRepresentation(show);
		// Also switches localization for the whole application, not only for each database.
		ApplicationUI.enableLocalization(show);
		refreshSelected();
	}

	public void setShowSchemas(boolean show) {
		showSchemas = show;
		Enumeration e = getDatabases().elements();
		while (e.hasMoreElements()) {
			Database db = (Database) e.nextElement();
			db.setShowSchemas(show);
			db.fireDomainStructureChanged(db);
		}
		// The selected object may no longer be in the tree the same way: its database is shown.
		if (selectedDomain != null && !(selectedDomain instanceof SystemDomain)) {
			Database db = selectedDomain.getDatabase();
			// Cleared so select shows the database's panel even when the database itself was
			// selected.
			selectedDomain = null;
			select(db != null ? (Domain) db : selectedSystem);
		}
	}

	/** Shows the selected object again, its lists read with the new settings. */
	void refreshSelected() {
		if (selectedDomain != null && currentPanel != null) {
			Domain d = selectedDomain;
			selectedDomain = null;
			// The same panel is given the domain again and reads its lists with the new settings.
			showDomain(d);
		}
	}

	/** Applies the view settings of this window to a database that is opened in it. */
	void applySettings(Database db) {
		db.setShowSystemTables(showSystemTables);
		db.setShowSystemStoredStatements(showSystemStoredStatements);
		db.setShowSchemas(showSchemas);
		// For a newly opened database, localized display is only turned on here, never off.
		if (showLocalizedDataRepresentation)
			db.setShowLocalizedDataRepresentation(true);
	}

	// ------------------------------------------------------------------
	// Open databases

	/** The open databases, in tree order. */
	public Vector getDatabases() {
		Vector dbs = selectedSystem.getDomains();
		// A clone, so callers may add or remove databases while iterating it.
		return (dbs == null) ? new Vector() : (Vector) dbs.clone();
	}

	public String[] getDatabaseNames() {
		Vector dbs = getDatabases();
		String[] names = new String[dbs.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = ((Database) dbs.elementAt(i)).getName();
		return names;
	}

	/** Opens the databases given by name, or adds the given Database objects. */
	public void setDatabases(Vector dbs) {
		if (dbs == null)
			return;
		Enumeration e = dbs.elements();
		while (e.hasMoreElements()) {
			Object o = e.nextElement();
			// Entries that are not Database objects are opened by their toString with no
			// attributes; null entries are skipped.
			if (o instanceof Database)
				addDatabase((Database) o);
			else if (o != null)
				openDatabase(o.toString(), "");
		}
	}

	public boolean alreadyOpen(String name) {
		return findOpenDatabase(name) != null;
	}

	Database findOpenDatabase(String name) {
		Enumeration e = getDatabases().elements();
		while (e.hasMoreElements()) {
			Database db = (Database) e.nextElement();
			// Names are compared ignoring case; a database with no name never matches.
			if (db.getName() != null && db.getName().equalsIgnoreCase(name))
				return db;
		}
		return null;
	}

	/** The open database that is the same as the given one (same name), or null. */
	public Database findOpenInstance(Database database) {
		Enumeration e = getDatabases().elements();
		while (e.hasMoreElements()) {
			Database db = (Database) e.nextElement();
			// The given object itself is skipped, so only another open instance is found.
			if (db == database)
				continue;
			if (db.getName() != null && db.getName().equalsIgnoreCase(database.getName()))
				return db;
		}
		return null;
	}

	/**
	 * Puts a connected database in the tree and selects it. It is remembered in the list of last
	 * opened names (a publisher as name|source url|source driver).
	 */
	public void addDatabase(Database database) {
		// Settings are applied before the database enters the tree.
		applySettings(database);
		selectedSystem.addDatabase(database);
		tree.expandPath(new TreePath(selectedSystem.getPath()));
		if (database instanceof SourceDatabase) {
			SourceDatabase src = (SourceDatabase) database;
			ah.saveOpenName(database.getName() + "|" + src.getSourceUrl() + "|" + src.getSourceDrv());
		} else {
			ah.saveOpenName(database.getName());
		}
		// editItem may ask about pending edits of the shown panel before the new database is
		// selected.
		editItem(database);
		updateMenuBar();
	}

	/**
	 * Opens a database by name (a path or a name under the system directory); attributes are
	 * added to its connection URL. A database that is open already is selected.
	 */
	public void openDatabase(String name, String attributes) {
		// An empty name does nothing; a name that is open already is only selected.
		if (name == null || name.length() == 0 || showIfOpen(name))
			return;
		if (attributes == null)
			attributes = "";
		// The connection URL carries the attributes, but after connecting the tree shows the plain
		// name.
		Exception e = connectAndAdd(new Database(name + attributes, connSource, selectedSystem), name);
		if (e != null)
			handleOpenError(e, name, attributes);
	}

	/** An open database of that name is selected instead of being opened again. */
	boolean showIfOpen(String name) {
		Database open = findOpenDatabase(name);
		if (open != null)
			editItem(open);
		return open != null;
	}

	/** Connects the database and adds it to the tree; the connection's failure is returned. */
	Exception connectAndAdd(Database database, String name) {
		waitCursor();
		try {
			database.connect();
			// The name is set only after a successful connect.
			database.setName(name);
		} catch (Exception e) {
			// The cursor is reset on both paths before anything else is shown.
			defaultCursor();
			return e;
		}
		defaultCursor();
		addDatabase(database);
		return null;
	}

	/**
	 * A database that wants a boot password or a login gets it from the user and is opened again
	 * with it; one that must be upgraded is offered the upgrade. Other errors are shown.
	 */
	void handleOpenError(Exception e, String name, String attributes) {
		// Asked only while the attributes hold no boot password, so a wrong one is reported as an
		// error instead of being asked for again and again.
		if (hasSQLState(e, SQLSTATE_BOOT_PASSWORD) && attributes.indexOf(BOOT_PASSWORD_ATTRIBUTE) == -1) {
			PasswordDialog dialog = new PasswordDialog(getFrame(),
					ApplicationUI.getTextMessage("CV_BootPass"), true);
			c8e.eb.b.centerOnScreen(dialog);
			dialog.show();
			// Retried with the password appended, e.g. "" becomes ";bootPassword=" followed by the
			// password.
			if (dialog.getModalResult() == PasswordDialog.OK && dialog.getPassword() != null)
				openDatabase(name, attributes + BOOT_PASSWORD_ATTRIBUTE + dialog.getPassword());
			return;
		}
		if (hasSQLState(e, SQLSTATE_LOGIN)) {
			c8e.dw.LoginDialog dialog = new c8e.dw.LoginDialog(getFrame(),
					ApplicationUI.getTextMessage("CV_LogIn"), true);
			c8e.eb.b.centerOnScreen(dialog);
			dialog.show();
			// A null user name ends the attempt. Otherwise the login is stored and the same name
			// is opened again.
			if (dialog.getUsername() != null) {
				ah.saveUserNamePassword(dialog.getUsername(), dialog.getPassword());
				openDatabase(name, attributes);
			}
			return;
		}
		if (hasSQLState(e, SQLSTATE_UPGRADE)) {
			UpgradeDatabaseDialog dialog = new UpgradeDatabaseDialog(getFrame(), this, name);
			c8e.eb.b.centerOnScreen(dialog);
			dialog.show();
			return;
		}
		new ErrorDialog(getFrame(), e);
	}

	/** True when the exception or one in its chain has the SQLState. */
	static boolean hasSQLState(Throwable t, String state) {
		// Walks the cause chain and, for each SQLException, its getNextException chain.
		while (t != null) {
			if (t instanceof SQLException) {
				SQLException se = (SQLException) t;
				// States are matched by prefix.
				for (SQLException n = se; n != null; n = n.getNextException())
					if (n.getSQLState() != null && n.getSQLState().startsWith(state))
						return true;
			}
			t = t.getCause();
		}
		return false;
	}

	/**
	 * Connects to a publisher: a database that takes its data from a source database reached by
	 * its own JDBC URL and driver.
	 */
	public void openPublisher(String name, String attributes, String sourceUrl, String sourceDriver) {
		if (name == null || name.length() == 0 || showIfOpen(name))
			return;
		// The publisher settings are stored before connecting, so they are kept even if the
		// connection fails.
		ah.savePublisherDB(name);
		ah.saveSourceUrl(sourceUrl);
		ah.saveSourceDriver(sourceDriver);
		SourceDatabase database = new SourceDatabase(name + (attributes == null ? "" : attributes),
				connSource, selectedSystem);
		database.setSourceUrl(sourceUrl);
		database.setSourceDrv(sourceDriver);
		// No login is asked for here: as with empty fields in New publisher (else "user=null").
		database.setSourceUsername("");
		database.setSourcePassword("");
		Exception e = connectAndAdd(database, name);
		if (e != null)
			new ErrorDialog(getFrame(), e);
	}

	/** File > Open: a database directory is picked and opened. */
	public void openFromDirectory() {
		OpenDatabaseDialog dialog = new OpenDatabaseDialog(getFrame(), self());
		dialog.openDatabaseFromDirectory();
	}

	/** File > Open by name: the name or URL is typed in. */
	public void openFromURL() {
		OpenDatabaseDialog dialog = new OpenDatabaseDialog(getFrame(), self());
		dialog.show();
	}

	/** File > New > Database. The dialog creates the database and hands it to addDatabase. */
	public void newDatabase() {
		if (!finishEdits())
			return;
		new NewDatabaseDialog(getFrame(), true, this, connSource);
	}

	/** New publisher: the dialog creates it and hands it to addDatabase. */
	public void newCSEApp() {
		if (!finishEdits())
			return;
		new NewPublisherDialog(getFrame(), true, this, connSource);
	}

	/** Connect to a publisher: the dialog calls openPublisher. */
	public void connectToCSE() {
		if (!finishEdits())
			return;
		MainWindow dialog = new MainWindow(getFrame(), self());
		dialog.show();
	}

	/** Closes the connection of the selected database and takes it out of the tree. */
	public void closeDatabase() {
		if (!finishEdits())
			return;
		Database db = getSelectedDatabase();
		// Nothing is closed when the selection is in no database.
		if (db == null)
			return;
		removeDatabase(db);
		// A failure to close is only printed; the database is already out of the tree.
		try {
			if (db.getDomainConnection() != null)
				db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void removeDatabase(Database db) {
		// When the shown object belongs to this database, its edits are dropped and the System
		// node is shown.
		if (isAncestor(db, selectedDomain)) {
			if (currentPanel != null)
				currentPanel.setEdits(false);
			selectedDomain = null;
			select(selectedSystem);
		}
		selectedSystem.removeDatabase(db);
		db.detachFromGUI();
		updateMenuBar();
	}

	/** Shuts the selected database down in the engine and takes it out of the tree. */
	public void shutdownDB() {
		if (!finishEdits())
			return;
		Database db = getSelectedDatabase();
		if (db == null)
			return;
		removeDatabase(db);
		DomainConnection conn = db.getDomainConnection();
		if (conn != null) {
			// The data thread is stopped before the shutdown and the close.
			conn.stopDataThread();
			conn.shutDownSelectedDB();
			conn.close();
		}
	}

	/** Closes every database and shuts the engine down; the frame then exits. */
	public void shutdownOnExit() {
		Enumeration e = getDatabases().elements();
		while (e.hasMoreElements()) {
			Database db = (Database) e.nextElement();
			// A failure with one database is printed and the loop goes on with the next.
			try {
				DomainConnection conn = db.getDomainConnection();
				if (conn != null) {
					conn.stopDataThread();
					conn.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		openPanels.removeElement(this);
		// Runs after every connection has been closed.
		CloudscapeCatalog.shutdown();
	}

	/**
	 * Called when the connection of a database was found closed: nothing more can be done with
	 * it, so the error is shown and the program ends (as far as SysVisual.systemExit allows).
	 */
	public static void exitOnConnectionError(Database database) {
		Frame frame = null;
		// The frame of the first open panel owns the message; with no open panel a new Frame is
		// used.
		if (openPanels.size() > 0)
			frame = ((TabbedPanels) openPanels.elementAt(0)).getFrame();
		if (frame == null)
			frame = new Frame();
		Messages.showMessage(frame, (database == null) ? "" : database.getName(),
				AppConstants.STR_ERR, Messages.ERROR_MESSAGE);
		// Exit status 1.
		ak.exit(1);
	}

	/** Waits until the statements that are being prepared in the background are ready. */
	public void waitForPreparesToFinish() {
		Enumeration e = getDatabases().elements();
		while (e.hasMoreElements()) {
			DomainConnection conn = ((Database) e.nextElement()).getDomainConnection();
			if (conn != null)
				conn.waitForPreparesToFinish();
		}
	}

	/** Stops the data fetch that is running for a query. */
	public void stopCurrentlyExecutingQuery() {
		Enumeration e = getDatabases().elements();
		while (e.hasMoreElements()) {
			DomainConnection conn = ((Database) e.nextElement()).getDomainConnection();
			if (conn != null)
				conn.stopDataThread();
		}
	}

	/** Rebuilds the File menu of the frame (recent names, Close). */
	public void updateMenuBar() {
		Component top = getTopLevelAncestor();
		// Only a top-level window of type v has a File menu to rebuild.
		if (top instanceof v)
			((v) top).updateFileMenu();
	}

	/** Rereads every open database. */
	public void refreshAllDatabases() {
		Enumeration e = getDatabases().elements();
		// false: each database is reread without changing which one is selected.
		while (e.hasMoreElements())
			refreshDatabase((Database) e.nextElement(), false);
	}

	/**
	 * Rereads the objects of a database from its catalog (after SQL run by the user changed it);
	 * with select, the database is selected afterwards.
	 */
	public void refreshDatabase(Database database, boolean select) {
		if (database == null)
			return;
		waitCursor();
		try {
			database.update();
			database.fireDomainStructureChanged(database);
		} finally {
			// The cursor is reset even when the update throws; the exception then passes on.
			defaultCursor();
		}
		if (select)
			editItem(database);
		else if (isAncestor(database, selectedDomain) && !inTree(selectedDomain)) {
			// The selected object went away with the update: its database is shown instead.
			selectedDomain = null;
			select(database);
		} else
			refreshSelected();
	}

	/** True when every node from the domain up to the System node is listed by its parent. */
	boolean inTree(Domain domain) {
		// Stops at the System node. A null parent, or an index below 0, means the node has left
		// its parent's list.
		for (Domain d = domain; d != null && d != selectedSystem; d = (Domain) d.getParent())
			if (d.getParent() == null || Domain.getDomainIndex(d) < 0)
				return false;
		return true;
	}

	/**
	 * Refreshes a target database from its source: the user gives the login and properties, and
	 * the REFRESH statement they make is run.
	 */
	public void refreshDatabase() {
		if (!finishEdits())
			return;
		Database db = getSelectedDatabase();
		if (db == null)
			return;
		LoginDialog dialog = new LoginDialog(getFrame(), ApplicationUI.getTextMessage("CV_RefrTarg_116"), true);
		c8e.eb.b.centerOnScreen(dialog);
		dialog.show();
		// Any result but 1 ends without running a statement.
		if (dialog.getModalResult() != 1)
			return;
		waitCursor();
		try {
			// Runs the statement the dialog built; its result is not used.
			db.getDomainConnection().getContainer(dialog.getSQL());
		} catch (Exception e) {
			defaultCursor();
			new ErrorDialog(getFrame(), e);
			return;
		}
		defaultCursor();
		refreshDatabase(db, true);
	}

	/** Database > Update: rereads the selected database. */
	public void updateDatabase() {
		if (!finishEdits())
			return;
		refreshDatabase(getSelectedDatabase(), true);
	}

	/** Makes the selected database a replication source: it is reopened as one. */
	public void convertToSource() {
		if (!finishEdits())
			return;
		Database db = getSelectedDatabase();
		// A database that is a source already is left as it is.
		if (db == null || db instanceof SourceDatabase)
			return;
		// The name is kept before removal, for reopening.
		String name = db.getName();
		removeDatabase(db);
		DomainConnection conn = db.getDomainConnection();
		if (conn != null) {
			conn.stopDataThread();
			conn.shutDownSelectedDB();
			conn.close();
		}
		// Reopened under the same name, with ";createSource=true" added.
		openDatabase(name, CREATE_SOURCE_ATTRIBUTE);
	}

	// ------------------------------------------------------------------
	// New and delete actions

	/** Shows a new (not yet saved) object; its panel starts in edit mode. */
	void showNew(Domain domain) {
		if (domain == null)
			return;
		select(domain);
	}

	/**
	 * Deletes an object: a saved one is dropped from the database first. It then leaves the tree.
	 * Returns false when the drop failed.
	 */
	boolean deleteDomain(Domain domain) {
		if (domain == null)
			return false;
		// Saved or changed objects exist in the database and must be dropped there; new ones only
		// leave the tree.
		if (domain.isSaved() || domain.isChanged()) {
			// Restored if the drop fails, so the object stays as it was.
			int oldStatus = domain.getStatus();
			// Marked deleted before saveDomain is called with it.
			domain.setStatusDeleted();
			try {
				DomainConnection conn = domain.getDatabase().getDomainConnection();
				// Jar files have their own removal call.
				if (domain instanceof JarFile)
					conn.deleteJarFile((JarFile) domain);
				else
					conn.saveDomain(domain);
			} catch (Exception e) {
				domain.setStatus(oldStatus);
				new ErrorDialog(getFrame(), e);
				return false;
			}
		} else {
			domain.setStatusDeleted();
		}
		_deleteDomainFromUI(domain);
		return true;
	}

	/** Deletes the selected object; pending edits of it are dropped. */
	void deleteSelected() {
		if (currentPanel != null)
			currentPanel.setEdits(false);
		deleteDomain(selectedDomain);
	}

	/** Deletes the objects selected in the list of the shown panel. */
	void deleteSelectedList() {
		Vector v = getSelectedDomains();
		// The first failed drop stops the loop; objects before it stay deleted.
		for (int i = 0; i < v.size(); i++)
			if (!deleteDomain((Domain) v.elementAt(i)))
				break;
		// The list panel is shown again either way, so its rows match what is left.
		refreshSelected();
	}

	Table getSelectedTable() {
		return (selectedDomain == null) ? null : selectedDomain.getTable();
	}

	public void newSchema() {
		Database db = getSelectedDatabase();
		if (db == null || !finishEdits())
			return;
		showNew(db.createNewSchema());
	}

	public void deleteSchema() {
		deleteSelected();
	}

	public void newTable() {
		Database db = getSelectedDatabase();
		if (db == null || !finishEdits())
			return;
		// A null schema is passed when the selection is under no schema.
		showNew(db.createNewTable(getSelectedSchema()));
	}

	public void deleteTable() {
		deleteSelected();
	}

	public void deleteTables() {
		deleteSelectedList();
	}

	public void compressTable() {
		Table t = getSelectedTable();
		if (t == null || !finishEdits())
			return;
		waitCursor();
		try {
			// The cursor is reset even if compressing throws.
			t.getDatabase().getDomainConnection().compressTable(t, true);
		} finally {
			defaultCursor();
		}
	}

	public void compressTables() {
		Vector v = getSelectedDomains();
		waitCursor();
		try {
			for (int i = 0; i < v.size(); i++) {
				Table t = (Table) v.elementAt(i);
				t.getDatabase().getDomainConnection().compressTable(t, false);
			}
		} finally {
			defaultCursor();
		}
	}

	public void newView() {
		Database db = getSelectedDatabase();
		if (db == null || !finishEdits())
			return;
		showNew(db.createNewView(getSelectedSchema()));
	}

	public void deleteView() {
		deleteSelected();
	}

	public void deleteViews() {
		deleteSelectedList();
	}

	/** Exports the rows of the selected view to a file. */
	public void exportView() {
		exportColumnHolder();
	}

	/** Imports rows from a file into the selected table. */
	public void importColumnHolder() {
		importExport(true);
	}

	/** Exports the rows of the selected table or view to a file. */
	public void exportColumnHolder() {
		importExport(false);
	}

	void importExport(boolean importMode) {
		if (selectedDomain == null || !finishEdits())
			return;
		// Import and export need a column holder; other selections do nothing.
		ColumnHolder holder = selectedDomain.getColumnHolder();
		if (holder == null)
			return;
		DomainConnection conn = holder.getDatabase().getDomainConnection();
		new ImportExportDialog(getFrame(), importMode, holder, conn.getConnection());
		// Only an import changes table data, so only then are the data panels of a shown table
		// panel refreshed.
		if (importMode && currentPanel instanceof TabbedTablePanel)
			((TabbedTablePanel) currentPanel).refreshDataPanels();
	}

	public void newIndex() {
		Table t = getSelectedTable();
		if (t == null || !finishEdits())
			return;
		showNew(t.createNewIndex(getSelectedSchema()));
	}

	public void deleteIndex() {
		deleteSelected();
	}

	public void deleteIndexes() {
		deleteSelectedList();
	}

	public void newKey() {
		Table t = getSelectedTable();
		if (t == null || !finishEdits())
			return;
		showNew(t.createNewKey(getSelectedSchema()));
	}

	/** A new key, made the primary key of its table. */
	public void newPrimaryKey() {
		Table t = getSelectedTable();
		if (t == null || !finishEdits())
			return;
		showNew(t.createNewKey(getSelectedSchema()));
		// Runs after showNew, so the key panel already holds the new key.
		getTabbedKeyPanel().newPrimaryKey();
	}

	public void deleteKey() {
		deleteSelected();
	}

	public void deleteKeys() {
		deleteSelectedList();
	}

	public void newCheck() {
		Table t = getSelectedTable();
		if (t == null || !finishEdits())
			return;
		showNew(t.createNewCheck(getSelectedSchema()));
	}

	public void deleteCheck() {
		deleteSelected();
	}

	public void deleteChecks() {
		deleteSelectedList();
	}

	public void newTrigger() {
		Database db = getSelectedDatabase();
		if (db == null || !finishEdits())
			return;
		showNew(db.createNewTrigger(getSelectedSchema()));
	}

	public void deleteTrigger() {
		deleteSelected();
	}

	public void deleteTriggers() {
		deleteSelectedList();
	}

	public void newJarFile() {
		Database db = getSelectedDatabase();
		if (db == null || !finishEdits())
			return;
		showNew(db.createNewJarFile(getSelectedSchema()));
	}

	public void deleteJarFile() {
		deleteSelected();
	}

	public void deleteJarFiles() {
		deleteSelectedList();
	}

	public void newStoredStatement() {
		Database db = getSelectedDatabase();
		if (db == null || !finishEdits())
			return;
		showNew(db.createNewStoredStatement(getSelectedSchema()));
	}

	public void deleteStoredStatement() {
		deleteSelected();
	}

	public void deleteStoredStatements() {
		deleteSelectedList();
	}

	/** A new alias of the kind of the alias group that is selected (a method alias elsewhere). */
	public void newAlias() {
		int type = Alias.TYPE_METHOD;
		// Walks up from the selection; the first alias or alias group found sets the type.
		for (Domain d = selectedDomain; d != null; d = (Domain) d.getParent()) {
			if (d instanceof Alias) {
				type = ((Alias) d).getAliasType();
				break;
			} else if (d instanceof ClassAliasesGroup) {
				type = Alias.TYPE_CLASS;
				break;
			} else if (d instanceof PublishedAliases) {
				type = Alias.TYPE_METHOD;
				break;
			} else if (d instanceof WorkUnitAliasesGroup) {
				type = Alias.TYPE_WORK;
				break;
			} else if (d instanceof AggregateAliasesGroup) {
				type = Alias.TYPE_AGGREGATE;
				break;
			}
		}
		newAlias(type);
	}

	void newAlias(int type) {
		Database db = getSelectedDatabase();
		if (db == null || !finishEdits())
			return;
		showNew(db.createNewAlias(type, getSelectedSchema()));
	}

	public void newClassAlias() {
		newAlias(Alias.TYPE_CLASS);
	}

	public void newMethodAlias() {
		newAlias(Alias.TYPE_METHOD);
	}

	public void newAggregate() {
		newAlias(Alias.TYPE_AGGREGATE);
	}

	public void newWorkUnit() {
		newAlias(Alias.TYPE_WORK);
	}

	public void deleteAlias() {
		deleteSelected();
	}

	public void deleteAliases() {
		deleteSelectedList();
	}

	// ------------------------------------------------------------------
	// Publications

	public void newPublication() {
		Database db = getSelectedDatabase();
		if (db == null || !finishEdits())
			return;
		showNew(db.createNewPublication(getSelectedSchema()));
	}

	public void deletePublication() {
		deleteSelected();
	}

	public void deletePubs() {
		deleteSelectedList();
	}

	/** Writes a copy of the selected publication to a file. */
	public void createCopyFile() {
		if (selectedDomain == null || !finishEdits())
			return;
		Publication pub = selectedDomain.getPublication();
		if (pub != null)
			new CreatePublicationCopyDialog(getFrame(), pub);
	}

	Publication getSelectedPublication() {
		return (selectedDomain == null) ? null : selectedDomain.getPublication();
	}

	/**
	 * Shows an item just added to the selected publication; the publication is saved from its own
	 * panel. Nothing is left to add when the item is null.
	 */
	void showNewPubItem(Domain item) {
		if (item != null)
			showNew(item);
	}

	public void newPubTable() {
		Publication pub = getSelectedPublication();
		if (pub == null || !finishEdits())
			return;
		showNewPubItem(pub.createNewPubTable());
	}

	public void newPubView() {
		Publication pub = getSelectedPublication();
		if (pub == null || !finishEdits())
			return;
		showNewPubItem(pub.createNewPubView());
	}

	public void newPubStoredStatement() {
		Publication pub = getSelectedPublication();
		if (pub == null || !finishEdits())
			return;
		showNewPubItem(pub.createNewPubStoredStatement());
	}

	public void newPubTrigger() {
		Publication pub = getSelectedPublication();
		if (pub == null || !finishEdits())
			return;
		showNewPubItem(pub.createNewPubTrigger());
	}

	public void newPubJarFile() {
		Publication pub = getSelectedPublication();
		if (pub == null || !finishEdits())
			return;
		showNewPubItem(pub.createNewPubJarFile());
	}

	public void newPubAlias() {
		Publication pub = getSelectedPublication();
		if (pub == null || !finishEdits())
			return;
		showNewPubItem(pub.createNewPubAlias());
	}

	public void newPubClassAlias() {
		Publication pub = getSelectedPublication();
		if (pub == null || !finishEdits())
			return;
		showNewPubItem(pub.createNewPubClassAlias());
	}

	public void newPubMethodAlias() {
		Publication pub = getSelectedPublication();
		if (pub == null || !finishEdits())
			return;
		showNewPubItem(pub.createNewPubMethodAlias());
	}

	public void newPubAggregate() {
		Publication pub = getSelectedPublication();
		if (pub == null || !finishEdits())
			return;
		showNewPubItem(pub.createNewPubAggregate());
	}

	public void newPubWorkUnit() {
		Publication pub = getSelectedPublication();
		if (pub == null || !finishEdits())
			return;
		showNewPubItem(pub.createNewPubWorkUnit());
	}

	public void newPubIndex() {
		PublishedTable pt = (selectedDomain == null) ? null : selectedDomain.getPubTable();
		if (pt == null || !finishEdits())
			return;
		// The panel's OK adds the index to its published table once it is saved.
		showNewPubItem(pt.createNewPubIndex());
	}

	public void newPubForeignKey() {
		PublishedTable pt = (selectedDomain == null) ? null : selectedDomain.getPubTable();
		if (pt == null || !finishEdits())
			return;
		showNewPubItem(pt.createNewPubForeignKey());
	}

	/**
	 * Takes published items out of their publication: a saved item is dropped from it with its
	 * own ALTER PUBLICATION statement, as the other objects are deleted.
	 */
	void deletePubItems(Vector items) {
		// Stops at the first failed drop, as deleteSelectedList does.
		for (int i = 0; i < items.size(); i++)
			if (!deleteDomain((Domain) items.elementAt(i)))
				break;
		refreshSelected();
	}


	void deleteSelectedPubItem() {
		if (selectedDomain == null)
			return;
		// Edits of the item are dropped before it is deleted.
		if (currentPanel != null)
			currentPanel.setEdits(false);
		Vector v = new Vector();
		v.addElement(selectedDomain);
		deletePubItems(v);
	}

	void deleteSelectedPubItems() {
		deletePubItems(getSelectedDomains());
	}

	public void deletePubTable() {
		deleteSelectedPubItem();
	}

	public void deletePubTables() {
		deleteSelectedPubItems();
	}

	public void deletePubView() {
		deleteSelectedPubItem();
	}

	public void deletePubViews() {
		deleteSelectedPubItems();
	}

	public void deletePubStoredStatement() {
		deleteSelectedPubItem();
	}

	public void deletePubStoredStatements() {
		deleteSelectedPubItems();
	}

	public void deletePubTrigger() {
		deleteSelectedPubItem();
	}

	public void deletePubTriggers() {
		deleteSelectedPubItems();
	}

	public void deletePubJarFile() {
		deleteSelectedPubItem();
	}

	public void deletePubJarFiles() {
		deleteSelectedPubItems();
	}

	public void deletePubIndex() {
		deleteSelectedPubItem();
	}

	public void deletePubIndexes() {
		deleteSelectedPubItems();
	}

	public void deletePubForeignKey() {
		deleteSelectedPubItem();
	}

	public void deletePubForeignKeys() {
		deleteSelectedPubItems();
	}

	public void deletePubAlias() {
		deleteSelectedPubItem();
	}

	public void deletePubAliases() {
		deleteSelectedPubItems();
	}

	/**
	 * Backslashes that start a \\u sequence in a file path are doubled, so SQL text does not read
	 * them as Unicode escapes (C:\\users gives C:\\\\users).
	 */
	public static String escapeUnicodeSequence(String s) {
		if (s == null)
			return null;
		// The extra 8 is only a starting capacity; the buffer grows if more backslashes are
		// doubled.
		StringBuffer sb = new StringBuffer(s.length() + 8);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			sb.append(c);
			// Only a backslash directly followed by u is doubled. A backslash before any other
			// character, or at the end, stays single.
			if (c == '\\' && i + 1 < s.length() && s.charAt(i + 1) == 'u')
				sb.append('\\');
		}
		return sb.toString();
	}

	// ------------------------------------------------------------------
	// The tabbed panels, each made once and shared by all objects of its kind

	/** A new panel knows this panel before it is shown. */
	EditPanel init(EditPanel panel) {
		// Every getter passes a new panel through here, so a panel knows this one before it is
		// first shown.
		panel.setVisualDatabasePanel(self());
		return panel;
	}

	public SystemEditPanel getSystemEditPanel() {
		// The assignment happens inside the call, so the field is set before init runs; the panel
		// is then reused for every System node.
		if (systemEditPanel == null)
			init(systemEditPanel = new SystemEditPanel(connSource));
		return systemEditPanel;
	}

	public TabbedAliasPanel getTabbedAliasPanel() {
		if (tabbedAliasPanel == null)
			init(tabbedAliasPanel = new TabbedAliasPanel());
		return tabbedAliasPanel;
	}

	public TabbedAliasesPanel getTabbedAliasesPanel() {
		if (tabbedAliasesPanel == null)
			init(tabbedAliasesPanel = new TabbedAliasesPanel());
		return tabbedAliasesPanel;
	}

	public TabbedCheckPanel getTabbedCheckPanel() {
		if (tabbedCheckPanel == null)
			init(tabbedCheckPanel = new TabbedCheckPanel());
		return tabbedCheckPanel;
	}

	public TabbedChecksPanel getTabbedChecksPanel() {
		if (tabbedChecksPanel == null)
			init(tabbedChecksPanel = new TabbedChecksPanel());
		return tabbedChecksPanel;
	}

	public TabbedDatabasePanel getTabbedDatabasePanel() {
		if (tabbedDatabasePanel == null)
			init(tabbedDatabasePanel = new TabbedDatabasePanel());
		return tabbedDatabasePanel;
	}

	public TabbedDomainsPanel getTabbedDomainsPanel() {
		if (tabbedDomainsPanel == null)
			init(tabbedDomainsPanel = new TabbedDomainsPanel());
		return tabbedDomainsPanel;
	}

	public TabbedIfmxPubPanel getTabbedIfmxPubPanel() {
		// This panel and the publication panel also take the main panel in their constructors.
		if (tabbedIfmxPubPanel == null)
			init(tabbedIfmxPubPanel = new TabbedIfmxPubPanel(self()));
		return tabbedIfmxPubPanel;
	}

	public TabbedIndexPanel getTabbedIndexPanel() {
		if (tabbedIndexPanel == null)
			init(tabbedIndexPanel = new TabbedIndexPanel());
		return tabbedIndexPanel;
	}

	public TabbedIndexesPanel getTabbedIndexesPanel() {
		if (tabbedIndexesPanel == null)
			init(tabbedIndexesPanel = new TabbedIndexesPanel());
		return tabbedIndexesPanel;
	}

	public TabbedJarFilePanel getTabbedJarFilePanel() {
		if (tabbedJarFilePanel == null)
			init(tabbedJarFilePanel = new TabbedJarFilePanel());
		return tabbedJarFilePanel;
	}

	public TabbedJarFilesPanel getTabbedJarFilesPanel() {
		if (tabbedJarFilesPanel == null)
			init(tabbedJarFilesPanel = new TabbedJarFilesPanel());
		return tabbedJarFilesPanel;
	}

	public TabbedKeyPanel getTabbedKeyPanel() {
		if (tabbedKeyPanel == null)
			init(tabbedKeyPanel = new TabbedKeyPanel());
		return tabbedKeyPanel;
	}

	public TabbedKeysPanel getTabbedKeysPanel() {
		if (tabbedKeysPanel == null)
			init(tabbedKeysPanel = new TabbedKeysPanel());
		return tabbedKeysPanel;
	}

	public TabbedPubAliasPanel getTabbedPubAliasPanel() {
		if (tabbedPubAliasPanel == null)
			init(tabbedPubAliasPanel = new TabbedPubAliasPanel());
		return tabbedPubAliasPanel;
	}

	public TabbedPubAliasesPanel getTabbedPubAliasesPanel() {
		if (tabbedPubAliasesPanel == null)
			init(tabbedPubAliasesPanel = new TabbedPubAliasesPanel());
		return tabbedPubAliasesPanel;
	}

	public TabbedPubCheckPanel getTabbedPubCheckPanel() {
		if (tabbedPubCheckPanel == null)
			init(tabbedPubCheckPanel = new TabbedPubCheckPanel());
		return tabbedPubCheckPanel;
	}

	public TabbedPubChecksPanel getTabbedPubChecksPanel() {
		if (tabbedPubChecksPanel == null)
			init(tabbedPubChecksPanel = new TabbedPubChecksPanel());
		return tabbedPubChecksPanel;
	}

	public TabbedPubForeignKeyPanel getTabbedPubForeignKeyPanel() {
		if (tabbedPubForeignKeyPanel == null)
			init(tabbedPubForeignKeyPanel = new TabbedPubForeignKeyPanel());
		return tabbedPubForeignKeyPanel;
	}

	public TabbedPubIndexPanel getTabbedPubIndexPanel() {
		if (tabbedPubIndexPanel == null)
			init(tabbedPubIndexPanel = new TabbedPubIndexPanel());
		return tabbedPubIndexPanel;
	}

	public TabbedPubIndexesPanel getTabbedPubIndexesPanel() {
		if (tabbedPubIndexesPanel == null)
			init(tabbedPubIndexesPanel = new TabbedPubIndexesPanel());
		return tabbedPubIndexesPanel;
	}

	public TabbedPubJarFilePanel getTabbedPubJarFilePanel() {
		if (tabbedPubJarFilePanel == null)
			init(tabbedPubJarFilePanel = new TabbedPubJarFilePanel());
		return tabbedPubJarFilePanel;
	}

	public TabbedPubJarFilesPanel getTabbedPubJarFilesPanel() {
		if (tabbedPubJarFilesPanel == null)
			init(tabbedPubJarFilesPanel = new TabbedPubJarFilesPanel());
		return tabbedPubJarFilesPanel;
	}

	public TabbedPubKeyPanel getTabbedPubKeyPanel() {
		if (tabbedPubKeyPanel == null)
			init(tabbedPubKeyPanel = new TabbedPubKeyPanel());
		return tabbedPubKeyPanel;
	}

	public TabbedPubKeysPanel getTabbedPubKeysPanel() {
		if (tabbedPubKeysPanel == null)
			init(tabbedPubKeysPanel = new TabbedPubKeysPanel());
		return tabbedPubKeysPanel;
	}

	public TabbedPubStoredStatementPanel getTabbedPubStoredStatementPanel() {
		if (tabbedPubStoredStatementPanel == null)
			init(tabbedPubStoredStatementPanel = new TabbedPubStoredStatementPanel());
		return tabbedPubStoredStatementPanel;
	}

	public TabbedPubStoredStatementsPanel getTabbedPubStoredStatementsPanel() {
		if (tabbedPubStoredStatementsPanel == null)
			init(tabbedPubStoredStatementsPanel = new TabbedPubStoredStatementsPanel());
		return tabbedPubStoredStatementsPanel;
	}

	public TabbedPubTablePanel getTabbedPubTablePanel() {
		if (tabbedPubTablePanel == null)
			init(tabbedPubTablePanel = new TabbedPubTablePanel());
		return tabbedPubTablePanel;
	}

	public TabbedPubTablesPanel getTabbedPubTablesPanel() {
		if (tabbedPubTablesPanel == null)
			init(tabbedPubTablesPanel = new TabbedPubTablesPanel());
		return tabbedPubTablesPanel;
	}

	public TabbedPubTriggerPanel getTabbedPubTriggerPanel() {
		if (tabbedPubTriggerPanel == null)
			init(tabbedPubTriggerPanel = new TabbedPubTriggerPanel());
		return tabbedPubTriggerPanel;
	}

	public TabbedPubTriggersPanel getTabbedPubTriggersPanel() {
		if (tabbedPubTriggersPanel == null)
			init(tabbedPubTriggersPanel = new TabbedPubTriggersPanel());
		return tabbedPubTriggersPanel;
	}

	public TabbedPubViewPanel getTabbedPubViewPanel() {
		if (tabbedPubViewPanel == null)
			init(tabbedPubViewPanel = new TabbedPubViewPanel());
		return tabbedPubViewPanel;
	}

	public TabbedPubViewsPanel getTabbedPubViewsPanel() {
		if (tabbedPubViewsPanel == null)
			init(tabbedPubViewsPanel = new TabbedPubViewsPanel());
		return tabbedPubViewsPanel;
	}

	public TabbedPublicationPanel getTabbedPublicationPanel() {
		if (tabbedPublicationPanel == null)
			init(tabbedPublicationPanel = new TabbedPublicationPanel(self()));
		return tabbedPublicationPanel;
	}

	public TabbedPubsPanel getTabbedPubsPanel() {
		if (tabbedPubsPanel == null)
			init(tabbedPubsPanel = new TabbedPubsPanel());
		return tabbedPubsPanel;
	}

	public TabbedSchemaPanel getTabbedSchemaPanel() {
		if (tabbedSchemaPanel == null)
			init(tabbedSchemaPanel = new TabbedSchemaPanel());
		return tabbedSchemaPanel;
	}

	public TabbedStoredStatementPanel getTabbedStoredStatementPanel() {
		if (tabbedStoredStatementPanel == null)
			init(tabbedStoredStatementPanel = new TabbedStoredStatementPanel());
		return tabbedStoredStatementPanel;
	}

	public TabbedStoredStatementsPanel getTabbedStoredStatementsPanel() {
		if (tabbedStoredStatementsPanel == null)
			init(tabbedStoredStatementsPanel = new TabbedStoredStatementsPanel());
		return tabbedStoredStatementsPanel;
	}

	public TabbedTablePanel getTabbedTablePanel() {
		if (tabbedTablePanel == null)
			init(tabbedTablePanel = new TabbedTablePanel());
		return tabbedTablePanel;
	}

	public TabbedTablesPanel getTabbedTablesPanel() {
		if (tabbedTablesPanel == null)
			init(tabbedTablesPanel = new TabbedTablesPanel());
		return tabbedTablesPanel;
	}

	public TabbedTriggerPanel getTabbedTriggerPanel() {
		if (tabbedTriggerPanel == null)
			init(tabbedTriggerPanel = new TabbedTriggerPanel());
		return tabbedTriggerPanel;
	}

	public TabbedTriggersPanel getTabbedTriggersPanel() {
		if (tabbedTriggersPanel == null)
			init(tabbedTriggersPanel = new TabbedTriggersPanel());
		return tabbedTriggersPanel;
	}

	public TabbedViewPanel getTabbedViewPanel() {
		if (tabbedViewPanel == null)
			init(tabbedViewPanel = new TabbedViewPanel());
		return tabbedViewPanel;
	}

	public TabbedViewsPanel getTabbedViewsPanel() {
		if (tabbedViewsPanel == null)
			init(tabbedViewsPanel = new TabbedViewsPanel());
		return tabbedViewsPanel;
	}

	// ------------------------------------------------------------------

	/** Standalone: the panel of the main frame. */
	public TabbedPanels(app.support.JdbcUrl connSource) {
		// The same as the applet form with a null applet.
		this(null, connSource);
	}

	/** In an applet: the applet gives the images their base. */
	public TabbedPanels(Applet applet, app.support.JdbcUrl connSource) {
		this.applet = applet;
		// A null connSource is replaced, so connSource is never null afterwards.
		this.connSource = (connSource != null) ? connSource : new app.support.JdbcUrl(true);
		imageAccess = new ImageAccess(applet);
		// Registered before jbInit, so exitOnConnectionError can find this panel's frame even
		// during startup.
		openPanels.addElement(this);
		try {
			// postInit needs the tree built by jbInit. A failure in either is printed, and the
			// panel stays as far as it got.
			jbInit();
			postInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
