package fentavia;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MeshMainFrame_AboutBox extends JDialog implements ActionListener {
    BorderLayout borderLayout;
    JButton okButton;
    String copyright;
    String company;
    FlowLayout flowLayout;
    GridBagLayout gridBagLayout;
    GridLayout gridLayout;
    JLabel iconLabel;
    JPanel buttonPanel;
    JPanel iconPanel;
    JPanel infoPanel;
    JLabel nameLabel;
    JLabel versionLabel;
    JLabel companyLabel;
    JLabel copyrightLabel;    
    JPanel mainPanel = new JPanel();
    JPanel contentPanel = new JPanel();
    String nameText;
    String versionText;

    //Construct the dialog
    MeshMainFrame_AboutBox() {
        // Builds the dialog with no owner frame.
        this(null);
    }
    public MeshMainFrame_AboutBox(Frame parent) {
        super(parent);
        buttonPanel = new JPanel();
        iconPanel = new JPanel();
        infoPanel = new JPanel();
        okButton = new JButton();
        iconLabel = new JLabel();
        nameLabel = new JLabel();
        versionLabel = new JLabel();
        companyLabel = new JLabel();
        copyrightLabel = new JLabel();
        new ImageIcon();
        borderLayout = new BorderLayout();
        flowLayout = new FlowLayout();
        gridLayout = new GridLayout();
        nameText = "Name: " + VersionClass.NMS_NAME;
        versionText = "Version " + VersionClass.VERSION;
        company = "Company: " + VersionClass.ENTERPRISE;
        copyright = "Copyright (c) 2007";
        gridBagLayout = new GridBagLayout();
        // Window events reach `processWindowEvent` even when no listener is added; without this,
        // the close-box handling would not run.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            buildUI();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    //Close the dialog on a button event
    public void actionPerformed(ActionEvent e) {
        // The dialog listens only to its own OK button, but checking the source keeps other
        // sources from closing it.
        if (e.getSource() == okButton) {
            closeDialog();
        }
    }
    //Close the dialog
    final void closeDialog() {
        this.dispose();
    }
    private void buildUI() throws Exception {
        iconLabel.setIcon(new ImageIcon(VersionClass.IMAGE_PATH2));
        setTitle("About");
        mainPanel.setLayout(gridBagLayout);
        contentPanel.setLayout(borderLayout);
        buttonPanel.setLayout(flowLayout);
        // `buttonPanel` and `iconPanel` share one `FlowLayout` instance.
        iconPanel.setLayout(flowLayout);
        iconPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // Four rows by one column, one row per info label in the order they are added below.
        gridLayout.setRows(4);
        gridLayout.setColumns(1);
        nameLabel.setText(nameText);
        versionLabel.setText(versionText);
        companyLabel.setText(company);
        copyrightLabel.setText(copyright);
        infoPanel.setLayout(gridLayout);
        infoPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        okButton.setText("OK");
        okButton.addActionListener(this);
        contentPanel.setBorder(BorderFactory.createEtchedBorder());
        iconPanel.add(iconLabel, null);
        contentPanel.add(iconPanel, BorderLayout.WEST);
        getContentPane().add(mainPanel, null);
        infoPanel.add(nameLabel, null);
        infoPanel.add(versionLabel, null);
        infoPanel.add(companyLabel, null);
        infoPanel.add(copyrightLabel, null);
        contentPanel.add(infoPanel, BorderLayout.CENTER);
        buttonPanel.add(okButton, null);
        // The button row, row 1, has vertical weight 1 and takes any extra height; the content
        // row, row 0, has weight 0 and keeps its preferred height.
        mainPanel.add(buttonPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 10, 0));
        mainPanel.add(contentPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 15, 3, 10), 3, 0));
        this.setResizable(true);
    }
    //Overridden so the dialog is closed when the window is closed
    protected void processWindowEvent(WindowEvent e) {
        // The dialog is disposed before the default handling, which still runs for every window
        // event.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            closeDialog();
        }
        super.processWindowEvent(e);
    }
}
