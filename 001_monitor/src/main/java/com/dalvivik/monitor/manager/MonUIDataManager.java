/*
 * Database access for the monitor UI, kept as one shared instance of a table-manager subclass.
 * Each query method takes a pooled connection, builds SQL text from the table prefix and the
 * column names that the row classes report, runs it through queryDatabase, and maps each row into
 * a row object or a text line. A finally block then closes the statement and result set and
 * returns the connection. Failures are logged and the method returns its starting value. Writes
 * and simple lookups go through the inherited select, insert, update, delete, count and
 * writeToLogs helpers, and the license methods combine license node counts with database unit
 * counts.
 */
package com.dalvivik.monitor.manager;

import com.dalvivik.monitor.daemon.MonCategoryInfo;
import com.dalvivik.monitor.daemon.MonDevice;
import com.dalvivik.monitor.daemon.MonPreferences;
import com.dalvivik.monitor.daemon.MonitorInfo;
import com.dalvivik.monitor.snmp.MonSNMPDataData;
import com.dalvivik.monitor.snmp.MonSNMPInfoData;
import com.dalvivik.monitor.snmp.MonSNMPInfoDataList;
import com.dalvivik.monitor.snmp.MonSNMPRealTimeMonitorData;
import com.dalvivik.monitor.snmp.MonSNMPRealTimeMonitorElementData;
import com.dalvivik.monitor.util.MonitorConstants;
import com.dalvivik.monitor.util.MonitorUtil;
import com.dalvivik.sgms.database.DataBaseConnectionPool;
import com.dalvivik.sgms.license.GenericLicense;
import com.dalvivik.sgms.license.LicenseUtil;
import com.dalvivik.sgms.util.SGMSUtil;
import com.dalvivik.viewpoint.util.queryDatabase;

import java.io.Reader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

public class MonUIDataManager extends MonTableManager {

	/**
	 * Holds the single instance. It stays null until the first getReference call creates it.
	 */
	private static MonUIDataManager   m_objMonUIDataManager	 	 = null ;

	private MonUIDataManager()
	{
		super() ;
		init() ;
		SGMSUtil.debugOut("Const(): MonUIDataManager is initialized") ;
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static MonUIDataManager getReference()
	{
		if (m_objMonUIDataManager == null)
			m_objMonUIDataManager = new MonUIDataManager() ;
		return m_objMonUIDataManager ;
	}

	private void init()
	{}

	@Override
	public void clear()
	{}

	/**
	 * Returns null when the query yields no result set or any exception is caught, including an
	 * unknown filter key. Otherwise it returns one newline-terminated toString line per device
	 * when plainText is set, or a LinkedList of MonDevice rows.
	 */
	public Object loadAllDevices(boolean plainText, Hashtable<String, Vector<String>> filters) {
		MonDevice monDevice = null ;
		queryDatabase QDB = null;
		Connection connection = null ;
		ResultSet       rs  = null;
		Object  data = null;
		
		try{
			LinkedList<MonDevice> list = new LinkedList<MonDevice>();
			StringBuffer sb = new StringBuffer("");
			connection = m_objDBPool.requestConnection();
			QDB= new queryDatabase(connection);

			// The SELECT list follows MonDevice column order, so column i of each row can be read
			// back by the name at index i.
			StringBuffer SQL = new StringBuffer ("SELECT ");
			for (int i = 0; i < MonDevice.getColumnCount(); i++) {
				SQL.append(MonDevice.getColumnName(i));
				if (i != MonDevice.getColumnCount() - 1)
					SQL.append(", ") ;
			}
			SQL.append(" FROM " + DataBaseConnectionPool.getTablePrefix() + "MONDEVICES") ;

			if (filters != null) {
				int currentFilterCount = 0;
				// Each filter key adds one condition, joined with AND after the first. One value
				// gives "col = v" and several give "col IN (v1,v2,...)". An empty vector adds
				// nothing and is not counted, so the next condition can still open with WHERE. For
				// example, two keys with one and three values give "WHERE a = x AND b IN (p,q,r)".
				for (Enumeration<String> e = filters.keys(); e.hasMoreElements();) {
					String filterKey = e.nextElement();
					Vector<String> columnValues = filters.get(filterKey);
					// Keys are matched case-insensitively against the real column names, so only
					// known column names reach the SQL text. An unknown key throws, and the
					// generic catch below turns that into a null result.
					String columnName = getDeviceColumnName(filterKey);
					if (columnName == null) {
						throw new IllegalArgumentException("Unknown device column: " + filterKey);
					}
					if (columnValues.size() == 1) {
						SQL.append(currentFilterCount > 0 ? " AND " : " WHERE ");
						SQL.append(columnName + " = " + m_objDBPool.delimitDBColumnValue(columnValues.elementAt(0)));
					} else if (columnValues.size() > 1) {
						SQL.append(currentFilterCount > 0 ? " AND " : " WHERE ");
						SQL.append(columnName + " IN (");
						for (int i = 0; i < columnValues.size(); i++) {
							if (i > 0) {
								SQL.append(",");
							}
							SQL.append(m_objDBPool.delimitDBColumnValue(columnValues.elementAt(i)));
						}
						SQL.append(")");
					}
					if (columnValues.size() > 0) {
						currentFilterCount++;
					}
				}
			}

			// Sorting by category, then name, groups devices by category for the caller.
			SQL.append(" ORDER BY " + MonDevice.getColumnName(MonDevice.CATEGORYID) + ", " +
					MonDevice.getColumnName(MonDevice.NAME));

			SGMSUtil.debugOut("loadAllDevices(): QUERY: " + SQL.toString(), 2) ;
			rs = QDB.runQuery(SQL.toString());
			if (rs != null){
				String value = "" ;
				while (rs.next()){
					monDevice = new MonDevice() ;

					for( int i = 0 ; i < MonDevice.getColumnCount() ; i++){
						value = rs.getString(MonDevice.getColumnName(i)) ;
						// Null or empty column values are skipped, so those fields keep whatever a
						// new MonDevice starts with.
						if(value != null && value.length() > 0)
							monDevice.setColumnValue(i, value) ;
					}

					if (plainText) {
						sb.append(monDevice.toString() + "\n");
					}else {
						list.add(monDevice);
					}
				}

				if(plainText)
				{
					data = sb.toString() ;
				}else {
					data = list ;
				}
			}

		}catch (SQLException se){
			m_objDBPool.sendError(connection,se);
			MonitorUtil.logError(se, "SQLException loading devices", "loadAllDevices", "MonUIDataManager") ;
		}catch(Exception e) {
			e.printStackTrace();
			MonitorUtil.logError(e, "Exception loading devices", "loadAllDevices", "MonUIDataManager") ;
		}finally{
			if (QDB != null) {
				// Runs even after a failure, so the statement, result set and connection are
				// released on every path. The null checks cover a failure before the connection or
				// queryDatabase exists.
				QDB.closeStatementAndRS(rs) ;
				QDB.close();
			}
			if (connection != null) m_objDBPool.freeConnection(connection);
		}

		return data;
	}

	/**
	 * Returns the column name exactly as MonDevice spells it, or null for a null or unknown name.
	 * For example, "name" matches a column reported as "NAME" and yields "NAME".
	 */
	private static String getDeviceColumnName(String columnName) {
		if (columnName != null) {
			for (int i = 0; i < MonDevice.getColumnCount(); i++) {
				String name = MonDevice.getColumnName(i);
				if (name != null && name.equalsIgnoreCase(columnName)) {
					return name;
				}
			}
		}
		return null;
	}

	/**
	 * Always returns a serialized MonPreferences. It starts from the defaults with prefix "MP",
	 * the user ID in column 0 and the domain ID in column 9. Stored values then override those
	 * defaults, so a missing user or a failed query still yields the defaults.
	 */
	public String getMonitorSettings (String userID, String domainID) {
		queryDatabase QDB = null;
		Connection connection = null ;
		ResultSet       rs  = null;
		MonPreferences monPreferences = MonPreferences.createDefault();
		monPreferences.setPrefix("MP");
		monPreferences.setColumnValue(0, userID);
		monPreferences.setColumnValue(9, domainID);

		try{
			connection = m_objDBPool.requestConnection();
			QDB= new queryDatabase(connection);

			StringBuffer SQL = new StringBuffer ("SELECT ") ;
			for (int i = 0; i < MonPreferences.getColumnCount(); i++) {
				if (i > 0) {
					SQL.append(", ");
				}
				SQL.append(MonPreferences.getColumnName(i));
			}
			SQL.append(" FROM " + DataBaseConnectionPool.getTablePrefix() + "USERS") ;
			SQL.append(" WHERE ID = " + m_objDBPool.delimitDBColumnValue(userID));
			SQL.append(" AND domainID = " + m_objDBPool.delimitDBColumnValue(domainID));

			SGMSUtil.debugOut("getMonitorSettings(): QUERY 1: " + SQL.toString(), 2) ;

			rs = QDB.runQuery(SQL.toString());
			// Only the first matching row is read.
			if (rs != null && rs.next()) {
				String value = "" ;
				for( int i = 0 ; i < MonPreferences.getColumnCount(); i++){
					value = rs.getString(MonPreferences.getColumnName(i)) ;
					// Values are trimmed, and blank values or the literal text "null" are ignored
					// so they do not replace a default.
					if(value != null && value.trim().length() > 0 && !value.equalsIgnoreCase("null")){
						monPreferences.setColumnValue(i, value.trim());
					}
				}
			}
		}catch (SQLException se){
			m_objDBPool.sendError(connection,se);
			MonitorUtil.logError(se, "SQLException getting monitor settings for user [" + userID + "@" + domainID  + "]",
					"getMonitorSettings", "MonUIDataManager") ;
		}catch(Exception e) {
			e.printStackTrace();
			MonitorUtil.logError(e, "Exception getting monitor settings for user [" + userID + "@" + domainID  + "]",
					"getMonitorSettings", "MonUIDataManager") ;
		}finally{
			if (QDB != null) {
				QDB.closeStatementAndRS(rs) ;
				QDB.close();
			}
			if (connection != null) m_objDBPool.freeConnection(connection);
		}

		return monPreferences.toString() ;
	}

	/**
	 * Same return contract as loadAllDevices. It also fills CURRENTTIME from the database clock
	 * and derives two millisecond columns per monitor.
	 */
	public Object loadAllMonitors(boolean plainText) {
		MonitorInfo monitor = null ;
		queryDatabase QDB = null;
		Connection connection = null ;
		ResultSet       rs  = null;
		Object  data = null;

		try{
			LinkedList<MonitorInfo> list = new LinkedList<MonitorInfo>();
			StringBuffer sb = new StringBuffer("");
			connection = m_objDBPool.requestConnection();
			QDB= new queryDatabase(connection);

			StringBuffer SQL = new StringBuffer ("SELECT ") ;
			// The last three MonitorInfo columns are not selected by name. CURRENTTIME is filled from
			// the database date expression, and the two MSEC columns are computed below.
			for (int i = 0; i < MonitorInfo.getColumnCount() - 3; i++) {
				if (i > 0) {
					SQL.append(", ");
				}
				SQL.append(MonitorInfo.getColumnName(i));
			}
			// The date expression is the only unnamed column, placed directly after the named
			// ones.
			SQL.append(", " + getDateStringForDB()) ;
			SQL.append(" FROM " + DataBaseConnectionPool.getTablePrefix() + "MONITORS") ;

			SQL.append(" ORDER BY " + MonitorInfo.getColumnName(MonitorInfo.MONITORID)) ;

			SGMSUtil.debugOut("loadAllMonitors(): QUERY: " + SQL.toString(), 2) ;
			rs = QDB.runQuery(SQL.toString());
			String value = "" ;
			if (rs != null){
				while (rs.next()){
					monitor = new MonitorInfo() ;
					int currentIndex = 0;
					// After this loop currentIndex equals the count of named columns. The date
					// column's 1-based JDBC position is therefore currentIndex + 1. For example,
					// with 10 MonitorInfo columns, 7 are named at positions 1 to 7 and the date
					// expression is read at position 8.
					for (currentIndex = 0; currentIndex < MonitorInfo.getColumnCount() - 3; currentIndex++) {
						value = rs.getString(MonitorInfo.getColumnName(currentIndex)) ;
						if(value != null && value.length() > 0)
							monitor.setColumnValue(currentIndex, value) ;
					}
					// the database date column follows the regular columns
					value = rs.getString(currentIndex + 1);
					if(value != null && value.length() > 0)
						monitor.setColumnValue(MonitorInfo.CURRENTTIME, value) ;

					// SYNCTIME comes from the table and CURRENTTIME from the database clock, so
					// both millisecond values are parsed by the same routine and can be compared.
					Date dateSync = getDateFromDBString(monitor.getColumnValue(MonitorInfo.SYNCTIME));
					// The MSEC columns hold the sync and current times as epoch milliseconds, or
					// "0" when the stored text cannot be parsed.
					monitor.setColumnValue(MonitorInfo.SYNCTIME_MSEC, String.valueOf(dateSync == null ? 0 : dateSync.getTime()));

					Date dateCurrent = getDateFromDBString(monitor.getColumnValue(MonitorInfo.CURRENTTIME));
					monitor.setColumnValue(MonitorInfo.CURRENTTIME_MSEC, String.valueOf(dateCurrent == null ? 0 : dateCurrent.getTime()));

					if (plainText) {
						sb.append(monitor.toString() + "\n");
					}else {
						list.add(monitor);
					}
				}

				if(plainText)
				{
					data = sb.toString() ;
				}else {
					data = list ;
				}
			}

		}catch (SQLException se){
			m_objDBPool.sendError(connection,se);
			MonitorUtil.logError(se, "SQLException loading monitors", "loadAllMonitors", "MonUIDataManager") ;
		}catch(Exception e) {
			e.printStackTrace();
			MonitorUtil.logError(e, "Exception loading monitors", "loadAllMonitors", "MonUIDataManager") ;
		}finally{
			if (QDB != null) {
				QDB.closeStatementAndRS(rs) ;
				QDB.close();
			}
			if (connection != null) m_objDBPool.freeConnection(connection);
		}

		return data;
	}

	/**
	 * A blank or null domainID loads the categories of every domain. Results are ordered by
	 * category column 2.
	 */
	public Object loadAllCategories (String domainID, boolean plainText) {
		MonCategoryInfo category = null ;
		queryDatabase QDB = null;
		Connection connection = null ;
		ResultSet       rs  = null;
		Object  data = null;

		try{
			LinkedList<MonCategoryInfo> list = new LinkedList<MonCategoryInfo>();
			StringBuffer sb = new StringBuffer("");
			connection = m_objDBPool.requestConnection();
			QDB= new queryDatabase(connection);

			// The column list, and so the read-back below, follows MonCategoryInfo column order.
			StringBuffer SQL = new StringBuffer ("SELECT ");
			for (int i = 0; i < MonCategoryInfo.getColumnCount(); i++) {
				SQL.append(MonCategoryInfo.getColumnName(i));
				if (i != MonCategoryInfo.getColumnCount() - 1)
					SQL.append(", ") ;
			}
			SQL.append(" FROM " + DataBaseConnectionPool.getTablePrefix() + "MONCATEGORIES") ;

			// Category column 3 holds the domain. A whitespace-only ID is treated like blank and
			// applies no filter.
			if (domainID != null && domainID.trim().length() > 0) {
				SQL.append(" WHERE " + MonCategoryInfo.getColumnName(3) + "=" + m_objDBPool.delimitDBColumnValue(domainID));
			}

			SQL.append(" ORDER BY " + MonCategoryInfo.getColumnName(2)) ;

			SGMSUtil.debugOut("loadAllCategories(): QUERY: " + SQL.toString(), 2) ;
			rs = QDB.runQuery(SQL.toString());
			if (rs != null){
				String value = "" ;
				while (rs.next()){
					category = new MonCategoryInfo() ;

					for( int i = 0 ; i < MonCategoryInfo.getColumnCount() ; i++){
						value = rs.getString(MonCategoryInfo.getColumnName(i)) ;
						if(value != null && value.length() > 0)
							category.setColumnValue(i, value) ;
					}

					if (plainText) {
						sb.append(category.toString() + "\n");
					}else {
						list.add(category);
					}
				}
				if(plainText)
				{
					data = sb.toString() ;
				}else {
					data = list ;
				}
			}

		}catch (SQLException se){
			m_objDBPool.sendError(connection,se);
			MonitorUtil.logError(se, "SQLException loading categories", "loadAllCategories", "MonUIDataManager") ;
		}catch(Exception e) {
			e.printStackTrace();
			MonitorUtil.logError(e, "Exception loading categories", "loadAllCategories", "MonUIDataManager") ;
		}finally{
			if (QDB != null) {
				QDB.closeStatementAndRS(rs) ;
				QDB.close();
			}
			if (connection != null) m_objDBPool.freeConnection(connection);
		}

		return data;
	}

	/**
	 * Returns -1 when the table is empty (max gives a NULL), when the value is not a number, or
	 * when the query fails. addCategory adds 1 to this, so the first category gets sequence 0.
	 */
	public int getCategoryMaxSequenceNo() {
		int maxSequenceNo = -1;

		queryDatabase QDB = null;
		Connection connection = null ;
		ResultSet       rs  = null;

		try{
			connection = m_objDBPool.requestConnection();
			QDB= new queryDatabase(connection);

			StringBuffer SQL = new StringBuffer ("SELECT ");
			SQL.append("max(" + MonCategoryInfo.getColumnName(2) + ") ") ;
			SQL.append("FROM " + DataBaseConnectionPool.getTablePrefix() + "MONCATEGORIES") ;

			SGMSUtil.debugOut("getCategoryMaxSequenceNo(): QUERY: " + SQL.toString(), 2) ;
			rs = QDB.runQuery(SQL.toString());
			if (rs != null && rs.next()){
				// Read as text and converted with a -1 fallback instead of rs.getInt, which would
				// turn a NULL max into 0.
				String sequenceNoStr = rs.getString(1);
				if (sequenceNoStr != null && sequenceNoStr.trim().length() > 0) {
					maxSequenceNo = MonitorUtil.convertStringToInt(sequenceNoStr.trim(), -1);
				}
			}

		}catch (SQLException se){
			m_objDBPool.sendError(connection,se);
			MonitorUtil.logError(se, "SQLException fetching category max sequence number",
					"getCategoryMaxSequenceNo", "MonUIDataManager") ;
		}catch(Exception e) {
			e.printStackTrace();
			MonitorUtil.logError(e, "Exception fetching category max sequence number",
					"getCategoryMaxSequenceNo", "MonUIDataManager") ;
		}finally{
			if (QDB != null) {
				QDB.closeStatementAndRS(rs) ;
				QDB.close();
			}
			if (connection != null) m_objDBPool.freeConnection(connection);
		}
		return maxSequenceNo;
	}
	
	/**
	 * The return value reflects only the MONDEVICES delete. The MONSNMPACQUIREDATA rows are
	 * removed only after that delete succeeds, and a SQLException in the follow-up block is
	 * dropped without changing the result.
	 */
	public boolean deleteDevice (String deviceID, String deviceName, String userID, String domainID, String ipAddress, boolean isGmsManaged) {
		boolean success = true;
		if (delete(new String[]{MonDevice.getColumnName(MonDevice.DEVICEID)}, new String[]{deviceID}, "MONDEVICES")) {
			try {
				delete(new String[]{MonDevice.getColumnName(MonDevice.DEVICEID)}, new String[]{deviceID}, "MONSNMPACQUIREDATA");
				String message = new StringBuilder().append("Deleted device ").
				append(deviceName).append(" from ").append("Net Monitor").toString();
				if (isGmsManaged) {
					message += ", as part of deleting it from GMS Management";
				}

				writeToLogs("", message, userID, domainID, ipAddress) ;	
			} catch (SQLException se) {
			}
		} else {
			success = false;
		}
		return success;
	}
	
	/**
	 * Sets the GMS-managed flag and clears DEVIDENTIFIER to an empty string in one update. A null
	 * or blank flag becomes "1". The log text says "Non-GMS Managed" only for exactly "0", and any
	 * other value is logged as GMS Managed. A SQLException while logging is dropped, so the result
	 * reflects only the update.
	 */
	public boolean switchDevice (String deviceID, String deviceName, String isGmsManaged, String userID, String domainID, String ipAddress, 
			boolean partOfGMSDelete) {
		boolean success = true;
		if (isGmsManaged == null || isGmsManaged.trim().length() == 0) {
			isGmsManaged = "1";
		}
		if (update (new String[]{MonDevice.getColumnName(MonDevice.GMSMANAGED), MonDevice.getColumnName(MonDevice.DEVIDENTIFIER)}, 
				new String[]{isGmsManaged, ""}, new String[]{MonDevice.getColumnName(MonDevice.DEVICEID)}, new String[]{deviceID}, "MONDEVICES")) {
			try {
				String gmsStatus = "GMS Managed";
				if (isGmsManaged.equals("0")) {
					gmsStatus = "Non-GMS Managed";
				}
				String message = "Switched type for device " + deviceName + " to " + gmsStatus;
				if (partOfGMSDelete) {
					message += ", as part of deleting it from GMS Management";
				}
				writeToLogs("", message, userID, domainID, ipAddress) ;	
			} catch (SQLException se) {
			}
		} else {
			success = false;
		}
		return success;
	}

	/**
	 * Returns one 12-element String array per device, in SELECT order: name, host, port, category
	 * name, priority label, monitor type label, GMS Yes/No, down or up time, send-email,
	 * send-trap, device ID and domain. The getDownDevices flag picks both the time column and the
	 * status filter.
	 */
	public Vector getDevicesToReport (boolean getDownDevices, int reportFilter) {
		Vector deviceList = new Vector();
		queryDatabase QDB = null;
		Connection connection = null ;
		ResultSet rs = null;

		try {
			int columnCount = 12;
			connection = m_objDBPool.requestConnection();
			QDB= new queryDatabase(connection);

			StringBuffer SQL = new StringBuffer("");
			// Only NAME and DOMAINID carry the d. alias because the device and category tables are
			// joined below.
			SQL.append("SELECT d." + MonDevice.getColumnName(MonDevice.NAME) + ", ");
			SQL.append(MonDevice.getColumnName(MonDevice.HOST) + ", ");
			SQL.append(MonDevice.getColumnName(MonDevice.PORT) + ", ");
			SQL.append("c." + MonCategoryInfo.getColumnName(1) + ", ");
			SQL.append(MonDevice.getColumnName(MonDevice.CATEGORYPRIORITY) + ", ");
			SQL.append(MonDevice.getColumnName(MonDevice.MONITORTYPE) + ", ");
			SQL.append(MonDevice.getColumnName(MonDevice.GMSMANAGED) + ", ");
			SQL.append(MonDevice.getColumnName(getDownDevices ? MonDevice.LASTDOWNNTIMEUTC : MonDevice.LASTUPTIMEUTC) + ", ");
			SQL.append(MonDevice.getColumnName(MonDevice.SENDEMAIL) + ", ");
			SQL.append(MonDevice.getColumnName(MonDevice.SENDTRAP) + ", ");
			SQL.append(MonDevice.getColumnName(MonDevice.DEVICEID) + ", ");
			SQL.append("d." + MonDevice.getColumnName(MonDevice.DOMAINID) + " FROM ");
			SQL.append(new StringBuilder().append(DataBaseConnectionPool.getTablePrefix()).
					append("MONDEVICES").append(" d, ").toString());
			SQL.append(new StringBuilder().append(DataBaseConnectionPool.getTablePrefix()).
					append("MONCATEGORIES").append(" c ").toString());
			SQL.append("WHERE ");
			SQL.append("d." + MonDevice.getColumnName(MonDevice.CATEGORYID) + " = ");
			SQL.append("c." + MonCategoryInfo.getColumnName(0) + " ");
			// Down devices have a STATUS of "1" or "4" and at least missedProbesThreshold missed
			// probes. A reportFilter of -1 further keeps only rows whose LASTREPORTEDUTC text
			// contains "1970", and every other reportFilter value adds nothing. Up devices are the
			// reverse status set, limited to rows whose LASTREPORTEDUTC does not contain "1970".
			if (getDownDevices) {
				SQL.append("AND " + MonDevice.getColumnName(MonDevice.STATUS) + " IN (");
				SQL.append(m_objDBPool.delimitDBColumnValue("1") + ", ");
				SQL.append(m_objDBPool.delimitDBColumnValue("4") + ") ");
				SQL.append("AND missedProbes >= missedProbesThreshold ");
				if (reportFilter == -1) {
					SQL.append("AND " + MonDevice.getColumnName(MonDevice.LASTREPORTEDUTC) + " LIKE '%1970%'");
				}
			} else {
				SQL.append("AND " + MonDevice.getColumnName(MonDevice.STATUS) + " NOT IN (");
				SQL.append(m_objDBPool.delimitDBColumnValue("1") + ", ");
				SQL.append(m_objDBPool.delimitDBColumnValue("4") + ") ");
				SQL.append("AND " + MonDevice.getColumnName(MonDevice.LASTREPORTEDUTC) + " NOT LIKE '%1970%'");
			}

			SGMSUtil.debugOut("getDevicesToReport(): QUERY: " + SQL.toString(), 2) ;
			rs = QDB.runQuery(SQL.toString());
			if (rs != null) {
				while (rs.next()) {
					String[] deviceData = new String[columnCount];
					// Positions are 1-based JDBC indexes, so the conversions below depend on the
					// SELECT order above.
					for (int i = 1; i < columnCount + 1; i++) {
						int currentType = -1;
						String value = rs.getString(i);
						try {
							// Numeric codes become labels through 1-based lookups, so priority "2"
							// becomes PRIORITIES[1]. A non-numeric or null code raises
							// NumberFormatException, which is caught and keeps the raw value. A
							// number outside 1 to the array length is not caught here, so the
							// outer catch ends the read and the rows gathered so far are returned.
							if (i == 5) {
								currentType = Integer.parseInt(value);
								value = MonitorConstants.PRIORITIES[currentType - 1];
							} else if (i == 6) {
								currentType = Integer.parseInt(value);
								value = MonitorConstants.MONTYPE[currentType - 1];
							} else if (i == 7) {
								value = Integer.parseInt(value) == 1 ? "Yes" : "No";
							} else if (i == 8) {
								try {
									// The stored time is parsed with the shared formatter and
									// re-rendered with Date.toString. Unparseable text becomes
									// empty and then "Not Available".
									value = MonitorUtil.getDateFormatter().parse(value).toString();
								} catch (Exception e) {
									value = "";
								}
							}
						} catch (NumberFormatException nfe) {
						}
						// Null or blank values in any column are shown as "Not Available".
						deviceData[i - 1] = (value == null || value.trim().length() == 0) ? "Not Available" : value;
					}
					deviceList.addElement(deviceData);
				}
			}
		}catch (SQLException se){
			m_objDBPool.sendError(connection,se);
			MonitorUtil.logError(se, "SQLException selecting from table",
					"getDevicesToReport", "MonUIDataManager") ;
		}catch(Exception e) {
			e.printStackTrace();
			MonitorUtil.logError(e, "Exception selecting from table",
					"getDevicesToReport", "MonUIDataManager") ;
		}finally{
			if (QDB != null) {
				QDB.closeStatementAndRS(rs) ;
				QDB.close();
			}
			if (connection != null) m_objDBPool.freeConnection(connection);
		}

		return deviceList;
	}
	
	/**
	 * Counts MONDEVICES rows whose DEVIDENTIFIER equals the serial of the PARAMS row with the
	 * given id. The count comes back as trimmed text, and "0" is returned when no row comes back
	 * or the query fails.
	 */
	public String getDeviceCount (String deviceID) {
		String deviceCount = "0";
		queryDatabase QDB = null;
		Connection connection = null ;
		ResultSet rs = null;

		try {
			connection = m_objDBPool.requestConnection();
			QDB= new queryDatabase(connection);

			StringBuffer SQL = new StringBuffer("SELECT count(*) ");
			SQL.append(new StringBuilder().append("FROM ").append(DataBaseConnectionPool.getTablePrefix()).
					append("MONDEVICES").append(" ").toString());
			SQL.append("WHERE " + MonDevice.getColumnName(MonDevice.DEVIDENTIFIER) + " IN (SELECT serial ");
			SQL.append(new StringBuilder().append("FROM ").append(DataBaseConnectionPool.getTablePrefix()).
					append("PARAMS").append(" ").toString());
			SQL.append("WHERE id = " + m_objDBPool.delimitDBColumnValue(deviceID) + ")");

			SGMSUtil.debugOut("getDeviceCount(): QUERY: " + SQL.toString(), 2) ;
			rs = QDB.runQuery(SQL.toString());
			if (rs != null && rs.next()) {
				String countStr = rs.getString(1);
				if (countStr != null && countStr.trim().length() > 0) {
					deviceCount = countStr.trim();
				}
			}
		}catch (SQLException se){
			m_objDBPool.sendError(connection,se);
			MonitorUtil.logError(se, "SQLException fetching device count for specified ID",
					"getDeviceCount", "MonUIDataManager") ;
		}catch(Exception e) {
			e.printStackTrace();
			MonitorUtil.logError(e, "Exception fetching device count for specified ID",
					"getDeviceCount", "MonUIDataManager") ;
		}finally{
			if (QDB != null) {
				QDB.closeStatementAndRS(rs) ;
				QDB.close();
			}
			if (connection != null) m_objDBPool.freeConnection(connection);
		}

		return deviceCount;
	}
	
	/**
	 * Lists devices that send an email or a trap and have at least one real-time monitor element
	 * whose column 4 is non-empty. A null domainID applies no domain filter on the monitors.
	 */
	public Vector getDevicesWithThresholds (String domainID) {
		Vector deviceList = new Vector();
		queryDatabase QDB = null;
		Connection connection = null ;
		ResultSet rs = null;

		try {
			connection = m_objDBPool.requestConnection();
			QDB= new queryDatabase(connection);
			// requiredColumns and columnIndexes are parallel. Result column i+1 is stored in the
			// MonDevice slot columnIndexes[i], so the two arrays must keep the same order and
			// length. The fifth entry, the category's column 1, is stored in the CATEGORYID slot.
			String[] requiredColumns = {"d." + MonDevice.getColumnName(MonDevice.DEVICEID), 
					"d." + MonDevice.getColumnName(MonDevice.NAME), 
					MonDevice.getColumnName(MonDevice.HOST), 
					MonDevice.getColumnName(MonDevice.PORT), 
					"c." + MonCategoryInfo.getColumnName(1), 
					MonDevice.getColumnName(MonDevice.CATEGORYPRIORITY), 
					MonDevice.getColumnName(MonDevice.MONITORTYPE), 
					MonDevice.getColumnName(MonDevice.GMSMANAGED), 
					MonDevice.getColumnName(MonDevice.SENDEMAIL), 
					MonDevice.getColumnName(MonDevice.SENDTRAP)};
			int[] columnIndexes = {MonDevice.DEVICEID, MonDevice.NAME, MonDevice.HOST, MonDevice.PORT, MonDevice.CATEGORYID, 
					MonDevice.CATEGORYPRIORITY, MonDevice.MONITORTYPE, MonDevice.GMSMANAGED, MonDevice.SENDEMAIL, MonDevice.SENDTRAP};
			
			StringBuffer SQL = new StringBuffer("SELECT ");
			for (int i = 0; i < requiredColumns.length; i++) {
				SQL.append(requiredColumns[i]);
				if (i < requiredColumns.length - 1) {
					SQL.append(", ");
				}
			}
			SQL.append(" FROM ");
			SQL.append(new StringBuilder().append(DataBaseConnectionPool.getTablePrefix()).
					append("MONDEVICES").append(" d, ").toString());
			SQL.append(new StringBuilder().append(DataBaseConnectionPool.getTablePrefix()).
					append("MONCATEGORIES").append(" c ").toString());
			SQL.append("WHERE ");
			SQL.append("d." + MonDevice.getColumnName(MonDevice.CATEGORYID) + " = ");
			SQL.append("c." + MonCategoryInfo.getColumnName(0) + " AND ");
			// The flags are compared with the quoted text '1'.
			SQL.append("(d." + MonDevice.getColumnName(MonDevice.SENDEMAIL) + " = '1' OR ");
			SQL.append("d." + MonDevice.getColumnName(MonDevice.SENDTRAP) + " = '1') ");
			SQL.append("AND " + MonDevice.getColumnName(MonDevice.DEVICEID) + " IN (");
			// The subquery closes after the length test below, so the trailing ")" there ends this
			// IN list.
			SQL.append("SELECT DISTINCT " + MonSNMPRealTimeMonitorData.getColumnName(1) + " FROM ");
			SQL.append(new StringBuilder().append(DataBaseConnectionPool.getTablePrefix()).
					append("MONSNMPREALTIMEMONITORS").append(" r, ").toString());
			SQL.append(new StringBuilder().append(DataBaseConnectionPool.getTablePrefix()).
					append("MONSNMPREALTIMEMONITORELEMENTS").append(" e WHERE ").toString());
			SQL.append("r." + MonSNMPRealTimeMonitorData.getColumnName(0) + " = ");
			SQL.append("e." + MonSNMPRealTimeMonitorElementData.getColumnName(0) + " AND ");
			if (domainID != null) {
				SQL.append("r." + MonSNMPRealTimeMonitorData.getColumnName(8) + " = ");
				SQL.append(m_objDBPool.delimitDBColumnValue(domainID) + " AND ");
			}
			// SQL Server uses len() and other databases length() to require a non-empty element
			// column 4.
			SQL.append((DataBaseConnectionPool.isSQLServer() ? "len(" : "length(") + 
					MonSNMPRealTimeMonitorElementData.getColumnName(4) + ") > 0)");

			SGMSUtil.debugOut("getDevicesWithThresholds(): QUERY: " + SQL.toString(), 2) ;
			rs = QDB.runQuery(SQL.toString());
			int i = -1;
			if (rs != null) {
				while (rs.next()) {
					MonDevice monDevice = new MonDevice();
					for (i = 0; i < requiredColumns.length; i++) {
						String value = rs.getString(i + 1);
						try {
							// These are 0-based positions (priority, monitor type, GMS flag), one
							// lower than the same conversions in getDevicesToReport. A non-numeric
							// value stays as it was.
							if (i == 5) {
								int currentType = Integer.parseInt(value);
								value = MonitorConstants.PRIORITIES[currentType - 1];
							} else if (i == 6) {
								int currentType = Integer.parseInt(value);
								value = MonitorConstants.MONTYPE[currentType - 1];
							} else if (i == 7) {
								value = Integer.parseInt(value) == 1 ? "Yes" : "No";
							}
						} catch (NumberFormatException nfe) {
						}
						monDevice.setColumnValue(columnIndexes[i], value);
					}
					deviceList.addElement(monDevice);
				}
			}
		}catch (SQLException se){
			m_objDBPool.sendError(connection,se);
			MonitorUtil.logError(se, "SQLException selecting from table", "getDevicesWithThresholds", "MonUIDataManager") ;
		}catch(Exception e) {
			e.printStackTrace();
			MonitorUtil.logError(e, "Exception selecting from table", "getDevicesWithThresholds", "MonUIDataManager") ;
		}finally{
			if (QDB != null) {
				QDB.closeStatementAndRS(rs) ;
				QDB.close();
			}
			if (connection != null) m_objDBPool.freeConnection(connection);
		}

		return deviceList;
	}
	
	/**
	 * Returns the existing ID when the category already exists for the domain and returnExisting
	 * is set, and "-1" when it exists but returnExisting is not set. Otherwise it returns the new
	 * ID, or "" if the new row cannot be read back.
	 */
	public String addCategory (String categoryName, boolean returnExisting, String logDomainID, String domainID, String userID) {
		String categoryID = "";
		// Column 1 is the category name and column 3 the domain. The select returns column 0, the
		// ID, from the first match.
		Vector categoryList = select (new String[] {MonCategoryInfo.getColumnName(1), 
				MonCategoryInfo.getColumnName(3)}, 
				new String[] {categoryName, domainID}, new String[] {MonCategoryInfo.getColumnName(0)}, 
				"MONCATEGORIES");
		if (categoryList.size() > 0) {
			String[] categoryData = (String[])categoryList.elementAt(0);
			if (returnExisting) {
				categoryID = categoryData[0];
			} else {
				categoryID = "-1";
			}
		} else {
			// A new category is placed after the current highest sequence number. When the table
			// is empty, -1 + 1 gives sequence 0.
			int maxSequenceNo = getCategoryMaxSequenceNo();
			insert (new String[] {MonCategoryInfo.getColumnName(1), 
					MonCategoryInfo.getColumnName(2), 
					MonCategoryInfo.getColumnName(3)}, 
					new String[] {categoryName, String.valueOf(maxSequenceNo + 1), domainID}, "MONCATEGORIES");
			try {
				writeToLogs("", new StringBuilder().append("New category ").append(categoryName).append(" added to ").
						append("Net Monitor").toString(), userID, logDomainID, domainID) ;
			} catch (SQLException se) {
			}
			// The insert supplies no value for column 0, so the generated ID is read back with the
			// same name and domain lookup.
			categoryList = select (new String[] {MonCategoryInfo.getColumnName(1), 
					MonCategoryInfo.getColumnName(3)}, 
					new String[] {categoryName, domainID}, new String[] {MonCategoryInfo.getColumnName(0)}, 
					"MONCATEGORIES");
			if (categoryList.size() > 0) {
				categoryID = ((String[])categoryList.elementAt(0))[0];
			}
		}
		return categoryID;
	}

	/**
	 * Always returns a user-facing message. The duplicate check looks for the name within the
	 * domain. columnNames and columnValues are modified in place.
	 */
	public String addDevice (String deviceName, String deviceIP, String categoryID, String categoryName, boolean isGmsManaged, 
			Vector columnNames, Vector columnValues, String loginName, String domainID, String ipAddress) {
		StringBuffer errorMessage = new StringBuffer("");

		//check if a device with same name already exists
		Vector deviceList = select (new String[] {MonDevice.getColumnName(MonDevice.NAME), MonDevice.getColumnName(MonDevice.DOMAINID)}, 
				new String[] {deviceName, domainID}, new String[] {MonDevice.getColumnName(MonDevice.DEVICEID)}, "MONDEVICES");

		if (deviceList.size() > 0) {
			errorMessage.append ("Device '" + deviceName + "' already exists." );
		} else {
			// For a GMS-managed device, the PARAMS serial of the node with the same name replaces
			// the value already given for DEVIDENTIFIER. If the caller did not include that
			// column, nothing is added. If the lookup finds nothing or an empty serial, the
			// caller's value is kept.
			if (isGmsManaged) {
				//get dev identifier from params table
				deviceList = select (new String[] {"node_name"}, new String[] {deviceName}, new String[] {"serial"}, "PARAMS");
				if (deviceList.size() > 0) {
					String[] deviceData = (String[])deviceList.elementAt(0);
					if (deviceData[0] != null && deviceData[0].length() > 0) {
						int indexToUpdate = -1;
						for(int i = 0; i < columnNames.size(); i++) {
							if (((String)columnNames.elementAt(i)).equals(MonDevice.getColumnName(MonDevice.DEVIDENTIFIER))) {
								indexToUpdate = i;
								break;
							}
						}
						if (indexToUpdate > -1) {
							columnValues.setElementAt (deviceData[0], indexToUpdate);
						}
					}
				}
			}
			// These appends change the caller's vectors. Calling addDevice twice with the same
			// vectors would add USERID and DOMAINID again.
			columnNames.addElement(MonDevice.getColumnName(MonDevice.USERID));
			columnValues.addElement(loginName);
			columnNames.addElement(MonDevice.getColumnName(MonDevice.DOMAINID));
			columnValues.addElement(domainID);
			if (insert(MonitorUtil.toArray(columnNames), 
					MonitorUtil.toArray(columnValues), "MONDEVICES")) {
				errorMessage.append ("Device '" + deviceName + "' added successfully.");
				try {
					writeToLogs("", new StringBuilder().append("Device ").
							append(deviceName).append(" added to ").append("Net Monitor").
							append(" [").append(deviceIP).append("] under category [").
							append(categoryID).append("-").append(categoryName).append("]").toString(), loginName, domainID, ipAddress);
				} catch (SQLException se) {
				}
			} else {
				errorMessage.append ("Device '" + deviceName + "' failed while adding.");
			}
		}

		return errorMessage.toString();
	}

	/**
	 * Joins MONSNMPINFO and MONSNMPDATA on the info ID for the given device IDs. It returns one
	 * MonSNMPInfoData per info ID, each holding its data rows in query order. On failure it
	 * returns the entries built so far, which may be an empty list.
	 */
	public MonSNMPInfoDataList loadSNMPInfoData (String[] deviceIDs) {
		MonSNMPDataData monSnmpData = null;
		queryDatabase QDB = null;
		Connection connection = null ;
		ResultSet rs  = null;
		MonSNMPInfoDataList monSnmpInfoDataList = new MonSNMPInfoDataList();

		try {
			connection = m_objDBPool.requestConnection();
			QDB = new queryDatabase(connection);

			String infoTableAlias = "i";
			String dataTableAlias = "d";

			StringBuffer SQL = new StringBuffer("SELECT ");
			// Every info column is followed by ", ", which is why the two data columns are
			// appended last without a leading comma.
			for (int i=0; i<MonSNMPInfoData.getColumnCount(); i++) {
				SQL.append(infoTableAlias + "." + MonSNMPInfoData.getColumnName(i) + ", ");
			}
			SQL.append(dataTableAlias + "." + MonSNMPDataData.getColumnName(1) + ", ");
			SQL.append(dataTableAlias + "." + MonSNMPDataData.getColumnName(2) + " ");
			SQL.append(new StringBuilder().append("FROM ").append(DataBaseConnectionPool.getTablePrefix()).
					append("MONSNMPINFO").append(" ").append(infoTableAlias).append(", ").toString());
			SQL.append(new StringBuilder().append(DataBaseConnectionPool.getTablePrefix()).
					append("MONSNMPDATA").append(" ").append(dataTableAlias).append(" ").toString());
			SQL.append("WHERE " + dataTableAlias + "." + MonSNMPDataData.getColumnName(0) + " = ");
			SQL.append(infoTableAlias + "." + MonSNMPInfoData.getColumnName(0) + " ");
			SQL.append("AND " + infoTableAlias + "." + MonSNMPInfoData.getColumnName(1) + " IN (");
			for (int i = 0; i < deviceIDs.length; i++) {
				if (i > 0) {
					SQL.append(", ");
				}
				SQL.append(m_objDBPool.delimitDBColumnValue(deviceIDs[i]));
			}
			SQL.append (") ");
			// Ordering by info ID keeps each info entry's data rows together.
			SQL.append("ORDER BY " + infoTableAlias + "." + MonSNMPInfoData.getColumnName(0));

			SGMSUtil.debugOut("loadSNMPInfoData(): QUERY: " + SQL.toString(), 2) ;
			rs = QDB.runQuery(SQL.toString());
			if (rs != null) {
				String columnValue = "";
				StringBuffer dataBuffer = new StringBuffer();
				while (rs.next()) {
					String id = rs.getString(MonSNMPInfoData.getColumnName(0));
					String deviceID = rs.getString(MonSNMPInfoData.getColumnName(1));
					// The first row for an ID creates the info entry and copies its columns. Later
					// rows with the same ID only add data to it.
					MonSNMPInfoData currentMonSnmpInfo = monSnmpInfoDataList.getSNMPInfo(id);
					if (currentMonSnmpInfo == null) {
						currentMonSnmpInfo = new MonSNMPInfoData();
						currentMonSnmpInfo.setColumnValue(0, id);
						currentMonSnmpInfo.setColumnValue(1, deviceID);
						for (int i=2; i<MonSNMPInfoData.getColumnCount(); i++) {
							columnValue = rs.getString(MonSNMPInfoData.getColumnName(i));
							// A null info value, or the text "null", is stored as an empty string.
							if (columnValue == null || columnValue.trim().equalsIgnoreCase("null")) {
								columnValue = "";
							}
							currentMonSnmpInfo.setColumnValue(i, columnValue);
						}
						monSnmpInfoDataList.addSNMPInfo(currentMonSnmpInfo);
					}
					monSnmpData = new MonSNMPDataData();
					monSnmpData.setColumnValue(0, id);
					monSnmpData.setColumnValue(1, rs.getString(MonSNMPDataData.getColumnName(1)));
					columnValue = "";
					if (DataBaseConnectionPool.isOracle()) {
						// Oracle returns the value as a character stream
						dataBuffer.setLength(0);
						Reader reader = rs.getCharacterStream(MonSNMPDataData.getColumnName(2));
						int nextCharInt = -1;
						if (reader != null) {
							nextCharInt = reader.read();
						}
						while (nextCharInt != -1) {
							dataBuffer.append((char)nextCharInt);
							nextCharInt = reader.read();
						}
						columnValue = dataBuffer.toString();
					} else {
						columnValue = rs.getString(MonSNMPDataData.getColumnName(2));
					}
					// Blank values and the text "null" are stored as empty strings.
					if (columnValue == null || columnValue.trim().length() == 0 || columnValue.trim().equalsIgnoreCase("null")) {
						columnValue = "";
					}
					monSnmpData.setColumnValue(2, columnValue);
					currentMonSnmpInfo.addData(monSnmpData);
				}
			}

		} catch (SQLException se) {
			m_objDBPool.sendError(connection,se);
			MonitorUtil.logError(se, "SQLException loading snmp info/data", "loadSNMPInfoData", "MonUIDataManager") ;
		} catch(Exception e) {
			e.printStackTrace();
			MonitorUtil.logError(e, "Exception loading snmp info/data", "loadSNMPInfoData", "MonUIDataManager") ;
		} finally {
			if (QDB != null) {
				QDB.closeStatementAndRS(rs) ;
				QDB.close();
			}
			if (connection != null) m_objDBPool.freeConnection(connection);
		}
		return monSnmpInfoDataList;
	}

	public long getAvailableCount(String userID) {
		return getAvailableCount(userID, null);
	}

	public long getAvailableCount(GenericLicense license) {
		return getAvailableCount(null, license);
	}

	/**
	 * Returns -1 when the allowed count is unlimited, and allowed minus existing while below the
	 * limit. It returns -2 above the limit and 0 when the two are equal. For example, allowed 10
	 * and existing 7 give 3, existing 10 gives 0, and existing 12 gives -2.
	 */
	public long getAvailableCount(String userID, GenericLicense license) {
		long availableCount = 0;

		long maxGMSCount = getAllowedCount(userID, license);
		long existingGMSCount = getExistingCount(userID);

		// -999 marks an unlimited license, reported as -1; -2 means the limit is exceeded
		if (maxGMSCount == -999L) {
			availableCount = -1L;
		} else if (existingGMSCount < maxGMSCount) {
			availableCount = maxGMSCount - existingGMSCount;
		} else if (existingGMSCount > maxGMSCount) {
			availableCount = -2L;
		}

		return availableCount;
	}

	/**
	 * Starts from the "GMSVPMonitor" node count of the shared license. "Unlimited" becomes -999
	 * and non-numeric text becomes 0. Only a positive count gets 4 more per counted unit, and the
	 * MTANC value is then added unless the total is already -999. For example, 10 nodes, 2 units
	 * and MTANC "5" give 10 + 8 + 5 = 23.
	 */
	public long getAllowedCount(String userID, GenericLicense license) {
		String SNMPMonNodeCount = "";
		if (userID == null || userID.length() == 0) {
			userID = "1";
		}

		//get GMS SNMP Monitor count
		SNMPMonNodeCount = GenericLicense.getReference().getNodes("GMSVPMonitor");
		long SNMPMonNodeNum;
		if (SNMPMonNodeCount != null && SNMPMonNodeCount.equalsIgnoreCase("Unlimited")) {
			SNMPMonNodeNum = -999;
		} else {
			try {
				SNMPMonNodeNum = Long.parseLong(SNMPMonNodeCount);
			} catch (NumberFormatException nfe) {
				SNMPMonNodeNum = 0;
			}
		}

		if (SNMPMonNodeNum > 0) {

			//get unit count
			long unitCount = 0;
			queryDatabase QDB = null;
			Connection connection = null ;
			ResultSet       rs  = null;
			try {
				connection = m_objDBPool.requestConnection();
				QDB = new queryDatabase(connection);
				String paramsTableAlias = "p";
				String params2TableAlias = "p2";
				StringBuffer SQL = new StringBuffer("");
				// Counts PARAMS rows with is_unit above 0 whose PARAMS2 row, matched by id, has
				// ismsspunit "1".
				SQL.append("SELECT count(*) FROM ");
				SQL.append(new StringBuilder().append(DataBaseConnectionPool.getTablePrefix()).
						append("PARAMS").append(" ").append(paramsTableAlias).append(", ").toString());
				SQL.append(new StringBuilder().append(DataBaseConnectionPool.getTablePrefix()).
						append("PARAMS2").append(" ").append(params2TableAlias).append(" ").toString());
				SQL.append("WHERE " + paramsTableAlias + ".id = " + params2TableAlias + ".id AND ");
				SQL.append(new StringBuilder().append(paramsTableAlias).append(".is_unit > ").
						append(0).append(" AND ").toString());
				SQL.append(params2TableAlias + ".ismsspunit = " + m_objDBPool.delimitDBColumnValue("1"));

				SGMSUtil.debugOut("getAvailableCount(): QUERY: " + SQL.toString(), 2) ;
				rs = QDB.runQuery(SQL.toString());
				if (rs != null && rs.next()) {
					unitCount = rs.getInt(1);
				}
			}
			catch (SQLException se){
				// The connection is released here and then set to null, so the finally block does
				// not free it a second time.
				if (connection != null) m_objDBPool.freeConnection(connection);
				m_objDBPool.sendError(connection,se);
				connection = null ;
				MonitorUtil.logError(se, "SQLException getting mssp unit count", "getAvailableCount", "MonUIDataManager") ;
			}catch(Exception e) {
				e.printStackTrace();
				MonitorUtil.logError(e, "Exception getting mssp unit count", "getAvailableCount", "MonUIDataManager") ;
			}finally {
				if (QDB != null) {
					QDB.closeStatementAndRS(rs) ;
					QDB.close();
				}
				if (connection != null) m_objDBPool.freeConnection(connection);
			}
			//add 4 per unit
			SNMPMonNodeNum += (unitCount * 4);
		}

		LicenseUtil licenseUtil = new LicenseUtil();
		
		// A null or blank MTANC value becomes "", which fails to parse and adds 0. "Unlimited"
		// forces the -999 result even when the node count was finite.
		String anncSupportCount = licenseUtil.getMTANC();
		if (anncSupportCount == null || anncSupportCount.trim().length() == 0) {
			anncSupportCount = "";
		}
		long anncSupportNum = 0;
		if (anncSupportCount.equalsIgnoreCase("Unlimited")) {
			SNMPMonNodeNum = -999;
		} else {
			try {
				anncSupportNum = Long.parseLong(anncSupportCount);
			} catch (NumberFormatException nfe) {
				anncSupportNum = 0;
			}
			if (SNMPMonNodeNum != -999) {
				SNMPMonNodeNum += anncSupportNum;
			}
		}
		
		return SNMPMonNodeNum;
	}

	/**
	 * Sums the devices whose GMSMANAGED value is "1" with those whose value is "0". Rows with any
	 * other value are not counted.
	 */
	public long getExistingCount (String userID) {
		if (userID == null || userID.length() == 0) {
			userID = "1";
		}
		return (count (new String[] {MonDevice.getColumnName(MonDevice.GMSMANAGED)}, 
				new String[] {"1"}, "MONDEVICES") + 
				count (new String[] {MonDevice.getColumnName(MonDevice.GMSMANAGED)}, 
						new String[] {"0"}, "MONDEVICES"));
	}
}
