/*
 * Stand-in for the SGMS licence server's GenericLicense (outside code that can't be had). It always
 * refuses: it holds no key and gives no node count for any feature.
 */
package com.dalvivik.sgms.license;

public class GenericLicense
{
   private static GenericLicense m_objLicense = new GenericLicense();

   private GenericLicense()
   {
   }

   public static GenericLicense getReference()
   {
      return m_objLicense;
   }

   /**
    * getNodes
    * <P>
    * The licensed node count of a feature: none, so null
    * <P>
    *
    */
   public String getNodes(String strFeature)
   {
      return null;
   }
}
