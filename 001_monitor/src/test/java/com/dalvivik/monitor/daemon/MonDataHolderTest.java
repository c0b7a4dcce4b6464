/*
 * Checks that a MonThreshold row written by toString() reads back column by column through
 * setColumnValues(String), even when a value holds the bar, a backslash and a newline, and how a
 * short line without a prefix is filled out.
 */
package com.dalvivik.monitor.daemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MonDataHolderTest
{
   @Test
   public void rowSurvivesTheWire()
   {
      MonThreshold objThreshold = new MonThreshold();
      objThreshold.setPrefix(MonThreshold.DATA_PREFIX);
      objThreshold.setColumnValues(new String[] { "TLD1", "", "a|b\\c\nd", "DMN1" });
      String strLine = objThreshold.toString();
      // The newline inside a value does not appear raw, so the row stays on one line.
      assertEquals(-1, strLine.indexOf('\n'));
      assertTrue(MonDataHolder.matchPrefix("MTD", strLine));

      MonThreshold objRead = new MonThreshold();
      objRead.setColumnValues(strLine);
      assertEquals("TLD1", objRead.getColumnValue(0));
      assertEquals("", objRead.getColumnValue(1));
      assertEquals("a|b\\c\nd", objRead.getColumnValue(2));
      assertEquals("DMN1", objRead.getColumnValue(3));

      // no prefix, and a short line leaves the missing columns empty
      MonSeverity objSeverity = new MonSeverity();
      objSeverity.setColumnValues(":SEV1||High");
      assertEquals(":SEV1||High||||", objSeverity.toString());
   }
}
