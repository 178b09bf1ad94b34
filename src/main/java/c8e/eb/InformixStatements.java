/*
 * Names its own SQL properties file and hands out stored prepared statements by key. Any failure
 * is printed to standard output and null is returned instead of an exception.
 */
package c8e.eb;

import java.sql.Connection;
import java.sql.PreparedStatement;

class InformixStatements extends o {
	
	public String getSqlFileName() {
		return "ifmxlsarepsql.properties";
	}
	public boolean hasStoredStatement(String key) {
		return super.hasStoredStatement(key);
	}

	public PreparedStatement getStoredPreparedStatement(String key) {
		try {
		return getPreparedStatement(key);
		} catch (Exception e) {e.printStackTrace(System.out);}
		return null;
	}

	InformixStatements(Connection conn) throws Exception {
		super(conn);
	}

}
