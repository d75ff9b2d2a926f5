/*
 * Hands any action event to the given MeshMainFrame's createMapItem_actionPerformed, passing on
 * none of the event's details.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFrameNewMapListener implements ActionListener {
  MeshMainFrame frame;

  MainFrameNewMapListener(MeshMainFrame frame) {
    this.frame = frame;
  }

  public final void actionPerformed(ActionEvent e) {
    frame.createMapItem_actionPerformed();
  }
}
