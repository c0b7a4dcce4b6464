/*
 * Checks MonDeviceList.find on two devices, matching both names and status codes read as their
 * MonitorConstants.STATUS texts.
 */
package com.dalvivik.monitor.daemon;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

public class MonDeviceListTest
{
   @Test
   public void findsDevicesByTranslatedStatus()
   {
      MonDeviceList list = new MonDeviceList();
      String[] strNames = { "alpha", "beta" };
      String[] strStatus = { "1", "0" };
      for (int i=0; i<strNames.length; i++)
      {
         MonDevice objDevice = new MonDevice();
         objDevice.setColumnValue(MonDevice.DEVICEID, "DEV" + i);
         objDevice.setColumnValue(MonDevice.NAME, strNames[i]);
         objDevice.setColumnValue(MonDevice.STATUS, strStatus[i]);
         list.addDevice(objDevice);
      }
      // Empty caches are loaded before searching; status texts still match without them.
      MonDeviceList.loadCaches(new Vector(), new Vector());

      // status "1" reads "Down", "0" reads "Up"
      assertEquals("alpha", list.find("Down", true, true).getDeviceAt(0).getColumnValue(MonDevice.NAME));
      // With the first flag true the match is case-sensitive, so "down" misses "Down".
      assertEquals(0, list.find("down", true, true).size());
      assertEquals("DEV0", list.find("down", false, true).getDeviceAt(0).getColumnValue(MonDevice.DEVICEID));
      // With the second flag true the whole text must match, so "Dow" finds "Down" only when it is
      // false.
      assertEquals(0, list.find("Dow", false, true).size());
      assertEquals("1", list.find("Dow", true, false).getDeviceAt(0).getColumnValue(MonDevice.STATUS));
      // "DOW" finds alpha by its status and "bet" finds beta by name, one each.
      assertEquals(2, list.find("DOW", false, false).size() + list.find("bet", false, false).size());
   }
}
