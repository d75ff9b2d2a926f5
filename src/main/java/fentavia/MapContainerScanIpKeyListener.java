/*
 * Passes every key press, as the full event, to the map container's onScanIpKey; key releases and
 * typed characters are not handled.
 */
package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class MapContainerScanIpKeyListener extends KeyAdapter
{
    MapContainer mapContainer;

    MapContainerScanIpKeyListener ( MapContainer mapContainer )
    {

        this.mapContainer = mapContainer;
    
    }

    public final void keyPressed ( KeyEvent keyEvent )
    {

        mapContainer.onScanIpKey( keyEvent );
    
    }

}
