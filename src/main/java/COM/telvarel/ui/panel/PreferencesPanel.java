/*
 * Shows two preference checkboxes, auto-save and case-insensitive DDL, backed by
 * ConnectionSettings. postInit loads the saved values, ok writes them back, and cancel reloads
 * them. Any change to a checkbox flags the owning edit panel as edited.
 */
package COM.telvarel.ui.panel;

import c8e.ui.ApplicationUI;
import app.support.ConnectionSettings;
import app.common.LayoutConstants;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class PreferencesPanel extends CloudscapePanel {
	EditPanel editPanel = null;
	JCheckBox autoSaveCheckbox = new JCheckBox(ApplicationUI.getTextMessage("CV_SaveEditWithProm"));
	JCheckBox caseInsensitiveDDLCheckbox = new JCheckBox(ApplicationUI.getTextMessage("CV_SaveDdlAsCaseInse"));
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JPanel jPanelPlaceHolder = new JPanel();

	public void jbInit() throws Exception {
		// Both boxes start checked before the listeners are attached, so these defaults raise no
		// edit flag.
		autoSaveCheckbox.setSelected(true);
		caseInsensitiveDDLCheckbox.setSelected(true);
		caseInsensitiveDDLCheckbox.addItemListener(new PreferencesPanel_caseInsensitiveDDLCheckbox_itemAdapter(this));
		autoSaveCheckbox.addItemListener(new PreferencesPanel_autoSaveCheckbox_itemAdapter(this));
		setLayout(gridBagLayout1);

		add(autoSaveCheckbox,      new GridBagConstraints2(0, 0, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_5_5_2_2, 0, 0));
		add(caseInsensitiveDDLCheckbox,    new GridBagConstraints2(0, 1, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_5_5_2, 0, 0));
		// The placeholder in row 4 takes all spare space, which keeps the checkboxes at the top.
		add(jPanelPlaceHolder,     new GridBagConstraints2(0, 4, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, LayoutConstants.insets_0_0_0_0, 0, 0));
	}
	public void postInit() {
		autoSaveCheckbox.setSelected(ConnectionSettings.getAutoSave());
		caseInsensitiveDDLCheckbox.setSelected(ConnectionSettings.getDDLCaseInsensitivity());
	}
	public void setEdits(boolean value) {
		// Does nothing while editPanel is null.
		if (editPanel!=null) editPanel.setEdits(value);
	}
	public void ok() {
		ConnectionSettings.savePreferences(autoSaveCheckbox.isSelected());
		ConnectionSettings.saveDDLCaseInsensitivity(caseInsensitiveDDLCheckbox.isSelected());
    }
	/**
	 * Reverts both boxes to the saved settings; a box whose state changes fires its listener and
	 * so flags edits.
	 */
	public void cancel() {
	    postInit();
    }
	public boolean getAutoSave() {return autoSaveCheckbox.isSelected();}
	public boolean getDDLCaseInsensitivity() {return caseInsensitiveDDLCheckbox.isSelected();}
	void autoSaveCheckbox_itemStateChanged(ItemEvent e) {
        setEdits(true);
    }

    void caseInsensitiveDDLCheckbox_itemStateChanged(ItemEvent e) {
        setEdits(true);
    }
    
	public PreferencesPanel(EditPanel editPanel) {
		try {
			jbInit();
			postInit();
			// editPanel is set only after postInit, so selection changes made while the saved
			// values load reach setEdits with a null panel and flag nothing.
			this.editPanel = editPanel;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
