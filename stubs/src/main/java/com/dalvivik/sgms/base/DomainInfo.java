/*
 * Stand-in for the SGMS platform's DomainInfo (outside code that can't be had): the id and name of
 * a management domain.
 */
package com.dalvivik.sgms.base;

public class DomainInfo
{
   private String m_strDomainID = null;
   private String m_strDomainName = null;

   public DomainInfo(String strDomainID, String strDomainName)
   {
      m_strDomainID = strDomainID;
      m_strDomainName = strDomainName;
   }

   public String getDomainName()
   {
      return m_strDomainName;
   }
}
