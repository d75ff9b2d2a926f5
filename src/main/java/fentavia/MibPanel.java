/*
 * Swing panel that reads and writes SNMP data on one host through the AdventNet beans: get, set
 * and walk on a scalar OID, and a table view whose rows can be refreshed, added or deleted. Every
 * operation starts by building a session from the host, version and credential fields, and loads
 * the MIB at mibPath. Scalar operations use a fresh snmpTarget and write their result or a
 * bracketed status message to outputArea. Table operations keep snmpTable between calls, and
 * refreshTable rebuilds columnNames, tableModel and table before fetchTable fills them. Scalar
 * output and the table share cardPanel, and viewScalar and viewTable switch between its "scroll2"
 * and "scroll1" cards.
 */
package fentavia;

import com.adventnet.snmp.beans.SnmpTable;
import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.snmp2.SnmpOID;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class MibPanel
    extends JPanel
{

    /**
     * Resolved against the working directory; setMibPath swaps only the file name and keeps the
     * ./mib/ folder.
     */
    private String mibPath = "./mib/ENGENIUS-MESH-MIB.txt";
    BorderLayout     mainLayout  = new BorderLayout();
    /**
     * Layout of cardPanel, which holds the output card and the table card.
     */
    CardLayout       tableCardLayout;
    GridBagLayout    inputLayout;
    GridBagLayout    contentLayout;
    GridBagLayout splitPaneLayout;
    GridBagLayout totalRowLayout;

    JNewPasswordField        communityField;
    JTextField               hostField;
    JTextField               inputValueField;
    JLabel                   versionLabel;
    JLabel                   descriptionLabel;
    JPanel           centerPanel;
    JPanel           inputPanel;
    JSplitPane splitPane;


    JNewPasswordField        privacyPasswordField;
    JNewPasswordField        authPasswordField;
    JTextField               totalRowField;
    JTextField               syntaxField;
    JTextArea                descriptionArea;

    JTextField               usernameField;
    JPanel           cardPanel;
    JComboBox        versionComboBox;
    JTextField               oidField;
    JPanel totalRowPanel;

    JTextArea                outputArea;

    JPanel topPanel;
    JPanel bottomPanel;
    JLabel                   outputLabel    = new JLabel("Output: ");
    JScrollPane              tableScrollPane;
    JScrollPane              outputScrollPane;
    JScrollPane              descriptionScrollPane;

    /**
     * Model behind table; refreshTable replaces it together with table, and fetchTable resizes it
     * to the session's row count.
     */
    SnmpTableModel   tableModel;

    JTable           table;


    /**
     * Its table items become the column names in refreshTable.
     */
    MibNode            mibNode;
    /**
     * Session used by every table operation; configureTableSession releases the previous one
     * before replacing it, and fetchTableRows reuses whichever session was built last.
     */
    SnmpTable        snmpTable;
    /**
     * Session for scalar get, set and walk; configureTarget builds a new one for each operation,
     * and that operation releases it when done.
     */
    SnmpTarget       snmpTarget;

    /**
     * Column headers for tableModel; the single placeholder entry gives the initial empty table
     * one column until refreshTable derives the real names.
     */
    String columnNames[] = { "none" };
    
    //Construct the panel
    public MibPanel()
    {
        // Every component is created before initComponents configures and lays them out; an
        // exception there is only printed and leaves the panel partly built.
        centerPanel = new JPanel();
        inputPanel = new JPanel();
        splitPane = new JSplitPane();
        descriptionLabel = new JLabel();
        descriptionArea = new JTextArea();
        cardPanel = new JPanel();
        tableCardLayout = new CardLayout();
        usernameField = new JTextField();
        hostField = new JTextField();
        syntaxField = new JTextField();
        communityField = new JNewPasswordField();
        privacyPasswordField = new JNewPasswordField();
        inputValueField = new JTextField();
        oidField = new JTextField();
        authPasswordField = new JNewPasswordField();
        tableScrollPane = new JScrollPane();
        inputLayout = new GridBagLayout();
        contentLayout = new GridBagLayout();
        table = new JTable();
        versionLabel = new JLabel();
        versionComboBox = new JComboBox();
        outputArea = new JTextArea();
        topPanel = new JPanel();
        bottomPanel = new JPanel();
        splitPaneLayout = new GridBagLayout();
        totalRowPanel = new JPanel();
        totalRowField = new JTextField();
        totalRowLayout = new GridBagLayout();
        try{
            initComponents();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Copies each row of the given session into table as strings, after showing the row count and
     * resizing the model to that many rows. Cells are read and written by row and column index
     * over columnNames.length columns, so the names set by refreshTable must line up with the
     * session's column order. A null cell shows as the text null through String.valueOf. The table
     * is hidden while cells are written and shown again afterwards; any exception is only printed.
     */
    public void fetchTable(SnmpTable snmpTable){
        
               
        try {
            int numRows = snmpTable.getRowCount();
            totalRowField.setText(""+numRows);

            String [] inputString = new String[columnNames.length];

            // The model is sized to numRows and reinitialized before any cell is written, e.g. a
            // 12-row session gives a 12-row model.
            tableModel.settablelength(numRows);
            tableModel.iniTable();
            table.updateUI();

            table.setVisible(false);
            
            for(int i = 0; i < numRows; i ++){		
                for(int j = 0; j < columnNames.length; j ++){
                    inputString[j] = String.valueOf(snmpTable.getValueAt(i,j));
                    table.setValueAt(inputString[j], i, j);
                }
            }

            table.setVisible(true);
        }catch (Exception ee){ee.printStackTrace();}
    }
    
    /**
     * Builds a new table session from the form: host, SNMP version and either the community or the
     * user name and passwords, then loads the MIB, sets the table OID and runs the retrieval.
     * Returns false only for an empty host, after an error dialog; a failure in the load or run
     * only writes a message to outputArea and still returns true, so callers go on to use the
     * session.
     */
    private boolean configureTableSession(){
        if(hostField.getText().equals("")) {
            JOptionPane.showMessageDialog(this, "No Target Host IP Address!", "Error", JOptionPane.ERROR_MESSAGE);
            outputArea.setText("(No Target Host IP Address found)");
            return false;
        }
        
        // Combo index 0 ("Version 1 or 2c") maps to version 1; any other index, i.e. "Version 3",
        // maps to version 3.
        int version = versionComboBox.getSelectedIndex() == 0 ? 1 : 3;
        
        // The table of the previous operation is released before it is replaced.
        if(snmpTable != null)
            snmpTable.releaseResources();
        snmpTable = new SnmpTable();
        snmpTable.setSnmpVersion(version);
        
        snmpTable.setTargetHost(hostField.getText());
        if(version == 1)
        {
            snmpTable.setCommunity(communityField.getOtherText());
        }
        else
        {
            // Version 3 uses the username as principal plus both passwords; the numeric protocol
            // and model codes are passed to the bean as they are.
            snmpTable.setPrincipal(usernameField.getText());
            snmpTable.setAuthPassword(authPasswordField.getOtherText());
            snmpTable.setAuthProtocol(21);
            snmpTable.setPrivPassword(privacyPasswordField.getOtherText());
            snmpTable.setSecurityModel(3);
            snmpTable.manage_v3_tables();
        }
        try
        {
            snmpTable.loadMibs(mibPath);
            // A dot is appended to the OID typed in oidField, so 1.2.3 is passed as 1.2.3. before
            // the session runs.
            snmpTable.setTableOIDWoStart(oidField.getText() + ".");
            snmpTable.run();
        }
        catch (Exception ex)
        {
            outputArea.setText("(Failed to load MIB at \"" + mibPath + "\")");
        }
        
        return true;
    }
    
    private boolean configureTarget(boolean isWalkOperation){
        if(hostField.getText().equals("")) {
            JOptionPane.showMessageDialog(this, "No Target Host IP Address!", "Error", JOptionPane.ERROR_MESSAGE);
            outputArea.setText("(No Target Host IP Address found)");
            return false;
        }
        int version = versionComboBox.getSelectedIndex() == 0 ? 1 : 3;

        snmpTarget = new SnmpTarget();
        snmpTarget.setSnmpVersion(version);
        
        snmpTarget.setTargetHost(hostField.getText());
        if(version == 1)
        {
            snmpTarget.setCommunity(communityField.getOtherText());
        }
        else
        {
            snmpTarget.setPrincipal(usernameField.getText());
            snmpTarget.setAuthPassword(authPasswordField.getOtherText());
            snmpTarget.setAuthProtocol(21);
            snmpTarget.setPrivPassword(privacyPasswordField.getOtherText());
            snmpTarget.setSecurityModel(3);
            snmpTarget.manage_v3_tables();
        } 
        snmpTarget.setObjectID(oidField.getText() +(isWalkOperation?"":".0"));
        try
        {
            // Switched on before loadMibs so that load reads compiled MIB files.
            snmpTarget.setLoadFromCompiledMibs(true);
            snmpTarget.loadMibs(mibPath);
        }
        catch (Exception ex)
        {
            outputArea.setText("(Failed to load MIB at \"" + mibPath + "\")");
        } 
        return true;
    }

    
    /**
     * Splits the Input Value text on commas into one value per column, e.g. a,b,c gives three
     * values; String.split drops trailing empty strings, so a,b, gives two, which then fails the
     * column count check in addTableRow.
     */
    final void addTableRowFromInput()
    {
        String input = inputValueField.getText();
        final String[] inputArray = input.split(",");
        addTableRow(inputArray);
    }
    
    /**
     * Rebuilds the table session first, so an empty host is reported before the selection is
     * checked. With no selected row it shows an error and deletes nothing; otherwise, after a yes,
     * it deletes the row whose OID is the table OID, .1, the column count plus one and the
     * selected view row, then refreshes. With 4 columns and row 2 selected the OID is the table
     * OID followed by .1.5.2.
     */
    final void deleteSelectedRow()
    {
        if(!configureTableSession())
            return;
        int selectedRow = table.getSelectedRow();
        if(selectedRow == -1)
        {
            JOptionPane.showMessageDialog(this, "Please select an entry to be deleted!", "Error", JOptionPane.ERROR_MESSAGE);    
            return;
        }
        int response = JOptionPane.showConfirmDialog(this, "Delete the selected row?", "Delete?", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if(response == JOptionPane.YES_OPTION)
        {
            int colCount = snmpTable.getColumnCount() +1;
            String oid = oidField.getText() +".1." +colCount +"." ;
            table.clearSelection();
            snmpTable.deleteRow(oid +selectedRow);
            refreshTable();
        }
    }
    
    
    /**
     * Performs one get on the OID with .0 appended, shows the value, or a failure note when the
     * bean returns null, and releases the target.
     */
    final void getScalar()
    {
        if(!configureTarget(false))
            return;
        String val = snmpTarget.snmpGet();
        outputArea.setText(val != null ? val : "(Get Failed...)");
        snmpTarget.releaseResources();
    }
    
    
    /**
     * Rebuilds the whole table view in order: session, column names, model, JTable and its scroll
     * pane, then shows the table card and fills it on a later turn of the event thread.
     */
    final void refreshTable()
    {
        if(!configureTableSession())
            return;
        
        Vector tableIndex = mibNode.getTableItems();
        // If the leaf after the table node is readable, every table item is a column; otherwise
        // the first item is skipped. With items a, b, c, d and an unreadable leaf, columnNames
        // becomes b, c, d.
        if(mibNode.getNextLeafNode().isReadable())
        {
            
            columnNames = new String[tableIndex.size()];
            for(int i =0; i < tableIndex.size(); i++)
            {
                columnNames[i] = tableIndex.get(i).toString();
            } 
           
        }
        else
        {
            columnNames = new String[tableIndex.size()-1];
            for(int i =0; i < tableIndex.size() -1; i++)
            {
                columnNames[i] = tableIndex.get(i+1).toString();
            } 
        }
                
        tableModel = new SnmpTableModel();
        tableModel.setColumnNames(columnNames);
        tableModel.iniTable();
       
        table = new JTable(tableModel);
        table.setPreferredScrollableViewportSize(new Dimension(400, 280));

        // The old scroll pane is removed before the new one is added under the same card name,
        // otherwise it would stay a child of cardPanel alongside the new one.
        cardPanel.remove(tableScrollPane);
        
        tableScrollPane = new JScrollPane(table);
        cardPanel.add(tableScrollPane, "scroll1");//add table to the  card
        ((CardLayout)cardPanel.getLayout()).show(cardPanel, "scroll1");

        // Reordering is off so view column j always equals model column j, which fetchTable relies
        // on when it writes cells by index through the JTable.
        table.getTableHeader().setReorderingAllowed(false);
        
        // Queued on the event thread so the fetch runs after this method has swapped in the new
        // table and pane; revalidate and updateUI then redraw them with the data.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                fetchTable(snmpTable);
                tableScrollPane.revalidate();
                table.updateUI();
            }
        });
        
    }
    
    /**
     * Fills the table again from the session built by the last table operation without rebuilding
     * it; only the host field is checked, and the other form fields are not read.
     */
    final void fetchTableRows()
    {
        if(hostField.getText().equals("")) {
            JOptionPane.showMessageDialog(this, "No Target Host IP Address!", "Error", JOptionPane.ERROR_MESSAGE);
            outputArea.setText("(No Target Host IP Address found)");
            return;
        }
        fetchTable(snmpTable);
    }
    
    /**
     * Sends the raw Input Value text to the OID with .0 appended; a null reply and an exception
     * from the bean both show (Set Failed...), and the target is released in either case.
     */
    final void setScalar()
    {
        if(!configureTarget(false))
            return;
        String data = inputValueField.getText();
        try
        {
            String ret = snmpTarget.snmpSet(data);
            outputArea.setText(ret == null ? "(Set Failed...)" : "(Set Successful...)");
        }
        catch (Exception ex)
        {
            outputArea.setText("(Set Failed...)");
        }
        snmpTarget.releaseResources();
        
    }
    
    
    /**
     * Walks from the OID as entered, switching to the output card and appending one line per
     * returned variable as OID: value. Getnext requests continue until the bean returns null, the
     * reply leaves the subtree of the starting OID, or 7000 rounds have run. If the first request
     * already ends the loop, the output is replaced by the timeout message; a null OID list shows
     * the invalid object-ID message instead.
     */
    final void walkSubtree()
    {
        if(!configureTarget(true))
            return;

        viewScalar();
        
        int loopCount = 0;
        SnmpOID oidList[] = snmpTarget.getSnmpOIDList();
        if(oidList != null)
        {
            outputArea.setText("");
            SnmpOID baseOID = oidList[0];
            String val[];
            // loopCount rises on every test, so after k appended batches an exit by null or
            // subtree end leaves it at k + 1; the limit caps the body at 7000 runs, and
            // short-circuiting sends no further getnext once the limit test fails.
            while((loopCount++) < 7000 && ((val = snmpTarget.snmpGetNextList()) != null) && SnmpTarget.isInSubTree(baseOID, snmpTarget.getSnmpOID() ) )
            {
                for(int i = 0; i < val.length; i++)
                {
                    outputArea.append( snmpTarget.getObjectID(i) +": " +val[i] +"\n");
                }
            }
            if(loopCount  == 1)// no getnext result at all, so report the walk as timed out
            {  
                outputArea.setText("(Walk Failed...Timed Out)");
            }
            
            
        }
        else
        {
            outputArea.setText("(Walk Failed...Invalid Object-ID)");
        }
        
        snmpTarget.releaseResources();
    }
    
    /**
     * Sets borders, editability and focus order, then lays out the input grid at the top of
     * centerPanel and a vertical split below it, with the description on top and the output label,
     * row-count bar and card panel underneath.
     */
    final void initComponents() throws Exception {
        this.setLayout(mainLayout);
    
        tableScrollPane = new JScrollPane(table);
        descriptionScrollPane = new JScrollPane(descriptionArea);
        outputScrollPane = new JScrollPane(outputArea);
        
        centerPanel.setLayout(contentLayout);
        inputPanel.setLayout(inputLayout);
        descriptionLabel.setFont(new Font("Dialog", Font.BOLD, 11));
        descriptionLabel.setRequestFocusEnabled(true);
        descriptionLabel.setText("Description: ");
        
        cardPanel.setLayout(tableCardLayout);
        oidField.setBorder(BorderFactory.createEtchedBorder());
        oidField.setEditable(false);
        inputValueField.setBorder(BorderFactory.createEtchedBorder());
        usernameField.setBorder(BorderFactory.createEtchedBorder());
        // Explicit focus successors form two tab chains: host, community, input value, and
        // username, authentication password, privacy password.
        usernameField.setNextFocusableComponent(authPasswordField);
        hostField.setBorder(BorderFactory.createEtchedBorder());
        hostField.setNextFocusableComponent(communityField);
        communityField.setBorder(BorderFactory.createEtchedBorder());
        communityField.setNextFocusableComponent(inputValueField);
        authPasswordField.setBorder(BorderFactory.createEtchedBorder());
        authPasswordField.setNextFocusableComponent(privacyPasswordField);
        privacyPasswordField.setBorder(BorderFactory.createEtchedBorder());

        descriptionArea.setBorder(BorderFactory.createEtchedBorder());
        descriptionArea.setEditable(false);
        descriptionArea.setLineWrap(true);
        descriptionArea.setWrapStyleWord(true);


        versionLabel.setText("Version");
        versionComboBox.setBorder(BorderFactory.createEtchedBorder());  
        outputArea.setBorder(BorderFactory.createEtchedBorder());
        outputArea.setEditable(false);
        outputArea.setText("");
        syntaxField.setBorder(BorderFactory.createEtchedBorder());
        syntaxField.setEditable(false);
        topPanel.setLayout(splitPaneLayout);
        bottomPanel.setLayout(splitPaneLayout);
        splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        // A resize weight of 0.5 gives each half of the split an equal share of extra height.
        splitPane.setResizeWeight(0.5);
        totalRowPanel.setLayout(totalRowLayout);
        totalRowField.setBorder(BorderFactory.createLoweredBevelBorder());
        totalRowField.setEditable(false);
        outputLabel.setFont(new Font("Dialog", Font.BOLD, 11));
        this.add(centerPanel, BorderLayout.CENTER);

        centerPanel.add(inputPanel,         new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 0, 0, 5), 10, 0));

        centerPanel.add(splitPane,         new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 5, 0), 100, 0));
        
        splitPane.add(topPanel, JSplitPane.TOP);
        splitPane.add(bottomPanel, JSplitPane.BOTTOM);
    
        topPanel.add(descriptionLabel,      new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 0, 0));
        topPanel.add(descriptionScrollPane,      new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 10, 10));
        
        // In bottomPanel the output label is row 0, the row-count bar row 1, and the card panel
        // row 2, which alone takes extra height.
        bottomPanel.add(cardPanel,           new GridBagConstraints(0, 2, 1, 1, 1.0, 1, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 10, 10));
        bottomPanel.add(outputLabel,           new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0 
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 0, 0));
        bottomPanel.add(totalRowPanel,      new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 15, 2, 10), 0, 0));

        totalRowPanel.add(new JLabel("Total Row: "),   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0 
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        totalRowPanel.add(totalRowField,    new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 0));
        
                                          
        inputPanel.add(new JLabel("IP Address")         ,new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 10, 2));
            
        inputPanel.add(hostField         ,new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 10, 2));

        inputPanel.add(new JLabel("Community")          ,new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 10, 2));
            
        inputPanel.add(communityField         ,new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 10, 2));

        inputPanel.add(usernameField         ,new GridBagConstraints(3, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0,0, 0), 10, 2));

        
        inputPanel.add(new JLabel("Authentication Password")              ,new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 10, 2));

        inputPanel.add(authPasswordField         ,new GridBagConstraints(3, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0,0, 0), 10, 2));

        inputPanel.add(new JLabel("Privacy Password"),new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 10, 2));
            
        inputPanel.add(privacyPasswordField         ,new GridBagConstraints(3, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 10, 2));

        inputPanel.add(new JLabel("Input Value")               ,new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 10, 2));
            
        inputPanel.add(inputValueField         ,new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 10, 2));

        inputPanel.add(new JLabel("OID")                ,new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 3, 0), 10, 2));
            
        inputPanel.add(oidField               ,new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 0), 10, 2));

        inputPanel.add(new JLabel("Syntax")             ,new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 10, 2));
            
        inputPanel.add(syntaxField           ,new GridBagConstraints(3, 4, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 0), 10, 2));

        inputPanel.add(new JLabel("SNMP Version")        ,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 0, 2));
        inputPanel.add(versionComboBox   ,new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1, 0));

        inputPanel.add(new JLabel("Username")        ,new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 10, 2));

        // Card names used by viewScalar (scroll2) and by viewTable and refreshTable (scroll1); the
        // output card, added first, is the one CardLayout shows initially.
        cardPanel.add(outputScrollPane, "scroll2");  
        cardPanel.add(tableScrollPane, "scroll1");
    
        // Item order matters: both configure methods map index 0 to version 1 and any other index
        // to version 3.
        versionComboBox.addItem("Version 1 or 2c");
        versionComboBox.addItem("Version 3");
        
        // The row-count bar stays hidden until viewTable shows it.
        totalRowPanel.setVisible(false);
        
        // The initial model uses the one-entry placeholder columnNames.
        tableModel = new SnmpTableModel();
        tableModel.setColumnNames(columnNames);
        tableModel.iniTable(); 
        table = new JTable(tableModel);
        table.setPreferredScrollableViewportSize(new Dimension(400, 280));

        setVisible(true);
        revalidate();
    }
    
    /**
     * Takes a bare file name, e.g. a.txt becomes ./mib/a.txt, which the next configure call passes
     * to loadMibs.
     */
    public void setMibPath(String fileName)
    {
        mibPath = "./mib/" + fileName;
    }
   

    /**
     * This method would add table row to the Table using the specified input
     * 
     * This method does nothing if:
     * - no target host name is entered or
     * - the number of input values does not match the column count
     *
     * @param tableInput
     */

    final void addTableRow(final String[] tableInput)
    {
        if(!configureTableSession())
            return;
        // The new row's index is the current row count of the freshly run session, and column OIDs
        // start at 2 under entry .1; for 3 columns and 5 existing rows the OIDs end in .1.2.5,
        // .1.3.5 and .1.4.5.
        int next_row_seq = snmpTable.getRowCount();
        int colCount = snmpTable.getColumnCount();
        String oid;
        if(colCount != tableInput.length)
        {
            JOptionPane.showMessageDialog(this, "Please check the table input sequence!", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        oid = oidField.getText() +".1." ;
        String[] oidArray = new String[colCount];

        for (int i = 0; i < colCount; i++)
        {
            oidArray[i] = oid + (i+2) +"." +next_row_seq;
        }
        
        try {
            // A failure of addRow is reported, and the table is refreshed either way.
            snmpTable.addRow(false, oidArray,tableInput);                         
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Failed to add the table row!", "Error", JOptionPane.ERROR_MESSAGE);
        }
        // Queued on the event thread; refreshTable builds the session again, so the table is read
        // back from the host.
        SwingUtilities.invokeLater(new Runnable()
        {
            public final void run()
            {
                refreshTable();
            }
        });
    }
    
    /**
     * Shows the output card and hides the row-count bar, which only applies to the table.
     */
    public void viewScalar()
    {
        ((CardLayout) cardPanel.getLayout()).show(cardPanel,"scroll2");
        totalRowPanel.setVisible(false);
    }
    
    /**
     * Shows the table card together with its row-count bar.
     */
    public void viewTable()
    {
        ((CardLayout) cardPanel.getLayout()).show(cardPanel,"scroll1");
        totalRowPanel.setVisible(true);
    }
    
}
