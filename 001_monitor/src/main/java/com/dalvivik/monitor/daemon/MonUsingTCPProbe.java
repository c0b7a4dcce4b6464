package com.dalvivik.monitor.daemon;

import com.dalvivik.monitor.util.MonitorUtil;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Monitor types 2 to 4: the device is up when a TCP connection to its host and port opens within
 * the device's timeout. A connection that took longer than the device's ideal response time (in
 * msecs., 0 = none) gives "2".
 */
public class MonUsingTCPProbe extends MonUsingAbs
{

	@Override
	public String[] monitor(MonDevice device)
	{
		String strStatus = "1";
		String strHost = device.getColumnValue(MonDevice.HOST);
		int iport = MonitorUtil.convertStringToInt(device.getColumnValue(MonDevice.PORT), -1);
		int iideal = MonitorUtil.convertStringToInt(device.getColumnValue(MonDevice.IDEALRESPONSETIME), 0);

		if (strHost != null && strHost.trim().length() > 0 && iport > 0)
		{
			long lstart = System.currentTimeMillis();
			Socket socket = new Socket();
			try
			{
				socket.connect(new InetSocketAddress(strHost.trim(), iport), getTimeout(device));
				strStatus = (iideal > 0 && System.currentTimeMillis() - lstart > iideal) ? "2" : "0";
			}
			catch (Exception e)
			{
				// A closed port or a host that does not answer is the down state, not an error
			}
			finally
			{
				try
				{
					socket.close();
				}
				catch (Exception e)
				{
					// The probe's result stands when the socket fails to close
				}
			}
		}
		return new String[] { strStatus };
	} // monitor()

} // Class MonUsingTCPProbe
