/*
 * Drives publication work from database and publication popups and checks the results in the CVSYS
 * catalog tables, read with plain JDBC. In the first test, Convert to source sets
 * derby.database.source to true. The publication item then opens the tabbed publication panel,
 * whose parameter grid is filled through cell and saved with ok twice. Deleting P1 empties the
 * catalog, and Update picks up a table made outside the program.
 */
package jobs.publication;

import static org.junit.Assert.*;

import app.domain.Column;
import app.domain.Database;
import app.domain.Publication;
import COM.telvarel.ui.panel.PublicationEditPanel;
import COM.telvarel.ui.tabbed.TabbedPublicationPanel;
import c8e.ui.ApplicationUI;

import javax.swing.JTable;

import org.junit.Test;

/** Jobs on a publication itself: new, parameters, delete; the database must first become a source. */
public class PublicationJobsTest extends PubTestBase {

	/** Types a value into the parameter grid cell of the given column title. */
	static void cell(JTable t, int row, String title, Object value) {
		// Finds the column by header title through the column model, so cells are addressed by
		// Column.STR_NAME or STR_TYPE; an unknown title makes getColumnIndex throw
		// IllegalArgumentException.
		t.setValueAt(value, row, t.getColumnModel().getColumnIndex(title));
	}

	@Test
	public void convertToSourceThenNewPublicationWithParameter() throws Exception {
		String path = createDb("src", "CREATE TABLE T1 (ID INT PRIMARY KEY)");
		Database db = open(path, "");
		popup(db, ApplicationUI.getTextMessage("CV_ConvertToSource"));
		assertEquals("true", query(path, "VALUES SYSCS_UTIL.SYSCS_GET_DATABASE_PROPERTY('derby.database.source')"));
		popup(panel.getSelectedDatabase(), Publication.STR_PUB);
		TabbedPublicationPanel tp = panel.getTabbedPublicationPanel();
		PublicationEditPanel edit = (PublicationEditPanel) field(tp, "publicationEditPanel");
		edit.newParameter();
		JTable grid = ((COM.telvarel.ui.panel.ColumnsPanel) field(edit, "columnsPanel")).jTable_columns;
		cell(grid, 0, Column.STR_NAME, "MINID");
		cell(grid, 0, Column.STR_TYPE, "INT");
		// ok returns whether the save went through, and the dialogs list serves as the failure
		// message.
		assertTrue(dialogs.toString(), tp.ok());
		String pub = panel.getSelectedDomain().getName();
		// The only row in PUBLICATIONS has the name the new node got, and PUBPARAMS holds MINID
		// INT.
		assertEquals(pub, query(path, "SELECT PUBLICATIONNAME FROM CVSYS.PUBLICATIONS"));
		assertEquals("MINID INT", query(path, "SELECT PARAMETERNAME || ' ' || PARAMETERDATATYPE FROM CVSYS.PUBPARAMS"));
		// a saved publication gets one more parameter (ALTER PUBLICATION)
		edit.newParameter();
		cell(grid, 1, Column.STR_NAME, "MAXID");
		cell(grid, 1, Column.STR_TYPE, "INT");
		assertTrue(dialogs.toString(), tp.ok());
		// MIN and MAX over the two names give MAXID,MINID, showing that both parameters are stored
		// after the second ok.
		assertEquals("MAXID,MINID", query(path, "SELECT MIN(PARAMETERNAME) || ',' || MAX(PARAMETERNAME) FROM CVSYS.PUBPARAMS"));
	}

	@Test
	public void deletePublication() throws Exception {
		String path = createDb("del", "CALL SYSCS_UTIL.SYSCS_SET_DATABASE_PROPERTY('derby.database.source', 'true')",
				"CREATE TABLE T1 (ID INT PRIMARY KEY)", "CREATE PUBLICATION APP.P1\n   ADD TABLE APP.T1");
		Database db = open(path, "");
		popup(db.getPublication("P1"), ApplicationUI.getTextMessage("CV_DelePubl_189"));
		// Deleting empties both PUBLICATIONS and PUBITEMS and removes the node from db.
		assertEquals(dialogs.toString(), "0", query(path, "SELECT COUNT(*) FROM CVSYS.PUBLICATIONS"));
		assertEquals("0", query(path, "SELECT COUNT(*) FROM CVSYS.PUBITEMS"));
		assertNull(db.getPublication("P1"));
	}

	@Test
	public void updateRereadsTheDatabase() throws Exception {
		String path = createDb("upd", "CREATE TABLE T1 (ID INT)");
		Database db = open(path, "");
		assertNull(db.getTable("T2"));
		// T2 is created over jdbc:derby outside the program, so the tree lacks it until Update
		// reads the database again.
		java.sql.DriverManager.getConnection("jdbc:derby:" + path).createStatement().execute("CREATE TABLE T2 (ID INT)");
		popup(db, ApplicationUI.getTextMessage("CV_Upd"));
		assertNotNull(dialogs.toString(), db.getTable("T2"));
	}
}
