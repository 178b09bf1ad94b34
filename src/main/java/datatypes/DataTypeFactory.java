package datatypes;

import java.math.BigDecimal;

import c8e.error.DatabaseException;

/**
 * Module that hands out type id and type descriptor factories and maps types to their JSQL type.
 */
public interface DataTypeFactory {

	/**
		Id of this module.
	*/
	String MODULE = "c8e.j.c";

	/*
	** Implementation factories
	*/

	/**
		Get the factory from which to get
		descriptors for built-in types
	*/
	TypeIdFactory getTypeIdFactory();

	/**
		Get the factory from which to get
		expanded datatype descriptors
		with implementations, e.g. precision, scale,
		string length, etc.
	*/
	DataTypeServicesFactory getDataTypeServicesFactory();

	/*
	** Services for datatypes
	*/

	/**
		Get the JSQL type of a DataTypeDescriptor

		@param dtd the type descriptor
	*/
	JSQLType getJSQLType(DataTypeDescriptor dtd) throws DatabaseException;

	/**
	 * Looks the JSQL type up by built-in SQL type name instead of by descriptor.
	 */
	JSQLType getJSQLType(String builtinSQLName)
        throws DatabaseException;

	/**
	 * Looks the JSQL type up by stored format id; the id is a byte here, while TypeIdFactory takes
	 * an int.
	 */
	JSQLType getJSQLType(byte formatId)
        throws DatabaseException;

	/**
		Get the precision for this numeric value

		@return the precision of the value
	*/
	int getPrecision( BigDecimal value );
}
