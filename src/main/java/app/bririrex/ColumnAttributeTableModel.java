/*
 * Backs a Swing table that shows one Column per row, with a leading column-number column. Each
 * view column index is shifted down by one before it is matched to an attribute. The constructor
 * fixes one of two layouts. Value mode has three columns: number, name and value. The other mode
 * has eight: number, name, type, default, length, precision, scale and class. Type and default
 * cells are handed out as an m holding the choices with the current value selected. setValueAt
 * writes an edited cell back to the Column and then fires a whole-table change.
 */
package app.bririrex;

import app.domain.Column;
import c8e.dz.m;

import java.util.Vector;

public class ColumnAttributeTableModel extends AbstractColumnsModel
{
	/**
	 * Set only by the constructor. It picks the column layout and decides whether attribute 1
	 * means the value or the type.
	 */
	private boolean valueMode = false;

	/**
	 * View column 0 is never editable. A cell that can't be edited shows an error naming its
	 * column. An editable cell whose column has a quoted default also shows that error, but still
	 * returns true.
	 */
	public boolean isCellEditable(int row, int col)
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
			if (column.hasQuotedDefault())
			{
				showPropertyError(columnNames[col]);
			}
		}
		return editable;
	}

	public boolean isTableCellEditable(int row, int col)
	{
		// Turns the view column into an attribute index, e.g. view column 4 (length) becomes 3.
		--col;
		Column column = (Column)getColumn(row);

		// In value mode only attribute 1, the value (view column 2), can be edited.
		if (valueMode)
		{
			switch (col)
			{
				case 0: return false;
				case 1: return true;
				default: return false;
			}
		}
		
		// Once a column is saved, none of its cells can be edited. Before that, name, type and
		// default are open, and length, precision, scale and class are open only when the column
		// reports that attribute.
		if (!column.isSaved())
		{
			switch (col)
			{
				case 0: return true;
				case 1: return true;
				case 2: return true;
				case 3:
					if (!column.hasLength())    return false;
					return true;
                
				case 4:
					if (!column.hasPrecision()) return false;
					return true;
                
				case 5:
					if (!column.hasScale()) return false;
					return true;

				case 6:
					if (!column.hasTypeClass()) return false;
					return true;
				default: return false;
			}
		}

		return false;
	}
    
	public void setValueAt(Object value, int row, int col)
	{
		--col;
		// Rows past the end of the column list are ignored.
		if (row >= getColumns().size())
		{
			return;
		}

		Column column = (Column)getColumn(row);

		switch (col)
		{
			case 0: column.setName((String) value); break;
			// Attribute 1 is written as the value in value mode and as the type otherwise,
			// matching getValueAt.
			case 1:
				if (valueMode)
				{
					column.setValue((String) value);
				}
				else
				{
					column.setType (
						((String)value));
				}
				break;
			case 2: column.setDefaultValue ((String)value); break;
			// Attributes 3 to 5 must arrive as Integer, as declared in columnTypes; any other type
			// throws ClassCastException.
			case 3: column.setLength( ((Integer) value).intValue()); break;
			case 4: column.setPrecision( ((Integer) value).intValue()); break;
			case 5: column.setScale( ((Integer) value).intValue()); break;
			case 6: column.setTypeClass((String) value); break;
		}
		fireTableDataChanged();
	}

	public Object getValueAt(int row, int col)
	{
		--col;
		Column column = getColumn(row);

		// A missing column gives null for every cell.
		if (column == null) return null;
		else if (col == 0)
		{
			return column.getName();
        }
		else if (col == 1)
		{
			if (valueMode)
			{
				return column.getValue();
			}
			// A new m is built on each call around the column's type list. The current type is
			// marked selected only if it is in that list.
			Vector v = column.getColumnTypes().get();
			m list = new m(v);
			list.setSelectedElement(column.getType());
			return list;
		}
		else if (col == 2)
		{
			Vector v = column.getDefaultValues();
			m list = new m(v);
			list.setSelectedElement(column.getDefaultValue());
			return list;
		}
		else if (col == 3)
		{
			return new Integer(column.getLength());
		}
		else if (col == 4)
		{
			return new Integer(column.getPrecision());
		}
		else if (col == 5)
		{
			return new Integer(column.getScale());
		}
		else if (col == 6)
		{
			return column.getTypeClass();
		}
		return null;
	}

	/**
	 * Class objects shared by all instances and loaded the first time a constructor needs them.
	 */
	private static Class stringClass3 = null,
		selectableClass = null,
		integerClass = null;

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError.
	 */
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

	public ColumnAttributeTableModel(boolean value)
	{
		this.valueMode = value;
		if (value)
		{
			columnNames = new String[]
			{
				Column.STR_COLNUM
					,
					Column.STR_NAME
					,
					app.core.ApplicationUI.getTextMessage("CV_Valu")
			};

			columnTypes = new Class[]
			{
				(stringClass3 != null ? stringClass3 : (stringClass3 = loadClass("java.lang.String"))),
				(stringClass3 != null ? stringClass3 : (stringClass3 = loadClass("java.lang.String"))), 
				(stringClass3 != null ? stringClass3 : (stringClass3 = loadClass("java.lang.String")))
			};
		}
		else
		{
			columnNames = new String[]
			{
				Column.STR_COLNUM
					,
					Column.STR_NAME
					,
					Column.STR_TYPE
					,
					Column.STR_DEAFULT
					,
					Column.STR_LENGTH
					,
					Column.STR_PRECISION
					,
					Column.STR_SCALE
					,
					Column.STR_CLASS
			};

			// Lines up index for index with columnNames: view columns 2 and 3 (type, default) are
			// m, 4 to 6 are Integer, and the rest are String.
			columnTypes = new Class[]
			{
				(stringClass3 != null ? stringClass3 : (stringClass3 = loadClass("java.lang.String"))),
				(stringClass3 != null ? stringClass3 : (stringClass3 = loadClass("java.lang.String"))),
				(selectableClass != null ? selectableClass : (selectableClass = loadClass("c8e.dz.m"))),
				(selectableClass != null ? selectableClass : (selectableClass = loadClass("c8e.dz.m"))),
				(integerClass != null ? integerClass : (integerClass = loadClass("java.lang.Integer"))),
				(integerClass != null ? integerClass : (integerClass = loadClass("java.lang.Integer"))),
				(integerClass != null ? integerClass : (integerClass = loadClass("java.lang.Integer"))),
				(stringClass3 != null ? stringClass3 : (stringClass3 = loadClass("java.lang.String")))
			};
		}
	}
}
