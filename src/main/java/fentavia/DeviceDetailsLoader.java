package fentavia;

import com.adventnet.snmp.beans.SnmpTarget;

import javax.swing.ImageIcon;

// Define the DeviceDetailsLoader class, which implements Runnable
final class DeviceDetailsLoader implements Runnable {
  /**
   * Target whose object ID must already be set for the first get when run starts.
   */
  SnmpTarget target; // Declare a reference to the SnmpTarget object
  DetailsTable table; // Declare a reference to the DetailsTable object

  // Constructor to initialize the DeviceDetailsLoader with the SnmpTarget and DetailsTable objects
  public DeviceDetailsLoader(SnmpTarget target, DetailsTable table) {
    this.target = target; // Store the reference to the SnmpTarget object
    this.table = table; // Store the reference to the DetailsTable object
  }

  // Implement the run method from the Runnable interface
  public final void run() {
    String text;
    String tmp;
    // A failed first get empties the table and skips all later queries.
    if ((text = target.snmpGet()) == null) { // If SNMP GET operation fails
      table.setEmpty(); // Set the DetailsTable as empty
      return;
    }

    // Set the values in the DetailsTable based on the SNMP GET operations
    table.setValueAt(target.getTargetHost(), 0, 1);
    // Each getNext moves from the object reached by the previous call, so reordering these lines
    // changes which value lands in which row.
    table.setValueAt(text, 4, 1);
    table.setValueAt(target.snmpGetNext(), 3, 1);
    // Row 9 receives a value here that is overwritten further down.
    table.setValueAt(target.snmpGetNext(), 9, 1);
    table.setValueAt(target.snmpGetNext(), 6, 1);
    table.setValueAt(target.snmpGetNext(), 2, 1);
    table.setValueAt(target.snmpGetNext(), 5, 1);

    // Load the Mesh MIB
    try {
      // A failed MIB load is printed and ignored; the queries below run anyway.
      target.loadMibs("./mib/ENGENIUS-MESH-MIB.txt");
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Set the object ID for the value shown in the uptime row
    target.setObjectID(".1.3.6.1.4.1.14125.1.1.1.1.0");
    // Set the value in the uptime row of the DetailsTable
    table.setValueAt(target.snmpGet(), 9, 1);
    // Set the object ID to retrieve the device role
    target.setObjectID(".1.3.6.1.4.1.14125.1.2.1.8.0"); // DeviceRole
    // Roles match by substring, tested in order 1, 2, 3; the first match wins.
    String role;
    if ((role = target.snmpGet()) != null) {
      // Determine the role based on the retrieved value
      if (role.indexOf("1") != -1)
        tmp = "Gateway";
      else if (role.indexOf("2") != -1)
        tmp = "Relay";
      else if (role.indexOf("3") != -1)
        tmp = "Client-Relay";
      else
        tmp = "Unknown";
    } else
      tmp = "Unknown"; // Set role as "Unknown" if not retrieved
    // Set the role in the DetailsTable
    table.setValueAt(tmp, 1, 1);
    // Set the object ID to retrieve the mesh RF power
    target.setObjectID(".1.3.6.1.4.1.14125.1.2.3.1.1.25.0"); // Mesh RF
    // Set the mesh RF power in the DetailsTable
    table.setValueAt(target.snmpGet() + " dBm", 7, 1);
    // Repeats the mesh RF get, so the next getNext walks on from that object.
    System.err.println(target.snmpGet());
    // Set the client RF power in the DetailsTable
    table.setValueAt(target.snmpGetNext() + " dBm", 8, 1);
    // Set the icon of the table to "success.gif"
    table.owner.setTableIcon(new ImageIcon("./img/success.gif"));
  }
}
