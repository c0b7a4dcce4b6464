package com.dalvivik.monitor.snmp;

import com.dalvivik.monitor.daemon.MonDataHolder;

import java.util.Vector;

/**
 * A real-time monitor of an SNMP device: a row of MONSNMPREALTIMEMONITORS and its elements
 **/

public class MonSNMPRealTimeMonitorData extends MonDataHolder
{
	public final static String DATA_PREFIX = "MSRD";

	/**
	 * Column 1 is the device, column 7 the template the monitor was made from and column 8 its domain.
	 */
	private static final String[] COLUMN_NAMES = new String[] {
			"rtmID", "deviceID", "userID", "name", "displayType", "chartStyle", "description", "templateID", "domainID" };

	// Elements
	private Vector m_vecElements = new Vector();

	/**
	 * MonSNMPRealTimeMonitorData
	 * <P>
	 * Default constructor.
	 * <P>
	 * 
	 */
	public MonSNMPRealTimeMonitorData()
	{
		super("MonSNMPRealTimeMonitorData", COLUMN_NAMES);
	}

	/**
	 * getColumnName
	 * <P>
	 * Return column name (class MonSNMPRealTimeMonitorData)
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
	 * Return column count (class MonSNMPRealTimeMonitorData)
	 * <P>
	 *  
	*/
	public static int getColumnCount()
	{
		return COLUMN_NAMES.length;
	}

	/**
	 * getElements
	 * <P>
	 * Get elements, the live Vector of MonSNMPRealTimeMonitorElementData
	 * <P>
	 *  
	*/
	public Vector getElements()
	{
		return m_vecElements;
	}

	/**
	 * insertElementAt
	 * <P>
	 * Inserts an element; like MonThreshold, the index comes first and is not checked
	 * <P>
	 *  
	*/
	public void insertElementAt(int index, MonSNMPRealTimeMonitorElementData objElement)
	{
		m_vecElements.insertElementAt(objElement, index);
	}

}
