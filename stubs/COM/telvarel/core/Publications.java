/*
 * Stand-in for the original database engine's synchronization (publications, source, target and
 * publisher databases), which Derby lacks. Publications and their items, parameters and target
 * database properties are plain records in CVSYS (PUBLICATIONS, PUBITEMS, PUBPARAMS, PUBPROPS);
 * COPY PUBLICATION ... TO FILE writes the published tables' rows to a file, createTargetFrom=
 * builds a new database from such a file, and REFRESH copies the rows again from the source
 * database (CVSYS.LINKS). The grammar is the one the program's own DDL writes (Publication,
 * PublishedTable, PublicationTargetProperty, Pub* items, PubCopyEditPanel, LoginDialog).
 */
package COM.telvarel.core;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Publications {

	static final int F = Pattern.CASE_INSENSITIVE | Pattern.DOTALL;
	static final Pattern HEAD = Pattern.compile(
			"^\\s*(CREATE|ALTER|DROP|COPY)\\s+PUBLICATION\\s+((?:\"(?:[^\"]|\"\")*\"|[^\\s\"(.])+(?:\\.(?:\"(?:[^\"]|\"\")*\"|[^\\s\"(.])+)?)(.*)$", F);
	static final Pattern REFRESH = Pattern.compile("^\\s*REFRESH(?:\\s+PROPERTIES\\s+(.*))?\\s*$", F);
	/** Where one item clause of a CREATE/ALTER PUBLICATION body starts. */
	static final Pattern CLAUSE = Pattern.compile(
			"\\n\\s*(?=(?:ADD|DROP|CREATE)\\s+(?:TABLE|VIEW|STATEMENT|TRIGGER|JAR\\s+FILE|INDEX|FOREIGN\\s+KEY|(?:METHOD|CLASS|WORK)\\s+ALIAS|AGGREGATE|TARGET\\s+DATABASE\\s+PROPERTY|PARAMETER)\\b|BEGIN\\s+TARGET\\s+DDL|END\\s+TARGET\\s+DDL)", F);
	static final Pattern ITEM = Pattern.compile(
			"^(ADD|DROP|CREATE)\\s+(TABLE|VIEW|STATEMENT|TRIGGER|JAR\\s+FILE|INDEX|FOREIGN\\s+KEY|(?:METHOD|CLASS|WORK)\\s+ALIAS|AGGREGATE|TARGET\\s+DATABASE\\s+PROPERTY|PARAMETER)\\s*(.*)$", F);
	static final Pattern COPY_TAIL = Pattern.compile("^\\s*(?:\\((.*)\\))?\\s*TO\\s+FILE\\s+'((?:[^']|'')*)'\\s*$", F);

	final EngineSql sql;
	final Connection con;
	Connection source;
	EngineSql sourceSql;

	Publications(EngineSql sql) {
		this.sql = sql;
		this.con = sql.con;
	}

	/** Where the published tables are: here, or for a publisher its source database. */
	EngineSql data() throws SQLException {
		if (sourceSql == null) {
			source = publisherSource(sql);
			sourceSql = source == null ? sql : new EngineSql(EngineConnection.unwrap(source));
		}
		return sourceSql;
	}

	Object run(String text) throws SQLException {
		try {
			return statement(text);
		} finally {
			if (source != null)
				source.close();
		}
	}

	Object statement(String text) throws SQLException {
		Matcher m = REFRESH.matcher(text);
		if (m.find())
			return Integer.valueOf(refresh(m.group(1)));
		m = HEAD.matcher(text);
		if (!m.find())
			throw new SQLException("Syntax error in publication statement.", "42X01");
		String verb = m.group(1).toUpperCase();
		String[] n = sql.name(m.group(2));
		String body = m.group(3);
		String id = sql.queryString("SELECT PUBLICATIONID FROM CVSYS.PUBLICATIONS WHERE SCHEMANAME = ? AND PUBLICATIONNAME = ?", n[0], n[1]);
		if (verb.equals("CREATE")) {
			if (id != null)
				throw new SQLException("Publication '" + n[1] + "' already exists.", "X0Y32");
			id = EngineSql.newId();
			sql.update("INSERT INTO CVSYS.PUBLICATIONS VALUES (?, ?, ?, ?)", new Object[] { id, n[1], sql.schemaId(n[0], true), n[0] });
		} else if (id == null)
			throw new SQLException("Publication '" + n[1] + "' does not exist.", "42X94");
		if (verb.equals("DROP")) {
			String[] tables = { "PUBITEMS", "PUBPARAMS", "PUBPROPS", "PUBLICATIONS" };
			for (int i = 0; i < tables.length; i++)
				sql.update("DELETE FROM CVSYS." + tables[i] + " WHERE PUBLICATIONID = ?", new Object[] { id });
			return null;
		}
		if (verb.equals("COPY")) {
			Matcher c = COPY_TAIL.matcher(body);
			if (!c.find())
				throw new SQLException("Syntax error in COPY PUBLICATION.", "42X01");
			Map copy = collect(con, n[0], n[1], values(c.group(1)));
			copy.put("sourceURL", JDBCDriver.PREFIX + sql.engine.dbName);
			write(copy, c.group(2).replace("''", "'"));
			return null;
		}
		body(id, body);
		return null;
	}

	// ---------------------------------------------------------------- CREATE/ALTER body

	void body(String id, String body) throws SQLException {
		String b = body.trim();
		if (b.startsWith("(")) {
			int end = closing(b, 0);
			Vector params = topLevel(b.substring(1, end), ',');
			for (int i = 0; i < params.size(); i++)
				addParameter(id, ((String) params.elementAt(i)).trim());
			b = b.substring(end + 1);
		}
		String[] clauses = CLAUSE.split("\n" + b);
		String table = null; // the TABLE item the following INDEX/FOREIGN KEY items belong to
		for (int i = 0; i < clauses.length; i++) {
			String c = clauses[i].trim();
			if (c.length() == 0 || c.toUpperCase().matches("(BEGIN|END)\\s+TARGET\\s+DDL"))
				continue;
			Matcher m = ITEM.matcher(c);
			if (!m.find())
				throw new SQLException("Syntax error in publication item: " + c, "42X01");
			String verb = m.group(1).toUpperCase();
			String kind = m.group(2).toUpperCase().replaceAll("\\s+", " ");
			String rest = m.group(3);
			if (kind.equals("PARAMETER")) {
				if (verb.equals("ADD"))
					addParameter(id, rest.trim());
				else
					sql.update("DELETE FROM CVSYS.PUBPARAMS WHERE PUBLICATIONID = ? AND PARAMETERNAME = ?",
							new Object[] { id, EngineSql.name(rest.trim(), null)[1] });
				continue;
			}
			if (kind.equals("TARGET DATABASE PROPERTY")) {
				String p = rest.trim();
				int eq = p.indexOf('=');
				String key = (eq < 0 ? p : p.substring(0, eq)).trim();
				sql.update("DELETE FROM CVSYS.PUBPROPS WHERE PUBLICATIONID = ? AND PROPNAME = ?", new Object[] { id, key });
				if (verb.equals("ADD")) {
					String v = p.substring(eq + 1).trim();
					v = v.equalsIgnoreCase("null") ? null : v.substring(1, v.length() - 1).replace("''", "'");
					sql.update("INSERT INTO CVSYS.PUBPROPS VALUES (?, ?, ?)", new Object[] { id, key, v });
				}
				continue;
			}
			String type = kind.endsWith("ALIAS") || kind.equals("AGGREGATE") ? "ALIAS"
					: kind.equals("JAR FILE") ? "JAR" : kind.equals("FOREIGN KEY") ? "FOREIGNKEY" : kind;
			if (verb.equals("CREATE")) {
				// a whole DDL statement, published as target DDL
				String[] n = sql.name(rest.split("\\s+AS\\s+|\\s+FOR\\s+|\\s+(NO\\s+CASCADE\\s+)?BEFORE\\s+|\\s+AFTER\\s+|\\s*\\(")[0]);
				sql.update("INSERT INTO CVSYS.PUBITEMS VALUES (?, ?, ?, ?, ?, ?, NULL, NULL, NULL, FALSE, ?)",
						new Object[] { EngineSql.newId(), id, type, n[0], n[1], objectId(type, n), c });
				continue;
			}
			String rest2 = rest.trim();
			int cut = nameEnd(rest2);
			String[] n = sql.name(rest2.substring(0, cut));
			String after = rest2.substring(cut).trim();
			deleteItem(id, type, n);
			if (verb.equals("DROP"))
				continue;
			String objectId = objectId(type, n);
			String tableId = null, columns = null, where = null;
			if (type.equals("TABLE")) {
				table = objectId;
				tableId = objectId;
				if (after.startsWith("(")) {
					int end = closing(after, 0);
					columns = positions(objectId, after.substring(1, end));
					after = after.substring(end + 1).trim();
				}
				if (after.toUpperCase().startsWith("WHERE")) {
					String w = after.substring(5).trim();
					where = w.substring(1, w.length() - 1);
				}
			} else if (type.equals("INDEX") || type.equals("FOREIGNKEY"))
				tableId = table != null || objectId == null ? table : ownerTable(type, objectId);
			sql.update("INSERT INTO CVSYS.PUBITEMS VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, NULL)",
					new Object[] { EngineSql.newId(), id, type, n[0], n[1], objectId, tableId, columns, where,
							Boolean.valueOf(type.equals("INDEX") || type.equals("FOREIGNKEY")) });
		}
	}

	/** The table of an index or foreign key added on its own (ALTER PUBLICATION p ADD INDEX i). */
	String ownerTable(String type, String objectId) throws SQLException {
		Object[] r = data().queryRow(type.equals("INDEX") ? "SELECT TABLEID FROM SYS.SYSCONGLOMERATES WHERE CONGLOMERATEID = ?"
				: "SELECT TABLEID FROM SYS.SYSCONSTRAINTS WHERE CONSTRAINTID = ?", new Object[] { objectId });
		return r == null ? null : r[0].toString();
	}

	void deleteItem(String id, String type, String[] n) throws SQLException {
		if (type.equals("TABLE")) {
			Object[] r = sql.queryRow("SELECT OBJECTID FROM CVSYS.PUBITEMS WHERE PUBLICATIONID = ? AND ITEMTYPE = 'TABLE'"
					+ " AND ITEMSCHEMA = ? AND ITEMNAME = ?", new Object[] { id, n[0], n[1] });
			String oid = r == null || r[0] == null ? null : r[0].toString();
			if (oid != null)
				sql.update("DELETE FROM CVSYS.PUBITEMS WHERE PUBLICATIONID = ? AND TABLEID = ? AND ITEMTYPE <> 'TABLE'", new Object[] { id, oid });
		}
		sql.update("DELETE FROM CVSYS.PUBITEMS WHERE PUBLICATIONID = ? AND ITEMTYPE = ? AND ITEMSCHEMA = ? AND ITEMNAME = ?",
				new Object[] { id, type, n[0], n[1] });
	}

	/** name TYPE[(..)] [DEFAULT NULL] [NOT NULL] */
	void addParameter(String id, String def) throws SQLException {
		if (def.length() == 0)
			return;
		int cut = nameEnd(def);
		String name = EngineSql.name(def.substring(0, cut), null)[1];
		String type = def.substring(cut).trim();
		String dflt = null;
		Matcher d = Pattern.compile("\\s+DEFAULT\\s+NULL\\b", F).matcher(type);
		if (d.find()) {
			dflt = "NULL";
			type = d.replaceFirst("");
		}
		sql.update("DELETE FROM CVSYS.PUBPARAMS WHERE PUBLICATIONID = ? AND PARAMETERNAME = ?", new Object[] { id, name });
		Object[] max = sql.queryRow("SELECT MAX(PARAMETERNUMBER) FROM CVSYS.PUBPARAMS WHERE PUBLICATIONID = ?", new Object[] { id });
		int number = max == null || max[0] == null ? 1 : ((Number) max[0]).intValue() + 1;
		sql.update("INSERT INTO CVSYS.PUBPARAMS VALUES (?, ?, ?, ?, ?)",
				new Object[] { id, Integer.valueOf(number), name, type.trim(), dflt });
	}

	/** The id of the published object in Derby's catalog or in CVSYS; null when not found. */
	String objectId(String type, String[] n) {
		String q;
		if (type.equals("TABLE") || type.equals("VIEW"))
			q = "SELECT o.TABLEID FROM SYS.SYSTABLES o JOIN SYS.SYSSCHEMAS s ON o.SCHEMAID = s.SCHEMAID WHERE s.SCHEMANAME = ? AND o.TABLENAME = ?";
		else if (type.equals("INDEX"))
			q = "SELECT o.CONGLOMERATEID FROM SYS.SYSCONGLOMERATES o JOIN SYS.SYSSCHEMAS s ON o.SCHEMAID = s.SCHEMAID WHERE s.SCHEMANAME = ? AND o.CONGLOMERATENAME = ?";
		else if (type.equals("FOREIGNKEY"))
			q = "SELECT o.CONSTRAINTID FROM SYS.SYSCONSTRAINTS o JOIN SYS.SYSSCHEMAS s ON o.SCHEMAID = s.SCHEMAID WHERE s.SCHEMANAME = ? AND o.CONSTRAINTNAME = ?";
		else if (type.equals("TRIGGER"))
			q = "SELECT o.TRIGGERID FROM SYS.SYSTRIGGERS o JOIN SYS.SYSSCHEMAS s ON o.SCHEMAID = s.SCHEMAID WHERE s.SCHEMANAME = ? AND o.TRIGGERNAME = ?"
					+ " UNION SELECT TRIGGERID FROM CVSYS.DISABLEDTRIGGERS WHERE SCHEMANAME = ? AND TRIGGERNAME = ?";
		else if (type.equals("JAR"))
			q = "SELECT o.FILEID FROM SYS.SYSFILES o JOIN SYS.SYSSCHEMAS s ON o.SCHEMAID = s.SCHEMAID WHERE s.SCHEMANAME = ? AND o.FILENAME = ?";
		else if (type.equals("STATEMENT"))
			q = "SELECT STMTID FROM CVSYS.STATEMENTS WHERE SCHEMANAME = ? AND STMTNAME = ?";
		else
			q = "SELECT ALIASID FROM CVSYS.ALIASES WHERE SCHEMANAME = ? AND ALIASNAME = ?";
		try {
			boolean inSource = q.indexOf("SYS.SYSTABLES") > 0 || q.indexOf("SYS.SYSCONGLOMERATES") > 0 || q.indexOf("SYS.SYSCONSTRAINTS") > 0;
			Object[] r = (inSource ? data() : sql).queryRow(q, type.equals("TRIGGER") ? new Object[] { n[0], n[1], n[0], n[1] } : new Object[] { n[0], n[1] });
			return r == null ? null : r[0].toString();
		} catch (SQLException e) {
			return null;
		}
	}

	/** "A, B" -> the columns' numbers in the table, "1,2". */
	String positions(String tableId, String list) throws SQLException {
		Vector names = topLevel(list, ',');
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < names.size(); i++) {
			String c = EngineSql.name((String) names.elementAt(i), null)[1];
			Object[] r = data().queryRow("SELECT COLUMNNUMBER FROM SYS.SYSCOLUMNS WHERE REFERENCEID = ? AND COLUMNNAME = ?",
					new Object[] { tableId, c });
			if (r != null)
				b.append(b.length() > 0 ? "," : "").append(r[0]);
		}
		return b.toString();
	}

	// ---------------------------------------------------------------- text helpers

	/** End of a [schema.]name at the start of s. */
	static int nameEnd(String s) {
		int i = 0;
		while (i < s.length()) {
			if (s.charAt(i) == '"') {
				i++;
				while (i < s.length() && !(s.charAt(i) == '"' && (i + 1 >= s.length() || s.charAt(i + 1) != '"')))
					i += s.charAt(i) == '"' ? 2 : 1;
				i++;
			} else {
				while (i < s.length() && s.charAt(i) != '.' && s.charAt(i) != '(' && !Character.isWhitespace(s.charAt(i)))
					i++;
			}
			if (i < s.length() && s.charAt(i) == '.')
				i++;
			else
				break;
		}
		return Math.min(i, s.length());
	}

	/** Index of the parenthesis closing the one at start. */
	static int closing(String s, int start) {
		int depth = 0;
		boolean quoted = false;
		for (int i = start; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\'')
				quoted = !quoted;
			else if (!quoted && c == '(')
				depth++;
			else if (!quoted && c == ')' && --depth == 0)
				return i;
		}
		return s.length() - 1;
	}

	static Vector topLevel(String s, char sep) {
		Vector v = new Vector();
		int depth = 0, from = 0;
		boolean quoted = false;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\'')
				quoted = !quoted;
			else if (!quoted && c == '(')
				depth++;
			else if (!quoted && c == ')')
				depth--;
			else if (!quoted && depth == 0 && c == sep) {
				v.addElement(s.substring(from, i));
				from = i + 1;
			}
		}
		if (s.trim().length() > 0)
			v.addElement(s.substring(from));
		return v;
	}

	/** "A = 1, B = 'x'" -> {A=1, B='x'} (values kept as SQL literals). */
	static HashMap values(String list) {
		HashMap m = new HashMap();
		if (list == null)
			return m;
		Vector v = topLevel(list, ',');
		for (int i = 0; i < v.size(); i++) {
			String s = (String) v.elementAt(i);
			int eq = s.indexOf('=');
			if (eq > 0)
				m.put(EngineSql.name(s.substring(0, eq), null)[1], s.substring(eq + 1).trim());
		}
		return m;
	}

	// ---------------------------------------------------------------- copying rows

	/**
	 * Reads a publication of the source connection: its tables (DDL and rows, the WHERE clauses
	 * with ?PARAM bound to the given or default values), target DDL items and target
	 * properties. Works on any connection to a database with the CVSYS records; a publisher's
	 * rows come from its source database.
	 */
	static Map collect(Connection src, String schema, String pub, Map params) throws SQLException {
		src = EngineConnection.unwrap(src);
		EngineSql q = new EngineSql(new EngineConnection(src, "", null));
		Connection data = publisherSource(q);
		try {
			return collect(q, data == null ? src : EngineConnection.unwrap(data), schema, pub, params);
		} finally {
			if (data != null)
				data.close();
		}
	}

	/** A publisher's tables live in the database its link names; null for any other database. */
	static Connection publisherSource(EngineSql q) throws SQLException {
		String url = q.queryString("SELECT SOURCEURL FROM CVSYS.LINKS WHERE ROLE = ?", "PUBLISHER");
		return url == null ? null : DriverManager.getConnection(url);
	}

	static Map collect(EngineSql q, Connection src, String schema, String pub, Map params) throws SQLException {
		EngineSql d = new EngineSql(src);
		String id = q.queryString("SELECT PUBLICATIONID FROM CVSYS.PUBLICATIONS WHERE SCHEMANAME = ? AND PUBLICATIONNAME = ?", schema, pub);
		if (id == null)
			throw new SQLException("Publication '" + pub + "' does not exist.", "42X94");
		HashMap values = new HashMap();
		Vector ps = q.query("SELECT PARAMETERNAME, COLUMNDEFAULT FROM CVSYS.PUBPARAMS WHERE PUBLICATIONID = ?", new Object[] { id });
		for (int i = 0; i < ps.size(); i++) {
			Object[] p = (Object[]) ps.elementAt(i);
			values.put(p[0], params.containsKey(p[0]) ? params.get(p[0]) : (p[1] == null ? "NULL" : p[1]));
		}
		ArrayList tables = new ArrayList();
		Vector items = q.query("SELECT ITEMSCHEMA, ITEMNAME, OBJECTID, COLUMNS, WHERECLAUSE FROM CVSYS.PUBITEMS"
				+ " WHERE PUBLICATIONID = ? AND ITEMTYPE = 'TABLE' AND DETAILS IS NULL ORDER BY ITEMSCHEMA, ITEMNAME", new Object[] { id });
		for (int i = 0; i < items.size(); i++) {
			Object[] it = (Object[]) items.elementAt(i);
			int[] wanted = CatalogObjects.positions(it[3]);
			Vector cols = d.query("SELECT COLUMNNUMBER, COLUMNNAME, COLUMNDATATYPE FROM SYS.SYSCOLUMNS WHERE REFERENCEID = ?"
					+ " ORDER BY COLUMNNUMBER", new Object[] { it[2] });
			StringBuffer ddl = new StringBuffer(), select = new StringBuffer();
			for (int c = 0; c < cols.size(); c++) {
				Object[] col = (Object[]) cols.elementAt(c);
				if (wanted != null && wanted.length > 0 && !contains(wanted, ((Number) col[0]).intValue()))
					continue;
				org.apache.derby.catalog.TypeDescriptor t = (org.apache.derby.catalog.TypeDescriptor) col[2];
				String sep = ddl.length() > 0 ? ", " : "";
				ddl.append(sep).append(EngineSql.quote((String) col[1])).append(' ').append(t.getSQLstring())
						.append(t.isNullable() ? "" : " NOT NULL");
				select.append(sep).append(EngineSql.quote((String) col[1]));
			}
			String name = EngineSql.quote((String) it[0]) + "." + EngineSql.quote((String) it[1]);
			ArrayList args = new ArrayList();
			String where = it[4] == null ? "" : " WHERE " + substitute((String) it[4], values, args);
			ArrayList rows = new ArrayList();
			PreparedStatement s = src.prepareStatement("SELECT " + select + " FROM " + name + where);
			try {
				for (int a = 0; a < args.size(); a++)
					s.setObject(a + 1, args.get(a));
				ResultSet rs = s.executeQuery();
				int n = rs.getMetaData().getColumnCount();
				while (rs.next()) {
					Object[] row = new Object[n];
					for (int c = 0; c < n; c++) {
						Object o = rs.getObject(c + 1);
						if (o instanceof Clob)
							o = ((Clob) o).getSubString(1, (int) ((Clob) o).length());
						else if (o instanceof Blob)
							o = ((Blob) o).getBytes(1, (int) ((Blob) o).length());
						row[c] = o;
					}
					rows.add(row);
				}
				rs.close();
			} finally {
				s.close();
			}
			HashMap table = new HashMap();
			table.put("schema", it[0]);
			table.put("name", it[1]);
			table.put("ddl", ddl.toString());
			table.put("rows", rows);
			tables.add(table);
		}
		ArrayList ddl = new ArrayList();
		Vector texts = q.query("SELECT DETAILS FROM CVSYS.PUBITEMS WHERE PUBLICATIONID = ? AND DETAILS IS NOT NULL", new Object[] { id });
		for (int i = 0; i < texts.size(); i++)
			ddl.add(((Object[]) texts.elementAt(i))[0]);
		HashMap props = new HashMap();
		Vector p = q.query("SELECT PROPNAME, PROPVALUE FROM CVSYS.PUBPROPS WHERE PUBLICATIONID = ?", new Object[] { id });
		for (int i = 0; i < p.size(); i++)
			props.put(((Object[]) p.elementAt(i))[0], ((Object[]) p.elementAt(i))[1]);
		HashMap copy = new HashMap();
		copy.put("schema", schema);
		copy.put("publication", pub);
		copy.put("params", params);
		copy.put("tables", tables);
		copy.put("ddl", ddl);
		copy.put("properties", props);
		return copy;
	}

	static boolean contains(int[] a, int v) {
		for (int i = 0; i < a.length; i++)
			if (a[i] == v)
				return true;
		return false;
	}

	/** ?NAME in a WHERE clause becomes a ? parameter; the value of its literal ('text', NULL, a number) goes to args. */
	static String substitute(String where, Map values, ArrayList args) {
		Matcher m = Pattern.compile("\\?(\"(?:[^\"]|\"\")*\"|[A-Za-z_][A-Za-z0-9_$#@]*)").matcher(where);
		StringBuffer b = new StringBuffer();
		while (m.find()) {
			Object v = values.get(EngineSql.name(m.group(1), null)[1]);
			String t = v == null ? null : v.toString().trim();
			if (t != null)
				args.add(t.equalsIgnoreCase("NULL") ? null : t.startsWith("'") ? t.substring(1, t.length() - 1).replace("''", "'") : t);
			m.appendReplacement(b, Matcher.quoteReplacement(t == null ? m.group() : "?"));
		}
		m.appendTail(b);
		return b.toString();
	}

	static void write(Map copy, String file) throws SQLException {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
			try {
				out.writeObject(copy);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new SQLException("Cannot write copy file '" + file + "': " + e, "XIE0I", e);
		}
	}

	static Map read(String file) throws SQLException {
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
			try {
				return (Map) in.readObject();
			} finally {
				in.close();
			}
		} catch (IOException | ClassNotFoundException e) {
			throw new SQLException("Cannot read copy file '" + file + "': " + e, "XIE04", e);
		}
	}

	/** Creates the copied tables where missing, replaces their rows, runs the target DDL once. */
	void load(Map copy, boolean first) throws SQLException {
		ArrayList tables = (ArrayList) copy.get("tables");
		for (int i = 0; i < tables.size(); i++) {
			Map t = (Map) tables.get(i);
			String schema = (String) t.get("schema");
			String name = EngineSql.quote(schema) + "." + EngineSql.quote((String) t.get("name"));
			sql.schemaId(schema, true);
			if (sql.queryString("SELECT t.TABLEID FROM SYS.SYSTABLES t JOIN SYS.SYSSCHEMAS s ON t.SCHEMAID = s.SCHEMAID"
					+ " WHERE s.SCHEMANAME = ? AND t.TABLENAME = ?", schema, (String) t.get("name")) == null)
				sql.execute("CREATE TABLE " + name + " (" + t.get("ddl") + ")");
			else
				sql.execute("DELETE FROM " + name);
			ArrayList rows = (ArrayList) t.get("rows");
			if (rows.size() == 0)
				continue;
			int n = ((Object[]) rows.get(0)).length;
			StringBuffer ins = new StringBuffer("INSERT INTO ").append(name).append(" VALUES (");
			for (int c = 0; c < n; c++)
				ins.append(c > 0 ? ", ?" : "?");
			PreparedStatement ps = con.prepareStatement(ins.append(')').toString());
			try {
				for (int r = 0; r < rows.size(); r++) {
					Object[] row = (Object[]) rows.get(r);
					for (int c = 0; c < n; c++) {
						if (row[c] == null)
							ps.setNull(c + 1, ps.getParameterMetaData().getParameterType(c + 1));
						else
							ps.setObject(c + 1, row[c]);
					}
					ps.executeUpdate();
				}
			} finally {
				ps.close();
			}
		}
		if (!first)
			return;
		ArrayList ddl = (ArrayList) copy.get("ddl");
		for (int i = 0; i < ddl.size(); i++) {
			EngineSql.Action a = sql.classify((String) ddl.get(i));
			if (a.local)
				a.run();
			else
				sql.execute(a.text);
		}
		Map props = (Map) copy.get("properties");
		for (java.util.Iterator it = props.keySet().iterator(); it.hasNext();) {
			String k = (String) it.next();
			setProperty(k, (String) props.get(k));
		}
	}

	void setProperty(String key, String value) throws SQLException {
		sql.update("CALL SYSCS_UTIL.SYSCS_SET_DATABASE_PROPERTY(?, ?)", new Object[] { EngineSql.derbyKey(key), value });
	}

	/** createSource=true / createTargetFrom=<copy file> / createPublisher=<jdbc url> on a new database. */
	static void createRole(EngineConnection engine, String role, String arg) throws SQLException {
		Publications p = new Publications(engine.sql);
		if (role.equals("createSource")) {
			p.setProperty("cloudscape.database.source", "true");
		} else if (role.equals("createPublisher")) {
			p.setProperty("cloudscape.database.source", "true");
			p.sql.update("INSERT INTO CVSYS.LINKS VALUES ('PUBLISHER', ?, NULL, NULL, NULL)", new Object[] { arg });
		} else {
			Map copy = read(arg);
			p.load(copy, true);
			p.setProperty("cloudscape.database.target", "true");
			p.sql.update("INSERT INTO CVSYS.LINKS VALUES ('TARGET', ?, ?, ?, ?)", new Object[] { copy.get("sourceURL"),
					copy.get("publication"), copy.get("schema"), paramText((Map) copy.get("params")) });
		}
	}

	static String paramText(Map params) {
		StringBuffer b = new StringBuffer();
		for (java.util.Iterator it = params.keySet().iterator(); it.hasNext();) {
			Object k = it.next();
			b.append(b.length() > 0 ? ", " : "").append(EngineSql.quote((String) k)).append(" = ").append(params.get(k));
		}
		return b.toString();
	}

	/** REFRESH [PROPERTIES user="u", password="p", k=v]: copies the rows again from the source. */
	int refresh(String properties) throws SQLException {
		Object[] link = sql.queryRow("SELECT SOURCEURL, PUBLICATIONNAME, SCHEMANAME, PARAMS FROM CVSYS.LINKS WHERE ROLE = 'TARGET'", null);
		if (link == null)
			throw new SQLException("This database is not a target database.", "X0Y84");
		java.util.Properties info = new java.util.Properties();
		if (properties != null) {
			Vector v = topLevel(properties, ',');
			for (int i = 0; i < v.size(); i++) {
				String s = ((String) v.elementAt(i)).trim();
				int eq = s.indexOf('=');
				if (eq > 0)
					info.setProperty(s.substring(0, eq).trim(), s.substring(eq + 1).trim().replaceAll("^\"|\"$", ""));
			}
		}
		Connection src = DriverManager.getConnection((String) link[0], info);
		try {
			Map copy = collect(src, (String) link[2], (String) link[1], values((String) link[3]));
			load(copy, false);
			return 0;
		} finally {
			src.close();
		}
	}
}
