/*
 * Stand-in for the original database engine's StorableValue (named c8e.io.StorableValue and
 * c8e.types.StorableValue; this is the one interface): marker of a value the store can hold.
 * No project code calls a member of it.
 */
package c8e.io;

public interface StorableValue {
}
