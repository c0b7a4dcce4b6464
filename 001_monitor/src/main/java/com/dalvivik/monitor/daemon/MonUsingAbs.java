package com.dalvivik.monitor.daemon;

import com.dalvivik.monitor.util.MonitorUtil;

/**
 * One way of probing a device. An object is kept per monitor type by each MonDeviceHandler and
 * probes one device after another.
 */
public abstract class MonUsingAbs
{

	/**
	 * Probes the device once. Element 0 of the result is the new status: "0" up, "1" or "4" down,
	 * "2" answered but slower than the device's ideal response time.
	 */
	public abstract String[] monitor(MonDevice device);

	/**
	 * The device's timeout in milliseconds: its timeout column holds seconds
	 */
	protected int getTimeout(MonDevice device)
	{
		return MonitorUtil.convertStringToInt(device.getColumnValue(MonDevice.SNMPTIMEOUT), 5) * 1000;
	} // getTimeout()

} // Class MonUsingAbs
