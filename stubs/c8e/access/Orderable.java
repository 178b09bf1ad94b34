/*
 * Stand-in for the original database engine's c8e.access.Orderable: marker of values the store
 * can order. No project code calls a member of it.
 */
package c8e.access;

public interface Orderable {
}
