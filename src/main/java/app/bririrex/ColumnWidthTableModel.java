/*
 * Provides a two-column table of column names and width strings: fillRow lets the parent fill the
 * row, then puts the width string in column 1.
 */
package app.bririrex;

import app.domain.Column;
import app.domain.Domain;

import java.util.Vector;

public class ColumnWidthTableModel extends DomainTableModel
{
	public void setColumns(Vector v)
	{
		setDomains(v);
	}

	public void fillRow(Domain db, int i)
	{
		super.fillRow(db,i);
		Column column = (Column)db;
		data[i][1] = column.getWidthString();
	}

	/**
	 * Only the width column is editable, and only while the inherited editable flag is set.
	 */
	public boolean isCellEditable(int row, int col)
	{
		if (!editable) return false;
		if (col < 1) return false;
		return true;
	}

	public ColumnWidthTableModel(Vector v)
	{
		super();
		super.columnNames = new String[]
		{
			app.core.ApplicationUI.getTextMessage("CV_Colu_1097"),
			app.core.ApplicationUI.getTextMessage("CV_Widt")
		};
		setDomains(v);
    }
}
