/*
 * Drives the manageRTMs and getRTMs subactions of MonToolServlet over HTTP against the test
 * database. One post carries all four buckets: add, mod, del, and cur for the elements that stay,
 * with their new positions. The reply lists in wire form the items that failed, and a following
 * getRTMs shows what was stored.
 */
package com.dalvivik.monitor.manager;

import static com.dalvivik.monitor.TestHttp.bucket;
import static org.junit.Assert.assertEquals;

import com.dalvivik.monitor.TestDatabase;
import com.dalvivik.monitor.TestHttp;
import com.dalvivik.monitor.daemon.MonDataHolder;
import com.dalvivik.monitor.snmp.MonSNMPRealTimeMonitorData;
import com.dalvivik.monitor.snmp.MonSNMPRealTimeMonitorElementData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MonToolServletRTMTest
{
   /**
    * The domain given to the rows the post is expected to change.
    */
   static final String DOMAIN = "DMN0000000000000000000000001";

   private TestHttp m_objHttp = null;

   @Before
   public void setUp() throws Exception
   {
      TestDatabase.reset();
      m_objHttp = new TestHttp();
   }

   @After
   public void tearDown() throws Exception
   {
      m_objHttp.stop();
   }

   /**
    * A row, stored in the table when one is given
    */
   private static <T extends MonDataHolder> T row(T objRow, String strPrefix, String strTable, String... strValues)
   {
      // Fills the row from the values in column order and inserts it, with every column name, only
      // when a table is given; rows built with a null table exist only in the post.
      objRow.setPrefix(strPrefix);
      objRow.setColumnValues(strValues);
      String[] strColumns = new String[objRow.getColCount()];
      for (int i=0; i<strColumns.length; i++)
         strColumns[i] = objRow.getColName(i);
      if (strTable != null)
         MonDataManager.getReference().insert(strColumns, objRow.getColumnValues(), strTable);
      return objRow;
   }

   @Test
   public void editsAndDeletesMonitorsAndListsFailedItems() throws Exception
   {
      String strRTMs = "MONSNMPREALTIMEMONITORS", strElements = "MONSNMPREALTIMEMONITORELEMENTS";
      MonSNMPRealTimeMonitorData objEdited = row(new MonSNMPRealTimeMonitorData(), "MSRD", strRTMs, "R1", "D1", "u", "Traffic", "", "", "", "", DOMAIN);
      MonSNMPRealTimeMonitorElementData objKept = row(new MonSNMPRealTimeMonitorElementData(), "MSRED", strElements, "R1", "0", "1.3.6.1.2.1.2.2.1.10.1", "in", "", "");
      row(new MonSNMPRealTimeMonitorElementData(), "MSRED", strElements, "R1", "1", "1.3.6.1.2.1.2.2.1.16.1", "out", "", "");
      MonSNMPRealTimeMonitorData objDeleted = row(new MonSNMPRealTimeMonitorData(), "MSRD", strRTMs, "R2", "D1", "u", "Uptime", "", "", "", "", DOMAIN);
      MonSNMPRealTimeMonitorElementData objGone = row(new MonSNMPRealTimeMonitorElementData(), "MSRED", strElements, "R2", "0", "1.3.6.1.2.1.1.3.0", "up", "", "");
      // R3 is on another device and in domain DMN2.
      MonSNMPRealTimeMonitorData objOther = row(new MonSNMPRealTimeMonitorData(), "MSRD", strRTMs, "R3", "D2", "u", "Other", "", "", "", "", "DMN2");

      // R1 renamed, its second element removed and a new one put first; the edit of another
      // domain's monitor and an element without its monitor fail
      objEdited.setColumnValue(3, "In traffic");
      MonSNMPRealTimeMonitorElementData objNew = row(new MonSNMPRealTimeMonitorElementData(), "MSRED", null, "R1", "0", "1.3.6.1.2.1.2.2.1.11.1", "new", "TLD1", "");
      objKept.setColumnValue(1, "1");
      MonSNMPRealTimeMonitorElementData objOrphan = row(new MonSNMPRealTimeMonitorElementData(), "MSRED", null, "RX", "0", "1.3.6.1.2.1.1.5.0", "x", "", "");
      // The reply holds each failed item's line followed by a newline, the failed monitor edit
      // before the orphan element.
      assertEquals(objOther + "\n" + objOrphan + "\n", m_objHttp.post("manageRTMs", bucket("add", objNew)
         + bucket("mod", objEdited, objOther) + bucket("del", objDeleted, objGone) + bucket("cur", objKept, objOrphan)));

      // D1's only remaining monitor comes back followed by its elements in sequence order: the new
      // one at 0, then the kept one moved to 1; R3 is on D2 and not listed.
      assertEquals(objEdited + "\n" + objNew + "\n" + objKept + "\n", m_objHttp.get("getRTMs&deviceids=D1"));
      // Deleting R2 left none of its elements behind.
      assertEquals(0, MonDataManager.getReference().count(new String[] { "rtmID" }, new String[] { "R2" }, strElements));
      // The failed edit did not rename R3.
      assertEquals("Other", ((String[]) MonDataManager.getReference().select(new String[] { "rtmID" }, new String[] { "R3" },
         new String[] { "name" }, strRTMs).elementAt(0))[0]);
   }
}
