/*
 * Stand-in for the original database engine's app.access.Qualifier: a column test that a scan
 * applies to each row. The engine cannot be had; no project code calls a member of it.
 */
package app.access;

/**
 * Declares no members, so implementing it adds no method obligations.
 */
public interface Qualifier {
}
