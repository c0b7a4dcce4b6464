package com.dalvivik.monitor.snmp;

import com.dalvivik.monitor.daemon.MonDataHolder;

/**
 * One acquired SNMP value of a device: a row of MONSNMPDATA
 **/

public class MonSNMPDataData extends MonDataHolder
{
	/**
	 * Column 0 links the value to its MONSNMPINFO row; column 1 is the OID and column 2 its value.
	 */
	private static final String[] COLUMN_NAMES = new String[] {
			"infoID", "oid", "oidValue" };

	/**
	 * MonSNMPDataData
	 * <P>
	 * Default constructor.
	 * <P>
	 * 
	 */
	public MonSNMPDataData()
	{
		super("MonSNMPDataData", COLUMN_NAMES);
	}

	/**
	 * getColumnName
	 * <P>
	 * Return column name (class MonSNMPDataData)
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
	 * Return column count (class MonSNMPDataData)
	 * <P>
	 *  
	*/
	public static int getColumnCount()
	{
		return COLUMN_NAMES.length;
	}

}
