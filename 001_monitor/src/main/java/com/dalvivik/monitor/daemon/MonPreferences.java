package com.dalvivik.monitor.daemon;

/**
 * Monitor settings of a user: a row of USERS
 **/

public class MonPreferences extends MonDataHolder
{
   /**
    * COLUMN_NAMES and DEFAULT_VALUES are parallel. Column 0 is the user and column 9 the domain.
    */
   private static final String[] COLUMN_NAMES = new String[]
      {
      // Preferences
      "ID",           "viewType",     "autoRefresh",  "autoRefreshInterval", "minDashSeverity",
      "pickedDomainID", "statusFilter", "tableColCount", "tableRowHeight",   "domainID"
      };

   private static final String[] DEFAULT_VALUES = new String[]
      {
      // Preferences
      "",             "0",            "1",            "60",                  "",
      "",             "111111",       "5",            "40",                  "DMN0000000000000000000000001"
      };

   /**
   * MonPreferences
   * <P>
   * Default constructor.
   * <P>
   *
   */
   public MonPreferences ()
   {
      super("MonPreferences", COLUMN_NAMES);
   }

   /**
    * getColumnName
    * <P>
    * Return column name (class MonPreferences)
    * <P>
    *
    */
   public static String getColumnName (int index)
   {
      String strColumnName = null;
      if (index > -1 && index < getColumnCount())
         strColumnName = COLUMN_NAMES[index];
      return strColumnName;
   }

   /**
    * getColumnCount
    * <P>
    * Return column count (class MonPreferences)
    * <P>
    *
    */
   public static int getColumnCount()
   {
      return COLUMN_NAMES.length;
   }

   /**
    * createDefault
    * <P>
    * Creates MonPreferences with default values
    * <P>
    * @return - MonPreferences
    *
    */
   public static MonPreferences createDefault()
   {
      MonPreferences objPreferences = new MonPreferences();
      objPreferences.setColumnValues(DEFAULT_VALUES);
      return objPreferences;
   }

}
