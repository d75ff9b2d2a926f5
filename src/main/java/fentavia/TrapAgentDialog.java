/*
 * Runs a four-card wizard that sets SNMP agents to send traps to this machine and then optionally
 * reboots them. The first card collects comma-separated hosts from map and node combos that
 * InterfaceMain supplies. The second card collects SNMP v1/2C or v3 credentials. The third writes
 * a trap-receiver row to each host on a background thread and marks each host with a tick or a
 * cross, and the fourth sends a reboot request to the hosts the user checks. hostList, filled by
 * parseHostList, drives the status labels, the apply loop and the reboot checkboxes, while
 * selectedHosts collects the hosts whose row was verified so the reboot card can pre-check them.
 */
package fentavia;

import com.adventnet.snmp.beans.SnmpTable;
import com.adventnet.snmp.beans.SnmpTarget;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.net.InetAddress;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class TrapAgentDialog extends JDialog {
    /**
     * Index of the host being processed by applyTrapSettingsToAll; it selects both that host's
     * status label in agentListPanel and the progress value.
     */
    int currentIndex ;
    /**
     * Hosts whose trap row was added and confirmed by configureTrapAgent, kept without duplicates;
     * showRebootPanel pre-checks these and rebootSelectedAgents clears them.
     */
    private Vector selectedHosts = new Vector();
    
    
    /**
     * Linear scan with equals, so a host that succeeds again in a later run appears only once.
     */
    final void addHostIfAbsent(String host) {
        int n = selectedHosts.size();
        for(int i=0; i<n; i++) {
            if( selectedHosts.elementAt(i).equals(host) ) {
                return;
            }
        }
        selectedHosts.addElement(host);
    }
    
    /**
     * Fills the map combo from InterfaceMain; a null list leaves it empty. Adding the first item
     * to an empty combo makes it the selection, which fires the item listener already registered
     * on mapComboBox.
     */
    final void populateMaps() {
        Object maps[];
        Vector mapList = mainInterface.getMapList();
        if( mapList == null )
            return;
        maps = mapList.toArray();
        for(int i=0; i<maps.length; i++)
            mapComboBox.addItem(maps[i]);   
    }    
    
    /**
     * Unique, accepted hosts from the last parseHostList call, in the order typed; the status
     * labels and the reboot checkboxes follow this same order.
     */
    Vector hostList = new Vector();
    /**
     * Rebuilds hostList from the text area and returns its size, which goToPasswordStep uses to
     * refuse an empty selection.
     */
    final int parseHostList() {
        String content = hostTextArea.getText();
        // Only the space character is stripped; a host on a new line with no comma stays joined to
        // the token before it and must pass the address check as one string.
        content = content.replaceAll(" ", "");
        String hosts[] = content.split(",");
        checkType iptype = new checkType();
        
        // Cleared on every call so hosts deleted from the text area no longer take part.
        hostList.removeAllElements();
        
        for(int i=0; i<hosts.length; i++) {
            if( hosts[i].equals("") )        
                continue;
            
            // Tokens that checkType rejects are dropped without a message, so the count can be
            // smaller than what the user typed.
            if( !iptype.checkIPAddressType(hosts[i], false) )       
                continue;

            if( !hostList.contains(hosts[i]) )
                hostList.addElement(hosts[i]);
        }

        return hostList.size();
    }

    /**
     * Tests write access before any table change by copying the table's version, credentials and
     * target into a fresh SnmpTarget and setting a single object to "1". A null response or any
     * exception, including a failed MIB load, yields false, which applyTrapSettingsToAll shows as
     * a cross.
     */
    static boolean verifySnmpAccess(SnmpTable table) {
        SnmpTarget st = new SnmpTarget();
        st.setSnmpVersion(table.getSnmpVersion());
        st.setCommunity(table.getCommunity());
        st.setPrincipal(table.getPrincipal());
        st.setAuthPassword(table.getAuthPassword());
        st.setPrivPassword(table.getPrivPassword());
        st.setAuthProtocol(21);
        st.setTargetHost(table.getTargetHost());
        // v3 tables are built only for version 3; the v1/2C path relies on the community string
        // alone.
        if( st.getSnmpVersion() == 3 ) {
            st.create_v3_tables(); 
        }
        try{
            st.loadMibs("./mib/ENGENIUS-MESH-MIB.txt");
            st.setObjectID(".1.3.6.1.4.1.14125.1.2.27.1.0");
            if( st.snmpSet("1") == null )
                return false;
            else
                return true;
        }
        catch(Exception e) {
            return false;
        }        
    }
    
    /**
     * Appends the node chosen in the node combo to the free-text host list, so picked and typed
     * hosts can be mixed.
     */
    final void addNodeToHostList() {
        if( nodeComboBox.getSelectedItem() == null)
            return;
        String ipAddr = nodeComboBox.getSelectedItem().toString();
        checkType iptype = new checkType();
        // Passes true here, while parseHostList passes false, so the two checks need not accept
        // the same strings.
        if( iptype.checkIPAddressType(ipAddr, true) ) {
            if( hostTextArea.getText().equals("") || hostTextArea.getText().startsWith(" ") ) {
                hostTextArea.setText(ipAddr);
            }
            else {
                hostTextArea.append(", " + ipAddr);
            }
        }
    }    
    
    /**
     * Source of the map list, the node lists and the trap settings; set once in the constructor.
     */
    final InterfaceMain mainInterface;


    /**
     * Builds and packs the whole wizard; an exception during setup is printed and the dialog is
     * still created.
     */
    public TrapAgentDialog(InterfaceMain parent, Frame owner, boolean modal) {
        super(owner, "Set Trap Agents", modal);        
        this.mainInterface = parent;

        try {
            initComponents();
            this.pack();            
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
    }

    JPanel cardPanel = new JPanel();
    CardLayout cardLayout = new CardLayout();
    
    JPanel selectNodesCard = new JPanel();      
    JPanel statusCard = new JPanel();
    JLabel selectNodesLabel = new JLabel();
    JPanel selectNodeContentPanel = new JPanel();
    JPanel nextButtonPanel = new JPanel();
    JButton nextButton = new JButton();
    JComboBox nodeComboBox = new JComboBox();
    JButton addButton = new JButton();
    GridBagLayout selectNodesCardLayout = new GridBagLayout();
    JPanel statusButtonPanel = new JPanel();
    FlowLayout buttonLayout = new FlowLayout();
    JLabel statusLabel = new JLabel();
    JPanel statusPanel = new JPanel();
    JPanel agentListPanel = new JPanel();      // Panel for the list of agent IPs on the status card
    GridBagLayout statusCardLayout = new GridBagLayout();
    JTextArea reminderTextArea = new JTextArea();
    /**
     * Icons are loaded from relative paths. fadedIcon marks hosts not yet processed, tickIcon and
     * crossIcon mark results, and configureTrapAgent compares labels against tickIcon by
     * reference.
     */
    ImageIcon tickIcon = new ImageIcon("img/tick.png");
    ImageIcon crossIcon = new ImageIcon("img/cross.png");
    ImageIcon fadedIcon = new ImageIcon("img/faded.png");   
    JProgressBar progressBar = new JProgressBar();
    JLabel progressLabel = new JLabel();

    VerticalFlowLayout agentListLayout = new VerticalFlowLayout();
    JScrollPane agentScrollPane;
    
    GridBagLayout statusPanelLayout = new GridBagLayout();
    JButton statusBackButton = new JButton();
    JButton proceedButton = new JButton();
    
    JButton rebootNowButton = new JButton();
    
    JPanel rebootCard = new JPanel();
    JPanel rebootButtonPanel = new JPanel();
    JLabel rebootLabel = new JLabel();
    JPanel rebootContentPanel = new JPanel();
    JScrollPane nodeScrollPane = new JScrollPane();
    JPanel nodeCheckBoxPanel = new JPanel();
    VerticalFlowLayout nodeListLayout = new VerticalFlowLayout();
    JPanel nodeButtonPanel = new JPanel();
    JButton deselectAllButton = new JButton();
    JButton selectAllButton = new JButton();
    FlowLayout nodeButtonLayout = new FlowLayout();
    GridBagLayout rebootLayout = new GridBagLayout();
    GridBagLayout rebootCardLayout = new GridBagLayout();
    JButton rebootLaterButton = new JButton();   
    
    JLabel availableMapsLabel = new JLabel();
    JComboBox mapComboBox = new JComboBox();
    JLabel nodesConfiguredLabel = new JLabel();
    JTextArea hostTextArea = new JTextArea();    
    GridBagLayout selectNodeLayout = new GridBagLayout();
    JLabel availableNodesLabel = new JLabel();
     
    JNewPasswordField privPasswordField = new JNewPasswordField();
    FlowLayout passwordButtonLayout = new FlowLayout();
    JButton passwordBackButton = new JButton();
    JNewPasswordField authPasswordField = new JNewPasswordField();
    JLabel userNameLabel = new JLabel();
    JComboBox snmpVersionCombo = new JComboBox();
    JTextField userNameField = new JTextField();
    JLabel authPasswordLabel = new JLabel();
    JButton setPasswordButton = new JButton();
    JNewPasswordField communityField = new JNewPasswordField();
    JPanel passwordButtonPanel = new JPanel();
    JLabel privPasswordLabel = new JLabel();
    GridBagLayout setPasswordCardLayout = new GridBagLayout();
    GridBagLayout passwordFormLayout = new GridBagLayout();
    JPanel passwordFormPanel = new JPanel();
    JLabel snmpVersionLabel = new JLabel();
    JPanel setPasswordCard = new JPanel();
    
    /**
     * Index 0 is the "1, 2C" entry and enables only the community field; index 1 is "3" and
     * enables the user name and both passwords. Any other index leaves the fields as they were.
     */
    final void updateVersionFields() {
        if( snmpVersionCombo.getSelectedIndex() == 0 ) {
            communityField.setEnabled(true);
            authPasswordField.setEnabled(false);
            privPasswordField.setEnabled(false);
            userNameField.setEnabled(false);
        }
        else if( snmpVersionCombo.getSelectedIndex() == 1 ) {
            communityField.setEnabled(false);
            authPasswordField.setEnabled(true);
            privPasswordField.setEnabled(true);
            userNameField.setEnabled(true);
        }
    }    
    /**
     * Replaces the node combo's items with the nodes of the selected map; a map must be selected,
     * since a null selection fails on toString.
     */
    final void loadNodeList() {
        Object nodeVector[] = mainInterface.getNodeList( mapComboBox.getSelectedItem().toString() );
        
        nodeComboBox.removeAllItems();
        for(int i=0; i<nodeVector.length; i++)        
            nodeComboBox.addItem(nodeVector[i]);
    }
    
    
    /**
     * Parses hosts first so hostList is current before the credentials and status cards use it;
     * with zero accepted hosts the wizard stays on the first card.
     */
    final void goToPasswordStep() {
        if( parseHostList() <= 0 ) {
            JOptionPane.showMessageDialog(this, "No device is selected!", "Error", JOptionPane.ERROR_MESSAGE);
            return;            
        }
        // "jSetPassword" must match the name the card was registered under in initComponents, as
        // must every card name passed to show.
        selectNodesCard.setVisible(false);
        ((CardLayout)cardPanel.getLayout()).show(cardPanel, "jSetPassword");    
    }
    
    /**
     * Rebuilds one faded label per hostList entry before showing the card, so label i in
     * agentListPanel lines up with host i in the apply loop.
     */
    final void goToStatusPanel() {
        resetStatusLabels(hostList);
        setPasswordCard.setVisible(false);        
        ((CardLayout)cardPanel.getLayout()).show(cardPanel, "jStatusPanel"); 
    }
    
    JLabel passwordPromptLabel = new JLabel();
    
    /**
     * Returns from the status card to the credentials card, keeping hostList and the typed
     * credentials.
     */
    final void goToSetPassword() {
        statusCard.setVisible(false);        
        ((CardLayout)cardPanel.getLayout()).show(cardPanel, "jSetPassword");         
    } 
    
    /**
     * Returns from credentials to host selection; hostList is rebuilt by parseHostList when the
     * user moves forward again.
     */
    final void backToNodeSelection() {
        setPasswordCard.setVisible(false);
        ((CardLayout)cardPanel.getLayout()).show(cardPanel, "jSelectNodePanel");         
    }
    
    /**
     * Builds one checkbox per host in hostList and pre-checks those found in selectedHosts, so by
     * default only hosts that accepted the trap row are offered for reboot.
     */
    final void showRebootPanel() {
        
        // Clearing first keeps child i equal to the checkbox just added for host i, which
        // getComponent(i) below depends on. Hosts A, B and C with only B in selectedHosts give A
        // unchecked, B checked and C unchecked.
        nodeCheckBoxPanel.removeAll();
        
        for(int i=0; i< hostList.size(); i++) {
            nodeCheckBoxPanel.add( new JCheckBox( String.valueOf(hostList.get(i)) ) );              
            // For the nodes intended for reboot in the first place will be selected already
            for(int j=0; j< selectedHosts.size(); j++) {   
                  if( hostList.get(i).equals(selectedHosts.get(j)) ) {
                        ((JCheckBox)nodeCheckBoxPanel.getComponent(i)).setSelected(true);
                        break;
                  }
            }    
        }         
        
        statusCard.setVisible(false);
        
        ((CardLayout)cardPanel.getLayout()).show(cardPanel, "rebootPanel"); 
    }
    
    /**
     * Shows the reboot-needed warning and closes the dialog without rebooting anything.
     */
    final void showRebootReminder() {
            JOptionPane.showMessageDialog(this, "Note that it is required to reboot the AP in order\nto commit the changes done to the device", "Reminder", JOptionPane.WARNING_MESSAGE);
            dispose();
    }
    
    /**
     * Starts the apply loop only when the status card is actually on screen; otherwise the call
     * does nothing.
     */
    final void startApplyTask() {
        // Blocks the window close button while the background loop runs; applyTrapSettingsToAll
        // restores HIDE_ON_CLOSE when it finishes.
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        if( statusCard.isShowing() ) {   
            // Both buttons stay disabled until the loop finishes, so the user cannot start a
            // second run or leave the card mid-run.
            proceedButton.setEnabled(false);
            statusBackButton.setEnabled(false);
            // The half-second pause runs on the calling thread before the worker starts.
            try { Thread.sleep(500); }catch(Exception e) {}            
            // The SNMP calls run on a separate thread so this method returns at once; the worker
            // updates the labels and the progress bar itself.
            new Thread( 
                new Runnable()          
                {
                    public final void run() {
                        applyTrapSettingsToAll();
                    }
                }
            ).start();
            
        }
    }    
    
    JLabel communityLabel = new JLabel();
    
    /**
     * Configures every widget, wires the listeners, registers the four cards under the names the
     * navigation methods use, and fills the map and version combos. Those combos are filled last,
     * after their item listeners have been added.
     */
    private void initComponents() throws Exception {
        
        // Created here rather than at declaration so that it wraps agentListPanel, which holds the
        // per-host status labels.
        agentScrollPane = new JScrollPane(agentListPanel);
        
        cardPanel.setLayout(cardLayout);
        
        selectNodesCard.setLayout(selectNodesCardLayout);

        selectNodesLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        selectNodesLabel.setText("Please select the available nodes to configure:");
        
        selectNodeContentPanel.setLayout(selectNodeLayout);
        statusCard.setLayout(statusCardLayout);

        statusLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        statusLabel.setText("Status");
        
        statusPanel.setLayout(statusPanelLayout);
        statusPanel.setBorder(BorderFactory.createEtchedBorder());
        
        progressLabel.setHorizontalAlignment(SwingConstants.CENTER);
        progressLabel.setText("0%");
        reminderTextArea.setBackground(SystemColor.control);
        reminderTextArea.setFont(new java.awt.Font("Dialog", Font.ITALIC, 11));
        reminderTextArea.setBorder(BorderFactory.createLoweredBevelBorder());
        reminderTextArea.setEditable(false);
        reminderTextArea.setLineWrap(true);
        reminderTextArea.setWrapStyleWord(true);
        reminderTextArea.setText("Reminder: User is required to reboot the AP in order to activate the new settings");
        
        progressBar.setValue(0);
        
        statusCard.addComponentListener(new TrapAgentDialogShownAdapter(this));
        
        agentListPanel.setLayout(agentListLayout);

        rebootLaterButton.setText("Reboot Later");
        rebootLaterButton.addActionListener(new TrapAgentDialogRebootLaterListener(this));
        
        nextButton.setText("Next >>");
        nextButton.addActionListener(new TrapAgentDialogNextListener(this));
        
        // Proceed starts disabled and is enabled only at the end of applyTrapSettingsToAll.
        proceedButton.setEnabled(false);
        proceedButton.setText("Proceed");
        proceedButton.addActionListener(new TrapAgentDialogProceedListener(this));
        
        rebootNowButton.setText("Reboot now & Close");
        rebootNowButton.addActionListener(new TrapAgentDialogRebootNowListener(this));
        rebootCard.setLayout(rebootCardLayout);
        rebootLabel.setFont(new java.awt.Font("SansSerif", Font.BOLD, 12));
        rebootLabel.setText("Reboot");
        rebootContentPanel.setLayout(rebootLayout);
        deselectAllButton.setFont(new java.awt.Font("Dialog", Font.BOLD, 10));
        deselectAllButton.setBorder(null);
        deselectAllButton.setPreferredSize(new Dimension(35, 19));
        deselectAllButton.setMargin(new Insets(2, 3, 2, 3));
        deselectAllButton.setText("None");
        deselectAllButton.addActionListener(new TrapAgentDialogDeselectAllListener(this));
        selectAllButton.setFont(new java.awt.Font("Dialog", Font.BOLD, 10));
        selectAllButton.setBorder(null);
        selectAllButton.setPreferredSize(new Dimension(23, 19));
        selectAllButton.setMargin(new Insets(2, 3, 2, 3));
        selectAllButton.setText("All");
        selectAllButton.addActionListener(new TrapAgentDialogSelectAllListener(this));
        nodeButtonPanel.setLayout(nodeButtonLayout);
        nodeButtonLayout.setAlignment(FlowLayout.LEFT);
        nodeButtonLayout.setHgap(1);
        nodeScrollPane.setBorder(BorderFactory.createEtchedBorder());
        
        nodeCheckBoxPanel.setLayout(nodeListLayout);
        nodeListLayout.setHgap(5);
        nodeListLayout.setVgap(1);
        
        availableMapsLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        availableMapsLabel.setRequestFocusEnabled(true);
        availableMapsLabel.setText("Available Maps");
        nodesConfiguredLabel.setFont(new java.awt.Font("Dialog", Font.ITALIC, 11));
        nodesConfiguredLabel.setText("Nodes to be Configured");
        hostTextArea.setBorder(BorderFactory.createLoweredBevelBorder());
        hostTextArea.setText("");
        hostTextArea.setLineWrap(true);
        hostTextArea.setWrapStyleWord(true);
        mapComboBox.setBorder(BorderFactory.createLoweredBevelBorder());
        mapComboBox.addItemListener(new TrapAgentDialogMapListener(this));
        nodeComboBox.setBorder(BorderFactory.createLoweredBevelBorder());
        cardPanel.setMinimumSize(new Dimension(182, 220));
        cardPanel.setPreferredSize(new Dimension(380, 220));
        availableNodesLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        availableNodesLabel.setText("Available Nodes");
        addButton.setText("Add to List");
        addButton.addActionListener(new TrapAgentDialogAddListener(this));
        nextButtonPanel.setLayout(buttonLayout);
        buttonLayout.setAlignment(FlowLayout.RIGHT);
        privPasswordField.setBorder(BorderFactory.createLoweredBevelBorder());
        privPasswordField.setEnabled(false);
        passwordButtonLayout.setAlignment(FlowLayout.RIGHT);
        passwordBackButton.setText("<< Back");
        passwordBackButton.addActionListener(new TrapAgentDialogPasswordBackListener(this));
        passwordBackButton.addActionListener(new TrapAgentDialogPasswordBackListener(this));
        authPasswordField.setBorder(BorderFactory.createLoweredBevelBorder());
        authPasswordField.setEnabled(false);
        userNameLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        userNameLabel.setText("User Name");
        snmpVersionCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        snmpVersionCombo.addItemListener(new TrapAgentDialogVersionListener(this));
        snmpVersionCombo.addItemListener(new TrapAgentDialogVersionListener(this));
        userNameField.setBorder(BorderFactory.createLoweredBevelBorder());
        userNameField.setEnabled(false);
        authPasswordLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        authPasswordLabel.setText("Auth Password");
        setPasswordButton.setSelectedIcon(null);
        setPasswordButton.setText("Set");
        setPasswordButton.addActionListener(new TrapAgentDialogSetPasswordListener(this));
        communityField.setBorder(BorderFactory.createLoweredBevelBorder());
        communityField.setEnabled(false);
        passwordButtonPanel.setLayout(passwordButtonLayout);
        privPasswordLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        privPasswordLabel.setText("Priv Password");
        passwordFormPanel.setLayout(passwordFormLayout);
        snmpVersionLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        snmpVersionLabel.setText("SNMP Version");
        setPasswordCard.setLayout(setPasswordCardLayout);
        // Hidden until a navigation method shows it through the card layout.
        setPasswordCard.setVisible(false);
        communityLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        communityLabel.setText("Community");
        passwordPromptLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
        passwordPromptLabel.setText("Please enter the SNMP Password of the agent");
        statusBackButton.setEnabled(false);
        statusBackButton.setText("<< Back");
        statusBackButton.addActionListener(new TrapAgentDialogStatusBackListener(this));
        
       this.getContentPane().add(cardPanel);
       // These card names are the keys every show call uses; renaming one means changing the
       // matching navigation method.
       cardPanel.add(selectNodesCard, "jSelectNodePanel");
       cardPanel.add(statusCard, "jStatusPanel");
       cardPanel.add(rebootCard, "rebootPanel");
       rebootCard.add(rebootButtonPanel, 
            new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 271, 0));
       rebootButtonPanel.add(rebootNowButton, null);
       rebootButtonPanel.add(rebootLaterButton, null);
       rebootCard.add(rebootLabel, 
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 15, 0, 10), 310, 0));
       rebootCard.add(rebootContentPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), -27, 5));
       rebootCard.add(reminderTextArea, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 15, 0, 10), 0, 5));
       
       cardPanel.add(setPasswordCard, "jSetPassword");
       setPasswordCard.add(passwordPromptLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 15, 5, 10), 206, 0));       
       setPasswordCard.add(passwordButtonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 333, 0));
       passwordButtonPanel.add(passwordBackButton, null);
       passwordButtonPanel.add(setPasswordButton, null);
       setPasswordCard.add(passwordFormPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 81, 10));
       passwordFormPanel.add(snmpVersionLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 15, 0));
       passwordFormPanel.add(snmpVersionCombo, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 171, 0));
       passwordFormPanel.add(communityLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 15, 0, 0), 20, 0));
       passwordFormPanel.add(communityField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 10), 193, 0));
       passwordFormPanel.add(userNameLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 15, 0, 0), 20, 0));
       passwordFormPanel.add(userNameField, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 10), 193, 0));
       passwordFormPanel.add(authPasswordLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 2, 0));
       passwordFormPanel.add(authPasswordField, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 193, 0));
       passwordFormPanel.add(privPasswordLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 3, 0), 2, 0));
       passwordFormPanel.add(privPasswordField, new GridBagConstraints(1, 5, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 10), 193, 0));

       rebootContentPanel.add(nodeScrollPane, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 92, 30));
       rebootContentPanel.add(nodeButtonPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 10), 277, 0));
      rebootContentPanel.add(new JLabel("Please select nodes to be rebooted."),
           new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
           ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(7, 15, 0, 10), 277, 0));
       nodeButtonPanel.add(selectAllButton, null);
       nodeButtonPanel.add(deselectAllButton, null);
       nodeScrollPane.getViewport().add(nodeCheckBoxPanel, null);
       

       
       // The selection card is the first one added, so the card layout shows it first; the other
       // cards start hidden.
       selectNodesCard.setVisible(true);
       statusCard.setVisible(false);
       rebootCard.setVisible(false);

       selectNodesCard.add(selectNodesLabel, 
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 15, 0, 10), 100, 0));
       selectNodesCard.add(selectNodeContentPanel, 
            new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 15, 5, 10), 10, 68));
       selectNodeContentPanel.add(availableMapsLabel, 
                    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 10, 2));
       selectNodeContentPanel.add(mapComboBox, 
                    new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 1), 20, 2));
       selectNodeContentPanel.add(nodesConfiguredLabel, 
                    new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 0, 0, 0), 10, 0));
       selectNodeContentPanel.add(nodeComboBox, 
                    new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 20, 2));
       selectNodeContentPanel.add(hostTextArea, 
                    new GridBagConstraints(0, 4, 3, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 50, 60));
       selectNodeContentPanel.add(availableNodesLabel, 
                    new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
       selectNodeContentPanel.add(addButton, 
                    new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 3, 0, 3), 0, 0));
       selectNodesCard.add(nextButtonPanel, 
                    new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 100, 0));
       nextButtonPanel.add(nextButton, null);
       
       statusCard.add(statusButtonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 323, 0));
        // Shares the right-aligned buttonLayout instance with nextButtonPanel, so changing its
        // alignment moves both button rows.
        statusButtonPanel.setLayout(buttonLayout);
        statusButtonPanel.add(statusBackButton, null);
        statusButtonPanel.add(proceedButton, null);
       statusCard.add(statusLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 15, 0, 10), 278, 0));
       statusCard.add(statusPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 15, 5, 10), 150, 10));
       statusPanel.add(progressBar, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 211, 0));
       statusPanel.add(progressLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 295, 0));
       statusPanel.add(agentScrollPane, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 5, 2, 5), 282, 88));
       
       // Runs after mapComboBox's item listener was added, so selecting the first map fires that
       // listener.
       this.populateMaps();
       
       // Item order matters: updateVersionFields, applyTrapSettingsToAll and rebootSelectedAgents
       // treat index 0 as version 1 with a community string and index 1 as version 3.
       this.snmpVersionCombo.addItem("1, 2C");
       this.snmpVersionCombo.addItem("3");

       this.snmpVersionCombo.setSelectedIndex(0);
    }
    
    /**
     * Appends one trap-receiver row to a host's table and marks its label with a tick or a cross.
     * It reads the table to count the existing rows and writes nine columns using that count as
     * the new row index. It then reads the table again and reports success only if exactly one row
     * was added.
     */
    final void configureTrapAgent(SnmpTable st, JLabel statusPanelLabel) throws Exception {
        String oids[] = new String[9];
        String values[] = new String[9];

        st.loadMibs("./mib/ENGENIUS-MESH-MIB.txt");
        // Sets the table's column base; run then reads the table so that getRowCount reflects the
        // existing rows.
        st.setTableOIDWoStart(".1.3.6.1.4.1.14125.1.2.27.10.");
        st.run();
        
        // Entries 1 to 4 of the settings array are copied as they are; entry 0 decides values[5],
        // which is "2" when it equals "3" and "1" otherwise.
        String trapSetting[] = mainInterface.getTrapSetting();
        
        // The first column gets this machine's address as the local host name resolves, so traps
        // go to wherever this program runs.
        values[0] = InetAddress.getLocalHost().getHostAddress();
        values[1] = trapSetting[1];
        values[2] = trapSetting[2];
        values[3] = trapSetting[3];
        values[4] = trapSetting[4];
        values[5] = trapSetting[0].equals("3") ? "2" : "1" ;
        values[6] = "NMS Trap Server";
        values[7] = "1";
        values[8] = "1";
                
        // The new row's index equals the number of existing rows: with 3 rows the index is 3.
        int nextIndex = st.getRowCount();
        
        // Column numbers run from 2 to 10 for i from 0 to 8, so with nextIndex 3 the OIDs end in
        // .2.3 through .10.3.
        for(int i=0; i < 9; i++) {
            oids[i] = ".1.3.6.1.4.1.14125.1.2.27.10.1." + (i+2) + "." + nextIndex ;
        }     
        try {
            st.addRow(false, oids, values);
            st.refreshTable();
            // The pause gives the agent time before the table is read again for the check.
            Thread.sleep(500);
            st.setTableOIDWoStart(".1.3.6.1.4.1.14125.1.2.27.10.");
            st.run();
            // Any other count, for example no new row or a row that replaced another, marks a
            // cross.
            if( st.getRowCount() == nextIndex + 1 ) {
                statusPanelLabel.setIcon( tickIcon );
            }
            else {
                statusPanelLabel.setIcon( crossIcon );
            }        
        }
        catch(Exception e) {
            // Failures while adding or verifying the row only mark a cross; errors before the try,
            // such as the MIB load or the first read, propagate to applyTrapSettingsToAll.
            statusPanelLabel.setIcon( crossIcon );
            return;
        }
            // The reference comparison works because a success always sets the same tickIcon
            // object above; only such hosts become reboot candidates.
            if( statusPanelLabel.getIcon() == tickIcon ) {
                addHostIfAbsent( st.getTargetHost() );
            }
    }
    
    /**
     * Worker-thread loop over hostList. For each host it sets the credentials from the second
     * card, builds v3 tables, checks write access, adds the trap row and then advances the
     * progress bar. Label i of agentListPanel must be the label that resetStatusLabels built for
     * host i.
     */
    final void applyTrapSettingsToAll() {
        
	// Takes a snapshot array so the loop length stays fixed even if hostList is rebuilt during the
	// run.
	Object udpAgentList[] = (this.hostList.toArray());
        progressBar.setMaximum(udpAgentList.length);

        // One SnmpTable is reused for every host; only the target and the credentials are set
        // again on each pass.
        SnmpTable st = new SnmpTable();
        
        JLabel statusPanelLabel;

        for(int i=0; i < udpAgentList.length; i++) {

            currentIndex = i;
            
            st.setTargetHost( udpAgentList[i].toString() );
            
            // The combo index decides the protocol: 0 sends version 1 with the community, and 1
            // sends version 3 with the user name and both passwords.
            if( snmpVersionCombo.getSelectedIndex() == 0 ) {
                st.setSnmpVersion(1);
                st.setCommunity(communityField.getOtherText());
            }
            else if( snmpVersionCombo.getSelectedIndex() == 1 ) {
                st.setSnmpVersion(3);
                st.setPrincipal(userNameField.getText());
                st.setPrivPassword(privPasswordField.getOtherText());
                st.setAuthPassword(authPasswordField.getOtherText());
                st.setAuthProtocol(21);
            }
            
            // The cast relies on agentListPanel containing only the labels added by
            // resetStatusLabels, in hostList order.
            statusPanelLabel = (JLabel)(agentListPanel.getComponent(currentIndex));

            // create_v3_tables runs for both versions; a result of -1 marks the host failed
            // without trying further.
            if( st.create_v3_tables() == -1 ) {
                statusPanelLabel.setIcon( crossIcon );
            }
            else if( !verifySnmpAccess(st) ) {
                statusPanelLabel.setIcon(crossIcon);
            }
            else {
                try {
                    this.configureTrapAgent(st, statusPanelLabel);
                }
                catch(Exception e) {
                    statusPanelLabel.setIcon( crossIcon );
                }
            }
            
            // A value of i+1 out of a maximum of n gives the default percentage string: after the
            // second of four hosts the label reads "50%".
            progressBar.setValue(currentIndex+1);
            progressLabel.setText(progressBar.getString());
            agentListPanel.updateUI();
            // Repaints at once so each host's icon and the bar update while the loop is still
            // running.
            agentListPanel.paintImmediately(agentListPanel.getVisibleRect());
            statusPanel.updateUI();
            statusPanel.paintImmediately(statusPanel.getVisibleRect());
            try { Thread.sleep(200); }catch(Exception e) {}
        }

        // Re-enables navigation and closing only after every host has been tried.
        proceedButton.setEnabled(true);
        statusBackButton.setEnabled(true);
        this.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
        this.repaint();
        
    }

    /**
     * Empties the status list and the progress display, then adds one label per host that shows
     * the host address with the faded icon until its result is known.
     */
    final void resetStatusLabels(Vector hostList) {
        agentListPanel.removeAll();
        progressBar.setValue(0);
        progressLabel.setText("0%");
        
        JLabel statusPanelLabel[] = new JLabel[hostList.size()];
        for(int i=0; i < hostList.size(); i++) {
            statusPanelLabel[i] = new JLabel(hostList.get(i).toString());
            agentListPanel.add(statusPanelLabel[i], null);
            statusPanelLabel[i].setIcon(fadedIcon);             
        }
        statusPanel.updateUI();
        statusPanel.paintImmediately(statusPanel.getVisibleRect());    
        agentListPanel.paintImmediately(agentListPanel.getVisibleRect());
    }

    /**
     * Checks every box; it assumes nodeCheckBoxPanel holds only the checkboxes built by
     * showRebootPanel.
     */
    final void selectAllNodes() {
        int len = nodeCheckBoxPanel.getComponentCount();
        
        for(int i=0; i < len; i++) {
              ((JCheckBox)nodeCheckBoxPanel.getComponent(i)).setSelected(true); 
        }        
    }
    /**
     * Clears every box, under the same assumption as selectAllNodes.
     */
    final void deselectAllNodes() {
        int len = nodeCheckBoxPanel.getComponentCount();

        for(int i=0; i < len; i++) {
            ((JCheckBox)nodeCheckBoxPanel.getComponent(i)).setSelected(false); 
        }        
    }

    /**
     * Sends a reboot set to every checked host after a confirmation prompt. Nothing is sent when
     * no box is checked or the user does not answer Yes.
     */
    final void rebootSelectedAgents() {
        boolean anyNodeSelected = false;
        int len = nodeCheckBoxPanel.getComponentCount();
        // Sized to the number of boxes; agentsIndex counts the filled slots, and only those slots
        // are used below.
        String []agentsToReboot = new String[len];
        int agentsIndex = 0;
        
        for(int i=0; i < len; i++) {
            if( ((JCheckBox)nodeCheckBoxPanel.getComponent(i)).isSelected() ) {
                anyNodeSelected = true;
                agentsToReboot[agentsIndex] = ((JCheckBox)nodeCheckBoxPanel.getComponent(i)).getText();
                agentsIndex++;
            }
        }
        
        if( !anyNodeSelected )
            return;

        int result = JOptionPane.showConfirmDialog(this, 
             "Warning: Rebooting the AP would cause the users in the\nnetwork lost their connection until the unit resume the\noperation completely.\nAre you sure you want to continue?"
             , "Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

        // YES_OPTION and OK_OPTION share the same value; closing the prompt or choosing No returns
        // without rebooting.
        if( result == JOptionPane.YES_OPTION || result == JOptionPane.OK_OPTION ) {
            // Do Nothing
        }
        else
            return;
            
        // One target carries the credentials for all hosts; only the target host changes on each
        // pass.
        SnmpTarget st = new SnmpTarget();
        st.setObjectID(".1.3.6.1.4.1.14125.1.3.1.1.0");
        
        if( snmpVersionCombo.getSelectedIndex() == 0 ) {
            st.setSnmpVersion(1);
            st.setCommunity(communityField.getOtherText());
        }
        else if( snmpVersionCombo.getSelectedIndex() == 1 ) {
            st.setPrincipal(userNameField.getText());
            st.setSnmpVersion(3);
            st.setPrivPassword(privPasswordField.getOtherText());
            st.setAuthPassword(authPasswordField.getOtherText());
            st.setAuthProtocol(21);
            // The v3 tables are built once here for the shared target.
            st.create_v3_tables();
        }
        
        for(int i=0; i < agentsIndex; i++) {
                st.setTargetHost(agentsToReboot[i]);
                // A failing host is skipped silently so the remaining hosts still get the reboot
                // request.
                try {
                        st.snmpSet("1");
                }
                catch(Exception e) {        
                    // do nothing
                }
        }
        
        // Clears the set of successful hosts before closing, so no earlier results carry over.
        this.selectedHosts.clear();
        this.dispose();
    }
}
