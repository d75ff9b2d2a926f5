/*
 * Ties mouse input to transparency: a release calls previewTransparency, a click calls
 * applyTransparency. AWT sends a click after its release, so preview runs first; a press that
 * moves before release gives no click.
 */
package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SliderTransparencyListener extends MouseAdapter
{
    sliderDialog sliderDialog;

    SliderTransparencyListener ( sliderDialog sliderDialog )
    {

        this.sliderDialog = sliderDialog;
    
    }

    public final void mouseClicked ( MouseEvent mouseEvent )
    {

        sliderDialog.applyTransparency();
    
    }

    public final void mouseReleased ( MouseEvent mouseEvent )
    {

        sliderDialog.previewTransparency();
    
    }

}
