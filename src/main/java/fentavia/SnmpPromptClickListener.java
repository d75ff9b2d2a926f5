/*
 * Mouse adapter that passes each click event to the SnmpPrompt's onMouseUnlock; other mouse events
 * are ignored.
 */
package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SnmpPromptClickListener extends MouseAdapter

{


	SnmpPrompt snmpPrompt;



	SnmpPromptClickListener(SnmpPrompt snmpPrompt)

	{


		this.snmpPrompt = snmpPrompt;


	}



	public final void mouseClicked(MouseEvent mouseEvent)

	{


		snmpPrompt.onMouseUnlock(mouseEvent);


	}



}
