/*
 * Receives the applet's monitor requests, picks the work by the subaction parameter, hands it to
 * MonDataManager or MonUIDataManager and writes back the string they return as UTF-8 plain text.
 * GET and POST share one path through process. List inputs arrive either as numbered buckets read
 * by getItems or as one delimited string split by MonitorUtil.tokenize. The user and domain come
 * from system properties, never from the request. An unknown action or subaction is answered with
 * 400, and a thrown exception or null reply with 500.
 */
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

	private final MonDataManager m_objDataManager = MonDataManager.getReference();
	private final MonUIDataManager m_objUIDataManager = MonUIDataManager.getReference();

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
		// The encoding has to be set before the first getParameter call, or the parameters would
		// already be decoded with the container's default.
		request.setCharacterEncoding("UTF-8");
		String subaction = request.getParameter("subaction");
		boolean known = true;
		String reply = null;

		SGMSUtil.debugOut("MonToolServlet: subaction " + subaction, 2);
		try {
			// A missing or different action is treated like an unknown subaction, so it gets 400
			// and no manager is called.
			if (!"monitor".equals(request.getParameter("action"))) {
				known = false;
			} else if ("getThreshold".equals(subaction)) {
				reply = m_objDataManager.loadThresholds(getDomainID());
			} else if ("getMIBData".equals(subaction)) {
				reply = m_objDataManager.loadMIBData(request.getParameter("deviceid"));
			} else if ("manageRTMs".equals(subaction)) {
				reply = m_objDataManager.manageRTMs(getItems(request, "add"), getItems(request, "mod"), getItems(request, "del"),
						getItems(request, "cur"), getUserID(), getDomainID());
			} else if ("getRTMTemplates".equals(subaction)) {
				reply = m_objDataManager.loadRTMTemplates();
			} else if ("getRTMs".equals(subaction)) {
				// The value "all" is passed on as null; anything else, such as "3:7", is split on
				// ':' into device ids.
				reply = m_objDataManager.loadRTMs("all".equals(request.getParameter("deviceids")) ? null
						: MonitorUtil.tokenize(request.getParameter("deviceids"), ":"));
			} else if ("manageThreshold".equals(subaction)) {
				reply = m_objDataManager.manageThresholds(getItems(request, "add"), getItems(request, "mod"),
						getItems(request, "del"), getItems(request, "cur"), getUserID(), getDomainID());
			} else if ("manageSeverity".equals(subaction)) {
				reply = m_objDataManager.manageSeverities(getItems(request, "add"), getItems(request, "mod"),
						getItems(request, "del"), getUserID(), getDomainID());
			} else if ("applyTemplates".equals(subaction)) {
				reply = m_objDataManager.applyTemplates(MonitorUtil.tokenize(request.getParameter("deviceids"), ":"),
						getItems(request, "add"), getUserID(), getDomainID());
			} else if ("updateAlertSettings".equals(subaction)) {
				// The boolean result becomes "1" or "0"; applytoselected counts as true unless it
				// is exactly "0", so leaving it out also means true.
				reply = m_objDataManager.updateAlertSettings(MonitorUtil.tokenize(request.getParameter("devices"), "|"),
						getFlag(request, "sendemail"), getFlag(request, "sendtrap"),
						!"0".equals(request.getParameter("applytoselected")), getDomainID()) ? "1" : "0";
			} else if ("getDevices".equals(subaction)) {
				// The cast throws ClassCastException if the manager returns another type, which is
				// caught below and ends in a 500 reply.
				reply = (String)m_objUIDataManager.loadAllDevices(true, getDomainFilter());
			} else if ("getCategories".equals(subaction)) {
				reply = (String)m_objUIDataManager.loadAllCategories(getDomainID(), true);
			} else if ("getMonitors".equals(subaction)) {
				reply = (String)m_objUIDataManager.loadAllMonitors(true);
			} else if ("getSeverities".equals(subaction)) {
				reply = m_objDataManager.loadAllSeverities(getDomainID());
			} else if ("addCategory".equals(subaction)) {
				reply = m_objUIDataManager.addCategory(request.getParameter("name"), false, getDomainID(), getDomainID(),
						getUserID());
			} else if ("editCategory".equals(subaction)) {
				reply = m_objDataManager.editCategory(request.getParameter("categoryid"), request.getParameter("name"),
						getDomainID());
			} else if ("deleteCategory".equals(subaction)) {
				// getFlag has already reduced the parameter to "1" or "0", so force deletion holds
				// only when forcedelete is exactly "1".
				reply = m_objDataManager.deleteCategories(MonitorUtil.tokenize(request.getParameter("categoryids"), "|"),
						"1".equals(getFlag(request, "forcedelete")), getUserID(), getDomainID());
			} else if ("orderCategory".equals(subaction)) {
				reply = m_objDataManager.orderCategories(MonitorUtil.tokenize(request.getParameter("categoryids"), "|"),
						getDomainID());
			} else if ("updateDevice".equals(subaction)) {
				reply = m_objDataManager.updateDevices(getItems(request, "mod"), getDomainID());
			} else {
				known = false;
			}
		} catch (Exception e) {
			// The manager call threw before its result was assigned, so reply is still null here
			// and the client gets 500.
			MonitorUtil.logError(e, "Exception in subaction " + subaction, "process", "MonToolServlet");
		}
		if (!known) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Unknown subaction: " + subaction);
			return;
		}
		// A manager that returns null is treated as failed in the same way as one that throws.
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
		// The loop runs from 1 to count, so a count of 0 or less gives an empty Vector.
		int count = MonitorUtil.convertStringToInt(request.getParameter(bucket + "count"), 0);
		for (int i = 1; i <= count; i++) {
			String item = request.getParameter(bucket + "item" + i);
			// Missing numbered items are skipped rather than stored as null; for example
			// addcount=3 with only additem1 and additem3 sent yields two items.
			if (item != null)
				items.addElement(item);
		}
		return items;
	}

	private static String getFlag(HttpServletRequest request, String name) {
		// Anything other than exactly "1", including an absent parameter, becomes "0".
		return "1".equals(request.getParameter(name)) ? "1" : "0";
	}

	/**
	 * The device filter of loadAllDevices for the domain of the request
	 */
	private static Hashtable<String, Vector<String>> getDomainFilter() {
		Vector<String> values = new Vector<String>();
		values.addElement(getDomainID());
		Hashtable<String, Vector<String>> filters = new Hashtable<String, Vector<String>>();
		// The filter has one entry, mapping the device table's domain column to a single value,
		// the request's domain.
		filters.put(MonDevice.getColumnName(MonDevice.DOMAINID), values);
		return filters;
	}

	private static String getUserID() {
		// The property is read on every call, so changing it takes effect on the next request;
		// when it is unset, the user is "admin".
		return System.getProperty("monitor.userid", "admin");
	}

	private static String getDomainID() {
		return System.getProperty("monitor.domainid", DomainManager.DEFAULT_DOMAINID);
	}
}
