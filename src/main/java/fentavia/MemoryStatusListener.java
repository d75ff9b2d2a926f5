package fentavia;

import com.adventnet.snmp.beans.DataException;
import com.adventnet.snmp.beans.SnmpTable;
import com.adventnet.snmp.beans.SnmpTableEvent;
import com.adventnet.snmp.beans.SnmpTableListener;
import com.adventnet.snmp.beans.SnmpTarget;

import java.util.Vector;

final class MemoryStatusListener implements SnmpTableListener {
  /**
   * Minimum accepted reading, fixed at construction from VersionClass.MIN_MEMORY.
   */
  private final int threshold;
  /**
   * Consecutive low readings; reset to zero by any reading at or above the minimum.
   */
  private int lowMemoryCount = 0;
  L2ApUnit apUnit;

  public MemoryStatusListener(L2ApUnit l2ApUnit) {
    this.threshold = VersionClass.MIN_MEMORY;
    this.apUnit = l2ApUnit;
  }

  @Override
  public final void tableChanged(SnmpTableEvent e) {
    String model, memory;
    SnmpTarget snmpTarget;
    SnmpTable snmpTable;

    if (!e.isEndOfTable())
      return;

    if (e.getType() != 3)
      return;

    // The event source is cast to SnmpTable; any other source type throws ClassCastException.
    snmpTable = (SnmpTable) e.getSource();

    snmpTarget = new SnmpTarget();

    int version = snmpTable.getSnmpVersion();
    // The new target copies version and credentials from the table so its gets and sets reach the
    // same agent.
    snmpTarget.setSnmpVersion(version);

    // Set community or other SNMPv3 parameters based on version
    if (version == 1) {
      snmpTarget.setCommunity(snmpTable.getCommunity());
    } else if (version == 3) {
      snmpTarget.setPrincipal(snmpTable.getPrincipal());
      snmpTarget.setAuthPassword(snmpTable.getAuthPassword());
      snmpTarget.setPrivPassword(snmpTable.getPrivPassword());
      // Called after principal and passwords are set, since it uses them.
      snmpTarget.manage_v3_tables();
    }

    snmpTarget.setTargetHost(snmpTable.getTargetHost());
    snmpTarget.setObjectID(".1.3.6.1.4.1.14125.1.1.1.1.0");
    model = snmpTarget.snmpGet();
    apUnit.model = model;

    snmpTarget.setObjectID(".1.3.6.1.4.1.14125.1.1.1.2.0");
    // A null result skips the whole memory check and leaves apUnit.threshold unchanged.
    memory = snmpTarget.snmpGet();

    if (memory != null) {
      try {
        apUnit.threshold = Integer.parseInt(memory);
      } catch (NumberFormatException ee) {
        // A non-numeric reply is taken as 100 and then compared with the minimum like any other
        // value.
        apUnit.threshold = 100;
      }

      if (apUnit.threshold < this.threshold) {
        // Four low readings in a row are needed before the reboot branch runs; readings one to
        // three write "99" instead.
        lowMemoryCount++;
        String memAction = null;
        // The count is compared with equality, so only the fourth reading takes this branch; from
        // the fifth on, "99" is written again until a good reading resets the count. A failed
        // reboot set keeps the count at 3, so the next low reading tries the reboot again.
        if (lowMemoryCount == 4) {
          snmpTarget.setObjectID(".1.3.6.1.4.1.14125.1.3.1.1.0");
          memAction = "1"; // Reboot
        } else {
          snmpTarget.setObjectID(".1.3.6.1.4.1.14125.1.3.5.1.0");
          memAction = "99";
        }

        try {
          // The status message is shown only when the set returns non-null and the value written
          // was "1".
          String actionTrigger = snmpTarget.snmpSet(memAction);
          if (actionTrigger != null && memAction.equals("1"))
            apUnit.container.setStatusMsg("Memory low! Rebooting " + apUnit.getName() + "..", 2);
          else if (memAction.equals("1"))
            lowMemoryCount = 3;
        } catch (DataException de) {
          // Ignored
        }
      } else {
        // A single reading at or above the minimum starts the four-reading count over.
        lowMemoryCount = 0;
      }
    }

    try {
      int entries = snmpTable.getRowCount();
      // An empty table with error code 22 returns here and keeps the previous client rows; any
      // other empty table clears them.
      if (entries == 0 && snmpTable.getErrorCode() == 22)
        return;
      if (apUnit.clientTable.size() > 0)
        apUnit.clientTable.removeAllElements();
      for (int i = 0; i < entries; i++) {
        // Each row copies exactly six columns; a table with fewer columns throws here and the
        // catch below ends the copy, leaving only the rows added so far.
        Vector<Object> row = new Vector<Object>();
        for (int j = 0; j < 6; j++) // There are 6 columns in the table
          row.addElement(snmpTable.getValueAt(i, j));
        apUnit.clientTable.addElement(row);
      }
    } catch (Exception ee) {
      // Ignored
    }
  }
}
