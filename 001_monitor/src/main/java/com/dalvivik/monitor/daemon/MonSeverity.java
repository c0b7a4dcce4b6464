package com.dalvivik.monitor.daemon;

/**
 * Severity class
 **/

public class MonSeverity extends MonDataHolder
{
   public final static String SEVERITYID_PREFIX = "SEV";

   /**
    * COLUMN_NAMES, DEFAULT_VALUES and the field constants below are parallel. Index i in each
    * refers to the same column, so change all three together.
    */
   private static final String[] COLUMN_NAMES = new String[]
      {
      // Severity
      "severityID",  "userID",     "name",       "sequenceNo", "fgColor",    "bgColor",    "domainID"
      };
   
   /**
    * "%ID%" is replaced with a new ID by createDefault(). The colors are hex RGB values for the
    * text and the background.
    */
   private static final String[] DEFAULT_VALUES = new String[]
      {
      // Severity
      "%ID%",        "",           "",           "",           "#000000",    "#F5F5F5",   "DMN0000000000000000000000001"
      };

   // Fields
   public final static int SEVERITYID          = 0;
   public final static int USERID              = 1;
   public final static int NAME                = 2;
   public final static int SEQUENCENO          = 3;
   public final static int FGCOLOR             = 4;
   public final static int BGCOLOR             = 5;
   public final static int DOMAINID            = 6;

  
   /**
   * MonSeverity
   * <P>
   * Default constructor.
   * <P>
   *
   */ 
   public MonSeverity ()
   {
      super("MonSeverity", COLUMN_NAMES);
   }
   
   /**
    * getColumnName
    * <P>
    * Return column name (class MonSeverity)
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
    * Return column count (class MonSeverity)
    * <P>
    *
    */ 
   public static int getColumnCount()
   {
      return COLUMN_NAMES.length;
   }
   
    /**
    * clear
    * <P>
    * clears object(s) 
    * <P>
    *
    */ 
   @Override
   public void clear ()
   {
      super.clear();
   }
   
   /**
    * createDefault
    * <P>
    * Creates MonSeverity with default values
    * <P> 
    * @return - MonSeverity
    *
    */
   public static MonSeverity createDefault()
   {
      MonSeverity objSeverity = new MonSeverity();
      String[] strarrayColumnValues = new String[DEFAULT_VALUES.length];
      for (int i=0; i<DEFAULT_VALUES.length; i++)
      {
         // Only the "%ID%" marker is replaced. Every other default is copied as it is.
         if ( DEFAULT_VALUES[i].equals("%ID%") )
            strarrayColumnValues[i] = generateUniqueID();
         else
            strarrayColumnValues[i] = DEFAULT_VALUES[i];
      }
      objSeverity.setColumnValues(strarrayColumnValues);
      return objSeverity;
   }
      
   /**
    * clone
    * <P>
    * Create clone of MonSeverity object
    * <P> 
    * @return - cloned object
    *
    */
   @Override
   public Object clone()
   {
      MonSeverity objClonedSeverity = new MonSeverity();
      objClonedSeverity.setColumnValues(getColumnValues());
      return objClonedSeverity;
   }
        
   /**
    * print
    * <P>
    * Outputs MonSeverity object values
    * <P>
    *
    */ 
   public String print()
   {
      StringBuffer sbOutput = new StringBuffer("MonSeverity object: ");
      sbOutput.append("ID - " + getColumnValue(SEVERITYID));
      // Starts at 1 because the ID is already printed on the header line.
      for (int i=1; i<getColumnCount(); i++)
      {
         sbOutput.append("\n   " + getColumnName(i) + " - " + getColumnValue(i));
      }
      return sbOutput.toString();
   }

}
