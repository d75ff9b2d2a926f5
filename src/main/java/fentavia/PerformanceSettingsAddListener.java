/*
 * Calls addButton_actionPerformed on the performance analysis settings for each action event; no
 * event data is passed, so what gets added comes from the settings object's own state.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PerformanceSettingsAddListener implements ActionListener
{
    PerformanceAnalysisSettings performanceAnalysisSettings;
    
    PerformanceSettingsAddListener ( PerformanceAnalysisSettings performanceAnalysisSettings )
    {

        this.performanceAnalysisSettings = performanceAnalysisSettings;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        performanceAnalysisSettings.addButton_actionPerformed();
    
    }

}
