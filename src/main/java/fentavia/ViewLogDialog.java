/*
 * Shows a non-modal dialog that reads a status or alarm log file into a read-only text area. The
 * combo picks the folder that browseFile opens its chooser in and that onViewTypeChanged writes
 * into the file name field. Browsing and the Reload button both end in reloadLog, which checks the
 * field and calls loadFile. initComponents attaches listeners built with this dialog to the combo
 * and both buttons, and loadFile shows file text in blue and failures in red.
 */
package fentavia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class ViewLogDialog extends JDialog {

    JPanel contentPanel = new JPanel();
    JPanel buttonPanel;
    FlowLayout buttonLayout;
    GridBagLayout topLayout;
    GridBagLayout mainLayout;
    JButton browseButton;
    JButton reloadButton;
    JTextField fileNameField;
    JLabel viewTypeLabel;
    JLabel fileNameLabel;
    JTextArea logArea;
    JPanel selectionPanel;
    JScrollPane logScrollPane;
    JComboBox viewTypeCombo;
    
    public ViewLogDialog(Frame owner) {
        super(owner, "View Log Files", false);
        
        selectionPanel = new JPanel();
        logScrollPane = new JScrollPane();
        logArea = new JTextArea();
        viewTypeLabel = new JLabel();
        fileNameLabel = new JLabel();
        viewTypeCombo = new JComboBox();
        fileNameField = new JTextField();
        buttonPanel = new JPanel();
        browseButton = new JButton();
        topLayout = new GridBagLayout();
        mainLayout = new GridBagLayout();
        reloadButton = new JButton();
        buttonLayout = new FlowLayout();

        // pack runs only if initComponents finishes, so the 450 by 500 preferred size set there
        // decides the dialog's opening size.
        try{
            initComponents();
            this.pack();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    final void reloadLog(){
        String fileName = fileNameField.getText();
        // An empty field shows a red message instead of reading anything. Otherwise the area is
        // cleared first, because loadFile appends line by line, and it is set back to blue in case
        // an earlier failure left it red.
        if(fileName.equals("")){
            logArea.setForeground(Color.red);
            logArea.setText("- No File name is entered! -");
            return;
        }                
        
        logArea.setText("");
        logArea.setForeground(Color.blue);
        loadFile(fileName);        
    }
    
    final void browseFile(){
        String workFolder;
        // Index 0 is the first item added, Status Log; any other index, including -1 when nothing
        // is selected, opens the alarm folder.
        if(viewTypeCombo.getSelectedIndex() == 0)
            workFolder = "./Status_Log/";
        else
            workFolder = "./Alarm_Log/";
        
        JFileChooser fc = new JFileChooser(workFolder);
        // With the accept-all filter removed, the chooser offers only the filter built by
        // FileExtFilter(2).
        fc.setAcceptAllFileFilterUsed(false);

        //Add custom file filters
        fc.addChoosableFileFilter(new FileExtFilter(2));
        int response = fc.showOpenDialog(this);
        if(response == JFileChooser.APPROVE_OPTION){
            File file = fc.getSelectedFile();           
            String fileName = file.getAbsolutePath();
            
            try{
                // The absolute path goes into the field before reloadLog runs, because reloadLog
                // reads the path back from there.
                fileNameField.setText(fileName);
                reloadLog();
            }
            catch(NullPointerException e){
                e.printStackTrace();
            }
        }
    }
    
    final void reloadFromButton(){
        reloadLog();
    }
    
    final void onViewTypeChanged(){
        // This writes only a folder, with backslash separators. Reloading with just this text
        // reaches loadFile's failure message, because FileReader cannot open a folder.
        if(viewTypeCombo.getSelectedIndex() == 0)
            fileNameField.setText(".\\Status_Log\\");
        else
            fileNameField.setText(".\\Alarm_Log\\");
    }
    
    private void initComponents() throws Exception {        
        contentPanel.setLayout(mainLayout);
        logArea.setEditable(false);
        logArea.setText("");

        selectionPanel.setLayout(topLayout);
        
        viewTypeLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        viewTypeLabel.setText("View Type");
        fileNameLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        fileNameLabel.setText("File Name");
        fileNameField.setFont(new java.awt.Font("Dialog", Font.ITALIC, 11));
        fileNameField.setBorder(BorderFactory.createLoweredBevelBorder());
        fileNameField.setText("");
        
        browseButton.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
        browseButton.setPreferredSize(new Dimension(21, 23));
        browseButton.setText("...");
        browseButton.addActionListener(new ViewLogDialogBrowseListener(this));
        viewTypeCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        viewTypeCombo.addItemListener(new ViewLogDialogViewTypeListener(this));
        
        reloadButton.setText("Reload");
        reloadButton.addActionListener(new ViewLogDialogReloadListener(this));

        buttonPanel.setLayout(buttonLayout);        
        buttonLayout.setAlignment(FlowLayout.RIGHT);
        
        this.getContentPane().add(contentPanel);        
        contentPanel.add(selectionPanel,new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 15, 0, 10), 10, 0));
        
        selectionPanel.add(viewTypeLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 7));
        
        // The combo spans columns 1–2, so its right edge lines up with the browse button below it,
        // which sits in column 2 beside the stretching field.
        selectionPanel.add(viewTypeCombo, new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 109, 0));

        selectionPanel.add(fileNameLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 7));      

        selectionPanel.add(fileNameField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 129, 0));            

        selectionPanel.add(browseButton,new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 1), 2, 0));
        
        // Row 1 is the only row with vertical weight, so resizing the dialog grows just the log
        // area.
        contentPanel.add(logScrollPane,new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 100, 100));
        
        contentPanel.add(buttonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 15, 10, 10), 0, 0));
        
        buttonPanel.add(reloadButton, null);
        // The item listener is already registered, so adding the first item to the empty combo
        // selects it and notifies that listener during construction.
        viewTypeCombo.addItem("Status Log");
        viewTypeCombo.addItem("Alarm Log");
        
        logScrollPane.getViewport().add(logArea, null);
        logScrollPane.setBorder(new TitledBorder(new EtchedBorder(), "Log"
            , TitledBorder.LEFT, TitledBorder.TOP,
            new java.awt.Font("Dialog", Font.ITALIC, 12)));
        contentPanel.setPreferredSize(new Dimension(450, 500));
    }
   
    /**
     * Each line is appended with "\n", so the file's own line endings are replaced. Any exception,
     * such as a missing file, replaces everything appended so far with a red message naming the
     * file; a missing log.txt shows - Failed to load "log.txt" -. The finally block closes the
     * FileReader beneath the BufferedReader and ignores errors from closing.
     */
    final void loadFile(String fileName){
        FileReader reader = null;
        try{
            reader = new FileReader(fileName);
            BufferedReader in = new BufferedReader(reader);
            String line = null;
            while(true){            
                line = in.readLine();
                if(line == null)break;
                logArea.append(line+"\n");
            }
        }
        catch(Exception e){
            logArea.setForeground(Color.red);
            String text;
            text = "- Failed to load \"";
            text += fileName;
            text += "\" -";
            logArea.setText(text);            
        }
        finally{
            try{
                if(reader != null)reader.close();
            }
            catch(Exception e){
            }
        }
    }
}
