/*
 * Tests MonDataManager against the emptied test database: resetting SNMP acquire states for one
 * monitor, keyed updates with and without creating a missing row, and writing a log row.
 */
package com.dalvivik.monitor.manager;

import static org.junit.Assert.assertEquals;

import com.dalvivik.monitor.TestDatabase;
import com.dalvivik.monitor.daemon.MonitorInfo;

import org.junit.Before;
import org.junit.Test;

public class MonDataManagerTest
{
   private MonDataManager m_objManager = null;

   @Before
   public void setUp() throws Exception
   {
      TestDatabase.reset();
      m_objManager = MonDataManager.getReference();
   }

   /**
    * The acquireState of the device's first MONSNMPACQUIREDATA row.
    */
   private String state(String strDeviceID)
   {
      return ((String[]) m_objManager.select(new String[] { "deviceID" }, new String[] { strDeviceID },
         new String[] { "acquireState" }, "MONSNMPACQUIREDATA").elementAt(0))[0];
   }

   @Test
   public void resetsAcquiringDevicesOfThisMonitorOnly() throws Exception
   {
      // Each entry is device id, monitor id and acquire state.
      String[][] strDevices = { { "DEV1", "5", "1" }, { "DEV2", "5", "2" }, { "DEV3", "6", "1" } };
      for (int i=0; i<strDevices.length; i++)
      {
         m_objManager.insert(new String[] { "deviceID", "name", "monitorID" },
            new String[] { strDevices[i][0], strDevices[i][0], strDevices[i][1] }, "MONDEVICES");
         m_objManager.insert(new String[] { "deviceID", "acquireState" },
            new String[] { strDevices[i][0], strDevices[i][2] }, "MONSNMPACQUIREDATA");
      }
      MonitorInfo objMonitor = new MonitorInfo();
      objMonitor.setMonitorID(5);
      // Only DEV1 is of monitor 5 and in state 1, so one row is reset to 0; DEV2 (state 2) and
      // DEV3 (monitor 6) keep their states.
      assertEquals(1, m_objManager.resetUnacquiredSNMPDevicesFromAcquiringState(objMonitor));
      assertEquals("0|2|1", state("DEV1") + "|" + state("DEV2") + "|" + state("DEV3"));
   }

   @Test
   public void updatesKeyedRowsAndWritesLog() throws Exception
   {
      m_objManager.insert(new String[] { "deviceID", "name" }, new String[] { "DEV1", "alpha" }, "MONDEVICES");
      String[] strKey = { "deviceID" };
      // Arguments are the columns, one row of values, the key columns, the key values, the table
      // and a flag; the result is the number of rows written, here 1.
      assertEquals(1, m_objManager.updateMonitoredInfo(new String[] { "status", "missedProbes" },
         new String[][] { { "1", "3" } }, strKey, new String[] { "DEV1" }, "MONDEVICES", false));
      assertEquals("1|3", String.join("|", (String[]) m_objManager.select(strKey, new String[] { "DEV1" },
         new String[] { "status", "missedProbes" }, "MONDEVICES").elementAt(0)));
      // DEV1 has no MONSNMPACQUIREDATA row, so with the flag false nothing is written; with it
      // true the row is created, as the state check below shows.
      assertEquals(0, m_objManager.updateMonitoredInfo(new String[] { "acquireState" }, new String[][] { { "2" } },
         strKey, new String[] { "DEV1" }, "MONSNMPACQUIREDATA", false));
      m_objManager.updateMonitoredInfo(new String[] { "acquireState" }, new String[][] { { "2" } },
         strKey, new String[] { "DEV1" }, "MONSNMPACQUIREDATA", true);
      assertEquals("2", state("DEV1"));

      // Adds a MONLOGS row holding the message and the device id.
      m_objManager.writeToLogs("acquired", "DEV1", "2024-01-01 00:00:00");
      assertEquals(1, m_objManager.count(new String[] { "deviceID", "message" }, new String[] { "DEV1", "acquired" }, "MONLOGS"));
   }
}
