/*
 * Stand-in for the original database engine's c8e.util.ColumnSet: a set of column positions
 * (also the holder of a bit string value). No project code calls a member of it.
 */
package c8e.util;

public interface ColumnSet {
}
