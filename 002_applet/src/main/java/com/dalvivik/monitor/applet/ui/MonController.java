package com.dalvivik.monitor.applet.ui;

import com.dalvivik.monitor.daemon.MonCategoryInfo;
import com.dalvivik.monitor.daemon.MonDataHolder;
import com.dalvivik.monitor.daemon.MonDevice;
import com.dalvivik.monitor.daemon.MonDeviceList;
import com.dalvivik.monitor.daemon.MonSeverity;
import com.dalvivik.monitor.daemon.MonitorInfo;
import com.dalvivik.monitor.util.MonitorUtil;

import java.io.BufferedReader;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * The applet's shared state: the MonitorUI, the data loaded from the server under their keys
 * ("CATEGORIES", "MONITORS", "DEVICES") and the view ("MON_VIEW_PANEL"), and the table panel that
 * last had the user's selection.
 * <P>
 * The boolean of refresh, refreshAllCategories and loadAllSeverities tells whether a failed
 * request is shown to the user (true) or only logged (false).
 */
public class MonController {

	private static final String SERVLET = "/sgms/MonToolServlet?action=monitor&subaction=";

	private static MonController m_objReference = null;

	private MonitorUI m_objMonitorUI = null;
	private Hashtable m_htData = new Hashtable();
	private MonTablePanel m_objLastSelectedTablePanel = null;

	private MonController() {
		m_htData.put("CATEGORIES", new Vector());
		m_htData.put("MONITORS", new Vector());
		m_htData.put("DEVICES", new MonDeviceList());
	}

	public static synchronized MonController getReference() {
		if (m_objReference == null)
			m_objReference = new MonController();
		return m_objReference;
	}

	/**
	 * MonitorUI registers itself here before it builds anything
	 */
	public void setMonitorUI(MonitorUI monUI) {
		m_objMonitorUI = monUI;
	}

	public MonitorUI getMonitorUI() {
		return m_objMonitorUI;
	}

	public Object get(String strKey) {
		return m_htData.get(strKey);
	}

	public void put(String strKey, Object objValue) {
		m_htData.put(strKey, objValue);
	}

	/**
	 * Loads the devices, categories and monitors from the server, then shows them. When a request
	 * fails the data shown stays as it was.
	 */
	public void refresh(boolean bShowError) {
		try {
			MonDeviceList devices = new MonDeviceList();
			devices.addAll(loadRows("getDevices", new MonDevice()));
			Vector vecCategories = loadRows("getCategories", new MonCategoryInfo());
			Vector vecMonitors = loadRows("getMonitors", new MonitorInfo());

			m_htData.put("DEVICES", devices);
			m_htData.put("MONITORS", vecMonitors);
			setCategories(vecCategories);
		}
		catch (Exception e) {
			showError(e, "refresh", bShowError);
		}
	}

	/**
	 * Loads the categories from the server and shows the devices in them
	 */
	public void refreshAllCategories(boolean bShowError) {
		try {
			setCategories(loadRows("getCategories", new MonCategoryInfo()));
		}
		catch (Exception e) {
			showError(e, "refreshAllCategories", bShowError);
		}
	}

	/**
	 * Returns the severities from the server, lowest first; empty when the request fails
	 */
	public Vector loadAllSeverities(boolean bShowError) {
		Vector vecSeverities = new Vector();
		try {
			vecSeverities = loadRows("getSeverities", new MonSeverity());
		}
		catch (Exception e) {
			showError(e, "loadAllSeverities", bShowError);
		}
		return vecSeverities;
	}

	public MonTablePanel getLastSelectedTablePanel() {
		return m_objLastSelectedTablePanel;
	}

	public void setLastSelectedTablePanel(MonTablePanel objTablePanel) {
		m_objLastSelectedTablePanel = objTablePanel;
	}

	/**
	 * Returns clones of the devices in the selected cells of the last selected table
	 */
	public MonDeviceList getSelectedDevices() {
		MonDeviceList list = new MonDeviceList();
		if (m_objLastSelectedTablePanel == null)
			return list;
		MonTable table = m_objLastSelectedTablePanel.getTable();
		for (int rr = 0; rr < table.getRowCount(); rr++) {
			for (int cc = 0; cc < table.getColumnCount(); cc++) {
				MonDevice device = (MonDevice)table.getModel().getValueAt(rr, cc);
				if (table.isCellSelected(rr, cc) && device != null)
					list.addDevice((MonDevice)device.clone());
			}
		}
		return list;
	}

	/**
	 * The applet parameter "updatepermission" is "1" for a user who may change Net Monitor data
	 */
	public boolean hasUpdatePermissionsForNetMonitor() {
		return "1".equals(m_objMonitorUI.getParameter("updatepermission"));
	}

	/**
	 * Keeps the categories, renews the lookup tables of the device lists and redraws the view
	 */
	private void setCategories(Vector vecCategories) {
		m_htData.put("CATEGORIES", vecCategories);
		MonDeviceList.loadCaches(vecCategories, (Vector)m_htData.get("MONITORS"));

		MonViewPanel view = (MonViewPanel)m_htData.get("MON_VIEW_PANEL");
		if (view != null)
			view.setData(vecCategories, (MonDeviceList)m_htData.get("DEVICES"));
		m_objMonitorUI.updateMenuStates();
	}

	/**
	 * GETs a request whose reply is one row a line and returns a copy of objEmpty for each line,
	 * filled from it
	 */
	private Vector loadRows(String strSubaction, MonDataHolder objEmpty) throws Exception {
		Vector vecRows = new Vector();
		BufferedReader reader = m_objMonitorUI.performGET(SERVLET + strSubaction);
		try {
			String strLine = null;
			while ((strLine = reader.readLine()) != null) {
				if (strLine.trim().length() > 0) {
					MonDataHolder objRow = (MonDataHolder)objEmpty.clone();
					objRow.setColumnValues(strLine);
					vecRows.addElement(objRow);
				}
			}
		}
		finally {
			reader.close();
		}
		return vecRows;
	}

	private void showError(Exception e, String strMethod, boolean bShowError) {
		MonitorUtil.logError(e, "Request to the server failed", strMethod, "MonController");
		if (bShowError)
			JOptionPane.showMessageDialog(m_objMonitorUI, e.toString(),
				m_objMonitorUI.getResourceBundle().getString("ERROR"), JOptionPane.ERROR_MESSAGE);
	}
}
