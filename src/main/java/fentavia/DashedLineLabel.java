package fentavia;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.JLabel;

// Define the DashedLineLabel class, which extends JLabel
final class DashedLineLabel extends JLabel {
  /**
   * Stroke width in pixels; setStroke replaces it.
   */
  float width = 1.6f; // Declare a float variable to hold the width of the dashed line
  /**
   * With zero-length gaps the line draws as solid until setStroke gives a pattern with real gaps.
   */
  float[] dashes = {20, 0, 10, 0}; // Declare an array to hold the lengths of the dashes and gaps in the dashed line
  Color color = Color.blue; // Declare a Color variable to hold the color of the dashed line
  /**
   * Only governs the diagonal; the label's own text and icon still paint when this is false.
   */
  boolean visible = true; // Declare a boolean variable to hold the visibility status of the dashed line

  // Method to get the color of the dashed line
  public final Color getColor() {
    return color;
  }

  // Method to get the array of dashes and gaps lengths
  public final float[] getDashes() {
    // Returns the live array, so callers that change it alter the next paint.
    return dashes;
  }

  // Method to get the width of the dashed line
  public final float getWidth2() {
    return width;
  }

  // Method to hide the dashed line
  public final void hideLine() {
    visible = false;
  }

  // Method to show the dashed line
  public final void showLine() {
    visible = true;
  }

  // Override the paintComponent method to paint the dashed line
  @Override
  protected final void paintComponent(Graphics g) {
    Stroke stroke; // Declare a Stroke variable to hold the stroke properties of the line
    Graphics2D g2; // Declare a Graphics2D variable to hold the graphics context

    // Label content paints first, so the line is drawn over it.
    super.paintComponent(g); // Call the paintComponent method of the superclass

    // A copy is used so the colour and stroke set below do not leak back into the caller's
    // Graphics.
    g2 = (Graphics2D) g.create(); // Create a new graphics context based on the existing one
    g2.setColor(color); // Set the color of the graphics context to the color of the dashed line

    // Create a new BasicStroke object with the stroke properties of the dashed line
    stroke = new BasicStroke(width,
                    BasicStroke.CAP_BUTT,
                    BasicStroke.JOIN_MITER,
                    10.0f, dashes, 0.0f);
    // setStroke takes the dashes array as given; a null array gives a solid line, and an empty or
    // all-zero array makes BasicStroke throw.
    g2.setStroke(stroke); // Set the stroke properties of the graphics context to the dashed line stroke

    if (visible == true) { // If the dashed line is visible
      // Draw a line from the bottom-left corner to the top-right corner of the DashedLineLabel
      g2.drawLine(0, (int)this.getSize().getHeight(), (int)this.getSize().getWidth(), 0);
    }
    g2.dispose(); // Release the copied graphics context
  }

  // Method to set the stroke properties of the dashed line
  public final void setStroke(float tearthickness, float[] arrlst, Color colr) {
    // Takes effect on the next repaint only; nothing here requests one.
    width = tearthickness; // Set the width of the dashed line to the provided value
    dashes = arrlst; // Set the array of dash lengths and gap lengths to the provided values
    color = colr; // Set the color of the dashed line to the provided value
  }
}
