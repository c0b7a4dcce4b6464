/*
 * Stand-in for the web browser that hosts the applets (outside code that can't be had): it does
 * what a browser does for an applet, and no more. The applet class named on the command line is
 * put in a JFrame with an AppletStub that gives the code base URL and the name=value parameters of
 * the command line, then init() and start() are called.
 *
 * Usage: AppletViewer APPLETCLASS CODEBASEURL [name=value ...]
 * The parameters width and height size the applet, as in an applet tag (default 800 x 600).
 */
package com.dalvivik.sgms.applets;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

@SuppressWarnings("removal")
public class AppletViewer implements AppletStub
{
   private URL m_objCodeBase = null;
   private Hashtable m_htParameters = new Hashtable();
   private JFrame m_frmViewer = null;
   private boolean m_bActive = false;

   /**
    * main
    * <P>
    * Starts the applet on the event thread and returns once its start() has run
    * <P>
    *
    */
   public static void main(String[] args) throws Exception
   {
      if (args.length < 2)
      {
         System.err.println("Usage: AppletViewer APPLETCLASS CODEBASEURL [name=value ...]");
         System.exit(1);
      }
      final AppletViewer objViewer = new AppletViewer();
      objViewer.m_objCodeBase = new URL(args[1]);
      for (int i=2; i<args.length; i++)
      {
         int nIndex = args[i].indexOf('=');
         if (nIndex > 0)
            objViewer.m_htParameters.put(args[i].substring(0, nIndex).toLowerCase(),
               args[i].substring(nIndex + 1));
      }
      final Applet objApplet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
      SwingUtilities.invokeAndWait(new Runnable()
         {
         public void run()
         {
            objViewer.show(objApplet, args[0]);
         }
         });
   }

   /**
    * show
    * <P>
    * Puts the applet in the frame, then calls init() and start()
    * <P>
    *
    */
   private void show(Applet objApplet, String strTitle)
   {
      objApplet.setStub(this);
      objApplet.setPreferredSize(new Dimension(getSize("width", 800), getSize("height", 600)));
      m_frmViewer = new JFrame(strTitle);
      m_frmViewer.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      m_frmViewer.getContentPane().add(objApplet);
      m_frmViewer.pack();
      m_frmViewer.setVisible(true);
      objApplet.init();
      objApplet.validate();
      m_bActive = true;
      objApplet.start();
   }

   private int getSize(String strName, int nDefault)
   {
      try
      {
         return Integer.parseInt(getParameter(strName));
      }
      catch (Exception e)
      {
         return nDefault;
      }
   }

   public boolean isActive()
   {
      return m_bActive;
   }

   public URL getDocumentBase()
   {
      return m_objCodeBase;
   }

   public URL getCodeBase()
   {
      return m_objCodeBase;
   }

   /**
    * getParameter
    * <P>
    * The value given on the command line; names match in any case, as in a browser
    * <P>
    *
    */
   public String getParameter(String strName)
   {
      return (String) m_htParameters.get(strName.toLowerCase());
   }

   /**
    * getAppletContext
    * <P>
    * There is no page around the applet
    * <P>
    *
    */
   public AppletContext getAppletContext()
   {
      return null;
   }

   public void appletResize(int nWidth, int nHeight)
   {
      m_frmViewer.getContentPane().getComponent(0).setPreferredSize(new Dimension(nWidth, nHeight));
      m_frmViewer.pack();
   }
}
