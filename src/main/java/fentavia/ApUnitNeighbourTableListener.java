/*
 * Copies a finished SNMP table's rows into the AP unit's neighbourRows, replacing whatever it held
 * before. Each stored row is a Vector of the table's first three column values.
 */
package fentavia;

import com.adventnet.snmp.beans.SnmpTable;
import com.adventnet.snmp.beans.SnmpTableEvent;
import com.adventnet.snmp.beans.SnmpTableListener;

import java.util.Vector;

final class ApUnitNeighbourTableListener implements SnmpTableListener {

    ApUnit apUnit;

    public ApUnitNeighbourTableListener(ApUnit apUnit) {
        this.apUnit = apUnit;
    }

    public final void tableChanged(SnmpTableEvent snmptableevent) {
        // Partial updates are skipped, so the copy runs once per complete table, and only for
        // event type 3.
        if (!snmptableevent.isEndOfTable()) {
            return;
        }
        if (snmptableevent.getType() != 3) {
            return;
        }
        SnmpTable snmptable = (SnmpTable) snmptableevent.getSource();
        try {
            int rowCount = snmptable.getRowCount();
            // An empty table with error code 22 leaves the previous neighbour rows in place
            // instead of clearing them.
            if ((rowCount == 0) && (snmptable.getErrorCode() == 22)) {
                return;
            }
            if (apUnit.neighbourRows.size() > 0) {
                apUnit.neighbourRows.removeAllElements();
            }
            for (int j = 0; j < rowCount; j++) {
                Vector row = new Vector();
                // Only columns 0 to 2 are read; an exception stops the copy silently and keeps the
                // rows added so far.
                for (int k = 0; k < 3; k++) {
                    row.addElement(snmptable.getValueAt(j, k));
                }

                apUnit.neighbourRows.addElement(row);
            }

        }
        catch (Exception ingore) {
        }
    }
}
