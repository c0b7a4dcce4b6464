package com.dalvivik.monitor.manager;

import com.dalvivik.monitor.daemon.MonDevice;
import com.dalvivik.monitor.daemon.MonitorInfo;
import com.dalvivik.sgms.database.DataBaseConnectionPool;
import com.dalvivik.sgms.util.SGMSUtil;

import java.sql.SQLException;

/**
 * Database writes of the monitoring daemon: device states, the SNMP acquire states and the log.
 */
public class MonDataManager extends MonTableManager {

	// States of a device in MONSNMPACQUIREDATA
	public static final String ACQUIRE_NOTACQUIRED = "0" ;
	public static final String ACQUIRE_ACQUIRING = "1" ;
	public static final String ACQUIRE_DONE = "2" ;
	public static final String ACQUIRE_FAILED = "3" ;

	private static MonDataManager   m_objMonDataManager	 	 = null ;

	private MonDataManager()
	{
		super() ;
		SGMSUtil.debugOut("Const(): MonDataManager is initialized") ;
	}

	/**
	 * The instance is created on first call and reused after that.
	 */
	public static synchronized MonDataManager getReference()
	{
		if (m_objMonDataManager == null)
			m_objMonDataManager = new MonDataManager() ;
		return m_objMonDataManager ;
	}

	@Override
	public void clear()
	{}

	/**
	 * Writes each row of rows (rows[r][k] is the value of columnNames[k]) to the table rows where
	 * keyColumnNames = keyValues. With insertIfMissing, a row that matches none is inserted with its
	 * key values. Returns the number of table rows written.
	 */
	public int updateMonitoredInfo(String[] columnNames, String[][] rows, String[] keyColumnNames,
			String[] keyValues, String table, boolean insertIfMissing) throws SQLException {
		int written = 0;
		String SQL = getUpdateSQL(columnNames, keyColumnNames, table);
		for (int r = 0; r < rows.length; r++) {
			int count = executeUpdate(SQL, rows[r], keyValues);
			if (count == 0 && insertIfMissing) {
				String[] cols = new String[columnNames.length + keyColumnNames.length];
				String[] vals = new String[cols.length];
				System.arraycopy(columnNames, 0, cols, 0, columnNames.length);
				System.arraycopy(keyColumnNames, 0, cols, columnNames.length, keyColumnNames.length);
				System.arraycopy(rows[r], 0, vals, 0, columnNames.length);
				System.arraycopy(keyValues, 0, vals, columnNames.length, keyColumnNames.length);
				if (!insert(cols, vals, table))
					throw new SQLException("Insert into " + table + " failed");
				count = 1;
			}
			written += count;
		}
		return written;
	}

	/**
	 * Sets the devices of the monitor that were left acquiring back to not acquired, so that they
	 * are acquired again. Returns the number of devices reset.
	 */
	public int resetUnacquiredSNMPDevicesFromAcquiringState(MonitorInfo monitor) throws SQLException {
		String deviceID = MonDevice.getColumnName(MonDevice.DEVICEID);
		return executeUpdate("UPDATE " + DataBaseConnectionPool.getTablePrefix() + "MONSNMPACQUIREDATA" +
				" SET acquireState = ? WHERE acquireState = ? AND " + deviceID + " IN (SELECT " + deviceID +
				" FROM " + DataBaseConnectionPool.getTablePrefix() + "MONDEVICES WHERE " +
				MonDevice.getColumnName(MonDevice.MONITORID) + " = ?)",
				new String[] {ACQUIRE_NOTACQUIRED, ACQUIRE_ACQUIRING, monitor.getColumnValue(MonitorInfo.MONITORID)},
				new String[0]);
	}

	/**
	 * Writes a row of MONLOGS for a device; time is the event's UTC time.
	 */
	public void writeToLogs(String log, String deviceID, String time) throws SQLException {
		executeUpdate("INSERT INTO " + DataBaseConnectionPool.getTablePrefix() +
				"MONLOGS (message, deviceID, eventTimeUTC) VALUES (?, ?, ?)",
				new String[] {log, deviceID, time}, new String[0]);
	}
}
