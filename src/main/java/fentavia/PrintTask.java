/*
 * Prints a Swing component on a single page and reports the outcome as a status message to one of
 * two map container types. A static printComponent creates a task and calls print(), which shows
 * the print dialog and, if it is accepted, runs the job; the job calls back the Graphics variant,
 * which paints the component at the page's printable origin. Success or a PrinterException sets a
 * status message on whichever container the constructor received.
 */
package fentavia;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.RepaintManager;

public class PrintTask implements Printable {
    
    /**
     * Each constructor sets only one of these two; print() uses mapContainer when present and
     * otherwise l2MapContainer.
     */
    private InterfaceMapContainer mapContainer = null;
    private InterfaceL2MapContainer l2MapContainer = null;
    private Component component = null;
    
    public PrintTask(Component comp, InterfaceL2MapContainer container) {
        component = comp;
        l2MapContainer = container;
    }
    
    public PrintTask(Component comp, InterfaceMapContainer container) {
        component = comp;
        mapContainer = container;
    }

    public static void disableDoubleBuffering(Component c) {
        //Disabling double buffering so the component will paint onto the printer graphics
        RepaintManager currentManager = RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(false);
    }
    
    public static void enableDoubleBuffering(Component c) {
        RepaintManager currentManager = RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(true);
    }
    
    public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
        //ensures there is only a 1 page book
        if (pageIndex > 0)
            return Printable.NO_SUCH_PAGE;
        
        // Page 0 is the only page; translating to the imageable origin keeps the drawing inside
        // the margins, with no scaling, so parts beyond the page are cut off.
        Graphics2D g2d = (Graphics2D)g;
        g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        // Double buffering is off during paint so drawing goes straight to the printer graphics,
        // then it is restored.
        disableDoubleBuffering(component);
        component.paint(g2d);
        enableDoubleBuffering(component);
        return Printable.PAGE_EXISTS;
    }
    
    public void print() {
        PrinterJob printJob = PrinterJob.getPrinterJob();
        printJob.setPrintable(this);
        // When the dialog is cancelled, nothing prints and no status is set.
        if (printJob.printDialog())
            try {
            printJob.print();
            if (mapContainer != null) {
                mapContainer.setStatusMsg("Printing map", 2);
            } else {
                l2MapContainer.setStatusMsg("Printing map", 2);
            }
            } catch(PrinterException pe) {
                if (mapContainer != null) {
                    mapContainer.setStatusMsg("Failed to print map", 1);
                } else {
                    l2MapContainer.setStatusMsg("Failed to print map", 1);
                }
            }
    }
    
    
    public static void printComponent(Component c, InterfaceL2MapContainer container) {
        new PrintTask(c, container).print();
    }
    
    public static void printComponent(Component c, InterfaceMapContainer container) {
        new PrintTask(c, container).print();
    }
            
}
