/*
 * Holds source/target type pairs for TypeMapPanel's table. super(..., 2) starts the model with two
 * empty rows, which saveTypeMap skips, and the constructor then appends one row per mapping entry.
 * updateMapModel appends the same way. removeAllRows has an empty body, so rows already in the
 * model stay in front of the new pairs.
 */
package COM.telvarel.ui.panel;

import c8e.eb.TypeMapping;
import c8e.ui.ApplicationUI;

import java.util.Enumeration;

import javax.swing.table.DefaultTableModel;

/** Table model holding source type / target type pairs */
class TypesTableModel extends DefaultTableModel {
	private final TypeMapPanel typeMapPanel;

	public void removeAllRows() {
	}

	public void updateMapModel(TypeMapping check) {
		// An empty or null mapping returns early and leaves the current rows as they are.
		if ((check == null) || (check.getMap().size() <= 0)) {
			return;
		}
		removeAllRows();
		Enumeration enumeration = check.getMap().keys();

		while (enumeration.hasMoreElements()) {
			Object key = enumeration.nextElement();
			addRow(new Object[] { key, check.getMap().get(key) });
		}
	}

	TypesTableModel(TypeMapPanel map, TypeMapping check) {
		super(new String[] {
				ApplicationUI.getTextMessage("CV_SourceType"), ApplicationUI.getTextMessage("CV_TargetType") }, 2);
		typeMapPanel = map;

		if ((check == null) || (check.getMap().size() <= 0)) {
			return;
		}
		Enumeration enumeration = check.getMap().keys();

		while (enumeration.hasMoreElements()) {
			Object key = enumeration.nextElement();
			addRow(new Object[] { key, check.getMap().get(key) });
		}
	}
}
