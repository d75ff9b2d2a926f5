/*
 * Calls startLiveStatButton_actionPerformed on the frame given at construction for each action
 * event, dropping the event.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFrameStartLiveStatListener implements ActionListener {
    MeshMainFrame frame;

    MainFrameStartLiveStatListener(MeshMainFrame frame){
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent e){
        frame.startLiveStatButton_actionPerformed();
    }
}
