/*
 * Hands every item event, both selection and deselection, to onNodeSelected on the held
 * PerformanceAnalysis.
 */
package fentavia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PerformanceNodeComboListener implements ItemListener
{
    PerformanceAnalysis analysis;

    PerformanceNodeComboListener(PerformanceAnalysis analysis)
    {
        this.analysis = analysis;
    }

    public final void itemStateChanged(ItemEvent e){
        analysis.onNodeSelected(e);
    }
}
