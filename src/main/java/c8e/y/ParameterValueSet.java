/*
 * Stand-in for the original database engine's c8e.y.ParameterValueSet: the values of a statement's
 * parameters. The engine cannot be had; no project code calls a member of it.
 */
package c8e.y;

/**
 * A marker type only; it declares no members at all.
 */
public interface ParameterValueSet {
}
