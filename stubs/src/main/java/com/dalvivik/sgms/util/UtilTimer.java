/*
 * Stand-in for the SGMS platform's UtilTimer (outside code that can't be had): runs an action on
 * its own thread after an interval, once or repeating until stopped.
 */
package com.dalvivik.sgms.util;

public class UtilTimer
{
   private String m_strName;
   private int m_nInterval;
   private UtilAction m_objAction;
   private boolean m_bRepeats = true;

   // The running timer thread; null when stopped
   private volatile Thread m_thTimer = null;

   public UtilTimer(String strName, int nIntervalMillis, UtilAction objAction)
   {
      m_strName = strName;
      m_nInterval = nIntervalMillis;
      m_objAction = objAction;
   }

   /**
    * setRepeats
    * <P>
    * true (the default) runs the action every interval, false only once
    * <P>
    *
    */
   public void setRepeats(boolean bRepeats)
   {
      m_bRepeats = bRepeats;
   }

   public synchronized void startTimer()
   {
      stopTimer();
      m_thTimer = new Thread(m_strName)
      {
         public void run()
         {
            try
            {
               do
               {
                  Thread.sleep(m_nInterval);
                  if (m_thTimer != this)
                     break;
                  m_objAction.performAction();
               } while (m_bRepeats && m_thTimer == this);
            }
            catch (InterruptedException e)
            {
            }
         }
      };
      m_thTimer.setDaemon(true);
      m_thTimer.start();
   }

   /**
    * stopTimer
    * <P>
    * Cancels the next run; called by the action itself, it lets the action finish
    * <P>
    *
    */
   public synchronized void stopTimer()
   {
      if (m_thTimer != null)
      {
         if (m_thTimer != Thread.currentThread())
            m_thTimer.interrupt();
         m_thTimer = null;
      }
   }
}
