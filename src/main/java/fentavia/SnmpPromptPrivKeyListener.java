/*
 * Hands every key press, not only Enter, to the given SnmpPrompt's onPrivEnter with its event.
 */
package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class SnmpPromptPrivKeyListener extends KeyAdapter {
  SnmpPrompt prompt;

  SnmpPromptPrivKeyListener(SnmpPrompt v) {
    prompt = v;
  }

  public final void keyPressed(KeyEvent e) {
    prompt.onPrivEnter(e);
  }
}
