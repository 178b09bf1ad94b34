/*
 * Passes a TransactionContext to an implementation for RRR use, and may throw DatabaseException.
 */
package app.access;

import c8e.error.DatabaseException;
import c8e.transaction.TransactionContext;

public interface RepeatableReadTransactionSetter
{
	public void setTransactionForRRR(TransactionContext transaction)
		throws DatabaseException;
}
