/*
 * Calls snmpGetButton_actionPerformed on the main frame for every action event; the event object
 * is discarded before the call is made.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameSnmpGetListener implements ActionListener
{
    MeshMainFrame meshMainFrame;

    MeshMainFrameSnmpGetListener ( MeshMainFrame meshMainFrame )
    {

        this.meshMainFrame = meshMainFrame;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        meshMainFrame.snmpGetButton_actionPerformed();
    
    }

}
