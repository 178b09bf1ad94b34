/*
 * Stand-in for the original database engine's c8e.r.TableDescriptor: the catalog description of a
 * table. No project code calls a member of it.
 */
package c8e.r;

public interface TableDescriptor {
}
