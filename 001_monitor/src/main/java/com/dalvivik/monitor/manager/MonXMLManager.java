/*
 * Moves monitoring categories and devices between the database and a tab-indented XML text, in
 * both directions. The constructor builds two tag-name arrays, and their order is the contract for
 * everything else. createAddUnitXML selects device, category-name and monitor-IP columns in that
 * same order and writes one element per tag, while addUnitXml receives rows already split into
 * String arrays indexed by the COLS_DL_* positions of that order. On import, categories are added
 * first so each device can find its category id by name, and each device must also match a loaded
 * monitor by IP address, fit within the license count and pass validateDeviceFields, which writes
 * defaults into the row before it is inserted. Every outcome is reported through handleOutput,
 * either printed or gathered into the returned response text.
 */
package com.dalvivik.monitor.manager;

import com.dalvivik.monitor.daemon.MonCategoryInfo;
import com.dalvivik.monitor.daemon.MonDataHolder;
import com.dalvivik.monitor.daemon.MonDevice;
import com.dalvivik.monitor.daemon.MonitorInfo;
import com.dalvivik.monitor.util.MonitorConstants;
import com.dalvivik.monitor.util.MonitorUtil;
import com.dalvivik.sgms.base.DomainInfo;
import com.dalvivik.sgms.database.DataBaseConnectionPool;
import com.dalvivik.sgms.license.GenericLicense;
import com.dalvivik.sgms.manager.DomainManager;
import com.dalvivik.sgms.util.SGMSUtil;
import com.dalvivik.viewpoint.util.queryDatabase;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

/**
 * MonXMLManager provides XML functionality for the purpose of managing
 * Monitoring data (categories and devices).
 *
 */
public class MonXMLManager
{
    /**
     * Element names of the fixed wrapper levels written by createAddUnitXML: MonitorList holds an
     * optional CategoryList and DeviceList, which in turn hold Category and Device elements.
     */
    public static final String TAG_MONITORLIST = "MonitorList";
    public static final String TAG_CATEGORYLIST = "CategoryList";
    public static final String TAG_DEVICELIST  = "DeviceList";
    public static final String TAG_CATEGORY = "Category";
    public static final String TAG_DEVICE = "Device";
    /**
     * Used in place of a domain id column in both tag arrays; export writes the domain's name
     * under this tag rather than the raw id.
     */
    public static final String TAG_DOMAINNAME = "domainname";

    /**
     * Static, so it is shared by every instance; each constructor call reassigns it, and both
     * export and import rely on a constructor having run first.
     */
    private static MonUIDataManager m_objMonManager = null;

    /**
     * Lower-cased category element names in COLS_CL_CATEGORY order, filled by init; the COLS_CL_*
     * constants are positions in this array.
     */
    private String m_strCategoryXMLTagNames[] = null;
    /**
     * Device element names filled by init: the 26 COLS_DL_DEVICES names, then one cat_ name, then
     * one mon_ name, 28 in all. The COLS_DL_* constants are positions in this array and in each
     * imported device row.
     */
    private String m_strDeviceXMLTagNames[] = null;

    // category name column and category domain id column
    private static final int COLS_CL_CATEGORY[] = { 1, 3 };

    /**
     * Positions within the category tag array: 0 is the name and 1 the domain entry that export
     * fills with a domain name; addUnitXml reads the same two positions as the literals 0 and 1.
     */
    private static final int COLS_CL_NAME = 0;
    private static final int COLS_CL_DOMAINID = 1;

    /**
     * MonDevice column ids in export and import order. Entry k here must match the COLS_DL_*
     * constant of the same column, so adding or moving an entry means renumbering those constants
     * and the cat_ and mon_ positions after them.
     */
    private static final int[] COLS_DL_DEVICES = {
            MonDevice.NAME,
            MonDevice.CATEGORYPRIORITY,
            MonDevice.MONITORTYPE,
            MonDevice.HOST,
            MonDevice.PORT,
            MonDevice.GMSMANAGED,
            MonDevice.DISABLED,
            MonDevice.DEVIDENTIFIER,
            MonDevice.POLLINTERVAL,
            MonDevice.SENDEMAIL,
            MonDevice.SENDTRAP,
            MonDevice.IMAGENAME,
            MonDevice.IDEALRESPONSETIME,
            MonDevice.MISSEDPROBESTHRESHOLD,
            MonDevice.SNMPCOMMUNITY,
            MonDevice.SNMPRETRY,
            MonDevice.SNMPTIMEOUT,
            MonDevice.SNMPVERSION,
            MonDevice.SNMPMIBS,
            MonDevice.SNMPUSERNAME,
            MonDevice.SNMPAUTHPROTOCOL,
            MonDevice.SNMPAUTHPASSWORD,
            MonDevice.SNMPPRIVPASSWORD,
            MonDevice.SNMPCONTEXTID,
            MonDevice.SNMPCONTEXTNAME,
            MonDevice.DOMAINID
    };

    /**
     * Category column appended to each device row after the device columns; init prefixes its tag
     * with cat_, and it lands at COLS_DL_CATNAME, position 26.
     */
    private static final int[] COLS_DL_CATEGORY = { 1 };
    /**
     * Monitor column appended last; its tag gets the mon_ prefix and it lands at
     * COLS_DL_MONITORIP, position 27.
     */
    private static final int[] COLS_DL_MONITOR = { MonitorInfo.IPADDRESS };

    /**
     * Positions 0 to 25 mirror COLS_DL_DEVICES entry for entry, e.g. COLS_DL_PORT is 4 because
     * MonDevice.PORT is the fifth entry of that array.
     */
    private static final int COLS_DL_NAME = 0;
    private static final int COLS_DL_CATPRIORITY = 1;
    private static final int COLS_DL_MONITORTYPE = 2;
    private static final int COLS_DL_HOST = 3;
    private static final int COLS_DL_PORT = 4;
    private static final int COLS_DL_GMSMANAGED = 5;
    private static final int COLS_DL_DISABLED = 6;
    private static final int COLS_DL_DEVIDENTIFIER = 7;
    private static final int COLS_DL_POLLINTERVAL = 8;
    private static final int COLS_DL_SENDEMAIL = 9;
    private static final int COLS_DL_SENDTRAP = 10;
    private static final int COLS_DL_IMAGENAME = 11;
    private static final int COLS_DL_IRT = 12;
    private static final int COLS_DL_MPT = 13;
    private static final int COLS_DL_SNMPCOMMUNITY = 14;
    private static final int COLS_DL_SNMPRETRY = 15;
    private static final int COLS_DL_SNMPTIMEOUT = 16;
    private static final int COLS_DL_SNMPVERSION = 17;
    private static final int COLS_DL_SNMPMIBS = 18;
    private static final int COLS_DL_SNMPUSERNAME = 19;
    private static final int COLS_DL_SNMPAUTHPROTOCOL = 20;
    private static final int COLS_DL_SNMPAUTHPASSWORD = 21;
    private static final int COLS_DL_SNMPPRIVPASSWORD = 22;
    private static final int COLS_DL_SNMPCONTEXTID = 23;
    private static final int COLS_DL_SNMPCONTEXTNAME = 24;
    /**
     * DOMAINID is the last device column, so the tag at this position is domainname rather than a
     * lower-cased column name.
     */
    private static final int COLS_DL_DOMAINID = 25;
    /**
     * The 26 device columns take positions 0 to 25, so the single COLS_DL_CATEGORY column comes
     * next at 26.
     */
    private static final int COLS_DL_CATNAME = 26;
    /**
     * This holds the IP address of the monitor, the same column htMonitors is keyed by in
     * addUnitXml. An imported device names its monitor by that value, not by the monitor id.
     */
    private static final int COLS_DL_MONITORIP = 27;

    /**
     * Must run before export or import, because it sets the shared manager reference and builds
     * both tag arrays those methods index into.
     */
    public MonXMLManager()
    {
        // Replaces the static reference for all instances with the one MonUIDataManager currently
        // hands out.
        m_objMonManager = MonUIDataManager.getReference();

        init();

        SGMSUtil.debugOut("Const(): MonXMLManager is initialized");
    }

    /**
     * Initializes the XML tag names for categories and devices.
     *
     */
    private void init()
    {
        int i;
        Vector vTmp = new Vector();

        // Column 3 becomes the domainname tag and any other column its lower-cased column name;
        // with { 1, 3 } this yields two tags, the column-1 name followed by domainname.
        for (i = 0; i < COLS_CL_CATEGORY.length; i++) {

            // special case for domainname (category domain id column)
            //
            if (COLS_CL_CATEGORY[i] == 3)
                vTmp.addElement(TAG_DOMAINNAME);
            else
                vTmp.addElement(MonCategoryInfo.getColumnName(
                    COLS_CL_CATEGORY[i]).toLowerCase());
        }

        // COLS_CL_NAME and COLS_CL_DOMAINID index the resulting array, so its order must stay that
        // of COLS_CL_CATEGORY.
        m_strCategoryXMLTagNames = MonitorUtil.toArray(vTmp);

        vTmp.removeAllElements();

        // Device tags follow COLS_DL_DEVICES order, with DOMAINID mapped to domainname so export
        // can write a domain name instead of an id.
        for (i = 0; i < COLS_DL_DEVICES.length; i++) {

            // special case for domainname
            //
            if (COLS_DL_DEVICES[i] == MonDevice.DOMAINID)
                vTmp.addElement(TAG_DOMAINNAME);
            else
                vTmp.addElement(MonDevice.getColumnName(
                    COLS_DL_DEVICES[i]).toLowerCase());
        }

        // The cat_ and mon_ prefixes keep the appended category and monitor tags distinct from any
        // device tag that has the same column name.
        for (i = 0; i < COLS_DL_CATEGORY.length; i++) {
            vTmp.addElement("cat_" +
                MonCategoryInfo.getColumnName(COLS_DL_CATEGORY[i])
                .toLowerCase());
        }

        for (i = 0; i < COLS_DL_MONITOR.length; i++) {
            vTmp.addElement("mon_" +
                MonitorInfo.getColumnName(COLS_DL_MONITOR[i])
                .toLowerCase());
        }

        // Final order is device tags, then cat_ tags, then mon_ tags; the SELECT in
        // createAddUnitXML emits its columns in exactly this order, so result column j+1 feeds tag
        // j.
        m_strDeviceXMLTagNames = MonitorUtil.toArray(vTmp);
    }

    /**
     * Returns the internal array itself, so a caller that writes into it changes the tags this
     * instance uses for export.
     */
    public String[] getCategoryXMLTagNames()
    {
        return m_strCategoryXMLTagNames;
    }

    /**
     * Also the internal array; its length, 28, is the number of values export reads from each
     * result row.
     */
    public String[] getDeviceXMLTagNames()
    {
        return m_strDeviceXMLTagNames;
    }

    /**
     * Creates a formatted XML-definition for devices and categories, or null when the devices
     * cannot be read.
     *
     * @param strDomainID The domain id.
     */
    public String createAddUnitXML(String strDomainID)
    {
        // Stays empty when there are no categories and no devices, so that case returns an empty
        // string rather than null.
        StringBuffer sbXML = new StringBuffer("");
        queryDatabase db = null;
        ResultSet rsDevices = null;

        int i = 0;
        int j = 0;

        // Categories and devices are first gathered into MonDataHolder rows named by tag, then
        // serialized together once the database work is done.
        LinkedList lCats = new LinkedList();
        LinkedList lDevices = new LinkedList();

        // fill list with categories
        //
        LinkedList lCatInfos = (LinkedList)m_objMonManager.loadAllCategories(strDomainID, false);

        // One holder per loaded category, with one value per category tag, filled in tag order.
        for (i = 0; i < lCatInfos.size(); i++) {

            MonCategoryInfo categoryInfo = (MonCategoryInfo)lCatInfos.get(i);

            // The holder is built with the tag array, so getColName(j) later yields tag j when the
            // XML is written.
            MonDataHolder dhTemp = new MonDataHolder("XML Category",
                m_strCategoryXMLTagNames);

            // Tag j and COLS_CL_CATEGORY[j] describe the same column, so one index picks both the
            // tag and the source column.
            for (j = 0; j < m_strCategoryXMLTagNames.length; j++) {

                // special case for <domainname>
                //
                if (m_strCategoryXMLTagNames[j].toLowerCase()
                    .equalsIgnoreCase(TAG_DOMAINNAME)) {

                    String strDName = null;

                    // The category's stored domain id; a blank id, or one DomainManager cannot
                    // resolve, leaves the domainname value null.
                    String strCatDomainID =
                        categoryInfo.getColumnValue(COLS_CL_CATEGORY[j]);

                    if (strCatDomainID != null && strCatDomainID.trim().length() != 0) {

                        DomainInfo objDomInfo =
                            DomainManager.getInstance().getDomainInfoByID(strCatDomainID);

                        if (objDomInfo != null)
                            strDName = objDomInfo.getDomainName();
                    }

                    // The resolved domain name, or null, replaces the id in the output.
                    dhTemp.setColumnValue(j, strDName);
                }
                else {
                    // Every other category column is copied as stored.
                    dhTemp.setColumnValue(j,
                        categoryInfo.getColumnValue(COLS_CL_CATEGORY[j]));
                }
            }

            lCats.add(dhTemp);
        }

        try {

            // Opened inside the try so the finally block can close it whichever way the query
            // ends.
            db = new queryDatabase();

            String strDeviceAlias = "d";
            String strCategoryAlias = "c";
            String strMonitorAlias = "m";

            // Builds, with the d, c and m aliases, a query of the form SELECT d.<device cols>,
            // c.<category col>, m.<ip col> FROM <prefix>MONDEVICES d, <prefix>MONCATEGORIES c,
            // <prefix>MONITORS m WHERE d.<monitor id> = m.<monitor id> AND d.<category id> =
            // c.<column 0>, plus an optional domain filter.
            StringBuffer sbQuery = new StringBuffer("SELECT ");

            for (i = 0; i < COLS_DL_DEVICES.length; i++) {

                if (i > 0) sbQuery.append(", ");

                sbQuery.append(strDeviceAlias + "." +
                    MonDevice.getColumnName(COLS_DL_DEVICES[i]));
            }

            // A separator goes before a category column only when device columns came first; the
            // monitor loop below checks both earlier arrays the same way.
            for (i = 0; i < COLS_DL_CATEGORY.length; i++) {

                if (COLS_DL_DEVICES.length > 0)
                    sbQuery.append(", ");

                sbQuery.append(strCategoryAlias + "." +
                    MonCategoryInfo.getColumnName(COLS_DL_CATEGORY[i]));
            }

            for (i = 0; i < COLS_DL_MONITOR.length; i++) {

                if (COLS_DL_DEVICES.length > 0 || COLS_DL_CATEGORY.length > 0)
                    sbQuery.append(", ");

                sbQuery.append(strMonitorAlias + "." +
                    MonitorInfo.getColumnName(COLS_DL_MONITOR[i]));
            }

            sbQuery.append(" FROM ");

            // The table prefix from the connection pool is put in front of each of the three table
            // names.
            sbQuery.append(DataBaseConnectionPool.getTablePrefix() +
                "MONDEVICES" + " " + strDeviceAlias + ", ");

            sbQuery.append(DataBaseConnectionPool.getTablePrefix() +
                "MONCATEGORIES" + " " + strCategoryAlias + ", ");

            sbQuery.append(DataBaseConnectionPool.getTablePrefix() +
                "MONITORS" + " " + strMonitorAlias);

            sbQuery.append(" WHERE ");

            // These equality conditions act as inner joins: a device appears only if its monitor
            // id matches a monitor and its category id matches category column 0, so a device
            // lacking either is left out of the export.
            sbQuery.append(strDeviceAlias + "." +
                MonDevice.getColumnName(MonDevice.MONITORID) + " = ");
            sbQuery.append(strMonitorAlias + "." +
                MonitorInfo.getColumnName(MonitorInfo.MONITORID) + " AND ");

            sbQuery.append(strDeviceAlias + "." +
                MonDevice.getColumnName(MonDevice.CATEGORYID) + " = ");
            sbQuery.append(strCategoryAlias + "." +
                MonCategoryInfo.getColumnName(0));

            // With a null or blank domain id no filter is added and devices of every domain are
            // selected. With a domain id of a'b the filter reads d.<domain col> = 'a''b'.
            if (strDomainID != null && strDomainID.trim().length() > 0) {

                sbQuery.append(" AND ");

                // quotes are doubled so the id stays a single SQL literal
                //
                sbQuery.append(strDeviceAlias + "." +
                    MonDevice.getColumnName(MonDevice.DOMAINID) +
                    " = '" + strDomainID.replace("'", "''") + "'");
            }

            SGMSUtil.debugOut("createAddUnitXML(): QUERY: " +
                sbQuery.toString(), 2);

            // A null result set is treated as having no devices rather than as an error.
            rsDevices = db.runQuery(sbQuery.toString());

            if (rsDevices != null) {

                String strTemp = "";

                // One holder per row; JDBC columns count from 1, so result column j+1 maps to tag
                // j.
                while (rsDevices.next()) {

                    MonDataHolder dvDevice = new MonDataHolder(
                        "XML Device", m_strDeviceXMLTagNames);

                    for (j = 0; j < m_strDeviceXMLTagNames.length; j++) {

                        strTemp = rsDevices.getString(j+1);

                        // Null or empty column values are not set, so the holder keeps whatever
                        // value it starts with for that tag.
                        if (strTemp != null && strTemp.length() > 0) {

                            // special case for <domainname>
                            //
                            if (m_strDeviceXMLTagNames[j].toLowerCase()
                                .equals(TAG_DOMAINNAME)) {

                                String strDName = null;

                                // The device's domain id is replaced by the domain name, or by
                                // null when DomainManager does not know the id.
                                DomainInfo objDomInfo =
                                    DomainManager.getInstance().getDomainInfoByID(strTemp);

                                if (objDomInfo != null)
                                    strDName = objDomInfo.getDomainName();

                                strTemp = strDName;
                            }

                            // Values are stored by tag position, the same order in which the query
                            // selected them.
                            dvDevice.setColumnValue(j, strTemp);
                        }
                    }

                    lDevices.add(dvDevice);
                }
            }
        }
        catch(SQLException sql) {
            // Any failure while reading devices returns null and discards the categories already
            // gathered; the finally block still runs first.
            MonitorUtil.logError(sql, "SQLException loading devices",
                "createAddUnitXML", "MonXMLManager");
            return null;
        }
        catch(Exception e) {
            e.printStackTrace();
            MonitorUtil.logError(e, "Exception loading devices",
                "createAddUnitXML", "MonXMLManager");
            return null;
        }
        finally {
            // Calls closeStatementAndRS and close on every path, including the null returns from
            // the catch blocks.
            if (db != null) {
                db.closeStatementAndRS(rsDevices);
                db.close();
            }
        }

        // create the xml
        //
        if (lCats.size() > 0 || lDevices.size() > 0)
            sbXML.append("\t" + getBeginTag(TAG_MONITORLIST) + "\n");

        // The layout uses one tab per level: MonitorList at one, the list elements at two,
        // Category or Device at three, and one value element per tag at four. A list with no
        // entries is left out entirely.
        if (lCats.size() > 0) {

            sbXML.append("\t\t" + getBeginTag(TAG_CATEGORYLIST) + "\n");

            for (i = 0;  i < lCats.size(); i++) {

                MonDataHolder holder = (MonDataHolder)lCats.get(i);

                sbXML.append("\t\t\t" + getBeginTag(TAG_CATEGORY) + "\n");

                // Each value is passed through SGMSUtil.xmlEscapeXMLValue; the tag names
                // themselves are written as they are.
                for (j = 0; j < holder.getColCount(); j++) {

                    String strColName = holder.getColName(j);

                    sbXML.append("\t\t\t\t" + getBeginTag(strColName) +
                        SGMSUtil.xmlEscapeXMLValue(holder.getColumnValue(j)) +
                        getEndTag(strColName) + "\n");
                }

                sbXML.append("\t\t\t" + getEndTag(TAG_CATEGORY) + "\n");
            }

            sbXML.append("\t\t" + getEndTag(TAG_CATEGORYLIST) + "\n");
        }

        // Besides the device columns, each device element carries the cat_ category name and the
        // mon_ monitor IP, positions 26 and 27, which addUnitXml reads back.
        if (lDevices.size() > 0) {

            sbXML.append("\t\t" + getBeginTag(TAG_DEVICELIST) + "\n");

            for (i = 0; i < lDevices.size(); i++) {

                MonDataHolder holder = (MonDataHolder)lDevices.get(i);

                sbXML.append("\t\t\t" + getBeginTag(TAG_DEVICE) + "\n");

                for (j = 0; j < holder.getColCount(); j++) {

                    String strColName = holder.getColName(j);

                    sbXML.append("\t\t\t\t" + getBeginTag(strColName) +
                        SGMSUtil.xmlEscapeXMLValue(holder.getColumnValue(j)) +
                        getEndTag(strColName) + "\n");
                }

                sbXML.append("\t\t\t" + getEndTag(TAG_DEVICE) + "\n");
            }

            sbXML.append("\t\t" + getEndTag(TAG_DEVICELIST) + "\n");
        }

        // The closing MonitorList tag has no trailing newline.
        if (lCats.size() > 0 || lDevices.size() > 0)
            sbXML.append("\t" + getEndTag(TAG_MONITORLIST));

        return sbXML.toString();
    }

    /**
     * Inserts a Device/Monitor Unit into the repository. The parameter
     * lists that are passed in are assumed to be consistent with the
     * column order of the underlying Monitor tables.
     *
     * @param lCategories A LinkedList of String arrays with category values.
     * @param lDevices A LinkedList of String arrays with device values.
     * @param strMgmtDomain The domain id to add these units to.
     * @param glc The GenericLicense used to verify the number of devices that
     * may be added.
     * @param bCollectResponse false to print the response to stdout, true to
     * collect it in the returned string
     * @param sbResponse Not used.
     *
     * @return String A response that can be viewed for error and success
     * messages.
     *
     */
    public String addUnitXml(
        LinkedList lCategories, LinkedList lDevices,
        String strMgmtDomain, GenericLicense glc,
        boolean bCollectResponse,
        String sbResponse)
    {
        // Every message below goes through handleOutput. When bCollectResponse is false nothing is
        // appended here, so the method then returns an empty string.
        StringBuffer sbXMLResponse = new StringBuffer("");
        handleOutput("Monitoring Tool Add Device Response:\n", bCollectResponse,sbXMLResponse) ;

        String strTemp, strDomainID, strAdded;
        strTemp = strDomainID = strAdded = null;

        int i = 0;

        // put categories in the hashtable
        //
        Hashtable htCategories = new Hashtable();

        // add all categories
        //
        for (i = 0; i < lCategories.size(); i++) {

            // Each category row is a String array: index 0 the name and index 1 the domain entry,
            // matching the export's category tag order; index 1 is passed to addCategory as it is.
            String strCatVals[] = (String[])lCategories.get(i);

            // categories are added to the management domain
            //
            strDomainID = strMgmtDomain;

            // validate the data
            //
            strTemp = validateCategoryFields(strCatVals);

            // Only categories that pass validation are added. The name-to-id entry stored below is
            // the only way devices later find their category.
            if (strTemp == null) {

                strAdded = m_objMonManager.addCategory(
                        strCatVals[0],
                        true,
                        strDomainID,
                        strCatVals[1],
                        "");

                // Keyed by the imported category name, so a device can only reference a category
                // named in this same import; a later category with the same name replaces the
                // earlier entry.
                htCategories.put(strCatVals[0],
                    strAdded);
            }
            else {
                // A rejected category is not put in htCategories, so any device naming it is later
                // refused as category-not-found, provided its other fields pass.
                handleOutput(
                    "Could not add Category '" + strCatVals[0] + "':\n" + strTemp + "\n",
                    bCollectResponse,
                    sbXMLResponse);
            }
        }

        // create a hashtable of MonitorInfo objects keyed by monitor IP address.
        // this list is used for reference integrity.
        //
        Hashtable htMonitors = new Hashtable();

        // All monitors are loaded once and each device's monitor IP is then looked up in
        // htMonitors; if two monitors share an IP, the later one in the list wins.
        LinkedList lMonitors = (LinkedList)m_objMonManager.loadAllMonitors(false);

        // Monitors are keyed by their IP address, matching the "mon_" value (COLS_DL_MONITORIP)
        // carried by each device row.
        for (i = 0; i < lMonitors.size(); i++)
            htMonitors.put(((MonitorInfo)lMonitors.get(i)).getColumnValue(MonitorInfo.IPADDRESS),
               lMonitors.get(i));

        // get available devices
        //
        long lAvailable = m_objMonManager.getAvailableCount(glc);

        // A result of -1 sets the limit to the number of supplied devices, so no row is turned
        // away for license reasons.
        if (lAvailable == -1)
            lAvailable = lDevices.size();

        String strDeviceName = "";
        String strCategoryID = "";

        for (i = 0; i < lDevices.size(); i++) {

            // Read before any check so that every message, including license rejections, can name
            // the device.
            strDeviceName = ((String[])lDevices.get(i))[COLS_DL_NAME];

            // check available, warn if insufficient
            //
            if (i >= lAvailable) {

                // The check compares the row's position, not a count of devices actually added, so
                // rows that fail later checks still use up slots. For example, with 3 available
                // and 5 rows, rows 0 to 2 are tried and rows 3 and 4 are reported here.
                handleOutput(
                    "Device '" + strDeviceName + "' - insufficient license to add this device.\n",
                    bCollectResponse,
                    sbXMLResponse);

                continue;
            }

            // validate monitor info
            //
            String strMonitorIP = ((String[])lDevices.get(i))[COLS_DL_MONITORIP];

            // look up the assigned monitor
            //
            MonitorInfo objMI = (MonitorInfo)htMonitors.get(strMonitorIP);

            // An IP that matches no loaded monitor skips the device before validation, so its row
            // is not given defaults.
            if (objMI == null) {
                handleOutput(
                    "Invalid Monitor assigned, Device '" + strDeviceName + "' cannot be added.\n",
                    bCollectResponse,
                    sbXMLResponse);

                // since the monitor is invalid, no sense in adding
                //
                continue;
            }

            // validate category
            //
            strCategoryID = (String)htCategories.get(
                ((String[])lDevices.get(i))[COLS_DL_CATNAME]);

            // if the category was invalid, strCategoryID will be null
            //
            if (strCategoryID == null || strCategoryID.length() == 0)
                strCategoryID = "-1";

            // validate device information
            //
            strTemp = validateDeviceFields(((String[])lDevices.get(i)));

            // validateDeviceFields has already written defaults into the row array, so every value
            // read below is the normalized one. A device error is reported before the category
            // check, so a row with both problems shows only the device error.
            if (strTemp == null) {

                // if category-validation was unsuccessful, but device
                // validation was ok, handle it here
                //
                if (strCategoryID.equals("-1")) {

                    // The -1 marker means the cat_ name was not among the categories added by this
                    // import, or addCategory returned a null or empty id for it.
                    handleOutput(
                        "Could not add Device '" + strDeviceName + "':\n" +
                        "Specified category not found for this device." + "\n",
                        bCollectResponse,
                        sbXMLResponse);

                    // continue to next device
                    //
                    continue;
                }

                // Only exactly "1" counts as managed; validateDeviceFields has set every value
                // whose trimmed text is not 1 to "0".
                boolean bGMSManaged = false;
                String strGMSManaged =
                    ((String[])lDevices.get(i))[COLS_DL_GMSMANAGED];

                if (strGMSManaged != null && strGMSManaged.equals("1"))
                    bGMSManaged = true;

                // Parallel vectors: element k of vFields names the column that element k of
                // vValues fills, so each pair must be added together and in the same order.
                Vector vFields = new Vector();
                Vector vValues = new Vector();

                vFields.addElement(MonDevice.getColumnName(MonDevice.DEVICEID));
                // A new id is generated for every insert; the input row carries no device id.
                vValues.addElement(MonitorUtil.generateUniqueValue("DEV"));

                vFields.addElement(MonDevice.getColumnName(MonDevice.NAME));
                vValues.addElement(
                    ((String[])lDevices.get(i))[COLS_DL_NAME]);

                vFields.addElement(MonDevice.getColumnName(MonDevice.HOST));
                vValues.addElement(
                    ((String[])lDevices.get(i))[COLS_DL_HOST]);

                vFields.addElement(MonDevice.getColumnName(MonDevice.PORT));
                vValues.addElement(
                    ((String[])lDevices.get(i))[COLS_DL_PORT]);

                vFields.addElement(MonDevice.getColumnName(MonDevice.CATEGORYID));
                // The id looked up from htCategories, not the category name from the row.
                vValues.addElement(strCategoryID);

                vFields.addElement(MonDevice.getColumnName(MonDevice.CATEGORYPRIORITY));
                vValues.addElement(
                    ((String[])lDevices.get(i))[COLS_DL_CATPRIORITY]);

                vFields.addElement(MonDevice.getColumnName(MonDevice.MONITORTYPE));
                vValues.addElement(
                    ((String[])lDevices.get(i))[COLS_DL_MONITORTYPE]);

                vFields.addElement(MonDevice.getColumnName(MonDevice.MONITORID));
                // The stored monitor reference is the monitor's ID, the same column the export
                // joins on.
                vValues.addElement(objMI.getColumnValue(MonitorInfo.MONITORID));

                vFields.addElement(MonDevice.getColumnName(MonDevice.DISABLED));
                vValues.addElement(
                    ((String[])lDevices.get(i))[COLS_DL_DISABLED]);

                vFields.addElement(MonDevice.getColumnName(MonDevice.GMSMANAGED));
                vValues.addElement(strGMSManaged);

                vFields.addElement(MonDevice.getColumnName(MonDevice.POLLINTERVAL));
                vValues.addElement(
                    ((String[])lDevices.get(i))[COLS_DL_POLLINTERVAL]);

                vFields.addElement(MonDevice.getColumnName(MonDevice.IMAGENAME));
                vValues.addElement(
                    ((String[])lDevices.get(i))[COLS_DL_IMAGENAME]);

                vFields.addElement(MonDevice.getColumnName(MonDevice.IDEALRESPONSETIME));
                vValues.addElement(
                    ((String[])lDevices.get(i))[COLS_DL_IRT]);

                vFields.addElement(MonDevice.getColumnName(MonDevice.MISSEDPROBESTHRESHOLD));
                vValues.addElement(
                    ((String[])lDevices.get(i))[COLS_DL_MPT]);

                vFields.addElement(MonDevice.getColumnName(MonDevice.SENDEMAIL));
                vValues.addElement(
                    ((String[])lDevices.get(i))[COLS_DL_SENDEMAIL]);

                vFields.addElement(MonDevice.getColumnName(MonDevice.SENDTRAP));
                vValues.addElement(
                    ((String[])lDevices.get(i))[COLS_DL_SENDTRAP]);

                vFields.addElement(MonDevice.getColumnName(MonDevice.DEVIDENTIFIER));
                vValues.addElement(
                    ((String[])lDevices.get(i))[COLS_DL_DEVIDENTIFIER]);

                vFields.addElement(MonDevice.getColumnName(MonDevice.SNMPCOMMUNITY));
                vValues.addElement(
                    ((String[])lDevices.get(i))[COLS_DL_SNMPCOMMUNITY]);

                vFields.addElement(MonDevice.getColumnName(MonDevice.SNMPRETRY));
                vValues.addElement(
                    ((String[])lDevices.get(i))[COLS_DL_SNMPRETRY]);

                vFields.addElement(MonDevice.getColumnName(MonDevice.SNMPTIMEOUT));
                vValues.addElement(
                    ((String[])lDevices.get(i))[COLS_DL_SNMPTIMEOUT]);

                vFields.addElement(MonDevice.getColumnName(MonDevice.SNMPVERSION));
                vValues.addElement(
                    ((String[])lDevices.get(i))[COLS_DL_SNMPVERSION]);

                vFields.addElement(MonDevice.getColumnName(MonDevice.SNMPMIBS));
                vValues.addElement(
                    ((String[])lDevices.get(i))[COLS_DL_SNMPMIBS]);

                vFields.addElement(MonDevice.getColumnName(MonDevice.SNMPUSERNAME));
                vValues.addElement(
                    ((String[])lDevices.get(i))[COLS_DL_SNMPUSERNAME]);

                vFields.addElement(MonDevice.getColumnName(MonDevice.SNMPAUTHPROTOCOL));
                vValues.addElement(
                    ((String[])lDevices.get(i))[COLS_DL_SNMPAUTHPROTOCOL]);

                vFields.addElement(MonDevice.getColumnName(MonDevice.SNMPAUTHPASSWORD));
                vValues.addElement(
                    ((String[])lDevices.get(i))[COLS_DL_SNMPAUTHPASSWORD]);

                vFields.addElement(MonDevice.getColumnName(MonDevice.SNMPPRIVPASSWORD));
                vValues.addElement(
                    ((String[])lDevices.get(i))[COLS_DL_SNMPPRIVPASSWORD]);

                vFields.addElement(MonDevice.getColumnName(MonDevice.SNMPCONTEXTID));
                vValues.addElement(
                    ((String[])lDevices.get(i))[COLS_DL_SNMPCONTEXTID]);

                vFields.addElement(MonDevice.getColumnName(MonDevice.SNMPCONTEXTNAME));
                vValues.addElement(
                    ((String[])lDevices.get(i))[COLS_DL_SNMPCONTEXTNAME]);

                // The monitor is passed by the name of the matched MonitorInfo and the category by
                // the row's name; the management domain and the row's own domain entry are both
                // passed along. Whatever text addDevice returns is reported as the outcome.
                String strAddResponse = m_objMonManager.addDevice(
                    ((String[])lDevices.get(i))[COLS_DL_NAME],
                    objMI.getColumnValue(MonitorInfo.NAME),
                    ((String[])lDevices.get(i))[COLS_DL_CATNAME],
                    ((String[])lDevices.get(i))[COLS_DL_CATPRIORITY],
                    bGMSManaged,
                    vFields,
                    vValues,
                    strMgmtDomain,
                    ((String[])lDevices.get(i))[COLS_DL_DOMAINID],
                    "");

                handleOutput(
                    strAddResponse,
                    bCollectResponse,
                    sbXMLResponse);
            }
            else {
                // strTemp holds the message of the first rule that validateDeviceFields found
                // broken.
                handleOutput(
                    "Could not add Device '" + strDeviceName + "':\n" +
                    strTemp + "\n",
                    bCollectResponse,
                    sbXMLResponse);
            }
        }

        // create a default response - this is used if there
        // was no data to add
        //
        if (lCategories.size() == 0 && lDevices.size() == 0) {

            // Only when both input lists are empty; otherwise the per-item messages make up the
            // whole response.
            handleOutput(
                "No data available to add.\n",
                bCollectResponse,
                sbXMLResponse);

            handleOutput(
                "\n********************************************************************************\n",
                bCollectResponse,
                sbXMLResponse);
        }

        return sbXMLResponse.toString();
    }

    /**
     * Validates the category fields of a single category. The first field
     * that conflicts with the field rules is reported as an error.
     *
     * @param astrCatVals An array of strings containing category information.
     * @return Null if valid, an error string if invalid.
     */
    private String validateCategoryFields(String[] astrCatVals)
    {
        // Only the name at index 0 is checked; index 1 is not validated.
        String strTemp = astrCatVals[0];

        boolean bPassed = true;

        // CATEGORY NAME
        //
        bPassed = (strTemp.length() == 0) ? false : true;

        if (!bPassed)
            return "Category name cannot be empty.";

        // A name must be 1 to 16 characters long, untrimmed; a 17-character name is rejected here.
        bPassed = (strTemp.length() > 16) ? false : true;

        if (!bPassed)
            return "Category name cannot exceed 16 chars.";

        // reserved characters check
        //
        bPassed = (MonitorUtil.contains(strTemp, "':|<\"\\")) ? false : true;

        if (!bPassed)
            return "Category name contains invalid characters [':|<\"\\].";

        return null;
    }

    /**
     * Validates the device fields of a single device and fills in default
     * values for optional fields. The first field that conflicts with the
     * field rules is reported as an error.
     *
     * @param astrDVals An array of strings containing device information.
     * @return Null if valid, an error string if invalid.
     */
    private String validateDeviceFields(String[] astrDVals)
    {
        // Checks run in a fixed order and stop at the first failure, so a failing row may be left
        // partly defaulted. A passing row has every optional field filled, which addUnitXml relies
        // on when building the insert.
        String strTemp = "";

        int iTemp = -1;
        boolean bPassed = false;

        // Indexed by monitor type minus one below.
        String[] astrPortDefaults = MonitorConstants.MONPORT_DEFAULTS;

        // NAME
        //
        strTemp = astrDVals[COLS_DL_NAME];

        // Name rules: 1 to 64 characters, untrimmed, and none of the reserved characters.
        bPassed = (strTemp.length() == 0) ? false : true;

        if (!bPassed)
            return "Device name cannot be empty.";

        bPassed = (strTemp.length() > 64) ? false : true;

        if (!bPassed)
            return "Device name cannot exceed 64 chars.";

        // reserved characters check
        //
        bPassed = (MonitorUtil.contains(strTemp, "':|<\"\\")) ? false : true;

        if (!bPassed)
            return "Device name contains invalid characters [':|<\"\\].";

        // MONITOR TYPE
        //
        strTemp = astrDVals[COLS_DL_MONITORTYPE];

        // Monitor type must be an integer from 1 to MONTYPE.length; text that yields the fallback
        // -1 from convertStringToInt fails the range test.
        bPassed = (strTemp.trim().length() == 0) ? false : true;

        if (!bPassed)
            return "Device monitor type cannot be empty.";

        iTemp = MonitorUtil.convertStringToInt(strTemp, -1);

        bPassed = (iTemp > 0 && iTemp <= MonitorConstants.MONTYPE.length)
            ? true : false;

        if (!bPassed)
            return "Device monitor type is invalid (out of range).";

        // monitor type 1 always uses its default port
        //
        if (strTemp.equals("1")) {

            // Both the converted text and the fallback are 1, so this reads default entry 0, and
            // any port the row supplied is overwritten.
            iTemp = MonitorUtil.convertStringToInt("1", 1);

            astrDVals[COLS_DL_PORT] = astrPortDefaults[iTemp - 1];
        }

        // PORT
        //
        strTemp = astrDVals[COLS_DL_PORT];

        // Port must be present and convert to 0 or more; the accepted range is any integer from 0
        // up.
        bPassed = (strTemp.trim().length() == 0) ? false : true;

        if (!bPassed)
            return "Device port cannot be empty.";

        iTemp = -1;

        iTemp = MonitorUtil.convertStringToInt(strTemp, iTemp);

        bPassed = (iTemp < 0) ? false : true;

        if (!bPassed)
            return "Device port is invalid.";

        // CATEGORY PRIORITY
        //
        strTemp = astrDVals[COLS_DL_CATPRIORITY];

        // Priority must lie in 1 to PRIORITIES.length, the same pattern as the monitor type check.
        bPassed = (strTemp.trim().length() == 0) ? false : true;

        if (!bPassed)
            return "Device category priority cannot be empty.";

        iTemp = -1;

        iTemp = MonitorUtil.convertStringToInt(strTemp, iTemp);

        bPassed = (iTemp > 0 && iTemp <= MonitorConstants.PRIORITIES.length)
            ? true : false;

        if (!bPassed)
            return "Device category priority is invalid (out of range).";

        // POLL INTERVAL
        //
        iTemp = -1;

        // Poll interval must be 30 to 21600. Values outside are forced to -1 so the single test
        // below rejects them: 20 fails while 60 passes. An empty value gets no message of its own
        // and fails the same way.
        iTemp = MonitorUtil.convertStringToInt(
            astrDVals[COLS_DL_POLLINTERVAL], iTemp);

        if (iTemp < 30 || iTemp > 21600)
            iTemp = -1;

        bPassed = (iTemp < 1) ? false : true;

        if (!bPassed)
            return "Device poll interval is invalid (out of range).";

        // IDEAL RESPONSE TIME
        strTemp = astrDVals[COLS_DL_IRT];

        // Ideal response time must be present and convert to 0 or more.
        bPassed = (strTemp.trim().length() == 0) ? false : true;

        if (!bPassed)
            return "Device ideal response time cannot be empty.";

        iTemp = -1;

        iTemp = MonitorUtil.convertStringToInt(strTemp, iTemp);

        bPassed = (iTemp < 0) ? false : true;

        if (!bPassed)
            return "Device ideal response time is invalid.";

        // MISSED PROBES THRESHOLD
        strTemp = astrDVals[COLS_DL_MPT];

        // Here bPassed means empty: an empty threshold defaults to 1, otherwise it must be from 1
        // to 10.
        bPassed = (strTemp.trim().length() == 0) ? true : false;

        if (bPassed) {
            astrDVals[COLS_DL_MPT] = "" + 1;
        }
        else {

            iTemp = -1;

            iTemp = MonitorUtil.convertStringToInt(strTemp, iTemp);

            if (iTemp < 1 || iTemp > 10)
                iTemp = -1;

            bPassed = (iTemp < 1) ? false : true;

            if (!bPassed)
                return "Device missed probes threshold is invalid (out of range).";
        }

        // IMAGENAME
        //
        strTemp = astrDVals[COLS_DL_IMAGENAME];

        // An empty image name defaults to default.gif; a non-empty name is kept without further
        // checks.
        bPassed = (strTemp.trim().length() == 0) ? true : false;

        if (bPassed)
            astrDVals[COLS_DL_IMAGENAME] = "default.gif";

        // GMS MANAGED
        //
        strTemp = astrDVals[COLS_DL_GMSMANAGED];

        // The four flag fields are normalized the same way: any value whose trimmed text is not 1
        // becomes "0", and a value that passes keeps its original text.
        bPassed = (strTemp.trim().equals("1")) ? true : false;

        if (!bPassed)
            astrDVals[COLS_DL_GMSMANAGED] = "0";

        // DISABLED
        //
        strTemp = astrDVals[COLS_DL_DISABLED];

        bPassed = (strTemp.trim().equals("1")) ? true : false;

        if (!bPassed)
            astrDVals[COLS_DL_DISABLED] = "0";

        // SEND EMAIL
        //
        strTemp = astrDVals[COLS_DL_SENDEMAIL];

        bPassed = (strTemp.trim().equals("1")) ? true : false;

        if (!bPassed)
            astrDVals[COLS_DL_SENDEMAIL] = "0";

        // SEND TRAP
        //
        strTemp = astrDVals[COLS_DL_SENDTRAP];

        bPassed = (strTemp.trim().equals("1")) ? true : false;

        if (!bPassed)
            astrDVals[COLS_DL_SENDTRAP] = "0";

        // SNMP DEFAULT VALUE(S)
        //
        if (astrDVals[COLS_DL_MONITORTYPE].equals("5")) {

            // SNMP COMMUNITY
            //
            strTemp = astrDVals[COLS_DL_SNMPCOMMUNITY];

            // Monitor type 5 takes its SNMP settings from the row, and any other type gets the
            // fixed defaults in the final else branch. The community must be 1 to 64 characters
            // without reserved characters.
            bPassed = (strTemp.trim().length() == 0) ? false : true;

            if (!bPassed)
                return "SNMP Community string cannot be empty.";

            // this may need to be revised to work with the schema
            // instead of having it hardcoded like this
            //
            bPassed = (strTemp.length() > 64) ? false : true;

            if (!bPassed)
                return "SNMP Community string cannot exceed 64 chars.";

            // reserved characters check
            //
            bPassed = (MonitorUtil.contains(strTemp, "':|<\"\\")) ? false : true;

            if (!bPassed)
                return "SNMP Community string contains invalid characters [':|<\"\\].";

            // SNMP RETRY
            //
            strTemp = astrDVals[COLS_DL_SNMPRETRY];

            // Retry and timeout test emptiness on the untrimmed text; retry must then convert to 0
            // to 5.
            bPassed = (strTemp.length() == 0) ? false : true;

            if (!bPassed)
                return "SNMP Retry cannot be empty.";

            iTemp = -1;

            iTemp = MonitorUtil.convertStringToInt(strTemp, iTemp);

            bPassed = (iTemp < 0 || iTemp > 5) ? false : true;

            if (!bPassed)
                return "SNMP Retry is invalid (out of range).";

            // SNMP TIMEOUT
            //
            strTemp = astrDVals[COLS_DL_SNMPTIMEOUT];

            bPassed = (strTemp.length() == 0) ? false : true;

            if (!bPassed)
                return "SNMP Timeout cannot be empty.";

            iTemp = -1;

            iTemp = MonitorUtil.convertStringToInt(strTemp, iTemp);

            // Timeout range is 5 to 30 inclusive, so 30 passes and 31 fails.
            bPassed = (iTemp < 5 || iTemp > 30) ? false : true;

            if (!bPassed)
                return "SNMP Timeout is invalid (out of range).";

            // SNMP VERSION
            //
            iTemp = -1;

            // Version must be 1, 2 or 3; any other value is forced to -1 and rejected.
            iTemp = MonitorUtil.convertStringToInt(
                astrDVals[COLS_DL_SNMPVERSION], iTemp);

            if (iTemp < 1 || iTemp > 3)
                iTemp = -1;

            bPassed = (iTemp < 1) ? false : true;

            if (!bPassed)
                return "SNMP Version is invalid (out of range).";

            // SNMP MIBS
            //
            strTemp = astrDVals[COLS_DL_SNMPMIBS];

            // Empty MIBs default to RFC1213-MIB; a supplied list is limited to 1024 characters and
            // must avoid the reserved characters.
            bPassed = (strTemp.trim().length() == 0) ? true : false;

            if (bPassed) {
                astrDVals[COLS_DL_SNMPMIBS] = "RFC1213-MIB";
            }
            else {

                bPassed = (strTemp.length() > 1024) ? false : true;

                if (!bPassed) {
                    return "SNMP MIBs cannot exceed 1024 chars.";
                }
                else {

                    // reserved characters check
                    //
                    bPassed = (MonitorUtil.contains(strTemp, "':|<\"\\")) ? false : true;

                    if (!bPassed)
                        return "SNMP MIBs contains invalid characters [':|<\"\\].";
                }
            }

            // Exact string comparison: only text equal to 3 selects the v3 checks, and every other
            // version takes the else branch, which clears the v3 fields.
            if (astrDVals[COLS_DL_SNMPVERSION].equals(3 + "")) {

                // SNMP V3 USER NAME
                //
                strTemp = astrDVals[COLS_DL_SNMPUSERNAME];

                // The v3 user name is required and limited to 64 characters after trimming.
                bPassed = (strTemp.trim().length() == 0) ? false : true;

                if (!bPassed)
                    return "SNMP v3 User Name cannot be empty.";

                // this may need to be revised to work with the schema
                // instead of having it hardcoded like this
                //
                bPassed = (strTemp.trim().length() > 64) ? false : true;

                if (!bPassed)
                    return "SNMP v3 User Name cannot exceed 64 chars.";

                // reserved characters check
                //
                bPassed = (MonitorUtil.contains(strTemp, "':|<\"\\")) ? false : true;

                if (!bPassed)
                    return "SNMP v3 User Name contains invalid characters [':|<\"\\].";

                // SNMP V3 AUTH PROTOCOL
                //
                strTemp = astrDVals[COLS_DL_SNMPAUTHPROTOCOL];

                // Here bPassed starts true for an empty value. A non-empty protocol must match an
                // entry of SNMP_AUTHPROTOCOLS_STR ignoring case and is replaced by that entry, so
                // a difference in letter case is normalized to the listed spelling.
                bPassed = (strTemp.trim().length() > 0) ? false : true;

                if (!bPassed) {

                    bPassed = false;

                    // loop through available protocols
                    //
                    for (int i = 0; i < MonitorConstants.SNMP_AUTHPROTOCOLS_STR.length; i++) {

                        if (strTemp.equalsIgnoreCase(MonitorConstants.SNMP_AUTHPROTOCOLS_STR[i])) {

                            astrDVals[COLS_DL_SNMPAUTHPROTOCOL] = MonitorConstants.SNMP_AUTHPROTOCOLS_STR[i];

                            bPassed = true;

                            break;
                        }
                    }

                    if (!bPassed)
                        return "SNMP v3 Authentication Protocol is invalid.";
                }
                else {

                    // the default value for the auth protocol is SHA
                    //
                    astrDVals[COLS_DL_SNMPAUTHPROTOCOL] = "SHA";
                }

                // SNMP V3 AUTH PASSWORD
                //
                strTemp = astrDVals[COLS_DL_SNMPAUTHPASSWORD];

                // this may need to be revised to work with the schema
                // instead of having it hardcoded like this
                //
                bPassed = (strTemp.trim().length() > 64) ? false : true;

                // The passwords, context id and context name may be empty; each is only capped at
                // 64 trimmed characters and checked for reserved characters.
                if (!bPassed)
                    return "SNMP v3 Authentication Password cannot exceed 64 chars.";

                // reserved characters check
                //
                bPassed = (MonitorUtil.contains(strTemp, "':|<\"\\")) ? false : true;

                if (!bPassed)
                    return "SNMP v3 Authentication Password contains invalid characters [':|<\"\\].";

                // SNMP V3 PRIV PASSWORD
                //
                strTemp = astrDVals[COLS_DL_SNMPPRIVPASSWORD];

                // this may need to be revised to work with the schema
                // instead of having it hardcoded like this
                //
                bPassed = (strTemp.trim().length() > 64) ? false : true;

                if (!bPassed)
                    return "SNMP v3 Privacy Password cannot exceed 64 chars.";

                // reserved characters check
                //
                bPassed = (MonitorUtil.contains(strTemp, "':|<\"\\")) ? false : true;

                if (!bPassed)
                    return "SNMP v3 Privacy Password contains invalid characters [':|<\"\\].";

                // SNMP V3 CONTEXT ID
                //
                strTemp = astrDVals[COLS_DL_SNMPCONTEXTID];

                // this may need to be revised to work with the schema
                // instead of having it hardcoded like this
                //
                bPassed = (strTemp.trim().length() > 64) ? false : true;

                if (!bPassed)
                    return "SNMP v3 Context ID cannot exceed 64 chars.";

                // reserved characters check
                //
                bPassed = (MonitorUtil.contains(strTemp, "':|<\"\\")) ? false : true;

                if (!bPassed)
                    return "SNMP v3 Context ID contains invalid characters [':|<\"\\].";

                // SNMP V3 CONTEXT NAME
                //
                strTemp = astrDVals[COLS_DL_SNMPCONTEXTNAME];

                // this may need to be revised to work with the schema
                // instead of having it hardcoded like this
                //
                bPassed = (strTemp.trim().length() > 64) ? false : true;

                if (!bPassed)
                    return "SNMP v3 Context Name cannot exceed 64 chars.";

                // reserved characters check
                //
                bPassed = (MonitorUtil.contains(strTemp, "':|<\"\\")) ? false : true;

                if (!bPassed)
                    return "SNMP v3 Context Name contains invalid characters [':|<\"\\].";
            }
            else {

                // otherwise, reset v3 params to sane/default values
                //
                astrDVals[COLS_DL_SNMPUSERNAME] =
                    astrDVals[COLS_DL_SNMPCONTEXTID] =
                    astrDVals[COLS_DL_SNMPCONTEXTNAME] = "";

                // Non-v3 SNMP rows keep their community, retry, timeout, version and MIBs, but get
                // cleared v3 fields and the SHA protocol default.
                astrDVals[COLS_DL_SNMPAUTHPROTOCOL] = "SHA";

                // SNMP V3 PASSWORDS ARE BLANK BY DEFAULT
                //
                astrDVals[COLS_DL_SNMPAUTHPASSWORD] =
                    astrDVals[COLS_DL_SNMPPRIVPASSWORD] = "";
            }
        }
        else {

            // set the default snmp values
            //
            astrDVals[COLS_DL_SNMPCOMMUNITY] = "public";
            // Along with the public community set above, every SNMP field is overwritten with
            // fixed defaults whatever the row supplied: retry 0, timeout 5, version 2, MIBs
            // RFC1213-MIB and empty v3 fields.
            astrDVals[COLS_DL_SNMPRETRY] = 0 + "";
            astrDVals[COLS_DL_SNMPTIMEOUT] = 5 + "";
            astrDVals[COLS_DL_SNMPVERSION] = 2 + "";
            astrDVals[COLS_DL_SNMPMIBS] = "RFC1213-MIB";
            astrDVals[COLS_DL_SNMPUSERNAME] = "";
            astrDVals[COLS_DL_SNMPAUTHPROTOCOL] = "SHA";
            astrDVals[COLS_DL_SNMPAUTHPASSWORD] =
                astrDVals[COLS_DL_SNMPPRIVPASSWORD] = "";
           astrDVals[COLS_DL_SNMPCONTEXTID] =
               astrDVals[COLS_DL_SNMPCONTEXTNAME] = "";
        }

        // Null signals success; the row array now holds the defaults written above.
        return null;
    }

    /**
     * Prints to stdout or appends to a StringBuffer object, and logs the
     * output. Used by addUnitXml to build a response string.
     *
     */
    private void handleOutput(String strOut, boolean bCollect, StringBuffer sbAppend)
    {
        // false prints to stdout and true collects into sbAppend. In both cases the text is also
        // logged.
        if (!bCollect)
            System.out.println(strOut);
        else
            sbAppend.append(strOut + "\n");

        // always log the output
        MonitorUtil.logStatus(strOut, "handleOutput", "MonXMLManager");
    }

    /**
     * Returns a beginning tag in this format: <tag>
     *
     * @param strTag The tag to encapsulate.
     * @return Formatted string.
     */
    private String getBeginTag(String strTag)
    {
        // No escaping is applied to the tag, so it must already be a valid XML name.
        return "<" + strTag + ">";
    }

    /**
     * Returns an ending tag in this format: </tag>
     *
     * @param strTag The tag to encapsulate.
     * @return Formatted string.
     */
    private String getEndTag(String strTag)
    {
        // Pairs with getBeginTag; both must be given the same tag string for the element to close
        // correctly.
        return "</" + strTag + ">";
    }

    /**
     * Has no body; calling it leaves the tag arrays and the shared manager reference unchanged.
     */
    public void clear()
    {
    }
}
