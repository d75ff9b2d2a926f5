package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Define the PerformanceSettingsAction class
final class PerformanceSettingsAction implements ActionListener {
    /**
     * Dialog whose filter this button applies.
     */
    PerformanceAnalysisSettings settings; // Declare a reference to the PerformanceAnalysisSettings object

    // Constructor to initialize the PerformanceSettingsAction with the PerformanceAnalysisSettings object
    PerformanceSettingsAction(PerformanceAnalysisSettings ppp) {
        settings = ppp; // Store the reference to the PerformanceAnalysisSettings object
    }

    // Implement the actionPerformed method from the ActionListener interface
    public final void actionPerformed(ActionEvent ae) {
        // Applies the filter each time the action fires; the event itself is not read.
        settings.okButton_actionPerformed(); // Call the okButton_actionPerformed method on the PerformanceAnalysisSettings object
    }
}
