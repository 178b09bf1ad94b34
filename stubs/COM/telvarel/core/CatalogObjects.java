/*
 * Stand-in for the catalog objects the original database engine's JDBC driver returned from
 * getObject (COM.telvarel.types.TypeDescriptor, IndexDescriptor, ReferencedColumnsDescriptor, UUID): adapters
 * over Derby's org.apache.derby.catalog objects, and over the plain text the stand-in tables in
 * CVSYS keep in their place (columns labelled COLUMNS, PARAMETERDATATYPE, REFERENCEDCOLUMNS, and
 * DETAILS holding a published trigger's text -> COM.telvarel.types.PublishedTargetDDL, and labelled
 * TABNAME -> the name of that trigger's table).
 */
package COM.telvarel.core;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class CatalogObjects {

	static final Pattern TRIGGER = Pattern.compile("^\\s*CREATE\\s+TRIGGER\\s+(\\S+?)\\s+(?:NO\\s+CASCADE\\s+)?(BEFORE|AFTER)"
			+ "\\s+(INSERT|UPDATE|DELETE)\\b.*?\\bFOR\\s+EACH\\s+(ROW|STATEMENT)\\s+(.*)$", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	static final Pattern ON = Pattern.compile("\\bON\\s+(\\S+)", Pattern.CASE_INSENSITIVE);

	static Object toEngine(Object o, ResultSet rs, Object column) throws SQLException {
		if (o instanceof org.apache.derby.catalog.TypeDescriptor) {
			org.apache.derby.catalog.TypeDescriptor t = (org.apache.derby.catalog.TypeDescriptor) o;
			return new Type(engineTypeName(t.getTypeName()), t.getMaximumWidth(), t.getPrecision(), t.getScale(), t.isNullable());
		}
		if (o instanceof org.apache.derby.catalog.IndexDescriptor)
			return new Index(((org.apache.derby.catalog.IndexDescriptor) o).baseColumnPositions());
		if (o instanceof org.apache.derby.catalog.ReferencedColumns)
			return new Columns(((org.apache.derby.catalog.ReferencedColumns) o).getReferencedColumnPositions());
		if (o instanceof org.apache.derby.catalog.UUID)
			return new Id(o.toString());
		if (o instanceof String) {
			String label = column instanceof Integer
					? rs.getMetaData().getColumnLabel(((Integer) column).intValue()) : column.toString();
			label = label.toUpperCase();
			if (label.equals("COLUMNS"))
				return positions(o);
			if (label.equals("REFERENCEDCOLUMNS"))
				return new Columns(positions(o));
			if (label.equals("PARAMETERDATATYPE"))
				return parseType((String) o);
			if (label.equals("DETAILS")) {
				Matcher m = TRIGGER.matcher((String) o);
				if (m.find())
					return new TargetDDL(m, rs.getStatement().getConnection());
			}
			if (label.equals("TABNAME")) { // DETAILS read as the table of a published trigger
				Matcher m = TRIGGER.matcher((String) o), on = ON.matcher((String) o);
				if (m.find() && on.find(m.end(3)))
					return EngineSql.name(on.group(1), "APP")[1];
			}
		}
		return o;
	}

	/** The engine's name (AbstractCatalog.cloudscapeTypes) of a type Derby names otherwise. */
	static String engineTypeName(String derby) {
		if (derby.startsWith("\"CVSYS\".\"")) // EngineSql.types: REF, or the class of a serialize(class) column
			return derby.substring(9, derby.length() - 1).replace("\"\"", "\"");
		switch (derby) {
		case "INTEGER": return "INT";
		case "BIGINT": return "LONGINT";
		case "DOUBLE": return "DOUBLE PRECISION";
		case "CHAR () FOR BIT DATA": return "BIT";
		case "VARCHAR () FOR BIT DATA": return "BIT VARYING";
		case "LONG VARCHAR FOR BIT DATA": return "LONG BIT VARYING";
		default: return derby;
		}
	}

	/** Column positions from Derby's ReferencedColumns or from the text "1,3" (or Derby's "(1,3)"). */
	static int[] positions(Object o) {
		if (o == null)
			return null;
		if (o instanceof org.apache.derby.catalog.ReferencedColumns)
			return ((org.apache.derby.catalog.ReferencedColumns) o).getReferencedColumnPositions();
		StringTokenizer st = new StringTokenizer(o.toString(), ", ()");
		int[] p = new int[st.countTokens()];
		for (int i = 0; i < p.length; i++)
			p[i] = Integer.parseInt(st.nextToken());
		return p;
	}

	/** A type as the program's DDL writes it: NAME[(width|precision[,scale])] [NOT NULL]. */
	static Type parseType(String text) {
		String t = text.trim();
		boolean nullable = true;
		if (t.toUpperCase().endsWith("NOT NULL")) {
			nullable = false;
			t = t.substring(0, t.length() - "NOT NULL".length()).trim();
		} else if (t.toUpperCase().endsWith(" NULL"))
			t = t.substring(0, t.length() - " NULL".length()).trim();
		int width = 0, precision = 0, scale = 0;
		int open = t.indexOf('(');
		String name = t;
		if (open >= 0) {
			name = t.substring(0, open).trim();
			String[] nums = t.substring(open + 1, t.indexOf(')', open)).split(",");
			int first = Integer.parseInt(nums[0].trim());
			String u = name.toUpperCase();
			if (u.startsWith("DEC") || u.startsWith("NUMERIC") || u.equals("FLOAT")) {
				precision = first;
				scale = nums.length > 1 ? Integer.parseInt(nums[1].trim()) : 0;
			} else
				width = first;
		}
		return new Type(name.toUpperCase(), width, precision, scale, nullable);
	}

	static class Type implements COM.telvarel.types.TypeDescriptor {
		final String name;
		final int width, precision, scale;
		final boolean nullable;

		Type(String name, int width, int precision, int scale, boolean nullable) {
			this.name = name;
			this.width = width;
			this.precision = precision;
			this.scale = scale;
			this.nullable = nullable;
		}

		public String getTypeName() {
			return name;
		}

		public int getMaximumWidth() {
			return width;
		}

		public int getPrecision() {
			return precision;
		}

		public int getScale() {
			return scale;
		}

		public boolean isNullable() {
			return nullable;
		}

		public String toString() {
			return name + (nullable ? "" : " NOT NULL");
		}
	}

	static class Index implements COM.telvarel.types.IndexDescriptor {
		final int[] positions;

		Index(int[] positions) {
			this.positions = positions;
		}

		public int[] baseColumnPositions() {
			return positions;
		}
	}

	static class Columns implements COM.telvarel.types.ReferencedColumnsDescriptor {
		final int[] positions;

		Columns(int[] positions) {
			this.positions = positions;
		}

		public int[] getReferencedColumnPositions() {
			return positions;
		}
	}

	static class Id implements COM.telvarel.types.UUID {
		final String id;

		Id(String id) {
			this.id = id;
		}

		public boolean equals(Object o) {
			return o instanceof Id && ((Id) o).id.equals(id);
		}

		public int hashCode() {
			return id.hashCode();
		}

		public String toString() {
			return id;
		}
	}

	/** A published trigger, read from its CREATE TRIGGER text. */
	static class TargetDDL implements COM.telvarel.types.PublishedTargetDDL {
		final String name, schemaId, action;
		final int mask;
		final boolean before, row, enabled;

		TargetDDL(Matcher m, Connection c) throws SQLException {
			String[] n = EngineSql.name(m.group(1), "APP");
			name = n[1];
			String ev = m.group(3).toUpperCase();
			mask = ev.equals("UPDATE") ? 1 : ev.equals("DELETE") ? 2 : 4;
			before = m.group(2).equalsIgnoreCase("BEFORE");
			row = m.group(4).equalsIgnoreCase("ROW");
			action = m.group(5).trim();
			PreparedStatement ps = EngineConnection.unwrap(c).prepareStatement("SELECT SCHEMAID FROM SYS.SYSSCHEMAS WHERE SCHEMANAME = ?");
			ps.setString(1, n[0]);
			ResultSet rs = ps.executeQuery();
			schemaId = rs.next() ? rs.getString(1) : java.util.UUID.nameUUIDFromBytes(n[0].getBytes()).toString();
			ps.close();
			// SET TRIGGERS ... DISABLED keeps its record in CVSYS.DISABLEDTRIGGERS
			ps = EngineConnection.unwrap(c).prepareStatement("SELECT TRIGGERID FROM CVSYS.DISABLEDTRIGGERS WHERE SCHEMANAME = ? AND TRIGGERNAME = ?");
			ps.setString(1, n[0]);
			ps.setString(2, n[1]);
			enabled = !ps.executeQuery().next();
			ps.close();
		}

		public String getFlatName() {
			return name;
		}

		public Object get_t_schemaID() {
			return schemaId;
		}

		public int get_t_eventMask() {
			return mask;
		}

		public boolean get_t_isBefore() {
			return before;
		}

		public boolean get_t_isRow() {
			return row;
		}

		public boolean get_t_isEnabled() {
			return enabled;
		}

		public String get_t_actionText() {
			return action;
		}
	}
}
