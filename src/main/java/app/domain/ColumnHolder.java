/*
 * Keeps the ordered Vector of Column children for a schema object and answers questions about it.
 * getColumns fills that Vector from the database on first use for a saved holder, and the type
 * tests, filters and lookups then scan it in order. Adding, dropping and new-column creation work
 * through each column's status. That status then drives getCreateString, getChangedColumns and the
 * removal helpers. Clearing the change cache and restoring earlier state are applied to every
 * column as well as to the holder.
 */
package app.domain;

import java.util.Enumeration;
import java.util.Vector;

public class ColumnHolder extends SchemaObject {

	public final static int INVALID_COLUMN_INDEX = -1;
	/**
	 * Starts with room for five columns and grows by two. hasColumns, hasNewColumns,
	 * getChangedColumns, findProperAddPosition and removeDeletedChildren read this field directly,
	 * so they see only what is already loaded and never trigger the fetch in getColumns.
	 */
	public Vector columns = new Vector(5,2);

	public void initialize()
	{
		super.initialize();
		this.columns = new Vector(5,2);
	}

	public Vector getAutoTextChildren()
	{
		return getColumns();
	}

	public boolean hasColumns() 
	{ 
		if(this.columns == null || this.columns.size() == 0) return false;
		return true;
	}

	// loads the columns from the database when none are cached yet
	public Vector getColumns() 
	{
		// Loads only for a saved holder, and only when columns is null, or is empty while the
		// holder has a parent. If such a holder's load comes back empty, the database is asked
		// again on every call. An unsaved holder gets back whatever it holds, null included.
		if(this.columns == null || (this.columns.size() == 0 && parent != null))
		{
			if( isSaved() ) 
			{
				this.columns = getDatabase().getColumns(this);
				// Marks in loadFlags that columns were loaded from the database.
				this.loadFlags|=8;
			}
		}
		return this.columns;
	}

	public void setColumns(Vector columns) 
	{
		this.columns = columns;
	}

	/**
	 * Returns the column's own column number, which need not match its position in the Vector;
	 * gives INVALID_COLUMN_INDEX (-1) when no column has that name.
	 */
	public int getColumnIndexByName(String name) 
	{
		Column column = getColumn(name);
		int idx = INVALID_COLUMN_INDEX;
		if(column !=null) idx = column.getColumnNumber();
		return idx;
	}

	public Vector getChildren() 
	{ 
		return getColumns(); 
	}

	public boolean hasTypeClass()
	{
		// Each of these has... tests returns true at the first matching column; an empty holder
		// gives false.
		Enumeration columns = getColumns().elements();
		while( columns.hasMoreElements() ) 
			if( ((Column)columns.nextElement()).hasTypeClass() ) 
				return true;
		return false;
	}
	
	public boolean hasBitVarying()
	{
		Enumeration columns = getColumns().elements();
		while( columns.hasMoreElements() ) 
			if( ((Column)columns.nextElement()).hasBitOrBitVarying() ) 
				return true;
		return false;
	}
	
	public boolean hasDate()
	{
		Enumeration columns = getColumns().elements();
		while( columns.hasMoreElements() ) 
			if( ((Column)columns.nextElement()).hasDate() ) 
				return true;
		return false;
	}

	public boolean hasTime()
	{
		Enumeration columns = getColumns().elements();
		while( columns.hasMoreElements() )
			if( ((Column)columns.nextElement()).hasTime() )
				return true;
		return false;
	}

	public boolean hasTimestamp()
	{
		Enumeration columns = getColumns().elements();
		while( columns.hasMoreElements() )
			if( ((Column)columns.nextElement()).hasTimestamp() )
				return true;
		return false;
	}

	
	public boolean hasPrecision()
	{
		Enumeration columns = getColumns().elements();
		while( columns.hasMoreElements() )
			if( ((Column)columns.nextElement()).hasPrecision() )
				return true;
		return false;
	}

	public Vector getTypeClassNumbers()
	{
		// The get...Numbers methods return the matching Column objects themselves, not their
		// numbers, in holder order.
		Vector typeClassColumns = new Vector();
		Enumeration columns = getColumns().elements();
		Column col = null;
		while(columns.hasMoreElements())
		{
			col = (Column)columns.nextElement();
			if(col.hasTypeClass()) typeClassColumns.addElement(col);
		}
		return typeClassColumns;
	}
	
	public Vector getDateNumbers()
	{
		Vector dateColumns = new Vector();
		Enumeration columns = getColumns().elements();
		Column column;
		while(columns.hasMoreElements())
		{
			column = (Column)columns.nextElement();
			if( column.hasDate() ) dateColumns.addElement(column);
		}
		return dateColumns;
	}
	public Vector getTimeNumbers()
	{
		Vector timeColumns = new Vector();
		Enumeration columns = getColumns().elements();
		Column column;
		while(columns.hasMoreElements())
		{
			column = (Column)columns.nextElement();
			if(column.hasTime()) timeColumns.addElement(column);
		}
		return timeColumns;
	}

	public Vector getTimestampNumbers()
	{
		Vector timestampColumns = new Vector();
		Enumeration columns = getColumns().elements();
		Column column;
		while(columns.hasMoreElements())
		{
			column = (Column)columns.nextElement();
			if(column.hasTimestamp()) timestampColumns.addElement(column);
		}
		return timestampColumns;
	}

	public Vector getPrecisionNumbers()
	{
		Vector precisionColumns = new Vector();
		Enumeration columns = getColumns().elements();
		Column column;
		while(columns.hasMoreElements())
		{
			column = (Column)columns.nextElement();
			if(column.hasPrecision()) precisionColumns.addElement(column);
		}
		return precisionColumns;
	}
	public Vector getBitVaryingNumbers()
	{
		Vector bitVaryingColumns = new Vector();
		Enumeration columns = getColumns().elements();
		Column column;
		while(columns.hasMoreElements())
		{
			column = (Column)columns.nextElement();
			if ( column.hasBitOrBitVarying() ) bitVaryingColumns.addElement(column);
		}
		return bitVaryingColumns;
	}
	public Column getColumn(int idx)
	{
		Column column = null;
		boolean found = false;

		Enumeration columns = getColumns().elements();
		while(columns.hasMoreElements())
		{
			column = (Column)columns.nextElement();
			// Matches on getColumnNumber, not on position in the Vector. The found flag is needed
			// because column still holds the last element examined when nothing matched.
			if(column.getColumnNumber() == idx)
			{
				found = true;
				break;
			}
		}
		if(!found) column = null;
		return column;
	}

	public Column getColumn(String name)
	{
		Column column = null;
		boolean found = false;

		Enumeration columns = getColumns().elements();
		while(columns.hasMoreElements())
		{
			column = (Column)columns.nextElement();
			if(column.getName().equals(name))
			{
				found = true;
				break;
			}
		}
		if(!found) column = null;
		return column;
	}

	/**
	 * The result follows the order of colNumbers, not the holder's order: for {3, 1} it holds
	 * column 3 then column 1. Numbers with no column are skipped, and a number given twice yields
	 * that column twice.
	 */
	public Vector getColumnObjects(int[] colNumbers)
	{
		Vector tableColumns = getColumns();
		Vector colVec = new Vector();
		for(int i=0; i<colNumbers.length; i++ )
			for(int j=0; j<tableColumns.size(); j++ )
				if( ((Column)tableColumns.elementAt(j)).getColumnNumber() == colNumbers[i] )
				{
					colVec.addElement(tableColumns.elementAt(j));
					break;
				}
		return colVec;
	}

	public boolean hasNewColumns()
	{
		if( columns == null ) return false;
		Enumeration columnsEnum = columns.elements();
		while(columnsEnum.hasMoreElements())
		{
			if( ((Column)columnsEnum.nextElement()).isAdded() )	return true;
		}
		return false;
	}

	// position just after the last saved column at or beyond i
	public int findProperAddPosition(int i)
	{
		// Worked case: with statuses [saved, saved, added, saved, added] and i = 1, the last saved
		// index at or after 1 is 3, so 4 is returned. With i = 4 no saved column follows, so 4
		// itself is returned. Any i of 5 or more returns 5.
		if( i >= columns.size() ) return columns.size();
		int maxSaved = -1;
		for( int j = i; j < columns.size(); j++ )
			if( ((Column)columns.elementAt(j)).isSaved() ) maxSaved = j;
		if( maxSaved >= 0 ) return maxSaved + 1;
		return i;
	}

	public void addColumn(Column column, int i)
	{
		if( columns == null )
			columns = new Vector();
		// A column equal to one already held is ignored, leaving both the Vector and the column's
		// holder untouched.
		for(int j=0; j<columns.size(); j++)
			if( ((Column)columns.elementAt(j)).equals(column) )
				return;
		column.setColumnHolder(this);
		// i must lie between 0 and size; insertElementAt throws ArrayIndexOutOfBoundsException
		// beyond that.
		if(i == columns.size()) 
			columns.addElement(column);
		else 
			columns.insertElementAt(column, i);
	}
	
	public void addColumn(Column column)
	{
		if(columns == null)
			columns = new Vector();
		addColumn(column, columns.size());
	}

	public void dropColumn(Column column)
	{
		// The column stays in the Vector. Through Domain.setStatus a saved column becomes DELETED
		// and is later taken out by removeDeletedChildren. A column still ADDED becomes UNADDED
		// instead, which removeDeletedChildren does not remove.
		column.setStatusDeleted();
		setStatusChanged();	
	}

	public boolean hasDroppedColumns()
	{
		
		Enumeration columnsEnum = getColumns().elements();
		while(columnsEnum.hasMoreElements ())
		{
			if(((Column)columnsEnum.nextElement()).isDeleted() )
				return true;
		}
		return false;
	}

	public void addChild(Domain child)
	{
		if(child instanceof Column) 
			addColumn((Column)child);
	}

	public void addColumns(Vector cols)
	{
		// Vector.clone is shallow: the holder gets its own list but shares the Column objects, and
		// their holder reference is not set here.
		this.columns = (Vector)cols.clone();
	}

	public Column getNewColumn()
	{
		int colNo = 0;
		boolean found = false;
		String newColName = "";
		Vector columnVec = getColumns();

		// Tries suffixes 1, 2, 3 and so on until no existing column has the name: if prefix1 and
		// prefix2 are taken, prefix3 is used.
		while (!found)
		{
			colNo++;
			newColName = new StringBuffer().append(newColumnPrefix()).append( String.valueOf(colNo)).toString();
			found = true;
			for(int i=0; i<columnVec.size(); i++)
			{
				if( ((Column)columnVec.elementAt(i)).getName().equals(newColName) )
				{
					found = false;
					break;
				}
			}
		}
		Column newCol = new Column(newColName, this);
		newCol.setStatus(Domain.ADDED);
		return newCol;
	}

	protected String newColumnPrefix()
	{
		// Uses message CV_NewColu3 when the first check fails or the database lacks
		// SUPPORTS_UCASE, and CV_NewColu2 otherwise.
		if( !c8e.ea.ah.getDDLCaseInsensitivity()  ||  !getDatabase().isFeatureSupported(Domain.SUPPORTS_UCASE))
			return c8e.e.aq.getTextMessage("CV_NewColu3");
		return c8e.e.aq.getTextMessage("CV_NewColu2");
	}

	public void removeColumn(Column column)
	{
		columns.removeElement(column);
	}

	public void removeDeletedChildren()
	{
		for(int i=0;i<columns.size(); i++)
		{
			if( ((Column)columns.elementAt(i)).isDeleted())
			{
				columns.removeElementAt(i);
				// Stepping i back keeps the element that shifted into slot i from being skipped.
				--i;
			}
		}
	}

	public String  getCreateString()
	{
		StringBuffer buf = new StringBuffer();
		Column column;
		Enumeration columnsEnum = getColumns().elements();
			
		if(!columnsEnum.hasMoreElements()) return buf.toString();		
		// An unchanged holder writes every column, wrapped in parentheses and joined with commas.
		// For two columns this gives a line "   (", then "      a," and "      b", then "   )",
		// where a and b stand for each column's create string. A changed holder writes only its
		// changed or added columns, one per line, with no commas or parentheses.
		if( !isChanged() )
			buf.append("   (\n");

		while(columnsEnum.hasMoreElements())
		{
			column = (Column)columnsEnum.nextElement();

			// Reduces to: when the holder is changed, skip any column that is neither changed nor
			// added.
			if(isChanged() && !(isChanged() && (column.isChanged() || column.isAdded())) ) 
				continue;

			buf.append(new StringBuffer("      ").append(column.getCreateString())
															.toString());
			// The separator depends only on whether more columns follow, not on whether they will
			// be written.
			if(columnsEnum.hasMoreElements())
			{
				if( !isChanged() ) buf.append(',');
				buf.append('\n');
			}
		}

		if( !isChanged() )
			buf.append("\n   )");
		return buf.toString();
	}

	public Vector getChangedColumns()
	{
		Vector changedCols = new Vector();
		Domain column = null;
		// Reads the field without loading, so columns must already be non-null.
		for( int i=0; i<columns.size(); i++ )
		{
			column = (Column)columns.elementAt(i);
			if( column.isChanged() || column.isAdded() )
				changedCols.addElement(column);
		}
		return changedCols;
	}

	protected void setAllColumnsSaved()
	{
		if(this.columns != null)
			for(int i=0; i < this.columns.size(); i++)
				 ((Column)this.columns.elementAt(i)).setStatusSaved();
	}

	public boolean hasRoomForNewColumn()
	{
		// True only when no column is changed or added; hasChangedColumns is its exact negation.
		return (getChangedColumns().size() == 0);
	}

	public boolean hasChangedColumns()
	{
		return !hasRoomForNewColumn();
	}

	protected void removeUnsavedColumns()
	{
		Column column = null;
		// Every status other than SAVED is removed, CHANGED and DELETED included, and i is stepped
		// back after each removal.
		columns = getColumns();
		for(int i=0; i<columns.size(); i++)
		{
			column = (Column)columns.elementAt(i);
			if(!column.isSaved())
			{
				removeColumn(column);
				i--;
			}
		}
	}

	public void updateColumnNumbers()
	{
		Column column = null;
		columns = getColumns();
		for(int i=0; i<columns.size(); i++)
		{
			column = (Column)columns.elementAt(i);
			// Renumbers from 1 by position, so removing the second of three columns makes the
			// third column number 2.
			column.setColumnNumber(i+1);
		}
	}

	public void clearChangeCache()
	{
		columns = getColumns();
		for(int i = 0; i < columns.size(); i++)
			((Column)columns.elementAt(i)).clearChangeCache();
		// The columns' change maps are cleared first, then the holder's own;
		// Domain.clearChangeCache is not called, but the same map is cleared.
		this.getChangeMap().clear();
	}

	public void restorePrevState()
	{
		// Holder fields are restored first, then each column's; neither step clears the change
		// maps.
		super.restorePrevState();
		for(int i = 0; i < columns.size(); i++)
			((Column)columns.elementAt(i)).restorePrevState();
	}
}
