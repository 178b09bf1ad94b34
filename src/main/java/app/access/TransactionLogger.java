package app.access;

import c8e.error.DatabaseException;
import c8e.transaction.LogOperation;

/**
 * TransactionLogger provides an interface for logging operations.
 */
public interface TransactionLogger
{

    /**
     * Logs the given log operation and does it.
     */
    void logAndDo( LogOperation operation)
        throws DatabaseException;

}
