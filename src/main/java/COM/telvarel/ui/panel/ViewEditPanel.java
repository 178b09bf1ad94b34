/*
 * Edits a database view's name, schema and query text, using a name panel, a schema combo box and
 * an execute panel laid out in a grid. setDomain and setView both end in setSelectedView, which
 * stores the view in selectedView and in the inherited domain field and hands it, or null, to the
 * three child components. becameVisible stops the connection's data thread and puts focus in the
 * name field. saveFields validates the name and query text and writes trimmed values back to the
 * view.
 */
package COM.telvarel.ui.panel;

import c8e.dw.Messages;
import app.domain.View;
import app.domain.Domain;
import app.bririrex.SchemaComboBox;
import c8e.e.aq;
import c8e.eb.DomainConnection;
import app.common.LayoutConstants;
import app.common.AppConstants;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;

public class ViewEditPanel extends EditPanel
{
	// =========================================================================
	//	Member Variables
	// =========================================================================

	View			selectedView;

	GridBagLayout		gridBagLayout = new GridBagLayout();
	
	
	JLabel				jLabel_name = new JLabel();
	DomainNamePanel		domainNamePanel = new DomainNamePanel( false );
	ExecutePanel		executePanel = new ExecutePanel();
	JLabel				jLabel_schema = new JLabel();
	SchemaComboBox		schemaCombo = new SchemaComboBox();
	


	// =========================================================================
	//	init methods
	// =========================================================================

	public void jbInit() throws Exception
	{
		setLayout( gridBagLayout );

		jLabel_name.setText( AppConstants.STR_NAME_COLON );
		jLabel_schema.setText( AppConstants.STR_SCHEMA_COLON );

		add(jLabel_name, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_5_5_2_2, 0, 0));
		add(domainNamePanel, new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_5_2_2_5, 0, 0));

		add(jLabel_schema, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_5_5_2_2, 0, 0));
		add(schemaCombo, new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_5_2_2_5, 0, 0));
		
		// The execute panel spans both grid columns with weight 1.0 in each direction, so it takes
		// all the space left below the name and schema rows.
		add(executePanel, new GridBagConstraints2(0, 2, 2, 2, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, LayoutConstants.insets_5_5_5_5, 0, 0));
	}


	// =========================================================================
	//	set methods
	// =========================================================================

	public void setDomain( Domain view )
	{
		// A Domain that is not a View makes this cast throw ClassCastException.
		setView( (View)view );
	}

	public void setView( View view )
	{
		setSelectedView( view );
	}


	public View getView()
	{
		return selectedView;
	}


	public void setSelectedView( View view )
	{
		selectedView = view;
        // Assigning domain here keeps inherited EditPanel logic pointed at the same view as
        // selectedView.
        domain = view;

		if ( selectedView == null )
		{
			domainNamePanel.setDomain( null );
			schemaCombo.setSchemaItem( null );
			executePanel.setDomain( null );
		}
		else
		{
			domainNamePanel.setDomain( selectedView );
			schemaCombo.setSchemaItem( selectedView );
			executePanel.setDomain( selectedView );
		}
	}


	// =========================================================================
	//	Listener methods
	// =========================================================================

	public void becameVisible()
	{
		// With no view there is no connection to reach, so the method returns before
		// getDomainConnection, which dereferences selectedView.
		if ( selectedView == null )
			return;

		getDomainConnection().stopDataThread();

		setStatusText( "" );
		domainNamePanel.requestFocus();
		// Focusing the name and selecting all of it lets the user type over the current name at
		// once.
		domainNamePanel.selectAll();
	}

	public void becameInvisible()
	{
		domainNamePanel.ok();

	}


	/**
	 * Requires a selected view whose database is non-null.
	 */
	public DomainConnection getDomainConnection()
	{
		return selectedView.getDatabase().getDomainConnection();
	}



	// =========================================================================
	//	data validation methods
	// =========================================================================

	public boolean saveFields( boolean check_for_required_info )
	{
		// The name and schema come from the view object itself and the query text from the execute
		// panel. All three must be non-null because trim is called on each of them.
		String name = selectedView.getName();
		String schemaName = selectedView.getSchemaName();
		String query_text = executePanel.getQueryText();


		// With check_for_required_info false nothing is checked, the view is marked valid and the
		// method returns true. The name is checked before the query text, so only the first blank
		// field is reported. Example: a blank name and a blank query show just the name message
		// and return false.
		if ( check_for_required_info )
		{
			if ( name.trim().length() == 0 )
			{
				getView().setValid( false );
				Messages.showMessage( getFrame(), aq.getTextMessage( "CV_PleaEnteANameForTheV" ),
					aq.getTextMessage( "CV_Clou_697" ), 1 );
				return false;
			}
			

			if ( query_text.trim().length() == 0 )
			{
				getView().setValid( false );
				Messages.showMessage( getFrame(), aq.getTextMessage( "CV_PleaEnteTheQuerTextF_698" ),
					aq.getTextMessage( "CV_Clou_699" ), 1 );
				return false;
			}
		}
		
		// Reached only when the checks pass or are skipped. The stored values are trimmed, so a
		// name of " v1 " is saved as "v1".
		getView().setValid( true );
		getView().setName( name.trim() );
		getView().setSchemaName( schemaName.trim() );
		getView().setQueryText( query_text.trim() );

		return true;
	}


	public void exportView()
	{
		getVisualDatabasePanel().exportView();
	}




	// =========================================================================
	//	Constructor's
	// =========================================================================

    public ViewEditPanel()
    {
        try
        {
            jbInit();
        }
        catch( Exception e )
        {
        	e.printStackTrace();
        }
	}

}
