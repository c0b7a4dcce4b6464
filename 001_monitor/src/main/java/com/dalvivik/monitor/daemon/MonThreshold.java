package com.dalvivik.monitor.daemon;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Threshold class
 **/

public class MonThreshold extends MonDataHolder
{
	public final static String THRESHOLDID_PREFIX = "TLD";
	public final static String DATA_PREFIX = "MTD";

	/**
	 * COLUMN_NAMES, DEFAULT_VALUES and the field constants below are parallel, so change them
	 * together.
	 */
	private static final String[] COLUMN_NAMES = new String[] {
			// Threshold
			"thresholdID", "userID", "name", "domainID" };

	private static final String[] DEFAULT_VALUES = new String[] {
			// Threshold
			"%ID%", "", "", "DMN0000000000000000000000001" };

	// Fields
	public final static int THRESHOLDID = 0;
	public final static int USERID = 1;
	public final static int NAME = 2;
	public final static int DOMAINID = 3;

	// Elements
	private Vector m_vecElements = new Vector();

	/**
	 * MonThreshold
	 * <P>
	 * Default constructor.
	 * <P>
	 * 
	 */
	public MonThreshold()
	{
		super("MonThreshold", COLUMN_NAMES);
	}

	/**
	 * getColumnName
	 * <P>
	 * Return column name (class MonThreshold)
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
	 * Return column count (class MonThreshold)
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
	 * Get elements
	 * <P>
	 *  
	*/
	public Vector getElements()
	{
		// Returns the live Vector, so changes made through it change this threshold.
		return m_vecElements;
	}

	/**
	 * addElement
	 * <P>
	 * Add threshold element
	 * <P>
	 *  
	*/
	public void addElement(MonThresholdElement objElement)
	{
		m_vecElements.addElement(objElement);
	}

	/**
	 * insertElementAt
	 * <P>
	 * Inserts threshold element
	 * <P>
	 *  
	*/
	public void insertElementAt(int index, MonThresholdElement objElement)
	{
		// Does no range check, so Vector throws when the index is greater than size(). Removal and
		// replacement silently ignore an index out of range.
		m_vecElements.insertElementAt(objElement, index);
	}

	/**
	 * removeElementAt
	 * <P>
	 * Removes threshold element
	 * <P>
	 *  
	*/
	public void removeElementAt(int index)
	{
		if (index > -1 && index < m_vecElements.size())
		{
			m_vecElements.removeElementAt(index);
		}
	}

	/**
	 * replaceElement
	 * <P>
	 * Replaces threshold element
	 * <P>
	 * @param index - int
	 * @param objElement - MonThresholdElement
	 * 
	*/
	public void replaceElement(int index, MonThresholdElement objElement)
	{
		if (index > -1 && index < m_vecElements.size())
		{
			// Remove then insert keeps the element at the same position.
			m_vecElements.removeElementAt(index);
			m_vecElements.insertElementAt(objElement, index);
		}
	}

	/**
	 * clear
	 * <P>
	 * clears object(s) 
	 * <P>
	 *  
	*/
	@Override
	public void clear()
	{
		super.clear();
		// Empties the list but does not clear the element objects themselves.
		m_vecElements.removeAllElements();
	}

	/**
	 * createDefault
	 * <P>
	 * Creates MonThreshold with default values
	 * <P> 
	 * @return - MonThreshold
	 *  
	 */
	public static MonThreshold createDefault()
	{
		MonThreshold objThreshold = new MonThreshold();
		String[] strarrayColumnValues = new String[DEFAULT_VALUES.length];
		for (int i = 0; i < DEFAULT_VALUES.length; i++)
		{
			if (DEFAULT_VALUES[i].equals("%ID%"))
				strarrayColumnValues[i] = generateUniqueID();
			else
				strarrayColumnValues[i] = DEFAULT_VALUES[i];
		}
		objThreshold.setColumnValues(strarrayColumnValues);
		return objThreshold;
	}

	/**
	 * clone
	 * <P>
	 * Create clone of MonThreshold object
	 * <P> 
	 * @return - cloned object
	 *  
	 */
	@Override
	public Object clone()
	{
		MonThreshold objClonedThreshold = new MonThreshold();
		objClonedThreshold.setColumnValues(getColumnValues());

		// clone elements
		MonThresholdElement objElement = null;
		// Each element is cloned as well, so the copy shares no element objects with this
		// threshold.
		for (Enumeration en = m_vecElements.elements(); en.hasMoreElements();)
		{
			objElement = (MonThresholdElement) en.nextElement();
			objClonedThreshold.addElement((MonThresholdElement) objElement.clone());
		}

		return objClonedThreshold;
	}

	/**
	 * print
	 * <P>
	 * Outputs MonThreshold object values
	 * <P>
	 *  
	*/
	public String print()
	{
		StringBuffer sbOutput = new StringBuffer("MonThreshold object: ");
		sbOutput.append("ID - " + getColumnValue(THRESHOLDID));
		for (int i = 1; i < getColumnCount(); i++)
		{
			sbOutput.append("\n   " + getColumnName(i) + " - " + getColumnValue(i));
		}

		// Elements follow the threshold's own columns, each printed on its own lines.
		sbOutput.append("\nChildren (count: " + m_vecElements.size() + ")");
		MonThresholdElement objElement = null;
		for (Enumeration en = m_vecElements.elements(); en.hasMoreElements();)
		{
			objElement = (MonThresholdElement) en.nextElement();
			sbOutput.append("\n" + objElement.print());
		}

		return sbOutput.toString();
	}

}
