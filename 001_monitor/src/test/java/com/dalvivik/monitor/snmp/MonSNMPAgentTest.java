/*
 * Tests MonSNMPAgent against a local TestSnmpd started once for the whole class. perform takes an
 * operation code (0, 1 and 2 are used for get, bulk and walk here) and OIDs, and returns a
 * Hashtable of LinkedLists of {OID, value} pairs, keyed by the requested OID or by "GETBULK". Each
 * test releases the agent in a finally block.
 */
package com.dalvivik.monitor.snmp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvivik.monitor.daemon.MonDevice;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Hashtable;
import java.util.LinkedList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class MonSNMPAgentTest
{
   private static TestSnmpd s_objSnmpd;

   @BeforeClass
   public static void startSnmpd() throws Exception
   {
      s_objSnmpd = TestSnmpd.start();
   }

   @AfterClass
   public static void stopSnmpd() throws Exception
   {
      s_objSnmpd.stop();
   }

   @Test
   public void getGetBulkAndWalkReturnWhatTheAgentServes()
   {
      MonSNMPAgent objAgent = new MonSNMPAgent(s_objSnmpd.createDevice());
      try
      {
         // A get returns one list per requested OID, its first pair holding that OID and the
         // agent's value.
         Hashtable htGet = objAgent.perform(0, new String[] { "1.3.6.1.2.1.1.1.0", "1.3.6.1.2.1.1.5.0" });
         assertArrayEquals(new String[] { "1.3.6.1.2.1.1.1.0", TestSnmpd.SYSDESCR },
            (String[]) ((LinkedList) htGet.get("1.3.6.1.2.1.1.1.0")).getFirst());
         assertArrayEquals(new String[] { "1.3.6.1.2.1.1.5.0", TestSnmpd.SYSNAME },
            (String[]) ((LinkedList) htGet.get("1.3.6.1.2.1.1.5.0")).getFirst());

         LinkedList listBulk = (LinkedList) objAgent.perform(1, new String[] { "1.3.6.1.2.1.1" }).get("GETBULK");
         // The bulk request under the system group yields ten pairs, starting at sysDescr, then
         // the next OID.
         assertEquals(10, listBulk.size());
         assertArrayEquals(new String[] { "1.3.6.1.2.1.1.1.0", TestSnmpd.SYSDESCR }, (String[]) listBulk.get(0));
         assertEquals("1.3.6.1.2.1.1.2.0", ((String[]) listBulk.get(1))[0]);

         // The view ends with the system group, so walking MIB-2 stops there too
         LinkedList listWalk = (LinkedList) objAgent.perform(2, new String[] { "1.3.6.1.2.1" }).get("1.3.6.1.2.1");
         assertArrayEquals((String[]) listBulk.get(0), (String[]) listWalk.get(0));
         assertTrue(listWalk.size() > listBulk.size());
         for (Object objPair : listWalk)
            assertTrue(((String[]) objPair)[0].startsWith("1.3.6.1.2.1.1."));
         // Walk results are ordered by OID, with sysName as the fifth pair.
         assertArrayEquals(new String[] { "1.3.6.1.2.1.1.5.0", TestSnmpd.SYSNAME }, (String[]) listWalk.get(4));
      }
      finally
      {
         objAgent.releaseResources();
      }
   }

   @Test
   public void requestWithoutAnswerComesBackEmptyAndIsLogged() throws Exception
   {
      MonDevice objDevice = s_objSnmpd.createDevice();
      // A free UDP port has no agent listening, so the request can only time out.
      objDevice.setColumnValue(MonDevice.PORT, String.valueOf(TestSnmpd.freeUdpPort()));
      MonSNMPAgent objAgent = new MonSNMPAgent(objDevice);
      PrintStream objErr = System.err;
      ByteArrayOutputStream objLog = new ByteArrayOutputStream();
      // stderr is captured to check the logged timeout, then restored in the finally block even if
      // perform throws.
      System.setErr(new PrintStream(objLog, true));
      try
      {
         assertTrue(objAgent.perform(0, new String[] { "1.3.6.1.2.1.1.3.0" }).isEmpty());
      }
      finally
      {
         System.setErr(objErr);
         objAgent.releaseResources();
      }
      // The log is checked after stderr is restored, so on failure the captured text is shown as
      // the message.
      assertTrue(objLog.toString(), objLog.toString().contains("Request failed, timed out or no data available: Request timed out"));
   }
}
