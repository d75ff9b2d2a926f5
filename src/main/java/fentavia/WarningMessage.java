/*
 * Pops up a bare window in the bottom-left corner of the screen announcing a caught trap. It shows
 * the trap's description and time stamp inside a frame of coloured edges chosen by severity. The
 * constructor stores the values, sizes the window and calls initComponents, which builds the
 * layout, attaches a click listener built with this window, shows the window and starts a
 * WarningMessageTimer given this window. dismiss hides and disposes the window along with its
 * owner Frame.
 */
package fentavia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class WarningMessage extends Window {
    
    private final String description;    
    private final int severity;
    private final String timeStamp;
    BorderLayout mainLayout;
    BorderLayout centerLayout;
    BorderLayout panelLayout;
    JPanel borderPanel;
    GridBagLayout detailsLayout;
    GridBagLayout headerLayout;
    int height = 220;
    int width = 380;
    ImageIcon warningIcon;
    JLabel iconLabel;
    JLabel titleLabel;
    JLabel descriptionLabel;
    JLabel timeStampLabel;
    JPanel detailsPanel;
    JPanel headerPanel;
    JPanel contentPanel;
    JLabel descriptionValueLabel;
    JPanel[] borderPanels;
    JLabel timeStampValueLabel;
    WarningMessageTimer alertThread;
    Toolkit toolkit;
        
    WarningMessage(String description, String timeStamp, int severity) {
        // A Window needs an owner, so a new Frame is made here for this message alone; dismiss
        // disposes it again.
        super(new Frame());

        toolkit = Toolkit.getDefaultToolkit();        

        mainLayout = new BorderLayout();
        descriptionLabel = new JLabel();        
        borderPanel = new JPanel();
        centerLayout = new BorderLayout();
        titleLabel = new JLabel();        
        descriptionValueLabel = new JLabel();
        headerLayout = new GridBagLayout();
        // The icon file is read from a path relative to the working directory.
        warningIcon = new ImageIcon("./img/warning.gif");
        iconLabel = new JLabel(warningIcon);               
        detailsLayout = new GridBagLayout();
        timeStampValueLabel = new JLabel();
        headerPanel = new JPanel();
        timeStampLabel = new JLabel();
        borderPanels = new JPanel[4];
        detailsPanel = new JPanel();
        contentPanel = new JPanel();
        panelLayout = new BorderLayout();
        alertThread = new WarningMessageTimer();
        
        // These fields and the size must be set before initComponents, which puts the texts into
        // labels, picks the colour from the severity and reads the size to position the window.
        this.description = description;
        this.timeStamp = timeStamp;        
        this.severity = severity;
        this.setSize(width, height);
        
        //Start drawing
        try{
            initComponents();      
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Component initialization
     */
    private void initComponents() throws Exception{
        // Severities 1 to 5 run from cyan through green, yellow and orange to red. Any other value
        // keeps the cyan default, so 0 or 9 look the same as 1.
        Color severityColor = Color.cyan;
        switch(severity){
        case 1:
            severityColor = Color.cyan;
            break;
        case 2:
            severityColor = Color.green;
            break;
        case 3:
            severityColor = Color.yellow;
            break;
        case 4:
            severityColor = Color.orange;
            break;
        case 5:
            severityColor = Color.red;
            break;
        }
        //Initialize border panels
        for (int i = 0; i < 4; i++){
            borderPanels[i] = new JPanel();
            borderPanels[i].setBackground(severityColor);
        }        
        
        borderPanel.setLayout(panelLayout);
        descriptionLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 15));
        descriptionLabel.setText("Description: ");

        this.setLayout(mainLayout);
        titleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 25));
        titleLabel.setForeground(Color.red);
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText("New Trap Caught !");        

        descriptionValueLabel.setFont(new java.awt.Font("Dialog", Font.ITALIC, 15));
        descriptionValueLabel.setText(description);
        timeStampValueLabel.setFont(new java.awt.Font("Dialog", Font.ITALIC, 15));        
        timeStampValueLabel.setText(timeStamp);

        headerPanel.setLayout(headerLayout);
        timeStampLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 15));        
        timeStampLabel.setText("Time Stamp:");
        
        detailsPanel.setLayout(detailsLayout);        
        contentPanel.setBorder(BorderFactory.createEtchedBorder());        
        contentPanel.setLayout(centerLayout);

        this.addMouseListener(new fentavia.WarningMessageClickListener(this));
        
        //Add border panels
        borderPanel.add(borderPanels[0], BorderLayout.SOUTH);
        borderPanel.add(borderPanels[1], BorderLayout.EAST);
        borderPanel.add(borderPanels[2], BorderLayout.WEST);
        borderPanel.add(borderPanels[3], BorderLayout.NORTH);
        borderPanel.add(contentPanel, BorderLayout.CENTER);

        headerPanel.add(iconLabel,new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0
                    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));        
        headerPanel.add(titleLabel,new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
                    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 125, 0));

        contentPanel.add(detailsPanel, BorderLayout.CENTER);
        contentPanel.add(headerPanel, BorderLayout.NORTH);
                
        detailsPanel.add(descriptionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 20, 0, 0), 0, 5));        
        
        detailsPanel.add(descriptionValueLabel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                   ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 8));

        detailsPanel.add(timeStampLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 20, 1, 0), 0, 5));

        detailsPanel.add(timeStampValueLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 1, 0), 0, 8));
        this.add(borderPanel, BorderLayout.CENTER);
                                        
        // The window is placed flush with the bottom-left corner: y is screen height minus window
        // height, with the height first clamped to the screen for this calculation. On a
        // 768-pixel-high screen the 220-pixel window gets y = 548; on a 200-pixel-high screen y
        // would be 0.
        Dimension screenSize = toolkit.getScreenSize();
        Dimension windowSize = this.getSize();
        
        if(windowSize.height > screenSize.height)windowSize.height = screenSize.height;        
        this.setLocation(0, screenSize.height - windowSize.height);

        // The window becomes visible inside the constructor, before alertThread receives it and is
        // started. If any earlier step throws, the constructor only prints the error, so the
        // window is never shown and the timer never started.
        this.setVisible(true);
        alertThread.setWarningMessage(this);
        alertThread.start();
    }

    /**
     * Hides and releases the window and the owner Frame made in the constructor.
     */
    final void dismiss(){
        this.setVisible(false);
        this.dispose();
        // Disposing this window does not release the Frame that owns it, so the owner is disposed
        // separately.
        this.getOwner().dispose();
    }
}
