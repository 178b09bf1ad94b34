package c8e.menu;

import app.common.AppConstants;
import c8e.domain.StoredStatementStrings;
import app.domain.Domain;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * <p>
 * The StoredStatementMenu class displays a popup menu of operations that can be
 * performed on any selected number of StoredStatements or group of StoredStatements
 * </p>
 */
public class StoredStatementMenu extends DomainGroupMenu
{
	JMenu menuNew = new JMenu(AppConstants.STR_NEW);
	JMenuItem newStoredStatementMenu = new JMenuItem(StoredStatementStrings.STR_STMT);
	JMenuItem menuEdit = new JMenuItem();
	/**
	 * Method to build the menu display objects.
	 */
	public void buildMenu() throws Exception
	{
		// setLabel is the older JMenuItem alias of setText. The labels come from StatementStrings,
		// not StoredStatementStrings.
		menuDelete.setLabel(c8e.domain.StatementStrings.STR_DELETE_STMTS);
		popupMenu.setLabel(c8e.domain.StatementStrings.STR_STMTS);
		menuDelete.addActionListener(this);
		newStoredStatementMenu.addActionListener(this);
		popupMenu.add(menuNew);
		popupMenu.add(menuDelete);
		menuNew.add(newStoredStatementMenu);
		// The group items are appended after New and Delete.
		addDomainGroupMenu(popupMenu);
	}
	/**
	 * The actionPerformed method defines the callback for subclasses or any other
	 * class that has requested for receiving menu action events from the menu.
	 * @param e the event passed in from the menu click event.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Compares event sources by identity. menuReceiver must implement
		// StoredStatementsReceiver, the plural interface, or the cast throws.
		if(e.getSource() == newStoredStatementMenu)
			((StoredStatementsReceiver)menuReceiver).newStoredStatement();
		else if(e.getSource() == menuDelete)
			((StoredStatementsReceiver)menuReceiver).deleteStoredStatements();
		else
			super.actionPerformed(e);
	}
	/**
	 * A build exception is printed and not rethrown.
	 */
	public StoredStatementMenu(Domain domain)
	{
		super(domain);
		try
		{
			buildMenu();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

}
