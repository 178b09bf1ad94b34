package datatypes;

import c8e.error.DatabaseException;

/*
	A ObjectDataValue wraps a user-defined type.
*/
public interface ObjectDataValue extends DataValueDescriptor {

	/**
	 * Wraps theValue as the user-defined value; may throw if it cannot be stored.
	 */
	public void setValue(Object theValue) throws DatabaseException;

}
