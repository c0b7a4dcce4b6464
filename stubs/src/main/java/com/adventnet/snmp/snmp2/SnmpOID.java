/*
 * Stand-in for SnmpOID of the commercial SNMP API (outside code that can't be had): a numeric
 * object identifier over snmp4j's OID, only the members Net Monitor calls.
 */
package com.adventnet.snmp.snmp2;

import org.snmp4j.smi.OID;

public class SnmpOID
{
   private OID m_objOID;

   public SnmpOID(OID objOID)
   {
      m_objOID = objOID;
   }

   /**
    * toString
    * <P>
    * The OID in dotted form, e.g. 1.3.6.1.2.1.1.3.0
    * <P>
    *
    */
   public String toString()
   {
      return m_objOID.toDottedString();
   }
}
