/*
 * Stand-in for the original database engine's datatypes.DataValueFactory: the factory of data
 * values. The engine cannot be had; no project code calls a member of it.
 */
package datatypes;

/**
 * Declares no members, so any class can implement it without adding methods.
 */
public interface DataValueFactory {
}
