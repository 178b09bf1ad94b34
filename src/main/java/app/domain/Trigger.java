/*
 * Holds one trigger's definition, filled from a catalog row or through setters, and produces its
 * CREATE TRIGGER, DROP TRIGGER and SET TRIGGERS text. Setters turn one-letter codes into keywords
 * and ignore null. Setting referencing derives the ROW or TABLE type from forEach, so forEach must
 * be set first, as setFieldsFromQuery does. setTableName also resolves the name to a Table of the
 * database, which getCreateString and getColumnsAsNames read.
 */
package app.domain;

import COM.telvarel.types.PublishedTargetDDL;
import COM.telvarel.types.ReferencedColumnsDescriptor;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The representation of a database trigger
 */

public class Trigger extends SchemaObject
{
	/**
	 * Bit flags of the target DDL event mask, tested in setFieldsFromQuery.
	 */
	static final int UPDATE_MASK = 1;
	static final int DELETE_MASK = 2;
	static final int INSERT_MASK = 4;
	public final static String STR_TRIGGER=c8e.e.aq.getTextMessage("CV_Trigg");

	String definition = "";

	String event = "DELETE", firingTime = "UPDATE";
	String forEach, state = "ENABLED";
	/**
	 * Kept in step with state by setState(String).
	 */
	boolean isEnabled = true;
	String tableName = "";
	Table table;
	/**
	 * Column positions within table, used for UPDATE OF; getColumnsAsNames turns them into names.
	 */
	int[] referencedColumns;
	String referencing;
	String refType;
	String refAs;

	public void setFieldsFromQuery(cloudscape.catalog.ResultRow theRow)
	{
	        // A row with more than four values is read by catalog column names. A shorter row
	        // carries a target DDL details object instead.
	        if (theRow.getRowObjects().length > 4)
        	{
			setId( (String) theRow.getObject( "triggerid"));
			setName( (String) theRow.getObject( "triggername"));
			setSchemaId( theRow.getObject( "schemaId").toString());
			String schemaName = (String) theRow.getObject( "schemaName");
			if( schemaName != null)
				setSchemaName( schemaName);
			else
				setSchemaName( "APP");
			setEvent( (String) theRow.getObject( "event"));
			setFiringTime( (String) theRow.getObject( "firingtime"));
			setForEach( (String) theRow.getObject( "type"));
			setState( (String) theRow.getObject( "state"));
			setTableName( (String) theRow.getObject( "tableName"));
			setDefinition( (String) theRow.getObject( "triggerdefinition"));

			// An empty definition in the row is fetched from the database by trigger id instead.
			if( definition == null || definition.length() == 0)
				setDefinition( getDatabase().getOldTriggerDefinition( getId()));

			ReferencedColumnsDescriptor columnsDesc = (ReferencedColumnsDescriptor) theRow.getObject( "referencedcolumns");
			if( columnsDesc != null)
			{
				setReferencedColumns( columnsDesc.getReferencedColumnPositions());
			}
			// Runs after setForEach above, because setting referencing derives the ROW or TABLE
			// type from forEach.
			setReferencing( (Boolean)theRow.getObject( "referencingold"),
					(Boolean) theRow.getObject( "referencingnew"));
			setRefAs( (String) theRow.getObject( "referencingname"));
        	}
		else
		{
		try
		{
			PublishedTargetDDL details = (PublishedTargetDDL) theRow.getObject( "details");
			
			setId( theRow.getObject( "itemid").toString());
			if( details.getFlatName() == null)
			{
				setName( c8e.e.aq.getTextMessage("CV_Unk"));
			}
			else
			{
				setName( details.getFlatName());
			}
			setSchemaId( details.get_t_schemaID().toString());
			setSchemaName( "APP");     

	        	int triggerType = details.get_t_eventMask();

			// The first bit found wins, in the order update, insert, delete. Mask 6 (delete and
			// insert) gives INSERT. Mask 0 sets nothing and leaves event at its default.
			if ( (triggerType & UPDATE_MASK) == UPDATE_MASK )
				setEvent( "U");
			else if ( (triggerType & INSERT_MASK) == INSERT_MASK )
				setEvent( "I");
			else if ( (triggerType & DELETE_MASK) == DELETE_MASK )
				setEvent( "D");

			setFiringTime( ((details.get_t_isBefore()) == true) ? "BEFORE" : "AFTER");
			setForEach( ((details.get_t_isRow()) == true) ? "ROW" : "STATEMENT");
			setState( details.get_t_isEnabled());
			setTableName( (String) theRow.getObject( "tabname"));
			// When setTableName found no table, a Table is built from the name alone so later code
			// has one to read.
			if( table == null) // a table of the target DDL only
				table = new Table( tableName);
			setDefinition( details.get_t_actionText());
		}
		catch( Exception e) { e.printStackTrace( c8e.e.aq.out); }
		}
        	// Runs on both paths, even after an exception was printed in the details branch.
        	setStatusSaved();
	}
	public Domain getTreeGroup()
	{
		if( getDatabase().isShowingSchemas())
			return getSchema().getTriggersGroup(); 
		return getDatabase().getTriggersGroup(); 
	}
	protected DomainGui createGUIAdapter()
	{
		return DomainGui.initTriggerDomainGUI( this);
	}

	public void removeFromParent()
	{
		// A target DDL trigger is removed by removing its owner, not through the database.
		if (isTargetDDL())
			getTargetDDLOwner().removeFromParent();
		else
			getDatabase().removeTrigger( this);
	}
	public void addToParent()
	{
		getDatabase().addTrigger( this);
	}
	public void setDefinition( String defn)
	{
		definition = defn;
	}
	public String getDefinition()
	{
		return definition;
	}
	public String getEvent()
	{
		return event;
	}
	public void setEvent( String eventStr)
	{
		if( eventStr == null)
			return;
		// Codes match without regard to case; any other non-null value is stored as given.
		if( eventStr.toUpperCase().equals( "I"))
			event = "INSERT";
		else if( eventStr.toUpperCase().equals( "D"))
			event = "DELETE";
		else if( eventStr.toUpperCase().equals( "U"))
			event = "UPDATE";
		else
			event = eventStr;
	}
	public String getFiringTime()
	{
		return firingTime;
	}
	public void setFiringTime( String eventStr)
	{
		if( eventStr == null)
			return;
		if( eventStr.toUpperCase().equals( "B"))
			firingTime = "BEFORE";
		else if( eventStr.toUpperCase().equals( "A"))
			firingTime = "AFTER";
		else
			firingTime = eventStr;
	}
	public String getForEach()
	{
		return forEach;
	}
	public void setForEach( String forEachStr)
	{
		if( forEachStr == null)
			return;

		// "[default]" clears forEach, which drops the FOR EACH clause from the create text.
		if( forEachStr.equals("[default]"))
				forEach = null;
		else if( forEachStr.toUpperCase().equals( "S"))
				forEach = "STATEMENT";
		else if( forEachStr.toUpperCase().equals( "R"))
				forEach = "ROW";
		else
			forEach = forEachStr;
	}
	public String getState()
	{
		return state;
	}
	public void setState( String stateStr)
	{
		if( stateStr == null)
			return;
		// Only E and D are recognized; any other value leaves state and isEnabled unchanged.
		if( stateStr.toUpperCase().equals( "E"))
		{
			state = "ENABLED";
			isEnabled = true;
		}
		else if( stateStr.toUpperCase().equals( "D"))
		{
			state = "DISABLED";
			isEnabled = false;
		}
	}
	public void setState( boolean stateBool)
	{
		if( stateBool)
			setState( "E");
		else
			setState( "D");
	}
	public boolean isEnabled()
	{
		return isEnabled;
	}
	public String getTableName()
	{
		return tableName;
	}
	public void setTableName( String tableNameStr)
	{
		if( tableNameStr == null)
			return;
		tableName = tableNameStr;
		// Also resolves the Table, so the name and table change together.
		table = getDatabase().getTable( tableName);
	}
	public Table getTable()
	{
		return table;
	}
	public Vector getTables()
	{
		return getDatabase().getTables();
	}
	public String getDropString()
	{
		if( getName() == null || getName().trim().length() == 0)
			return "";
		return new StringBuffer( "DROP TRIGGER ").append( getDelimitedNameWithSchema() ).toString();
	}	
	public String getCreateString()
	{
		// No text without both a name and a definition. The result reads like CREATE TRIGGER
		// <name> AFTER UPDATE OF A, B ON T, then the referencing and FOR EACH clauses when set,
		// then the trimmed definition.
		if(      getName()       == null || getDefinition() == null ||
		         getName().trim().length() == 0 || getDefinition().trim().length() == 0)
		return "";

		StringBuffer buf = new StringBuffer( "CREATE TRIGGER ");
		buf.append( getDelimitedNameWithSchema() ).append( "\n   ");
		buf.append( getFiringTime() ).append( " ");
		buf.append( getEventCreateString() ).append( "\n   ON ");
		buf.append( getTable().getName() ).append( getReferencingCreateString() );
		buf.append( getForEachCreateString() ).append( "\n   ");
		buf.append( getDefinition().trim() );
		return buf.toString();
	}
	public String getEventCreateString()
	{
		String ret = "";

		if( getEvent().equals( "UPDATE"))
		{
			ret = "UPDATE ";
			// Columns are listed only for UPDATE and only when some were given; other events print
			// as stored.
			if( referencedColumns != null && referencedColumns.length != 0)
				ret = new StringBuffer().append( ret).append( "OF ").append( getColumnsAsNames()).toString();
		}
		else
			ret = getEvent();
		return ret;
	}
	public String getForEachCreateString()
	{
		if( forEach == null)
			return "";

		StringBuffer buf = new StringBuffer( "\n   FOR EACH ");
		buf.append( getForEach() );
		return buf.toString();
	}
	public String getReferencingCreateString()
	{
		// Example: referencing OLD, forEach ROW and refAs O give REFERENCING OLD ROW AS O on a new
		// line.
		if( getReferencing() == null) 
			return "";
		
		StringBuffer buf = new StringBuffer();
		buf.append( "\n   REFERENCING ");
		buf.append( getReferencing());
		buf.append( " ");
		buf.append( new StringBuffer().append( getRefType()).append( " AS ").toString());
		buf.append( getRefAs());

		return buf.toString();
	}
	public int[] getReferenceColumns()
	{
		return referencedColumns;
	}
	public void setReferencedColumns( int[] columns)
	{
		referencedColumns = columns;
	}
	public void setReferencedColumns( Vector colsList)
	{
		// Ignored unless the trigger is new. Otherwise each Column in the list becomes its column
		// number, in list order.
		if( !isNew()) return;
		referencedColumns = new int[ colsList.size()];
		Enumeration iter = colsList.elements();
		int arrayLoc = 0;

		while( iter.hasMoreElements())
		{
			Column curCol = (Column) iter.nextElement();
			referencedColumns[arrayLoc] = curCol.getColumnNumber();
			arrayLoc++;
		}
	}
	/*
	 * Returns a list of the names of the referenced Columns
	 * delimited by a comma and a space
	 */
	public String getColumnsAsNames()
	{
		int pos;
		StringBuffer buf = new StringBuffer();
		// Each stored position is looked up in table. For example, positions {1, 3} naming columns
		// A and C give "A, C".
		for( int i = 0; i < referencedColumns.length; i++)
		{
			pos = referencedColumns[i];
			buf.append( table.getColumn( pos).getName());
			if( i+1 < referencedColumns.length)
				buf.append( ", ");
		}
		return buf.toString();
	}
	public String getReferencing()
	{
		return referencing;
	}
	public void setReferencing( Boolean oldBool, Boolean newBool)
	{
		boolean b1, b2;

		b1 = (oldBool == null) ? false : oldBool.booleanValue();
		b2 = (newBool == null) ? false : newBool.booleanValue();

		// Old wins when both flags are true; when neither is, referencing is left as it was rather
		// than cleared.
		if( b1 || b2)
		{
			if( b1)
				setReferencing( "OLD");
			else if( b2)
			setReferencing( "NEW");
		}
	}
	public void setReferencing( String refStr)
	{
		if( refStr == null) 
			referencing = null;
		else if( !refStr.equals( "NEW") && !refStr.equals( "OLD"))
			referencing = null;
		else
		{
			// Only NEW and OLD are kept, and only then is refType recomputed; any other value
			// clears referencing.
			referencing = refStr;
			setRefType();
		}
	}
	public void setRefType()
	{
		// STATEMENT triggers reference a TABLE, and any other FOR EACH value a ROW.
		if( getForEach().equals( "STATEMENT"))
			setRefType( "TABLE");
		else
			setRefType( "ROW");
	}
	public String getRefType()
	{
		return refType;
	}
	public void setRefType( String refStr)
	{
		refType = refStr;
	}
	public String getRefAs()
	{
		return refAs;
	}
	public void setRefAs( String refStr)
	{
		refAs = refStr;
	}
	public String getStatements()
	{
		// Create, drop and enable text joined by blank lines; each part may be empty.
		StringBuffer buf = new StringBuffer( getCreateString());
		buf.append( "\n\n").append( getDropString());
		buf.append( "\n\n").append( getEnabledString());
		return buf.toString();
	}
	public String getEnabledString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append( "SET TRIGGERS ");
		// Uses the plain name, not the delimited one used by the create and drop text.
		buf.append( new StringBuffer().append( getName()).append( " ").toString());
		buf.append( getState());
		return buf.toString();
	}	
	public String getTypeName()
	{
		return c8e.e.aq.getTextMessage("CV_Trigger");
	}
	public Trigger() {}
	public Trigger(String name) 
	{
		// Sets the inherited name field directly rather than through setName.
		super.name = name; 
	}
	public Trigger(cloudscape.catalog.ResultRow theRow, Database theDatabase)
	{
		setParent( theDatabase.getTriggersGroup());
		setFieldsFromQuery( theRow);
	}
}
