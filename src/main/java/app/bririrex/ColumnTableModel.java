/*
 * Table model for a list of columns with three headings: name, type with its options, and an order
 * column that is left blank.
 */
package app.bririrex;

import app.domain.Column;
import app.domain.Domain;

import c8e.ui.ApplicationUI;

import java.util.Vector;

public class ColumnTableModel extends DomainTableModel {
  
  public void setColumns(Vector columns) {
    super.setDomains(columns);
  }
  

  public void fillRow(Domain domain, int rowIndex) {
    super.fillRow(domain,rowIndex);
    Column column = (Column) domain;
    
    if (data != null) {
      // The type and its options are joined with no separator.
      data[rowIndex][1] = column.getType() + column.getTypeOptions();
      data[rowIndex][2] = "";
    }
  }
    
   
  public ColumnTableModel(Vector columns) {
    // The headings must exist before setDomains, which sizes each cached row by their count.
    columnNames = new String[]{Column.STR_NAME, Column.STR_TYPE, ApplicationUI.getTextMessage("CV_Orde")};
    setDomains(columns);
  }
}
