/*
 * Copies a finished SNMP table poll into the AP unit's shared clientRows vector, replacing its
 * earlier contents with one vector of six cell values per table row. Partial-table notifications
 * and events of any type other than 3 are ignored.
 */
package fentavia;

import com.adventnet.snmp.beans.SnmpTable;
import com.adventnet.snmp.beans.SnmpTableEvent;
import com.adventnet.snmp.beans.SnmpTableListener;

import java.util.Vector;

final class ApUnitClientTableListener implements SnmpTableListener
{
    ApUnit apUnit;

    public ApUnitClientTableListener ( ApUnit apUnit )
    {

        this.apUnit = apUnit;
    
    }

    public final void tableChanged ( SnmpTableEvent snmpTableEvent )
    {

        if ( snmpTableEvent.isEndOfTable() == false )
        {

            return;

        }
        if ( snmpTableEvent.getType() != 3 )
        {

            return;

        }
        SnmpTable snmpTable = ( SnmpTable )snmpTableEvent.getSource();
        try
        {

            int m = snmpTable.getRowCount();
            // An empty table with error code 22 returns before the clear, so the previous rows
            // stay in place.
            if ( ( m == 0 ) && ( snmpTable.getErrorCode() == 22 ) )
            {

                return;

            }
            if ( apUnit.clientRows.size() > 0 )
            {

                apUnit.clientRows.removeAllElements();

            }
            // An exception in this loop leaves clientRows holding only the rows copied before it,
            // with no report.
            for ( int i = 0; i < m; i++ )
            {

                Vector row = new Vector();
                for ( int j = 0; j < 6; j++ )
                {

                    row.addElement( snmpTable.getValueAt( i, j ) );

                }
                apUnit.clientRows.addElement( row );

            }
        }
        catch ( Exception e )
        {
        }
    
    }

}
