/*
 * Relays each action event to cancelButton_actionPerformed on the PerformanceAnalysisSettings
 * passed to the constructor; the event object is not handed on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PerformanceSettingsCancelListener implements ActionListener {
    PerformanceAnalysisSettings settings;

    PerformanceSettingsCancelListener(PerformanceAnalysisSettings settings) {
        this.settings = settings;
    }

    public final void actionPerformed(ActionEvent ae) {
        settings.cancelButton_actionPerformed();
    }
}
