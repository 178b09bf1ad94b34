/*
 * Stand-in for the original database engine's COM.telvarel.types.ReferencedColumns: the columns a
 * check constraint or a trigger refers to, as the catalog stores them (SYSCHECKS.REFERENCEDCOLUMNS,
 * SYSTRIGGERS.REFERENCEDCOLUMNS). The JDBC driver stand-in (COM.telvarel.core) returns a
 * ReferencedColumnsDescriptor from getObject, wrapping Derby's
 * org.apache.derby.catalog.ReferencedColumns, so it can be cast to either name.
 */
package COM.telvarel.types;

public interface ReferencedColumns {

	/** The 1-based positions of the referenced columns in their table. */
	int[] getReferencedColumnPositions();
}
