package com.dalvivik.monitor.snmp;

import com.dalvivik.monitor.daemon.MonDataHolder;

/**
 * An element of a real-time monitor template: a row of MONSNMPRTMTEMPLATEELEMENTS
 **/

public class MonSNMPRTMTemplateElementData extends MonDataHolder
{
	public final static String DATA_PREFIX = "MSRTED";

	/**
	 * Column 0 links the element to its template, column 1 is its position and column 4 its threshold.
	 */
	private static final String[] COLUMN_NAMES = new String[] {
			"templateID", "sequenceNo", "element", "displayName", "thresholdID", "dataType" };

	/**
	 * MonSNMPRTMTemplateElementData
	 * <P>
	 * Default constructor.
	 * <P>
	 * 
	 */
	public MonSNMPRTMTemplateElementData()
	{
		super("MonSNMPRTMTemplateElementData", COLUMN_NAMES);
	}

	/**
	 * getColumnName
	 * <P>
	 * Return column name (class MonSNMPRTMTemplateElementData)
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
	 * Return column count (class MonSNMPRTMTemplateElementData)
	 * <P>
	 *  
	*/
	public static int getColumnCount()
	{
		return COLUMN_NAMES.length;
	}

}
