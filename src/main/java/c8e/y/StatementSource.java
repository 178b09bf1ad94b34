package c8e.y;

import c8e.ae.DatabaseException;
import c8e.r.SPSDescriptor;

import java.io.Reader;
import java.sql.SQLWarning;

/**
 *
 * This interface allows various compiled code to be treated uniformly at runtime.
 *
 */

public interface StatementSource {


	/**
		Execute a statement with no parameter list.

		@param executionCompleteCleanup Cleanup using a single execute call
		@param doClose Close any resources before returning

		@return The ResultSet to be used with this query.
	*/
	ResultSet	execute(boolean executionCompleteCleanup, boolean doClose) throws DatabaseException;

	/**
		Execute a statement with a parameter list.

		@param paramValues The parameter list
		@param executionCompleteCleanup Cleanup using a single execute call
		@param doClose Close any resources before returning

		@return The ResultSet to be used with this query.

		@exception DatabaseException		Thrown on error
	*/
	ResultSet	execute(ParameterValueSet paramValues, boolean executionCompleteCleanup, boolean doClose) throws DatabaseException;

	/**
		Prepare the statement without parameters.

		@return The prepared statement.

		@exception DatabaseException		Thrown on error
	*/
    PreparedStatement prepare() throws DatabaseException;

	/**
		Prepare the statement with parameters.

		@param parameterSet Parameter set for statement.

		@return The prepared statement.

		@exception DatabaseException		Thrown on error
	*/
    PreparedStatement prepare(ParameterSetMarker parameterSet, boolean forCreateTable) throws DatabaseException;

	/**
		Prepare a statement for storing.

		@param parameterSet Parameter set for statement.
		@param storable The stored statement descriptor.
		@param cursorNames An array of cursor names.

		@return The prepared statement.

		@exception DatabaseException		Thrown on error
	*/
    PreparedStatement prepareStorable(ParameterSetMarker parameterSet, boolean forCreateTable, SPSDescriptor storable, Object []cursorNames) throws DatabaseException;

	/**
		Get the prepared statement.

		@return The prepared statement.

		@exception DatabaseException		Thrown on error
	*/
    PreparedStatement getPreparedStatement() throws DatabaseException;

	/**
		Drop the prepared statement.

		@exception DatabaseException		Thrown on error.
	*/
	void drop() throws DatabaseException;

	/**
		Return the source of the statement.
	*/
	String getSource();

	/**
	 * Return the SPS name of the statement.
	 */
	String getSPSName();

	/**
	 * Return a reader for the statement SQL text.
	 */
	Reader getReader();

	/**
	  * Get the ParameterSetMarker which will be used to execute the statement.
	  */
    ParameterSetMarker  getNamedParameterSet();

	/**
	  * Set the ParameterSetMarker which will be used to execute the statement.
	  */
    void        setNamedParameterSet( ParameterSetMarker pset );

	/**
		Does this statement need a savepoint.
	*/
	boolean needsSavepoint();

	/*
	 * Is this statement atomic
	 */
	boolean isAtomic() ;
	
	/**
		Returns the type of ResultSet that should be returned for this
		statement.
	*/
	int getResultSetType(); 

	/**
	 * Gets any compile time SQL warnings.
	 * 
	 * @return chain of SQLWarnings
	 */
	SQLWarning getCompileTimeWarnings();   
}
