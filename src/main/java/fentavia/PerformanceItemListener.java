package fentavia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PerformanceItemListener implements ItemListener
{
    PerformanceAnalysis analysis;

    PerformanceItemListener(PerformanceAnalysis analysis)
    {
        this.analysis = analysis;
    }

    /**
     * Forwards every item change, selection or deselection, to the node handler.
     */
    public final void itemStateChanged(ItemEvent e){
        analysis.onNodeSelected(e);
    }
}
