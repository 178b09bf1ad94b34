/*
 * Stand-in for the original database engine's c8e.catalog.TypeDescriptorImpl: the stored form of
 * a data type description. No project code calls a member of it or creates one.
 */
package c8e.catalog;

public abstract class TypeDescriptorImpl implements COM.telvarel.types.TypeDescriptor {
}
