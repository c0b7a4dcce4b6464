package com.dalvivik.monitor.applet.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.TransferHandler;

/**
 * The utility popup of a component: COPY puts what the component's TransferHandler exports (e.g.
 * the selected rows of a table) on the clipboard. A right click on a table row that is not
 * selected selects it first.
 */
public class MonUtilityPopupListener extends MouseAdapter implements ActionListener {

	private JComponent m_objInvoker = null;

	public void mousePressed(MouseEvent evt) {
		showPopup(evt);
	}

	public void mouseReleased(MouseEvent evt) {
		showPopup(evt);
	}

	private void showPopup(MouseEvent evt) {
		if (!evt.isPopupTrigger() || !(evt.getComponent() instanceof JComponent))
			return;
		m_objInvoker = (JComponent)evt.getComponent();
		if (m_objInvoker instanceof JTable) {
			JTable table = (JTable)m_objInvoker;
			int nRow = table.rowAtPoint(evt.getPoint());
			if (nRow > -1 && !table.isRowSelected(nRow))
				table.setRowSelectionInterval(nRow, nRow);
		}

		ResourceBundle resBundle = MonController.getReference().getMonitorUI().getResourceBundle();
		JMenuItem itemCopy = new JMenuItem(resBundle.getString("COPY"));
		itemCopy.setToolTipText(resBundle.getString("COPY_TT"));
		itemCopy.setEnabled(m_objInvoker.getTransferHandler() != null);
		itemCopy.addActionListener(this);
		JPopupMenu popup = new JPopupMenu();
		popup.add(itemCopy);
		popup.show(m_objInvoker, evt.getX(), evt.getY());
	}

	public void actionPerformed(ActionEvent evt) {
		TransferHandler.getCopyAction().actionPerformed(
			new ActionEvent(m_objInvoker, ActionEvent.ACTION_PERFORMED, "copy"));
	}
}
