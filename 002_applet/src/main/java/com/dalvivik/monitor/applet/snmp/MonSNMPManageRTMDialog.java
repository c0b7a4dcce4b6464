package com.dalvivik.monitor.applet.snmp;

import com.dalvivik.monitor.applet.ui.MonController;
import com.dalvivik.monitor.applet.ui.MonitorUI;
import com.dalvivik.monitor.applet.util.MonUIUtil;
import com.dalvivik.monitor.daemon.MonDataHolder;
import com.dalvivik.monitor.daemon.MonDevice;
import com.dalvivik.monitor.daemon.MonThreshold;
import com.dalvivik.monitor.snmp.MonMIBDataObject;
import com.dalvivik.monitor.snmp.MonSNMPRTMTemplateData;
import com.dalvivik.monitor.snmp.MonSNMPRTMTemplateElementData;
import com.dalvivik.monitor.snmp.MonSNMPRealTimeMonitorData;
import com.dalvivik.monitor.snmp.MonSNMPRealTimeMonitorElementData;
import com.dalvivik.sgms.applets.common.AppletTheme;
import com.dalvivik.sgms.applets.common.DetailMessageDialog;
import com.dalvivik.sgms.applets.common.ImagePanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Modal dialog that manages the real-time monitors of one SNMP device: the monitors from the
 * server, each edited in the RTM edit panel (name, elements, save as template), and the device's
 * MIB tree, whose selected nodes become elements. Apply posts the changes (manageRTMs);
 * showDialog returns the server's reply, or null on cancel or when nothing was posted.
 */
public class MonSNMPManageRTMDialog extends JDialog implements MonSNMPManageRTMTemplateInf, ActionListener, ListSelectionListener {
	static final long serialVersionUID = 0;

	private final int PREF_WIDTH = 880;
	private final int PREF_HEIGHT = 640;

	/** The bundle keys of the states 1 to 3 (added, edited, deleted) */
	private static final String[] STATE_KEYS = { "", "STATE_ADDED", "STATE_EDITED", "STATE_DELETED" };

	private MonitorUI	monUI = null;
	private ResourceBundle resBundle = null;

	private MonDevice	m_objDevice = null;
	/** The device's monitors and the new ones; the empty-list text alone when there are none */
	private Vector 		m_vecRTMs = null;
	private Vector 		m_vecThreshold = null;
	/** The monitors to save as templates too */
	private Vector 		m_vecTemplateRTMs = new Vector();
	private MonMIBDataObject m_objMIBData = null;
	private String 		m_strEmptyList = null;
	private String 		m_strResponse = null;

	private MonSNMPRealTimeMonitorData m_objCurrentRTM = null;
	private int 		m_nCurrentRTMIndex = -1;
	/** Set while the list selection is put back after a failed save, so that it is not saved again */
	private boolean 	m_bBypassSaveCurRTM = false;

	private JList 		m_lstRTMs = null;
	private JButton 	m_btnAddRTM = null;
	private JButton 	m_btnDeleteRTM = null;
	private JButton 	m_btnApply = null;
	private JButton 	m_btnCancel = null;
	private MonSNMPRTMEditPanel m_pnlEditRTM = null;
	private MonMIBTreeTablePanel m_pnlMIBTree = null;

	public MonSNMPManageRTMDialog(Frame a_frmParent, String a_strTitle, MonDevice a_objDevice) {
		super(a_frmParent, true);

		monUI = MonController.getReference().getMonitorUI();
		resBundle = monUI.getResourceBundle();
		setTitle(a_strTitle);
		m_objDevice = a_objDevice;
		loadDataFromBackend();
		init();

		setResizable(true);
		setSize(PREF_WIDTH, PREF_HEIGHT);
		setMinimumSize(getSize());
		setLocationRelativeTo(a_frmParent);
	}

	public String showDialog() {
		setVisible(true);
		return m_strResponse;
	}

	public MonSNMPRTMEditPanel getRTMEditPanel() {
		return m_pnlEditRTM;
	}

	private void init() {
		ImagePanel pnlMain = new ImagePanel(new BorderLayout());
		pnlMain.add(createRTMListPanel(), BorderLayout.WEST);

		JPanel pnlCenter = new JPanel(new GridLayout(2, 1, 0, 4));
		pnlCenter.setOpaque(false);
		pnlCenter.setBorder(BorderFactory.createEmptyBorder(17, 2, 2, 2));
		m_pnlEditRTM = new MonSNMPRTMEditPanel(m_vecThreshold);
		// Nodes dragged from the MIB tree are dropped on the elements
		m_pnlEditRTM.getElementsTable().setTransferHandler(new MonMIBTreeTableTransferHandler(this));
		pnlCenter.add(m_pnlEditRTM);
		m_pnlMIBTree = new MonMIBTreeTablePanel(this, null, true);
		pnlCenter.add(m_pnlMIBTree);
		pnlMain.add(pnlCenter, BorderLayout.CENTER);
		pnlMain.add(createButtonPanel(), BorderLayout.SOUTH);
		getContentPane().add(pnlMain);

		createListeners();
		// The tree shows the device's data, or the warning card when there is none
		m_pnlMIBTree.createListeners();
		m_pnlMIBTree.setData(m_objMIBData);
		m_pnlMIBTree.handleTreeTableButtons();
		m_lstRTMs.setSelectedIndex(0);
	}

	private JPanel createRTMListPanel() {
		JPanel pnlRTMs = new JPanel(new BorderLayout());
		pnlRTMs.setOpaque(false);
		pnlRTMs.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
		pnlRTMs.add(new JLabel(resBundle.getString("SNMPMANAGERTMS_RTMS")), BorderLayout.NORTH);

		DefaultListModel model = new DefaultListModel();
		for(int i=0; i<m_vecRTMs.size(); i++)
			model.addElement(m_vecRTMs.elementAt(i));
		m_lstRTMs = new JList(model);
		m_lstRTMs.setCellRenderer(new RTMListCellRenderer());
		m_lstRTMs.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_lstRTMs.setOpaque(false);
		JScrollPane scrollRTMs = new JScrollPane(m_lstRTMs);
		scrollRTMs.setPreferredSize(new Dimension(190, 100));
		scrollRTMs.getViewport().setOpaque(false);
		scrollRTMs.setOpaque(false);
		pnlRTMs.add(scrollRTMs, BorderLayout.CENTER);

		JPanel pnlButtons = new JPanel();
		pnlButtons.setOpaque(false);
		m_btnAddRTM = MonUIUtil.createButton("add", null, resBundle.getString("SNMPMANAGERTMS_ADDRTM_TT"));
		pnlButtons.add(m_btnAddRTM);
		m_btnDeleteRTM = MonUIUtil.createButton("delete", null, resBundle.getString("SNMPMANAGERTMS_DELETERTM_TT"));
		pnlButtons.add(m_btnDeleteRTM);
		pnlRTMs.add(pnlButtons, BorderLayout.SOUTH);

		return pnlRTMs;
	}

	private JPanel createButtonPanel() {
		ImagePanel pnlButtons = new ImagePanel(-1);

		m_btnApply	= MonUIUtil.createButton("ok", resBundle.getString("APPLY"), resBundle.getString("APPLY_TT"));
		pnlButtons.add(m_btnApply);
		pnlButtons.add(Box.createHorizontalStrut(MonUIUtil.GAP_RGLR));
		m_btnCancel	= MonUIUtil.createButton("cancel", resBundle.getString("CANCEL"), resBundle.getString("CANCEL_TT"));
		pnlButtons.add(m_btnCancel);

		return pnlButtons;
	}

	private void createListeners() {
		m_lstRTMs.addListSelectionListener(this);
		m_btnAddRTM.addActionListener(this);
		m_btnDeleteRTM.addActionListener(this);
		m_btnApply.addActionListener(this);
		m_btnCancel.addActionListener(this);
	}

	/**
	 * Loads the thresholds, the device's monitors and its MIB tree. A failed request leaves its
	 * data empty.
	 */
	private void loadDataFromBackend() {
		String strServlet = "/sgms/MonToolServlet?action=monitor&subaction=";
		String strDeviceID = m_objDevice.getColumnValue(MonDevice.DEVICEID);

		m_vecThreshold = new Vector();
		Vector vecLines = readLines(strServlet + "getThreshold");
		for(int i=0; i<vecLines.size(); i++) {
			String strLine = (String)vecLines.elementAt(i);
			if(MonDataHolder.matchPrefix("MTD", strLine)) {
				MonThreshold objThreshold = new MonThreshold();
				objThreshold.setPrefix("MTD");
				objThreshold.setColumnValues(strLine);
				m_vecThreshold.addElement(objThreshold);
			}
		}

		// An element line follows its monitor's line, in the order of the elements
		m_vecRTMs = new Vector();
		vecLines = readLines(strServlet + "getRTMs&deviceids=" + strDeviceID);
		for(int i=0; i<vecLines.size(); i++) {
			String strLine = (String)vecLines.elementAt(i);
			if(MonDataHolder.matchPrefix("MSRD", strLine)) {
				MonSNMPRealTimeMonitorData objRTMData = new MonSNMPRealTimeMonitorData();
				objRTMData.setPrefix("MSRD");
				objRTMData.setColumnValues(strLine);
				m_vecRTMs.addElement(objRTMData);
			}
			else if(MonDataHolder.matchPrefix("MSRED", strLine)) {
				MonSNMPRealTimeMonitorElementData objRTMElemData = new MonSNMPRealTimeMonitorElementData();
				objRTMElemData.setPrefix("MSRED");
				objRTMElemData.setColumnValues(strLine);
				for(int j=0; j<m_vecRTMs.size(); j++) {
					MonSNMPRealTimeMonitorData objRTMData = (MonSNMPRealTimeMonitorData)m_vecRTMs.elementAt(j);
					if(objRTMData.getColumnValue(0).equals(objRTMElemData.getColumnValue(0)))
						objRTMData.getElements().addElement(objRTMElemData);
				}
			}
		}
		m_strEmptyList = resBundle.getString("SNMPMANAGERTMS_NO_DATA_FOUND");
		if(m_vecRTMs.size() == 0)
			m_vecRTMs.addElement(m_strEmptyList);

		m_objMIBData = MonMIBDataObject.createTree(readLines(strServlet + "getMIBData&deviceid=" + monUI.urlEncode(strDeviceID)));
	}

	/**
	 * The non-blank lines of the reply to a GET, trimmed; those read so far when it fails, which
	 * is shown
	 */
	private Vector readLines(String strPage) {
		Vector vecLines = new Vector();
		try {
			BufferedReader reader = monUI.performGET(strPage);
			String strLine = "";
			while((strLine = reader.readLine()) != null) {
				if(strLine.trim().length() > 0)
					vecLines.addElement(strLine.trim());
			}
			reader.close();
		}
		catch(Exception excep) {
			excep.printStackTrace();
			JOptionPane.showMessageDialog(monUI, excep.toString(), resBundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
		}
		return vecLines;
	}

	/**
	 * Adds a monitor of the device named "New SNMP Monitor N", N the lowest free number, and
	 * selects it
	 */
	private void addRTM() {
		String strName = null;
		for(int n=1; strName == null; n++) {
			strName = resBundle.getString("SNMPMANAGERTMS_RTM_NAME_NEW") + " " + n;
			for(int i=0; i<m_vecRTMs.size() && strName != null; i++) {
				Object obj = m_vecRTMs.elementAt(i);
				if(obj instanceof MonSNMPRealTimeMonitorData && ((MonSNMPRealTimeMonitorData)obj).getColumnValue(3).equalsIgnoreCase(strName))
					strName = null;
			}
		}

		MonSNMPRealTimeMonitorData objRTMData = new MonSNMPRealTimeMonitorData();
		objRTMData.setPrefix("MSRD");
		objRTMData.setColumnValue(0, MonDataHolder.generateUniqueID());
		objRTMData.setColumnValue(1, m_objDevice.getColumnValue(MonDevice.DEVICEID));
		objRTMData.setColumnValue(3, strName);
		objRTMData.setState(1);

		DefaultListModel model = (DefaultListModel)m_lstRTMs.getModel();
		if(m_vecRTMs.removeElement(m_strEmptyList))
			model.removeElement(m_strEmptyList);
		m_vecRTMs.addElement(objRTMData);
		model.addElement(objRTMData);
		// The selection change saves the monitor being edited first
		m_lstRTMs.setSelectedIndex(m_vecRTMs.size() - 1);
	}

	/**
	 * Deletes the selected monitor: a new one goes at once, a stored one is marked deleted (state
	 * 3) and stays in the list until Apply.
	 */
	private void deleteRTM() {
		int nIndex = m_lstRTMs.getSelectedIndex();
		if(nIndex == -1 || !(m_vecRTMs.elementAt(nIndex) instanceof MonSNMPRealTimeMonitorData))
			return;
		MonSNMPRealTimeMonitorData objRTMData = (MonSNMPRealTimeMonitorData)m_vecRTMs.elementAt(nIndex);
		m_objCurrentRTM = null;
		m_vecTemplateRTMs.removeElement(objRTMData);
		DefaultListModel model = (DefaultListModel)m_lstRTMs.getModel();
		if(objRTMData.getState() == 1) {
			m_vecRTMs.removeElementAt(nIndex);
			model.removeElementAt(nIndex);
			if(m_vecRTMs.size() == 0) {
				m_vecRTMs.addElement(m_strEmptyList);
				model.addElement(m_strEmptyList);
			}
			nIndex = Math.min(nIndex, m_vecRTMs.size() - 1);
		}
		else
			objRTMData.setState(3);
		m_lstRTMs.clearSelection();
		m_lstRTMs.setSelectedIndex(nIndex);
	}

	/**
	 * Saves the edit panel into the monitor being edited; false, and nothing saved, when its name
	 * is not valid
	 */
	private boolean saveCurrentRTM() {
		if(m_objCurrentRTM == null)
			return true;
		if(!m_pnlEditRTM.validateEditFields(m_vecRTMs))
			return false;
		m_pnlEditRTM.saveCurrentRTM();
		m_vecTemplateRTMs.removeElement(m_objCurrentRTM);
		if(m_pnlEditRTM.isSaveAsTemplate())
			m_vecTemplateRTMs.addElement(m_objCurrentRTM);
		return true;
	}

	/**
	 * Adds the nodes selected in the MIB tree to the monitor being edited: each node's OID an
	 * element, or, as a group, the OIDs joined with " + " in one; added to the selected elements,
	 * inserted before the first selected or appended, as the panel's radio buttons say
	 */
	public void performAddElements() {
		Vector vecNodes = m_pnlMIBTree.getSelectedNodes();
		String[] strExpressions = new String[vecNodes.size()];
		for(int i=0; i<strExpressions.length; i++)
			strExpressions[i] = (String)((MonMIBTreeTableNode)vecNodes.elementAt(i)).getDataAt(MonMIBDataObject.OID);
		if(strExpressions.length > 1 && m_pnlMIBTree.getRadioButton(MonMIBTreeTablePanel.COMP_RADIO_GROUP).isSelected())
			strExpressions = new String[] { String.join(" + ", strExpressions) };

		int nAddType = MonSNMPRTMEditPanel.ADDTYPE_APPEND;
		if(m_pnlMIBTree.getRadioButton(MonMIBTreeTablePanel.COMP_RADIO_ADDTO).isSelected())
			nAddType = MonSNMPRTMEditPanel.ADDTYPE_ADDTO;
		else if(m_pnlMIBTree.getRadioButton(MonMIBTreeTablePanel.COMP_RADIO_INSERTAT).isSelected())
			nAddType = MonSNMPRTMEditPanel.ADDTYPE_INSERTAT;
		m_pnlEditRTM.addElements(strExpressions, nAddType);
	}

	/**
	 * Lists the changes and asks to confirm them; with no change the user is only told so
	 */
	private boolean warn() {
		int nResponse = JOptionPane.YES_OPTION;
		int nChanges = 0;
		StringBuffer sbDetail = new StringBuffer("");
		for(int i=0; i<m_vecRTMs.size(); i++) {
			if(!(m_vecRTMs.elementAt(i) instanceof MonSNMPRealTimeMonitorData))
				continue;
			MonSNMPRealTimeMonitorData objRTMData = (MonSNMPRealTimeMonitorData)m_vecRTMs.elementAt(i);
			if(objRTMData.getState() != 0) {
				sbDetail.append("     - " + objRTMData.getColumnValue(3) + " [" + resBundle.getString(STATE_KEYS[objRTMData.getState()]) + "]\n");
				nChanges++;
			}
			if(objRTMData.getState() != 3 && m_vecTemplateRTMs.contains(objRTMData)) {
				sbDetail.append("     - " + objRTMData.getColumnValue(3) + " [" + resBundle.getString("SNMPMANAGERTMS_SAVE_AS_TEMPLATE") + "]\n");
				nChanges++;
			}
		}

		String strTitle = resBundle.getString("SNMPMANAGERTMS_TITLE");
		String strMessage = resBundle.getString("WARN_SNMPMANAGERTMS") + "\n" + sbDetail.toString() + resBundle.getString("WARN_CONTINUE");
		if(nChanges > 5)
			nResponse = new DetailMessageDialog(strMessage, false, 0, monUI.getCountryCode(), monUI.getLanguageCode(),
				"com.dalvivik.monitor.applet.ui.MonitorUI").showDialog(monUI, strTitle);
		else if(nChanges == 0)
			JOptionPane.showMessageDialog(monUI, resBundle.getString("WARN_SNMPMANAGERTMS_NOCHANGEMADE"), strTitle, JOptionPane.WARNING_MESSAGE);
		else
			nResponse = JOptionPane.showConfirmDialog(monUI, strMessage, strTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

		return nResponse == JOptionPane.YES_OPTION;
	}

	/**
	 * Posts the changes, if any, and keeps the reply's non-blank lines, or the failure, as the
	 * response
	 */
	private void submitChanges() {
		try {
			StringBuffer sbPostData = generatePostString();
			m_strResponse = null;
			if(sbPostData.length() > 0) {
				BufferedReader readerSuccess = monUI.performPOST("/sgms/MonToolServlet?action=monitor&subaction=manageRTMs", sbPostData.toString());
				if(readerSuccess != null) {
					String strReadLine = "";
					sbPostData.setLength(0);
					while((strReadLine = readerSuccess.readLine()) != null) {
						if(strReadLine.trim().length() > 0)
							sbPostData.append(strReadLine + "\n");
					}
					readerSuccess.close();
					m_strResponse = sbPostData.toString();
				}
			}
		}
		catch(Exception excep) { excep.printStackTrace(); m_strResponse = excep.toString(); }
	}

	/**
	 * Shape: &addcount=N&additem1=...&modcount=...&delcount=...&curcount=...&curitem1=...
	 * Each monitor goes to the bucket of its state, then its elements (not those of a deleted
	 * monitor), which carry its ID and their positions, each to the bucket of its own state. A
	 * monitor to save as a template adds a new template (MSRTD) of its name, settings and
	 * elements (MSRTED). Empty when nothing was added, edited, deleted or saved as a template.
	 */
	private StringBuffer generatePostString() {
		Vector[] vecBuckets = { new Vector(), new Vector(), new Vector(), new Vector() };	// cur, add, mod, del
		for(int i=0; i<m_vecRTMs.size(); i++) {
			if(!(m_vecRTMs.elementAt(i) instanceof MonSNMPRealTimeMonitorData))
				continue;
			MonSNMPRealTimeMonitorData objRTMData = (MonSNMPRealTimeMonitorData)m_vecRTMs.elementAt(i);
			vecBuckets[objRTMData.getState()].addElement(objRTMData.toString());
			if(objRTMData.getState() == 3)
				continue;
			Vector vecRTMElems = objRTMData.getElements();
			for(int j=0; j<vecRTMElems.size(); j++) {
				MonSNMPRealTimeMonitorElementData objRTMElemData = (MonSNMPRealTimeMonitorElementData)vecRTMElems.elementAt(j);
				objRTMElemData.setColumnValue(0, objRTMData.getColumnValue(0));
				objRTMElemData.setColumnValue(1, String.valueOf(j));
				vecBuckets[objRTMElemData.getState()].addElement(objRTMElemData.toString());
			}

			if(m_vecTemplateRTMs.contains(objRTMData)) {
				MonSNMPRTMTemplateData objRTMTData = new MonSNMPRTMTemplateData();
				objRTMTData.setPrefix("MSRTD");
				objRTMTData.setColumnValues(new String[] { MonDataHolder.generateUniqueID(), "", objRTMData.getColumnValue(6),
					objRTMData.getColumnValue(3), objRTMData.getColumnValue(4), objRTMData.getColumnValue(5), "" });
				vecBuckets[1].addElement(objRTMTData.toString());
				for(int j=0; j<vecRTMElems.size(); j++) {
					// The template's elements have the columns of the monitor's
					MonSNMPRTMTemplateElementData objRTMTElemData = new MonSNMPRTMTemplateElementData();
					objRTMTElemData.setPrefix("MSRTED");
					objRTMTElemData.setColumnValues(((MonDataHolder)vecRTMElems.elementAt(j)).getColumnValues());
					objRTMTElemData.setColumnValue(0, objRTMTData.getColumnValue(0));
					vecBuckets[1].addElement(objRTMTElemData.toString());
				}
			}
		}

		StringBuffer sbPostData = new StringBuffer("");
		if(vecBuckets[1].size() + vecBuckets[2].size() + vecBuckets[3].size() > 0) {
			String[] strBuckets = { "cur", "add", "mod", "del" };
			for(int b : new int[] { 1, 2, 3, 0 }) {
				sbPostData.append("&" + strBuckets[b] + "count=" + monUI.urlEncode(String.valueOf(vecBuckets[b].size())));
				for(int i=0; i<vecBuckets[b].size(); i++)
					sbPostData.append("&" + strBuckets[b] + "item" + (i + 1) + "=" + monUI.urlEncode((String)vecBuckets[b].elementAt(i)));
			}
		}
		return sbPostData;
	}

	//============================= Events ================================
	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();

		boolean isExit = false;
		if(source == m_btnAddRTM)
			addRTM();
		else if(source == m_btnDeleteRTM)
			deleteRTM();
		else if(source == m_btnApply) {
			// The monitor being edited is saved first; an invalid name keeps the dialog open
			if(saveCurrentRTM() && warn()) {
				submitChanges();
				isExit = true;
			}
		}
		else if(source == m_btnCancel) {
			m_strResponse = null;
			isExit = true;
		}

		if(isExit) {
			this.setVisible(false);
			this.dispose();
		}
	}

	/**
	 * Saves the monitor being edited, or goes back to it when that fails, then shows the selected
	 * one (a deleted one or the empty-list text: none)
	 */
	public void valueChanged(ListSelectionEvent lse) {
		if(lse.getSource() != m_lstRTMs || lse.getValueIsAdjusting())
			return;
		if(m_bBypassSaveCurRTM)
			m_bBypassSaveCurRTM = false;
		else if(!saveCurrentRTM()) {
			m_bBypassSaveCurRTM = true;
			m_lstRTMs.setSelectedIndex(m_nCurrentRTMIndex);
			return;
		}

		int nIndex = m_lstRTMs.getSelectedIndex();
		m_objCurrentRTM = null;
		if(nIndex > -1 && m_vecRTMs.elementAt(nIndex) instanceof MonSNMPRealTimeMonitorData &&
			((MonSNMPRealTimeMonitorData)m_vecRTMs.elementAt(nIndex)).getState() != 3)
			m_objCurrentRTM = (MonSNMPRealTimeMonitorData)m_vecRTMs.elementAt(nIndex);
		m_pnlEditRTM.setEditPanelData(m_objCurrentRTM, m_vecTemplateRTMs.contains(m_objCurrentRTM));
		m_btnDeleteRTM.setEnabled(m_objCurrentRTM != null);
		m_nCurrentRTMIndex = nIndex;
		m_lstRTMs.repaint();
	}

	// ============================ Renderers ===============================

	/**
	 * A monitor shows the icon of its state and its name; the empty-list text is centered
	 */
	private class RTMListCellRenderer extends JLabel implements ListCellRenderer {
		static final long serialVersionUID = 0;

		private final String[] STATE_ICONS = { "curstate", "addstate", "modstate", "delstate" };

		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
			boolean isRegularEntry = (value instanceof MonSNMPRealTimeMonitorData);
			setOpaque(isRegularEntry);
			setHorizontalAlignment(isRegularEntry ? SwingConstants.LEFT : SwingConstants.CENTER);
			setIcon(isRegularEntry ? MonUIUtil.getImageIcon(STATE_ICONS[((MonDataHolder)value).getState()]) : null);
			setText(isRegularEntry ? ((MonDataHolder)value).getColumnValue(3) : String.valueOf(value));
			setBorder(BorderFactory.createCompoundBorder(
				cellHasFocus && isRegularEntry ? BorderFactory.createLineBorder(AppletTheme.COMP_SELECTION_BORDER_COLOR, 1) : BorderFactory.createEmptyBorder(1, 1, 1, 1),
				BorderFactory.createEmptyBorder(1, 1, 1, 1)));
			setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
			setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
			return this;
		}
	}
}
