package com.dalvivik.monitor.daemon;

import com.dalvivik.monitor.manager.MonDataManager;
import com.dalvivik.monitor.manager.MonTableManager;
import com.dalvivik.monitor.manager.MonToolServlet;
import com.dalvivik.monitor.snmp.MonSNMPDeviceAcquireAgent;
import com.dalvivik.monitor.util.MonitorUtil;
import com.dalvivik.sgms.database.DataBaseConnectionPool;
import com.dalvivik.sgms.util.SGMSUtil;

import java.net.InetAddress;
import java.sql.Connection;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * The server start: the database and its tables, this monitor's registration, the agents that
 * probe its devices and acquire their SNMP data, and the HTTP server that answers the applet's
 * requests (setting monitor.http.port, default 8080).
 */
public class MonitorServer
{
    public static void main(String[] args) throws Exception
    {
        DataBaseConnectionPool objPool = DataBaseConnectionPool.getInstance();
        Connection connection = objPool.requestConnection();
        try {
            MonTableManager.createTables(connection);
        }
        finally {
            objPool.freeConnection(connection);
        }

        ThisMonitorInfo objMonitor = ThisMonitorInfo.getReference();
        objMonitor.setColumnValue(MonitorInfo.NAME, InetAddress.getLocalHost().getHostName());
        int nMonitorID = MonDataManager.getReference().registerMonitor(objMonitor);
        if (nMonitorID < 0) {
            MonitorUtil.logError(null, "This monitor could not be registered", "main", "MonitorServer");
            System.exit(1);
        }
        objMonitor.setMonitorID(nMonitorID);
        SGMSUtil.debugOut("MonitorServer: " + objMonitor.printThis());

        // The daemon: this monitor's devices are probed, and those of SNMP acquired
        MonDeviceAgent.loadDevices();
        new MonDeviceAgent(10, 5000).start();
        new MonSNMPDeviceAcquireAgent(1, 30000).start();

        Server objServer = startHttpServer(Integer.getInteger("monitor.http.port", 8080));
        SGMSUtil.debugOut("MonitorServer: serving /sgms/MonToolServlet on port " + objServer.getURI().getPort());
        objServer.join();
    }

    /**
     * Starts an HTTP server on the port (0: any free port) with MonToolServlet at
     * /sgms/MonToolServlet; its port is getURI().getPort(). Stop it with stop().
     */
    public static Server startHttpServer(int nPort) throws Exception
    {
        Server objServer = new Server(nPort);
        ServletContextHandler objContext = new ServletContextHandler();
        objContext.setContextPath("/");
        objContext.addServlet(MonToolServlet.class, "/sgms/MonToolServlet");
        objServer.setHandler(objContext);
        objServer.start();
        return objServer;
    }
}
