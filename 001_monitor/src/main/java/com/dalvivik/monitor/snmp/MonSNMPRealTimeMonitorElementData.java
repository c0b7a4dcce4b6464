package com.dalvivik.monitor.snmp;

import com.dalvivik.monitor.daemon.MonDataHolder;

/**
 * An element of a real-time monitor: a row of MONSNMPREALTIMEMONITORELEMENTS
 **/

public class MonSNMPRealTimeMonitorElementData extends MonDataHolder
{
	public final static String DATA_PREFIX = "MSRED";

	/**
	 * Column 0 links the element to its monitor, column 1 is its position and column 4 its threshold ("" for none).
	 */
	private static final String[] COLUMN_NAMES = new String[] {
			"rtmID", "sequenceNo", "element", "displayName", "thresholdID", "dataType" };

	/**
	 * MonSNMPRealTimeMonitorElementData
	 * <P>
	 * Default constructor.
	 * <P>
	 * 
	 */
	public MonSNMPRealTimeMonitorElementData()
	{
		super("MonSNMPRealTimeMonitorElementData", COLUMN_NAMES);
	}

	/**
	 * getColumnName
	 * <P>
	 * Return column name (class MonSNMPRealTimeMonitorElementData)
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
	 * Return column count (class MonSNMPRealTimeMonitorElementData)
	 * <P>
	 *  
	*/
	public static int getColumnCount()
	{
		return COLUMN_NAMES.length;
	}

}
