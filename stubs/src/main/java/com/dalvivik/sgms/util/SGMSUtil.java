/*
 * Stand-in for the SGMS platform's SGMSUtil (outside code that can't be had): only the members
 * that Net Monitor calls, debug output and XML escaping.
 */
package com.dalvivik.sgms.util;

public class SGMSUtil
{
   /**
    * Debug lines of this level or lower are printed. Level 2 (queries, handler traffic) is hidden.
    */
   private static final int DEBUG_LEVEL = 1;

   /**
    * debugOut
    * <P>
    * Prints a level 1 debug line
    * <P>
    *
    */
   public static void debugOut(String strMessage)
   {
      debugOut(strMessage, 1);
   }

   /**
    * debugOut
    * <P>
    * Prints a debug line when its level is shown
    * <P>
    *
    */
   public static void debugOut(String strMessage, int nLevel)
   {
      if (nLevel <= DEBUG_LEVEL)
         System.out.println(strMessage);
   }

   /**
    * xmlEscapeXMLValue
    * <P>
    * Escapes a value for XML element text; null gives ""
    * <P>
    *
    */
   public static String xmlEscapeXMLValue(String strValue)
   {
      if (strValue == null)
         return "";
      StringBuffer sbOutput = new StringBuffer();
      for (int i=0; i<strValue.length(); i++)
      {
         char c = strValue.charAt(i);
         switch (c)
         {
            case '&': sbOutput.append("&amp;"); break;
            case '<': sbOutput.append("&lt;"); break;
            case '>': sbOutput.append("&gt;"); break;
            case '"': sbOutput.append("&quot;"); break;
            case '\'': sbOutput.append("&apos;"); break;
            default: sbOutput.append(c);
         }
      }
      return sbOutput.toString();
   }
}
