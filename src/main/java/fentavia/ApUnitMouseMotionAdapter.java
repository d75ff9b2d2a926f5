/*
 * Passes each mouse drag event whole to the AP unit's dragTo; plain mouse moves keep the adapter's
 * empty default.
 */
package fentavia;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class ApUnitMouseMotionAdapter extends MouseMotionAdapter
{
    ApUnit apUnit;
    
    ApUnitMouseMotionAdapter ( ApUnit apUnit )
    {

        this.apUnit = apUnit;
    
    }

    public final void mouseDragged ( MouseEvent mouseEvent )
    {

        apUnit.dragTo( mouseEvent );
    
    }

}
