/*
 * Calls deselectAllNodes on the TrapAgentDialog given at construction whenever an action event
 * arrives, ignoring the event.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrapAgentDialogDeselectAllListener implements ActionListener {
    TrapAgentDialog owner;

    TrapAgentDialogDeselectAllListener(TrapAgentDialog owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        owner.deselectAllNodes();
    }
}
