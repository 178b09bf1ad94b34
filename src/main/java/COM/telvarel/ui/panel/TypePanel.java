package COM.telvarel.ui.panel;

import app.common.LayoutConstants;
import app.domain.ColumnSelection;
import c8e.ui.ApplicationUI;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** The TypePanel lets the user choose the key type of a column. */
public class TypePanel extends JPanel implements ItemListener {

/** Publicly used default types name values */
public static final String
	LOC_USER_DEFINED = ApplicationUI.getTextMessage("CV_NonUniq"), // "Non-unique";
	LOC_USER_DEFINED_UNIQUE = ApplicationUI.getTextMessage("CV_Uniq_1137"), // "Unique";
	LOC_PRIMARY_KEY = ApplicationUI.getTextMessage("CV_PrimKey"), // "Primary Key";
	LOC_UNIQUE_KEY = ApplicationUI.getTextMessage("CV_UniqKey"), // "Unique Key";
	LOC_FOREIGN_KEY = ApplicationUI.getTextMessage("CV_ForeKey_1140"); // "Foreign Key";

/** Mapping of localized key types to non-localized key types */
public static final String[] localizedTypesMapping = {
	LOC_USER_DEFINED, 	"Non-unique",
	LOC_USER_DEFINED_UNIQUE, "Unique",
	LOC_PRIMARY_KEY, 	"Primary Key",
	LOC_UNIQUE_KEY, 	"Unique Key",
	LOC_FOREIGN_KEY, 	"Foreign Key"
};

/**
 * Stays null until setKeyEditPanel; until then item changes are ignored.
 */
KeyEditPanel keyEditPanel = null;
ColumnSelection columnUser;

	JLabel jLabel1 = new JLabel();
	/**
	 * The placeholder item stays until setColumnUser replaces the list.
	 */
	JComboBox typesComboBox = new JComboBox(new String[]{"type1"});
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public void jbInit() throws Exception {

		jLabel1.setText( ApplicationUI.getTextMessage("CV_Type_686")); // " Type:"
		jLabel1.setPreferredSize( LayoutConstants.d_100_15);
		typesComboBox.addItemListener( this);
		this.setLayout(gridBagLayout1);

		// first row
		this.add(jLabel1,
					new GridBagConstraints2(
						0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints2.WEST,
						GridBagConstraints2.NONE,
						LayoutConstants.insets_0_0_0_0, 0, 0));
		this.add(typesComboBox,
				  new GridBagConstraints2(
				  		1, 0, 1, 1, 1.0, 1.0,
			  			GridBagConstraints2.CENTER,
			  			GridBagConstraints2.HORIZONTAL,
				  		LayoutConstants.insets_0_0_0_0, 0, 0));
	}

	/** Sets additional components */
	public void postInit() {
		if (columnUser != null) {
			setColumnUser( columnUser);
		}
	}

	/** Returns current key type */
	public String getType() {
		return fromLocalizedType( (String) typesComboBox.getSelectedItem());
	}

	/** Selects the given non-localized type */
	public void setSelectedItem( Object type) {
		// type must not be null, as toString is called on it.
		typesComboBox.setSelectedItem( toLocalizedType( type.toString()));
	}

	public void setColumnUser( ColumnSelection columnUser) {
		this.columnUser = columnUser;
		if (typesComboBox.getItemCount() > 0) {
			typesComboBox.removeAllItems();
		}
		// Disabled first so only added columns can change type; a null column leaves an empty,
		// disabled combo.
		typesComboBox.setEnabled( false);
		if( this.columnUser == null) {
			return;
		}
		// The type is read before filling: the first item added is selected, and its item event
		// sets that type on an added column.
		String type = this.columnUser.getType();
		String[] types = this.columnUser.getTypes();
		for (int i = 0; i < types.length; i++) {
			typesComboBox.addItem( toLocalizedType( types[i]));
		}
		type = toLocalizedType( type);
		// Selected after filling; on a non-editable combo, a value that is not in the list leaves
		// the selection unchanged.
		typesComboBox.setSelectedItem( type);

		if( this.columnUser.isAdded()) {
			typesComboBox.setEnabled( true);
		}
	}

	public void setKeyEditPanel( KeyEditPanel keyEditPanel) {
		this.keyEditPanel = keyEditPanel;
		// Called with a null event so the foreign key panel follows the current selection at once.
		typesComboBox_itemStateChanged( null);
	}

	void typesComboBox_itemStateChanged(ItemEvent e) {
		if( keyEditPanel == null) {
			return;
		}

		// only an added column takes over the chosen type
		if( columnUser != null && columnUser.isAdded()) {
			// fromLocalizedType maps the shown label back to its fixed name before it is stored in
			// the column.
			String type = fromLocalizedType( (String) typesComboBox.getSelectedItem());
			if( type != null) {
				columnUser.setType( type);
			}
		}

		// An empty combo hides the foreign key panel.
		if( typesComboBox.getSelectedItem() == null) {
			keyEditPanel.showForeignKeyPanel( false);
			return;
		}
		// Compares the fixed name, so this works whatever the display language.
		keyEditPanel.showForeignKeyPanel( fromLocalizedType((String) typesComboBox.getSelectedItem()).equals( "Foreign Key"));
	}

	/** Converts localized values to non-localized type values */
	public String fromLocalizedType( final String localizedType) {
		// Even entries of localizedTypesMapping are labels, odd ones fixed names, e.g.
		// LOC_PRIMARY_KEY maps to "Primary Key". Unknown values come back unchanged, and null
		// gives null.
		String type = localizedType;
		for (int i = 0, end = localizedTypesMapping.length/2; i < end; i++) {
			if( localizedTypesMapping[i * 2].equals( localizedType)) {
				type = localizedTypesMapping[i * 2 + 1];
				break;
			}
		}
		return type;
	}

	/** Converts non-localized types to localized type values */
	public String toLocalizedType( final String type) {
		// Reverse lookup of the same pairs; unknown values and null come back unchanged.
		String localizedType = type;
		for (int i = 0, end = localizedTypesMapping.length/2; i < end; i++) {
			if( localizedTypesMapping[i * 2 + 1].equals( type)) {
				localizedType = localizedTypesMapping[i * 2];
				break;
			}
		}
		return localizedType;
	}

	/** Implements java.awt.event.ItemListener to handle events for typesComboBox
	 * @param e ItemEvent
	 */
	public void itemStateChanged( ItemEvent e) {
		if( e.getSource() == typesComboBox) {
			typesComboBox_itemStateChanged( e);
		}
	}

	/** Constructor */
	public TypePanel() {
		this( null);
	}

	/** Constructor: builds real object */
	public TypePanel( final ColumnSelection columnUser) {
		// Assigned before jbInit so that postInit can fill the combo from it.
		this.columnUser = columnUser;
		try {
			jbInit();
			postInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
