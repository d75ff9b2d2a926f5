package fentavia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Styled, read-only log pane that timestamps each appended line and can also append it to a daily
 * log file.
 */
final class LogTextPane extends JTextPane {
    //Name used as part of the log file name
    private String logName;
    //Attribute that defines whether the pane will write the operations into a log file or not
    boolean fileLogging = true;
    //Attribute references the pane syle document
    StyledDocument document = getStyledDocument();
    //The following code defines style modes for text
    Style redStyle = addStyle("Red", null);
    /**
     * Set in the constructor after redStyle, so all three styles are registered on this pane
     * before any append.
     */
    Style greenStyle;
    Style cyanStyle;

    //Constructor
    public LogTextPane() {
        //The following code defines the style for the red text
        StyleConstants.setForeground(redStyle, Color.red);
        //The following code defines the style for the green text (Green is the default pane font color)
        greenStyle = addStyle("Green", null);
        StyleConstants.setForeground(greenStyle, Color.green);
        //The following code defines the style for the cyan text
        cyanStyle = addStyle("Cyan", null);
        StyleConstants.setForeground(cyanStyle, Color.cyan);
        //Applies the red style to the two characters starting at offset 5
        document.setCharacterAttributes(5, 2, getStyle("Red"), false);
        //Applies the green style to the paragraphs in the first eleven characters
        document.setParagraphAttributes(0, 11, getStyle("Green"), false);
        //Applies the cyan style to the paragraphs in the first eleven characters
        document.setParagraphAttributes(0, 11, getStyle("Cyan"), false);
        //Sets the pane's background color to black
        setBackground(Color.black);
        //Sets the pane's font to monospaced, plain, 11 points
        setFont(new Font("Monospaced", Font.PLAIN, 11));
        //Sets the pane's font color by default to green
        setForeground(Color.green);
        //Sets the border style to a lowered bevel border
        setBorder(BorderFactory.createLoweredBevelBorder());
        //Sets the caret color to green
        setCaretColor(Color.green);
        //Renders the pane's text fields as non-editable
        setEditable(false);
        //Sets the color of the selected text to blue
        setSelectedTextColor(Color.blue);
        //Add autoscrolling to the pane
        setAutoscrolls(true);
    }

    //The following methods allow to append text into the pane with a red style color.
    public final void appendRed(String text) {
        appendStyled(text, redStyle);
    }

    //The following methods allow to append text into the pane with a green style color.
    public final void appendGreen(String text) {
        appendStyled(text, greenStyle);
    }

    //The following methods allow to append text into the pane with a cyan style color.
    public final void appendCyan(String text) {
        appendStyled(text, cyanStyle);
    }

    //Handles all appends to the text area
    //It's called by the appendRed(), appendGreen() and appendCyan()
    private void appendStyled(String text, Style style) {
        //Gets the current date and time
        Calendar calendar = new GregorianCalendar();
        //Object is used for formatting and parsing date and time
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss MMM dd ''yy");
        //Timestamp used for dating log entries
        //Formats the date stamp into something easily readable
        String timeStamp = simpleDateFormat.format(calendar.getTime());
        String currentText;
        // The pane is capped at about 10,000 characters by trimming the oldest line before each
        // insert.
        try {
            //Gets the text and length from the pane
            int length = (currentText = getText()).length();
            //length > 10,000 characters, then the first line of the text is removed
            if (length > 10000) {
                //Asks to trim the text
                trimText(currentText, length);
            }
            // The insert offset is the document's length, so each entry goes at the end.
            int position = document.getLength();
            //Insert the text into the pane's document object
            try {
                // Each pane entry ends with "\n" and then "\r". The file entry written below ends
                // with "\r" only.
                document.insertString(position, (timeStamp + "\t - " + text + "\n" + "\r"), style);
            }
            //Added just to ignore the exception
            catch (Error ingore) {}
            //Checks whether the pane's fileLogging = true
            if (fileLogging)
                //Appends the text to the log file
                writeLogFile(timeStamp + "\t - " + text + "\r");
            //Sets the caret position
            setCaretPosition(position);
        }
        //Ignored when the insert position is not valid in the document
        catch (BadLocationException exception) {}
    }

    //Keeps the pane from tracking the viewport width, so its width is set by setSize()
    public final boolean getScrollableTracksViewportWidth() {
        // Returning false stops the pane from wrapping to the viewport, so long lines scroll
        // horizontally.
        return false;
    }

    //The following code appends the text to the log file in the ./Status_Log/ folder
    //Nothing is written when the log name is null or "null"
    private void writeLogFile(String text) {
        //Gets the current date and time
        Calendar calendar = new GregorianCalendar();
        //Object is used for formatting and parsing date and time
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMMdd");
        //Timestamp used for dating log files
        //Formats the date stamp into something easily readable
        String timeStamp = simpleDateFormat.format(calendar.getTime());
        // The file name carries year, month and day, so a new file starts each day. The folder
        // must already exist, or the IOException is swallowed and nothing is written.
        try {
            //Checks if the name of log is valid
            if (logName == null || logName.equals("null"))
                return;
            //Stores the file path
            String filePath = "./Status_Log/" + timeStamp + "_" + logName + "_log.txt";
            //Opens the file for writing (True appends to the file instead of over writing the previous entry)
            BufferedWriter writer = new BufferedWriter(new FileWriter(filePath, true));
            //Writes the text into the file
            writer.write(text);
            //Closes the file when done
            writer.close();
        }
        //Failures to write the log file are ignored
        catch (IOException exception) {}
    }

    //Clears all text in the LogTextPane object
    public final void clearText() {
        //Resets the text
        setText("");
    }

    //Trims the text by removing the document's content up to and including the first newline
    //The argument length is the length of the text argument that needs to be truncated
    private void trimText(String text, int length) {
        //Converts the string to a character array
        char[] characters = text.toCharArray();
        // If there is no newline, index ends at length and the whole text is removed.
        int index;
        //Find the first newline character
        for (index = 0; index < length; index++)
            if (characters[index] == '\n')
                break;  //Ends the loop
        //Removes the trimmed text from the document
        try {
            // Removes the characters before the first newline and the newline itself, so the next
            // trim finds the following line's newline.
            document.remove(0, index < length ? index + 1 : index);
        } catch (BadLocationException exception) {}
    }

    //Method modifies the filelogging status
    public final void setFileLogging(boolean fileLog) {
        // When this is false, appends only go to the pane.
        fileLogging = fileLog;
    }

    //Method takes in the new size dimension for the pane
    //The JTextPane's setSize(Dimension d) method is overriden to ensure that the width of the text pane is not too small
    public final void setSize(Dimension d) {
        //Gets the minimum width
        int minimumWidth = getParent().getSize().width;
        //Holds the new proposed width for the pane
        int proposedWidth = d.width;
        //Enforces a minimum width of 1,000
        if (proposedWidth < 1000)
            proposedWidth = 1000;
        //Checks if the the proposed width is smaller than the viewport or parent's width
        if (proposedWidth < minimumWidth)
            proposedWidth = minimumWidth;
        //Sets the new size of the pane
        super.setSize(new Dimension(proposedWidth, d.height));
    }

    //Method modifies the logName
    public final void setLogName(String newLogName) {
        // A null value or the string "null" turns file output off, even when fileLogging is true.
        logName = newLogName;
    }
}
