package com.dalvivik.monitor.snmp;

import com.dalvivik.monitor.daemon.MonDataHolder;

import java.util.Vector;

/**
 * The SNMP data acquired from a device: a row of MONSNMPINFO and its MONSNMPDATA values
 **/

public class MonSNMPInfoData extends MonDataHolder
{
	/**
	 * Column 0 is the id the data rows refer to, column 1 the device.
	 */
	private static final String[] COLUMN_NAMES = new String[] {
			"infoID", "deviceID", "rootOID", "acquiredTimeUTC" };

	// Data (MonSNMPDataData)
	private Vector m_vecData = new Vector();

	/**
	 * MonSNMPInfoData
	 * <P>
	 * Default constructor.
	 * <P>
	 * 
	 */
	public MonSNMPInfoData()
	{
		super("MonSNMPInfoData", COLUMN_NAMES);
	}

	/**
	 * getColumnName
	 * <P>
	 * Return column name (class MonSNMPInfoData)
	 * <P>
	 *  
	*/
	public static String getColumnName(int index)
	{
		String strColumnName = null;
		if (index > -1 && index < getColumnCount())
			strColumnName = COLUMN_NAMES[index];
		return strColumnName;
	}

	/**
	 * getColumnCount
	 * <P>
	 * Return column count (class MonSNMPInfoData)
	 * <P>
	 *  
	*/
	public static int getColumnCount()
	{
		return COLUMN_NAMES.length;
	}

	/**
	 * getData
	 * <P>
	 * Get the acquired values, the live Vector of MonSNMPDataData
	 * <P>
	 *  
	*/
	public Vector getData()
	{
		return m_vecData;
	}

	/**
	 * addData
	 * <P>
	 * Add an acquired value
	 * <P>
	 *  
	*/
	public void addData(MonSNMPDataData objData)
	{
		m_vecData.addElement(objData);
	}

}
