package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Define the TrapAgentDialogHAction class
final class TrapAgentDialogHAction implements ActionListener {
    /**
     * Dialog whose node selection this action clears.
     */
    TrapAgentDialog owner; // Declare a reference to the TrapAgentDialog object

    // Constructor to initialize the TrapAgentDialogHAction with the TrapAgentDialog object
    TrapAgentDialogHAction(TrapAgentDialog o) {
        owner = o; // Store the reference to the TrapAgentDialog object
    }

    // Implement the actionPerformed method from the ActionListener interface
    public final void actionPerformed(ActionEvent ae) {
        // Each action event clears all node selections; the event is ignored.
        owner.deselectAllNodes(); // Call the deselectAllNodes method on the TrapAgentDialog object
    }
}
