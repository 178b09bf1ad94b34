package c8e.y;

/**
 * This interface is implemented by objects which can furnish the
 * ResultDescription appropriate for a query. It also provides a method
 * which returns the parameter values for the dynamic parameters of the query.
 *
 */
public interface a {
    /**
     * This holds the fully qualified name of this interface.
     */
    String MODULE = "c8e.y.a";

    /**
     * Returns a ResultDescription built from an existing one and a
     * column mapping.
     *
     * @return a result description
     */
    ResultDescription getResultDescription (ResultDescription currentResultDescription,int []projectMapping);
    /**
     * Builds a description from the given column descriptors, with stmtType as its statement type.
     */
    ResultDescription getResultDescription (ColumnDescriptor []columnDescriptors, String stmtType);
	
	/**
	 * Return the parameter value set for the dynamic parameters of the statement.
	 */
	ParameterValueSet getParameterValueSet(int maxVTIColumns, boolean execute);
}
