package fentavia;

/**
 * Dismisses the warning, with its owner frame, about 5 seconds after start. setWarningMessage must
 * be called before start().
 */
final class WarningMessageTimer extends Thread {

    WarningMessage warningMessage;

    public final void run() {
        try {
            // If the thread is interrupted, the wait ends early and the warning closes at once.
            Thread.sleep(5000L);
        }
        catch (Exception ignore) {}
        warningMessage.dismiss();
    }

    public final void setWarningMessage(WarningMessage warningmessage) {
        warningMessage = warningmessage;
    }
}
