package com.dalvivik.monitor.applet.snmp;

import com.dalvivik.monitor.applet.ui.MonController;
import com.dalvivik.monitor.applet.ui.MonitorUI;
import com.dalvivik.monitor.applet.util.MonUIUtil;
import com.dalvivik.monitor.snmp.MonSNMPRealTimeMonitorData;
import com.dalvivik.monitor.snmp.MonSNMPRealTimeMonitorElementData;
import com.dalvivik.monitor.util.MonitorUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Edits one real-time monitor at a time: its name, whether it is also saved as a template, and
 * its elements.
 */
public class MonSNMPRTMEditPanel extends JPanel implements ActionListener, ListSelectionListener {
	static final long serialVersionUID = 0;

	/** How performAddElements adds: to the selected elements, before the first selected, at the end */
	public static final int ADDTYPE_ADDTO = 0;
	public static final int ADDTYPE_INSERTAT = 1;
	public static final int ADDTYPE_APPEND = 2;

	private MonitorUI monUI = null;
	private ResourceBundle resBundle = null;

	private JTextField m_tfRTMName = null;
	private JCheckBox m_cbSaveAsTemplate = null;
	private JButton m_btnDeleteElements = null;
	private MonSNMPRTMElementsTable m_tblElements = null;

	/**
	 * @param vecThreshold The thresholds (MonThreshold) an element may use
	 */
	public MonSNMPRTMEditPanel(Vector vecThreshold) {
		super(new BorderLayout());
		monUI = MonController.getReference().getMonitorUI();
		resBundle = monUI.getResourceBundle();
		setBorder(BorderFactory.createEtchedBorder());
		setOpaque(false);

		JPanel pnlTop = new JPanel();
		pnlTop.setOpaque(false);
		pnlTop.add(new JLabel(resBundle.getString("SNMPMANAGERTMS_RTM_NAME")));
		m_tfRTMName = new JTextField(20);
		pnlTop.add(m_tfRTMName);
		m_cbSaveAsTemplate = new JCheckBox(resBundle.getString("SNMPMANAGERTMS_SAVE_AS_TEMPLATE"));
		m_cbSaveAsTemplate.setOpaque(false);
		pnlTop.add(m_cbSaveAsTemplate);
		add(pnlTop, BorderLayout.NORTH);

		JPanel pnlElements = new JPanel(new BorderLayout());
		pnlElements.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		pnlElements.setOpaque(false);
		JPanel pnlHeader = new JPanel(new BorderLayout());
		pnlHeader.setOpaque(false);
		pnlHeader.add(new JLabel(resBundle.getString("SNMPMANAGERTMS_RTM_ELEMENTS")), BorderLayout.WEST);
		m_btnDeleteElements = MonUIUtil.createButton("delete", null, resBundle.getString("SNMPMANAGERTMS_DELETEELEMENT_TT"));
		pnlHeader.add(m_btnDeleteElements, BorderLayout.EAST);
		pnlElements.add(pnlHeader, BorderLayout.NORTH);

		m_tblElements = new MonSNMPRTMElementsTable(vecThreshold);
		JScrollPane spElements = new JScrollPane(m_tblElements);
		spElements.setOpaque(false);
		spElements.getViewport().setOpaque(false);
		pnlElements.add(spElements, BorderLayout.CENTER);
		add(pnlElements, BorderLayout.CENTER);

		m_btnDeleteElements.addActionListener(this);
		m_tblElements.getSelectionModel().addListSelectionListener(this);
	}

	public MonSNMPRTMElementsTable getElementsTable() {
		return m_tblElements;
	}

	/**
	 * Shows the monitor and whether it is saved as a template; null disables the panel
	 */
	public void setEditPanelData(MonSNMPRealTimeMonitorData objRTM, boolean bSaveAsTemplate) {
		m_tfRTMName.setText(objRTM != null ? objRTM.getColumnValue(3) : "");
		m_cbSaveAsTemplate.setSelected(bSaveAsTemplate);
		m_tfRTMName.setEnabled(objRTM != null);
		m_cbSaveAsTemplate.setEnabled(objRTM != null);
		m_tblElements.setEnabled(objRTM != null);
		m_tblElements.setRTM(objRTM);
		handleElementTableButtons();
	}

	public boolean isSaveAsTemplate() {
		return m_cbSaveAsTemplate.isSelected();
	}

	/**
	 * Moves the name typed into the monitor shown; a change marks it edited
	 */
	public void saveCurrentRTM() {
		MonSNMPRealTimeMonitorData objRTM = m_tblElements.getRTM();
		m_tblElements.stopCellEditing();
		if (objRTM != null && !objRTM.getColumnValue(3).equals(m_tfRTMName.getText().trim())) {
			objRTM.setColumnValue(3, m_tfRTMName.getText().trim());
			MonSNMPRTMElementsTable.setEdited(objRTM);
		}
	}

	/**
	 * Checks the name typed: not empty, none of the special characters, and no other monitor of
	 * the list (not deleted) of the same name, ignoring case. Shows the first failure.
	 */
	public boolean validateEditFields(Vector vecRTMs) {
		String strName = m_tfRTMName.getText().trim();
		String strError = null;
		if (strName.length() == 0 || MonitorUtil.contains(strName, "':|<\"\\"))
			strError = resBundle.getString("INVALID_MANAGERTMS_RTMNAME");
		for (int i = 0; i < vecRTMs.size() && strError == null; i++) {
			Object obj = vecRTMs.elementAt(i);
			if (obj instanceof MonSNMPRealTimeMonitorData && obj != m_tblElements.getRTM() &&
				((MonSNMPRealTimeMonitorData)obj).getState() != 3 &&
				((MonSNMPRealTimeMonitorData)obj).getColumnValue(3).equalsIgnoreCase(strName))
				strError = resBundle.getString("DUP_MANAGERTMS_RTMNAME");
		}
		if (strError != null) {
			JOptionPane.showMessageDialog(monUI, strError, resBundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
			m_tfRTMName.selectAll();
			m_tfRTMName.requestFocus();
		}
		return strError == null;
	}

	/**
	 * Adds the OID expressions to the monitor shown: ADDTYPE_ADDTO joins them with " + " to the
	 * expression of each selected element; ADDTYPE_INSERTAT and ADDTYPE_APPEND make an element of
	 * each, before the first selected element or at the end, named "New Element N". Adding to or
	 * inserting at needs a selected element.
	 */
	public void addElements(String[] strExpressions, int nAddType) {
		MonSNMPRealTimeMonitorData objRTM = m_tblElements.getRTM();
		if (objRTM == null || strExpressions.length == 0)
			return;
		m_tblElements.stopCellEditing();
		int nRows[] = m_tblElements.getSelectedRows();
		if (nAddType != ADDTYPE_APPEND && nRows.length == 0) {
			JOptionPane.showMessageDialog(monUI, resBundle.getString("INVALID_MANAGERTMS_NO_ROWS_SELECTED"),
				resBundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
			return;
		}

		Vector vecElements = objRTM.getElements();
		if (nAddType == ADDTYPE_ADDTO) {
			for (int i = 0; i < nRows.length; i++) {
				MonSNMPRealTimeMonitorElementData element = (MonSNMPRealTimeMonitorElementData)vecElements.elementAt(nRows[i]);
				String strExpression = element.getColumnValue(2);
				for (int j = 0; j < strExpressions.length; j++)
					strExpression += (strExpression.length() > 0 ? " + " : "") + strExpressions[j];
				element.setColumnValue(2, strExpression);
				MonSNMPRTMElementsTable.setEdited(element);
			}
		}
		else {
			int nIndex = (nAddType == ADDTYPE_INSERTAT ? nRows[0] : vecElements.size());
			nRows = new int[strExpressions.length];
			for (int i = 0; i < strExpressions.length; i++) {
				MonSNMPRealTimeMonitorElementData element = new MonSNMPRealTimeMonitorElementData();
				element.setPrefix("MSRED");
				element.setColumnValue(0, objRTM.getColumnValue(0));
				element.setColumnValue(2, strExpressions[i]);
				element.setColumnValue(3, getNewElementName(vecElements));
				element.setState(1);
				vecElements.insertElementAt(element, nIndex + i);
				nRows[i] = nIndex + i;
			}
		}
		MonSNMPRTMElementsTable.setEdited(objRTM);
		// The changed or added elements are selected
		m_tblElements.setRTM(objRTM);
		for (int i = 0; i < nRows.length; i++)
			m_tblElements.addRowSelectionInterval(nRows[i], nRows[i]);
	}

	/**
	 * "New Element N" with the lowest N that no element has
	 */
	private String getNewElementName(Vector vecElements) {
		String strName = null;
		for (int n = 1; strName == null; n++) {
			strName = resBundle.getString("SNMPMANAGERTMS_ELEMENT_NAME_NEW") + " " + n;
			for (int i = 0; i < vecElements.size() && strName != null; i++) {
				if (((MonSNMPRealTimeMonitorElementData)vecElements.elementAt(i)).getColumnValue(3).equals(strName))
					strName = null;
			}
		}
		return strName;
	}

	/**
	 * Removes the selected elements; the server keeps only the elements posted
	 */
	private void performDeleteElements() {
		MonSNMPRealTimeMonitorData objRTM = m_tblElements.getRTM();
		int nRows[] = m_tblElements.getSelectedRows();
		if (objRTM == null || nRows.length == 0)
			return;
		m_tblElements.stopCellEditing();
		for (int i = nRows.length - 1; i > -1; i--)
			objRTM.getElements().removeElementAt(nRows[i]);
		MonSNMPRTMElementsTable.setEdited(objRTM);
		m_tblElements.setRTM(objRTM);
	}

	/**
	 * Delete is enabled while an element is selected
	 */
	private void handleElementTableButtons() {
		m_btnDeleteElements.setEnabled(m_tblElements.getSelectedRows().length > 0);
	}

	public void actionPerformed(ActionEvent evt) {
		if (evt.getSource() == m_btnDeleteElements)
			performDeleteElements();
	}

	public void valueChanged(ListSelectionEvent evt) {
		handleElementTableButtons();
	}
}
