/*
 * A JLabel that, after its normal painting, draws one stroked line from its bottom-left to its
 * top-right corner. setStroke swaps the width, dash pattern and colour, and hideLine or showLine
 * toggle the line; none of these setters repaints by itself.
 */
package fentavia;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.JLabel;

final class DashedLineLabel extends JLabel {
  float width = 1.6f;
  /**
   * Entries alternate opaque and transparent lengths, so the zero gaps here make the line draw
   * solid.
   */
  float[] dashes = {20, 0, 10, 0};
  Color color = Color.blue;
  boolean visible = true;

  public final Color getColor() {
    return color;
  }

  public final float[] getDashes() {
    return dashes;
  }

  public final float getLineWidth() {
    return width;
  }

  public final void hideLine() {
    visible = false;
  }

  public final void showLine() {
    visible = true;
  }

  @Override
  protected final void paintComponent(Graphics g) {
    Stroke stroke;
    Graphics2D g2;

    super.paintComponent(g);

    // Painting on a copy keeps the stroke and colour changes out of later painting, and the copy
    // is disposed below.
    g2 = (Graphics2D) g.create();
    g2.setColor(color);

    stroke = new BasicStroke(width,
                    BasicStroke.CAP_BUTT,
                    BasicStroke.JOIN_MITER,
                    10.0f, dashes, 0.0f);
    g2.setStroke(stroke);

    if (visible) {
      // Bottom-left corner to top-right corner.
      g2.drawLine(0, (int)this.getSize().getHeight(), (int)this.getSize().getWidth(), 0);
    }
    g2.dispose();
  }

  public final void setStroke(float thickness, float[] dashPattern, Color lineColor) {
    width = thickness;
    dashes = dashPattern;
    color = lineColor;
  }
}
