package com.dalvivik.monitor.applet.ui;

import com.dalvivik.monitor.applet.snmp.MonSNMPApplyRTMTemplateDialog;
import com.dalvivik.monitor.applet.snmp.MonSNMPManageRTMDialog;
import com.dalvivik.monitor.daemon.MonDevice;
import com.dalvivik.monitor.daemon.MonDeviceList;
import com.dalvivik.monitor.util.MonitorUtil;
import com.dalvivik.sgms.applets.common.DetailMessageDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JApplet;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The Net Monitor applet: the devices by category and the menus that open its dialogs. It talks to
 * the server only through performGET and performPOST, relative to its code base, in UTF-8.
 * <P>
 * Parameters: "language" and "country" (the locale of the texts, the default locale when not
 * given) and "updatepermission" ("1" for a user who may change the data).
 */
@SuppressWarnings("removal")
public class MonitorUI extends JApplet {
	static final long serialVersionUID = 0;

	/**
	 * The base name of the texts; the base bundle is MonitorUI.properties
	 */
	public static final String BUNDLE_NAME = "com.dalvivik.monitor.applet.ui.MonitorUI";

	/**
	 * MonDevice.MONITORTYPE of an SNMP device (MonitorConstants.MONTYPE)
	 */
	private static final String MONTYPE_SNMP = "5";

	private ResourceBundle m_resBundle = null;
	private String m_strLanguage = null;
	private String m_strCountry = null;

	public void init() {
		// Every dialog, panel and action built from here on takes the applet from the controller
		MonController.getReference().setMonitorUI(this);

		m_strLanguage = getParameter("language");
		if (m_strLanguage == null)
			m_strLanguage = Locale.getDefault().getLanguage();
		m_strCountry = getParameter("country");
		if (m_strCountry == null)
			m_strCountry = Locale.getDefault().getCountry();
		m_resBundle = ResourceBundle.getBundle(BUNDLE_NAME, new Locale(m_strLanguage, m_strCountry));

		MonViewPanel view = new MonViewPanel();
		MonController.getReference().put("MON_VIEW_PANEL", view);
		getContentPane().add(view, BorderLayout.CENTER);
		setJMenuBar(createMenuBar());

		MonController.getReference().refresh(true);
	}

	/**
	 * The menus of the dialogs; each item's action command is "MON_" + its text key + "ACTION"
	 */
	private JMenuBar createMenuBar() {
		JMenuBar menuBar = new JMenuBar();

		JMenu menu = createMenu(menuBar, "CATEGORY");
		MonUICategoryAction categoryAction = new MonUICategoryAction();
		addMenuItem(menu, "ADDCATEGORY", categoryAction);
		addMenuItem(menu, "EDITCATEGORY", categoryAction);
		addMenuItem(menu, "DELETECATEGORY", categoryAction);
		addMenuItem(menu, "ORDERCATEGORY", categoryAction);

		menu = createMenu(menuBar, "EDIT");
		addMenuItem(menu, "PROPERTIES", new MonUIPropertiesAction());
		addMenuItem(menu, "ALERTSETTINGS", new MonUIAlertSettingsAction());

		menu = createMenu(menuBar, "TOOLS");
		addMenuItem(menu, "MANAGESEVERITY", new MonUIReplyAction("MANAGESEVERITY"));
		addMenuItem(menu, "MANAGETHRESHOLD", new MonUIReplyAction("MANAGETHRESHOLD"));

		menu = createMenu(menuBar, "SNMP");
		addMenuItem(menu, "SNMPMANAGERTMS", new MonUIReplyAction("SNMPMANAGERTMS"));
		addMenuItem(menu, "SNMPAPPLYRTMTS", new MonUIReplyAction("SNMPAPPLYRTMTS"));

		JMenuItem item = addMenuItem(menuBar, "REFRESH", new MonUIRefreshAction());
		item.setMaximumSize(item.getPreferredSize());
		return menuBar;
	}

	private JMenu createMenu(JMenuBar menuBar, String strKey) {
		JMenu menu = new JMenu(m_resBundle.getString(strKey));
		menuBar.add(menu);
		return menu;
	}

	/**
	 * Adds an item labelled from the bundle that calls the action
	 */
	private JMenuItem addMenuItem(Container parent, String strKey, MonUIAction action) {
		JMenuItem item = new JMenuItem(m_resBundle.getString(strKey));
		item.setToolTipText(m_resBundle.getString(strKey + "_TT"));
		item.setActionCommand("MON_" + strKey + "ACTION");
		item.addActionListener(action);
		parent.add(item);
		return item;
	}

	/**
	 * Shows and enables each menu item as its action says; a menu with no item shown is hidden.
	 * Called after each refresh and selection change.
	 */
	public void updateMenuStates() {
		for (Component comp : getJMenuBar().getComponents()) {
			if (comp instanceof JMenu) {
				boolean bVisible = false;
				for (Component item : ((JMenu)comp).getMenuComponents()) {
					if (item instanceof JMenuItem)
						bVisible |= updateMenuItem((JMenuItem)item);
				}
				comp.setVisible(bVisible);
			}
			else if (comp instanceof JMenuItem)
				updateMenuItem((JMenuItem)comp);
		}
	}

	private boolean updateMenuItem(JMenuItem item) {
		for (ActionListener listener : item.getActionListeners()) {
			if (listener instanceof MonUIAction) {
				item.setVisible(((MonUIAction)listener).canBeVisible(item));
				item.setEnabled(((MonUIAction)listener).canBeEnabled(item));
			}
		}
		return item.isVisible();
	}

	/**
	 * Shows the reply of a dialog that posts changes: SUCCESS_<key> for an empty reply, else
	 * FAILED_<key> and the reply's lines (the items that failed); then refreshes. A null reply
	 * (cancelled, or nothing sent) shows nothing.
	 */
	public void showReply(String strKey, String strTitle, String strReply) {
		if (strReply == null)
			return;
		String strResponseTitle = strTitle + " - " + m_resBundle.getString("RESPONSEMSG");
		if (strReply.trim().length() == 0) {
			JOptionPane.showMessageDialog(this, m_resBundle.getString("SUCCESS_" + strKey),
				strResponseTitle, JOptionPane.INFORMATION_MESSAGE);
		}
		else {
			String strMsg = m_resBundle.getString("FAILED_" + strKey) + "\n" + strReply;
			// Replies of more than six lines go to the scrollable detail dialog
			if (MonitorUtil.tokenize(strReply, "\n").length > 6)
				new DetailMessageDialog(strMsg, false, JOptionPane.DEFAULT_OPTION, getCountryCode(),
					getLanguageCode(), BUNDLE_NAME, JOptionPane.ERROR_MESSAGE).showDialog(this, strResponseTitle);
			else
				JOptionPane.showMessageDialog(this, strMsg, strResponseTitle, JOptionPane.ERROR_MESSAGE);
		}
		MonController.getReference().refresh(false);
	}

	public ResourceBundle getResourceBundle() {
		return m_resBundle;
	}

	public String getCountryCode() {
		return m_strCountry;
	}

	public String getLanguageCode() {
		return m_strLanguage;
	}

	/**
	 * Encodes one form value in UTF-8
	 */
	public String urlEncode(String strValue) {
		return URLEncoder.encode(strValue, StandardCharsets.UTF_8);
	}

	/**
	 * GETs a page of the server (a path relative to the code base) and returns its reply
	 */
	public BufferedReader performGET(String strPage) throws IOException {
		URLConnection conn = new URL(getCodeBase(), strPage).openConnection();
		conn.setUseCaches(false);
		return new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8));
	}

	/**
	 * POSTs form data (its values encoded with urlEncode) to a page of the server and returns its
	 * reply
	 */
	public BufferedReader performPOST(String strPage, String strData) throws IOException {
		URLConnection conn = new URL(getCodeBase(), strPage).openConnection();
		conn.setUseCaches(false);
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		try {
			out.write(strData.getBytes(StandardCharsets.UTF_8));
		}
		finally {
			out.close();
		}
		return new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8));
	}

	/**
	 * The selected devices that are monitored by SNMP
	 */
	private MonDeviceList getSelectedSNMPDevices() {
		MonDeviceList list = MonController.getReference().getSelectedDevices();
		for (int i = list.size() - 1; i > -1; i--) {
			if (!list.getDeviceAt(i).getColumnValue(MonDevice.MONITORTYPE).equals(MONTYPE_SNMP))
				list.removeDeviceAt(i);
		}
		return list;
	}

	/**
	 * Opens the dialog of its menu key that posts changes (severities, thresholds, the monitors
	 * of the one selected SNMP device, applying templates to the selected SNMP devices) and shows
	 * the server's reply
	 */
	private class MonUIReplyAction extends MonUIAction {
		private String m_strKey = null;

		MonUIReplyAction(String strKey) {
			m_strKey = strKey;
		}

		public void doAction(ActionEvent evt) {
			Frame frame = (Frame)SwingUtilities.getAncestorOfClass(Frame.class, MonitorUI.this);
			String strTitle = m_resBundle.getString(m_strKey + "_TITLE");
			String strReply = null;
			if (m_strKey.equals("MANAGESEVERITY"))
				strReply = new MonManageSeverityDialog(frame, strTitle).showDialog();
			else if (m_strKey.equals("MANAGETHRESHOLD"))
				strReply = new MonManageThresholdDialog(frame, strTitle).showDialog();
			else if (m_strKey.equals("SNMPMANAGERTMS"))
				strReply = new MonSNMPManageRTMDialog(frame, strTitle, getSelectedSNMPDevices().getDeviceAt(0)).showDialog();
			else
				strReply = new MonSNMPApplyRTMTemplateDialog(frame, strTitle, getSelectedSNMPDevices()).showDialog();
			showReply(m_strKey, strTitle, strReply);
		}

		public boolean canBeEnabled(Component c) {
			if (m_strKey.equals("SNMPMANAGERTMS"))
				return getSelectedSNMPDevices().size() == 1;
			return !m_strKey.equals("SNMPAPPLYRTMTS") || getSelectedSNMPDevices().size() > 0;
		}

		public boolean canBeVisible(Component c) {
			return MonController.getReference().hasUpdatePermissionsForNetMonitor();
		}
	}

	/**
	 * Loads the data again from the server, showing a failure
	 */
	private class MonUIRefreshAction extends MonUIAction {
		public void doAction(ActionEvent evt) {
			MonController.getReference().refresh(true);
		}

		public boolean canBeVisible(Component c) {
			return true;
		}
	}
}
