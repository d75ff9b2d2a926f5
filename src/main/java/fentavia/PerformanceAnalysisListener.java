package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the performance analysis component so that it opens its settings.
 */
final class PerformanceAnalysisListener implements ActionListener

{


	PerformanceAnalysis performanceAnalysis;



	PerformanceAnalysisListener(PerformanceAnalysis performanceAnalysis1)

	{


		this.performanceAnalysis = performanceAnalysis1;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		performanceAnalysis.openSettings();


	}



}
