package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The cancel button handler hands off to the password prompt's cancel().
 */
final class PasswordsPromptActionListener2 implements ActionListener {

    PasswordsPrompt prompt;

    PasswordsPromptActionListener2(PasswordsPrompt passwordsPrompt) {
        prompt = passwordsPrompt;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        prompt.cancel();
    }
}
