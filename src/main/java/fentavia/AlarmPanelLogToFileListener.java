package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the alarm panel so that it takes up the state of the Log to File box.
 */
final class AlarmPanelLogToFileListener implements ActionListener

{


	AlarmPanel alarmPanel;



	AlarmPanelLogToFileListener(AlarmPanel alarmPanel)

	{


		this.alarmPanel = alarmPanel;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		// Nothing from the event is passed on, so the panel must read the box itself.
		alarmPanel.updateLogToFile();


	}



}
