/*
 * Stand-in for the original database engine's app.access.TransactionController: the store's
 * transaction, through which conglomerates and sorts are opened. The engine cannot be had; no
 * project code calls a member of it.
 */
package app.access;

/**
 * Declares no members, so implementing it adds no method obligations.
 */
public interface TransactionController {
}
