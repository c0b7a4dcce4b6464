package com.dalvivik.monitor.snmp;

import com.dalvivik.monitor.daemon.MonDataHolder;

import java.util.Vector;

/**
 * A real-time monitor template: a row of MONSNMPRTMTEMPLATES and its elements
 **/

public class MonSNMPRTMTemplateData extends MonDataHolder
{
	public final static String DATA_PREFIX = "MSRTD";

	/**
	 * Columns 3 to 5 are copied into the monitors made from the template.
	 */
	private static final String[] COLUMN_NAMES = new String[] {
			"templateID", "userID", "description", "name", "displayType", "chartStyle", "domainID" };

	// Elements
	private Vector m_vecElements = new Vector();

	/**
	 * MonSNMPRTMTemplateData
	 * <P>
	 * Default constructor.
	 * <P>
	 * 
	 */
	public MonSNMPRTMTemplateData()
	{
		super("MonSNMPRTMTemplateData", COLUMN_NAMES);
	}

	/**
	 * getColumnName
	 * <P>
	 * Return column name (class MonSNMPRTMTemplateData)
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
	 * Return column count (class MonSNMPRTMTemplateData)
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
	 * Get elements, the live Vector of MonSNMPRTMTemplateElementData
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
	public void insertElementAt(int index, MonSNMPRTMTemplateElementData objElement)
	{
		m_vecElements.insertElementAt(objElement, index);
	}

}
