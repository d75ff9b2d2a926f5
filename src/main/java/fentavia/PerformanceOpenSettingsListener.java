/*
 * Action listener that calls openSettings on the PerformanceAnalysis given at construction for
 * every action it receives; the event is not passed on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PerformanceOpenSettingsListener implements ActionListener

{


	PerformanceAnalysis performanceAnalysis;



	PerformanceOpenSettingsListener(PerformanceAnalysis performanceAnalysis1)

	{


		this.performanceAnalysis = performanceAnalysis1;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		performanceAnalysis.openSettings();


	}



}
