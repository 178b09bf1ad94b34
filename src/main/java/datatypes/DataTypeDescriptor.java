/*
 * Extends a nullable type descriptor with type-level services: converting a value to a target
 * type, choosing the dominant of two types, width and nullability checks.
 */
package datatypes;

import c8e.error.DatabaseException;

public interface DataTypeDescriptor extends NullableTypeDescriptor {

	/**
	 * normalizationObject pairs with getNormalizationObject, which takes the same target type.
	 */
	DataValueDescriptor normalize(NullableTypeDescriptor toType, DataValueDescriptor source, DataValueDescriptor cachedDest, Object normalizationObject)
        throws DatabaseException;


	DataTypeDescriptor getDominantType(DataTypeDescriptor otherDTD, c8e.services.DescriptorFactory dtdFactory) throws DatabaseException;

	boolean isExactTypeAndLengthMatch(DataTypeDescriptor otherType);

	int getMaximumWidth();

	boolean isNullable();
	void verifyNullability()
        throws DatabaseException;

	c8e.catalog.TypeDescriptorImpl getTypeDescriptorImpl();

	Object getNormalizationObject(NullableTypeDescriptor toType) throws DatabaseException;
}
