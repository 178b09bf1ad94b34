package datatypes;

/**
	Extended interface implemented by DataValueDescriptor implementations.
*/
public interface ExtendedDataValue extends DataValueDescriptor, c8e.access.Orderable {

}
