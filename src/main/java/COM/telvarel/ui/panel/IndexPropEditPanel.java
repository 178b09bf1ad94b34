package COM.telvarel.ui.panel;

import app.bririrex.EditTextArea;
import app.common.LayoutConstants;
import app.domain.Domain;
import app.domain.Index;
import c8e.ui.ApplicationUI;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * The properties of one index: its type (unique or not), chosen while the
 * index is new, and the storage properties of a saved index (read only).
 */
public class IndexPropEditPanel extends EditPanel
{
	Index index;
	TypePanel typePanel = new TypePanel();
	JLabel jLabelProperties = new JLabel(ApplicationUI.getTextMessage("CV_Prop"));
	JScrollPane jScrollPane1 = new JScrollPane();
	EditTextArea propertiesTextArea = new EditTextArea();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public IndexPropEditPanel()
	{
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception
	{
		this.setLayout(gridBagLayout1);
		// The properties are only shown here, never edited.
		propertiesTextArea.setEditable(false);
		jScrollPane1.setPreferredSize(new Dimension(150, 100));
		this.add(typePanel, new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_2_2_2, 0, 0));
		this.add(jLabelProperties, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_2_2_2_2, 0, 0));
		this.add(jScrollPane1, new GridBagConstraints2(0, 2, 1, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, LayoutConstants.insets_2_2_2_2, 0, 0));
		jScrollPane1.getViewport().add(propertiesTextArea, null);
	}

	public void setDomain(Domain domain)
	{
		// A null domain passes the cast; any other type than an index throws.
		setIndex((Index) domain);
	}

	public void setIndex(Index index)
	{
		this.index = index;
		this.domain = index;
		// The type panel gets the index even when it is null.
		typePanel.setColumnUser(index);
		// A new index, or one without a conglomerate name, shows no properties.
		if (index == null || index.isAdded() || index.getConglomerateName() == null)
			propertiesTextArea.setText("");
		else
			propertiesTextArea.setText(index.getIndexPropertiesAsString(index.getConglomerateName()));
	}

	/**
	 * Writes the chosen type into a new index; a saved index is left
	 * unchanged.
	 */
	public void saveProperties(Index index)
	{
		if (index == null || !index.isAdded())
			return;
		String type = typePanel.getType();
		// With no type chosen, the index keeps its earlier type and uniqueness.
		if (type == null)
			return;
		index.setType(type);
		// Only the exact string "Unique" makes the index unique. Any other type clears uniqueness.
		index.setUnique("Unique".equals(type));
	}
}
