package jobs.data;

import app.domain.Database;
import c8e.ea.r;
import c8e.ea.v;
import jobs.JobsTestBase;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

/**
 * The main frame as c8e.ea.ak builds it, a database of its own for each test (absolute path
 * under a fresh directory, made with plain JDBC), and helpers that drive the modal dialogs from
 * the test thread.
 */
public abstract class DataTestBase extends JobsTestBase {

	v frame;
	r panel;
	Database db;
	String path;

	@Before
	public void openFrame() throws Exception {
		home();
		// the plain AWT file dialog, which the tests can fill in
		System.setProperty("sun.awt.disableGtkFileDialogs", "true");
		// Saved before the frame is built and restored in closeFrame, so settings a test changes
		// do not leak into the next test.
		saveSettings();
		frame = edt(() -> mainFrame(new Dimension(900, 650)));
		panel = frame.visualDatabasePanel1;
	}

	@After
	public void closeFrame() throws Exception {
		disposeAll();
		// Shut down only after every window is disposed.
		panel.shutdownOnExit();
		restoreSettings();
	}

	/** Makes a database with the SQL and opens it in the main panel as File > Open does. */
	Database open(String... sql) throws Exception {
		path = createDb("db", sql);
		edt(() -> panel.openDatabase(path, ""));
		// The opened database becomes the selected node, which the tests use as db.
		db = (Database) panel.getSelectedDomain();
		return db;
	}

	/** A fresh plain JDBC connection to the test's database. */
	Connection jdbc() throws Exception {
		return DriverManager.getConnection("jdbc:cloudscape:" + path);
	}

	/**
	 * Polls for at most 200 × 50 ms = 10 s. It returns silently on timeout, so callers assert
	 * afterwards.
	 */
	static void waitFor(BooleanSupplier b) throws Exception {
		for (int i = 0; i < 200 && !b.getAsBoolean(); i++)
			Thread.sleep(50);
	}

	/** Picks a file in the file dialog the program shows. */
	static void pickFile(File file) throws Exception {
		FileDialog fd = waitWindow(FileDialog.class);
		// Retries about every 50 ms, rethrowing after some 100 tries (about 5 s).
		for (int i = 0;; i++) {
			try {
				edt(() -> {
					fd.setDirectory(file.getParent());
					fd.setFile(file.getName());
					// Hiding the modal dialog ends its show call, with the directory and file set
					// as if the user had picked them.
					fd.setVisible(false);
				});
				return;
			} catch (NullPointerException e) {
				// the dialog's fields are not built yet
				if (i > 100)
					throw e;
				Thread.sleep(50);
			}
		}
	}
}
