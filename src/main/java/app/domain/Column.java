/*
 * Models one column or parameter of a column holder and turns its edits into DDL text. Each setter
 * that calls recordOldValue logs the field's earlier value in the change map under a field code.
 * getFieldByFieldCode and setFieldByFieldCode read and write fields by those same codes, and the
 * setter turns recording off so a write made through it is not logged. getCreateString builds a
 * column clause for the added, changed, saved or deleted state. handleCreateString wraps that
 * clause, or separate RENAME, MODIFY and DROP statements, into ALTER TABLE strings. Most type
 * checks compare the type string with fixed SQL type names.
 */
package app.domain;

import COM.telvarel.types.TypeDescriptor;

import com.objectspace.jgl.adapters.VectorArray;

import java.sql.Types;
import java.util.Enumeration;
import java.util.Vector;

public class Column extends SchemaObject {

	/**
	 * Each code comes from Domain.allocateFieldCode when the class loads. It is the change-map key
	 * and the selector in getFieldByFieldCode and setFieldByFieldCode.
	 */
	public static final int fTYPE 					= Domain.allocateFieldCode();
	public static final int fNULLABLE 				= Domain.allocateFieldCode();
	public static final int fLENGTH 					= Domain.allocateFieldCode();
	public static final int fPRECISION 				= Domain.allocateFieldCode();
	public static final int fSCALE 					= Domain.allocateFieldCode();
	public static final int fDEFAULT 					= Domain.allocateFieldCode();
	public static final int fAUTOINC 					= Domain.allocateFieldCode();
	public static final int fAUTOINC_INITVAL 		= Domain.allocateFieldCode();
	public static final int fAUTOINC_INCVAL 			= Domain.allocateFieldCode();
	public static final int fCLASS 					= Domain.allocateFieldCode();
	public static final int fVALUE 					= Domain.allocateFieldCode();

	/**
	 * The rule values double as indexes into dropRules: RESTRICT at 0 and CASCADE at 1.
	 * handleCreateString appends that word after DROP COLUMN.
	 */
	public static final int DROP_RULE_CASCADE = 1;
	public static final int DROP_RULE_RESTRICT = 0;
	public static final String [] dropRules = { "RESTRICT", "CASCADE" };

	public static final String STR_COLNUM = c8e.e.aq.getTextMessage ("CV_ColumnNumber");
	public static final String STR_NAME = c8e.e.aq.getTextMessage ("CV_Name_823");
	public static final String STR_TYPE = c8e.e.aq.getTextMessage ("CV_Type_825");
	public static final String STR_NULLABLE = c8e.e.aq.getTextMessage ("CV_Null");
	public static final String STR_LENGTH = c8e.e.aq.getTextMessage ("CV_Leng");
	public static final String STR_PRECISION = c8e.e.aq.getTextMessage ("CV_Prec");
	public static final String STR_SCALE = c8e.e.aq.getTextMessage ("CV_Scal");
	public static final String STR_DEAFULT = c8e.e.aq.getTextMessage ("CV_Defa");
	public static final String STR_AUTO_INC = c8e.e.aq.getTextMessage ("CV_AutoInc");
	public static final String STR_AUTO_INC_INIT = c8e.e.aq.getTextMessage ("CV_AutoIncInit");
	public static final String STR_AUTO_INC_VAL = c8e.e.aq.getTextMessage ("CV_AutoIncIncVal");
	public static final String STR_CLASS = c8e.e.aq.getTextMessage ("CV_Clas_831");

	/**
	  * type of the column
	  */
	public String type = "";

	/**
	  * class name of a SERIALIZE column
	  */
	public String typeClass = "";

	/**
	  * whether the column is auto incremented
	  */
	public boolean autoInc = false;

	/**
	  * initial value for auto increment field
	  */
	public String autoIncInitialVal = "";

	/**
	  * increment value for auto increment field
	  */
	public String autoIncIncrementVal = "";

	/**
	  * length of the column, used by character and bit types
	  */
	public int length;

	/**
	 * precision and scale of numeric columns
	 */
	public int precision;
	public int scale;

	/**
	  * indicates whether the value in this column can be
	  * null or not
	  */
	public boolean nullable = true;

	/**
	 * Written only by isPrimaryKeyString(String) and read by isPrimaryKeyString(). The
	 * isPrimaryKey() method does not read it and asks the parent table instead.
	 */
	public boolean isPrimaryKey = false;
	
	/**
	 * Value of this column
	 */
	public String value;

	/**
	 * Column 'position' in the database column owner
	 */
	public int columnNumber;

	/**
	 * Raw default text. getFieldByFieldCode returns it as stored, while getDefaultValue may report
	 * it as AUTOINCREMENT.
	 */
	String defaultValue = "";
	public boolean isParameter = false;
	/**
	 * isNumeric compares this with java.sql.Types codes, and the initial -1 matches none of the
	 * numeric ones it lists.
	 */
	public short sqlDataType = -1;
	public int dropRule = DROP_RULE_RESTRICT;
	
	/**
	 * The value is not range-checked. Anything other than 0 or 1 makes the dropRules lookup in
	 * handleCreateString throw once the column is deleted.
	 */
	public void setDropRule (int pDropRule) {
		dropRule = pDropRule;
	}
	
    /**
     * Cached type names, filled lazily from the database by getColumnTypes and isValidType.
     */
    public VectorArray columnTypes;

    /**
     * Stays true while the cache is null or empty, so an empty list from the database is fetched
     * again on the next call.
     */
    public boolean needsColumnTypes () {
    	return (columnTypes == null || columnTypes.size () == 0 );
    }

    public VectorArray getColumnTypes () {
        // With no parent an empty list is cached. needsColumnTypes therefore stays true, and a
        // call made after a parent is set fetches the real list.
        if (needsColumnTypes ()) {
            if (parent != null)
                columnTypes =  getDatabase().getColumnTypes ();
            else
                columnTypes = new VectorArray ();
        }
        return columnTypes;
    }

	public boolean isNumeric () {
		// Looks only at sqlDataType and ignores the type string. For example, Types.INTEGER gives
		// true and Types.VARCHAR gives false.
		switch (sqlDataType) {
			case Types.BIGINT:
			case Types.TINYINT:
			case Types.DECIMAL:
			case Types.DOUBLE:
			case Types.FLOAT:
			case Types.INTEGER:
			case Types.NUMERIC:
			case Types.REAL:
			case Types.SMALLINT:
				return true;
		}
		return false;
	}
	
	public void setColumnHolder (ColumnHolder p) {
		setParent (p);
	}


	public String getDefaultValue () {
		// AUTOINCREMENT is reported only when the stored text begins with AUTOINC. The column must
		// also be flagged auto-increment or have a type hasAutoInc accepts. For example, type INT
		// with default "AUTOINCREMENT INITIAL 1" returns AUTOINCREMENT.
		if ((getAutoInc () || hasAutoInc ())
			&& ( ( defaultValue != null ) 
			&& ( defaultValue.startsWith ("AUTOINC") ) ) )
			{
				return "AUTOINCREMENT";
			}
		return defaultValue;
	}

	public Vector getDefaultValues () {
		// The two default choices offered: the text for key CV_None and the literal NULL.
		Vector v = new Vector (2);
		v.addElement (c8e.e.aq.getTextMessage ("CV_None"));
		v.addElement ("NULL");

		return v;
	}
	public void setDefaultValue (String pDefaultValue) {
		// The log call must come before the assignment, because recordOldValue reads the current
		// value through getFieldByFieldCode. Every logged setter below follows this order.
		recordOldValue (fDEFAULT, pDefaultValue);
		defaultValue = pDefaultValue;
	}

	public boolean getNullable () {
		return nullable;
	}

	public void setNullable (boolean pNullable)  {
		recordOldValue (fNULLABLE, new Boolean (pNullable));
		nullable = pNullable;
	}

	public String getNullableString () {
		if (nullable) return app.common.AppConstants.STR_YES;
		return app.common.AppConstants.STR_NO;
	}

	public Vector getNullableStrings () {
		Vector v = new Vector (2);
		v.addElement (app.common.AppConstants.STR_YES);
		v.addElement (app.common.AppConstants.STR_NO);
		return v;
	}


	/**
	 * Any text other than STR_YES, including a differently cased one, sets the column not
	 * nullable. A null argument throws NullPointerException.
	 */
	public void setNullableString (String pNullableString)  {
		if (pNullableString.equals(app.common.AppConstants.STR_YES)) setNullable (true);
		else setNullable (false);
	}

	public boolean getAutoInc () {
		return autoInc;
	}

	public void setAutoInc (boolean pAutoInc)  {
		recordOldValue (fAUTOINC, new Boolean (pAutoInc));
		autoInc = pAutoInc;
	}

	public String getAutoIncInitialVal () {
		return autoIncInitialVal;
	}

	public void setAutoIncInitialVal (String pAutoIncInitialVal)  {
		recordOldValue (fAUTOINC_INITVAL, pAutoIncInitialVal);
		autoIncInitialVal = pAutoIncInitialVal;
	}

	public String getAutoIncIncrementVal () {
		return autoIncIncrementVal;
	}

	public void setAutoIncIncrementVal (String pAutoIncIncrementVal)  {
		recordOldValue (fAUTOINC_INCVAL, pAutoIncIncrementVal);
		autoIncIncrementVal = pAutoIncIncrementVal;
	}

	public int getColNum() {
		// Returns the 1-based position of this object, found by identity in the table's column
		// list, or -1 if absent. It ignores columnNumber; for example, the third element gives 3.
		Vector x = getTable().getColumns();
		int i;
		int size = x.size();
		for (i=0; i < size; i++)
			if (x.elementAt(i) == this) return (i+1);
		return -1;
	}


	public boolean isPrimaryKey () {
		// Key checks apply only when the parent is a Table. Any other holder reports false.
		if (parent != null && parent instanceof Table) {
			return getTable().isPrimaryKeyColumn(this);
		}
		return false;
	}

	public boolean isForeignKey () {
		if (parent != null && parent instanceof Table) {
			return getTable().isForeignKeyColumn(this);
		}
		return false;
	}

	public String isPrimaryKeyString() {
		if (isPrimaryKey)
			return app.common.AppConstants.STR_YES;
		else
			return "";
	}
	public void isPrimaryKeyString(String val) {
		if (val.equals(app.common.AppConstants.STR_YES))
			isPrimaryKey = true;
		else
			isPrimaryKey = false;
	}

	/**
	 * Checks only the type string. getDefaultValue accepts this as an alternative to the autoInc
	 * flag.
	 */
	public boolean hasAutoInc () {
		return (
			type.equals ("TINYINT")
			|| type.equals ("SMALLINT")
			|| type.equals ("INT")
			|| type.equals ("LONG")
			|| type.equals ("LONGINT")
			);
	}

	public boolean hasPrecision () {
		return (type.equals ("FLOAT")
			|| type.equals ("DECIMAL")
			|| type.equals ("NUMERIC")
			);
	}
  
  	public boolean hasScale () {
    	return (type.equals ("DECIMAL")
      	|| type.equals ("NUMERIC"));
  	}

  	/**
  	 * Only these types hold a length. setLength ignores values for any other type, and
  	 * setTypeInternal starts these types at length 1.
  	 */
  	public boolean hasLength () {
		return (type.equals ("BIT")
			|| type.equals ("BIT VARYING")
			|| type.equals ("CHAR")
			|| type.equals ("NATIONAL CHAR")
			|| type.equals ("NATIONAL CHAR VARYING")
			|| type.equals ("VARCHAR")
			);
	}

	/**
	 * Character and date/time type names. LONG VARCHAR is listed here but not in hasLength.
	 */
	public boolean hasQuotedDefault () {
		return (type.equals ("CHAR")
			|| type.equals ("DATE")
			|| type.equals ("LONG VARCHAR")
			|| type.equals ("TIME")
			|| type.equals ("TIMESTAMP")
			|| type.equals ("VARCHAR")
			);
	}

  	public boolean hasTime () {
    	return type.equals ("TIME");
  	}

  	public boolean hasTimestamp () {
	 	return type.equals ("TIMESTAMP");
  	}
	public boolean hasTypeClass () {
    	return type.equals ("SERIALIZE");
  	}
	public boolean hasBitOrBitVarying () {
		return type.equals ("BIT VARYING") || type.equals ("BIT");
	}

  	public boolean hasDate () {
    	return type.equals ("DATE");
  	}


	public String getTypeClass () {
		return typeClass;
	}

	public void setTypeClass (String pTypeClass)  {
		recordOldValue (fCLASS, pTypeClass);
		typeClass = pTypeClass;
	}

	public int getColumnNumber () {
		return columnNumber;
	}

	public void setColumnNumber (int p) {
		columnNumber = p;
	}

	/**
	 * Builds the parenthesized suffix written after the type name. VARCHAR length 20 gives (20),
	 * FLOAT precision 7 gives (7), and DECIMAL 10,2 gives (10,2). DECIMAL 10,0 gives (10), and
	 * SERIALIZE with class a.B gives serialize(a.B). A zero length or precision gives empty text.
	 */
	public String getTypeOptions () {
		if ( (type.equals ("CHAR") 
			|| (type.equals ("BIT")) 
			|| (type.equals ("BIT VARYING")) 
			|| (type.equals ("NATIONAL CHAR")) 
			|| (type.equals ("NATIONAL CHAR VARYING")) 
			|| (type.equals ("VARCHAR"))) && (length != 0))
		{
			return "(" + length + ")";
		} 
		else if (type.equals ("FLOAT") && (precision != 0) )
		{
			return "(" + precision + ")";
		}
		else if ((type.equals ("DECIMAL") || type.equals ("NUMERIC")))
		{
			if ( (precision != 0) && (scale == 0) )
				return "(" + precision + ")";
			else if (scale != 0)
				return "(" + precision + ","+scale+")";
		}

		if ((type.equals ("DECIMAL") || type.equals ("NUMERIC")))
		{
			if (scale != 0)
				return "(" + scale + ")";
		}
		else if (type.equals ("SERIALIZE"))
			return "serialize(" + typeClass + ")";
		return "";
	}

	/**
	 * An unchanged column only writes NOT NULL, because nullable is the default. A changed column
	 * spells out NULL or NOT NULL only when the nullable field itself changed, and otherwise
	 * writes nothing.
	 */
	public String getNullableOptions () {
		if (! isChanged()) {
			if ( (nullable) )
				return "";
			else
				return " NOT NULL ";
		} 
		else { // is changed
			if (isFieldChanged (fNULLABLE)) {
				if (nullable)
					return " NULL ";
				else 
					return " NOT NULL ";
			}
		}
		return "";
	}

	public String getSaveOptions () {
		StringBuffer buffer = new StringBuffer ();
		buffer.append (getTypeOptions ());
		return buffer.toString ();
	}

	

	/**
	 * Returns an unparented column named "Column " plus the index, which setName may upper-case.
	 * Its type stays empty and its type cache unset.
	 */
	public static Column EXAMPLECOLUMN (int index) {
		Column retValue;

		retValue = new Column ();
		retValue.setName("Column "+index);

		return retValue;
	}

	public ColumnHolder getColumnHolder () {
		return (ColumnHolder) parent;
	}

	public String getValue () {
		return value;
	}

	public void setValue (String pValue)  {
		recordOldValue (fVALUE, pValue);
		value = pValue;
	}

	public String getType () {
		return type;
	}

	/**
	 * Resets class, precision and scale before applying the new type. The setLength(0) call
	 * changes nothing, because setLength only takes positive values. An old length is therefore
	 * kept unless setTypeInternal sets 1.
	 */
	public void setType (String pType)  {
		setTypeClass ("");
		setLength( 0);
		setPrecision (0);
		setScale (0);
		setTypeInternal (pType); 	
	}

  private void setTypeInternal (String pType) {
	// With no parent, or a null or empty name, the type is stored as given, without logging or
	// checking. With a parent it is checked against the database's type list.
	if (pType != null && pType.length() != 0 && parent != null)
    {
      if (pType.equals ("SERIALIZE"))
      {
        recordOldValue (fTYPE, pType);
        type = pType;
        setTypeClass ("java.io.Serializable");
        return;
      }

      // a type the database does not know is stored as a serialized class
      boolean isUDT = true;
      Enumeration e = getColumnTypes().elements ();
      while (e.hasMoreElements ())
      {
        String typeName = (String) e.nextElement ();
        if (typeName.equals (pType))
        {
          isUDT = false;
          break;
        }
      }

      // The value logged is SERIALIZE, the type actually stored, so the change map compares
      // against what getType reports. For example, an unknown name a.b.Point becomes type
      // SERIALIZE with class a.b.Point.
      if (isUDT)
      {
        recordOldValue (fTYPE, new String ("SERIALIZE"));
        type = "SERIALIZE";
        setTypeClass (pType);
      }
      else
      {
        recordOldValue (fTYPE, pType);
        type = pType;
        // A length type starts at 1, so switching to CHAR gives CHAR(1) from getTypeOptions.
        if (hasLength ())
          setLength (1);
      }
    }
    else
    {
      type = pType;
    }
	}

	/**
	 * Fetches the list only while the cache is null. An empty but non-null cache is not refetched
	 * and gives false for every name.
	 */
	public boolean isValidType (String pTypeName) {
		Enumeration e;
		Object type;

		if (columnTypes == null) {
			columnTypes = getDatabase().getColumnTypes();
			if (columnTypes == null || columnTypes.size() == 0)
				return false;
		}

		e = columnTypes.elements();
		while (e.hasMoreElements()) {
			type = e.nextElement();
			if (type.equals(pTypeName))
				return true;
		}
		return false;
	}


	/**
	 * Falls back from length to precision, then to fixed widths of 10 for DATE and 8 for TIME. For
	 * example, DECIMAL(9,2) gives 9, and a VARCHAR with length 0 gives empty text.
	 */
	public String getWidthString() {
		String i;
		i = getLengthString();
		if (i.equals("")) i = getPrecisionString();
		if (i.equals ("") && type.equals ("DATE")) i = "10";
		if (i.equals ("") && type.equals ("TIME")) i = "8";
		return i;
	}

	public String getLengthString () {
		return getStringWhenZero (length);
	}

	public int getLength () {
		return length;
	}

	/**
	 * Zero, negative values and types without a length are ignored without any log entry.
	 */
	public void setLength (int pLength)  {
		if (hasLength () && pLength > 0) {
			recordOldValue (fLENGTH, new Integer (pLength));
			length = pLength;
		}
	}

	/**
	 * Empty text counts as 0, which is then ignored. Non-numeric text throws
	 * NumberFormatException.
	 */
	public void setLength (String pLength)  {
		if (pLength.equals ("")) pLength="0";
		setLength (new Integer (pLength).intValue ());
	}

	/**
	 * Values below 1 display as blank, so an unset 0 shows nothing.
	 */
	public String getStringWhenZero (int pValue) {
		if (pValue < 1) return "";
		return String.valueOf (pValue);
	}

	public String getPrecisionString () {
		return getStringWhenZero (precision);
	}

	public int getPrecision () {
		return precision;
	}

	public void setPrecision (int pPrecision) {
		recordOldValue (fPRECISION, new Integer (pPrecision));
		precision = pPrecision;
	}

	public void setPrecision (String pPrecision)  {
		if (pPrecision.equals ("")) pPrecision="0";
		setPrecision (new Integer (pPrecision).intValue ());
	}

	public String getScaleString () {
		return getStringWhenZero (scale);
	}

	public int getScale () {
		return scale;
	}

	public void setScale (int pScale) {
		recordOldValue (fSCALE, new Integer (pScale));
		scale = pScale;
	}

	public void setScale (String pScale)  {
		if (pScale.equals ("")) pScale="0";
		setScale (new Integer (pScale).intValue ());
	}
	
	/**
	 * Joins the delimited name, a space, the type name (empty for SERIALIZE) and the options. For
	 * example, a VARCHAR of length 20 ends in " VARCHAR(20)".
	 */
	public String getSaveString () {
		return getDelimitedName (getDatabase().getDomainConnection()) + " " + getTypeForSave () + getSaveOptions ();
	}

	public void setName (String name) {	
		// Before the column is saved, and while the c8e.ea.ah flag is set, the name is stored
		// upper-cased. The logged value is the name as passed.
		if (!isSaved() && c8e.ea.ah.getDDLCaseInsensitivity()) {
			recordOldValue (Domain.fNAME, name);
			super.setName (name.toUpperCase());
		} else {
			recordOldValue (Domain.fNAME, name);
			super.setName (name);
		}
	}
	
	public String getTypeForSave () {
		// SERIALIZE is left out because getTypeOptions already writes serialize(class).
		if (type.equals ("SERIALIZE")) return "";
		return getType();
		}
	
	public boolean isParameter () { return isParameter; }
	/**
	 * Turning the flag on resets the stored default to the CV_None text, directly and without
	 * logging. Turning it off leaves the default unchanged.
	 */
	public void isParameter(boolean check) {
		isParameter = check;
		if (isParameter)
			defaultValue = c8e.e.aq.getTextMessage ("CV_None");
	}

	public String getAutoTextAction () {
		// A parameter is referenced with a leading question mark, for example ?P1.
		if (isParameter) return "?" + getName ();
		return getName();
	}

	/**
	 * When getCreateString yields text, it is wrapped in a single ALTER TABLE. Only when that text
	 * is empty does this emit DROP COLUMN for a deleted column, or one statement per changed
	 * field. RENAME comes first because the MODIFY statements that follow name the column by its
	 * current, new name.
	 */
	public void handleCreateString (Vector v) {
		String temp = getCreateString ();
		if (temp.length() > 0) {
			v.addElement ("ALTER TABLE "+ getColumnHolder().getDelimitedNameWithSchema() + "\n"+
							"    " + temp);
			}
		else {
			StringBuffer buffer;
			cloudscape.catalog.DomainConnection j = getDatabase().getDomainConnection();
			
			if (isDeleted ()) {
				buffer = new StringBuffer ();
				buffer.append ("ALTER TABLE ");
				buffer.append (getColumnHolder().getDelimitedNameWithSchema());
				buffer.append ("\n");
				buffer.append ("    DROP COLUMN ");
				buffer.append (getDelimitedName (j)); 
				buffer.append (" ");
				// The word is chosen by dropRule, so CASCADE (1) ends the statement with "DROP
				// COLUMN name CASCADE".
				buffer.append (dropRules[dropRule]);
				v.addElement (buffer.toString());
			}
			else {
				if (isFieldChanged (Domain.fNAME)) {
					buffer = new StringBuffer ();
					buffer.append ("ALTER TABLE ");
					buffer.append (getColumnHolder().getDelimitedNameWithSchema());
					buffer.append ("\n");
					buffer.append ("    RENAME ");
					buffer.append (getDelimitedOldName (j));
					buffer.append (" TO ");
					buffer.append (getDelimitedName (j)); 
					v.addElement (buffer.toString());
				}

				if (isFieldChanged (fNULLABLE)) {
					buffer = new StringBuffer ();
					buffer.append ("ALTER TABLE ");
					buffer.append (getColumnHolder().getDelimitedNameWithSchema());
					buffer.append ("\n");
					buffer.append ("    MODIFY ");
					buffer.append (getDelimitedName (j)); 
					buffer.append (" ");
					buffer.append (getNullableOptions ());
					v.addElement (buffer.toString());
				}

				if (isFieldChanged (fDEFAULT) || isFieldChanged (fAUTOINC) ||
					isFieldChanged (fAUTOINC_INITVAL) || isFieldChanged (fAUTOINC_INCVAL)) {
					buffer = new StringBuffer ();
					buffer.append ("ALTER TABLE ");
					buffer.append (getColumnHolder().getDelimitedNameWithSchema());
					buffer.append ("\n");
					buffer.append ("    MODIFY ");
					buffer.append (getDelimitedName (j)); 
					buffer.append (" ");
					buffer.append (getDefaultValueOptions ());
					v.addElement (buffer.toString());
				}

				// A length change restates the full definition after MODIFY: the type with its
				// options, plus nullability.
				if (isFieldChanged (fLENGTH)) {
					buffer = new StringBuffer ();
					buffer.append ("ALTER TABLE ");
					buffer.append (getColumnHolder().getDelimitedNameWithSchema());
					buffer.append ("\n");
					buffer.append ("    MODIFY ");
					buffer.append (getSaveString ());
					buffer.append (getNullableOptions ());
					v.addElement (buffer.toString());
				}
			}
		}
	}

	/**
	 * Picks a branch by status in the order changed, added, deleted, saved, so the first status
	 * that holds wins. A changed or deleted column that is not a parameter gives empty text, which
	 * leaves handleCreateString to build per-field statements.
	 */
	public String getCreateString () {
		StringBuffer buffer = new StringBuffer ();
		if (isChanged ()) {
			if (isParameter ()) {
				buffer.append ("ADD PARAMETER ");
				buffer.append (getSaveString ());
				// A parameter only gets DEFAULT NULL, and only when its default equals NULL
				// ignoring case. Other defaults are not written for parameters.
				if (getDefaultValue ().toUpperCase().equals ("NULL")) {
					buffer.append (" DEFAULT NULL");
				}
				buffer.append (getNullableOptions ());
			}
		}
		else if (isAdded ()) {
			// When the holder is neither saved nor changed, the definition is returned bare.
			// Otherwise an ADD COLUMN or ADD PARAMETER prefix is added.
			if (! getColumnHolder().isSaved () && ! getColumnHolder().isChanged ()) {
				if (isParameter ()) {
					buffer.append (getSaveString ());
					if (getDefaultValue ().toUpperCase().equals ("NULL")) {
						buffer.append (" DEFAULT NULL");
					}
					buffer.append (getNullableOptions ());
				}
				else {
					buffer.append (getSaveString ());
					buffer.append (getDefaultValueOptions ());
					buffer.append (getNullableOptions ());
				}
			}
			else
			if (isParameter ()) {
				buffer.append ("ADD PARAMETER ");
				buffer.append (getSaveString ());
				if (getDefaultValue ().toUpperCase().equals ("NULL")) {
					buffer.append (" DEFAULT NULL");
				}
				buffer.append (getNullableOptions ());
			}
			else {
			buffer.append ("ADD COLUMN ");
			buffer.append (getSaveString ());
			buffer.append (getDefaultValueOptions ());
			buffer.append (getNullableOptions ());
			}
		}
		else
		if (isDeleted ()) {
			if (isParameter ()) {
				buffer.append ("DROP PARAMETER ");
				buffer.append (getSaveString ());
				buffer.append (getNullableOptions ());
			}
						
		}
		else
		if (isSaved ()) {
			if (isParameter ()) {
				buffer.append (getSaveString ());
				if (getDefaultValue ().toUpperCase().equals ("NULL")) {
					buffer.append (" DEFAULT NULL");
				}
				buffer.append (getNullableOptions ());
			}
			else {
				buffer.append (getSaveString ());
				buffer.append (getDefaultValueOptions ());
				buffer.append (getNullableOptions ());
			}
			
		}
		return buffer.toString ();
	}

	/**
	 * Auto-increment takes precedence over any stored default. For example, initial 1 and
	 * increment 5 give " DEFAULT AUTOINCREMENT  INITIAL 1 INCREMENT 5". Otherwise a non-blank
	 * default is written. A blank default becomes DEFAULT NULL only when the auto-increment flag
	 * changed.
	 */
	public String getDefaultValueOptions () {
		StringBuffer buffer = new StringBuffer ();
		if (autoInc) {
			buffer.append (" DEFAULT AUTOINCREMENT ");
			if (! autoIncInitialVal.equals (""))
				buffer.append (" INITIAL ").append (autoIncInitialVal);
			if (! autoIncIncrementVal.equals (""))
				buffer.append (" INCREMENT ").append (autoIncIncrementVal);
		}
		else {
			String defaulValue = getDefaultValue ().trim();
			if (! defaulValue.equals (""))
				buffer.append (" DEFAULT ").append (defaulValue);
			else {
				if (isFieldChanged (fAUTOINC))
					buffer.append (" DEFAULT NULL");
			}
		}

		return buffer.toString ();
	}

	/**
	 * Swaps in the logged old name so getDelimitedName delimits it the same way, then puts the
	 * current name back.
	 */
	public String getDelimitedOldName (cloudscape.catalog.DomainConnection j) {
		String curName = this.name;
		this.name = (String) getOldValue (Domain.fNAME);
		
		String nameRet = getDelimitedName (j);
		this.name = curName;
		return nameRet;
	}

	/**
	 * This is an overload, not an override of Object.equals. Identity, or equal non-null names,
	 * counts as equal, so same-named columns of different holders match.
	 */
	public boolean equals (Column column) {
		if (this == column)
			return true;
		String thisName = getName ();
		String columnName = column.getName ();
		if ( thisName != null && columnName != null)
			if ( thisName.equals (columnName) )
				return true;
		return false;
	}

	/**
	 * Change tracking: the first edit of a field stores the field's value from before that edit
	 * under its code, and later edits leave it alone. When an edit brings the field back to that
	 * stored value, the entry is removed. When the map then becomes empty, the changed status is
	 * reverted. Nothing is recorded while recordingChanges is false.
	 */
	public void recordOldValue (int field, Object value) {
		if (! recordingChanges)
			return;
		
		// Comparing with the current value first means an edit that keeps the same value logs
		// nothing and leaves the status alone.
		Object oldValue = getFieldByFieldCode (field);
		if (oldValue != null && oldValue.equals (value))
			return;
		
		if (isSaved ()) setStatusChanged ();
		
		// The holder is marked changed as well, so it needs a parent here. With recording on and
		// no parent this throws NullPointerException.
		if (getColumnHolder().isSaved ()) getColumnHolder().setStatusChanged ();
			
		if (! getChangeMap().containsKey (new Integer (field)) ) {
			getChangeMap().put (new Integer (field), oldValue);
		}
		else {
			Object temp = getChangeMap().get (new Integer (field));
			// For example, length 10 edited to 20 logs 10. Editing it back to 10 matches the
			// logged value and removes the entry, and if no other field is logged, the changed
			// status is reverted.
			if (temp == null ? value == null : temp.equals (value)) {
				getChangeMap().remove (new Integer (field));
				if (getChangeMap().isEmpty()) {
					revertChangedStatus ();
				}
			}
		}
	}

	/**
	 * Routes a code to its setter with recording off, and restores the previous flag at the end.
	 * If a setter throws, that restore is skipped and recording stays off.
	 */
	public void setFieldByFieldCode (int field, Object value) {
		boolean temp = recordingChanges;
		recordingChanges = false;
		
		if (field == Domain.fNAME) {
			setName (value.toString());
		} 
		else
		if (field == fTYPE) {
			// Going through setType also resets class, precision and scale.
			setType (value.toString());
		} 
		else
		if (field == fNULLABLE) {
			// Values must be the Boolean and Integer objects that getFieldByFieldCode returns, or
			// the casts throw ClassCastException.
			setNullable ((Boolean) value);
		} 
		else
		if (field == fLENGTH) {
			setLength (((Integer) value).intValue());
		} 
		else
		if (field == fPRECISION) {
			setPrecision (((Integer) value).intValue());
		} 
		else
		if (field == fSCALE) {
			setScale (((Integer) value).intValue());
		} 
		else
		if (field == fDEFAULT) {
			setDefaultValue (value.toString());
		} 
		else
		if (field == fAUTOINC) {
			setAutoInc ((Boolean) value);
		} 
		else
		if (field == fAUTOINC_INITVAL) {
			setAutoIncInitialVal(value.toString());
		} 
		else
		if (field == fAUTOINC_INCVAL) {
			setAutoIncIncrementVal (value.toString());
		} 
		else
		if (field == fCLASS) {
			setTypeClass (value.toString());
		} 
		else
		if (field == fVALUE) {
			setValue (value.toString());
		}
		else {
		 	super.setFieldByFieldCode (field, value);
		}
		
		recordingChanges = temp;
	}
	
	/**
	 * Returns primitive fields boxed so that recordOldValue can compare them with equals. fDEFAULT
	 * gives the raw stored default, not the AUTOINCREMENT form from getDefaultValue.
	 */
	public Object getFieldByFieldCode (int field) {
		Object value = null;
		
		if (field == Domain.fNAME) {
			value = getName ();
		} 
		else
		if (field == fTYPE) {
			value = getType ();
		} 
		else
		if (field == fNULLABLE) {
			value = new Boolean (getNullable());
		} 
		else
		if (field == fLENGTH) {
			value = new Integer (getLength());
		} 
		else
		if (field == fPRECISION) {
			value = new Integer (getPrecision());
		} 
		else
		if (field == fSCALE) {
			value = new Integer (getScale());
		} 
		else
		if (field == fDEFAULT) {
			value = defaultValue;
		} 
		else
		if (field == fAUTOINC) {
			value = new Boolean (getAutoInc());
		} 
		else
		if (field == fAUTOINC_INITVAL) {
			value = getAutoIncInitialVal ();
		} 
		else
		if (field == fAUTOINC_INCVAL) {
			value = getAutoIncIncrementVal ();
		} 
		else
		if (field == fCLASS) {
			value = getTypeClass ();
		} 
		else
		if (field == fVALUE) {
			value = getValue ();	
		}
		else {
		 	value = super.getFieldByFieldCode (field);
		}

		
		return value;
	}


	private Column () {
		// Keeps only bit 0 of the inherited feature mask, the same as every constructor here.
		supportedFeatures &= 1;
	}
  
  	/**
  	 * The parent is set before setType, so CHAR is checked against the database type list and gets
  	 * length 1.
  	 */
  	public Column (ColumnHolder p) {
		supportedFeatures &= 1;
		setParent (p);
		// A schemaId still null after setParent falls back to "0".
		if (schemaId == null)
			schemaId = "0";
	// The default name is assigned directly, so it is not logged, and the c8e.ea.ah flag chooses
	// between two message keys.
	if (c8e.ea.ah.getDDLCaseInsensitivity ())
      		this.name = c8e.e.aq.getTextMessage ("CV_NewColu");
    		else this.name = c8e.e.aq.getTextMessage ("CV_NewColu1");
		setType ("CHAR");
  	}

  	public Column (String pName, ColumnHolder p) {
		// The name is assigned directly rather than through setName, so it is neither logged nor
		// upper-cased.
		this (p);
		this.name = pName;
	}

	/**
	 * Without a parent, setType stores the type name unchecked, and the length is applied only for
	 * length types.
	 */
	private Column (cloudscape.catalog.ResultRow props) {
		supportedFeatures &= 1;
		Object obj;

		// Column keys are read first, with parameter keys as the fallback, so one row shape serves
		// both. A row with neither number throws NullPointerException on unboxing.
		obj=props.getObject("columnNumber");
		if (obj == null) {
			obj=props.getObject("parameterNumber");
		} 
		
		setColumnNumber(((Integer)obj).intValue());
		
		obj =props.getObject("columnDefault");
		if (obj != null) {
			setDefaultValue (obj.toString());
		}

		obj=props.getObject("columnName");
		if (obj == null) {
			obj=props.getObject("parameterName");
		}
		this.name = (String) obj;

		obj=props.getObject("columnDataType");
		if (obj == null) {
			obj=props.getObject("parameterDataType");
		}

		// setType must run before the width setters, because its resets would wipe them and
		// setLength only works once a length type is set.
		TypeDescriptor type = (TypeDescriptor)obj;
		setType (type.getTypeName ());
		setLength (type.getMaximumWidth ());
		setPrecision (type.getPrecision ());
		setScale (type.getScale ());
		setNullable (type.isNullable());

		// Either auto-increment value, if present, marks the column auto-increment.
		obj=props.getObject("autoIncrementInc");
		if (obj != null) {
			setAutoIncIncrementVal(obj.toString());
			setAutoInc (true);
		}
		obj=props.getObject("autoIncrementStart");
		if (obj != null) {
			setAutoIncInitialVal(obj.toString());
			setAutoInc (true);
		}

	}

	public Column (cloudscape.catalog.ResultRow props, ColumnHolder p) {
		supportedFeatures &= 1;
		Object obj;

		// The parent is set first, so setType checks the database type list and turns unknown
		// names into SERIALIZE.
		setColumnHolder(p);

		obj=props.getObject("columnNumber");
		if (obj == null) {
			obj=props.getObject("parameterNumber");
		} 
		
		setColumnNumber(((Integer)obj).intValue());
		
		obj =props.getObject("columnDefault");
		if (obj != null) {
			// Unlike the parentless constructor, this one trims the default.
			setDefaultValue (obj.toString().trim());
		}

		obj=props.getObject("columnName");
		if (obj == null) {
			obj=props.getObject("parameterName");
		}
		this.name = (String) obj;
		
		obj=props.getObject("columnDataType");
		if (obj == null) {
			obj=props.getObject("parameterDataType");
		}

		TypeDescriptor type = (TypeDescriptor)obj;
		setType (type.getTypeName ());
		setLength (type.getMaximumWidth ());
		setPrecision (type.getPrecision ());
		setScale (type.getScale ());
		setNullable (type.isNullable());

		obj=props.getObject("autoIncrementInc");
		if (obj != null) {
			setAutoIncIncrementVal(obj.toString());
			setAutoInc (true);
		}
		obj=props.getObject("autoIncrementStart");
		if (obj != null) {
			setAutoIncInitialVal(obj.toString());
			setAutoInc (true);
		}

	}
}
