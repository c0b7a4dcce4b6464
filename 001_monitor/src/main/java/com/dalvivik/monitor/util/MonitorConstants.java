package com.dalvivik.monitor.util;

/**
 * Display texts and fixed values shared by the server and the applet
 */
public class MonitorConstants
{
    /**
     * Status texts: index i is the text of status code i-1, so STATUS[0] is "-1" (no result yet)
     * and STATUS[1] is "0" (up). "1" and "4" are the down states.
     */
    public static final String[] STATUS = { "Unknown", "Up", "Down", "Slow", "Very Slow", "Unreachable" };

    /**
     * Category priority texts: priority code c is PRIORITIES[c-1].
     */
    public static final String[] PRIORITIES = { "High", "Medium", "Low" };

    /**
     * Monitor type texts: type c is MONTYPE[c-1]. 1 ping, 2-4 TCP probes, 5 SNMP.
     */
    public static final String[] MONTYPE = { "Ping", "TCP", "HTTP", "HTTPS", "SNMP" };

    /**
     * Default port per monitor type, parallel to MONTYPE
     */
    public static final String[] MONPORT_DEFAULTS = { "0", "80", "80", "443", "161" };

    /**
     * SNMP v3 authentication protocols
     */
    public static final String[] SNMP_AUTHPROTOCOLS_STR = { "MD5", "SHA" };

    /**
     * The operators MonThresholdElement.isSatisfied evaluates on numbers and on words
     */
    public static final String[] STR_NUMERIC_THRESHOLD_OPERATORS = { "==", "!=", "<", "<=", ">", ">=" };
    public static final String[] STR_ALPHANUMERIC_THRESHOLD_OPERATORS =
        { "equals", "equals ignore case", "not equals", "contains", "not contains" };
}
