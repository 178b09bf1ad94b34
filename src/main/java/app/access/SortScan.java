/*
 * Stand-in for the original database engine's app.access.SortScan: a scan over the rows of a
 * finished sort. The engine cannot be had; no project code calls a member of it.
 */
package app.access;

/**
 * Declares no members, so implementing it adds no method obligations.
 */
public interface SortScan {
}
