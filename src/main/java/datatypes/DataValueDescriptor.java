package datatypes;

import c8e.util.ColumnSet;
import c8e.error.DatabaseException;
import c8e.io.StorableValue;

import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * The DataValueDescriptor interface provides a generic descriptor covering the various data value implementations, 
 * such as primitive type wrappers, like SQLInteger, SQLDate, SQLDecimal, etc., or user-defined types (UDTs).
 *
 */
public interface DataValueDescriptor extends StorableValue {

	/////////////////////////////////////////////////////////////////////
	//
	//	STATE MANIPULATION METHODS
	//  Includes methods for getting internal state, setting state, 
	//	and comparing state.
	//
	/////////////////////////////////////////////////////////////////////

	/**
	 * Is this value null? (The value may actually be nullable, or it
	 * may be the value NULL, or both.)
	 *
	 * @return true if the value is SQL NULL
	 */
	public boolean isNullValue();

	/**
	 * How many bytes are required to store the value described
	 * by the DataValueDescriptor?
	 *
	 * @return The number of bytes required.
	 * @exception DatabaseException     Thrown on error
	 */
	public int getLength() throws DatabaseException;

	/**
	 * Get the type as a String. Useful for, among other things, error messages that report type mismatches.
	 *
	 * @return A String representation of the type.
	 */
	public String getTypeName();

	/**
	 * Get the String value, regardless of the type. This may
	 * involve type conversion.
	 *
	 * @exception DatabaseException     Thrown on error
	 */
	public String getString() throws DatabaseException;


	/**
	 * set value
	 */
	public DataValueDescriptor	setObject(Object dataValue) throws DatabaseException;

	/**
	 * set value. This method will set the value from the "object"
	 * as part of a cast.
	 * 
	 * @param theValue 		Object to set dvd to.
	 * @param instanceOfResultType	Whether the object is an instance of the result type.
	 * @param resultTypeName	Name of the result type.
	 *
	 * @return object cast to set dvd
	 * @exception DatabaseException Thrown on error
	 */
	public DataValueDescriptor setObjectForCast(Object theValue, boolean instanceOfResultType, String resultTypeName) 
                                throws DatabaseException;
	

	/**
	 * get value as a boolean
	 *
	 * @return	a boolean
	 *
	 * @exception DatabaseException		Thrown on error
	 */
	public boolean getBoolean() throws DatabaseException;

	/**
	 * get value as a byte
	 *
	 * @return	a byte
	 *
	 * @exception DatabaseException		Thrown on error (incl truncation)
	 */
	public byte getByte() throws DatabaseException;

	 /**
	 * get value as a char.
	 * 
	 * @return	a char
	 *
	 * @exception DatabaseException		Thrown on error (incl truncation)
	 */

	public char getChar() throws DatabaseException;

	/**
	 * get value as a short
	 *
	 * @return	a short
	 *
	 * @exception DatabaseException		Thrown on error (incl truncation)
	 */
	public short getShort() throws DatabaseException;

	/**
	 * get value as an int
	 *
	 * @return	an int
	 *
	 * @exception DatabaseException		Thrown on error (incl truncation)
	 */
	public int getInt() throws DatabaseException;

	/**
	 * Returns the value as a ColumnSet, for bit string use.
	 */
	public ColumnSet getBit()
        throws DatabaseException;

	/**
	 * get value as a long
	 *
	 * @return	a long
	 *
	 * @exception DatabaseException		Thrown on error (incl truncation)
	 */
	public long getLong() throws DatabaseException;

	/**
	 * get value as a float
	 *
	 * @return	a float
	 *
	 * @exception DatabaseException		Thrown on error (incl truncation)
	 */
	public float getFloat() throws DatabaseException;

	/**
	 * get value as a double
	 *
	 * @return	a double
	 *
	 * @exception DatabaseException		Thrown on error (incl truncation)
	 */
	public double getDouble() throws DatabaseException;

	/**
	 * get value as a BigDecimal
	 * 
	 * @return	a BigDecimal
	 *
	 * @exception DatabaseException		Thrown on error (incl truncation)
	 */
	public BigDecimal getBigDecimal() throws DatabaseException;
	
	/**
	 * get value as a byte array
	 * @return	a byte array
	 *
	 * @exception DatabaseException		Thrown on error (incl truncation)
	 */
	public byte[] getBytes() throws DatabaseException;

	/**
	 * get value as a java.sql.Date.
	 *
	 * @return	a Date
	 * @exception DatabaseException		Thrown on error
	 */
	public Date getDate() throws DatabaseException;
	/**
	 * get value as a java.sql.Time.
	 *
	 * @return	a Time
	 *
	 * @exception DatabaseException		Thrown on error (incl truncation)
	 */
	public Time getTime() throws DatabaseException;

	/**
	 * get value as a java.sql.Timestamp.
	 *
	 * @return	a Timestamp
	 *
	 * @exception DatabaseException		Thrown on error (incl truncation)
	 */
	public Timestamp getTimestamp() throws DatabaseException;


	/**
	 * get value as a default Java Object
	 *
	 * @return	a Java default object for the value
	 *
	 * @exception DatabaseException		Thrown on error (incl truncation)
	 */
	public Object getObject() throws DatabaseException;

	/**
	 * get value as a java.io.InputStream
	 *
	 * @return	an InputStream
	 * @exception DatabaseException		Thrown on error
	 */
	public InputStream getStream()
		throws DatabaseException;

	/////////////////////////////////////////////////////////////////////
	//
	//	CLONING METHODS
	//
	/////////////////////////////////////////////////////////////////////

	/**
	 * Get a copy of this value.
	 *
	 * @return DataValueDescriptor	A clone of the receiver.
	 */
	public DataValueDescriptor getClone();

	/**
	 * Get a new clone of the same type with a value set to null.
	 *
	 * @return DataValueDescriptor	A clone of the receiver.
	 *							NOTE: This results in an object allocation.
	 */
	public DataValueDescriptor	getNewNull();


	/**
	 * Set me from the result set.
	 * 
	 * @exception DatabaseException      Thrown on error
	 */
	public void setValueFromResultSet
	(
		ResultSet	resultSet,
		int			colNumber,
		boolean		isNullable
	)
        throws DatabaseException;
	/////////////////////////////////////////////////////////////////////
	//
	//	ATTRIBUTE METHODS
	//
	/////////////////////////////////////////////////////////////////////


	/**
	 * Set the value of this DataValueDescriptor to SQL NULL.
	 */
	public void setToNull();


	/**
	 * The IS NULL operator as a method.
	 *
	 * @param result The previous result object
	 * @return   A BooleanDataValue telling whether this value is null
	 */
	public BooleanDataValue isNull( BooleanDataValue result);
	/**
	 * IS NOT NULL; result is reused when it is not null, so callers must use the returned value.
	 */
	public BooleanDataValue isNotNull( BooleanDataValue result);

}
