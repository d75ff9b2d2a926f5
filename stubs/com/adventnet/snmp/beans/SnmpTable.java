/*
 * Stands in for the AdventNet SNMP API class com.adventnet.snmp.beans.SnmpTable, written for this
 * project over SNMP4J: a table on an agent, retrieved by walking <table>.1 (cells
 * <table>.1.<column>.<index>) with the target's version and credentials, once in run() or
 * refreshTable(), or on its poll interval with the first poll at once. After each retrieval, failed
 * ones included, every listener gets the end-of-table event; a retrieval the agent did not answer
 * leaves no rows and error code 22. All tables of the process poll on one shared scheduler.
 */
package com.adventnet.snmp.beans;

import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibOperations;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import org.snmp4j.PDU;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

public class SnmpTable extends SnmpTarget implements Runnable {
    private static final ScheduledExecutorService poller = Executors.newScheduledThreadPool(16, r -> {
        Thread t = new Thread(r, "SnmpTable poller");
        t.setDaemon(true);
        return t;
    });

    private final List<SnmpTableListener> listeners = new CopyOnWriteArrayList<>();
    private final Object retrieving = new Object();
    private OID table;
    private int pollInterval = 5;
    private ScheduledFuture<?> polling;
    // the last finished retrieval: rows of cell texts in column order, written rows last
    private volatile int errorCode, columnCount;
    private volatile List<String[]> rows = new ArrayList<>();

    /** Sets the table OID (trailing dot allowed) without starting any retrieval. */
    public void setTableOIDWoStart(String tableOID) {
        table = toOID(tableOID);
    }

    public void setPollInterval(int seconds) {
        pollInterval = seconds;
    }

    /** Polls every poll interval, the first time at once; restarts a running poll. */
    public synchronized void startPollingTable() {
        stopPollingTable();
        polling = poller.scheduleWithFixedDelay(this, 0, pollInterval, TimeUnit.SECONDS);
    }

    public synchronized void stopPollingTable() {
        if (polling != null) {
            polling.cancel(false);
            polling = null;
        }
    }

    /** One retrieval now, in the background. */
    public void refreshTable() {
        poller.execute(this);
    }

    /** One retrieval now, in this thread, then the end-of-table event to every listener. */
    public void run() {
        synchronized (retrieving) {
            retrieve();
            for (SnmpTableListener l : listeners) {
                try {
                    l.tableChanged(new SnmpTableEvent(this));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Walks <table>.1 with GETNEXT. The columns are the entry's readable columns in the loaded
     * MIBs, or, with none there, the columns the agent returned; both in column-number order.
     */
    private void retrieve() {
        OID entry = new OID(table).append(1);
        TreeMap<OID, Map<Integer, String>> cells = new TreeMap<>();
        TreeSet<Integer> columns = new TreeSet<>();
        int error = 0;
        OID next = entry;
        while (true) {
            PDU r = send(PDU.GETNEXT, new VariableBinding(next));
            if (r == null) {
                error = 22;
                cells.clear();
                break;
            }
            VariableBinding vb = r.size() == 1 ? r.get(0) : null;
            if (r.getErrorStatus() != PDU.noError || vb == null || vb.isException()
                    || !vb.getOid().startsWith(entry) || vb.getOid().size() < entry.size() + 2) {
                break;
            }
            next = vb.getOid();
            OID index = new OID(next.getValue(), entry.size() + 1, next.size() - entry.size() - 1);
            columns.add(next.get(entry.size()));
            cells.computeIfAbsent(index, k -> new TreeMap<>())
                    .put(next.get(entry.size()), MibOperations.format(next.toDottedString(), vb.getVariable()));
        }
        TreeSet<Integer> mibColumns = new TreeSet<>();
        for (int c = 1; c <= 128; c++) {
            MibNode column = MibOperations.lookup(entry.toDottedString() + "." + c);
            if (column != null && column.isReadable()) {
                mibColumns.add(c);
            }
        }
        if (!mibColumns.isEmpty()) {
            columns = mibColumns;
        }
        List<String[]> found = new ArrayList<>();
        for (Map<Integer, String> row : cells.values()) {
            String[] values = new String[columns.size()];
            int i = 0;
            for (Integer c : columns) {
                values[i++] = row.get(c);
            }
            found.add(values);
        }
        errorCode = error;
        columnCount = columns.size();
        rows = found;
    }

    public void addSnmpTableListener(SnmpTableListener l) {
        listeners.add(l);
    }

    public void removeSnmpTableListener(SnmpTableListener l) {
        listeners.remove(l);
    }

    /** Rows of the last finished retrieval. */
    public int getRowCount() {
        return rows.size();
    }

    /** Number of readable columns. */
    public int getColumnCount() {
        return columnCount;
    }

    /** The cell text (formatted as snmpGet gives it), or null if the agent has no such cell. */
    public Object getValueAt(int row, int column) {
        return rows.get(row)[column];
    }

    /** 22 when the agent did not answer the last retrieval, otherwise 0. */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Sets all the cells of a new row in one SET, each typed from its column's SYNTAX. The flag is
     * not used. Throws DataException when a value does not fit or the agent refuses or is silent.
     */
    public void addRow(boolean flag, String[] oids, String[] values) throws DataException {
        VariableBinding[] vbs = new VariableBinding[oids.length];
        for (int i = 0; i < oids.length; i++) {
            vbs[i] = new VariableBinding(toOID(oids[i]), MibOperations.parse(oids[i], values[i]));
        }
        PDU r = send(PDU.SET, vbs);
        if (r == null || r.getErrorStatus() != PDU.noError) {
            throw new DataException(r == null ? "No response" : r.getErrorStatusText());
        }
    }

    /** Sets the row's status cell to destroy(6). */
    public void deleteRow(String cellOID) {
        send(PDU.SET, new VariableBinding(toOID(cellOID), new Integer32(6)));
    }

    public String getCommunity() {
        return community;
    }

    public String getPrincipal() {
        return principal;
    }

    public String getAuthPassword() {
        return authPassword;
    }

    public String getPrivPassword() {
        return privPassword;
    }

    /** Stops polling; the table owns nothing else. */
    public void releaseResources() {
        stopPollingTable();
    }
}
