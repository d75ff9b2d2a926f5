/*
 * A DefaultTableModel whose cells can never be edited, because isCellEditable always returns
 * false.
 */
package fentavia;

import javax.swing.table.DefaultTableModel;

final class NonEditableTableModel extends DefaultTableModel
{
    public final boolean isCellEditable( int x, int y )
    {
        return false;
    }

    NonEditableTableModel()
    {
    }
}
