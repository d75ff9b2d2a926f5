/*
 * Colors table cells by column: column 0 gets the system control background with black text, every
 * other column white with blue text.
 */
package fentavia;

import java.awt.Color;
import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class ColoredTableCellRenderer extends DefaultTableCellRenderer {
   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      // Colors are set after the default rendering, so selected cells keep them too.
      Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      if (column == 0) {
         component.setBackground(SystemColor.control);
         component.setForeground(Color.black);
      } else {
         component.setBackground(Color.white);
         component.setForeground(Color.blue);
      }

      return component;
   }
}
