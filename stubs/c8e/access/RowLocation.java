/*
 * Stand-in for the original database engine's RowLocation (named c8e.access.RowLocation,
 * c8e.row.RowLocation and c8e.bl.RowLocation; this is the one interface): the address of a row
 * in the store. No project code calls a member of it.
 */
package c8e.access;

public interface RowLocation {
}
