/*
 * Drives the alert settings, severity, threshold and SNMP template dialogs through their
 * components and checks the rows each one saves. setUp seeds one category, three devices (gw of
 * monitor type 5 for the template tests) and two severities, then starts the applet in English
 * with update permission. selectCells picks device cells the way clicks do, editCell types into or
 * picks from a table cell editor, and reply and applyFails answer the message dialogs; applyFails
 * stops the server first so the reply must start with the FAILED_ text. Results are read back with
 * TestApplet.select, which returns rows as space-separated columns joined by ", ".
 */
package com.dalvivik.monitor.applet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvivik.monitor.applet.TestApplet;
import com.dalvivik.monitor.applet.snmp.MonSNMPApplyRTMTemplateDialog;
import com.dalvivik.monitor.daemon.MonDevice;
import com.dalvivik.monitor.daemon.MonThresholdElement;
import com.dalvivik.monitor.manager.MonDataManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The dialogs of the applet's menus, driven through their components against the servlet
 */
public class MonitorUIDialogsTest
{
   private static final String DOMAIN = "DMN0000000000000000000000001";

   private TestApplet m_objApplet = null;
   private MonitorUI m_objUI = null;
   private ResourceBundle m_resBundle = null;

   @Before
   public void setUp() throws Exception
   {
      m_objApplet = new TestApplet();
      TestApplet.insert("MONCATEGORIES", new String[] { "categoryID", "name", "sequenceNo", "domainID" },
         "11", "Servers", "0", DOMAIN);
      String[] strDevice = { "deviceID", "name", "host", "categoryID", "monitorType", "domainID" };
      // Devices D1 and D2 are monitor type 1 and D3 (gw) is type 5; sorted by name, the view shows
      // db, gw, web in columns 0, 1 and 2.
      TestApplet.insert("MONDEVICES", strDevice, "D1", "web", "127.0.0.1", "11", "1", DOMAIN);
      TestApplet.insert("MONDEVICES", strDevice, "D2", "db", "127.0.0.1", "11", "1", DOMAIN);
      TestApplet.insert("MONDEVICES", strDevice, "D3", "gw", "127.0.0.1", "11", "5", DOMAIN);
      String[] strSeverity = { "severityID", "name", "sequenceNo", "fgColor", "bgColor", "domainID" };
      // The severities have sequence numbers 0 and 1, so a severity added later is expected at 2.
      TestApplet.insert("MONSEVERITIES", strSeverity, "S1", "Warning", "0", "#000000", "#FFFF00", DOMAIN);
      TestApplet.insert("MONSEVERITIES", strSeverity, "S2", "Critical", "1", "#FFFFFF", "#FF0000", DOMAIN);
      m_objUI = m_objApplet.start("updatepermission=1", "language=en", "country=US");
      m_resBundle = m_objUI.getResourceBundle();
   }

   @After
   public void tearDown() throws Exception
   {
      m_objApplet.stop();
   }

   private String text(String strKey)
   {
      return m_resBundle.getString(strKey);
   }

   /**
    * The reply message of the dialog of the title key, after it is answered
    */
   private String reply(String strTitleKey) throws Exception
   {
      return TestApplet.answer(text(strTitleKey) + " - " + text("RESPONSEMSG"));
   }

   /**
    * Stops the server, then applies the changes of the dialog of the menu key and confirms them:
    * the window shows the failure
    */
   private void applyFails(Window dialog, String strKey) throws Exception
   {
      // The server is stopped after the dialog is open, so only the save fails.
      m_objApplet.getHttp().stop();
      TestApplet.click(dialog, text("APPLY"));
      // The first answer is the confirmation under the plain title; its text is not checked.
      TestApplet.answer(text(strKey + "_TITLE"));
      String strReply = reply(strKey + "_TITLE");
      // The reply starts with the FAILED_ text of the key and a newline, e.g.
      // FAILED_MANAGESEVERITY, followed by whatever detail the failure gives.
      assertTrue(strReply, strReply.startsWith(text("FAILED_" + strKey) + "\n"));
   }

   /**
    * Selects the device cells of the view as clicks do, the first plainly, the others with Ctrl
    */
   private void selectCells(int... nColumns) throws Exception
   {
      MonTable table = TestApplet.find(m_objUI, MonTable.class, t -> true);
      SwingUtilities.invokeAndWait(() -> {
         // The first call (toggle false) replaces any selection, and the later ones (toggle true)
         // add their cells, so (0, 2) selects db and web.
         for (int i=0; i<nColumns.length; i++)
            table.changeSelection(0, nColumns[i], i > 0, false);
      });
   }

   /**
    * Edits the cell of the table as a user does: a text cell is typed into and ended with Enter,
    * a combo box cell is picked from by the text its items show and the focus then leaves it
    */
   private static void editCell(JTable table, int nColumn, String strValue) throws Exception
   {
      // The edit is started on the event thread; the editor component then tells which of the two
      // cases applies.
      SwingUtilities.invokeAndWait(() -> table.editCellAt(0, nColumn));
      if (table.getEditorComponent() instanceof JTextField)
      {
         JTextField field = (JTextField) table.getEditorComponent();
         SwingUtilities.invokeAndWait(() -> {
            field.setText(strValue);
            // postActionEvent fires the field's action as Enter would, which ends the edit and
            // stores the value.
            field.postActionEvent();
         });
      }
      else
      {
         JComboBox box = (JComboBox) table.getEditorComponent();
         // The box must own the focus first, so that its later loss of focus can be waited for.
         SwingUtilities.invokeAndWait(box::requestFocusInWindow);
         TestApplet.waitUntil(box::isFocusOwner);
         SwingUtilities.invokeAndWait(() -> {
            for (int i=0; i<box.getItemCount(); i++)
            {
               // Items are compared by the text the box's renderer shows, not by their own values;
               // a throwaway JList is enough to get that rendered label.
               Component label = box.getRenderer().getListCellRendererComponent(new JList(), box.getItemAt(i), i, false, false);
               if (strValue.equals(((JLabel) label).getText()))
                  box.setSelectedIndex(i);
            }
         });
         // The edit counts as done only once the focus has left the box.
         TestApplet.waitUntil(() -> !box.isFocusOwner());
      }
   }

   @Test
   public void alertSettingsOfTwoSelectedDevices() throws Exception
   {
      // db, gw, web by name: db and web
      selectCells(0, 2);
      TestApplet.clickMenu(m_objUI, "ALERTSETTINGS");
      Window dialog = TestApplet.waitForWindow(w -> w instanceof MonAlertSettingsDialog);
      TestApplet.click(dialog, text("ALERTSETTINGS_NOTIFYEMAIL"));
      TestApplet.click(dialog, text("APPLY"));
      // With devices selected, the warning names the selected devices and asks whether to
      // continue.
      assertEquals(text("WARN_EDITALERTSETTINGS_SELECTED") + "\n" + text("WARN_CONTINUE"), TestApplet.answer(text("WARNING")));
      assertEquals(text("SUCCESS_EDITALERTSETTINGS"), reply("ALERTSETTINGS_TITLE"));
      // Only db and web now send email, and no device sends traps.
      assertEquals("db 1 0, gw 0 0, web 1 0", TestApplet.select("MONDEVICES", "name", "sendEmail", "sendTrap"));

      MonViewPanel view = (MonViewPanel) MonController.getReference().get("MON_VIEW_PANEL");
      // The shown device object is polled until it has sendEmail 1, so the view picks up the
      // change as well as the database.
      TestApplet.waitUntil(() -> view.findDevice("web", MonDevice.NAME, true).getColumnValue(MonDevice.SENDEMAIL).equals("1"));
   }

   @Test
   public void alertSettingsAnsweredNoSavesNothingAndStaysOpen() throws Exception
   {
      // Nothing selected: All Devices is preselected
      TestApplet.clickMenu(m_objUI, "ALERTSETTINGS");
      Window dialog = TestApplet.waitForWindow(w -> w instanceof MonAlertSettingsDialog);
      TestApplet.click(dialog, text("ALERTSETTINGS_NOTIFYEMAIL"));
      TestApplet.click(dialog, text("APPLY"));
      // The pane is found directly instead of being answered, so the test can press No.
      JOptionPane pane = TestApplet.find(TestApplet.waitForDialog(text("WARNING")), JOptionPane.class, p -> true);
      assertEquals(text("WARN_EDITALERTSETTINGS_ALL") + "\n" + text("WARN_CONTINUE"), pane.getMessage());
      // The No button is found by the look-and-feel's text for the pane's locale, not by a literal
      // string.
      String strNo = UIManager.getString("OptionPane.noButtonText", pane.getLocale());
      SwingUtilities.invokeAndWait(TestApplet.find(pane, JButton.class, b -> strNo.equals(b.getText()))::doClick);
      // An empty task on the event thread lets the events already queued by No run before the
      // checks.
      SwingUtilities.invokeAndWait(() -> {});
      assertTrue(dialog.isShowing());
      // Answering No saves nothing, so all three devices keep 0 0.
      assertEquals("db 0 0, gw 0 0, web 0 0", TestApplet.select("MONDEVICES", "name", "sendEmail", "sendTrap"));
   }

   @Test
   public void manageSeverityAddsASeverityWithItsColour() throws Exception
   {
      TestApplet.clickMenu(m_objUI, "MANAGESEVERITY");
      Window dialog = TestApplet.waitForWindow(w -> w instanceof MonManageSeverityDialog);
      TestApplet.click(dialog, text("MANAGESEVERITY_ADDSEVERITY_TT"));
      JTextField name = TestApplet.find(dialog, JTextField.class, f -> true);
      SwingUtilities.invokeAndWait(() -> name.setText("Major"));
      TestApplet.click(dialog, text("MANAGESEVERITY_SEVERITYCOLOR"));
      Window chooser = TestApplet.waitForWindow(w -> w instanceof MonColorChooserDialog);
      SwingUtilities.invokeAndWait(() ->
         TestApplet.find(chooser, JColorChooser.class, c -> true).setColor(new Color(0x33, 0x66, 0x99)));
      TestApplet.click(chooser, text("OK"));
      TestApplet.click(dialog, text("APPLY"));
      TestApplet.answer(text("MANAGESEVERITY_TITLE"));
      assertEquals(text("SUCCESS_MANAGESEVERITY"), reply("MANAGESEVERITY_TITLE"));
      // Major gets sequence number 2, after the seeded 0 and 1; the rows come back ordered by
      // name.
      assertEquals("Critical 1 #FFFFFF #FF0000, Major 2 #FFFFFF #336699, Warning 0 #000000 #FFFF00",
         TestApplet.select("MONSEVERITIES", "name", "sequenceNo", "fgColor", "bgColor"));

      TestApplet.clickMenu(m_objUI, "MANAGESEVERITY");
      Window again = TestApplet.waitForWindow(w -> w instanceof MonManageSeverityDialog);
      TestApplet.click(again, text("MANAGESEVERITY_ADDSEVERITY_TT"));
      JTextField name2 = TestApplet.find(again, JTextField.class, f -> true);
      SwingUtilities.invokeAndWait(() -> name2.setText("Minor"));
      applyFails(again, "MANAGESEVERITY");
   }

   @Test
   public void manageThresholdAddsAThresholdWithAnElement() throws Exception
   {
      TestApplet.clickMenu(m_objUI, "MANAGETHRESHOLD");
      Window dialog = TestApplet.waitForWindow(w -> w instanceof MonManageThresholdDialog);
      TestApplet.click(dialog, text("MANAGETHRESHOLD_ADDTHRESHOLD_TT"));
      JTextField name = TestApplet.find(dialog, JTextField.class, f -> true);
      // The name field only becomes editable once the new threshold row is in place, so the test
      // waits for that before typing.
      TestApplet.waitUntil(name::isEnabled);
      SwingUtilities.invokeAndWait(() -> name.setText("CPU load"));
      TestApplet.click(dialog, text("MANAGETHRESHOLD_ADDELEMENT_TT"));
      TestApplet.click(dialog, text("MANAGETHRESHOLD_ADDELEMENT_TT"));
      MonThresholdElementsTable table = TestApplet.find(dialog, MonThresholdElementsTable.class, t -> true);
      TestApplet.waitUntil(() -> table.getRowCount() == 2);
      // Deleting the last row selects the row above it
      TestApplet.click(dialog, text("MANAGETHRESHOLD_DELETEELEMENT_TT"));
      // With two rows, deleting the last one leaves one row and moves the selection to row 0, the
      // row above.
      TestApplet.waitUntil(() -> table.getRowCount() == 1 && table.getSelectedRow() == 0);
      editCell(table, 0, ">");
      editCell(table, 1, "90");
      // The severity is picked by its shown name "Critical" and saved as its key S2.
      editCell(table, 2, "Critical");
      // A severity key that matches no severity gets no severity image
      MonThresholdElement objUnknown = new MonThresholdElement();
      // Column 3 of the element holds the severity key; S9 matches neither seeded severity.
      objUnknown.setColumnValue(3, "S9");
      SwingUtilities.invokeAndWait(() -> {
         assertNotNull(((JLabel) table.prepareRenderer(table.getCellRenderer(0, 2), 0, 2)).getIcon());
         // The real row's renderer shows an icon for Critical, while the element keyed S9 gets
         // none.
         assertNull(((JLabel) table.getCellRenderer(0, 2).getTableCellRendererComponent(table, objUnknown, false, false, 0, 2)).getIcon());
      });
      TestApplet.click(dialog, text("APPLY"));
      TestApplet.answer(text("MANAGETHRESHOLD_TITLE"));
      assertEquals(text("SUCCESS_MANAGETHRESHOLD"), reply("MANAGETHRESHOLD_TITLE"));
      assertEquals("CPU load", TestApplet.select("MONTHRESHOLDS", "name"));
      // The saved element is operator ">", value 90, severity S2, sequence number 0, the remaining
      // row after the delete.
      assertEquals("> 90 S2 0", TestApplet.select("MONTHRESHOLDELEMENTS", "operator", "value", "severityID", "sequenceNo"));

      TestApplet.clickMenu(m_objUI, "MANAGETHRESHOLD");
      Window again = TestApplet.waitForWindow(w -> w instanceof MonManageThresholdDialog);
      TestApplet.click(again, text("MANAGETHRESHOLD_ADDTHRESHOLD_TT"));
      JTextField name2 = TestApplet.find(again, JTextField.class, f -> true);
      TestApplet.waitUntil(name2::isEnabled);
      SwingUtilities.invokeAndWait(() -> name2.setText("Disk"));
      applyFails(again, "MANAGETHRESHOLD");
   }

   /**
    * Applies the template in the database to the SNMP device gw as the user does, the server
    * stopped first if asked, and returns the reply shown
    */
   private String applyTemplate(boolean bServerDown) throws Exception
   {
      // The template T1 and its one element are inserted when the helper runs, so each test that
      // calls it gets them.
      TestApplet.insert("MONSNMPRTMTEMPLATES", new String[] { "templateID", "name", "displayType", "chartStyle", "domainID" },
         "T1", "Interfaces", "1", "2", DOMAIN);
      TestApplet.insert("MONSNMPRTMTEMPLATEELEMENTS", new String[] { "templateID", "sequenceNo", "element", "displayName" },
         "T1", "0", ".1.3.6.1.2.1.2.1.0", "ifNumber");
      // Column 1 is gw, the monitor type 5 device.
      selectCells(1);
      TestApplet.clickMenu(m_objUI, "SNMPAPPLYRTMTS");
      Window dialog = TestApplet.waitForWindow(w -> w instanceof MonSNMPApplyRTMTemplateDialog);
      // The server is stopped only after the dialog has loaded, so only Apply fails.
      if (bServerDown)
         m_objApplet.getHttp().stop();
      TestApplet.click(dialog, text("APPLY"));
      // Unlike applyFails, no confirmation is answered first; the reply follows Apply directly.
      return reply("SNMPAPPLYRTMTS_TITLE");
   }

   @Test
   public void applyTemplateToTheSelectedSNMPDevice() throws Exception
   {
      assertEquals(text("SUCCESS_SNMPAPPLYRTMTS"), applyTemplate(false));
      // The new monitor belongs to D3 and copies the template's name, display type and chart
      // style, and keeps T1 as its template.
      assertEquals("D3 Interfaces 1 2 T1",
         TestApplet.select("MONSNMPREALTIMEMONITORS", "deviceID", "name", "displayType", "chartStyle", "templateID"));
      assertEquals(".1.3.6.1.2.1.2.1.0 ifNumber 1", TestApplet.select("MONSNMPREALTIMEMONITORELEMENTS", "element", "displayName",
         "(SELECT COUNT(*) FROM MONSNMPREALTIMEMONITORS m WHERE m.rtmID = MONSNMPREALTIMEMONITORELEMENTS.rtmID)"));
   }

   @Test
   public void applyTemplateToADeviceGoneFromTheDatabaseShowsTheFailedMonitor() throws Exception
   {
      // D3 is deleted before the dialog opens, but gw is still shown and selectable in the window.
      MonDataManager.getReference().delete(new String[] { "deviceID" }, new String[] { "D3" }, "MONDEVICES");
      String strReply = applyTemplate(false);
      // The failure text is followed by the MSRD line of the monitor that was not saved, which
      // names the template; no monitor row is left.
      assertTrue(strReply, strReply.startsWith(text("FAILED_SNMPAPPLYRTMTS") + "\nMSRD:") && strReply.contains("|Interfaces|"));
      assertEquals("", TestApplet.select("MONSNMPREALTIMEMONITORS", "name"));
   }

   @Test
   public void applyTemplateWithTheServerDownShowsTheFailure() throws Exception
   {
      String strReply = applyTemplate(true);
      // Only the FAILED_SNMPAPPLYRTMTS prefix and newline are checked, since the detail after them
      // depends on how the connection fails.
      assertTrue(strReply, strReply.startsWith(text("FAILED_SNMPAPPLYRTMTS") + "\n"));
   }
}
