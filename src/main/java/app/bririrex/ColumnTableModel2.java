/*
 * Backs a table with one Column per row, covering name, type, nullability, size, default,
 * auto-increment and class. View column 0 is a number column, and every other view column is
 * shifted down by one to match the NAME..CLASS constants. A cell can be edited only if the column
 * holder supports editing, the schema is not SYS, and the column's state allows it. setValueAt
 * applies one attribute through setColumnAttribute, then brings the default and auto-increment
 * fields into line, all between recordChanges(true) and recordChanges(false), and finally fires a
 * table change.
 */
package app.bririrex;

import app.domain.Domain;

import app.domain.Column;
import c8e.dz.m;

import java.util.Vector;

public class ColumnTableModel2 extends AbstractColumnsModel
{
	/**
	 * These are attribute indexes after the shift, so each view column is the constant plus 1;
	 * e.g. DEFAULT is view column 7.
	 */
	public static final int NAME         = 0;
	public static final int TYPE         = 1;
	public static final int NULLABLE     = 2;
	public static final int LENGTH       = 3;
	public static final int PRECISION    = 4;
	public static final int SCALE        = 5;
	public static final int DEFAULT      = 6;
	public static final int AUTOINC      = 7;
	public static final int AUTOINC_INITVAL = 8;
	public static final int AUTOINC_INCVAL = 9;
	public static final int CLASS        = 10;


	/**
	 * If the holder is missing or doesn't support SUPPORTS_EDIT, nothing is editable and no
	 * message is shown.
	 */
	public boolean isCellEditable(int row, int col)
	{
		if (columnHolder != null && columnHolder.isFeatureSupported(Domain.SUPPORTS_EDIT))
		{
			// prevents a cell editor from activating when
			// a table cell is clicked
			if (col == 0) return false;

			boolean editable = isTableCellEditable(row, col);
			if (!editable)
			{
				showPropertyError(columnNames[col]);
			}
			else
			{
				Column column = (Column)getColumn(row);
				// A quoted default shows the error but leaves the cell editable.
				if (column.hasQuotedDefault())
				{
					showPropertyError(columnNames[col]);
				}
			}
			return editable;
		}

		return false;
	}

	public boolean isTableCellEditable(int row, int col)
	{
		--col;
		Column column = (Column)getColumn(row);

		// If the feature check throws, the exception is printed and the checks below still run.
		try
		{
			if (!column.getColumnHolder().isFeatureSupported(Domain.SUPPORTS_EDIT))
			{
				return false;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		// Columns in the SYS schema can never be edited.
		if (column.getColumnHolder().getSchemaName().equals("SYS"))
		{
			return false;
		}

		boolean editable = true;

		// A newly added column allows every attribute except: length, precision, scale or class
		// when the column lacks them; default while auto-increment is on; the auto-increment flag
		// without hasAutoInc; and its initial or increment value while the flag is off.
		if (column.isAdded())
		{
			switch (col)
			{
				case NAME:
					break;

				case TYPE:
					break;

				case NULLABLE:
					break;

				case LENGTH:
					if (!column.hasLength())
					{
						editable = false;
					}
					break;

				case PRECISION:
					if (!column.hasPrecision())
					{
						editable = false;
					}
					break;

				case SCALE:
					if (!column.hasScale())
					{
						editable = false;
					}
					break;

				case DEFAULT:
					if (column.getAutoInc())
					{
						editable = false;
					}
					break;

				case AUTOINC:
					if (!column.hasAutoInc())
					{
						editable = false;
					}
					break;

				case AUTOINC_INITVAL:
					if (!column.getAutoInc())
					{
						editable = false;
					}
					break;

				case AUTOINC_INCVAL:
					if (!column.getAutoInc())
					{
						editable = false;
					}
					break;

				case CLASS:
					if (!column.hasTypeClass())
					{
						editable = false;
					}
					break;
			}
		}
		else if (column.isSaved() || column.isChanged())
		{
			switch (col)
			{
				case NAME:
					break;

				case TYPE:
					editable = false;
					break;

				case NULLABLE:
					editable = true;
					break;

				case LENGTH:
					if (!column.hasLength())
					{
						editable = false;
					}
					if (column.getType().equals("BIT VARYING") ||
						column.getType().equals("NATIONAL CHAR VARYING") ||
						column.getType().equals("VARCHAR"))
					{
					}
					else
					{
						editable = false;
					}
					break;

				case PRECISION:
					editable = false;
					break;

				case SCALE:
					editable = false;
					break;

				case DEFAULT:
					if (column.getAutoInc())
					{
						editable = false;
					}
					break;

				case AUTOINC:
					if (!column.hasAutoInc())
					{
						editable = false;
					}
					else
					{
						editable = true;
					}
					break;

				case AUTOINC_INITVAL:
					if (!column.getAutoInc())
					{
						editable = false;
					}
					else
					{
						editable = true;
					}
					break;

				case AUTOINC_INCVAL:
					if (!column.getAutoInc())
					{
						editable = false;
					}
					else
					{
						editable = true;
					}
					break;

				case CLASS:
					editable = false;
					break;
			}
		}
		else
		{
			editable = false;
		}

		return editable;
	}

	/**
	 * Cached Class objects shared by all instances.
	 */
	private static Class stringClass2 = null,
		selectableClass = null,
		integerClass = null, 
		booleanClass = null;

	/**
	 * Returns the value the attribute held before the set. The cast on each branch must match
	 * columnTypes, and an index with no case changes nothing and returns null.
	 */
	protected Object setColumnAttribute(Column column, Object value, int col)
	{
		Object oldValue = null;
		switch (col)
		{
			case NAME:
				oldValue = column.getName();
				column.setName((String) value);
				break;

			case TYPE:
				oldValue = column.getType();
				column.setType ((String)value);
				break;

			case NULLABLE:
				oldValue = column.getNullableString();
				column.setNullableString((String) value);
				break;

			case LENGTH:
				oldValue = new Integer(column.getLength());
				column.setLength( ((Integer) value).intValue());
				break;

			case PRECISION:
				oldValue = new Integer(column.getPrecision());
				column.setPrecision( ((Integer) value).intValue());
				break;

			case SCALE:
				oldValue = new Integer(column.getScale());
				column.setScale( ((Integer) value).intValue());
				break;

			case DEFAULT:
				oldValue = column.getDefaultValue();
				column.setDefaultValue( (String) value);
				break;

			case AUTOINC:
				oldValue = new Boolean(column.getAutoInc());
				column.setAutoInc( (Boolean) value);
				break;

			case AUTOINC_INITVAL:
				oldValue = column.getAutoIncInitialVal();
				column.setAutoIncInitialVal((String) value);
				break;

			case AUTOINC_INCVAL:
				oldValue = column.getAutoIncIncrementVal();
				column.setAutoIncIncrementVal((String) value);
				break;

			case CLASS:
				oldValue = column.getClass();
				column.setTypeClass((String) value);
				break;
		}

		return oldValue;
	}

	public void setValueAt(Object value, int row, int col)
	{
		--col;
		if (row >= getColumns().size())
		{
			return;
		}

		Column column = (Column)this.getColumn(row);
		// The attribute update and the clean-up below both happen inside the recordChanges
		// bracket.
		column.recordChanges(true);

		setColumnAttribute(column, value, col);

		// A column without auto-increment support clears the flag and both values. With the flag
		// on, the default is cleared. With support but the flag off, both values are cleared. E.g.
		// ticking view column 8 empties the default.
		if (!column.hasAutoInc())
		{
			column.setAutoInc(false);
			column.setAutoIncIncrementVal("");
			column.setAutoIncInitialVal("");
		}
		else
		if (column.getAutoInc())
		{
			column.setDefaultValue("");
		}
		else
		{
			column.setAutoIncIncrementVal("");
			column.setAutoIncInitialVal("");
		}

		column.recordChanges(false);
		fireTableDataChanged();
	}

	public Object getValueAt(int row, int col)
	{
		--col;
		Column column = (Column)this.getColumn(row);
		Object x = null;
		if (column == null)
		{
			x = null;
		}
		else if (col == 0)
		{
			x = column.getName();
		}
		else if (col == 1)
		{
			// The type cell is a new m around the column's type list, with the current type
			// selected if it is in that list.
			Vector v = column.getColumnTypes().get();
			m list = new m(v);
			list.setSelectedElement(column.getType());
			x = list;
		}
		else if (col == AUTOINC)
		{
			x = new Boolean(column.getAutoInc());
		}
		else if (col == AUTOINC_INITVAL)
		{
			x = column.getAutoIncInitialVal();
		}
		else if (col == AUTOINC_INCVAL)
		{
			x = column.getAutoIncIncrementVal();
		}
		else if (col == 2)
		{
			// The nullable cell is an m around the allowed nullable strings, with the current one
			// selected.
			Vector v = column.getNullableStrings();
			m list = new m(v);
			list.setSelectedElement(column.getNullableString());
			x = list;
		}
		else if (col == 3)
		{
			x = new Integer(column.getLength());
		}
		else if (col == 4)
		{
			x = new Integer(column.getPrecision());
		}
		else if (col == 5)
		{
			x = new Integer(column.getScale());
		}
		else if (col == 6)
		{
			x = column.getDefaultValue();
		}
		else if (col == CLASS)
		{
			x = column.getTypeClass();
		}
		return x;
	}

	static Class loadClass(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch (ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	public ColumnTableModel2()
	{
		columnNames = new String[]
		{
			Column.STR_COLNUM,
			Column.STR_NAME,
			Column.STR_TYPE,
			Column.STR_NULLABLE,
			Column.STR_LENGTH,
			Column.STR_PRECISION,
			Column.STR_SCALE,
			Column.STR_DEAFULT,
			Column.STR_AUTO_INC,
			Column.STR_AUTO_INC_INIT,
			Column.STR_AUTO_INC_VAL,
			Column.STR_CLASS
		};
		// Lines up index for index with columnNames: view columns 2 and 3 (type, nullable) are m,
		// 4 to 6 are Integer, 8 is Boolean, and the rest are String.
		columnTypes = new Class[]
		{
			(stringClass2 != null ? stringClass2 : (stringClass2 = loadClass("java.lang.String"))),
			(stringClass2 != null ? stringClass2 : (stringClass2 = loadClass("java.lang.String"))),
			(selectableClass != null ? selectableClass : (selectableClass = loadClass("c8e.dz.m"))),
			(selectableClass != null ? selectableClass : (selectableClass = loadClass("c8e.dz.m"))),
			(integerClass != null ? integerClass : (integerClass = loadClass("java.lang.Integer"))),
			(integerClass != null ? integerClass : (integerClass = loadClass("java.lang.Integer"))),
			(integerClass != null ? integerClass : (integerClass = loadClass("java.lang.Integer"))),
			(stringClass2 != null ? stringClass2 : (stringClass2 = loadClass("java.lang.String"))),
			(booleanClass != null ? booleanClass : (booleanClass = loadClass("java.lang.Boolean"))),
			(stringClass2 != null ? stringClass2 : (stringClass2 = loadClass("java.lang.String"))),
			(stringClass2 != null ? stringClass2 : (stringClass2 = loadClass("java.lang.String"))),
			(stringClass2 != null ? stringClass2 : (stringClass2 = loadClass("java.lang.String")))
		};
	}
}
