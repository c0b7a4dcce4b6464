/*
 * Stand-in for the syslog daemon's LinkedQueue (outside code that can't be had): an unbounded
 * thread-safe FIFO whose take() waits until an element is there.
 */
package com.dalvivik.viewpoint.syslogd;

import java.util.concurrent.LinkedBlockingQueue;

public class LinkedQueue
{
   private LinkedBlockingQueue m_objQueue = new LinkedBlockingQueue();

   public void put(Object objItem) throws InterruptedException
   {
      m_objQueue.put(objItem);
   }

   /**
    * take
    * <P>
    * Removes the first element, waiting with no timeout until there is one
    * <P>
    *
    */
   public Object take() throws InterruptedException
   {
      return m_objQueue.take();
   }

   public int size()
   {
      return m_objQueue.size();
   }
}
