/*
 * Stand-in for the original database engine's c8e.services.DescriptorFactory: the factory of data
 * type descriptors. No project code calls a member of it.
 */
package c8e.services;

public interface DescriptorFactory {
}
