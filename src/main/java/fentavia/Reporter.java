/*
 * Runs as a thread that detects the operating system and reads a MAC address, from ipconfig /all
 * on Windows or /sbin/ifconfig -a on Linux. It then sends a usage report as an HTTP GET to a fixed
 * update URL. The report carries the product id, the enterprise name up to its first space, the
 * MAC, the version and a string of installed-tool flags. The product id comes from
 * installvariables.properties in the first working-directory entry whose name starts with
 * Uninstall. The boolean that sendUsageReport returns, true on failure, is passed to the
 * listener's reportSuccess.
 */
package fentavia;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.URL;
import java.net.URLConnection;

public class Reporter extends Thread
{
    InterfaceMain listener;
    /**
     * 0 for other systems, 1 for Windows, 2 for Linux, as set from detectOsType in run.
     */
    private int osType = 0;

    public Reporter( InterfaceMain listener )
    {
        this.listener = listener;
    }

    /**
     * Builds one character per class name by trying to load it: 1 if loadable, 0 if not. Each
     * result is prepended, so the string reads in reverse of the array order. For example, with
     * only the last class loadable the result is 100.
     */
    private static String findInstalledApps()
    {
        int i = 0;
        String apps = "";
        String classNames[] = {
                        "senao_apconfigurator.apConfiguratorApp",
                        "livestatwindow.LiveStatApp", "discovery_tool.DiscoveryApp"
                              };

        for ( i = 0; i < classNames.length; i++ )
        {
            try
            {
                Class.forName( classNames[ i ] );
                //If the class is getting loaded successfully, then the
                // software is installed
                apps = "1" + apps;
            }
            catch ( ClassNotFoundException e )
            {
                //If exception happens, then the software is not installed
                apps = "0" + apps;
            }
        }

        return apps;
    }

    /**
     * Returns the first entry in the working directory whose name starts with Uninstall. It
     * returns null if there is none or if the directory cannot be listed. File.list gives no fixed
     * order, so with several matches the choice is not fixed.
     */
    private static String findUninstallDir()
    {
        File folder = new File( "./" );
        String files[];
        if ( ( files = folder.list() ) == null )
        {
            return null;
        }
        else
        {
            for ( int i = 0; i < files.length; i++ )
            {
                String fileName = files[ i ];
                if ( fileName.startsWith( "Uninstall" ) )
                    return fileName;
            }

        }
        return null;
    }

    /**
     * Takes the first ifconfig line containing HWaddr and drops everything up to the first space
     * after that word. It then trims the rest and turns dashes into colons, so "HWaddr
     * 00:11:22:33:44:55" gives 00:11:22:33:44:55. The result is an empty string when no line has
     * HWaddr.
     */
    static String readLinuxMacAddress() throws IOException
    {
        String macAddress = "";
        String line = "";
        Process proc = Runtime.getRuntime().exec( "/sbin/ifconfig -a" );
        BufferedReader input = new BufferedReader( new InputStreamReader( proc.getInputStream() ) );

        while ( ( line = input.readLine() ) != null )
        {
            if ( line.indexOf( "HWaddr" ) == -1 )
                continue;
            String tempString = line.substring( line.indexOf( "HWaddr" ) );
            tempString = tempString.substring( tempString.indexOf( " " ) ).trim();
            String returnString = tempString.replaceAll( "-", ":" );
            macAddress = returnString;
            break;
        }
        input.close();
        proc.destroy();
        return macAddress;
    }

    /**
     * Linux is matched only when os.name is exactly linux, ignoring case. Windows is matched when
     * the lower-cased name contains windows anywhere, and every other name gives 0.
     */
    private static int detectOsType() throws FileNotFoundException
    {
        String os = System.getProperty( "os.name" );
        String compareString = os.toLowerCase();
        int osType;

        if ( compareString.equalsIgnoreCase( "linux" ) )
        {
            osType = 2;
        }
        else
            if ( compareString.indexOf( "windows" ) >= 0 )
            {
                osType = 1;
            }
            else
            {
                osType = 0;
            }
        return osType;
    }

    /**
     * Scans installvariables.properties in the given directory for the first line starting with
     * PRODUCT_ID and returns everything after its first equals sign. A line without one is
     * returned whole, since indexOf gives -1 and the substring starts at 0. NOT_FOUND is returned
     * when no line matches or the file cannot be read.
     */
    private static String readProductId( String dirName )
    {
        try
        {
            FileReader freader = null;
            String fileName = "";
            fileName = "./" + dirName + "/" +
                       "installvariables.properties";

            freader = new FileReader( fileName );

            LineNumberReader reader = new LineNumberReader( freader );

            String line = new String( "" );

            while ( ( line = reader.readLine() ) != null )
            {
                if ( line.startsWith( "PRODUCT_ID" ) )
                {
                    reader.close();
                    return line.substring( line.indexOf( "=" ) + 1 );
                }
            }
            reader.close();
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        return "NOT_FOUND";
    }
    
    /**
     * Both flags, candidate and disconnected, are reset at each "Ethernet" header, so a state only
     * affects the adapter it was read under.
     */
    static String readWindowsMacAddress() throws IOException
    {
        int lanPos;
        boolean candidate;
        boolean disconnected;
        String macAddress;
        String tempString;
        String returnString;

        disconnected = false;
        candidate = false;
        macAddress = "";
        Process proc = Runtime.getRuntime().exec( "ipconfig /all" );
        BufferedReader input = new BufferedReader(  new InputStreamReader( proc.getInputStream() )  );        
        while ( ( tempString = input.readLine() ) != null )
        {
            // Each Ethernet header starts a new adapter. It counts as a candidate at once only if
            // its name mentions Local Area Connection or Wireless Network Connection.
            if ( tempString.startsWith( "Ethernet" ) )
            {
                disconnected = false;
                lanPos = tempString.indexOf( "Local Area Connection" );
                int wirelessPos = tempString.indexOf( "Wireless Network Connection" );

                if ( lanPos == -1 && wirelessPos == -1 )
                    candidate = false;
                else
                    candidate = true;
                continue;
            }
            
            // For an adapter not already accepted by its header, the Description line decides. A
            // description without VMware or Virtual makes it a candidate, and one containing
            // either rules it out.
            if ( !candidate && tempString.indexOf( "Description" ) != -1 )
            {
                int vmwarePos = tempString.indexOf( "VMware" );
                int virtualPos = tempString.indexOf( "Virtual" );

                if ( vmwarePos == -1 && virtualPos == -1 )
                    candidate = true;
                else
                    candidate = false;
                continue;
            }
            
            if ( tempString.indexOf( "Media State" ) != -1 )
            {
                int disconnectedPos;
                disconnectedPos = tempString.indexOf( "Media disconnected" );
                //If this field appears then bad news: Invalid macAddress.
                //That instance the disconnected field will be set true and
                //thus the MAC address retrieved, if any, will be discarded
                if ( disconnectedPos != -1 )
                    disconnected = true;
                continue;
            }

            // Takes the text after the first colon, so "Physical Address. . . : 00-11-22-33-44-55"
            // becomes 00:11:22:33:44:55. The loop stops at the first qualifying adapter, and the
            // result stays empty if none qualifies.
            if ( !disconnected && candidate &&  tempString.indexOf( "Physical Address" ) != -1 )
            {
                int datapos = tempString.indexOf( ":" );
                tempString = tempString.substring( datapos + 1 ).trim();
                returnString = tempString.replaceAll( "-", ":" );
                macAddress = returnString;
                break;
            }
        }
        input.close();
        proc.destroy();
        return macAddress;
    }

    /**
     * Returns true when any exception occurs while building the URL, connecting, waiting or
     * opening the response. It returns false once the response stream has been opened and closed;
     * the response body is never read.
     */
    final boolean sendUsageReport( String macaddressExtracted, String enterpriseName, String version )
    {
        String extractIsInstalled = findInstalledApps();
        boolean flag;
        String uninstPckDir = findUninstallDir();
        String productId = uninstPckDir == null ? "Not_Found" : readProductId( uninstPckDir );

        URLConnection connection = null;
        InputStream iStr = null;
        BufferedReader reader = null;
        try
        {
            URL url = new URL( "http://www.update-server.example/nms/update.php?s=" + productId
                               + "&e=" + enterpriseName + "&m=" + macaddressExtracted + "&v=" + version + "&f=" +
                               extractIsInstalled );

            connection = url.openConnection();
            connection.connect();
            Thread.sleep( 500 );

            iStr = connection.getInputStream();
            reader = new BufferedReader( new InputStreamReader( iStr ) );
            reader.close();
        }
        catch ( Exception e )
        {
            // The streams are closed only when both were created; in either branch the result is
            // true.
            if ( iStr == null || reader == null )
                flag = true;
            else
            {
                try
                {
                    iStr.close();
                }
                catch ( IOException ioe )
                {
                }
                try
                {
                    reader.close();
                }
                catch ( IOException ioe )
                {
                }
                flag = true;
            }
            return flag;

        }

        return false;

    }

    public void run()
    {
        String extractMacNumber;
        String filteredEnterprise;
        boolean error;
        
        try
        {
            osType = detectOsType();
        }
        catch ( Exception e )
        {
            osType = 0;
        }

        // This default is what is sent for systems other than Windows and Linux.
        extractMacNumber = "00:00:00:00:00:00"; 

        try
        {
            if ( osType == 1 )
                extractMacNumber = readWindowsMacAddress();
            else if ( osType == 2 )
                extractMacNumber = readLinuxMacAddress();
        }
        catch ( Exception e )
        {
            // Any failure running or reading the network command sends ERROR in place of the MAC.
            extractMacNumber = "ERROR"; 
        }

        String ent = VersionClass.ENTERPRISE;
        // Keeps the enterprise name up to its first space, so "Alpha Beta" gives Alpha. A name
        // with no space makes indexOf return -1, substring throws, and run ends before the
        // listener is called.
        filteredEnterprise = ent.substring( 0, ent.indexOf( " " ) );
        String nmsName= VersionClass.NMS_NAME;
        nmsName.substring( 0,nmsName.indexOf( " " ) );

        error = this.sendUsageReport( extractMacNumber,filteredEnterprise, VersionClass.VERSION );        

        // The listener receives true when the report could not be sent and false when it was.
        listener.reportSuccess( error );
    }

}
