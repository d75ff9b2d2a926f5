package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2MapContainerCommandListener implements ActionListener {
    L2MapContainer container;

    L2MapContainerCommandListener(L2MapContainer container)
    {
        this.container = container;
    }

    public final void actionPerformed(ActionEvent e)
    {
        container.onTransparencyMenu();
    }
}
