/*
 * Builds table rows for partial indexes: it appends a where column to the inherited column names,
 * and each row holds the name and where clause of a PublishedTable.
 */
package app.bririrex;

import app.domain.Domain;
import app.domain.PublishedTable;

import java.util.Vector;

public class PartialIndexTableModel extends DomainTable
{
	public void initialize()
	{
		super.initialize();
	}
	
	public Vector getColumnNames()
	{
		Vector nn = super.getColumnNames();
		nn.addElement(app.core.ApplicationUI.getTextMessage("CV_Wher_1104"));
		return nn;
	}
	
	public Object[] getNewRow(Domain db)
	{
		// Every domain passed here must be a PublishedTable, or the cast throws.
		PublishedTable ix = (PublishedTable)db;
		Object[] values = new Object[]{
			ix.getName(), 
			ix.getWhere()
		};
		return values;
	}
}
