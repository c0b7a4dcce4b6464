package com.dalvivik.monitor.manager;

import com.dalvivik.monitor.daemon.MonDevice;
import com.dalvivik.monitor.util.MonitorUtil;
import com.dalvivik.sgms.manager.DomainManager;
import com.dalvivik.sgms.util.SGMSUtil;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The server side of the applet's requests, /sgms/MonToolServlet?action=monitor&subaction=NAME by
 * GET or POST, UTF-8 both ways. The user and domain of a request are those of the sign-in
 * stand-in, the settings monitor.userid and monitor.domainid.
 */
public class MonToolServlet extends HttpServlet {

	/**
	 * A subaction: its reply text, or null when it failed
	 */
	protected interface Subaction {
		String process(HttpServletRequest request) throws Exception;
	}

	private final Hashtable<String, Subaction> m_htSubactions = new Hashtable<String, Subaction>();
	private final MonDataManager m_objDataManager = MonDataManager.getReference();
	private final MonUIDataManager m_objUIDataManager = MonUIDataManager.getReference();

	public MonToolServlet()
	{
		// One line a subaction
		m_htSubactions.put("getThreshold", request -> m_objDataManager.loadThresholds(getDomainID()));
		m_htSubactions.put("getMIBData", request -> m_objDataManager.loadMIBData(request.getParameter("deviceid")));
		m_htSubactions.put("manageRTMs", request -> m_objDataManager.manageRTMs(getItems(request, "add"),
				getItems(request, "mod"), getItems(request, "del"), getItems(request, "cur"), getUserID(), getDomainID()));
		m_htSubactions.put("getRTMTemplates", request -> m_objDataManager.loadRTMTemplates());
		m_htSubactions.put("getRTMs", request -> m_objDataManager.loadRTMs("all".equals(request.getParameter("deviceids")) ? null
				: MonitorUtil.tokenize(request.getParameter("deviceids"), ":")));
		m_htSubactions.put("manageThreshold", request -> m_objDataManager.manageThresholds(getItems(request, "add"),
				getItems(request, "mod"), getItems(request, "del"), getItems(request, "cur"), getUserID(), getDomainID()));
		m_htSubactions.put("manageSeverity", request -> m_objDataManager.manageSeverities(getItems(request, "add"),
				getItems(request, "mod"), getItems(request, "del"), getUserID(), getDomainID()));
		m_htSubactions.put("applyTemplates", request -> m_objDataManager.applyTemplates(
				MonitorUtil.tokenize(request.getParameter("deviceids"), ":"), getItems(request, "add"), getUserID(), getDomainID()));
		m_htSubactions.put("updateAlertSettings", request -> m_objDataManager.updateAlertSettings(
				MonitorUtil.tokenize(request.getParameter("devices"), "|"), getFlag(request, "sendemail"), getFlag(request, "sendtrap"),
				!"0".equals(request.getParameter("applytoselected")), getDomainID()) ? "1" : "0");
		m_htSubactions.put("getDevices", request -> (String)m_objUIDataManager.loadAllDevices(true, getDomainFilter()));
		m_htSubactions.put("getCategories", request -> (String)m_objUIDataManager.loadAllCategories(getDomainID(), true));
		m_htSubactions.put("getMonitors", request -> (String)m_objUIDataManager.loadAllMonitors(true));
		m_htSubactions.put("getSeverities", request -> m_objDataManager.loadAllSeverities(getDomainID()));
		// addCategory takes the domain as its deviceID (the category's domain) and as its deviceName (the log's domain)
		m_htSubactions.put("addCategory", request -> m_objUIDataManager.addCategory(request.getParameter("name"), false,
				getDomainID(), getDomainID(), getUserID()));
		m_htSubactions.put("editCategory", request -> m_objDataManager.editCategory(request.getParameter("categoryid"),
				request.getParameter("name"), getDomainID()));
		m_htSubactions.put("deleteCategory", request -> m_objDataManager.deleteCategories(
				MonitorUtil.tokenize(request.getParameter("categoryids"), "|"), "1".equals(getFlag(request, "forcedelete")),
				getUserID(), getDomainID()));
		m_htSubactions.put("orderCategory", request -> m_objDataManager.orderCategories(
				MonitorUtil.tokenize(request.getParameter("categoryids"), "|"), getDomainID()));
		m_htSubactions.put("updateDevice", request -> m_objDataManager.updateDevices(getItems(request, "mod"), getDomainID()));
	}

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		process(request, response);
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		process(request, response);
	}

	/**
	 * Runs the subaction: 400 when it is unknown, 500 when it failed, else its reply as text
	 */
	private void process(HttpServletRequest request, HttpServletResponse response) throws IOException {
		request.setCharacterEncoding("UTF-8");
		String subaction = request.getParameter("subaction");
		Subaction objSubaction = null;
		if ("monitor".equals(request.getParameter("action")) && subaction != null)
			objSubaction = m_htSubactions.get(subaction);
		if (objSubaction == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Unknown subaction: " + subaction);
			return;
		}

		SGMSUtil.debugOut("MonToolServlet: subaction " + subaction, 2);
		String reply = null;
		try {
			reply = objSubaction.process(request);
		} catch (Exception e) {
			MonitorUtil.logError(e, "Exception in subaction " + subaction, "process", "MonToolServlet");
		}
		if (reply == null) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Failed: " + subaction);
			return;
		}
		response.setContentType("text/plain; charset=UTF-8");
		response.getWriter().write(reply);
	}

	/**
	 * The items of a bucket of a post ("add", "mod", "del", "cur"): bucketcount, then bucketitem1
	 * to bucketitemN
	 */
	private static Vector getItems(HttpServletRequest request, String bucket) {
		Vector items = new Vector();
		int count = MonitorUtil.convertStringToInt(request.getParameter(bucket + "count"), 0);
		for (int i = 1; i <= count; i++) {
			String item = request.getParameter(bucket + "item" + i);
			if (item != null)
				items.addElement(item);
		}
		return items;
	}

	private static String getFlag(HttpServletRequest request, String name) {
		return "1".equals(request.getParameter(name)) ? "1" : "0";
	}

	/**
	 * The device filter of loadAllDevices for the domain of the request
	 */
	private static Hashtable<String, Vector<String>> getDomainFilter() {
		Vector<String> values = new Vector<String>();
		values.addElement(getDomainID());
		Hashtable<String, Vector<String>> filters = new Hashtable<String, Vector<String>>();
		filters.put(MonDevice.getColumnName(MonDevice.DOMAINID), values);
		return filters;
	}

	private static String getUserID() {
		return System.getProperty("monitor.userid", "admin");
	}

	private static String getDomainID() {
		return System.getProperty("monitor.domainid", DomainManager.DEFAULT_DOMAINID);
	}
}
