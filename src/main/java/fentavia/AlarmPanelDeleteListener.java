/*
 * Turns every action event it receives into a call to the alarm panel's removeSelectedRows,
 * without reading the event or checking its source.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AlarmPanelDeleteListener implements ActionListener
{
    AlarmPanel alarmPanel;
    
    AlarmPanelDeleteListener ( AlarmPanel alarmPanel )
    {

        this.alarmPanel = alarmPanel;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        alarmPanel.removeSelectedRows();
    
    }

}
