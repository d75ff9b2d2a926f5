package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the trap agent dialog so that it returns to node selection.
 */
final class TrapAgentDialogListener implements ActionListener

{


	TrapAgentDialog trapAgentDialog;



	TrapAgentDialogListener(TrapAgentDialog trapAgentDialog1)

	{


		this.trapAgentDialog = trapAgentDialog1;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		trapAgentDialog.backToNodeSelection();


	}



}
