package com.dalvivik.monitor.applet.snmp;

import com.dalvivik.monitor.applet.ui.MonController;
import com.dalvivik.monitor.snmp.MonMIBDataObject;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * A tree table of the MIB: one row a visible node of the tree. Column 0 ("Object ID Name") draws
 * the tree, with its handles; column 1 ("Value") holds the row's MonMIBTreeTableNode and shows the
 * value of a leaf. The root is shown.
 */
public class MonMIBTreeTable extends JTable {
	static final long serialVersionUID = 0;

	private TreeTableCellRenderer m_objTree = null;

	public MonMIBTreeTable(MonMIBTreeTableModel model, int nRowHeight) {
		super();
		m_objTree = new TreeTableCellRenderer(model);
		m_objTree.setRowHeight(nRowHeight);
		m_objTree.setRootVisible(true);
		m_objTree.setShowsRootHandles(true);
		m_objTree.setFocusable(false);
		// The rows are selected in the table; the tree only draws them
		m_objTree.setSelectionModel(null);

		setModel(new TreeTableModelAdapter());
		setRowHeight(nRowHeight);
		setShowGrid(false);
		setIntercellSpacing(new Dimension(0, 0));
		getTableHeader().setReorderingAllowed(false);
		getColumnModel().getColumn(0).setCellRenderer(m_objTree);
		getColumnModel().getColumn(1).setCellRenderer(new DefaultTableCellRenderer() {
			static final long serialVersionUID = 0;

			protected void setValue(Object value) {
				setText(value instanceof MonMIBTreeTableNode ?
					(String)((MonMIBTreeTableNode)value).getDataAt(MonMIBDataObject.VALUE) : "");
			}
		});

		// The rows follow the tree's
		m_objTree.addTreeExpansionListener(new TreeExpansionListener() {
			public void treeExpanded(TreeExpansionEvent evt) {
				((AbstractTableModel)getModel()).fireTableDataChanged();
			}

			public void treeCollapsed(TreeExpansionEvent evt) {
				((AbstractTableModel)getModel()).fireTableDataChanged();
			}
		});
		model.addTreeModelListener(new TreeModelListener() {
			public void treeNodesChanged(TreeModelEvent evt) {
				((AbstractTableModel)getModel()).fireTableDataChanged();
			}

			public void treeNodesInserted(TreeModelEvent evt) {
				((AbstractTableModel)getModel()).fireTableDataChanged();
			}

			public void treeNodesRemoved(TreeModelEvent evt) {
				((AbstractTableModel)getModel()).fireTableDataChanged();
			}

			public void treeStructureChanged(TreeModelEvent evt) {
				((AbstractTableModel)getModel()).fireTableDataChanged();
			}
		});

		// A click in the tree column opens or closes the node as in a tree (handle, double click)
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				forwardToTree(evt);
			}

			public void mouseReleased(MouseEvent evt) {
				forwardToTree(evt);
			}
		});
	}

	public void expandPath(TreePath path) {
		m_objTree.expandPath(path);
	}

	/**
	 * The row of the node of the path, -1 when it is not shown
	 */
	public int getRowForPath(TreePath path) {
		return m_objTree.getRowForPath(path);
	}

	private void forwardToTree(MouseEvent evt) {
		if (columnAtPoint(evt.getPoint()) == 0) {
			m_objTree.dispatchEvent(new MouseEvent(m_objTree, evt.getID(), evt.getWhen(), evt.getModifiersEx(),
				evt.getX(), evt.getY(), evt.getClickCount(), evt.isPopupTrigger(), evt.getButton()));
		}
	}

	/**
	 * The rows of the table: the rows of the tree
	 */
	private class TreeTableModelAdapter extends AbstractTableModel {
		static final long serialVersionUID = 0;

		private String[] COLUMN_NAMES = null;

		TreeTableModelAdapter() {
			ResourceBundle resBundle = MonController.getReference().getMonitorUI().getResourceBundle();
			COLUMN_NAMES = new String[] { resBundle.getString("SNMPMANAGERTMS_MIB_TREE_COL1"),
				resBundle.getString("SNMPMANAGERTMS_MIB_TREE_COL2") };
		}

		public int getRowCount() {
			return m_objTree.getRowCount();
		}

		public int getColumnCount() {
			return COLUMN_NAMES.length;
		}

		public String getColumnName(int nColumn) {
			return COLUMN_NAMES[nColumn];
		}

		/**
		 * Column 0 holds the node's name, column 1 the node
		 */
		public Object getValueAt(int nRow, int nColumn) {
			TreePath path = m_objTree.getPathForRow(nRow);
			if (path == null)
				return null;
			MonMIBTreeTableNode node = (MonMIBTreeTableNode)path.getLastPathComponent();
			return (nColumn == 0 ? node.getDataAt(MonMIBDataObject.NAME) : node);
		}
	}

	/**
	 * The tree, drawn one row at a time in the cells of column 0: it is as high as the table and
	 * moved up to the row being drawn.
	 */
	private class TreeTableCellRenderer extends JTree implements TableCellRenderer {
		static final long serialVersionUID = 0;

		private int m_nVisibleRow = 0;

		TreeTableCellRenderer(MonMIBTreeTableModel model) {
			super(model);
		}

		public void setBounds(int x, int y, int w, int h) {
			super.setBounds(x, 0, w, MonMIBTreeTable.this.getHeight());
		}

		public void paint(Graphics g) {
			g.translate(0, -m_nVisibleRow * getRowHeight());
			super.paint(g);
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int nRow, int nColumn) {
			Color colBackground = (isSelected ? table.getSelectionBackground() : table.getBackground());
			setBackground(colBackground);
			if (getCellRenderer() instanceof DefaultTreeCellRenderer) {
				DefaultTreeCellRenderer renderer = (DefaultTreeCellRenderer)getCellRenderer();
				renderer.setBackgroundNonSelectionColor(colBackground);
				renderer.setTextNonSelectionColor(isSelected ? table.getSelectionForeground() : table.getForeground());
			}
			m_nVisibleRow = nRow;
			return this;
		}
	}
}
