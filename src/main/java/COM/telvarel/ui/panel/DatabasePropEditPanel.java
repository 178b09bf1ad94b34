/*
 * Shows a database's properties in a table filtered by a type picked from a combo box, with the
 * selected property's full name, dynamic flag and query text shown below the table. setDomain
 * casts the domain to DatabaseProperties and calls updateTypes, which adds a Source or Target
 * entry to suit the holder and selects the Database entry. Combo changes and becameVisible then
 * call setPropertiesToShow, which maps the combo index to an English type name and filters the
 * holder's properties. Table selection events fill the detail labels through selectionChanged.
 * save and saveToDisk delegate to the holder's saveDatabaseProps, and cancel reinitializes the
 * holder's properties and refreshes the table.
 */
package COM.telvarel.ui.panel;

import c8e.dialogs.ErrorDialog;
import app.domain.DatabaseProperties;
import app.domain.Publication;
import app.domain.DatabaseProperty;
import app.domain.Domain;
import app.bririrex.PropertyTable;
import app.bririrex.EditTextArea;
import app.i18n.MessageService;
import app.common.AppConstants;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Database properties panel, listing the properties filtered by type.
 */
public class DatabasePropEditPanel extends EditPanel
{
	/**
	 * Localized combo labels; their order must match the English names that postInit adds, because
	 * setPropertiesToShow looks up the English name by combo index.
	 */
	public static final String [] propTypes = { MessageService.getTextMessage("CV_All"), MessageService.getTextMessage("CV_Auth"), 
		MessageService.getTextMessage("CV_Data_857"), MessageService.getTextMessage("CV_Lang"), MessageService.getTextMessage("CV_Lock"), 
		MessageService.getTextMessage("CV_Othe"), MessageService.getTextMessage("CV_Stor")};
	
	// the db holder for all these props
	DatabaseProperties databasePropHolder;

	// hold the types selected currently (in english)
	Vector englishTypes = new Vector();

	// gui
	JScrollPane jScrollPaneDatabaseProps = new JScrollPane();
	PropertyTable databasePropsTable = new PropertyTable();

	JPanel jPanelFullName = new JPanel();
	BorderLayout borderLayoutFullName = new BorderLayout();
	JLabel fullNameStaticLabel = new JLabel(MessageService.getTextMessage("CV_FullName"));

	JPanel jPanelQuery = new JPanel();
	JLabel jLabelQuery = new JLabel(MessageService.getTextMessage("CV_Quer_853"));
	JScrollPane jScrollPaneQueryText = new JScrollPane();
	EditTextArea queryTextArea = new EditTextArea();

	JLabel fullNameLabel = new JLabel();

	JPanel jPanelDynamic = new JPanel();
	JLabel dynamicStaticLabel = new JLabel(MessageService.getTextMessage("CV_Dyna"));
	BorderLayout borderLayoutDynamic = new BorderLayout();
	JLabel dynamicLabel = new JLabel();

	JPanel jPanelType = new JPanel();
	BorderLayout borderLayoutType = new BorderLayout();
	JLabel jLabelType = new JLabel(MessageService.getTextMessage("CV_Type_855"));

	/**
	 * Built on propTypes, so it starts with the same seven entries as englishTypes; updateTypes
	 * appends Source or Target to both lists so their indexes stay aligned.
	 */
	DefaultComboBoxModel sourceTypesComboModel = new DefaultComboBoxModel(propTypes);
	JComboBox typeComboBox = new JComboBox(sourceTypesComboModel);

	BorderLayout borderLayoutMain = new BorderLayout();
	JPanel jPanelDBProps = new JPanel();
	BorderLayout borderLayoutDBProps = new BorderLayout();
	BorderLayout borderLayoutQuery = new BorderLayout();

  	public DatabasePropEditPanel()
  	{
  		super();
  		try
  		{
  			jbInit();
			postInit();
  		}
  		catch(Exception e) 
  		{
  			// Layout errors are only printed, so the panel can be left partly built.
  			e.printStackTrace();
  		}
    }

  	public void jbInit() throws Exception
  	{
		this.setLayout(borderLayoutMain);

		jPanelFullName.setLayout(borderLayoutFullName);
		fullNameStaticLabel.setPreferredSize(new Dimension(130, 17));
		// Selection changes go through databasePropsTable_valueChanged, which ignores adjusting
		// events.
		databasePropsTable.addListSelectionListener(
			new ListSelectionListener()
			{
				public void valueChanged(ListSelectionEvent e)
					{databasePropsTable_valueChanged(e);}
			}
		);

		jScrollPaneDatabaseProps.setPreferredSize(new Dimension(390, 100));

		jPanelQuery.setLayout(borderLayoutQuery);
		jLabelQuery.setPreferredSize(new Dimension(110, 17));
		queryTextArea.setEditable(false);

		dynamicStaticLabel.setPreferredSize(new Dimension(130, 17));
		jPanelDynamic.setLayout(borderLayoutDynamic);

		jPanelQuery.setPreferredSize(new Dimension(75, 100));

		jPanelType.setLayout(borderLayoutType);
		jLabelType.setPreferredSize(new Dimension(75, 17));
		// Swing sends an item event for the deselected entry and another for the selected one, so
		// one combo change refreshes the table twice.
		typeComboBox.addItemListener(
			new ItemListener()
			{
				public void itemStateChanged(ItemEvent e)
					{typeComboBox_itemStateChanged(e);}
			}
		);

		jPanelDBProps.setLayout(borderLayoutDBProps);
		borderLayoutDBProps.setVgap(2);

		
		borderLayoutMain.setVgap(3);
		borderLayoutQuery.setVgap(2);

		// build the overall layout
		this.add(jScrollPaneDatabaseProps, "Center");
		// The details panel stacks the full name (North), the dynamic flag (Center) and the query
		// (South).
		this.add(jPanelDBProps, "South");
		jPanelDBProps.add(jPanelQuery, "South");
		jPanelQuery.add(jLabelQuery, "North");
		jPanelQuery.add(jScrollPaneQueryText, "Center");

		jPanelDBProps.add(jPanelFullName, "North");
		jPanelFullName.add(fullNameStaticLabel, "West");
		jPanelFullName.add(fullNameLabel, "Center");

		jPanelDBProps.add(jPanelDynamic, "Center");
		jPanelDynamic.add(dynamicStaticLabel, "West");
		jPanelDynamic.add(dynamicLabel, "Center");

		jScrollPaneQueryText.getViewport().add(queryTextArea, null);
		this.add(jPanelType, "North");
		jPanelType.add(jLabelType, "West");
		jPanelType.add(typeComboBox, "Center");
		jScrollPaneDatabaseProps.getViewport().add(databasePropsTable, null);
  	}
	
	public void postInit()
	{
		// english type names, in the same order as the combo entries
		englishTypes.addElement("All"); englishTypes.addElement("Authentication"); englishTypes.addElement("Database");
		englishTypes.addElement("Language"); englishTypes.addElement("Locks");
		englishTypes.addElement("Other"); englishTypes.addElement("Storage");
		
		this.typeComboBox.setModel(sourceTypesComboModel);
	}

	public void updateTypes()
	{
		// Removing both entries first leaves at most one Source or Target entry when setDomain is
		// called again; removing an absent entry leaves the combo and the vector unchanged. Each
		// append then lands at the same index in both lists, index 7 after the seven base types.
		this.typeComboBox.removeItem(MessageService.getTextMessage("CV_Sour_873"));
		this.typeComboBox.removeItem(MessageService.getTextMessage("CV_Targ_874"));
		englishTypes.removeElement("Source");
		englishTypes.removeElement("Target");
		// Source is checked before Target, and the Publication case applies only when the holder
		// is neither.
		if (databasePropHolder.isSourceDatabase())
		{
			this.typeComboBox.addItem(MessageService.getTextMessage("CV_Sour_873")); englishTypes.addElement("Source");
		}
		else if (databasePropHolder.isTargetDatabase())
		{
			this.typeComboBox.addItem(MessageService.getTextMessage("CV_Targ_874")); englishTypes.addElement("Target");
		}
		else if (databasePropHolder instanceof Publication)
		{
			this.typeComboBox.addItem(MessageService.getTextMessage("CV_Targ_874")); englishTypes.addElement("Target");
			this.typeComboBox.setSelectedItem(MessageService.getTextMessage("CV_Targ_874"));
		}

		// Selecting the Database entry fires item events if the selection changes, which refreshes
		// the table through typeComboBox_itemStateChanged.
		this.typeComboBox.setSelectedItem(MessageService.getTextMessage("CV_Data_857"));
	}

	public void becameVisible()
	{
		// will have been set with the domain set
		if (databasePropHolder != null)
			setPropertiesToShow();
	}

	public void setDomain(Domain domain)
	{
		super.setDomain(domain);
		// The cast throws ClassCastException for a domain that is not DatabaseProperties; null
		// passes the cast and clears the table.
		setDatabasePropHolder((DatabaseProperties)domain);
	}

	private void setDatabasePropHolder(DatabaseProperties databasePropHolder)
	{
		this.databasePropHolder = databasePropHolder;
		if (databasePropHolder == null)
		{
			// With no holder the table gets an empty vector, and the combo keeps its current
			// entries.
			databasePropsTable.setDomains(new Vector(1,1));
			return;
		}
		updateTypes();
	}

	public void setPropertiesToShow()
	{
		// getSelectedIndex returns -1 when nothing is selected; the guard below then leaves type
		// null.
		int index = typeComboBox.getSelectedIndex();
		String type = null;
		if (englishTypes.size() > 0 && index >= 0)
			type = (String)englishTypes.elementAt(index);
		// Returns without touching the table, so it keeps showing its previous rows.
		if (type == null || databasePropHolder == null)
			return;

		Vector allProps = databasePropHolder.getDatabaseProperties();
		Vector propsOfType;
		Enumeration e = allProps.elements();

		// The "All" type hands the holder's own vector to the table, and any other type builds a
		// new filtered vector.
		if (type.toUpperCase().equals("All".toUpperCase()) == false)
		{
			propsOfType = new Vector();
			while (e.hasMoreElements())
			{
				DatabaseProperty prop = (DatabaseProperty)e.nextElement();
				// The match ignores case, so a property typed "LOCKS" appears under the Locks
				// entry.
				if (prop.getType().toUpperCase().equals(type.toUpperCase()) == true)
					propsOfType.addElement(prop);
			}
		}
		else
			propsOfType = allProps;

		databasePropsTable.setDomains(propsOfType);
	}

	public void selectionChanged()
	{
		// With an empty table the detail labels keep their previous text.
		if (databasePropsTable.getDomains().size() == 0)
			return;

		DatabaseProperty currentDP = (DatabaseProperty)databasePropsTable.getSelectedDomain();

		if (currentDP == null)
		{
			fullNameLabel.setText("");
			dynamicLabel.setText("");
			queryTextArea.setText("");
		}
		else
		{
			fullNameLabel.setText(currentDP.getName());
			dynamicLabel.setText(currentDP.isDynamic());
			queryTextArea.setText(currentDP.getQueryString());
		}

		// Moves the caret to the start so a long query is shown from its beginning.
		queryTextArea.setCaretPosition(0);
	}

	public void setEdits(boolean on)
	{
		super.setEdits(on);
		// Also switches edit mode on the tabbed panel reached through the visual database panel.
		getVisualDatabasePanel().getTabbedDatabasePanel().setEdits(on);
	}

	public boolean ok()
	{
		// super.ok runs only after a successful save; a failed save keeps the panel open.
		if (save() == true)
		{
			super.ok();
			return true;
		}
		return false;
	}

	public boolean save()
	{
		setStatusText(AppConstants.STR_SAVING);
		// stopEditing commits any open cell edit before saving, and selectionChanged refreshes the
		// details to the committed values.
		databasePropsTable.stopEditing();
		selectionChanged();
		boolean result = true;
		try
			{ result = databasePropHolder.saveDatabaseProps(); }
		catch (Exception e)
			{ new ErrorDialog(this.getFrame(), e); result = false; }
		// The status text is cleared whether the save succeeded or failed.
		setStatusText("");
		return result;
	}

	public void saveToDisk() throws Exception
	{
		// Unlike save, this shows no dialog, rethrows the exception to the caller, and ignores the
		// boolean result.
		try
			{ databasePropHolder.saveDatabaseProps(); }
		catch(Exception e)
			{ throw e; }
	}

	public void cancel()
	{
		// Discards any open cell edit before the holder's properties are reinitialized.
		databasePropsTable.cancelEditing();
		// There don't appear to be other changes you can make here then
		// cancel them, so reinitialize the vector in the DatabaseProperties
		databasePropHolder.initializeProperties();

		setPropertiesToShow();	// update selection changes (such as what prop type is selected in the combo)
		super.cancel();
	}

	void databasePropsTable_valueChanged(ListSelectionEvent lse)
	{
		// Handles only settled selections, so dragging across rows updates the details once.
		if (lse.getValueIsAdjusting() == false)
			selectionChanged();
	}
	
	void typeComboBox_itemStateChanged(ItemEvent ie)
	{
		// Commits any open cell edit before the table rows are replaced.
		databasePropsTable.stopEditing();
		typeComboBox.requestFocus();
		setPropertiesToShow();
	}
}
