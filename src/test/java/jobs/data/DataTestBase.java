package jobs.data;

import app.domain.Database;
import c8e.ea.ah;
import c8e.ea.m;
import c8e.ea.r;
import c8e.ea.v;

import java.awt.FileDialog;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

/**
 * The main frame as c8e.ea.ak builds it, a database of its own for each test (absolute path
 * under a fresh directory, made with plain JDBC), and helpers that drive the modal dialogs from
 * the test thread.
 */
public abstract class DataTestBase {

	static File dir;
	v frame;
	r panel;
	Database db;
	String path;
	Properties saved;

	@Before
	public void openFrame() throws Exception {
		synchronized (DataTestBase.class) {
			if (dir == null) {
				dir = Files.createTempDirectory("jobsdata").toFile();
				if (System.getProperty("cloudscape.system.home") == null)
					System.setProperty("cloudscape.system.home", dir.getPath());
				System.setProperty("SysVisual.systemExit", "false");
				// the plain AWT file dialog, which the tests can fill in
				System.setProperty("sun.awt.disableGtkFileDialogs", "true");
				Class.forName("COM.telvarel.core.JDBCDriver");
			}
		}
		saved = (Properties) ah.getCurrentProperties().clone();
		frame = edt(() -> {
			v f = new v(new m(true));
			f.setSize(900, 650);
			f.setVisible(true);
			return f;
		});
		panel = frame.visualDatabasePanel1;
	}

	@After
	public void closeFrame() throws Exception {
		edt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
			return null;
		});
		panel.shutdownOnExit();
		Properties p = ah.getCurrentProperties();
		p.clear();
		p.putAll(saved);
		ah.savePreferences(ah.getAutoSave());
	}

	/** Makes a database with the SQL and opens it in the main panel as File > Open does. */
	Database open(String... sql) throws Exception {
		path = new File(dir, "db" + System.nanoTime()).getAbsolutePath();
		try (Connection c = DriverManager.getConnection("jdbc:cloudscape:" + path + ";create=true");
				Statement s = c.createStatement()) {
			for (String q : sql)
				s.execute(q);
		}
		edt(() -> {
			panel.openDatabase(path, "");
			return null;
		});
		db = (Database) panel.getSelectedDomain();
		return db;
	}

	/** A fresh plain JDBC connection to the test's database. */
	Connection jdbc() throws Exception {
		return DriverManager.getConnection("jdbc:cloudscape:" + path);
	}

	static <T> T edt(Callable<T> c) throws Exception {
		AtomicReference<T> res = new AtomicReference<T>();
		AtomicReference<Exception> err = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				res.set(c.call());
			} catch (Exception e) {
				err.set(e);
			}
		});
		if (err.get() != null)
			throw err.get();
		return res.get();
	}

	interface Act {
		void run() throws Exception;
	}

	/** Runs the action on the event thread and waits for it. */
	static void act(Act a) throws Exception {
		edt(() -> {
			a.run();
			return null;
		});
	}

	/** Starts an action that opens a modal dialog, without waiting for it. */
	static void later(Callable<?> c) {
		SwingUtilities.invokeLater(() -> {
			try {
				c.call();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	static void waitFor(BooleanSupplier b) throws Exception {
		for (int i = 0; i < 200 && !b.getAsBoolean(); i++)
			Thread.sleep(50);
	}

	static <T extends Window> T waitWindow(Class<T> c) throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (c.isInstance(w) && w.isShowing())
					return c.cast(w);
			Thread.sleep(50);
		}
		throw new AssertionError("no " + c.getName() + " shown");
	}

	/** Picks a file in the file dialog the program shows. */
	static void pickFile(File file) throws Exception {
		FileDialog fd = waitWindow(FileDialog.class);
		for (int i = 0;; i++) {
			try {
				edt(() -> {
					fd.setDirectory(file.getParent());
					fd.setFile(file.getName());
					fd.setVisible(false);
					return null;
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

	/** A field of the program's object (the panels keep their parts in package fields). */
	@SuppressWarnings("unchecked")
	static <T> T field(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
			}
		}
		throw new NoSuchFieldException(name);
	}
}
