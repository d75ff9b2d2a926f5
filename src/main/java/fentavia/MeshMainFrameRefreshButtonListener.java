/*
 * Calls refreshButton_actionPerformed on the main frame for each action event; each press makes
 * one call, and nothing from the event is forwarded.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameRefreshButtonListener implements ActionListener
{
    MeshMainFrame meshMainFrame;

    MeshMainFrameRefreshButtonListener ( MeshMainFrame meshMainFrame )
    {

        this.meshMainFrame = meshMainFrame;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        meshMainFrame.refreshButton_actionPerformed();
    
    }

}
