package c8e.dv;

import c8e.dx.c;
import c8e.dx.db;
import c8e.e.aq;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Popup menu for a stored statement node: New > statement, delete, and recompile, each forwarded
 * to the receiver cast to bh.
 */
public class StatementMenu extends bj {

	JMenu menuNew					= new JMenu(c8e.gr.e.STR_NEW);
	JMenuItem newStoredStatementMenu	= new JMenuItem(c.STR_STMT);
	JMenuItem menuRecompile = new JMenuItem(aq.getTextMessage("CV_Reco"));

	public void jbInit() throws Exception {

		popupMenu.setLabel(c.STR_STMT);
		menuDelete.setLabel(c.STR_DELETE_STMT);
		menuRecompile.addActionListener(this);
		newStoredStatementMenu.addActionListener(this);
		menuDelete.addActionListener(this);
		popupMenu.add(menuNew);
		popupMenu.add(menuDelete);
		popupMenu.addSeparator();
		popupMenu.add(menuRecompile);
		menuNew.add(newStoredStatementMenu);
	}

	public void actionPerformed(ActionEvent ev) {

		// Only items registered in jbInit are matched here; any other source goes to the
		// superclass handler.
		if(ev.getSource() == newStoredStatementMenu)
			((bh)menuReceiver).newStoredStatement();
		else if(ev.getSource() == menuDelete)
			((bh)menuReceiver).deleteStoredStatement();
		else if (ev.getSource() == menuRecompile) 
				((bh)menuReceiver).recompileStatement();
			else
		super.actionPerformed(ev);
	}

	/**
	 * Exceptions from jbInit are printed, not rethrown, so a partly built menu can still be
	 * returned.
	 */
	public StatementMenu(db aDomain) {
		super(aDomain);
		try  {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
