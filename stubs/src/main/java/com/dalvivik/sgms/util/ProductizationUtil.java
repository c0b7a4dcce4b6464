/*
 * Stand-in for the SGMS platform's ProductizationUtil (outside code that can't be had): the
 * monitoring feature is always enabled.
 */
package com.dalvivik.sgms.util;

public class ProductizationUtil
{
   private static ProductizationUtil m_objInstance = new ProductizationUtil();

   public static ProductizationUtil getInstance()
   {
      return m_objInstance;
   }

   public boolean isMonitoringEnabled()
   {
      return true;
   }
}
