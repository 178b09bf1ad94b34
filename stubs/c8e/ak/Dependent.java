/*
 * Stand-in for the original database engine's c8e.ak.Dependent: an object that depends on others
 * and is told when they change. No project code calls a member of it.
 */
package c8e.ak;

public interface Dependent {
}
