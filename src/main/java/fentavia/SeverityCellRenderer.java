/*
 * Colours table cells by severity: the text in column 3 picks that cell's background, and every
 * other cell that is not selected gets white.
 */
package fentavia;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class SeverityCellRenderer extends DefaultTableCellRenderer {

    public final Component getTableCellRendererComponent(JTable table, Object value,
                                                         boolean isSelected, boolean hasFocus, int row, int column) {
        Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Selected cells outside column 3 keep the selection background set by the superclass;
        // column 3 is coloured even when it is selected.
        if (!isSelected || isSelected && column == 3) {
            Color color = Color.white;
            if (column == 3) {
                // Text other than the five listed names maps to light grey, e.g. "Unknown" gives
                // lightGray.
                color = value.equals("Informative") ? Color.cyan : value.equals("Warning")
                        ? Color.green : value.equals("Minor") ? Color.yellow : value.equals("Major")
                        ? Color.ORANGE : value.equals("Critical") ? Color.red : Color.lightGray;
            }
            component.setBackground(color);
        }
        return component;
    }
}
