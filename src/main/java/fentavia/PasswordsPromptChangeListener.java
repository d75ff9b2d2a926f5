/*
 * Sends each action event to onChangeClicked on the prompt given at construction, without the
 * event.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasswordsPromptChangeListener implements ActionListener {
	
	PasswordsPrompt prompt;
	
	PasswordsPromptChangeListener(PasswordsPrompt prompt)
	{
		this.prompt = prompt;
	}
	
	public final void actionPerformed(ActionEvent e){
		prompt.onChangeClicked();
	}
}
