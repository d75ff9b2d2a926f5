/*
 * Calls the passwords prompt's cancel method for each action event it receives, ignoring the
 * event's contents.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasswordsPromptCancelListener implements ActionListener {

    PasswordsPrompt prompt;

    PasswordsPromptCancelListener(PasswordsPrompt passwordsPrompt) {
        prompt = passwordsPrompt;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        prompt.cancel();
    }
}
