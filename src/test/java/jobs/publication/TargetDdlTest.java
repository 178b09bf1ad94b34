package jobs.publication;

import static org.junit.Assert.*;

import app.domain.Database;
import app.domain.Domain;
import app.domain.Publication;
import COM.telvarel.ui.tabbed.TabbedIfmxPubPanel;
import COM.telvarel.ui.tabbed.TabbedPubTablePanel;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;

import javax.swing.JCheckBox;
import javax.swing.JTextArea;

import org.junit.Test;

/** Target DDL: publications of a publisher carry DDL for the target, and their items show the object's own tabs. */
public class TargetDdlTest extends PubTestBase {

	/** A publisher over a plain Derby database with table T1, connected the way File > Connect publisher does. */
	Database publisher(String... sql) throws Exception {
		// Each call makes a new source and a new publisher directory.
		String url = "jdbc:derby:" + PublisherTest.source();
		String pubDb = new File(home(), "pub" + System.nanoTime()).getAbsolutePath();
		Connection c = DriverManager.getConnection("jdbc:cloudscape:" + pubDb + ";createPublisher=" + url);
		// The statements run before the panel opens the publisher, so the tree shows what they
		// made.
		for (String q : sql)
			c.createStatement().execute(q);
		c.close();
		panel.openPublisher(pubDb, "", url, PublisherTest.DRIVER);
		return panel.getSelectedDatabase();
	}

	@Test
	public void newPublicationOnPublisherTakesTargetDdl() throws Exception {
		Database db = publisher();
		popup(db, Publication.STR_PUB);
		// On a publisher the new publication's panel is a TabbedIfmxPubPanel, which has the target
		// DDL tab.
		TabbedIfmxPubPanel ip = (TabbedIfmxPubPanel) field(panel, "currentPanel");
		Object ddl = field(ip, "pubTargetDDLEditPanel");
		// The DDL tab is shown so that OK is pressed while it is the current tab.
		ip.getTabbedPane().setSelectedComponent((java.awt.Component) ddl);
		((JTextArea) field(ddl, "jTextAreaTargetDDL")).setText("CREATE TABLE APP.EXTRA (X INT)");
		// doClick(0) presses the button without holding it down.
		button(ip, app.common.AppConstants.STR_OK).doClick(0); // OK pressed on that tab
		// trim, because the stored DDL text may carry surrounding whitespace.
		assertEquals("CREATE TABLE APP.EXTRA (X INT)", query(db.getName(), "SELECT DETAILS FROM CVSYS.PUBITEMS").trim());
		// a target made from the publication's copy runs it
		Publication p = db.getPublication(query(db.getName(), "SELECT PUBLICATIONNAME FROM CVSYS.PUBLICATIONS"));
		// A count of 0 shows APP.EXTRA exists, empty, in the target; were it missing, the query
		// would fail.
		assertEquals("0", query(CopyAndTargetTest.target(copyFile(p)), "SELECT COUNT(*) FROM APP.EXTRA"));
	}

	@Test
	public void targetDdlModeShowsTheObjectsOwnTabs() throws Exception {
		Database db = publisher("CREATE PUBLICATION APP.P1\n   ADD TABLE APP.T1");
		Domain t1 = (Domain) db.getPublication("P1").getTables().get(0);
		TabbedPubTablePanel tp = (TabbedPubTablePanel) select(t1);
		// The target DDL check box sits on the OK/Cancel panel.
		JCheckBox box = find(tp.getOkCancelPanel(), JCheckBox.class);
		assertTrue(box.isVisible());
		// Tab count in the plain mode, to compare with after each switch.
		int primary = tp.getTabbedPane().getTabCount();
		tp.setTargetDDL(true); // what the check box does
		assertSame(t1.getTable(), field(field(tp, "tabbedEditPanel"), "domain")); // the table's own panel
		assertTrue(tp.getTabbedPane().getTabCount() > primary);
		tp.setTargetDDL(false);
		assertEquals(primary, tp.getTabbedPane().getTabCount());
	}

	/** A statement in target DDL shows in the plain statement panel, which takes its publication menu's items. */
	@Test
	public void targetDdlItemsMenuReachesItsPanel() throws Exception {
		Database db = publisher("CREATE STATEMENT APP.S1 AS VALUES 1",
				"CREATE PUBLICATION APP.P1\n   ADD TABLE APP.T1\n   BEGIN TARGET DDL\n   CREATE STATEMENT APP.S1 AS VALUES 1\n   END TARGET DDL");
		Publication p = db.getPublication("P1");
		Domain s1 = (Domain) p.getStoredStatements().get(0);
		assertTrue(s1.isTargetDDL());
		popup(s1, app.domain.StoredStatement.STR_DELETE_STMT); // Delete: TabbedStoredStatementPanel.deletePubStoredStatement
		// After the delete the selection moves to the publication's statements group.
		assertSame(p.getStoredStatementsGroup(), panel.getSelectedDomain());
		assertTrue(p.getStoredStatements().isEmpty());
	}

	/** A view and a trigger in a saved publication's target DDL show when the publisher is opened; their panels save through the publication. */
	@Test
	public void targetDdlViewAndTriggerShowAfterReopen() throws Exception {
		// T9 exists only in the target DDL, so TR1's table is found there and not in the source.
		Database db = publisher("CREATE PUBLICATION APP.P1\n   ADD TABLE APP.T1\n   BEGIN TARGET DDL\n   CREATE VIEW APP.V1 AS SELECT * FROM APP.T1"
				+ "\n   CREATE TABLE APP.T9 (X INT)\n   CREATE TRIGGER APP.TR1 AFTER INSERT ON APP.T9 FOR EACH ROW VALUES 1\n   END TARGET DDL");
		String name = db.getName();
		Publication p = db.getPublication("P1");
		assertTrue(select(p) instanceof TabbedIfmxPubPanel); // its DDL shows the trigger on the table of the target DDL
		Domain v1 = (Domain) p.getViews().get(0), tr1 = (Domain) p.getTriggers().get(0);
		assertTrue(v1.isTargetDDL() && tr1.isTargetDDL());
		assertTrue(v1.getTargetDDLDisplayObject().getCreateString().startsWith("CREATE VIEW APP.V1"));
		assertEquals("T9", ((app.domain.Trigger) tr1.getTargetDDLDisplayObject()).getTable().getName());
		for (Domain d : new Domain[] { v1, tr1 }) // OK on its own panel saves the publication, not a view or trigger of the publisher
			assertTrue(((COM.telvarel.ui.tabbed.TabbedEditPanel) select(d)).ok());
		// "[]": no dialog was raised by either OK.
		assertEquals("[]", dialogs.toString());
		// V1 is not created in the publisher's own catalog; OK saved only the publication.
		assertEquals("0", query(name, "SELECT COUNT(*) FROM SYS.SYSTABLES WHERE TABLENAME = ?", "V1"));
	}
}
