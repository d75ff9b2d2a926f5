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
    if (strUptime == null)
      return 0;
    long uptimeInSec = 0;
    // Split the uptime string into value/unit pairs
    String[] tokens = strUptime.split(" ");
    switch (tokens.length) {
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
      default:
        uptimeInSec = 0;
    }
    return uptimeInSec;
  }

  @Override
  public final void tableChanged(SnmpTableEvent e) {
    String temp,                   // Temp variable to hold values from snmp table
    intfRateStr;            // String for holding interface name and rate as a string

    SnmpTarget snmpTarget;
    SnmpTable snmpTable = (SnmpTable) e.getSource();

    String strIfName = null, strRecvBytes = null, strSentBytes = null;
    String community;

    // Work happens only once, on the end-of-table event of type 3.
    if (!e.isEndOfTable())
      return;

    if (e.getType() != 3)
      return;

    // Cleared before the error check, so an empty table with error 22 leaves no names and no rows
    // below are built.
    ifNames.removeAllElements();
    int entries = 0;

    // Stop on an empty table with error code 22
    if ((entries = snmpTable.getRowCount()) == 0 &&
        snmpTable.getErrorCode() == 22)
      return;

    for (int i = 0; i < entries; i++)
      ifNames.add(snmpTable.getValueAt(i, 0));

    //create a SnmpTarget and copy all parameters from snmpTable
    snmpTarget = new SnmpTarget();
    version = snmpTable.getSnmpVersion();
    snmpTarget.setSnmpVersion(version);

    // Set community or other SNMPv3 parameters based on version
    if (version != 3) {
      community = snmpTable.getCommunity();
      snmpTarget.setCommunity(community);
    } else {
      snmpTarget.setPrincipal(snmpTable.getPrincipal());
      snmpTarget.setAuthPassword(snmpTable.getAuthPassword());
      // Auth protocol and security model are set for v3 here, unlike in the memory listener.
      snmpTarget.setAuthProtocol(21);
      snmpTarget.setPrivPassword(snmpTable.getPrivPassword());
      snmpTarget.setSecurityModel(3);
      snmpTarget.manage_v3_tables();
    }

    snmpTarget.setTargetHost(snmpTable.getTargetHost());

    snmpTarget.setObjectID(".1.3.6.1.2.1.2.1.0"); // Set object ID for interface count
    String strIfCount = snmpTarget.snmpGet();
    if (strIfCount == null)
      return;

    // A non-numeric count throws NumberFormatException out of this method.
    int ifCount = Integer.parseInt(strIfCount);

    Vector vecIfNames = new Vector();
    for (int i = 1; i <= ifCount; i++) {
      snmpTarget.setObjectID(".1.3.6.1.2.1.2.2.1.2." + i); // Set object ID for interface description
      vecIfNames.add(snmpTarget.snmpGet());
    }

    previousUptime = currentUptime;

    snmpTarget.setObjectID(".1.3.6.1.2.1.25.1.1.0");
    currentUptime = parseUptime(snmpTarget.snmpGet());
    // A lower uptime (a reboot, or no uptime read) restarts the counters, so rates are taken since
    // boot as on the first event.
    if (currentUptime < previousUptime) {
      previousUptime = 0;
      previousCounters.removeAllElements();
    }

    if (apUnit.interfaceRows.size() > 0)
      apUnit.interfaceRows.removeAllElements();

    for (int i = 0; i < vecIfNames.size(); i++) {
      // Only names found in both the table and the agent's list produce a row.
      int ifIndex = ifNames.indexOf(vecIfNames.get(i));
      if (ifIndex == -1)
        continue;

      strIfName = vecIfNames.get(i).toString();

      snmpTarget.setObjectID(".1.3.6.1.2.1.2.2.1.10." + (i + 1));
      strRecvBytes = snmpTarget.snmpGet();

      snmpTarget.setObjectID(".1.3.6.1.2.1.2.2.1.16." + (i + 1));
      strSentBytes = snmpTarget.snmpGet();

      if (strRecvBytes == null || strSentBytes == null ||
          ((currentUptime - previousUptime) == 0))
        continue;

      long lRxRateBytes = 0, lTxRateBytes = 0;
      // With no stored counters the rate uses 0 as the base, so the first rate is the raw total
      // over the interval.
      for(int j = 0;j < previousCounters.size();j++) {
        temp = previousCounters.get(j).toString();
        if (temp.startsWith(strIfName + "-") && temp.indexOf("-", strIfName.length() + 1) == temp.lastIndexOf("-")) {
          // The counters follow the name, which may itself contain "-".
          String tokens[] = temp.substring(strIfName.length() + 1).split("-");
          lRxRateBytes = Long.parseLong(tokens[0]);
          lTxRateBytes = Long.parseLong(tokens[1]);
          // The old entry is removed so each interface keeps one stored counter set.
          previousCounters.remove(j);
          break;
        }
      }

      // Calculate the interface rates in terms of bytes per second; the 32-bit counters wrap
      lRxRateBytes = ((Long.parseLong(strRecvBytes) - lRxRateBytes) & 0xFFFFFFFFL) / (currentUptime - previousUptime);
      lTxRateBytes = ((Long.parseLong(strSentBytes) - lTxRateBytes) & 0xFFFFFFFFL) / (currentUptime - previousUptime);

      intfRateStr = strIfName + "-" + lRxRateBytes + "-" + lTxRateBytes;
      // Rows are stored as "name-rx-tx" in bytes per second.
      apUnit.interfaceRows.addElement(intfRateStr);

      // Raw counters are saved for the next event's difference.
      temp = strIfName + "-" + strRecvBytes + "-" + strSentBytes;
      previousCounters.addElement(temp);
    }
  }
}
