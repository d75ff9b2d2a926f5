package fentavia;

import java.awt.Color;

import javax.swing.tree.DefaultTreeCellRenderer;

// Define the TransparentTreeCellRenderer class, which extends DefaultTreeCellRenderer
final class TransparentTreeCellRenderer extends DefaultTreeCellRenderer {

  // Override the getBackgroundNonSelectionColor method to return null, making the background transparent
  public final Color getBackgroundNonSelectionColor() {
    // A null background colour leaves unselected rows without a filled background.
    return (null);
  }

  // Override the getBackground method to return null, ensuring that no background color is set
  public final Color getBackground() {
    // Returning null here overrides any colour set on the renderer.
    return (null);
  }

  // Override the getTextSelectionColor method to return null, ensuring that no text color is set
  public final Color getTextSelectionColor() {
    // Selected text colour is also null, so selection does not set a text colour.
    return (null);
  }
}
