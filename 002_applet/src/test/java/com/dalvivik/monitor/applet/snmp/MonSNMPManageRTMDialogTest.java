/*
 * Drives the SNMP realtime monitor dialog through its Swing components against a seeded database,
 * then reads the saved rows back over the applet's HTTP connection. setUp seeds one category with
 * two SNMP devices, SNMP data for D1 only, and one threshold, then starts the applet in English
 * with update permission. open selects the named device's cell on the event thread and clicks the
 * enabled menu item, then waits for the dialog outside that block. The first test builds a
 * two-element monitor from the MIB tree, saves it and its template, checks both server listings,
 * and then deletes the monitor with the server stopped to see the failure reply.
 */
package com.dalvivik.monitor.applet.snmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalvivik.monitor.applet.TestApplet;
import com.dalvivik.monitor.applet.ui.MonTablePanel;
import com.dalvivik.monitor.applet.ui.MonitorUI;
import com.dalvivik.monitor.daemon.MonDevice;
import com.dalvivik.monitor.snmp.MonMIBDataObject;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MonSNMPManageRTMDialogTest
{
   /**
    * Every seeded row carries this domain, and the monitor and template lines fetched at the end
    * must finish with it.
    */
   static final String DOMAIN = "DMN0000000000000000000000001";

   private TestApplet m_objApplet = null;
   private MonitorUI m_objUI = null;

   @Before
   public void setUp() throws Exception
   {
      m_objApplet = new TestApplet();
      // Both devices go into category 11, so they appear in the one table panel that open
      // searches.
      TestApplet.insert("MONCATEGORIES", new String[] { "categoryID", "name", "sequenceNo", "domainID" }, "11", "Servers", "0", DOMAIN);
      String[] strDevice = { "deviceID", "name", "host", "categoryID", "domainID", "monitorType" };
      // Devices D1 and D2 are both of monitor type 5; only D1 gets a MONSNMPINFO row below, so D2
      // ("new") is the device without data in the second test.
      TestApplet.insert("MONDEVICES", strDevice, "D1", "web", "127.0.0.1", "11", DOMAIN, "5");
      TestApplet.insert("MONDEVICES", strDevice, "D2", "new", "127.0.0.1", "11", DOMAIN, "5");
      // The data the daemon acquired from D1
      TestApplet.insert("MONSNMPINFO", new String[] { "infoID", "deviceID", "rootOID", "acquiredTimeUTC" }, "I1", "D1", "1.3.6.1.2.1", "2026-01-01 10:00:00");
      // The data rows hang off info row I1, which belongs to D1, so the dialog for "web" has these
      // three leaves to show under mib-2.
      String[] strData = { "infoID", "oid", "oidValue" };
      TestApplet.insert("MONSNMPDATA", strData, "I1", "1.3.6.1.2.1.1.5.0", "web01");
      TestApplet.insert("MONSNMPDATA", strData, "I1", "1.3.6.1.2.1.1.1.0", "Linux web01");
      TestApplet.insert("MONSNMPDATA", strData, "I1", "1.3.6.1.2.1.1.3.0", "4711");
      // Threshold TLD1 is picked by its name "High" in the elements table, and the saved element
      // is expected to hold the ID TLD1.
      TestApplet.insert("MONTHRESHOLDS", new String[] { "thresholdID", "name", "domainID" }, "TLD1", "High", DOMAIN);
      // The English locale is needed because the menu, button and message texts below are compared
      // as literal English strings.
      m_objUI = m_objApplet.start("language=en", "country=US", "updatepermission=1");
   }

   @After
   public void tearDown() throws Exception
   {
      m_objApplet.stop();
   }

   /**
    * Selects the device in the view and opens the dialog from the SNMP menu
    */
   private MonSNMPManageRTMDialog open(String strDevice) throws Exception
   {
      // The menu item's click is posted with invokeLater instead of being made here, so
      // invokeAndWait returns without waiting on whatever the click opens, and waitForWindow then
      // picks up the dialog.
      SwingUtilities.invokeAndWait(() -> {
         JTable table = TestApplet.find(m_objUI, MonTablePanel.class, p -> true).getTable();
         // Every cell is scanned, and each non-null cell is cast to MonDevice; if two devices had
         // the same name, the last one found would stay selected.
         for (int r=0; r<table.getRowCount(); r++)
            for (int c=0; c<table.getColumnCount(); c++)
               if (table.getValueAt(r, c) != null && ((MonDevice) table.getValueAt(r, c)).getColumnValue(MonDevice.NAME).equals(strDevice))
                  table.changeSelection(r, c, false, false);
         JMenu menu = TestApplet.find(m_objUI.getJMenuBar(), JMenu.class, m -> m.getText().equals("SNMP"));
         for (Component item : menu.getMenuComponents())
            if (((JMenuItem) item).getText().equals("SNMP Manage Realtime Monitors...") && item.isEnabled())
               SwingUtilities.invokeLater(((JMenuItem) item)::doClick);
      });
      return (MonSNMPManageRTMDialog) TestApplet.waitForWindow(w -> w instanceof MonSNMPManageRTMDialog);
   }

   private static Window waitForMessage(String strTitle) throws Exception
   {
      // The title alone is not enough, since the confirmation and the dialog share a title;
      // requiring a JOptionPane inside picks out the message box.
      return TestApplet.waitForWindow(w -> w instanceof JDialog && strTitle.equals(((JDialog) w).getTitle())
         && TestApplet.find((JDialog) w, JOptionPane.class, p -> true) != null);
   }

   @Test
   public void buildsAMonitorAndItsTemplateFromTheMIBTree() throws Exception
   {
      MonSNMPManageRTMDialog dialog = open("web");
      TestApplet.click(dialog, "Add a new realtime monitor");
      MonMIBTreeTable tree = TestApplet.find(dialog, MonMIBTreeTable.class, t -> true);
      SwingUtilities.invokeAndWait(() -> {
         // The tree opens down to mib-2, which is selected; its leaves are opened and two selected
         MonMIBTreeTableNode mib2 = (MonMIBTreeTableNode) tree.getValueAt(tree.getSelectedRow(), 1);
         assertEquals("mib-2", mib2.getDataAt(MonMIBDataObject.NAME));
         // getRowCount is read again on each pass, and each expansion adds rows below the current
         // one, so the loop also opens the children it reveals, down to the leaves.
         for (int r=0; r<tree.getRowCount(); r++)
            tree.expandPath(new TreePath(((MonMIBTreeTableNode) tree.getValueAt(r, 1)).getPath()));
         for (int r=0; r<tree.getRowCount(); r++)
         {
            MonMIBTreeTableNode node = (MonMIBTreeTableNode) tree.getValueAt(r, 1);
            if (node.getDataAt(MonMIBDataObject.OID).equals("1.3.6.1.2.1.1.1.0") || node.getDataAt(MonMIBDataObject.OID).equals("1.3.6.1.2.1.1.3.0"))
               tree.addRowSelectionInterval(r, r);
         }
         // getSelectedRow gives the lowest selected row, so with both leaves selected this checks
         // the upper one, 1.3.6.1.2.1.1.1.0, whose value is "Linux web01".
         assertEquals("Linux web01", ((MonMIBTreeTableNode) tree.getValueAt(tree.getSelectedRow(), 1)).getDataAt(MonMIBDataObject.VALUE));
      });
      TestApplet.click(dialog, "Add selected element(s)");
      SwingUtilities.invokeAndWait(() -> {
         // The edit panel's first text field takes the monitor name; "System" is expected in the
         // fourth field of the MSRD line.
         TestApplet.find(dialog.getRTMEditPanel(), JTextField.class, t -> true).setText("System");
         // Row 1 is the second added element (1.3.6.1.2.1.1.3.0), and column 2 its threshold, so
         // only that element line carries TLD1.
         dialog.getRTMEditPanel().getElementsTable().setValueAt("High", 1, 2);
      });
      TestApplet.click(dialog, "Save as template");
      TestApplet.click(dialog, "Apply");
      // Apply first asks for confirmation under the plain title; only after "Yes" does the reply
      // appear under the "- Response message" title.
      TestApplet.click(waitForMessage("SNMP Manage Realtime Monitors"), "Yes");
      Window reply = waitForMessage("SNMP Manage Realtime Monitors - Response message");
      assertNotNull(TestApplet.find(reply, JLabel.class, l -> "SNMP Realtime Monitor changed successfully.".equals(l.getText())));
      TestApplet.click(reply, "OK");

      // The reply is one line per record: the MSRD monitor line first, then one MSRED line per
      // element, with fields separated by '|'.
      String[] strRTMs = m_objApplet.getHttp().get("getRTMs&deviceids=D1").split("\n");
      // 3 lines = 1 monitor + the 2 selected elements.
      assertEquals(3, strRTMs.length);
      assertTrue(strRTMs[0], strRTMs[0].matches("MSRD:UID\\d+\\|D1\\|[^|]*\\|System\\|.*\\|" + DOMAIN));
      // Elements are numbered from 0 and get the default names "New Element 1" and "New Element
      // 2"; the first element has an empty threshold field.
      assertTrue(strRTMs[1], strRTMs[1].matches("MSRED:UID\\d+\\|0\\|1.3.6.1.2.1.1.1.0\\|New Element 1\\|\\|"));
      assertTrue(strRTMs[2], strRTMs[2].matches("MSRED:UID\\d+\\|1\\|1.3.6.1.2.1.1.3.0\\|New Element 2\\|TLD1\\|"));
      String[] strTemplates = m_objApplet.getHttp().get("getRTMTemplates").split("\n");
      assertEquals(3, strTemplates.length);
      // The template line has an empty field where the monitor line has D1, because a template
      // belongs to no device.
      assertTrue(strTemplates[0], strTemplates[0].matches("MSRTD:UID\\d+\\|[^|]*\\|\\|System\\|\\|\\|" + DOMAIN));
      assertTrue(strTemplates[2], strTemplates[2].matches("MSRTED:UID\\d+\\|1\\|1.3.6.1.2.1.1.3.0\\|New Element 2\\|TLD1\\|"));

      // Deleted with the server down: the failure is shown
      MonSNMPManageRTMDialog again = open("web");
      TestApplet.click(again, "Delete selected monitor");
      // The server is stopped only after the dialog has loaded the monitor, so only the Apply step
      // fails.
      m_objApplet.getHttp().stop();
      TestApplet.click(again, "Apply");
      TestApplet.click(waitForMessage("SNMP Manage Realtime Monitors"), "Yes");
      Window failure = waitForMessage("SNMP Manage Realtime Monitors - Response message");
      assertNotNull(TestApplet.find(failure, JLabel.class, l -> l.getText().startsWith("SNMP Realtime Monitor changes failed")));
   }

   @Test
   public void showsTheWarningForADeviceWithoutData() throws Exception
   {
      MonSNMPManageRTMDialog dialog = open("new");
      // The device with no MONSNMPINFO row shows this warning instead of the MIB tree.
      JLabel warning = TestApplet.find(dialog, JLabel.class,
         l -> "No MIB/OID data available to display, perform SNMP Re-acquire to see information".equals(l.getText()));
      assertTrue(warning.isShowing());
      assertFalse(TestApplet.find(dialog, MonMIBTreeTable.class, t -> true).isShowing());
   }
}
