/*
 * Shows a table's storage sizes and its lock level. setTable fills four text fields and the
 * lock-level combo, and the text fields can be edited only while the table is not yet saved.
 * saveProperties copies the field values onto the table only for a newly added table, while a
 * lock-level choice is written to the table at once with change recording on and flags the parent
 * panel as edited. The combo's listener is removed whenever the code itself changes the selection,
 * so that only user choices are recorded. The system default lock level is in the combo only while
 * the table has the added status.
 */
package COM.telvarel.ui.panel;

import c8e.application.ApplicationUI;
import c8e.common.GUITools;
import app.bririrex.ContextTextField;
import app.domain.Domain;
import app.domain.Table;

import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TablePropEditPanel
	extends EditPanel
	implements ActionListener{
	/**
	 * Null until setTable; UpdateLockLevelCombo, saveProperties, ok and the combo handler
	 * dereference it.
	 */
	Table selectedTable;
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JLabel jLabelInitPages=new JLabel(ApplicationUI.getTextMessage("CV_InitPage_681"));
	JLabel jLabelMinRecSize=new JLabel(ApplicationUI.getTextMessage("CV_MinRecoSize"));
	JLabel jLabelPageSize=new JLabel(ApplicationUI.getTextMessage("CV_PageSize_679"));
	JLabel jLabelPageReserveSize=new JLabel(ApplicationUI.getTextMessage("CV_PageReseSize"));
	JLabel jLabel_LockLevel=new JLabel(ApplicationUI.getTextMessage("CV_TableLockLevel"));	
	ContextTextField minRecSizeText = new ContextTextField();
	ContextTextField pageSizeText = new ContextTextField();
	ContextTextField pageReserveSizeText = new ContextTextField();
	ContextTextField initialPagesText = new ContextTextField();
	/**
	 * The combo index is stored directly as the lock level byte, so the order of getLockLevelTypes
	 * defines the mapping between items and levels.
	 */
	DefaultComboBoxModel comboModel=new DefaultComboBoxModel(Table.getLockLevelTypes());
	JComboBox lockLevelCombo= new JComboBox(comboModel);	
  JPanel jPanelEditItems = new JPanel();
  GridBagLayout gridBagLayoutEditItems = new GridBagLayout();


	public TablePropEditPanel() {
		try {
			jbInit();
			postInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	// Component initialization
	public void jbInit() throws Exception {
		setLayout(verticalFlowLayout1);
		jPanelEditItems.setLayout(gridBagLayoutEditItems);
		add(jPanelEditItems, null);
		// Grid rows: 0 minimum record size, 1 page size, 2 page reserve size, 3 initial pages, 4
		// lock level; labels are in column 0 and the inputs in column 1 take the extra width.
		jPanelEditItems.add(jLabelInitPages, new GridBagConstraints2(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, GUITools.insets_5_5_5_5, 0, 0));
		jPanelEditItems.add(jLabel_LockLevel, new GridBagConstraints2(0, 4, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, GUITools.insets_5_5_5_5, 0, 0));		                	  
		jPanelEditItems.add(jLabelMinRecSize, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, GUITools.insets_5_5_5_5, 0, 0));
		jPanelEditItems.add(minRecSizeText, new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, GUITools.insets_5_5_5_5, 0, 0));
		jPanelEditItems.add(jLabelPageSize, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, GUITools.insets_5_5_5_5, 0, 0));
		jPanelEditItems.add(jLabelPageReserveSize, new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, GUITools.insets_5_5_5_5, 0, 0));
		jPanelEditItems.add(pageReserveSizeText, new GridBagConstraints2(1, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, GUITools.insets_5_5_5_5, 0, 0));
		jPanelEditItems.add(initialPagesText, new GridBagConstraints2(1, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, GUITools.insets_5_5_5_5, 0, 0));
		jPanelEditItems.add(pageSizeText, new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, GUITools.insets_5_5_5_5, 0, 0));
		jPanelEditItems.add(lockLevelCombo, new GridBagConstraints2(1, 4, 1, 1, 1.0, 0.0
		            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, GUITools.insets_5_5_5_5, 0, 0));
		lockLevelCombo.addActionListener(this);
	}
	public void postInit() {
	}
	public void setDomain(Domain domain) {
		setTable((Table) domain);
	}
	public void setTable(Table table) {
		this.selectedTable = table;
		this.domain = selectedTable;
		// A null table only clears the stored reference; the fields keep the values they had
		// before.
		if (this.selectedTable == null) {
			return;
		}
		minRecSizeText.setText(this.selectedTable.getMinimumRecordSize());
		pageSizeText.setText(this.selectedTable.getPageSize());
		pageReserveSizeText.setText(this.selectedTable.getPageReserveSize());
		initialPagesText.setText(this.selectedTable.getInitialPages());
		// The listener is detached here so that adding, removing or selecting items does not run
		// the handler and record a lock-level change.
		lockLevelCombo.removeActionListener(this);
		// the system default lock level is offered only while the table is new
		if (this.selectedTable.getStatus() != Domain.ADDED)   			
  			comboModel.removeElement(Table.SYSTEM_DEFAULT);
		else  	{	
				comboModel.addElement(Table.SYSTEM_DEFAULT);
				lockLevelCombo.setSelectedItem(Table.SYSTEM_DEFAULT);
			}
		// Tables in the SYS schema get a disabled lock-level combo.
		if (this.selectedTable.getSchemaName().equals("SYS"))
			lockLevelCombo.setEnabled(false);
		else 
			lockLevelCombo.setEnabled(true);	
		enableDisableControls();
		lockLevelCombo.addActionListener(this);
	}
	public void becameVisible() {
		// With no table set it does nothing. Otherwise it syncs the combo from the table, then
		// puts focus on the first text field if the fields can be edited, or on the combo if not.
		if (domain == null)
		   return;
		UpdateLockLevelCombo();
		if (minRecSizeText.isEnabled())
		  minRecSizeText.requestFocus();
		else 
		  lockLevelCombo.requestFocus();
	}
	
	public void cancel() {
		super.cancel();
		UpdateLockLevelCombo();
	}
	
	public void UpdateLockLevelCombo() {
		lockLevelCombo.removeActionListener(this);
		// Lock levels 2 and -1 are both shown as item 1; any other level is used as the index
		// directly. Examples: level 0 selects item 0, level 2 selects item 1.
		if (selectedTable.getLockLevel() == 2 ||
		    selectedTable.getLockLevel() == -1) 
			lockLevelCombo.setSelectedIndex(1);			
	  else 
	  	lockLevelCombo.setSelectedIndex(selectedTable.getLockLevel());
		lockLevelCombo.addActionListener(this);
	}	
	
	public void saveProperties() {
		// Field values go to the table only while it is newly added; they are passed as the raw
		// text typed. The text fields are then enabled or disabled again, which turns them off
		// once the table is saved.
		if (selectedTable.isAdded()) {
  		selectedTable.setMinimumRecordSize(minRecSizeText.getText());
  		selectedTable.setPageSize(pageSizeText.getText());
  		selectedTable.setPageReserveSize(pageReserveSizeText.getText());
  		selectedTable.setInitialPages(initialPagesText.getText());
  		selectedTable.setLockLevel((byte) lockLevelCombo.getSelectedIndex());
    }
		if (minRecSizeText.isEnabled()) enableDisableControls();
	}
	
	public boolean ok() {
    // After the parent's ok succeeds the text fields are locked. A table now in the SAVED status
    // with level 2 gets the combo synced, and the system default entry is removed so a saved table
    // cannot choose it.
    if (super.ok()) {
        setEnableDisableForEdits(false);
        if (selectedTable.getStatus() == Domain.SAVED) {
            if (selectedTable.getLockLevel() == 2) 
  	          UpdateLockLevelCombo();		        
           comboModel.removeElement(Table.SYSTEM_DEFAULT); 
       }	
      return true;
    }
    return false;
	}
	
	/**
	 * Both enabled and editable are set, so a disabled field can neither take focus input nor be
	 * changed.
	 */
	private void setEnableDisableForEdits(boolean enabled) {
		minRecSizeText.setEnabled(enabled);
		pageSizeText.setEnabled(enabled);
		pageReserveSizeText.setEnabled(enabled);
 		initialPagesText.setEnabled(enabled);
		minRecSizeText.setEditable(enabled);
		pageSizeText.setEditable(enabled);
		pageReserveSizeText.setEditable(enabled);
 		initialPagesText.setEditable(enabled);
	}
	
	private void  enableDisableControls(){
		// The fields stay enabled for a null table and for any table not in the saved state.
		boolean enabled = true;
		if (selectedTable != null) {
			if (selectedTable.isSaved())
				enabled = false;
		}
		setEnableDisableForEdits(enabled);
	}
	
  void lockLevelCombo_actionPerformed(ActionEvent e) {
  		// Turning change recording on around setLockLevel makes the table keep this field change.
  		// The parent is marked as edited only when the table is changed and the lock-level field
  		// is among its changed fields.
  		selectedTable.recordChanges(true);
  		selectedTable.setLockLevel((byte) lockLevelCombo.getSelectedIndex());
  		selectedTable.recordChanges(false);
      if (selectedTable.isChanged()) {
  				if (selectedTable.isFieldChanged(Table.fLOCK_LEVEL))
        			getParentEditPanel().setEdits(true);
      }
  }

  public void actionPerformed(ActionEvent ae) {
	// Only events from the lock-level combo are handled; others are ignored.
	if (ae.getSource() == lockLevelCombo) {
		lockLevelCombo_actionPerformed(ae);
	}
   }

}
