/*
 * Mouse adapter whose only override sends every click on the component it is registered with to
 * the alarm panel's showSelectedDetail.
 */
package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class AlarmPanelClickListener extends MouseAdapter

{


	AlarmPanel alarmPanel;



	AlarmPanelClickListener(AlarmPanel alarmPanel)

	{


		this.alarmPanel = alarmPanel;


	}



	public final void mouseClicked(MouseEvent mouseEvent)

	{


		alarmPanel.showSelectedDetail();


	}



}
