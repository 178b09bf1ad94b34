/*
 * Builds a panel for editing a type mapping. It has a source-product combo, a one-entry target
 * combo, an update button, a "use map" check box and a two-column table of source/target type
 * pairs. The constructor runs jbInit to lay out the widgets, then postInit to install a
 * TypesTableModel filled from the given TypeMapping. saveTypeMap copies the table rows back into a
 * mapping, and realizeTypeMap selects the mapping's product and adds its pairs to the table. Key
 * presses in the table set isDirty, and only the update button reads and clears it.
 */
package COM.telvarel.ui.panel;

import cloudscape.catalog.DatabaseState;
import c8e.eb.TypeMapping;
import c8e.dialogs.MessageDialogs;
import c8e.ui.ApplicationUI;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;

/**
 * Allows to define a type mapping from one product to another.
 */
public class TypeMapPanel extends CloudscapePanel {
	/**
	 * Set by any key press in the table and cleared only when the update button's dialog returns
	 * 1; saveTypeMap leaves it unchanged.
	 */
	boolean isDirty = false;

	BorderLayout borderLayoutMain = new BorderLayout();

	JTable jTableTypes = new JTable();

	JPanel jPanelSettings = new JPanel();

	TitledBorder titledBorder1;

	GridBagLayout gridBagLayoutSettings = new GridBagLayout();

	JLabel jLabelSource = new JLabel();

	JLabel jLabelTarget = new JLabel();

	/**
	 * Combo positions double as product numbers, because setImportFromProduct passes a product
	 * number straight to setSelectedIndex.
	 */
	JComboBox jComboBoxSource = new JComboBox<>(
			DatabaseState.getProdNames());

	/**
	 * The target list holds exactly one entry, the name for product number 1.
	 */
	JComboBox jComboBoxTarget = new JComboBox<>(
			new String[] { DatabaseState.getProdName(1) });

	JButton jButtonDefault = new JButton();

	JCheckBox jCheckBoxUseTypeMap = new JCheckBox();

	JScrollPane jScrollPane = new JScrollPane();

	public boolean isUseMapSelected() {
		return jCheckBoxUseTypeMap.isSelected();
	}

	/**
	 * pt is used as a combo index, so a value outside -1 to itemCount-1 makes JComboBox throw
	 * IllegalArgumentException, and -1 clears the selection.
	 */
	public void setImportFromProduct(int pt) {
		jComboBoxSource.setSelectedIndex(pt);
	}

	private void jbInit() throws Exception {
		titledBorder1 = new TitledBorder(ApplicationUI
				.getTextMessage("CV_Predefined")); //$NON-NLS-1$
		this.setLayout(borderLayoutMain);
		jPanelSettings.setLayout(gridBagLayoutSettings);
		jLabelSource.setText(ApplicationUI.getTextMessage("CV_ImpFrom")); //$NON-NLS-1$
		jLabelTarget.setText(ApplicationUI.getTextMessage("CV_ImpTo")); //$NON-NLS-1$
		jButtonDefault.setText(ApplicationUI.getTextMessage("CV_Upd")); //$NON-NLS-1$
		jButtonDefault
				.addActionListener(new TypeMapPanel_jButtonDefault_actionAdapter(this));
		// any key typed in the table marks the mapping as changed
		jTableTypes.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				jTableTypes_keyPressed(e);
			}
		});
		jCheckBoxUseTypeMap
				.setText(ApplicationUI.getTextMessage("CV_UseMap")); //$NON-NLS-1$
		jPanelSettings.setBorder(titledBorder1);
		this.add(jPanelSettings, BorderLayout.NORTH);
		// Grid rows: 0 is the source label and combo, 1 is the target label and combo, 2 is the
		// check box over columns 0-1 with the button in column 2; anchors 17, 13 and 10 are WEST,
		// EAST and CENTER, and fills 2 and 0 are HORIZONTAL and NONE.
		jPanelSettings.add(jLabelTarget,
				new GridBagConstraints2(0, 1, 1, 1, 0.0D, 0.0D, 17,
						2, new Insets(2, 2, 2, 2), 0, 0));
		jPanelSettings.add(jComboBoxSource, new GridBagConstraints2(1,
				0, 2, 1, 1.0D, 0.0D, 10, 2, new Insets(2, 2, 2, 2), 0,
				0));
		jPanelSettings.add(jComboBoxTarget, new GridBagConstraints2(1,
				1, 2, 1, 1.0D, 0.0D, 10, 2, new Insets(2, 2, 2, 2), 0,
				0));
		jPanelSettings.add(jButtonDefault, new GridBagConstraints2(2,
				2, 1, 1, 0.0D, 0.0D, 13, 0, new Insets(2, 2, 2, 2), 0,
				0));
		jPanelSettings.add(jLabelSource,
				new GridBagConstraints2(0, 0, 1, 1, 0.0D, 0.0D, 17,
						2, new Insets(2, 2, 2, 2), 0, 0));
		jPanelSettings.add(jCheckBoxUseTypeMap,
				new GridBagConstraints2(0, 2, 2, 1, 0.0D, 0.0D, 13,
						0, new Insets(2, 2, 2, 2), 0, 0));
		this.add(jScrollPane, BorderLayout.CENTER);
		jScrollPane.getViewport().add(jTableTypes, null);
	}

	private void postInit(TypeMapping check) {
		jTableTypes.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		// The model must be installed before the widths are set, since columns 0 and 1 only exist
		// once TypesTableModel supplies its two columns.
		jTableTypes.setModel(new TypesTableModel(this, check));
		jTableTypes.getTableHeader().setReorderingAllowed(false);
		jTableTypes.getColumnModel().getColumn(1).setPreferredWidth(150);
		jTableTypes.getColumnModel().getColumn(0).setPreferredWidth(150);
	}

	void jTableTypes_keyPressed(KeyEvent e) {
		isDirty = true;
	}

	/**
	 * Clears the mapping, then re-adds each row whose key and value are both non-empty, so a row
	 * ("INT", "") is dropped; when two rows share a key, the later row's value wins.
	 */
	public void saveTypeMap(TypeMapping check) {
		if (check == null) {
			return;
		}
		check.getMap().clear();
		for (int i = 0; i < jTableTypes.getRowCount(); ++i) {
			Object key = jTableTypes.getValueAt(i, 0);
			Object value = jTableTypes.getValueAt(i, 1);
			if (((key == null) || (key.toString().length() <= 0))
					|| ((value == null) || (value.toString().length() <= 0))) {
				continue;
			}
			check.getMap().put(key, value);
		}
	}

	public void realizeTypeMap(TypeMapping check) {
		// check must not be null here. The table model ignores an empty mapping, so in that case
		// the table keeps its rows.
		setImportFromProduct(check.getProductNo());
		((TypesTableModel) jTableTypes.getModel()).updateMapModel(check);
	}

	/**
	 * Leaves the table untouched; an answer of 1 from the dialog only resets the dirty flag, and
	 * any other answer keeps it set.
	 */
	void jButtonDefault_actionPerformed(ActionEvent e) {
		if (!isDirty) {
			return;
		}
		if (1 == MessageDialogs.showMessage(getFrame(),
				ApplicationUI.getTextMessage("CV_WillDisChQ"), //$NON-NLS-1$
				ApplicationUI.getTextMessage("CV_DisChQ"), 5, 9)) {
			isDirty = false;
		}
	}

	public TypeMapPanel(TypeMapping check) {
		// A failure while building is printed and swallowed, so the panel can come back partly
		// built, for example with no table model.
		try {
			jbInit();
			postInit(check);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
