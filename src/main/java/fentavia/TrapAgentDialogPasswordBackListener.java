/*
 * Action listener that calls backToNodeSelection on the TrapAgentDialog given at construction for
 * every action; the event is not passed on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrapAgentDialogPasswordBackListener implements ActionListener

{


	TrapAgentDialog trapAgentDialog;



	TrapAgentDialogPasswordBackListener(TrapAgentDialog trapAgentDialog)

	{


		this.trapAgentDialog = trapAgentDialog;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		trapAgentDialog.backToNodeSelection();


	}



}
