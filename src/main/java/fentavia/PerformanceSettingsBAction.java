package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Define the PerformanceSettingsBAction class
final class PerformanceSettingsBAction implements ActionListener {
    /**
     * Dialog that this button closes.
     */
    PerformanceAnalysisSettings settings; // Declare a reference to the PerformanceAnalysisSettings object

    // Constructor to initialize the PerformanceSettingsBAction with the PerformanceAnalysisSettings object
    PerformanceSettingsBAction(PerformanceAnalysisSettings ppp) {
        settings = ppp; // Store the reference to the PerformanceAnalysisSettings object
    }

    // Implement the actionPerformed method from the ActionListener interface
    public final void actionPerformed(ActionEvent ae) {
        // Each action event closes the settings dialog; the event is not read.
        settings.cancelButton_actionPerformed(); // Call the cancelButton_actionPerformed method on the PerformanceAnalysisSettings object
    }
}
