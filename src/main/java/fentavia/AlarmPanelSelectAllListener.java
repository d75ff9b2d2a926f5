/*
 * Calls the alarm panel's selectAll on every action event, without looking at which source fired
 * the event or what it carries.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AlarmPanelSelectAllListener implements ActionListener
{
    AlarmPanel alarmPanel;
    
    AlarmPanelSelectAllListener ( AlarmPanel alarmPanel )
    {

        this.alarmPanel = alarmPanel;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        alarmPanel.selectAll();
    
    }

}
