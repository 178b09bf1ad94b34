/*
 * Stand-in for the original database engine's COM.telvarel.types.IndexDescriptor: the description
 * of an index as the catalog stores it (SYSCONGLOMERATES.DESCRIPTOR). The JDBC driver stand-in
 * (COM.telvarel.core) returns it from getObject, wrapping Derby's
 * org.apache.derby.catalog.IndexDescriptor.
 */
package COM.telvarel.types;

public interface IndexDescriptor {

	/** The 1-based positions in the base table of the index's columns, in key order. */
	int[] baseColumnPositions();
}
