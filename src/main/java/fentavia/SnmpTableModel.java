package fentavia;

import javax.swing.table.AbstractTableModel;

public class SnmpTableModel
extends AbstractTableModel
{
  private String[] CoumnNames = {""};
  
      private Object[][] cells ;
               
      public int tablelength=0; 
           
    public String[] getColumnArray(){
        String cols[] = new String[this.CoumnNames.length];
                for(int i = 0; i< this.CoumnNames.length; i++){
                     cols[i] = this.CoumnNames[i];
                        }
                return cols;
         }
        
  /**
   * The table length and column names must be set before this call. Each cell starts as an empty
   * String.
   */
  public void iniTable() {
      this.cells = new Object[tablelength][CoumnNames.length];
      for(int i=0; i< tablelength; i++){
        for(int j=0; j< CoumnNames.length ; j++){
          this.cells[i][j] = new String();
        }
      }
  }
             
      /**
       * Reads the type of row 0, so it fails on a table with no rows.
       */
      public Class getColumnClass(int param){
         return getValueAt(0,param).getClass();
          }
             
      public int getColumnCount(){
          return (CoumnNames.length);
          }
             
      public String getColumnName(int param){
          return CoumnNames[param];
          }
             
      public int getRowCount(){
         return (cells.length);
         }
             
      public Object getValueAt(int ROW,int COL){
          return cells[ROW][COL];
          }
              
      public boolean isCellEditable(int param1,int param2){
          return false;
          }
             
      public void setValueAt(Object param1, int param2, int param3){          
            cells[param2][param3] = param1;
            this.fireTableCellUpdated(param2, param3);
	  }
  
 /**
  * The array is stored as given rather than copied, so later changes by the caller show up in the
  * model.
  */
 public void getinput(String[] names){
     this.CoumnNames = new String[names.length];
     this.CoumnNames = names;
 }
  
 public void settablelength(int length){
	   this.tablelength = length;
 }
 
  
  public SnmpTableModel(){
  }
}
