/*
 * Provides the single, lazily created MonitorInfo that describes the monitor running in this
 * process, seeded with the local host address, ID -1, port 21005 and the default time zone.
 * Callers reach it through getReference, which builds it under a private lock. clear drops that
 * reference so the next call builds a new instance.
 */
package com.dalvivik.monitor.daemon;

import com.dalvivik.monitor.util.MonitorUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Calendar;

public class ThisMonitorInfo extends MonitorInfo 
{
    private static ThisMonitorInfo m_monitorInfo = null;
    private static Object m_objLockMTI = new Object();


    // Constructors
    // Development: Since this is a singleton, ensure to have private constructor
    private ThisMonitorInfo()
    {
        // If the local host cannot be resolved, the error is logged and the IP column stays unset,
        // while the remaining defaults are still applied.
        try {
            setIPInString(InetAddress.getLocalHost().getHostAddress());
        }
        catch (UnknownHostException a_eUHE) {
            MonitorUtil.logError(a_eUHE, "Exception error", "ThisMonitorInfo", "ThisMonitorInfo");
        }

        setMonitorID(-1);
        setPort(21005);
        setColumnValue(TIMEZONEID, Calendar.getInstance().getTimeZone().getID());
    }

    /*
     * Purpose: To get the single instance describing this monitor
     *
     * Development: Singleton implementation
     */
    public static ThisMonitorInfo getReference() 
    {
        // Only the null check and creation are locked, so concurrent first calls still yield one
        // instance.
        synchronized (m_objLockMTI) {
            if (m_monitorInfo == null) {
                m_monitorInfo = new ThisMonitorInfo();
            }
        }

        return m_monitorInfo;
    }

    // ************************************************************
    // *                 Data Member Functions                    *
    // ************************************************************
    public InetAddress getIPAddress()
    {
        InetAddress address = null;

        try {
            // Any failure, including an unset IP column, is swallowed and yields null.
            address = InetAddress.getByName(getIPInString()); 
        }
        catch (Exception e) {
        }

        return(address);
    }

    public void setIPAddress(InetAddress a_address)
    {
        try {
            // A null address leaves the stored IP unchanged.
            if (a_address != null) {
                setIPInString(a_address.getHostAddress());  
            }
        }
        catch (Exception e) {
            MonitorUtil.logError(e, "Exception error", "setIPAddress", "ThisMonitorInfo");
        }
    }
    // **********************************************************************
    // *                 Data Member Functions END                          *
    // **********************************************************************

    public void clear()
    {
        super.clear();

        // Discarding the singleton means the next getReference builds a new instance with fresh
        // defaults; code still holding this object keeps the cleared one.
        m_monitorInfo = null;
    }

    public String printThis()
    {
        StringBuffer strRet = new StringBuffer("ThisMonitorInfo: ID - " + getMonitorID());

        strRet.append("\n   IP - " + getIPInString());

        strRet.append("\n   Port - " + getPort());

        strRet.append("\n   TimeZoneID - " + getTimeZoneID());

        return(strRet.toString());
    }
}
