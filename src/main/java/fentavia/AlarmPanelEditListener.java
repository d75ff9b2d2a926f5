package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the alarm panel so that it writes the log to a file.
 */
final class AlarmPanelEditListener implements ActionListener

{


	AlarmPanel alarmPanel;



	AlarmPanelEditListener(AlarmPanel alarmPanel)

	{


		this.alarmPanel = alarmPanel;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		alarmPanel.updateLogToFile();


	}



}
