package com.dalvivik.monitor.snmp;

import com.dalvivik.monitor.daemon.MonDataHolder;
import com.dalvivik.monitor.util.MonitorUtil;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A node of the MIB tree of a device: one component of the OIDs acquired from it, with its
 * children; a leaf holds the acquired value of its OID.
 * <P>
 * On the wire (the reply of getMIBData) a tree is one line a node, each node before its children
 * and the children in OID order: "MMD:" name "|" OID "|" value "|" root OID "|" acquired time.
 * The first line is the root; any other node is a child of the node whose OID is its own without
 * the last component.
 **/

public class MonMIBDataObject extends MonDataHolder
{
	public final static String DATA_PREFIX = "MMD";

	/**
	 * Value 0 is the node's name, 1 its OID; a leaf has its value in 2, the root OID of the
	 * acquisition in 3 and the time of the acquisition in 4.
	 */
	public final static int NAME = 0;
	public final static int OID = 1;
	public final static int VALUE = 2;
	public final static int ROOTOID = 3;
	public final static int ACQUIREDTIME = 4;

	private static final String[] COLUMN_NAMES = new String[] {
			"name", "oid", "value", "rootOID", "acquiredTimeUTC" };

	// The names of the nodes down to MIB-2 (RFC 1155); any other node is named by its number
	private static final String[][] NODE_NAMES = new String[][] {
			{ "1", "iso" }, { "1.3", "org" }, { "1.3.6", "dod" }, { "1.3.6.1", "internet" },
			{ "1.3.6.1.2", "mgmt" }, { "1.3.6.1.2.1", "mib-2" } };

	// Children (MonMIBDataObject)
	private Vector m_vecChildren = new Vector();

	/**
	 * MonMIBDataObject
	 * <P>
	 * A node of five empty values.
	 * <P>
	 * 
	 */
	public MonMIBDataObject()
	{
		super("MonMIBDataObject", COLUMN_NAMES);
		setPrefix(DATA_PREFIX);
	}

	/**
	 * MonMIBDataObject
	 * <P>
	 * A node of the values given.
	 * <P>
	 * 
	 */
	public MonMIBDataObject(String[] strValues)
	{
		this();
		setColumnValues(strValues);
	}

	/**
	 * getChildren
	 * <P>
	 * The live Vector of the child nodes (MonMIBDataObject)
	 * <P>
	 *  
	*/
	public Vector getChildren()
	{
		return m_vecChildren;
	}

	/**
	 * addOID
	 * <P>
	 * Returns the node of the OID under this node, which is the parent of the OIDs' first
	 * components; the missing nodes on the way are added in the order of their numbers.
	 * <P>
	 *  
	*/
	public MonMIBDataObject addOID(String strOID)
	{
		MonMIBDataObject objNode = this;
		String[] strComponents = MonitorUtil.tokenize(strOID, ".");
		String strNodeOID = "";
		for (int i=0; i<strComponents.length; i++)
		{
			strNodeOID += (i > 0 ? "." : "") + strComponents[i];
			long lComponent = MonitorUtil.convertStringToLong(strComponents[i], -1);
			Vector vecChildren = objNode.getChildren();
			int nIndex = 0;
			MonMIBDataObject objChild = null;
			for (; nIndex<vecChildren.size() && objChild == null; nIndex++)
			{
				MonMIBDataObject objNext = (MonMIBDataObject) vecChildren.elementAt(nIndex);
				String strNextOID = objNext.getColumnValue(OID);
				if (strNextOID.equals(strNodeOID))
					objChild = objNext;
				else if (MonitorUtil.convertStringToLong(strNextOID.substring(strNextOID.lastIndexOf('.') + 1), -1) > lComponent)
					break;
			}
			if (objChild == null)
			{
				String strName = strComponents[i];
				for (int n=0; n<NODE_NAMES.length; n++)
					if (NODE_NAMES[n][0].equals(strNodeOID))
						strName = NODE_NAMES[n][1];
				objChild = new MonMIBDataObject(new String[] { strName, strNodeOID, "", "", "" });
				vecChildren.insertElementAt(objChild, nIndex);
			}
			objNode = objChild;
		}
		return objNode;
	}

	/**
	 * write
	 * <P>
	 * Appends this node and the nodes under it, a line each
	 * <P>
	 *  
	*/
	public void write(StringBuffer sbOutput)
	{
		sbOutput.append(this + "\n");
		for (int i=0; i<m_vecChildren.size(); i++)
			((MonMIBDataObject) m_vecChildren.elementAt(i)).write(sbOutput);
	}

	/**
	 * createTree
	 * <P>
	 * The tree of the lines (see the class), null when they hold no node. A node whose parent did
	 * not come before it is left out.
	 * <P>
	 *  
	*/
	public static MonMIBDataObject createTree(Vector vecLines)
	{
		MonMIBDataObject objRoot = null;
		Hashtable htNodes = new Hashtable();
		for (int i=0; i<vecLines.size(); i++)
		{
			String strLine = (String) vecLines.elementAt(i);
			if (!matchPrefix(DATA_PREFIX, strLine))
				continue;
			MonMIBDataObject objNode = new MonMIBDataObject();
			objNode.setColumnValues(strLine);
			String strOID = objNode.getColumnValue(OID);
			MonMIBDataObject objParent = (MonMIBDataObject) htNodes.get(strOID.substring(0, Math.max(strOID.lastIndexOf('.'), 0)));
			if (objRoot == null)
				objRoot = objNode;
			else if (objParent != null)
				objParent.getChildren().addElement(objNode);
			else
				continue;
			htNodes.put(strOID, objNode);
		}
		return objRoot;
	}

}
