/*
 * Calls snmpWalkButton_actionPerformed on the held frame for each action event; the event itself
 * is not passed on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameButtonListener implements ActionListener {
    MeshMainFrame frame;

    MeshMainFrameButtonListener(MeshMainFrame frame)
    {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent e)
    {
        frame.snmpWalkButton_actionPerformed();
    }
}
