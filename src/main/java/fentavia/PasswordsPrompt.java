/*
 * Shows a dialog that asks for an SNMP v3 username and auth and priv passwords, either for one AP
 * unit or for the scan-IP settings, and hands them to a map container. The int mode given at
 * construction picks the purpose: 1 for an AP, 0 for the scan-IP. Both the change button and Enter
 * in the priv field run applyPasswords, which stores the values, posts a status message and closes
 * the dialog. Cancel only closes it. setApAddress and setCurrentUser fill in the AP address and
 * the username after construction.
 */
package fentavia;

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

public class PasswordsPrompt extends JDialog
{

    /**
     * Mode values that select AP passwords (1) and scan-IP passwords (0). Any other mode still
     * builds the dialog, but then the change button does nothing.
     */
    private int apMode;
    private int scanIpMode;
    private String apAddress;
    private int mode;
    GridBagLayout panelLayout;
    GridBagLayout fieldsLayout;
    /**
     * Each constructor sets just one of these two containers, and the other stays null.
     */
    InterfaceL2MapContainer l2Container;
    InterfaceMapContainer container;
    JButton cancelButton;
    JButton changeButton;
    JLabel authLabel;
    JLabel privLabel;
    JLabel userLabel;
    JPanel buttonPanel;
    JPanel fieldsPanel;
    JNewPasswordField privField;
    JNewPasswordField authField;
    JLabel messageLabel;
    JTextField userField;
    JPanel mainPanel;

    /**
     * Always modal. It keeps the given InterfaceL2MapContainer and leaves container null, so AP
     * mode falls back to l2Container.
     */
    public PasswordsPrompt(Frame parent, String title, int mode, InterfaceL2MapContainer container)
    {
        super(parent, title, true);
        apMode = 1;
        scanIpMode = 0;
        apAddress = "0.0.0.0";
        mainPanel = new JPanel();
        messageLabel = new JLabel();
        buttonPanel = new JPanel();
        cancelButton = new JButton();
        changeButton = new JButton();
        fieldsPanel = new JPanel();
        authField = new JNewPasswordField();
        privField = new JNewPasswordField();
        userField = new JTextField();
        panelLayout = new GridBagLayout();
        this.container = null;
        l2Container = null;
        authLabel = new JLabel();
        privLabel = new JLabel();
        userLabel = new JLabel();
        fieldsLayout = new GridBagLayout();
        l2Container = container;
        this.mode = mode;
        // A layout failure is only printed, so the dialog still opens, possibly incomplete.
        try
        {
            buildLayout();
            pack();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * The caller chooses the modality. It keeps the InterfaceMapContainer, which both AP and
     * scan-IP modes go through.
     */
    public PasswordsPrompt(Frame parent, String title, boolean modal, int mode, InterfaceMapContainer container)
    {
        super(parent, title, modal);
        apMode = 1;
        scanIpMode = 0;
        apAddress = "0.0.0.0";
        mainPanel = new JPanel();
        messageLabel = new JLabel();
        buttonPanel = new JPanel();
        cancelButton = new JButton();
        changeButton = new JButton();
        fieldsPanel = new JPanel();
        authField = new JNewPasswordField();
        privField = new JNewPasswordField();
        userField = new JTextField();
        panelLayout = new GridBagLayout();
        this.container = null;
        l2Container = null;
        authLabel = new JLabel();
        privLabel = new JLabel();
        userLabel = new JLabel();
        fieldsLayout = new GridBagLayout();
        this.container = container;
        this.mode = mode;
        try
        {
            buildLayout();
            pack();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the three fields and stores them through a container chosen by mode. An empty auth or
     * priv password is sent as "-". AP mode uses the map container when one is present and the L2
     * container otherwise. Scan-IP mode uses only the map container and also tells the user to
     * restart the scan. The dialog closes only in these two modes.
     */
    final void applyPasswords()
    {
        String user = userField.getText();
        String auth = authField.getOtherText();
        String priv = privField.getOtherText();
        if(auth.equals(""))
            auth = "-";
        if(priv.equals(""))
            priv = "-";
        if(mode == apMode)
        {
            if(container != null)
            {
                container.setAPV3Passwords(apAddress, user, auth, priv);
                container.setStatusMsg((new StringBuffer()).append(apAddress).append("'s Passwords (v3) changed.").toString(), 2);
            } else
            {
                l2Container.setAPV3Passwords(apAddress, user, auth, priv);
                l2Container.setStatusMsg((new StringBuffer()).append(apAddress).append("'s Passwords (v3) changed.").toString(), 2);
            }
            dispose();
        } else
        if(mode == scanIpMode)
        {
            container.setInitPasswords(user, auth, priv);
            JOptionPane.showMessageDialog(getParent(), "Passwords Set Successfully!\nNote that for the new passwords to take effect,\nplease restart the scan (Stop Scan > Start Scan)", "Done", JOptionPane.INFORMATION_MESSAGE);
            container.setStatusMsg("Scan-IP Passwords (v3) changed.", 2);
            dispose();
        }
    }

    final void cancel()
    {
        dispose();
    }

    final void onChangeClicked()
    {
        applyPasswords();
    }

    /**
     * This listener is added only to the priv field, so Enter submits from there but not from the
     * username or auth field.
     */
    final void handleKeyPressed(KeyEvent e)
    {
        if(e.getKeyCode() == KeyEvent.VK_ENTER)
            applyPasswords();
    }

    /**
     * Stacks three rows in mainPanel: the message in row 0, the grid of labels and fields in row 1
     * and the buttons in row 2. In these GridBagConstraints, anchor 10 is CENTER and 17 is WEST;
     * fill 0, 1 and 2 are NONE, BOTH and HORIZONTAL.
     */
    private void buildLayout()
        throws Exception
    {
        mainPanel.setLayout(panelLayout);
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new PasswordsPromptCancelListener(this));
        changeButton.addActionListener(new PasswordsPromptChangeListener(this));
        messageLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        fieldsPanel.setLayout(fieldsLayout);
        authLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        authLabel.setText("Auth Password");
        privLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        privLabel.setText("Priv Password");
        userLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        userLabel.setText("Username");
        authField.setBorder(BorderFactory.createLoweredBevelBorder());
        privField.setBorder(BorderFactory.createLoweredBevelBorder());
        privField.addKeyListener(new PasswordsPromptKeyListener(this));
        userField.setBorder(BorderFactory.createLoweredBevelBorder());
        getContentPane().add(mainPanel);
        mainPanel.add(messageLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, 10, 1, new Insets(0, 15, 0, 10), 100, 15));
        mainPanel.add(buttonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0D, 1.0D, 10, 1, new Insets(0, 0, 0, 0), 100, 0));
        buttonPanel.add(changeButton, null);
        buttonPanel.add(cancelButton, null);
        mainPanel.add(fieldsPanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, 10, 1, new Insets(0, 15, 0, 10), 100, 2));
        fieldsPanel.add(userLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 0), 10, 4));
        fieldsPanel.add(userField, new GridBagConstraints(1, 0, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(0, 0, 0, 1), 176, 0));
        fieldsPanel.add(authLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 0), 10, 4));
        fieldsPanel.add(authField, new GridBagConstraints(1, 1, 1, 1, 1.0D, 1.0D, 10, 1, new Insets(0, 0, 0, 1), 177, 2));
        fieldsPanel.add(privLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 2, 0), 10, 4));
        fieldsPanel.add(privField, new GridBagConstraints(1, 2, 1, 1, 1.0D, 1.0D, 10, 1, new Insets(0, 0, 2, 1), 177, 2));
        changeButton.setText("Change and Use SNMP Version 3");
        messageLabel.setText("Please enter the V3 Passwords ");
        if(mode == scanIpMode)
        {
            messageLabel.setText("Please enter the V3 Passwords for the Scan-IP");
            setTitle("Scan-IP V3 Passwords");
        } else
        if(mode == apMode)
        {
            messageLabel.setText((new StringBuffer()).append("Please enter the V3 Passwords for the AP (").append(apAddress).append(").").toString());
            setTitle("AP Unit V3 Passwords");
        }
    }

    /**
     * Rewrites the message to name the new address, so a later call also updates what the user
     * sees; this text leaves out the "V3" used by the constructor.
     */
    final void setApAddress(String address)
    {
        apAddress = address;
        messageLabel.setText((new StringBuffer()).append("Please enter the Passwords for the AP (").append(apAddress).append(").").toString());
    }

    /**
     * Prefills the username field only; the two password fields are left untouched.
     */
    public void setCurrentUser(String v)
    {
        userField.setText(v);
    }
}
