/*
 * Stand-in for the original database engine's datatypes.JSQLType: the type of a value in the
 * engine's Java-and-SQL type system. The engine cannot be had; no project code calls a member of
 * it.
 */
package datatypes;

/**
 * Declares no members, so any class can implement it without adding methods.
 */
public interface JSQLType {
}
