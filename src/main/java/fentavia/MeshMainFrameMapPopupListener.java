package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameMapPopupListener implements ActionListener {
    /**
     * Main frame that starts the client thread.
     */
    MeshMainFrame owner;

    /**
     * Unlike most frame listeners here, this passes the event on, so the handler can read it.
     */
    MeshMainFrameMapPopupListener(MeshMainFrame o) {
        owner = o;
    }

    public final void actionPerformed(ActionEvent ae) {
        // Each action event resolves the chosen map, which then starts the client thread.
        owner.mapPopup_actionPerformed(ae);
    }
}
