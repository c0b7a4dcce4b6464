/*
 * Seeds two categories and three devices through TestApplet, starts the monitor window in English
 * and then in Japanese, and checks each category's device panel and the text of the second menu.
 * devices() finds the panel for a category name and joins its device names.
 */
package com.dalvivik.monitor.applet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dalvivik.monitor.applet.TestApplet;
import com.dalvivik.monitor.daemon.MonDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MonitorUITest
{
   private TestApplet m_objApplet = null;

   @Before
   public void setUp() throws Exception
   {
      m_objApplet = new TestApplet();
      // Column names pair up in order with the values each insert passes; Servers has sequence 0
      // and Routers 1.
      String[] strCategory = { "categoryID", "name", "sequenceNo", "domainID" };
      TestApplet.insert("MONCATEGORIES", strCategory, "11", "Servers", "0", "DMN0000000000000000000000001");
      TestApplet.insert("MONCATEGORIES", strCategory, "12", "Routers", "1", "DMN0000000000000000000000001");
      String[] strDevice = { "deviceID", "name", "host", "categoryID", "domainID" };
      // Devices web and db go under category 11 (Servers), and gw under 12 (Routers).
      TestApplet.insert("MONDEVICES", strDevice, "D1", "web", "127.0.0.1", "11", "DMN0000000000000000000000001");
      TestApplet.insert("MONDEVICES", strDevice, "D2", "db", "127.0.0.1", "11", "DMN0000000000000000000000001");
      TestApplet.insert("MONDEVICES", strDevice, "D3", "gw", "127.0.0.1", "12", "DMN0000000000000000000000001");
   }

   @After
   public void tearDown() throws Exception
   {
      m_objApplet.stop();
   }

   private static String devices(MonitorUI ui, String strCategory)
   {
      // Matches on the category's column 1 value, such as Servers; assertNotNull fails, naming the
      // category, when no panel has it.
      MonTablePanel panel = TestApplet.find(ui, MonTablePanel.class,
         p -> p.getCategory().getColumnValue(1).equals(strCategory));
      assertNotNull(strCategory, panel);
      MonTableModel model = (MonTableModel) panel.getTable().getModel();
      StringBuffer sbNames = new StringBuffer();
      for (int i=0; i<model.getDeviceList().size(); i++)
         sbNames.append(model.getDeviceList().getDeviceAt(i).getColumnValue(MonDevice.NAME) + " ");
      // Names are joined with spaces, so trim drops the trailing one; a panel with no devices
      // gives an empty string.
      return sbNames.toString().trim();
   }

   @Test
   public void windowShowsTheDevicesByCategoryInEachLocale() throws Exception
   {
      MonitorUI ui = m_objApplet.start("language=en", "country=US", "updatepermission=1");
      // The devices were inserted as web then db, but the panel is expected to list them as db
      // web.
      assertEquals("db web", devices(ui, "Servers"));
      assertEquals("gw", devices(ui, "Routers"));
      assertEquals("Edit", ui.getJMenuBar().getMenu(1).getText());

      ui = m_objApplet.start("language=ja", "country=JP", "updatepermission=1");
      assertEquals("db web", devices(ui, "Servers"));
      assertEquals("JA Edit", ui.getJMenuBar().getMenu(1).getText());
   }
}
