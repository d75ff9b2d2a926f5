/*
 * Relays mouse events to the unit it was built with: entering and leaving call highlight and
 * unhighlight, a press calls savePosition, and a release hands the event to endDrag.
 */
package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class L2ApUnitMouseAdapter extends MouseAdapter {
    L2ApUnit apUnit;

    L2ApUnitMouseAdapter(L2ApUnit apUnit)
    {
        this.apUnit = apUnit;
    }

    /**
     * Clicks are ignored on purpose, so only press and release take part in moving the unit.
     */
    public final void mouseClicked(MouseEvent e)
    {
    }

    public final void mouseEntered(MouseEvent e)
    {
        apUnit.highlight();
    }

    public final void mouseExited(MouseEvent e)
    {
        apUnit.unhighlight();
    }

    public final void mousePressed(MouseEvent e)
    {
        apUnit.savePosition();
    }

    public final void mouseReleased(MouseEvent e)
    {
        apUnit.endDrag(e);
    }
}
