/*
 * Stand-in for the original database engine's c8e.r.SPSDescriptor: the catalog description of a
 * stored prepared statement. No project code calls a member of it.
 */
package c8e.r;

public interface SPSDescriptor {
}
