/*
 * Makes a publisher database in front of a plain Derby source that is reached by its URL and a
 * driver class. It does this in three ways: the new publisher dialog from newCSEApp, the open
 * publisher dialog from connectToCSE, and openPublisher called directly on a publisher made with
 * the createPublisher URL attribute. The dialog handlers fill the panel's name, source URL and
 * DRIVER fields, then press ok. Each test then takes the selected database, and the first two
 * check that it is a SourceDatabase showing the source's table T1.
 */
package jobs.publication;

import static org.junit.Assert.*;

import app.domain.Database;
import app.domain.Domain;
import app.domain.SourceDatabase;
import COM.telvarel.ui.panel.ConnectionUrlDrvPanel;
import COM.telvarel.ui.panel.NewPublisherPanel;
import COM.telvarel.ui.panel.OpenPublisherPanel;
import COM.telvarel.ui.tabbed.TabbedEditPanel;

import java.awt.Window;
import java.io.File;
import java.sql.DriverManager;

import javax.swing.text.JTextComponent;

import org.junit.Test;

/** File > publisher menu: a publisher database over a source reached by its JDBC URL (a Derby database here). */
public class PublisherTest extends PubTestBase {

	/**
	 * Derby's embedded driver class, given as the source driver in each of the three ways.
	 */
	static final String DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";

	/** A plain Derby database (made without the program's driver) with table T1. */
	static String source() throws Exception {
		// The source is made with the jdbc:derby prefix and holds T1, with a primary key, and one
		// row (1, a).
		String path = new File(home(), "plain" + System.nanoTime()).getAbsolutePath();
		java.sql.Statement s = DriverManager.getConnection("jdbc:derby:" + path + ";create=true").createStatement();
		s.execute("CREATE TABLE T1 (ID INT PRIMARY KEY, NAME VARCHAR(10))");
		s.getConnection().close();
		update(path, "INSERT INTO T1 VALUES (?, ?)", 1, "a");
		return path;
	}

	/**
	 * Joins the string forms of the database's tables, each followed by a space, so a lone T1
	 * gives "T1 ", which connectPublisher matches exactly.
	 */
	static String tableNames(Database db) {
		StringBuilder sb = new StringBuilder();
		for (Object t : db.getTables())
			sb.append(t).append(' ');
		return sb.toString();
	}

	@Test
	public void newPublisherOverSourceUrl() throws Exception {
		final String url = "jdbc:derby:" + source();
		final String pubDb = new File(home(), "pub" + System.nanoTime()).getAbsolutePath();
		onDialog = new DialogHandler() {
			public boolean handle(Window w) throws Exception {
				NewPublisherPanel p = find(w, NewPublisherPanel.class);
				if (p == null)
					return false;
				((JTextComponent) field(field(p, "urlPanel"), "nameField")).setText(pubDb);
				ConnectionUrlDrvPanel c = (ConnectionUrlDrvPanel) field(p, "connectionUrlDrvPanel");
				c.jTextFieldSourceUrl.setText(url);
				c.jTextFieldSourceDrv.setText(DRIVER);
				p.ok();
				return true;
			}
		};
		panel.newCSEApp();
		Database db = panel.getSelectedDatabase();
		assertTrue(dialogs.toString(), db instanceof SourceDatabase);
		assertTrue(tableNames(db), tableNames(db).contains("T1"));
		assertTrue(db.getTable("T1").isPublishable()); // its primary key is read from the source at once
		// The publisher stores the source URL in CVSYS.LINKS under the role PUBLISHER.
		assertEquals(url, query(pubDb, "SELECT SOURCEURL FROM CVSYS.LINKS WHERE ROLE = ?", "PUBLISHER"));
	}

	@Test
	public void connectPublisher() throws Exception {
		final String url = "jdbc:derby:" + source();
		final String pubDb = new File(home(), "pub" + System.nanoTime()).getAbsolutePath();
		// Here the publisher is made without a dialog, through createPublisher, and a publication
		// over T1 is created on it before it is closed.
		java.sql.Connection c = DriverManager.getConnection("jdbc:cloudscape:" + pubDb + ";createPublisher=" + url);
		c.createStatement().execute("CREATE PUBLICATION APP.P1\n   ADD TABLE APP.T1"); // reads the source's catalog
		c.close();
		onDialog = new DialogHandler() {
			public boolean handle(Window w) throws Exception {
				OpenPublisherPanel p = find(w, OpenPublisherPanel.class);
				if (p == null)
					return false;
				((JTextComponent) field(field(p, "urlPanel"), "nameField")).setText(pubDb);
				((JTextComponent) field(p, "sourceURL")).setText(url);
				((JTextComponent) field(p, "sourceDrv")).setText(DRIVER);
				p.ok();
				return true;
			}
		};
		panel.connectToCSE();
		Database db = panel.getSelectedDatabase();
		assertTrue(dialogs.toString(), db instanceof SourceDatabase);
		// The opened publisher keeps the source URL that was typed into the dialog.
		assertEquals(url, ((SourceDatabase) db).getSourceUrl());
		assertEquals("T1 ", tableNames(db)); // the source has no tables of the stand-in
	}

	/** A publisher's table shows without its property tab; OK on it (as on leaving it) still goes through. */
	@Test
	public void okOnTableOfPublisher() throws Exception {
		String url = "jdbc:derby:" + source();
		String pubDb = new File(home(), "pub" + System.nanoTime()).getAbsolutePath();
		// The publisher is created and closed at once, then opened through openPublisher with
		// empty attributes and DRIVER.
		DriverManager.getConnection("jdbc:cloudscape:" + pubDb + ";createPublisher=" + url).close();
		panel.openPublisher(pubDb, "", url, DRIVER);
		Database db = panel.getSelectedDatabase();
		// The first table is selected and its panel's ok must return true; selecting db afterwards
		// moves off the table panel.
		Object tp = select((Domain) db.getTables().get(0));
		assertTrue(dialogs.toString(), ((TabbedEditPanel) tp).ok());
		select(db);
	}
}
