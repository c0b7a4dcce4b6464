package com.dalvivik.monitor.applet.snmp;

import com.dalvivik.monitor.snmp.MonMIBDataObject;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the MIB tree table; its user object is the MonMIBDataObject it shows.
 */
public class MonMIBTreeTableNode extends DefaultMutableTreeNode {
	static final long serialVersionUID = 0;

	public MonMIBTreeTableNode() {
		super();
	}

	public MonMIBTreeTableNode(MonMIBDataObject objData) {
		super(objData);
	}

	public void setData(MonMIBDataObject objData) {
		setUserObject(objData);
	}

	/**
	 * A value of the node's data (MonMIBDataObject.NAME, OID, VALUE, ...), "" when it has none
	 */
	public Object getDataAt(int nColumn) {
		return (getUserObject() == null ? "" : ((MonMIBDataObject)getUserObject()).getColumnValue(nColumn));
	}

	/**
	 * The node's name, which the tree shows
	 */
	public String toString() {
		return (String)getDataAt(MonMIBDataObject.NAME);
	}
}
