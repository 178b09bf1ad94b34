/*
 * Builds a source Derby database with a schema, two tables linked by a foreign key, an index and
 * some rows. It then makes a new database through the New Database dialog, with the JDBC import
 * tab switched on and the source URL and driver filled in. The import asks for a type map in a
 * second modal dialog, which the test fills and confirms on the event thread. The test then waits
 * for the new database to join the panel's open databases and checks its rows and keys over plain
 * JDBC.
 */
package jobs.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import c8e.dialogs.NewDatabaseDialog;
import c8e.dw.TypeMapDialog;
import c8e.eb.JdbcConnection;

import COM.telvarel.ui.panel.ConnectionUrlDrvPanel;
import COM.telvarel.ui.panel.JDBCImportPanel;
import COM.telvarel.ui.panel.NewDatabasePanel;
import COM.telvarel.ui.panel.TypeMapPanel;
import COM.telvarel.ui.panel.URLPanel;

import java.io.File;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTabbedPane;

import org.junit.Test;

/** File > New > Database, Import tab: a Derby database reached by a plain jdbc:derby: URL is copied into the new one. */
public class JdbcImportTest extends DbJobsBase {

	@Test
	public void importFromExternalJdbcDatabase() throws Exception {
		// nanoTime keeps the source and target paths unique under the shared home directory.
		String src = new File(home(), "isrc" + System.nanoTime()).getAbsolutePath();
		// Loads the embedded Derby driver so the jdbc:derby: URLs below can be served.
		Class.forName("org.apache.derby.jdbc.EmbeddedDriver");
		Connection s = DriverManager.getConnection("jdbc:derby:" + src + ";create=true");
		Statement st = s.createStatement();
		st.execute("CREATE SCHEMA SHOP");
		st.execute("CREATE TABLE SHOP.DEPT (ID INT NOT NULL PRIMARY KEY, NAME VARCHAR(20))");
		st.execute("CREATE TABLE SHOP.EMP (ID INT NOT NULL PRIMARY KEY, DEPT INT REFERENCES SHOP.DEPT, NAME VARCHAR(20))");
		st.execute("CREATE INDEX SHOP.EMPNAME ON SHOP.EMP (NAME)");
		// The first connection is closed before update opens the database again by its path.
		s.close();
		update(src, "INSERT INTO SHOP.DEPT VALUES (?, ?), (?, ?)", 1, "Sales", 2, "Stock");
		// Ann belongs to department 1 and Bob and Cy to department 2, which gives the joined rows
		// expected below.
		update(src, "INSERT INTO SHOP.EMP VALUES (?, ?, ?), (?, ?, ?), (?, ?, ?)", 10, 1, "Ann", 11, 2, "Bob", 12, 2, "Cy");

		String path = new File(home(), "imp" + System.nanoTime()).getAbsolutePath();
		newFrame();
		click(item(frame, "CV_Data"));
		NewDatabaseDialog dlg = waitWindow(NewDatabaseDialog.class);
		NewDatabasePanel p = find(dlg.getContentPane(), NewDatabasePanel.class);
		edt(() -> {
			find(p, URLPanel.class).setName(path);
			// Tab index 4 of the new database panel is the import tab, selected before its fields
			// are filled.
			find(p, JTabbedPane.class).setSelectedIndex(4);
			JDBCImportPanel imp = imp(p);
			((JCheckBox) field(imp, "importCheckBox")).setSelected(true);
			ConnectionUrlDrvPanel u = find(imp, ConnectionUrlDrvPanel.class);
			u.jTextFieldSourceUrl.setText("jdbc:derby:" + src);
			u.jTextFieldSourceDrv.setText("org.apache.derby.jdbc.EmbeddedDriver");
		});
		// ok runs later because it leads to the modal type map dialog, which the test thread must
		// be free to find.
		later(() -> p.ok());
		// the type map dialog, prefilled with the source's types: map INTEGER and a new type, use the map, OK
		TypeMapDialog map = waitWindow(TypeMapDialog.class);
		edt(() -> {
			TypeMapPanel mp = find(map.getContentPane(), TypeMapPanel.class);
			JTable types = field(mp, "jTableTypes");
			for (int r = 0; r < types.getRowCount(); r++)
				if ("INTEGER".equals(types.getValueAt(r, 0)))
					types.setValueAt("INT", r, 1);
			types.setValueAt("MYTYPE", 0, 0); // a new pair in the first, empty row
			types.setValueAt("VARCHAR(9)", 0, 1);
			((JCheckBox) field(mp, "jCheckBoxUseTypeMap")).setSelected(true);
			((JButton) field(map, "buttonOk")).doClick(0);
		});
		// The copy finishes after the dialogs close; up to 400 tries of 50 ms, about twenty
		// seconds, wait for the database to be listed under its path.
		for (int i = 0; i < 400 && openDb(panel, path) == null; i++)
			Thread.sleep(50);
		assertNotNull(openDb(panel, path));
		// The import panel's source connection keeps the map as entered, so both the edited pair
		// and the added pair can be looked up.
		JdbcConnection from = field(imp(p), "fromConnection");
		assertEquals("INT", from.getCustomTypeMap().getMappedType("INTEGER"));
		assertEquals("VARCHAR(9)", from.getCustomTypeMap().getMappedType("MYTYPE"));

		// The copy is read with the Derby driver loaded above, so it must be a Derby database at
		// that path.
		Connection c = DriverManager.getConnection("jdbc:derby:" + path);
		st = c.createStatement();
		ResultSet rs = st.executeQuery("SELECT E.NAME, D.NAME FROM SHOP.EMP E JOIN SHOP.DEPT D ON E.DEPT = D.ID ORDER BY E.ID");
		StringBuilder rows = new StringBuilder();
		while (rs.next())
			rows.append(rs.getString(1)).append('/').append(rs.getString(2)).append(' ');
		assertEquals("Ann/Sales Bob/Stock Cy/Stock ", rows.toString());
		DatabaseMetaData md = c.getMetaData();
		rs = md.getPrimaryKeys(null, "SHOP", "EMP");
		// Only the first row of each metadata result is checked: EMP's key column ID, and the
		// foreign key from its DEPT column to table DEPT.
		assertTrue(rs.next() && "ID".equals(rs.getString("COLUMN_NAME")));
		rs = md.getImportedKeys(null, "SHOP", "EMP");
		assertTrue(rs.next() && "DEPT".equals(rs.getString("PKTABLE_NAME")) && "DEPT".equals(rs.getString("FKCOLUMN_NAME")));
		c.close();
	}

	static JDBCImportPanel imp(NewDatabasePanel p) throws Exception {
		return field(p, "jdbcImportPanel");
	}
}
