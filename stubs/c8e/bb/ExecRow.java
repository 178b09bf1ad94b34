/*
 * Stand-in for the original database engine's c8e.bb.ExecRow: a row of values during execution. No
 * project code calls a member of it.
 */
package c8e.bb;

public interface ExecRow {
}
