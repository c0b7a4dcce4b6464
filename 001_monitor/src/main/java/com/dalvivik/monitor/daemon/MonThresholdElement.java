/*
 * Holds one threshold rule as a row of columns and tests a probe value against it with
 * isSatisfied. The OPERATOR column selects either a numeric comparison, where both sides are
 * parsed as long, or a string comparison of the raw text against the VALUE column. clone copies
 * the column values into a new element.
 */
package com.dalvivik.monitor.daemon;

import com.dalvivik.monitor.util.MonitorUtil;

/**
 * The threshold element class
 **/

public class MonThresholdElement extends MonDataHolder
{
	public final static String DATA_PREFIX = "MTED";

	private static final String[] COLUMN_NAMES = new String[] {
			// ThresholdElement
			"thresholdID", "operator", "value", "severityID", "disabled", "sequenceNo" };

	// Fields
	public final static int THRESHOLDID = 0;
	public final static int OPERATOR = 1;
	public final static int VALUE = 2;
	public final static int SEVERITYID = 3;
	public final static int DISABLED = 4;
	public final static int SEQUENCENO = 5;

	/**
	 * MonThresholdElement
	 * <P>
	 * Default constructor.
	 * <P>
	 * 
	 */
	public MonThresholdElement()
	{
		super("MonThresholdElement", COLUMN_NAMES);
	}

	/**
	 * getColumnName
	 * <P>
	 * Return column name (class MonThresholdElement)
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
	 * Return column count (class MonThresholdElement)
	 * <P>
	 *  
	*/
	public static int getColumnCount()
	{
		return COLUMN_NAMES.length;
	}

	/**
	 * Returns true only if the test value meets the stored operator and value. Any operator not
	 * listed gives false.
	 */
	public boolean isSatisfied(String intestevalue)
	{
		boolean result = false;

		String strTestEvalValue = intestevalue;
		String strThresholdEvalValue = getColumnValue(VALUE);
		// Unparsable text becomes 0, so with "==" and value "0", a test value of "abc" is
		// satisfied.
		long lTestEvalValue = MonitorUtil.convertStringToLong(intestevalue, 0L);
		long lThresholdEvalValue = MonitorUtil.convertStringToLong(getColumnValue(VALUE), 0L);

		String strOperator = getColumnValue(OPERATOR);
		if (strOperator.equals("=="))
		{
			if (lTestEvalValue == lThresholdEvalValue)
				result = true;
		}
		else if (strOperator.equals("!="))
		{
			if (lTestEvalValue != lThresholdEvalValue)
				result = true;
		}
		else if (strOperator.equals("<"))
		{
			if (lTestEvalValue < lThresholdEvalValue)
				result = true;
		}
		else if (strOperator.equals("<="))
		{
			if (lTestEvalValue <= lThresholdEvalValue)
				result = true;
		}
		else if (strOperator.equals(">"))
		{
			if (lTestEvalValue > lThresholdEvalValue)
				result = true;
		}
		else if (strOperator.equals(">="))
		{
			if (lTestEvalValue >= lThresholdEvalValue)
				result = true;
		}
		else if (strOperator.equals("equals"))
		{
			// These string operators use the raw text, not the parsed numbers, so "10" and "010"
			// differ here but are equal under "==".
			if (strTestEvalValue.equals(strThresholdEvalValue))
				result = true;
		}
		else if (strOperator.equals("equals ignore case"))
		{
			if (strTestEvalValue.equalsIgnoreCase(strThresholdEvalValue))
				result = true;
		}
		else if (strOperator.equals("not equals"))
		{
			if (!strTestEvalValue.equals(strThresholdEvalValue))
				result = true;
		}
		else if (strOperator.equals("contains"))
		{
			// An empty threshold value is found in every string, so "contains" is then always true
			// and "not contains" always false.
			if (strTestEvalValue.indexOf(strThresholdEvalValue) != -1)
				result = true;
		}
		else if (strOperator.equals("not contains"))
		{
			if (strTestEvalValue.indexOf(strThresholdEvalValue) == -1)
				result = true;
		}

		return result;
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
	}

	/**
	 * clone
	 * <P>
	 * Create clone of MonThresholdElement object
	 * <P> 
	 * @return - cloned object
	 *  
	 */
	@Override
	public Object clone()
	{
		MonThresholdElement objClonedElement = new MonThresholdElement();
		objClonedElement.setColumnValues(getColumnValues());

		return objClonedElement;
	}

	/**
	 * print
	 * <P>
	 * Outputs MonThresholdElement object values
	 * <P>
	 *  
	*/
	public String print()
	{
		StringBuffer sbOutput = new StringBuffer("MonThresholdElement object: ");
		// The thresholdID is shown under the label "ID".
		sbOutput.append("ID - " + getColumnValue(THRESHOLDID));
		// Starts at 1 because column 0 is already printed under the ID label.
		for (int i = 1; i < getColumnCount(); i++)
		{
			sbOutput.append("\n   " + getColumnName(i) + " - " + getColumnValue(i));
		}

		return sbOutput.toString();
	}

}
