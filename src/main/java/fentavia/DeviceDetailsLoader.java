/*
 * Fills column 1 of a DetailsTable with one device's details read over SNMP, using the target's
 * preset object ID for the first get. A null first reading empties the table and stops. Otherwise
 * get-next results and fixed enterprise object IDs fill the rows, and the table's owner then gets
 * a success icon.
 */
package fentavia;

import com.adventnet.snmp.beans.SnmpTarget;

import javax.swing.ImageIcon;

final class DeviceDetailsLoader implements Runnable {
  SnmpTarget target;
  DetailsTable table;

  public DeviceDetailsLoader(SnmpTarget target, DetailsTable table) {
    this.target = target;
    this.table = table;
  }

  public final void run() {
    String text;
    String roleName;
    if ((text = target.snmpGet()) == null) {
      table.setEmpty();
      return;
    }

    table.setValueAt(target.getTargetHost(), 0, 1);
    table.setValueAt(text, 4, 1);
    // Rows are filled in call order, so reordering these get-next lines changes which value lands
    // in which row.
    table.setValueAt(target.snmpGetNext(), 3, 1);
    table.setValueAt(target.snmpGetNext(), 9, 1);
    table.setValueAt(target.snmpGetNext(), 6, 1);
    table.setValueAt(target.snmpGetNext(), 2, 1);
    table.setValueAt(target.snmpGetNext(), 5, 1);

    try {
      target.loadMibs("./mib/ENGENIUS-MESH-MIB.txt");
    } catch (Exception e) {
      e.printStackTrace();
    }
    target.setObjectID(".1.3.6.1.4.1.14125.1.1.1.1.0");
    // Overwrites the row 9 value set earlier from get-next.
    table.setValueAt(target.snmpGet(), 9, 1);
    target.setObjectID(".1.3.6.1.4.1.14125.1.2.1.8.0"); // DeviceRole
    String role;
    if ((role = target.snmpGet()) != null) {
      // Checks run in the order 1, 2, 3, so "2" gives Relay, while text holding both 1 and 3 gives
      // Gateway.
      if (role.indexOf("1") != -1)
        roleName = "Gateway";
      else if (role.indexOf("2") != -1)
        roleName = "Relay";
      else if (role.indexOf("3") != -1)
        roleName = "Client-Relay";
      else
        roleName = "Unknown";
    } else
      roleName = "Unknown";
    table.setValueAt(roleName, 1, 1);
    target.setObjectID(".1.3.6.1.4.1.14125.1.2.3.1.1.25.0"); // Mesh RF
    // A null reading is still concatenated, giving "null dBm".
    table.setValueAt(target.snmpGet() + " dBm", 7, 1);
    System.err.println(target.snmpGet());
    table.setValueAt(target.snmpGetNext() + " dBm", 8, 1);
    table.owner.setTableIcon(new ImageIcon("./img/success.gif"));
  }
}
