/*
 * Holds one monitor's record as ten string columns, addressed by the index constants below, plus
 * the list of devices attached to that monitor. Typed getters parse the stored strings and pass a
 * fixed fallback value to the conversion helper. isAgentAlive compares the two millisecond columns
 * to judge liveness. clear empties both the columns and the device list, while clone carries only
 * the column values into a fresh object.
 */
package com.dalvivik.monitor.daemon;

import com.dalvivik.monitor.util.MonitorUtil;

public class MonitorInfo extends MonDataHolder 
{
    /**
     * Order matters: each index constant below is the position of its name in this array, so
     * adding a column means appending a name here and adding a matching constant.
     */
    private static final String[] COLUMN_NAMES = new String[]
    {
        "monitorID"         ,
        "name"              ,
        "ipAddress"         ,
        "port"              ,
        "regTime"           ,
        "syncTime"          ,
        "timeZoneID"        ,
        "currentTime"       ,
        "syncTimeMSec"      ,
        "currentTimeMSec"
    };

    public static final int MONITORID       = 0;
    public static final int NAME            = 1;
    public static final int IPADDRESS       = 2;    // IP of the monitor in string
    public static final int PORT            = 3;
    public static final int REGTIME         = 4;    // Time of the registration
    public static final int SYNCTIME        = 5;
    public static final int TIMEZONEID      = 6;
    public static final int CURRENTTIME     = 7;
    public static final int SYNCTIME_MSEC   = 8;
    public static final int CURRENTTIME_MSEC= 9;

    
    /**
     * Per-instance device list that is not part of the column values, so a clone gets its own new
     * list rather than this one.
     */
    private MonDeviceList m_objDeviceList = new MonDeviceList();  

    
    public MonitorInfo()
    {
        super("MonitorInfo", COLUMN_NAMES);
    }

    public MonDeviceList getDeviceList()
    {
        return(m_objDeviceList);
    }

    public static String getColumnName(int a_nIndex) 
    {
        String name = null;

        // Out-of-range indexes such as -1 or 10 give null rather than throwing.
        if (a_nIndex > -1 && a_nIndex < getColumnCount()) {
            name = COLUMN_NAMES[a_nIndex];
        }

        return name;
    }

    public static int getColumnCount() 
    {
        return (COLUMN_NAMES.length);
    }

    public int getMonitorID()
    {
        // -1 is passed as the fallback, the same ID the local monitor singleton starts with.
        return(MonitorUtil.convertStringToInt(getColumnValue(MONITORID), -1));
    }

    public void setMonitorID(int a_nMonitorID)
    {
        setColumnValue(MONITORID, String.valueOf(a_nMonitorID));
    }


    public String getIPInString()
    {
        return(getColumnValue(IPADDRESS));
    }

    protected void setIPInString(String a_strIPAddress)
    {
        setColumnValue(IPADDRESS, a_strIPAddress);
    }

    
    public int getPort()
    {
        // 21005 is passed as the fallback port, the same value ThisMonitorInfo sets on
        // construction.
        return(MonitorUtil.convertStringToInt(getColumnValue(PORT), 21005));
    }

    
    public void setPort(int a_nPort)
    {
        setColumnValue(PORT, String.valueOf(a_nPort));
    }
    
    public String getTimeZoneID()
    {
        return(getColumnValue(TIMEZONEID));
    }

    // The agent counts as alive unless the current time is more than 5 minutes past the sync time
    public boolean isAgentAlive()
    {
        boolean bAlive = true;

        long lSyncMsecs = MonitorUtil.convertStringToLong(getColumnValue(SYNCTIME_MSEC), 0);
        long lCurrMsecs = MonitorUtil.convertStringToLong(getColumnValue(CURRENTTIME_MSEC), 0);

        // If either value is zero, the time was never recorded and the agent is treated as alive.
        // Example: sync 1,000,000 and current 1,400,000 differ by 400,000, which is above 300,000,
        // so the result is false.
        if (lCurrMsecs > 0 && lSyncMsecs > 0 && ((lCurrMsecs - lSyncMsecs) > 300000L)) {
            bAlive = false;
        }

        return(bAlive);
    }

    
    /**
     * Clears the column values and the device list.
     */
    public void clear()
    {
        super.clear();

        m_objDeviceList.clear();
    }

    /**
     * Clones the data object with out the devices.
     */
    public Object clone()
    {
        MonitorInfo objMI = new MonitorInfo();

        objMI.setColumnValues(getColumnValues());
        
        return(objMI);
    }
    
    public String print()
    {
        StringBuffer strRet = new StringBuffer("MonitorInfo object: ");

        strRet.append("ID - " + getColumnValue(MONITORID));

        // Starts at 1 because index 0, the ID, is already written on the header line.
        for (int nIndex = 1; nIndex < getColumnCount(); nIndex++) {
            strRet.append("\n   " + getColumnName(nIndex) + " - " + getColumnValue(nIndex));
        }

        return(strRet.toString());
    }
}
