package datatypes;

import c8e.error.DatabaseException;

public interface StringDataValue extends ComparableDataValue, WidthSettable {

	/////////////////////////////////////////////////////////////////////////////////
	//
	//	STRING METHODS (JSQL FUNCTIONS)
	//
	/////////////////////////////////////////////////////////////////////////////////

	/**
	 * The SQL BIT_LENGTH function. 
	 *
	 * @param result	The result of a previous call to this method,
	 *					if any; may be null.
	 *
	 * @return	A value holding the BIT_LENGTH of the value that called this method.
	 *
	 * @exception DatabaseException		Thrown on error
	 */
	public NumberDataValue bitLength( NumberDataValue result) throws DatabaseException;

	/**
	 * The SQL OCTET_LENGTH function.
	 *
	 * @param result	The result of a previous call to this method,
	 *					if any; may be null.
	 *
	 * @return	A value holding the OCTET_LENGTH of the value that called this method.
	 *
	 * @exception DatabaseException		Thrown on error
	 */
	public NumberDataValue octetLength(NumberDataValue result) throws DatabaseException;

	/**
	 * The SQL CHAR_LENGTH function.
	 *
	 * @param result	The result of a previous call to this method,
	 *					if any; may be null.
	 *
	 * @return	A value holding the CHAR_LENGTH of the value that called this method.
	 *
	 * @exception DatabaseException		Thrown on error
	 */
	public NumberDataValue charLength(NumberDataValue result) throws DatabaseException;

	/**
	 * SQL SUBSTRING on this value, from start for length characters; result may be reused. The
	 * flag says whether a start and length that run past the end throw or are cut to fit.
	 */
	public StringDataValue substring (
									NumberDataValue start,
									NumberDataValue length,
									StringDataValue result,
									boolean errorOnExcessLength) 
                                        throws DatabaseException;

}
