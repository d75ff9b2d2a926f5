/*
 * Relays each action event to okButton_actionPerformed on the PerformanceAnalysisSettings passed
 * to the constructor, ignoring the event object.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PerformanceSettingsOkListener implements ActionListener {
    PerformanceAnalysisSettings settings;

    PerformanceSettingsOkListener(PerformanceAnalysisSettings settings) {
        this.settings = settings;
    }

    public final void actionPerformed(ActionEvent ae) {
        settings.okButton_actionPerformed();
    }
}
