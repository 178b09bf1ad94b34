/*
 * Fills the type table with Access-style source type names and the destination SQL type each one
 * becomes, on top of the driver-reported types the parent class seeds. Many aliases share a
 * target: MEMO, NOTE, LONGTEXT and LONGCHAR all become LONG VARCHAR, and COUNTER becomes LONGINT.
 */
package c8e.eb;

public class AccessTypeMapping extends TypeMapping {

	public void initTypes() {
		// This call must come first because the parent clears the map and seeds the driver types
		// with empty targets, so calling it later would wipe every entry below. It also reads the
		// connection's column types, so setJDBCConnection must have been called before this.
		super.initTypes();

		// GUID gets an empty target, the same value the parent gives to types it has no mapping
		// for.
		mappedTypes.put("GUID","");

		mappedTypes.put("BIT","BOOLEAN");
		mappedTypes.put("BOOLEAN","BOOLEAN");
		mappedTypes.put("LOGICAL","BOOLEAN");
		mappedTypes.put("LOGICAL1","BOOLEAN");
		mappedTypes.put("YESNO","BOOLEAN");

		mappedTypes.put("BYTE","BIT");
		mappedTypes.put("INTEGER1","BIT");
		mappedTypes.put("LONGBINARY","LONG BIT VARYING");
		mappedTypes.put("GENERAL","LONG BIT VARYING");
		mappedTypes.put("OLEOBJECT","LONG BIT VARYING");
		mappedTypes.put("VARBINARY","LONG BIT VARYING");
		mappedTypes.put("BINARY","LONG BIT VARYING");
		
		mappedTypes.put("LONGCHAR","LONG VARCHAR");
		mappedTypes.put("LONGTEXT","LONG VARCHAR");
		mappedTypes.put("MEMO","LONG VARCHAR");
		mappedTypes.put("NOTE","LONG VARCHAR");
		mappedTypes.put("CHAR","VARCHAR");
		mappedTypes.put("TEXT","VARCHAR");
		mappedTypes.put("ALPHANUMERIC","VARCHAR");
		mappedTypes.put("CHARACTER","VARCHAR");
		mappedTypes.put("STRING","VARCHAR");
		mappedTypes.put("VARCHAR","VARCHAR");
		
		mappedTypes.put("CURRENCY","DOUBLE PRECISION");
		mappedTypes.put("MONEY","DOUBLE PRECISION");
		mappedTypes.put("INTEGER","INT");
		mappedTypes.put("LONG","INT");
		mappedTypes.put("INT","INT");
		mappedTypes.put("INTEGER4","INT");
		mappedTypes.put("COUNTER","LONGINT");
		mappedTypes.put("AUTOINCREMENT","LONGINT");
		mappedTypes.put("SMALLINT","SMALLINT");
		mappedTypes.put("INTEGER2","SMALLINT");
		mappedTypes.put("SHORT","SMALLINT");
		mappedTypes.put("REAL","REAL");
		mappedTypes.put("SINGLE","REAL");
		mappedTypes.put("FLOAT4","REAL");
		mappedTypes.put("IEEESINGLE","REAL");
		mappedTypes.put("DOUBLE","DOUBLE PRECISION");
		mappedTypes.put("FLOAT","DOUBLE PRECISION");
		mappedTypes.put("FLOAT8","DOUBLE PRECISION");
		mappedTypes.put("IEEEDOUBLE","DOUBLE PRECISION");
		mappedTypes.put("NUMBER","DOUBLE PRECISION");
		mappedTypes.put("NUMERIC","DOUBLE PRECISION");
		mappedTypes.put("DATETIME","TIMESTAMP");
		mappedTypes.put("DATE","TIMESTAMP");
		mappedTypes.put("TIME","TIMESTAMP");
		mappedTypes.put("TIMESTAMP","TIMESTAMP");
	}
}
