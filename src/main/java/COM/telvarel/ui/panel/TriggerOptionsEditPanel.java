/*
 * Edits a trigger's column list, REFERENCING settings, FOR EACH choice and enabled state.
 * setTrigger fills the widgets, and setFields writes every value back when the panel becomes
 * invisible. An item listener links the combos: choosing OLD or NEW in referencing enables the
 * type and alias with defaults, and choosing a type sets the FOR EACH combo. For a trigger that
 * isn't new, only the enabled checkbox is editable, and a mouse press on it marks a saved trigger
 * changed and flags the parent panel as edited. Columns are listed only for UPDATE triggers that
 * have a table.
 */
package COM.telvarel.ui.panel;

import app.domain.Domain;
import app.domain.Trigger;
import app.bririrex.DomainTable;
import c8e.e.aq;
import app.common.LayoutConstants;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class TriggerOptionsEditPanel extends EditPanel implements ItemListener, MouseListener
{
	Trigger trigger;
    /**
     * The table name at the last column load; becameVisible compares it with the trigger's current
     * table name to decide whether to reload.
     */
    String tableName;
    
    JLabel columnsLabel = new JLabel(aq.getTextMessage("CV_Colum_1124"));
    JLabel jLabel1 = new JLabel(aq.getTextMessage("CV_Table_1126"));
    JLabel tableNameLabel = new JLabel();
    JLabel referencingLabel = new JLabel(aq.getTextMessage("CV_Refer"));
	/**
	 * "[none]" is a placeholder; any choice other than OLD or NEW ends referencing, and setFields
	 * stores the selected string as it stands.
	 */
	JComboBox referencingCombo = new JComboBox(new String[]{"[none]", "OLD", "NEW"});
	JLabel refTypeLabel = new JLabel(aq.getTextMessage("CV_ReferType"));
	JLabel refAsLabel = new JLabel(aq.getTextMessage("CV_ReferAs"));
	JComboBox refTypeCombo = new JComboBox(new String[]{"TABLE", "ROW"});
	JTextField refAsField = new JTextField();
    JLabel forEachLabel = new JLabel(aq.getTextMessage("CV_ForEach"));
	JComboBox forEachCombo = new JComboBox(new String[]{"[default]", "ROW", "STATEMENT"});
    JScrollPane jScrollPane1 = new JScrollPane();
    DomainTable columnsTable = new DomainTable();
	JCheckBox enabledCheckBox = new JCheckBox();
    JLabel jLabel2 = new JLabel(aq.getTextMessage("CV_Enabl"));
    
	GridBagLayout gridBagLayout1 = new GridBagLayout();
    
	/**
	 * Labels sit in column 0 (spanning two columns from row 2 down) and widgets in column 2. The
	 * table name and the column list span columns 1 and 2, and only the column list row has
	 * vertical weight.
	 */
	public void jbInit() throws Exception
	{
		this.setLayout(gridBagLayout1);
		referencingCombo.addItemListener(this);
		refTypeCombo.addItemListener(this);
        
		enabledCheckBox.setHorizontalTextPosition(SwingConstants.LEFT);
		enabledCheckBox.setSelected(true);
		// The checkbox starts disabled; enableFields enables it only for a trigger that isn't new.
		enabledCheckBox.setEnabled(false);
		// A mouse listener reacts only to user presses, not to the setSelected call in setTrigger,
		// so loading a trigger doesn't mark it changed.
		enabledCheckBox.addMouseListener(this);

		add(jScrollPane1, new GridBagConstraints2(1, 1, 2, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, LayoutConstants.insets_2_2_2_2, 0, 0));
		add(tableNameLabel, new GridBagConstraints2(1, 0, 2, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_0_0_0_0, 0, 0));
		add(referencingLabel, new GridBagConstraints2(0, 2, 2, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_5_2_5, 0, 0));
		add(columnsLabel, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_5_2_5, 0, 0));
		add(jLabel1, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_5_2_5, 0, 0));
		add(referencingCombo, new GridBagConstraints2(2, 2, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_2_2_2, 0, 0));
		add(refTypeLabel, new GridBagConstraints2(0, 3, 2, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_5_2_5, 0, 0));
		add(refTypeCombo, new GridBagConstraints2(2, 3, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_2_2_2, 0, 0));
		add(refAsLabel, new GridBagConstraints2(0, 4, 2, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_5_2_5, -1000, 0));
		add(refAsField, new GridBagConstraints2(2, 4, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_2_2_2, 0, 0));
		add(forEachLabel, new GridBagConstraints2(0, 5, 2, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_5_2_5, 0, 0));
		add(forEachCombo, new GridBagConstraints2(2, 5, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_2_2_2, 0, 0));
		add(jLabel2, new GridBagConstraints2(0, 6, 2, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_5_2_5, 0, 0));
		add(enabledCheckBox, new GridBagConstraints2(2, 6, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_2_2_2, 0, 0));

		jScrollPane1.getViewport().add(columnsTable, null);
	}
    
    public void postInit()
    {
		// Runs after jbInit so the table exists; allows several separate column ranges to be
		// selected.
		columnsTable.setMultipleIntervalSelection();
    }
        
    public void setDomain(Domain domain)
    {
        setTrigger((Trigger)domain);
    }
    
    public void setTrigger(Trigger trigger)
    {
        this.trigger = trigger;
        this.domain = trigger;
        if (trigger == null)
        {
            columnsTable.setDomains(null);
            return;
        }
        // setReferencing runs last because the listeners it fires can change the refType, refAs
        // and forEach widgets.
        setTableAndColumns();
		forEachCombo.setSelectedItem(trigger.getForEach());
		enabledCheckBox.setSelected(trigger.isEnabled());
        enableFields();
        setReferencing();
    }
    
    public void setReferencing()
    {
        // Clears type and alias first (new triggers only). Selecting the stored referencing value
        // fires the item listener when the selection changes, which may apply startReferencing
        // defaults; the refType and refAs assignments come afterwards so the stored values replace
        // those defaults.
        endReferencing();
        referencingCombo.setSelectedItem(trigger.getReferencing());
        refTypeCombo.setSelectedItem(trigger.getRefType());
        refAsField.setText(trigger.getRefAs());
    }
    
	public void setTableAndColumns()
	{
        // Records the name and empties the list first, so a non-UPDATE trigger or one without a
        // table shows no columns.
        this.tableName = this.trigger.getTableName();
        this.tableNameLabel.setText(this.tableName);
        this.columnsTable.setDomains(new Vector());
        if (!this.trigger.getEvent().equals("UPDATE"))
        {
            return;
        }
        if (this.trigger.getTable() == null)
        {
            return;
        }
        Vector columns = this.trigger.getTable().getColumns();
        columnsTable.setDomains(columns);
        // Stored reference columns are 1-based positions; for example {1, 3} selects table rows 0
        // and 2. A new trigger, or an existing one with none stored, gets a cleared selection.
        if (!this.trigger.isNew())
        {
			if (this.trigger.getReferenceColumns() != null)
			{
				int[] refColumns = this.trigger.getReferenceColumns();
				for (int i = 0; i < refColumns.length; i++)
				{
					int index = refColumns[i];
					this.columnsTable.getSelectionModel().addSelectionInterval(index-1,index-1);
				}
				return;
			}
        }
        this.columnsTable.clearSelection();
    }
    
    public void becameVisible()
    {
        // An existing trigger is reloaded on every visit. A new one is reloaded only if its table
        // name differs from the last load, for example after the table was changed in the main
        // trigger panel.
        if (this.trigger != null)
        	if ((!this.trigger.isNew()) ||
            	(!tableName.equals(this.trigger.getTableName())))
	            setTableAndColumns();
    }
    
    public void becameInvisible(){
        setFields();
    }
    
    /**
     * Needs a trigger to be set. It writes every field back, including those that are disabled for
     * an existing trigger.
     */
    public void setFields()
    {
        this.trigger.setForEach((String)forEachCombo.getSelectedItem());
        this.trigger.setReferencedColumns(this.columnsTable.getSelectedDomains());
        this.trigger.setReferencing((String)referencingCombo.getSelectedItem());
        this.trigger.setRefType((String)refTypeCombo.getSelectedItem());
        this.trigger.setRefAs(this.refAsField.getText());
		this.trigger.setState(this.enabledCheckBox.isSelected());
    }
    
    public void enableFields()
    {
        boolean isNewTrigger = this.trigger.isNew();
	    this.referencingCombo.setEnabled(isNewTrigger);
	    this.refTypeCombo.setEnabled(isNewTrigger);
	    this.refAsField.setEnabled(isNewTrigger);
	    this.forEachCombo.setEnabled(isNewTrigger);
	    // The reverse of the others: enabling or disabling applies only to an existing trigger.
	    this.enabledCheckBox.setEnabled(!isNewTrigger);
	    this.columnsTable.setEnabled(isNewTrigger);
	    this.columnsTable.setSelectionChangeAllowed(isNewTrigger);
    }
	
    void referencingCombo_itemStateChanged(ItemEvent ie)
    {
        // Null when the selection has been cleared.
        String event = (String)referencingCombo.getSelectedItem();
        if (event == null)
        {
            endReferencing();
        }
        else
        if (event.equals("OLD") ||
            event.equals("NEW"))
        {
            startReferencing();
        }
        else
        {
            endReferencing();
        }
    }

    public void startReferencing()
    {
		// Start and end both do nothing for an existing trigger, so its stored values stay on
		// screen.
		if (!this.trigger.isNew())
			return;
        refTypeCombo.setEnabled(true);
        // Selecting TABLE fires refTypeCombo_itemStateChanged, which sets the FOR EACH combo to
        // STATEMENT.
        refTypeCombo.setSelectedItem("TABLE");
        refAsField.setEnabled(true);
        refAsField.setText(aq.getTextMessage("CV_Arefe"));
    }
    
    public void endReferencing()
    {
		if (!this.trigger.isNew())
			return;
        // Clearing the selection fires the listener with null, which returns without touching FOR
        // EACH.
        refTypeCombo.setSelectedItem(null);
        refTypeCombo.setEnabled(false);
        refAsField.setText("");
        refAsField.setEnabled(false);
    }

    void refTypeCombo_itemStateChanged(ItemEvent ie)
    {
        String event = (String)refTypeCombo.getSelectedItem();
        if (event == null)
            return;
        // ROW maps to ROW; any other type, such as TABLE, maps to STATEMENT.
        if (event.equals("ROW"))
            forEachCombo.setSelectedItem("ROW");
        else
            forEachCombo.setSelectedItem("STATEMENT");
    }

	void enabledCheckBox_mousePressed(MouseEvent me)
	{
		// Only a saved trigger is switched to changed; without a parent edit panel the method
		// stops after that change.
		if (this.trigger.isSaved())
		{
			this.trigger.setStatusChanged();
			EditPanel ep = getParentEditPanel();
			if (ep == null)
				return;
			ep.setEdits(true);
		}
	}
    
    /**
     * A combo change fires both a DESELECTED and a SELECTED event. Both handlers read the current
     * selection rather than the event, so running them twice gives the same result.
     */
    public void itemStateChanged(ItemEvent ie)
    {
        Object source = ie.getSource();
        if (source == refTypeCombo)
            refTypeCombo_itemStateChanged(ie);
        else
        if (source == referencingCombo)
            referencingCombo_itemStateChanged(ie);
    }
	
	/**
	 * postInit runs only if jbInit completes; either failure is just printed.
	 */
	public TriggerOptionsEditPanel()
	{
        try
        {
            jbInit();
            postInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
	}

	/**
	 * Only presses matter, so the other mouse callbacks are empty.
	 */
	public void mouseClicked(MouseEvent e) {}
	public void mousePressed(MouseEvent e)
	{
		Object source = e.getSource();
		if (source == this.enabledCheckBox)
			enabledCheckBox_mousePressed(e);
	}
	public void mouseReleased(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
    
}
