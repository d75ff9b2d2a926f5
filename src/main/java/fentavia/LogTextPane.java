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
    StyledDocument document = getStyledDocument();
    Style redStyle = addStyle("Red", null);
    /**
     * Set in the constructor after redStyle, so all three styles are registered on this pane
     * before any append.
     */
    Style greenStyle;
    Style cyanStyle;

    public LogTextPane() {
        StyleConstants.setForeground(redStyle, Color.red);
        //The following code defines the style for the green text (Green is the default pane font color)
        greenStyle = addStyle("Green", null);
        StyleConstants.setForeground(greenStyle, Color.green);
        cyanStyle = addStyle("Cyan", null);
        StyleConstants.setForeground(cyanStyle, Color.cyan);
        document.setCharacterAttributes(5, 2, getStyle("Red"), false);
        document.setParagraphAttributes(0, 11, getStyle("Green"), false);
        document.setParagraphAttributes(0, 11, getStyle("Cyan"), false);
        setBackground(Color.black);
        setFont(new Font("Monospaced", Font.PLAIN, 11));
        setForeground(Color.green);
        setBorder(BorderFactory.createLoweredBevelBorder());
        setCaretColor(Color.green);
        setEditable(false);
        setSelectedTextColor(Color.blue);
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
        Calendar calendar = new GregorianCalendar();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss MMM dd ''yy");
        String timeStamp = simpleDateFormat.format(calendar.getTime());
        String currentText;
        // The pane is capped at about 10,000 characters by trimming the oldest line before each
        // insert.
        try {
            int length = (currentText = getText()).length();
            if (length > 10000) {
                trimText(currentText, length);
            }
            // The insert offset is the document's length, so each entry goes at the end.
            int position = document.getLength();
            try {
                // Each pane entry ends with "\n" and then "\r". The file entry written below ends
                // with "\r" only.
                document.insertString(position, (timeStamp + "\t - " + text + "\n" + "\r"), style);
            }
            //Added just to ignore the exception
            catch (Error ignore) {}
            if (fileLogging)
                writeLogFile(timeStamp + "\t - " + text + "\r");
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
        Calendar calendar = new GregorianCalendar();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMMdd");
        String timeStamp = simpleDateFormat.format(calendar.getTime());
        // The file name carries year, month and day, so a new file starts each day. The folder
        // must already exist, or the IOException is swallowed and nothing is written.
        try {
            if (logName == null || logName.equals("null"))
                return;
            String filePath = "./Status_Log/" + timeStamp + "_" + logName + "_log.txt";
            //Opens the file for writing (True appends to the file instead of over writing the previous entry)
            BufferedWriter writer = new BufferedWriter(new FileWriter(filePath, true));
            writer.write(text);
            writer.close();
        }
        //Failures to write the log file are ignored
        catch (IOException exception) {}
    }

    //Clears all text in the LogTextPane object
    public final void clearText() {
        setText("");
    }

    //Trims the text by removing the document's content up to and including the first newline
    //The argument length is the length of the text argument that needs to be truncated
    private void trimText(String text, int length) {
        char[] characters = text.toCharArray();
        // If there is no newline, index ends at length and the whole text is removed.
        int index;
        //Find the first newline character
        for (index = 0; index < length; index++)
            if (characters[index] == '\n')
                break;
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
        int minimumWidth = getParent().getSize().width;
        int proposedWidth = d.width;
        if (proposedWidth < 1000)
            proposedWidth = 1000;
        if (proposedWidth < minimumWidth)
            proposedWidth = minimumWidth;
        super.setSize(new Dimension(proposedWidth, d.height));
    }

    //Method modifies the logName
    public final void setLogName(String newLogName) {
        // A null value or the string "null" turns file output off, even when fileLogging is true.
        logName = newLogName;
    }
}
