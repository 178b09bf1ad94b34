/*
 * Stand-in for the original database engine's embedded JDBC driver COM.telvarel.core.JDBCDriver
 * (URLs jdbc:cloudscape:<db>[;attrs]). Apache Derby's embedded driver does the work: the URL and
 * its attributes are mapped to jdbc:derby:, and the connection handed back is a thin wrapper
 * (EngineConnection) that rewrites or stands in for the engine SQL the program sends.
 *
 * Statement forms the program sends (found in its own code), and what becomes of them:
 *  URLs / attributes (JdbcUrl, CloudscapeCatalog, NewDatabasePanel, NewPublisherPanel,
 *  EncryptionModel, UpgradeDatabaseDialog):
 *   jdbc:cloudscape:<db>;create=true;locale=xx_YY   -> create=true;territory=xx_YY
 *   ;dataEncryption=true;bootPassword=..;encryptionProvider=..;encryptionAlgorithm=..;upgrade=true
 *                                                    -> the same Derby attributes
 *   jdbc:cloudscape:<db>;shutdown=true, jdbc:cloudscape:;shutdown=true -> Derby shutdown
 *   ;createSource=true | ;createTargetFrom=<copy file> | ;createPublisher=<jdbc url>
 *                                                    -> create=true, then Publications does the rest
 *   getPropertyInfo(url) "databaseName" choices      -> database directories under the system home
 *  SQL (EngineConnection / EngineSql / Publications):
 *   values (class COM.telvarel.database.PropertyInfo).getDatabaseProperty('k')   (Database, JarFile)
 *   CALL (CLASS COM.telvarel.database.PropertyInfo).setDatabaseProperty('k','v') (JarFile)
 *   CALL PropertyInfo.setDatabaseProperty('k', 'v')                             (DatabaseProperty)
 *        -> SYSCS_UTIL.SYSCS_GET/SET_DATABASE_PROPERTY, cloudscape.* keys -> derby.*
 *   call (CLASS COM.telvarel.tools.dbclasses).addJar|replaceJar(?,?,?) / removeJar(?,?)
 *        -> SQLJ.INSTALL_JAR / REPLACE_JAR / REMOVE_JAR                       (CloudscapeCatalog)
 *   ALTER TABLE t\n   SET LOCKING = ROW|TABLE -> ALTER TABLE t LOCKSIZE ROW|TABLE (Table)
 *   CREATE TRIGGER s.n BEFORE ... -> NO CASCADE BEFORE; DROP TRIGGER of a disabled trigger (Trigger)
 *   SET TRIGGERS s.n ENABLED|DISABLED                                          (Trigger)
 *   INSERT INTO t SELECT * FROM NEW COM.telvarel.vti.ExternalQuery('url','sql') AS EQ (JdbcConnection)
 *   CREATE STATEMENT s.n AS ..., ALTER STATEMENT s.n RECOMPILE, DROP STATEMENT s.n,
 *   create/execute/drop statement sysvisual.<key>                  (StoredStatement, CachedStatement)
 *   CREATE|DROP METHOD|CLASS|WORK ALIAS n FOR c[.m][, tc.tm], CREATE|DROP AGGREGATE n FOR c (Alias)
 *   CREATE|ALTER PUBLICATION s.p (params) ADD|DROP TABLE|VIEW|STATEMENT|TRIGGER|JAR FILE|INDEX|
 *        FOREIGN KEY|... ALIAS|TARGET DATABASE PROPERTY|PARAMETER ..., DROP PUBLICATION s.p
 *                                                   (Publication, Pub* items, PublicationTargetProperty)
 *   COPY PUBLICATION s.p (A = v, ..) TO FILE 'f'                              (PubCopyEditPanel)
 *   REFRESH [PROPERTIES user="u", password="p", ...]                         (LoginDialog)
 *  getObject: Derby's catalog TypeDescriptor, IndexDescriptor, ReferencedColumns, UUID
 *        -> COM.telvarel.types.* (CatalogObjects)
 */
package COM.telvarel.core;

import java.io.File;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Logger;

public class JDBCDriver implements Driver {

	public static final String PREFIX = "jdbc:cloudscape:";

	static Driver derby;

	static {
		try {
			DriverManager.registerDriver(new JDBCDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public boolean acceptsURL(String url) {
		if (url == null || !url.startsWith(PREFIX))
			return false;
		String rest = url.substring(PREFIX.length());
		return !(rest.startsWith("rmi:") || rest.startsWith("weblogic"));
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		setSystemHome();
		String rest = url.substring(PREFIX.length());
		int semi = rest.indexOf(';');
		String db = semi < 0 ? rest : rest.substring(0, semi);
		StringBuffer attrs = new StringBuffer();
		String role = null, roleArg = null;
		if (semi >= 0) {
			String[] parts = rest.substring(semi + 1).split(";");
			for (int i = 0; i < parts.length; i++) {
				String p = parts[i];
				if (p.length() == 0)
					continue;
				int eq = p.indexOf('=');
				String key = eq < 0 ? p : p.substring(0, eq);
				String value = eq < 0 ? "" : p.substring(eq + 1);
				if (key.equals("locale"))
					p = "territory=" + value;
				else if (key.equals("createSource") || key.equals("createTargetFrom")
						|| key.equals("createPublisher")) {
					role = key;
					roleArg = value;
					p = "create=true";
				}
				attrs.append(';').append(p);
			}
		}
		String derbyUrl = "jdbc:derby:" + db + attrs;
		Connection c = derbyConnect(derbyUrl, info);
		EngineConnection engine = new EngineConnection(c, db, info);
		if (role != null) {
			try {
				Publications.createRole(engine, role, roleArg);
			} catch (SQLException e) {
				c.close();
				throw e;
			}
		}
		return engine.proxy();
	}

	/** Derby deregisters its driver on a system shutdown; a new instance boots it again. */
	static synchronized Connection derbyConnect(String url, Properties info) throws SQLException {
		if (info == null)
			info = new Properties();
		if (derby == null)
			derby = new org.apache.derby.jdbc.EmbeddedDriver();
		try {
			return derby.connect(url, info);
		} finally {
			if (url.startsWith("jdbc:derby:;") && url.indexOf(";shutdown=true") >= 0)
				derby = null;
		}
	}

	/** The engine's system home property sets Derby's. */
	static void setSystemHome() {
		String home = System.getProperty("cloudscape.system.home");
		if (home != null)
			System.setProperty("derby.system.home", home);
	}

	static File systemHome() {
		setSystemHome();
		String home = System.getProperty("derby.system.home");
		return new File(home != null ? home : System.getProperty("user.dir"));
	}

	/**
	 * Answers "databaseName" with the databases under the system home: the directories that
	 * hold a service.properties.
	 */
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		Vector names = new Vector();
		File[] dirs = systemHome().listFiles();
		if (dirs != null) {
			java.util.Arrays.sort(dirs);
			for (int i = 0; i < dirs.length; i++)
				if (new File(dirs[i], "service.properties").isFile())
					names.addElement(dirs[i].getName());
		}
		DriverPropertyInfo dbName = new DriverPropertyInfo("databaseName", null);
		dbName.choices = new String[names.size()];
		names.copyInto(dbName.choices);
		return new DriverPropertyInfo[] { dbName };
	}

	public int getMajorVersion() {
		return 10;
	}

	public int getMinorVersion() {
		return 16;
	}

	public boolean jdbcCompliant() {
		return true;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
