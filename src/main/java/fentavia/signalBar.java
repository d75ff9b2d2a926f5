/*
 * Draws a progress bar as one-pixel vertical lines whose colour fades from red to green across the
 * width. paint fills the background first, then drawBar draws lines from the left until the x
 * fraction passes value divided by maximum.
 */
package fentavia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JProgressBar;
import javax.swing.border.EtchedBorder;

public class signalBar extends JProgressBar {

    public signalBar() {
        setForeground(Color.green);
        setBorder(new EtchedBorder(EtchedBorder.LOWERED));
        setPreferredSize(new Dimension(0, 10));
        setMinimumSize(new Dimension(30, 10));
    }

    private void drawBar(Graphics g) {
        int y1 = 1;
        int y2 = getHeight() - 1;
        int wide = getWidth();
        int value = getValue();
        int highValue = getMaximum();
        float percent = (float) value / highValue;

        int x = 0;
        while (x < wide) {
            float sample = (float) x / wide;
            // Lines are drawn while x/width is at most value/maximum; e.g. width 100 at value 50
            // of 100 draws x = 0 to 50, which is 51 lines.
            if (percent < sample)
                break;

            g.setColor(levelColor(x, wide));
            g.drawLine(x, y1, x, y2);
            ++x;
        }
    }

    // Color fades from red to green along the width of the bar
    private static Color levelColor(int position, int width) {
        float percent = (float) position / width;
        // At percent 0.5, red is 255 - 254 = 1 and green is 255, so the fade completes halfway and
        // the right half is clamped to pure green.
        int red = (int) (255F - 508F * percent);
        int green = (int) (254F * percent * 2.0F + 1.0F);
        if (red < 0)
            red = 0;
        if (green > 254)
            green = 255;
        return new Color(red, green, 0);
    }

    public void paint(Graphics g) {
        if (g == null) {
            return;
        }
        else
        {
            g.setColor(getBackground());
            g.fill3DRect(0, 0, getWidth(), getHeight(), true);
            drawBar(g);
            return;
        }
    }
}
