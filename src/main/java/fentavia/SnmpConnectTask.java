package fentavia;

import com.adventnet.snmp.beans.SnmpTarget;

import javax.swing.JOptionPane;

/**
 * setParameters must be called before run. The settings array holds host, community, principal,
 * auth password, privacy password and SNMP version, in that order.
 */
final class SnmpConnectTask implements Runnable
{
	String[] credentials;

	SnmpPrompt prompt;

	SnmpTarget target;

	SnmpConnectTask()
	{
		target = new SnmpTarget();
	}

	/**
	 * run the task
	 */
	public final void run()
	{
		if (checkConnection(credentials))
		{
			
			/**
			 * If the target answered with the given settings, run the advanced feature;
			 * Otherwise, inform the prompt
			 */
			advFeatureRunner runner = new advFeatureRunner(target, prompt);
			// On success the feature runs on its own thread, so this task returns at once.
			new Thread(runner).start();
		} else
		{
			prompt.showFailure();
		}
	}

	private void configureTarget(String[] settings)
	{
		/**
		 * Re-configure the snmp target with the given settings,
		 * so that the connection can be checked with them.
		 */
		target.releaseResources();

		// A fresh target is built on each check, so settings from an earlier attempt never carry
		// over.
		target = new SnmpTarget();

		target.setObjectID(".1.3.6.1.4.1.14125.1.2.1.8.0");

		target.setSnmpVersion(Integer.parseInt(settings[5]));

		target.setTargetHost(settings[0]);

		target.setCommunity(settings[1]);

		target.setPrincipal(settings[2]);// user name, for snmpv3

		target.setAuthPassword(settings[3]);// for snmpv3

		target.setAuthProtocol(21);// for snmpv3

		target.setPrivPassword(settings[4]);// for snmpv3

		target.setSecurityModel(3);// for snmpv3

	}

	public final void setParameters(String[] settings, SnmpPrompt prompt)
	{
		credentials = settings;

		this.prompt = prompt;
	}
	
	/**
	 * @param settings settings pertaining to this task
	 * @return check the connection with the target using new settings
	 */
	private boolean checkConnection(String[] settings)
	{
		configureTarget(settings);

		// Version 3 needs the v3 tables managed before any request is sent.
		if (settings[5].equals("3"))
		{
			target.manage_v3_tables();
		}
		try
		{
			// A failed MIB load is only printed, and the connection check still goes ahead.
			target.loadMibs("./mib/ENGENIUS-MESH-MIB.txt");
		} catch (Exception exc)
		{
			exc.printStackTrace();
		}

		String response;
		// A reply without "(" counts as a failure, as does a null reply.
		if (((response = target.snmpGet()) == null) || response.indexOf("(") == -1)
		{
			JOptionPane.showMessageDialog(null, "Error while reading from Access Point.\nPlease re-enter your community/password.", "Error", JOptionPane.ERROR_MESSAGE);

			return false;
		} else
		{
			return true;
		}

	}

}
