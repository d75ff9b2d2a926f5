/*
 * Launches one of three optional tools when run is called, by loading its class by name through
 * reflection, creating it with its no-argument constructor and calling its setInit. The
 * constructor used fixes featureMode: the two-argument one gives 1, the no-argument one 2, the
 * seven-argument one 3, and run switches on that value. When the tool's class is absent, run shows
 * an error dialog saying the feature is locked; any other failure only prints a stack trace.
 */
package fentavia;

import com.adventnet.snmp.beans.SnmpTarget;

import java.lang.reflect.Method;

import javax.swing.JOptionPane;

public class advFeatureRunner implements Runnable
{
    SnmpTarget snmpTarget;
    SnmpPrompt prompt;
    /**
     * Chooses the branch in run; each constructor sets it, and the fields belonging to the other
     * modes stay null.
     */
    int featureMode;
    String address;
    String community;
    String version;
    String port;
    String oid;
    /**
     * Compared with "0" in mode 3 to choose between the two setInit signatures; a null flag throws
     * there and only prints a stack trace.
     */
    String flag;
    String sessionObject;

    /**
     * Mode 3 setup; flag is the second parameter, ahead of community, unlike the field order.
     */
    public advFeatureRunner ( String address, String flag, String community, String version, String port, String oid, String sessionObject )
    {

        this.address = address;
        this.flag = flag;
        this.community = community;
        this.version = version;
        this.port = port;
        this.oid = oid;
        this.sessionObject = sessionObject;
        
        this.featureMode = 3;
    
    }

    public advFeatureRunner ()
    {

        this.featureMode = 2;
    
    }

    public advFeatureRunner ( SnmpTarget snmpTarget, SnmpPrompt prompt )
    {

        this.snmpTarget = snmpTarget;
        this.prompt = prompt;
        this.featureMode = 1;
    
    }

    public void run ()
    {

        switch ( featureMode )
        {

            case 1 :
                // open AP Configurator
                try
                {

                    Class apConfiguratorClass = Class.forName( "senao_apconfigurator.apConfiguratorApp" );
                    Object apConfiguratorObject = apConfiguratorClass.newInstance();
                    // getMethod matches parameter types exactly, so setInit must be declared with
                    // the runtime classes of snmpTarget and prompt, not supertypes of them.
                    Method setInit = apConfiguratorClass.getMethod( "setInit", new Class[]  
                    { snmpTarget.getClass(), prompt.getClass() } );
                    setInit.invoke( apConfiguratorObject, new Object[]
                    { snmpTarget, prompt } );
                    break;

                }
                catch ( ClassNotFoundException cnfe )
                {

                    // Only this mode reports the missing class to the prompt before the
                    // locked-feature dialog appears.
                    prompt.showFailure();
                    showLockedMessage( "ApConfigurator" );
                    break;

                }
                catch ( Exception e )
                {

                    e.printStackTrace();
                    break;

                }
            case 2 :
                // open Discovery tool
                try
                {

                    Class discoveryToolClass = Class.forName( "discovery_tool.DiscoveryApp" );
                    Object discoveryToolObject = discoveryToolClass.newInstance();
                    // The empty arrays select and call a setInit that takes no parameters.
                    Method setInit = discoveryToolClass.getMethod( "setInit", new Class[]  
                    {} );
                    setInit.invoke( discoveryToolObject, new Object[]
                    {} );
                    break;

                }
                catch ( ClassNotFoundException cnfe )
                {

                    showLockedMessage( "Discovery Tool" );
                    break;

                }
                catch ( Exception e )
                {

                    e.printStackTrace();
                    break;

                }
            case 3 :
                // open Live Stat Window
                try
                {

                    Class liveStatClass = Class.forName( "livestatwindow.LiveStatApp" );
                    Object liveStatObject = liveStatClass.newInstance();
                    // Flag "0" selects the three-argument setInit with session, address and
                    // community; any other flag uses version, port and oid instead of community.
                    if ( flag.equals( "0" ) )
                    {

                        Method setInit = liveStatClass.getMethod( "setInit", new Class[]
                        { sessionObject.getClass(), address.getClass(), community.getClass() } );
                        setInit.invoke( liveStatObject, new Object[]
                        { sessionObject, address, community } );

                    }
                    else
                    {

                        Method setInit = liveStatClass.getMethod( "setInit", new Class[]
                        { sessionObject.getClass(), address.getClass(), version.getClass(), port.getClass(), oid.getClass() } );
                        setInit.invoke( liveStatObject, new Object[]
                        { sessionObject, address, version, port, oid } );
                        break;

                    }
                    break;

                }
                catch ( ClassNotFoundException cnfe )
                {

                    showLockedMessage( "Live Stat Window" );
                    break;

                }
                catch ( Exception e )
                {

                    e.printStackTrace();
                    break;

                }
        }
    
    }

    /**
     * Shows a modal error dialog with no parent component, so the calling thread waits until the
     * user dismisses it.
     */
    private static void showLockedMessage ( String featureName )
    {

        JOptionPane.showMessageDialog( null, "Failed to open " + featureName + ".\nThe feature has been locked. To upgrade the\nversion please consult the administrator.", "Failed to Open", JOptionPane.ERROR_MESSAGE );
    
    }

}
