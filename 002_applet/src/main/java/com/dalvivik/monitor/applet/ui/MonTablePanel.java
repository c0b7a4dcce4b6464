package com.dalvivik.monitor.applet.ui;

import com.dalvivik.monitor.daemon.MonCategoryInfo;
import com.dalvivik.monitor.daemon.MonDeviceList;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * One category of the view: its name over the grid of its devices. A selection in the grid makes
 * this the controller's last selected table panel and clears the selection of the one before.
 */
public class MonTablePanel extends JPanel implements ListSelectionListener {
	static final long serialVersionUID = 0;

	private MonCategoryInfo m_objCategory = null;
	private MonTable m_tblDevices = null;

	public MonTablePanel(MonCategoryInfo category, MonDeviceList devices) {
		super(new BorderLayout());
		m_objCategory = category;
		setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

		JLabel label = new JLabel(category.getColumnValue(1));
		label.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2));
		add(label, BorderLayout.NORTH);

		m_tblDevices = new MonTable(new MonTableModel(devices));
		m_tblDevices.setBorder(BorderFactory.createEtchedBorder());
		add(m_tblDevices, BorderLayout.CENTER);

		// Cell selection: a change of rows or of columns changes the selected cells
		m_tblDevices.getSelectionModel().addListSelectionListener(this);
		m_tblDevices.getColumnModel().getSelectionModel().addListSelectionListener(this);
	}

	public MonTable getTable() {
		return m_tblDevices;
	}

	public MonCategoryInfo getCategory() {
		return m_objCategory;
	}

	public void valueChanged(ListSelectionEvent evt) {
		if (evt.getValueIsAdjusting())
			return;
		MonController controller = MonController.getReference();
		MonTablePanel last = controller.getLastSelectedTablePanel();
		if (m_tblDevices.getSelectedRow() != -1 && m_tblDevices.getSelectedColumn() != -1 && last != this) {
			controller.setLastSelectedTablePanel(this);
			if (last != null)
				last.getTable().clearSelection();
		}
		controller.getMonitorUI().updateMenuStates();
	}
}
