/*
 * Calls alarmBeepSlider_stateChanged on the main frame for every change event; no slider value is
 * passed, so the frame gets it elsewhere.
 */
package fentavia;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class MeshMainFrameAlarmBeepListener implements ChangeListener
{
    MeshMainFrame meshMainFrame;

    MeshMainFrameAlarmBeepListener ( MeshMainFrame meshMainFrame )
    {

        this.meshMainFrame = meshMainFrame;
    
    }

    public final void stateChanged ( ChangeEvent changeEvent )
    {

        meshMainFrame.alarmBeepSlider_stateChanged();
    
    }

}
