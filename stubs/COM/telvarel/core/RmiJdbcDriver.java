/*
 * Stand-in for the original database engine's RMI client driver COM.telvarel.core.RmiJdbcDriver
 * (URLs jdbc:cloudscape:rmi://host:port/<db>[;attrs]). The RMI server cannot be had: the URL is
 * handed on to Derby's network client (jdbc:derby://host:port/<db>[;attrs]), served by a Derby
 * network server (NetworkServerControl start -p <port>). The connection gets the same SQL
 * wrapper as the embedded driver.
 */
package COM.telvarel.core;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class RmiJdbcDriver extends EngineDriver {

	static final String PREFIX = "jdbc:cloudscape:rmi:";

	static {
		register(new RmiJdbcDriver());
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		return network(url.substring(PREFIX.length()), info);
	}

	/**
	 * Opens "//host:port/db[;attrs]" (a bare "db" means localhost and Derby's default port)
	 * through Derby's network client, with locale= mapped to territory=.
	 */
	static Connection network(String rest, Properties info) throws SQLException {
		if (!rest.startsWith("//"))
			rest = "//localhost:1527/" + rest;
		rest = rest.replace(";locale=", ";territory=");
		try {
			Class.forName("org.apache.derby.jdbc.ClientDriver");
		} catch (ClassNotFoundException e) {
			throw new SQLException(e.toString(), "08001", e);
		}
		Connection c = DriverManager.getConnection("jdbc:derby:" + rest, info == null ? new Properties() : info);
		int slash = rest.indexOf('/', 2);
		int semi = rest.indexOf(';');
		String db = slash < 0 ? rest : rest.substring(slash + 1, semi < 0 ? rest.length() : semi);
		return new EngineConnection(c, db, info).proxy();
	}
}
