package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrapAgentActionListener implements ActionListener {
    TrapAgentDialog dialog;

    TrapAgentActionListener(TrapAgentDialog dialog)
    {
        this.dialog = dialog;
    }

    /**
     * Any action selects all nodes in the dialog.
     */
    public final void actionPerformed(ActionEvent e){
        dialog.selectAllNodes();
    }
}
