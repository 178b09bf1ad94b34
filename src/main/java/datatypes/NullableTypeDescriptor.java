/*
 * Gives a type descriptor a TypeId, settable nullability and a NULL value.
 */
package datatypes;

import COM.telvarel.types.TypeDescriptor;

public interface NullableTypeDescriptor extends TypeDescriptor,c8e.io.Formatable {
	TypeId getTypeId();

	void setNullability(boolean isNullable);

	DataValueDescriptor getNull();
}
