/*
 * Stand-in for the original database engine's COM.telvarel.types.ReferencedColumnsDescriptor: the
 * name triggers use for ReferencedColumns. What the JDBC driver stand-in (COM.telvarel.core)
 * returns from getObject implements this, so it can be cast to either name.
 */
package COM.telvarel.types;

public interface ReferencedColumnsDescriptor extends ReferencedColumns {
}
