package datatypes;

import c8e.error.DatabaseException;

public interface WidthSettable  {

    /**
     * Passed as the precision to mean it should be left as is and only the other width settings
     * applied.
     */
    public static final int IGNORE_PRECISION = -1;

	/**
		Set the width of the datatype.

		@param size The size of the datatype (e.g. the width for a character type, precision (total number of digits)
		for a decimal type.
        @param scale The scale of the datatype.  Ignored for types
            for which scale does not apply.
        @param errorOnTruncate Throw an error on a truncation
		@return The DVD for the datatype (which may differ from the target)

		@exception DatabaseException
	 */
	public DataValueDescriptor setWidth(int size, int scale, boolean errorOnTruncate)
        throws DatabaseException;
}
