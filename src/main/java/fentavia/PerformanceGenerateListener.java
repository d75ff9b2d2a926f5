/*
 * Calls refresh on the performance analysis for every action event, so each event from any
 * registered source runs the same no-argument method.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PerformanceGenerateListener implements ActionListener
{
    PerformanceAnalysis performanceAnalysis;
    
    PerformanceGenerateListener ( PerformanceAnalysis performanceAnalysis )
    {

        this.performanceAnalysis = performanceAnalysis;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        performanceAnalysis.refresh();
    
    }

}
