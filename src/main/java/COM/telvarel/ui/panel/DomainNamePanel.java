/*
 * Shows a domain's name in a text field, with an optional label and a rename button that starts
 * out hidden. setDomain makes the field editable only for an added domain or one whose name field
 * is marked changed, and shows the button for a saved domain that supports renaming. Pressing the
 * button unlocks the field and marks the domain and the enclosing TabbedEditPanel as edited. ok
 * runs on Enter, on focus loss and from finish, and copies the field text into the domain, in
 * upper case when DDL case insensitivity is on.
 */
package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedEditPanel;

import app.domain.Domain;
import app.bririrex.ContextTextField;
import app.i18n.MessageService;
import app.support.ConnectionSettings;
import app.support.EditMenuHost;
import app.common.LayoutConstants;
import app.common.AppConstants;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.Document;

/**
 * Panel for showing and editing a domain's name, with an optional
 * rename button.
 */
public class DomainNamePanel extends JPanel implements KeyListener, FocusListener, ActionListener
{
	static final String STR_NAME = AppConstants.STR_NAME_COLON;
	static final String STR_RENAME = MessageService.getTextMessage("CV_Rename");

	Domain domain;
	
	ContextTextField nameField = new ContextTextField();
	/**
	 * ok reads the entered text through this document.
	 */
	Document nameModel = nameField.getDocument();
	JLabel jLabel1 = new JLabel(STR_NAME);

	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JButton jButtonRename = new JButton(STR_RENAME);

	/**
	 * When false, the label is not added and grid column 0 stays empty.
	 */
	boolean useLabel = true;
	
	public DomainNamePanel()
	{
		// The cast selects the Domain constructor, since a bare null would be ambiguous with the
		// Dimension constructor.
		this((Domain)null);
	}

	public DomainNamePanel(Domain d)
	{
		this(d, true, null);
	}

	public DomainNamePanel(boolean useLabel)
	{
		this(null, useLabel, null);
	}

	public DomainNamePanel(Dimension labelSize)
	{
		this(null, true, labelSize);
	}

	public DomainNamePanel(Domain d, boolean useLabel)
	{
		this(d, useLabel, null);
	}
	
	/**
	 * Every other constructor calls this one; the Domain passed in is applied by postInit after
	 * the layout is built.
	 */
	public DomainNamePanel(Domain d, boolean useLabel, Dimension labelSize)
	{
		domain = d;
		this.useLabel = useLabel;
		try
		{
			jbInit(labelSize);
			postInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public void jbInit(Dimension d) throws Exception
	{
		this.setLayout(gridBagLayout1);
		if (useLabel == true)
		{
			// A null size falls back to d_100_15, and the minimum size is set too so GridBagLayout
			// does not shrink the label.
			if (d == null)
				d = LayoutConstants.d_100_15;
			jLabel1.setPreferredSize(d); jLabel1.setMinimumSize(d);
			this.add(jLabel1,
				new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints2.WEST, 
				GridBagConstraints2.NONE, LayoutConstants.insets_0_0_0_0, 0, 0));
		}
		// A weightx of 1.0 gives the field all extra horizontal space.
		this.add(nameField, 
			new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints2.CENTER,
			GridBagConstraints2.HORIZONTAL, LayoutConstants.insets_0_0_0_0, 0, 0));
		jButtonRename.setPreferredSize(LayoutConstants.d_150_24);
		this.add(jButtonRename,
			new GridBagConstraints2(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints2.WEST,
			GridBagConstraints2.NONE, LayoutConstants.insets_0_2_0_0, 0, 0));
		// Stays hidden until setDomain decides whether renaming applies.
		jButtonRename.setVisible(false);
		
		// The panel handles its own field and button events through the listener methods below.
		nameField.addKeyListener(this); nameField.addFocusListener(this);
		jButtonRename.addActionListener(this);
	}

	public void postInit()
	{
		setDomain(domain);
	}

	public void selectAll()
	{
		nameField.selectAll();
	}

	public void setDomain(Domain d)
	{
		domain = d;
		// A null domain leaves the field and the button as they were.
		if (domain == null)
			return;

		// only editable in add mode or rename mode
		boolean editable = d.isAdded() || d.isFieldChanged(Domain.fNAME);
		nameField.setText(domain.getName());
		nameField.setEnabled(editable);
		nameField.setEditable(editable);

		// show the rename button only for a saved domain that supports renaming
		jButtonRename.setVisible(d.isSaved() && d.isFeatureSupported(Domain.SUPPORTS_RENAME));

		// Focus is requested only when the field can be edited.
		if (editable)
		{
			nameField.selectAll();
			nameField.requestFocus();
		}
	}

	public void showRenameButton()
		{ jButtonRename.setVisible(true); }

	public void hideRenameButton()
		{ jButtonRename.setVisible(false); }

	public void requestFocus()
		{ nameField.requestFocus(); }

	public void ok()
	{
		if (domain == null)
			return;

		// existing domain
		if (!domain.isAdded())
		{
			// allow renaming if the domain allows it
			if (domain.isChanged() == true && domain.isFeatureSupported(Domain.SUPPORTS_RENAME) == true)
			{
				try
				{
					// Returning on unchanged text means a focus loss without edits changes
					// nothing.
					String text = nameModel.getText(0, nameModel.getLength());
					if (text.equals(domain.getName()))
						return;

					// An existing domain is uppercased only when both the setting and the
					// database's SUPPORTS_UCASE hold; "orders" becomes "ORDERS", the field is
					// reset to the stored name, listeners are notified, and the tree is repainted
					// through the top-level ancestor, which must be an EditMenuHost.
					if (ConnectionSettings.getDDLCaseInsensitivity() == true && domain.getDatabase().isFeatureSupported(Domain.SUPPORTS_UCASE) == true)
					{
						recordNameChange(text.toUpperCase());
						nameField.setText(domain.getName()); // reset model
						domain.fireDomainChanged(domain);
						((EditMenuHost)this.getTopLevelAncestor()).repaintTree();
					}
					else
						recordNameChange(text);
				}
				catch(Exception e)
					{ e.printStackTrace(); }
			}
		}
		// newly added domain
		else
		{
			try
			{
				String text = nameModel.getText(0, nameModel.getLength());
				if (text.equals(domain.getName()))
					return;

				// A newly added domain is uppercased on the setting alone, with no database check
				// and no domain-changed event.
				if (ConnectionSettings.getDDLCaseInsensitivity() == true)
				{
					domain.setName(text.toUpperCase());
					nameField.setText(domain.getName()); // reset model
					((EditMenuHost)this.getTopLevelAncestor()).repaintTree();
				}
				else
					domain.setName(text);
			}
			catch(Exception e)
				{ e.printStackTrace(); }
		}
	}

	/**
	 * setName is wrapped in recordChanges(true) and recordChanges(false) only while the rename
	 * button is showing.
	 */
	private void recordNameChange(String newName)
	{
		// set the domain as visually changed if the rename button's visible
		if (jButtonRename.isVisible() == true)
		{
			domain.recordChanges(true);
			domain.setName(newName);
			domain.recordChanges(false);
		}
		else
			domain.setName(newName);
	}

	public void finish()
	{
		ok();
	}

	public void setEditable(boolean editable)
	{
		nameField.setEditable(editable);
	}

	/**
	 * Returns the field text instead of the component name that Component.getName would give.
	 */
	public String getName()
		{ return nameField.getText(); }
	public void setLabelSize(Dimension d)
		{ jLabel1.setPreferredSize(d); jLabel1.setMinimumSize(d);}

	public JLabel getLabel()
		{ return jLabel1; }
	public JButton getRenameButton()
		{ return jButtonRename; }

	// listener interfaces ------------------------------------------------
	public void keyTyped(KeyEvent e) {}
	public void keyPressed(KeyEvent e)
	{
		// finish changes on enter
		if (e.getSource() == nameField && e.getKeyCode() == KeyEvent.VK_ENTER)
			ok();
	}
	public void keyReleased(KeyEvent e) {}

	public void focusGained(FocusEvent e) {}
	public void focusLost(FocusEvent e)
		{ if (e != null && e.getSource() == nameField) ok(); }

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == jButtonRename)
		{
			nameField.setEnabled(true);
			nameField.setEditable(true);
			nameField.selectAll();
			nameField.requestFocus();
			// Marks the domain's status as changed so the rename counts as an edit.
			domain.setStatusChanged();
			TabbedEditPanel tep = getTabbedPanel();
			if (tep != null)
				tep.setEdits(true);
		}
	}

	public TabbedEditPanel getTabbedPanel()
	{
		Component parent = this.getParent();
		// Walks up the parents and returns null if no ancestor is a TabbedEditPanel.
		while (!(parent instanceof TabbedEditPanel) && parent != null)
			{ parent = parent.getParent(); }
		return (TabbedEditPanel)parent;
	}
}
