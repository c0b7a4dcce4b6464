package com.dalvivik.monitor;

import com.dalvivik.monitor.manager.MonTableManager;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/**
 * The tests' database: one H2 file in a temp folder per test JVM, with every table of the schema.
 * Call reset() before each test: the first call points monitor.db.url at the folder and creates
 * the tables, every call empties all tables.
 */
public class TestDatabase
{
   private static String m_strURL = null;

   public static synchronized void reset() throws Exception
   {
      if (m_strURL == null)
      {
         File dir = Files.createTempDirectory("monitordb").toFile();
         // Deleted after H2's own exit hook has closed the database, files before the folder
         dir.deleteOnExit();
         new File(dir, "monitor.mv.db").deleteOnExit();
         new File(dir, "monitor.trace.db").deleteOnExit();
         m_strURL = "jdbc:h2:" + new File(dir, "monitor").getAbsolutePath() + ";NON_KEYWORDS=VALUE";
         System.setProperty("monitor.db.url", m_strURL);
         try (Connection connection = DriverManager.getConnection(m_strURL, "sa", ""))
         {
            MonTableManager.createTables(connection);
         }
      }
      try (Connection connection = DriverManager.getConnection(m_strURL, "sa", "");
           Statement st = connection.createStatement())
      {
         Vector vTables = new Vector();
         ResultSet rs = st.executeQuery("SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'PUBLIC'");
         while (rs.next())
            vTables.addElement(rs.getString(1));
         for (int i=0; i<vTables.size(); i++)
            st.execute("DELETE FROM " + vTables.elementAt(i));
      }
   }
}
