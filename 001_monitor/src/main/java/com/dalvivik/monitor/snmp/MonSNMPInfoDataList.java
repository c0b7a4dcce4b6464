package com.dalvivik.monitor.snmp;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A Vector of MonSNMPInfoData, the SNMP data of one or more devices
 */
public class MonSNMPInfoDataList extends Vector
{

	static final long serialVersionUID = 0L;

	public MonSNMPInfoDataList()
	{
		super();
	} // MonSNMPInfoDataList

	public void addSNMPInfo(MonSNMPInfoData objInfo)
	{
		addElement(objInfo);
	} // addSNMPInfo()

	/**
	 * Returns the info whose column 0 is the id, or null.
	 */
	public MonSNMPInfoData getSNMPInfo(String strInfoID)
	{
		MonSNMPInfoData objInfo = null;
		for (Enumeration e = elements(); e.hasMoreElements();)
		{
			objInfo = (MonSNMPInfoData) e.nextElement();
			if (objInfo.getColumnValue(0).equals(strInfoID))
			{
				return objInfo;
			}
		}
		return null;
	} // getSNMPInfo()

} // class MonSNMPInfoDataList
