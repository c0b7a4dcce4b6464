/*
 * Stand-in for the SGMS platform's DataBaseConnectionPool (outside code that can't be had): a
 * small pool of JDBC connections to the database of the settings monitor.db.url,
 * monitor.db.user and monitor.db.password (an H2 file under the working folder by default).
 */
package com.dalvivik.sgms.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Vector;

public class DataBaseConnectionPool
{
   /**
    * H2 2.x reads VALUE as a keyword; the threshold element table has a column of that name.
    */
   public static final String DEFAULT_URL = "jdbc:h2:./monitordb/monitor;NON_KEYWORDS=VALUE";

   private static DataBaseConnectionPool m_objPool = null;

   // Connections handed back and not yet taken again
   private Vector m_vecFree = new Vector();

   private DataBaseConnectionPool()
   {
   }

   /**
    * getInstance
    * <P>
    * The pool shared by every data manager
    * <P>
    *
    */
   public static synchronized DataBaseConnectionPool getInstance()
   {
      if (m_objPool == null)
         m_objPool = new DataBaseConnectionPool();
      return m_objPool;
   }

   /**
    * requestConnection
    * <P>
    * A free connection that still works, or a new one to the database of the settings
    * <P>
    *
    */
   public synchronized Connection requestConnection() throws SQLException
   {
      while (m_vecFree.size() > 0)
      {
         Connection objConnection = (Connection) m_vecFree.remove(m_vecFree.size() - 1);
         if (objConnection.isValid(2))
            return objConnection;
         close(objConnection);
      }
      return DriverManager.getConnection(System.getProperty("monitor.db.url", DEFAULT_URL),
         System.getProperty("monitor.db.user", "sa"), System.getProperty("monitor.db.password", ""));
   }

   /**
    * freeConnection
    * <P>
    * Hands a connection back for the next request; null is ignored
    * <P>
    *
    */
   public synchronized void freeConnection(Connection objConnection)
   {
      if (objConnection != null && !m_vecFree.contains(objConnection))
         m_vecFree.addElement(objConnection);
   }

   /**
    * sendError
    * <P>
    * Reports a database error of a connection (which may be null); requestConnection drops a
    * connection that no longer works
    * <P>
    *
    */
   public void sendError(Connection objConnection, SQLException se)
   {
      System.err.println("DataBaseConnectionPool: SQL error " + se.getSQLState() + " (" + se.getErrorCode() + "): "
         + se.getMessage());
   }

   /**
    * delimitDBColumnValue
    * <P>
    * The value as a SQL string literal, quotes doubled; null gives NULL
    * <P>
    *
    */
   public String delimitDBColumnValue(String strValue)
   {
      if (strValue == null)
         return "NULL";
      return "'" + strValue.replace("'", "''") + "'";
   }

   /**
    * getTablePrefix
    * <P>
    * Tables are in the default schema, so no prefix
    * <P>
    *
    */
   public static String getTablePrefix()
   {
      return "";
   }

   public static boolean isSQLServer()
   {
      return false;
   }

   public static boolean isOracle()
   {
      return false;
   }

   private void close(Connection objConnection)
   {
      try
      {
         objConnection.close();
      }
      catch (SQLException se)
      {
         sendError(objConnection, se);
      }
   }
}
