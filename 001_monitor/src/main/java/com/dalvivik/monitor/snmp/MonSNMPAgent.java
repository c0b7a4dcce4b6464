/*
 * Wraps one SnmpTarget built for a device and runs get, get-bulk or walk requests on it, turning
 * the replies into a Hashtable whose values are lists of two-element [OID, value] string arrays.
 * perform selects the request by a numeric command and returns null when no target exists. Failed
 * requests go through handleError, which can hide listed error codes and prefixes the device's
 * name, host and port. Thrown exceptions are logged instead, and the partly filled table is
 * returned. releaseResources closes the target's session once the agent is no longer used.
 */
package com.dalvivik.monitor.snmp;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.dalvivik.monitor.daemon.MonDevice;
import com.dalvivik.monitor.util.MonitorUtil;

import java.util.Hashtable;
import java.util.LinkedList;

public class MonSNMPAgent 
{
    /**
     * Error codes that handleError skips when the ignore list is switched on.
     */
    private static int[] SNMP_ERROR_CODES_IGNORE_LIST = { 22 };

    // ******* Data Members *******
    private MonDevice   m_objDevice = null;
    /**
     * Stays null when the constructor gets a null device, in which case perform returns null.
     */
    private SnmpTarget  m_objTarget = null;

    // To control the error list
    private boolean     m_bUseIgnoreErrorList = false;
    /**
     * When set, a walk that yields no rows is not reported as an error.
     */
    private boolean     m_bIgnoreWalkNoDataError = false;
    // ******* End of Data Members *******

    public MonSNMPAgent(MonDevice a_objDevice)
    {
        if (a_objDevice != null) 
        {
            m_objDevice = a_objDevice;
            m_objTarget = MonSNMPTarget.getSNMPTarget(m_objDevice);
        }
    }

    // Development: Expose the SNMP Target object per SNMP Agent
    public SnmpTarget getSnmpTarget()
    {
        return(m_objTarget);
    }

    // Commands: 0 = get, 1 = getBulk, 2 = walk
    public Hashtable perform(int a_nCommand, String[] a_strOIDList)
    {
        Hashtable objRetData = null;
        
        if (m_objTarget != null) {
            // Any command other than 0, 1 or 2 falls through and returns null.
            switch (a_nCommand) {
            case 0:
                objRetData = get(a_strOIDList);
                break;

            case 1:
                objRetData = getBulk(a_strOIDList);
                break;

            case 2:
                objRetData = walk(a_strOIDList);
                break;

            default:
                break;
            }
        }

        return(objRetData);
    }

    // Development: Use the following syntax for adding/updating the data object being returned
    //              Hashtable<key = strOID, data = LinkedList<String[] objRetData>>
    private Hashtable get(String a_strOIDList[])
    {
        Hashtable objRetData = new Hashtable();

        try {
            // The whole list is requested in one call, and the loop below pairs returned values
            // with requested OIDs by position.
            m_objTarget.setObjectIDList(a_strOIDList);

            String strValList[] = m_objTarget.snmpGetList();

            // A null reply counts as a failed request; the error is reported and the empty table
            // is returned.
            if (strValList == null) {
                handleError("get", "Request failed, timed out or no data available");
            }
            else {
                String[] strRetData;
                LinkedList objOIDValuePair = null;

                for (int nIndex = 0; nIndex < a_strOIDList.length; nIndex++) 
                {
                    // Requested OIDs without a matching value are left out of the table rather
                    // than mapped to an empty list.
                    if (nIndex < strValList.length) {
                        objOIDValuePair = new LinkedList();

                        strRetData = new String[2];
                        // The table key is the requested OID string, while the first array element
                        // is the OID as the target reports it.
                        strRetData[0] = m_objTarget.getObjectID(nIndex);
                        strRetData[1] = strValList[nIndex].trim();

                        objOIDValuePair.add(strRetData);
                        objRetData.put(a_strOIDList[nIndex], objOIDValuePair);
                    }
                }
            }
        }
        catch (Exception a_eExcep) {
            MonitorUtil.logError(a_eExcep, "Error performing SNMP Get", "get", "MonSNMPAgent");
        }

        return(objRetData);
    }

    // Development: Use the following syntax for adding/updating the data object being returned
    //              Hashtable<key = "GETBULK", data = LinkedList<String[] objRetData>>
    private Hashtable getBulk(String a_strOIDList[])
    {
        Hashtable objRetData = new Hashtable();

        try {
            m_objTarget.setObjectIDList(a_strOIDList);

            SnmpVarBind varBindings[][] = m_objTarget.snmpGetBulkVariableBindings();

            if (varBindings == null) {
                handleError("getBulk", "Request failed, timed out or no data available");
            }
            else {
                // All bulk results share this one key, so callers read a single list instead of
                // one list per OID.
                String strKey = "GETBULK";
                String[] strRetData;
                LinkedList objKeyValuePairs = new LinkedList();

                // The outer loop walks the repetition rows, taking the row count from the first
                // OID, and the inner loop takes the repeating OIDs of each row, skipping the
                // non-repeaters. Example: with three OIDs, one non-repeater and two rows, the list
                // gets OID 2 and OID 3 of row 0, then OID 2 and OID 3 of row 1.
                for (int nIndex = 0; nIndex < varBindings[0].length; nIndex++) 
                {
                    for (int nSubIndex = m_objTarget.getNonRepeaters(); nSubIndex < a_strOIDList.length; nSubIndex++) 
                    {
                        strRetData = new String[2];
                        strRetData[0] = varBindings[nSubIndex][nIndex].getObjectID().toString();
                        strRetData[1] = varBindings[nSubIndex][nIndex].getVariable().toString();

                        objKeyValuePairs.add(strRetData);
                    }
                }

                objRetData.put(strKey, objKeyValuePairs);
            }
        }
        catch (Exception a_eExcep) {
            MonitorUtil.logError(a_eExcep, "Error performing SNMP Get", "getBulk", "MonSNMPAgent");
        }

        return(objRetData);
    }

    // Development: Use the following syntax for adding/updating the data object being returned
    //              Hashtable<key = strOID, data = LinkedList<String[] objRetData>>
    private Hashtable walk(String a_strOIDList[])
    {
        Hashtable objRetData = new Hashtable();
        LinkedList objOIDValuePair = null;
        String[] strRetData = null;

        // Each OID is walked separately, so an exception on one is logged and the loop moves on,
        // leaving that OID out of the result.
        for (int nIndex = 0; nIndex < a_strOIDList.length; nIndex++) 
        {
            objOIDValuePair = new LinkedList();

            try {
                m_objTarget.setObjectID(a_strOIDList[nIndex]);

                int nWalkCnt = 0;

                SnmpOID[] objOIDList = m_objTarget.getSnmpOIDList();

                if (objOIDList != null) {  
                    // The starting OID fixes the subtree, and the walk ends as soon as the
                    // target's OID falls outside it.
                    SnmpOID snmpWalkOID = objOIDList[0]; 
                    String strWalkID = "";

                    String[] strValList;

                    while(true) {
                        // Each get-next reply moves the target's OID forward, and the subtree test
                        // below checks that moved OID.
                        strValList = m_objTarget.snmpGetNextList();  

                        if (strValList == null || !SnmpTarget.isInSubTree(snmpWalkOID, m_objTarget.getSnmpOID())) {
                            break;
                        }

                        for (int nSubIndex = 0; nSubIndex < strValList.length; nSubIndex++) 
                        {
                            strRetData = new String[2];
                            strRetData[0] = m_objTarget.getObjectID(nSubIndex);
                            strRetData[1] = strValList[nSubIndex].trim();

                            objOIDValuePair.add(strRetData);
                        }

                        // Counts replies that fell inside the subtree; zero after the loop means
                        // the walk found nothing.
                        nWalkCnt = nWalkCnt + 1;

                        // With several values per reply, the repeat check is skipped, and only a
                        // null reply or the subtree test ends the loop.
                        if (strValList.length != 1) {
                            continue;
                        }

                        // Stop when a single-value walk returns the same OID again
                        if (!strWalkID.equals(m_objTarget.getObjectID(0))) {
                            strWalkID = m_objTarget.getObjectID(0);
                        }
                        else
                            break;
                    }

                    // An empty walk is reported unless suppressed, and its OID still gets an empty
                    // list in the table.
                    if (nWalkCnt == 0 && !m_bIgnoreWalkNoDataError) {
                        handleError("walk", "Request failed, timed out or no data available for OID: " + a_strOIDList[nIndex] + " [" + snmpWalkOID.toString() + "]");
                    }

                    objRetData.put(a_strOIDList[nIndex], objOIDValuePair);
                }
                else {
                    handleError("walk", "Invalid OID has been specified. Check if the OID is present in the MIB loaded (if any). OID: " + a_strOIDList[nIndex]);
                }
            }
            catch (Exception a_eExcep) {
                MonitorUtil.logError(a_eExcep, "Error performing SNMP Walk for OID: " + a_strOIDList[nIndex], "walk", "MonSNMPAgent");
            }
        }

        return(objRetData);
    }

    // Closes the SNMP Session of this class
	public void releaseResources()
	{
	    if (m_objTarget != null) {
            m_objTarget.releaseResources();
        }
	}

    public void setUseIgnoreErrorList(boolean a_bUseList)
    {
        m_bUseIgnoreErrorList = a_bUseList;
    }

    public void setIgnoreWalkNoDataError(boolean a_bIgnoreError)
    {
        m_bIgnoreWalkNoDataError = a_bIgnoreError;
    }

    private void handleError(String a_strMethodName, String a_strError)
    {
        boolean bProceed = true;

        // To control the Connection error from writing to the logs every time
        if (m_bUseIgnoreErrorList == true) {
            // The loop stops at the first match, and a matching code suppresses the whole log
            // entry.
            for (int nIndex = 0; nIndex < SNMP_ERROR_CODES_IGNORE_LIST.length && bProceed == true; nIndex++) 
            {
                if (m_objTarget.getErrorCode() == SNMP_ERROR_CODES_IGNORE_LIST[nIndex]) {
                    bProceed = false;
                }
            }
        }

        if (bProceed == true) {
            if (m_objDevice != null) {
                // The message is prefixed in the form name[host/port] so the log shows which
                // device failed.
                a_strError = m_objDevice.getColumnValue(MonDevice.NAME) + "[" + m_objDevice.getColumnValue(MonDevice.HOST) + "/" + m_objDevice.getColumnValue(MonDevice.PORT) + "] " + a_strError;
            }

            // The target's own error text is appended so the log shows the SNMP cause alongside
            // the context.
            MonitorUtil.logError(null, a_strError + ": " + m_objTarget.getErrorString(), a_strMethodName, "MonSNMPAgent");
        }
    }
}
