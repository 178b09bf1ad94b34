/*
 * Stand-in for the original database engine's c8e.io.Formatable: marker of objects the engine
 * stores in its own format. No project code calls a member of it.
 */
package c8e.io;

public interface Formatable {
}
