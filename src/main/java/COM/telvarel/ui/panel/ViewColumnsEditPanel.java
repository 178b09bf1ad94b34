/*
 * Edits the column list of a database view: a ColumnsPanel table with add and delete icon buttons
 * above it. setDomain hands the View to the ColumnsPanel and enables the buttons only while the
 * view is not saved. newColumn and deleteColumn forward to the ColumnsPanel and keep the delete
 * button's state in step. The edited flag lives both in the inherited panel state and in the
 * ColumnsPanel, and setEdits updates both so hasEdits and ok see one value. Button clicks and
 * Insert/Delete key presses arrive through actionPerformed and keyPressed, which dispatch on the
 * event source.
 */
package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedEditPanel;

import app.domain.View;
import app.domain.Domain;
import app.bririrex.SchemaComboBox;
import app.bririrex.ColumnDefinitionTableModel;
import app.bririrex.HoverButton;
import c8e.e.aq;
import c8e.eb.b;
import app.common.LayoutConstants;

import com.borland.jbcl.control.FieldControl;
import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.model.MatrixModelEvent;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The panel registers itself as key and action listener on both buttons, so all button input
 * reaches keyPressed and actionPerformed below.
 */
public class ViewColumnsEditPanel extends EditPanel implements ColumnsPanelParent, KeyListener, ActionListener
{
	/**
	 * fieldControlsRepaint casts each element to FieldControl, so only FieldControl instances may
	 * be stored here.
	 */
	Vector				fieldControls = new Vector();

	ImageIcon			plusIcon = b.getPlus();
	ImageIcon			minusIcon = b.getMinus();
	/**
	 * Built with this panel as its parent and a new ColumnDefinitionTableModel; postInit finds
	 * columns through this model's column identifiers.
	 */
	ColumnsPanel		columnsPanel = new ColumnsPanel( this, new ColumnDefinitionTableModel() );
	JLabel				jLabelColumns = new JLabel( aq.getTextMessage( "CV_Colu_671" ) );
	HoverButton			buttonNewColumn = new HoverButton();
	HoverButton			buttonDeleteColumn = new HoverButton();
	
	SchemaComboBox		schemaCombo = new SchemaComboBox();

	GridBagLayout		gridBagLayout1	= new GridBagLayout();


	/**
	 * Puts the label, add button and delete button on row 2, and the columns table on row 3
	 * spanning all three grid columns with weight 1.0 both ways, so only the table grows when the
	 * panel is resized.
	 */
	public void jbInit() throws Exception
	{
		setLayout(gridBagLayout1);

		// Both buttons are borderless icon buttons with focus painting off; they can still take
		// focus, which is how the Insert and Delete keys reach keyPressed.
		buttonNewColumn.setMargin( LayoutConstants.insets_2_2_2_2 );
		buttonNewColumn.setIcon( plusIcon );
		buttonNewColumn.setBorder( null );
		buttonNewColumn.setToolTipText( aq.getTextMessage( "CV_CreaANewColu" ) );
		buttonNewColumn.setFocusPainted( false );

		buttonDeleteColumn.setMargin( LayoutConstants.insets_2_2_2_2 );
		buttonDeleteColumn.setIcon( minusIcon );
		buttonDeleteColumn.setBorder( null );
		buttonDeleteColumn.setToolTipText( aq.getTextMessage( "CV_DeleTheSeleColu" ) );
		buttonDeleteColumn.setFocusPainted( false );

		add(jLabelColumns,   new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, LayoutConstants.insets_5_5_2_5, 0, 0));
		add(buttonNewColumn, new GridBagConstraints2(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_5_2_2_5, 0, 0));
		add(buttonDeleteColumn, new GridBagConstraints2(2, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_5_2_2_5, 0, 0));
		add(columnsPanel,    new GridBagConstraints2(0, 3, 3, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, LayoutConstants.insets_5_5_5_5, 0, 0));

		buttonNewColumn.addKeyListener( this );
		buttonNewColumn.addActionListener( this );
		buttonDeleteColumn.addKeyListener( this );
		buttonDeleteColumn.addActionListener( this );
    }


	/**
	 * getColumnIndex matches column identifiers, so each lookup succeeds only if the model's
	 * identifiers equal the fetched strings. A column that cannot be found throws
	 * IllegalArgumentException, which the constructor catches, leaving that column and every later
	 * one at its default width.
	 */
	public void postInit()
	{
		TableColumnModel tcm = columnsPanel.getColumnModel();
		TableColumn tc = null;
		tcm.getColumn( tcm.getColumnIndex( aq.getTextMessage( "CV_Name_823" ) ) ).setPreferredWidth( 100 );
		tcm.getColumn( tcm.getColumnIndex( aq.getTextMessage( "CV_Type_825" ) ) ).setPreferredWidth( 100 );
		tcm.getColumn( tcm.getColumnIndex( aq.getTextMessage( "CV_AutoInc" ) ) ).setPreferredWidth( 60 );
		tcm.getColumn( tcm.getColumnIndex( aq.getTextMessage( "CV_AutoIncInit" ) ) ).setPreferredWidth( 60 );
		tcm.getColumn( tcm.getColumnIndex( aq.getTextMessage( "CV_AutoIncIncVal" ) ) ).setPreferredWidth( 60 );
		tcm.getColumn( tcm.getColumnIndex( aq.getTextMessage( "CV_Null" ) ) ).setPreferredWidth( 60 );
		tcm.getColumn( tcm.getColumnIndex( aq.getTextMessage( "CV_Clas_831" ) ) ).setPreferredWidth( 75 );
		tcm.getColumn( tcm.getColumnIndex( aq.getTextMessage( "CV_Leng" ) ) ).setPreferredWidth( 50 );
		tcm.getColumn( tcm.getColumnIndex( aq.getTextMessage( "CV_Prec" ) ) ).setPreferredWidth( 70 );
		tcm.getColumn( tcm.getColumnIndex( aq.getTextMessage( "CV_Scal" ) ) ).setPreferredWidth( 50 );
		tcm.getColumn( tcm.getColumnIndex( aq.getTextMessage( "CV_Defa" ) ) ).setPreferredWidth( 50 );
    }

	// =========================================================================
	//	set methods
	// =========================================================================

	public void setDomain( Domain p_view )
	{
		super.setDomain( p_view );
		// The cast throws ClassCastException for any non-null Domain that is not a View; null
		// passes the cast and takes the clearing branch below.
		View view = (View)p_view;

		// With no view only the table is cleared; the buttons and the edit flag keep the state the
		// previous view left.
		if ( view == null )
			columnsPanel.setColumnHolderAndColumns( null );
		else
		{
			columnsPanel.setColumnHolderAndColumns( view );
			// A view that has just been added starts out marked as edited, so it counts as unsaved
			// work until ok runs.
			setEdits( view.isAdded() );

			// Adding and deleting through the buttons is switched off once the view reports that
			// it is saved.
			buttonNewColumn.setEnabled( !view.isSaved() );
			buttonDeleteColumn.setEnabled( !view.isSaved() );
		}
	}

	// =========================================================================
	//	Listener methods
	// =========================================================================

	public void becameVisible() {}

	/**
	 * Ends any cell edit still open in the table when the tab is hidden.
	 */
	public void becameInvisible()
	{
		columnsPanel.stopEditing();
	}


	public TabbedEditPanel getTabbedPanel()
	{
		return getVisualDatabasePanel().getTabbedViewPanel();
	}


	/**
	 * Finishes open cell edits, then marks the domain SAVED, clears the edit flag on both this
	 * panel and the table, and empties the domain's change cache. It always returns true and needs
	 * domain to be non-null.
	 */
	public boolean ok()
	{
		columnsPanel.stopEditing();
		domain.setStatus( Domain.SAVED );
		setEdits( false );
		domain.clearChangeCache();
		return true;
	}

   /**
   *  Return true, if components have been edited.
   */
	public boolean hasEdits()
	{
		// commit pending cell edits before checking
		endEdits();
		
		// The order matters. A domain that is not added first clears the flag, then pending table
		// edits set it again, so table edits win. Example: a domain that is not added, with an
		// unchanged table, gives false; the same domain with a changed cell gives true.
		if ( ( domain != null ) && domain.isNotAdded() )
			setEdits( false );

        if ( columnsPanel.hasEdits() )
			setEdits( true );
		return edits;
	}



	/**
	 * Keeps the inherited flag and the ColumnsPanel flag equal; setting only one would let
	 * hasEdits and the table disagree.
	 */
	public void setEdits( boolean hasEdits )
	{
		super.setEdits( hasEdits );
		columnsPanel.setEdits( hasEdits );
	}

	// =========================================================================
	//	Table Model methods
	// =========================================================================

	public boolean isAdded()
	{
        // Answers false when no domain is set, so callers need no null check.
        if ( domain != null )
            return domain.isAdded();
        else
            return false;
	}

	public void newColumn()
	{
		// The enclosing tabbed panel is marked edited before the row is added, so the whole view
		// editor records unsaved work.
		getTabbedPanel().setEdits( true );
		columnsPanel.newColumn();

		// After a row is added there is a new column that can be deleted, so the delete button is
		// enabled whatever its earlier state.
		buttonDeleteColumn.setEnabled( true );
	}
	
	
	public void deleteColumn()
	{
		columnsPanel.deleteColumn();

		// Delete stays enabled only while the view still has new columns; this assumes domain is a
		// View.
		if ( !((View)domain).hasNewColumns() )
			buttonDeleteColumn.setEnabled( false );
	}
	

	public void fieldControlsRepaint()
	{
		for ( Enumeration e = fieldControls.elements(); e.hasMoreElements(); )
			((FieldControl)e.nextElement()).repaint();
	}


	/**
	 * Any exception from finishing table edits is printed and swallowed, so hasEdits still goes on
	 * to check the flags.
	 */
	public void endEdits()
	{
		try
		{
			columnsPanel.endEdits();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}


	// =========================================================================
	//	event methods
	// =========================================================================

	void keysContainer_modelContentChanged( MatrixModelEvent e )
	{
		// Any change to the model's contents marks the panel edited.
		setEdits( true );
	}


	void keysContainer_modelStructureChanged( MatrixModelEvent e )
	{
		switch ( e.getChange() )
		{
			default : break;
		}
	}
	
	
	void buttonNewColumn_actionPerformed( ActionEvent e )
	{
		// Does nothing while the whole panel is disabled. The key handlers pass null here, and
		// this method never reads the event.
		if ( isEnabled() )
			newColumn();
	}


	void buttonDeleteColumn_actionPerformed( ActionEvent e )
	{
		if ( isEnabled() )
			deleteColumn();
	}
	

	void buttonNewColumn_keyPressed( KeyEvent e )
	{
		// Insert adds and Delete removes a column, whichever of the two buttons has focus;
		// buttonDeleteColumn_keyPressed does the same, so the keys act alike on both.
		if ( e.getKeyCode() == KeyEvent.VK_INSERT )
			buttonNewColumn_actionPerformed( null );
		else if ( e.getKeyCode() == KeyEvent.VK_DELETE )
			buttonDeleteColumn_actionPerformed( null );
	}

	void buttonDeleteColumn_keyPressed( KeyEvent e )
	{
		if ( e.getKeyCode() == KeyEvent.VK_INSERT )
			buttonNewColumn_actionPerformed( null );
		else if ( e.getKeyCode() == KeyEvent.VK_DELETE )
			buttonDeleteColumn_actionPerformed( null );
	}
	

    // implementation of KeyListener
    public void keyTyped ( KeyEvent e ){}
    public void keyPressed ( KeyEvent e )
	{
		// Dispatches on the source component; key events from any other component are ignored.
		if ( e.getSource() == buttonNewColumn )
			buttonNewColumn_keyPressed( e );
		else if ( e.getSource() == buttonDeleteColumn )
			buttonDeleteColumn_keyPressed( e );
	}
	
    public void keyReleased ( KeyEvent e ){}

	// implementation of ActionListener
	public void actionPerformed (ActionEvent e )
	{
		if ( e.getSource() == buttonNewColumn )
			buttonNewColumn_actionPerformed( e );
		else if ( e.getSource() == buttonDeleteColumn )
			buttonDeleteColumn_actionPerformed( e );
	}
	

	/**
	 * jbInit must run before postInit because postInit sizes the table that jbInit places. Any
	 * exception, such as a column that postInit cannot find, is printed and construction still
	 * completes.
	 */
	public ViewColumnsEditPanel()
	{
		super( null );
		try
		{
			jbInit();
			postInit();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
    }

}
