/*
 * Stand-in for the original database engine's COM.telvarel.types.TypeDescriptor: the data type of
 * a column as the catalog stores it (SYSCOLUMNS.COLUMNDATATYPE). The JDBC driver stand-in
 * (COM.telvarel.core) returns it from getObject, wrapping Derby's
 * org.apache.derby.catalog.TypeDescriptor.
 */
package COM.telvarel.types;

public interface TypeDescriptor {

	String getTypeName();

	int getMaximumWidth();

	int getPrecision();

	int getScale();

	boolean isNullable();
}
