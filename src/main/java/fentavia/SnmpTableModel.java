/*
 * A read-only table model backed by an Object grid that is set up in steps. setColumnNames and
 * settablelength must come before iniTable, which allocates the grid and fills every cell with an
 * empty String. Until iniTable runs, cells is null, so row counts and value lookups fail.
 */
package fentavia;

import javax.swing.table.AbstractTableModel;

public class SnmpTableModel
extends AbstractTableModel
{
  private String[] columnNames = {""};
  
      private Object[][] cells ;
               
      public int tablelength=0; 
           
    public String[] getColumnArray(){
        // Returns a copy, so changing the returned array leaves the model's headers unchanged.
        String cols[] = new String[this.columnNames.length];
                for(int i = 0; i< this.columnNames.length; i++){
                     cols[i] = this.columnNames[i];
                        }
                return cols;
         }
        
  public void iniTable() {
      this.cells = new Object[tablelength][columnNames.length];
      for(int i=0; i< tablelength; i++){
        for(int j=0; j< columnNames.length ; j++){
          this.cells[i][j] = new String();
        }
      }
  }
             
      public Class getColumnClass(int column){
         // The class comes from the value in row 0, so this needs at least one row. With
         // iniTable's fill, every column reports String.
         return getValueAt(0,column).getClass();
          }
             
      public int getColumnCount(){
          return (columnNames.length);
          }
             
      public String getColumnName(int column){
          return columnNames[column];
          }
             
      public int getRowCount(){
         return (cells.length);
         }
             
      public Object getValueAt(int ROW,int COL){
          return cells[ROW][COL];
          }
              
      public boolean isCellEditable(int row,int column){
          return false;
          }
             
      public void setValueAt(Object value, int row, int column){          
            cells[row][column] = value;
            // Notifies listeners so that a JTable showing the model redraws the cell.
            this.fireTableCellUpdated(row, column);
	  }
  
 public void setColumnNames(String[] names){
     this.columnNames = new String[names.length];
     // Keeps the caller's array itself, so later changes to it change the headers. Call iniTable
     // afterwards so the grid width matches.
     this.columnNames = names;
 }
  
 public void settablelength(int length){
	   // The new length takes effect only at the next iniTable; existing cells are not resized.
	   this.tablelength = length;
 }
 
  
  public SnmpTableModel(){
  }
}
