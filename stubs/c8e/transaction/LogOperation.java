/*
 * Stand-in for the original database engine's c8e.transaction.LogOperation: an operation written
 * to the transaction log and then done. No project code calls a member of it.
 */
package c8e.transaction;

public interface LogOperation {
}
