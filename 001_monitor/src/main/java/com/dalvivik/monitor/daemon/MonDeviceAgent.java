package com.dalvivik.monitor.daemon;

import com.dalvivik.monitor.manager.MonDataManager;
import com.dalvivik.monitor.manager.MonUIDataManager;
import com.dalvivik.monitor.util.MonitorUtil;
import com.dalvivik.sgms.util.ProductizationUtil;
import com.dalvivik.sgms.util.SGMSUtil;
import com.dalvivik.sgms.util.UtilAction;
import com.dalvivik.sgms.util.UtilTimer;
import com.dalvivik.viewpoint.syslogd.LinkedQueue;

import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

/*
 * Purpose: Handles and implements the following functions:
 *              -- probes each device of this monitor once per poll interval
 *
 */
public class MonDeviceAgent extends Thread
{
    // ******************** Data Members *************************
    private int m_nThreadPoolSize = 1;
    private int m_nCurHandlerSize = 0;
    private LinkedQueue  m_objHandlerQueue = null;

    // The thread of the last probe of each device, by device ID
    private Hashtable   m_htDeviceThreads = new Hashtable();

    // Thread control
    private boolean     m_bStopThread = false;
    private boolean     m_bThreadStillRunning = true;
    private UtilTimer   m_tmrInterrupter = null;

    protected boolean   m_bForcedInterrupt = false;

    private int         m_nMonitorInterval = 5000;
    // ****************** End of Data Members *******************

    public MonDeviceAgent(int a_nThreadPoolSize, int a_nMonitorInterval)
    {
        super();

        setThreadPoolSize(a_nThreadPoolSize);
        m_nMonitorInterval = a_nMonitorInterval;

        init();
    }

    // Zero or negative becomes 1
    public void setThreadPoolSize(int a_nThreadPoolSize)
    {
        m_nThreadPoolSize = (a_nThreadPoolSize <= 0 ? 1 : a_nThreadPoolSize);
    }

    public LinkedQueue getHandlerQueue() 
    {
        return(m_objHandlerQueue);
    }

    // Makes sure the data manager is initialized
    private void init() 
    {
        MonDataManager.getReference();
    }

    /*
     * Purpose: Loads the devices of this monitor (MONDEVICES rows whose monitor is this monitor's
     *          id) into the device list of ThisMonitorInfo. A device already in the list keeps its
     *          object and the values the probes keep in memory (status, missed probes, last fetch);
     *          its other columns are taken from the row. Devices no longer there are removed.
     *          On a database error the list stays as it is and false is returned.
     */
    public static boolean loadDevices()
    {
        Hashtable htFilters = new Hashtable();
        Vector vMonitorID = new Vector();
        vMonitorID.addElement(ThisMonitorInfo.getReference().getColumnValue(MonitorInfo.MONITORID));
        htFilters.put(MonDevice.getColumnName(MonDevice.MONITORID), vMonitorID);

        LinkedList objLoaded = (LinkedList) MonUIDataManager.getReference().loadAllDevices(false, htFilters);

        if (objLoaded == null) {
            return false;
        }

        MonDeviceList objList = ThisMonitorInfo.getReference().getDeviceList();
        Hashtable htLoaded = new Hashtable();

        for (int nIndex = 0; nIndex < objLoaded.size(); nIndex++) 
        {
            MonDevice objDevice = (MonDevice) objLoaded.get(nIndex);
            htLoaded.put(objDevice.getColumnValue(MonDevice.DEVICEID), objDevice);
        }

        synchronized (objList) {
            // Not clear(): that would empty the device objects the handlers may still hold
            for (int nIndex = objList.size() - 1; nIndex >= 0; nIndex--) 
            {
                if (!htLoaded.containsKey(objList.getDeviceAt(nIndex).getColumnValue(MonDevice.DEVICEID))) {
                    objList.removeDeviceAt(nIndex);
                }
            }

            for (int nIndex = 0; nIndex < objLoaded.size(); nIndex++) 
            {
                MonDevice objLoadedDevice = (MonDevice) objLoaded.get(nIndex);
                MonDevice objDevice = objList.getDevice(objLoadedDevice.getColumnValue(MonDevice.DEVICEID));

                if (objDevice == null) {
                    objList.addDevice(objLoadedDevice);
                    continue;
                }

                for (int nCol = 0; nCol < MonDevice.getColumnCount(); nCol++) 
                {
                    if (nCol != MonDevice.STATUS && nCol != MonDevice.MISSEDPROBES && nCol != MonDevice.LASTFETCHTIMEUTC) {
                        objDevice.setColumnValue(nCol, objLoadedDevice.getColumnValue(nCol));
                    }
                }
            }
        }

        return true;
    }

    /*
     * Reloads the devices and probes those that are due once per monitor interval
     *
     */
    public void run() 
    {
        m_bThreadStillRunning = true;
        m_bForcedInterrupt = false;

        // The queue and handler count are rebuilt each time run starts.
        m_objHandlerQueue = new LinkedQueue();
        m_nCurHandlerSize = 0;

        long lStartTime, lEndTime, lDiffTime, lSleepTime = 1000;

        try
        {
            String strLogEntry = "Monitoring tool at " + ThisMonitorInfo.getReference().getIPInString() + ": ";
            strLogEntry = strLogEntry + "Device Monitor Thread is set to run once in " + MonitorUtil.getTime(m_nMonitorInterval) + ". ";
            strLogEntry = strLogEntry + "and will spawn up to " + m_nThreadPoolSize + " handler thread(s)"; 
            MonitorUtil.logMessage(null, strLogEntry, "run", "MonDeviceAgent");

            while(!needToStopThread())
            {
                if (ProductizationUtil.getInstance().isMonitoringEnabled()) { 
                    lStartTime = (new Date()).getTime();

                    // Devices added or changed through the UI are probed from this run on
                    loadDevices();

                    MonDeviceList objList = ThisMonitorInfo.getReference().getDeviceList();

                    for (int nIndex = 0; nIndex < objList.size(); nIndex++) 
                    {
                        MonDevice objDevice = objList.getDeviceAt(nIndex);

                        if (objDevice != null && isDue(objDevice, lStartTime)) {
                            handleRequest(objDevice);
                        }
                    }

                    lEndTime = (new Date()).getTime();
                    lDiffTime = lEndTime - lStartTime;

                    lSleepTime = (m_nMonitorInterval - lDiffTime);

                    if (lSleepTime < 100) {
                        lSleepTime = 100;
                    }

                    strLogEntry = "This run took " + MonitorUtil.getTime(lDiffTime) + " Next run in " + MonitorUtil.getTime(lSleepTime);
                    SGMSUtil.debugOut("MonDeviceAgent.run(): " + strLogEntry, 2);
                }

                // Sleep until the next run
                Thread.sleep(lSleepTime);
            }
        }
        catch(InterruptedException iex) {
            String strMsg = iex.getMessage();

            if (strMsg == null) {
                strMsg = "Thread Interrupted";
            }

            // The last argument is false when the stopThread timer caused the interrupt.
            MonitorUtil.logError(iex, "Monitor Agent is terminating: " + strMsg, "run", "MonDeviceAgent", !m_bForcedInterrupt);
        }
        catch(Exception a_eExcep) {
            a_eExcep.printStackTrace();
            MonitorUtil.logError(a_eExcep, "Monitor Agent is terminating: " + a_eExcep.getMessage(), "run", "MonDeviceAgent", !m_bForcedInterrupt);
        }
        finally {
            // Lets the stop timer see that the thread has ended, so it does not interrupt it.
            m_bThreadStillRunning = false;
        }
    }

    /*
     * A device is due when its poll interval (secs.) has passed since its last fetch and its last
     * probe has ended. A last fetch that cannot be read makes it due.
     */
    private boolean isDue(MonDevice a_objDevice, long a_lNow)
    {
        Thread thLast = (Thread) m_htDeviceThreads.get(a_objDevice.getColumnValue(MonDevice.DEVICEID));

        if (thLast != null && thLast.isAlive()) {
            return false;
        }

        long lInterval = MonitorUtil.convertStringToLong(a_objDevice.getColumnValue(MonDevice.POLLINTERVAL), 60) * 1000;

        try {
            return (a_lNow - MonitorUtil.getDateFormatter().parse(a_objDevice.getColumnValue(MonDevice.LASTFETCHTIMEUTC)).getTime() >= lInterval);
        }
        catch (Exception e) {
            return true;
        }
    }

    protected void handleRequest(MonDevice a_objDevice) throws InterruptedException
    {
        // The stop flag is checked both before and after the possibly blocking take.
        if (needToStopThread()) return;

        // check if we have a free worker thread to handle the current device
        long lQueueSize = m_objHandlerQueue.size();

        boolean bPut = false;
        MonDeviceHandler objHandler = null;

        // A new handler is created only when none is queued and the pool is not full. Otherwise
        // the agent waits for a handler to be put back in the queue.
        if (lQueueSize == 0) {
            if (m_nCurHandlerSize < m_nThreadPoolSize) {
                m_nCurHandlerSize++;

                SGMSUtil.debugOut("MDA+++++++++ Creating a new handler for use", 2);
                objHandler = new MonDeviceHandler(m_nCurHandlerSize, this);
            }
            else {
                // thread pool full, wait for one to come back
                bPut = true;
            }
        }
        else {
            bPut = true;
        }

        if (bPut == true) {
            SGMSUtil.debugOut("MDA========= Waiting indefinitely for the handler to return", 2);
            objHandler = (MonDeviceHandler) m_objHandlerQueue.take();
        }

        if (needToStopThread()) return;

        if (objHandler != null) {
            // A disabled device, which the handler skips, is handed over again only after its
            // poll interval as well.
            a_objDevice.setColumnValue(MonDevice.LASTFETCHTIMEUTC, MonitorUtil.getCurrentDateInUTCInString());
            objHandler.setDevice(a_objDevice);
            SGMSUtil.debugOut("MDA<<<<<<<<< Executing object: " + objHandler.toString(), 2);
            // Handler objects are reused, but each device gets a new Thread.
            Thread thHandler = new Thread(objHandler);
            thHandler.setName("MonDeviceHandler Thread " + objHandler.getProcessorIndex());
            m_htDeviceThreads.put(a_objDevice.getColumnValue(MonDevice.DEVICEID), thHandler);
            thHandler.start();
        }
        else {
            MonitorUtil.logError(null, "Failed to get a MonDeviceHandler thread in MonDeviceAgent", "handleRequest", "MonDeviceAgent");
        }
    }

    public void stopThread(boolean a_bStop)
    {
        m_bStopThread = a_bStop;

        if (a_bStop == true) {
            // The loop gets 60 seconds to notice the stop flag before it is interrupted.
            int nInterval = 60000;

            UtilAction objForcedThreadInterrupter = new UtilAction() {
                public void performAction() {
                    if (MonDeviceAgent.this.m_bThreadStillRunning == true) {
                        MonDeviceAgent.this.m_bForcedInterrupt = true;
                        MonDeviceAgent.this.interrupt();
                        MonitorUtil.logError(null, "MonDeviceAgent forced to terminate by interrupting", "stopThread", "MonDeviceAgent");
                        MonDeviceAgent.this.clear();
                    }
                }
            };

            m_tmrInterrupter = new UtilTimer("MonDeviceAgent Interrupter", nInterval, objForcedThreadInterrupter);
            m_tmrInterrupter.setRepeats(false);
            m_tmrInterrupter.startTimer();
        }
    }

    private boolean needToStopThread()
    {
        return(m_bStopThread);
    }

    /*
     * Clears the handlers sitting in the queue. MonDeviceHandler.clear() calls this again, which
     * then finds no queue.
     */
    public void clear() 
    {
        m_bStopThread = false;
        m_bThreadStillRunning = true;

        if (m_tmrInterrupter != null) {
            m_tmrInterrupter.stopTimer();
            m_tmrInterrupter = null;
        }

        LinkedQueue objQueue = m_objHandlerQueue;
        m_objHandlerQueue = null;
        m_nCurHandlerSize = 0;
        m_htDeviceThreads.clear();

        while (objQueue != null && objQueue.size() > 0) {
            try {
                ((MonDeviceHandler) objQueue.take()).clear();
            } catch (Exception eExcep) {
            }
        }
    }
}
