/*
 * Shows and edits one trigger's name, schema, event, firing time, table and action text. The
 * constructor runs jbInit to build the layout. setTrigger copies the trigger's values into the
 * widgets and, unless the trigger is new, locks all but the name and schema. setFields copies the
 * widget values back, and both becameInvisible and saveFields call it. The panel listens to its
 * own auto-text button: a press shows a popup built by the trigger's database, and any other
 * action event reaching this listener inserts its command text at the action area's selection.
 * cancel undoes an unsaved addition or change through the enclosing visual database panel.
 */
package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedEditPanel;

import c8e.dw.Messages;
import app.domain.Domain;
import app.domain.Trigger;
import app.bririrex.EditTextArea;
import app.bririrex.SchemaComboBox;
import app.bririrex.HoverButton;
import app.bririrex.DomainComboBox;
import c8e.e.aq;
import c8e.eb.b;
import app.common.LayoutConstants;
import app.common.AppConstants;

import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/** The panel that displays the properties of a trigger.
 * It is contained in a Tabbed Panel.
 */
public class TriggerEditPanel extends EditPanel implements ActionListener
{
	/**
	 * The trigger being edited; null until setTrigger gets one. cancel, enableFields, setTextArea
	 * and showAutoTextPopup all dereference it, so they expect a trigger to be set.
	 */
	Trigger trigger;
   
    ImageIcon autoTextIcon = b.getAutoText();
    JLabel nameLabel = new JLabel(AppConstants.STR_NAME_COLON);
    DomainNamePanel domainNamePanel = new DomainNamePanel(false);
    JLabel schemaLabel = new JLabel(AppConstants.STR_SCHEMA_COLON);
    SchemaComboBox schemasCombo = new SchemaComboBox();
    JLabel actionLabel = new JLabel(aq.getTextMessage("CV_TriggActio"));
    JScrollPane jScrollPane1 = new JScrollPane();
    EditTextArea actionTextArea = new EditTextArea();
    JPanel namePanel = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel schemaPanel = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel actionPanel = new JPanel();
    JPanel requiredPanel = new JPanel();
    JPanel firingTimePanel = new JPanel();
    BorderLayout borderLayout5 = new BorderLayout();
    JLabel firingLabel = new JLabel(aq.getTextMessage("CV_FirinTime"));
    /**
     * These strings must match what getFiringTime returns, because setSelectedItem on a
     * non-editable combo ignores a value not in the list and keeps the previous selection.
     */
    JComboBox firingTimeCombo = new JComboBox(new String[]{"BEFORE", "AFTER"});
    JPanel eventPanel = new JPanel();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    JLabel eventLabel = new JLabel(aq.getTextMessage("CV_Event"));
    /**
     * Event strings as stored on the trigger; TriggerOptionsEditPanel compares the event with
     * "UPDATE" to decide whether to list columns.
     */
    JComboBox eventCombo = new JComboBox(new String[]{"INSERT", "DELETE", "UPDATE"});
    JPanel tablePanel = new JPanel();
    BorderLayout borderLayout6 = new BorderLayout();
    JLabel tableLabel = new JLabel(aq.getTextMessage("CV_Table_1120"));
    DomainComboBox tableCombo = new DomainComboBox();
    HoverButton autoTextButton = new HoverButton();

	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();

    /**
     * Builds four stacked rows, for name, schema, the event/firing/table group and action. Only
     * the action row has a vertical weight of 1.0, so it absorbs any extra height; inside it the
     * label and auto-text button share the top row and the scroll pane spans both columns below.
     */
    private void jbInit() throws Exception{
		setLayout(gridBagLayout2);
        namePanel.setLayout(borderLayout1);
        schemaPanel.setLayout(borderLayout2);
        actionPanel.setLayout(gridBagLayout1);
        nameLabel.setPreferredSize(LayoutConstants.d_100_15);
        schemaLabel.setPreferredSize(LayoutConstants.d_100_15);
        actionLabel.setVerticalAlignment(SwingConstants.TOP);
        actionLabel.setPreferredSize(LayoutConstants.d_100_15);
		// The grid-bag BOTH fill with weight 1.0 stretches the width, so only the 125 pixel height
		// here matters.
		jScrollPane1.setPreferredSize(new Dimension(3, 125));
        requiredPanel.setLayout(verticalFlowLayout2);
		eventPanel.setLayout(borderLayout4);
        eventLabel.setPreferredSize(LayoutConstants.d_100_15);
		firingTimePanel.setLayout(borderLayout5);
        firingLabel.setPreferredSize(LayoutConstants.d_100_15);
        verticalFlowLayout2.setHgap(0);
        tablePanel.setLayout(borderLayout6);
        tableLabel.setPreferredSize(LayoutConstants.d_100_15);
		actionPanel.setPreferredSize(new Dimension(390, 145));
		autoTextButton.setMinimumSize(new Dimension(80, 25));
		autoTextButton.setPreferredSize(new Dimension(73, 21));
		autoTextButton.setToolTipText(aq.getTextMessage("CV_AutoText_1121"));
		autoTextButton.setText(aq.getTextMessage("CV_AutoText_1122"));
	    autoTextButton.setIcon(autoTextIcon);
        autoTextButton.addActionListener(this);

		// Gives a 5 pixel gap below the first three rows and below the auto-text button.
		Insets insets = new Insets(0,0,5,0);
        add(namePanel, new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, insets, 0, 0));
        add(schemaPanel, new GridBagConstraints2(0, 1, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, insets, 0, 0));
		add(requiredPanel,  new GridBagConstraints2(0, 2, 1, 1, 1.0, 0.0
					,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, insets, 0, 0));
        add(actionPanel, new GridBagConstraints2(0, 3, 1, 1
					,1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, LayoutConstants.insets_0_0_0_0, 0, 0));
        requiredPanel.add(eventPanel, null);
        requiredPanel.add(firingTimePanel, null);
        requiredPanel.add(tablePanel, null);
        tablePanel.add(tableLabel, BorderLayout.WEST);
        tablePanel.add(tableCombo, BorderLayout.CENTER);
        eventPanel.add(eventLabel, BorderLayout.WEST);
        eventPanel.add(eventCombo, BorderLayout.CENTER);
        firingTimePanel.add(firingLabel, BorderLayout.WEST);
        firingTimePanel.add(firingTimeCombo, BorderLayout.CENTER);

        actionPanel.add(actionLabel,          new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_0_0_0_0, 0, 0));
        actionPanel.add(jScrollPane1,          new GridBagConstraints2(0, 1, 2, 1, 1.0, 1.0
			,GridBagConstraints.NORTH, GridBagConstraints.BOTH, LayoutConstants.insets_0_0_0_0, 0, 0));
		actionPanel.add(autoTextButton, new GridBagConstraints2(1, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0));

        jScrollPane1.getViewport().add(actionTextArea, null);
        schemaPanel.add(schemaLabel, BorderLayout.WEST);
        schemaPanel.add(schemasCombo, BorderLayout.CENTER);
        namePanel.add(nameLabel, BorderLayout.WEST);
        namePanel.add(domainNamePanel, BorderLayout.CENTER);
    }
    
    public void setDomain(Domain domain)
    {
        // The caller must pass a Trigger or null; any other domain type fails this cast.
        setTrigger((Trigger)domain);
    }
    
    public void setTrigger(Trigger trigger)
    {
		this.trigger = trigger;
        // Keeps the inherited domain field pointing at the same object as trigger.
        this.domain = trigger;
        // With no trigger, only the name, schema and table list are cleared; the event, firing
        // time and action text keep their last values, and the enabled state stays as it was.
        if (trigger == null)
        {
            domainNamePanel.setDomain(null);
            schemasCombo.setSchemaItem(null);
            tableCombo.setDomains(null);
            return;
        }
        domainNamePanel.setDomain(this.trigger);
        schemasCombo.setSchemaItem(this.trigger);
        firingTimeCombo.setSelectedItem(this.trigger.getFiringTime());
        eventCombo.setSelectedItem(this.trigger.getEvent());
        tableCombo.setDomains(this.trigger.getTables());
        // A table is selected only when the trigger has one; otherwise no explicit selection is
        // made here.
        if (this.trigger.getTable() != null)
        {
            tableCombo.setSelectedDomain(this.trigger.getTable());
        }
        setTextArea();
        enableFields();
    }
    
    /**
     * Adds a trailing newline when the definition has non-blank text and doesn't already end in
     * '\n'. For example "DELETE FROM t" is shown as "DELETE FROM t\n", while "" or "   " is shown
     * unchanged. The trim only decides whether there is content; the last-character test uses the
     * untrimmed text, so "x  " also gets a newline.
     */
    public void setTextArea()
    {
        if (trigger.getDefinition().trim().length()>0 && 
			trigger.getDefinition().charAt(trigger.getDefinition().length()-1) != '\n')
        {
            actionTextArea.setText(trigger.getDefinition()+"\n");
        }
        else
        {
            actionTextArea.setText(trigger.getDefinition());
        }
    }
    
    public Trigger getTrigger(){
        return this.trigger;
    }
    
    /** This is called when changes to the trigger are cancelled */
    public void cancel(){
        // An added trigger that is cancelled is marked deleted and removed from the UI. A changed
        // one is reset through the domain connection and redisplayed in the tabbed trigger panel.
        if (this.trigger.isAdded()){
            this.trigger.setStatusDeleted();
            getVisualDatabasePanel()._deleteDomainFromUI(this.trigger);
        } else if(this.trigger.isChanged()){
			getDomainConnection().resetTrigger(getTrigger());
            getTabbedPanel().setDomain(this.trigger);
        }
        // The edit flag is cleared only for a new trigger; for any other trigger it is left as it
        // was.
        if (!this.trigger.isNew())
            return;
        setEdits(false);
    }
    public TabbedEditPanel getTabbedPanel(){ return getVisualDatabasePanel().getTabbedTriggerPanel(); }
    
    public boolean saveFields(){
        // Copies the widgets first so the blank check below sees the text the user typed.
        setFields();
        // A blank or whitespace-only action shows an information message and returns false so the
        // caller can stop the save.
        if ((this.trigger.getDefinition().trim().length() == 0)){
		    Messages.showMessage(
			  getFrame()
			  ,aq.getTextMessage("CV_PleasEnterTh")
			  ,aq.getTextMessage("CV_Clou_699")
			  ,JOptionPane.INFORMATION_MESSAGE
			  );
			return false;
		}
        return true;
    }
    /** Set the information from the fields into the trigger. */
    public void setFields(){
        // Does nothing when no trigger is set.
        if (this.trigger != null){
            this.trigger.setFiringTime((String)firingTimeCombo.getSelectedItem());
            this.trigger.setEvent((String)eventCombo.getSelectedItem());
            Domain table = tableCombo.getSelectedDomain();
            // When no table is selected the trigger's table name is left unchanged; otherwise only
            // the selected domain's name is stored.
            if (table != null)
                this.trigger.setTableName(table.getName());
        
            this.trigger.setDefinition(actionTextArea.getText());
        }
    }
    /* This is called when the user enters the panel. The name field is given focus and its text selected.*/
    public void becameVisible(){
        domainNamePanel.requestFocus();
        domainNamePanel.selectAll();
    }
    /** Update the trigger when switching editors. */
    public void becameInvisible(){
        setFields();
    }
    
    /** Enable the editable fields only for a new trigger. */
    public void enableFields(){
        // Event, firing time, table and action can be changed only before the trigger is first
        // created; name and schema are not touched here.
        boolean isNewTrigger = this.trigger.isNew();
        eventCombo.setEnabled(isNewTrigger);
        firingTimeCombo.setEnabled(isNewTrigger);
        tableCombo.setEnabled(isNewTrigger);
        autoTextButton.setEnabled(isNewTrigger);
        actionTextArea.setEnabled(isNewTrigger);
    }
    public void showAutoTextPopup()
    {
        // The popup comes from the trigger's database and is given this panel; the cast requires a
        // JPopupMenu. It is also attached to the button before being shown.
        JPopupMenu popup = (JPopupMenu)this.trigger.getDatabase().getAutoTextPopup(this);
        autoTextButton.setPopupMenu(popup);
        try 
        {
            // Opens 22 pixels below the button's top-left corner, just under its 21 pixel
            // preferred height.
            popup.show(this.autoTextButton, 0, 22);
        } catch (java.lang.RuntimeException ex) {
            // a popup that cannot be shown is silently ignored
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void replaceAutoText(String text)
    {
        // When start equals end there is no selection and the text is inserted at the caret.
        // Otherwise the selection is replaced; for example, replacing 4..9 with "SELECT " (7
        // characters) leaves the caret at 11. Focus then returns to the text area.
        int start = this.actionTextArea.getSelectionStart();
        int end = this.actionTextArea.getSelectionEnd();
        this.actionTextArea.replaceRange(text, start, end);
        this.actionTextArea.setCaretPosition(start+text.length());
        this.actionTextArea.requestFocus();
    }
    
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        if (source == this.autoTextButton)
        {
            showAutoTextPopup();
        }
        else
        {
            // A space is appended, so a command "FROM" is inserted as "FROM ".
            String text = e.getActionCommand()+" ";
            replaceAutoText(text);
        }
    }
    
	/** Creates a new instance of TriggerEditPanel */
    public TriggerEditPanel()
    {
        // A failure in jbInit is only printed, leaving the panel partly built.
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
