package jobs.code;

import static org.junit.Assert.assertNotNull;

import COM.telvarel.ui.panel.DomainNamePanel;
import COM.telvarel.ui.panel.EditPanel;
import COM.telvarel.ui.panel.OkCancelPanel;
import app.domain.Database;
import app.domain.Domain;
import c8e.ea.r;
import c8e.ea.v;
import jobs.JobsTestBase;

import java.util.ArrayList;
import java.util.List;

import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestRule;

/**
 * The main frame, shown, and its main panel (c8e.ea.v builds it), with a database made by plain JDBC
 * opened in it as File > Open does; every dialog the program pops up is recorded and closed. Each
 * test runs on the event thread.
 */
public abstract class CodeTestBase extends JobsTestBase {

	/**
	 * Through this rule, every test and its set-up and tear-down run on the event thread.
	 */
	@Rule
	public final TestRule onEventThread = onEventThread();

	v frame;
	r panel;
	Database db;
	String path;

	/** SQL run by plain JDBC on the new database before the program opens it. */
	abstract String[] setupSql() throws Exception;

	/** Run after setupSql, before the program opens the database: statements that take parameters. */
	void setup() throws Exception {
	}

	@Before
	public void openDatabase() throws Exception {
		// The class name plus the time suffix in createDb gives each test its own new database.
		path = createDb(getClass().getSimpleName(), setupSql());
		setup();
		// Started before the frame, so dialogs raised while the database opens are recorded and
		// closed too.
		watchDialogs();
		frame = mainFrame(null);
		panel = frame.visualDatabasePanel1;
		panel.openDatabase(path, "");
		db = panel.getSelectedDatabase();
		// The recorded dialogs go in the message, to show why the open failed.
		assertNotNull("not opened: " + dialogs, db);
	}

	@After
	public void close() {
		stopWatching();
		// There is nothing to close when set-up failed before the frame was made.
		if (frame != null) {
			// The panel shuts down before its frame is disposed.
			panel.shutdownOnExit();
			frame.dispose();
		}
	}

	/** Shows a node's edit panel as a click in the tree does; returns that panel (the menu receiver). */
	Object select(Domain d) {
		panel.editItem(d);
		// The edit panel just shown is read from the panel's currentPanel field.
		return field(panel, "currentPanel");
	}

	/** Runs a statement with plain JDBC, the args its parameters. */
	void exec(String sql, Object... args) throws Exception {
		update(path, sql, args);
	}

	/** First column of each row, read with plain JDBC. */
	List<String> query(String sql, Object... args) throws Exception {
		List<String> out = new ArrayList<String>();
		for (String[] row : rows(path, sql, args))
			out.add(row[0]);
		return out;
	}

	/** Types the name into the name field and leaves it, as the user does. */
	static void name(EditPanel ep, String name) {
		DomainNamePanel p = field(ep, "domainNamePanel");
		((JTextComponent) field(p, "nameField")).setText(name);
		// finish() acts as the user leaving the field after typing.
		p.finish();
	}

	/** The OK button of a tabbed panel. */
	static boolean ok(Object tabbedPanel) throws Exception {
		// The OK panel sits two fields deep: tabbedOkCancelPanel, then its okCancelPanel.
		OkCancelPanel okc = field(field(tabbedPanel, "tabbedOkCancelPanel"), "okCancelPanel");
		return okc.ok();
	}
}
