/*
 * Provides a two-column name and type table over Column domains: the parent fills each row first,
 * then fillRow overwrites column 1 with the type text followed by its type options.
 */
package app.bririrex;

import app.domain.Column;
import app.domain.Domain;

import java.util.Vector;

public class ColumnNameTypeTableModel extends DomainTableModel
{
	public void setColumns(Vector v)
	{
		super.setDomains(v);
	}

	public void fillRow(Domain db, int i)
	{
		super.fillRow(db,i);

		Column column = (Column)db;

		data[i][1] = column.getType() + column.getTypeOptions();
	}

	public ColumnNameTypeTableModel(Vector v)
	{
		// The data array is sized at rows × 2 before setDomains fills it.
		data = new Object[v.size()][2];
		super.columnNames = new String[]
		{
			Column.STR_NAME,
			Column.STR_TYPE
		};
		setDomains(v);
	}
}
