/*
 * Calls removeButton_actionPerformed on the performance analysis settings for each action event;
 * no event data is passed, so what gets removed is decided by the settings object itself.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PerformanceSettingsRemoveListener implements ActionListener
{
    PerformanceAnalysisSettings performanceAnalysisSettings;
    
    PerformanceSettingsRemoveListener ( PerformanceAnalysisSettings performanceAnalysisSettings )
    {

        this.performanceAnalysisSettings = performanceAnalysisSettings;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        performanceAnalysisSettings.removeButton_actionPerformed();
    
    }

}
