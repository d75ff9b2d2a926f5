/*
 * Calls refreshVersionFields on the held prompt for any item event, whether selecting or
 * deselecting.
 */
package fentavia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SnmpPromptItemListener implements ItemListener {
	
	SnmpPrompt prompt;
	
	SnmpPromptItemListener(SnmpPrompt prompt)
	{
		this.prompt = prompt;
	}
	
	public final void itemStateChanged(ItemEvent e){
		prompt.refreshVersionFields();
	}
}
