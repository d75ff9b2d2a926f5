package fentavia;

import com.adventnet.snmp.beans.SnmpTable;
import com.adventnet.snmp.beans.SnmpTableEvent;
import com.adventnet.snmp.beans.SnmpTableListener;
import com.adventnet.snmp.beans.SnmpTarget;

import java.util.Vector;

final class InterfaceRateListener implements SnmpTableListener {
  /**
   * Uptimes in seconds from two successive table events; their difference divides the rates.
   */
  long previousUptime, currentUptime;
  /**
   * Holds "name-rx-tx" raw counters from the last event, one entry per interface.
   */
  Vector previousCounters;
  /**
   * Interface names from column 0 of the latest table; only these get rates.
   */
  Vector ifNames;
  ApUnit apUnit;
  /**
   * Replaced by the table's version on each event.
   */
  int version = 1;

  public InterfaceRateListener(ApUnit apunit) {
    ifNames = new Vector();
    previousUptime = 0;
    currentUptime = 0;
    previousCounters = new Vector();
    apUnit = apunit;
  }

  // Method to parse the uptime string and convert it to seconds
  private static long parseUptime(String strUptime) {
    // A null uptime gives 0 seconds.
    if (strUptime == null) // Handle null uptime string
      return 0;
    long uptimeInSec = 0; // Initialize uptime in seconds to 0
    // Split the uptime string into value/unit pairs
    String[] tokens = strUptime.split(" ");
    switch (tokens.length) { // Switch statement based on the number of tokens
      case 2:
        uptimeInSec = Long.parseLong(tokens[0]);
        break;
      case 4:
        uptimeInSec = Long.parseLong(tokens[0]) * 60;
        uptimeInSec += Long.parseLong(tokens[2]);
        break;
      case 6:
        uptimeInSec = Long.parseLong(tokens[0]) * 3600;
        uptimeInSec += Long.parseLong(tokens[2]) * 60;
        uptimeInSec += Long.parseLong(tokens[4]);
        break;
      case 8:
        uptimeInSec = Long.parseLong(tokens[0]) * 86400;
        uptimeInSec += Long.parseLong(tokens[2]) * 3600;
        uptimeInSec += Long.parseLong(tokens[4]) * 60;
        uptimeInSec += Long.parseLong(tokens[6]);
        break;
      // Any other token count gives 0, which tableChanged takes as a restart of the uptime.
      default: // Default case to handle invalid token counts
        uptimeInSec = 0;
    }
    return uptimeInSec; // Return the total uptime in seconds
  }

  @Override
  public final void tableChanged(SnmpTableEvent e) {
    String temp,                   // Temp variable to hold values from snmp table
    intfRateStr;            // String for holding interface name and rate as a string

    SnmpTarget snmpTarget; // SnmpTarget object for performing SNMP operations
    SnmpTable snmpTable = (SnmpTable) e.getSource(); // Get the source SnmpTable from the event

    String strIfName = null, strRecvBytes = null, strSentBytes = null; // Initialize variables to hold interface information
    String community; // Variable to hold community string

    // Work happens only once, on the end-of-table event of type 3.
    if (!e.isEndOfTable()) // Check if the event is not the end of table, return
      return;

    if (e.getType() != 3) // Check if the event type is not 3, return
      return;

    // Cleared before the error check, so an empty table with error 22 leaves no names and no rows
    // below are built.
    ifNames.removeAllElements(); // Clear the ifNames vector
    int entries = 0;

    // Stop on an empty table with error code 22
    if ((entries = snmpTable.getRowCount()) == 0 &&
        snmpTable.getErrorCode() == 22)
      return;

    // Loop through each row in the SNMP table
    for (int i = 0; i < entries; i++)
      // Add the interface name from the first column to ifNames vector
      ifNames.add(snmpTable.getValueAt(i, 0));

    //create a SnmpTarget and copy all parameters from snmpTable
    snmpTarget = new SnmpTarget(); // Initialize a new SnmpTarget
    version = snmpTable.getSnmpVersion(); // Get SNMP version from the table
    snmpTarget.setSnmpVersion(version); // Set the SNMP version for the target

    // Set community or other SNMPv3 parameters based on version
    if (version != 3) {
      community = snmpTable.getCommunity(); // Get community from the table
      snmpTarget.setCommunity(community); // Set community for the target
    } else {
      snmpTarget.setPrincipal(snmpTable.getPrincipal()); // Set principal for SNMPv3
      snmpTarget.setAuthPassword(snmpTable.getAuthPassword()); // Set auth password for SNMPv3
      // Auth protocol and security model are set for v3 here, unlike in the memory listener.
      snmpTarget.setAuthProtocol(21); // Set auth protocol for SNMPv3
      snmpTarget.setPrivPassword(snmpTable.getPrivPassword()); // Set priv password for SNMPv3
      snmpTarget.setSecurityModel(3); // Set security model for SNMPv3
      snmpTarget.manage_v3_tables(); // Manage SNMPv3 tables
    }

    snmpTarget.setTargetHost(snmpTable.getTargetHost()); // Set target host address

    snmpTarget.setObjectID(".1.3.6.1.2.1.2.1.0"); // Set object ID for interface count
    // Get interface count from SNMP
    String strIfCount = snmpTarget.snmpGet();
    if (strIfCount == null) // If interface count is not retrieved, return
      return;

    // A non-numeric count throws NumberFormatException out of this method.
    int ifCount = Integer.parseInt(strIfCount); // Parse interface count string to integer

    Vector vecIfNames = new Vector(); // Create a Vector to hold interface names
    //----Build A Vector Of The Currently Found Interface Names----//
    for (int i = 1; i <= ifCount; i++) {
      snmpTarget.setObjectID(".1.3.6.1.2.1.2.2.1.2." + i); // Set object ID for interface description
      vecIfNames.add(snmpTarget.snmpGet()); // Add interface name to the vector
    }

    // Set the previous and current uptime for calculating interface rates
    previousUptime = currentUptime;

    // Fetch system uptime using SNMP GET request
    snmpTarget.setObjectID(".1.3.6.1.2.1.25.1.1.0");
    currentUptime = parseUptime(snmpTarget.snmpGet()); // Parse and store the current uptime in seconds
    // A lower uptime (a reboot, or no uptime read) restarts the counters, so rates are taken since
    // boot as on the first event.
    if (currentUptime < previousUptime) {
      previousUptime = 0;
      previousCounters.removeAllElements();
    }

    // Check if there are existing interface rows and remove them
    if (apUnit.interfaceRows.size() > 0)
      apUnit.interfaceRows.removeAllElements();

    // Loop through all interfaces to calculate and store the rates
    for (int i = 0; i < vecIfNames.size(); i++) {
      // Only names found in both the table and the agent's list produce a row.
      int ifIndex = ifNames.indexOf(vecIfNames.get(i));
      if (ifIndex == -1) // Interface not found
        continue;

      strIfName = vecIfNames.get(i).toString(); // Get interface name as string

      // Fetch input octets counter using SNMP GET request
      snmpTarget.setObjectID(".1.3.6.1.2.1.2.2.1.10." + (i + 1));
      strRecvBytes = snmpTarget.snmpGet(); // Get the input octets

      // Fetch output octets counter using SNMP GET request
      snmpTarget.setObjectID(".1.3.6.1.2.1.2.2.1.16." + (i + 1));
      strSentBytes = snmpTarget.snmpGet(); // Get the output octets

      // Check if the octets are retrieved and uptime difference is not zero
      if (strRecvBytes == null || strSentBytes == null ||
          ((currentUptime - previousUptime) == 0))
        continue;

      long lRxRateBytes = 0, lTxRateBytes = 0; // Initialize transmit and receive rates
      // With no stored counters the rate uses 0 as the base, so the first rate is the raw total
      // over the interval.
      for(int j = 0;j < previousCounters.size();j++) {
        temp = previousCounters.get(j).toString();
        // Check if interface data exists in previousCounters
        if (temp.startsWith(strIfName + "-") && temp.indexOf("-", strIfName.length() + 1) == temp.lastIndexOf("-")) {
          // The counters follow the name, which may itself contain "-".
          String tokens[] = temp.substring(strIfName.length() + 1).split("-"); // Split the stored data
          // Read the previously stored receive and transmit counters
          lRxRateBytes = Long.parseLong(tokens[0]);
          lTxRateBytes = Long.parseLong(tokens[1]);
          // The old entry is removed so each interface keeps one stored counter set.
          previousCounters.remove(j); // Remove old data
          break;
        }
      }

      // Calculate the interface rates in terms of bytes per second; the 32-bit counters wrap
      lRxRateBytes = ((Long.parseLong(strRecvBytes) - lRxRateBytes) & 0xFFFFFFFFL) / (currentUptime - previousUptime);
      lTxRateBytes = ((Long.parseLong(strSentBytes) - lTxRateBytes) & 0xFFFFFFFFL) / (currentUptime - previousUptime);

      // Add the rates in bytes to interfaceRows
      intfRateStr = new String(strIfName + "-" + lRxRateBytes + "-" + lTxRateBytes);
      // Rows are stored as "name-rx-tx" in bytes per second.
      apUnit.interfaceRows.addElement(intfRateStr);

      // Raw counters are saved for the next event's difference.
      temp = new String(strIfName + "-" + strRecvBytes + "-" + strSentBytes);
      previousCounters.addElement(temp);
    }
  }
}
