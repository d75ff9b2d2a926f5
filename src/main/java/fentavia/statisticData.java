/*
 * Accumulates statistics for one named node as lists of strings, each value paired with a
 * destination or interface name. Every add method appends the value unconditionally but adds the
 * name only when it is absent. Name lists therefore hold distinct entries in first-seen order,
 * while value lists may hold duplicates. Getters return the live Vectors, not copies.
 */
package fentavia;

import java.util.Vector;

public class statisticData {

    private String name;
    private Vector clientList;
    private Vector nnList;
    private Vector statusList;
    private String memory;
    private String uptime;
    private Vector cdstList;
    private Vector nDstList;
    private Vector interfaceList;
    private Vector dataInList;
    private Vector dataOutList;

    /**
     * Strings and lists start empty, so no getter returns null unless a setter was given null.
     */
    public statisticData() {
        name = "";
        memory = "";
        uptime = "";
        statusList = new Vector();
        interfaceList = new Vector();
        dataInList = new Vector();
        dataOutList = new Vector();
        nDstList = new Vector();
        cdstList = new Vector();
        nnList = new Vector();
        clientList = new Vector();
    }

    /**
     * val goes to clientList on every call and val2 to cdstList only when new; e.g. adding (a,x)
     * then (b,x) leaves clientList [a,b] and cdstList [x], so their indexes do not line up.
     */
    public void addClientList(String val, String val2) {
        clientList.add(val);
        if (!cdstList.contains(val2)) {
            cdstList.add(val2);
        }
    }

    /**
     * The in and out adders share interfaceList, so an interface first seen by either one is
     * listed only once.
     */
    public void addInterfaceInList(String val, String val2) {
        dataInList.add(val);
        if (!interfaceList.contains(val2)) {
            interfaceList.add(val2);
        }
    }

    public void addInterfaceOutList(String val, String val2) {
        dataOutList.add(val);
        if (!interfaceList.contains(val2)) {
            interfaceList.add(val2);
        }
    }

    public void addNNList(String val, String val2) {
        nnList.add(val);
        if (!nDstList.contains(val2)) {
            nDstList.add(val2);
        }
    }

    public void addStatusList(String val) {
        statusList.add(val);
    }

    /**
     * dataInList, dataOutList, interfaceList, cdstList and nDstList are not cleared here, so they
     * keep growing across calls.
     */
    public void clearList() {
        nnList.clear();
        clientList.clear();
        statusList.clear();
    }

    /**
     * The caller gets the live list, so changes made through it are seen by this object.
     */
    public Vector getCDstList() {
        return cdstList;
    }

    public Vector getClientList() {
        return clientList;
    }

    public Vector getDataInList() {
        return dataInList;
    }

    public Vector getDataOutList() {
        return dataOutList;
    }

    public Vector getInterfaceList() {
        return interfaceList;
    }

    public String getMemory() {
        return memory;
    }

    public Vector getNDstList() {
        return nDstList;
    }

    public Vector getNNList() {
        return nnList;
    }

    public String getName() {
        return name;
    }

    public Vector getStatusList() {
        return statusList;
    }

    public String getUptime() {
        return uptime;
    }

    /**
     * Writes the nnList entries, then the clientList entries, to standard error, one line per
     * entry prefixed with the name.
     */
    public void printList() {
        for (int i = 0; i < nnList.size(); i++) {
            System.err.println(name + " -> " + nnList.get(i));
        }
        for (int i = 0; i < clientList.size(); i++) {
            System.err.println(name + " -> " + clientList.get(i));
        }
    }

    public void setMemory(String val) {
        memory = val;
    }

    public void setName(String val) {
        name = val;
    }

    public void setUptime(String val) {
        uptime = val;
    }
}
