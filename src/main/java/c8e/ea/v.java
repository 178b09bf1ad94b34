/*
 * Builds the main application window: a Swing frame around one database panel (the r instance in
 * visualDatabasePanel1), with File, Edit, View and Help menus whose items all report back to this
 * frame's actionPerformed or itemStateChanged. Most menu actions first call blockedByEdits, which
 * stops the running query and asks the panel to finish edits. If that fails the action is dropped;
 * otherwise the panel does the work and finishMenuBarAction puts back any items stashed by
 * removeAllMenuItems. JavaHelp is loaded once per class in a static initializer, and the static
 * help methods share that help set with other windows. The static openWindows counter, shared by
 * every frame of this class, decides whether closing a frame only disposes it or exits the JVM.
 */
package c8e.ea;

import app.support.JdbcUrl;

import COM.telvarel.ui.panel.CustomGlassPane;

import c8e.dialogs.AboutDialog;
import c8e.e.aq;
import c8e.eb.b;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.help.DefaultHelpBroker;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

public class v
        extends JFrame implements ActionListener, ItemListener, WindowListener, app.support.EditMenuHost {

    public static final String HELPSET = "COM/telvarel/ui/help/cvonlinehelp";
    /**
     * Count of frames of this class still open, shared by all instances. It starts at 1,
     * openNewWindow raises it before launching another frame, and shutdownOnExit lowers it when a
     * frame that is not the last one closes.
     */
    public static int openWindows = 1;
    /**
     * helpSet and helpBroker are set once by the static initializer and stay null if loading
     * fails; isJavaHelpEnabled and enableHelpKey test them to detect that help is off.
     */
    protected static HelpSet helpSet = null;
    protected static HelpBroker helpBroker = null;
    /**
     * Maps each component to the help ID it was registered with, so enableHelpKey registers a
     * component with the broker at most once; a later call with another ID for the same component
     * is ignored.
     */
    private static Hashtable helpComponents = new Hashtable();
    private static Class ownClass;
    /**
     * The five Edit items in menu order, filled by initEditMenuItems during postInit and read by
     * createDefaultEditMenu; null before postInit.
     */
    Vector editMenuItems;
    /**
     * Items taken out of each top-level menu by removeAllMenuItems, keyed by the JMenu; an empty
     * table means nothing is stashed.
     */
    Hashtable menus = new Hashtable();
    String product = ah.getSysVisualProductName();
    /**
     * Text component the Edit items act on; set by enableEditMenu and cleared by disableEditMenu.
     * The edit branches of actionPerformed use it without a null check, so those items must stay
     * disabled while it is null.
     */
    JTextComponent textComponent;
    EmptyBorder emptyBorder = new EmptyBorder(0, 0, 0, 0);

    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Created in the constructor from the connection source and placed in the centre of the
     * content pane; nearly every menu action is passed on to it.
     */
    public r visualDatabasePanel1;
    JMenuBar menuBar1 = new JMenuBar();
    JMenu menuFile = new JMenu(aq.getTextMessage("CV_File_0"));
    JMenuItem menuExit = new JMenuItem(aq.getTextMessage("CV_Exit"));

    JMenu editMenu = new JMenu(aq.getTextMessage("CV_Edit"));
    JMenuItem cutMenu = new JMenuItem(aq.getTextMessage("CV_Cut"));

    JMenu menuHelp = new JMenu(aq.getTextMessage("CV_Help"));
    JMenuItem menuAbout = new JMenuItem(aq.getTextMessage("CV_Abou0", product));

    JMenuItem menuOpen = new JMenuItem(aq.getTextMessage("CV_Open_0"));
    JMenuItem menuOpenURL = new JMenuItem(aq.getTextMessage("CV_OpenByName_0"));
    JMenu menuView = new JMenu(aq.getTextMessage("CV_View_0"));
    JCheckBoxMenuItem menuSystemTables = new JCheckBoxMenuItem(aq.getTextMessage("CV_SystTabl"));
    JCheckBoxMenuItem menuSystemStoredStatements = new JCheckBoxMenuItem(aq.getTextMessage("CV_SystStorStat"));
    JCheckBoxMenuItem menuLocalizedDataRepresentation = new JCheckBoxMenuItem(aq.getTextMessage("CV_LocaDataRepr"));
    JMenuItem menuSysVisualDocs = new JMenuItem(aq.getTextMessage("CV_Help_11", product));
    JMenuItem copyMenu = new JMenuItem(aq.getTextMessage("CV_Copy"));
    JMenuItem pasteMenu = new JMenuItem(aq.getTextMessage("CV_Past"));
    JMenuItem deleteMenu = new JMenuItem(aq.getTextMessage("CV_Delet"));
    JMenuItem selectAllMenu = new JMenuItem(aq.getTextMessage("CV_SeleAll"));
    JMenuItem menuClose = new JMenuItem(aq.getTextMessage("CV_Clos"));
    JMenu menuNew = new JMenu(aq.getTextMessage("CV_New"));
    JMenuItem menuNewDatabase = new JMenuItem(aq.getTextMessage("CV_Data"));
    JMenuItem menuNewWindow = new JMenuItem(aq.getTextMessage("CV_Wind"));
    JCheckBoxMenuItem menuViewDetails = new JCheckBoxMenuItem(aq.getTextMessage("CV_DetaOnly"));
    JCheckBoxMenuItem menuSchemas = new JCheckBoxMenuItem(aq.getTextMessage("CV_ShowSchemas"));
    JMenu menuCloudsyncEnterprise = new JMenu(aq.getTextMessage("CV_ClEntrprise"));
    JMenuItem menuNewPublisher = new JMenuItem(aq.getTextMessage("CV_NewCSE"));
    JMenuItem menuConnectPublisher = new JMenuItem(aq.getTextMessage("CV_ConnectCSE"));
    JdbcUrl connSource;
    CustomGlassPane glassPane = new CustomGlassPane();

    static {
        // Resolves the help set once per class load through this class's class loader. Any
        // Throwable during lookup or construction, including a NoClassDefFoundError from
        // classForName, is caught and printed, leaving helpSet and helpBroker null so the frame
        // still opens without help.
        try {
            URL hsURL = HelpSet.findHelpSet((ownClass != null ? ownClass :
                    (ownClass = classForName("c8e.ea." +
                    "v"))).
                    getClassLoader(), HELPSET);
            helpSet = new HelpSet(null, hsURL);
            if (helpSet != null) {
                helpBroker = helpSet.createHelpBroker();
            }
        } catch (Throwable t) {
            aq.out.println("Error loading JavaHelp: " + t.getMessage());
        }
    }

    /**
     * Attaches the broker's help key to component so it opens topic id. It does nothing when help
     * failed to load, and a component that is already registered keeps its first ID.
     */
    public static void enableHelpKey(
            Component component,
            String id) {
        if (helpSet != null) {
            if (!helpComponents.containsKey(component)) {
                helpBroker.enableHelpKey(component, id, helpSet);
                helpComponents.put(component, id);
            }
        }
    }

    /**
     * True only when the broker was created; the help methods check this before touching
     * helpBroker.
     */
    public static boolean isJavaHelpEnabled() {
        return (helpBroker != null);
    }

    /**
     * Asks the help set's combined map whether id is a known topic. It uses helpSet directly, so
     * callers must first check isJavaHelpEnabled, as showHelpContext does.
     */
    public static boolean isHelpID(String id) {
        return helpSet.getCombinedMap().isValidID(id, helpSet);
    }

    public void repaintTree() {
        visualDatabasePanel1.repaintTree();
    }

    /**
     * Reached from both the Exit item and windowClosing. Edits are settled first, and a refusal
     * cancels the close. If other frames remain, only this one is disposed.
     */
    public void shutdownOnExit() {
        try {
            // find out if editing of SQL objects is active.
            if (blockedByEdits()) {
                return;
            }
            if (openWindows != 1) {
                openWindows--;
                dispose();
            } else {
                // For the last frame the SysVisual.systemExit property decides: if it is unset,
                // the JVM exits; if it is set to anything but "true" (case-insensitive, as
                // Boolean.getBoolean reads it), for example -DSysVisual.systemExit=false, the
                // frame is only disposed, openWindows stays at 1 and the JVM keeps running.
                String exitParm = System.getProperty("SysVisual.systemExit");
                if (exitParm != null) {
                    // user did not specify a boolean indicating we should exit.
                    if (!Boolean.getBoolean("SysVisual.systemExit")) {
                        dispose();
                        return;
                    }
                }

                // Only the exit path calls the panel's shutdownOnExit; the dispose-only paths
                // above skip it.
                visualDatabasePanel1.shutdownOnExit();
                System.exit(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the component tree and the menus. The first five File items added here are repeated
     * by updateFileMenu, which also appends the recent-connection entries and menuExit; menuExit
     * is not placed in any menu here.
     */
    public void jbInit() throws Exception {
        //set glass pane
        setGlassPane(glassPane);

        getContentPane().setLayout(borderLayout1);

        // Initial size; postInit then passes the frame to b.centerOnScreen.
        setSize(new Dimension(650, 510));
        setTitle(ah.getSysVisualProductName());
        // "Center" is the string value of BorderLayout.CENTER.
        getContentPane().add(visualDatabasePanel1, "Center");

        menuBar1.setBorder(emptyBorder);
        setJMenuBar(menuBar1);

        menuBar1.add(menuFile);
        menuBar1.add(editMenu);
        menuBar1.add(menuView);
        menuBar1.add(menuHelp);

        editMenu.add(cutMenu);
        editMenu.add(copyMenu);
        editMenu.add(pasteMenu);
        editMenu.add(deleteMenu);
        editMenu.add(selectAllMenu);

        menuHelp.add(menuSysVisualDocs);
        menuHelp.addSeparator();
        menuHelp.add(menuAbout);
        menuFile.add(menuNew);
        menuFile.add(menuOpen);
        menuFile.add(menuOpenURL);
        menuFile.add(menuCloudsyncEnterprise);
        menuFile.add(menuClose);
        menuCloudsyncEnterprise.add(menuNewPublisher);
        menuCloudsyncEnterprise.add(menuConnectPublisher);
        menuView.add(menuSystemTables);
        menuView.add(menuSystemStoredStatements);
        menuView.addSeparator();
        menuView.add(menuLocalizedDataRepresentation);
        menuView.addSeparator();
        menuView.add(menuSchemas);
        menuView.add(menuViewDetails);

        menuNew.add(menuNewDatabase);
        menuNew.add(menuNewWindow);

        // register for action events.
        menuNewPublisher.addActionListener(this);
        menuConnectPublisher.addActionListener(this);
        menuAbout.addActionListener(this);
        // Window events let windowClosing route the close box through shutdownOnExit.
        addWindowListener(this);
        menuSchemas.addActionListener(this);
        menuExit.addActionListener(this);
        cutMenu.addActionListener(this);
        menuOpenURL.addActionListener(this);
        copyMenu.addActionListener(this);
        pasteMenu.addActionListener(this);
        deleteMenu.addActionListener(this);
        selectAllMenu.addActionListener(this);
        menuNewDatabase.addActionListener(this);
        // The details, system tables, stored statements and localized data check boxes report item
        // events, handled in itemStateChanged. menuSchemas is also a check box but is wired for
        // action events, so toggleSchemas runs from actionPerformed.
        menuViewDetails.addItemListener(this);
        menuNewWindow.addActionListener(this);
        menuClose.addActionListener(this);
        menuSystemTables.addItemListener(this);
        menuSystemStoredStatements.addItemListener(this);
        menuLocalizedDataRepresentation.addItemListener(this);
        menuOpen.addActionListener(this);
        menuSysVisualDocs.addActionListener(this);

        // File-level commands (close, new database, new publisher, new window, exit) use Alt plus
        // a letter, while Edit commands use Ctrl; Event.ALT_MASK and Event.CTRL_MASK are the old
        // AWT modifier values that KeyStroke.getKeyStroke(int, int) accepts.
        KeyStroke controlCK = KeyStroke.getKeyStroke(
                KeyEvent.VK_C, Event.ALT_MASK);
        menuClose.setAccelerator(controlCK);

        KeyStroke controlDK = KeyStroke.getKeyStroke(
                KeyEvent.VK_D, Event.ALT_MASK);
        menuNewDatabase.setAccelerator(controlDK);

        KeyStroke controlPK = KeyStroke.getKeyStroke(
                KeyEvent.VK_P, Event.ALT_MASK);
        menuNewPublisher.setAccelerator(controlPK);

        KeyStroke controlXK = KeyStroke.getKeyStroke(
                KeyEvent.VK_X, Event.CTRL_MASK);
        cutMenu.setAccelerator(controlXK);

        KeyStroke controlKK = KeyStroke.getKeyStroke(
                KeyEvent.VK_C, Event.CTRL_MASK);
        copyMenu.setAccelerator(controlKK);

        KeyStroke controlVK = KeyStroke.getKeyStroke(
                KeyEvent.VK_V, Event.CTRL_MASK);
        pasteMenu.setAccelerator(controlVK);

        KeyStroke controlEK = KeyStroke.getKeyStroke(
                KeyEvent.VK_DELETE, Event.CTRL_MASK);
        deleteMenu.setAccelerator(controlEK);

        KeyStroke controlAK = KeyStroke.getKeyStroke(
                KeyEvent.VK_A, Event.CTRL_MASK);
        selectAllMenu.setAccelerator(controlAK);

        KeyStroke controlWK = KeyStroke.getKeyStroke(
                KeyEvent.VK_W, Event.ALT_MASK);
        menuNewWindow.setAccelerator(controlWK);

        KeyStroke controlXK2 = KeyStroke.getKeyStroke(
                KeyEvent.VK_X, Event.ALT_MASK);
        // menuExit gets its accelerator now, but the shortcut only works once updateFileMenu has
        // added the item to the File menu.
        menuExit.setAccelerator(controlXK2);
    }

    /**
     * Same pattern as the other panel actions: edit guard, pass the work to the panel, then
     * finishMenuBarAction.
     */
    public void openFromDirectory() {
        if (blockedByEdits()) {
            return;
        }

        visualDatabasePanel1.openFromDirectory();
        finishMenuBarAction();
    }

    /**
     * The running query is stopped first, even if the edit check then blocks. True means the
     * panel's finishEdits returned false, and every caller then returns without acting.
     */
    private boolean blockedByEdits() {
        visualDatabasePanel1.stopCurrentlyExecutingQuery();
        return (!visualDatabasePanel1.finishEdits());
    }

    /**
     * Opens each name in array order; each openDatabase call runs its own edit guard and menu
     * refresh.
     */
    public void openDatabases(String[] dbs) {
        for (int i = 0; i < dbs.length; i++) {
            openDatabase(dbs[i]);
        }
    }

    /**
     * Searches the '^'-separated list from ah.getStartNames for dbName. An entry that starts with
     * the name followed by '|' is a publisher entry of the form name|url|driver. Its three parts
     * are saved and connectPublisher is used instead of a plain open. Example: dbName "sales" with
     * list "orders^sales|jdbc:x|drv" matches the second entry, charAt(5) is '|', and the parts are
     * "sales", "jdbc:x" and "drv".
     */
    public void openDatabase(String dbName) {
        boolean flag = false;
        int startDBLen = dbName.length();
        if (blockedByEdits()) {
            return;
        }
        String listLast10Conns = ah.getStartNames();
        StringTokenizer dbName10 = new StringTokenizer(listLast10Conns, "^");
        while (dbName10.hasMoreElements()) {
            String tmpName = (String) dbName10.nextElement();
            // Compares all of dbName with the start of the entry; the result is false when the
            // entry is shorter than dbName.
            if (dbName.regionMatches(0, tmpName, 0, startDBLen)) {
                if (tmpName.length() > startDBLen) {
                    // A longer entry without '|' right after the name, such as "sales2" for
                    // "sales", names a different database and does not set flag.
                    if (tmpName.charAt(startDBLen) == '|') {
                        flag = true;
                        StringTokenizer multiInfo = new StringTokenizer(tmpName, "|");
                        String[] sParts = new String[3];
                        int i = 0;
                        while (multiInfo.hasMoreTokens()) {
                            sParts[i] = (String) multiInfo.nextElement();
                            i++;
                        }

                        ah.savePublisherDB(sParts[0]);
                        ah.saveSourceUrl(sParts[1]);
                        ah.saveSourceDriver(sParts[2]);
                        break;
                    }
                }
                // Only an entry that is the name itself ends the search; a longer plain name that
                // starts with it does not, so later entries in the list are still looked at.
                if (tmpName.length() == startDBLen)
                    break;
            }
        }

        // A publisher entry connects only after its three parts have been saved above; any other
        // name, including one not in the list, is opened directly by the panel.
        if (flag == true) { // publisher entry

            connectPublisher();

        } else { // plain database entry
            visualDatabasePanel1.openDatabase(dbName, "");
        }

        finishMenuBarAction();
    }

    /**
     * Shared last step of the menu actions. addAllMenuItems returns early when nothing is stashed,
     * so in that case the File menu is not rebuilt.
     */
    public void finishMenuBarAction() {
        addAllMenuItems();
    }

    public void closeDatabase() {
        if (blockedByEdits()) {
            return;
        }
        visualDatabasePanel1.closeDatabase();
        finishMenuBarAction();
    }

    public void refreshAllDatabases() {
        if (blockedByEdits()) {
            return;
        }

        visualDatabasePanel1.refreshAllDatabases();
        finishMenuBarAction();
    }

    public void openFromURL() {
        if (blockedByEdits()) {
            return;
        }
        visualDatabasePanel1.openFromURL();
        finishMenuBarAction();
    }

    public void newDatabase() {
        if (blockedByEdits()) {
            return;
        }
        visualDatabasePanel1.newDatabase();
        finishMenuBarAction();
    }

    /**
     * The counter is raised before ak.main is called with this panel's database names. The panel's
     * updateMenuBar is called here instead of finishMenuBarAction.
     */
    private void openNewWindow() {
        if (blockedByEdits()) {
            return;
        }
        openWindows++;
        visualDatabasePanel1.waitForPreparesToFinish();
        ak.main(visualDatabasePanel1.getDatabaseNames());
        visualDatabasePanel1.updateMenuBar();
    }

    public void setDatabases(Vector dbs) {
        if (blockedByEdits()) {
            return;
        }
        visualDatabasePanel1.setDatabases(dbs);
        finishMenuBarAction();
    }

    /**
     * The toggles pass the check box state as it is after the click; when edits block, the panel
     * is not called.
     */
    private void toggleSystemTables() {
        if (blockedByEdits()) {
            return;
        }
        visualDatabasePanel1.setShowSystemTables(menuSystemTables.getState());
        finishMenuBarAction();
    }

    private void toggleSystemStoredStatements() {
        if (blockedByEdits()) {
            return;
        }
        visualDatabasePanel1.setShowSystemStoredStatements(menuSystemStoredStatements.getState());
        finishMenuBarAction();
    }

    private void toggleLocalizedDataRepresentation() {
        if (blockedByEdits()) {
            return;
        }

        visualDatabasePanel1.setShowLocalizedDataRepresentation(menuLocalizedDataRepresentation.getState());
        finishMenuBarAction();
    }

    private void toggleSchemas() {
        if (blockedByEdits()) {
            return;
        }
        visualDatabasePanel1.setShowSchemas(menuSchemas.getState());
        finishMenuBarAction();
    }

    /**
     * Opens the help viewer at topic "Default", or shows a message if help did not load. Unlike
     * the panel actions, it has no edit guard.
     */
    private void showHelpDefault() {
        try {
            if (!isJavaHelpEnabled()) {
                c8e.dw.Messages.showMessage(this, aq.getTextMessage("CV_JHelpNtAvail"));
            } else {
                helpBroker.setCurrentID("Default");
                helpBroker.setDisplayed(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            c8e.dw.Messages.showMessage(
                    this,
                    "Help ID: Default not found.");
        }
        finishMenuBarAction();
    }

    public void showHelpContext(String id) {
        showHelpContext(this, id);
    }

    /**
     * Static so windows that are not frames of this class can open help. If help is off, a message
     * is shown. A known id is displayed with window as the activation window. An unknown id shows
     * a not-found message when the SysVisual.showHelpContext property is "true", and otherwise
     * falls back to "Default". Messages need a Frame, so a window that is not a Frame is replaced
     * by a new Frame that is never shown.
     */
    public static void showHelpContext(Window window, String id) {
        try {
            if (!isJavaHelpEnabled()) {
                Frame frame;
                if (window instanceof Frame) {
                    frame = (Frame) window;
                } else {
                    frame = new Frame();
                }
                c8e.dw.Messages.showMessage(frame, aq.getTextMessage("CV_JHelpNtAvail"));
            } else if (isHelpID(id)) {
                helpBroker.setCurrentID(id);
                ((DefaultHelpBroker) helpBroker).setActivationWindow(window);
                helpBroker.setDisplayed(true);
            } else { //send user to main page (help id not found)
                if (Boolean.getBoolean("SysVisual.showHelpContext")) {
                    Frame frame;
                    if (window instanceof Frame) {
                        frame = (Frame) window;
                    } else {
                        frame = new Frame();
                    }
                    c8e.dw.Messages.showMessage(
                            frame,
                            "Help ID: " + id + " not found.");
                } else {
                    helpBroker.setCurrentID("Default");
                    ((DefaultHelpBroker) helpBroker).setActivationWindow(window);
                    helpBroker.setDisplayed(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Frame frame;
            if (window instanceof Frame) {
                frame = (Frame) window;
            } else {
                frame = new Frame();
            }
            c8e.dw.Messages.showMessage(
                    frame,
                    "Help ID: " + id + " not found.");
        }
    }

    /**
     * Example: with cmd "viewer" and url "file:/docs/index.html", target becomes
     * "/docs/index.html" and the command run is "viewer /docs/index.html".
     */
    private static void showHelpUrl(Frame parent, String cmd, URL url) {
        String target = url.toString();
        // drop the first five characters (the "file:" scheme prefix).
        target = target.substring(5, target.length());
        runCommand(parent, cmd + " " + target);
    }

    /**
     * Order matters: createDefaultEditMenu iterates editMenuItems, so initEditMenuItems must run
     * first. updateFileMenu then adds the recent connections and Exit to the File menu.
     */
    private void postInit() {
        b.centerOnScreen(this);
        initEditMenuItems();
        createDefaultEditMenu();
        updateFileMenu();
    }

    private void initEditMenuItems() {
        editMenuItems = new Vector();
        editMenuItems.addElement(cutMenu);
        editMenuItems.addElement(copyMenu);
        editMenuItems.addElement(pasteMenu);
        editMenuItems.addElement(deleteMenu);
        editMenuItems.addElement(selectAllMenu);
    }

    /**
     * Rebuilds the Edit menu from editMenuItems with every item disabled. Disabled items do not
     * fire their accelerators, so the edit branches of actionPerformed wait for enableEditMenu.
     */
    public void createDefaultEditMenu() {
        editMenu.removeAll();
        Enumeration mie = editMenuItems.elements();
        while (mie.hasMoreElements()) {
            JMenuItem anItem = (JMenuItem) mie.nextElement();
            anItem.setEnabled(false);
            editMenu.add(anItem);
        }
    }

    /**
     * Copy and Select All are always enabled; Cut, Paste and Delete follow jtc.isEnabled(), so a
     * disabled field can be copied from but not changed.
     */
    public void enableEditMenu(JTextComponent jtc) {
        textComponent = jtc;
        cutMenu.setEnabled(jtc.isEnabled());
        copyMenu.setEnabled(true);
        pasteMenu.setEnabled(jtc.isEnabled());
        deleteMenu.setEnabled(jtc.isEnabled());
        selectAllMenu.setEnabled(true);
    }

    public void disableEditMenu() {
        textComponent = null;
        cutMenu.setEnabled(false);
        copyMenu.setEnabled(false);
        pasteMenu.setEnabled(false);
        deleteMenu.setEnabled(false);
        selectAllMenu.setEnabled(false);
    }

    public JMenu getEditMenu() {
        return editMenu;
    }

    /**
     * Returns the frame's own Vector, so callers see and share later changes to it.
     */
    public Vector getEditMenuItems() {
        return editMenuItems;
    }

    // menu bar listeners.
    public void showAbout() {
        // The dialog is centred over this frame: x = frame x + (frame width - dialog width) / 2.
        // For example, a frame at x 100 and 650 wide with a 250-wide dialog gives 100 + 200 = 300.
        // show() on a modal dialog blocks, so finishMenuBarAction runs after the dialog closes.
        if (blockedByEdits()) {
            return;
        }
        String product = ah.getSysVisualProductName();

        AboutDialog as = new AboutDialog(this, aq.getTextMessage("CV_Abou0_26", product), true);
        as.setModal(true);
        Dimension aboutSize = (getSize());
        Dimension aboutPanelSize = as.getSize();

        as.setLocation(
                getLocation().x + (aboutSize.width - aboutPanelSize.width) / 2,
                getLocation().y + (aboutSize.height - aboutPanelSize.height) / 2);

        as.show();
        finishMenuBarAction();
    }

    /**
     * Moves every top-level menu's children into the menus table and empties those menus. While a
     * stash exists a second call returns at once, so the first snapshot is not overwritten by the
     * now empty menus.
     */
    public void removeAllMenuItems() {
        if (menus.size() > 0) {
            return;
        }

        for (int i = 0; i < menuBar1.getMenuCount(); i++) {
            JMenu m = menuBar1.getMenu(i);
            Vector element = new Vector();
            for (int j = 0; j < m.getMenuComponentCount(); j++) {
                element.addElement(m.getMenuComponent(j));
            }
            m.removeAll();
            menus.put(m, element);
        }
    }

    /**
     * Re-adds each menu's saved children in their original order, then clears the stash.
     * updateFileMenu runs last and rebuilds the File menu from scratch, so the restored File items
     * are replaced by a fresh list.
     */
    public void addAllMenuItems() {
        if (menus.size() == 0) {
            return;
        }

        for (int i = 0; i < menuBar1.getMenuCount(); i++) {
            JMenu m = (JMenu) menuBar1.getMenu(i);
            Vector element = (Vector) menus.get(m);
            for (int j = 0; j < element.size(); j++) {
                m.add((Component) element.elementAt(j));
            }
        }
        menus = new Hashtable();

        updateFileMenu();
    }

    /**
     * A checked box shows details only and an unchecked box shows everything; there is no edit
     * guard.
     */
    public void viewDetails() {
        if (menuViewDetails.getState()) {
            visualDatabasePanel1.viewDetails();
        } else {
            visualDatabasePanel1.viewAll();
        }
    }

    /**
     * Returns true if any child of the layered pane has exactly that class name. The comparison is
     * by string, so subclasses do not count.
     */
    public boolean isPopupEnabled() {
        Component[] comps = getLayeredPane().getComponents();
        boolean result = false;
        for (int i = 0; i < comps.length; i++) {
            if (comps[i].getClass().getName().equals("javax.swing.JPopupMenu$JPanelPopup")) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Rebuilds the File menu: the fixed items, then a separator, one item per saved entry from
     * ah.restoreState, a second separator only if there were entries, and Exit. Close is enabled
     * unless the panel reports the system node selected. An exception from restoreState is printed
     * and leaves the menu without Exit.
     */
    public void updateFileMenu() {
        menuFile.removeAll();
        menuFile.add(menuNew);
        menuFile.add(menuOpen);
        menuFile.add(menuOpenURL);
        menuFile.add(menuCloudsyncEnterprise);
        menuFile.add(menuClose);
        menuClose.setEnabled(
                !visualDatabasePanel1.isSystemSelected());

        JMenuItem item = null;

        menuFile.addSeparator();
        try {
            Vector stateMap = ah.restoreState();
            Enumeration elements = stateMap.elements();
            while (elements.hasMoreElements()) {
                String menuItem = (String) elements.nextElement();
                int loc = menuItem.indexOf("|");
                // For "sales|jdbc:x|drv" the label is "sales". A '|' at index 0 or no '|' at all
                // keeps the whole string as the label.
                if (loc > 0) {
                    String sItem = menuItem.substring(0, loc);
                    item = new JMenuItem(sItem);

                } else {
                    item = new JMenuItem(menuItem);
                }
                menuFile.add(item);
                // A JMenuItem's action command defaults to its text, and
                // menuPastOpen_actionPerformed turns that command into an openDatabase call, which
                // finds the full entry again.
                item.addActionListener(
                        new MenuPastOpenAdapter(this));
            }

            if (stateMap.size() > 0) {
                menuFile.addSeparator();
            }

            menuFile.add(menuExit);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runtime.exec(String) splits the command on whitespace, so a path containing spaces becomes
     * several arguments. Any failure to start the process shows a "not available" message.
     */
    private static void runCommand(Frame frame, String cmd) {
        try {
            Runtime.getRuntime().exec(cmd);
        } catch (Exception e) {
            c8e.dw.Messages.showMessage(
                    frame,
                    aq.getTextMessage("CV_NotAvai"),
                    aq.getTextMessage("CV_Message"));
        }
    }

    void menuPastOpen_actionPerformed(ActionEvent e) {
        openDatabase(e.getActionCommand());
    }

    /**
     * Dispatches by comparing the source with each item. The edit items act directly on
     * textComponent, with no edit guard and no finishMenuBarAction.
     */
    public void actionPerformed(ActionEvent e) {
        Object obj = e.getSource();

        if (obj == menuExit) {
            shutdownOnExit();
        } else if (obj == menuAbout) {
            showAbout();
        } else if (obj == menuOpen) {
            openFromDirectory();
        } else if (obj == menuOpenURL) {
            openFromURL();
        } else if (obj == menuSysVisualDocs) {
            showHelpDefault();
        } else if (obj == menuClose) {
            closeDatabase();
        } else if (obj == menuNewWindow) {
            openNewWindow();
        } else if (obj == menuNewDatabase) {
            newDatabase();
        } else if (obj == cutMenu) {
            textComponent.cut();
        } else if (obj == copyMenu) {
            textComponent.copy();
        } else if (obj == pasteMenu) {
            textComponent.paste();
        } else if (obj == deleteMenu) {
            // Replacing the selection with an empty string deletes the selected text without
            // touching the clipboard.
            textComponent.replaceSelection("");
        } else if (obj == selectAllMenu) {
            textComponent.selectAll();
        } else if (obj == menuSchemas) {
            toggleSchemas();
        } else if (obj == menuNewPublisher) {
            newPublisher();
        } else if (obj == menuConnectPublisher) {
            connectPublisher();
        }
    }

    private void newPublisher() {
        visualDatabasePanel1.newCSEApp();
    }

    private void connectPublisher() {
        visualDatabasePanel1.connectToCSE();
    }

    /**
     * Item events fire on both check and uncheck, and each handler reads the box's current state.
     */
    public void itemStateChanged(ItemEvent e) {
        Object obj = e.getSource();
        if (obj == menuSystemTables) {
            toggleSystemTables();
        } else if (obj == menuSystemStoredStatements) {
            toggleSystemStoredStatements();
        } else if (obj == menuLocalizedDataRepresentation) {
            toggleLocalizedDataRepresentation();
        } else if (obj == menuViewDetails) {
            viewDetails();
        }
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }

    public void windowOpened(WindowEvent e) {
    }

    /**
     * Because the close operation is DO_NOTHING_ON_CLOSE, the window stays open unless
     * shutdownOnExit disposes it or exits.
     */
    public void windowClosing(WindowEvent e) {
        shutdownOnExit();

    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    /**
     * DO_NOTHING_ON_CLOSE is set first so the close box cannot skip the edit check. The panel must
     * exist before jbInit, which adds it to the content pane. An exception from either init step
     * is only printed, and the frame may be left partly built.
     */
    public v(JdbcUrl cv) {
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        connSource = cv;
        visualDatabasePanel1 = new r(cv);

        try {
            jbInit();
            postInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an Error; the static initializer's
     * Throwable catch still handles it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
