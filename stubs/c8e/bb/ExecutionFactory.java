/*
 * Stand-in for the original database engine's c8e.bb.ExecutionFactory: the factory of execution-
 * time objects. No project code calls a member of it.
 */
package c8e.bb;

public interface ExecutionFactory {
}
