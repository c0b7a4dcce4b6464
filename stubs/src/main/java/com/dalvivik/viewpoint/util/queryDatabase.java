/*
 * Stand-in for the ViewPoint queryDatabase helper (outside code that can't be had): runs a query
 * on the caller's connection, or on a connection of its own taken from the DataBaseConnectionPool
 * and handed back by close().
 */
package com.dalvivik.viewpoint.util;

import com.dalvivik.sgms.database.DataBaseConnectionPool;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class queryDatabase
{
   private Connection m_objConnection = null;
   private boolean m_bOwnConnection = false;
   private Statement m_objStatement = null;

   /**
    * queryDatabase
    * <P>
    * Queries on the caller's connection, which close() leaves open
    * <P>
    *
    */
   public queryDatabase(Connection objConnection)
   {
      m_objConnection = objConnection;
   }

   /**
    * queryDatabase
    * <P>
    * Queries on a pooled connection of its own, which close() hands back
    * <P>
    *
    */
   public queryDatabase() throws SQLException
   {
      m_objConnection = DataBaseConnectionPool.getInstance().requestConnection();
      m_bOwnConnection = true;
   }

   /**
    * runQuery
    * <P>
    * Runs a query; the result set stays open until closeStatementAndRS
    * <P>
    *
    */
   public ResultSet runQuery(String strSQL) throws SQLException
   {
      closeStatementAndRS(null);
      m_objStatement = m_objConnection.createStatement();
      return m_objStatement.executeQuery(strSQL);
   }

   /**
    * closeStatementAndRS
    * <P>
    * Closes the result set (null is ignored) and the statement of the last query
    * <P>
    *
    */
   public void closeStatementAndRS(ResultSet objResultSet)
   {
      try
      {
         if (objResultSet != null)
            objResultSet.close();
         if (m_objStatement != null)
            m_objStatement.close();
      }
      catch (SQLException se)
      {
         DataBaseConnectionPool.getInstance().sendError(m_objConnection, se);
      }
      m_objStatement = null;
   }

   /**
    * close
    * <P>
    * Closes the statement and hands back the connection of its own
    * <P>
    *
    */
   public void close()
   {
      closeStatementAndRS(null);
      if (m_bOwnConnection && m_objConnection != null)
         DataBaseConnectionPool.getInstance().freeConnection(m_objConnection);
      m_objConnection = null;
   }
}
