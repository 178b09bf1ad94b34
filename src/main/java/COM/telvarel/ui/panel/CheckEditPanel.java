package COM.telvarel.ui.panel;

import app.bririrex.EditTextArea;
import app.common.AppConstants;
import app.common.LayoutConstants;
import app.domain.CheckConstraint;
import app.domain.Domain;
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
 * The panel that displays a check constraint: its name and its condition.
 * Only a check that is not yet saved can be changed.
 * It is contained in a Tabbed Panel.
 */
public class CheckEditPanel extends EditPanel
{
	CheckConstraint check;

	JLabel nameLabel = new JLabel(AppConstants.STR_NAME_COLON);
	DomainNamePanel domainNamePanel = new DomainNamePanel(false);
	JPanel namePanel = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JLabel definitionLabel = new JLabel(CheckConstraint.STR_CHECK);
	JScrollPane jScrollPane1 = new JScrollPane();
	EditTextArea definitionTextArea = new EditTextArea();
	JPanel definitionPanel = new JPanel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();

	public void jbInit() throws Exception
	{
		setLayout(gridBagLayout2);
		namePanel.setLayout(borderLayout1);
		definitionPanel.setLayout(gridBagLayout1);
		nameLabel.setPreferredSize(LayoutConstants.d_100_15);
		definitionLabel.setVerticalAlignment(SwingConstants.TOP);
		definitionLabel.setPreferredSize(LayoutConstants.d_100_15);
		jScrollPane1.setPreferredSize(new Dimension(3, 125));

		add(namePanel, new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
		add(definitionPanel, new GridBagConstraints2(0, 1, 1, 1, 1.0, 1.0
				,GridBagConstraints.NORTH, GridBagConstraints.BOTH, LayoutConstants.insets_0_0_0_0, 0, 0));
		namePanel.add(nameLabel, BorderLayout.WEST);
		namePanel.add(domainNamePanel, BorderLayout.CENTER);
		definitionPanel.add(definitionLabel, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_0_0_0_0, 0, 0));
		definitionPanel.add(jScrollPane1, new GridBagConstraints2(0, 1, 1, 1, 1.0, 1.0
				,GridBagConstraints.NORTH, GridBagConstraints.BOTH, LayoutConstants.insets_0_0_0_0, 0, 0));
		jScrollPane1.getViewport().add(definitionTextArea, null);
	}

	public void setDomain(Domain domain)
	{
		// A null domain passes the cast; any other type than a check throws.
		setCheck((CheckConstraint) domain);
	}

	public void setCheck(CheckConstraint check)
	{
		this.check = check;
		// Keeps the inherited domain field and the check pointing at the same object.
		this.domain = check;
		domainNamePanel.setDomain(check);
		// A null check only clears the text; setEdits is not called, so the area keeps its
		// previous editable state.
		if (check == null)
		{
			definitionTextArea.setText("");
			return;
		}
		definitionTextArea.setText(check.getDefinition());
		// Caret at the start so a long condition shows from its first line.
		definitionTextArea.setCaretPosition(0);
		setEdits(check.isAdded());
	}

	public CheckConstraint getCheck()
	{
		return check;
	}

	/**
	 * The condition can be edited only while the check is new.
	 */
	public void setEdits(boolean b)
	{
		super.setEdits(b);
		// Both the caller's flag and a new check are needed; a saved check's condition stays
		// read-only whatever the flag.
		boolean editable = b && check != null && check.isAdded();
		definitionTextArea.setEditable(editable);
		definitionTextArea.setEnabled(editable);
	}

	/**
	 * Copies the condition text into the check.
	 */
	public void saveDefinition()
	{
		// A saved check's condition is never overwritten, whatever the text area holds.
		if (check != null && check.isAdded())
			check.setDefinition(definitionTextArea.getText());
	}

	/**
	 * Copies the name and the condition into the check; refuses (false)
	 * when the condition is blank.
	 */
	public boolean saveFields()
	{
		if (check == null)
			return false;
		// The name is stored before the condition is tested, so it is kept even when false is
		// returned.
		domainNamePanel.ok();
		saveDefinition();
		// Tests the condition held by the check, which for a saved check is its stored one, not
		// the text area.
		if (check.getDefinition() == null || check.getDefinition().trim().length() == 0)
		{
			Messages.showMessage(
				getFrame()
				,ApplicationUI.getTextMessage("CV_PleasEnterTh")
				,ApplicationUI.getTextMessage("CV_Clou_699")
				,JOptionPane.INFORMATION_MESSAGE
				);
			return false;
		}
		return true;
	}

	public void becameVisible()
	{
		domainNamePanel.requestFocus();
		domainNamePanel.selectAll();
	}

	/** Keep the condition when switching editors. */
	public void becameInvisible()
	{
		saveDefinition();
	}

	public CheckEditPanel()
	{
		super();
		try
		{
			// A failure here is only printed; the panel is then left partly built.
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
