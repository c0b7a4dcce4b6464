package com.dalvivik.monitor.snmp;

import com.dalvivik.monitor.daemon.MonDevice;

import java.io.File;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * An snmpd for tests on a free UDP port of 127.0.0.1, with its own config in a temp folder: the
 * read-only community COMMUNITY sees the system group only, whose sysDescr is SYSDESCR and sysName
 * SYSNAME.
 */
public class TestSnmpd
{
   public static final String COMMUNITY = "montest";
   public static final String SYSDESCR = "Net Monitor test agent";
   public static final String SYSNAME = "montest-agent";

   private Path m_pathFolder;
   private Process m_objProcess;
   private int m_nPort;

   /**
    * Starts snmpd and waits until it serves
    */
   public static TestSnmpd start() throws Exception
   {
      TestSnmpd objSnmpd = new TestSnmpd();
      objSnmpd.m_nPort = freeUdpPort();
      objSnmpd.m_pathFolder = Files.createTempDirectory("snmpd");
      Path pathConf = objSnmpd.m_pathFolder.resolve("snmpd.conf");
      Path pathLog = objSnmpd.m_pathFolder.resolve("snmpd.log");
      Files.write(pathConf, String.join("\n",
         "view systemonly included .1.3.6.1.2.1.1",
         "rocommunity " + COMMUNITY + " 127.0.0.1 -V systemonly",
         "sysdescr " + SYSDESCR,
         "sysname " + SYSNAME, "").getBytes());
      ProcessBuilder objBuilder = new ProcessBuilder("/usr/sbin/snmpd", "-f", "-Lo", "-C", "-c", pathConf.toString(),
         "udp:127.0.0.1:" + objSnmpd.m_nPort);
      objBuilder.environment().put("SNMP_PERSISTENT_DIR", objSnmpd.m_pathFolder.toString());
      objBuilder.environment().put("MIBDIRS", objSnmpd.m_pathFolder.toString());
      objBuilder.redirectErrorStream(true).redirectOutput(pathLog.toFile());
      objSnmpd.m_objProcess = objBuilder.start();
      // snmpd logs its version once it listens
      for (int i=0; i<100 && !new String(Files.readAllBytes(pathLog)).contains("NET-SNMP version"); i++)
      {
         if (!objSnmpd.m_objProcess.isAlive())
            throw new IllegalStateException("snmpd ended: " + new String(Files.readAllBytes(pathLog)));
         Thread.sleep(100);
      }
      return objSnmpd;
   }

   /**
    * A UDP port of 127.0.0.1 where nothing listens now
    */
   public static int freeUdpPort() throws Exception
   {
      try (DatagramSocket objSocket = new DatagramSocket(0, InetAddress.getLoopbackAddress()))
      {
         return objSocket.getLocalPort();
      }
   }

   public int getPort()
   {
      return m_nPort;
   }

   /**
    * An SNMP v2c device row (monitor type 5) for this snmpd, timeout 1 sec, no retry
    */
   public MonDevice createDevice()
   {
      MonDevice objDevice = new MonDevice();
      objDevice.setColumnValue(MonDevice.NAME, "snmpd");
      objDevice.setColumnValue(MonDevice.HOST, "127.0.0.1");
      objDevice.setColumnValue(MonDevice.PORT, String.valueOf(m_nPort));
      objDevice.setColumnValue(MonDevice.MONITORTYPE, "5");
      objDevice.setColumnValue(MonDevice.SNMPCOMMUNITY, COMMUNITY);
      objDevice.setColumnValue(MonDevice.SNMPTIMEOUT, "1");
      return objDevice;
   }

   /**
    * Stops snmpd and removes its folder
    */
   public void stop() throws Exception
   {
      m_objProcess.destroy();
      m_objProcess.waitFor();
      try (Stream<Path> objPaths = Files.walk(m_pathFolder))
      {
         objPaths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
      }
   }
}
