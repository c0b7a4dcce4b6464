/*
 * Drives the category menu dialogs (add, edit, order, delete) and checks each result in both the
 * window and the database. apply clicks a menu item, waits for the dialog titled by the key plus
 * "_TITLE", fills it on the event thread and clicks Apply; confirm answers the warning and reply
 * answers the response message. categories walks the window's components for MonTablePanel
 * category names in order and asserts they equal the database's categories, so each check covers
 * both. The test adds a name twice, renames and moves a category, and deletes categories with and
 * without their devices.
 */
package com.dalvivik.monitor.applet.ui;

import static org.junit.Assert.assertEquals;

import com.dalvivik.monitor.applet.TestApplet;
import com.dalvivik.monitor.daemon.MonCategoryInfo;
import com.dalvivik.monitor.manager.MonDataManager;
import com.dalvivik.monitor.manager.MonUIDataManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.util.LinkedList;
import java.util.ResourceBundle;
import java.util.function.Consumer;
import java.util.stream.IntStream;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MonUICategoryActionTest
{
   private static final String DOMAIN = "DMN0000000000000000000000001";

   private TestApplet m_objApplet = null;
   private MonitorUI m_objUI = null;
   /**
    * The bundle comes from the started UI, so every title and message below is looked up rather
    * than written out.
    */
   private ResourceBundle m_resBundle = null;

   @Before
   public void setUp() throws Exception
   {
      m_objApplet = new TestApplet();
      String[] strCategory = { "categoryID", "name", "sequenceNo", "domainID" };
      TestApplet.insert("MONCATEGORIES", strCategory, "11", "Servers", "0", DOMAIN);
      TestApplet.insert("MONCATEGORIES", strCategory, "12", "Routers", "1", DOMAIN);
      // Device D1 in Routers makes Routers non-empty, which the delete steps rely on.
      TestApplet.insert("MONDEVICES", new String[] { "deviceID", "name", "categoryID", "domainID" },
         "D1", "gw", "12", DOMAIN);
      m_objUI = m_objApplet.start("language=en", "country=US", "updatepermission=1");
      m_resBundle = m_objUI.getResourceBundle();
   }

   @After
   public void tearDown() throws Exception
   {
      m_objApplet.stop();
   }

   /**
    * Opens the dialog of the menu item, fills it on the event thread and applies it
    */
   private void apply(String strKey, Consumer<Dialog> objFill) throws Exception
   {
      TestApplet.clickMenu(m_objUI, strKey);
      // Each menu key has a dialog title under the same key with "_TITLE" appended, e.g.
      // ADDCATEGORY_TITLE.
      Dialog dialog = TestApplet.waitForDialog(m_resBundle.getString(strKey + "_TITLE"));
      SwingUtilities.invokeAndWait(() -> objFill.accept(dialog));
      TestApplet.click(dialog, m_resBundle.getString("APPLY"));
   }

   private static void name(Container dialog, String strName)
   {
      // Each category dialog is expected to have a single name field, so the first text field
      // found is used.
      TestApplet.find(dialog, JTextField.class, f -> true).setText(strName);
   }

   private static void select(Container dialog, String strName)
   {
      JList list = TestApplet.find(dialog, JList.class, l -> true);
      // The list's index is found by category name in column 1; getAsInt throws if no entry has
      // that name, so a missing category fails the test.
      list.setSelectedIndex(IntStream.range(0, list.getModel().getSize()).filter(
         i -> ((MonCategoryInfo) list.getModel().getElementAt(i)).getColumnValue(1).equals(strName)).findFirst().getAsInt());
   }

   private void confirm() throws Exception
   {
      // The warning's text is not checked; answering it only lets the change go ahead.
      TestApplet.answer(m_resBundle.getString("WARNING"));
   }

   private String reply(String strKey) throws Exception
   {
      // The response dialog's title is the action's title, " - ", and the RESPONSEMSG text, and
      // the message shown is returned.
      return TestApplet.answer(m_resBundle.getString(strKey + "_TITLE") + " - " + m_resBundle.getString("RESPONSEMSG"));
   }

   private static void names(Container container, StringBuffer sbNames)
   {
      // The search is depth-first in component order, which is the order the panels show in; a
      // MonTablePanel's own children are not searched.
      for (Component comp : container.getComponents())
      {
         if (comp instanceof MonTablePanel)
            sbNames.append(((MonTablePanel) comp).getCategory().getColumnValue(1) + " ");
         else if (comp instanceof Container)
            names((Container) comp, sbNames);
      }
   }

   /**
    * The categories of the window, which must be those of the database in their order
    */
   private String categories()
   {
      StringBuffer sbWindow = new StringBuffer();
      names(m_objUI, sbWindow);
      StringBuffer sbDatabase = new StringBuffer();
      // Each name gets a trailing space here as in names, so both buffers, e.g. "Servers Routers
      // Printers ", compare exactly.
      for (Object category : (LinkedList) MonUIDataManager.getReference().loadAllCategories(DOMAIN, false))
         sbDatabase.append(((MonCategoryInfo) category).getColumnValue(1) + " ");
      assertEquals(sbDatabase.toString(), sbWindow.toString());
      return sbWindow.toString().trim();
   }

   @Test
   public void categoriesAreAddedRenamedOrderedAndDeleted() throws Exception
   {
      apply("ADDCATEGORY", d -> name(d, "Printers"));
      assertEquals(m_resBundle.getString("SUCCESS_CATEGORYNAME"), reply("ADDCATEGORY"));
      // The second add of the same name is refused with DUP_CATEGORYNAME, and the list below still
      // has one Printers.
      apply("ADDCATEGORY", d -> name(d, "Printers"));
      assertEquals(m_resBundle.getString("DUP_CATEGORYNAME"), reply("ADDCATEGORY"));
      // Printers comes last, after the seeded categories with sequence numbers 0 and 1.
      assertEquals("Servers Routers Printers", categories());

      apply("EDITCATEGORY", d -> { select(d, "Printers"); name(d, "Printers2"); });
      confirm();
      String strUp = m_resBundle.getString("MOVEUP_TT");
      // Two moves up take Printers2 from third place to first, giving "Printers2 Servers Routers".
      apply("ORDERCATEGORY", d -> {
         select(d, "Printers2");
         for (int i=0; i<2; i++)
            TestApplet.find(d, AbstractButton.class, b -> strUp.equals(b.getToolTipText())).doClick();
      });
      confirm();
      assertEquals("Printers2 Servers Routers", categories());

      apply("DELETECATEGORY", d -> select(d, "Printers2"));
      confirm();
      assertEquals("Category 'Printers2' deleted successfully.\n", reply("DELETECATEGORY"));
      // Without the checkbox ticked, a category holding devices is refused and stays in both
      // window and database.
      apply("DELETECATEGORY", d -> select(d, "Routers"));
      confirm();
      assertEquals("Category 'Routers' holds 1 device(s) and was not deleted.\n", reply("DELETECATEGORY"));
      assertEquals("Servers Routers", categories());
      // Ticking the dialog's checkbox deletes the category's devices with it; the count of 0 below
      // shows D1 is gone.
      apply("DELETECATEGORY", d -> { select(d, "Routers"); TestApplet.find(d, JCheckBox.class, c -> true).setSelected(true); });
      confirm();
      assertEquals("Category 'Routers' and its 1 device(s) deleted successfully.\n", reply("DELETECATEGORY"));
      assertEquals("Servers", categories());
      assertEquals(0, MonDataManager.getReference().count(null, null, "MONDEVICES"));
   }
}
