/*
 * Runs the monitor's HTTP server in the test JVM and sends MonToolServlet requests to it over
 * loopback, returning the reply body as text. get and post share request(), which records each
 * reply's status for getStatus(). bucket and encode build the URL-encoded bodies that a manage
 * post carries.
 */
package com.dalvivik.monitor;

import com.dalvivik.monitor.daemon.MonitorServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.eclipse.jetty.server.Server;

/**
 * The tests' HTTP server: MonitorServer's Jetty on a free port, and requests to MonToolServlet
 * sent as the applet sends them (URL-encoded items, UTF-8). Call stop() after the test.
 */
public class TestHttp
{
   private Server m_objServer = null;
   private int m_nStatus = 0;

   public TestHttp() throws Exception
   {
      // Port 0 leaves the choice of port to the system; getPort() reads the one actually bound
      // from the server's URI.
      m_objServer = MonitorServer.startHttpServer(0);
   }

   public void stop() throws Exception
   {
      m_objServer.stop();
   }

   public int getPort()
   {
      return m_objServer.getURI().getPort();
   }

   /**
    * The HTTP status of the last request
    */
   public int getStatus()
   {
      return m_nStatus;
   }

   public String get(String strSubaction) throws Exception
   {
      return request(strSubaction, null);
   }

   public String post(String strSubaction, String strBody) throws Exception
   {
      return request(strSubaction, strBody);
   }

   public static String encode(String strValue) throws Exception
   {
      return URLEncoder.encode(strValue, "UTF-8");
   }

   /**
    * A bucket of a manage post, e.g. "&addcount=2&additem1=...&additem2=..."
    */
   public static String bucket(String strBucket, Object... objItems) throws Exception
   {
      // The count comes first and the items are numbered from 1; each item is sent as its
      // toString() text, which for a data row is its wire line. With no items, bucket "add" gives
      // just "&addcount=0".
      StringBuffer sbPost = new StringBuffer("&" + strBucket + "count=" + objItems.length);
      for (int i=0; i<objItems.length; i++)
         sbPost.append("&" + strBucket + "item" + (i + 1) + "=" + encode(objItems[i].toString()));
      return sbPost.toString();
   }

   private String request(String strSubaction, String strBody) throws Exception
   {
      // The subaction is appended as is, so callers can add further parameters, e.g.
      // "getRTMs&deviceids=D1".
      URL url = new URL("http://127.0.0.1:" + getPort()
         + "/sgms/MonToolServlet?action=monitor&subaction=" + strSubaction);
      HttpURLConnection objConnection = (HttpURLConnection) url.openConnection();
      // Writing a body makes the request a POST; without one it stays a GET.
      if (strBody != null)
      {
         objConnection.setDoOutput(true);
         try (OutputStream out = objConnection.getOutputStream())
         {
            out.write(strBody.getBytes(StandardCharsets.UTF_8));
         }
      }
      m_nStatus = objConnection.getResponseCode();
      // For status 400 and above the body comes from the error stream, which can be null, hence
      // the check below.
      InputStream in = m_nStatus < 400 ? objConnection.getInputStream() : objConnection.getErrorStream();
      ByteArrayOutputStream objBytes = new ByteArrayOutputStream();
      if (in != null)
      {
         in.transferTo(objBytes);
         in.close();
      }
      return objBytes.toString(StandardCharsets.UTF_8);
   }
}
