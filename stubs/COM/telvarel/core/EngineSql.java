/*
 * Stand-in for the original database engine's SQL dialect where Derby lacks it or has it in
 * another form (see the list of statement forms in JDBCDriver). Each statement the program sends
 * is classified: either rewritten to Derby SQL (database properties, jar procedures, SET LOCKING,
 * BEFORE triggers, EXECUTE STATEMENT, column type names) or run here against plain records in schema CVSYS (stored
 * statements, aliases, disabled triggers, the ExternalQuery import; publications are in
 * Publications; Java calls (CLASS c).m(..) on the database's jars). New SQL takes its values as
 * parameters.
 */
package COM.telvarel.core;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class EngineSql {

	static final String SCHEMA = "CVSYS";

	/** The stand-in tables; the layouts are recorded in the project's canonical names list. */
	static final String[] TABLES = {
		"CREATE TABLE CVSYS.STATEMENTS (STMTID CHAR(36) NOT NULL PRIMARY KEY, STMTNAME VARCHAR(128),"
			+ " SCHEMAID CHAR(36), SCHEMANAME VARCHAR(128), TEXT VARCHAR(32672))",
		"CREATE TABLE CVSYS.ALIASES (ALIASID CHAR(36) NOT NULL PRIMARY KEY, ALIASNAME VARCHAR(128),"
			+ " SCHEMAID CHAR(36), SCHEMANAME VARCHAR(128), ALIASTYPE CHAR(1), JAVACLASSNAME VARCHAR(32672),"
			+ " METHODNAME VARCHAR(32672), TARGETCLASSNAME VARCHAR(32672), TARGETMETHODNAME VARCHAR(32672),"
			+ " JARNAME VARCHAR(256))",
		"CREATE TABLE CVSYS.DISABLEDTRIGGERS (TRIGGERID CHAR(36) NOT NULL PRIMARY KEY, TRIGGERNAME VARCHAR(128),"
			+ " SCHEMAID CHAR(36), SCHEMANAME VARCHAR(128), TABLEID CHAR(36), TABLENAME VARCHAR(128),"
			+ " EVENT CHAR(1), FIRINGTIME CHAR(1), TYPE CHAR(1), STATE CHAR(1), TRIGGERDEFINITION VARCHAR(32672),"
			+ " REFERENCEDCOLUMNS VARCHAR(2000), REFERENCINGOLD BOOLEAN, REFERENCINGNEW BOOLEAN,"
			+ " REFERENCINGNAME VARCHAR(128), CREATETEXT VARCHAR(32672))",
		"CREATE TABLE CVSYS.PUBLICATIONS (PUBLICATIONID CHAR(36) NOT NULL PRIMARY KEY,"
			+ " PUBLICATIONNAME VARCHAR(128), SCHEMAID CHAR(36), SCHEMANAME VARCHAR(128))",
		"CREATE TABLE CVSYS.PUBITEMS (ITEMID CHAR(36) NOT NULL PRIMARY KEY, PUBLICATIONID CHAR(36),"
			+ " ITEMTYPE VARCHAR(20), ITEMSCHEMA VARCHAR(128), ITEMNAME VARCHAR(128), OBJECTID CHAR(36),"
			+ " TABLEID CHAR(36), COLUMNS VARCHAR(2000), WHERECLAUSE VARCHAR(32672), EXPLICIT BOOLEAN,"
			+ " DETAILS VARCHAR(32672))",
		"CREATE TABLE CVSYS.PUBPARAMS (PUBLICATIONID CHAR(36), PARAMETERNUMBER INT, PARAMETERNAME VARCHAR(128),"
			+ " PARAMETERDATATYPE VARCHAR(256), COLUMNDEFAULT VARCHAR(32672))",
		"CREATE TABLE CVSYS.PUBPROPS (PUBLICATIONID CHAR(36), PROPNAME VARCHAR(256), PROPVALUE VARCHAR(32672))",
		"CREATE TABLE CVSYS.LINKS (ROLE VARCHAR(10), SOURCEURL VARCHAR(2000), PUBLICATIONNAME VARCHAR(128),"
			+ " SCHEMANAME VARCHAR(128), PARAMS VARCHAR(32672))",
	};

	final EngineConnection engine;
	final Connection con;

	EngineSql(EngineConnection engine) {
		this.engine = engine;
		this.con = engine.real;
	}

	/** Queries on another program's database (a publisher's source), through its plain connection. */
	EngineSql(Connection con) {
		this.engine = null;
		this.con = con;
	}

	/** Creates schema CVSYS and its tables when the database does not have them yet. */
	void createStandIns() {
		try {
			if (queryString("SELECT SCHEMANAME FROM SYS.SYSSCHEMAS WHERE SCHEMANAME = ?", SCHEMA) != null)
				return;
			boolean auto = con.getAutoCommit();
			Statement s = con.createStatement();
			try {
				s.executeUpdate("CREATE SCHEMA CVSYS");
				for (int i = 0; i < TABLES.length; i++)
					s.executeUpdate(TABLES[i]);
				if (!auto)
					con.commit();
			} finally {
				s.close();
			}
		} catch (SQLException e) {
			// a read-only database keeps working without the stand-ins
		}
	}

	// ---------------------------------------------------------------- classification

	/** What becomes of one statement: Derby text, or a stand-in run here. */
	abstract static class Action {
		boolean local;
		String text;
		int[] paramMap;
		boolean mapKeys;

		Object run() throws SQLException {
			return null;
		}
	}

	static Action rewrite(String text) {
		Action a = new Action() {
		};
		a.text = text;
		return a;
	}

	abstract static class Local extends Action {
		Local() {
			local = true;
		}

		abstract Object run() throws SQLException;
	}

	static final int F = Pattern.CASE_INSENSITIVE | Pattern.DOTALL;
	static final Pattern PROPERTY = Pattern.compile(
			"(\\(\\s*CLASS\\s+(COM\\.telvarel\\.database\\.)?PropertyInfo\\s*\\)|\\bPropertyInfo)\\s*\\.\\s*(get|set)DatabaseProperty\\b", F);
	static final Pattern KEY = Pattern.compile("'cloudscape\\.", F);
	static final Pattern JAR = Pattern.compile(
			"^\\s*CALL\\s+\\(\\s*CLASS\\s+COM\\.telvarel\\.tools\\.dbclasses\\s*\\)\\s*\\.\\s*(addJar|replaceJar|removeJar)\\s*\\((.*)\\)\\s*$", F);
	static final Pattern LOCKING = Pattern.compile("\\bSET\\s+LOCKING\\s*=\\s*(ROW|TABLE)\\b", F);
	static final Pattern ALTER_TABLE = Pattern.compile("^\\s*ALTER\\s+TABLE\\b", F);
	static final Pattern AUTOINCREMENT = Pattern.compile(
			"\\bDEFAULT\\s+AUTOINCREMENT\\b(\\s+INITIAL\\s+([-+]?\\d+))?(\\s+INCREMENT\\s+([-+]?\\d+))?", F);
	static final Pattern TYPE_DDL = Pattern.compile("^\\s*(CREATE|ALTER)\\s+TABLE\\b", F);
	static final Pattern ENGINE_TYPE = Pattern.compile("'(?:[^']|'')*'|\"(?:[^\"]|\"\")*\"|((?:[(,]|\\bCOLUMN|\\bMODIFY)\\s*(?:\"(?:[^\"]|\"\")*\"|\\w+)\\s+)"
			+ "(?:(LONG\\s+BIT\\s+VARYING|BIT\\s+VARYING|BIT|NATIONAL\\s+CHAR\\s+VARYING|NATIONAL\\s+CHAR|NATIONAL\\s+LONGVARCHAR|LONGINT|TINYINT)\\b"
			+ "(\\s*\\(\\s*\\d+\\s*\\))?|(REF)\\b|SERIALIZE\\s*\\(\\s*([\\w.$]+)\\s*\\))", F);
	static final Pattern DROP_TABLE = Pattern.compile("^(\\s*DROP\\s+TABLE\\s+.*?)\\s+(RESTRICT|CASCADE)\\s*$", F);
	static final Pattern DROP_SCHEMA = Pattern.compile("^(\\s*DROP\\s+SCHEMA\\s+.*?)(\\s+RESTRICT)?\\s*$", F);
	static final String NAME = "((?:\"(?:[^\"]|\"\")*\"|[^\\s\"])+)";
	static final Pattern RENAME = Pattern.compile(
			"^\\s*ALTER\\s+TABLE\\s+" + NAME + "\\s+RENAME\\s+(?:" + NAME + "\\s+)?TO\\s+" + NAME + "\\s*$", F);
	static final Pattern MODIFY = Pattern.compile("^\\s*ALTER\\s+TABLE\\s+" + NAME + "\\s+MODIFY\\s+" + NAME + "\\s+(.*?)\\s*$", F);
	static final Pattern TABLE_PROPERTIES = Pattern.compile("^(\\s*CREATE\\s+TABLE\\b.*\\))\\s*PROPERTIES\\s+(.*)$", F);
	static final Pattern CREATE_TRIGGER = Pattern.compile(
			"^(\\s*CREATE\\s+TRIGGER\\s+(?:\"(?:[^\"]|\"\")*\"|[^\\s\"])+\\s+)BEFORE\\b", F);
	static final Pattern DROP_TRIGGER = Pattern.compile("^\\s*DROP\\s+TRIGGER\\s+(.*)$", F);
	static final Pattern CREATE_STATEMENT = Pattern.compile("^\\s*CREATE\\s+STATEMENT\\s+(.*?)\\s+AS\\s+(.*)$", F);
	static final Pattern ALTER_STATEMENT = Pattern.compile("^\\s*ALTER\\s+STATEMENT\\s+(.*?)\\s+RECOMPILE\\b.*$", F);
	static final Pattern DROP_STATEMENT = Pattern.compile("^\\s*DROP\\s+STATEMENT\\s+(.*)$", F);
	static final Pattern EXECUTE_STATEMENT = Pattern.compile("^\\s*EXECUTE\\s+STATEMENT\\s+(.*)$", F);
	static final Pattern CREATE_ALIAS = Pattern.compile(
			"^\\s*(?:CREATE|ADD)\\s+(?:(METHOD|CLASS|WORK)\\s+ALIAS|(AGGREGATE))\\s+(.*?)\\s+FOR\\s+(.*)$", F);
	static final Pattern DROP_ALIAS = Pattern.compile("^\\s*DROP\\s+(?:(?:METHOD|CLASS|WORK)\\s+ALIAS|AGGREGATE)\\s+(.*)$", F);
	static final Pattern SET_TRIGGERS = Pattern.compile("^\\s*SET\\s+TRIGGERS\\s+(.*?)\\s+(ENABLED|DISABLED)\\s*$", F);
	static final Pattern EXTERNAL = Pattern.compile(
			"^\\s*INSERT\\s+INTO\\s+(.*?)\\s+SELECT\\s+\\*\\s+FROM\\s+NEW\\s+COM\\.telvarel\\.vti\\.ExternalQuery\\s*\\(\\s*'((?:[^']|'')*)'\\s*,\\s*'((?:[^']|'')*)'\\s*\\)\\s*AS\\s+EQ\\s*$", F);
	static final Pattern PUBLICATION = Pattern.compile(
			"^\\s*(CREATE\\s+PUBLICATION|ALTER\\s+PUBLICATION|DROP\\s+PUBLICATION|COPY\\s+PUBLICATION|REFRESH)\\b", F);
	static final Pattern JAVA_CALL = Pattern.compile("^\\s*(VALUES|CALL)\\s+\\(\\s*CLASS\\s+([\\w.$]+)\\s*\\)\\s*(\\..*?)\\s*$", F);
	static final Pattern JAVA_STEP = Pattern.compile("\\G\\s*\\.\\s*([\\w$]+)\\s*\\(((?:'(?:[^']|'')*'|[^()'])*)\\)", F);

	Action classify(String given) throws SQLException {
		final String sql = TYPE_DDL.matcher(given).find() ? types(autoIncrement(given)) : autoIncrement(given);
		Matcher m;
		if (PUBLICATION.matcher(sql).find()) {
			return new Local() {
				Object run() throws SQLException {
					return new Publications(EngineSql.this).run(sql);
				}
			};
		}
		if ((m = PROPERTY.matcher(sql)).find()) {
			String t = m.replaceAll(m.group(3).equalsIgnoreCase("get")
					? "SYSCS_UTIL.SYSCS_GET_DATABASE_PROPERTY" : "SYSCS_UTIL.SYSCS_SET_DATABASE_PROPERTY");
			Action a = rewrite(KEY.matcher(t).replaceAll("'derby."));
			a.mapKeys = true;
			return a;
		}
		if ((m = JAR.matcher(sql)).find())
			return jar(m.group(1), m.group(2));
		if (ALTER_TABLE.matcher(sql).find() && (m = LOCKING.matcher(sql)).find())
			return rewrite(m.replaceAll("LOCKSIZE $1"));
		if ((m = DROP_TABLE.matcher(sql)).find())
			return rewrite(m.group(1));
		if ((m = DROP_SCHEMA.matcher(sql)).find())
			return rewrite(m.group(1) + " RESTRICT");
		if ((m = RENAME.matcher(sql)).find()) {
			String to = m.group(3).indexOf('"') < 0 ? m.group(3).substring(m.group(3).lastIndexOf('.') + 1) : m.group(3);
			return rewrite(m.group(2) == null ? "RENAME TABLE " + m.group(1) + " TO " + to
					: "RENAME COLUMN " + m.group(1) + "." + m.group(2) + " TO " + m.group(3));
		}
		if ((m = MODIFY.matcher(sql)).find()) {
			String head = "ALTER TABLE " + m.group(1) + " ALTER COLUMN " + m.group(2) + " ";
			if (m.group(3).matches("(?is)(NOT\\s+)?NULL|DEFAULT\\b.*"))
				return rewrite(head + m.group(3));
			return rewrite(head + "SET DATA TYPE " + m.group(3).replaceFirst("(?is)\\s+(NOT\\s+)?NULL$", ""));
		}
		if ((m = TABLE_PROPERTIES.matcher(sql)).find()) {
			final String create = m.group(1);
			final String[] props = m.group(2).split(",");
			return new Local() {
				Object run() throws SQLException {
					createTable(create, props);
					return Integer.valueOf(0);
				}
			};
		}
		if ((m = CREATE_TRIGGER.matcher(sql)).find())
			return rewrite(m.replaceFirst("$1NO CASCADE BEFORE"));
		if ((m = DROP_TRIGGER.matcher(sql)).find()) {
			final String[] n = name(m.group(1));
			if (disabledTrigger(n) != null)
				return new Local() {
					Object run() throws SQLException {
						return Integer.valueOf(update("DELETE FROM CVSYS.DISABLEDTRIGGERS WHERE TRIGGERID = ?",
								new Object[] { disabledTrigger(n) }));
					}
				};
			return rewrite(sql);
		}
		if ((m = EXECUTE_STATEMENT.matcher(sql)).find()) {
			// EXECUTE STATEMENT in this stub reads the stored text and classifies it again on
			// every run, so it acts as if that text were sent directly. The engine instead kept a
			// compiled plan with each stored statement.
			return classify(storedText(name(m.group(1))));
		}
		if ((m = CREATE_STATEMENT.matcher(sql)).find()) {
			final String[] n = name(m.group(1));
			final String stored = m.group(2).trim();
			return new Local() {
				Object run() throws SQLException {
					createStatement(n, stored);
					return null;
				}
			};
		}
		if ((m = ALTER_STATEMENT.matcher(sql)).find()) {
			final String[] n = name(m.group(1));
			return new Local() {
				Object run() throws SQLException {
					// ALTER STATEMENT .. RECOMPILE in this stub only checks that the stored text
					// still compiles, and it stores nothing because no plan is kept here. The
					// engine replaced the statement's stored plan.
					check(storedText(n));
					return null;
				}
			};
		}
		if ((m = DROP_STATEMENT.matcher(sql)).find()) {
			String[] n = name(m.group(1));
			return dropRecord("DELETE FROM CVSYS.STATEMENTS WHERE SCHEMANAME = ? AND STMTNAME = ?", n,
					"Stored statement '" + n[0] + "." + n[1] + "'");
		}
		if ((m = CREATE_ALIAS.matcher(sql)).find()) {
			final String kind = m.group(1) != null ? m.group(1).toUpperCase() : "AGGREGATE";
			final String[] n = name(m.group(3));
			final String target = m.group(4).trim();
			return new Local() {
				Object run() throws SQLException {
					createAlias(kind, n, target);
					return null;
				}
			};
		}
		if ((m = DROP_ALIAS.matcher(sql)).find()) {
			String[] n = name(m.group(1));
			return dropRecord("DELETE FROM CVSYS.ALIASES WHERE SCHEMANAME = ? AND ALIASNAME = ?", n, "Alias '" + n[1] + "'");
		}
		if ((m = SET_TRIGGERS.matcher(sql)).find()) {
			final String[] n = name(m.group(1), null);
			final boolean enable = m.group(2).equalsIgnoreCase("ENABLED");
			return new Local() {
				Object run() throws SQLException {
					setTrigger(n, enable);
					return null;
				}
			};
		}
		if ((m = EXTERNAL.matcher(sql)).find()) {
			final String table = m.group(1);
			final String url = m.group(2).replace("''", "'");
			final String query = m.group(3).replace("''", "'");
			return new Local() {
				Object run() throws SQLException {
					return Integer.valueOf(importRows(table, url, query));
				}
			};
		}
		if ((m = JAVA_CALL.matcher(sql)).find()) {
			final boolean values = m.group(1).equalsIgnoreCase("VALUES");
			final String cls = m.group(2);
			final String calls = m.group(3);
			return new Local() {
				Object run() throws SQLException {
					String r = javaCall(cls, calls);
					if (!values)
						return null;
					// In this stub, VALUES (CLASS c).m(..) gives one VARCHAR column holding the
					// text of the result, whatever type the method returns. In the engine, that
					// column has the method's own return type.
					PreparedStatement ps = con.prepareStatement("VALUES CAST(? AS VARCHAR(32672))");
					ps.setString(1, r);
					ps.closeOnCompletion();
					return ps.executeQuery();
				}
			};
		}
		return rewrite(sql);
	}

	/**
	 * CREATE TABLE ... PROPERTIES k=v, ...: Derby takes the storage properties from the database
	 * properties when the table is created, so they are set for the CREATE and then put back.
	 */
	void createTable(String create, String[] props) throws SQLException {
		String[] keys = new String[props.length];
		String[] old = new String[props.length];
		try {
			for (int i = 0; i < props.length; i++) {
				int eq = props[i].indexOf('=');
				keys[i] = derbyKey(props[i].substring(0, eq).trim());
				old[i] = queryString("VALUES SYSCS_UTIL.SYSCS_GET_DATABASE_PROPERTY(?)", keys[i]);
				update("CALL SYSCS_UTIL.SYSCS_SET_DATABASE_PROPERTY(?, ?)", new Object[] { keys[i], props[i].substring(eq + 1).trim() });
			}
			execute(create);
		} finally {
			for (int i = 0; i < props.length && keys[i] != null; i++)
				update("CALL SYSCS_UTIL.SYSCS_SET_DATABASE_PROPERTY(?, ?)", new Object[] { keys[i], old[i] });
		}
	}

	/** The engine's column types that Derby names otherwise, where a column definition names them (see JDBCDriver). */
	String types(String sql) throws SQLException {
		Matcher m = ENGINE_TYPE.matcher(sql);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String t = m.group(2) == null ? "" : m.group(2).toUpperCase().replaceAll("\\s+", " ");
			String n = m.group(3) == null ? "" : m.group(3), udt = m.group(4) != null ? "REF" : m.group(5);
			String d = t.equals("LONGINT") ? "BIGINT" : t.equals("TINYINT") ? "SMALLINT" : t.equals("NATIONAL LONGVARCHAR") ? "LONG VARCHAR"
					: t.equals("LONG BIT VARYING") ? "LONG VARCHAR FOR BIT DATA" : t.startsWith("NATIONAL") ? t.substring(9).replace("CHAR VARYING", "VARCHAR") + n
					: t.startsWith("BIT") ? t.replace("BIT VARYING", "VARCHAR").replace("BIT", "CHAR") + n + " FOR BIT DATA" : "CVSYS." + quote("" + udt);
			if (udt != null && queryString("SELECT a.ALIAS FROM SYS.SYSALIASES a, SYS.SYSSCHEMAS s WHERE a.SCHEMAID = s.SCHEMAID"
					+ " AND s.SCHEMANAME = ? AND a.ALIASTYPE = 'A' AND a.ALIAS = ?", SCHEMA, udt) == null)
				execute("CREATE TYPE " + d + " EXTERNAL NAME '" + (m.group(4) != null ? "java.io.Serializable" : udt) + "' LANGUAGE JAVA");
			m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) == null ? m.group() : m.group(1) + d));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/** DEFAULT AUTOINCREMENT [INITIAL i] [INCREMENT n] -> Derby's identity column clause. */
	static String autoIncrement(String sql) {
		Matcher m = AUTOINCREMENT.matcher(sql);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String start = m.group(2) == null ? "" : "START WITH " + m.group(2);
			String inc = m.group(4) == null ? "" : "INCREMENT BY " + m.group(4);
			String opts = start + (start.length() > 0 && inc.length() > 0 ? ", " : "") + inc;
			m.appendReplacement(sb, "GENERATED BY DEFAULT AS IDENTITY" + (opts.length() > 0 ? " (" + opts + ")" : ""));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	static String derbyKey(String key) {
		return key.startsWith("cloudscape.") ? "derby." + key.substring("cloudscape.".length()) : key;
	}

	// ---------------------------------------------------------------- jar procedures

	/**
	 * addJar(schema, name, path) -> SQLJ.INSTALL_JAR(path, schema.name, 0);
	 * replaceJar(schema, name, path) -> SQLJ.REPLACE_JAR(path, schema.name);
	 * removeJar(schema, name) -> SQLJ.REMOVE_JAR(schema.name, 0). Each argument is a ? or a literal.
	 */
	static Action jar(String method, String argText) {
		Vector args = splitArgs(argText);
		Vector order = new Vector();
		String[] e = new String[args.size()];
		for (int i = 0; i < e.length; i++) {
			String a = ((String) args.elementAt(i)).trim();
			e[i] = a.equals("?") ? "CAST(? AS VARCHAR(32672))" : a;
		}
		String qualified = e[0] + " || '.' || " + e[1];
		String text;
		int[] argOrder;
		if (method.equals("addJar")) {
			text = "CALL SQLJ.INSTALL_JAR(" + e[2] + ", " + qualified + ", 0)";
			argOrder = new int[] { 2, 0, 1 };
		} else if (method.equals("replaceJar")) {
			text = "CALL SQLJ.REPLACE_JAR(" + e[2] + ", " + qualified + ")";
			argOrder = new int[] { 2, 0, 1 };
		} else {
			text = "CALL SQLJ.REMOVE_JAR(" + qualified + ", 0)";
			argOrder = new int[] { 0, 1 };
		}
		// number the engine's ? parameters, then list them in the new text's order
		int[] number = new int[args.size()];
		int n = 0;
		for (int i = 0; i < number.length; i++)
			if (((String) args.elementAt(i)).trim().equals("?"))
				number[i] = ++n;
		for (int i = 0; i < argOrder.length; i++)
			if (number[argOrder[i]] > 0)
				order.addElement(Integer.valueOf(number[argOrder[i]]));
		Action a = rewrite(text);
		a.paramMap = new int[order.size()];
		for (int i = 0; i < a.paramMap.length; i++)
			a.paramMap[i] = ((Integer) order.elementAt(i)).intValue();
		return a;
	}

	/** Splits a call's argument list at the commas outside quotes. */
	static Vector splitArgs(String s) {
		Vector v = new Vector();
		StringBuffer cur = new StringBuffer();
		boolean quoted = false;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\'')
				quoted = !quoted;
			if (c == ',' && !quoted) {
				v.addElement(cur.toString());
				cur.setLength(0);
			} else
				cur.append(c);
		}
		v.addElement(cur.toString());
		return v;
	}

	// ---------------------------------------------------------------- names

	/** Parses [schema.]name; unquoted parts go to upper case; no schema means the current one. */
	String[] name(String s) {
		String current;
		try {
			current = con.getSchema();
		} catch (SQLException e) {
			current = "APP";
		}
		return name(s, current);
	}

	static String[] name(String s, String defaultSchema) {
		Vector parts = new Vector();
		int i = 0;
		s = s.trim();
		while (i < s.length()) {
			StringBuffer b = new StringBuffer();
			if (s.charAt(i) == '"') {
				i++;
				while (i < s.length()) {
					char c = s.charAt(i++);
					if (c == '"') {
						if (i < s.length() && s.charAt(i) == '"') {
							b.append('"');
							i++;
						} else
							break;
					} else
						b.append(c);
				}
			} else {
				while (i < s.length() && s.charAt(i) != '.' && !Character.isWhitespace(s.charAt(i)))
					b.append(s.charAt(i++));
				b = new StringBuffer(b.toString().toUpperCase());
			}
			parts.addElement(b.toString());
			if (i < s.length() && s.charAt(i) == '.')
				i++;
			else
				break;
		}
		if (parts.size() >= 2)
			return new String[] { (String) parts.elementAt(0), (String) parts.elementAt(1) };
		return new String[] { defaultSchema, parts.size() == 0 ? "" : (String) parts.elementAt(0) };
	}

	static String quote(String id) {
		return "\"" + id.replace("\"", "\"\"") + "\"";
	}

	static String newId() {
		return java.util.UUID.randomUUID().toString();
	}

	/** The schema's id; a schema Derby does not have (SYSVISUAL) gets a fixed id from its name. */
	String schemaId(String schema, boolean create) throws SQLException {
		String id = queryString("SELECT SCHEMAID FROM SYS.SYSSCHEMAS WHERE SCHEMANAME = ?", schema);
		if (id == null && create && !schema.startsWith("SYS")) {
			Statement s = con.createStatement();
			try {
				s.executeUpdate("CREATE SCHEMA " + quote(schema));
			} finally {
				s.close();
			}
			id = queryString("SELECT SCHEMAID FROM SYS.SYSSCHEMAS WHERE SCHEMANAME = ?", schema);
		}
		if (id == null)
			id = java.util.UUID.nameUUIDFromBytes(schema.getBytes()).toString();
		return id;
	}

	// ---------------------------------------------------------------- Java calls

	/**
	 * (CLASS c).m(args)[.m2(args)...], the engine's Java calls in VALUES and CALL: the class is
	 * loaded with the jars on the database class path (derby.database.classpath, kept by Derby under
	 * <database>/jar/<fileid>.jar.G<generation>). Arguments are literals: 'text', numbers, TRUE,
	 * FALSE, NULL. Returns the text of the last result.
	 */
	String javaCall(String cls, String calls) throws SQLException {
		Vector urls = new Vector();
		String path = queryString("VALUES SYSCS_UTIL.SYSCS_GET_DATABASE_PROPERTY(?)", "derby.database.classpath");
		String dir = queryRow("VALUES SYSCS_UTIL.SYSCS_GET_DATABASE_NAME()", null)[0].toString();
		String[] jars = path == null ? new String[0] : path.split(":");
		try {
			for (int i = 0; i < jars.length; i++) {
				String[] n = name(jars[i], "APP");
				Object[] f = queryRow("SELECT f.FILEID, f.GENERATIONID FROM SYS.SYSFILES f, SYS.SYSSCHEMAS s"
						+ " WHERE f.SCHEMAID = s.SCHEMAID AND s.SCHEMANAME = ? AND f.FILENAME = ?", new Object[] { n[0], n[1] });
				if (f != null)
					urls.addElement(new java.io.File(dir, "jar/" + f[0] + ".jar.G" + f[1]).toURI().toURL());
			}
		} catch (java.net.MalformedURLException e) {
			throw new SQLException(e.toString(), "38000", e);
		}
		java.net.URLClassLoader loader = new java.net.URLClassLoader(
				(java.net.URL[]) urls.toArray(new java.net.URL[urls.size()]), EngineSql.class.getClassLoader());
		try {
			Class type = Class.forName(cls, true, loader);
			Object target = null;
			Matcher s = JAVA_STEP.matcher(calls);
			int end = 0;
			while (s.find()) {
				if (type == null && target == null)
					throw new SQLException("A method was called on NULL.", "39004");
				end = s.end();
				Vector args = s.group(2).trim().length() == 0 ? new Vector() : splitArgs(s.group(2));
				Object[] values = new Object[args.size()];
				for (int i = 0; i < values.length; i++)
					values[i] = literal(((String) args.elementAt(i)).trim());
				if (type == Class.class && s.group(1).equals("forName") && values.length == 1)
					target = Class.forName((String) values[0], true, loader);
				else
					target = invoke(type, target, s.group(1), values);
				type = null;
			}
			if (end == 0 || calls.substring(end).trim().length() > 0)
				throw new SQLException("Syntax error: " + calls, "42X01");
			return String.valueOf(target);
		} catch (ClassNotFoundException e) {
			throw new SQLException("The class '" + e.getMessage() + "' does not exist or is inaccessible.", "42X51", e);
		} finally {
			try {
				loader.close();
			} catch (java.io.IOException e) {
			}
		}
	}

	static Object literal(String a) {
		if (a.startsWith("'"))
			return a.substring(1, a.length() - 1).replace("''", "'");
		if (a.equalsIgnoreCase("NULL"))
			return null;
		if (a.equalsIgnoreCase("TRUE") || a.equalsIgnoreCase("FALSE"))
			return Boolean.valueOf(a);
		if (a.indexOf('.') >= 0 || a.indexOf('E') >= 0 || a.indexOf('e') >= 0)
			return Double.valueOf(a);
		return Long.valueOf(a);
	}

	/** Calls the method of that name whose parameters take the values (numbers converted). */
	static Object invoke(Class type, Object target, String name, Object[] values) throws SQLException {
		java.lang.reflect.Method[] ms = (target == null ? type : target.getClass()).getMethods();
		for (int i = 0; i < ms.length; i++) {
			Class[] p = ms[i].getParameterTypes();
			if (!ms[i].getName().equals(name) || p.length != values.length)
				continue;
			if (target == null && !java.lang.reflect.Modifier.isStatic(ms[i].getModifiers()))
				continue;
			Object[] a = new Object[p.length];
			int j = 0;
			while (j < p.length && (a[j] = convert(values[j], p[j])) != NO_FIT)
				j++;
			if (j < p.length)
				continue;
			try {
				return ms[i].invoke(target, a);
			} catch (java.lang.reflect.InvocationTargetException e) {
				throw new SQLException("The exception '" + e.getCause() + "' was thrown while evaluating an expression.", "38000", e.getCause());
			} catch (IllegalAccessException e) {
				throw new SQLException(e.toString(), "38000", e);
			}
		}
		throw new SQLException("No method '" + name + "' with " + values.length + " arguments in "
				+ (target == null ? type : target.getClass()).getName() + ".", "42X50");
	}

	/** The value as the parameter type takes it, or NO_FIT. */
	static Object convert(Object v, Class p) {
		if (v == null)
			return p.isPrimitive() ? NO_FIT : null;
		if (v instanceof Long) {
			long l = ((Long) v).longValue();
			if (p == int.class || p == Integer.class)
				return Integer.valueOf((int) l);
			if (p == short.class || p == Short.class)
				return Short.valueOf((short) l);
			if (p == long.class || p == Long.class)
				return v;
			if (p == double.class || p == Double.class)
				return Double.valueOf(l);
		}
		if (v instanceof Double && (p == double.class || p == Double.class))
			return v;
		if (v instanceof Double && (p == float.class || p == Float.class))
			return Float.valueOf(((Double) v).floatValue());
		if (v instanceof Boolean && p == boolean.class)
			return v;
		return p.isInstance(v) ? v : NO_FIT;
	}

	static final Object NO_FIT = new Object();

	// ---------------------------------------------------------------- small JDBC helpers

	String queryString(String sql, String a) {
		return queryString(sql, a, null);
	}

	String queryString(String sql, String a, String b) {
		try {
			Object[] row = queryRow(sql, b == null ? new Object[] { a } : new Object[] { a, b });
			return row == null || row[0] == null ? null : row[0].toString();
		} catch (SQLException e) {
			return null;
		}
	}

	Object[] queryRow(String sql, Object[] args) throws SQLException {
		Vector rows = query(sql, args);
		return rows.size() == 0 ? null : (Object[]) rows.elementAt(0);
	}

	Vector query(String sql, Object[] args) throws SQLException {
		PreparedStatement ps = con.prepareStatement(sql);
		try {
			for (int i = 0; args != null && i < args.length; i++)
				ps.setObject(i + 1, args[i]);
			ResultSet rs = ps.executeQuery();
			int n = rs.getMetaData().getColumnCount();
			Vector rows = new Vector();
			while (rs.next()) {
				Object[] row = new Object[n];
				for (int i = 0; i < n; i++)
					row[i] = rs.getObject(i + 1);
				rows.addElement(row);
			}
			rs.close();
			return rows;
		} finally {
			ps.close();
		}
	}

	int update(String sql, Object[] args) throws SQLException {
		PreparedStatement ps = con.prepareStatement(sql);
		try {
			for (int i = 0; args != null && i < args.length; i++) {
				if (args[i] == null)
					ps.setNull(i + 1, java.sql.Types.VARCHAR);
				else
					ps.setObject(i + 1, args[i]);
			}
			return ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	void execute(String sql) throws SQLException {
		Statement s = con.createStatement();
		try {
			s.execute(sql);
		} finally {
			s.close();
		}
	}

	/** Compiles the text once, as the engine did when it stored a statement. */
	void check(String text) throws SQLException {
		Action a = classify(text);
		if (!a.local)
			con.prepareStatement(a.text).close();
	}

	/** DROP STATEMENT / ALIAS: deletes n's record (schema, name); none deleted: "<what> does not exist." */
	Local dropRecord(final String delete, final String[] n, final String what) {
		return new Local() {
			Object run() throws SQLException {
				if (update(delete, new Object[] { n[0], n[1] }) == 0)
					throw new SQLException(what + " does not exist.", "42X94");
				return null;
			}
		};
	}

	// ---------------------------------------------------------------- stored statements

	/** The text of stored statement n (EXECUTE STATEMENT, ALTER STATEMENT .. RECOMPILE). */
	String storedText(String[] n) throws SQLException {
		String text = queryString("SELECT TEXT FROM CVSYS.STATEMENTS WHERE SCHEMANAME = ? AND STMTNAME = ?", n[0], n[1]);
		if (text == null)
			throw new SQLException("Stored statement '" + n[0] + "." + n[1] + "' does not exist.", "42X94");
		return text;
	}

	void createStatement(String[] n, String text) throws SQLException {
		if (queryString("SELECT STMTID FROM CVSYS.STATEMENTS WHERE SCHEMANAME = ? AND STMTNAME = ?", n[0], n[1]) != null)
			throw new SQLException("Statement '" + n[0] + "." + n[1] + "' already exists.", "X0X80");
		check(text);
		update("INSERT INTO CVSYS.STATEMENTS VALUES (?, ?, ?, ?, ?)",
				new Object[] { newId(), n[1], schemaId(n[0], true), n[0], text });
	}

	// ---------------------------------------------------------------- aliases

	void createAlias(String kind, String[] n, String target) throws SQLException {
		if (queryString("SELECT ALIASID FROM CVSYS.ALIASES WHERE SCHEMANAME = ? AND ALIASNAME = ?", n[0], n[1]) != null)
			throw new SQLException("Alias '" + n[1] + "' already exists.", "X0Y32");
		String type = kind.substring(0, 1);
		String main = target, second = null;
		int comma = target.indexOf(',');
		if (comma >= 0) {
			main = target.substring(0, comma).trim();
			second = target.substring(comma + 1).trim();
		}
		// a work unit without a target keeps an empty one (the program reads it as a string)
		String cls = main, method = null, tcls = type.equals("W") ? "" : null, tmethod = tcls;
		if (type.equals("M") || type.equals("W")) {
			int dot = main.lastIndexOf('.');
			cls = dot < 0 ? main : main.substring(0, dot);
			method = dot < 0 ? null : main.substring(dot + 1);
		}
		if (second != null) {
			int dot = second.lastIndexOf('.');
			tcls = dot < 0 ? second : second.substring(0, dot);
			tmethod = dot < 0 ? null : second.substring(dot + 1);
		}
		update("INSERT INTO CVSYS.ALIASES VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] { newId(), n[1], schemaId(n[0], true), n[0], type, cls, method, tcls, tmethod, null });
	}

	// ---------------------------------------------------------------- SET TRIGGERS

	String disabledTrigger(String[] n) {
		if (n[0] == null)
			return queryString("SELECT TRIGGERID FROM CVSYS.DISABLEDTRIGGERS WHERE TRIGGERNAME = ?", n[1]);
		return queryString("SELECT TRIGGERID FROM CVSYS.DISABLEDTRIGGERS WHERE SCHEMANAME = ? AND TRIGGERNAME = ?", n[0], n[1]);
	}

	void setTrigger(String[] n, boolean enable) throws SQLException {
		String disabled = disabledTrigger(n);
		if (enable) {
			if (disabled == null)
				return;
			String text = queryString("SELECT CREATETEXT FROM CVSYS.DISABLEDTRIGGERS WHERE TRIGGERID = ?", disabled);
			execute(text);
			update("DELETE FROM CVSYS.DISABLEDTRIGGERS WHERE TRIGGERID = ?", new Object[] { disabled });
			return;
		}
		if (disabled != null)
			return;
		String sql = "SELECT g.TRIGGERID, g.TRIGGERNAME, g.SCHEMAID, s.SCHEMANAME, t.TABLEID, t.TABLENAME, g.EVENT,"
				+ " g.FIRINGTIME, g.TYPE, g.TRIGGERDEFINITION, g.REFERENCEDCOLUMNS, g.REFERENCINGOLD, g.REFERENCINGNEW,"
				+ " g.OLDREFERENCINGNAME, g.NEWREFERENCINGNAME, g.WHENCLAUSETEXT, ts.SCHEMANAME"
				+ " FROM SYS.SYSTRIGGERS g JOIN SYS.SYSSCHEMAS s ON g.SCHEMAID = s.SCHEMAID"
				+ " JOIN SYS.SYSTABLES t ON g.TABLEID = t.TABLEID JOIN SYS.SYSSCHEMAS ts ON t.SCHEMAID = ts.SCHEMAID"
				+ " WHERE g.TRIGGERNAME = ?" + (n[0] == null ? "" : " AND s.SCHEMANAME = ?");
		Object[] r = queryRow(sql, n[0] == null ? new Object[] { n[1] } : new Object[] { n[1], n[0] });
		if (r == null)
			throw new SQLException("Trigger '" + n[1] + "' does not exist.", "42X94");
		int[] cols = CatalogObjects.positions(r[10]);
		String colList = null;
		StringBuffer names = new StringBuffer();
		if (cols != null) {
			StringBuffer list = new StringBuffer();
			for (int i = 0; i < cols.length; i++) {
				list.append(i > 0 ? "," : "").append(cols[i]);
				String c = queryString("SELECT COLUMNNAME FROM SYS.SYSCOLUMNS WHERE REFERENCEID = ? AND COLUMNNUMBER = "
						+ cols[i], (String) r[4]);
				names.append(i > 0 ? ", " : "").append(quote(c));
			}
			colList = list.toString();
		}
		boolean row = "R".equals(r[8]);
		boolean old = Boolean.TRUE.equals(r[11]), nw = Boolean.TRUE.equals(r[12]);
		StringBuffer text = new StringBuffer("CREATE TRIGGER ").append(quote((String) r[3])).append('.')
				.append(quote((String) r[1]));
		text.append("B".equals(r[7]) ? " NO CASCADE BEFORE " : " AFTER ");
		String ev = (String) r[6];
		text.append(ev.equals("I") ? "INSERT" : ev.equals("D") ? "DELETE" : "UPDATE");
		if (ev.equals("U") && cols != null)
			text.append(" OF ").append(names);
		text.append(" ON ").append(quote((String) r[16])).append('.').append(quote((String) r[5]));
		if (old || nw) {
			text.append(" REFERENCING");
			if (old)
				text.append(row ? " OLD AS " : " OLD TABLE AS ").append(r[13]);
			if (nw)
				text.append(row ? " NEW AS " : " NEW TABLE AS ").append(r[14]);
		}
		text.append(row ? " FOR EACH ROW" : " FOR EACH STATEMENT");
		if (r[15] != null)
			text.append(" WHEN (").append(r[15]).append(')');
		text.append(' ').append(r[9]);
		update("INSERT INTO CVSYS.DISABLEDTRIGGERS VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, 'D', ?, ?, ?, ?, ?, ?)",
				new Object[] { r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7], r[8], r[9], colList,
						Boolean.valueOf(old), Boolean.valueOf(nw), old ? r[13] : r[14], text.toString() });
		// Disabling in this stub drops the trigger from Derby and keeps its catalog values and
		// rebuilt CREATE text in CVSYS.DISABLEDTRIGGERS, so SYS.SYSTRIGGERS no longer lists it. In
		// the engine, a disabled trigger stays in the catalog with state D.
		execute("DROP TRIGGER " + quote((String) r[3]) + "." + quote((String) r[1]));
	}

	// ---------------------------------------------------------------- ExternalQuery import

	/** Reads the source query through DriverManager and inserts its rows into the table. */
	int importRows(String table, String url, String query) throws SQLException {
		Connection src = DriverManager.getConnection(url);
		try {
			return copyRows(src, query, con, table);
		} finally {
			src.close();
		}
	}

	static int copyRows(Connection from, String query, Connection to, String table) throws SQLException {
		Statement s = from.createStatement();
		try {
			ResultSet rs = s.executeQuery(query);
			ResultSetMetaData md = rs.getMetaData();
			int n = md.getColumnCount();
			StringBuffer sql = new StringBuffer("INSERT INTO ").append(table).append(" VALUES (");
			for (int i = 0; i < n; i++)
				sql.append(i > 0 ? ", ?" : "?");
			PreparedStatement ins = to.prepareStatement(sql.append(')').toString());
			int count = 0;
			try {
				while (rs.next()) {
					for (int i = 1; i <= n; i++) {
						Object o = rs.getObject(i);
						if (o == null)
							ins.setNull(i, md.getColumnType(i));
						else
							ins.setObject(i, o);
					}
					count += ins.executeUpdate();
				}
			} finally {
				ins.close();
				rs.close();
			}
			return count;
		} finally {
			s.close();
		}
	}
}
