package fentavia;

import com.adventnet.snmp.beans.SnmpTarget;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JTable;

/**
 * Read-only table of device details, filled in on a background thread by a loader.
 */
public class DetailsTable extends JTable{
	
	InterfaceMain owner;
	
	public DetailsTable(InterfaceMain owner){
		this.owner=owner;
		
		setModel(new TargetInfoTableModel());
		
		setBorder(BorderFactory.createEtchedBorder());
		setMinimumSize(new Dimension(10, 120));
		setPreferredSize(new Dimension(20, 170));

        setAutoResizeMode(AUTO_RESIZE_NEXT_COLUMN);
        getTableHeader().setReorderingAllowed(false);
        setShowHorizontalLines(true);
        setRowSelectionAllowed(false);
        setRowHeight(17);
        // Column 0 gets a fixed preferred width; the renderer applies to whatever class column 1
        // reports.
        getColumnModel().getColumn(0).setPreferredWidth(93);
        ColoredTableCellRenderer renderer = new ColoredTableCellRenderer();
        setDefaultRenderer(getColumnClass(1), renderer);
	}
	
	/**
	 * clears all items from the table content
	 */
	public void clearTableItems(){
		//clear the contents of the table
        for (int i = 0; i < 10; i++)
            setValueAt("", i, 1);
	}
	
	public void getDetails(String ip, String community) {
		//create an actual SNMP Target needed for Snmp Api call
		SnmpTarget target = new SnmpTarget();
		target.setCommunity(community);
		// Version value 1 is set here while the comment below speaks of v2c; the value is passed
		// through unchanged.
		target.setSnmpVersion(1);
		target.setTargetHost(ip);
		target.setObjectID(".1.3.6.1.2.1.1.1.0");
        
		//get the details of the v2c device and real it in the
		//table with a new thread
		DeviceDetailsLoader loader = new DeviceDetailsLoader(target, this);
        new Thread(loader).start();
	}
	
	public void getDetails(String ip, String username, String authPass, String encryptPass){
		SnmpTarget target = null;
		
		try {
			target = createV3Target(null, ".1.3.6.1.2.1.1.1.0", ip, username, authPass, encryptPass);
			target.manage_v3_tables();
			target.loadMibs("./mib/ENGENIUS-MESH-MIB.txt");
			
		}catch (Exception e) {
			System.err.println("e1 got prob");
		}
        
        //target is still null here if it could not be created; the table then shows the failure
		if (target == null) {
			setEmpty();
			return;
		}
		DeviceDetailsLoader loader = new DeviceDetailsLoader(target, this);
        new Thread(loader).start();
	}
	
	/**
	 * clears the table and sets the failed icon on to the tabbed pane
	 */
	public void setEmpty(){
		clearTableItems();
		owner.setTableIcon(new ImageIcon("./img/failed.gif"));
	}
	
	/**
	 * Releases any passed-in target before making a new one; this class always passes null, so
	 * only a fresh target is built.
	 */
	private static SnmpTarget createV3Target(SnmpTarget target, String objectId, String host, 
			String name, String authPass, String encryptPass) throws Exception {
		//if the snmp target is already existing and is not null, then
		//release any related resources attached with the SNMP target
		if (target != null)
			target.releaseResources();
		//create a new SNMP Version 3 Target that can be used to
		//acquire all needed information about the device itself
		target = new SnmpTarget();
		target.setSnmpVersion(3);
		target.setTargetHost(host);
		// Version 3 uses the principal and passwords; the community is set to a placeholder value.
		target.setCommunity("-");
		target.setPrincipal(name);
		target.setAuthPassword(authPass);
		target.setPrivPassword(encryptPass);
		target.setAuthProtocol(21);
		target.setSecurityModel(3);
		target.setObjectID(objectId);
		return target;
	}
}
