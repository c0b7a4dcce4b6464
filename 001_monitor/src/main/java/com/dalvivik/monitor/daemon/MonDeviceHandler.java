/*
 * Runs one probe of a single monitored device and records the outcome, as a task that hands itself
 * back to its agent's handler queue when done. run checks the device's DISABLED column,
 * doMonitoring picks a probe object by the MONITORTYPE column and calls it, and updateDeviceInfo
 * turns the first result string into a status. It then updates missed-probe and timestamp columns
 * on the in-memory device and writes them to the MONDEVICES table keyed by device ID. Probe
 * objects are cached per monitor type for the life of the handler.
 */
package com.dalvivik.monitor.daemon;

import com.dalvivik.monitor.manager.MonDataManager;
import com.dalvivik.monitor.util.MonitorUtil;
import com.dalvivik.sgms.util.SGMSUtil;

import java.util.Hashtable;

public class MonDeviceHandler implements Runnable
{

	/**
	 * Set once at construction and reset to -1 by clear; this class only reads it back through
	 * getProcessorIndex.
	 */
	private int							m_ProcessorIndex		= -1;
	private MonDevice					m_objDevice				= null;
	private MonDeviceAgent				m_objMonDevAgent		= null;
	/**
	 * Probe objects keyed by monitor type string, filled lazily by getMonUsingObject so each type
	 * is created once per handler.
	 */
	private Hashtable					m_htMonitorObjects		= null;


	/**
	 * Leaves the device unset, so setDevice must supply one before run, which reads it without a
	 * null check.
	 */
	public MonDeviceHandler(int iprocessorIndex, MonDeviceAgent inAgent)
	{
		m_objMonDevAgent = inAgent;
		init(iprocessorIndex);
	}

	/**
	 * Leaves the agent null, so run's attempt to requeue itself fails and is only logged unless
	 * the agent is set some other way.
	 */
	public MonDeviceHandler(int iprocessorIndex, MonDevice indevice)
	{
		setDevice(indevice);
		init(iprocessorIndex);
	}

	private void init(int iprocessorIndex)
	{
		m_ProcessorIndex = iprocessorIndex;
		m_htMonitorObjects = new Hashtable();
	}

	public int getProcessorIndex()
	{
		return m_ProcessorIndex;
	}

	public void setDevice(MonDevice inDevice)
	{
		// A null argument is ignored and keeps any device already set.
		if (inDevice != null)
		{
			m_objDevice = inDevice;
		}
	}

	public MonDeviceAgent getMonAgent()
	{
		return m_objMonDevAgent;
	} //getMonAgent


	@Override
	public void run()
	{
		// Only the exact value "0" triggers a probe; any other value just logs, and the handler
		// still requeues itself below.
		if (m_objDevice.getColumnValue(MonDevice.DISABLED).equals("0"))
		{
			doMonitoring();
		}
		else
		{
			SGMSUtil.debugOut("MDH.run(): " + m_objDevice.getColumnValue(MonDevice.NAME)
					+ " is temporarily disabled from monitoring.");
		}

		try
		{
			// Requeueing runs after every pass, monitored or not, so the handler can be taken from
			// the queue for its next device run.
			getMonAgent().getHandlerQueue().put(this);
			SGMSUtil.debugOut("MDH.run(): --------- PUT ITSELF IN QUEUE", 2);
		}
		catch (InterruptedException ie)
		{
			ie.printStackTrace();
			MonitorUtil.logError(ie,
					"Failed to put this thread in the thread pool queue map",
					"run", "MonDeviceHandler");
		}

		catch (Exception e)
		{
			e.printStackTrace();
			MonitorUtil.logError(e,
					"Failed to put this thread in the thread pool queue map",
					"run", "MonDeviceHandler");
		} //try-catch
	}

	private void doMonitoring()
	{
		String[] strarResult = null;

		String strMonType = m_objDevice.getColumnValue(MonDevice.MONITORTYPE);

		// An unknown monitor type yields null, and the method returns without touching status,
		// fetch time or missed probes.
		MonUsingAbs objMonUsingAbs = getMonUsingObject(strMonType);
		if (objMonUsingAbs == null)
		{
			return;
		} //MonDevUsing abstract object
		strarResult = objMonUsingAbs.monitor(m_objDevice);

		// Used when the probe returns null or an empty array, so the device still gets a status
		// written.
		String strStatus = "-1";

		if (strarResult != null && strarResult.length > 0)
		{
			strStatus = strarResult[0];
		}
		updateDeviceInfo(strStatus);

		if (strMonType.equals("1") || (strMonType.equals("2")))
		{
		}
	} //doMonitoring()


	/** Stores the new status, the last fetch time, the missed probes count and,
	 * on a status change, the last up or down time of the device in the monitored table.
	 * @param instrNewStatus the status returned by the last probe
	 */
	private void updateDeviceInfo(String instrNewStatus)
	{
		String strCurrDeviceStatus =
				m_objDevice.getColumnValue(MonDevice.STATUS);

		// Returns 1 to stamp LASTDOWNNTIMEUTC, 0 to stamp LASTUPTIMEUTC, and -1 for no stamp.
		int result = verifyStatusChange(strCurrDeviceStatus, instrNewStatus);
		String strLastChangeTimeColumnName = "";

		if (result != -1)
		{
			if (result == 1)
			{
				strLastChangeTimeColumnName = MonDevice.getColumnName(MonDevice.LASTDOWNNTIMEUTC);
			}
			else if (result == 0)
			{
				strLastChangeTimeColumnName = MonDevice.getColumnName(MonDevice.LASTUPTIMEUTC);
			}
			// The in-memory STATUS changes only on 0 or 1, but the table row below always receives
			// instrNewStatus.
			m_objDevice.setColumnValue(MonDevice.STATUS, instrNewStatus);
		}
		// Must run before MISSEDPROBES is read into the column values, so the stored count is the
		// updated one.
		updateMissedProbes(instrNewStatus);

		// For a change from "1" to "0" verifyStatusChange gives 0, so cols becomes 4: status,
		// fetch time, missed probes and last up time.
		int cols = 3; // 2 default columns + missed probes
		if (strLastChangeTimeColumnName.length() > 0)
		{
			cols++;
		}
		String[] columnNames = new String[cols];
		String[][] columnValues = new String[1][cols];
		int pos = 0;

		columnNames[pos] = MonDevice.getColumnName(MonDevice.STATUS);
		columnValues[0][pos++] = instrNewStatus;

		columnNames[pos] = MonDevice.getColumnName(MonDevice.LASTFETCHTIMEUTC);
		// One timestamp serves both the fetch time and any up or down time, so they match exactly.
		String strCurrDate = MonitorUtil.getCurrentDateInUTCInString();
		columnValues[0][pos++] = strCurrDate;

		columnNames[pos] = MonDevice.getColumnName(MonDevice.MISSEDPROBES);
		columnValues[0][pos++] = m_objDevice.getColumnValue(MonDevice.MISSEDPROBES);
		m_objDevice.setColumnValue(MonDevice.LASTFETCHTIMEUTC, strCurrDate);
		if (strLastChangeTimeColumnName.length() > 0)
		{
			columnNames[pos] = strLastChangeTimeColumnName;
			columnValues[0][pos++] = strCurrDate;
		}

		try
		{
			MonDataManager objDataManager = MonDataManager.getReference();

			// With no data manager nothing is written, yet the in-memory device changes made above
			// remain; a failed write is only printed.
			if (objDataManager != null)
			{
				objDataManager.updateMonitoredInfo(columnNames,
						columnValues,
						new String[]
						{ MonDevice.getColumnName(MonDevice.DEVICEID) },
						new String[]
						{ m_objDevice.getColumnValue(MonDevice.DEVICEID) },
						"MONDEVICES", false);
			} //if dataManager!=null
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	} //updateDeviceInfo

	private MonUsingAbs getMonUsingObject(String instrMonType)
	{
		MonUsingAbs objMonUsingAbs =
				(MonUsingAbs) m_htMonitorObjects.get(instrMonType);

		if (objMonUsingAbs == null)
		{
			if (instrMonType.equals("1"))
			{
				objMonUsingAbs = new MonUsingPing();
			} //if...Ping
			else if (instrMonType.equals("2"))
			{
				objMonUsingAbs = new MonUsingTCPProbe();
			} //if TCP probe
			else if (instrMonType.equals("3"))
			{
				objMonUsingAbs = new MonUsingTCPProbe();
			}
			else if (instrMonType.equals("4"))
			{
				objMonUsingAbs = new MonUsingTCPProbe();
			}
			else if (instrMonType.equals("5"))
			{
				objMonUsingAbs = new MonUsingSNMP();
			} //if SNMP
			if (objMonUsingAbs != null)
			{
				m_htMonitorObjects.put(instrMonType, objMonUsingAbs);
			} //if != null add to hash table
		}
		return objMonUsingAbs;
	} //getMonUsingObject(String instrMonType)

	/**
	 * Transitions: "1" to "0" gives 0, "0" to "1" gives 1, "0" to "4" gives 1, while "1" to "4",
	 * "4" to "1" and any unchanged status give -1.
	 */
	private int verifyStatusChange(String currstatus, String newstatus)
	{
		int result = -1;
		if (!currstatus.equals(newstatus))
		{
			if (currstatus.equals("1")
					&& !newstatus.equals("4"))
			{
				result = 0; //mark uptime
			}
			else if (currstatus.equals("4")
					&& !newstatus.equals("1"))
			{
				result = 0; //mark uptime
			}
			else if (!currstatus.equals("1")
					&& (newstatus.equals("1")
							|| newstatus.equals("4")))
			{
				result = 1; //mark downtime
			}
		}
		return result;
	}

	private void updateMissedProbes(String newstatus)
	{
		// Statuses other than "1", "4" and "0", such as the "-1" default, leave the count
		// unchanged.
		if (newstatus.equals("1")
				|| newstatus.equals("4"))
		{
			// Missing or unparsable values count as 1. With threshold 3 the count goes 1, 2, 3, 4
			// and then stays at 4, one above the threshold.
			int icurrmissed = MonitorUtil.convertStringToInt(m_objDevice.getColumnValue(MonDevice.MISSEDPROBES), 1);
			if (icurrmissed <= MonitorUtil.convertStringToInt(m_objDevice.getColumnValue(MonDevice.MISSEDPROBESTHRESHOLD),
					1))
			{
				++icurrmissed;
			}
			m_objDevice.setColumnValue(MonDevice.MISSEDPROBES, String.valueOf(icurrmissed));
		}
		else if (newstatus.equals("0"))
		{
			m_objDevice.setColumnValue(MonDevice.MISSEDPROBES, String.valueOf(1));
		}
	}

	public void clear()
	{
		// Also clears the device and the agent it points to and nulls the cache, so run cannot be
		// used again on this handler.
		m_ProcessorIndex = -1;
		if (m_objDevice != null)
		{
			m_objDevice.clear();
		}
		if (m_objMonDevAgent != null)
		{
			m_objMonDevAgent.clear();
		}
		if (m_htMonitorObjects != null)
		{
			m_htMonitorObjects.clear();
		}
		m_objDevice = null;
		m_objMonDevAgent = null;
		m_htMonitorObjects = null;
	}

} //Class MonDeviceHandler
