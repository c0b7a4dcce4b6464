package com.dalvivik.monitor.applet.snmp;

import com.dalvivik.monitor.snmp.MonMIBDataObject;

import java.util.Vector;

import javax.swing.tree.DefaultTreeModel;

/**
 * The tree of MonMIBTreeTableNodes behind the MIB tree table
 */
public class MonMIBTreeTableModel extends DefaultTreeModel {
	static final long serialVersionUID = 0;

	public MonMIBTreeTableModel(MonMIBTreeTableNode root) {
		super(root);
	}

	/**
	 * Removes the node's children
	 */
	public void removeChildren(MonMIBTreeTableNode node) {
		node.removeAllChildren();
		nodeStructureChanged(node);
	}

	/**
	 * Adds under the node a node for each child of the data object, and so on down its tree
	 */
	public void createChildren(MonMIBTreeTableNode parent, MonMIBDataObject data) {
		addChildren(parent, data);
		nodeStructureChanged(parent);
	}

	private void addChildren(MonMIBTreeTableNode parent, MonMIBDataObject data) {
		Vector vecChildren = data.getChildren();
		for (int i = 0; i < vecChildren.size(); i++) {
			MonMIBTreeTableNode node = new MonMIBTreeTableNode((MonMIBDataObject)vecChildren.elementAt(i));
			parent.add(node);
			addChildren(node, (MonMIBDataObject)vecChildren.elementAt(i));
		}
	}
}
