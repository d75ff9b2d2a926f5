/*
 * Dialog that asks for one value, chosen by mode: 0 a scan-IP community, 1 a scan-IP address, 2 an
 * AP unit's community, 3 a socket port. initComponents uses the mode to set the message, the one
 * input field in inputPanel and the OK text. OK goes through submit, and Enter in a field calls
 * that field's apply method directly. Apply methods check input where needed, pass the value to a
 * map container, then dispose; a failed check leaves the dialog open. Modes 0 and 1 call map, mode
 * 3 calls l2Map, and mode 2 uses whichever is set.
 */
package fentavia;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CommunityPrompt extends JDialog {
    JPanel mainPanel;
    JLabel messageLabel;
    JPanel buttonPanel;
    JButton cancelButton;
    JButton okButton;
    JPanel inputPanel;
    BorderLayout panelLayout;
    JNewPasswordField passwordField;
    JTextField ipField;
    JTextField portField;
    /**
     * Only 0 to 3 mean anything: another value adds no input field, and submit then does nothing,
     * leaving the dialog open.
     */
    private int mode = 0;
    GridBagLayout layout;
    InterfaceMapContainer map;
    InterfaceL2MapContainer l2Map;
    /**
     * Shown in the mode 2 message and used as the key for the AP community until setApAddress
     * replaces it.
     */
    private String apAddress = "0.0.0.0";

    /**
     * a constructor of the Community Prompt for the layer-2 map
     * @param parent
     * @param title
     * @param mode
     * @param l2Map
     */
    public CommunityPrompt(Frame parent, String title, int mode, InterfaceL2MapContainer l2Map) {
        // This constructor is always modal.
        super(parent, title, true);
        mainPanel = new JPanel();
        messageLabel = new JLabel();
        buttonPanel = new JPanel();
        cancelButton = new JButton();
        okButton = new JButton();
        inputPanel = new JPanel();
        panelLayout = new BorderLayout();
        passwordField = new JNewPasswordField();
        ipField = new JTextField();
        portField = new JTextField();
        layout = new GridBagLayout();
        map = null;
        this.l2Map = null;
        // Only l2Map is set here, so dialogs built this way suit modes 2 and 3; modes 0 and 1 call
        // map, which stays null.
        this.l2Map = l2Map;
        // mode must be assigned before initComponents, which reads it to choose the field and
        // texts.
        this.mode = mode;
        try {
            initComponents();
            pack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * constructor of the community prompt instance with the set mode somewhere in @params
     * @param parent
     * @param title
     * @param modal
     * @param mode
     * @param map
     */
    public CommunityPrompt(Frame parent, String title, boolean modal, int mode, InterfaceMapContainer map) {
        super(parent, title, modal);
        mainPanel = new JPanel();
        messageLabel = new JLabel();
        buttonPanel = new JPanel();
        cancelButton = new JButton();
        okButton = new JButton();
        inputPanel = new JPanel();
        panelLayout = new BorderLayout();
        passwordField = new JNewPasswordField();
        ipField = new JTextField();
        portField = new JTextField();
        layout = new GridBagLayout();
        this.map = null;
        l2Map = null;
        // Only map is set here, so modes 0, 1 and 2 fit this constructor; mode 3 goes through
        // l2Map, which stays null.
        this.map = map;
        this.mode = mode;
        try {
            initComponents();
            pack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * set the scanip currently being used
     */
    final void applyScanIp() {
        //acquire the address
        String returned = ipField.getText();
        //if the address is empty or is not a type of IP, simply return
        if (returned.equals("")){
            // An empty field shows an error and returns without disposing, so the user can correct
            // it.
            JOptionPane.showMessageDialog(this, "No Scan-IP Address is entered!",
                    "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        // A failed format check also returns with the dialog still open; this method shows no
        // message of its own for it.
        if (!(new checkType()).checkIPAddressType(returned))
            return;
        //tell the main map frame to set the scanip
        map.setIP(returned);
        // Reached only after map.setIP, so the dialog closes only on an accepted address.
        dispose();
    }

    /**
     * set the community of the AP unit address.
     */
    final void applyCommunity() {
    	
    	//get the community 
        String returned = passwordField.getOtherText();
        //if mode = 0 then it asks for community for SNMP v2c
        if (mode == 0) {
            // Mode 0 always goes through map, and the community is passed as typed, with no check,
            // even when empty.
            map.setInitCommunity(returned);
            JOptionPane.showMessageDialog(getParent(), 
            		"Community Set Successfully!\n" + 
            		"Note that for the new community to take effect,\n" +
            		"please restart the scan (Stop Scan > Start Scan)", 
            		"Done", JOptionPane.INFORMATION_MESSAGE);
            map.setStatusMsg("Scan-IP Community (v2c) changed.", 2);
        } else if (mode == 2) {
        	//Set AP Unit's Community (v2c)
            if (map != null) {
                // A non-null map means the second constructor built this dialog; otherwise the l2
                // container gets the change, keyed by apAddress.
                map.setAPV2Community(apAddress, returned);
                map.setStatusMsg(apAddress + "'s Community (v2c) changed.", 2);
            } else {
                l2Map.setAPV2Community(apAddress, returned);
                l2Map.setStatusMsg(apAddress + "'s Community (v2c) changed.", 2);
            }
        }
        // Closes in every mode, even when mode matched neither branch.
        dispose();
    }
    
    final void applyPort() {
        String returnedS = portField.getText();
        //check if the string is a type of integer range, specified
        if (returnedS.equals("")){
            JOptionPane.showMessageDialog(this, "No Scan-IP Address is entered!",
                    "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // checkIntRange gets the bounds 1 and 65535 from the mode 3 message; on failure this
        // returns with the dialog open, so parseInt below runs only on input that passed.
        if (!(new checkType()).checkIntRange(returnedS, 1, 65535))
            return;
        // The port is only stored here; the message tells the user that a scan restart is needed
        // to bind it.
        l2Map.setPort(Integer.parseInt(returnedS));
            JOptionPane.showMessageDialog(getParent(), 
            		"Port Changed Successfully!\n" + 
            		"Please restart the scan (Stop Scan > Start Scan)\n" +
            		"in order to bind the address to the new port.", 
            		"Done", JOptionPane.INFORMATION_MESSAGE);
                
            l2Map.setStatusMsg("Port number changed.", 2);
        dispose();
    }

    final void closeDialog() {
        dispose();
    }

    /**
     * Called by the OK button's listener: for example mode 2 goes to applyCommunity and mode 3 to
     * applyPort.
     */
    final void submit() {
        if (mode == 0 || mode == 2)
            applyCommunity();
        else if (mode == 1)
            applyScanIp();
        else if (mode == 3)
            applyPort();
    }

    /**
     * if enter is hit at scan ip typing, then call the apply scan ip method
     * @param e
     */
    final void onIpKey(KeyEvent e) {
        // ipField is placed only in mode 1, so Enter here gives the same result as OK.
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
            applyScanIp();
    }

    /**
     * if enter is hit at community typing, then call the apply community method
     * @param e
     */
    final void onCommunityKey(KeyEvent e) {
        // passwordField is placed only in modes 0 and 2, the two modes applyCommunity handles.
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
            applyCommunity();
    }

    final void onPortKey(KeyEvent e) {
        // portField is placed only in mode 3.
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
            applyPort();
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */

    private void initComponents() throws Exception {
        mainPanel.setLayout(layout);
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new CommunityPromptCancelListener(this));
        okButton.addActionListener(new CommunityPromptSubmitListener(this));
        messageLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        inputPanel.setLayout(panelLayout);
        passwordField.setBorder(BorderFactory.createLoweredBevelBorder());
        passwordField.addKeyListener(new CommunityPromptCommunityKeyListener(this));
        ipField.setBorder(BorderFactory.createLoweredBevelBorder());
        ipField.addKeyListener(new CommunityPromptIpKeyListener(this));
        portField.setBorder(BorderFactory.createLoweredBevelBorder());
        portField.addKeyListener(new CommunityPromptPortKeyListener(this));
        getContentPane().add(mainPanel);
        mainPanel.add(messageLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 100, 15));
        // GridBag rows come from gridy, not from add order: message in row 0, input in row 1,
        // buttons in row 2; only the button row takes extra height (weighty 1.0).
        mainPanel.add(buttonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 100, 0));
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
        mainPanel.add(inputPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 100, 2));
        if (mode == 0) {
            messageLabel.setText("Please enter the Scan-IP's Community.");
            inputPanel.add(passwordField, BorderLayout.CENTER);
            okButton.setText("Change and Use SNMP Version 2c");
        } else if (mode == 1) {
            messageLabel.setText("Please enter the Scan-IP Address.");
            inputPanel.add(ipField, BorderLayout.CENTER);
            okButton.setText("OK");
        } else if (mode == 2) {
            messageLabel.setText("Please enter the Community for the AP (" + apAddress + ").");
            inputPanel.add(passwordField, BorderLayout.CENTER);
            okButton.setText("Change and Use SNMP Version 2c");
            // Mode 2 replaces the title given to the constructor.
            setTitle("AP Unit Community");
        } else if (mode == 3) {
            messageLabel.setText("Please enter the Socket Port Number (1 - 65535).");
            inputPanel.add(portField, BorderLayout.CENTER);
            okButton.setText("OK");
        }
    }

    /**
     * Rewrites the label with the AP wording whatever the mode; in mode 2 the new address replaces
     * the default shown at construction.
     */
    final void setApAddress(String s) {
        apAddress = s;
        messageLabel.setText("Please enter the Community for the AP (" + apAddress + ").");
    }
    
    final void setIpText(String text){
        ipField.setText(text);
    }
    
    final void setPortText(String text){
        portField.setText(text);
    }
}
