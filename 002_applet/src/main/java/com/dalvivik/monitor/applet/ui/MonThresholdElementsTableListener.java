package com.dalvivik.monitor.applet.ui;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Ends the edit of an elements table cell that was typed into while the table kept the focus:
 * on Enter, and when the focus leaves the table (e.g. for Apply). The text editor stores a value
 * only through its own Enter action or its own focus loss, so the edit is ended through that
 * action.
 */
public class MonThresholdElementsTableListener implements FocusListener, KeyListener {

	public void focusGained(FocusEvent evt) {
	}

	public void focusLost(FocusEvent evt) {
		JTable table = (JTable)evt.getSource();
		Component opposite = evt.getOppositeComponent();
		// The focus going to the cell's own editor is not leaving the table
		if (!evt.isTemporary() && (opposite == null || !SwingUtilities.isDescendingFrom(opposite, table)))
			stopEditing(table);
	}

	public void keyPressed(KeyEvent evt) {
		JTable table = (JTable)evt.getSource();
		if (evt.getKeyCode() == KeyEvent.VK_ENTER && table.isEditing()) {
			stopEditing(table);
			evt.consume();
		}
	}

	public void keyReleased(KeyEvent evt) {
	}

	public void keyTyped(KeyEvent evt) {
	}

	private void stopEditing(JTable table) {
		if (!table.isEditing())
			return;
		Component editor = table.getEditorComponent();
		if (editor instanceof JTextField)
			((JTextField)editor).postActionEvent();
		else
			table.getCellEditor().stopCellEditing();
	}
}
