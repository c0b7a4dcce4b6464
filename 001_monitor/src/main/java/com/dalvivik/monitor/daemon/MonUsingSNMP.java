package com.dalvivik.monitor.daemon;

import com.dalvivik.monitor.snmp.MonSNMPAgent;

import java.util.Hashtable;

/**
 * Monitor type 5: the device is up when its SNMP agent answers a GET of sysUpTime.
 */
public class MonUsingSNMP extends MonUsingAbs
{

	private static final String SYSUPTIME_OID = "1.3.6.1.2.1.1.3.0";

	@Override
	public String[] monitor(MonDevice device)
	{
		MonSNMPAgent objAgent = new MonSNMPAgent(device);
		// A device that does not answer is not logged at every probe
		objAgent.setUseIgnoreErrorList(true);

		Hashtable htData = objAgent.perform(0, new String[] { SYSUPTIME_OID });
		objAgent.releaseResources();

		return new String[] { (htData != null && htData.size() > 0) ? "0" : "1" };
	} // monitor()

} // Class MonUsingSNMP
