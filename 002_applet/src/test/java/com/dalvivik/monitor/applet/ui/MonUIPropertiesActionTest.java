/*
 * Drives the properties wizard for devices and reads the saved host and poll interval back from
 * MONDEVICES. setUp seeds one monitor, one category and two devices on that monitor. open selects
 * a span of cells in the table's first row and picks PROPERTIES; with one cell the EDITDEVICE
 * wizard is expected, with two the EDITDEVICEMONSET one. set finds a text field by the accessible
 * name matching its label text, apply clicks Apply and returns the reply, and the test ends with
 * an interval that is refused and changes nothing.
 */
package com.dalvivik.monitor.applet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvivik.monitor.applet.TestApplet;
import com.dalvivik.monitor.manager.MonDataManager;

import java.awt.Container;
import java.awt.Dialog;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MonUIPropertiesActionTest
{
   private static final String DOMAIN = "DMN0000000000000000000000001";

   private TestApplet m_objApplet = null;
   private MonitorUI m_objUI = null;
   private ResourceBundle m_resBundle = null;

   @Before
   public void setUp() throws Exception
   {
      m_objApplet = new TestApplet();
      // Both devices refer to monitor 1.
      TestApplet.insert("MONITORS", new String[] { "monitorID", "name", "ipAddress" }, "1", "mon", "127.0.0.1");
      TestApplet.insert("MONCATEGORIES", new String[] { "categoryID", "name", "domainID" }, "11", "Servers", DOMAIN);
      String[] strDevice = { "deviceID", "name", "host", "categoryID", "monitorID", "domainID" };
      TestApplet.insert("MONDEVICES", strDevice, "D1", "web", "127.0.0.1", "11", "1", DOMAIN);
      TestApplet.insert("MONDEVICES", strDevice, "D2", "db", "127.0.0.1", "11", "1", DOMAIN);
      m_objUI = m_objApplet.start("language=en", "country=US", "updatepermission=1");
      m_resBundle = m_objUI.getResourceBundle();
   }

   @After
   public void tearDown() throws Exception
   {
      m_objApplet.stop();
   }

   /**
    * Selects the cells of the first row (db, web) and opens the wizard from the menu
    */
   private Dialog open(String strTitleKey, int nFirst, int nLast) throws Exception
   {
      SwingUtilities.invokeAndWait(() -> {
         MonTable table = TestApplet.find(m_objUI, MonTablePanel.class, p -> true).getTable();
         // The first call replaces the selection, and the second, with extend set, stretches it to
         // nLast, so (0, 1) selects both cells; column 0 holds db and column 1 web.
         table.changeSelection(0, nFirst, false, false);
         table.changeSelection(0, nLast, false, true);
      });
      TestApplet.clickMenu(m_objUI, "PROPERTIES");
      return TestApplet.waitForDialog(m_resBundle.getString(strTitleKey));
   }

   private void set(Container wizard, String strKey, String strText) throws Exception
   {
      String strLabel = m_resBundle.getString(strKey);
      // Fields are found by accessible name, not position, because the wizard has several text
      // fields.
      SwingUtilities.invokeAndWait(() -> TestApplet.find(wizard, JTextField.class,
         f -> strLabel.equals(f.getAccessibleContext().getAccessibleName())).setText(strText));
   }

   private String apply(Container wizard, String strTitleKey) throws Exception
   {
      TestApplet.click(wizard, m_resBundle.getString("APPLY"));
      return TestApplet.answer(m_resBundle.getString(strTitleKey) + " - " + m_resBundle.getString("RESPONSEMSG"));
   }

   private static String device(String strID)
   {
      // select returns one String[] per matching row, here host then pollInterval; elementAt(0)
      // throws if the device row is gone.
      String[] strRow = (String[]) MonDataManager.getReference().select(new String[] { "deviceID" },
         new String[] { strID }, new String[] { "host", "pollInterval" }, "MONDEVICES").elementAt(0);
      return strRow[0] + " " + strRow[1];
   }

   @Test
   public void devicesAreEditedAndAnInvalidIntervalIsRefused() throws Exception
   {
      // Column 1 alone is web (D1), so the single-device wizard opens.
      Dialog wizard = open("EDITDEVICE_TITLE", 1, 1);
      set(wizard, "DEVICEHOST", "localhost");
      set(wizard, "POLLINTERVAL", "120");
      assertEquals("Device 'web' updated successfully.\n", apply(wizard, "EDITDEVICE_TITLE"));
      assertEquals("localhost 120", device("D1"));

      Dialog settings = open("EDITDEVICEMONSET_TITLE", 0, 1);
      String strLabel = m_resBundle.getString("POLLINTERVAL");
      // The interval checkbox is ticked so the interval is part of the change for both devices.
      SwingUtilities.invokeAndWait(() -> TestApplet.find(settings, JCheckBox.class,
         c -> strLabel.equals(c.getText())).setSelected(true));
      set(settings, "POLLINTERVAL", "300");
      // The reply lists the devices in column order, db then web.
      assertEquals("Device 'db' updated successfully.\nDevice 'web' updated successfully.\n",
         apply(settings, "EDITDEVICEMONSET_TITLE"));
      // Both devices now have 300, and D1 keeps the host set in the first step.
      assertEquals("127.0.0.1 300 localhost 300", device("D2") + " " + device("D1"));

      Dialog invalid = open("EDITDEVICE_TITLE", 0, 0);
      set(invalid, "POLLINTERVAL", "20");
      TestApplet.click(invalid, m_resBundle.getString("APPLY"));
      assertTrue(TestApplet.answer(m_resBundle.getString("ERROR")).startsWith(
         m_resBundle.getString("INVALID_DEVICEPOLLINGINTERVAL")));
      assertTrue(invalid.isShowing());
      TestApplet.click(invalid, m_resBundle.getString("CANCEL"));
      // After Cancel, D2 still holds the 300 set earlier, so the refused value was never saved.
      assertEquals("127.0.0.1 300", device("D2"));
   }
}
