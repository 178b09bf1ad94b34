/*
 * Stand-in for the original database engine's c8e.transaction.TransactionContext: the context of a
 * store transaction. No project code calls a member of it.
 */
package c8e.transaction;

public interface TransactionContext {
}
