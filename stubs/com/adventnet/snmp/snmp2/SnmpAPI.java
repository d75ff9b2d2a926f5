/*
 * Stands in for the AdventNet SNMP API class com.adventnet.snmp.snmp2.SnmpAPI, written for this
 * project over SNMP4J. The program only compares SnmpPDU.getVersion() with these constants; they
 * are the wire version numbers (as SNMP4J's SnmpConstants.version1 and version2c).
 */
package com.adventnet.snmp.snmp2;

public class SnmpAPI {
    public static final int SNMP_VERSION_1 = 0;
    public static final int SNMP_VERSION_2C = 1;
}
