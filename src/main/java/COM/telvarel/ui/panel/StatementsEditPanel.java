package COM.telvarel.ui.panel;

import app.bririrex.EditTextArea;
import app.domain.Domain;

import java.awt.BorderLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JScrollPane;

/**
 * The read-only "SQL" tab of an object: shows the statements (the
 * generated DDL) of its domain. The text is read again each time the tab
 * is shown, so it follows the edits made on the other tabs.
 */
public class StatementsEditPanel extends EditPanel
{
	EditTextArea statementsTextArea = new EditTextArea();
	JScrollPane jScrollPane1 = new JScrollPane();
	BorderLayout borderLayout1 = new BorderLayout();

	public void jbInit() throws Exception
	{
		this.setLayout(borderLayout1);
		statementsTextArea.setEditable(false);
		jScrollPane1.getViewport().add(statementsTextArea, null);
		this.add(jScrollPane1, BorderLayout.CENTER);
		// Each time the tab comes into view the text is read again, so it shows the edits made on
		// the other tabs meanwhile.
		this.addComponentListener(new ComponentAdapter() {
			public void componentShown(ComponentEvent e) {
				showStatements();
			}
		});
	}

	public void setDomain(Domain newDomain)
	{
		super.setDomain(newDomain);
		// The text is read even while the tab is hidden, so it is never left showing the previous
		// domain.
		showStatements();
	}

	public void becameVisible()
	{
		showStatements();
	}

	/**
	 * Shows the statements of the current domain; none shows an empty text.
	 */
	public void showStatements()
	{
		if (domain == null)
			statementsTextArea.setText("");
		else
			statementsTextArea.setText(domain.getStatements());
		// The text is shown from its start, not from wherever the caret was left.
		statementsTextArea.setCaretPosition(0);
	}

	/**
	 * The statements are generated, never edited here.
	 */
	public void setEdits(boolean b)
	{
	}

	public StatementsEditPanel()
	{
		super();
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
