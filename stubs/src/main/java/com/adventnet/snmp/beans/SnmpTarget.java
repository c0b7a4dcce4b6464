/*
 * Stand-in for the SnmpTarget bean of the commercial SNMP API (outside code that can't be had):
 * only the members Net Monitor calls and the settings it makes, as a thin layer over snmp4j 3.x.
 * It really sends GET, GETNEXT and GETBULK to the target (SNMP v1, v2c, and v3 with a USM user,
 * MD5 or SHA authentication and AES-128 privacy), takes numeric OIDs only (no MIB files), and
 * keeps the error code and text of the last failed request. The timeout doubles on each retry.
 */
package com.adventnet.snmp.beans;

import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import org.snmp4j.AbstractTarget;
import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Snmp;
import org.snmp4j.TimeoutModel;
import org.snmp4j.UserTarget;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpTarget
{
   // SNMP versions
   public static final int VERSION1 = SnmpConstants.version1;
   public static final int VERSION2C = SnmpConstants.version2c;
   public static final int VERSION3 = SnmpConstants.version3;

   /**
    * Error code of a request that got no answer or could not be sent. A response with an error
    * status keeps that status (1 to 18); the end of the MIB view in a GETNEXT is 2 (noSuchName);
    * any other failure is -1.
    */
   public static final int NO_ANSWER = 22;

   // Repetitions asked for by GETBULK
   private static final int MAX_REPETITIONS = 10;

   private String m_strHost = null;
   private int m_nPort = 161;
   private String m_strCommunity = "public";
   private int m_nVersion = VERSION1;
   private int m_nRetries = 0;
   private int m_nTimeout = 5;
   private String m_strPrincipal = "";
   private String m_strAuthProtocol = "SHA";
   private String m_strAuthPassword = "";
   private String m_strPrivPassword = "";
   private byte[] m_byContextID = new byte[0];
   private String m_strContextName = "";
   private int m_nNonRepeaters = 0;

   // The current OIDs; null when one of them is not numeric
   private OID[] m_objOIDs = null;
   private Snmp m_objSession = null;

   private int m_nErrorCode = 0;
   private String m_strErrorString = "";

   public void setTargetHost(String strHost)
   {
      m_strHost = strHost;
   }

   public void setTargetPort(int nPort)
   {
      m_nPort = nPort;
   }

   public void setCommunity(String strCommunity)
   {
      m_strCommunity = strCommunity;
   }

   /**
    * setSnmpVersion
    * <P>
    * VERSION1, VERSION2C or VERSION3
    * <P>
    *
    */
   public void setSnmpVersion(int nVersion)
   {
      m_nVersion = nVersion;
   }

   public void setRetries(int nRetries)
   {
      m_nRetries = nRetries;
   }

   /**
    * setTimeout
    * <P>
    * The timeout of the first try in seconds
    * <P>
    *
    */
   public void setTimeout(int nTimeout)
   {
      m_nTimeout = nTimeout;
   }

   /**
    * setPrincipal
    * <P>
    * The v3 user name
    * <P>
    *
    */
   public void setPrincipal(String strPrincipal)
   {
      m_strPrincipal = strPrincipal;
   }

   /**
    * setAuthProtocol
    * <P>
    * "MD5" or "SHA"
    * <P>
    *
    */
   public void setAuthProtocol(String strAuthProtocol)
   {
      m_strAuthProtocol = strAuthProtocol;
   }

   /**
    * setAuthPassword
    * <P>
    * v3 authentication is used when it is not empty
    * <P>
    *
    */
   public void setAuthPassword(String strAuthPassword)
   {
      m_strAuthPassword = strAuthPassword;
   }

   /**
    * setPrivPassword
    * <P>
    * v3 privacy is used when it and the authentication password are not empty
    * <P>
    *
    */
   public void setPrivPassword(String strPrivPassword)
   {
      m_strPrivPassword = strPrivPassword;
   }

   /**
    * setContextID
    * <P>
    * The v3 context engine id; empty means the engine of the target
    * <P>
    *
    */
   public void setContextID(byte[] byContextID)
   {
      m_byContextID = byContextID;
   }

   public void setContextName(String strContextName)
   {
      m_strContextName = strContextName;
   }

   public void setObjectID(String strOID)
   {
      setObjectIDList(new String[] { strOID });
   }

   public void setObjectIDList(String[] strOIDs)
   {
      m_objOIDs = new OID[strOIDs.length];
      for (int i=0; i<strOIDs.length; i++)
      {
         String strOID = (strOIDs[i] == null ? "" : strOIDs[i].trim());
         if (!strOID.matches("\\.?[0-9]+(\\.[0-9]+)*"))
         {
            m_objOIDs = null;
            return;
         }
         m_objOIDs[i] = new OID(strOID.startsWith(".") ? strOID.substring(1) : strOID);
      }
   }

   /**
    * getObjectID
    * <P>
    * The i-th current OID; after a GET or GETNEXT these are the OIDs of its response
    * <P>
    *
    */
   public String getObjectID(int nIndex)
   {
      if (m_objOIDs == null || nIndex < 0 || nIndex >= m_objOIDs.length)
         return null;
      return m_objOIDs[nIndex].toDottedString();
   }

   public SnmpOID getSnmpOID()
   {
      if (m_objOIDs == null || m_objOIDs.length == 0)
         return null;
      return new SnmpOID(m_objOIDs[0]);
   }

   /**
    * getSnmpOIDList
    * <P>
    * The current OIDs, or null when one of them is not numeric
    * <P>
    *
    */
   public SnmpOID[] getSnmpOIDList()
   {
      if (m_objOIDs == null)
         return null;
      SnmpOID[] objOIDs = new SnmpOID[m_objOIDs.length];
      for (int i=0; i<objOIDs.length; i++)
         objOIDs[i] = new SnmpOID(m_objOIDs[i]);
      return objOIDs;
   }

   public int getNonRepeaters()
   {
      return m_nNonRepeaters;
   }

   public static boolean isInSubTree(SnmpOID objRoot, SnmpOID objOID)
   {
      if (objRoot == null || objOID == null)
         return false;
      String strRoot = objRoot.toString();
      String strOID = objOID.toString();
      return strOID.equals(strRoot) || strOID.startsWith(strRoot + ".");
   }

   /**
    * snmpGetList
    * <P>
    * GET of the current OIDs: their values as text, or null on failure
    * <P>
    *
    */
   public String[] snmpGetList()
   {
      return toValues(send(PDU.GET), false);
   }

   /**
    * snmpGetNextList
    * <P>
    * GETNEXT of the current OIDs, which then move on to the OIDs answered: the values as text,
    * or null on failure and at the end of the MIB view
    * <P>
    *
    */
   public String[] snmpGetNextList()
   {
      return toValues(send(PDU.GETNEXT), true);
   }

   /**
    * snmpGetBulkVariableBindings
    * <P>
    * GETBULK of the current OIDs, indexed [OID][repetition] (one repetition for a non-repeater),
    * or null on failure
    * <P>
    *
    */
   public SnmpVarBind[][] snmpGetBulkVariableBindings()
   {
      List objBindings = send(PDU.GETBULK);
      if (objBindings == null)
         return null;
      int nNonRepeaters = Math.min(m_nNonRepeaters, m_objOIDs.length);
      int nRepeaters = m_objOIDs.length - nNonRepeaters;
      int nRepetitions = (nRepeaters == 0 ? 0 : Math.max(0, objBindings.size() - nNonRepeaters) / nRepeaters);
      SnmpVarBind[][] objRows = new SnmpVarBind[m_objOIDs.length][];
      for (int i=0; i<objRows.length; i++)
      {
         objRows[i] = new SnmpVarBind[i < nNonRepeaters ? 1 : nRepetitions];
         for (int j=0; j<objRows[i].length; j++)
         {
            int nBinding = (i < nNonRepeaters ? i : nNonRepeaters + j * nRepeaters + i - nNonRepeaters);
            objRows[i][j] = new SnmpVarBind((VariableBinding) objBindings.get(nBinding));
         }
      }
      return objRows;
   }

   public int getErrorCode()
   {
      return m_nErrorCode;
   }

   public String getErrorString()
   {
      return m_strErrorString;
   }

   /**
    * releaseResources
    * <P>
    * Closes the session; a later request opens a new one
    * <P>
    *
    */
   public void releaseResources()
   {
      if (m_objSession != null)
      {
         try
         {
            m_objSession.close();
         }
         catch (IOException e)
         {
         }
         m_objSession = null;
      }
   }

   /**
    * The values of a response as text; the response's OIDs become the current OIDs
    */
   private String[] toValues(List objBindings, boolean bEndOnException)
   {
      if (objBindings == null)
         return null;
      String[] strValues = new String[objBindings.size()];
      OID[] objOIDs = new OID[objBindings.size()];
      for (int i=0; i<strValues.length; i++)
      {
         VariableBinding objBinding = (VariableBinding) objBindings.get(i);
         if (bEndOnException && objBinding.getVariable().isException())
         {
            setError(PDU.noSuchName, objBinding.getVariable().toString());
            return null;
         }
         objOIDs[i] = objBinding.getOid();
         strValues[i] = objBinding.getVariable().toString();
      }
      m_objOIDs = objOIDs;
      return strValues;
   }

   /**
    * Sends one request for the current OIDs and returns the variable bindings of the response,
    * or null with the error kept
    */
   private List send(int nType)
   {
      setError(0, "");
      if (m_objOIDs == null)
      {
         setError(-1, "Invalid OID, only numeric OIDs are known");
         return null;
      }
      try
      {
         Snmp objSession = getSession();
         PDU objPDU = null;
         if (m_nVersion == VERSION3)
         {
            ScopedPDU objScopedPDU = new ScopedPDU();
            objScopedPDU.setContextEngineID(new OctetString(m_byContextID));
            objScopedPDU.setContextName(new OctetString(m_strContextName));
            objPDU = objScopedPDU;
         }
         else
            objPDU = (m_nVersion == VERSION1 ? new PDUv1() : new PDU());
         objPDU.setType(nType);
         if (nType == PDU.GETBULK)
         {
            objPDU.setNonRepeaters(m_nNonRepeaters);
            objPDU.setMaxRepetitions(MAX_REPETITIONS);
         }
         for (int i=0; i<m_objOIDs.length; i++)
            objPDU.add(new VariableBinding(m_objOIDs[i]));

         ResponseEvent objEvent = objSession.send(objPDU, createTarget(objSession));
         PDU objResponse = objEvent.getResponse();
         if (objResponse == null)
            setError(NO_ANSWER, objEvent.getError() == null ? "Request timed out" : objEvent.getError().toString());
         else if (objResponse.getType() == PDU.REPORT)
            setError(-1, "Report " + objResponse.getVariableBindings());
         else if (objResponse.getErrorStatus() != PDU.noError)
            setError(objResponse.getErrorStatus(), objResponse.getErrorStatusText());
         else
            return objResponse.getVariableBindings();
      }
      catch (IOException e)
      {
         setError(NO_ANSWER, e.toString());
      }
      catch (RuntimeException e)
      {
         setError(-1, e.toString());
      }
      return null;
   }

   private void setError(int nCode, String strText)
   {
      m_nErrorCode = nCode;
      m_strErrorString = strText;
   }

   private AbstractTarget createTarget(Snmp objSession) throws IOException
   {
      // InetAddress would take an empty host for the local one
      if (m_strHost == null || m_strHost.trim().length() == 0)
         throw new UnknownHostException("No target host");
      UdpAddress objAddress = new UdpAddress(InetAddress.getByName(m_strHost.trim()), m_nPort);
      AbstractTarget objTarget = null;
      if (m_nVersion == VERSION3)
      {
         OctetString strUser = new OctetString(m_strPrincipal);
         boolean bAuth = m_strAuthPassword.length() > 0;
         boolean bPriv = bAuth && m_strPrivPassword.length() > 0;
         OID objAuthID = ("MD5".equalsIgnoreCase(m_strAuthProtocol) ? AuthMD5.ID : AuthSHA.ID);
         objSession.getUSM().addUser(new UsmUser(strUser, bAuth ? objAuthID : null,
            bAuth ? new OctetString(m_strAuthPassword) : null, bPriv ? PrivAES128.ID : null,
            bPriv ? new OctetString(m_strPrivPassword) : null));
         int nLevel = (bPriv ? SecurityLevel.AUTH_PRIV : (bAuth ? SecurityLevel.AUTH_NOPRIV : SecurityLevel.NOAUTH_NOPRIV));
         objTarget = new UserTarget(objAddress, strUser, new byte[0], nLevel);
      }
      else
         objTarget = new CommunityTarget(objAddress, new OctetString(m_strCommunity));
      objTarget.setVersion(m_nVersion);
      objTarget.setRetries(m_nRetries);
      objTarget.setTimeout(m_nTimeout * 1000L);
      return objTarget;
   }

   private Snmp getSession() throws IOException
   {
      if (m_objSession == null)
      {
         SecurityProtocols objProtocols = SecurityProtocols.getInstance();
         objProtocols.addAuthenticationProtocol(new AuthMD5());
         objProtocols.addAuthenticationProtocol(new AuthSHA());
         objProtocols.addPrivacyProtocol(new PrivAES128());
         MessageDispatcherImpl objDispatcher = new MessageDispatcherImpl();
         objDispatcher.addMessageProcessingModel(new MPv1());
         objDispatcher.addMessageProcessingModel(new MPv2c());
         objDispatcher.addMessageProcessingModel(new MPv3(new USM(objProtocols, new OctetString(MPv3.createLocalEngineID()), 0)));
         m_objSession = new Snmp(objDispatcher, new DefaultUdpTransportMapping());
         // Retry n waits twice as long as retry n-1
         m_objSession.setTimeoutModel(new TimeoutModel()
         {
            public long getRetryTimeout(int nRetry, int nRetries, long lTimeout)
            {
               return lTimeout << nRetry;
            }

            public long getRequestTimeout(int nRetries, long lTimeout)
            {
               return lTimeout * ((1L << (nRetries + 1)) - 1);
            }
         });
         m_objSession.listen();
      }
      return m_objSession;
   }
}
