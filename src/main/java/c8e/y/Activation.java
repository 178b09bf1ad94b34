package c8e.y;

import c8e.ae.DatabaseException;
import c8e.ak.Dependent;
import app.access.ScanController;
import app.access.TransactionController;
import c8e.bb.ExecPreparedStatement;
import c8e.bb.ExecutionFactory;
import c8e.r.TableDescriptor;

import java.sql.SQLWarning;

/**
 * An activation has everything needed to run a PreparedStatement or Cursor.
 *
 */
public interface Activation extends Dependent
{

	/**  Reset this activation. */
	void reset() throws DatabaseException;

	/**
	 * Set the name of the cursor for this activation.
	 */
	void	setCursorName(String cursorName);

	/**
	 * Return the parameters to this activation.
	 *
	 * @return The parameters, as an instance of ParameterValueSet.
	 */
	ParameterValueSet getParameterValueSet();

	/**
	 * Set the parameters to this activation.
	 *
	 */
	void	setParameters(ParameterValueSet parameterValues);

	/**
	 * Execute this query.
	 *
	 * @return The ResultSet to be used with this query. 
	 *
	 * @param executionCompleteCleanup Whether to clean up after the execution.
	 */
	ResultSet	execute(boolean executionCompleteCleanup) throws DatabaseException;

	/**
		Close the activation.

		@exception DatabaseException		Thrown if trouble
	*/
	void close() throws DatabaseException;

	/**
		Is an activation closed?


		@return true if the activation has been closed.
	*/
	boolean	isClosed();

	/**
		Set the activation to be single execution.
	*/
	void	setSingleExecution();

	/**
		Is an activation single execution


		@return true if the activation is single execution.
	*/
	boolean	isSingleExecution();

	/**
		Gets any warnings that have been collected during the 
		execution of the Activation.
	*/
	SQLWarning getWarnings();

	/**
		Add a warning to this activation.
	*/
	void addWarning(SQLWarning w);

	/**
		Clear the warnings on the activation.
	*/
	void clearWarnings();

	/**
		Is this activation in use?
	*/
	boolean	isInUse();

	/**
	 * Get the language connection context that goes with this activation.
	 *
	 * @return	The language connection context that goes with this activation	 *
	 */
	c8e.bf.LanguageConnectionContext getLanguageConnectionContext();

	/**
	 * Get the TransactionController to use with this activation.
	 *
	 * @return	The TransactionController to use with this activation.
	 */
	TransactionController getTransactionController();

	/**
	 * Returns the current ResultSet.
	 *
	 * @return	The current ResultSet for this activation
	 */
	ResultSet	getResultSet();

	/**
	 * Clear the current ResultSet
	 */
	void clearResultSet();

	/**
	 * Set the current row of a result set
	 *
	 * @param resultSet		The current row
	 * @param resultSetNumber	The number of the result set
	 */
	void	setCurrentRow(c8e.bb.ExecRow resultSet, int resultSetNumber) throws DatabaseException;

	/**
	 * Clear the current row of a result set.
	 *
	 * @param resultSetNumber	The number of the result set
	 */
	void	clearCurrentRow(int resultSetNumber);

	/**
	 * Get a prepared statement that goes with this activation
	 *
	 * @return	The prepared statement that goes with this activation	 *
	 */
	ExecPreparedStatement getPreparedStatement() throws DatabaseException;

	/**
	 * Set the prepared statement that goes with this activation
	 *
	 * @param ps	Prepared statement that goes with this activation	 *
	 */
	void	setPreparedStatement(ExecPreparedStatement ps);

	/**
	 * get the result description for this statement.
	 *
	 * @return	the result description for this statement.
	 */
	ResultDescription getResultDescription();

	/**
	 * get the DataValueFactory for this activation.
	 *
	 * @return	the datavaluefactory for this activation
	 */
	datatypes.DataValueFactory getDataValueFactory();

	/**
	 * get the ExecutionFactory for this activation.
	 *
	 * @return the ExecutionFactor for this activation
	 */	
	ExecutionFactory getExecutionFactory();

	/**
		Get a template to hold a row location.
	*/
	c8e.access.RowLocation getRowLocationTemplate(int singleTableRowSource);

	/**
		Get the number of subqueries in the entire query.
	*/
	int getNumSubqueries();


	// the cursor name of this activation
	String getCursorName();
	
	/**
	 * Is the cursor name set by user 
	 */
	boolean	hasUserSpecifiedCursorName();

	/**
		Mark an activation as no longer being in use
	*/
	void markUnused();

	/**
	 * Check whether the value of a result in its Object form is null.
	 */
	void nullToPrimitiveTest(Object result, String resultTypeName) throws DatabaseException;

	/**
	 * Inform a result set about the number of rows that will be returned.
	 *
	 * @param ns	The result set to inform
	 * @param subqueryRowCount	Number of rows that will be returned
	 *
	 * @exception DatabaseException		Thrown on error
	 */
	void informOfRowCount(c8e.bb.NoPutResultSet ns, long subqueryRowCount)
					throws DatabaseException;

	/**
		Get the current HeapConglomerateController.
	*/
	app.access.ConglomerateController getHeapConglomerateController();
	/**
		Set the current HeapConglomerateController.
	*/
	void setHeapConglomerateController(app.access.ConglomerateController hcc);

	/**
		Clear the current HeapConglomerateController.
	*/
	void clearHeapConglomerateController();

	/**
		Get the current index scan controller.
	*/
	ScanController getIndexScanController();
	/**
		Set the current index scan controller.
	*/
	void setIndexScanController(ScanController isc);

	/**
		Get the current index conglomerate number.
	*/
	long getIndexConglomerateNumber();
	/**
		Set the current conglomerate number
	*/
	void setIndexConglomerateNumber(long indexConglomerateNumber);

	/**
		Clear the current index scan controller and conglomerate number
	*/
	void clearIndexScanInfo();

	/**
	  * Set the flag which tells us that this activation was compiled for
	  * CREATE TABLE.
	  */
	void    setForCreateTable();

 	/**
	  * Return true if this activation is being created for a CREATE TABLE
	  */
    boolean getForCreateTable();

	/**
	  * Set the TableDescriptor for the table that this activation was
	  * created to build.
	  */
    void    setDDLTableDescriptor( TableDescriptor td );
    
	/**
	  * Return the TableDescriptor of the table that this activation was created to build.
	  */
    TableDescriptor getDDLTableDescriptor();

    /**
     * Set max rows for this activation.
     */
    void setMaxRows( int maxRows );

    /**
     * Get max rows set for this activation
     */
    int getMaxRows();

	/**
		Is this activation used by a cursor result set?
	*/
	boolean isCursorActivation();

	/**
	 * Set the ResultSet under which a VTI table result set should
	 * be returned.
	 */
	void    setTargetVTI( java.sql.ResultSet rs );
				
	/**
	 * Get the ResultSet under which a VTI table result should be returned.
	 *
     * @see #setTargetVTI
	 * @return The ResultSet under which a VTI table result should be returned.
	 */
	java.sql.ResultSet   getTargetVTI();
}
