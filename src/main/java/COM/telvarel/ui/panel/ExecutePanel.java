/*
 * Shows the query text of a view in a scrolling text area under a label. setDomain fills the area
 * and makes it editable only when the view's isAdded is true; getQueryText returns whatever the
 * area holds now, edited or not.
 */
package COM.telvarel.ui.panel;

import app.bririrex.EditTextArea;
import app.common.LayoutConstants;
import app.domain.Domain;
import c8e.ui.ApplicationUI;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The query text editor of a view. The text can be changed only while
 * the view is new.
 */
public class ExecutePanel extends JPanel
{
	Domain domain;

	JLabel jLabelQuery = new JLabel(ApplicationUI.getTextMessage("CV_Quer_853"));
	JScrollPane jScrollPane1 = new JScrollPane();
	EditTextArea queryTextArea = new EditTextArea();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public void jbInit() throws Exception
	{
		setLayout(gridBagLayout1);
		add(jLabelQuery, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_0_0_0_0, 0, 0));
		// Weights of 1.0 with BOTH fill let the text area take all space the label does not use.
		add(jScrollPane1, new GridBagConstraints2(0, 1, 1, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, LayoutConstants.insets_0_0_0_0, 0, 0));
		jScrollPane1.getViewport().add(queryTextArea, null);
	}

	/**
	 * Shows the query text of the view; null clears the text.
	 */
	public void setDomain(Domain view)
	{
		domain = view;
		// With no view the area is emptied and made read only, so nothing can be typed without a
		// view behind it.
		if (view == null)
		{
			queryTextArea.setText("");
			queryTextArea.setEditable(false);
			return;
		}
		String text = view.getQueryText();
		// A null query is shown as empty text, so getQueryText then returns an empty string, not
		// null.
		queryTextArea.setText(text == null ? "" : text);
		// The caret goes to the start so a long query is shown from its first line.
		queryTextArea.setCaretPosition(0);
		queryTextArea.setEditable(view.isAdded());
	}

	public String getQueryText()
	{
		return queryTextArea.getText();
	}

	public ExecutePanel()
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
}
