/*
 * Exercises MonUIDataManager directly against a reset database, covering device, monitor and
 * category loading, per-user monitor settings, category creation, adding, deleting and switching
 * devices with their log rows, the report queries, SNMP info loading and licence counts. Each test
 * seeds rows with insert and checks results through the manager's own loaders, select and count.
 */
package com.dalvivik.monitor.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvivik.monitor.TestDatabase;
import com.dalvivik.monitor.daemon.MonDevice;
import com.dalvivik.monitor.daemon.MonitorInfo;
import com.dalvivik.monitor.snmp.MonSNMPDataData;
import com.dalvivik.monitor.snmp.MonSNMPInfoData;
import com.dalvivik.monitor.snmp.MonSNMPInfoDataList;
import com.dalvivik.sgms.license.GenericLicense;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class MonUIDataManagerTest
{
   /**
    * Also used by MonXMLManagerTest so both suites seed the same domain.
    */
   static final String DOMAIN = "DMN0000000000000000000000001";

   private MonUIDataManager m_objManager = null;

   @Before
   public void setUp() throws Exception
   {
      TestDatabase.reset();
      m_objManager = MonUIDataManager.getReference();
   }

   // A device row: id, name, status, category, then further column/value pairs
   private void insertDevice(String strID, String strName, String strStatus, String strCategoryID, String... strMore)
   {
      String[] strCols = { "deviceID", "name", "status", "categoryID", "domainID" };
      String[] strVals = { strID, strName, strStatus, strCategoryID, DOMAIN };
      // Extra arguments are read as column/value pairs and each pair grows both arrays by one; an
      // odd count would index past the end of strMore.
      for (int i=0; i<strMore.length; i+=2)
      {
         strCols = Arrays.copyOf(strCols, strCols.length + 1);
         strVals = Arrays.copyOf(strVals, strVals.length + 1);
         strCols[strCols.length - 1] = strMore[i];
         strVals[strVals.length - 1] = strMore[i + 1];
      }
      // The insert must succeed, so a test fails here rather than at a later, less clear
      // assertion.
      assertTrue(m_objManager.insert(strCols, strVals, "MONDEVICES"));
   }

   private String column(String strColumn, String strTable, String strKeyColumn, String strKey)
   {
      // Returns the column of the first matching row and throws if no row matches.
      return ((String[]) m_objManager.select(new String[] { strKeyColumn }, new String[] { strKey },
         new String[] { strColumn }, strTable).elementAt(0))[0];
   }

   @Test
   public void loadsDevicesMonitorsAndCategories()
   {
      String strCat = m_objManager.addCategory("Servers", false, "", DOMAIN, "u1");
      insertDevice("DEV1", "alpha", "0", strCat);
      insertDevice("DEV2", "beta", "1", strCat);
      // Only name and IP are given; the sync and current time columns checked below are filled
      // without being inserted.
      m_objManager.insert(new String[] { "name", "ipAddress" }, new String[] { "mon1", "127.0.0.1" }, "MONITORS");

      Hashtable htFilters = new Hashtable();
      // A STATUS filter holding "1" and "4" matches DEV2, status 1, but not DEV1, status 0.
      htFilters.put("STATUS", new Vector(Arrays.asList("1", "4")));
      // With false the result is a LinkedList of MonDevice; with true it is a String of device
      // lines.
      LinkedList lDevices = (LinkedList) m_objManager.loadAllDevices(false, htFilters);
      assertEquals(1, lDevices.size());
      assertEquals("DEV2", ((MonDevice) lDevices.get(0)).getColumnValue(MonDevice.DEVICEID));
      // An empty filter table returns every device.
      assertEquals(2, ((LinkedList) m_objManager.loadAllDevices(false, new Hashtable())).size());

      String[] strLines = ((String) m_objManager.loadAllDevices(true, null)).split("\n");
      assertEquals(2, strLines.length);
      MonDevice objDevice = new MonDevice();
      objDevice.setColumnValues(strLines[0]);
      assertEquals("alpha", objDevice.getColumnValue(MonDevice.NAME));
      // The poll interval was never inserted, yet reads back as 60.
      assertEquals("60", objDevice.getColumnValue(MonDevice.POLLINTERVAL));

      MonitorInfo objMonitor = (MonitorInfo) ((LinkedList) m_objManager.loadAllMonitors(false)).get(0);
      assertEquals("127.0.0.1", objMonitor.getIPInString());
      long lNow = System.currentTimeMillis();
      // Both time columns must lie within a minute of the test's clock.
      assertTrue(Math.abs(lNow - Long.parseLong(objMonitor.getColumnValue(MonitorInfo.SYNCTIME_MSEC))) < 60000);
      assertTrue(Math.abs(lNow - Long.parseLong(objMonitor.getColumnValue(MonitorInfo.CURRENTTIME_MSEC))) < 60000);

      // The string form starts with ":" followed by ID, name, "0" and domain, pipe-separated.
      assertTrue(((String) m_objManager.loadAllCategories(DOMAIN, true)).startsWith(":" + strCat + "|Servers|0|"));
      // A domain without categories gives an empty list.
      assertEquals(0, ((LinkedList) m_objManager.loadAllCategories("DMN0000000000000000000000002", false)).size());
   }

   @Test
   public void givesSettingsOfUserOrDefaults()
   {
      // With no USERS row the settings string holds default values, the second field being 0.
      assertEquals("MP:u1|0|1|60|||111111|5|40|" + DOMAIN, m_objManager.getMonitorSettings("u1", DOMAIN));
      m_objManager.insert(new String[] { "ID", "domainID", "viewType", "statusFilter" },
         new String[] { "u1", DOMAIN, "1", " " }, "USERS");
      // The row's viewType of 1 shows up as the second field, and the other fields stay as before.
      assertEquals("MP:u1|1|1|60|||111111|5|40|" + DOMAIN, m_objManager.getMonitorSettings("u1", DOMAIN));
   }

   @Test
   public void addsCategoryOnce()
   {
      // With no categories the maximum sequence number is -1, so the first category gets 0.
      assertEquals(-1, m_objManager.getCategoryMaxSequenceNo());
      String strID = m_objManager.addCategory("Servers", false, "", DOMAIN, "u1");
      assertTrue(strID.length() > 0 && !strID.equals("-1"));
      assertEquals(0, m_objManager.getCategoryMaxSequenceNo());
      // A duplicate name with false is refused as "-1"; with true the existing category's ID is
      // returned.
      assertEquals("-1", m_objManager.addCategory("Servers", false, "", DOMAIN, "u1"));
      assertEquals(strID, m_objManager.addCategory("Servers", true, "", DOMAIN, "u1"));
      String strOther = m_objManager.addCategory("Routers", false, "", DOMAIN, "u1");
      assertTrue(!strOther.equals(strID) && !strOther.equals("-1"));
      assertEquals(1, m_objManager.getCategoryMaxSequenceNo());
      // Four addCategory calls were made, but only the two that created a category left a log row.
      assertEquals(2, m_objManager.count(null, null, "MONLOGS"));
   }

   @Test
   public void addsDeletesAndSwitchesDevices()
   {
      String strName = MonDevice.getColumnName(MonDevice.NAME);
      String strIdentifier = MonDevice.getColumnName(MonDevice.DEVIDENTIFIER);
      String strID = MonDevice.getColumnName(MonDevice.DEVICEID);
      // Columns and values are passed as parallel Vectors; the reply is a message naming the
      // device.
      assertEquals("Device 'alpha' added successfully.", m_objManager.addDevice("alpha", "127.0.0.1", "-1", "",
         false, new Vector(Arrays.asList(strID, strName)), new Vector(Arrays.asList("DEV1", "alpha")), "admin",
         DOMAIN, "127.0.0.1"));
      // The name is what is checked for duplicates, so a new ID does not help.
      assertEquals("Device 'alpha' already exists.", m_objManager.addDevice("alpha", "127.0.0.1", "-1", "",
         false, new Vector(Arrays.asList(strID, strName)), new Vector(Arrays.asList("DEV9", "alpha")), "admin",
         DOMAIN, "127.0.0.1"));

      // This PARAMS row is what the managed add (true) below matches, replacing the given
      // identifier "x" with serial SN1.
      m_objManager.insert(new String[] { "id", "serial", "node_name" }, new String[] { "P1", "SN1", "gamma" }, "PARAMS");
      m_objManager.addDevice("gamma", "127.0.0.1", "-1", "", true,
         new Vector(Arrays.asList(strID, strName, strIdentifier)), new Vector(Arrays.asList("DEV2", "gamma", "x")),
         "admin", DOMAIN, "127.0.0.1");
      assertEquals("SN1", column(strIdentifier, "MONDEVICES", strID, "DEV2"));
      assertEquals("admin", column("userID", "MONDEVICES", strID, "DEV2"));

      // An acquire-state row for DEV1, which the delete is expected to remove with the device.
      m_objManager.insert(new String[] { "deviceID", "acquireState" }, new String[] { "DEV1", "2" }, "MONSNMPACQUIREDATA");
      assertTrue(m_objManager.deleteDevice("DEV1", "alpha", "u1", DOMAIN, "127.0.0.1", false));
      assertEquals(0, m_objManager.count(new String[] { strID }, new String[] { "DEV1" }, "MONDEVICES"));
      assertEquals(0, m_objManager.count(null, null, "MONSNMPACQUIREDATA"));

      // Switching to "0" sets gmsManaged to 0 and clears the device identifier.
      assertTrue(m_objManager.switchDevice("DEV2", "gamma", "0", "u1", DOMAIN, "127.0.0.1", false));
      assertEquals("0", column("gmsManaged", "MONDEVICES", strID, "DEV2"));
      assertEquals("", column(strIdentifier, "MONDEVICES", strID, "DEV2"));

      // Four log rows in all after the two successful adds, the delete and the switch.
      assertEquals(4, m_objManager.count(null, null, "MONLOGS"));
      assertEquals("Deleted device alpha from Net Monitor", column("message", "MONLOGS", "userID", "u1"));
   }

   @Test
   public void reportsDownUpAndThresholdDevices()
   {
      String strCat = m_objManager.addCategory("Servers", false, "", DOMAIN, "u1");
      // DEV1 is status 1 with 8 missed probes against a threshold of 9, so it is not yet reported
      // down.
      insertDevice("DEV1", "alpha", "1", strCat, "missedProbes", "8", "missedProbesThreshold", "9", "sendEmail", "1", "devIdentifier", "SN1");
      insertDevice("DEV2", "beta", "0", strCat, "lastReportedUTC", "2024-01-01 00:00:00", "sendTrap", "1");
      insertDevice("DEV3", "gamma", "0", strCat);

      // down only once the missed probes reach the threshold, compared as numbers (10 >= 9)
      assertEquals(0, m_objManager.getDevicesToReport(true, -1).size());
      m_objManager.update(new String[] { "missedProbes" }, new String[] { "10" }, new String[] { "deviceID" },
         new String[] { "DEV1" }, "MONDEVICES");
      Vector vDown = m_objManager.getDevicesToReport(true, -1);
      assertEquals(1, vDown.size());
      String[] strRow = (String[]) vDown.elementAt(0);
      // Fields 0, 3, 4, 5, 6 and 10 hold the name, the category's name, "High", "Ping", "No" and
      // the device ID.
      assertEquals("alpha|Servers|High|Ping|No|DEV1", strRow[0] + "|" + strRow[3] + "|" + strRow[4] + "|" + strRow[5]
         + "|" + strRow[6] + "|" + strRow[10]);
      Vector vUp = m_objManager.getDevicesToReport(false, -1);
      assertEquals(1, vUp.size());
      // DEV2 is reported up; DEV3 has the same status but no lastReportedUTC and is left out.
      assertEquals("DEV2", ((String[]) vUp.elementAt(0))[10]);

      m_objManager.insert(new String[] { "rtmID", "deviceID" }, new String[] { "R1", "DEV1" }, "MONSNMPREALTIMEMONITORS");
      m_objManager.insert(new String[] { "rtmID", "deviceID" }, new String[] { "R2", "DEV2" }, "MONSNMPREALTIMEMONITORS");
      m_objManager.insert(new String[] { "rtmID", "thresholdID" }, new String[] { "R1", "T1" }, "MONSNMPREALTIMEMONITORELEMENTS");
      // R2's element has an empty thresholdID, so DEV2 does not count as having thresholds.
      m_objManager.insert(new String[] { "rtmID", "thresholdID" }, new String[] { "R2", "" }, "MONSNMPREALTIMEMONITORELEMENTS");
      Vector vThresholds = m_objManager.getDevicesWithThresholds(null);
      assertEquals(1, vThresholds.size());
      MonDevice objDevice = (MonDevice) vThresholds.elementAt(0);
      assertEquals("DEV1", objDevice.getColumnValue(MonDevice.DEVICEID));
      // In this result the category column holds the category's name instead of its ID.
      assertEquals("Servers", objDevice.getColumnValue(MonDevice.CATEGORYID));

      m_objManager.insert(new String[] { "id", "serial" }, new String[] { "P1", "SN1" }, "PARAMS");
      // The count comes back as a String; P1's serial SN1 matches DEV1's devIdentifier, and P2 has
      // no PARAMS row.
      assertEquals("1", m_objManager.getDeviceCount("P1"));
      assertEquals("0", m_objManager.getDeviceCount("P2"));
   }

   @Test
   public void loadsSNMPInfoWithItsData()
   {
      // Column names are looked up by index so the inserts follow the data classes' own column
      // order.
      String[] strInfoCols = { MonSNMPInfoData.getColumnName(0), MonSNMPInfoData.getColumnName(1) };
      String[] strDataCols = { MonSNMPDataData.getColumnName(0), MonSNMPDataData.getColumnName(1),
         MonSNMPDataData.getColumnName(2) };
      m_objManager.insert(strInfoCols, new String[] { "I1", "DEV1" }, "MONSNMPINFO");
      m_objManager.insert(strInfoCols, new String[] { "I2", "DEV2" }, "MONSNMPINFO");
      m_objManager.insert(strDataCols, new String[] { "I1", "1.3.6.1.2.1.1.1.0", "Linux" }, "MONSNMPDATA");
      // A null value is stored here and expected to read back as "".
      m_objManager.insert(strDataCols, new String[] { "I1", "1.3.6.1.2.1.1.5.0", null }, "MONSNMPDATA");
      m_objManager.insert(strDataCols, new String[] { "I2", "1.3.6.1.2.1.1.1.0", "BSD" }, "MONSNMPDATA");

      // Only DEV1 is requested, so only info I1 is loaded, together with both of its data rows.
      MonSNMPInfoDataList list = m_objManager.loadSNMPInfoData(new String[] { "DEV1" });
      assertEquals(1, list.size());
      Vector vData = list.getSNMPInfo("I1").getData();
      assertEquals(2, vData.size());
      assertEquals("Linux", ((MonSNMPDataData) vData.elementAt(0)).getColumnValue(2));
      assertEquals("", ((MonSNMPDataData) vData.elementAt(1)).getColumnValue(2));
   }

   @Test
   public void refusingLicenceAllowsNoDevice()
   {
      // GenericLicense grants nothing, so both counts are 0 with no devices present.
      assertEquals(0, m_objManager.getAllowedCount("u1", GenericLicense.getReference()));
      assertEquals(0, m_objManager.getAvailableCount(GenericLicense.getReference()));
      insertDevice("DEV1", "alpha", "0", "-1");
      // With one device stored, the count for user "u1" is -2.
      assertEquals(-2, m_objManager.getAvailableCount("u1"));
   }
}
