/*
 * Stand-in for the SGMS platform's UtilAction (outside code that can't be had): the action a
 * UtilTimer runs.
 */
package com.dalvivik.sgms.util;

public interface UtilAction
{
   public void performAction();
}
