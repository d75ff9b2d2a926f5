/*
 * Modal dialog that collects a profile name and type and asks the owning InterfaceMain to create
 * either an SNMP map or a Layer-2 map. createProfile validates the name and, when it is accepted
 * and not taken, adds the map and disposes the dialog; handleEnterKey runs it when Enter is
 * pressed. The buttons, the name field and the window get separate listener objects, each given
 * this dialog.
 */
package fentavia;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class NewMapDialog extends JDialog{
    BorderLayout mainLayout;
    BorderLayout profileLayout;
    GridBagLayout profileFieldsLayout;
    GridBagLayout centerLayout;
    JButton cancelButton;
    JButton okButton;
    JLabel profileTypeLabel;
    JLabel profileNameLabel;
    JTextField profileNameField;
    JPanel centerPanel;
    JPanel buttonPanel;
    JPanel descriptionPanel;
    JPanel fieldsPanel;
    JTextArea descriptionArea;
    JComboBox profileTypeCombo;
    JPanel contentPanel = new JPanel();
    
    /**
     * Receives the new map; its title check decides whether a profile is added.
     */
    final InterfaceMain owner;
    
    public NewMapDialog(InterfaceMain map) {
        // Modal and owned by the frame returned from getthis, so input to that frame is blocked
        // while the dialog is open.
        super(map.getthis(),"Add New Profile",true);
        mainLayout = new BorderLayout();
        centerPanel = new JPanel();
        buttonPanel = new JPanel();
        cancelButton = new JButton();
        okButton = new JButton();
        descriptionPanel = new JPanel();
        fieldsPanel = new JPanel();
        descriptionArea = new JTextArea();
        profileLayout = new BorderLayout();
        profileTypeLabel = new JLabel();
        profileNameLabel = new JLabel();
        profileTypeCombo = new JComboBox();
        profileNameField = new JTextField();
        profileFieldsLayout = new GridBagLayout();
        centerLayout = new GridBagLayout();
        owner = map;
        try {
            initComponents();      
            // pack runs after initComponents has set a 300 by 150 size, so the packed size
            // replaces it.
            pack();
        }catch (Exception e) {
            e.printStackTrace();
        }
        
        
    }
    /**
     * Releases the dialog's window; the fields are not read again.
     */
    final void closeDialog(){
        dispose();
    }
    private void initComponents() throws Exception {
        
        //contentPanel
        contentPanel.setLayout(mainLayout);
        
        //buttonPanel
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new NewMapDialogCancelListener(this));
        okButton.setText("OK");
        okButton.addActionListener(new NewMapDialogOkListener(this));
        
        //centerPanel
        centerPanel.setLayout(centerLayout);
        
        // Styled to read like a label: control background, no border, read-only and word-wrapped.
        descriptionArea.setBackground(SystemColor.control);
        descriptionArea.setFont(new Font("Dialog", Font.PLAIN, 12));
        descriptionArea.setBorder(null);
        descriptionArea.setEditable(false);
        descriptionArea.setText("Please enter the new profile name.\n (No special character allowed)");
        descriptionArea.setLineWrap(true);
        descriptionArea.setTabSize(8);
        descriptionArea.setWrapStyleWord(true);
        
        descriptionPanel.setLayout(profileLayout);

        fieldsPanel.setLayout(profileFieldsLayout);
        profileTypeLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        profileTypeLabel.setText("Profile Type");
        profileNameLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        profileNameLabel.setText("Profile Name");
        profileNameField.setBorder(BorderFactory.createLoweredBevelBorder());
        // Key presses in the name field go to a listener holding this dialog, so Enter can submit
        // without the OK button.
        profileNameField.addKeyListener(new NewMapDialogKeyListener(this));
        profileTypeCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        descriptionPanel.setBorder(BorderFactory.createEtchedBorder());

        //others
        addWindowListener(new NewMapDialogWindowAdapter(this));
        getContentPane().add(contentPanel);
        contentPanel.add(centerPanel, BorderLayout.CENTER);
        centerPanel.add(descriptionPanel,  new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 15, 5, 10), 30, 5));
        descriptionPanel.add(descriptionArea, BorderLayout.CENTER);
        centerPanel.add(fieldsPanel,      new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
           , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 30, 2));
        fieldsPanel.add(profileTypeLabel,            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));
        fieldsPanel.add(profileTypeCombo,            new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 10, 2));
        fieldsPanel.add(profileNameLabel,            new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 1, 0), 10, 0));
        fieldsPanel.add(profileNameField,            new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 1, 0), 10, 2));
        contentPanel.add(buttonPanel, BorderLayout.SOUTH);
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
        
        //initial 
        profileTypeCombo.addItem("SNMP Map");
        profileTypeCombo.addItem("Layer-2 Map");
        
        this.setSize(new Dimension(300, 150));

    }
    
    /**
     * Checks the name in order: not empty, at most 30 characters, at least 4, then only ASCII
     * letters, digits and underscore; each failure shows an error and keeps the dialog open. For
     * example abc is too short, my-map fails on the hyphen and my_map2 passes.
     */
    final void createProfile(){
        int type = profileTypeCombo.getSelectedIndex();
        String name = profileNameField.getText();
        if(name.equals("")) {
            showError("Map Name is not entered!\nPlease try again.");
            return;
        }
        int length = name.length();
        if(length> 30) {
            showError("Name too long.\nPlease try again.");
            return;
        }
        if(length < 4) {
            showError("Name too short.\nPlease try again.");
            return;
        }
        char[] array = name.toCharArray();
        for(int i =0; i < length; i++)
            if( !( (array[i]>='A' && array[i] <='Z') || (array[i]>='a' && array[i] <='z') || (array[i]>='0' && array[i] <='9') || array[i]=='_' ) )
            {
                showError("No special character allowed!\nPlease try again.");
                return;
            } 
        // An SNMP map keeps the name; a Layer-2 map is stored as [L2] plus the name, so Test1
        // becomes [L2]Test1 and does not clash with an SNMP map named Test1. The length limit is
        // checked before the prefix, so such a title can reach 34 characters. If the owner already
        // has the title, this method returns without a message and the dialog stays open.
        if(type==0)
        {
            if(owner.isTitleExist(name))    return;
            owner.addMap(name);
            dispose();
        }        
        else if(type==1)
        {
            if(owner.isTitleExist("[L2]"+name))    return;
            owner.addL2Map("[L2]"+name);
            dispose();
        }
    }
    
    private void showError(String info) {
        JOptionPane.showMessageDialog(this, info, "Error", JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * Moves keyboard focus to the type combo box.
     */
    final void focusProfileType(){
        profileTypeCombo.requestFocus();
    }
    /**
     * Only Enter triggers createProfile; every other key is ignored.
     */
    final void handleEnterKey(KeyEvent e){
        if(KeyEvent.VK_ENTER == e.getKeyCode()) createProfile();
    }
}
