/*
 * Key adapter that passes each key press, with its event, to PasswordsPrompt.handleKeyPressed; key
 * typed and key released events are ignored.
 */
package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class PasswordsPromptKeyListener extends KeyAdapter

{


	PasswordsPrompt passwordsPrompt;



	PasswordsPromptKeyListener(PasswordsPrompt passwordsPrompt1)

	{


		this.passwordsPrompt = passwordsPrompt1;


	}



	public final void keyPressed(KeyEvent keyEvent)

	{


		passwordsPrompt.handleKeyPressed(keyEvent);


	}



}
