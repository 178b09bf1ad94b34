package datatypes;

import java.math.BigDecimal;

import c8e.error.DatabaseException;

public interface NumberDataValue extends ComparableDataValue  {

    /**
     * Least scale a DECIMAL division result gets when the four-argument divide is used. For
     * example, with scale1 = 2, precision2 = 5 and scale2 = 5, the scale is max(4, 2 + 5 - 5 + 1)
     * = 4.
     */
    public static int MIN_DECIMAL_DIVIDE_SCALE = 4;

	/**
	 * The '+' operator as a method.  If the receiver is NULL, then the 
	 * result will be NULL. Overflow is checked for.
	 *
	 * @param addend1 The first value
	 * @param addend2 The second value
	 * @param result		The result of a previous call to this method,
	 *						null if not called yet
	 *
	 * @return  A NumberDataValue containing the result of the '+'
	 *
	 * @exception DatabaseException Overflows.
	 */
	public NumberDataValue plus (
						NumberDataValue addend1,
						NumberDataValue addend2,
						NumberDataValue result) throws DatabaseException;

	/**
	 * The '-' operator as a method.  If the receiver is NULL, then the 
	 * result will be NULL. Overflow is checked for.
	 *
	 * @param leftOperand   The left operand of the subtraction
	 * @param rightOperand  The right operand of the subtraction
	 * @param result		The result of a previous call to this method,
	 *						null if not called yet
	 *
	 * @return  A NumberDataValue containing the result of the '-'
	 *
	 * @exception DatabaseException Overflows.
	 */
	public NumberDataValue minus (
						NumberDataValue leftOperand,
						NumberDataValue rightOperand,
						NumberDataValue result) throws DatabaseException;

	/**
	 * The '*' operator as a method.  If the receiver is NULL, then the 
	 * result will be NULL. Overflow is checked for.
	 *
	 * @param left   The left operand of the multiplication
	 * @param right  The right operand of the multiplication
	 * @param result		 The result of a previous call to this method,
	 *						 null if not called yet
	 *
	 * @return  A NumberDataValue containing the result of the '*'
	 *
	 * @exception DatabaseException Overflows.
	 */
	public NumberDataValue times (
                            NumberDataValue left,
                            NumberDataValue right,
                            NumberDataValue result) throws DatabaseException;

	/**
	 * The '/' operator as a method. result is reused when it is not null, and division errors
	 * surface as DatabaseException.
	 */
	public NumberDataValue divide(
                            NumberDataValue dividend,
                            NumberDataValue divisor,
                            NumberDataValue result) throws DatabaseException;	

	/**
	 * Get a value containing the result of dividing the two parameter
	 * values. Overflow is checked for.  The scale of the result will be max(mindivscale, scale1+precision2-scale2+1).
     * where precision is the maximum number of digits for the data type.
	 *
	 * @param dividend  The numerator of the division
	 * @param divisor   The denominator of the division
	 * @param result	The receiver, if reusable.
     * @param mindivscale DECIMAL or NUMERIC minimum scale after division.
	 *
	 * @return  A NumberDataValue containing the result of the division
	 *
	 * @exception DatabaseException Overflows.
	 */
    public NumberDataValue divide(
                            NumberDataValue dividend,
                            NumberDataValue divisor,
                            NumberDataValue result,
                            int mindivscale) throws DatabaseException;
	/**
	 * Get a value containing the result of negating receiver.
	 * Overflow is checked for.
	 *
	 * @param operand	The result of a previous call to this method, null
	 *					if not called yet.
	 *
	 * @return A NumberDataValue containing the result of the negation
	 *
	 * @exception DatabaseException Overflows.
	 */
	public NumberDataValue minus(
                            NumberDataValue operand)
		                throws DatabaseException;

	/**
	 * Set the value of this NumberDataValue to the given absolute
	 * value.
	 *
	 * @param result		The result of a previous call to this method,
	 *						null if not called yet.
	 *
	 * @return The absolute value of the source
	 *
	 * @exception DatabaseException Errors
	 */
	public NumberDataValue absolute( NumberDataValue result) throws DatabaseException;


    /**
     * The square root of the receiver.
	 *
     * @return The sqrt value of the source
     *
	 * @exception DatabaseException Thrown on error
     */
    public NumberDataValue sqrt( NumberDataValue result)
        throws DatabaseException;



	/**
	 * @exception DatabaseException		Thrown on overflow/underflow.
	 */
	public void setValue(int theValue)
        throws DatabaseException;
	/**
	 * The boxed setters take the same range checks as their primitive forms; the byte and boolean
	 * forms declare no exception because every such value fits.
	 */
	public void setValue(Integer theValue)
        throws DatabaseException;
	public void setValue(double theValue)
        throws DatabaseException;
	public void setValue(Double theValue)
        throws DatabaseException;
	public void setValue(float theValue)
        throws DatabaseException;
	public void setValue(Float theValue)
        throws DatabaseException;
	public void setValue(short theValue)
        throws DatabaseException;
	public void setValue(Short theValue)
        throws DatabaseException;
	public void setValue(long theValue)
        throws DatabaseException;
	public void setValue(Long theValue)
        throws DatabaseException;
	/**
	 * No exception is declared since every byte value is in range.
	 */
	public void setValue(byte theValue);
	public void setValue(Byte theValue);
	public void setValue(BigDecimal theValue)
        throws DatabaseException;
	/**
	 * Sets the value from a boolean, with no exception declared.
	 */
	public void setValue(boolean theValue);
	public void setValue(Boolean theValue);
	public void setValue(String theValue)
        throws DatabaseException;

}
