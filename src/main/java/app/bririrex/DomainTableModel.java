/*
 * Table model over a Vector of Domain objects that caches cell values in a grid rebuilt by
 * setDomains. setDomains calls fillRow for each row, and subclasses override fillRow to fill their
 * extra columns. Column 0 is always read live from the domain's name, while other columns come
 * from the cache. Constructors set the headings before any domains are loaded.
 */
package app.bririrex;

import app.domain.Domain;

import c8e.ui.ApplicationUI;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class DomainTableModel extends AbstractTableModel {
  
  Vector domains;
  /**
   * One row per domain, at the same index; null when there are no domains, which makes the row
   * count zero.
   */
  Object[][] data;
  
  String[] columnNames; 
  boolean editable=true;
  
  public Object getObjectAt(int rowIndex) {
    return domains.elementAt(rowIndex);
  }
  
  public Object getValueAt(int rowIndex, int columnIndex) {
    // Reading column 0 from the domain keeps it current after a rename made elsewhere.
    if (columnIndex == 0) return ((Domain) domains.elementAt(rowIndex)).getName();  else return data[rowIndex][columnIndex];
  }

  public void setDomains(Vector domains) {
    this.domains = domains;
    if (this.domains == null) {
      this.data=null;
      return;
    }
    // The grid is sized before any row is filled, and the change event fires only after every row
    // is filled.
    data = new Object[this.domains.size()][columnNames.length];
    
    for(int i=0;i<this.domains.size();i++) {
      fillRow((Domain) this.domains.elementAt(i), i);
    }
    fireTableDataChanged();
  }

  public void fillRow(Domain domain, int rowIndex) {
    if (data != null)
      data[rowIndex][0]= domain.getName();
  }
    
  public int getColumnCount() {
    return columnNames.length;
  }

  public int getRowCount() {
    if (data == null) return 0; else return data.length;
  }


  public String getColumnName(int column) {
    return columnNames[column];
  }

  public void setValueAt(Object value, int rowIndex, int columnIndex) {
    // Editing the name column also renames the domain itself; the cache then stores the value's
    // text for any column.
    if (columnIndex == 0) {
      ((Domain) domains.elementAt(rowIndex)).setName((String) value);
    } 
    if (data != null) {
      data[rowIndex][columnIndex] = value.toString();
      fireTableCellUpdated(rowIndex, columnIndex);
    }
  }
  
  public void setEditable(boolean b) {
    editable = b;
  }

  public Class getColumnClass(int column) {
    // The class comes from row 0's value, so at least one row must exist.
    return getValueAt(0,column).getClass();
  } 

  
  public DomainTableModel() {
    // No domains yet: the cache stays null and the table shows no rows.
    columnNames = new String[]{ApplicationUI.getTextMessage("CV_Name_1100")};
    
  }

  public DomainTableModel(Vector domains) {
    columnNames = new String[]{ApplicationUI.getTextMessage("CV_Name_1100")};
    setDomains(domains);
  }

}
