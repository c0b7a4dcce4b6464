package com.dalvivik.monitor.util;

import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Static helpers of the server and the applet: conversions, logging, dates and ids
 */
public class MonitorUtil
{
    // The format of the UTC times stored in the device rows
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final SecureRandom m_objRandom = new SecureRandom();
    private static int m_nIDCounter = 0;

    public static int convertStringToInt(String a_strValue, int a_nDefault)
    {
        try {
            return(Integer.parseInt(a_strValue.trim()));
        }
        catch (Exception e) {
            return(a_nDefault);
        }
    }

    public static long convertStringToLong(String a_strValue, long a_lDefault)
    {
        try {
            return(Long.parseLong(a_strValue.trim()));
        }
        catch (Exception e) {
            return(a_lDefault);
        }
    }

    public static void logError(Throwable a_eError, String a_strMessage, String a_strMethod, String a_strClass)
    {
        logError(a_eError, a_strMessage, a_strMethod, a_strClass, true);
    }

    /**
     * An error that was expected (a_bAlert false, e.g. a stop that interrupted a thread) is logged
     * as a message.
     */
    public static void logError(Throwable a_eError, String a_strMessage, String a_strMethod, String a_strClass, boolean a_bAlert)
    {
        log(a_bAlert ? "ERROR" : "INFO", a_eError, a_strMessage, a_strMethod, a_strClass);
    }

    public static void logMessage(Throwable a_eError, String a_strMessage, String a_strMethod, String a_strClass)
    {
        log("INFO", a_eError, a_strMessage, a_strMethod, a_strClass);
    }

    public static void logStatus(String a_strMessage, String a_strMethod, String a_strClass)
    {
        log("STATUS", null, a_strMessage, a_strMethod, a_strClass);
    }

    private static void log(String a_strLevel, Throwable a_eError, String a_strMessage, String a_strMethod, String a_strClass)
    {
        System.err.println(getCurrentDateInUTCInString() + " " + a_strLevel + " " + a_strClass + "." + a_strMethod + ": "
            + a_strMessage + (a_eError == null ? "" : " (" + a_eError + ")"));
    }

    public static String[] tokenize(String a_strText, String a_strDelimiters)
    {
        return(tokenize(a_strText, a_strDelimiters, false));
    }

    /**
     * Splits a text at any of the delimiters; empty tokens are left out and, with a_bTrim, each
     * token is trimmed. A null text gives no tokens.
     */
    public static String[] tokenize(String a_strText, String a_strDelimiters, boolean a_bTrim)
    {
        Vector vTokens = new Vector();

        if (a_strText != null) {
            StringTokenizer st = new StringTokenizer(a_strText, a_strDelimiters);
            while (st.hasMoreTokens()) {
                String strToken = st.nextToken();
                vTokens.addElement(a_bTrim ? strToken.trim() : strToken);
            }
        }

        return(toArray(vTokens));
    }

    public static String getCurrentDateInUTCInString()
    {
        return(getDateFormatter().format(new Date()));
    }

    /**
     * A new formatter for the stored UTC times, since DateFormat is not thread-safe
     */
    public static DateFormat getDateFormatter()
    {
        SimpleDateFormat objFormat = new SimpleDateFormat(DATE_FORMAT);
        objFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return(objFormat);
    }

    public static String[] toArray(Vector a_vValues)
    {
        String[] strValues = new String[a_vValues.size()];
        a_vValues.copyInto(strValues);
        return(strValues);
    }

    /**
     * A new id: the prefix, then 25 digits made of the time, a counter and random digits, so that
     * ids made by the applet and by the server do not meet.
     */
    public static synchronized String generateUniqueValue(String a_strPrefix)
    {
        m_nIDCounter = (m_nIDCounter + 1) % 10000;
        return(a_strPrefix + String.format("%013d%04d%08d", System.currentTimeMillis(), m_nIDCounter,
            m_objRandom.nextInt(100000000)));
    }

    /**
     * True when the text holds any one of the characters
     */
    public static boolean contains(String a_strText, String a_strChars)
    {
        for (int nIndex = 0; a_strText != null && nIndex < a_strChars.length(); nIndex++) {
            if (a_strText.indexOf(a_strChars.charAt(nIndex)) != -1) {
                return(true);
            }
        }
        return(false);
    }

    /**
     * The characters separated by spaces, for a message
     */
    public static String format(String a_strChars)
    {
        StringBuffer sbOutput = new StringBuffer();
        for (int nIndex = 0; nIndex < a_strChars.length(); nIndex++) {
            if (nIndex > 0) {
                sbOutput.append(' ');
            }
            sbOutput.append(a_strChars.charAt(nIndex));
        }
        return(sbOutput.toString());
    }

    /**
     * A duration as text, e.g. "1 min(s) 25 sec(s)" or "250 msec(s)"
     */
    public static String getTime(long a_lMillis)
    {
        if (a_lMillis < 1000) {
            return(a_lMillis + " msec(s)");
        }
        long lSeconds = a_lMillis / 1000;
        String strTime = (lSeconds % 60) + " sec(s)";
        if (lSeconds >= 60) {
            strTime = (lSeconds / 60) + " min(s) " + strTime;
        }
        return(strTime);
    }
}
