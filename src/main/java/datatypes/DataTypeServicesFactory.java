package datatypes;

/**
 * Builds DataTypeDescriptors from a type id, a stored descriptor or an SQL type name.
 */
public interface DataTypeServicesFactory { 

	/**
		Get a type descriptor by type id
	*/	
	DataTypeDescriptor getDataTypeServices(TypeId typeId, int precision, int scale, boolean isNullable, int maxLength) ;

	/**
		Get a type descriptor by type id
	*/	
	DataTypeDescriptor getDataTypeServices(TypeId typeId, boolean isNullable, int maxLength);
		
	/**
		Get a type descriptor by TypeDescriptor impl
	*/	
	DataTypeDescriptor getDataTypeServices(c8e.catalog.TypeDescriptorImpl typeDescriptor, TypeId typeId);

	/**
		Get a type descriptor by SQL name
	*/	
	public DataTypeDescriptor getDataTypeServices(String sqlTypeName);
	/**
	 * By SQL name; precision, scale and maxLength follow the same rules as in the TypeId forms
	 * above.
	 */
	public DataTypeDescriptor getDataTypeServices(String sqlTypeName, boolean isNullable);
	public DataTypeDescriptor getDataTypeServices(String sqlTypeName, int precision, int scale, boolean isNullable, int maxLength);
}
