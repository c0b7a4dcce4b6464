package com.dalvivik.monitor.daemon;

import com.dalvivik.monitor.util.MonitorUtil;

/**
 * A row of string columns, the base of every data class shared by the server and the applet.
 * <P>
 * On the wire a row is one line: the prefix, ":", then the column values joined by "|". In a value
 * "\" is written "\\", "|" as "\|", a line feed as "\n" and a carriage return as "\r".
 **/

public class MonDataHolder implements Cloneable
{
   private String m_strName = null;
   private String[] m_strColumnNames = null;
   private String[] m_strColumnValues = null;
   private String m_strPrefix = "";
   private int m_nState = 0;

   /**
   * MonDataHolder
   * <P>
   * Creates a row of empty values, one per column name.
   * <P>
   *
   */
   public MonDataHolder (String strName, String[] strColumnNames)
   {
      m_strName = strName;
      m_strColumnNames = strColumnNames;
      m_strColumnValues = new String[strColumnNames.length];
      // Not clear(): a subclass's clear() would run before its own fields exist.
      java.util.Arrays.fill(m_strColumnValues, "");
   }

   /**
    * generateUniqueID
    * <P>
    * Returns a new ID, 3 letters and 25 digits, unique across the applet and the server
    * <P>
    *
    */
   public static String generateUniqueID()
   {
      return MonitorUtil.generateUniqueValue("UID");
   }

   /**
    * matchPrefix
    * <P>
    * Tells whether a line is a row written with the given prefix
    * <P>
    *
    */
   public static boolean matchPrefix(String strPrefix, String strLine)
   {
      return strLine.startsWith(strPrefix + ":");
   }

   public int getColCount()
   {
      return m_strColumnNames.length;
   }

   public String getColName(int index)
   {
      return m_strColumnNames[index];
   }

   public String getColumnValue(int index)
   {
      return m_strColumnValues[index];
   }

   public void setColumnValue(int index, String strValue)
   {
      m_strColumnValues[index] = strValue;
   }

   /**
    * getColumnValues
    * <P>
    * Returns a copy of the column values
    * <P>
    *
    */
   public String[] getColumnValues()
   {
      return m_strColumnValues.clone();
   }

   /**
    * setColumnValues
    * <P>
    * Copies the values in; columns past the end of the array keep their value
    * <P>
    *
    */
   public void setColumnValues(String[] strValues)
   {
      for (int i=0; i<strValues.length && i<m_strColumnValues.length; i++)
         m_strColumnValues[i] = strValues[i];
   }

   /**
    * setColumnValues
    * <P>
    * Reads the values from a wire line; missing trailing columns read ""
    * <P>
    *
    */
   public void setColumnValues(String strLine)
   {
      int nColumn = 0;
      StringBuffer sbValue = new StringBuffer();
      // Everything up to the first ":" is the prefix.
      for (int i=strLine.indexOf(':') + 1; i<strLine.length(); i++)
      {
         char c = strLine.charAt(i);
         if (c == '\\' && i + 1 < strLine.length())
         {
            char cNext = strLine.charAt(++i);
            sbValue.append(cNext == 'n' ? '\n' : cNext == 'r' ? '\r' : cNext);
         }
         else if (c == '|')
         {
            if (nColumn < m_strColumnValues.length)
               m_strColumnValues[nColumn++] = sbValue.toString();
            sbValue.setLength(0);
         }
         else
            sbValue.append(c);
      }
      if (nColumn < m_strColumnValues.length)
         m_strColumnValues[nColumn++] = sbValue.toString();
      while (nColumn < m_strColumnValues.length)
         m_strColumnValues[nColumn++] = "";
   }

   public void setPrefix(String strPrefix)
   {
      m_strPrefix = strPrefix;
   }

   public String getPrefix()
   {
      return m_strPrefix;
   }

   /**
    * State of an edited row: 0 current, 1 added, 2 edited, 3 deleted
    */
   public void setState(int nState)
   {
      m_nState = nState;
   }

   public int getState()
   {
      return m_nState;
   }

   /**
    * clear
    * <P>
    * Sets every column back to ""
    * <P>
    *
    */
   public void clear ()
   {
      for (int i=0; i<m_strColumnValues.length; i++)
         m_strColumnValues[i] = "";
   }

   /**
    * clone
    * <P>
    * A copy of the same class with its own values
    * <P>
    * @return - cloned object
    *
    */
   @Override
   public Object clone()
   {
      try
      {
         MonDataHolder objClone = (MonDataHolder) super.clone();
         objClone.m_strColumnValues = getColumnValues();
         return objClone;
      }
      catch (CloneNotSupportedException e)
      {
         throw new InternalError(e);
      }
   }

   /**
    * toString
    * <P>
    * The row as one wire line
    * <P>
    *
    */
   @Override
   public String toString()
   {
      StringBuffer sbOutput = new StringBuffer(m_strPrefix == null ? "" : m_strPrefix);
      sbOutput.append(':');
      for (int i=0; i<m_strColumnValues.length; i++)
      {
         if (i > 0)
            sbOutput.append('|');
         String strValue = m_strColumnValues[i];
         for (int j=0; strValue != null && j<strValue.length(); j++)
         {
            char c = strValue.charAt(j);
            if (c == '\\' || c == '|')
               sbOutput.append('\\').append(c);
            else if (c == '\n')
               sbOutput.append("\\n");
            else if (c == '\r')
               sbOutput.append("\\r");
            else
               sbOutput.append(c);
         }
      }
      return sbOutput.toString();
   }

   /**
    * print
    * <P>
    * Outputs the values, one column a line
    * <P>
    *
    */
   public String print()
   {
      StringBuffer sbOutput = new StringBuffer(m_strName + " object:");
      for (int i=0; i<m_strColumnValues.length; i++)
      {
         sbOutput.append("\n   " + m_strColumnNames[i] + " - " + m_strColumnValues[i]);
      }
      return sbOutput.toString();
   }

}
