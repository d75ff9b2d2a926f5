/*
 * A modal dialog that collects SNMP settings for an IP address and starts a connection task with
 * them. The user picks a version in a combo box, and updateFieldsForVersion swaps either the
 * community card or the user/auth/priv card into the card area and resizes the dialog. Proceed
 * copies the fields into string fields, locks every input, shows an indeterminate progress bar and
 * runs an SnmpConnectTask on a new thread with getConfigArgs. showFailure re-enables the inputs
 * and turns Proceed into Retry, which brings back the version view. Listener objects created in
 * buildLayout route button, key, mouse and combo events to the handler methods.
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
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class SnmpPrompt extends JDialog
{
    /**
     * These values are handed to the connection task. snmpVersion is 1 for the "1, 2c" choice and
     * 3 for version 3.
     */
    String ipAddress;
    String snmpVersion;
    String community;
    String userName;
    String privPassword;
    String authPassword;

    JPanel dataPanel;
    JPanel buttonPanel;
    JPanel textPanel;
    JPanel bottomPanel;
    JButton cancelButton;
    JButton proceedButton;
    JTextArea messageArea;
    BorderLayout outerLayout;
    JPanel ipPanel;
    JPanel v2cPanel;
    JPanel cardPanel;
    JLabel ipLabel;
    JLabel versionLabel;
    JTextField ipField;
    JComboBox versionCombo;
    GridLayout communityGrid;
    JLabel communityLabel;
    JNewPasswordField communityField;

    JPanel v3Panel;
    GridLayout userGrid;
    JLabel userLabel ;
    JLabel privLabel;
    JLabel authLabel;
    JNewPasswordField privField;
    JTextField userField;
    JNewPasswordField authField;
    CardLayout cardLayout;
    GridBagLayout dataLayout;
    GridBagLayout ipLayout;
    GridBagLayout communityLayout;
    GridBagLayout userLayout;
    GridBagLayout mainLayout;
    GridBagLayout bottomLayout;
    JPanel progressPanel;
    JProgressBar progressBar;
    BorderLayout progressLayout;
    JLabel statusLabel;
    
    JPanel rootPanel;
    public SnmpPrompt( Frame parent, String ip )
    {
        // The third argument makes the dialog modal, so setVisible(true) blocks the caller until
        // the dialog is hidden.
        super( parent, "", true );
        this.rootPanel = new JPanel();
        this.ipAddress = "";
        this.snmpVersion = "";
        this.community = "";
        this.userName = "";
        this.privPassword = "";
        this.authPassword = "";
        this.dataPanel = new JPanel();
        this.buttonPanel = new JPanel();
        this.textPanel = new JPanel();
        this.bottomPanel = new JPanel();
        this.cancelButton = new JButton();
        this.proceedButton = new JButton();
        this.messageArea = new JTextArea();
        this.outerLayout = new BorderLayout();
        this.ipPanel = new JPanel();
        this.v2cPanel = new JPanel();
        this.cardPanel = new JPanel();
        this.ipLabel = new JLabel();
        this.versionLabel = new JLabel();
        this.ipField = new JTextField();
        this.versionCombo = new JComboBox();
        this.communityGrid = new GridLayout();
        this.communityLabel = new JLabel();
        this.communityField = new JNewPasswordField();

        this.v3Panel = new JPanel();
        this.userGrid = new GridLayout();
        this.userLabel = new JLabel();
        this.privLabel = new JLabel();
        this.authLabel = new JLabel();
        this.privField = new JNewPasswordField();
        this.userField = new JTextField();
        this.authField = new JNewPasswordField();
        this.cardLayout = new CardLayout();
        this.dataLayout = new GridBagLayout();
        this.mainLayout = new GridBagLayout();
        this.ipLayout = new GridBagLayout();
        this.communityLayout = new GridBagLayout();
        this.userLayout = new GridBagLayout();
        this.progressPanel = new JPanel();
        this.progressBar = new JProgressBar();
        this.progressLayout = new BorderLayout();
        this.statusLabel = new JLabel();
        this.bottomLayout = new GridBagLayout();

        // The credential fields are reset before buildLayout copies them into the text fields, so
        // the dialog always opens with empty credentials and the given IP.
        this.ipAddress = ip;
        this.community = "";
        this.userName = "" ;
        this.authPassword = "";
        this.privPassword = "";
        // Layout errors are printed, and the dialog is still created.
        try
        {
            buildLayout();
            pack();
        }
        catch ( Exception exception )
        {
            exception.printStackTrace();
        }
    }

   final void startConfigurator()
    {
        // Combo index 0 is the placeholder, 1 is "1, 2c" and 2 is "3". Index 0 returns below
        // without starting anything, but snmpVersion and ipAddress have already been updated by
        // then.
        int selectedVersion = versionCombo.getSelectedIndex();
        int height = 0;
        // Any index other than 2 maps to 1, so the 2c choice is also sent as version 1.
        snmpVersion = selectedVersion != 2 ? "1" : "3";
        ipAddress = ipField.getText();
        if ( selectedVersion == 1 )
        {
            community = communityField.getOtherText();
            // Each height leaves room for the progress panel under the visible card: 250 with the
            // one community field and 290 with the three v3 fields.
            height = 250;
        }
        else
            if ( selectedVersion == 2 )
            {
                userName = userField.getText();
                authPassword = authField.getOtherText();
                privPassword = privField.getOtherText();
                height = 290;
            } else
            {
                return;
            }
        progressBar.setForeground( Color.green );
        statusLabel.setText( "Initializing AP Configurator... Please Wait" );
        statusLabel.setForeground( Color.blue );
        progressPanel.setVisible( true );
        versionCombo.setEnabled( false );
        // All inputs and both buttons stay disabled until showFailure re-enables them, so Cancel
        // cannot close the dialog while the task runs.
        communityField.setEnabled(false);
        authField.setEnabled(false);
        privField.setEnabled(false);
        userField.setEnabled(false);
        proceedButton.setEnabled(false);
        cancelButton.setEnabled(false);
        progressBar.setIndeterminate( true );
        setSize( new Dimension( 350, height ) );
        repaint();
        SnmpConnectTask connectTask = new SnmpConnectTask();
        // getConfigArgs is read here, after the fields were copied, so the task gets the values
        // just entered.
        connectTask.setParameters( getConfigArgs(), this );
        // The task runs on its own thread, so the event thread stays free to animate the progress
        // bar.
        new Thread( connectTask ).start();
    }

    /**
     * Removes whichever card was showing and adds the one for the selected item. The item is
     * compared by its text, so renaming a combo entry in buildLayout must be matched here.
     */
    final void updateFieldsForVersion()
    {
        Object selectedItem = versionCombo.getSelectedItem();
        cardPanel.removeAll();
        if ( selectedItem.equals( "1, 2c" ) )
        {
            proceedButton.setEnabled( true );
            cardPanel.setVisible( true );
            cardPanel.add( v2cPanel, "jPanel5" );
            v2cPanel.setVisible( true );
            v3Panel.setVisible( false );
            // The heights 185, 230 and 153 fit the one-field card, the three-field card and no
            // card.
            setSize( new Dimension( 350, 185 ) );
        }
        else if ( selectedItem.equals( "3" ) )
        {
            proceedButton.setEnabled( true );            
            cardPanel.setVisible( true );
            cardPanel.add( v3Panel, "jPanel6" );
            v2cPanel.setVisible( false );
            v3Panel.setVisible( true );            
            setSize( new Dimension( 350, 230 ) );
        }
        else
        {
            cardPanel.setVisible( false );
            proceedButton.setEnabled( false );
            setSize( new Dimension( 350, 153 ) );
        }
        // Hiding the progress panel and restoring the Proceed label is how Retry returns the
        // dialog to its entry state.
        progressPanel.setVisible( false );
        proceedButton.setText( "Proceed" );
        repaint();
    }
    
    final void closeDialog()
    {
        // After a cancel, ipAddress is null, and any later read of the field sees that null.
        ipAddress = null;
        setVisible( false );
        dispose();
    }


    final void onProceedOrRetry()
    {
        // Dispatches on the button text, which is either Proceed or " Retry " with the spaces
        // showFailure puts around it. Any other text does nothing.
        if (proceedButton.getText().equals("Proceed"))
        {
            startConfigurator();
        } 
        else if ( proceedButton.getText().equals( " Retry " ) )
        {
            updateFieldsForVersion();
        }
    }

    final void onCommunityEnter( KeyEvent e )
    {

        // Enter in the community field starts a run directly, without checking whether the button
        // currently says Retry.
        if ( e.getKeyCode() == KeyEvent.VK_ENTER )
        {startConfigurator();}

             }

    final void onMouseUnlock( MouseEvent e )
    {
        // Alt and Control held together during a mouse event makes the read-only IP field
        // editable. Nothing makes it read-only again.
        if ( e.isAltDown() &&  e.isControlDown())
        ipField.setEditable( true );
             
    }

    final void onPrivEnter( KeyEvent e )
    {

        // Same Enter shortcut for the priv password field.
        if ( e.getKeyCode() == KeyEvent.VK_ENTER )
        {startConfigurator();}
           
    }

    final void onAuthEnter( KeyEvent e )
    {

        // Same Enter shortcut for the auth password field.
        if ( e.getKeyCode() == KeyEvent.VK_ENTER )
        {startConfigurator();}
        
    }

    final void onUserEnter( KeyEvent e )
    {

        // Same Enter shortcut for the user name field.
        if ( e.getKeyCode() == KeyEvent.VK_ENTER )
        {
            startConfigurator();
        }             
    }

    final void refreshVersionFields()
    {
        updateFieldsForVersion();
    }

    /* Handles the layout of the dialog.. */

    private void buildLayout()
        throws Exception
    {
        rootPanel.setLayout( mainLayout );

        cancelButton.setText( "Cancel" );
        cancelButton.addActionListener( new SnmpPromptCancelListener( this ) );

        // Proceed starts disabled and is enabled only when updateFieldsForVersion sees a real
        // version chosen.
        proceedButton.setEnabled( false );
        proceedButton.setText( "Proceed" );
        proceedButton.addActionListener( new SnmpPromptProceedListener( this ) );

        setTitle( "SNMP Community/Passwords" );
        messageArea.setFont( new Font( "Dialog", Font.PLAIN, 11 ) );
        messageArea.setBorder( BorderFactory.createLoweredBevelBorder() );
        messageArea.setEditable( false );
        messageArea.setText( "Please provide the following SNMP keys before you proceed." );
        messageArea.setWrapStyleWord( true );
        textPanel.setLayout( outerLayout );
        dataPanel.setLayout( dataLayout );
        ipPanel.setLayout( ipLayout );
        ipLabel.setText( "IP Address" );
        versionLabel.setText( "SNMP Version" );
        ipField.setBackground( Color.white );
        // With no border, no opacity and no editing, the IP field looks like plain text until
        // onMouseUnlock makes it editable.
        ipField.setBorder( null );
        ipField.setOpaque( false );
        ipField.setEditable( false );
        // ipAddress must already hold the constructor's ip here.
        ipField.setText( ipAddress );
        ipField.addMouseListener( new SnmpPromptClickListener(this) );
        versionCombo.setBorder( BorderFactory.createLoweredBevelBorder());
        v2cPanel.setLayout( communityLayout );
        communityGrid.setColumns( 2 );
        communityLabel.setText( "Community" );
        communityField.setBorder( BorderFactory.createLoweredBevelBorder() );
        communityField.setText( community );
        communityField.addKeyListener( new SnmpPromptCommunityKeyListener(this) );        
        v3Panel.setLayout( userLayout );
        userGrid.setColumns( 2 );
        userGrid.setRows( 3 );
        userLabel.setText( "User Name" );
        privLabel.setText( "Priv Password" );
        authLabel.setText( "Auth Password" );
        authField.setBorder( BorderFactory.createLoweredBevelBorder() );
        authField.setText( authPassword );        
        authField.addKeyListener( new SnmpPromptAuthKeyListener(this) );        
        userField.setBorder( BorderFactory.createLoweredBevelBorder() );
        userField.setText( userName );  
        userField.addKeyListener( new SnmpPromptUserKeyListener( this ) );                
        privField.setBorder( BorderFactory.createLoweredBevelBorder());
        privField.setText( privPassword );
        privField.addKeyListener( new SnmpPromptPrivKeyListener(this) );                
        cardPanel.setLayout( cardLayout );
        cardPanel.setBorder( BorderFactory.createEtchedBorder() );
        bottomPanel.setLayout( bottomLayout );
        progressPanel.setLayout( progressLayout );
        statusLabel.setFont( new Font( "Dialog", Font.ITALIC, 11 ) );
        statusLabel.setForeground( Color.blue );
        statusLabel.setText( "Initializing AP Configurator... Please Wait" );
        getContentPane().add( rootPanel );
        // The raw GridBagConstraints numbers are standard constants: anchor 10 is CENTER and 17 is
        // WEST, and fill 0 is NONE, 1 is BOTH and 2 is HORIZONTAL. The last two numbers are ipadx
        // and ipady. In rootPanel, textPanel sits at row 0, dataPanel at row 1 and bottomPanel at
        // row 2.
        rootPanel.add( dataPanel, new GridBagConstraints(0, 1,1, 1,1.0, 1.0, 10, 1, new Insets( 0, 0, 0, 0 ), -25, 0 ) );
        dataPanel.add( ipPanel, new GridBagConstraints(  0, 0, 1, 1, 1.0, 1.0, 10,  1,  new Insets( 0, 15, 0, 10 ), 262, 5 ) );
        ipPanel.add( ipLabel, new GridBagConstraints( 0,0,1,1,0.0, 0.0,17,0,new Insets(0, 0, 0, 0), 20, 2) );
        ipPanel.add( ipField, new GridBagConstraints( 1,0,1,1,1.0, 0.0,17,2,new Insets(0, 0, 0, 1), 176, 2) );
        ipPanel.add( versionLabel, new GridBagConstraints(0,1,1,1,0.0,0.0,17,0,new Insets(0, 0, 0, 0),20,2) );
        ipPanel.add( versionCombo, new GridBagConstraints(1,1,1,1,1.0,0.0,10,2,new Insets(0, 0, 0, 1),161,2) );
        dataPanel.add( cardPanel,  new GridBagConstraints(0,1,1,1,1.0,1.0, 10,1,new Insets(10, 15, 0, 10),396,10) );
        v3Panel.add( userLabel,   new GridBagConstraints(0,0,1,1,0.0, 0.0,17,0,new Insets(0, 0, 0, 0),20, 2) );
        v3Panel.add( userField,   new GridBagConstraints(1,0,1,1,1.0, 0.0,17,2,new Insets(0, 0, 0, 0),180,2) );
        v3Panel.add( authLabel,   new GridBagConstraints(0,1,1,1,0.0, 0.0, 17, 0,new Insets(0, 0, 0, 0),20,2) );
        v3Panel.add( authField,   new GridBagConstraints(1,1,1,1,1.0,0.0,17,2,new Insets(0, 0, 0, 0),180, 2) );
        v3Panel.add( privLabel,   new GridBagConstraints(0,2,1, 1, 0.0, 0.0,17,0,new Insets(0, 0, 0, 0),20,-2) );
        v2cPanel.add( communityLabel, new GridBagConstraints(0,0,1,1,0.0,0.0,17,0,new Insets(0, 0, 0, 0), 20,2) );
        v2cPanel.add( communityField, new GridBagConstraints(1,0,1,1,1.0,0.0,17,2,new Insets(0, 0, 0, 0),190,2) );
        rootPanel.add(bottomPanel,  new GridBagConstraints(0,2,1,1,1.0,1.0, 10, 1,new Insets(0, 0, 0, 0),247,10));
        bottomPanel.add(buttonPanel,  new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, 10, 1,  new Insets( 0, 0, 0, 0 ), 247, 0 ) );
        rootPanel.add( textPanel,  new GridBagConstraints(0,0,1,1,1.0,0.0,10,1,new Insets(10, 15, 0, 10),101,15));
            textPanel.add(messageArea, "Center");
            buttonPanel.add( proceedButton, null );
            buttonPanel.add(cancelButton, null);
        progressBar.setForeground( Color.green );
        bottomPanel.add( progressPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, 10, 2, new Insets( 0, 15, 0, 10 ), 196, 10 ) );
        progressPanel.add( progressBar, "South" );
        progressPanel.add( statusLabel, "Center" );
        // A gridwidth and gridheight of 0 equal GridBagConstraints.REMAINDER, which makes
        // privField the last cell in its row and column.
        v3Panel.add( privField,new GridBagConstraints(1,2,0,0,1.0,0.0,17,2,new Insets(0, 0, 0, 0),180, 2) );
        // The card area stays hidden until a version is chosen.
        cardPanel.setVisible( false );
        // Item order matters, because startConfigurator goes by index and updateFieldsForVersion
        // goes by text.
        versionCombo.addItem(" - Please select the version" );
        versionCombo.addItem( "1, 2c" );
        versionCombo.addItem( "3" );
        // The listener is added after the items because adding the first item selects it. Added
        // earlier, it would fire during setup.
        versionCombo.addItemListener( new SnmpPromptItemListener(this) );        
        progressPanel.setVisible( false );

    }

    final String[] getConfigArgs()
    {
        // The task receives ip, community, user name, auth password, priv password and version, in
        // that order. Fields not read in the current run keep the empty string or a value from an
        // earlier run.
        String args[] =
        {
            this.ipAddress, this.community, this.userName, this.authPassword, this.privPassword, 
            this.snmpVersion
        };
        return args;
    }

    final void showFailure()
    {
        // Undoes startConfigurator's lockout and leaves the progress panel showing a full red bar
        // with a red status. The card is hidden, so the user presses Retry or picks a version to
        // edit the values again.
        progressBar.setIndeterminate( false );
        progressBar.setValue( progressBar.getMaximum() );
        proceedButton.setEnabled( true );
        communityField.setEnabled(true);        
        authField.setEnabled(true);
        versionCombo.setEnabled(true);
        privField.setEnabled(true);
        userField.setEnabled(true);
        proceedButton.setText( " Retry " );
        cancelButton.setEnabled(true);
        cardPanel.setVisible(false);
        progressBar.setBackground( Color.RED);
        statusLabel.setForeground( Color.red );        
        setSize( new Dimension( 350, 200 ) );
        statusLabel.setText( "Failed to run AP Configurator" );
        repaint();
    }
}
