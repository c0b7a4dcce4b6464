package com.dalvivik.monitor.applet;

import com.dalvivik.monitor.TestDatabase;
import com.dalvivik.monitor.TestHttp;
import com.dalvivik.monitor.applet.ui.MonController;
import com.dalvivik.monitor.applet.ui.MonitorUI;
import com.dalvivik.monitor.manager.MonDataManager;
import com.dalvivik.sgms.applets.AppletViewer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The applet's tests: a fresh database, the server's servlet on a free port, and the applet started
 * against it as the applet host starts it. Components are found and driven as a user would.
 */
public class TestApplet
{
   private TestHttp m_objHttp = null;

   /**
    * Empties the database; rows the test inserts with insert() before start() are what the window
    * shows.
    */
   public TestApplet() throws Exception
   {
      TestDatabase.reset();
      m_objHttp = new TestHttp();
   }

   public TestHttp getHttp()
   {
      return m_objHttp;
   }

   public static void insert(String strTable, String[] strColumns, String... strValues)
   {
      MonDataManager.getReference().insert(strColumns, strValues, strTable);
   }

   /**
    * The columns of every row of the table: a row's values joined by " ", the rows sorted and
    * joined by ", "
    */
   public static String select(String strTable, String... strColumns)
   {
      Vector vRows = MonDataManager.getReference().select(null, null, strColumns, strTable);
      Vector<String> vLines = new Vector<String>();
      for (int i=0; i<vRows.size(); i++)
         vLines.addElement(String.join(" ", (String[]) vRows.elementAt(i)));
      vLines.sort(null);
      return String.join(", ", vLines);
   }

   /**
    * Starts the applet with the parameters (name=value) and returns it once it shows its data
    */
   public MonitorUI start(String... strParameters) throws Exception
   {
      String[] args = new String[strParameters.length + 2];
      args[0] = MonitorUI.class.getName();
      args[1] = "http://127.0.0.1:" + m_objHttp.getPort() + "/";
      System.arraycopy(strParameters, 0, args, 2, strParameters.length);
      AppletViewer.main(args);
      SwingUtilities.invokeAndWait(() -> {});
      return MonController.getReference().getMonitorUI();
   }

   /**
    * Closes every window and stops the server
    */
   public void stop() throws Exception
   {
      SwingUtilities.invokeAndWait(() -> {
         for (Window window : Window.getWindows())
            window.dispose();
      });
      // An action whose dialog was closed above ends before its server goes
      SwingUtilities.invokeAndWait(() -> {});
      m_objHttp.stop();
   }

   /**
    * Waits up to 10 s for a showing window that matches
    */
   public static Window waitForWindow(Predicate<Window> objMatch) throws Exception
   {
      for (int i=0; i<100; i++)
      {
         for (Window window : Window.getWindows())
            if (window.isShowing() && objMatch.test(window))
               return window;
         Thread.sleep(100);
      }
      throw new AssertionError("No such window");
   }

   /**
    * Waits up to 10 s until the condition, checked on the event thread, holds
    */
   public static void waitUntil(BooleanSupplier objCondition) throws Exception
   {
      boolean[] bHolds = { false };
      for (int i=0; i<100 && !bHolds[0]; i++)
      {
         if (i > 0)
            Thread.sleep(100);
         SwingUtilities.invokeAndWait(() -> bHolds[0] = objCondition.getAsBoolean());
      }
      if (!bHolds[0])
         throw new AssertionError("Condition not met");
   }

   /**
    * Waits for the option pane dialog of the title, answers it with its first button (OK or Yes)
    * and returns its message once the code that showed it has gone on
    */
   public static String answer(String strTitle) throws Exception
   {
      Window window = waitForWindow(w -> w instanceof Dialog && strTitle.equals(((Dialog) w).getTitle())
         && find(w, JOptionPane.class, p -> true) != null);
      JOptionPane pane = find(window, JOptionPane.class, p -> true);
      SwingUtilities.invokeAndWait(find(pane, JButton.class, b -> true)::doClick);
      SwingUtilities.invokeAndWait(() -> {});
      return String.valueOf(pane.getMessage());
   }

   /**
    * The first component of the class under the container that matches, or null
    */
   public static <T extends Component> T find(Container container, Class<T> cls, Predicate<T> objMatch)
   {
      for (Component comp : container.getComponents())
      {
         if (cls.isInstance(comp) && objMatch.test(cls.cast(comp)))
            return cls.cast(comp);
         if (comp instanceof Container)
         {
            T found = find((Container) comp, cls, objMatch);
            if (found != null)
               return found;
         }
      }
      return null;
   }

   /**
    * Clicks the button with the text (or tool tip) under the container, later on the event thread,
    * so that a modal dialog it opens does not block the test
    */
   public static void click(Container container, String strText)
   {
      AbstractButton button = find(container, AbstractButton.class,
         b -> strText.equals(b.getText()) || strText.equals(b.getToolTipText()));
      if (button == null)
         throw new AssertionError("No button " + strText);
      SwingUtilities.invokeLater(button::doClick);
   }

   /**
    * Clicks the applet's menu item labelled with the text of the bundle key, later on the event
    * thread; it must be shown and enabled
    */
   public static void clickMenu(MonitorUI ui, String strKey)
   {
      String strText = ui.getResourceBundle().getString(strKey);
      for (Component comp : ui.getJMenuBar().getComponents())
      {
         Component[] items = comp instanceof JMenu ? ((JMenu) comp).getMenuComponents() : new Component[] { comp };
         for (Component item : items)
         {
            if (item instanceof JMenuItem && strText.equals(((JMenuItem) item).getText()))
            {
               if (!comp.isVisible() || !item.isVisible() || !item.isEnabled())
                  throw new AssertionError("Menu item not usable: " + strText);
               SwingUtilities.invokeLater(((JMenuItem) item)::doClick);
               return;
            }
         }
      }
      throw new AssertionError("No menu item " + strText);
   }

   /**
    * Waits up to 10 s for a showing dialog with the title
    */
   public static Dialog waitForDialog(String strTitle) throws Exception
   {
      return (Dialog) waitForWindow(w -> w instanceof Dialog && strTitle.equals(((Dialog) w).getTitle()));
   }
}
