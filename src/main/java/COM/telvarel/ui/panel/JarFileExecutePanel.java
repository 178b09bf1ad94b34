package COM.telvarel.ui.panel;

import app.bririrex.ContextTextField;
import app.bririrex.EditTextArea;
import app.common.LayoutConstants;
import app.domain.Domain;
import app.domain.JarFile;
import c8e.dialogs.ErrorDialog;
import c8e.dw.Messages;
import c8e.menu.ClassTestMenu;
import c8e.ui.ApplicationUI;
import cloudscape.catalog.RowContainer;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

/**
 * Runs a class of a saved jar file: start it as an application (shows
 * how, through the database class loader), test that the class loads,
 * create a new instance, or call a static method. The statement for the
 * chosen way is shown and can be edited and executed in the database.
 * It is contained in a Tabbed Panel.
 */
public class JarFileExecutePanel extends EditPanel implements ActionListener
{
	JarFile jarFile;

	JRadioButton startApplicationButton = new JRadioButton(ClassTestMenu.STR_START_APP);
	JRadioButton testClassLoaderButton = new JRadioButton(ClassTestMenu.STR_TEST_CLASS_LOAD);
	JRadioButton createNewInstanceButton = new JRadioButton(ClassTestMenu.STR_CREATE_INST);
	JRadioButton callStaticMethodButton = new JRadioButton(ClassTestMenu.STR_CALL_STATIC_MHD);
	ButtonGroup buttonGroup = new ButtonGroup();
	JPanel optionsPanel = new JPanel();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	JLabel classNameLabel = new JLabel(ApplicationUI.getTextMessage("CV_ClasName"));
	ContextTextField classNameField = new ContextTextField();
	JScrollPane jScrollPane1 = new JScrollPane();
	EditTextArea statementTextArea = new EditTextArea();
	JButton executeButton = new JButton(ApplicationUI.getTextMessage("CV_Exec"));
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public void jbInit() throws Exception
	{
		setLayout(gridBagLayout1);
		optionsPanel.setLayout(gridBagLayout2);
		buttonGroup.add(startApplicationButton);
		buttonGroup.add(testClassLoaderButton);
		buttonGroup.add(createNewInstanceButton);
		buttonGroup.add(callStaticMethodButton);
		startApplicationButton.addActionListener(this);
		testClassLoaderButton.addActionListener(this);
		createNewInstanceButton.addActionListener(this);
		callStaticMethodButton.addActionListener(this);
		classNameField.addActionListener(this);
		executeButton.addActionListener(this);
		classNameLabel.setPreferredSize(LayoutConstants.d_100_15);

		optionsPanel.add(startApplicationButton, new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_0_0_0_0, 0, 0));
		optionsPanel.add(testClassLoaderButton, new GridBagConstraints2(0, 1, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_0_0_0_0, 0, 0));
		optionsPanel.add(createNewInstanceButton, new GridBagConstraints2(0, 2, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_0_0_0_0, 0, 0));
		optionsPanel.add(callStaticMethodButton, new GridBagConstraints2(0, 3, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_0_0_0_0, 0, 0));

		add(optionsPanel, new GridBagConstraints2(0, 0, 3, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_5_5_2_5, 0, 0));
		add(classNameLabel, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_5_5_2_2, 0, 0));
		add(classNameField, new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_5_2_2_2, 0, 0));
		add(executeButton, new GridBagConstraints2(2, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, LayoutConstants.insets_5_2_2_5, 0, 0));
		add(jScrollPane1, new GridBagConstraints2(0, 2, 3, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, LayoutConstants.insets_5_5_5_5, 0, 0));
		jScrollPane1.getViewport().add(statementTextArea, null);
	}

	public void setDomain(Domain domain)
	{
		// The base class gets the domain before the jar is taken from it.
		super.setDomain(domain);
		// A null domain passes the cast; any other type than a jar file throws.
		jarFile = (JarFile) domain;
		// A new jar clears the chosen way and the class name, so the statement falls back to the
		// overview.
		buttonGroup.clearSelection();
		classNameField.setText("");
		settingsChanged();
	}

	public void setStartApplication()
	{
		// setSelected fires no ActionEvent, so the statement is not refreshed until
		// settingsChanged is called. The same holds for the three setters below and setClassName.
		startApplicationButton.setSelected(true);
	}

	public void setTestClassLoader()
	{
		testClassLoaderButton.setSelected(true);
	}

	public void setCreateNewInstance()
	{
		createNewInstanceButton.setSelected(true);
	}

	public void setCallStaticMethod()
	{
		callStaticMethodButton.setSelected(true);
	}

	public void setClassName(String className)
	{
		// A null name is shown as an empty field.
		classNameField.setText(className == null ? "" : className);
	}

	/**
	 * Shows the statement for the chosen way to run the class; with none
	 * chosen it shows the overview of the ways.
	 */
	public void settingsChanged()
	{
		String text = "";
		String className = classNameField.getText().trim();
		// With no jar, or an unsaved one, the statement is empty and execute stays disabled.
		if (jarFile != null && jarFile.isSaved())
		{
			// The buttons share one group, so at most one of these branches can match.
			if (startApplicationButton.isSelected())
				text = jarFile.getDBClassLoadStr(className);
			else if (testClassLoaderButton.isSelected())
				text = jarFile.getClassLoaderStr(className);
			else if (createNewInstanceButton.isSelected())
				text = jarFile.getNewClassInstanceStr(className);
			else if (callStaticMethodButton.isSelected())
				text = jarFile.getStaticMethodCallStr(className);
			else
				text = jarFile.getExecuteStrings();
		}
		statementTextArea.setText(text);
		// Moves the caret to the start so the top of a long statement is shown.
		statementTextArea.setCaretPosition(0);
		// an application is started from outside; the others run here
		executeButton.setEnabled(jarFile != null && jarFile.isSaved() &&
			(testClassLoaderButton.isSelected() || createNewInstanceButton.isSelected() ||
			 callStaticMethodButton.isSelected()));
	}

	/**
	 * Runs the statement shown in the database of the jar and shows what it
	 * returns.
	 */
	public void execute()
	{
		String sql = statementTextArea.getText().trim();
		// An empty statement or a missing connection runs nothing and shows no message.
		if (sql.length() == 0 || getDomainConnection() == null)
			return;
		try
		{
			// Both the normal path and the error path bring back the default cursor.
			waitCursor();
			// a CALL returns no rows; VALUES returns the class loader or instance
			RowContainer result = getDomainConnection().getContainer(sql);
			defaultCursor();
			// Shows only the first column of the first row; JDBC-style columns start at 1. A null
			// value shows as "null".
			if (result != null && result.getRowCount() > 0)
				Messages.showMessage(getFrame(), String.valueOf(result.getRow(0).getObject(1)));
		}
		catch (Exception e)
		{
			defaultCursor();
			new ErrorDialog(getFrame(), e);
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		// The radio buttons and Enter in the class name field all refresh the statement.
		if (e.getSource() == executeButton)
			execute();
		else
			settingsChanged();
	}

	public JarFileExecutePanel()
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
