package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Define the TrapAgentDialogJAction class
final class TrapAgentDialogJAction implements ActionListener {
    /**
     * Dialog that switches to its status panel.
     */
    TrapAgentDialog owner; // Declare a reference to the TrapAgentDialog object

    // Constructor to initialize the TrapAgentDialogJAction with the TrapAgentDialog object
    TrapAgentDialogJAction(TrapAgentDialog o) {
        owner = o; // Store the reference to the TrapAgentDialog object
    }

    // Implement the actionPerformed method from the ActionListener interface
    public final void actionPerformed(ActionEvent ae) {
        // Each action event shows the status panel; the event is not read.
        owner.goToStatusPanel(); // Call the goToStatusPanel method on the TrapAgentDialog object
    }
}
