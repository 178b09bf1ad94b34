package datatypes;

import c8e.access.RowLocation;

/**
 * Value holding a reference to a row, given as a RowLocation.
 */
public interface RefDataValue extends ExtendedDataValue {

	/**
	 * set value.
	 *
	 * @param theValue The REF value.
	 */
	public void setValue(RowLocation theValue);

}
