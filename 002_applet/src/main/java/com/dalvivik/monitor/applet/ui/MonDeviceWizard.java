package com.dalvivik.monitor.applet.ui;

import com.dalvivik.monitor.applet.util.MonUIUtil;
import com.dalvivik.monitor.daemon.MonCategoryInfo;
import com.dalvivik.monitor.daemon.MonDevice;
import com.dalvivik.monitor.daemon.MonDeviceList;
import com.dalvivik.monitor.daemon.MonitorInfo;
import com.dalvivik.monitor.util.MonitorConstants;
import com.dalvivik.monitor.util.MonitorUtil;
import com.dalvivik.sgms.applets.common.ImagePanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Modal dialog to edit devices. Mode 3 edits one device that GMS does not manage: its name, host,
 * category, monitoring and SNMP settings. Mode 4 edits the monitor settings of the devices given,
 * only those whose box is ticked. It refuses what the XML import's device validation refuses, posts
 * the edited device rows (updateDevice), and showDialog returns the server's reply, null when
 * nothing was posted.
 */
public class MonDeviceWizard extends JDialog implements ActionListener, ItemListener {
	static final long serialVersionUID = 0;

	private static final String SERVLET = "/sgms/MonToolServlet?action=monitor&subaction=updateDevice";

	// The rules of the XML import's device validation
	private static final String INVALID_CHARS = "':|<\"\\";
	private static final int MAX_NAME_LENGTH = 64;
	private static final int MAX_SNMP_LENGTH = 64;
	private static final int MAX_MIBS_LENGTH = 1024;
	private static final int MIN_POLLINTERVAL = 30;
	private static final int MAX_POLLINTERVAL = 21600;
	private static final int MIN_MISSEDPROBES = 1;
	private static final int MAX_MISSEDPROBES = 10;
	private static final int MAX_SNMPRETRY = 5;
	private static final int MIN_SNMPTIMEOUT = 5;
	private static final int MAX_SNMPTIMEOUT = 30;
	private static final String DEFAULT_MISSEDPROBES = "1";
	private static final String DEFAULT_SNMPMIBS = "RFC1213-MIB";

	// MonDevice.MONITORTYPE of ping and SNMP (MonitorConstants.MONTYPE), and SNMP v3
	private static final String MONTYPE_PING = "1";
	private static final String MONTYPE_SNMP = "5";
	private static final String SNMPVERSION_3 = "3";

	private MonitorUI monUI = null;
	private ResourceBundle resBundle = null;
	private int m_nMode = 4;
	private Vector m_vecMonitors = null;
	private MonDeviceList m_objDeviceList = new MonDeviceList();
	private String m_strResponse = null;

	// The fields by device column (Integer); the values of a combo box's items by its column; the
	// boxes of mode 4 that say which fields are changed, by column
	private Hashtable m_htFields = new Hashtable();
	private Hashtable m_htComboValues = new Hashtable();
	private Hashtable m_htChangeBoxes = new Hashtable();

	private JComboBox m_cbMonitorType = null;
	private JButton m_btnApply = null;
	private JButton m_btnCancel = null;

	/**
	 * monitors: the monitors (MonitorInfo) a device can be assigned to
	 */
	public MonDeviceWizard(Frame owner, int mode, Vector monitors, String title, MonitorUI monUI,
		ResourceBundle resBundle) {
		super(owner, title, true);
		this.monUI = monUI;
		this.resBundle = resBundle;
		m_nMode = mode;
		m_vecMonitors = monitors;

		getContentPane().add(createDevicePanel(), BorderLayout.CENTER);
		getContentPane().add(createButtonPanel(), BorderLayout.SOUTH);
		enableFields();
		pack();
		setLocationRelativeTo(owner);
	}

	public void setEditDeviceList(MonDeviceList devList) {
		m_objDeviceList = devList;
	}

	/**
	 * Shows the values of the first device to edit
	 */
	public void setData() {
		if (m_objDeviceList.size() > 0) {
			MonDevice device = m_objDeviceList.getDeviceAt(0);
			for (Enumeration e = m_htFields.keys(); e.hasMoreElements(); )
				setValue((Integer)e.nextElement(), device);
			// Choosing the monitor type above has put its default port in the field
			setValue(Integer.valueOf(MonDevice.PORT), device);
		}
		enableFields();
	}

	/**
	 * Shows the dialog; returns the server's reply, or null when cancelled or nothing was changed
	 */
	public String showDialog() {
		setVisible(true);
		return m_strResponse;
	}

	private JPanel createDevicePanel() {
		ImagePanel panel = new ImagePanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		GridBagConstraints gbc = new GridBagConstraints();

		JPanel pnlMonitor = createSection("MONITORINFO");
		if (m_nMode == 3) {
			JPanel pnlDevice = createSection("DEVICEINFO");
			addTextField(pnlDevice, "DEVICENAME", MonDevice.NAME);
			addTextField(pnlDevice, "DEVICEHOST", MonDevice.HOST);
			Vector vecCategories = (Vector)MonController.getReference().get("CATEGORIES");
			String[] strNames = new String[vecCategories.size()];
			String[] strIDs = new String[strNames.length];
			for (int i = 0; i < strNames.length; i++) {
				strNames[i] = ((MonCategoryInfo)vecCategories.elementAt(i)).getColumnValue(1);
				strIDs[i] = ((MonCategoryInfo)vecCategories.elementAt(i)).getColumnValue(0);
			}
			addComboBox(pnlDevice, "CATEGORY", MonDevice.CATEGORYID, strNames, strIDs);
			addComboBox(pnlDevice, "CATEGORYPRIORITY", MonDevice.CATEGORYPRIORITY, MonitorConstants.PRIORITIES,
				getCodes(MonitorConstants.PRIORITIES.length));
			MonUIUtil.addToLayout(panel, pnlDevice, 0, 0, 1, 1, GridBagConstraints.NORTH,
				GridBagConstraints.HORIZONTAL, gbc, new Insets(0, 0, 5, 0));

			m_cbMonitorType = addComboBox(pnlMonitor, "MONITORTYPE", MonDevice.MONITORTYPE, MonitorConstants.MONTYPE,
				getCodes(MonitorConstants.MONTYPE.length));
			addTextField(pnlMonitor, "MONITORPORT", MonDevice.PORT);
		}

		String[] strMonitors = new String[m_vecMonitors.size()];
		String[] strMonitorIDs = new String[strMonitors.length];
		for (int i = 0; i < strMonitors.length; i++) {
			MonitorInfo monitor = (MonitorInfo)m_vecMonitors.elementAt(i);
			strMonitors[i] = monitor.getColumnValue(MonitorInfo.NAME) + " [" + monitor.getColumnValue(MonitorInfo.IPADDRESS) + "]";
			strMonitorIDs[i] = monitor.getColumnValue(MonitorInfo.MONITORID);
		}
		addComboBox(pnlMonitor, "MONITORS", MonDevice.MONITORID, strMonitors, strMonitorIDs);
		addTextField(pnlMonitor, "POLLINTERVAL", MonDevice.POLLINTERVAL);
		addTextField(pnlMonitor, "IDEALRESPONSETIME", MonDevice.IDEALRESPONSETIME);
		addTextField(pnlMonitor, "MISSEDPROBESTHRESHOLD", MonDevice.MISSEDPROBESTHRESHOLD);
		JCheckBox chkDisabled = new JCheckBox();
		chkDisabled.setOpaque(false);
		addField(pnlMonitor, "DISABLE", MonDevice.DISABLED, chkDisabled);
		MonUIUtil.addToLayout(panel, pnlMonitor, 0, 1, 1, 1, GridBagConstraints.NORTH,
			GridBagConstraints.HORIZONTAL, gbc, new Insets(0, 0, 0, 0));

		if (m_nMode == 3) {
			JPanel pnlSNMP = createSection("SNMPSETTINGS");
			addTextField(pnlSNMP, "SNMPCOMMUNITY", MonDevice.SNMPCOMMUNITY);
			addTextField(pnlSNMP, "SNMPRETRY", MonDevice.SNMPRETRY);
			addTextField(pnlSNMP, "SNMPTIMEOUT", MonDevice.SNMPTIMEOUT);
			addComboBox(pnlSNMP, "SNMPVERSION", MonDevice.SNMPVERSION, new String[] {
				resBundle.getString("SNMPVERSION1"), resBundle.getString("SNMPVERSION2"),
				resBundle.getString("SNMPVERSION3") }, getCodes(3)).addItemListener(this);
			addTextField(pnlSNMP, "SNMPMIBS", MonDevice.SNMPMIBS);
			addTextField(pnlSNMP, "SNMPUSERNAME", MonDevice.SNMPUSERNAME);
			addComboBox(pnlSNMP, "SNMPAUTHPROTOCOL", MonDevice.SNMPAUTHPROTOCOL, MonitorConstants.SNMP_AUTHPROTOCOLS_STR,
				MonitorConstants.SNMP_AUTHPROTOCOLS_STR);
			addField(pnlSNMP, "SNMPAUTHPASSWORD", MonDevice.SNMPAUTHPASSWORD, new JPasswordField(12));
			addField(pnlSNMP, "SNMPPRIVPASSWORD", MonDevice.SNMPPRIVPASSWORD, new JPasswordField(12));
			addTextField(pnlSNMP, "SNMPCONTEXTID", MonDevice.SNMPCONTEXTID);
			addTextField(pnlSNMP, "SNMPCONTEXTNAME", MonDevice.SNMPCONTEXTNAME);
			MonUIUtil.addToLayout(panel, pnlSNMP, 1, 0, 1, 2, GridBagConstraints.NORTH,
				GridBagConstraints.HORIZONTAL, gbc, new Insets(0, 5, 0, 0));
			m_cbMonitorType.addItemListener(this);
		}
		return panel;
	}

	private JPanel createSection(String strKey) {
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setOpaque(false);
		panel.setBorder(BorderFactory.createTitledBorder(resBundle.getString(strKey)));
		return panel;
	}

	private void addTextField(JPanel panel, String strKey, int nColumn) {
		addField(panel, strKey, nColumn, new JTextField(12));
	}

	/**
	 * Adds a combo box of the texts; the column's value of item i is strValues[i]
	 */
	private JComboBox addComboBox(JPanel panel, String strKey, int nColumn, String[] strTexts, String[] strValues) {
		JComboBox comboBox = new JComboBox(strTexts);
		m_htComboValues.put(Integer.valueOf(nColumn), strValues);
		addField(panel, strKey, nColumn, comboBox);
		return comboBox;
	}

	/**
	 * Adds a row of the section: the label of the bundle key and the field of the device column. In
	 * mode 4 the label is a box to tick when the field is to be changed.
	 */
	private void addField(JPanel panel, String strKey, int nColumn, JComponent field) {
		String strLabel = resBundle.getString(strKey);
		if (strKey.equals("CATEGORY"))
			strLabel += ": ";
		JComponent label = new JLabel(strLabel);
		if (m_nMode == 4) {
			JCheckBox chkChange = new JCheckBox(strLabel);
			chkChange.setOpaque(false);
			chkChange.setToolTipText(resBundle.getString("CHANGE_TT"));
			chkChange.addItemListener(this);
			m_htChangeBoxes.put(Integer.valueOf(nColumn), chkChange);
			label = chkChange;
		}
		field.getAccessibleContext().setAccessibleName(strLabel);
		int nRow = panel.getComponentCount() / 2;
		GridBagConstraints gbc = new GridBagConstraints();
		MonUIUtil.addToLayout(panel, label, 0, nRow, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, gbc,
			new Insets(2, 5, 2, 5));
		MonUIUtil.addToLayout(panel, field, 1, nRow, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			gbc, new Insets(2, 0, 2, 5));
		m_htFields.put(Integer.valueOf(nColumn), field);
	}

	private JPanel createButtonPanel() {
		ImagePanel panel = new ImagePanel(-1);
		m_btnApply = MonUIUtil.createButton("ok", resBundle.getString("APPLY"), resBundle.getString("APPLY_TT"));
		panel.add(m_btnApply);
		panel.add(Box.createHorizontalStrut(MonUIUtil.GAP_RGLR));
		m_btnCancel = MonUIUtil.createButton("cancel", resBundle.getString("CANCEL"), resBundle.getString("CANCEL_TT"));
		panel.add(m_btnCancel);
		m_btnApply.addActionListener(this);
		m_btnCancel.addActionListener(this);
		return panel;
	}

	/**
	 * The codes "1" to "n" of the items of a list of texts, as MonDevice keeps them
	 */
	private static String[] getCodes(int n) {
		String[] strCodes = new String[n];
		for (int i = 0; i < n; i++)
			strCodes[i] = String.valueOf(i + 1);
		return strCodes;
	}

	/**
	 * The value a field holds for its device column; null when there is no such field or its combo
	 * box has nothing chosen
	 */
	private String getValue(int nColumn) {
		Object field = m_htFields.get(Integer.valueOf(nColumn));
		if (field instanceof JTextField)
			return ((JTextField)field).getText().trim();
		if (field instanceof JCheckBox)
			return ((JCheckBox)field).isSelected() ? "1" : "0";
		if (field instanceof JComboBox) {
			int nIndex = ((JComboBox)field).getSelectedIndex();
			return nIndex == -1 ? null : ((String[])m_htComboValues.get(Integer.valueOf(nColumn)))[nIndex];
		}
		return null;
	}

	/**
	 * Shows the device's value of the column in its field, if there is one
	 */
	private void setValue(Integer column, MonDevice device) {
		Object field = m_htFields.get(column);
		String strValue = device.getColumnValue(column.intValue());
		if (field instanceof JTextField) {
			((JTextField)field).setText(strValue);
		}
		else if (field instanceof JCheckBox) {
			((JCheckBox)field).setSelected(strValue.equals("1"));
		}
		else if (field instanceof JComboBox) {
			// A value the list does not hold (a category or monitor the window does not know) has
			// nothing chosen, and stays as it is unless one is chosen
			String[] strValues = (String[])m_htComboValues.get(column);
			int nIndex = -1;
			for (int i = 0; i < strValues.length; i++) {
				if (strValues[i].equals(strValue))
					nIndex = i;
			}
			((JComboBox)field).setSelectedIndex(nIndex);
		}
	}

	/**
	 * Mode 4 enables the fields whose box is ticked. Mode 3 enables the port of all but ping, the
	 * SNMP settings of SNMP devices and the v3 settings for SNMP v3.
	 */
	private void enableFields() {
		boolean bSNMP = MONTYPE_SNMP.equals(getValue(MonDevice.MONITORTYPE));
		boolean bV3 = SNMPVERSION_3.equals(getValue(MonDevice.SNMPVERSION));
		for (Enumeration e = m_htFields.keys(); e.hasMoreElements(); ) {
			Integer column = (Integer)e.nextElement();
			int nColumn = column.intValue();
			boolean bEnabled = true;
			if (m_nMode == 4)
				bEnabled = ((JCheckBox)m_htChangeBoxes.get(column)).isSelected();
			else if (nColumn == MonDevice.PORT)
				bEnabled = !MONTYPE_PING.equals(getValue(MonDevice.MONITORTYPE));
			else if (nColumn >= MonDevice.SNMPCOMMUNITY)
				bEnabled = bSNMP && (nColumn < MonDevice.SNMPUSERNAME || bV3);
			((Component)m_htFields.get(column)).setEnabled(bEnabled);
		}
	}

	public void itemStateChanged(ItemEvent evt) {
		// A new monitor type takes its default port
		if (evt.getSource() == m_cbMonitorType && evt.getStateChange() == ItemEvent.SELECTED)
			((JTextField)m_htFields.get(Integer.valueOf(MonDevice.PORT))).setText(
				MonitorConstants.MONPORT_DEFAULTS[m_cbMonitorType.getSelectedIndex()]);
		enableFields();
	}

	public void actionPerformed(ActionEvent evt) {
		if (evt.getSource() == m_btnApply) {
			if (!validateFields())
				return;
			submitChanges();
		}
		setVisible(false);
		dispose();
	}

	/**
	 * Checks the enabled fields by the rules of the XML import's device validation, in its order;
	 * a blank missed probes threshold or MIB list takes its default, as there
	 */
	private boolean validateFields() {
		setDefault(MonDevice.MISSEDPROBESTHRESHOLD, DEFAULT_MISSEDPROBES);
		setDefault(MonDevice.SNMPMIBS, DEFAULT_SNMPMIBS);
		return checkText(MonDevice.NAME, true, MAX_NAME_LENGTH, "INVALID_DEVICENAME", "LONG_DEVICENAME")
			&& checkText(MonDevice.HOST, true, 0, "INVALID_DEVICEHOST", null)
			&& checkNumber(MonDevice.PORT, 0, Integer.MAX_VALUE, "INVALID_DEVICEPORT", false)
			&& checkNumber(MonDevice.POLLINTERVAL, MIN_POLLINTERVAL, MAX_POLLINTERVAL, "INVALID_DEVICEPOLLINGINTERVAL", true)
			&& checkNumber(MonDevice.IDEALRESPONSETIME, 0, Integer.MAX_VALUE, "INVALID_IDEALRESPONSETIME", false)
			&& checkNumber(MonDevice.MISSEDPROBESTHRESHOLD, MIN_MISSEDPROBES, MAX_MISSEDPROBES,
				"INVALID_MISSEDPROBESTHRESHOLD", true)
			&& checkText(MonDevice.SNMPCOMMUNITY, true, MAX_SNMP_LENGTH, "INVALID_SNMP_COMMUNITY", "LONG_SNMP_COMMUNITY")
			&& checkNumber(MonDevice.SNMPRETRY, 0, MAX_SNMPRETRY, "INVALID_SNMP_RETRY_RANGE", true)
			&& checkNumber(MonDevice.SNMPTIMEOUT, MIN_SNMPTIMEOUT, MAX_SNMPTIMEOUT, "INVALID_SNMP_TIMEOUT_RANGE", true)
			&& checkText(MonDevice.SNMPMIBS, false, MAX_MIBS_LENGTH, null, "SNMPMIBS")
			&& checkText(MonDevice.SNMPUSERNAME, true, MAX_SNMP_LENGTH, "INVALID_SNMP_USERNAME", "LONG_SNMP_USERNAME")
			&& checkText(MonDevice.SNMPAUTHPASSWORD, false, MAX_SNMP_LENGTH, null, "LONG_SNMP_AUTHPASSWORD")
			&& checkText(MonDevice.SNMPPRIVPASSWORD, false, MAX_SNMP_LENGTH, null, "LONG_SNMP_PRIVPASSWORD")
			&& checkText(MonDevice.SNMPCONTEXTID, false, MAX_SNMP_LENGTH, null, "LONG_SNMP_CONTEXTID")
			&& checkText(MonDevice.SNMPCONTEXTNAME, false, MAX_SNMP_LENGTH, null, "LONG_SNMP_CONTEXTNAME");
	}

	/**
	 * The field of the column when it is an enabled text field, else null
	 */
	private JTextField getEnabledTextField(int nColumn) {
		Object field = m_htFields.get(Integer.valueOf(nColumn));
		return (field instanceof JTextField && ((JTextField)field).isEnabled()) ? (JTextField)field : null;
	}

	private void setDefault(int nColumn, String strDefault) {
		JTextField field = getEnabledTextField(nColumn);
		if (field != null && field.getText().trim().length() == 0)
			field.setText(strDefault);
	}

	/**
	 * Checks a text: not empty when required, at most nMax characters, none reserved. nMax 0 takes
	 * any text, as a host (which may hold ':').
	 */
	private boolean checkText(int nColumn, boolean bRequired, int nMax, String strInvalidKey, String strLongKey) {
		JTextField field = getEnabledTextField(nColumn);
		if (field == null)
			return true;
		String strText = field.getText().trim();
		String strError = null;
		if (strText.length() == 0) {
			if (bRequired)
				strError = resBundle.getString(strInvalidKey);
		}
		else if (nMax > 0 && strText.length() > nMax) {
			strError = resBundle.getString(strLongKey) + nMax + "\n" + resBundle.getString("WARN_SPECIFYENTRY");
		}
		else if (nMax > 0 && MonitorUtil.contains(strText, INVALID_CHARS)) {
			strError = resBundle.getString("INVALID_ENTRY_SPLCHARS") + "\t" + MonitorUtil.format(INVALID_CHARS) + "\n"
				+ resBundle.getString("WARN_SPECIFYENTRY");
		}
		return showError(strError, field);
	}

	/**
	 * Checks a whole number from nMin to nMax; the message of strKey is followed by the range when
	 * bShowRange is set
	 */
	private boolean checkNumber(int nColumn, int nMin, int nMax, String strKey, boolean bShowRange) {
		JTextField field = getEnabledTextField(nColumn);
		if (field == null)
			return true;
		int nValue = MonitorUtil.convertStringToInt(field.getText().trim(), nMin - 1);
		String strError = null;
		if (nValue < nMin || nValue > nMax)
			strError = resBundle.getString(strKey) + (bShowRange ? nMin + " - " + nMax : "");
		return showError(strError, field);
	}

	/**
	 * Shows the error, if any, for the field; true when there is none
	 */
	private boolean showError(String strError, JTextField field) {
		if (strError == null)
			return true;
		JOptionPane.showMessageDialog(this, strError, resBundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
		field.requestFocus();
		return false;
	}

	/**
	 * The rows of the devices whose values were changed, as the post's mod bucket; null when none
	 * was
	 */
	private String getPostData() {
		StringBuffer sbItems = new StringBuffer("");
		int nCount = 0;
		for (int i = 0; i < m_objDeviceList.size(); i++) {
			MonDevice device = (MonDevice)m_objDeviceList.getDeviceAt(i).clone();
			boolean bChanged = false;
			for (Enumeration e = m_htFields.keys(); e.hasMoreElements(); ) {
				Integer column = (Integer)e.nextElement();
				if (m_nMode == 4 && !((JCheckBox)m_htChangeBoxes.get(column)).isSelected())
					continue;
				String strValue = getValue(column.intValue());
				if (strValue != null && !strValue.equals(device.getColumnValue(column.intValue()))) {
					device.setColumnValue(column.intValue(), strValue);
					bChanged = true;
				}
			}
			if (bChanged)
				sbItems.append("&moditem" + (++nCount) + "=" + monUI.urlEncode(device.toString()));
		}
		return nCount == 0 ? null : "modcount=" + nCount + sbItems;
	}

	/**
	 * Posts the changed devices and keeps the reply's lines
	 */
	private void submitChanges() {
		String strPost = getPostData();
		if (strPost == null)
			return;
		try {
			BufferedReader reader = monUI.performPOST(SERVLET, strPost);
			StringBuffer sbReply = new StringBuffer("");
			String strLine = null;
			while ((strLine = reader.readLine()) != null) {
				if (strLine.trim().length() > 0)
					sbReply.append(strLine + "\n");
			}
			reader.close();
			m_strResponse = sbReply.toString();
		}
		catch (Exception e) {
			MonitorUtil.logError(e, "Posting updateDevice failed", "submitChanges", "MonDeviceWizard");
		}
	}
}
