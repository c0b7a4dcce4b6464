package com.dalvivik.monitor.applet.ui;

import javax.swing.JTable;

/**
 * The elements table of the threshold edit panel: one MonThresholdElement a row. Its renderers,
 * editors and listeners are set by the panel that owns it.
 */
public class MonThresholdElementsTable extends JTable {
	static final long serialVersionUID = 0;

	private MonThresholdEditPanel m_objOwner = null;

	public MonThresholdElementsTable(MonThresholdElementsTableModel model) {
		super(model);
	}

	public void setOwner(MonThresholdEditPanel objOwner) {
		m_objOwner = objOwner;
	}

	public MonThresholdEditPanel getOwner() {
		return m_objOwner;
	}
}
