/*
 * Turns a finished SNMP table load into per-interface traffic rates. Column 0 of the table gives
 * the wanted interface names. A new SnmpTarget with the table's host and credentials then reads
 * the interface count, the descriptions, the uptime and two octet counters for each matching
 * interface. Rates are counter changes divided by uptime changes since the previous event, so the
 * uptime pair and previousCounters carry state between events, and apUnit.links is rebuilt with
 * the results.
 */
package fentavia;

import com.adventnet.snmp.beans.SnmpTable;
import com.adventnet.snmp.beans.SnmpTableEvent;
import com.adventnet.snmp.beans.SnmpTableListener;
import com.adventnet.snmp.beans.SnmpTarget;

import java.util.Vector;

final class L2ApTrafficTableListener implements SnmpTableListener {
   /**
    * Names from column 0 of the last finished table; an interface is measured only when its
    * description equals one of these.
    */
   Vector interfaceNames;
   int snmpVersion = 1;
   long currentUptime = 0L;
   long previousUptime = 0L;
   /**
    * Raw readings as "name-in-out" strings, one per measured interface, consumed and re-added on
    * each pass.
    */
   Vector previousCounters = new Vector();
   L2ApUnit apUnit;

   public L2ApTrafficTableListener(L2ApUnit apUnit) {
      this.interfaceNames = new Vector();
      this.apUnit = apUnit;
   }

   // Converts an uptime string of alternating values and units into seconds.
   private static long parseUptime(String uptime) {
      if (uptime == null) {
         return 0L;
      } else {
         // Only positions count: 2, 4, 6 or 8 parts are read as seconds up to days-to-seconds,
         // e.g. 4 parts with values 5 and 7 give 5*60+7 = 307; any other count gives 0.
         String[] parts = uptime.split(" ");
         long seconds = 0L;
         switch(parts.length) {
         case 2:
            seconds = Long.parseLong(parts[0]);
            break;
         case 4:
            seconds = Long.parseLong(parts[0]) * 60L + Long.parseLong(parts[2]);
            break;
         case 6:
            seconds = Long.parseLong(parts[0]) * 3600L + Long.parseLong(parts[2]) * 60L + Long.parseLong(parts[4]);
            break;
         case 8:
            seconds = Long.parseLong(parts[0]) * 86400L + Long.parseLong(parts[2]) * 3600L + Long.parseLong(parts[4]) * 60L + Long.parseLong(parts[6]);
         }

         return seconds;
      }
   }

   public final void tableChanged(SnmpTableEvent event) {
      SnmpTable table = (SnmpTable)event.getSource();
      if (event.isEndOfTable()) {
         // Partial table updates are ignored; only a type-3 end-of-table event starts a pass.
         if (event.getType() == 3) {
            this.interfaceNames.removeAllElements();
            int rowCount;
            // The names are already cleared, so an empty table with error code 22 leaves no wanted
            // names while links and uptime keep their old values.
            if ((rowCount = table.getRowCount()) == 0 && table.getErrorCode() == 22) {
               return;
            }

            for(int row = 0; row < rowCount; ++row) {
               this.interfaceNames.add(table.getValueAt(row, 0));
            }

            SnmpTarget target = new SnmpTarget();
            this.snmpVersion = table.getSnmpVersion();
            target.setSnmpVersion(this.snmpVersion);
            if (this.snmpVersion != 3) {
               target.setCommunity(table.getCommunity());
            } else {
               target.setPrincipal(table.getPrincipal());
               target.setAuthPassword(table.getAuthPassword());
               target.setAuthProtocol(21);
               target.setPrivPassword(table.getPrivPassword());
               target.setSecurityModel(3);
               target.manage_v3_tables();
            }

            target.setTargetHost(table.getTargetHost());
            target.setObjectID(".1.3.6.1.2.1.2.1.0");
            String interfaceCountValue;
            if ((interfaceCountValue = target.snmpGet()) == null) {
               return;
            }

            int interfaceCount = Integer.parseInt(interfaceCountValue);
            Vector descriptions = new Vector();

            for(int index = 1; index <= interfaceCount; ++index) {
               target.setObjectID(".1.3.6.1.2.1.2.2.1.2." + index);
               // Descriptions are kept in order, so element i belongs to interface number i+1,
               // which the counter reads below rely on.
               descriptions.add(target.snmpGet());
            }

            this.previousUptime = this.currentUptime;
            target.setObjectID(".1.3.6.1.2.1.25.1.1.0");
            this.currentUptime = parseUptime(target.snmpGet());
            // A lower uptime (a reboot, or no uptime read) restarts the counters, so rates are
            // taken since boot as on the first pass.
            if (this.currentUptime < this.previousUptime) {
               this.previousUptime = 0L;
               this.previousCounters.removeAllElements();
            }
            if (this.apUnit.links.size() > 0) {
               this.apUnit.links.removeAllElements();
            }

            for(int i = 0; i < descriptions.size(); ++i) {
               if (this.interfaceNames.indexOf(descriptions.get(i)) != -1) {
                  String name = descriptions.get(i).toString();
                  target.setObjectID(".1.3.6.1.2.1.2.2.1.10." + (i + 1));
                  String inOctets = target.snmpGet();
                  target.setObjectID(".1.3.6.1.2.1.2.2.1.16." + (i + 1));
                  String outOctets = target.snmpGet();
                  // A zero uptime change would divide by zero, so the interface is skipped and
                  // keeps its old counter entry.
                  if (inOctets != null && outOctets != null && this.currentUptime - this.previousUptime != 0L) {
                     long previousIn = 0L;
                     long previousOut = 0L;

                     // The counters follow the name, which may itself contain '-'.
                     for(int j = 0; j < this.previousCounters.size(); ++j) {
                        String entry = this.previousCounters.get(j).toString();
                        // For name "eth", the entry "eth-0-5-9" is rejected because the part after
                        // "eth-" holds more than one dash, while "eth-5-9" matches.
                        if (entry.startsWith(name + "-") && entry.indexOf("-", name.length() + 1) == entry.lastIndexOf("-")) {
                           String[] parts;
                           previousIn = Long.parseLong((parts = entry.substring(name.length() + 1).split("-"))[0]);
                           previousOut = Long.parseLong(parts[1]);
                           this.previousCounters.remove(j);
                           break;
                        }
                     }

                     // With no earlier entry the previous counters are 0, so the first rate is the
                     // whole counter divided by the interval. The 32-bit counters wrap.
                     long inRate = ((Long.parseLong(inOctets) - previousIn) & 0xFFFFFFFFL) / (this.currentUptime - this.previousUptime);
                     // For example, a previous reading of 4294967000 and a new one of 200 give
                     // (200-4294967000) & 0xFFFFFFFF = 496, so over 10 seconds the rate is 49 by
                     // integer division.
                     long outRate = ((Long.parseLong(outOctets) - previousOut) & 0xFFFFFFFFL) / (this.currentUptime - this.previousUptime);
                     this.apUnit.links.addElement(name + "-" + inRate + "-" + outRate);
                     // Raw readings are saved in the same format so the next pass can subtract
                     // them.
                     this.previousCounters.addElement(name + "-" + inOctets + "-" + outOctets);
                  }
               }
            }

         }
      }
   }
}
