/*
 * Calls the alarm panel's deselectAll on every action event; the event itself is never read, so
 * any source it is registered on triggers it.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AlarmPanelDeselectAllListener implements ActionListener
{
    AlarmPanel alarmPanel;
    
    AlarmPanelDeselectAllListener ( AlarmPanel alarmPanel )
    {

        this.alarmPanel = alarmPanel;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        alarmPanel.deselectAll();
    
    }

}
