package com.dalvivik.monitor.daemon;

import java.util.Vector;

/**
 * Device class: one device of the monitor, a row of MONDEVICES
 **/

public class MonDevice extends MonDataHolder
{
   /**
    * COLUMN_NAMES, DEFAULT_VALUES and the field constants below are parallel. Index i in each
    * refers to the same column, so change all three together. The names are the MONDEVICES
    * columns.
    */
   private static final String[] COLUMN_NAMES = new String[]
      {
      // Device
      "deviceID",          "name",              "host",              "port",
      "categoryID",        "categoryPriority",  "monitorType",       "monitorID",
      "status",            "disabled",          "gmsManaged",        "devIdentifier",
      "pollInterval",      "sendEmail",         "sendTrap",          "imageName",
      "idealResponseTime", "missedProbes",      "missedProbesThreshold",
      // Times, UTC
      "lastFetchTimeUTC",  "lastUpTimeUTC",     "lastDownTimeUTC",   "lastReportedUTC",
      // SNMP
      "snmpCommunity",     "snmpRetry",         "snmpTimeout",       "snmpVersion",
      "snmpMibs",          "snmpUserName",      "snmpAuthProtocol",  "snmpAuthPassword",
      "snmpPrivPassword",  "snmpContextID",     "snmpContextName",
      // Owner
      "userID",            "domainID"
      };

   /**
    * A time containing 1970 means "never".
    */
   private static final String[] DEFAULT_VALUES = new String[]
      {
      // Device
      "",                  "",                  "",                  "0",
      "-1",                "1",                 "1",                 "",
      "-1",                "0",                 "0",                 "",
      "60",                "0",                 "0",                 "default.gif",
      "0",                 "1",                 "1",
      // Times, UTC
      "1970-01-01 00:00:00", "1970-01-01 00:00:00", "1970-01-01 00:00:00", "1970-01-01 00:00:00",
      // SNMP
      "public",            "0",                 "5",                 "2",
      "RFC1213-MIB",       "",                  "SHA",               "",
      "",                  "",                  "",
      // Owner
      "",                  "DMN0000000000000000000000001"
      };

   // Fields
   public final static int DEVICEID               = 0;
   public final static int NAME                   = 1;
   public final static int HOST                   = 2;
   public final static int PORT                   = 3;
   public final static int CATEGORYID             = 4;
   public final static int CATEGORYPRIORITY       = 5;
   public final static int MONITORTYPE            = 6;
   public final static int MONITORID              = 7;
   public final static int STATUS                 = 8;
   public final static int DISABLED               = 9;
   public final static int GMSMANAGED             = 10;
   public final static int DEVIDENTIFIER          = 11;
   public final static int POLLINTERVAL           = 12;
   public final static int SENDEMAIL              = 13;
   public final static int SENDTRAP               = 14;
   public final static int IMAGENAME              = 15;
   public final static int IDEALRESPONSETIME      = 16;
   public final static int MISSEDPROBES           = 17;
   public final static int MISSEDPROBESTHRESHOLD  = 18;
   public final static int LASTFETCHTIMEUTC       = 19;
   public final static int LASTUPTIMEUTC          = 20;
   public final static int LASTDOWNNTIMEUTC       = 21;
   public final static int LASTREPORTEDUTC        = 22;
   public final static int SNMPCOMMUNITY          = 23;
   public final static int SNMPRETRY              = 24;
   public final static int SNMPTIMEOUT            = 25;
   public final static int SNMPVERSION            = 26;
   public final static int SNMPMIBS               = 27;
   public final static int SNMPUSERNAME           = 28;
   public final static int SNMPAUTHPROTOCOL       = 29;
   public final static int SNMPAUTHPASSWORD       = 30;
   public final static int SNMPPRIVPASSWORD       = 31;
   public final static int SNMPCONTEXTID          = 32;
   public final static int SNMPCONTEXTNAME        = 33;
   public final static int USERID                 = 34;
   public final static int DOMAINID               = 35;

   // Real-time monitors (MonSNMPRealTimeMonitorData) of this device
   private Vector m_vecRealTimeMonitors = new Vector();

   /**
   * MonDevice
   * <P>
   * Default constructor, every column holds its default.
   * <P>
   *
   */
   public MonDevice ()
   {
      super("MonDevice", COLUMN_NAMES);
      setColumnValues(DEFAULT_VALUES);
   }

   /**
    * getColumnName
    * <P>
    * Return column name (class MonDevice)
    * <P>
    *
    */
   public static String getColumnName (int index)
   {
      String strColumnName = null;
      // Returns null for an index out of range.
      if (index > -1 && index < getColumnCount())
         strColumnName = COLUMN_NAMES[index];
      return strColumnName;
   }

   /**
    * getColumnCount
    * <P>
    * Return column count (class MonDevice)
    * <P>
    *
    */
   public static int getColumnCount()
   {
      return COLUMN_NAMES.length;
   }

   /**
    * getRealTimeMonitors
    * <P>
    * The live Vector of this device's real-time monitors, never null
    * <P>
    *
    */
   public Vector getRealTimeMonitors()
   {
      return m_vecRealTimeMonitors;
   }

   /**
    * clone
    * <P>
    * Create clone of MonDevice object, without its real-time monitors
    * <P>
    * @return - cloned object
    *
    */
   @Override
   public Object clone()
   {
      MonDevice objClonedDevice = new MonDevice();
      objClonedDevice.setColumnValues(getColumnValues());
      return objClonedDevice;
   }

}
