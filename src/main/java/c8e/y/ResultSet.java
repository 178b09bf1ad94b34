/*
 * Stand-in for the original database engine's c8e.y.ResultSet: the engine's internal result of
 * executing a statement. The engine cannot be had; no project code calls a member of it.
 */
package c8e.y;

/**
 * Not java.sql.ResultSet; this type declares no members.
 */
public interface ResultSet {
}
