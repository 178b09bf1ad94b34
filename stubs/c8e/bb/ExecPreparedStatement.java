/*
 * Stand-in for the original database engine's c8e.bb.ExecPreparedStatement: a prepared statement
 * ready to execute. No project code calls a member of it.
 */
package c8e.bb;

public interface ExecPreparedStatement {
}
