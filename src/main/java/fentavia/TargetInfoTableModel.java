/*
 * A fixed ten-row, two-column model that views cannot edit: column 0 labels device parameters and
 * column 1 holds their values, which start as empty strings. Values change only through
 * setValueAt, which fires a cell update so views repaint that cell.
 */
package fentavia;

import javax.swing.table.AbstractTableModel;

final class TargetInfoTableModel extends AbstractTableModel {
  private String[] columnNames = {"Parameter", "Value"};

  private Object[][] rowData = {{" IP Address", new String("")},
      {" Mode", new String("")}, {" System Name", new String("")},
      {" Object ID", new String("")}, {" Description", new String("")},
      {" Location", new String("")}, {" Contact", new String("")},
      {" RF Power (Mesh)", new String("")}, {" RF Power (Client)", new String("")},
      {" Uptime", new String("")}};

  public TargetInfoTableModel() {
  }

  /**
   * The class comes from the row-0 cell, so with the initial data both columns report String.
   */
  public final Class getColumnClass(int columnIndex) {
    return (getValueAt(0, columnIndex).getClass());
  }

  public final int getColumnCount() {
    return columnNames.length;
  }

  public final String getColumnName(int columnIndex) {
    return columnNames[columnIndex];
  }

  public final int getRowCount() {
    return rowData.length;
  }

  public final Object getValueAt(int rowIndex, int columnIndex) {
    return rowData[rowIndex][columnIndex];
  }

  public final boolean isCellEditable(int rowIndex, int columnIndex) {
    return false;
  }

  public final void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    // Indices are not checked, so a row outside 0–9 or a column outside 0–1 throws
    // ArrayIndexOutOfBoundsException before any event fires.
    rowData[rowIndex][columnIndex] = aValue;
    fireTableCellUpdated(rowIndex, columnIndex);
  }

}
