package com.dalvivik.monitor.applet.ui;

import com.dalvivik.monitor.daemon.MonDevice;
import com.dalvivik.monitor.daemon.MonDeviceList;

import javax.swing.table.AbstractTableModel;

/**
 * The devices of one category laid out row by row in a grid of COLUMN_COUNT columns. A cell past
 * the last device is empty (null).
 */
public class MonTableModel extends AbstractTableModel {
	static final long serialVersionUID = 0;

	public static final int COLUMN_COUNT = 5;

	private MonDeviceList m_objDeviceList = null;

	public MonTableModel(MonDeviceList devices) {
		m_objDeviceList = devices;
	}

	public MonDeviceList getDeviceList() {
		return m_objDeviceList;
	}

	/**
	 * At least one row, so that an empty category still shows a row
	 */
	public int getRowCount() {
		return Math.max(1, (m_objDeviceList.size() + COLUMN_COUNT - 1) / COLUMN_COUNT);
	}

	public int getColumnCount() {
		return COLUMN_COUNT;
	}

	public Class getColumnClass(int nColumn) {
		return MonDevice.class;
	}

	/**
	 * The device of the cell, or null for an empty cell
	 */
	public Object getValueAt(int nRow, int nColumn) {
		return m_objDeviceList.getDeviceAt(nRow * COLUMN_COUNT + nColumn);
	}
}
