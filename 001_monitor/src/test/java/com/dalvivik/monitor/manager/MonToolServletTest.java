/*
 * Tests the tool servlet end to end: each test drives it through TestHttp, posting "add", "mod",
 * "del" and "cur" buckets or form fields and reading results back with get commands. It also
 * checks the stored rows directly through MonDataManager. Every test starts from a reset database
 * with the monitor.userid property set to "tester", so rows the servlet writes carry that user. A
 * reply of "" means every posted item succeeded; otherwise each failed item or message comes back
 * on its own line.
 */
package com.dalvivik.monitor.manager;

import static com.dalvivik.monitor.TestHttp.bucket;
import static com.dalvivik.monitor.TestHttp.encode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.dalvivik.monitor.TestDatabase;
import com.dalvivik.monitor.TestHttp;
import com.dalvivik.monitor.daemon.MonCategoryInfo;
import com.dalvivik.monitor.daemon.MonDataHolder;
import com.dalvivik.monitor.daemon.MonDevice;
import com.dalvivik.monitor.daemon.MonSeverity;
import com.dalvivik.monitor.daemon.MonThreshold;
import com.dalvivik.monitor.daemon.MonThresholdElement;
import com.dalvivik.monitor.daemon.MonitorInfo;
import com.dalvivik.monitor.snmp.MonSNMPRTMTemplateElementData;
import com.dalvivik.monitor.snmp.MonSNMPRealTimeMonitorData;
import com.dalvivik.monitor.snmp.MonSNMPRealTimeMonitorElementData;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MonToolServletTest
{
   /**
    * Domain the tests' rows belong to; rows given "DMN2" belong to another domain and are expected
    * to be filtered out or refused.
    */
   static final String DOMAIN = "DMN0000000000000000000000001";

   private MonDataManager m_objManager = null;
   private TestHttp m_objHttp = null;

   @Before
   public void setUp() throws Exception
   {
      // Resetting before each test keeps counts, sequence numbers and first-row lookups
      // independent of earlier tests.
      TestDatabase.reset();
      // The servlet stamps this user into USERID columns, which is why expected objects get
      // "tester" set before comparison.
      System.setProperty("monitor.userid", "tester");
      // Used for direct inserts, selects and counts, so the tests can seed rows and check what the
      // servlet stored.
      m_objManager = MonDataManager.getReference();
      m_objHttp = new TestHttp();
   }

   @After
   public void tearDown() throws Exception
   {
      // Stops the helper after every test, including failed ones, since JUnit runs @After
      // regardless.
      m_objHttp.stop();
   }

   /**
    * Columns come as one comma-separated string and values must match them in count and order,
    * e.g. "deviceID,name" with "D1", "one".
    */
   private void insert(String strTable, String strColumns, String... strValues)
   {
      m_objManager.insert(strColumns.split(","), strValues, strTable);
   }

   /**
    * Reads the named column of the first row whose key column equals the key; with no matching
    * row, elementAt(0) on the empty Vector throws.
    */
   private String column(String strColumn, String strTable, String strKeyColumn, String strKey)
   {
      return ((String[]) m_objManager.select(new String[] { strKeyColumn }, new String[] { strKey },
         new String[] { strColumn }, strTable).elementAt(0))[0];
   }

   /**
    * Builds the expected reply shape: each row's toString followed by a newline, so no rows give
    * "".
    */
   private static String lines(Object... objRows)
   {
      StringBuffer sbLines = new StringBuffer();
      for (int i=0; i<objRows.length; i++)
         sbLines.append(objRows[i] + "\n");
      return sbLines.toString();
   }

   /**
    * The element points at the threshold through its ID in column 0, uses severity SEV1, and
    * carries nPos in its last column.
    */
   private static MonThresholdElement element(MonThreshold objThreshold, String strOperator, String strValue, int nPos)
   {
      MonThresholdElement objElement = new MonThresholdElement();
      objElement.setPrefix("MTED");
      objElement.setColumnValues(new String[] { objThreshold.getColumnValue(0), strOperator, strValue, "SEV1", "", "" + nPos });
      return objElement;
   }

   @Test
   public void managesThresholdsAndClearsTheirReferences() throws Exception
   {
      MonThreshold objThreshold = MonThreshold.createDefault();
      objThreshold.setPrefix("MTD");
      objThreshold.setColumnValue(MonThreshold.NAME, "Last \u8ca0\u8377 | high");
      MonThresholdElement objFirst = element(objThreshold, ">", "90", 0);
      MonThresholdElement objSecond = element(objThreshold, "<=", "10", 1);
      // The elements are posted second-before-first, yet the listing below returns them by
      // position, so ordering comes from the stored positions, not post order.
      assertEquals("", m_objHttp.post("manageThreshold", bucket("add", objThreshold, objSecond, objFirst)
         + bucket("mod") + bucket("del") + bucket("cur")));
      // The server filled in the user on the threshold, so the local copy is updated to match its
      // line in the reply.
      objThreshold.setColumnValue(MonThreshold.USERID, "tester");
      assertEquals(lines(objThreshold, objFirst, objSecond), m_objHttp.get("getThreshold"));

      // The second element edited and moved up: the first one's new position comes as a cur item
      objSecond.setColumnValues(new String[] { objThreshold.getColumnValue(0), "<", "5", "SEV1", "1", "0" });
      objFirst.setColumnValue(MonThresholdElement.SEQUENCENO, "1");
      // Only the edited element goes in "mod"; the element whose position shifted goes in "cur"
      // together with its threshold.
      assertEquals("", m_objHttp.post("manageThreshold", bucket("add") + bucket("mod", objSecond) + bucket("del")
         + bucket("cur", objThreshold, objFirst)));
      assertEquals(lines(objThreshold, objSecond, objFirst), m_objHttp.get("getThreshold"));

      // These two reference rows point at the threshold from a monitor element and a template
      // element.
      insert("MONSNMPREALTIMEMONITORELEMENTS", "rtmID,thresholdID", "RTM1", objThreshold.getColumnValue(0));
      insert("MONSNMPRTMTEMPLATEELEMENTS", "templateID,thresholdID", "TPL1", objThreshold.getColumnValue(0));
      // Deleting the threshold keeps the referencing rows but is expected to blank their
      // thresholdID, as the two column checks below show.
      assertEquals("", m_objHttp.post("manageThreshold", bucket("add") + bucket("mod")
         + bucket("del", objThreshold, objFirst, objSecond) + bucket("cur")));
      assertEquals("", m_objHttp.get("getThreshold"));
      // The elements go with their threshold, leaving the table empty.
      assertEquals(0, m_objManager.count(null, null, "MONTHRESHOLDELEMENTS"));
      assertEquals("", column("thresholdID", "MONSNMPREALTIMEMONITORELEMENTS", "rtmID", "RTM1"));
      assertEquals("", column("thresholdID", "MONSNMPRTMTEMPLATEELEMENTS", "templateID", "TPL1"));
   }

   @Test
   public void managesSeveritiesAndListsFailedItems() throws Exception
   {
      // Only the first two severities are ever added; the third exists solely so its edit can
      // fail.
      MonSeverity[] objSeverities = new MonSeverity[3];
      for (int i=0; i<objSeverities.length; i++)
      {
         objSeverities[i] = MonSeverity.createDefault();
         objSeverities[i].setColumnValue(MonSeverity.NAME, "S" + i);
         objSeverities[i].setColumnValue(MonSeverity.SEQUENCENO, "" + i);
      }
      MonSeverity objLow = objSeverities[0], objHigh = objSeverities[1], objUnknown = objSeverities[2];
      assertEquals("", m_objHttp.post("manageSeverity", bucket("add", objLow, objHigh) + bucket("mod") + bucket("del")
         + bucket("cur")));

      // Reordered, one recoloured
      objHigh.setColumnValue(MonSeverity.SEQUENCENO, "0");
      // Full column set in table order: ID, userID, name, sequenceNo, fgColor, bgColor, domainID,
      // with the sequence now 1 and new colours.
      objLow.setColumnValues(new String[] { objLow.getColumnValue(0), "tester", "S0", "1", "#FF0000", "#00FF00", DOMAIN });
      assertEquals("", m_objHttp.post("manageSeverity", bucket("add") + bucket("mod", objHigh, objLow) + bucket("del")
         + bucket("cur")));
      // objLow's values already name "tester", but objHigh's user was set by the server and must
      // be copied in before comparing.
      objHigh.setColumnValue(MonSeverity.USERID, "tester");
      // Listed by sequence number, so objHigh (0) now precedes objLow (1).
      assertEquals(lines(objHigh, objLow), m_objHttp.get("getSeverities"));

      // An edit of a severity that does not exist fails alone
      assertEquals(lines(objUnknown), m_objHttp.post("manageSeverity", bucket("add") + bucket("mod", objUnknown)
         + bucket("del", objHigh) + bucket("cur", objLow)));
      // Only objLow remains: the delete of objHigh in the same post went through although the edit
      // of objUnknown failed.
      assertEquals(lines(objLow), m_objHttp.get("getSeverities"));
   }

   @Test
   public void appliesTemplatesToEachDevice() throws Exception
   {
      insert("MONDEVICES", "deviceID,name", "D1", "one");
      insert("MONDEVICES", "deviceID,name", "D2", "two");
      // Template TPL1 with two elements at sequence numbers 7 and 2; only the second references a
      // threshold.
      insert("MONSNMPRTMTEMPLATES", "templateID,name,displayType,chartStyle", "TPL1", "Traffic", "chart", "line");
      insert("MONSNMPRTMTEMPLATEELEMENTS", "templateID,sequenceNo,element,thresholdID", "TPL1", "7", "1.3.6.1.2.1.2.2.1.16", "");
      insert("MONSNMPRTMTEMPLATEELEMENTS", "templateID,sequenceNo,element,thresholdID", "TPL1", "2", "1.3.6.1.2.1.2.2.1.10", "TH1");
      // The reply is the template line followed by its two element lines, hence three lines.
      String[] strTemplate = m_objHttp.get("getRTMTemplates").split("\n");
      assertEquals(3, strTemplate.length);

      // The post of the apply dialog: one monitor per template, its elements copied
      MonSNMPRealTimeMonitorData objRTM = new MonSNMPRealTimeMonitorData();
      objRTM.setPrefix("MSRD");
      // Column 7 names the template; the ID given here is not kept, as each stored monitor is
      // expected to get an ID of its own.
      objRTM.setColumnValues(new String[] { MonDataHolder.generateUniqueID(), "", "", "Traffic", "chart", "line", "", "TPL1" });
      // Slot 0 holds the monitor and slots 1 and 2 its elements, in the order the template listing
      // returned them.
      Object[] objItems = { objRTM, null, null };
      for (int i=1; i<3; i++)
      {
         MonSNMPRTMTemplateElementData objTemplateElement = new MonSNMPRTMTemplateElementData();
         // Each element line of the listing is parsed, its columns copied onto a monitor element,
         // and column 0 pointed at the posted monitor's ID.
         objTemplateElement.setColumnValues(strTemplate[i]);
         MonSNMPRealTimeMonitorElementData objElement = new MonSNMPRealTimeMonitorElementData();
         objElement.setPrefix("MSRED");
         objElement.setColumnValues(objTemplateElement.getColumnValues());
         objElement.setColumnValue(0, objRTM.getColumnValue(0));
         objItems[i] = objElement;
      }
      // Device IDs are colon-separated; the one set of items is expected to be stored once per
      // device.
      assertEquals("", m_objHttp.post("applyTemplates", "deviceids=" + encode("D1:D2") + bucket("add", objItems)
         + bucket("cur")));

      String strRTMs = m_objHttp.get("getRTMs&deviceids=D1:D2");
      String[] strLines = strRTMs.split("\n");
      // Two devices, each with one monitor line followed by its two element lines, give six lines.
      assertEquals(6, strLines.length);
      for (int d=0; d<2; d++)
      {
         MonSNMPRealTimeMonitorData objStored = new MonSNMPRealTimeMonitorData();
         objStored.setColumnValues(strLines[3 * d]);
         assertNotEquals(objRTM.getColumnValue(0), objStored.getColumnValue(0));
         // The expected monitor row takes the stored ID, the device (D1, then D2) and the
         // servlet's user, with the domain in column 8.
         objRTM.setColumnValues(new String[] { objStored.getColumnValue(0), "D" + (d + 1), "tester" });
         objRTM.setColumnValue(8, DOMAIN);
         assertEquals(objRTM.toString(), strLines[3 * d]);
         for (int i=1; i<3; i++)
         {
            ((MonDataHolder) objItems[i]).setColumnValue(0, objStored.getColumnValue(0));
            assertEquals(objItems[i].toString(), strLines[3 * d + i]);
         }
      }
      // The first element line carries TH1, which only the sequence-2 template element had, so
      // elements are listed by sequence number and the threshold ID in column 4 is copied.
      assertEquals("TH1", ((MonDataHolder) objItems[1]).getColumnValue(4));
      // "all" must return the same lines as naming both devices; both sides are sorted because the
      // order between devices is not fixed.
      String[] strAll = m_objHttp.get("getRTMs&deviceids=all").split("\n");
      Arrays.sort(strAll);
      Arrays.sort(strLines);
      assertEquals(Arrays.asList(strLines), Arrays.asList(strAll));
      // An empty device list gives an empty reply.
      assertEquals("", m_objHttp.get("getRTMs&deviceids="));
   }

   @Test
   public void updatesAlertSettingsOfSelectedOrAllDevices() throws Exception
   {
      String[] strDevices = { "D1", "D2", "D3", "D4" };
      for (int i=0; i<strDevices.length; i++)
         insert("MONDEVICES", "deviceID,name,domainID", strDevices[i], "n" + i, i < 3 ? DOMAIN : "DMN2");

      // Devices and names are pipe-separated; with applytoselected=1 only the listed devices
      // change, and the reply is "1".
      assertEquals("1", m_objHttp.post("updateAlertSettings", "devices=" + encode("D1|D2") + "&devicenames="
         + encode("n0|n1") + "&sendemail=1&sendtrap=0&applytoselected=1"));
      StringBuffer sbFlags = new StringBuffer();
      for (int i=0; i<strDevices.length; i++)
         sbFlags.append(column("sendEmail", "MONDEVICES", "deviceID", strDevices[i])
            + column("sendTrap", "MONDEVICES", "deviceID", strDevices[i]) + " ");
      // Each pair is sendEmail then sendTrap: D1 and D2 get "10", and D3 and D4 stay "00".
      assertEquals("10 10 00 00 ", sbFlags.toString());

      // With applytoselected=0 the listed device is ignored and the setting reaches every device
      // of the domain: D1 to D3 become "01", while D4 of the other domain keeps "00".
      assertEquals("1", m_objHttp.post("updateAlertSettings", "devices=D1&devicenames=n0&sendemail=0&sendtrap=1"
         + "&applytoselected=0"));
      sbFlags.setLength(0);
      for (int i=0; i<strDevices.length; i++)
         sbFlags.append(column("sendEmail", "MONDEVICES", "deviceID", strDevices[i])
            + column("sendTrap", "MONDEVICES", "deviceID", strDevices[i]) + " ");
      assertEquals("01 01 01 00 ", sbFlags.toString());
   }

   @Test
   public void readsTheInventoryOfTheDomain() throws Exception
   {
      // The category is added through the UI manager so its ID can be placed on D1 and matched in
      // the replies.
      String strCategoryID = MonUIDataManager.getReference().addCategory("Servers", false, "", DOMAIN, "tester");
      insert("MONDEVICES", "deviceID,name,host,categoryID,domainID", "D1", "router", "127.0.0.1", strCategoryID, DOMAIN);
      // D2 is outside the domain, so getDevices must list only D1, which the line count below
      // confirms.
      insert("MONDEVICES", "deviceID,name,domainID", "D2", "elsewhere", "DMN2");
      insert("MONSEVERITIES", "severityID,userID,name,sequenceNo,fgColor,bgColor,domainID",
         "SEV1", "tester", "Critical", "0", "#FFFFFF", "#FF0000", DOMAIN);
      MonitorInfo objMonitor = new MonitorInfo();
      objMonitor.setColumnValues(new String[] { "", "host1", "127.0.0.1", "21005", "", "", "UTC" });
      // The returned numeric ID is what getMonitors must report in its first column.
      int nMonitorID = m_objManager.registerMonitor(objMonitor);
      // A second start finds the same row
      assertEquals(nMonitorID, m_objManager.registerMonitor(objMonitor));

      MonDevice objDevice = new MonDevice();
      // trim drops the trailing newline so the single line parses as one device.
      objDevice.setColumnValues(m_objHttp.get("getDevices").trim());
      assertEquals("D1|router|127.0.0.1|" + strCategoryID + "|" + DOMAIN, objDevice.getColumnValue(MonDevice.DEVICEID)
         + "|" + objDevice.getColumnValue(MonDevice.NAME) + "|" + objDevice.getColumnValue(MonDevice.HOST) + "|"
         + objDevice.getColumnValue(MonDevice.CATEGORYID) + "|" + objDevice.getColumnValue(MonDevice.DOMAINID));
      assertEquals(1, m_objHttp.get("getDevices").split("\n").length);

      MonCategoryInfo objCategory = new MonCategoryInfo();
      objCategory.setColumnValues(m_objHttp.get("getCategories").trim());
      // Category columns come back as ID, name, "0" and domain.
      assertEquals(Arrays.asList(strCategoryID, "Servers", "0", DOMAIN), Arrays.asList(objCategory.getColumnValues()));

      MonitorInfo objStored = new MonitorInfo();
      objStored.setColumnValues(m_objHttp.get("getMonitors").trim());
      // Only the first four columns and the time zone are compared, since the remaining columns
      // are not set to fixed values here.
      assertEquals(Arrays.asList("" + nMonitorID, "host1", "127.0.0.1", "21005", "UTC"), Arrays.asList(
         objStored.getColumnValue(0), objStored.getColumnValue(1), objStored.getColumnValue(2), objStored.getColumnValue(3),
         objStored.getColumnValue(MonitorInfo.TIMEZONEID)));

      MonSeverity objSeverity = new MonSeverity();
      objSeverity.setColumnValues(m_objHttp.get("getSeverities").trim());
      assertEquals(Arrays.asList("SEV1", "tester", "Critical", "0", "#FFFFFF", "#FF0000", DOMAIN),
         Arrays.asList(objSeverity.getColumnValues()));

      // An unknown command gets HTTP 400 instead of a reply.
      m_objHttp.get("getNothing");
      assertEquals(400, m_objHttp.getStatus());
   }

   @Test
   public void editsCategoriesAndDevicesOfTheDomainOnlyWithUniqueNames() throws Exception
   {
      insert("MONCATEGORIES", "categoryID,name,domainID", "11", "Servers", DOMAIN);
      insert("MONCATEGORIES", "categoryID,name,domainID", "12", "Routers", DOMAIN);
      insert("MONCATEGORIES", "categoryID,name,domainID", "13", "Hubs", "DMN2");
      // Renaming to a name another category of the same domain uses is refused with "-1".
      assertEquals("-1", m_objHttp.post("editCategory", "categoryid=12&name=Servers"));
      // "Hubs" exists only in the other domain, so the rename succeeds and returns the category
      // ID.
      assertEquals("12", m_objHttp.post("editCategory", "categoryid=12&name=Hubs"));
      m_objHttp.post("editCategory", "categoryid=13&name=Other");
      // Editing a category of another domain fails with status 500 and leaves its name unchanged.
      assertEquals(500, m_objHttp.getStatus());
      assertEquals("Hubs", column("name", "MONCATEGORIES", "categoryID", "13"));
      // One character per posted ID, in posted order; the one for 13, the other domain's category,
      // differs from those for 12 and 11.
      assertEquals("010", m_objHttp.post("orderCategory", "categoryids=" + encode("12|13|11")));
      assertEquals("Category 13 was not found.\n", m_objHttp.post("deleteCategory", "categoryids=13&forcedelete=1"));

      insert("MONDEVICES", "deviceID,name,domainID", "D1", "web", DOMAIN);
      insert("MONDEVICES", "deviceID,name,domainID", "D2", "db", DOMAIN);
      MonDevice objDevice = new MonDevice();
      // Renaming D2 to D1's name must fail, and D3 does not exist at all.
      objDevice.setColumnValues(new String[] { "D2", "web" });
      MonDevice objUnknown = new MonDevice();
      objUnknown.setColumnValues(new String[] { "D3", "mail" });
      // Both failures come back, one line each, in the order the items were posted.
      assertEquals(lines("Device 'web' already exists.", "Device 'mail' failed while updating."),
         m_objHttp.post("updateDevice", bucket("mod", objDevice, objUnknown)));
      assertEquals("db", column("name", "MONDEVICES", "deviceID", "D2"));
   }
}
