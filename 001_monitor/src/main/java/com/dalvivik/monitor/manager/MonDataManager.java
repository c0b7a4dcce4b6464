package com.dalvivik.monitor.manager;

import com.dalvivik.monitor.daemon.MonDataHolder;
import com.dalvivik.monitor.daemon.MonDevice;
import com.dalvivik.monitor.daemon.MonitorInfo;
import com.dalvivik.monitor.snmp.MonSNMPDataData;
import com.dalvivik.monitor.snmp.MonSNMPInfoData;
import com.dalvivik.sgms.database.DataBaseConnectionPool;
import com.dalvivik.sgms.util.SGMSUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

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

	/**
	 * Replaces the SNMP data of the info's device, its MONSNMPINFO rows and their MONSNMPDATA rows,
	 * with the info and its data rows, in one transaction.
	 */
	public void storeSNMPInfo(MonSNMPInfoData info) throws SQLException {
		String infoTable = DataBaseConnectionPool.getTablePrefix() + "MONSNMPINFO";
		String dataTable = DataBaseConnectionPool.getTablePrefix() + "MONSNMPDATA";
		String infoID = MonSNMPInfoData.getColumnName(0);
		String deviceID = MonSNMPInfoData.getColumnName(1);
		Vector data = info.getData();
		String[][] dataRows = new String[data.size()][];
		for (int i = 0; i < dataRows.length; i++)
			dataRows[i] = ((MonSNMPDataData)data.elementAt(i)).getColumnValues();
		String[] device = {info.getColumnValue(1)};

		String[] SQL = {
			"DELETE FROM " + dataTable + " WHERE " + MonSNMPDataData.getColumnName(0) + " IN (SELECT " + infoID +
					" FROM " + infoTable + " WHERE " + deviceID + " = ?)",
			"DELETE FROM " + infoTable + " WHERE " + deviceID + " = ?",
			getInsertSQL(infoTable, info),
			getInsertSQL(dataTable, new MonSNMPDataData())};
		String[][][] rows = {{device}, {device}, {info.getColumnValues()}, dataRows};

		Connection connection = m_objDBPool.requestConnection();
		try {
			connection.setAutoCommit(false);
			for (int s = 0; s < SQL.length; s++) {
				try (PreparedStatement ps = connection.prepareStatement(SQL[s])) {
					for (int r = 0; r < rows[s].length; r++) {
						for (int k = 0; k < rows[s][r].length; k++)
							ps.setString(k + 1, rows[s][r][k]);
						ps.addBatch();
					}
					ps.executeBatch();
				}
			}
			connection.commit();
		} catch (SQLException se) {
			connection.rollback();
			m_objDBPool.sendError(connection, se);
			throw se;
		} finally {
			connection.setAutoCommit(true);
			m_objDBPool.freeConnection(connection);
		}
	}

	/**
	 * INSERT INTO table (the columns of the row's class) VALUES (?, ...)
	 */
	private static String getInsertSQL(String table, MonDataHolder row) {
		StringBuffer SQL = new StringBuffer("INSERT INTO " + table + " (");
		StringBuffer params = new StringBuffer("");
		for (int i = 0; i < row.getColCount(); i++) {
			SQL.append((i > 0 ? ", " : "") + row.getColName(i));
			params.append(i > 0 ? ", ?" : "?");
		}
		return SQL.append(") VALUES (" + params + ")").toString();
	}
}
