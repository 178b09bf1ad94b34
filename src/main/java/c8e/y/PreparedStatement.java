/*
 * Stand-in for the original database engine's c8e.y.PreparedStatement: the engine's internal
 * compiled statement. The engine cannot be had; no project code calls a member of it.
 */
package c8e.y;

/**
 * Not java.sql.PreparedStatement; this type declares no members.
 */
public interface PreparedStatement {
}
