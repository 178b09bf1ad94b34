package COM.telvarel.ui.panel;

import app.bririrex.EditTextArea;
import app.bririrex.SchemaComboBox;
import app.common.AppConstants;
import app.common.LayoutConstants;
import app.domain.Domain;
import app.domain.StoredStatement;
import c8e.dialogs.ErrorDialog;
import c8e.dw.Messages;
import c8e.ui.ApplicationUI;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * The panel that displays a stored statement: its name, schema and SQL
 * text. The text can be changed only while the statement is new; a saved
 * statement can be recompiled.
 * It is contained in a Tabbed Panel.
 */
public class StoredStatementEditPanel extends EditPanel
{
	/**
	 * After setStoredStatement this and the inherited domain field are always the same object.
	 */
	StoredStatement statement;

	JLabel nameLabel = new JLabel(AppConstants.STR_NAME_COLON);
	DomainNamePanel domainNamePanel = new DomainNamePanel(false);
	JLabel schemaLabel = new JLabel(AppConstants.STR_SCHEMA_COLON);
	SchemaComboBox schemasCombo = new SchemaComboBox();
	JLabel textLabel = new JLabel(StoredStatement.STR_STMT);
	JScrollPane jScrollPane1 = new JScrollPane();
	EditTextArea statementTextArea = new EditTextArea();
	JPanel namePanel = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel schemaPanel = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel textPanel = new JPanel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();

	public void jbInit() throws Exception
	{
		setLayout(gridBagLayout2);
		namePanel.setLayout(borderLayout1);
		schemaPanel.setLayout(borderLayout2);
		textPanel.setLayout(gridBagLayout1);
		nameLabel.setPreferredSize(LayoutConstants.d_100_15);
		schemaLabel.setPreferredSize(LayoutConstants.d_100_15);
		textLabel.setVerticalAlignment(SwingConstants.TOP);
		textLabel.setPreferredSize(LayoutConstants.d_100_15);
		// The cell fills horizontally, so the width barely matters; 125 is the text area's
		// preferred height.
		jScrollPane1.setPreferredSize(new Dimension(3, 125));

		// The name and schema rows share these insets, which leave 5 pixels below each of them.
		Insets insets = new Insets(0, 0, 5, 0);
		add(namePanel, new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, insets, 0, 0));
		add(schemaPanel, new GridBagConstraints2(0, 1, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, insets, 0, 0));
		// Only this row has a vertical weight, so it takes all the extra height of the panel.
		add(textPanel, new GridBagConstraints2(0, 2, 1, 1, 1.0, 1.0
				,GridBagConstraints.NORTH, GridBagConstraints.BOTH, LayoutConstants.insets_0_0_0_0, 0, 0));
		namePanel.add(nameLabel, BorderLayout.WEST);
		namePanel.add(domainNamePanel, BorderLayout.CENTER);
		schemaPanel.add(schemaLabel, BorderLayout.WEST);
		schemaPanel.add(schemasCombo, BorderLayout.CENTER);
		textPanel.add(textLabel, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_0_0_0_0, 0, 0));
		textPanel.add(jScrollPane1, new GridBagConstraints2(0, 1, 1, 1, 1.0, 1.0
				,GridBagConstraints.NORTH, GridBagConstraints.BOTH, LayoutConstants.insets_0_0_0_0, 0, 0));
		jScrollPane1.getViewport().add(statementTextArea, null);
	}

	public void setDomain(Domain domain)
	{
		// A null domain passes the cast; any other type than a stored statement throws.
		setStoredStatement((StoredStatement) domain);
	}

	public void setStoredStatement(StoredStatement statement)
	{
		this.statement = statement;
		this.domain = statement;
		// These run before the null check, so a null statement also clears the name and the
		// schema.
		domainNamePanel.setDomain(statement);
		schemasCombo.setSchemaItem(statement);
		if (statement == null)
		{
			statementTextArea.setText("");
			return;
		}
		statementTextArea.setText(statement.getText() == null ? "" : statement.getText());
		statementTextArea.setCaretPosition(0);
		// A new statement opens in edit mode; a saved one opens read-only.
		setEdits(statement.isAdded());
	}

	public StoredStatement getStoredStatement()
	{
		return statement;
	}

	/**
	 * The text can be edited only while the statement is new.
	 */
	public void setEdits(boolean b)
	{
		super.setEdits(b);
		// Even setEdits(true) leaves a saved statement's text read-only.
		boolean editable = b && statement != null && statement.isAdded();
		statementTextArea.setEditable(editable);
		statementTextArea.setEnabled(editable);
	}

	/**
	 * Copies the name and text into the statement. With check set
	 * a blank text is refused (false) with a message.
	 */
	public boolean saveFields(boolean check)
	{
		if (statement == null)
			return false;
		// The name is copied whether or not check is set.
		domainNamePanel.ok();
		// the schema combo writes the schema into the statement itself
		if (statement.isAdded())
			statement.setText(statementTextArea.getText());
		// For a saved statement this tests its stored text. Text that is only spaces counts as
		// blank.
		if (check && (statement.getText() == null || statement.getText().trim().length() == 0))
		{
			Messages.showMessage(
				getFrame()
				,ApplicationUI.getTextMessage("CV_PleaEnteTheQuerTextF_698")
				,ApplicationUI.getTextMessage("CV_Clou_699")
				,JOptionPane.INFORMATION_MESSAGE
				);
			return false;
		}
		return true;
	}

	/**
	 * Recompiles the saved statement in the database.
	 */
	public void recompileStatement()
	{
		// Only a statement already in the database can be recompiled; for a new one this does
		// nothing.
		if (statement == null || !statement.isSaved())
			return;
		try
		{
			waitCursor();
			getDomainConnection().getContainer(statement.getRecompileString());
		}
		catch (Exception e)
		{
			new ErrorDialog(getFrame(), e);
		}
		finally
		{
			// The cursor is reset even when the call throws.
			defaultCursor();
		}
	}

	public void becameVisible()
	{
		domainNamePanel.requestFocus();
		domainNamePanel.selectAll();
	}

	/** Keep the fields when switching editors. */
	public void becameInvisible()
	{
		// No check here, so a blank text is accepted silently when the tab is left.
		saveFields(false);
	}

	public StoredStatementEditPanel()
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
