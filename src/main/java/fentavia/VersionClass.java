package fentavia;

import com.l2fprod.gui.plaf.skin.Skin;
import com.l2fprod.gui.plaf.skin.SkinLookAndFeel;

import java.awt.Color;

import javax.swing.LookAndFeel;

//This class will be used to define all the different information needed
//depending on the type of the software version.
public class VersionClass {
	
	//application version
	public static String VERSION = readVersion();
	
	//relative pathes of the current mib file
	public static final String MIB = "./mib/ENGENIUS-MESH-MIB.txt";
	public static final String CLIENT_MIB = "./mib/ENGENIUS-CLIENT-MIB.txt";
	public static final String HOST_MIB = "./mib/HOST-RESOURCES-MIB.txt";
	/**
	 * Prefix joined with MIB object suffixes.
	 */
	public static final String HEADER = ".14125.1.";
	
	//configurator name for window titles
	public static String CONFIGURATOR_NAME = "ApConfigurator";
	public static final String APCONFIG_CLASS = "senao_apconfigurator.apConfiguratorApp";
	
	//discovery name for window titles
	public static String DISCOVERY_NAME = "Discovery Tool";
	public static final String DISCOVERY_CLASS = "discovery_tool.DiscoveryApp";
	
	//livestat name for window titles
	public static final String LIVESTAT_CLASS = "livestatwindow.LiveStatApp";
	
	//relative path of the images
	public static String IMAGE_PATH1 = "./img/16.png";
	public static String IMAGE_PATH2 = "./img/nmslogo.gif";
	public static String IMAGE_PATH3 = "./img/apconfiguratorlogo.gif";
	public static String IMAGE_PATH4 = "./img/backgroundlogo.gif";
	public static String IMAGE_PATH5 = "./img/frontlogo.gif";
	public static String SPLASH_PATH = "./img/splash.jpg";
	
	//the minimum memory used by the application
	public static int MIN_MEMORY = 20;
	
	//look and feel path
	public static String LOOK_AND_FEEL_PATH = "./jars/skin/coronaHthemepack.zip";
	
	//names used in NMS
	public static String NMS_NAME = "Acme Mesh Network Management Tools";
	public static String ENTERPRISE = "Acme Corporation";
	
	//title foreground color
	public static Color FOREGROUND = new Color(0, 44, 69);
	
	//splash parameters
	public static int SPLASH_V_OFFSET_X = 405;
	public static int SPLASH_V_OFFSET_Y = 230;
	
	//default read-write & read only community strings
	public static String DEFAULT_RW_COMMUNITY = "private";
	public static String DEFAULT_RO_COMMUNITY = "public";
	
	//look and feel
	public static LookAndFeel getL_A_F() {
        LookAndFeel laf = null;
        try {
                Skin skin = SkinLookAndFeel.loadThemePack(LOOK_AND_FEEL_PATH);
                // The skin must be installed before the look and feel is created so the new
                // instance picks it up.
                SkinLookAndFeel.setSkin(skin);
                laf = new SkinLookAndFeel();
        } catch (Exception e) {
                //theme pack could not be loaded
        }
        return laf;
	}

	/**
	 * Returns a fixed string; nothing is read from disk.
	 */
	private static String readVersion() {
		String version = "2.3";

		return version;
	}
}
