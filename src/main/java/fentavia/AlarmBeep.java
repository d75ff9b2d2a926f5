package fentavia;

import java.awt.Toolkit;

/**
 * Sounds the alarm for a new alarm at or above the beep level: one beep per severity level
 * (1 Informative to 5 Critical), half a second apart. AlarmPanel builds it on a thread of its
 * own, so the pauses hold nothing up.
 */
final class AlarmBeep {

    AlarmBeep(int severity) {
        // Zero or negative severity sounds nothing.
        for (int i = 0; i < severity; i++) {
            Toolkit.getDefaultToolkit().beep();
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // An interrupt during a pause drops the remaining beeps.
                return;
            }
        }
    }
}
