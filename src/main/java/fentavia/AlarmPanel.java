/*
 * Turns incoming SNMP traps and locally raised NMS events into rows of a filterable alarm table,
 * with a detail text per alarm, an optional daily log file, beeps and pop-up warnings.
 * receivedTrap converts each trap into an addAlarm call, and addAlarm builds the detail text, the
 * table row and the log line. It keeps two parallel vectors, rows and details, where column 0 of a
 * row holds its 1-based position and is the key back into details. visibleRows is the filtered
 * subset shown by the table; after changing it, the code calls addNotify on the table. setSettings
 * and the start/stop methods rebuild the SnmpTrapReceiver and attach this panel as its listener.
 */
package fentavia;

import com.adventnet.snmp.beans.SnmpTrapReceiver;
import com.adventnet.snmp.beans.TrapEvent;
import com.adventnet.snmp.beans.TrapListener;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.UDPProtocolOptions;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Swing panel that shows the alarm list above a detail area, and is registered with the trap
 * receiver to get trap events.
 */
public class AlarmPanel extends JPanel implements TableModelListener, TrapListener{

    //table model of the alarm table
    NonEditableTableModel tableModel;

    //for traps
    private String principal = "snmpv3rwuser", authPassword = "snmpv3password", privPassword = "snmpv3passphrase";
    /**
     * A beepLevel or msgLevel of 0 turns that alert off; otherwise alarms whose severityLevel is
     * at least the level trigger it.
     */
    private int trapPort = 162, beepLevel = 2, msgLevel = 2;

    //layout info.
    BorderLayout mainLayout;
    BorderLayout buttonLayout;
    /**
     * Eight show/hide switches read by applyFilter: 0 and 1 split rows by source prefix, 2 to 6
     * are Informative through Critical, and 7 is Unknown; all start true.
     */
    boolean[] filterFlags = new boolean[8];
    Vector columnNames;
    /**
     * StringBuffer detail texts, one per entry of rows and in the same order, so
     * details.elementAt(k) belongs to the row whose index column is k+1.
     */
    Vector details;
    FlowLayout buttonFlow;
    FlowLayout westFlow;
    GridBagLayout descriptionLayout;
    GridBagLayout topLayout;
    GridBagLayout statusLayout;
    /**
     * Every stored alarm row (index, host, source, severity, time stamp), capped at 60 by
     * addAlarm; visibleRows holds the filtered rows shown in the table.
     */
    Vector rows;
    private int snmpVersion = 1;
    private String community = VersionClass.DEFAULT_RO_COMMUNITY;
    private boolean listening = false;
    JButton selectAllButton;
    JButton deleteButton;
    JButton deselectAllButton;
    JTextArea detailArea;
    JLabel trapDescriptionLabel;
    JLabel statusLabel;
    JPanel buttonPanel;
    JPanel bottomPanel;
    JPanel westPanel;
    JPanel statusPanel;
    JPanel descriptionPanel;
    JPanel topPanel;
    JScrollPane tableScrollPane;
    JScrollPane detailScrollPane;
    JSplitPane splitPane;
    JTextField statusField;
    JCheckBox logCheckBox;
    private boolean logToFile = true;
    SnmpTrapReceiver trapReceiver;
    JTable alarmTable;
    Vector visibleRows;

    /**
     * Creates every component first, because initComponents configures and lays them out and would
     * fail on any null; its exceptions are only printed, leaving a partly built panel.
     */
    public AlarmPanel() {
        mainLayout = new BorderLayout();
        splitPane = new JSplitPane();
        topPanel = new JPanel();
        descriptionPanel = new JPanel();
        tableScrollPane = new JScrollPane();
        alarmTable = new JTable();
        trapDescriptionLabel = new JLabel();
        detailScrollPane = new JScrollPane();
        detailArea = new JTextArea();
        tableModel = new NonEditableTableModel();
        visibleRows = new Vector();
        rows = new Vector();
        columnNames = new Vector();
        details = new Vector();
        buttonPanel = new JPanel();
        deselectAllButton = new JButton();
        selectAllButton = new JButton();
        buttonFlow = new FlowLayout();
        deleteButton = new JButton();
        bottomPanel = new JPanel();
        buttonLayout = new BorderLayout();
        westPanel = new JPanel();
        westFlow = new FlowLayout();
        descriptionLayout = new GridBagLayout();
        topLayout = new GridBagLayout();
        statusPanel = new JPanel();
        statusLabel = new JLabel();
        statusField = new JTextField();
        logCheckBox = new JCheckBox();
        statusLayout = new GridBagLayout();
        try {
            initComponents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *adds Alarm to table, log file and alert outputs
     */
    final void addAlarm(String source, String description, int trapSeverityPos, int descriptionLen, String remoteHost, SnmpPDU trapPDU, int remotePort, int type) {
        // The time stamp uses day name, month, day, time and zone, with no year, and is shown in
        // the table, the detail text and the log line.
        GregorianCalendar g = new GregorianCalendar();
        Date time = g.getTime();
        SimpleDateFormat df = new SimpleDateFormat("EEE MMM dd HH:mm:ss z");
        String since = df.format(time);
        String severity = description;
        // For type 2 the severity word is cut out of the MIB description: "Trap Severity Level"
        // has 19 characters, so +21 skips it and the two characters after it, and descriptionLen -
        // 2 drops the last two characters of the description.
        if (type == 2) {
            severity = description.substring(trapSeverityPos + 21, descriptionLen - 2);
        }
        String text = "";
        String severityText = "";
        if (type == 2) {
            String line = "";
            String plainText = "";
            // severityText runs from the "Trap Severity Level" label to the end minus the last
            // character; the part before the label, with newlines turned to spaces and quotes
            // removed, becomes the text to wrap.
            severityText = description.substring(description.indexOf("Trap Severity Level"), description.length() - 1);
            int partLen = description.indexOf("Trap Severity Level");
            String part = description.substring(0, partLen);
            partLen = part.length();
            part = part.replaceAll("\n", " ");
            plainText = part.replaceAll("\"", "");
            int start = 0, end = 0;
            //wrap the description at spaces, about 40 characters per line
            for (int i = 0; i < (plainText.length() / 40); i++) {
                // Wraps at the last space before each 40-character mark: for 100 characters the
                // loop runs 100/40 = 2 times, first ending the line at the last space in chars
                // 0-39, then at the last space between that point and char 80; the rest is
                // appended after the loop.
                part = plainText.substring(start, 40 * (i + 1));
                end = part.lastIndexOf(" ") + start;
                line = plainText.substring(start, end) + "\n";
                text = text + line;
                start = end;
            }
            // end is the start of the remaining text after the last wrapped line; when the text is
            // shorter than 40 characters the loop never runs, end stays 0 and the whole text is
            // used.
            text = text + plainText.substring(end);
        }
        StringBuffer bf = new StringBuffer("Name: " + source + "\nSNMP Version : ");
        // Types 1 and 2 come from a received PDU, so PDU fields are shown; types 3 to 5 are local
        // events with fixed texts and a null PDU is not touched.
        if (type < 3) {
            String hostName = null;
            // Both version 1 and version 2c PDUs are reported as "2c"; anything else is reported
            // as "3".
            bf.append(((trapPDU.getVersion() == SnmpAPI.SNMP_VERSION_1)
                    || (trapPDU.getVersion() == SnmpAPI.SNMP_VERSION_2C)) ? "2c" : "3");
            bf.append("\nRemote Host: " + remoteHost);
            bf.append("\nRemote Port: " + remotePort);
            bf.append("\nCommunity: " + trapPDU.getCommunity());
            bf.append("\nRequestID: " + trapPDU.getReqid());
            bf.append("\nRetries: " + trapPDU.getRetries());
            bf.append("\nTimeout: " + trapPDU.getTimeout());
            // An empty error string from the PDU is shown as "No Error".
            bf.append("\nError Status: " + (trapPDU.getError().equals("") ? "No Error" : trapPDU.getError()));
        } else if (type == 3) {
            bf.append(" - ");
            bf.append("\nRemote Host: Local Host");
            bf.append("\nTrap Description: The NMS Scan IP Address is timeout.");
            bf.append("\nMap Name: " + remoteHost.substring(1));
            bf.append("\nTrap Severity Level: Minor");
            bf.append("\nSince: " + since);
        } else if (type == 4) {
            bf.append(" - ");
            bf.append("\nRemote Host: Local Host");
            bf.append("\nTrap Description: The AP Unit -- " + remoteHost.substring(remoteHost.indexOf("$") + 1));
            bf.append("\nMap Name: " + remoteHost.substring(1, remoteHost.indexOf("$")));
            bf.append("\nTrap Severity Level: Major");
            bf.append("\nSince: " + since);
        } else if (type == 5) {
            bf.append(" - ");
            bf.append("\nRemote Host: Local Host");
            bf.append("\nTrap Description: The NMS network scanning is forced to stop after 10 previous attempts were failed.");
            bf.append("\nMap Name: " + remoteHost.substring(1));
            bf.append("\nTrap Severity Level: Major");
            bf.append("\nSince: " + since);
        }
        // Type 2 adds the wrapped MIB description, its severity line and the variable bindings;
        // type 1 adds the text for the generic trap number and a fixed Informative level.
        if (type == 2) {
            bf.append("\nTrap Description: " + text);
            bf.append("\n" + severityText);
            bf.append("\n\nSNMP PDU Variable Bindings:\n" + trapPDU.printVarBinds());
        } else if (type == 1) {

            bf.append("\nTrap Description: "
                    + genericTrapDescription(trapPDU.getTrapType()));
            bf.append("\nTrap Severity Level: Informative");
        }
        Vector row = new Vector();
        // The index is the 1-based position this row will take in rows; removeRows and
        // showSelectedDetail depend on it matching the position of its detail text.
        row.addElement((rows.size() + 1) + "");
        // A host string containing "@" is shown and logged as "Local Host".
        if (remoteHost.indexOf("@") != -1) {
            remoteHost = "Local Host";
        }
        row.addElement(remoteHost);
        row.addElement(source);
        row.addElement(severity);
        row.addElement(since);
        rows.addElement(row);
        // The detail buffer is added right after its row so the two vectors stay aligned.
        details.addElement(bf);
        if (logToFile) {
            logToFile(remoteHost + "\t" + source
                    + "\t" + severity + "\t" + since + "\r");
        }
        // Keeps at most 60 alarms: the oldest row and detail are dropped together and the
        // remaining rows are renumbered from 1 so the index column still points into details.
        if (rows.size() > 60) {
            details.removeElementAt(0);
            rows.removeElementAt(0);
            reindexTable();
            applyFilter();
        }
        // visibleRows is refilled with every stored row in order, and addNotify makes the table
        // pick up the new contents.
        visibleRows.removeAllElements();
        for (int i = 0; i < rows.size(); i++) {
            visibleRows.addElement(rows.get(i));
        }
        alarmTable.addNotify();  //update the table

        // An unknown severity word maps to -1, which is below every positive alert level.
        int sev = severityLevel(severity);
        if (sev >= beepLevel && beepLevel != 0) {
            // The beep runs on a new thread, and the effectively final sev is copied into a field
            // by an instance initializer for use in run().
            new Thread() {
                private final int severity;

                {
                    this.severity = sev;
                }

                public final void run() {
                    new AlarmBeep(this.severity);
                }
            }.start();
        }
        // WarningMessage is created on the calling thread, unlike the beep.
        if (sev >= msgLevel && msgLevel != 0) {
            new WarningMessage(source, since, sev);
        }

    }

    /**
     *removes alarms by row number
     */
    final void removeRows(int[] rowNumbers) {
        // Each selected visible row is mapped to its stored position through its index column,
        // then removed from rows and details.
        for (int i = 0; i < rowNumbers.length; i++) {
            int n = Integer.parseInt(((Vector) visibleRows.elementAt(rowNumbers[i])).elementAt(0).toString());
            // Subtracting i accounts for the earlier removals in this loop, each of which moved
            // later rows down one place; this assumes the selected indices arrive in ascending
            // order and that visible rows keep the order of rows.
            rows.removeElementAt(n - 1 - i);
            details.removeElementAt(n - 1 - i);
        }
        // Renumbering must come before applyFilter and before any detail lookup, because index
        // values are positions into details.
        reindexTable();
        applyFilter();
        alarmTable.addNotify();  //update the table
        alarmTable.clearSelection();
        detailArea.setBackground(Color.white);
        detailArea.setText("");

    }

    /**
     *maps a severity name to its level, -1 if unknown
     */
    static int severityLevel(String str) {
        // Maps Informative to Critical to 1 to 5; any other string, including "Unknown", gives -1.
        if (str.equals("Informative")) {
            return 1;
        }
        if (str.equals("Warning")) {
            return 2;
        }
        if (str.equals("Minor")) {
            return 3;
        }
        if (str.equals("Major")) {
            return 4;
        }
        if (str.equals("Critical")) {
            return 5;
        }
        return -1;
    }

    /**
     *rebuilds the visible rows according to the filter flags
     */
    private void applyFilter() {
        // Rebuilds the shown rows from scratch, so calling it again with the same flags gives the
        // same result.
        visibleRows.removeAllElements();
        for (int i = 0; i < rows.size(); i++) {
            Object severity = ((Vector) rows.get(i)).get(3);
            // host reads column 2, which addAlarm fills with the source name, not the remote host.
            Object host = ((Vector) rows.get(i)).get(2);
            // With flag 1 off, rows whose source starts with "user", "system" or "admin" are
            // hidden; with flag 0 off, all other rows are hidden, so clearing both hides every
            // row.
            if (!filterFlags[1] && (host.toString().startsWith("user")
                    || host.toString().startsWith("system")
                    || host.toString().startsWith("admin"))) {  //user / system info tap
                continue;
            }

            if (!filterFlags[0] && !(host.toString().startsWith("user")
                    || host.toString().startsWith("system")
                    || host.toString().startsWith("admin"))) {  //trap info tap
                continue;
            }

            // Each severity flag hides rows whose severity column equals that exact word; a
            // severity matching none of the six words is never hidden by these checks.
            if (!filterFlags[2] && severity.equals("Informative")) {
                continue;
            }
            if (!filterFlags[3] && severity.equals("Warning")) {
                continue;
            }
            if (!filterFlags[4] && severity.equals("Minor")) {
                continue;
            }
            if (!filterFlags[5] && severity.equals("Major")) {
                continue;
            }
            if (!filterFlags[6] && severity.equals("Critical")) {
                continue;
            }
            if (!filterFlags[7] && severity.equals("Unknown")) {
                continue;
            }
            visibleRows.addElement(rows.get(i));
        }

        // Selection and detail text are cleared, because the old selected row index may now point
        // at a different row or none.
        alarmTable.clearSelection();
        alarmTable.addNotify();  //update the table
        detailArea.setBackground(Color.white);
        detailArea.setText("");

    }

    /**
     *select all to delete rows
     */
    final void selectAll() {
        alarmTable.selectAll();
    }

    /**
     *delete selected rows
     */
    final void removeSelectedRows() {
        int selectedRows = alarmTable.getSelectedRowCount();
        // Nothing is removed when no row is selected.
        if (selectedRows == 0) {
            return;
        }
        removeRows(alarmTable.getSelectedRows());
    }

    /**
     *deselect all
     */
    final void deselectAll() {
        alarmTable.clearSelection();

        detailArea.setBackground(Color.white);
        detailArea.setText("");
    }

    /**
     *initial alarm table
     */
    final void initComponents()
            throws Exception {
        // Sets up the detail area, the three buttons, the status line and the log check box, then
        // builds the table and places everything in the split pane.
        detailArea.setBorder(BorderFactory.createEtchedBorder());
        detailArea.setEditable(false);
        deselectAllButton.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
        deselectAllButton.setMaximumSize(new Dimension(67, 18));
        deselectAllButton.setMinimumSize(new Dimension(67, 18));
        deselectAllButton.setPreferredSize(new Dimension(81, 18));
        deselectAllButton.setMargin(new Insets(2, 10, 2, 10));
        deselectAllButton.setText("Deselect All");
        deselectAllButton.addActionListener(new AlarmPanelDeselectAllListener(this));
        selectAllButton.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
        selectAllButton.setMaximumSize(new Dimension(67, 18));
        selectAllButton.setMinimumSize(new Dimension(67, 18));
        selectAllButton.setPreferredSize(new Dimension(67, 18));
        selectAllButton.setMargin(new Insets(2, 8, 2, 8));
        selectAllButton.setMnemonic('0');
        selectAllButton.setText("Select All");
        selectAllButton.addActionListener(new AlarmPanelSelectAllListener(this));
        buttonPanel.setLayout(buttonFlow);
        buttonFlow.setAlignment(FlowLayout.RIGHT);
        buttonFlow.setHgap(1);
        buttonFlow.setVgap(2);
        deleteButton.setText("Delete");
        deleteButton.addActionListener(new AlarmPanelDeleteListener(this));
        deleteButton.setMnemonic('0');
        deleteButton.setMargin(new Insets(2, 8, 2, 8));
        deleteButton.setPreferredSize(new Dimension(67, 18));
        deleteButton.setMinimumSize(new Dimension(67, 18));
        deleteButton.setMaximumSize(new Dimension(67, 18));
        deleteButton.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
        bottomPanel.setLayout(buttonLayout);
        westPanel.setLayout(westFlow);
        westFlow.setAlignment(FlowLayout.LEFT);
        westFlow.setHgap(1);
        westFlow.setVgap(2);
        splitPane.setResizeWeight(0.7D);
        statusPanel.setLayout(statusLayout);
        statusLabel.setFont(new java.awt.Font("Dialog", Font.ITALIC, 11));
        statusLabel.setText("Status: ");
        statusField.setBackground(Color.white);
        statusField.setFont(new java.awt.Font("Monospaced", Font.PLAIN, 11));
        statusField.setBorder(BorderFactory.createLoweredBevelBorder());
        statusField.setEditable(false);
        statusField.setText(" Ready..");
        logCheckBox.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        logCheckBox.setSelected(true);
        logCheckBox.setText("Log to File");
        logCheckBox.addActionListener(new AlarmPanelLogToFileListener(this));

        // Five columns in the same order as the values addAlarm puts in each row; several methods
        // read rows by these positions (0 index, 3 severity).
        columnNames.add("index");
        columnNames.add("Source IP");
        columnNames.add("Description");

        columnNames.add("Severity");
        columnNames.add("Time Stamp");
        // The table model is given visibleRows as its data, and the code later changes visibleRows
        // directly and calls addNotify to refresh the table.
        tableModel.setDataVector(visibleRows, columnNames);
        // A new JTable replaces the one made in the constructor, and this one is the table added
        // to the scroll pane below.
        alarmTable = new JTable(tableModel);
        SeverityCellRenderer severityRenderer = new SeverityCellRenderer();
        // The severity renderer is registered as the default for the class of column 1, so every
        // column of that class uses it.
        alarmTable.setDefaultRenderer(alarmTable.getColumnClass(1), severityRenderer);

        //event Handling
        alarmTable.addMouseListener(new AlarmPanelClickListener(this));

        //set property of table
        alarmTable.setRowSelectionAllowed(true);

        alarmTable.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
        alarmTable.getTableHeader().setReorderingAllowed(false);

        //Set filter flags
        for (int i = 0; i < 8; i++) {
            // All categories start visible until setFilter is called.
            filterFlags[i] = true;
        }

        //Layout
        setLayout(mainLayout);
        splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        topPanel.setLayout(topLayout);

        trapDescriptionLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
        trapDescriptionLabel.setRequestFocusEnabled(true);
        trapDescriptionLabel.setText("Trap Description");
        descriptionPanel.setLayout(descriptionLayout);
        detailArea.setAutoscrolls(true);
        add(splitPane, BorderLayout.CENTER);
        splitPane.add(descriptionPanel, JSplitPane.BOTTOM);
        splitPane.add(topPanel, JSplitPane.TOP);
        // The table gets row 1 of topPanel with both weights 1.0, so it takes the extra space; the
        // buttons sit in row 0 and the status bar in row 2.
        topPanel.add(tableScrollPane, new GridBagConstraints(0, 1, 2, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), -54, -225));
        buttonPanel.add(deleteButton, null);
        buttonPanel.add(selectAllButton, null);
        buttonPanel.add(deselectAllButton, null);
        topPanel.add(statusPanel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 15, 0, 10), 0, 0));
        statusPanel.add(statusLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 5));
        statusPanel.add(statusField, new GridBagConstraints(1, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        statusPanel.add(logCheckBox, new GridBagConstraints(2, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 10));
        bottomPanel.add(westPanel, BorderLayout.WEST);
        topPanel.add(bottomPanel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 134, 0));
        bottomPanel.add(buttonPanel, BorderLayout.EAST);
        tableScrollPane.getViewport().add(alarmTable, null);
        descriptionPanel.add(trapDescriptionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 10), 307, 3));
        descriptionPanel.add(detailScrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 5, 10), 392, 56));
        detailScrollPane.getViewport().add(detailArea, null);

        // The divider starts 200 pixels from the top; the 0.7 resize weight gives the table most
        // of any later growth.
        splitPane.setDividerLocation(200);

        alarmTable.getColumnModel().getColumn(0).setPreferredWidth(15);

    }

    /**
     *reads the state of the log to file check box
     */
    final void updateLogToFile() {
        // Read by addAlarm before each log write, so a change to the box takes effect from the
        // next alarm.
        logToFile = logCheckBox.isSelected();
    }

    /**
     *appends the text to the alarm log file of the day
     */
    public void logToFile(String logText) {
        GregorianCalendar g = new GregorianCalendar();
        Date time = g.getTime();
        // One file per day: the name is year, month abbreviation and day, under ./Alarm_Log/
        // relative to the working directory.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMMdd");
        String filename = df.format(time);
        BufferedWriter bw = null;

        try {
            // The file is opened in append mode and closed on every call, so each alarm adds one
            // line ending in "\r" to the day's file.
            bw = new BufferedWriter(new FileWriter((new StringBuffer("./Alarm_Log/")
                    .append(filename).append("_alarm.txt")).toString(),
                    true));
            bw.write(logText);
            bw.close();
        } catch (IOException e) {
            // Any IOException, such as a missing Alarm_Log directory, is dropped and the alarm is
            // simply not logged.
            try {
                if (bw != null) {
                    bw.close();
                }
            } catch (IOException e2) {
            }
            return;
        }
    }

    /**
     * Returns the detail text for generic trap numbers 0 to 6, with line breaks for the detail
     * area; any other number gives "Unknown.".
     */
    static String genericTrapDescription(int i) {
        switch (i) {
            case 0:
                return "The agent has started or been\n restarted.";
            case 1:
                return "The agent's configuration has\n changed.";
            case 2:
                return "The status of an attached communication\n interface has changed from up to down.";
            case 3:
                return "The status of an attached communication\n interface has changed from down to up.";
            case 4:
                return "The agent received a request from an\n unauthorized manager.";
            case 5:
                return "In routers running the Exterior Gateway\n Protocol (EGP), an EGP Neighbor has changed\n to a down state.";
            case 6:
                return "An Enterprise snmp trap signifies that the\n SNMP entity, acting in an agent role, has sent a snmp trap\n that is defined in the private MIB section.";
        }
        return "Unknown.";
    }

    /**
     *trap handling
     */
    public void receivedTrap(TrapEvent event) {
        // Only PDUs whose command byte equals this value are handled; any other event is ignored.
        if (event.getTrapPDU().getCommand() == (byte) 167) {

            SnmpPDU trapPDU = event.getTrapPDU();
            UDPProtocolOptions protocolinfo = (UDPProtocolOptions) trapPDU.getProtocolOptions();
            MibNode node;
            // When the receiver finds a notification definition in the loaded MIB, its label and
            // description drive a type 2 alarm whose severity comes from that description.
            if ((node = event.getNotificationDefinition()) != null) {
                // Both values are passed so addAlarm can cut the severity word out of the
                // description.
                int trapSeverityPos = node.getDescription().indexOf("Trap Severity Level");
                int descriptionLen = node.getDescription().length();
                addAlarm(
                        node.getLabel(),
                        node.getDescription(),
                        trapSeverityPos,
                        descriptionLen,
                        protocolinfo.getRemoteHost(), trapPDU,
                        protocolinfo.getRemotePort(), 2);
            } else {
                protocolinfo = (UDPProtocolOptions) trapPDU.getProtocolOptions();
                String genericTrap = null;
                int trapType = trapPDU.getTrapType();
                // Without a MIB definition, the generic trap number picks a name; numbers outside
                // 0 to 6 become "Unrecognized trap".
                switch (trapType) {
                    case 0:
                        genericTrap = "Cold Start";
                        break;

                    case 1:
                        genericTrap = "Warm Start";
                        break;

                    case 2:
                        genericTrap = "Link Down";
                        break;

                    case 3:
                        genericTrap = "Link Up";
                        break;

                    case 4:
                        genericTrap = "Authentication Failure";
                        break;

                    case 5:
                        genericTrap = "EGP Neighbour Loss";
                        break;

                    case 6:
                        genericTrap = "Enterprise Specific";
                        break;

                    default:
                        genericTrap = "Unrecognized trap";
                        break;
                }

                // Generic traps are always type 1 with severity "Informative", so by default
                // (levels 2) they neither beep nor pop up a message.
                addAlarm(
                        genericTrap,
                        "Informative",
                        0,
                        0,
                        protocolinfo.getRemoteHost(),
                        trapPDU,
                        protocolinfo.getRemotePort(), 1);
            }
        }
    }

    /**
     *update the number of rows when an alarm is removed
     */
    public void reindexTable() {
        // Builds a new row with index i+1 and the other four columns copied as strings, then puts
        // it in place of the old one, so rows keeps its size and order.
        for (int i = 0; i < rows.size(); i++) {
            Vector row = new Vector();
            row.addElement(String.valueOf(i + 1));
            row.addElement(((Vector) rows.elementAt(i)).elementAt(1).toString());
            row.addElement(((Vector) rows.elementAt(i)).elementAt(2).toString());
            row.addElement(((Vector) rows.elementAt(i)).elementAt(3).toString());
            row.addElement(((Vector) rows.elementAt(i)).elementAt(4).toString());
            rows.removeElementAt(i);
            rows.insertElementAt(row, i);
        }
    }

    /**
     *set beep level
     */
    public void setBeepLevel(int i) {
        beepLevel = i;
    }

    /**
     *set filter positions start from 0 in order.
     */
    public void setFilter(String flags) {
        // Flag i is on when the string contains the digit i anywhere: "0235" turns on flags 0, 2,
        // 3 and 5, and an empty string hides every row.
        for (int i = 0; i < 8; i++) {
            filterFlags[i] = flags.indexOf(String.valueOf(i)) != -1;
        }
        applyFilter();
    }

    /**
     *set message level
     */
    public void setMsgLevel(int i) {
        msgLevel = i;
    }

    /**
     *restart trap receiver
     */
    final void restartTrapReceiver() {
        // The previous receiver, if any, gives up its resources and drops this listener before a
        // new one is created.
        if (trapReceiver != null) {
            trapReceiver.releaseResources();
            trapReceiver.removeTrapListener(this);
        }
        // The new receiver has no listener attached; startListening adds it.
        trapReceiver = new SnmpTrapReceiver();
        trapReceiver.setSnmpVersion(snmpVersion);
        // A failure while setting the port, loading the MIB or starting security is printed and
        // shown in the status field; the receiver is still configured and used below.
        try {
            trapReceiver.setPort(trapPort);
            trapReceiver.loadMibs("./mib/ENGENIUS-MESH-MIB.txt");
            trapReceiver.getMibOperations().setLoadFromCompiledMibs(true);
            trapReceiver.initSecurityProvider();
        } catch (Exception e) {
            e.printStackTrace();
            statusField.setText("Trap receiver failed: " + e);
        }
        // snmpVersion 1 stands for both v1 and v2c (see setSettings) and uses only the community,
        // with the v3 credentials blanked; version 3 clears the community and sets the user,
        // context and v3 security options.
        if (snmpVersion == 1) {
            trapReceiver.setCommunity(community);
            trapReceiver.setPrincipal("");
            trapReceiver.setAuthPassword("");
            trapReceiver.setPrivPassword("");
        } else if (snmpVersion == 3) {
            trapReceiver.setCommunity("");
            trapReceiver.setPrincipal(principal);
            trapReceiver.setContextName("contextid1");
            trapReceiver.setAuthPassword(authPassword);
            trapReceiver.setSecurityModel(3);
            trapReceiver.setPrivPassword(privPassword);
            trapReceiver.setAuthProtocol(21);
            trapReceiver.setV3AuthEnable(true);
        }
    }

    /**
     *applies the SNMP settings and the trap port
     */
    public void setSettings(String config[]) {
        // config[0] "2c" sets version 1 and "3" sets version 3; any other value leaves the current
        // version as it is.
        if (!config[0].equals("2c")) {
            if (config[0].equals("3")) {
                snmpVersion = 3;
            }
        } else {
            snmpVersion = 1;
        }
        // config needs at least six entries: community, v3 user, auth password, privacy password
        // and the trap port as text.
        community = config[1];
        principal = config[2];
        authPassword = config[3];
        privPassword = config[4];
        // When checkIntRange rejects the port text, the user is told, and 162 is written back into
        // the caller's array and used.
        if (!(new checkType()).checkIntRange(config[5], 0, 999999)) {
            JOptionPane.showMessageDialog(this, "Alarm port is set to default (162)",
                    "Warning", JOptionPane.ERROR_MESSAGE);
            config[5] = "162";
        }
        trapPort = Integer.parseInt(config[5]);
        // Settings reach the receiver only when it is rebuilt: a listening panel is stopped and
        // started again, otherwise the receiver is rebuilt without a listener.
        if (listening) {
            stopListening();
            startListening();
        } else {
            restartTrapReceiver();
        }
    }

    /**
     *start listening to traps
     */
    final void startListening() {
        // Always rebuilds the receiver first, so the current settings apply, then attaches this
        // panel and marks it listening.
        restartTrapReceiver();
        trapReceiver.addTrapListener(this);
        listening = true;
    }

    public void startButton_pressed() {
        statusField.setText("Listening to traps...");
        startListening();
    }

    /**
     *stop listening to traps
     */
    final void stopListening() {
        // Needs a receiver built by an earlier start or settings call; with trapReceiver still
        // null this throws.
        trapReceiver.stop();
        trapReceiver.removeTrapListener(this);
        listening = false;
    }

    public void stopButton_pressed() {
        stopListening();
        statusField.setText("Stopped.");
    }

    /**
     * Nothing is done on table model changes.
     */
    public void tableChanged(TableModelEvent event) {
    }

    /**
     *show selected alarm details
     */
    final void showSelectedDetail() {
        int selectedRow = alarmTable.getSelectedRow(), index = 0;
        String severity;
        // With no selected row (-1) the detail area is left as it is.
        if (selectedRow != -1) {
            // The index column of the visible row gives the stored position, so the right detail
            // text is found even when the filter hides earlier rows.
            index = Integer.parseInt(((Vector) visibleRows.elementAt(selectedRow)).elementAt(0).toString());
            detailArea.setText(details.elementAt(index - 1).toString());
            detailArea.setCaretPosition(0);
            // The background colour follows the severity column; any word other than the five
            // levels gets light gray.
            severity = ((Vector) visibleRows.elementAt(selectedRow)).elementAt(3).toString();
            if (severity.equals("Informative"))
            {
                detailArea.setBackground(Color.cyan);
            } else if (severity.equals("Warning"))
            {
                detailArea.setBackground(Color.green);
            } else if (severity.equals("Minor"))
            {
                detailArea.setBackground(Color.yellow);
            } else if (severity.equals("Major"))
            {
                detailArea.setBackground(Color.ORANGE);
            } else if (severity.equals("Critical"))
            {
                detailArea.setBackground(Color.red);
            } else
            {
                detailArea.setBackground(Color.lightGray);
            }
        }
    }

}
