/*
 * Stands in for the AdventNet SNMP API class com.adventnet.snmp.snmp2.UDPProtocolOptions, written
 * for this project over SNMP4J: the address and port a received trap came from.
 */
package com.adventnet.snmp.snmp2;

public class UDPProtocolOptions {
    private final String remoteHost;
    private final int remotePort;

    UDPProtocolOptions(String remoteHost, int remotePort) {
        this.remoteHost = remoteHost;
        this.remotePort = remotePort;
    }

    public String getRemoteHost() {
        return remoteHost;
    }

    public int getRemotePort() {
        return remotePort;
    }
}
