package jobs.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.domain.Database;
import c8e.dialogs.NewDatabaseDialog;
import c8e.dw.PasswordDialog;

import COM.telvarel.ui.panel.BootPassPanel;
import COM.telvarel.ui.panel.ConfigEncryptPanel;
import COM.telvarel.ui.panel.NewDatabasePanel;
import COM.telvarel.ui.panel.URLPanel;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;

import org.junit.Test;

/** File > New > Database (plain, encrypted with a boot password, source) and the boot password on open. */
public class NewDatabaseTest extends DbJobsBase {

	/** Opens File > New > Database and types the name; returns the dialog's panel. */
	NewDatabasePanel openDialog(String path) throws Exception {
		newFrame();
		return dialog(path);
	}

	NewDatabasePanel dialog(String path) throws Exception {
		click(item(frame, "CV_Data"));
		NewDatabaseDialog dlg = waitWindow(NewDatabaseDialog.class);
		NewDatabasePanel p = find(dlg.getContentPane(), NewDatabasePanel.class);
		edt(() -> find(p, URLPanel.class).setName(path));
		return p;
	}

	/** Presses OK and returns the text of the message it shows (closed). */
	static String okMessage(NewDatabasePanel p) throws Exception {
		// Taken before ok, so the message is looked for among this dialog's children.
		java.awt.Window dlg = p.getTopWindow();
		// Uses later because the message box is modal.
		later(() -> p.ok());
		java.awt.Dialog msg = waitWindow(javax.swing.JDialog.class, dlg);
		String text = SystemNodeTest.text(msg);
		edt(() -> msg.dispose());
		return text;
	}

	static void ok(NewDatabasePanel p) throws Exception {
		edt(() -> p.ok());
		// Lets the work ok queued on the event thread finish before the asserts.
		sync();
	}

	@Test
	public void newPlainDatabase() throws Exception {
		String path = new File(home(), "new" + System.nanoTime()).getAbsolutePath();
		NewDatabasePanel p = openDialog(path);
		ok(p);
		Database d = openDb(panel, path);
		assertNotNull(d);
		assertEquals(d, panel.getSelectedDatabase());
		// service.properties in the directory shows that a database was created there.
		assertTrue(new File(path, "service.properties").isFile());
		Connection c = DriverManager.getConnection("jdbc:cloudscape:" + path);
		c.close();
	}

	/** No name: a message and the dialog stays; the name of an open database: not added twice. */
	@Test
	public void newDatabaseNeedsNameAndIsNotOpenedTwice() throws Exception {
		String path = createDb("twice");
		// An empty name must give the message and leave the dialog open.
		NewDatabasePanel p = openDialog("");
		assertTrue(okMessage(p).contains(c8e.e.aq.getTextMessage("CV_ADataNameMustBeEnte")));
		assertTrue(p.isShowing());
		edt(() -> {
			// The first dialog goes, and the database is opened, so the second dialog names a
			// database that is already open.
			p.dispose();
			frame.openDatabase(path);
		});
		String text = okMessage(dialog(path));
		assertTrue(text, text.contains(c8e.e.aq.getTextMessage("CV_DBAlrOpen")));
		// The second OK must not add a duplicate entry.
		assertEquals(1, panel.getDatabases().size());
	}

	/** Encryption tab: default encryption with a boot password; reopening asks for the password. */
	@Test
	public void newEncryptedDatabaseAndBootPasswordOnOpen() throws Exception {
		String path = new File(home(), "enc" + System.nanoTime()).getAbsolutePath();
		NewDatabasePanel p = openDialog(path);
		edt(() -> {
			JTabbedPane tabs = find(p, JTabbedPane.class);
			// Index 3 is taken to be the Encryption tab.
			tabs.setSelectedIndex(3);
			ConfigEncryptPanel enc = find(p, ConfigEncryptPanel.class);
			((JComboBox<?>) field(enc, "dataEncCombo")).setSelectedIndex(1);
			((JPasswordField) field(enc, "bootPassText")).setText("secret1234");
		});
		ok(p);
		Database d = openDb(panel, path);
		assertNotNull(d);
		assertTrue(d.isEncrypted());
		// shut down, then the plain open needs the boot password
		edt(() -> panel.shutdownDB());
		// shutdownDB also removes the database from the panel.
		assertNull(openDb(panel, path));
		try {
			// Opening without the boot password must fail; the SQLException is the expected
			// outcome.
			DriverManager.getConnection("jdbc:cloudscape:" + path).close();
			fail("opened without the boot password");
		} catch (SQLException e) {
		}
		// Uses later because the open shows the modal password dialog.
		later(() -> frame.openDatabase(path));
		PasswordDialog pd = waitWindow(PasswordDialog.class);
		edt(() -> {
			find(find(pd.getContentPane(), BootPassPanel.class), JPasswordField.class).setText("secret1234");
			((javax.swing.JButton) field(pd, "buttonOK")).doClick(0);
		});
		sync();
		assertNotNull(openDb(panel, path));
	}

	/** UpgradeDatabaseDialog (offered when an open needs an upgrade): OK opens it once with upgrade=true. */
	@Test
	public void upgradeDialogOpensWithUpgrade() throws Exception {
		String path = createDb("upg");
		newFrame();
		// Kept to show that upgrade=true goes only onto this open's URL, not into the stored
		// attributes.
		String attrs = c8e.ea.ah.getAttributes();
		c8e.dialogs.UpgradeDatabaseDialog dlg = edt(() -> new c8e.dialogs.UpgradeDatabaseDialog(frame, panel, path));
		edt(() -> ((javax.swing.JButton) field(dlg, "okButton")).doClick(0));
		Database d = openDb(panel, path);
		assertNotNull(d);
		// The URL is the failure message.
		assertTrue(d.connectionURL, d.connectionURL.endsWith(";upgrade=true"));
		assertEquals(attrs, c8e.ea.ah.getAttributes());
	}

	/** Synchronization tab: a source database is made a replication source. */
	@Test
	public void newSourceDatabase() throws Exception {
		String path = new File(home(), "src" + System.nanoTime()).getAbsolutePath();
		NewDatabasePanel p = openDialog(path);
		edt(() -> {
			JComboBox<?> type = field(p, "replicationType");
			// Index 1 is taken to be the source type.
			type.setSelectedIndex(1);
		});
		ok(p);
		Database d = openDb(panel, path);
		assertNotNull(d);
		assertTrue(d.isSourceDatabase());
		Connection c = DriverManager.getConnection("jdbc:cloudscape:" + path);
		ResultSet rs = c.createStatement().executeQuery(
				"values SYSCS_UTIL.SYSCS_GET_DATABASE_PROPERTY('derby.database.source')");
		rs.next();
		// The property is read back as the string "true".
		assertEquals("true", rs.getString(1));
		c.close();
	}
}
