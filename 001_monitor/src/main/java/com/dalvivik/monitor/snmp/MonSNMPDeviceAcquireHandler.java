package com.dalvivik.monitor.snmp;

import com.dalvivik.monitor.daemon.MonDataHolder;
import com.dalvivik.monitor.daemon.MonDevice;
import com.dalvivik.monitor.manager.MonDataManager;
import com.dalvivik.monitor.util.MonitorUtil;
import com.dalvivik.sgms.util.SGMSUtil;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

/**
 * Acquires the MIB-2 data of one SNMP device per run, then puts itself back on the agent's handler
 * queue so the same handler can be reused for the next device.
 */
public class MonSNMPDeviceAcquireHandler implements Runnable
{

	// The subtree walked
	private static final String MIB2_OID = "1.3.6.1.2.1";

	private int							m_ProcessorIndex		= -1;
	private MonDevice					m_objDevice				= null;
	private MonSNMPDeviceAcquireAgent	m_objAcquireAgent		= null;


	/**
	 * Leaves the device unset, so setDevice() must be called before run().
	 */
	public MonSNMPDeviceAcquireHandler(int iprocessorIndex, MonSNMPDeviceAcquireAgent inAgent)
	{
		m_ProcessorIndex = iprocessorIndex;
		m_objAcquireAgent = inAgent;
	}

	public int getProcessorIndex()
	{
		return m_ProcessorIndex;
	}

	/**
	 * A null device is ignored, so the previous device stays in place.
	 */
	public void setDevice(MonDevice inDevice)
	{
		if (inDevice != null)
		{
			m_objDevice = inDevice;
		}
	}

	/**
	 * Acquires an enabled SNMP device (type "5") that is neither acquired nor being acquired; a
	 * failed one is tried again. The handler is requeued in any case.
	 */
	@Override
	public void run()
	{
		String strDeviceID = m_objDevice.getColumnValue(MonDevice.DEVICEID);

		try
		{
			if (m_objDevice.getColumnValue(MonDevice.MONITORTYPE).equals("5")
					&& m_objDevice.getColumnValue(MonDevice.DISABLED).equals("0"))
			{
				String strState = getAcquireState(strDeviceID);

				if (strState.equals(MonDataManager.ACQUIRE_NOTACQUIRED) || strState.equals(MonDataManager.ACQUIRE_FAILED))
				{
					acquire(strDeviceID, strState);
				}
			}
		}
		catch (Exception e)
		{
			MonitorUtil.logError(e, "Failed to acquire the SNMP data of device " + strDeviceID, "run",
					"MonSNMPDeviceAcquireHandler");
		}

		try
		{
			m_objAcquireAgent.getHandlerQueue().put(this);
			SGMSUtil.debugOut("MSDAH.run(): --------- PUT ITSELF IN QUEUE", 2);
		}
		catch (Exception e)
		{
			MonitorUtil.logError(e, "Failed to put this thread in the thread pool queue map",
					"run", "MonSNMPDeviceAcquireHandler");
		}
	}

	/**
	 * Walks MIB-2 and replaces the device's stored SNMP data with the values found. The state is
	 * acquiring during the walk, then done, or failed when nothing was found or storing failed.
	 * A failure is logged only when the previous state was not failed.
	 */
	private void acquire(String instrDeviceID, String instrOldState) throws SQLException
	{
		setAcquireState(instrDeviceID, MonDataManager.ACQUIRE_ACQUIRING);

		MonSNMPAgent objAgent = new MonSNMPAgent(m_objDevice);
		// A device that does not answer is logged once, through its failed state, not at every run
		objAgent.setUseIgnoreErrorList(true);

		Hashtable htData = objAgent.perform(2, new String[] { MIB2_OID });
		objAgent.releaseResources();

		LinkedList listData = (htData == null ? null : (LinkedList) htData.get(MIB2_OID));
		String strError = "no data";

		if (listData != null && listData.size() > 0)
		{
			try
			{
				String strTime = MonitorUtil.getCurrentDateInUTCInString();
				MonSNMPInfoData objInfo = new MonSNMPInfoData();
				objInfo.setColumnValue(0, MonDataHolder.generateUniqueID());
				objInfo.setColumnValue(1, instrDeviceID);
				objInfo.setColumnValue(2, MIB2_OID);
				objInfo.setColumnValue(3, strTime);

				for (int i = 0; i < listData.size(); i++)
				{
					String[] strarPair = (String[]) listData.get(i);
					MonSNMPDataData objData = new MonSNMPDataData();
					objData.setColumnValue(0, objInfo.getColumnValue(0));
					objData.setColumnValue(1, strarPair[0]);
					objData.setColumnValue(2, strarPair[1]);
					objInfo.addData(objData);
				}

				MonDataManager.getReference().storeSNMPInfo(objInfo);
				setAcquireState(instrDeviceID, MonDataManager.ACQUIRE_DONE);
				m_objAcquireAgent.writeToLogs("SNMP data acquired: " + listData.size() + " values of " + MIB2_OID,
						instrDeviceID, strTime);
				return;
			}
			catch (SQLException se)
			{
				MonitorUtil.logError(se, "SQLException storing the SNMP data of device " + instrDeviceID, "acquire",
						"MonSNMPDeviceAcquireHandler");
				strError = se.getMessage();
			}
		}
		else if (objAgent.getSnmpTarget() != null && objAgent.getSnmpTarget().getErrorString().length() > 0)
		{
			strError = objAgent.getSnmpTarget().getErrorString();
		}

		setAcquireState(instrDeviceID, MonDataManager.ACQUIRE_FAILED);
		if (!instrOldState.equals(MonDataManager.ACQUIRE_FAILED))
		{
			m_objAcquireAgent.writeToLogs("SNMP data acquire failed: " + strError, instrDeviceID,
					MonitorUtil.getCurrentDateInUTCInString());
		}
	}

	/**
	 * The device's state in MONSNMPACQUIREDATA; not acquired when it has no row.
	 */
	private String getAcquireState(String instrDeviceID)
	{
		Vector vRows = MonDataManager.getReference().select(
				new String[] { MonDevice.getColumnName(MonDevice.DEVICEID) }, new String[] { instrDeviceID },
				new String[] { "acquireState" }, "MONSNMPACQUIREDATA");

		String strState = (vRows.size() > 0 ? ((String[]) vRows.elementAt(0))[0] : null);
		return (strState == null ? MonDataManager.ACQUIRE_NOTACQUIRED : strState);
	}

	private void setAcquireState(String instrDeviceID, String instrState) throws SQLException
	{
		MonDataManager.getReference().updateMonitoredInfo(new String[] { "acquireState", "acquireTimeUTC" },
				new String[][] { { instrState, MonitorUtil.getCurrentDateInUTCInString() } },
				new String[] { MonDevice.getColumnName(MonDevice.DEVICEID) }, new String[] { instrDeviceID },
				"MONSNMPACQUIREDATA", true);
	}

	public void clear()
	{
		m_ProcessorIndex = -1;
		m_objDevice = null;
		m_objAcquireAgent = null;
	}

} //Class MonSNMPDeviceAcquireHandler
