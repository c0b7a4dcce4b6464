package com.dalvivik.monitor.applet.snmp;

import com.dalvivik.monitor.snmp.MonMIBDataObject;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

/**
 * Drags the nodes selected in the MIB tree table (their OIDs, a line each, which is also what COPY
 * puts on the clipboard) to the elements table of the parent dialog. A drop there selects the row
 * it lands on and lets the parent add the selected nodes, as its radio buttons say.
 */
public class MonMIBTreeTableTransferHandler extends TransferHandler {
	static final long serialVersionUID = 0;

	private MonSNMPManageRTMTemplateInf m_objParent = null;

	public MonMIBTreeTableTransferHandler(MonSNMPManageRTMTemplateInf objParent) {
		m_objParent = objParent;
	}

	public int getSourceActions(JComponent c) {
		return COPY;
	}

	protected Transferable createTransferable(JComponent c) {
		JTable table = (JTable)c;
		StringBuffer sbOIDs = new StringBuffer("");
		int nRows[] = table.getSelectedRows();
		for (int i = 0; i < nRows.length; i++) {
			Object objNode = table.getValueAt(nRows[i], 1);
			if (objNode instanceof MonMIBTreeTableNode)
				sbOIDs.append((sbOIDs.length() > 0 ? "\n" : "") + ((MonMIBTreeTableNode)objNode).getDataAt(MonMIBDataObject.OID));
		}
		return (sbOIDs.length() > 0 ? new StringSelection(sbOIDs.toString()) : null);
	}

	/**
	 * Only drops on another component than the tree table
	 */
	public boolean canImport(TransferSupport support) {
		return (support.isDrop() && !(support.getComponent() instanceof MonMIBTreeTable) &&
			support.isDataFlavorSupported(DataFlavor.stringFlavor));
	}

	public boolean importData(TransferSupport support) {
		if (!canImport(support))
			return false;
		if (support.getComponent() instanceof JTable) {
			JTable table = (JTable)support.getComponent();
			int nRow = ((JTable.DropLocation)support.getDropLocation()).getRow();
			if (nRow > -1 && nRow < table.getRowCount())
				table.setRowSelectionInterval(nRow, nRow);
		}
		m_objParent.performAddElements();
		return true;
	}
}
