/*
 * Calls addNowButton_actionPerformed on the main frame for every action event, so whichever
 * component registers it triggers that same handler.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameTrapAgentDialogListener implements ActionListener
{
    MeshMainFrame meshMainFrame;
    
    MeshMainFrameTrapAgentDialogListener ( MeshMainFrame meshMainFrame )
    {

        this.meshMainFrame = meshMainFrame;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        meshMainFrame.addNowButton_actionPerformed();
    
    }

}
