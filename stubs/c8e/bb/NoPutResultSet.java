/*
 * Stand-in for the original database engine's c8e.bb.NoPutResultSet: an internal result set of the
 * execution tree. No project code calls a member of it.
 */
package c8e.bb;

public interface NoPutResultSet {
}
