/*
 * Stand-in for the original database engine's c8e.io.StreamStorable: marker of values that can be
 * stored and read as a stream. No project code calls a member of it.
 */
package c8e.io;

public interface StreamStorable {
}
