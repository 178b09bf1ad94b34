package COM.telvarel.ui.panel;

import app.common.LayoutConstants;
import app.domain.ColumnSelection;
import app.domain.Domain;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

/**
 * Edits the name and the columns of one index. The columns of a new index
 * are picked from its table; a saved index shows the columns it uses.
 */
public class IndexEditPanel extends EditPanel
{
	ColumnSelection index;
	DomainNamePanel domainNamePanel = new DomainNamePanel();
	ColumnsSelectedPanel columnsSelectedPanel = new ColumnsSelectedPanel();
	ColumnsUsedPanel columnsUsedPanel = new ColumnsUsedPanel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public IndexEditPanel()
	{
		try
		{
			jbInit();
			postInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception
	{
		this.setLayout(gridBagLayout1);
		this.add(domainNamePanel, new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_2_2_2, 0, 0));
		this.add(columnsSelectedPanel, new GridBagConstraints2(0, 1, 1, 1, 1.0, 1.0
			,GridBagConstraints.WEST, GridBagConstraints.BOTH, LayoutConstants.insets_0_0_0_0, 0, 0));
		this.add(columnsUsedPanel, new GridBagConstraints2(0, 2, 1, 1, 1.0, 1.0
			,GridBagConstraints.WEST, GridBagConstraints.BOTH, LayoutConstants.insets_0_0_0_0, 0, 0));
	}

	public void postInit()
	{
		// Starts with no index, so every sub panel begins cleared. This runs only when jbInit did
		// not throw.
		setIndex(null);
	}

	public void becameVisible()
	{
		domainNamePanel.requestFocus();
		// Focus goes to the name even with no index. Only the column table that is shown for the
		// index's state gets repainted.
		if (index == null)
			return;
		if (index.isSaved())
			columnsUsedPanel.repaintTable();
		else
			columnsSelectedPanel.repaintTable();
	}

	public void setDomain(Domain domain)
	{
		// A null domain passes the cast; an index is a column selection.
		setIndex((ColumnSelection) domain);
	}

	public void setIndex(ColumnSelection index)
	{
		this.index = index;
		// The domain kept by EditPanel always refers to the same object as index.
		this.domain = index;

		if (index == null)
		{
			// With no index, every sub panel is cleared. The visibility of the two column panels
			// stays as it was.
			columnsUsedPanel.setColumnUser(null);
			columnsSelectedPanel.setColumnHolder(null);
			columnsSelectedPanel.setColumnUser(null);
			domainNamePanel.setDomain(null);
			return;
		}
		columnsUsedPanel.setColumnUser(index);
		columnsSelectedPanel.setColumnHolder(index.getTable());
		columnsSelectedPanel.setColumnUser(index);
		// new indexes pick their columns, saved ones show them
		columnsSelectedPanel.setVisible(index.isAdded());
		// The two panels follow isAdded and isSaved separately, so each is shown or hidden on its
		// own.
		columnsUsedPanel.setVisible(index.isSaved());
		domainNamePanel.setDomain(index);
	}

	/**
	 * Writes the name and the picked columns into a new index; a saved index
	 * is left unchanged.
	 */
	public void saveColumnsInformation()
	{
		// A null or saved index keeps its name and columns.
		if (index == null || !index.isAdded())
			return;
		domainNamePanel.ok();
		// The columns picked in the selection panel replace any the index held before.
		index.setColumnNumbers(columnsSelectedPanel.getSelectedColumns(index));
	}

	/**
	 * Starts a new primary key on the table of this index.
	 */
	public void newPrimaryKey()
	{
		getVisualDatabasePanel().newPrimaryKey();
	}
}
