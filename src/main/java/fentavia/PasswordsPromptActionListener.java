package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasswordsPromptActionListener implements ActionListener {
	
	PasswordsPrompt prompt;
	
	PasswordsPromptActionListener(PasswordsPrompt prompt)
	{
		this.prompt = prompt;
	}
	
	/**
	 * Forwards every event to the change handler.
	 */
	public final void actionPerformed(ActionEvent e){
		prompt.onChangeClicked();
	}
}
