/*
 * Shows an undecorated, modeless vertical slider from 0 to 10 that sets a map container's
 * transparency in tenths, from 0.0 to 1.0. Each constructor stores one of two container kinds and
 * sets the other field to null. Dragging the title label moves the window, and listeners on the
 * slider, the label and window focus call back into the package-private methods.
 */
package fentavia;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;

public class sliderDialog extends JDialog {
    JPanel mainPanel = new JPanel();
    JSlider transparencySlider = new JSlider();
    JPanel sliderPanel = new JPanel();
    JLabel titleLabel = new JLabel();
    BorderLayout sliderPanelLayout = new BorderLayout();
    JLabel minLabel = new JLabel();
    JLabel maxLabel = new JLabel();
    GridBagLayout gridLayout = new GridBagLayout();
    /**
     * The constructors fill one of these two and null the other; applyTransparency and
     * previewTransparency check mapContainer first and otherwise use l2MapContainer.
     */
    final InterfaceL2MapContainer l2MapContainer;
    final InterfaceMapContainer mapContainer;


    public sliderDialog(Frame owner, String title, float transparency,
                        InterfaceL2MapContainer l2MapContainer2) {
        // The false makes the dialog modeless. buildUi ends with setUndecorated, which Swing only
        // accepts before the window is displayable, so it must run before pack; exceptions are
        // printed, not rethrown.
        super(owner, title, false);
        mapContainer = null;
        l2MapContainer = l2MapContainer2;
        try {
            buildUi();
            setTransparency(transparency);
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public sliderDialog(Frame owner, String title, float transparency,
                        InterfaceMapContainer mapContainer2) {
        // Same sequence as the other constructor, but storing the non-L2 container.
        super(owner, title, false);
        mapContainer = mapContainer2;
        l2MapContainer = null;
        try {
            buildUi();
            setTransparency(transparency);
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Drags with the meta button down are ignored. The event point is relative to the dialog, so
     * adding the dialog's location gives a screen point; e.g. a drag at (10,5) on a dialog at
     * (200,100) moves it to (210,105).
     */
    final void dragDialog(MouseEvent mouseevent) {
        if (mouseevent.isMetaDown()) {
            return;
        }
        setCursor(new Cursor(Cursor.MOVE_CURSOR));
        Point point = mouseevent.getPoint();
        Point point1 = getLocation();
        point.translate(point1.x, point1.y);
        setLocation(point);
    }


    /**
     * Restores the default cursor and makes the same final move as dragDialog, but without the
     * meta-button check.
     */
    final void dropDialog(MouseEvent mouseevent) {
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        Point point = getLocation();
        Point point1 = mouseevent.getPoint();
        point1.translate(point.x, point.y);
        setLocation(point1);
    }

    /**
     * Slider value i becomes i/10, e.g. 7 gives 0.7; previewTransparency computes the same value
     * and makes the same call.
     */
    final void applyTransparency() {
        int i = transparencySlider.getValue();
        float f = (float) i / 10F;
        if (mapContainer != null) {
            mapContainer.setTransparency(f);
        } else {
            l2MapContainer.setTransparency(f);
        }
    }

    final void previewTransparency() {
        int i = transparencySlider.getValue();
        float f = (float) i / 10F;
        if (mapContainer != null) {
            mapContainer.setTransparency(f);
        } else {
            l2MapContainer.setTransparency(f);
        }
    }

    private void buildUi()
            throws Exception {
        mainPanel.setLayout(gridLayout);
        transparencySlider.setOrientation(JSlider.VERTICAL);
        transparencySlider.setMajorTickSpacing(5);
        // With the default minimum of 0, a maximum of 10 gives 11 positions, each a tenth of full
        // transparency.
        transparencySlider.setMaximum(10);
        // The slider's mouse listener, the focus listener and the title label's two listeners all
        // receive this dialog and call its package-private methods.
        transparencySlider.addMouseListener(new SliderTransparencyListener(this));
        addWindowFocusListener(new SliderDialogFocusListener(this));
        titleLabel.setFont(new Font("Dialog", Font.BOLD, 12));
        titleLabel.setMaximumSize(new Dimension(72, 20));
        titleLabel.setPreferredSize(new Dimension(72, 20));
        titleLabel.setText("Tranparency");
        titleLabel.addMouseListener(new SliderDropListener(this));
        titleLabel.addMouseMotionListener(new SliderDragListener(this));
        sliderPanel.setLayout(sliderPanelLayout);
        minLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        minLabel.setText("0%");
        maxLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        maxLabel.setText("100%");
        mainPanel.setBorder(BorderFactory.createEtchedBorder());
        mainPanel.setPreferredSize(new Dimension(84, 160));
        getContentPane().add(mainPanel);
        // The slider sits in column 1 and the min/max label panel in column 0, both in row 1,
        // anchored west and stretched vertically; the title spans both columns in row 0.
        mainPanel.add(transparencySlider, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, 17, 3, new Insets(0, 0, 0, 0), 10, 0));
        mainPanel.add(sliderPanel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 1.0D, 10, 3, new Insets(0, 0, 0, 0), 5, 0));
        // minLabel sits South and maxLabel North, matching the vertical slider's maximum at its
        // top.
        sliderPanel.add(minLabel, "South");
        sliderPanel.add(maxLabel, "North");
        mainPanel.add(titleLabel, new GridBagConstraints(0, 0, 2, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 5, 0, 0), 0, 5));
        // Removes the title bar, so the title label serves as the drag handle.
        setUndecorated(true);
    }

    final void setTransparency(float f) {
        // Converts a 0.0 to 1.0 fraction to tenths, truncating: 0.75 becomes 7 and 1.0 becomes 10;
        // the slider model clamps values outside 0 to 10.
        int i = (int) (f * 10F);
        transparencySlider.setValue(i);
    }


    final void closeDialog() {
        dispose();
    }


}
