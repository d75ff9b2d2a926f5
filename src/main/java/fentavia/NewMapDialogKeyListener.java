/*
 * Hands every key-press event, not only Enter, to handleEnterKey on the owning NewMapDialog.
 */
package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class NewMapDialogKeyListener extends KeyAdapter {
    NewMapDialog owner;

    NewMapDialogKeyListener(NewMapDialog o) {
        owner = o;
    }

    public final void keyPressed(KeyEvent ke) {
        owner.handleEnterKey(ke);
    }
}
