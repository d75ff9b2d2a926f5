package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action event to select every alarm row; the event is not inspected.
 */
final class AlarmPanelActionListener3 implements ActionListener
{
    AlarmPanel alarmPanel;
    
    AlarmPanelActionListener3 ( AlarmPanel alarmPanel )
    {

        this.alarmPanel = alarmPanel;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        alarmPanel.selectAll();
    
    }

}
