/*
 * Covers the System node: connection settings, the driver test, preferences, and a login on open.
 * Most tests get the System edit panel from a new frame, fill fields of its ConnectionPanel or
 * PreferencesPanel, press the OkCancelPanel's OK, and then check the result through ah, a later
 * database open, or the saved properties file. type sets text and then dispatches a key press.
 * pressOk asserts that OK is enabled before clicking it. Two tests set things up outside the
 * program: one starts a Derby network server on a free port, and another gives a database built-in
 * authentication.
 */
package jobs.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.domain.Database;
import c8e.e.aq;
import c8e.ea.ah;

import COM.telvarel.ui.panel.ConnectionPanel;
import COM.telvarel.ui.panel.OkCancelPanel;
import COM.telvarel.ui.panel.PreferencesPanel;
import COM.telvarel.ui.panel.SystemEditPanel;

import java.awt.Dialog;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.Test;

/** The System node (connection settings, login, driver test, preferences) and the login on open. */
public class SystemNodeTest extends DbJobsBase {

	/** Types into a field of the panel as the user does (the key press marks the edit). */
	static void type(JComponent f, String text) {
		((javax.swing.text.JTextComponent) f).setText(text);
		// dispatchEvent hands the event at once to f's key listeners; the key VK_A and char a only
		// make it a press.
		f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a'));
	}

	/**
	 * Each call runs newFrame, so a second call gives a fresh panel that must show settings saved
	 * by the first. It asserts that System is selected and that its edit panel is showing.
	 */
	SystemEditPanel systemPanel() throws Exception {
		newFrame();
		assertTrue(panel.isSystemSelected());
		SystemEditPanel sys = panel.getSystemEditPanel();
		assertTrue(sys.isShowing());
		return sys;
	}

	/**
	 * OK is read from the okButton field, and the test fails if the edits before it did not enable
	 * it.
	 */
	static void pressOk(SystemEditPanel sys) throws Exception {
		JButton ok = field(find(sys, OkCancelPanel.class), "okButton");
		assertTrue(ok.isEnabled());
		edt(() -> ok.doClick(0));
	}

	/** URL attributes and login typed on the System node are used by the next open. */
	@Test
	public void connectionSettingsUsedByOpen() throws Exception {
		SystemEditPanel sys = systemPanel();
		ConnectionPanel cp = find(sys, ConnectionPanel.class);
		edt(() -> {
			type(field(cp, "attributesField"), ";create=true");
			type(field(cp, "userNameField"), "alice");
			type(field(cp, "passwordField"), "pw");
		});
		pressOk(sys);
		assertEquals(";create=true", ah.getAttributes());
		// The path does not exist yet, so the open can succeed only through the saved ;create=true
		// attribute, which the service.properties file then confirms.
		String path = new File(home(), "attr" + System.nanoTime()).getAbsolutePath();
		edt(() -> frame.openDatabase(path));
		Database d = openDb(panel, path);
		assertNotNull(d);
		assertTrue(new File(path, "service.properties").isFile());
		// The connection's user name proves that the login alice typed on the System node was
		// used.
		assertEquals("alice", d.getDomainConnection().getConnection().getMetaData().getUserName());
		JTextField attributes = field(find(systemPanel(), ConnectionPanel.class), "attributesField");
		assertEquals(";create=true", attributes.getText()); // shown again after a restart
	}

	/** The WebLogic prefix with host and port: the database is reached through a network server. */
	@Test
	public void remotePrefixHostAndPort() throws Exception {
		String path = createDb("remote");
		// Binding to port 0 gets a free port from the system, and the socket is closed at once so
		// the network server can bind that port.
		java.net.ServerSocket free = new java.net.ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		org.apache.derby.drda.NetworkServerControl server = new org.apache.derby.drda.NetworkServerControl(
				java.net.InetAddress.getByName("localhost"), port);
		server.start(null);
		try {
			// ping is retried up to 100 times, 50 ms apart, about 5 seconds in all; if the server
			// never answers, the loop simply falls through.
			for (int i = 0; i < 100; i++)
				try {
					server.ping();
					break;
				} catch (Exception e) {
					Thread.sleep(50);
				}
			SystemEditPanel sys = systemPanel();
			ConnectionPanel cp = find(sys, ConnectionPanel.class);
			edt(() -> {
				((javax.swing.JComboBox<?>) field(cp, "urlPrefixCombo")).setSelectedItem("jdbc:cloudscape:weblogic:");
				type(field(cp, "portField"), "" + port);
			});
			pressOk(sys);
			// No host is typed, yet the full prefix holds localhost together with the typed port.
			assertEquals("jdbc:cloudscape:weblogic://localhost:" + port + "/", ah.getFullURLPrefix());
			edt(() -> frame.openDatabase(path));
			Database d = openDb(panel, path);
			assertNotNull(d);
			assertTrue(d.getDomainConnection().getConnection().getMetaData().getURL().startsWith("jdbc:derby://"));
			edt(() -> panel.closeDatabase());
		} finally {
			// The server is shut down in finally, so it stops even when an assert fails.
			server.shutdown();
		}
	}

	/** Test driver load: a known driver class gives the success message. */
	@Test
	public void testDriverLoad() throws Exception {
		SystemEditPanel sys = systemPanel();
		ConnectionPanel cp = find(sys, ConnectionPanel.class);
		JButton test = field(cp, "jButtonTest");
		JTextField drv = field(cp, "driverClassField");
		// The driver field defaults to COM.telvarel.core.JDBCDriver. The click goes through later,
		// like other clicks here that open a message dialog, and the test waits for that dialog
		// with waitWindow.
		assertEquals("COM.telvarel.core.JDBCDriver", drv.getText());
		later(() -> test.doClick(0));
		Dialog msg = waitWindow(Dialog.class);
		String text = text(msg);
		edt(() -> msg.dispose());
		assertTrue(text, text.contains(aq.getTextMessage("CV_SucLdDrv")));
	}

	/** Preferences: auto-save and case-insensitive DDL are saved to SysVisual.properties. */
	@Test
	public void preferencesSaved() throws Exception {
		SystemEditPanel sys = systemPanel();
		PreferencesPanel pp = find(sys, PreferencesPanel.class);
		edt(() -> {
			((JCheckBox) field(pp, "autoSaveCheckbox")).doClick(0);
			((JCheckBox) field(pp, "caseInsensitiveDDLCheckbox")).doClick(0);
		});
		pressOk(sys);
		assertFalse(ah.getAutoSave());
		assertFalse(ah.getDDLCaseInsensitivity());
		Properties p = new Properties();
		// The file is loaded back to prove that the values were written to disk and not only held
		// in ah.
		FileInputStream in = new FileInputStream(ah.getPropertiesFile());
		p.load(in);
		in.close();
		assertEquals("false", p.getProperty("SysVisual.autoSave"));
		assertEquals("false", p.getProperty("SysVisual.caseInsensitiveDDL"));
	}

	/** A database that wants a login asks for user and password on open. */
	@Test
	public void loginDialogOnOpen() throws Exception {
		String path = createDb("auth");
		// User bob with password pw2 and BUILTIN authentication are set as database properties
		// over an unauthenticated connection.
		Connection c = DriverManager.getConnection("jdbc:cloudscape:" + path);
		Statement s = c.createStatement();
		s.execute("call SYSCS_UTIL.SYSCS_SET_DATABASE_PROPERTY('derby.user.bob', 'pw2')");
		s.execute("call SYSCS_UTIL.SYSCS_SET_DATABASE_PROPERTY('derby.authentication.provider', 'BUILTIN')");
		s.execute("call SYSCS_UTIL.SYSCS_SET_DATABASE_PROPERTY('derby.connection.requireAuthentication', 'true')");
		c.close();
		try {
			// Shutting down makes the next open boot with the new properties. Derby reports a
			// successful shutdown by throwing SQLException, so that exception is ignored.
			DriverManager.getConnection("jdbc:cloudscape:" + path + ";shutdown=true");
		} catch (SQLException e) {
		}
		newFrame();
		// The open is started through later, and the test waits for the LoginDialog it shows, then
		// fills it in and confirms with ok.
		later(() -> frame.openDatabase(path));
		c8e.dw.LoginDialog login = waitWindow(c8e.dw.LoginDialog.class);
		edt(() -> {
			((JTextField) field(login, "jTextFieldUserName")).setText("bob");
			((JPasswordField) field(login, "jPasswordField")).setText("pw2");
			login.ok();
		});
		sync();
		Database d = openDb(panel, path);
		assertNotNull(d);
		assertEquals("bob", d.getDomainConnection().getConnection().getMetaData().getUserName());
	}
}
