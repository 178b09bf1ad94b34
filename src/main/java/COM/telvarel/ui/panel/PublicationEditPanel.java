/*
 * Edits a publication's name, schema and parameters, where the parameters are column-like rows
 * held in a ColumnsPanel. setSelectedPublication loads the publication into the name panel, the
 * schema combo and the columns panel, and sets the new and delete parameter buttons from the
 * publication's feature flags and saved state. The plus and minus buttons, by click or by Enter,
 * add or remove a parameter row. This panel is the ColumnsPanelParent, so the columns panel's own
 * newColumn and deleteColumn requests come back to the same parameter methods. Pending cell edits
 * are stopped before saving: becameInvisible saves through the name panel, and ok renumbers the
 * columns before the base check.
 */
package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedEditPanel;

import app.bririrex.ColumnAttributeTableModel;
import app.bririrex.HoverButton;
import app.bririrex.SchemaComboBox;
import app.domain.Column;
import app.domain.Domain;
import app.domain.Publication;
import app.common.AppConstants;
import app.common.LayoutConstants;
import c8e.ui.ApplicationUI;
import cloudscape.catalog.DatabaseIcons;

import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.model.BasicSingletonContainer;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.TableColumnModel;

public class PublicationEditPanel extends EditPanel implements ColumnsPanelParent, KeyListener, ActionListener
{
    Publication aPub; // The publication being edited

	/**
	 * Sets preferred widths of the parameter table columns; the column model must contain a column
	 * with each named identifier, so this runs after jbInit in the constructor.
	 */
	private void postInit()
	{
		TableColumnModel tcm = (columnsPanel.getColumnModel());

        Column aColumn = null;
        tcm.getColumn(tcm.getColumnIndex(Column.STR_NAME)).setPreferredWidth(120);
        tcm.getColumn(tcm.getColumnIndex(Column.STR_TYPE)).setPreferredWidth(100);
        tcm.getColumn(tcm.getColumnIndex(Column.STR_CLASS)).setPreferredWidth(75);
        tcm.getColumn(tcm.getColumnIndex(Column.STR_LENGTH)).setPreferredWidth(50);
        tcm.getColumn(tcm.getColumnIndex(Column.STR_PRECISION)).setPreferredWidth(70);
        tcm.getColumn(tcm.getColumnIndex(Column.STR_SCALE)).setPreferredWidth(50);	
        tcm.getColumn(tcm.getColumnIndex(Column.STR_DEAFULT)).setPreferredWidth(60);
    }

    ///////////////////////////////////////////////////////////////////////
    // Publication Parameters Panel and Table
    ///////////////////////////////////////////////////////////////////////

    BasicSingletonContainer aPubContainer = new BasicSingletonContainer();
    ImageIcon plusIcon = DatabaseIcons.getPlus();
    ImageIcon minusIcon = DatabaseIcons.getMinus();

    JPanel publicationPanel = new JPanel();
    JPanel topPublicationPanel = new JPanel();

    /**
     * The columns panel is given this panel as its ColumnsPanelParent and a
     * ColumnAttributeTableModel created with false.
     */
    ColumnsPanel columnsPanel = new ColumnsPanel( (ColumnsPanelParent)this, new ColumnAttributeTableModel(false));
    JPanel parametersPanel = new JPanel();
    BorderLayout borderLayout5 = new BorderLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    BorderLayout borderLayout1 = new BorderLayout();
    JLabel jLabel1 = new JLabel(ApplicationUI.getTextMessage("CV_Para_238"));
    HoverButton buttonNewParameter = new HoverButton();
    HoverButton buttonDeleteParameter = new HoverButton();
    DomainNamePanel domainNamePanel = new DomainNamePanel(false);
    SchemaComboBox schemaCombo = new SchemaComboBox();
    JLabel schemaNameLabel = new JLabel(AppConstants.STR_SCHEMA_COLON);
	GridBagLayout gridBagLayout1 = new GridBagLayout();

    public TabbedEditPanel getTabbedPanel()
    {
        return (getVisualDatabasePanel().getTabbedPublicationPanel());
    }

    /**
     * Turns on editing in the tabbed publication panel before adding a row, then enables delete
     * because a new row now exists.
     */
    public void newParameter()
    {
        getTabbedPanel().setEdits(true);
        columnsPanel.newColumn();
        buttonDeleteParameter.setEnabled(true);
    }

    /**
     * After a row is removed, delete stays enabled only while the publication still has new
     * columns.
     */
    public void deleteParameter()
    {
        columnsPanel.deleteColumn();

        if (!(aPub.hasNewColumns()))
            buttonDeleteParameter.setEnabled(false);
    }

    public void deletePublication()
    {
    }

    /**
     * Ends any pending cell edits in the columns panel before the name is saved.
     */
    public void saveParametersInformation() throws Exception
    {
        columnsPanel.endEdits();
        saveChangedPublication();
    }

    public void saveChangedPublication()
    {
        domainNamePanel.ok();
    }

    public void setDomain(Domain aDomain)
    {
        setSelectedPublication((Publication)aDomain);
    }

    /**
     * The cast in setDomain means the domain must be a Publication or null.
     */
    public void setSelectedPublication(Publication newPub)
    {
        aPub = newPub;
        domain = newPub;

        // Null clears the name, the schema choice and the parameter rows.
        if (aPub == null)
        {
            domainNamePanel.setDomain(null);
            schemaCombo.setSchemaItem(null);
            columnsPanel.setColumnHolderAndColumns(null);
        }
        else
        {
            domainNamePanel.setDomain(aPub);
            schemaCombo.setSchemaItem(aPub);
            schemaCombo.populate();
            // The schema combo can be changed only when the publication supports schemas.
            schemaCombo.setEnabled(aPub.isFeatureSupported(Domain.SUPPORTS_SCHEMAS));

            columnsPanel.setColumnHolderAndColumns(aPub);
            // Without edit support both parameter buttons are disabled; with it, new is always
            // enabled and delete depends on whether the publication has been saved. For example, a
            // saved, editable publication gets new enabled and delete disabled.
            if (!(aPub.isFeatureSupported(Domain.SUPPORTS_EDIT)))
            {
                buttonDeleteParameter.setEnabled(false);
                buttonNewParameter.setEnabled(false);
            }
            else
            {
                buttonNewParameter.setEnabled(true);

                if (aPub.isSaved())
                    buttonDeleteParameter.setEnabled(false);
                else
                    buttonDeleteParameter.setEnabled(true);
            }
        }
    }

    public void becameVisible()
    {
		domainNamePanel.requestFocus();
		domainNamePanel.selectAll();
    }

	public void setEdits(boolean canEdit)
	{
		super.setEdits(canEdit);
		if (columnsPanel != null)
			columnsPanel.setEdits(canEdit);
		
		// Turning editing on for a domain that is already saved marks it as changed.
		if (canEdit && domain != null && domain.isSaved())
			domain.setStatusChanged();
	}

    public StatusBar getStatusBar()
    {
        // Returns null when there is no parent; otherwise the parent must be a TabbedEditPanel.
        EditPanel parentPanel = getParentEditPanel();
        if (parentPanel == null)
            return null;
        return ((TabbedEditPanel)parentPanel).getStatusBar();
    }

    public void becameInvisible()
    {
        // Stops any in-progress cell edit even when no publication is set, so the table is not
        // left in edit mode.
        columnsPanel.stopEditing();

        if (aPub == null)
            return;

        domainNamePanel.ok();
        try
        {
            saveChangedPublication();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

	/**
	 * Requires a publication to be set; pending cell edits are stopped and column numbers
	 * refreshed before the base class check runs.
	 */
	public boolean ok()
	{
		columnsPanel.stopEditing();
		aPub.updateColumnNumbers();
		return super.ok();
	}

	public void newColumn()
	{
		newParameter();
	}

	public void deleteColumn()
	{
		deleteParameter();
	}

	/**
	 * A click on either button gives the same result as pressing Enter on it in keyPressed.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == buttonDeleteParameter)
			deleteParameter();
		else if (e.getSource() == buttonNewParameter)
		{
			newParameter();
			getTabbedPanel().setEdits(true);
		}

	}

	public void keyTyped(KeyEvent e)
	{}

	/**
	 * Enter on a focused button repeats that button's click action.
	 */
	public void keyPressed(KeyEvent e)
	{
		if (e.getSource() == buttonNewParameter)
		{
			if (e.getKeyCode() == e.VK_ENTER)
			{
				newParameter();
   				getTabbedPanel().setEdits(true);
			}
		}
		else if (e.getSource() == buttonDeleteParameter)
		{
			if (e.getKeyCode() == e.VK_ENTER)
   				deleteParameter();
		}
	}

	public void keyReleased(KeyEvent e)
	{}
	
    /**
     * In topPublicationPanel, row 0 holds the name label and field, row 1 the schema label and
     * combo, and row 2 the parameters label with the plus and minus buttons; below it,
     * parametersPanel takes all remaining height.
     */
    public void jbInit() throws Exception
	{
		this.setLayout(borderLayout1);
		publicationPanel.setLayout(gridBagLayout2);
		parametersPanel.setLayout(borderLayout5);
		topPublicationPanel.setLayout(gridBagLayout1);
		buttonNewParameter.setIcon(plusIcon);
		buttonNewParameter.setLabel("");
		buttonNewParameter.setToolTipText(ApplicationUI.getTextMessage("CV_CreaANewPara"));
		buttonNewParameter.addKeyListener(this);
		buttonNewParameter.addActionListener(this);
		
		buttonDeleteParameter.setIcon(minusIcon);
		buttonDeleteParameter.setLabel("");
		buttonDeleteParameter.setToolTipText(ApplicationUI.getTextMessage("CV_DeleTheSelePara"));
		schemaNameLabel.setSize(LayoutConstants.d_100_15);
		buttonDeleteParameter.addKeyListener(this);
		buttonDeleteParameter.addActionListener(this);
		this.add(publicationPanel, BorderLayout.CENTER);
		topPublicationPanel.add(domainNamePanel.getLabel(), new GridBagConstraints2(
			0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, LayoutConstants.insets_2_2_2_2, 0, 0));
		publicationPanel.add(topPublicationPanel, new GridBagConstraints2(
			0, 0, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
		publicationPanel.add(parametersPanel, new GridBagConstraints2(
			0, 1, 1, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, LayoutConstants.insets_0_0_0_0, 0, 0));
		parametersPanel.add(columnsPanel, BorderLayout.CENTER);

		topPublicationPanel.add(jLabel1, new GridBagConstraints2(
			0, 2, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_2_2_2_2, 0, 0));
		topPublicationPanel.add(buttonNewParameter, new GridBagConstraints2(
			1, 2, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, LayoutConstants.insets_2_2_2_2, 0, 0));
		topPublicationPanel.add(buttonDeleteParameter, new GridBagConstraints2(
			2, 2, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_2_2_2_2, 0, 0));

		topPublicationPanel.add(domainNamePanel,new GridBagConstraints2(
			1, 0, 2, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_2_2_2, 0, 0));

		topPublicationPanel.add(schemaCombo,new GridBagConstraints2(
			1, 1, 2, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_2_2_2, 0, 0));

		topPublicationPanel.add(schemaNameLabel, new GridBagConstraints2(
			0, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_2_2_2_2, 0, 0));

	}

	public PublicationEditPanel()
	{
		super();
		try
		{
			jbInit();
			// postInit needs the column model that the columns panel already has.
			postInit();
		} 
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
