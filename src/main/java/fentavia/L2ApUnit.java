/*
 * Shows one network node as a draggable panel, an icon above a name, on a map container, and keeps
 * it in step with the node's reports and with SNMP polling. Query strings from the second
 * constructor or updateData set the node's fields, status and icon. Status changes start or stop
 * polling of two SNMP tables whose listeners take the results. setStatus also starts or stops a
 * fixed-rate timer that reports the node down after missed reports, and missedPolls is the state
 * that timer thread shares with report handling. writingStatistic turns the current clients,
 * neighbours and links into tab-separated records appended to a per-day file.
 */
package fentavia;

import com.adventnet.snmp.beans.SnmpTable;
import com.adventnet.snmp.beans.SnmpTarget;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.swing.DebugGraphics;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class L2ApUnit extends JPanel {
    private ImageIcon bridgeIcon;
    private String community;
    private String channel;
    private ImageIcon clientRelayIcon;
    private String details;
    /**
     * Written as record type 3 in every statistic batch.
     */
    int threshold;
    private ImageIcon gatewayIcon;
    private int interval;
    private String hostAddress;
    /**
     * Counts timer ticks since the last report. It is volatile so getMissedPolls can read it
     * without a lock, while increments and reset() lock on this unit. It starts at 2, so a tick
     * that comes before any reset reports the node down at once.
     */
    private volatile int missedPolls;
    /**
     * Strings made of a name followed by two '-'-separated values, read by collectNames and
     * writingStatistic.
     */
    Vector links;
    private ImageIcon l2gwDownIcon;
    private ImageIcon l2gwUpIcon;
    private ImageIcon l2DownIcon;
    private ImageIcon l2UpIcon;
    private Point savedLocation;
    private String lastUpdate;
    private String location;
    private String unitName;
    /**
     * Node role code: -1 means off with polling stopped, 1 to 7 select the icons and labels below,
     * the first constructor sets 15, and updateIcon also knows 14.
     */
    private int status;
    private String nodeName;
    private String ipAddress;
    private String password;
    private String passphrase;
    private ImageIcon relayIcon;
    private ImageIcon routerIcon;
    private String uptime;
    String model;
    private String principal;
    private int snmpVersion = 1;
    private double posX;
    private double posY;
    JLabel iconLabel;
    JLabel nameLabel;
    BorderLayout layout;
    /**
     * Rows held as Vectors; column 1 is read as the client name and column 4 as its signal value
     * in the statistics.
     */
    Vector clientTable;
    /**
     * configureTable may replace this table and linkTable with new objects, so every use goes
     * through the fields.
     */
    SnmpTable mainTable;
    int delay;
    private Color fontColor;
    SnmpTable linkTable;
    private MemoryStatusListener pollListener;
    private L2ApTrafficTableListener trafficListener;
    private boolean labelVisible;
    InterfaceL2MapContainer container;
    private Vector neighbours;
    private ImageIcon offIcon;
    /**
     * Timer period in ms, (interval+1)*1000; startTimeout compares against it to skip restarting
     * an unchanged timer.
     */
    int period;
    Vector clientNames;
    Vector linkNames;
    Vector neighbourNames;
    /**
     * Non-null while the missed-report timer runs; startTimeout and stopTimeout keep it in step
     * with period.
     */
    private Timer timer;

    {
        principal = "snmpv3rouser";
        password = "snmpv3password";
        passphrase = "snmpv3passphrase";
        community = VersionClass.DEFAULT_RW_COMMUNITY;
        model = "Unknown";
        threshold = 100;
        pollListener = new MemoryStatusListener(this);
        trafficListener = new L2ApTrafficTableListener(this);
        delay = 0;
        period = 0;
        missedPolls = 2;
        fontColor = Color.black;
        offIcon = new ImageIcon("img/node_off.gif");
        l2UpIcon = new ImageIcon("img/l2_ok.gif");
        l2DownIcon = new ImageIcon("img/l2_nok.gif");
        l2gwUpIcon = new ImageIcon("img/l2gw_ok.gif");
        l2gwDownIcon = new ImageIcon("img/l2gw_nok.gif");
        relayIcon = new ImageIcon("img/relay_ok.gif");
        gatewayIcon = new ImageIcon("img/gateway_ok.gif");
        clientRelayIcon = new ImageIcon("img/cr_ok.gif");
        routerIcon = new ImageIcon("img/aprouter.gif");
        bridgeIcon = new ImageIcon("img/apbridge.gif");
        labelVisible = true;
        savedLocation = new Point(0, 0);
        status = 0;
        nodeName = "";
        location = "";
        uptime = "";
        channel = "";
        details = "";
        ipAddress = "";
        hostAddress = "";
        interval = 60;
        lastUpdate = "-";
        timer = null;
        layout = new BorderLayout();
        iconLabel = new JLabel();
        nameLabel = new JLabel();
        clientTable = new Vector();
        links = new Vector();
        clientNames = new Vector();
        neighbourNames = new Vector();
        linkNames = new Vector();
        neighbours = new Vector();
        mainTable = new SnmpTable();
        linkTable = new SnmpTable();
    }

    /**
     * Builds a placeholder unit with no report data: status 15 and the down icon, with an empty
     * host address for the polling that initComponents starts. Errors from initComponents are
     * printed and leave a partly built panel.
     */
    public L2ApUnit(String unit_name, InterfaceL2MapContainer container) {
        unitName = unit_name;
        status = 15;
        loadIcons();
        posX = 0;
        posY = 0;
        this.container = container;
        iconLabel.setIcon(l2DownIcon);
        try {
            initComponents();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * loadIcons has to run before updateFromQuery, because it registers the table listeners and
     * loads the icon set that updateFromQuery chooses from; initComponents then lays out the panel
     * at (x, y) and starts polling.
     */
    public L2ApUnit(String query, double x, double y, String address, InterfaceL2MapContainer container) {
        loadIcons();
        updateFromQuery(query, address);
        posX = x;
        posY = y;
        this.container = container;

        try {
            initComponents();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // appends the string to the statistic file of the day
    final void appendStatistic(String str) {
        // The file name joins the day and the container's name as
        // ./Statistic/<yyyyMMMdd>_<name>.stat. It is opened in append mode so each call adds to
        // that day's file, and an IOException is dropped, losing just that batch.
        Calendar now = new GregorianCalendar();
        SimpleDateFormat dateForm = new SimpleDateFormat("yyyyMMMdd");
        String fileDate = dateForm.format(now.getTime());

        try {
            FileWriter file = new FileWriter("./Statistic/" + fileDate + "_" + container.getMCName() + ".stat", true);
            BufferedWriter out = new BufferedWriter(file);
            try {
                out.write(str);
            } finally {
                out.close();
            }
        } catch (IOException e) {
        }
    }

    /**
     * Reads without a lock; the volatile field gives the timer thread the latest value.
     */
    static int getMissedPolls(L2ApUnit cn) {
        return cn.missedPolls;
    }

    /**
     * Returns the value from before the increment; locking on the unit keeps it from interleaving
     * with reset().
     */
    static int incrementMissedPolls(L2ApUnit cn) {
        synchronized (cn) {
            return cn.missedPolls++;
        }
    }

    static String getUnitName(L2ApUnit cn) {
        return cn.unitName;
    }

    /**
     * Splits seconds into days, hours, minutes and seconds: 90061 gives "1 day 1 hour 1 min 1
     * sec", while 3725 has no day part and gives "1 hour 2 min 5 sec".
     */
    private static String formatUptime(int i) {
        int sec = i % 60;
        int min = (i / 60) % 60;
        int hour = (i / 3600) % 24;
        int day;

        if ((day = i / 86400) != 0)
            return day + " day " + hour + " hour " + min + " min " + sec + " sec";
        else
            return hour + " hour " + min + " min " + sec + " sec";
    }

    // parses the node's query string and updates the node's data and icon
    private void updateFromQuery(String p, String address) {
        String name_n = "";
        int o = 0;
        int i = 0;
        String unit_e = "";
        String status_o = "";
        String loc_l = "";
        String uptime_u = "";
        String chan_c = "";
        String details_d = "";
        String interval_r = "";
        String ip_i = "";
        // Neighbours are rebuilt from each report, so a report without &m= leaves the list empty.
        neighbours.removeAllElements();

        // Each field is found by its key with indexOf; adding 3 gives 2 only when the key is
        // absent (-1 + 3), and then the field becomes " -". A present key ends at the next '&';
        // without a neighbour list, one is added so that the last field ends there too.
        if (p.indexOf("&m=") == -1)
            p = p + "&";
        // For "?n=A&e=b&o=5&m=x.y", "?n=" is at 0, so i is 3 and name_n is "A", which runs up to
        // the next '&'.
        if ((i = p.indexOf("?n=") + 3) == 2)
            name_n = " -";
        else
            name_n = p.substring(i, p.indexOf("&", i));

        if ((i = p.indexOf("&e=") + 3) == 2)
            unit_e = " -";
        else
            unit_e = p.substring(i, p.indexOf("&", i));

        if ((i = p.indexOf("&o=") + 3) == 2)
            status_o = " -";
        else
            status_o = p.substring(i, p.indexOf("&", i));

        if ((i = p.indexOf("&l=") + 3) == 2)
            loc_l = " -";
        else
            loc_l = p.substring(i, p.indexOf("&", i));

        if ((i = p.indexOf("&u=") + 3) == 2)
            uptime_u = " -";
        else
            uptime_u = p.substring(i, p.indexOf("&", i));

        if ((i = p.indexOf("&c=") + 3) == 2)
            chan_c = " -";
        else
            chan_c = p.substring(i, p.indexOf("&", i));

        if ((i = p.indexOf("&d=") + 3) == 2)
            details_d = " -";
        else
            details_d = p.substring(i, p.indexOf("&", i));

        if ((i = p.indexOf("&r=") + 3) == 2)
            interval_r = " -";
        else
            interval_r = p.substring(i, p.indexOf("&", i));

        if ((i = p.indexOf("&i=") + 3) == 2)
            ip_i = " -";
        else
            ip_i = p.substring(i, p.indexOf("&", i));

        if ((i = p.indexOf("&ip=") + 4) == 3) {
        } else {
            p.substring(i, p.indexOf("&", i));
        }

        // Everything from after &m= to the end of the string is the list, so &m= has to come last.
        // It is URL-decoded, lowercased and split on commas, so "AA.1,BB.2" gives the entries
        // "aa.1" and "bb.2".
        if ((o = p.indexOf("&m=") + 3) > 2) {
            String neighbourString = p.substring(o);
            try {
                neighbourString = URLDecoder.decode(neighbourString, "UTF-8");
                neighbourString = neighbourString.toLowerCase();
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }

            if (!neighbourString.equals("")) {
                String n[] = neighbourString.split(",");
                for (i = 0; i < n.length; i++)
                    neighbours.add(n[i]);
            }
        }

        // Each text field is URL-decoded as UTF-8, and the unit name is lowercased as the
        // neighbour entries are.
        try {
            nodeName = URLDecoder.decode(name_n, "UTF-8");
            location = URLDecoder.decode(loc_l, "UTF-8");
            channel = URLDecoder.decode(chan_c, "UTF-8");
            details = URLDecoder.decode(details_d, "UTF-8");
            ipAddress = URLDecoder.decode(ip_i, "UTF-8");
            unitName = URLDecoder.decode(unit_e, "UTF-8");
            unitName = unitName.toLowerCase();
        } catch (UnsupportedEncodingException e) {
        }

        // A missing u, r or o field leaves " -" here, which Integer.parseInt rejects with a
        // NumberFormatException, so the method exits before the status and icon change.
        uptime = formatUptime(Integer.parseInt(uptime_u));

        interval = Integer.parseInt(interval_r);

        boolean changedIPs = false;
        boolean changedStatus = false;

        // A new address means the tables poll the wrong host, so polling restarts below.
        if (!hostAddress.equals(address)) {
            hostAddress = address;
            changedIPs = true;
        }

        i = Integer.parseInt(status_o);

        // The old status is compared before it is overwritten: coming back from -1 restarts
        // polling, and going to -1 stops it.
        if (status == -1 && i != -1)
            changedStatus = true;
        else if (status != -1 && i == -1)
            stopPollingTable();

        if (changedIPs || changedStatus)
            startPolling();

        status = i;

        // Picks the icon for the new status; 14, 15 and any unlisted code fall to the down icon
        // here, while updateIcon gives 14 its own icon.
        if (status == -1)
            iconLabel.setIcon(offIcon);
        else if (status == 4)
            iconLabel.setIcon(l2gwUpIcon);
        else if (status == 5)
            iconLabel.setIcon(l2UpIcon);
        else if (status == 1)
            iconLabel.setIcon(gatewayIcon);
        else if (status == 2)
            iconLabel.setIcon(relayIcon);
        else if (status == 3)
            iconLabel.setIcon(clientRelayIcon);
        else if (status == 7)
            iconLabel.setIcon(routerIcon);
        else if (status == 6)
            iconLabel.setIcon(bridgeIcon);
        else
            iconLabel.setIcon(l2DownIcon);
    }

    /**
     * Does one SNMP get of a scalar on the host with the current version and credentials. Returns
     * null just when that get fails while mainTable has no rows and error code 22. Otherwise, when
     * paused is set, it restarts mainTable polling at interval 60, and it returns the clientTable
     * vector as it stands.
     */
    public Vector getClientTable(boolean paused) {
        SnmpTarget snmptg = new SnmpTarget();

        snmptg.setSnmpVersion(snmpVersion);

        if (snmpVersion == 1)
            snmptg.setCommunity(community);
        else if (snmpVersion == 3) {
            snmptg.setPrincipal(principal);
            snmptg.setAuthPassword(password);
            snmptg.setPrivPassword(passphrase);
            snmptg.manage_v3_tables();
        }

        snmptg.setTargetHost(getHostAddress());
        snmptg.setObjectID(".1.3.6.1.4.1.14125.1.2.30.1.0");

        String o = snmptg.snmpGet();

        if (o == null) {
            if (mainTable.getRowCount() == 0 && mainTable.getErrorCode() == 22)
                return null;

            if (paused) {
                mainTable.stopPollingTable();
                mainTable.setPollInterval(60);
                mainTable.startPollingTable();
            }
            return clientTable;
        }

        if (paused) {
            mainTable.stopPollingTable();
            mainTable.setPollInterval(60);
            mainTable.startPollingTable();
        }
        return clientTable;
    }

    public String getCommunity() {
        return community;
    }

    public int getInterval() {
        return interval;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    final double getPosX() {
        return posX;
    }

    final double getPosY() {
        return posY;
    }

    public Vector getNeighbours() {
        return neighbours;
    }

    public String getPassWD() {
        return password;
    }

    public String getPrincipal() {
        return principal;
    }

    public String getPrivWD() {
        return passphrase;
    }

    final String getHostAddress() {
        return hostAddress;
    }

    final int getStatus() {
        return status;
    }

    /**
     * Row for a table view: 0 is the unit name, 1 a role label chosen by status, 2 to 6 the node
     * name, IP, details, location and channel, 7 and 8 a fixed " -", and 9 the formatted uptime.
     */
    public String[] getValues() {
        String st[] = new String[10];

        st[0] = unitName;

        if (status == 4)
            st[1] = "Layer-2 GW";
        else if (status == 5)
            st[1] = "Layer-2";
        else if (status == 1)
            st[1] = "Gateway";
        else if (status == 2)
            st[1] = "Relay";
        else if (status == 3)
            st[1] = "Client-Relay";
        else if (status == 6)
            st[1] = "AP Bridge";
        else if (status == 7)
            st[1] = "AP Router";
        else
            st[1] = "Unknown";

        st[2] = nodeName;
        st[3] = ipAddress;
        st[4] = details;
        st[5] = location;
        st[6] = channel;
        st[7] = " -";
        st[8] = " -";
        st[9] = uptime;

        return st;
    }

    public int getVersion() {
        return snmpVersion;
    }

    /**
     * Matches through Vector.contains, that is by equals on the stored strings.
     */
    static boolean containsName(String mac, Vector managed) {
        if (managed.contains(mac))
            return true;
        return false;
    }

    /**
     * Hooks the mouse and drag listeners, lays out a 120x45 transparent panel and places it at
     * (posX, posY). That spot is recorded as the fallback for endDrag, and then polling starts.
     */
    private void initComponents() throws Exception {
        iconLabel.setBorder(null);
        iconLabel.setHorizontalAlignment(SwingConstants.CENTER);

        addMouseListener(new L2ApUnitMouseAdapter(this));

        setName(unitName);

        nameLabel.setHorizontalAlignment(SwingConstants.CENTER);
        nameLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        nameLabel.setText(unitName);

        addMouseMotionListener(new L2ApUnitDragListener(this));

        nameLabel.setForeground(fontColor);
        nameLabel.setVisible(labelVisible);

        setSize(120, 45);
        setLayout(layout);
        setPosition(posX, posY);
        savedLocation = new Point((int) posX, (int) posY);

        setVisible(true);
        setDebugGraphicsOptions(DebugGraphics.NONE_OPTION);
        setOpaque(false);

        add(iconLabel, BorderLayout.NORTH);
        add(nameLabel, BorderLayout.CENTER);

        startPolling();
        revalidate();
    }

    /**
     * First registers the listeners on the tables that exist at construction. It then replaces the
     * default icons, label visibility and font colour with the set serialized in
     * ./Data/nodeDetails.DAT. A missing file restores the img/ defaults, and any other read error
     * keeps the values from the field initializer.
     */
    final void loadIcons() {
        mainTable.addSnmpTableListener(pollListener);
        linkTable.addSnmpTableListener(trafficListener);

        FileInputStream in = null;
        try {
            ApUnitClass auc;

            in = new FileInputStream("./Data/nodeDetails.DAT");

            ObjectInputStream s = new ObjectInputStream(in);

            auc = (ApUnitClass) s.readObject();
            offIcon = auc.getOffIcon();
            l2UpIcon = auc.getL2Icon();
            l2DownIcon = auc.getL2uIcon();
            l2gwUpIcon = auc.getL2gwIcon();
            l2gwDownIcon = auc.getL2gwuIcon();
            relayIcon = auc.getRelayIcon();
            gatewayIcon = auc.getGwIcon();
            clientRelayIcon = auc.getClientIcon();
            routerIcon = auc.getRouterIcon();
            bridgeIcon = auc.getBridgeIcon();
            labelVisible = auc.getState();
            fontColor = auc.getFontColor();

            in.close();
            s.close();
        } catch (FileNotFoundException e) {
            fontColor = Color.black;
            l2gwUpIcon = new ImageIcon("img/l2gw_ok.gif");
            l2gwDownIcon = new ImageIcon("img/l2gw_nok.gif");
            offIcon = new ImageIcon("img/node_off.gif");
            l2UpIcon = new ImageIcon("img/l2_ok.gif");
            l2DownIcon = new ImageIcon("img/l2_nok.gif");
            relayIcon = new ImageIcon("img/relay_ok.gif");
            gatewayIcon = new ImageIcon("img/gateway_ok.gif");
            clientRelayIcon = new ImageIcon("img/cr_ok.gif");
            routerIcon = new ImageIcon("img/aprouter.gif");
            bridgeIcon = new ImageIcon("img/apbridge.gif");
            labelVisible = true;

        } catch (Exception e) {
            try {
                in.close();
            } catch (Exception ce) {
            }
        }
    }

    /**
     * For SNMP v3 the old table is released and replaced by a new one with the OID and host set,
     * so callers must keep the returned table and add their listeners again. For v1 the same
     * object comes back with updated credentials. Exceptions are dropped, and whichever table was
     * reached is returned.
     */
    final SnmpTable configureTable(SnmpTable tbl, String OID) {
        try {
            if (snmpVersion == 3) {
                tbl.releaseResources();
                tbl = new SnmpTable();
                tbl.setTableOIDWoStart(OID);
                tbl.setTargetHost(getHostAddress());
            }

            tbl.setSnmpVersion(snmpVersion);
            tbl.setCommunity(community);
            tbl.setPrincipal(principal);
            tbl.setAuthPassword(password);
            tbl.setAuthProtocol(21);

            if (snmpVersion == 3) {
                tbl.setPrivPassword(passphrase);
                tbl.setSecurityModel(3);
                tbl.manage_v3_tables();
            }

        } catch (Exception e) {
        }
        return tbl;
    }

    /**
     * Adds each name seen in the current client rows (column 1), neighbours and links to the
     * running name lists, skipping duplicates. writingStatistic later writes zero records for
     * names in these lists that are absent from the current data.
     */
    private void collectNames() {
        Vector row = null;
        String macName = null;

        for (int i = 0; i < clientTable.size(); i++) {
            row = (Vector) clientTable.get(i);
            macName = row.get(1).toString();
            if (!clientNames.contains(macName))
                clientNames.add(macName);
        }

        for (int i = 0; i < neighbours.size(); i++) {
            String temp = neighbours.get(i).toString();
            // A neighbour entry is read as "id.rest", so "aa.12" gives "aa"; an entry without '.'
            // makes substring throw.
            String mac = temp.substring(0, temp.indexOf("."));

            if (!neighbourNames.contains(mac))
                neighbourNames.add(mac);
        }

        for (int i = 0; i < links.size(); i++) {
            String temp = links.get(i).toString();
            // Cuts off the last two '-'-separated parts. In "wlan-0-120-45" the last '-' comes
            // before 45 and the one before it precedes 120, so the name is "wlan-0".
            String mac = temp.substring(0, temp.lastIndexOf("-", temp.lastIndexOf("-") - 1));

            if (!linkNames.contains(mac))
                linkNames.add(mac);
        }
    }

    /**
     * Called for each report through updateData; it is synchronized on this unit like
     * incrementMissedPolls, so a reset and a tick cannot interleave.
     */
    public synchronized void reset() {
        missedPolls = 0;
    }

    /**
     * Passing true makes any unlisted status fall back to the down icon, so a redraw after new
     * settings shows an icon for every status.
     */
    final void refresh() {
        updateIcon(true);
        nameLabel.setForeground(fontColor);
        nameLabel.setVisible(labelVisible);
        repaint();
        revalidate();
    }

    /**
     * Each table is stopped, reconfigured (and possibly replaced), given the MIB file, OID and
     * host, then restarted. Removing the listener before adding it keeps a reused table from
     * holding it twice. mainTable polls at interval 60 and linkTable at 240, and a failure in one
     * block is printed without stopping the other.
     */
    private void startPolling() {
        try {
            mainTable.stopPollingTable();
            mainTable = configureTable(mainTable,".1.3.6.1.4.1.14125.1.2.30.3.");
            mainTable.loadMibs("./mib/ENGENIUS-MESH-MIB.txt");
            mainTable.setTableOIDWoStart(".1.3.6.1.4.1.14125.1.2.30.3.");
            mainTable.setTargetHost(getHostAddress());
            mainTable.removeSnmpTableListener(pollListener);
            mainTable.addSnmpTableListener(pollListener);
            mainTable.setPollInterval(60);
            mainTable.startPollingTable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            linkTable.stopPollingTable();
            linkTable = configureTable(linkTable, ".1.3.6.1.4.1.14125.1.2.34.1.");
            linkTable.loadMibs("./mib/ENGENIUS-MESH-MIB.txt");
            linkTable.setTableOIDWoStart(".1.3.6.1.4.1.14125.1.2.34.1.");
            linkTable.setTargetHost(getHostAddress());
            linkTable.removeSnmpTableListener(trafficListener);
            linkTable.addSnmpTableListener(trafficListener);
            linkTable.setPollInterval(240);
            linkTable.startPollingTable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    final void moveTo(Point move) {
        setPosition(move.getX(), move.getY());
    }

    /**
     * The panel's left edge sits 50 pixels left of posX, so posX 200 places it at x 150, while
     * posY is its top edge.
     */
    final void setPosition(double x, double y) {
        posX = x;
        posY = y;
        setLocation((int) posX - 50, (int) posY);
    }

    /**
     * Starts or stops polling on the same transitions as updateFromQuery, then redraws the icon.
     * Any status other than -1 starts the missed-report timer, and -1 cancels it.
     */
    final void setStatus(int newStatus) {
        if (status == -1 && newStatus != -1)
            startPolling();
        else if (status != -1 && newStatus == -1)
            stopPollingTable();

        status = newStatus;
        updateIcon(false);

        if (status == -1)
            stopTimeout();
        else
            startTimeout();
    }

    /**
     * Stores the new SNMP version and credentials and rebuilds both tables with them. Polling
     * resumes only when the node is not off, at the same intervals as startPolling.
     */
    public void setPasswords(int version, String community, String principal, String password,
                             String passphrase) {
        snmpVersion = version;
        this.community = community;
        this.principal = principal;
        this.password = password;
        this.passphrase = passphrase;

        stopPollingTable();

        mainTable = configureTable(mainTable,".1.3.6.1.4.1.14125.1.2.30.3.");

        mainTable.removeSnmpTableListener(pollListener);
        mainTable.addSnmpTableListener(pollListener);

        if (status != -1) {
            mainTable.setPollInterval(60);
            mainTable.startPollingTable();
        }

        linkTable = configureTable(linkTable, ".1.3.6.1.4.1.14125.1.2.34.1.");

        linkTable.removeSnmpTableListener(trafficListener);
        linkTable.addSnmpTableListener(trafficListener);

        if (status != -1) {
            linkTable.setPollInterval(240);
            linkTable.startPollingTable();
        }
    }

    /**
     * A running timer is kept when its period already equals (interval+1) seconds; otherwise a
     * fixed-rate timer starts with that delay and period, so interval 60 gives a tick every 61000
     * ms. Each tick counts one miss, and once two misses are counted without a reset, the next
     * tick reports the node down. After a report it therefore takes three ticks to fall.
     */
    public void startTimeout() {
        if (timer != null) {
            if ((interval + 1) * 1000 == period)
                return;
            timer.cancel();
        }

        timer = new Timer();
        delay = (interval + 1) * 1000;
        period = (interval + 1) * 1000;
        timer.scheduleAtFixedRate(new TimerTask() {
            private final L2ApUnit unit;

            {
                unit = L2ApUnit.this;
            }

            // Runs on the timer's own thread, not on the Swing event thread.
            public final void run() {
                if (getMissedPolls(unit) < 2) {
                    incrementMissedPolls(unit);
                    return;
                }
                // On the event thread, as both change the map's components. setStatus(-1) stops
                // the table polling and cancels this timer through stopTimeout.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        unit.container.printDown(getUnitName(unit));
                        unit.setStatus(-1);
                    }
                });
            }
        }, delay, period);
    }

    /**
     * Stops both tables without reconfiguring them; startPolling or setPasswords starts them
     * again.
     */
    public void stopPollingTable() {
        mainTable.stopPollingTable();
        linkTable.stopPollingTable();
    }

    /**
     * Does nothing when no timer runs; clearing the field lets the next startTimeout create a new
     * timer.
     */
    public void stopTimeout() {
        if (timer == null)
            return;
        timer.cancel();
        timer = null;
    }

    /**
     * Meta-down drags, and all drags while the map is locked, are ignored. The event point is
     * relative to this panel, so adding the panel's location turns it into map coordinates before
     * the move; the container then redraws.
     */
    final void onDrag(MouseEvent evt) {
        if (evt.isMetaDown() || container.getLocked())
            return;
        setCursor(new Cursor(Cursor.MOVE_CURSOR));
        Point curP = evt.getPoint();
        Point loc = getLocation();
        curP.translate(loc.x, loc.y);
        moveTo(curP);
        container.draw();
    }

    final void highlight() {
        nameLabel.setForeground(Color.red);
        setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    final void unhighlight() {
        nameLabel.setForeground(fontColor);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Stores the location that endDrag falls back to when the drop is out of bounds; it is not
     * updated while the map is locked.
     */
    final void savePosition() {
        if (container.getLocked())
            return;
        savedLocation = getLocation();
    }

    /**
     * A drop falls back to savedLocation when x is above width-40 or below -20, or y is above
     * height or below 0. On a map 800 wide, x 770 exceeds 760, so the panel goes back to
     * savedLocation plus the event offset.
     */
    final void endDrag(MouseEvent evt) {
        if (container.getLocked())
            return;

        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        Dimension d = container.getMapPreferredSize();
        Point loc = getLocation();
        Point curP = evt.getPoint();

        if (loc.x > d.width - 40 || loc.x < -20)
            loc = savedLocation;
        if (loc.y > d.height || loc.y < 0)
            loc = savedLocation;

        curP.translate(loc.x, loc.y);
        moveTo(curP);
        container.draw();
    }

    /**
     * Each report applies the query and zeroes the missed count, which keeps the timer from
     * reporting the node down.
     */
    public void updateData(String query, String address) {
        updateFromQuery(query, address);
        reset();
    }

    /**
     * Status 14 gets its own down icon here, and unlisted codes keep the current icon unless
     * isRefresh is set.
     */
    private void updateIcon(boolean isRefresh) {
        if (getStatus() == 4)
            iconLabel.setIcon(l2gwUpIcon);
        else if (getStatus() == 14)
            iconLabel.setIcon(l2gwDownIcon);
        else if (getStatus() == 5)
            iconLabel.setIcon(l2UpIcon);
        else if (getStatus() == -1)
            iconLabel.setIcon(offIcon);
        else if (getStatus() == 1)
            iconLabel.setIcon(gatewayIcon);
        else if (getStatus() == 2)
            iconLabel.setIcon(relayIcon);
        else if (getStatus() == 3)
            iconLabel.setIcon(clientRelayIcon);
        else if (getStatus() == 7)
            iconLabel.setIcon(routerIcon);
        else if (getStatus() == 6)
            iconLabel.setIcon(bridgeIcon);
        else if (getStatus() == 15 || isRefresh)
            iconLabel.setIcon(l2DownIcon);
    }

    /**
     * Writes one batch of tab-separated records, each starting with the unit name and a
     * yyyy-MM-dd-HH-mm stamp and then a record type. The types are 4 for ON/OFF, 3 for threshold,
     * 2 for model, 1 for a client and its column 4, 0 for a neighbour id and the rest of its
     * entry, and 5 and 6 for a link's two values. Names collected earlier but absent now are
     * written with 0. For an off node (-1) the lists are cleared after the names are collected, so
     * every known name gets 0.
     */
    public void writingStatistic(int nodeStatus, Vector initialNeighbours) {
        collectNames();

        Calendar now = new GregorianCalendar();
        SimpleDateFormat dateForm = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        String extDate = dateForm.format(now.getTime());
        String list = getName() + "\t" + extDate + "\t";
        String s = null, recordType = null;
        StringBuffer statistic = new StringBuffer();

        if (nodeStatus == -1) {
            statistic.append(list + "4\t" + "OFF" + "\n");
            neighbours.clear();
            clientTable.clear();
            links.clear();
        } else
            statistic.append(list + "4\t" + "ON" + "\n");

        statistic.append(list + "3\t" + threshold + "\n");
        statistic.append(list + "2\t" + model + "\n");
        Vector clientNamesCopy, neighboursNamesCopy, linkNamesCopy;

        clientNamesCopy = new Vector();
        neighboursNamesCopy = new Vector();
        linkNamesCopy = new Vector();

        for (int i = 0; i < clientTable.size(); i++) {
            recordType = "1\t";
            s = ((Vector) clientTable.get(i)).get(1).toString();

            String signal = ((Vector) clientTable.get(i)).get(4).toString();

            statistic.append(list + recordType + s + "\t" + signal + "\n");
            clientNamesCopy.add(s);
        }

        for (int i = 0; i < neighbours.size(); i++) {
            recordType = "0\t";
            String temp1 = neighbours.get(i).toString();
            String mac = temp1.substring(0, temp1.indexOf("."));
            String temp2 = temp1.substring(temp1.indexOf(".") + 1);

            // A neighbour listed in initialNeighbours gets no record here, so its id falls to the
            // zero record below when it was collected.
            if (!containsName(mac, initialNeighbours)) {
                statistic.append(list + recordType + mac + "\t" + temp2 + "\n");
                neighboursNamesCopy.add(mac);
            }
        }

        for (int i = 0; i < links.size(); i++) {
            recordType = "5\t";
            String temp = links.get(i).toString();
            // Each link entry is "name-in-out", the name itself may hold '-'. The name and the
            // two values go out as records 5 and 6.
            String name = temp.substring(0, temp.lastIndexOf("-", temp.lastIndexOf("-") - 1));
            String rates[] = temp.substring(name.length() + 1).split("-");

            statistic.append(list + recordType + name + "\t" + rates[0] + "\n");
            recordType = "6\t";
            statistic.append(list + recordType + name + "\t" + rates[1] + "\n");
            linkNamesCopy.add(name);
        }

        for (int i = 0; i < clientNames.size(); i++) {
            if (!clientNamesCopy.contains(clientNames.get(i)))
                statistic.append(list + "1\t" + clientNames.get(i) + "\t0\n");
        }

        for (int i = 0; i < neighbourNames.size(); i++) {
            if (!neighboursNamesCopy.contains(neighbourNames.get(i)))
                statistic.append(list + "0\t" + neighbourNames.get(i) + "\t0\n");
        }

        for (int i = 0; i < linkNames.size(); i++) {
            if (!linkNamesCopy.contains(linkNames.get(i))) {
                statistic.append(list + "5\t" + linkNames.get(i) + "\t0\n");
                statistic.append(list + "6\t" + linkNames.get(i) + "\t0\n");
            }
        }

        clientNamesCopy.clear();
        neighboursNamesCopy.clear();
        linkNamesCopy.clear();

        appendStatistic(statistic.toString());
    }
}
