package com.dalvivik.monitor.applet.ui;

import com.dalvivik.monitor.daemon.MonCategoryInfo;
import com.dalvivik.monitor.daemon.MonDevice;
import com.dalvivik.monitor.daemon.MonDeviceList;

import java.awt.BorderLayout;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The view of the applet: one MonTablePanel per category, in the order of the categories, each
 * with the devices of that category
 */
public class MonViewPanel extends JPanel {
	static final long serialVersionUID = 0;

	private JPanel m_pnlTables = null;
	private MonDeviceList m_objDeviceList = new MonDeviceList();

	public MonViewPanel() {
		super(new BorderLayout());
		m_pnlTables = new JPanel();
		m_pnlTables.setLayout(new BoxLayout(m_pnlTables, BoxLayout.Y_AXIS));

		// The tables keep their height at the top of the scrolled area
		JPanel pnlTop = new JPanel(new BorderLayout());
		pnlTop.add(m_pnlTables, BorderLayout.NORTH);
		add(new JScrollPane(pnlTop), BorderLayout.CENTER);
	}

	/**
	 * Shows the devices by category. The table panels are new, so nothing stays selected.
	 */
	public void setData(Vector vecCategories, MonDeviceList devices) {
		m_objDeviceList = devices;
		MonController.getReference().setLastSelectedTablePanel(null);
		m_pnlTables.removeAll();
		for (Enumeration e = vecCategories.elements(); e.hasMoreElements(); ) {
			MonCategoryInfo category = (MonCategoryInfo)e.nextElement();
			MonDeviceList list = new MonDeviceList();
			for (int i = 0; i < devices.size(); i++) {
				MonDevice device = devices.getDeviceAt(i);
				if (device.getColumnValue(MonDevice.CATEGORYID).equals(category.getColumnValue(0)))
					list.addDevice(device);
			}
			m_pnlTables.add(new MonTablePanel(category, list));
		}
		revalidate();
		repaint();
	}

	/**
	 * Returns the first device of the view whose column equals the value, or null. bMatchCase false compares
	 * ignoring case.
	 */
	public MonDevice findDevice(String strValue, int nColumn, boolean bMatchCase) {
		for (int i = 0; i < m_objDeviceList.size(); i++) {
			MonDevice device = m_objDeviceList.getDeviceAt(i);
			String strDeviceValue = device.getColumnValue(nColumn);
			if (bMatchCase ? strDeviceValue.equals(strValue) : strDeviceValue.equalsIgnoreCase(strValue))
				return device;
		}
		return null;
	}
}
