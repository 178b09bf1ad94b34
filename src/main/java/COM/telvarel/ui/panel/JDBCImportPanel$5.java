/*
 * Runs a JDBC import from the panel's connection on its own thread, passing true when the selected
 * import option is 2; any exception goes to the connection's progress listener, with this thread
 * as source.
 */
package COM.telvarel.ui.panel;

class JDBCImportPanel$5 extends Thread
{		
	private final JDBCImportPanel panel;
	
	public void run()
	{	
		try
		{
			panel.fromConnection.importDatabaseFromJDBC( panel.database, (panel.getSelectedImportOption() == 2), panel.typeMap );
		}
		catch( Exception e )
		{
			panel.fromConnection.getProgressListener().onFailure( this, e.getMessage() );
		}
	}//end run()
	
	public JDBCImportPanel$5(JDBCImportPanel ipa1)
	{ 
		super();
		panel = ipa1;
	}
}
