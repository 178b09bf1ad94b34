package app.domain;

/**
 * A stored SQL statement of a database.
 */

public class StoredStatement extends ColumnHolder {
	public final static String STR_STMT = c8e.e.aq.getTextMessage("CV_StorStatement");
	public final static String STR_DELETE_STMT = c8e.e.aq.getTextMessage("CV_DeleStorStat_241");

	String text = null;

	/**
	 * The name is kept in the inherited field name.
	 */
	public String getName() { return this.name;}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getText()
	{
		return (text);
	}

	public String getQueryText()
	{

		return getText();
	}


	public void setText(String text)
	{
		this.text = text;
	}

	// overridden methods for adding/removing
	// stored statements from connection

	public Domain getTreeGroup()
	{
		if( getDatabase().isShowingSchemas() )
			return getSchema().getStoredStatementsGroup();
		else
			return getDatabase().getStoredStatementsGroup();
	}
	protected DomainGui createGUIAdapter() {
		return DomainGui.initStoredStatementDomainGUI(this);
	}

	/**
	 * A statement owned by a target DDL removes its owner instead of itself.
	 */
	public void removeFromParent(){
		if( isTargetDDL() ){
			getTargetDDLOwner().removeFromParent();
		} else  {
			getDatabase().removeStoredStatement(this);
		}
	}
	public void addToParent(){
		getDatabase().addStoredStatement(this);
	}


	/* override getStatements */
	public String getStatements() {
		// Create, drop and recompile, separated by blank lines; any part may be empty.
		return new StringBuffer().append(getCreateString())
		.append("\n\n")
		.append(getDropString())
		.append("\n\n")
		.append(getRecompileString())
		.toString();
	}
	/* override getCreateString */
	public String getCreateString() {
		// zero out return value
		String retv = "";

		// Null or blank name or text yields no statement, e.g. text "  " gives "".
		if (
		    (getName() != null) &&
		    (getText() != null) &&
		    !getName().trim().equals("") &&
		    !getText().trim().equals("")
	       ) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("CREATE ");
			buffer.append("STATEMENT ");
			buffer.append(getDelimitedNameWithSchema());
			buffer.append("\n   AS ");
			// Produces e.g. "CREATE STATEMENT name\n   AS SELECT ..." with the query trimmed.
			buffer.append( getQueryText().trim() );
			retv =  buffer.toString() ;
		}
		return retv;
	}

	/* override getDropString */
	public String getDropString() {
		if (
		    (getName() != null) &&
		    (getText() != null) &&
		    !getName().trim().equals("") &&
		    !getText().trim().equals("")
	       ) {
				return new StringBuffer("DROP STATEMENT ")
					   .append( getDelimitedNameWithSchema() )
					   .toString();
		} else {
			return "";
		}
	}

	/* override getRecompileString */
	public String getRecompileString() {
		// zero out return value
		String retv = "";

		// Recompile needs only a name, not text.
		if (
		    (getName() != null) &&
		    !getName().trim().equals("")
	       ) {
				StringBuffer buffer = new StringBuffer();
				buffer.append("ALTER STATEMENT ");
				buffer.append( getDelimitedNameWithSchema());
				buffer.append("\n   RECOMPILE");

				return buffer.toString();
		} else {
			return "";
		}
	}

	public boolean takesParameters() {
		return true;
	}


	public String getTypeName()
	{
		return c8e.e.aq.getTextMessage("CV_StorStatement");
	}

	public StoredStatement(String name)
	{
		super();
		setName(name);
	}
	/**
	Builds a stored statement from a catalog row.
	@param row the catalog row
	@param database the owning database
	 */
	public StoredStatement(cloudscape.catalog.ResultRow row, Database database)
	{
		super();

		// Parent must be set before the schema fields so the node lands in the database's group.
		setParent( database.getStoredStatementsGroup() );
		setId( (String)row.getObject("stmtid") );
		// Get & set atributes name
		setName( (String)row.getObject("stmtname") );

		// Get & set atributes Text
		setText( (String)row.getObject("text") );

		// Get & set atributes schemaname
		String tmp = (String) row.getObject("schemaName");
		// A row with no schema name falls back to APP.
		if (tmp != null)
		    setSchemaName(tmp);
		else
		    setSchemaName("APP");

		// Get & set atributes schemaId
		setSchemaId( row.getObject("schemaId").toString() );

		// Loaded from the catalog, so marked saved, not added.
		setStatusSaved();
	}
}
