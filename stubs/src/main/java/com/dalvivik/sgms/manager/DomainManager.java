/*
 * Stand-in for the SGMS platform's DomainManager (outside code that can't be had): it knows one
 * domain, the one of the setting monitor.domainid.
 */
package com.dalvivik.sgms.manager;

import com.dalvivik.sgms.base.DomainInfo;

public class DomainManager
{
   public static final String DEFAULT_DOMAINID = "DMN0000000000000000000000001";
   public static final String DOMAIN_NAME = "Default";

   private static DomainManager m_objManager = new DomainManager();

   private DomainManager()
   {
   }

   public static DomainManager getInstance()
   {
      return m_objManager;
   }

   /**
    * getDomainInfoByID
    * <P>
    * The domain of the settings, or null for any other id
    * <P>
    *
    */
   public DomainInfo getDomainInfoByID(String strDomainID)
   {
      String strID = System.getProperty("monitor.domainid", DEFAULT_DOMAINID);
      if (!strID.equals(strDomainID))
         return null;
      return new DomainInfo(strID, DOMAIN_NAME);
   }
}
