/*
 * Runs as a background thread that, once per monitor interval while monitoring is enabled, hands
 * every device in this monitor's list to a MonSNMPDeviceAcquireHandler started on its own thread.
 * New handlers are created only up to the pool size, which is forced to one; otherwise a handler
 * is taken from a queue that run creates and getHandlerQueue exposes. stopThread sets a flag that
 * is checked at the top of each pass and twice per device. It also arms a one-shot 60-second timer
 * that interrupts the thread and calls clear if run has not ended by then. run must have started
 * before handleRequest or areWorkerThreadsIdle are used, because the queue is built there.
 */
package com.dalvivik.monitor.snmp;

import com.dalvivik.monitor.daemon.MonDevice;
import com.dalvivik.monitor.daemon.ThisMonitorInfo;
import com.dalvivik.monitor.manager.MonDataManager;
import com.dalvivik.monitor.util.MonitorUtil;
import com.dalvivik.sgms.util.ProductizationUtil;
import com.dalvivik.sgms.util.SGMSUtil;
import com.dalvivik.sgms.util.UtilAction;
import com.dalvivik.sgms.util.UtilTimer;
import com.dalvivik.viewpoint.syslogd.LinkedQueue;

import java.sql.SQLException;
import java.util.Date;

/*
 * Purpose: Handles and implements the following functions:
 *              -- acquires the device details through SNMP
 *
 */
public class MonSNMPDeviceAcquireAgent extends Thread
{
    // ******************** Data Members *************************
    private int m_nThreadPoolSize = 1;
    /**
     * Number of handlers created so far, compared with the pool size to decide whether a new one
     * may be built.
     */
    private int m_nCurHandlerSize = 0;
    private LinkedQueue  m_objHandlerQueue = null;

    // Thread control
    private boolean     m_bStopThread = false;
    /**
     * Cleared only in run's finally block, so the interrupter timer can tell whether run has
     * ended.
     */
    private boolean     m_bThreadStillRunning = true;
    private UtilTimer   m_tmrInterrupter = null;

    /**
     * Set by the interrupter timer just before it interrupts, so run passes the inverted flag to
     * its termination log call.
     */
    protected boolean   m_bForcedInterrupt = false;

    /**
     * Milliseconds between the starts of two polling passes; the default is 30000.
     */
    private int         m_nMonitorInterval = 30000;
    // ****************** End of Data Members *******************

	private long m_lPollingTime = 0;
	public MonSNMPDeviceAcquireAgent(int a_nThreadPoolSize, int a_nMonitorInterval)
	{
        super();

        setThreadPoolSize(a_nThreadPoolSize);
        m_nMonitorInterval = a_nMonitorInterval;

        init();
    }

    // The pool size is limited to a single handler
    public void setThreadPoolSize(int a_nThreadPoolSize)
    {
    	if (a_nThreadPoolSize <= 0) {
            m_nThreadPoolSize = 1;
    	}
    	else {
            // Every accepted size ends up as 1: 0 and -3 become 1, and 5 is capped to 1.
            m_nThreadPoolSize = (a_nThreadPoolSize > 1 ? 1 : a_nThreadPoolSize);
    	}
    }

    public LinkedQueue getHandlerQueue() 
    {
        return(m_objHandlerQueue);
    }

    public boolean areWorkerThreadsIdle() 
    {
        boolean retVal = false;

        // Idle means every handler created so far is sitting back in the queue.
        if (m_objHandlerQueue.size() == m_nCurHandlerSize) {
            retVal = true;
        }

        return retVal;
    }

    // Makes sure the data manager is initialized
    private void init() 
    {
        MonDataManager.getReference();
    }

    /*
     * Polls the devices of this monitor once per monitor interval
     *
     */
    public void run() 
    {
        m_bThreadStillRunning = true;
        m_bForcedInterrupt = false;

        // The queue and handler count are rebuilt on every start of run, discarding handlers from
        // any earlier run.
        m_objHandlerQueue = new LinkedQueue();
        m_nCurHandlerSize = 0;

        long lStartTime, lEndTime, lDiffTime, lSleepTime = 1000;

        try
        {
            String strLogEntry = "Monitoring tool at " + ThisMonitorInfo.getReference().getIPInString() + ": ";
            strLogEntry = strLogEntry + "Device SNMP Acquire Thread is set to run once in " + (m_nMonitorInterval / 1000) + " sec(s). ";
            strLogEntry = strLogEntry + "and will spawn " + m_nThreadPoolSize + " handler thread(s)"; 
            MonitorUtil.logMessage(null, strLogEntry, "run", "MonSNMPDeviceAcquireAgent");

            MonDataManager objDataMgr = MonDataManager.getReference();

            if (objDataMgr != null) {
                objDataMgr.resetUnacquiredSNMPDevicesFromAcquiringState(ThisMonitorInfo.getReference());
            }

            while(!needToStopThread())
            {
            	// When monitoring is disabled, no pass runs and the loop sleeps for the previous
            	// sleep time, which is 1000 ms at first.
            	if (ProductizationUtil.getInstance().isMonitoringEnabled()) { 
	                lStartTime = (new Date()).getTime();
					
					m_lPollingTime = lStartTime;
	                // Handle the list of devices linked to each monitoring tool and spawn threads to handle requests
	                for (int nIndex = 0; nIndex < ThisMonitorInfo.getReference().getDeviceList().size(); nIndex++) 
	                {
	                    MonDevice objDevice = ThisMonitorInfo.getReference().getDeviceList().getDeviceAt(nIndex);

	                    if (objDevice != null) {
	                        handleRequest(objDevice);
	                    }
	                }

	                lEndTime = (new Date()).getTime();
	                lDiffTime = lEndTime - lStartTime;

	                // Subtracting the pass duration keeps pass starts about one interval apart.
	                // Example: a 30000 ms interval and a 12000 ms pass give 18000 ms of sleep; a
	                // 29500 ms pass gives 500 ms, which is raised to the 1000 ms floor.
	                lSleepTime = (m_nMonitorInterval - lDiffTime);

	                if (lSleepTime < 1000) {
	                    lSleepTime = 1000;
	                }

	                strLogEntry = "This run took " + MonitorUtil.getTime(lDiffTime) + " Next run in " + MonitorUtil.getTime(lSleepTime);
	                SGMSUtil.debugOut("MonSNMPDeviceAcquireAgent.run(): " + strLogEntry);
				}

                // Sleep until the next run
                Thread.sleep(lSleepTime);
            }
        }
        catch(InterruptedException iex) {
            iex.printStackTrace();

            String strMsg = iex.getMessage();

            if (strMsg == null) {
                strMsg = "Thread Interrupted";
            }

            // Passing !m_bForcedInterrupt separates a timer-forced stop from any other
            // interruption.
            MonitorUtil.logError(iex, "Monitor Agent is terminating: " + strMsg, "run", "MonSNMPDeviceAcquireAgent", !m_bForcedInterrupt);
        }
        catch(Exception a_eExcep) {
            a_eExcep.printStackTrace();
            MonitorUtil.logError(a_eExcep, "Monitor Agent is terminating: " + a_eExcep.getMessage(), "run", "MonSNMPDeviceAcquireAgent", !m_bForcedInterrupt);
        }
        finally {
            // Runs however run ends, so the interrupter sees the thread as finished.
            m_bThreadStillRunning = false;
        }
    }

    protected void handleRequest(MonDevice a_objDevice) throws InterruptedException
    {
        // A stop request skips the device before any handler is created or taken.
        if (needToStopThread()) return;

        // check if we have a free worker thread to handle the current device
        long lQueueSize = m_objHandlerQueue.size();

        boolean bPut = false;
        MonSNMPDeviceAcquireHandler objHandler = null;

        // A new handler is built only when the queue is empty and fewer handlers than the pool
        // size exist; otherwise the device waits for a queued handler.
        if (lQueueSize == 0) {
            // check if we can create new threads
            if (m_nCurHandlerSize < m_nThreadPoolSize) {
                // create a new Handler
                m_nCurHandlerSize++;

                SGMSUtil.debugOut("MSDAA+++++++++ Creating a new handler for use", 2);
                objHandler = new MonSNMPDeviceAcquireHandler(m_nCurHandlerSize, this);
            }
            else {
                // thread pool full, wait for one to come back
                bPut = true;
            }
        }
        else {
            // A handler is waiting in the queue
            bPut = true;
        }

        if (bPut == true) {
            // Take a handler that has been returned to the queue
            SGMSUtil.debugOut("MSDAA========= Waiting indefinitely for the handler to return", 2);
            // Blocks with no timeout until a handler is in the queue; with a pool of one, the
            // second device of a pass waits here.
            objHandler = (MonSNMPDeviceAcquireHandler) m_objHandlerQueue.take();
        }

        // Rechecked because the take above can block for a long time while a stop is requested.
        if (needToStopThread()) return;

        // Execute the Task by the handler
        if (objHandler != null) {
            // Set the device here and start the thread
            objHandler.setDevice(a_objDevice);
            SGMSUtil.debugOut("MSDAA<<<<<<<<< Executing object: " + objHandler.toString(), 2);
            // Each device gets a fresh Thread wrapping the handler, named with the handler's
            // index.
            Thread thHandler = new Thread(objHandler);
            thHandler.setName("MonSNMPDeviceAcquireHandler Thread " + objHandler.getProcessorIndex());
            thHandler.start();
        }
        else {
            MonitorUtil.logError(null, "Failed to get a MonSNMPDeviceAcquireHandler thread in MonSNMPDeviceAcquireAgent", "handleRequest", "MonSNMPDeviceAcquireAgent");
        }
    }

    public void stopThread(boolean a_bStop)
    {
        m_bStopThread = a_bStop;

        // Passing false only clears the flag and arms no timer.
        if (a_bStop == true) {
            int nInterval = 60000;

            // Interrupts the thread if it is still running when the timer fires
            UtilAction objForcedThreadInterrupter = new UtilAction() {
                public void performAction() {
                    if (MonSNMPDeviceAcquireAgent.this.m_bThreadStillRunning == true) {
                        MonSNMPDeviceAcquireAgent.this.m_bForcedInterrupt = true;
                        MonSNMPDeviceAcquireAgent.this.interrupt();
                        MonitorUtil.logError(null, "MonSNMPDeviceAcquireAgent forced to terminate by interrupting", "stopThread", "MonSNMPDeviceAcquireAgent");
                        MonSNMPDeviceAcquireAgent.this.clear();
                    }
                }
            };

            // The action runs once, 60000 ms after the stop request, because repeats are turned
            // off.
            m_tmrInterrupter = new UtilTimer("MonSNMPDeviceAcquireAgent Interrupter", nInterval, objForcedThreadInterrupter);
            m_tmrInterrupter.setRepeats(false);
            m_tmrInterrupter.startTimer();
        }
    }

    private boolean needToStopThread()
    {
        return(m_bStopThread);
    }

    /**
     * Forwards to the data manager; an SQLException is logged here and not passed to the caller.
     */
    public void writeToLogs(String a_strLog, String a_strDeviceID, String a_strTime)
    {
        try {
            MonDataManager objDataMgr = MonDataManager.getReference();

            if (objDataMgr  != null) {
                objDataMgr.writeToLogs(a_strLog, a_strDeviceID, a_strTime);
            }
        }
        catch (SQLException a_eSQLE) {
            a_eSQLE.printStackTrace();
            MonitorUtil.logError(a_eSQLE, "SQLException error", "writeToLogs", "MonSNMPDeviceAcquireAgent");
        }
    }

    public void clear() 
    {
        // Both flags return to their initial values.
        m_bStopThread = false;
        m_bThreadStillRunning = true;

        m_tmrInterrupter.stopTimer();
        m_tmrInterrupter = null;

        if (m_objHandlerQueue != null) {
            MonSNMPDeviceAcquireHandler objHandler = null;

            long lQueueSize = m_objHandlerQueue.size();

            // The size is reread after each take, so the loop drains the queue and clears every
            // handler in it; an error from one handler is ignored and the drain continues.
            while (lQueueSize > 0) {
                try {
                    objHandler = (MonSNMPDeviceAcquireHandler) m_objHandlerQueue.take();

                    objHandler.clear();
                    objHandler = null;
                } catch (Exception eExcep) {
                }

                lQueueSize = m_objHandlerQueue.size();
            }
        }

        // Once the queue and count are dropped, handlers outside the queue at this point are no
        // longer tracked.
        m_objHandlerQueue = null;
        m_nCurHandlerSize = 0;
    }
}
