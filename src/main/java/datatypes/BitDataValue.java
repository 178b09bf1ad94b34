/*
 * Declares what a bit-string value adds to string values: setting it from bits, bytes, strings or
 * a Boolean, concatenation and a boolean view.
 */
package datatypes;

import c8e.util.ColumnSet;

import c8e.error.DatabaseException;

public interface BitDataValue extends StringDataValue, c8e.io.StreamStorable {

	public void setValue(ColumnSet value);

	public void setValue(byte[] theValue);

	public void setValue(String theValue, int maxWidth)
        throws DatabaseException;

	/**
	 * Both operands and the result are bit values, so concatenation stays within this type.
	 */
	public BitDataValue concatenate(
								 BitDataValue leftOperand,
								 BitDataValue rightOperand,
								 BitDataValue result) throws DatabaseException;

	public boolean getBoolean();

	public void setValue(Boolean theValue)
        throws DatabaseException;
	public void setValue(String theValue) throws DatabaseException;

}
