package com.dalvivik.monitor.daemon;

import com.dalvivik.monitor.util.MonitorConstants;
import com.dalvivik.monitor.util.MonitorUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A Vector of MonDevice. It also keeps static lookup tables, shared by all lists, that turn stored
 * codes into display text for find().
 */
public class MonDeviceList extends Vector
{

	static final long serialVersionUID = 0L;
	// Caches
	private static Hashtable m_htStatus = null;
	/**
	 * The status, type and priority tables stay null until loadCaches() runs, so their
	 * getTranslated methods need that call first. The status, priority and type tables are built
	 * only once. Categories and monitors are rebuilt on every load.
	 */
	private static Hashtable m_htMonType = null;
	private static Hashtable m_htCatPriority = null;
	private static Hashtable m_htCategories = new Hashtable();
	private static Hashtable m_htMonitors = new Hashtable();

	public MonDeviceList()
	{
		super();
	} // MonDeviceList

	public void addDevice(MonDevice inDevice)
	{
		addElement(inDevice);
	} // addDevice()

	public void addDevice(String[] instrValues)
	{
		MonDevice objDevice = new MonDevice();
		objDevice.setColumnValues(instrValues);
		addDevice(objDevice);
	} // addDevice()

	/**
	 * Vector throws when the index is greater than size().
	 */
	public void insertDeviceAt(int inindex, MonDevice inDevice)
	{
		insertElementAt(inDevice, inindex);
	} // insertDeviceAt()

	public void removeDevice(String indeviceID)
	{
		int iindex = getDeviceIndex(indeviceID);
		if (iindex > -1)
		{
			removeElementAt(iindex);
		}
	} // removeDevice(String)

	/**
	 * Only negative indexes are ignored. An index of size() or more still throws from Vector.
	 */
	public void removeDeviceAt(int iindex)
	{
		if (iindex > -1)
		{
			removeElementAt(iindex);
		}
	} // removeDeviceAt(int)

	/**
	 * Keeps the device at the same position. Does nothing if the ID is not found.
	 */
	public void replaceDevice(MonDevice device, String indeviceID)
	{
		int iindex = getDeviceIndex(indeviceID);
		if (iindex > -1)
		{
			removeElementAt(iindex);
			insertElementAt(device, iindex);
		}
	}

	/**
	 * Returns null instead of throwing for an index out of range.
	 */
	public MonDevice getDeviceAt(int iindex)
	{
		MonDevice objDevice = null;

		if (iindex > -1 && iindex < size())
		{
			objDevice = (MonDevice) elementAt(iindex);
		}
		return objDevice;
	} // getDeviceAt

	public MonDevice getDevice(String indeviceID)
	{
		MonDevice objDevice = null;
		int iindex = getDeviceIndex(indeviceID);
		if (iindex > -1)
		{
			objDevice = (MonDevice) elementAt(iindex);
		}
		return objDevice;
	} // getDevice()


	/**
	 * A linear scan by DEVICEID. With duplicate IDs the first wins, and -1 means not found.
	 */
	public int getDeviceIndex(String indeviceID)
	{
		int icurrentElement = 0;
		int iFoundIndex = -1;
		MonDevice objDevice = null;
		for (Enumeration eDevices = elements(); eDevices.hasMoreElements();)
		{
			objDevice = (MonDevice) eDevices.nextElement();
			String strDeviceID =
					objDevice.getColumnValue(MonDevice.DEVICEID);
			if (strDeviceID.equals(indeviceID))
			{
				iFoundIndex = icurrentElement;
				break;
			} //if deviceID
			icurrentElement++;
		} //for each device
		return iFoundIndex;
	} //getDeviceIndex(String indeviceID)


	public void setDisplayPickedDomainName(String instrIn)
	{
		m_strDisplayPickedDomainName = instrIn;
	}

	public String getDisplayPickedDomainName()
	{
		return m_strDisplayPickedDomainName;
	}

	private String m_strDisplayPickedDomainName = null;

	public void setPickedDomainID(String instrIn)
	{
		m_strPickedDomainID = instrIn;
	}

	public String getPickedDomainID()
	{
		return m_strPickedDomainID;
	}

	private String m_strPickedDomainID = null;

	/**
	 * Returns the first device whose given column equals the value, or null.
	 */
	public MonDevice find(String value, int column) throws
			IndexOutOfBoundsException
	{
		MonDevice result = null;

		MonDevice o = null;
		for (Enumeration e = elements(); e.hasMoreElements();)
		{
			o = (MonDevice) e.nextElement();
			if (o.getColumnValue(column).equals(value))
			{
				result = o;
				break;
			}
		}
		return result;
	}

	/** This method returns a list of MonDevice's that have any field's value matching
	 * the specified string. If "exactmatch" parameter is true, then "criteria" is treated as an exact string
	 * match otherwise, "criteria" is treated as a substring pattern.
	 * @param criteria  String that has to be searched for
	 * in any field of MonDevice
	 * depending on the "matchcase" and "exactmatch" parameters
	 * @param matchcase If this param is true, then a case-sensitive search is conducted.
	 * @param exactmatch
	 * @return MonDeviceList the MonDeviceList that has any field's value matching
	 *                     with the specified string.
	 */
	public MonDeviceList find(String criteria,
			boolean matchcase, boolean exactmatch)
	{
		MonDeviceList objTempList = new MonDeviceList();
		MonDevice o = null;
		MonDevice oClone = null;

		for (Enumeration e = elements(); e.hasMoreElements();)
		{
			o = (MonDevice) e.nextElement();
			// we will be  looking into cloned records. so that we do not affect the original values
			oClone = (MonDevice) o.clone();
			// Codes are translated so searches match the text users see, not the stored codes.
			oClone.setColumnValue(MonDevice.STATUS, getTranslatedStatus(oClone.getColumnValue(MonDevice.STATUS)));
			oClone.setColumnValue(MonDevice.MONITORTYPE, getTranslatedMonitorType(oClone.getColumnValue(MonDevice.MONITORTYPE)));
			oClone.setColumnValue(MonDevice.CATEGORYPRIORITY, getTranslatedCategoryPriority(oClone.getColumnValue(MonDevice.CATEGORYPRIORITY)));
			oClone.setColumnValue(MonDevice.CATEGORYID, getCategoryName(oClone.getColumnValue(MonDevice.CATEGORYID)));
			oClone.setColumnValue(MonDevice.MONITORID, getMonitorName(oClone.getColumnValue(MonDevice.MONITORID)));

			// exact match compares single words of every column, otherwise the whole record text is searched
			Vector vValuesToSearch = new Vector();
			if (exactmatch)
			{
				String[] strarValues = null;
				for (int i = 0; i < MonDevice.getColumnCount(); i++)
				{
					strarValues =
							MonitorUtil.tokenize(oClone.getColumnValue(i), " ", true);
					for (int j = 0; j < strarValues.length; j++)
					{
						vValuesToSearch.addElement(strarValues[j]);
					} //for j

				} //for i

			}
			else
			{
				// Substring mode searches the clone's toString() text as a single value.
				vValuesToSearch.addElement(oClone.toString());
			} //else exact match

			for (Enumeration eValues = vValuesToSearch.elements(); eValues.hasMoreElements();)
			{
				String strValueToSearch = (String) eValues.nextElement();
				boolean bMatchFound = false;

				if (matchcase && exactmatch)
				{
					if (strValueToSearch.equals(criteria))
					{
						bMatchFound = true;
					}
				} //if matchcase
				else if (matchcase && !exactmatch)
				{
					if (strValueToSearch.indexOf(criteria) != -1)
					{
						bMatchFound = true;
					} //if indexOf
				}
				else if (!matchcase && exactmatch)
				{
					if (strValueToSearch.equalsIgnoreCase(criteria.
							toLowerCase()))
					{
						bMatchFound = true;
					}
				}
				else if (!matchcase && !exactmatch)
				{
					if (strValueToSearch.toLowerCase().
							indexOf(criteria.toLowerCase()) != -1)
					{
						bMatchFound = true;
					}
				}

				if (bMatchFound)
				{
					// Adds a clone of the untranslated original, so results hold codes, not
					// display text. The break keeps each device in the result at most once.
					objTempList.addDevice(
							(MonDevice) o.clone());
					break;
				} //if bMatchFound
			} //for all String values 
		}
		return objTempList;
	} //find(String criteria, boolean matchcase, boolean exactmatch)


	/**
	 * Status keys start at "-1": STATUS[0] is stored under "-1" and STATUS[1] under "0". Priority
	 * and type keys start at "1". Category entries are read from columns 0 and 1 of the given
	 * vector, and monitor entries from the ID, name and IP address of each monitor.
	 */
	public static void loadCaches(Vector vcats, Vector vmons)
	{
		if (m_htStatus == null)
		{
			m_htStatus = new Hashtable();
			for (int i = 0; i < MonitorConstants.STATUS.length; i++)
			{
				// The offset lets the "-1" no-result status from the handler translate too.
				m_htStatus.put(String.valueOf(i - 1),
						MonitorConstants.STATUS[i]);
			}
		} //m_htStatus==null

		// Categories data
		m_htCategories.clear();
		for (Enumeration e = vcats.elements(); e.hasMoreElements();)
		{
			MonCategoryInfo ci = (MonCategoryInfo) e.nextElement();
			m_htCategories.put(ci.getColumnValue(0), ci.getColumnValue(1));
		}

		// category priorities
		if (m_htCatPriority == null)
		{
			m_htCatPriority = new Hashtable();
			for (int i = 0; i < MonitorConstants.PRIORITIES.length; i++)
			{
				m_htCatPriority.put(String.valueOf(i + 1),
						MonitorConstants.PRIORITIES[i]);
			}
		} //m_htCatPriority==null

		// Monitor types data
		if (m_htMonType == null)
		{
			m_htMonType = new Hashtable();
			for (int i = 0; i < MonitorConstants.MONTYPE.length; i++)
			{
				m_htMonType.put(String.valueOf(i + 1),
						MonitorConstants.MONTYPE[i]);
			}
		} //m_htMonType==null

		// Monitor names data
		m_htMonitors.clear();
		for (Enumeration e = vmons.elements(); e.hasMoreElements();)
		{
			MonitorInfo mi = (MonitorInfo) e.nextElement();
			// Display text is the name followed by the IP address in brackets, for example "name [x]".
			m_htMonitors.put(mi.getColumnValue(MonitorInfo.MONITORID), mi.getColumnValue(MonitorInfo.NAME) + " [" + mi.getColumnValue(MonitorInfo.IPADDRESS) + "]");
		}
	}

	public static String getTranslatedStatus(String instrIn)
	{
		return (String) m_htStatus.get(instrIn);
	} //getTranslatedStatus

	public static String getTranslatedMonitorType(String instrIn)
	{
		return (String) m_htMonType.get(instrIn);
	} //getTranslatedMonitorType

	public static String getTranslatedCategoryPriority(String instrIn)
	{
		return (String) m_htCatPriority.get(instrIn);
	} //getTranslatedCategoryPriority

	/** Returns the category name for a category ID.
	 */
	public static String getCategoryName(String instrIn)
	{
		return (String) m_htCategories.get(instrIn);
	} //getCategoryName

	public static String getMonitorName(String instrIn)
	{
		return (String) m_htMonitors.get(instrIn);
	} //getMonitorName

	/**
	 * Copies each device, and the display domain name, but not the picked domain ID.
	 */
	@Override
	public Object clone()
	{
		MonDevice o = null, oClone = null;
		MonDeviceList objClone = new MonDeviceList();
		for (int i = 0; i < size(); i++)
		{
			o = getDeviceAt(i);
			oClone = (MonDevice) o.clone();
			objClone.addDevice(oClone);
		} //for each MonDevice o
		objClone.setDisplayPickedDomainName(getDisplayPickedDomainName());
		return objClone;
	}

	/**
	 * Clears every device object as well, so any other holder of these devices sees them emptied.
	 * The picked domain ID is kept.
	 */
	@Override
	public void clear()
	{
		MonDevice o = null;
		for (Enumeration e = elements(); e.hasMoreElements();)
		{
			o = (MonDevice) e.nextElement();
			o.clear();
		}
		removeAllElements();
		m_strDisplayPickedDomainName = null;
	} //clear()

	public String printAll()
	{
		StringBuffer sbToReturn = new StringBuffer("MonDeviceList object: " +
				"size " + size());

		for (int i = 0; i < size(); i++)
		{

			sbToReturn.append('\n' + getDeviceAt(i).print());
		}
		return sbToReturn.toString();
	} //printAll

} //class MonDeviceList
