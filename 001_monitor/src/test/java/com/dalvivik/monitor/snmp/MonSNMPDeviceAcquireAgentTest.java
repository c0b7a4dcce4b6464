/*
 * Checks that the SNMP acquire agent, run against a local test snmpd, collects the system group of
 * a reachable device and ends an unanswered one in a different state. It seeds device and
 * acquire-state rows, loads the devices, starts the agent and polls the stored states. Both
 * devices must log only once. The agent and snmpd are stopped in finally before the stored SNMP
 * info is read back, and the monitor ID is set to 7 there and restored.
 */
package com.dalvivik.monitor.snmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvivik.monitor.TestDatabase;
import com.dalvivik.monitor.daemon.MonDevice;
import com.dalvivik.monitor.daemon.MonDeviceAgent;
import com.dalvivik.monitor.daemon.ThisMonitorInfo;
import com.dalvivik.monitor.manager.MonDataManager;
import com.dalvivik.monitor.manager.MonUIDataManager;

import java.util.Vector;

import org.junit.Test;

public class MonSNMPDeviceAcquireAgentTest
{
   private MonDataManager m_objManager = MonDataManager.getReference();

   /**
    * Inserts a full MONDEVICES row under every column name, with the ID doubling as the name and
    * monitor 7, plus an acquire-state row; each insert must succeed.
    */
   private void addDevice(MonDevice objDevice, String strID, String strAcquireState)
   {
      objDevice.setColumnValue(MonDevice.DEVICEID, strID);
      objDevice.setColumnValue(MonDevice.NAME, strID);
      objDevice.setColumnValue(MonDevice.MONITORID, "7");
      String[] strNames = new String[MonDevice.getColumnCount()];
      for (int i=0; i<strNames.length; i++)
         strNames[i] = MonDevice.getColumnName(i);
      assertTrue(m_objManager.insert(strNames, objDevice.getColumnValues(), "MONDEVICES"));
      assertTrue(m_objManager.insert(new String[] { "deviceID", "acquireState" }, new String[] { strID, strAcquireState },
         "MONSNMPACQUIREDATA"));
   }

   /**
    * Reads acquireState of the first matching MONSNMPACQUIREDATA row; a device without a row makes
    * elementAt(0) throw.
    */
   private String state(String strID)
   {
      return ((String[]) m_objManager.select(new String[] { "deviceID" }, new String[] { strID },
         new String[] { "acquireState" }, "MONSNMPACQUIREDATA").elementAt(0))[0];
   }

   @Test
   public void acquiresTheSystemGroupOfTheSnmpDevices() throws Exception
   {
      TestDatabase.reset();
      ThisMonitorInfo objThis = ThisMonitorInfo.getReference();
      int nMonitorID = objThis.getMonitorID();
      // Matches the MONITORID "7" that addDevice writes; the earlier value is restored in finally.
      objThis.setMonitorID(7);
      TestSnmpd objSnmpd = TestSnmpd.start();
      MonSNMPDeviceAcquireAgent objAgent = new MonSNMPDeviceAcquireAgent(1, 1000);
      try
      {
         // Left acquiring by an earlier run
         addDevice(objSnmpd.createDevice(), "SNMP", MonDataManager.ACQUIRE_ACQUIRING);
         // Nothing answers; named first, so the one handler must come back from it
         MonDevice objSilent = objSnmpd.createDevice();
         // No socket is bound there, so requests to this device go unanswered and give up after
         // the 1-second timeout of createDevice.
         objSilent.setColumnValue(MonDevice.PORT, String.valueOf(TestSnmpd.freeUdpPort()));
         addDevice(objSilent, "ASILENT", MonDataManager.ACQUIRE_NOTACQUIRED);
         assertTrue(MonDeviceAgent.loadDevices());
         objAgent.start();

         // Polls up to 100 times every 100 ms (about 10 seconds); "23" means SNMP reached "2" and
         // ASILENT "3".
         for (int i=0; i<100 && !(state("SNMP") + state("ASILENT")).equals("23"); i++)
            Thread.sleep(100);
         assertEquals("23", state("SNMP") + state("ASILENT"));
         // A failure is logged once, not at every run
         Thread.sleep(2500);
         assertEquals(1, m_objManager.count(new String[] { "deviceID" }, new String[] { "ASILENT" }, "MONLOGS"));
      }
      finally
      {
         // Joining for at most 5 seconds and asserting the thread ended keeps it from outliving
         // snmpd and the cleared device list.
         objAgent.stopThread(true);
         objAgent.join(5000);
         assertFalse(objAgent.isAlive());
         objSnmpd.stop();
         objThis.getDeviceList().removeAllElements();
         objThis.setMonitorID(nMonitorID);
      }

      // Only SNMP has stored data, and all its OIDs must lie under the system group, the only view
      // the test snmpd grants.
      MonSNMPInfoDataList objList = MonUIDataManager.getReference().loadSNMPInfoData(new String[] { "SNMP", "ASILENT" });
      assertEquals(1, objList.size());
      MonSNMPInfoData objInfo = (MonSNMPInfoData) objList.elementAt(0);
      assertEquals("SNMP", objInfo.getColumnValue(1));
      assertEquals("1.3.6.1.2.1", objInfo.getColumnValue(2));
      Vector vValues = new Vector();
      for (Object objData : objInfo.getData())
      {
         String strOID = ((MonSNMPDataData) objData).getColumnValue(1);
         assertTrue(strOID, strOID.startsWith("1.3.6.1.2.1.1."));
         vValues.addElement(strOID + "=" + ((MonSNMPDataData) objData).getColumnValue(2));
      }
      assertTrue(vValues.toString(), vValues.contains("1.3.6.1.2.1.1.1.0=" + TestSnmpd.SYSDESCR));
      assertTrue(vValues.toString(), vValues.contains("1.3.6.1.2.1.1.5.0=" + TestSnmpd.SYSNAME));
      assertEquals(1, m_objManager.count(new String[] { "deviceID" }, new String[] { "SNMP" }, "MONLOGS"));
   }
}
