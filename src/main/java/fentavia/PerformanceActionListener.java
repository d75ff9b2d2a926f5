package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PerformanceActionListener implements ActionListener
{
    PerformanceAnalysis analysis;

    PerformanceActionListener(PerformanceAnalysis analysis)
    {
        this.analysis = analysis;
    }

    /**
     * Any action opens the statistic file chooser.
     */
    public final void actionPerformed(ActionEvent e){
        analysis.chooseStatisticFile();
    }
}
