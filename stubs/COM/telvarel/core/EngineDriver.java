/*
 * What the stand-ins for the original database engine's three JDBC drivers (JDBCDriver,
 * RmiJdbcDriver, WebLogicDriver) have in common: registration with DriverManager, the version
 * (Derby's, 10.16) and no driver properties unless a driver answers some. Not a class of the
 * original engine.
 */
package COM.telvarel.core;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

abstract class EngineDriver implements Driver {

	/** Registers a driver from its class's static initializer. */
	static void register(Driver driver) {
		try {
			DriverManager.registerDriver(driver);
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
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
