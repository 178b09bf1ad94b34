/*
 * Stand-in for the original database engine's app.access.SortRowSource: the rows of a finished
 * sort as a row source. The engine cannot be had; no project code calls a member of it.
 */
package app.access;

/**
 * Declares no members, so implementing it adds no method obligations.
 */
public interface SortRowSource {
}
