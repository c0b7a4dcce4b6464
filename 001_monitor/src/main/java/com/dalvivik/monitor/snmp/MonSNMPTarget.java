/*
 * Turns the SNMP settings stored in a device row into an SnmpTarget for the SNMP library: host and
 * port, retries and timeout, then the version and the credentials that version uses. Numbers are
 * parsed with defaults, so a missing or malformed value falls back instead of failing.
 */
package com.dalvivik.monitor.snmp;

import com.adventnet.snmp.beans.SnmpTarget;
import com.dalvivik.monitor.daemon.MonDevice;
import com.dalvivik.monitor.util.MonitorUtil;

/*
 * Purpose: Builds the SNMP target of a device from its SNMP settings
 *
 */
public class MonSNMPTarget 
{
    // The SNMP port used when the device has none
    private static final int DEFAULT_SNMP_PORT = 161;

    // Development: The MIBs of the device (SNMPMIBS) are not loaded, OIDs are numeric
    public static SnmpTarget getSNMPTarget(MonDevice a_objDevice)
    {
        SnmpTarget objTarget = new SnmpTarget();

        // A port that is missing or not a number parses to 161; e.g. "1161" gives 1161.
        int nPort = MonitorUtil.convertStringToInt(a_objDevice.getColumnValue(MonDevice.PORT), DEFAULT_SNMP_PORT);

        objTarget.setTargetHost(getValue(a_objDevice, MonDevice.HOST));
        // A parsed zero or negative port, such as "0", is also replaced by 161.
        objTarget.setTargetPort(nPort > 0 ? nPort : DEFAULT_SNMP_PORT);
        // Missing or unparsable values give no retries and a timeout of 5.
        objTarget.setRetries(MonitorUtil.convertStringToInt(a_objDevice.getColumnValue(MonDevice.SNMPRETRY), 0));
        objTarget.setTimeout(MonitorUtil.convertStringToInt(a_objDevice.getColumnValue(MonDevice.SNMPTIMEOUT), 5));

        // Versions: 1 = v1, 2 = v2c, 3 = v3
        switch (MonitorUtil.convertStringToInt(a_objDevice.getColumnValue(MonDevice.SNMPVERSION), 2)) {
        case 1:
            objTarget.setSnmpVersion(SnmpTarget.VERSION1);
            objTarget.setCommunity(getValue(a_objDevice, MonDevice.SNMPCOMMUNITY));
            break;

        // Version 3 authenticates by user rather than by community; the context id is the stored
        // text's bytes in the platform's default charset.
        case 3:
            objTarget.setSnmpVersion(SnmpTarget.VERSION3);
            objTarget.setPrincipal(getValue(a_objDevice, MonDevice.SNMPUSERNAME));
            objTarget.setAuthProtocol(getValue(a_objDevice, MonDevice.SNMPAUTHPROTOCOL));
            objTarget.setAuthPassword(getValue(a_objDevice, MonDevice.SNMPAUTHPASSWORD));
            objTarget.setPrivPassword(getValue(a_objDevice, MonDevice.SNMPPRIVPASSWORD));
            objTarget.setContextID(getValue(a_objDevice, MonDevice.SNMPCONTEXTID).getBytes());
            objTarget.setContextName(getValue(a_objDevice, MonDevice.SNMPCONTEXTNAME));
            break;

        // Any other number, and a missing or unparsable version (parsed as 2), gives v2c with a
        // community; e.g. "4" is treated as v2c.
        default:
            objTarget.setSnmpVersion(SnmpTarget.VERSION2C);
            objTarget.setCommunity(getValue(a_objDevice, MonDevice.SNMPCOMMUNITY));
            break;
        }

        return(objTarget);
    }

    // A value never stored (null) reads ""
    private static String getValue(MonDevice a_objDevice, int a_nColumn)
    {
        // Null becomes "", so the setters and getBytes() above get a string even for a column
        // never stored.
        String strValue = a_objDevice.getColumnValue(a_nColumn);

        return(strValue == null ? "" : strValue);
    }
}
