package com.dalvivik.monitor.applet.snmp;

import com.dalvivik.monitor.applet.ui.MonController;
import com.dalvivik.monitor.daemon.MonDataHolder;
import com.dalvivik.monitor.daemon.MonThreshold;
import com.dalvivik.monitor.snmp.MonSNMPRealTimeMonitorData;
import com.dalvivik.monitor.snmp.MonSNMPRealTimeMonitorElementData;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DropMode;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * The elements table of the RTM edit panel: one element of the monitor a row, with its element
 * (OID expression, column 2 of the element), its display name (column 3, edited as text) and its
 * threshold (column 4 holds the threshold's ID, chosen by name; "None" is no threshold).
 */
public class MonSNMPRTMElementsTable extends JTable {
	static final long serialVersionUID = 0;

	private MonSNMPRealTimeMonitorData m_objRTM = null;
	private Vector m_vecThreshold = null;
	private String m_strNone = null;

	/**
	 * @param vecThreshold The thresholds (MonThreshold) an element may use
	 */
	public MonSNMPRTMElementsTable(Vector vecThreshold) {
		ResourceBundle resBundle = MonController.getReference().getMonitorUI().getResourceBundle();
		m_vecThreshold = vecThreshold;
		m_strNone = resBundle.getString("NONE");
		setModel(new ElementsTableModel(new String[] { resBundle.getString("SNMPMANAGERTMS_ELEMENT_TABLE_COL1"),
			resBundle.getString("SNMPMANAGERTMS_ELEMENT_TABLE_COL2"), resBundle.getString("SNMPMANAGERTMS_ELEMENT_TABLE_COL3") }));

		JComboBox cbThreshold = new JComboBox();
		cbThreshold.addItem(m_strNone);
		for (int i = 0; i < m_vecThreshold.size(); i++)
			cbThreshold.addItem(((MonThreshold)m_vecThreshold.elementAt(i)).getColumnValue(MonThreshold.NAME));
		getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(cbThreshold));
		getColumnModel().getColumn(0).setPreferredWidth(220);

		setRowHeight(22);
		getTableHeader().setReorderingAllowed(false);
		// Nodes of the MIB tree may be dropped on a row or below the rows
		setFillsViewportHeight(true);
		setDropMode(DropMode.ON);
	}

	/**
	 * Shows the elements of the monitor; null shows none
	 */
	public void setRTM(MonSNMPRealTimeMonitorData objRTM) {
		stopCellEditing();
		m_objRTM = objRTM;
		((AbstractTableModel)getModel()).fireTableDataChanged();
	}

	public MonSNMPRealTimeMonitorData getRTM() {
		return m_objRTM;
	}

	/**
	 * Ends the edit of a cell, keeping the value typed or chosen
	 */
	public void stopCellEditing() {
		if (isEditing())
			getCellEditor().stopCellEditing();
	}

	/**
	 * Marks a row that is not new (state 0) as edited (state 2)
	 */
	static void setEdited(MonDataHolder objRow) {
		if (objRow.getState() == 0)
			objRow.setState(2);
	}

	private class ElementsTableModel extends AbstractTableModel {
		static final long serialVersionUID = 0;

		private String[] COLUMN_NAMES = null;

		ElementsTableModel(String[] strColumnNames) {
			COLUMN_NAMES = strColumnNames;
		}

		public int getRowCount() {
			return (m_objRTM == null ? 0 : m_objRTM.getElements().size());
		}

		public int getColumnCount() {
			return COLUMN_NAMES.length;
		}

		public String getColumnName(int nColumn) {
			return COLUMN_NAMES[nColumn];
		}

		/**
		 * The element expression is not edited here
		 */
		public boolean isCellEditable(int nRow, int nColumn) {
			return nColumn > 0;
		}

		public Object getValueAt(int nRow, int nColumn) {
			MonSNMPRealTimeMonitorElementData element = (MonSNMPRealTimeMonitorElementData)m_objRTM.getElements().elementAt(nRow);
			if (nColumn < 2)
				return element.getColumnValue(nColumn + 2);
			for (int i = 0; i < m_vecThreshold.size(); i++) {
				MonThreshold threshold = (MonThreshold)m_vecThreshold.elementAt(i);
				if (threshold.getColumnValue(MonThreshold.THRESHOLDID).equals(element.getColumnValue(4)))
					return threshold.getColumnValue(MonThreshold.NAME);
			}
			return m_strNone;
		}

		/**
		 * Sets the display name (an empty one is ignored) or the threshold, by its name; a change
		 * marks the element and its monitor edited
		 */
		public void setValueAt(Object value, int nRow, int nColumn) {
			MonSNMPRealTimeMonitorElementData element = (MonSNMPRealTimeMonitorElementData)m_objRTM.getElements().elementAt(nRow);
			String strValue = (value == null ? "" : value.toString().trim());
			if (nColumn == 2) {
				String strName = strValue;
				strValue = "";
				for (int i = 0; i < m_vecThreshold.size() && strValue.length() == 0; i++) {
					MonThreshold threshold = (MonThreshold)m_vecThreshold.elementAt(i);
					if (threshold.getColumnValue(MonThreshold.NAME).equals(strName))
						strValue = threshold.getColumnValue(MonThreshold.THRESHOLDID);
				}
			}
			else if (strValue.length() == 0)
				return;
			if (!strValue.equals(element.getColumnValue(nColumn + 2))) {
				element.setColumnValue(nColumn + 2, strValue);
				setEdited(element);
				setEdited(m_objRTM);
				fireTableRowsUpdated(nRow, nRow);
			}
		}
	}
}
