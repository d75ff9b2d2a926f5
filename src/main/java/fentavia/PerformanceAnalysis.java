/*
 * Shows a non-modal dialog of per-node performance charts built from a tab-separated statistic
 * file. generateAction reads the file and groups its lines into one statisticData per node name,
 * keyed by the first field. It then turns each node's lists into JFreeChart time series and adds
 * one ChartGridPanel per node to a CardLayout; the node combo box chooses which card is visible.
 * The show flags, layoutMode/columnCount and filterList are shared state: buildLayout and
 * setFilter set them, and addNodeCharts reads them. buildLayout must run before prepareNode, which
 * queues the first generateAction on the event thread.
 */
package fentavia;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.time.Minute;
import org.jfree.data.time.SimpleTimePeriod;
import org.jfree.data.time.TimePeriodValues;
import org.jfree.data.time.TimePeriodValuesCollection;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;

public class PerformanceAnalysis extends JDialog implements InterfacePerformanceAnalysis
{
    /**
     * Holds entries of the form "<node> -> <kind> -> <target>", where kind is Neighbour, Client,
     * Data In or Data Out; a series whose key is in this vector is not charted.
     */
    Vector filterList = new Vector();
    private boolean showNeighbour = true;
    private boolean showClient = true;
    private boolean showDataIn = true;
    private boolean showDataOut = true;
    /**
     * Stays empty until prepareNode or chooseStatisticFile sets it; generateAction opens whatever
     * path is here.
     */
    private String statisticPath = "";
    /**
     * Kept as a field so prepareNode can detach it from the browse button again.
     */
    final PerformanceBrowseListener browseListener;
    JPanel contentPanel = new JPanel();
    BorderLayout topLayout = new BorderLayout();
    BorderLayout nodeListLayout;
    TimeSeriesCollection clientSeries = new TimeSeriesCollection();
    GridBagLayout nodeListGridLayout;
    GridBagLayout centerGridLayout;

    /**
     * Passed to every new ChartGridPanel together with columnCount. buildLayout derives it from
     * how many chart kinds are shown; setFilter derives it from the settings' choice.
     */
    int layoutMode = 2;
    int columnCount = 2;
    /**
     * At most one of the two containers is non-null, depending on the constructor used; setFilter
     * forwards new settings to that one.
     */
    final InterfaceL2MapContainer l2MapContainer;
    final InterfaceMapContainer interfaceMapContainer;
    /**
     * Scratch reference used while parsing; it points at the node that owns the line being read.
     */
    statisticData currentNode;
    TimeSeriesCollection dataInSeries = new TimeSeriesCollection();
    TimeSeriesCollection dataOutSeries = new TimeSeriesCollection();
    /**
     * One statisticData per distinct node name, in the order each name first appears in the file.
     */
    Vector nodes = new Vector();
    JTextField nodeField = new JTextField();
    JTextField dateField = new JTextField();
    JButton settingsButton;
    JButton browseButton = new JButton();
    JButton generateButton = new JButton();
    JLabel dateLabel = new JLabel();
    JLabel nodeListLabel = new JLabel();
    JLabel mapLabel;
    JPanel topPanel = new JPanel();
    JPanel bottomPanel = new JPanel();
    JPanel nodeListPanel;
    JPanel centerPanel;
    JPanel chartCards = new JPanel();
    JComboBox nodeCombo;
    TimeSeriesCollection neighbourSeries = new TimeSeriesCollection();
    XYDataset statusDataset;
    private String nodeName;
    
    /**
     * The show flags and filter are stored before buildLayout, because buildLayout counts the
     * flags to pick the grid layout. Any exception is only printed, so the dialog still exists
     * even if setup fails part way.
     */
    public PerformanceAnalysis(Frame frame, String nName, String sPrefix, boolean ShowNeighbour, boolean ShowClient, boolean ShowDataIn, boolean ShowDataOut, Vector filterlist, InterfaceMapContainer inInterfaceNode)    
    {
        super(frame, "Perfomace Analysis", false);
        browseListener = new PerformanceBrowseListener(this);
        nodeListGridLayout = new GridBagLayout();
        mapLabel = new JLabel();
        nodeCombo = new JComboBox();
        nodeListPanel = new JPanel();
        nodeListLayout = new BorderLayout();
        centerPanel = new JPanel();
        centerGridLayout = new GridBagLayout();
        settingsButton = new JButton();
        nodeName=nName;
        l2MapContainer=null;
        interfaceMapContainer=inInterfaceNode;
        this.showNeighbour=ShowNeighbour;
        this.showClient=ShowClient;
        this.showDataIn=ShowDataIn;
        this.showDataOut=ShowDataOut;
        this.filterList=filterlist;
        try
        {
            buildLayout();
            prepareNode(sPrefix);
            pack();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
    
    /**
     * Matches the other node constructor except that the settings are forwarded to an L2 map
     * container instead.
     */
    public PerformanceAnalysis(Frame frame, String nName, String sPrefix, boolean ShowNeighbour, boolean ShowClient, boolean ShowDataIn, boolean ShowDataOut, Vector filterlist, InterfaceL2MapContainer inInterfaceNode)
    {
        super(frame, "Perfomace Analysis", false);
        browseListener = new PerformanceBrowseListener(this);
        nodeListGridLayout = new GridBagLayout();
        mapLabel = new JLabel();
        nodeCombo = new JComboBox();
        nodeListPanel = new JPanel();
        nodeListLayout = new BorderLayout();
        centerPanel = new JPanel();
        centerGridLayout = new GridBagLayout();
        settingsButton = new JButton();
        nodeName=nName;
        l2MapContainer=inInterfaceNode;
        interfaceMapContainer=null;
        this.showNeighbour=ShowNeighbour;
        this.showClient=ShowClient;
        this.showDataIn=ShowDataIn;
        this.showDataOut=ShowDataOut;
        this.filterList=filterlist;
        try
        {
            buildLayout();
            prepareNode(sPrefix);
            pack();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Sets no node and no path, so nothing is generated until a file is chosen. The show flags
     * keep their default true, so buildLayout counts four chart kinds and picks layout mode 2.
     */
    public PerformanceAnalysis(Frame frame)
    {
        super(frame, "Perfomace Analysis", false);
        browseListener = new PerformanceBrowseListener(this);
        nodeListGridLayout = new GridBagLayout();
        mapLabel = new JLabel();
        nodeCombo = new JComboBox();
        nodeListPanel = new JPanel();
        nodeListLayout = new BorderLayout();
        centerPanel = new JPanel();
        centerGridLayout = new GridBagLayout();
        settingsButton = new JButton();
        l2MapContainer=null;
        interfaceMapContainer=null;
        try
        {
            buildLayout();
            pack();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Builds one series, named after obj, from the entries whose field 3 equals obj. Field 1 holds
     * five dash-separated numbers in year-month-day-hour-minute order; they are reversed into
     * Minute's minute, hour, day, month, year arguments. The value is field 4 when the line has
     * exactly five fields, otherwise 0. Because addOrUpdate is used, a second entry for the same
     * minute replaces the earlier value.
     */
    static TimeSeries buildTimeSeries(Vector vector, Object obj)
    {
        TimeSeries timeseries = new TimeSeries(obj.toString(), Minute.class);
        int ai[] = new int[5];
        long l = 0L;
        for(int i = 0; i < vector.size(); i++)
        {
            String s = vector.get(i).toString();
            String as[] = s.split("\t");
            // The value is parsed before the key is compared, so a non-numeric fifth field throws
            // even on a line that belongs to another key.
            l = as.length == 5 ? Long.parseLong(as[4]) : 0L;
            if(obj.equals(as[3]))
            {
                String as1[] = as[1].split("-");
                for(int j = 0; j < 5; j++)
                    ai[j] = Integer.parseInt(as1[j]);

                Minute minute = new Minute(ai[4], ai[3], ai[2], ai[1], ai[0]);
                timeseries.addOrUpdate(minute, l);
            }
        }

        return timeseries;
    }

    /**
     * Turns the ordered status entries into time periods. Each entry starts a period that ends at
     * the next entry's minute, and the period goes to Online if the earlier entry's field 3 is
     * "ON", otherwise to Offline. Example: ON at 10:00, OFF at 10:30, ON at 11:00 gives Online
     * 10:00–10:30 and Offline 10:30–11:00. The last entry never opens a period, so zero or one
     * entries yield two empty series.
     */
    static XYDataset buildStatusDataset(Vector vector)
    {
        TimePeriodValues timeperiodvalues = new TimePeriodValues("Online");
        TimePeriodValues timeperiodvalues1 = new TimePeriodValues("Offline");
        Minute minute = null;
        int ai[] = new int[5];
        String s = "";
        if(vector.size() > 0)
        {
            String s1 = vector.get(0).toString();
            String as[] = s1.split("\t");
            String as1[] = as[1].split("-");
            for(int i = 0; i < 5; i++)
                ai[i] = Integer.parseInt(as1[i]);

            minute = new Minute(ai[4], ai[3], ai[2], ai[1], ai[0]);
            s = as[3];
        }
        for(int j = 1; j < vector.size(); j++)
        {
            String s3 = vector.get(j).toString();
            String as2[] = s3.split("\t");
            String as3[] = as2[1].split("-");
            for(int k = 0; k < 5; k++)
                ai[k] = Integer.parseInt(as3[k]);

            TimePeriodValues timeperiodvalues2 = s.equals("ON") ? timeperiodvalues : timeperiodvalues1;
            Minute minute1 = new Minute(ai[4], ai[3], ai[2], ai[1], ai[0]);
            // Every bar has height 1.0; only which series a period lands in carries meaning.
            timeperiodvalues2.add(new SimpleTimePeriod(minute.getStart(), minute1.getStart()), 1.0D);
            minute = minute1;
            s = as2[3];
        }

        TimePeriodValuesCollection timeperiodvaluescollection = new TimePeriodValuesCollection();
        // Online is added first and Offline second, which matches createStatusChart painting
        // series 0 green and series 1 red.
        timeperiodvaluescollection.addSeries(timeperiodvalues);
        timeperiodvaluescollection.addSeries(timeperiodvalues1);
        // Treats each value as spanning its whole period, so the bars cover the full interval.
        timeperiodvaluescollection.setDomainIsPointsInTime(false);
        return timeperiodvaluescollection;
    }

    /**
     * Empties the chart cards, each node's lists, the node vector and the combo box, so a new
     * generate run starts from nothing and does not add duplicate cards or combo items.
     */
    final void clearAll()
    {
        chartCards.removeAll();
        for(int i = 0; i < nodes.size(); i++)
            ((statisticData)nodes.get(i)).clearList();

        nodes.removeAllElements();
        nodeCombo.removeAllItems();
        validate();
    }

    /**
     * Builds a time-series line chart with a legend and tooltips. The flag i selects the y-axis
     * label: 0 gives the RSSI label, any other value gives the data-rate label.
     */
    private static JFreeChart createTrafficChart(TimeSeriesCollection timeseriescollection, String s, int i)
    {
        JFreeChart jfreechart = ChartFactory.createTimeSeriesChart(s, "Time", i == 0 ? "RSSI" : "Data (octet/s)", timeseriescollection, true, true, false);
        jfreechart.setBackgroundPaint(Color.white);
       
        XYPlot xyplot = jfreechart.getXYPlot();
        xyplot.setBackgroundPaint(Color.lightGray);
        xyplot.setDomainGridlinePaint(Color.white);
        xyplot.setRangeGridlinePaint(Color.white);
        xyplot.setDomainCrosshairVisible(true);
        xyplot.setRangeCrosshairVisible(false);
        XYItemRenderer xyitemrenderer = xyplot.getRenderer();
        if(xyitemrenderer instanceof StandardXYItemRenderer)
        {
            StandardXYItemRenderer standardxyitemrenderer = (StandardXYItemRenderer)xyitemrenderer;
            standardxyitemrenderer.setShapesFilled(true);
        }
        // The cast holds because createTimeSeriesChart builds a date axis. The HH:mm format shows
        // only the time of day.
        DateAxis dateaxis = (DateAxis)xyplot.getDomainAxis();
        dateaxis.setDateFormatOverride(new SimpleDateFormat("HH:mm"));
        return jfreechart;
    }

    /**
     * Builds a bar chart over the status periods. The value axis is hidden because every bar has
     * the same height of 1.0.
     */
    private static JFreeChart createStatusChart(XYDataset xydataset)
    {
        XYItemRenderer xyitemrenderer = new XYBarRenderer();
        xyitemrenderer.setSeriesPaint(0, Color.green);
        xyitemrenderer.setSeriesPaint(1, Color.red);
        DateAxis dateaxis = new DateAxis("Time");
        ValueAxis valueaxis = new NumberAxis("");
        valueaxis.setTickLabelsVisible(false);
        valueaxis.setTickMarksVisible(false);
        XYPlot xyplot = new XYPlot(xydataset, dateaxis, valueaxis, xyitemrenderer);
        JFreeChart jfreechart = new JFreeChart("Node Status", xyplot);
        return jfreechart;
    }

    /**
     * Builds the path as ./Statistic/<prefix>_<node>.stat. chooseStatisticFile reads names with
     * the same shape, treating the part before the first underscore as the date.
     */
    final void prepareNode(String statisticPrefix)
    {
        nodeField.setText(nodeName);
        dateField.setText("Today");
        setTitle((new StringBuilder("Performance Analysis (")).append(nodeName).append(")").toString());
        // Once a dialog is tied to one node, the browse button no longer opens the file chooser.
        browseButton.removeActionListener(browseListener);
        statisticPath = (new StringBuilder("./Statistic/")).append(statisticPrefix).append("_").append(nodeName).append(".stat").toString();
        // Deferred so the first generate runs on the event thread after the constructor has
        // finished and packed the dialog.
        SwingUtilities.invokeLater(new Runnable()
        {

            public final void run()
            {
                generateAction();
            }
        });
    }

    /**
     * Works in two passes. The first pass reads every line of statisticPath into per-node lists.
     * The second pass turns each node's lists into chart datasets, skips filtered series, and adds
     * the node's card. The second pass also runs after a read error, using whatever lines were
     * parsed before the failure.
     */
    public void generateAction()
    {
        clearAll();
        clientSeries = new TimeSeriesCollection();
        neighbourSeries = new TimeSeriesCollection();
        dataInSeries = new TimeSeriesCollection();
        dataOutSeries = new TimeSeriesCollection();
        BufferedReader bufferedreader = null;
        try
        {
            bufferedreader = new BufferedReader(new FileReader(statisticPath));
            String s;
            while((s = bufferedreader.readLine()) != null)
            {
                String s2;
                // Lines shorter than three characters after trimming are skipped as blank.
                if( (s2 = s.trim()) != null && s2.length() > 2)
                {
                    //slice 0: node name, slice 1: date, slice 2: type, slice 3: content
                    String[] dataSlice = s2.split("\t");
                    currentNode = (statisticData)findNode(dataSlice[0]);
                    if(currentNode == null)
                    {
                        currentNode = new statisticData();
                        currentNode.setName(dataSlice[0]);
                        nodes.add(currentNode);
                    }
                    // Type codes: 0 neighbour, 1 client, 5 data in and 6 data out store the whole
                    // line under the target in field 3; 2 is uptime, 3 is memory and 4 is a status
                    // entry. Any other code is ignored. A non-numeric code or a line with too few
                    // fields throws, which the generic catch reports; reading then stops at that
                    // line.
                    int type = Integer.parseInt(dataSlice[2]);
                    if(type == 0)
                        currentNode.addNNList(s2, dataSlice[3]);
                    else if(type == 1)
                        currentNode.addClientList(s2, dataSlice[3]);
                    else if(type == 5)
                        currentNode.addInterfaceInList(s2, dataSlice[3]);
                    else if(type == 6)
                        currentNode.addInterfaceOutList(s2, dataSlice[3]);
                    else if(type == 2)
                    {
                        if(dataSlice.length == 4)
                        {
                            if(dataSlice[3].equals("") || dataSlice[3].equalsIgnoreCase("null"))
                                dataSlice[3] = "Unknown";
                            currentNode.setUptime(dataSlice[3]);
                        } else
                        {
                            currentNode.setUptime("Unknown");
                        }
                    } else if(type == 3)
                    {
                        if(dataSlice.length == 4)
                        {
                            // A memory value of "100", empty or "null" is shown as Unknown; any
                            // other value gets a percent sign, so "42" becomes "42%".
                            if(dataSlice[3].equals("100") || dataSlice[3].equals("") || dataSlice[3].equalsIgnoreCase("null"))
                                dataSlice[3] = "Unknown";
                            else
                                dataSlice[3] = (new StringBuilder(String.valueOf(dataSlice[3]))).append("%").toString();
                            currentNode.setMemory(dataSlice[3]);
                        } else
                        {
                            currentNode.setMemory("Unknown");
                        }
                    } else
                    if(type == 4)
                        currentNode.addStatusList(s2);
                }
            }
        }
        catch(FileNotFoundException _ex)
        {
            JOptionPane.showMessageDialog(this, "Statistic file not found!", "Error", JOptionPane.ERROR_MESSAGE);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            JOptionPane.showMessageDialog(this, "Unable to read statistic file!", "Error", JOptionPane.ERROR_MESSAGE);
        }
        finally
        {
            if(bufferedreader != null)
                try
                {
                    bufferedreader.close();
                }
                catch(IOException _ex) { }
        }
        for(int i = 0; i < nodes.size(); i++)
        {
            statisticData status = (statisticData)nodes.get(i);
            // Fresh collections for each node, so one node's series never appear on another node's
            // card.
            neighbourSeries = new TimeSeriesCollection();
            clientSeries = new TimeSeriesCollection();
            dataInSeries = new TimeSeriesCollection();
            dataOutSeries = new TimeSeriesCollection();
            statusDataset = buildStatusDataset(status.getStatusList());
            for(int j = 0; j < status.getNDstList().size(); j++)
            {
                // Example: node "A" with neighbour "B" is skipped when filterList holds "A ->
                // Neighbour -> B".
                if (!this.filterList.contains((status.getName() + " -> Neighbour -> " + status.getNDstList().get(j))))
                {
                    TimeSeries timeseries = buildTimeSeries(status.getNNList(), status.getNDstList().get(j));
                    neighbourSeries.addSeries(timeseries);
                }
            }

            for(int k = 0; k < status.getCDstList().size(); k++)
            {
                if (!this.filterList.contains((status.getName() + " -> Client -> " + status.getCDstList().get(k))))
                    {
                    TimeSeries timeseries1 = buildTimeSeries(status.getClientList(), status.getCDstList().get(k));
                    clientSeries.addSeries(timeseries1);
                }
            }

            // Each interface is checked twice, because its Data In and Data Out series can be
            // filtered on their own.
            for(int l = 0; l < status.getInterfaceList().size(); l++)
            {
                if (!this.filterList.contains((status.getName() + " -> Data In -> " + status.getInterfaceList().get(l))))
                {
                    TimeSeries timeseries2 = buildTimeSeries(status.getDataInList(), status.getInterfaceList().get(l));
                    dataInSeries.addSeries(timeseries2);
                }
                if (!this.filterList.contains((status.getName() + " -> Data Out -> " + status.getInterfaceList().get(l))))
                {
                    TimeSeries timeseries3 = buildTimeSeries(status.getDataOutList(), status.getInterfaceList().get(l));
                    dataOutSeries.addSeries(timeseries3);
                }
            }

            addNodeCharts(neighbourSeries, clientSeries, dataInSeries, dataOutSeries, statusDataset, status.getName(), status.getMemory(), status.getUptime());
        }
    }

    /**
     * Linear search by exact name; returns the first matching node, or null if there is none.
     */
    final Object findNode(String s)
    {
        Object obj = null;
        statisticData statusnode = null;
        for(int i = 0; i < nodes.size(); i++)
        {
            statusnode = (statisticData)nodes.get(i);
            if(statusnode.getName().equals(s))
            return nodes.get(i);
        }
        return obj;
    }

    /**
     * Passes the current node names from the combo, the show flags and the filter vector itself to
     * the settings dialog. It clamps the dialog's size to the screen and then centers it: a
     * 400-pixel-wide dialog on a 1920-pixel screen is placed at x = 760.
     */
    final void openSettings()
    {
        Vector vector = new Vector();
        for(int i = 0; i < nodeCombo.getItemCount(); i++)
            vector.add(nodeCombo.getItemAt(i));
        PerformanceAnalysisSettings dlgSettings = new PerformanceAnalysisSettings(this, this);
        dlgSettings.setCheckBox(showNeighbour, showClient, showDataIn, showDataOut);
        dlgSettings.setNodeList(vector);
        dlgSettings.setFilterList(filterList);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension windSize = dlgSettings.getSize();
        if(windSize.height > screenSize.height)
            windSize.height = screenSize.height;
        if(windSize.width > screenSize.width)
            windSize.width = screenSize.width;
        dlgSettings.setLocation((screenSize.width - windSize.width) / 2, (screenSize.height - windSize.height) / 2);
        dlgSettings.validate();
        dlgSettings.setVisible(true);
    }

    /**
     * Only files accepted by the extension filter can be picked. The name must contain an
     * underscore before its first dot, because the text before the underscore goes to the date
     * field and the text between the underscore and the dot goes to the node field. For example,
     * "abc_N1.stat" gives date "abc" and node "N1". The new path is used only on the next
     * generate.
     */
    final void chooseStatisticFile()
    {
        JFileChooser jfilechooser = new JFileChooser("Statistic/");
        jfilechooser.setAcceptAllFileFilterUsed(false);
        jfilechooser.addChoosableFileFilter(new FileExtFilter(5));
        jfilechooser.setDialogTitle("Load Statistic File");
        int i = jfilechooser.showOpenDialog(this);
        // Cancel leaves the path unchanged.
        if(i == JFileChooser.APPROVE_OPTION)
        {
            statisticPath = jfilechooser.getSelectedFile().getAbsolutePath();
            String s = jfilechooser.getSelectedFile().getName();
            String s1 = s.substring(0, s.indexOf("_"));
            String s2 = s.substring(s.indexOf("_") + 1, s.indexOf("."));
            nodeField.setText(s2);
            dateField.setText(s1);
        }
    }

    /**
     * Rebuilds all charts from the current path, flags and filter.
     */
    final void refresh()
    {
        generateAction();
    }

    /**
     * Creates the widgets and wires the listeners, then picks the grid layout from how many chart
     * kinds are shown: one kind gives one column and mode 0, two kinds give two columns and mode
     * 1, and none, three or four give two columns and mode 2.
     */
    private void buildLayout() throws Exception
    {
        contentPanel.setLayout(topLayout);
        generateButton.setText("Generate");
        generateButton.addActionListener(new PerformanceGenerateListener(this));
        int rsmode=0;
        if(showNeighbour)
            rsmode++;
        if(showClient)
            rsmode++;
        if(showDataIn)
            rsmode++;
        if(showDataOut)
            rsmode++;
        if(rsmode == 1)
        {
            columnCount = 1;
            layoutMode = 0;
        }
        else
        if(rsmode == 2)
        {
            columnCount = 2;
            layoutMode = 1;
        } else
        {
            layoutMode = 2;
            columnCount = 2;
        }
        // Cards are keyed by node name, so only one node's charts are visible at a time.
        chartCards.setLayout(new CardLayout());
        contentPanel.setPreferredSize(new Dimension(800, 500));
        topPanel.setLayout(nodeListGridLayout);
        dateLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        dateLabel.setText("Date: ");
        nodeListLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        nodeListLabel.setText("Node List:  ");
        browseButton.setText("...");
        browseButton.addActionListener(browseListener);
        nodeField.setBackground(Color.white);
        nodeField.setForeground(Color.blue);
        nodeField.setBorder(BorderFactory.createEtchedBorder());
        nodeField.setText("");
        dateField.setBackground(Color.white);
        dateField.setForeground(Color.blue);
        dateField.setBorder(BorderFactory.createEtchedBorder());
        dateField.setText("");
        mapLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        mapLabel.setText("Map:");
        nodeCombo.setBorder(BorderFactory.createEtchedBorder());
        nodeCombo.addItemListener(new PerformanceNodeComboListener(this));
        nodeListPanel.setLayout(nodeListLayout);
        centerPanel.setLayout(centerGridLayout);
        centerPanel.setBorder(BorderFactory.createEtchedBorder());
        chartCards.setBorder(BorderFactory.createEtchedBorder());
        settingsButton.setToolTipText("");
        settingsButton.setText("Settings");
        settingsButton.addActionListener(new PerformanceOpenSettingsListener(this));
        getContentPane().add(contentPanel);
        contentPanel.add(bottomPanel, "South");
        bottomPanel.add(settingsButton, null);
        bottomPanel.add(generateButton, null);
        contentPanel.add(topPanel, "North");
        // Top row, left to right: map label in column 0, node field, date label, date field, then
        // the browse button in column 4. The two fields have weight 1 and share any extra width.
        topPanel.add(nodeField, new GridBagConstraints(1, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 2, 0), 76, 4));
        topPanel.add(dateLabel, new GridBagConstraints(2, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 5, 7));
        topPanel.add(dateField, new GridBagConstraints(3, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 2, 0), 76, 4));
        topPanel.add(browseButton, new GridBagConstraints(4, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(2, 10, 2, 10), 0, 0));
        topPanel.add(mapLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        nodeListPanel.add(nodeListLabel, "West");
        nodeListPanel.add(nodeCombo, "Center");
        contentPanel.add(centerPanel, "Center");
        // The chart cards sit in row 1 and take all spare space; the node selector sits above them
        // in row 0.
        centerPanel.add(chartCards, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 0, 0));
        centerPanel.add(nodeListPanel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 15, 0, 10), 30, 3));
        // Both fields are read-only and are filled only by prepareNode and chooseStatisticFile.
        nodeField.setEditable(false);
        dateField.setEditable(false);
    }

    /**
     * Works because addNodeCharts uses the same node name as both the card key and the combo item.
     * The null check skips events that carry no item.
     */
    final void onNodeSelected(ItemEvent itemevent)
    {
        if(itemevent.getItem() != null)
            ((CardLayout)chartCards.getLayout()).show(chartCards, itemevent.getItem().toString());
    }

    /**
     * Reuses a card whose component name equals the node name; otherwise it creates a card, titles
     * it and adds the name to the combo. It then adds a chart for each enabled kind in a fixed
     * order (neighbour, client, data in, data out) and always adds the status chart as the footer.
     */
    final void addNodeCharts(TimeSeriesCollection neighbourSerie, TimeSeriesCollection clientSeries, TimeSeriesCollection aTimeSeries, TimeSeriesCollection aDataOutSeries, XYDataset aStatusDataset, String s, String memory, String uptime)
    {
        ChartGridPanel chartGridPanel = new ChartGridPanel(columnCount, layoutMode);
        boolean flag = false;
        for(int i = 0; i < chartCards.getComponentCount(); i++)
        {
            String s1 = chartCards.getComponent(i).getName();
            if(s1.equals(s))
            {
                flag = true;
                chartGridPanel = (ChartGridPanel)chartCards.getComponent(i);
                break;
            }
        }

        if(!flag)
        {
            chartGridPanel.setPanelTitle(s);
            chartCards.add(chartGridPanel, s);
            nodeCombo.addItem(s);
        }
        chartGridPanel.setHeaderTexts(memory, uptime);
        if(showNeighbour)
            chartGridPanel.addChart(new ChartPanel(createTrafficChart(neighbourSerie, "Neighbour Node", 0)), "Neighbour Node");
        if(showClient)
            chartGridPanel.addChart(new ChartPanel(createTrafficChart(clientSeries, "Client", 0)), "Client");
        if(showDataIn)
            chartGridPanel.addChart(new ChartPanel(createTrafficChart(aTimeSeries, "Data In", 1)), "Data In");
        if(showDataOut)
        chartGridPanel.addChart(new ChartPanel(createTrafficChart(aDataOutSeries, "Data Out", 1)), "Data Out");
        chartGridPanel.addFooterChart(new ChartPanel(createStatusChart(aStatusDataset)));
        chartGridPanel.revalidate();
        validate();
    }

    /**
     * Stores the new flags and filter. The settings' layout choice maps to the internal mode: 1
     * gives one column and mode 0, 2 gives two columns and mode 1, and anything else gives mode 2.
     * Charts already on screen are not rebuilt here; the new values apply when addNodeCharts next
     * runs. The settings are forwarded to whichever map container the constructor received; with
     * neither, nothing is forwarded.
     */
    public void setFilter(boolean showNeighbour, boolean showClient, boolean showDataIn, boolean showDataOut, int layoutMode, Vector filterList) 
    {
        this.showNeighbour = showNeighbour;
        this.showClient = showClient;
        this.showDataIn = showDataIn;
        this.showDataOut = showDataOut;
        if(layoutMode == 1)
        {
            columnCount = 1;
            this.layoutMode = 0;
        }
        else if(layoutMode == 2)
        {
            columnCount = 2;
            this.layoutMode = 1;
        } 
        else
        {
            this.layoutMode = 2;
            columnCount = 2;
        }
        this.filterList = filterList;
        if (l2MapContainer != null) {
            this.l2MapContainer.setPAFilter(showNeighbour, showClient, showDataIn, showDataOut, filterList);
            } 
        else if (interfaceMapContainer != null)
            this.interfaceMapContainer.setPAFilter(showNeighbour, showClient, showDataIn, showDataOut, filterList);
    }
}
