/*
 * Runs MonDeviceAgent against real endpoints on loopback and watches the device rows it writes: a
 * listening TCP port, a port with nothing listening that is opened partway through, a ping target
 * and a test SNMP agent. The test sets this monitor's id to 7 on the shared ThisMonitorInfo, so
 * only monitor 7's devices are loaded and probed, and clears that singleton at the end.
 */
package com.dalvivik.monitor.daemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvivik.monitor.TestDatabase;
import com.dalvivik.monitor.manager.MonDataManager;
import com.dalvivik.monitor.snmp.TestSnmpd;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.Test;

public class MonDeviceAgentTest
{
   private static final String[] COLUMNS = { "status", "missedProbes", "lastDownTimeUTC", "lastUpTimeUTC" };

   private void addDevice(MonDevice objDevice, String strID, String strType, String strPort, String strMonitorID)
   {
      objDevice.setColumnValue(MonDevice.DEVICEID, strID);
      objDevice.setColumnValue(MonDevice.NAME, strID);
      objDevice.setColumnValue(MonDevice.HOST, "127.0.0.1");
      objDevice.setColumnValue(MonDevice.PORT, strPort);
      objDevice.setColumnValue(MonDevice.MONITORTYPE, strType);
      objDevice.setColumnValue(MonDevice.MONITORID, strMonitorID);
      objDevice.setColumnValue(MonDevice.POLLINTERVAL, "1");
      objDevice.setColumnValue(MonDevice.SNMPTIMEOUT, "1");
      objDevice.setColumnValue(MonDevice.MISSEDPROBESTHRESHOLD, "2");
      String[] strNames = new String[MonDevice.getColumnCount()];
      for (int i=0; i<strNames.length; i++)
         strNames[i] = MonDevice.getColumnName(i);
      assertTrue(MonDataManager.getReference().insert(strNames, objDevice.getColumnValues(), "MONDEVICES"));
   }

   /**
    * status|missedProbes|down time set|up time set of the device's row
    */
   private String state(String strID)
   {
      String[] strRow = (String[]) MonDataManager.getReference().select(new String[] { "deviceID" },
         new String[] { strID }, COLUMNS, "MONDEVICES").elementAt(0);
      // A time stamp counts as set once it no longer holds a 1970 date.
      return strRow[0] + "|" + strRow[1] + "|" + !strRow[2].contains("1970") + "|" + !strRow[3].contains("1970");
   }

   private void waitFor(String strID, String strState) throws Exception
   {
      // Polls every 100 ms for up to about 10 seconds, then asserts with the device id as the
      // message so a timeout names the device.
      for (int i=0; i<100 && !state(strID).equals(strState); i++)
         Thread.sleep(100);
      assertEquals(strID, strState, state(strID));
   }

   @Test
   public void probesTheDevicesOfThisMonitor() throws Exception
   {
      TestDatabase.reset();
      ThisMonitorInfo objThis = ThisMonitorInfo.getReference();
      objThis.setMonitorID(7);
      TestSnmpd objSnmpd = TestSnmpd.start();
      ServerSocket objListening = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
      // Binding then closing a socket yields a port with nothing listening, bound again later to
      // bring that device up.
      ServerSocket objLater = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
      int nClosedPort = objLater.getLocalPort();
      objLater.close();
      MonDeviceAgent objAgent = new MonDeviceAgent(2, 200);
      try
      {
         addDevice(new MonDevice(), "TCPUP", "2", String.valueOf(objListening.getLocalPort()), "7");
         addDevice(new MonDevice(), "TCPDOWN", "3", String.valueOf(nClosedPort), "7");
         addDevice(new MonDevice(), "PING", "1", "0", "7");
         // OTHER belongs to monitor 8, so it is neither loaded nor probed.
         addDevice(new MonDevice(), "OTHER", "1", "0", "8");
         assertTrue(MonDeviceAgent.loadDevices());
         assertEquals(3, objThis.getDeviceList().size());
         objAgent.start();

         waitFor("TCPUP", "0|1|false|false");
         waitFor("PING", "0|1|false|false");
         // Missed probes count up to the threshold + 1
         waitFor("TCPDOWN", "1|3|true|false");
         objLater = new ServerSocket();
         objLater.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), nClosedPort));
         // Once the port listens, the device reads up again with both time stamps set.
         waitFor("TCPDOWN", "0|1|true|true");

         // Added after the start, so probed only because the agent reloads the list
         addDevice(objSnmpd.createDevice(), "SNMP", "5", String.valueOf(objSnmpd.getPort()), "7");
         waitFor("SNMP", "0|1|false|false");
         // Status -1 is the untouched value, "Unknown" in MonitorConstants.STATUS.
         assertEquals("-1|1|false|false", state("OTHER"));
      }
      finally
      {
         // Runs even when an assertion fails, so the agent thread, the sockets and the SNMP agent
         // do not outlive the test.
         objAgent.stopThread(true);
         objAgent.join(5000);
         assertFalse(objAgent.isAlive());
         objListening.close();
         objLater.close();
         objSnmpd.stop();
         objThis.clear();
      }
      // Cleared, it is built anew
      assertEquals(-1, ThisMonitorInfo.getReference().getMonitorID());
   }
}
