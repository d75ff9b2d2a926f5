package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action event to clear the alarm panel selection; the event is not inspected.
 */
final class AlarmPanelActionListener2 implements ActionListener
{
    AlarmPanel alarmPanel;
    
    AlarmPanelActionListener2 ( AlarmPanel alarmPanel )
    {

        this.alarmPanel = alarmPanel;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        alarmPanel.deselectAll();
    
    }

}
