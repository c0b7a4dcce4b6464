/*
 * Checks MonXMLManager in both directions against a reset database: exporting a domain's
 * categories and devices as XML, and importing category and device lists with per-item messages.
 * Results are read back through MonUIDataManager.
 */
package com.dalvivik.monitor.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvivik.monitor.TestDatabase;
import com.dalvivik.sgms.license.GenericLicense;

import java.util.Arrays;
import java.util.LinkedList;

import org.junit.Before;
import org.junit.Test;

public class MonXMLManagerTest
{
   /**
    * Same domain as MonUIDataManagerTest, so both seed identical rows.
    */
   static final String DOMAIN = MonUIDataManagerTest.DOMAIN;

   private MonUIDataManager m_objManager = null;

   @Before
   public void setUp() throws Exception
   {
      TestDatabase.reset();
      m_objManager = MonUIDataManager.getReference();
   }

   @Test
   public void exportsCategoriesAndDevicesOfDomain()
   {
      m_objManager.insert(new String[] { "name", "ipAddress" }, new String[] { "mon1", "127.0.0.1" }, "MONITORS");
      // The monitorID column is filled in on insert and read back so the device can reference it.
      String strMonitorID = ((String[]) m_objManager.select(null, null, new String[] { "monitorID" }, "MONITORS")
         .elementAt(0))[0];
      String strCat = m_objManager.addCategory("Servers", false, "", DOMAIN, "u1");
      m_objManager.insert(new String[] { "deviceID", "name", "categoryID", "monitorID", "domainID" },
         new String[] { "DEV1", "a<b", strCat, strMonitorID, DOMAIN }, "MONDEVICES");

      String strXML = new MonXMLManager().createAddUnitXML(DOMAIN);
      // The domain is exported by its name, Default, and elements are indented with tabs and
      // separated by newlines.
      assertTrue(strXML, strXML.contains("<Category>\n\t\t\t\t<name>Servers</name>\n\t\t\t\t<domainname>Default</domainname>"));
      assertTrue(strXML, strXML.contains("<Device>\n\t\t\t\t<name>a&lt;b</name>"));
      assertTrue(strXML, strXML.contains("<domainname>Default</domainname>\n\t\t\t\t<cat_name>Servers</cat_name>"
         + "\n\t\t\t\t<mon_ipaddress>127.0.0.1</mon_ipaddress>\n\t\t\t</Device>"));
      // A domain with no categories or devices produces an empty string, not an empty document.
      assertEquals("", new MonXMLManager().createAddUnitXML("DMN0000000000000000000000002"));
   }

   @Test
   public void importsValidCategoriesAndRefusesDevicesForLicence()
   {
      MonXMLManager objXML = new MonXMLManager();
      // One empty value per device tag, with only the first slot, the name, set.
      String[] strDevice = new String[objXML.getDeviceXMLTagNames().length];
      Arrays.fill(strDevice, "");
      strDevice[0] = "alpha";
      // Each category is a name and domain pair; the second name contains "|", which the import
      // refuses.
      LinkedList lCategories = new LinkedList(Arrays.asList(new String[] { "Servers", DOMAIN },
         new String[] { "bad|name", DOMAIN }));

      // The response gathers a message for each refused item while the valid ones are still
      // stored.
      String strResponse = objXML.addUnitXml(lCategories, new LinkedList(Arrays.asList(new Object[] { strDevice })),
         DOMAIN, GenericLicense.getReference(), true, null);
      assertTrue(strResponse, strResponse.contains("Could not add Category 'bad|name':\nCategory name contains invalid"));
      assertTrue(strResponse, strResponse.contains("Device 'alpha' - insufficient license to add this device."));
      // Only "Servers" is stored, as the single line of the domain's category listing.
      assertTrue(((String) m_objManager.loadAllCategories(DOMAIN, true)).matches(":[^|]*\\|Servers\\|0\\|" + DOMAIN + "\n"));
      assertEquals(0, m_objManager.count(null, null, "MONDEVICES"));
   }
}
