/*
 * Checks MonThresholdElement.isSatisfied for numeric and word operators on single values.
 */
package com.dalvivik.monitor.daemon;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MonThresholdElementTest
{
   /**
    * An element with only its operator and value set.
    */
   private static MonThresholdElement element(String strOperator, String strValue)
   {
      MonThresholdElement objElement = new MonThresholdElement();
      objElement.setColumnValue(MonThresholdElement.OPERATOR, strOperator);
      objElement.setColumnValue(MonThresholdElement.VALUE, strValue);
      return objElement;
   }

   @Test
   public void verdictOfNumericAndWordOperators()
   {
      // The bound itself satisfies ">=": 10 passes, 9 fails.
      assertTrue(element(">=", "10").isSatisfied("10"));
      assertFalse(element(">=", "10").isSatisfied("9"));
      assertTrue(element("equals ignore case", "Down").isSatisfied("DOWN"));
      // "Down" contains "own", so "not contains" is false.
      assertFalse(element("not contains", "own").isSatisfied("Down"));
      // a value that cannot be parsed counts as 0
      assertTrue(element("==", "0").isSatisfied("abc"));
   }
}
