package datatypes;

import c8e.error.DatabaseException;

/**
 * Value that takes part in SQL comparisons. Each operator returns a BooleanDataValue, reusing
 * result when given, so a comparison with NULL can give an unknown result instead of a plain Java
 * boolean.
 */
public interface ComparableDataValue extends ExtendedDataValue
{
	/**
	 * Get the precedence of this type. If we have to do implicit conversions
     * between 2 data types, we do the conversion to the type with the higher
     * precedence.
	 *
	 * @return precedence of this type
	 */
	int typePrecedence();
	/////////////////////////////////////////////////////////////////////
	//
	//	COMPARISON METHODS
	//
	/////////////////////////////////////////////////////////////////////

	/**
	 * The = operator as a method.
	 *
	 * @param left	                The first operand
	 * @param right		            The second operand
	 * @param result		The result of a previous call to this method,
	 *						null if not called yet
	 *
	 * @return	A BooleanDataValue containing the result of the comparison
	 *
	 * @exception DatabaseException 
	 */
	BooleanDataValue equals
	(
	 ComparableDataValue left, ComparableDataValue right,
	 BooleanDataValue result
	)
        throws DatabaseException;

	/**
	 * The <> operator as a method.
	 *
	 * @param left			The first operand
	 * @param right			The second operand
	 * @param result		The result of a previous call to this method,
	 *						null if not called yet
	 *
	 * @return	A BooleanDataValue containing the result of the comparison
	 *
	 * @exception DatabaseException  
	 */
	BooleanDataValue notEquals
	(
	 ComparableDataValue left, ComparableDataValue right,
	 BooleanDataValue result
	)
        throws DatabaseException;

	/**
	 * The < operator as a method.
	 *
	 * @param left			The first operand
	 * @param right			The second operand
	 * @param result		The result of a previous call to this method,
	 *						null if not called yet
	 *
	 * @return	A BooleanDataValue containing the result of the comparison
	 *
	 * @exception DatabaseException 
	 */
	BooleanDataValue lessThan
	(
	 ComparableDataValue left, ComparableDataValue right,
	 BooleanDataValue result
	)
        throws DatabaseException;

	/**
	 * The > operator as a method.
	 *
	 * @param left			The first operand
	 * @param right			The second operand
	 * @param result		The result of a previous call to this method,
	 *						null if not called yet
	 *
	 * @return	A BooleanDataValue containing the result of the comparison
	 *
	 * @exception DatabaseException 
	 */
	BooleanDataValue greaterThan
	(
	 ComparableDataValue left, ComparableDataValue right,
	 BooleanDataValue result
	)
        throws DatabaseException;

	/**
	 * The <= operator as a method.
	 *
	 * @param left				The first operand
	 * @param right			    The second operand
	 * @param result		The result of a previous call to this method,
	 *						null if not called yet
	 *
	 * @return	A BooleanDataValue containing the result of the comparison
	 *
	 * @exception DatabaseException 
	 */
	BooleanDataValue lessOrEquals
	(
	 ComparableDataValue left, ComparableDataValue right, 
	 BooleanDataValue result
	)
        throws DatabaseException;

	/**
	 * The >= operator as a method.
	 *
	 * @param left 				The first operand
	 * @param right				The second operand
	 * @param result		The result of a previous call to this method,
	 *						null if not called yet
	 *
	 * @return	A BooleanDataValue containing the result of the comparison
	 *
	 * @exception DatabaseException 
	 */
	BooleanDataValue greaterOrEquals
	(
	 ComparableDataValue left, ComparableDataValue right, 
	 BooleanDataValue result
	)
        throws DatabaseException;

	/**
	 * The IN operator.  Sees if left is equal to any of the elements in
	 * right.  
	 *
	 * @param left The left operand.
	 * @param right The right operands.
	 * @param ignoreNulls Whether nulls are ignored.
	 * @param result A previously allocated BooleanDataValue for holding the result.
	 *
	 * @return	A BooleanDataValue containing the result of the comparison
	 *
	 * @exception DatabaseException
	 */
	BooleanDataValue in(ComparableDataValue left, ComparableDataValue[] right,
                        boolean ignoreNulls, BooleanDataValue result) throws DatabaseException;
}
