/*
 * Edits a published table: which table it publishes, which of that table's columns are included,
 * and an optional WHERE text. Both setDomain and a new choice in the inherited combo box go
 * through setSelectedDomain. It binds the table, loads the WHERE text and publication columns into
 * the text area and inclusion table, and marks the primary key rows. Typing in the WHERE area, or
 * picking auto text from a popup, writes the text back to the PublishedTable at once.
 * saveColumnsForTable copies the inclusion flags and WHERE text out when called.
 */
package COM.telvarel.ui.panel;

import app.common.LayoutConstants;
import app.bririrex.EditTextArea;
import app.bririrex.HoverButton;
import app.bririrex.InclusionTableModel;
import app.domain.Domain;
import app.domain.KeyConstraint;
import app.domain.PublicationColumn;
import app.domain.PublishedTable;
import app.domain.Table;
import cloudscape.catalog.DatabaseIcons;
import c8e.ui.ApplicationUI;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

public class PubTableEditPanel extends PubEditPanel implements ActionListener, ItemListener, KeyListener {

    ImageIcon autoTextIcon = DatabaseIcons.getAutoText();

    JLabel jLabel_name = new JLabel(ApplicationUI.getTextMessage("CV_Name_643"));

    JLabel jLabel_where = new JLabel(ApplicationUI.getTextMessage("CV_Wher"));

    JLabel jLabel_columns = new JLabel(ApplicationUI.getTextMessage("CV_Colu_647"));

    HoverButton autoTextButton = new HoverButton();

    JScrollPane jSP_where = new JScrollPane();

    EditTextArea whereTextArea = new EditTextArea();

    JScrollPane jSP_columns = new JScrollPane();

    /**
     * Lists the PublicationColumn rows, with each inclusion flag read from table column 1; its
     * primaryKeyCols field holds the zero-based row indexes of the key columns.
     */
    InclusionTableModel columnsIncludedTable = new InclusionTableModel();

    GridBagLayout gridBagLayout1 = new GridBagLayout();

    public void jbInit() throws Exception {

        setLayout(gridBagLayout1);
        this.setPreferredSize(new Dimension(520, 360));
        jLabel_name.setPreferredSize(LayoutConstants.d_100_15);
        jLabel_where.setPreferredSize(LayoutConstants.d_100_15);
        autoTextButton.addActionListener(this);
        autoTextButton.setFocusPainted(false);
        jSP_columns.setPreferredSize(new Dimension(75, 75));
        whereTextArea.addKeyListener(this);
        autoTextButton.setToolTipText(ApplicationUI.getTextMessage("CV_AutoText_646"));

        autoTextButton.setBorder(null);
        autoTextButton.setMaximumSize(LayoutConstants.d_24_24);
        autoTextButton.setPreferredSize(LayoutConstants.d_24_24);
        autoTextButton.setIcon(autoTextIcon);
        jLabel_columns.setPreferredSize(LayoutConstants.d_100_15);
        domainsComboBox.addItemListener(this);

        // Each row gets a 6-pixel top gap; left-hand labels are inset 6 pixels on the left and 3
        // on the right, and right-hand controls 6 on the right.
        Insets northRight = new Insets(6, 0, 0, 6);
        Insets northLeft = new Insets(6, 6, 0, 3);

        // Grid rows run top to bottom: name label and combo box, columns label and column list,
        // where label and auto text button, then the WHERE area; only the column list and the
        // WHERE area have vertical weight, so they share any spare height.
        add(jLabel_name,
            new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
                                    , GridBagConstraints.WEST
                                    , GridBagConstraints.NONE
                                    , northLeft
                                    , 0, 0));
        add(domainsComboBox,
            new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
                                    , GridBagConstraints.CENTER
                                    , GridBagConstraints.HORIZONTAL
                                    , northRight
                                    , 0, 0));
        add(jLabel_where,
            new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0
                                    , GridBagConstraints.NORTHWEST
                                    , GridBagConstraints.NONE
                                    , northLeft
                                    , 0, 0));
        add(jLabel_columns,
            new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
                                    , GridBagConstraints.NORTHWEST
                                    , GridBagConstraints.NONE
                                    , northLeft
                                    , 0, 0));
        add(autoTextButton,
            new GridBagConstraints2(1, 2, 1, 1, 0.0, 0.0
                                    , GridBagConstraints.WEST
                                    , GridBagConstraints.NONE
                                    , northRight
                                    , 0, 0));
        add(jSP_where,
            new GridBagConstraints2(1, 3, 1, 1, 1.0, 1.0
                                    , GridBagConstraints.CENTER
                                    , GridBagConstraints.BOTH
                                    , new Insets(6, 0, 6, 6)
                                    , 0, 0));
        jSP_where.getViewport().add(whereTextArea, null);
        add(jSP_columns,
            new GridBagConstraints2(1, 1, 1, 1, 1.0, 1.0
                                    , GridBagConstraints.CENTER
                                    , GridBagConstraints.BOTH
                                    , northRight
                                    , 0, 0));
        jSP_columns.getViewport().add(columnsIncludedTable, null);
        jSP_where.getViewport();
        jSP_where.getViewport();
        jSP_where.getViewport();
        jSP_columns.getViewport();
    }

    public void postInit() {

    }

    public PublishedTable getPubTable() {
        return (PublishedTable) domain;
    }

    public void setDomain(Domain newDomain) {
        super.setDomain(newDomain);
        Table table = null;
        if (newDomain != null) {
            table = ( (PublishedTable) newDomain).getTable();
        }

        // A null domain and a published table with no table both take this clearing path.
        if (table == null) {
            domainsComboBox.setDomains(null);
            columnsIncludedTable.setDomains(null);
            return;
        }
        this.setSelectedDomain(table);
        return;
    }

    public void saveColumnsForTable() {
        // Rows are read in the same order as the domain vector, so the nth PublicationColumn takes
        // the Boolean in row n, column 1; for three columns, rows 0, 1 and 2 are read.
        Enumeration e = columnsIncludedTable.getDomains().elements();
        PublicationColumn pc = null;
        int i = 0;
        int row = 0;
        Vector v = new Vector();
        while (e.hasMoreElements()) {
            pc = (PublicationColumn) e.nextElement();
            pc.setIncluded( (Boolean) columnsIncludedTable.getValueAt(row++, 1));
            v.addElement(pc);
        }
        getPubTable().setColumns(v);
        // Blank or all-space WHERE text is not written, so any WHERE value already stored stays as
        // it was.
        if (whereTextArea.getText().trim().length() > 0) {
            getPubTable().setWhere(whereTextArea.getText());
        }
    }

    public void enableAll(boolean enabled) {
        autoTextButton.setEnabled(enabled);
        whereTextArea.setEnabled(enabled);
        columnsIncludedTable.setEnabled(enabled);
    }

    public void setEnabled() {
        // Every input follows isAdded, so a published table that does not report isAdded is
        // read-only here.
        domainsComboBox.setEnabled(domain.isAdded());
        columnsIncludedTable.setEnabled(domain.isAdded());
        whereTextArea.setEnabled(domain.isAdded());
        autoTextButton.setEnabled(domain.isAdded());
    }

    public void setSelectedDomain(Domain newDomain) {
        KeyConstraint keyCon;
        Table theTable = (Table) newDomain;
        PublishedTable pt = (PublishedTable) domain;
        // The table is bound before getWhere and getColumns are read, so the text area and column
        // list are filled only after the binding.
        pt.setTable( (Table) newDomain);
        whereTextArea.setText(pt.getWhere());
        whereTextArea.setCaretPosition(0);
        columnsIncludedTable.setDomains(pt.getColumns());
        Vector v = theTable.getKeys();

        // Only the first primary key in the table's key list is used; its column numbers count
        // from 1 while inclusion rows count from 0, so key columns 1 and 3 become rows 0 and 2.
        for (int i = 0; i < v.size(); i++) {
            keyCon = (KeyConstraint) v.elementAt(i);
            if (keyCon.isPrimaryKey()) {
                int[] pKey = keyCon.getColumnNumbers();
                int[] pKeySave = new int[pKey.length];
                columnsIncludedTable.primaryKeyCols = new int[pKey.length];
                for (int j = 0; j < pKey.length; j++) {
                    pKeySave[j] = pKey[j] - 1;
                }
                columnsIncludedTable.primaryKeyCols = pKeySave;
                break;
            }
        }
        domain.fireDomainChanged(domain);

    }

    public void setWhere() {
        ( (PublishedTable) domain).setWhere(whereTextArea.getText());

    }

    public void showAutoTextPopup() {
        // Without a domain there is nothing to build a popup from, so none is shown.
        if (domain == null) {
            return;
        }
        JPopupMenu autoTextPopupMenu = (JPopupMenu) domain.getAutoTextPopup(this);

        autoTextButton.setPopupMenu(autoTextPopupMenu);
        try {
            // The popup opens 24 pixels below the top-left corner of the button.
            autoTextPopupMenu.show(autoTextButton, 0, 24);
        }
        catch (RuntimeException re) {
            // runtime failures while showing the popup are ignored
            return;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void replaceAutoText(String autoText) {
        int start = whereTextArea.getSelectionStart();
        int end = whereTextArea.getSelectionEnd();
        // The text replaces the current selection, or goes in at the caret when nothing is
        // selected; the caret then moves to the end of the insert, so replacing a selection from 5
        // to 9 with "AND " leaves the caret at 9.
        whereTextArea.replaceRange(autoText, start, end);
        int place = start + autoText.length();
        whereTextArea.setCaretPosition(place);
        whereTextArea.requestFocus();
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == autoTextButton) {
            this.showAutoTextPopup();
        }
        else {
            // Any action not from the button is taken as a chosen auto text item: its action
            // command plus a trailing space is inserted, and the WHERE text is stored straight
            // away.
            this.replaceAutoText(e.getActionCommand() + " ");
            this.setWhere();
        }

    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() == domainsComboBox && e.getStateChange() == ItemEvent.SELECTED) {
            // The typed WHERE text is stored before setSelectedDomain refills the area for the
            // newly chosen table, so those edits are not lost; the tree view is refreshed
            // afterwards.
            this.setWhere();
            this.setSelectedDomain(domainsComboBox.getSelectedDomain());
            this.getVisualDatabasePanel().updateTreeView();
        }
    }

    public void keyTyped(KeyEvent e) {}

    public void keyPressed(KeyEvent e) {}

    public void keyReleased(KeyEvent e) {
        if (e.getSource() == whereTextArea) {
            // Each released key stores the whole text area, so the saved WHERE text follows the
            // area keystroke by keystroke.
            this.setWhere();

        }
    }

    public PubTableEditPanel() {
        try {
            jbInit();
            postInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
