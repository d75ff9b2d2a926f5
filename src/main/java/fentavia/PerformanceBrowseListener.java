/*
 * Calls chooseStatisticFile on the held PerformanceAnalysis for each action event, ignoring the
 * event's contents.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PerformanceBrowseListener implements ActionListener
{
    PerformanceAnalysis analysis;

    PerformanceBrowseListener(PerformanceAnalysis analysis)
    {
        this.analysis = analysis;
    }

    public final void actionPerformed(ActionEvent e){
        analysis.chooseStatisticFile();
    }
}
