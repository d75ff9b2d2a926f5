/*
 * Forwards every action event, such as a button press, to blockAll on the BlockList given at
 * construction.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BlockListBlockAllListener implements ActionListener {
    BlockList owner;

    BlockListBlockAllListener(BlockList o) {
        owner = o;
    }

    public final void actionPerformed(ActionEvent ae) {
        owner.blockAll();
    }
}
