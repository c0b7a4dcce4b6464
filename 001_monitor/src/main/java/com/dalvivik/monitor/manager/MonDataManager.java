package com.dalvivik.monitor.manager;

import com.dalvivik.monitor.daemon.MonCategoryInfo;
import com.dalvivik.monitor.daemon.MonDataHolder;
import com.dalvivik.monitor.daemon.MonDevice;
import com.dalvivik.monitor.daemon.MonSeverity;
import com.dalvivik.monitor.daemon.MonThreshold;
import com.dalvivik.monitor.daemon.MonThresholdElement;
import com.dalvivik.monitor.daemon.MonitorInfo;
import com.dalvivik.monitor.snmp.MonMIBDataObject;
import com.dalvivik.monitor.snmp.MonSNMPDataData;
import com.dalvivik.monitor.snmp.MonSNMPInfoData;
import com.dalvivik.monitor.snmp.MonSNMPInfoDataList;
import com.dalvivik.monitor.snmp.MonSNMPRTMTemplateData;
import com.dalvivik.monitor.snmp.MonSNMPRTMTemplateElementData;
import com.dalvivik.monitor.snmp.MonSNMPRealTimeMonitorData;
import com.dalvivik.monitor.snmp.MonSNMPRealTimeMonitorElementData;
import com.dalvivik.monitor.util.MonitorUtil;
import com.dalvivik.sgms.database.DataBaseConnectionPool;
import com.dalvivik.sgms.util.SGMSUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

/**
 * Database writes of the monitoring daemon: device states, the SNMP acquire states and the log;
 * and the data of the applet's requests: thresholds, severities, RTM templates, RTMs, categories
 * and device settings.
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
				PreparedStatement ps = connection.prepareStatement(SQL[s]);
				try {
					for (int r = 0; r < rows[s].length; r++) {
						for (int k = 0; k < rows[s][r].length; k++)
							ps.setString(k + 1, rows[s][r][k]);
						ps.addBatch();
					}
					ps.executeBatch();
				} finally {
					ps.close();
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
	 * The MIB tree of the SNMP data acquired from the device, as MonMIBDataObject lines; "" when
	 * none was acquired. The root is the node of the OIDs' first component when they all share
	 * it, else a node without name and OID.
	 */
	public String loadMIBData(String deviceID) {
		MonMIBDataObject root = new MonMIBDataObject();
		MonSNMPInfoDataList infos = MonUIDataManager.getReference().loadSNMPInfoData(new String[] {deviceID});
		for (int i = 0; i < infos.size(); i++) {
			MonSNMPInfoData info = (MonSNMPInfoData)infos.elementAt(i);
			for (int j = 0; j < info.getData().size(); j++) {
				MonSNMPDataData data = (MonSNMPDataData)info.getData().elementAt(j);
				MonMIBDataObject node = root.addOID(data.getColumnValue(1));
				node.setColumnValue(MonMIBDataObject.VALUE, data.getColumnValue(2));
				node.setColumnValue(MonMIBDataObject.ROOTOID, info.getColumnValue(2));
				node.setColumnValue(MonMIBDataObject.ACQUIREDTIME, info.getColumnValue(3));
			}
		}
		if (root.getChildren().size() == 0)
			return "";
		if (root.getChildren().size() == 1)
			root = (MonMIBDataObject)root.getChildren().elementAt(0);
		StringBuffer sb = new StringBuffer("");
		root.write(sb);
		return sb.toString();
	}

	/**
	 * Applies a post of the dialog that manages the real-time monitors of a device: the MSRD and
	 * MSRED lines of the add, mod, del and cur buckets, and in the add bucket the MSRTD and MSRTED
	 * lines of the monitors saved as templates. Added monitors and templates keep their ID and
	 * take the user and domain given; edits set a monitor's name, display type, chart style and
	 * description; a deleted monitor goes with its elements. Each monitor or template that stays
	 * gets the elements posted for it at their posted positions. Returns the lines of the items
	 * that failed, "" when all succeeded.
	 */
	public String manageRTMs(Vector adds, Vector mods, Vector dels, Vector curs, String userID, String domainID) {
		StringBuffer failed = new StringBuffer("");
		String rtmTable = "MONSNMPREALTIMEMONITORS";
		String[] idDomainCols = {MonSNMPRealTimeMonitorData.getColumnName(0), MonSNMPRealTimeMonitorData.getColumnName(8)};
		String[] elementIDCol = {MonSNMPRealTimeMonitorElementData.getColumnName(0)};

		for (int i = 0; i < dels.size(); i++) {
			String line = (String)dels.elementAt(i);
			if (MonDataHolder.matchPrefix(MonSNMPRealTimeMonitorData.DATA_PREFIX, line)) {
				MonSNMPRealTimeMonitorData rtm = new MonSNMPRealTimeMonitorData();
				rtm.setColumnValues(line);
				String[] idDomain = {rtm.getColumnValue(0), domainID};
				if (count(idDomainCols, idDomain, rtmTable) > 0 && !(delete(elementIDCol, new String[] {idDomain[0]},
						"MONSNMPREALTIMEMONITORELEMENTS") && delete(idDomainCols, idDomain, rtmTable)))
					failed.append(line + "\n");
			} else if (!MonDataHolder.matchPrefix(MonSNMPRealTimeMonitorElementData.DATA_PREFIX, line)) {
				failed.append(line + "\n");
			}
		}

		Vector keptIDs = new Vector();
		Vector elements = new Vector();
		Vector[] buckets = {adds, mods, curs};
		for (int b = 0; b < buckets.length; b++) {
			for (int i = 0; i < buckets[b].size(); i++) {
				String line = (String)buckets[b].elementAt(i);
				MonDataHolder row = null;
				if (MonDataHolder.matchPrefix(MonSNMPRealTimeMonitorElementData.DATA_PREFIX, line))
					row = new MonSNMPRealTimeMonitorElementData();
				else if (buckets[b] == adds && MonDataHolder.matchPrefix(MonSNMPRTMTemplateElementData.DATA_PREFIX, line))
					row = new MonSNMPRTMTemplateElementData();
				if (row != null) {
					row.setPrefix(line.substring(0, line.indexOf(':')));
					row.setColumnValues(line);
					elements.addElement(row);
				} else if (MonDataHolder.matchPrefix(MonSNMPRealTimeMonitorData.DATA_PREFIX, line)) {
					MonSNMPRealTimeMonitorData rtm = new MonSNMPRealTimeMonitorData();
					rtm.setColumnValues(line);
					String[] idDomain = {rtm.getColumnValue(0), domainID};
					boolean done;
					if (buckets[b] == adds) {
						rtm.setColumnValue(2, userID);
						rtm.setColumnValue(8, domainID);
						done = insert(columns(rtm), rtm.getColumnValues(), rtmTable);
					} else if (buckets[b] == mods) {
						String[] cols = {rtm.getColName(3), rtm.getColName(4), rtm.getColName(5), rtm.getColName(6)};
						String[] vals = {rtm.getColumnValue(3), rtm.getColumnValue(4), rtm.getColumnValue(5), rtm.getColumnValue(6)};
						done = updateRows(cols, vals, idDomainCols, idDomain, rtmTable);
					} else {
						done = count(idDomainCols, idDomain, rtmTable) > 0;
					}
					// The old elements go; a monitor whose elements cannot be removed keeps them.
					if (done && delete(elementIDCol, new String[] {idDomain[0]}, "MONSNMPREALTIMEMONITORELEMENTS"))
						keptIDs.addElement(idDomain[0]);
					else
						failed.append(line + "\n");
				} else if (buckets[b] == adds && MonDataHolder.matchPrefix(MonSNMPRTMTemplateData.DATA_PREFIX, line)) {
					MonSNMPRTMTemplateData template = new MonSNMPRTMTemplateData();
					template.setColumnValues(line);
					template.setColumnValue(1, userID);
					template.setColumnValue(6, domainID);
					if (insert(columns(template), template.getColumnValues(), "MONSNMPRTMTEMPLATES"))
						keptIDs.addElement(template.getColumnValue(0));
					else
						failed.append(line + "\n");
				} else {
					failed.append(line + "\n");
				}
			}
		}

		for (int i = 0; i < elements.size(); i++) {
			MonDataHolder element = (MonDataHolder)elements.elementAt(i);
			String table = element instanceof MonSNMPRTMTemplateElementData ? "MONSNMPRTMTEMPLATEELEMENTS"
					: "MONSNMPREALTIMEMONITORELEMENTS";
			if (!keptIDs.contains(element.getColumnValue(0)) || !insert(columns(element), element.getColumnValues(), table))
				failed.append(element + "\n");
		}
		return failed.toString();
	}

	// ----------------------------------------------------------------------------------------
	// The applet's requests (MonToolServlet) and the registration of this monitor
	// ----------------------------------------------------------------------------------------

	/**
	 * Writes the monitor's row of MONITORS (found by its IP address and port, inserted when
	 * missing) with its name, time zone and the sync time now. Returns its ID, -1 on failure.
	 */
	public int registerMonitor(MonitorInfo monitor) {
		String[] keyCols = {MonitorInfo.getColumnName(MonitorInfo.IPADDRESS), MonitorInfo.getColumnName(MonitorInfo.PORT)};
		String[] keyVals = {monitor.getIPInString(), String.valueOf(monitor.getPort())};
		String[] cols = {MonitorInfo.getColumnName(MonitorInfo.NAME), MonitorInfo.getColumnName(MonitorInfo.TIMEZONEID),
				MonitorInfo.getColumnName(MonitorInfo.SYNCTIME)};
		String[] vals = {monitor.getColumnValue(MonitorInfo.NAME), monitor.getTimeZoneID(),
				new Timestamp(System.currentTimeMillis()).toString()};
		try {
			updateMonitoredInfo(cols, new String[][] {vals}, keyCols, keyVals, "MONITORS", true);
		} catch (SQLException se) {
			MonitorUtil.logError(se, "SQLException registering the monitor", "registerMonitor", "MonDataManager") ;
			return -1;
		}
		Vector rows = select(keyCols, keyVals, new String[] {MonitorInfo.getColumnName(MonitorInfo.MONITORID)}, "MONITORS");
		return rows.size() > 0 ? MonitorUtil.convertStringToInt(((String[])rows.elementAt(0))[0], -1) : -1;
	}

	/**
	 * The thresholds of the domain as MTD lines, each followed by its MTED lines.
	 */
	public String loadThresholds(String domainID) {
		return loadWithElements(new MonThreshold(), MonThreshold.DATA_PREFIX, "MONTHRESHOLDS",
				MonThreshold.getColumnName(MonThreshold.DOMAINID), domainID, MonThreshold.NAME,
				new MonThresholdElement(), MonThresholdElement.DATA_PREFIX, "MONTHRESHOLDELEMENTS", MonThresholdElement.SEQUENCENO);
	}

	/**
	 * Every RTM template as an MSRTD line, each followed by its MSRTED lines.
	 */
	public String loadRTMTemplates() {
		return loadWithElements(new MonSNMPRTMTemplateData(), MonSNMPRTMTemplateData.DATA_PREFIX, "MONSNMPRTMTEMPLATES",
				null, null, 3, new MonSNMPRTMTemplateElementData(), MonSNMPRTMTemplateElementData.DATA_PREFIX,
				"MONSNMPRTMTEMPLATEELEMENTS", 1);
	}

	/**
	 * The real-time monitors of the devices (null: of every device) as MSRD lines, each followed
	 * by its MSRED lines.
	 */
	public String loadRTMs(String[] deviceIDs) {
		StringBuffer sb = new StringBuffer("");
		for (int i = 0; i < (deviceIDs == null ? 1 : deviceIDs.length); i++) {
			sb.append(loadWithElements(new MonSNMPRealTimeMonitorData(), MonSNMPRealTimeMonitorData.DATA_PREFIX,
					"MONSNMPREALTIMEMONITORS", deviceIDs == null ? null : MonSNMPRealTimeMonitorData.getColumnName(1),
					deviceIDs == null ? null : deviceIDs[i], 3, new MonSNMPRealTimeMonitorElementData(),
					MonSNMPRealTimeMonitorElementData.DATA_PREFIX, "MONSNMPREALTIMEMONITORELEMENTS", 1));
		}
		return sb.toString();
	}

	/**
	 * The severities of the domain by sequence number, as lines without prefix.
	 */
	public String loadAllSeverities(String domainID) {
		StringBuffer sb = new StringBuffer("");
		Vector rows = loadRows(new MonSeverity(), "", "MONSEVERITIES", MonSeverity.getColumnName(MonSeverity.DOMAINID),
				domainID, MonSeverity.SEQUENCENO, true);
		for (int i = 0; i < rows.size(); i++)
			sb.append(rows.elementAt(i) + "\n");
		return sb.toString();
	}

	/**
	 * Applies a post of the threshold dialog: the MTD and MTED lines of the add, mod, del and cur
	 * buckets. Added thresholds keep their ID and take the user and domain given; a deleted one
	 * goes with its elements, and the RTM and template elements that used it get no threshold.
	 * Each threshold that stays gets the elements posted for it (not deleted) at their posted
	 * positions. Returns the lines of the items that failed, "" when all succeeded.
	 */
	public String manageThresholds(Vector adds, Vector mods, Vector dels, Vector curs, String userID, String domainID) {
		StringBuffer failed = new StringBuffer("");
		String[] idDomainCols = {MonThreshold.getColumnName(MonThreshold.THRESHOLDID), MonThreshold.getColumnName(MonThreshold.DOMAINID)};
		String elementTable = "MONTHRESHOLDELEMENTS";
		String[] elementIDCol = {MonThresholdElement.getColumnName(MonThresholdElement.THRESHOLDID)};

		for (int i = 0; i < dels.size(); i++) {
			String line = (String)dels.elementAt(i);
			// Deleted elements of a threshold that stays are simply not written again below.
			if (MonDataHolder.matchPrefix(MonThreshold.DATA_PREFIX, line)) {
				MonThreshold threshold = new MonThreshold();
				threshold.setColumnValues(line);
				if (!deleteThreshold(threshold.getColumnValue(MonThreshold.THRESHOLDID), domainID))
					failed.append(line + "\n");
			} else if (!MonDataHolder.matchPrefix(MonThresholdElement.DATA_PREFIX, line)) {
				failed.append(line + "\n");
			}
		}

		Vector keptIDs = new Vector();
		Vector elements = new Vector();
		Vector[] buckets = {adds, mods, curs};
		for (int b = 0; b < buckets.length; b++) {
			for (int i = 0; i < buckets[b].size(); i++) {
				String line = (String)buckets[b].elementAt(i);
				if (MonDataHolder.matchPrefix(MonThresholdElement.DATA_PREFIX, line)) {
					MonThresholdElement element = new MonThresholdElement();
					element.setPrefix(MonThresholdElement.DATA_PREFIX);
					element.setColumnValues(line);
					elements.addElement(element);
				} else if (MonDataHolder.matchPrefix(MonThreshold.DATA_PREFIX, line)) {
					MonThreshold threshold = new MonThreshold();
					threshold.setColumnValues(line);
					String[] idDomain = {threshold.getColumnValue(MonThreshold.THRESHOLDID), domainID};
					boolean done;
					if (buckets[b] == adds) {
						threshold.setColumnValue(MonThreshold.USERID, userID);
						threshold.setColumnValue(MonThreshold.DOMAINID, domainID);
						done = insert(columns(threshold), threshold.getColumnValues(), "MONTHRESHOLDS");
					} else if (buckets[b] == mods) {
						done = updateRows(new String[] {MonThreshold.getColumnName(MonThreshold.NAME)},
								new String[] {threshold.getColumnValue(MonThreshold.NAME)}, idDomainCols, idDomain, "MONTHRESHOLDS");
					} else {
						done = count(idDomainCols, idDomain, "MONTHRESHOLDS") > 0;
					}
					// The old elements go; a threshold whose elements cannot be removed keeps them.
					if (done && delete(elementIDCol, new String[] {idDomain[0]}, elementTable))
						keptIDs.addElement(idDomain[0]);
					else
						failed.append(line + "\n");
				} else {
					failed.append(line + "\n");
				}
			}
		}

		for (int i = 0; i < elements.size(); i++) {
			MonThresholdElement element = (MonThresholdElement)elements.elementAt(i);
			if (!keptIDs.contains(element.getColumnValue(MonThresholdElement.THRESHOLDID)) ||
					!insert(columns(element), element.getColumnValues(), elementTable))
				failed.append(element + "\n");
		}
		return failed.toString();
	}

	/**
	 * Applies a post of the severity dialog (lines without prefix): adds take the user and domain
	 * given, edits set the name, sequence number and colours. Returns the lines of the items that
	 * failed, "" when all succeeded.
	 */
	public String manageSeverities(Vector adds, Vector mods, Vector dels, String userID, String domainID) {
		StringBuffer failed = new StringBuffer("");
		String table = "MONSEVERITIES";
		String[] idDomainCols = {MonSeverity.getColumnName(MonSeverity.SEVERITYID), MonSeverity.getColumnName(MonSeverity.DOMAINID)};
		int[] editCols = {MonSeverity.NAME, MonSeverity.SEQUENCENO, MonSeverity.FGCOLOR, MonSeverity.BGCOLOR};
		Vector[] buckets = {adds, mods, dels};
		for (int b = 0; b < buckets.length; b++) {
			for (int i = 0; i < buckets[b].size(); i++) {
				String line = (String)buckets[b].elementAt(i);
				MonSeverity severity = new MonSeverity();
				severity.setColumnValues(line);
				String[] idDomain = {severity.getColumnValue(MonSeverity.SEVERITYID), domainID};
				boolean done;
				if (buckets[b] == adds) {
					severity.setColumnValue(MonSeverity.USERID, userID);
					severity.setColumnValue(MonSeverity.DOMAINID, domainID);
					done = insert(columns(severity), severity.getColumnValues(), table);
				} else if (buckets[b] == mods) {
					String[] cols = new String[editCols.length];
					String[] vals = new String[editCols.length];
					for (int k = 0; k < editCols.length; k++) {
						cols[k] = MonSeverity.getColumnName(editCols[k]);
						vals[k] = severity.getColumnValue(editCols[k]);
					}
					done = updateRows(cols, vals, idDomainCols, idDomain, table);
				} else {
					done = delete(idDomainCols, idDomain, table);
				}
				if (!done)
					failed.append(line + "\n");
			}
		}
		return failed.toString();
	}

	/**
	 * Applies the posted monitors (MSRD lines, each with its MSRED lines) to each device: a new
	 * monitor of the device with its own ID, the user and domain given, and a copy of the
	 * elements. Returns the lines of the items that failed on any device, "" when all succeeded.
	 */
	public String applyTemplates(String[] deviceIDs, Vector adds, String userID, String domainID) {
		Vector failed = new Vector();
		for (int d = 0; d < deviceIDs.length; d++) {
			boolean deviceFound = count(new String[] {MonDevice.getColumnName(MonDevice.DEVICEID)},
					new String[] {deviceIDs[d]}, "MONDEVICES") > 0;
			// posted monitor ID to the ID of its copy on this device
			Hashtable newIDs = new Hashtable();
			for (int i = 0; i < adds.size(); i++) {
				String line = (String)adds.elementAt(i);
				if (MonDataHolder.matchPrefix(MonSNMPRealTimeMonitorData.DATA_PREFIX, line)) {
					MonSNMPRealTimeMonitorData rtm = new MonSNMPRealTimeMonitorData();
					rtm.setColumnValues(line);
					String postedID = rtm.getColumnValue(0);
					rtm.setColumnValue(0, MonDataHolder.generateUniqueID());
					rtm.setColumnValue(1, deviceIDs[d]);
					rtm.setColumnValue(2, userID);
					rtm.setColumnValue(8, domainID);
					if (deviceFound && insert(columns(rtm), rtm.getColumnValues(), "MONSNMPREALTIMEMONITORS"))
						newIDs.put(postedID, rtm.getColumnValue(0));
					else if (!failed.contains(line))
						failed.addElement(line);
				}
			}
			for (int i = 0; i < adds.size(); i++) {
				String line = (String)adds.elementAt(i);
				if (MonDataHolder.matchPrefix(MonSNMPRealTimeMonitorData.DATA_PREFIX, line))
					continue;
				MonSNMPRealTimeMonitorElementData element = new MonSNMPRealTimeMonitorElementData();
				element.setColumnValues(line);
				String newID = (String)newIDs.get(element.getColumnValue(0));
				if (newID != null && MonDataHolder.matchPrefix(MonSNMPRealTimeMonitorElementData.DATA_PREFIX, line)) {
					element.setColumnValue(0, newID);
					if (insert(columns(element), element.getColumnValues(), "MONSNMPREALTIMEMONITORELEMENTS"))
						continue;
				}
				if (!failed.contains(line))
					failed.addElement(line);
			}
		}
		StringBuffer sb = new StringBuffer("");
		for (int i = 0; i < failed.size(); i++)
			sb.append(failed.elementAt(i) + "\n");
		return sb.toString();
	}

	/**
	 * Sets the e-mail and trap flags ("0"/"1") of the devices of the domain, or of all its devices
	 * when applyToSelected is false. False when an update failed.
	 */
	public boolean updateAlertSettings(String[] deviceIDs, String sendEmail, String sendTrap, boolean applyToSelected,
			String domainID) {
		String[] cols = {MonDevice.getColumnName(MonDevice.SENDEMAIL), MonDevice.getColumnName(MonDevice.SENDTRAP)};
		String[] vals = {sendEmail, sendTrap};
		String domainCol = MonDevice.getColumnName(MonDevice.DOMAINID);
		if (!applyToSelected)
			return update(cols, vals, new String[] {domainCol}, new String[] {domainID}, "MONDEVICES");
		boolean done = true;
		for (int i = 0; i < deviceIDs.length; i++) {
			done = update(cols, vals, new String[] {MonDevice.getColumnName(MonDevice.DEVICEID), domainCol},
					new String[] {deviceIDs[i], domainID}, "MONDEVICES") && done;
		}
		return done;
	}

	/**
	 * Deletes a threshold of the domain with its elements, and clears the references of RTM and
	 * template elements to it. True also when the domain has no such threshold.
	 */
	private boolean deleteThreshold(String thresholdID, String domainID) {
		String[] idDomainCols = {MonThreshold.getColumnName(MonThreshold.THRESHOLDID), MonThreshold.getColumnName(MonThreshold.DOMAINID)};
		String[] idDomain = {thresholdID, domainID};
		if (count(idDomainCols, idDomain, "MONTHRESHOLDS") == 0)
			return true;
		String[] idCol = {idDomainCols[0]};
		String[] id = {thresholdID};
		String[] refCol = {MonSNMPRealTimeMonitorElementData.getColumnName(4)};
		return delete(idCol, id, "MONTHRESHOLDELEMENTS") &&
				update(refCol, new String[] {""}, refCol, id, "MONSNMPREALTIMEMONITORELEMENTS") &&
				update(refCol, new String[] {""}, refCol, id, "MONSNMPRTMTEMPLATEELEMENTS") &&
				delete(idDomainCols, idDomain, "MONTHRESHOLDS");
	}

	/**
	 * The parents of parentTable where whereCol = whereVal (no whereCol: all), sorted on column
	 * sortCol, each as a line followed by its elements' lines. The elements are those of
	 * elementTable whose column 0 is the parent's ID, in the order of column posCol, which is
	 * written renumbered 0..n-1.
	 */
	private String loadWithElements(MonDataHolder parent, String parentPrefix, String parentTable, String whereCol,
			String whereVal, int sortCol, MonDataHolder element, String elementPrefix, String elementTable, int posCol) {
		StringBuffer sb = new StringBuffer("");
		Vector parents = loadRows(parent, parentPrefix, parentTable, whereCol, whereVal, sortCol, false);
		for (int i = 0; i < parents.size(); i++) {
			MonDataHolder row = (MonDataHolder)parents.elementAt(i);
			sb.append(row + "\n");
			Vector elements = loadRows(element, elementPrefix, elementTable, element.getColName(0), row.getColumnValue(0),
					posCol, true);
			for (int j = 0; j < elements.size(); j++) {
				MonDataHolder elementRow = (MonDataHolder)elements.elementAt(j);
				elementRow.setColumnValue(posCol, String.valueOf(j));
				sb.append(elementRow + "\n");
			}
		}
		return sb.toString();
	}

	/**
	 * The rows of table where whereCol = whereVal (no whereCol: all) as holders with the columns
	 * of model and the prefix, sorted on column sortCol (as numbers when numeric).
	 */
	private Vector loadRows(MonDataHolder model, String prefix, String table, String whereCol, String whereVal,
			final int sortCol, final boolean numeric) {
		String[] cols = columns(model);
		Vector rows = whereCol == null ? select(null, null, cols, table)
				: select(new String[] {whereCol}, new String[] {whereVal}, cols, table);
		Vector holders = new Vector();
		for (int i = 0; i < rows.size(); i++) {
			String[] values = (String[])rows.elementAt(i);
			MonDataHolder holder = new MonDataHolder(table, cols);
			holder.setPrefix(prefix);
			for (int k = 0; k < values.length; k++)
				holder.setColumnValue(k, values[k] == null ? "" : values[k]);
			holders.addElement(holder);
		}
		holders.sort(new Comparator() {
			@Override
			public int compare(Object a, Object b) {
				String valueA = ((MonDataHolder)a).getColumnValue(sortCol);
				String valueB = ((MonDataHolder)b).getColumnValue(sortCol);
				return numeric ? Integer.compare(MonitorUtil.convertStringToInt(valueA, 0), MonitorUtil.convertStringToInt(valueB, 0))
						: valueA.compareToIgnoreCase(valueB);
			}
		});
		return holders;
	}

	/**
	 * Sets setCols to setVals in the rows where whereCols = whereVals; false when no row matched
	 * or the update failed.
	 */
	private boolean updateRows(String[] setCols, String[] setVals, String[] whereCols, String[] whereVals, String table) {
		try {
			return executeUpdate(getUpdateSQL(setCols, whereCols, table), setVals, whereVals) > 0;
		} catch (SQLException se) {
			MonitorUtil.logError(se, "SQLException updating " + table, "updateRows", "MonDataManager") ;
			return false;
		}
	}

	/**
	 * The column names of a data row, which are those of its table.
	 */
	private static String[] columns(MonDataHolder holder) {
		String[] cols = new String[holder.getColCount()];
		for (int i = 0; i < cols.length; i++)
			cols[i] = holder.getColName(i);
		return cols;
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

	/**
	 * The MONDEVICES columns the device wizard edits
	 */
	private static final int[] DEVICE_EDIT_COLUMNS = {MonDevice.NAME, MonDevice.HOST, MonDevice.PORT,
			MonDevice.CATEGORYID, MonDevice.CATEGORYPRIORITY, MonDevice.MONITORTYPE, MonDevice.MONITORID,
			MonDevice.DISABLED, MonDevice.POLLINTERVAL, MonDevice.IDEALRESPONSETIME, MonDevice.MISSEDPROBESTHRESHOLD,
			MonDevice.SNMPCOMMUNITY, MonDevice.SNMPRETRY, MonDevice.SNMPTIMEOUT, MonDevice.SNMPVERSION, MonDevice.SNMPMIBS,
			MonDevice.SNMPUSERNAME, MonDevice.SNMPAUTHPROTOCOL, MonDevice.SNMPAUTHPASSWORD, MonDevice.SNMPPRIVPASSWORD,
			MonDevice.SNMPCONTEXTID, MonDevice.SNMPCONTEXTNAME};

	/**
	 * Renames a category of the domain. Returns "-1" when another category of the domain has the
	 * name, else the category's ID; null when it was not renamed.
	 */
	public String editCategory(String categoryID, String name, String domainID) {
		String[] idDomainCols = {MonCategoryInfo.getColumnName(0), MonCategoryInfo.getColumnName(3)};
		if (isNameTaken("MONCATEGORIES", idDomainCols, new String[] {categoryID, domainID}, MonCategoryInfo.getColumnName(1), name))
			return "-1";
		return updateRows(new String[] {MonCategoryInfo.getColumnName(1)}, new String[] {name}, idDomainCols,
				new String[] {categoryID, domainID}, "MONCATEGORIES") ? categoryID : null;
	}

	/**
	 * Deletes categories of the domain. A category that holds devices is deleted only with
	 * forceDelete, which first deletes its devices; otherwise it stays. Returns one line per
	 * category saying what became of it.
	 */
	public String deleteCategories(String[] categoryIDs, boolean forceDelete, String userID, String domainID) {
		StringBuffer sb = new StringBuffer("");
		MonUIDataManager uiManager = MonUIDataManager.getReference();
		String[] idDomainCols = {MonCategoryInfo.getColumnName(0), MonCategoryInfo.getColumnName(3)};
		String categoryCol = MonDevice.getColumnName(MonDevice.CATEGORYID);
		for (int i = 0; i < categoryIDs.length; i++) {
			String[] idDomain = {categoryIDs[i], domainID};
			Vector rows = select(idDomainCols, idDomain, new String[] {MonCategoryInfo.getColumnName(1)}, "MONCATEGORIES");
			if (rows.size() == 0) {
				sb.append("Category " + categoryIDs[i] + " was not found.\n");
				continue;
			}
			String name = ((String[])rows.elementAt(0))[0];
			long devices = count(new String[] {categoryCol}, new String[] {categoryIDs[i]}, "MONDEVICES");
			if (devices > 0 && !forceDelete) {
				sb.append("Category '" + name + "' holds " + devices + " device(s) and was not deleted.\n");
				continue;
			}
			boolean done = true;
			if (devices > 0) {
				Vector<String> values = new Vector<String>();
				values.addElement(categoryIDs[i]);
				Hashtable<String, Vector<String>> filters = new Hashtable<String, Vector<String>>();
				filters.put(categoryCol, values);
				LinkedList list = (LinkedList)uiManager.loadAllDevices(false, filters);
				done = (list != null);
				for (int d = 0; done && d < list.size(); d++) {
					MonDevice device = (MonDevice)list.get(d);
					done = uiManager.deleteDevice(device.getColumnValue(MonDevice.DEVICEID), device.getColumnValue(MonDevice.NAME),
							userID, domainID, device.getColumnValue(MonDevice.HOST), false);
				}
			}
			if (done && delete(idDomainCols, idDomain, "MONCATEGORIES"))
				sb.append("Category '" + name + "' " + (devices > 0 ? "and its " + devices + " device(s) " : "") +
						"deleted successfully.\n");
			else
				sb.append("Category '" + name + "' failed while deleting.\n");
		}
		return sb.toString();
	}

	/**
	 * Numbers the categories of the domain in the order given, from 0. Returns one digit per
	 * category: 0 done, 1 failed.
	 */
	public String orderCategories(String[] categoryIDs, String domainID) {
		StringBuffer sb = new StringBuffer("");
		String[] idDomainCols = {MonCategoryInfo.getColumnName(0), MonCategoryInfo.getColumnName(3)};
		for (int i = 0; i < categoryIDs.length; i++) {
			sb.append(updateRows(new String[] {MonCategoryInfo.getColumnName(2)}, new String[] {String.valueOf(i)},
					idDomainCols, new String[] {categoryIDs[i], domainID}, "MONCATEGORIES") ? "0" : "1");
		}
		return sb.toString();
	}

	/**
	 * Writes the columns the device wizard edits from the posted device rows to the devices of the
	 * domain; a device name stays unique in the domain. Returns one line per device saying whether
	 * it was updated.
	 */
	public String updateDevices(Vector rows, String domainID) {
		StringBuffer sb = new StringBuffer("");
		String[] idDomainCols = {MonDevice.getColumnName(MonDevice.DEVICEID), MonDevice.getColumnName(MonDevice.DOMAINID)};
		String[] cols = new String[DEVICE_EDIT_COLUMNS.length];
		String[] vals = new String[cols.length];
		for (int i = 0; i < rows.size(); i++) {
			MonDevice device = new MonDevice();
			device.setColumnValues((String)rows.elementAt(i));
			for (int k = 0; k < cols.length; k++) {
				cols[k] = MonDevice.getColumnName(DEVICE_EDIT_COLUMNS[k]);
				vals[k] = device.getColumnValue(DEVICE_EDIT_COLUMNS[k]);
			}
			String name = device.getColumnValue(MonDevice.NAME);
			String[] idDomain = {device.getColumnValue(MonDevice.DEVICEID), domainID};
			if (isNameTaken("MONDEVICES", idDomainCols, idDomain, MonDevice.getColumnName(MonDevice.NAME), name))
				sb.append("Device '" + name + "' already exists.\n");
			else if (updateRows(cols, vals, idDomainCols, idDomain, "MONDEVICES"))
				sb.append("Device '" + name + "' updated successfully.\n");
			else
				sb.append("Device '" + name + "' failed while updating.\n");
		}
		return sb.toString();
	}

	/**
	 * True when a row of the table in the domain, other than the one with the ID, has the name
	 * (idDomain: the ID and the domain, the values of idDomainCols)
	 */
	private boolean isNameTaken(String table, String[] idDomainCols, String[] idDomain, String nameCol, String name) {
		Vector rows = select(new String[] {nameCol, idDomainCols[1]}, new String[] {name, idDomain[1]},
				new String[] {idDomainCols[0]}, table);
		for (int i = 0; i < rows.size(); i++) {
			if (!((String[])rows.elementAt(i))[0].equals(idDomain[0]))
				return true;
		}
		return false;
	}
}
