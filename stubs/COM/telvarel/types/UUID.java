/*
 * Stand-in for the original database engine's COM.telvarel.types.UUID: the unique id of a
 * database or catalog object. The project only passes it on (and shows its toString()).
 */
package COM.telvarel.types;

public interface UUID {
}
