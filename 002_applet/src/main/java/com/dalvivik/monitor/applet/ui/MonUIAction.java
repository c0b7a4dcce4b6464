package com.dalvivik.monitor.applet.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Base of the applet's menu actions. One action may serve several menu items that differ by action
 * command, so it is added to them with addActionListener. MonitorUI shows and enables each item as
 * its action's canBeVisible and canBeEnabled say.
 */
public abstract class MonUIAction implements ActionListener {

	/**
	 * The applet, registered with MonController before any action is created
	 */
	protected MonitorUI monUI = null;

	private boolean m_bShowingDialog = false;

	public MonUIAction() {
		monUI = MonController.getReference().getMonitorUI();
	}

	public void actionPerformed(ActionEvent evt) {
		doAction(evt);
	}

	/**
	 * Does the action; evt may be null
	 */
	public abstract void doAction(ActionEvent evt);

	/**
	 * Whether the menu item c can be used now
	 */
	public boolean canBeEnabled(Component c) {
		return true;
	}

	/**
	 * Whether the menu item c is shown to this user
	 */
	public abstract boolean canBeVisible(Component c);

	public boolean isShowingDialog() {
		return m_bShowingDialog;
	}

	public void setShowingDialog(boolean bShowingDialog) {
		m_bShowingDialog = bShowingDialog;
	}
}
