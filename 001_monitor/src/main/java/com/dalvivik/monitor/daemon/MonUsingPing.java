package com.dalvivik.monitor.daemon;

import java.net.InetAddress;

/**
 * Monitor type 1: the host is up when it is reachable within the device's timeout (ICMP echo when
 * allowed, else a TCP connection to its echo port).
 */
public class MonUsingPing extends MonUsingAbs
{

	@Override
	public String[] monitor(MonDevice device)
	{
		String strStatus = "1";
		String strHost = device.getColumnValue(MonDevice.HOST);

		try
		{
			// InetAddress takes an empty host for the local one
			if (strHost != null && strHost.trim().length() > 0
					&& InetAddress.getByName(strHost.trim()).isReachable(getTimeout(device)))
			{
				strStatus = "0";
			}
		}
		catch (Exception e)
		{
			// A host that cannot be resolved is the down state, not an error
		}
		return new String[] { strStatus };
	} // monitor()

} // Class MonUsingPing
