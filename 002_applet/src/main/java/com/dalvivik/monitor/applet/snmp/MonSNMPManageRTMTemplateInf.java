package com.dalvivik.monitor.applet.snmp;

/**
 * The dialog that holds a MonMIBTreeTablePanel and builds real-time monitors from the MIB nodes
 * selected in it.
 */
public interface MonSNMPManageRTMTemplateInf {

	/**
	 * Adds the nodes selected in the MIB tree as elements of the monitor being edited, as the
	 * panel's radio buttons say
	 */
	public void performAddElements();

	/**
	 * The panel that edits the monitor
	 */
	public MonSNMPRTMEditPanel getRTMEditPanel();
}
