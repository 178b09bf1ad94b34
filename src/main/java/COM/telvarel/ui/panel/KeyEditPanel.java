/*
 * Edits one key constraint by stacking five sub-panels in a single-column grid and keeping them
 * pointed at the current key. The constructor builds the layout, then clears every sub-panel
 * through setKey(null). setKey binds the sub-panels to a key, sets the key's table as column
 * holder, and shows or enables parts by the key's added, saved and foreign-key state.
 * saveColumnsInformation copies name, type, referenced key and chosen columns back, but only for
 * added keys.
 */
package COM.telvarel.ui.panel;

import app.common.LayoutConstants;
import app.domain.ColumnHolder;
import app.domain.ForeignKey;
import app.domain.KeyConstraint;
import app.domain.Domain;
import app.domain.Table;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

public class KeyEditPanel extends EditPanel
{
	KeyConstraint key;
	DomainNamePanel domainNamePanel = new DomainNamePanel();
	ColumnsSelectedPanel columnsSelectedPanel = new ColumnsSelectedPanel();
	TypePanel typePanel = new TypePanel();
	ColumnsUsedPanel columnsUsedPanel = new ColumnsUsedPanel();
	ForeignKeyPanel foreignKeyPanel = new ForeignKeyPanel(); 
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public KeyEditPanel()
	{
		try
		{
			jbInit();
			// Runs after jbInit so the sub-panels are already laid out when setKey(null) clears
			// them.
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
		this.add(
			domainNamePanel,
			new GridBagConstraints2(
				0,
				0,
				1,
				1,
				1.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				LayoutConstants.insets_2_2_2_2,
				0,
				0));
		this.add(
			typePanel,
			new GridBagConstraints2(
				0,
				1,
				1,
				1,
				1.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				LayoutConstants.insets_2_2_2_2,
				0,
				0));
		// Rows 2 and 3 have weighty 1.0, so the two column panels share any extra height; the
		// other rows keep their preferred height.
		this.add(
			columnsSelectedPanel,
			new GridBagConstraints2(
				0,
				2,
				1,
				1,
				1.0,
				1.0,
				GridBagConstraints.WEST,
				GridBagConstraints.BOTH,
				LayoutConstants.insets_0_0_0_0,
				0,
				0));
		this.add(
			columnsUsedPanel,
			new GridBagConstraints2(
				0,
				3,
				1,
				1,
				1.0,
				1.0,
				GridBagConstraints.WEST,
				GridBagConstraints.BOTH,
				LayoutConstants.insets_0_0_0_0,
				0,
				0));
		this.add(
			foreignKeyPanel,
			new GridBagConstraints2(
				0,
				4,
				1,
				1,
				1.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.BOTH,
				LayoutConstants.insets_0_0_0_0,
				0,
				0));
	}

	public void postInit()
	{
		setKey( null );
	}

	public void becameVisible()
	{
		domainNamePanel.requestFocus();
		// With no key, only focus is requested.
		if( key == null )
			return;
			
		// Only one column panel is visible: saved keys show columnsUsedPanel, others
		// columnsSelectedPanel, so only that one is repainted.
		if( key.isSaved() )
			columnsUsedPanel.repaintTable();
		else
			columnsSelectedPanel.repaintTable();
	}
	
	public void newPrimaryKey()
	{
		typePanel.setSelectedItem( "Primary Key" );
	}
	
	public void setDomain( Domain domain )
	{
		// A domain that is not a KeyConstraint throws ClassCastException here.
		setKey( (KeyConstraint) domain );
	}

	public void setKey( KeyConstraint key )
	{
		this.key = key;
		// The inherited domain field always mirrors key.
		this.domain = key;

		if( this.key == null )
		{
			typePanel.setColumnUser( null );
			columnsUsedPanel.setColumnUser( null );
			columnsUsedPanel.setColumnHolder( null );  
			columnsSelectedPanel.setColumnUser( null );
			columnsSelectedPanel.setColumnHolder( null );

			foreignKeyPanel.setNewKey( null );

			// Also clears the tables list in foreignKeyPanel.
			setColumnHolder( null );
			domainNamePanel.setDomain( null );
		}
		else
		{
			typePanel.setColumnUser( this.key );
			columnsUsedPanel.setColumnUser( this.key );
			foreignKeyPanel.setNewKey( this.key );
			// setColumnHolder reads the key field, so the assignment above must come first.
			setColumnHolder( this.key.getTable() );
			// Added keys show the column picker, saved keys the used columns; the foreign key
			// panel shows only for ForeignKey and is editable only while added.
			columnsSelectedPanel.setVisible( this.key.isAdded() );
			columnsUsedPanel.setVisible( this.key.isSaved() );
			foreignKeyPanel.setVisible( this.key instanceof ForeignKey );
			foreignKeyPanel.setEnabled( this.key.isAdded() );
			
			typePanel.setKeyEditPanel( this );

			domainNamePanel.setDomain( this.key );
		}
	}

	public void setColumnHolder( ColumnHolder columnHolder )
	{
		if( columnHolder == null )
		{
			columnsSelectedPanel.setColumnHolder( null );
			columnsSelectedPanel.setColumnUser( null );
			foreignKeyPanel.setColumnHolder( null );
			foreignKeyPanel.setTablesList( null );
		}
		else
		{
			columnsSelectedPanel.setColumnHolder( columnHolder );
			columnsSelectedPanel.setColumnUser( key );
			foreignKeyPanel.setColumnHolder( columnHolder );
			// The tables list comes from the whole database of the key's table.
			foreignKeyPanel.setTablesList( columnHolder.getDatabase().getTables() );
		}
	}

	public void setEdits( boolean changeMade )
	{
	}

	public void saveColumnsInformation()
	{
		// Keys that are not added are never written back.
		if( key == null || !key.isAdded() )
			return;

		domainNamePanel.ok();

		key.setType( typePanel.getType() );

		// The referenced key is copied only when the chosen type is exactly "Foreign Key".
		if( key.getType().equals( "Foreign Key" ) )
		{
			key.setReferencedKey( foreignKeyPanel.getSelectedKey() );
		}

		Vector selectedColumns = columnsSelectedPanel.getSelectedColumns( key );
		
		key.setColumnNumbers( selectedColumns );
	}

	public Table getSelectedTable()
	{
		return foreignKeyPanel.getSelectedTable();
	}

	public KeyConstraint getSelectedKey()
	{
		return foreignKeyPanel.getSelectedKey();
	}
			
	public void showForeignKeyPanel( boolean which )
	{
		foreignKeyPanel.setVisible( which );
		// Revalidates so the grid reflows after the visibility change.
		this.revalidate();
	}
}
