/*
 * Stand-in for the original database engine's WebLogic client driver
 * COM.telvarel.core.WebLogicDriver (URLs jdbc:cloudscape:weblogic://host:port/<db>, also
 * weblogic-ssl://, and the t3 form jdbc:weblogic:t3?weblogic.t3.serverURL=t3://host:port&...
 * &weblogic.t3.driverURL=jdbc:cloudscape:<db>). The application server cannot be had: the URL is
 * handed on to Derby's network client at host:port, as RmiJdbcDriver does.
 */
package COM.telvarel.core;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

public class WebLogicDriver extends EngineDriver {

	static final String PREFIX = "jdbc:cloudscape:weblogic";
	static final String T3 = "jdbc:weblogic:t3?weblogic.t3.serverURL=t3:";

	static {
		register(new WebLogicDriver());
	}

	public boolean acceptsURL(String url) {
		return url != null && (url.startsWith(PREFIX) || url.startsWith(T3));
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		String rest;
		if (url.startsWith(T3)) {
			// t3://host:port&...&weblogic.t3.driverURL=jdbc:cloudscape:<db>
			rest = url.substring(T3.length());
			int amp = rest.indexOf('&');
			String hostPort = amp < 0 ? rest : rest.substring(0, amp);
			String key = "weblogic.t3.driverURL=" + JDBCDriver.PREFIX;
			int k = rest.indexOf(key);
			String db = k < 0 ? "" : rest.substring(k + key.length());
			int end = db.indexOf('&');
			if (end >= 0)
				db = db.substring(0, end);
			rest = hostPort + "/" + db;
		} else {
			rest = url.substring(url.indexOf(':', PREFIX.length()) + 1);
		}
		return RmiJdbcDriver.network(rest, info);
	}
}
