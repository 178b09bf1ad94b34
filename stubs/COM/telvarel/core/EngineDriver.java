/*
 * What the stand-ins for the original database engine's three JDBC drivers (JDBCDriver,
 * RmiJdbcDriver, WebLogicDriver) have in common: registration with DriverManager, the version
 * (that of the Derby driver each hands on to) and no driver properties unless a driver answers
 * some. Not a class of the original engine.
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

	/** The Derby driver this one hands on to: the network client; JDBCDriver's is the embedded one. */
	Driver derbyDriver() {
		return new org.apache.derby.jdbc.ClientDriver();
	}

	public int getMajorVersion() {
		return derbyDriver().getMajorVersion();
	}

	public int getMinorVersion() {
		return derbyDriver().getMinorVersion();
	}

	public boolean jdbcCompliant() {
		return true;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
