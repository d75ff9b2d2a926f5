package fentavia;

import javax.swing.table.AbstractTableModel;

// Define the TargetInfoTableModel class, which extends AbstractTableModel
final class TargetInfoTableModel extends AbstractTableModel {
  // Declare an array to hold the column names of the table
  private String[] columnNames = {"Parameter", "Value"};

  // Declare a two-dimensional array to hold the data of the table
  private Object[][] rowData = {{" IP Address", new String("")},
      {" Mode", new String("")}, {" System Name", new String("")},
      {" Object ID", new String("")}, {" Description", new String("")},
      {" Location", new String("")}, {" Contact", new String("")},
      {" RF Power (Mesh)", new String("")}, {" RF Power (Client)", new String("")},
      {" Uptime", new String("")}};

  // Constructor to initialize the TargetInfoTableModel
  public TargetInfoTableModel() {
  }

  // Method to get the class of the column at the specified index
  public final Class getColumnClass(int columnIndex) {
    // The type comes from row 0, so every cell in a column is treated as the type of its first
    // value: String for both columns at the start.
    return (getValueAt(0, columnIndex).getClass());
  }

  // Method to get the number of columns in the table
  public final int getColumnCount() {
    return columnNames.length;
  }

  // Method to get the name of the column at the specified index
  public final String getColumnName(int columnIndex) {
    return columnNames[columnIndex];
  }

  // Method to get the number of rows in the table
  public final int getRowCount() {
    // The ten parameter rows are fixed; setValueAt can change values but not add rows.
    return rowData.length;
  }

  // Method to get the value at the specified row and column index
  public final Object getValueAt(int rowIndex, int columnIndex) {
    return rowData[rowIndex][columnIndex];
  }

  // Method to check if a cell is editable
  public final boolean isCellEditable(int rowIndex, int columnIndex) {
    // All cells are read-only in the table view; setValueAt still lets code change them.
    return false;
  }

  // Method to set the value at the specified row and column index
  public final void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    // An index outside 10 rows or 2 columns throws ArrayIndexOutOfBoundsException.
    rowData[rowIndex][columnIndex] = aValue;
    fireTableCellUpdated(rowIndex, columnIndex);
  }

}
