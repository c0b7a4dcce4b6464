/*
 * Stand-in for the SGMS licence helper LicenseUtil (outside code that can't be had). Like
 * GenericLicense it always refuses: no add-on node count.
 */
package com.dalvivik.sgms.license;

public class LicenseUtil
{
   /**
    * getMTANC
    * <P>
    * The add-on monitor node count: none, so null
    * <P>
    *
    */
   public String getMTANC()
   {
      return null;
   }
}
