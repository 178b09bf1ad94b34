package datatypes;

import java.math.BigDecimal;

import c8e.error.DatabaseException;

/**
 * SQL boolean value; and, or, is and isNot follow SQL rules for a boolean that may be NULL.
 */
public interface BooleanDataValue extends ComparableDataValue
{
	/**
	 * Get a boolean from the BooleanDataValue
	 *
	 * @return A boolean 
	 */
	boolean getBoolean();

	/////////////////////////////////////////////////////////////////////////////////
	//
	//	BOOLEAN METHODS (JSQL OPERATORS)
	//
	/////////////////////////////////////////////////////////////////////////////////

	/**
	 * The AND operator as a method.  This is SQL AND,
	 * NOT JSQL &&.
	 *
	 * @param otherValue	The value to AND with
	 *
	 * @return	A BooleanDataValue with the result of ANDing the operands
	 */
	BooleanDataValue and(BooleanDataValue otherValue);

	/**
	 * The OR operator as a method.
	 *
	 * @param otherValue	The value to OR with
	 *
	 * @return	A BooleanDataValue with the result of ORing the operands
	 */
	BooleanDataValue or(BooleanDataValue otherValue);

	/**
	 * The IS operator as a method.  
	 *
	 * @param other	The value to IS with
	 *
	 * @return	A BooleanDataValue with the result of ISing the operands
	 */
	BooleanDataValue is(BooleanDataValue other);

	/**
	 * The IS NOT operator as a method.  
	 *
	 * @param other	The value to IS NOT with
	 *
	 * @return	A BooleanDataValue with the result of IS NOTing the operands
	 */
	BooleanDataValue isNot(BooleanDataValue other);

	/**
	 * Throws an exception if this value is false, and returns
	 * a BooleanDataValue otherwise.
	 *
	 * @param sqlState	The SQL state of the exception
	 * @param tableName	The table name for the exception
	 * @param constraintName	The constraint name for the exception
	 *
	 * @return	The checked value
	 *
	 * @exception DatabaseException if the value is false
	 */
	BooleanDataValue throwExceptionIfFalse(String sqlState, String tableName, String constraintName )
        throws DatabaseException;

	/**
	 * set value.
	 *
	 * @param theValue	The value to set
	 */
	void setValue(boolean theValue);
	/**
	 * Sets the value from other Java types; numbers other than zero count as true. Only the byte
	 * array and String forms can throw.
	 */
	void setValue(Boolean theValue);
	void setValue(int theValue);
	void setValue(Integer theValue);
	void setValue(double theValue);
	void setValue(Double theValue);
	void setValue(float theValue);
	void setValue(Float theValue);
	void setValue(short theValue);
	void setValue(Short theValue);
	void setValue(long theValue);
	void setValue(Long theValue);
	void setValue(byte theValue);
	void setValue(Byte theValue);
	void setValue(byte[] theValue)
        throws DatabaseException;
	void setValue(BigDecimal theValue);
	void setValue(String theValue) throws DatabaseException;

	/**
	 * Plain Java test against a boolean, unlike the three-argument SQL equals.
	 */
	public boolean equals(boolean right);
}
