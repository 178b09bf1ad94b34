package COM.telvarel.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** The engine's embedded driver over Derby, one short test per job, in a temp system home. */
public class JDBCDriverTest {

	static File home;

	@BeforeClass
	public static void setUp() throws Exception {
		home = Files.createTempDirectory("cvhome").toFile();
		System.setProperty("cloudscape.system.home", home.getPath());
		Class.forName("COM.telvarel.core.JDBCDriver");
		try { // an engine booted by an earlier test keeps its home: boot anew in this one
			DriverManager.getConnection("jdbc:cloudscape:;shutdown=true");
		} catch (SQLException booted) {
		}
	}

	static Connection create(String db) throws SQLException {
		return DriverManager.getConnection("jdbc:cloudscape:" + db + ";create=true;locale=en_US");
	}

	static Object value(Connection c, String sql) throws SQLException {
		Statement s = c.createStatement();
		ResultSet rs = s.executeQuery(sql);
		Object o = rs.next() ? rs.getObject(1) : null;
		s.close();
		return o;
	}

	@Test
	public void createOpenShutdown() throws Exception {
		create("db1").close();
		assertTrue(new File(home, "db1/service.properties").isFile());
		DriverPropertyInfo[] info = DriverManager.getDriver("jdbc:cloudscape:").getPropertyInfo("jdbc:cloudscape:", null);
		assertTrue(Arrays.asList(info[0].choices).contains("db1"));
		try {
			DriverManager.getConnection("jdbc:cloudscape:db1;shutdown=true");
			fail("shutdown answers with an exception");
		} catch (SQLException e) {
			assertEquals("08006", e.getSQLState());
		}
		try {
			DriverManager.getConnection("jdbc:cloudscape:;shutdown=true");
			fail("shutdown answers with an exception");
		} catch (SQLException e) {
			assertEquals("XJ015", e.getSQLState());
		}
		Connection c = DriverManager.getConnection("jdbc:cloudscape:db1");
		assertEquals(Integer.valueOf(1), value(c, "VALUES 1"));
		c.close();
	}

	@Test
	public void jars() throws Exception {
		File jar = new File(home, "j.jar");
		java.util.jar.JarOutputStream out = new java.util.jar.JarOutputStream(new java.io.FileOutputStream(jar));
		out.putNextEntry(new java.util.zip.ZipEntry("a.txt"));
		out.write(1);
		out.close();
		Connection c = create("db10");
		PreparedStatement ps = c.prepareStatement("call (CLASS COM.telvarel.tools.dbclasses).addJar(?, ?, ?)");
		ps.setString(1, "APP");
		ps.setString(2, "J1");
		ps.setString(3, jar.getPath());
		ps.executeUpdate();
		assertEquals("J1", value(c, "SELECT FILENAME FROM SYS.SYSFILES"));
		c.createStatement().execute("CALL (CLASS COM.telvarel.tools.dbclasses).\nreplaceJar('APP', 'J1', '" + jar.getPath() + "')\n\n");
		ps = c.prepareStatement("call (CLASS COM.telvarel.tools.dbclasses).removeJar(?, ?)");
		ps.setString(1, "APP");
		ps.setString(2, "J1");
		ps.executeUpdate();
		assertNull(value(c, "SELECT FILENAME FROM SYS.SYSFILES"));
		c.close();
	}

	@Test
	public void databaseProperties() throws Exception {
		Connection c = create("db2");
		c.createStatement().execute("CALL PropertyInfo.setDatabaseProperty(\n   'cloudscape.locks.waitTimeout', \n   '30')\n");
		assertEquals("30", value(c, "VALUES SYSCS_UTIL.SYSCS_GET_DATABASE_PROPERTY('derby.locks.waitTimeout')"));
		assertEquals("30", value(c, "values (class COM.telvarel.database.PropertyInfo).getDatabaseProperty('cloudscape.locks.waitTimeout')"));
		PreparedStatement ps = c.prepareStatement("values (class COM.telvarel.database.PropertyInfo).getDatabaseProperty(?)");
		ps.setString(1, "cloudscape.locks.waitTimeout");
		ResultSet rs = ps.executeQuery();
		rs.next();
		assertEquals("30", rs.getString(1));
		c.close();
	}

	@Test
	public void setLocking() throws Exception {
		Connection c = create("db3");
		Statement s = c.createStatement();
		s.execute("CREATE TABLE T (A INT)");
		s.execute("ALTER TABLE APP.T\n   SET LOCKING = TABLE");
		assertEquals("T", value(c, "SELECT LOCKGRANULARITY FROM SYS.SYSTABLES WHERE TABLENAME = 'T'"));
		s.execute("ALTER TABLE APP.T\n   SET LOCKING = ROW");
		assertEquals("R", value(c, "SELECT LOCKGRANULARITY FROM SYS.SYSTABLES WHERE TABLENAME = 'T'"));
		c.close();
	}

	@Test
	public void storedStatement() throws Exception {
		Connection c = create("db4");
		Statement s = c.createStatement();
		s.execute("CREATE TABLE T (A INT)");
		s.execute("INSERT INTO T VALUES (1), (2), (3)");
		s.execute("CREATE STATEMENT APP.BIG\n   AS SELECT A FROM T WHERE A > ?");
		try {
			c.prepareStatement("create statement APP.BIG as VALUES 1").execute();
			fail();
		} catch (SQLException e) {
			assertEquals("X0X80", e.getSQLState());
		}
		PreparedStatement ps = c.prepareStatement("execute statement APP.BIG");
		ps.setInt(1, 1);
		ResultSet rs = ps.executeQuery();
		int n = 0;
		while (rs.next())
			n++;
		assertEquals(2, n);
		assertEquals("SELECT A FROM T WHERE A > ?", value(c, "SELECT TEXT FROM CVSYS.STATEMENTS WHERE STMTNAME = 'BIG'"));
		s.execute("ALTER STATEMENT APP.BIG\n   RECOMPILE");
		s.execute("DROP STATEMENT APP.BIG");
		try {
			c.prepareStatement("execute statement APP.BIG");
			fail();
		} catch (SQLException e) {
		}
		c.close();
	}

	@Test
	public void aliases() throws Exception {
		Connection c = create("db5");
		Statement s = c.createStatement();
		s.execute("CREATE METHOD ALIAS MAXOF\n   FOR java.lang.Math.max");
		s.execute("CREATE CLASS ALIAS HASH\n   FOR java.util.Hashtable");
		s.execute("CREATE AGGREGATE MYAGG\n   FOR my.Agg");
		s.execute("CREATE WORK ALIAS W\n   FOR a.B.m,\n   c.D.n");
		ResultSet rs = s.executeQuery("SELECT ALIASTYPE, JAVACLASSNAME, METHODNAME, TARGETCLASSNAME, TARGETMETHODNAME"
				+ " FROM CVSYS.ALIASES WHERE ALIASNAME = 'W'");
		assertTrue(rs.next());
		assertEquals("W", rs.getString(1));
		assertEquals("a.B", rs.getString(2));
		assertEquals("m", rs.getString(3));
		assertEquals("c.D", rs.getString(4));
		assertEquals("n", rs.getString(5));
		assertEquals("java.lang.Math", value(c, "SELECT JAVACLASSNAME FROM CVSYS.ALIASES WHERE ALIASNAME = 'MAXOF'"));
		s.execute("DROP METHOD ALIAS MAXOF");
		s.execute("DROP AGGREGATE MYAGG");
		assertEquals(Integer.valueOf(2), value(c, "SELECT COUNT(*) FROM CVSYS.ALIASES"));
		c.close();
	}

	@Test
	public void setTriggers() throws Exception {
		Connection c = create("db6");
		Statement s = c.createStatement();
		s.execute("CREATE TABLE T (A INT, B INT)");
		s.execute("CREATE TABLE LOG (A INT)");
		s.execute("CREATE TRIGGER APP.TR\n   AFTER UPDATE OF B\n   ON T\n   REFERENCING NEW ROW AS N\n   FOR EACH ROW\n   INSERT INTO LOG VALUES (N.A)");
		s.execute("INSERT INTO T VALUES (1, 1)");
		s.execute("SET TRIGGERS TR DISABLED");
		assertNull(value(c, "SELECT TRIGGERNAME FROM SYS.SYSTRIGGERS"));
		assertEquals("D", value(c, "SELECT STATE FROM CVSYS.DISABLEDTRIGGERS WHERE TRIGGERNAME = 'TR'"));
		ResultSet rs = s.executeQuery("SELECT REFERENCEDCOLUMNS FROM CVSYS.DISABLEDTRIGGERS");
		rs.next();
		assertArrayEquals(new int[] { 2 }, ((COM.telvarel.types.ReferencedColumnsDescriptor) rs.getObject(1)).getReferencedColumnPositions());
		s.execute("UPDATE T SET B = 2");
		assertEquals(Integer.valueOf(0), value(c, "SELECT COUNT(*) FROM LOG"));
		s.execute("SET TRIGGERS TR ENABLED");
		s.execute("UPDATE T SET B = 3");
		assertEquals(Integer.valueOf(1), value(c, "SELECT COUNT(*) FROM LOG"));
		assertEquals(Integer.valueOf(0), value(c, "SELECT COUNT(*) FROM CVSYS.DISABLEDTRIGGERS"));
		rs = s.executeQuery("SELECT REFERENCEDCOLUMNS FROM SYS.SYSTRIGGERS");
		rs.next();
		assertArrayEquals(new int[] { 2 }, ((COM.telvarel.types.ReferencedColumnsDescriptor) rs.getObject(1)).getReferencedColumnPositions());
		c.close();
	}

	@Test
	public void externalQuery() throws Exception {
		Connection src = create("db7src");
		Statement s = src.createStatement();
		s.execute("CREATE TABLE SRC (A INT, B VARCHAR(10))");
		s.execute("INSERT INTO SRC VALUES (1, 'x'), (2, NULL)");
		src.close();
		Connection c = create("db7");
		c.createStatement().execute("CREATE TABLE T (A INT, B VARCHAR(10))");
		int n = c.createStatement().executeUpdate("INSERT INTO \"APP\".\"T\" SELECT * FROM NEW COM.telvarel.vti.ExternalQuery("
				+ "'jdbc:cloudscape:db7src', 'SELECT * FROM SRC WHERE B = ''x'' OR B IS NULL') AS EQ");
		assertEquals(2, n);
		assertEquals(Integer.valueOf(2), value(c, "SELECT COUNT(*) FROM T"));
		c.close();
	}

	@Test
	public void publicationCopyAndTarget() throws Exception {
		Connection c = DriverManager.getConnection("jdbc:cloudscape:db8;createSource=true");
		Statement s = c.createStatement();
		assertEquals("true", value(c, "values (class COM.telvarel.database.PropertyInfo).getDatabaseProperty('cloudscape.database.source')"));
		s.execute("CREATE TABLE APP.ITEMS (ID INT NOT NULL PRIMARY KEY, REGION VARCHAR(10), PRICE DECIMAL(7,2))");
		s.execute("INSERT INTO APP.ITEMS VALUES (1, 'north', 1.50), (2, 'south', 2.00), (3, 'north', 3.25)");
		s.execute("CREATE PUBLICATION APP.P1\n   (\n      REG VARCHAR(10) DEFAULT NULL NOT NULL\n   )"
				+ "\n   ADD TABLE APP.ITEMS(ID, REGION)\n      WHERE (REGION = ?REG)"
				+ "\n   ADD TARGET DATABASE PROPERTY \n      cloudscape.database.sourceUser='u1'\n");
		assertEquals("ITEMS", value(c, "SELECT ITEMNAME FROM CVSYS.PUBITEMS WHERE ITEMTYPE = 'TABLE'"));
		ResultSet rs = s.executeQuery("SELECT COLUMNS, PARAMETERDATATYPE FROM CVSYS.PUBITEMS, CVSYS.PUBPARAMS");
		rs.next();
		assertArrayEquals(new int[] { 1, 2 }, (int[]) rs.getObject("COLUMNS"));
		COM.telvarel.types.TypeDescriptor t = (COM.telvarel.types.TypeDescriptor) rs.getObject(2);
		assertEquals("VARCHAR", t.getTypeName());
		assertEquals(10, t.getMaximumWidth());
		assertFalse(t.isNullable());
		File copy = new File(home, "p1.cpy");
		s.execute("COPY PUBLICATION APP.P1(REG = 'north') TO FILE '" + copy.getPath() + "'");
		assertTrue(copy.isFile());
		c.close();

		Connection t1 = DriverManager.getConnection("jdbc:cloudscape:db8t;createTargetFrom=" + copy.getPath());
		assertEquals(Integer.valueOf(2), value(t1, "SELECT COUNT(*) FROM APP.ITEMS"));
		assertEquals("true", value(t1, "values (class COM.telvarel.database.PropertyInfo).getDatabaseProperty('cloudscape.database.target')"));
		assertEquals("u1", value(t1, "VALUES SYSCS_UTIL.SYSCS_GET_DATABASE_PROPERTY('derby.database.sourceUser')"));
		Connection c2 = DriverManager.getConnection("jdbc:cloudscape:db8");
		c2.createStatement().execute("INSERT INTO APP.ITEMS VALUES (4, 'north', 9.00)");
		c2.close();
		t1.createStatement().execute("REFRESH");
		assertEquals(Integer.valueOf(3), value(t1, "SELECT COUNT(*) FROM APP.ITEMS"));
		t1.close();

		c = DriverManager.getConnection("jdbc:cloudscape:db8");
		s = c.createStatement();
		s.execute("ALTER PUBLICATION APP.P1\n   DROP TABLE APP.ITEMS");
		assertEquals(Integer.valueOf(0), value(c, "SELECT COUNT(*) FROM CVSYS.PUBITEMS"));
		s.execute("DROP PUBLICATION APP.P1");
		assertEquals(Integer.valueOf(0), value(c, "SELECT COUNT(*) FROM CVSYS.PUBLICATIONS"));
		c.close();
	}

	@Test
	public void catalogObjects() throws Exception {
		Connection c = create("db9");
		Statement s = c.createStatement();
		s.execute("CREATE TABLE T (A INT NOT NULL PRIMARY KEY, B VARCHAR(12))");
		ResultSet rs = s.executeQuery("SELECT COLUMNDATATYPE FROM SYS.SYSCOLUMNS c JOIN SYS.SYSTABLES t"
				+ " ON c.REFERENCEID = t.TABLEID WHERE t.TABLENAME = 'T' AND c.COLUMNNAME = 'B'");
		rs.next();
		COM.telvarel.types.TypeDescriptor t = (COM.telvarel.types.TypeDescriptor) rs.getObject(1);
		assertEquals("VARCHAR", t.getTypeName());
		assertEquals(12, t.getMaximumWidth());
		rs = s.executeQuery("SELECT g.DESCRIPTOR, g.CONGLOMERATEID FROM SYS.SYSCONGLOMERATES g JOIN SYS.SYSTABLES t"
				+ " ON g.TABLEID = t.TABLEID WHERE t.TABLENAME = 'T' AND g.ISINDEX");
		rs.next();
		assertArrayEquals(new int[] { 1 }, ((COM.telvarel.types.IndexDescriptor) rs.getObject(1)).baseColumnPositions());
		c.close();
	}
}
