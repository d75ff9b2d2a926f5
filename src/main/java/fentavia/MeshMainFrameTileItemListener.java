/*
 * Turns each action event into a call to the owning MeshMainFrame's tileItem_actionPerformed,
 * which takes no event argument.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameTileItemListener implements ActionListener {
    MeshMainFrame owner;

    MeshMainFrameTileItemListener(MeshMainFrame o) {
        owner = o;
    }

    public final void actionPerformed(ActionEvent ae) {
        owner.tileItem_actionPerformed();
    }
}
