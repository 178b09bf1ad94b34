package datatypes;

/**
 * Maps format ids, SQL names and Java class names to TypeId objects.
 */
public interface TypeIdFactory {

	/**
		Get built-in type id from format identifier.
	*/
	TypeId	getBuiltInTypeId(int fmtId);

	/**
		Get built-in type id from SQL type name.
	*/
	TypeId getBuiltInTypeId(String sqlName);

	/**
		Get from a user defined type by name
	*/
	TypeId	getUserDefinedTypeId(String typeName, boolean alredyDelimited);

	/**
	   Get from a user defined V1 type by name
	   @param typeName
	   @return TypeId for the user defined type
	 */
	TypeId getUserDefinedV1TypeId( String typeName );

	/**
		Get the SQL type id for a java type name.
	*/
	TypeId getSQLTypeForJavaType( String javaTypeName );
}
