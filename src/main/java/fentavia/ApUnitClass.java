/*
 * Holds one display theme for AP units: thirteen icons for the node kinds and their ok and not-ok
 * variants, a text color and a boolean state, all set by the constructor and read back through
 * plain getters. ImageIcon and Color are both Serializable, so a theme can be written out and
 * restored with its loaded images.
 */
package fentavia;

import java.awt.Color;
import java.io.Serializable;

import javax.swing.ImageIcon;

public class ApUnitClass implements Serializable {
	
	 /**
	  * Field initializers run before the constructor body, so each of these default images is
	  * loaded first and then replaced by the matching constructor argument.
	  */
	 ImageIcon offIcon = new ImageIcon("img/node_off.gif");
	 ImageIcon gwIcon = new ImageIcon("img/gateway_ok.gif");      
	 ImageIcon relayIcon = new ImageIcon("img/relay_ok.gif");    
	 ImageIcon gwuIcon = new ImageIcon("img/gateway_nok.gif");
	 ImageIcon clientIcon = new ImageIcon("img/cr_ok.gif");    
	 ImageIcon clientuIcon = new ImageIcon("img/cr_nok.gif");
	 ImageIcon l2Icon = new ImageIcon("img/l2_ok.gif");               
	 ImageIcon l2uIcon = new ImageIcon("img/l2_nok.gif");
	 ImageIcon l2gwIcon = new ImageIcon("img/l2gw_ok.gif");            
	 ImageIcon l2gwuIcon = new ImageIcon("img/l2gw_nok.gif");
	 ImageIcon routerIcon = new ImageIcon("img/aprouter.gif");           
	 ImageIcon bridgeIcon = new ImageIcon("img/apbridge.gif"); 
	 ImageIcon relayuIcon = new ImageIcon("img/relay_nok.gif");
	 
	 /**
	  * Defaults to true, but the constructor always overwrites it; getState returns it unchanged.
	  */
	 boolean state = true;
	 Color fontColor = Color.black; //Color of text
	
	/**
	 * Parameter order differs from field order (gw pair, relay pair, client pair, off, l2 pair,
	 * l2gw pair, bridge, router), and all thirteen are Strings, so a swapped argument still
	 * compiles and only shows the wrong icon. Each string goes straight to ImageIcon(String),
	 * which does not throw on a missing file; the icon just has no image.
	 */
	ApUnitClass(String gwIconS, String gwuIconS, String relayIconS, String relayuIconS, 
			String clientIconS, String clientuIconS, String offIconS, 
			String l2IconS, String l2uIconS, String l2gwIconS, String l2gwuIconS, 
			String bridgeIconS, String routerIconS, Color fontColor, boolean state){
		this.gwIcon           = new ImageIcon(gwIconS);
		this.gwuIcon          = new ImageIcon(gwuIconS);
		this.relayIcon        = new ImageIcon(relayIconS);
		this.relayuIcon       = new ImageIcon(relayuIconS);
		this.clientIcon       = new ImageIcon(clientIconS);
		this.clientuIcon      = new ImageIcon(clientuIconS);
		this.offIcon          = new ImageIcon(offIconS);
		this.l2Icon           = new ImageIcon(l2IconS);
		this.l2uIcon          = new ImageIcon(l2uIconS);
		this.l2gwIcon         = new ImageIcon(l2gwIconS);
		this.l2gwuIcon        = new ImageIcon(l2gwuIconS);
		this.bridgeIcon       = new ImageIcon(bridgeIconS);
		this.routerIcon       = new ImageIcon(routerIconS);
		this.fontColor         = fontColor;
		this.state            = state;
	}
	/**
	 * @return Returns the bridgeIcon.
	 */
	public ImageIcon getBridgeIcon() {
		return bridgeIcon;
	}
	/**
	 * @return Returns the clientIcon.
	 */
	public ImageIcon getClientIcon() {
		return clientIcon;
	}
	/**
	 * @return Returns the clientuIcon.
	 */
	public ImageIcon getClientuIcon() {
		return clientuIcon;
	}
	/**
	 * @return Returns the fontColor.
	 */
	public Color getFontColor() {
		return fontColor;
	}
	/**
	 * @return Returns the gwIcon.
	 */
	public ImageIcon getGwIcon() {
		return gwIcon;
	}
	/**
	 * @return Returns the gwuIcon.
	 */
	public ImageIcon getGwuIcon() {
		return gwuIcon;
	}
	/**
	 * @return Returns the l2Icon.
	 */
	public ImageIcon getL2Icon() {
		return l2Icon;
	}
	/**
	 * @return Returns the l2gwIcon.
	 */
	public ImageIcon getL2gwIcon() {
		return l2gwIcon;
	}
	/**
	 * @return Returns the l2gwuIcon.
	 */
	public ImageIcon getL2gwuIcon() {
		return l2gwuIcon;
	}
	/**
	 * @return Returns the l2uIcon.
	 */
	public ImageIcon getL2uIcon() {
		return l2uIcon;
	}
	/**
	 * @return Returns the offIcon.
	 */
	public ImageIcon getOffIcon() {
		return offIcon;
	}
	/**
	 * @return Returns the relayIcon.
	 */
	public ImageIcon getRelayIcon() {
		return relayIcon;
	}
	/**
	 * @return Returns the relayuIcon.
	 */
	public ImageIcon getRelayuIcon() {
		return relayuIcon;
	}
	/**
	 * @return Returns the routerIcon.
	 */
	public ImageIcon getRouterIcon() {
		return routerIcon;
	}
	/**
	 * @return Returns the state.
	 */
	public boolean getState() {
		return state;
	}
}
