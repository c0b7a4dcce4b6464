/*
 * Stand-in for SnmpVarBind of the commercial SNMP API (outside code that can't be had): one
 * variable binding of a response over snmp4j's VariableBinding, only the members Net Monitor calls.
 */
package com.adventnet.snmp.snmp2;

import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

public class SnmpVarBind
{
   private VariableBinding m_objVarBind;

   public SnmpVarBind(VariableBinding objVarBind)
   {
      m_objVarBind = objVarBind;
   }

   public SnmpOID getObjectID()
   {
      return new SnmpOID(m_objVarBind.getOid());
   }

   /**
    * getVariable
    * <P>
    * The value; its toString() is the value as text
    * <P>
    *
    */
   public Variable getVariable()
   {
      return m_objVarBind.getVariable();
   }
}
