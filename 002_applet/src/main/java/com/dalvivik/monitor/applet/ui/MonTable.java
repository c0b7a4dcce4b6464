package com.dalvivik.monitor.applet.ui;

import com.dalvivik.monitor.daemon.MonDevice;
import com.dalvivik.monitor.util.MonitorUtil;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A grid of device cells with cell selection. A cell shows the device name on the colour of its
 * status.
 */
public class MonTable extends JTable {
	static final long serialVersionUID = 0;

	/**
	 * The colour of status code c is STATUS_COLORS[c + 1], as MonitorConstants.STATUS: unknown,
	 * up, down, slow, very slow, unreachable
	 */
	private static final Color[] STATUS_COLORS = {
		Color.LIGHT_GRAY, new Color(0x66, 0xCC, 0x66), new Color(0xE0, 0x40, 0x40),
		new Color(0xF0, 0xE0, 0x50), new Color(0xF0, 0xA0, 0x40), new Color(0xB0, 0x60, 0xC0) };

	/**
	 * The border of a selected cell
	 */
	private static final Color SELECTION_COLOR = new Color(0x10, 0x30, 0x90);

	public MonTable(MonTableModel model) {
		super(model);
		setTableHeader(null);
		setCellSelectionEnabled(true);
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		setRowHeight(40);
		setDefaultRenderer(MonDevice.class, new DeviceCellRenderer());
	}

	/**
	 * Draws a device cell; a selected cell keeps its status colour and gets a selection border
	 */
	private static class DeviceCellRenderer extends DefaultTableCellRenderer {
		static final long serialVersionUID = 0;

		public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int nRow, int nColumn) {

			MonDevice device = (MonDevice)value;
			setHorizontalAlignment(SwingConstants.CENTER);
			setText(device == null ? "" : device.getColumnValue(MonDevice.NAME));
			setToolTipText(device == null ? null : device.getColumnValue(MonDevice.HOST));
			Color color = table.getBackground();
			if (device != null) {
				int nStatus = MonitorUtil.convertStringToInt(device.getColumnValue(MonDevice.STATUS), -1) + 1;
				color = (nStatus >= 0 && nStatus < STATUS_COLORS.length) ? STATUS_COLORS[nStatus] : Color.LIGHT_GRAY;
			}
			setBackground(color);
			setForeground(Color.BLACK);
			setBorder(isSelected && device != null
				? BorderFactory.createLineBorder(SELECTION_COLOR, 3)
				: BorderFactory.createLineBorder(table.getBackground(), 1));
			return this;
		}
	}
}
