/*
 * Stand-in for the original database engine's COM.telvarel.types.DatabaseInstant: a point in the
 * transaction log. No project code calls a member of it.
 */
package COM.telvarel.types;

public interface DatabaseInstant {
}
