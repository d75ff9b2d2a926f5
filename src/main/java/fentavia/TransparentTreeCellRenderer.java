/*
 * A tree cell renderer whose non-selection background, own background and selected-text colour
 * getters return null instead of the inherited colours.
 */
package fentavia;

import java.awt.Color;

import javax.swing.tree.DefaultTreeCellRenderer;

final class TransparentTreeCellRenderer extends DefaultTreeCellRenderer {

  public final Color getBackgroundNonSelectionColor() {
    return (null);
  }

  public final Color getBackground() {
    return (null);
  }

  public final Color getTextSelectionColor() {
    return (null);
  }
}
