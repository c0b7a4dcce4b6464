/*
 * Supplies the fr_FR locale's user-interface text for the monitor applet as a fixed table of
 * key/value string pairs. The ResourceBundle lookup machinery picks this bundle for a France
 * French locale by the "_fr_FR" suffix on the class name, calls getContents to read the table, and
 * then answers getString or getObject calls by key. There is no per-call logic: every lookup is a
 * map hit on keys taken from the contents array, and keys absent here are searched for in the
 * parent bundles that ResourceBundle chains for the same base name, ending in a
 * MissingResourceException if none holds them.
 */
package com.dalvivik.monitor.applet.ui;

import java.util.ListResourceBundle;

/**
 * Subclassing ListResourceBundle means only getContents has to be written; the superclass builds a
 * key-to-value map from that array the first time a key is asked for and reuses the map on later
 * lookups. Because the base class looks keys up by exact string match, each key used here must be
 * spelled exactly as the callers request it, including case and suffixes such as "_TT" or
 * "_TITLE".
 */
public class MonitorUI_fr_FR extends ListResourceBundle {
	/**
	 * Each row is a two-element {key, value} pair with a String key and a String value, so
	 * getString can cast any value without a ClassCastException. ListResourceBundle throws
	 * NullPointerException while building its map if any key or value is null, so rows must never
	 * hold null. Row order has no effect on lookups except when a key repeats: the later row's
	 * value replaces the earlier one in the map. "CATEGORY", "ADD", "ADD_TT", "DELETE" and
	 * "DELETE_TT" each appear twice with identical text, so the result is the same either way.
	 * Embedded "\n" sequences split a message into several lines.
	 */
	static private final Object[][] contents = { 
		      
		{ "FILE",                        "F File" },
		{ "CATEGORY",                    "F Category" },
		{ "EDIT",                        "F Edit" },
		{ "TOOLS",                       "F Tools" },
		{ "SNMP",                        "F SNMP" },
		{ "HELP",                        "F Help" },

		{ "ADD",                         "F Add..." },
		{ "ADD_TT",                      "F Add" },

		{ "ADDCATEGORY",                 "F Add Category..." },
		{ "ADDCATEGORY_TT",              "F Add Category" },

		{ "EDITCATEGORY",                "F Edit Category..." },
		{ "EDITCATEGORY_TT",             "F Edit Category" },

        { "DELETECATEGORY",              "F Delete Category..." },
		{ "DELETECATEGORY_TT",           "F Delete Category" },

        { "ORDERCATEGORY",               "F Order Category..." },
		{ "ORDERCATEGORY_TT",            "F Order Category" },

		{ "ADDNGMSDEVICE",               "F Add Non-GMS Device..." },
		{ "ADDNGMSDEVICE_TT",            "F Add Non-GMS Device" }, 

		{ "ADDGMSDEVICE",                "F Add GMS Device..." },
		{ "ADDGMSDEVICE_TT",             "F Add GMS Device" },

		{ "DASHBOARD",                   "F Dashboard View" },
		{ "DASHBOARD_SHORT",             "F Dash" },
		{ "DASHBOARD_TT",                "F Show the dashboard view" },

		{ "DELETEDEVICE",                "F Delete Device" },
		{ "DELETEDEVICE_TT",             "F Delete Device" },

		{ "DELETE",                      "F Delete" },
		{ "DELETE_TT",                   "F Delete" },

		{ "RENAME",                      "Rename" },
		{ "RENAME_TT",                   "Rename" },

		{ "REFRESH",                     "F Refresh" },
		{ "REFRESH_TT",                  "F Refresh" },

		{ "AUTOREFRESH",                 "F Auto Refresh" },
		{ "AUTOREFRESH_TT",              "F Auto Refresh" },	
		
		{ "FIND",                        "F Find..." },
		{ "FIND_TT",                     "F Find" },

		{ "FINDNEXT",                    "F Find Next" },
		{ "FINDNEXT_TT",                 "F Find Next" },

		{ "FINDPREV",                    "F Find Previous" },
		{ "FINDPREV_TT",                 "F Find Previous" },

		{ "STATUS",                      "F Status..." },
		{ "STATUS_TT",                   "F Status" },

		{ "PROPERTIES",                  "F Properties..." },
		{ "PROPERTIES_TT",               "F Properties" },
	
		{ "MANAGESEVERITY",              "F Manage Severity..." },
		{ "MANAGESEVERITY_TT",           "F Manage Severity" },
	
		{ "MANAGETHRESHOLD",             "F Manage Threshold..." },
		{ "MANAGETHRESHOLD_TT",          "F Manage Threshold" },
			
		{ "PREFERENCES",                 "F Preferences..." },
		{ "PREFERENCES_TT",              "F Preferences" },

		{ "ALERTSETTINGS",               "F Alert Settings..." },
		{ "ALERTSETTINGS_TT",            "F Alert Notification Settings" },

		{ "SNMPOPTIONS",                  "F SNMP Options" },
		{ "SNMPOPTIONS_TT",               "F SNMP Options" },

		{ "SNMPREACQUIRE",                "F SNMP Re-acquire" },
		{ "SNMPREACQUIRE_TT",             "F SNMP Re-acquire device" },
		
		{ "SNMPMANAGERTMS",               "F SNMP Manage Realtime Monitors..." },
		{ "SNMPMANAGERTMS_TT",            "F Manage Realtime Monitors for SNMP device" },
		
		{ "SNMPMANAGERTMTS",              "F SNMP Manage Realtime Monitor Templates..." },
		{ "SNMPMANAGERTMTS_TT",           "F Manage Realtime Monitors Templates" },
		
		{ "SNMPAPPLYRTMTS",               "F SNMP Apply Realtime Monitor Templates..." },
		{ "SNMPAPPLYRTMTS_TT",            "F Apply Realtime Monitors Templates" },

		{ "SNMPSTATUSRTMS",               "F SNMP Realtime Monitor Status..." },
		{ "SNMPSTATUSRTMS_TT",            "F See Realtime Monitor Status for SNMP device" },

		{ "SNMPMANAGESCHEDREPORT",        "F Manage Scheduled Reports..." },
		{ "SNMPMANAGESCHEDREPORT_TT",     "F Manage Realtime Monitor Scheduled Reports" },

		{ "SNMPSTATUSRTMS_EMAIL",         "F Email now" },
		{ "SNMPSTATUSRTMS_EMAIL_TT",      "F Email the selected realtime monitor(s)" },
		
		{ "SELECTALL",                   "F Select All" },
		{ "SELECTALL_TT",                "F Select All" },

		{ "CUT",                         "F Cut" },
		{ "CUT_TT",                      "F Cut" },

		{ "COPY",                        "F Copy" },
		{ "COPY_TT",                     "F Copy" },

		{ "PASTE",                       "F Paste" },
		{ "PASTE_TT",                    "F Paste" },

		{ "HELPINDEX",                   "F Help Index" },
		{ "HELPINDEX_TT",                "F Help Index" },

		{ "LEGEND",                      "F Legend..." },
		{ "LEGEND_TT",                   "F Legend" },

		{ "ABOUT",                       "F About..." },
		{ "ABOUT_TT",                    "F About" },

		{ "MENU_EXPAND",                 "Expand" },
		{ "MENU_COLLAPSE",               "Collapse" },
		{ "MENU_EXPAND_ALL",             "Expand All" },
		{ "MENU_COLLAPSE_ALL",           "Collapse All" },

		{ "CATEGORY",                    "F Category" },
		{ "VIEWS",                       "F Views" },

		{ "ADDCATEGORY_TITLE",           "F Add Category" },
		{ "EDITCATEGORY_TITLE",          "F Edit Category" },
		{ "DELETECATEGORY_TITLE",        "F Delete Category" },
		{ "ORDERCATEGORY_TITLE",         "F Order Category" },
		{ "CATEGORIESAVAILABLE",         "F Categories available: " },
		{ "NAME",                        "F Name: " },
		{ "FORCEDELETE",                 "F Forcibly delete all devices under category" },

		{ "ADDNGMSDEVICE_TITLE",         "F Add Non-GMS Device Wizard" },
		{ "ADDGMSDEVICE_TITLE",          "F Add GMS Device Wizard" },
		{ "ADDDEVICETOMON_TITLE",        "F Add to Net Monitor Wizard" },
		{ "EDITDEVICE_TITLE",            "F Edit Device Wizard" },
		{ "EDITDEVICEMONSET_TITLE",      "F Edit Device Settings" },
		{ "DEVICEINFO",                  " F Device Information " },
		{ "DEVICENAME",                  "F Name: " },
		{ "DEVICEHOST",                  "F Host: " },
		{ "ADDNGMSDEVICE_SPECIFIC",      "F Add Specific" },
		{ "ADDNGMSDEVICE_RANGE",         "F Add by IP Range" },
		{ "DEVICE_RANGESTART",           "F Start IP Address: " },
		{ "DEVICE_RANGEEND",             "F End IP Address: " },
		{ "DEVICE_RANGEINCREMENT",       "F Increment: " },
		{ "DEVICE_RANGEOCTET",           "F Octet (1 - 4): " },
		{ "DEVICE_RANGENAMEPFX",         "F Name Prefix: " },
		{ "AVAILABLEDEVICES",            "F All Devices by Views" },
		{ "SELECTEDDEVICES",             "F Selected GMS Devices" },
		{ "MONITORINFO",                 " F Monitor Information " },
		{ "NEWCATEGORY",                 "F Add a New Category: " },
		{ "EXISTINGCATEGORY",            "F Use an Exisiting Category: " },
		{ "CATEGORYPRIORITY",            "F Category Priority: " },
		{ "POLLINTERVAL",                "F Polling Interval (in secs.): " },
		{ "IDEALRESPONSETIME",           "F Ideal Response Time (in msecs.): " }, 
		{ "IDEALRESPONSETIME_SFX",       " F [0 = use defaults] " }, 
		{ "MISSEDPROBESTHRESHOLD",       "F Missed Probes Threshold: " },
		{ "MONITORTYPE",                 "F Monitoring Type: " },
		{ "MONITORPORT",                 "F Monitor Port: " },
		{ "MONITORS",                    "F Assign to Monitor: " },
		{ "DISABLE",                     "F Disable: " },
		{ "DEVICEIMAGE",                 "F Click to specify an image icon: " },
		{ "SNMPSETTINGS",                "F Configure SNMP settings: " }, 
		{ "SNMPADVANCED",                "F Advanced..." }, 
		{ "SNMPADVANCED_TT",             "F Configure advanced SNMP settings" }, 
		{ "SNMPCOMMUNITY",               "F Community: " }, 
		{ "SNMPRETRY",                   "F Retry: " },
		{ "SNMPTIMEOUT",                 "F Timeout: " }, 
		{ "SNMPVERSION",                 "F SNMP Version: " },	
		{ "SNMPVERSION1",                "F v1" }, 
		{ "SNMPVERSION2",                "F v2c" }, 
		{ "SNMPVERSION3",                "F v3" },
		{ "SNMPMIBS",                    "F MIB(s): " },
		{ "SNMPUSERNAME",                "F User Name: " },
		{ "SNMPAUTHPROTOCOL",            "F Authentication Protocol: " },
		{ "SNMPAUTHPASSWORD",            "F Authentication Password: " },
		{ "SNMPPRIVPASSWORD",            "F Privacy Password: " },
		{ "SNMPCONTEXTID",               "F Context ID: " }, 
		{ "SNMPCONTEXTNAME",             "F Context Name: " }, 
		{ "CHANGE",                      "F Change" }, 
		{ "CHANGE_TT",                   "If selected, changes to this field will be applied to the device(s) being edited" }, 

		{ "RENAMEDEVICE_TITLE",          "F Rename Device" },
		{ "PRIORITY",                    "F Priority" },
		{ "ICONSTATUSPANEL_TT",          "<html>F These legends represent the status for<br>devices in each of the priority tables below:<br>High, Medium and Low</html>" },
		

		{ "DEVICE_IMAGECHOOSER_TITLE",   "F Choose an image" },
		{ "DEVICE_IMAGE_NOTAVAILABLE",   "F No images are available" },
		{ "DEVICE_SNMPADVANCEDSETTINGS_TITLE",    "F SNMP Advanced Settings" },
		{ "DELETEDEVICE_TITLE",          "F Delete Device" },
		{ "FIND_TITLE",                  "F Find" },
		{ "FIND_TITLE_BORDER",           " F Find " },
		{ "FIND_LOOKFOR",                "F Look for: " },
		{ "FIND_OPTIONS",                "F Options: " },
		{ "FIND_MATCHCASE",              "F Match case" },
		{ "FIND_WHOLEWORD",              "F Whole word" },
		{ "FIND_BUTTON",                 "F Find" },
		{ "CLEAR_BUTTON",                "F Clear" },
		{ "FIND_DEVICE",                 "<F DEVICE> " },
		{ "FIND_CATEGORY",               "<F CATEGORY> " },
		{ "FINDRESULTSTABLE_TT",         "F Double-click or hit <ENTER> to go to the selected object" }, 
		{ "FIND_NO_DATA_FOUND",          "F No data found to display" },
		{ "STATUS_TITLE",                "F Device Status" },
		{ "STATUS_TABLE_COL1",           "F Header/Name" },
		{ "STATUS_TABLE_COL2",           "F Value" },
		{ "STATUS_DEVICENAME",           "F Device: " },
		{ "STATUS_DEVICESTATUS",         "F Status " },
		{ "STATUS_DEVICEHOSTPORT",       "F Host:Port" },
		{ "STATUS_DEVICECATEGORY",       "F Category Name / Priority" }, 
		{ "STATUS_POLLINTERVAL",         "F Polling Interval (in secs.)" },
		{ "STATUS_MONITORTYPE",          "F Monitoring Type" },	
		{ "STATUS_MONITORS",             "F Monitor Assigned" },
		{ "STATUS_DISABLE",              "F Disabled" }, 
		{ "STATUS_GMSMANAGED",           "F GMS Managed" },
		{ "STATUS_ALERTS",               "F Alerts" },
		{ "STATUS_NO_SELECTION_MADE",    "F Please select one or more nodes to view data" }, 
		{ "STATUS_NO_DATA_FOUND",        "F No Realtime Monitors available to display" }, 

		{ "PREFERENCES_TITLE",          "F Preferences" },
		{ "PREFERENCES_COLORCHOOSER_TITLE", "F Choose a color" },
		{ "PREFERENCES_UISETTINGS",         " F UI Settings " },
		{ "PREFERENCES_MONITOR_TAB",    "F Monitor" },
		{ "PREFERENCESVIEWTYPE",             "F View type: " },
		{ "PREFERENCESAUTOREFRESHENABLE",    "F Enable auto refresh while loading" },
		{ "PREFERENCESAUTOREFRESHINTERVAL",  "F Auto refresh Interval (in secs.): " },
		{ "PREFERENCESMINDASHSEVERITY",      "F Minimum severity to show alert in UI: " },
		{ "PREFERENCESPICKDOMAINTOVIEW",     "F Pick a domain to view: " }, 
		{ "PREFERENCESPICKEDDOMAINTOVIEW",   "F Domain picked to view: " }, 
		{ "PREFERENCES_FILTERS_TAB",    "F Filters" },
		{ "PREFERENCES_SHOWSTATUS",     " F Show devices by status " },
		{ "PREFERENCES_STATUSUNKNOWN",  "F Unknown" },
		{ "PREFERENCES_STATUSUP",       "F Up" },
		{ "PREFERENCES_STATUSDOWN",     "F Down" },
		{ "PREFERENCES_STATUSSLOW",     "F Slow" },
		{ "PREFERENCES_STATUSVERY_SLOW","F Very Slow" },
		{ "PREFERENCES_STATUSUNREACHABLE","F Unreachable" },
		{ "PREFERENCES_TABLE_TAB",      "F Table" },
		{ "PREFERENCES_DEFAULT",        "F Default" },
		{ "PREFERENCES_CUSTOM",         "F Custom" },
		{ "PREFERENCES_TABLECOLOR",     "F Table color" },
		{ "PREFERENCES_TABLECOLCOUNT",  "F Column count" },
		{ "PREFERENCES_TABLEROWHEIGHT", "F Row height" },
		{ "PREFERENCES_TABLEHML",       "[F High:Medium:Low]" },		

		{ "ALERTSETTINGS_TITLE",       "F Alert Settings" },
		{ "ALERTSETTINGS_NOTIFY",      "F When the status of a device changes:" },
		{ "ALERTSETTINGS_NOTIFYEMAIL", "F Notify by Email" },
		{ "ALERTSETTINGS_NOTIFYTRAP",  "F Notify by SNMP Trap" },
		{ "ALERTSETTINGS_APPLYSETTINGSTO",  " F Apply settings to " },
		{ "ALERTSETTINGS_APPLYSELECTED",   "F Selected Devices" },
		{ "ALERTSETTINGS_APPLYALL",         "F All Devices" },

		{ "STATE_CURRENT",              "F Current" },
		{ "STATE_ADDED",                "F Added" },
		{ "STATE_EDITED",               "F Edited" },
		{ "STATE_DELETED",              "F Deleted" },

		{ "SNMPREACQUIRE_TITLE",          "F SNMP Re-acquire" },
		{ "SNMPMANAGERTMS_TITLE",         "F SNMP Manage Realtime Monitors" },
		{ "SNMPAPPLYRTMTS_TITLE",         "F SNMP Apply Realtime Monitor Templates" },
		{ "SNMPMANAGERTMS_EDITOID_TITLE", "F Edit OID Expression" },
		{ "SNMPMANAGERTMS_EDITOIDTYPE_TITLE", "F Edit OID Type" },
		{ "SNMPMANAGERTMTS_TITLE",        "F SNMP Manage Realtime Monitor Templates" },
		{ "SNMPSTATUSRTMS_TITLE",         "F SNMP Realtime Monitor Status" },
		{ "SNMPSTATUSRTMS_HISTORY_TITLE", "F SNMP Realtime Monitor Status: Historical Charts" },

		{ "SNMPMANAGERTMS_RTMS",          "F Realtime Monitors: " },
		{ "SNMPMANAGERTMS_MIB_TREE",      "F MIB Tree: " },
		{ "SNMPMANAGERTMS_MIB_TREE_COL1", "F Object ID Name" },
		{ "SNMPMANAGERTMS_MIB_TREE_COL2", "F Value" },
		{ "SNMPMANAGERTMS_ADDKIND",       " F Add selected OIDs: " },
		{ "SNMPMANAGERTMS_ADDKIND_INDIVIDUALLY"," F Individually " },
		{ "SNMPMANAGERTMS_ADDKIND_GROUP",       " F As a group " },
		{ "SNMPMANAGERTMS_ADDTYPE",       " F Add Type: " },
		{ "SNMPMANAGERTMS_ADDTYPE_ADDTO", " F Add to " },
		{ "SNMPMANAGERTMS_ADDTYPE_INSERTAT", " Insert at " },
		{ "SNMPMANAGERTMS_ADDTYPE_APPEND",   " F Append " },

		{ "SNMPMANAGERTMS_ELEMENT_TABLE_COL1", "F Element" },
		{ "SNMPMANAGERTMS_ELEMENT_TABLE_COL2", "F Display Name" },
		{ "SNMPMANAGERTMS_ELEMENT_TABLE_COL3", "F Threshold" },
		{ "SNMPMANAGERTMS_RTM_NAME",           "F Monitor Name: " },
		{ "SNMPMANAGERTMS_DISPLAY_TYPE",       "F Display Type: " },
		{ "SNMPMANAGERTMS_CHART_STYLE",        "F Chart Style: " },
		{ "SNMPMANAGERTMS_SAVE_AS_TEMPLATE",   "F Save as template" },
		{ "SNMPMANAGERTMS_RTM_ELEMENTS",       "F Elements: " },
		{ "SNMPMANAGERTMS_EDIT_OID_HEADER",    "F Element expression editor: " },
		{ "SNMPMANAGERTMS_EDIT_OID_FOOTER1",   "F NOTE: The OIDs have to be enclosed within '" },
		{ "SNMPMANAGERTMS_EDIT_OID_FOOTER2",   "' F and '" },
		{ "SNMPMANAGERTMS_EDIT_OID_FOOTER3",   "' F tags to be recognized."},

		{ "SNMPMANAGERTMS_EDIT_OIDTYPE_TABLE_COL1", "F OID" },
		{ "SNMPMANAGERTMS_EDIT_OIDTYPE_TABLE_COL2", "F Type" },
		{ "SNMPMANAGERTMS_EDIT_OIDTYPE_HEADER",     "F Specify the data type for the following unknown OID(s): " },
		{ "SNMPMANAGERTMS_EDIT_OIDTYPE_FOOTER",     "F OID Type definitions:\n\n" +
													  "INTEGER:\n" +
													  "A 32-bit number often used to specify enumerated types within the context of a single managed object. " +
													  "For example, the operational status of a router interface can be up, down, or testing. " +
													  "With enumerated types, 1 would represent up, 2 down, and 3 testing. " +
													  "The value zero (0) must not be used as an enumerated type, according to RFC 1155.\n\n" +
													  "OCTET STRING:\n" +
													  "A string of zero or more octets (more commonly known as bytes) generally used to represent text strings, " +
													  "but also sometimes used to represent physical addresses.\n\n" +
													  "NULL:\n" +
													  "Not currently used in SNMP.\n\n" +
													  "OBJECT IDENTIFIER:\n" +
													  "A dotted-decimal string that represents a managed object within the object tree. " +
													  "For example, 1.3.6.1.4.1.9 represents Cisco Systems's private enterprise OID.\n\n" +
													  "IpAddress:\n" +
													  "Represents a 32-bit IPv4 address. Neither SMIv1 nor SMIv2 discusses 128-bit IPv6 addresses; " +
													  "this problem will be addressed by the IETF's SMI Next Generation (SMING) working group " +
													  "(see http://www.ietf.org/html.charters/sming-charter.html ).\n\n" +
													  "NetworkAddress:\n" +
													  "Same as the IpAddress type, but can represent different network address types.\n\n" +
													  "Counter:\n" +
													  "A 32-bit number with minimum value 0 and maximum value 2^32 - 1 (4,294,967,295). When the maximum value " +
													  "is reached, it wraps back to zero and starts over. It's primarily used to track information such as the " +
													  "number of octets sent and received on an interface or the number of errors and discards seen on an interface. " +
													  "A Counter is monotonically increasing, in that its values should never decrease during normal operation. When " +
													  "an agent is rebooted, all Counter values should be set to zero. Deltas are used to determine if anything useful " +
													  "can be said for successive queries of Counter values. A delta is computed by querying a Counter at least twice " +
													  "in a row, and taking the difference between the query results over some time interval.\n\n" +
													  "Gauge:\n" +
													  "A 32-bit number with minimum value 0 and maximum value 2^32 - 1 (4,294,967,295). Unlike a Counter, a Gauge " +
													  "can increase and decrease at will, but it can never exceed its maximum value. The interface speed on a router " +
													  "is measured with a Gauge.\n\n" + 
													  "TimeTicks:\n" +
													  "A 32-bit number with minimum value 0 and maximum value 2^32 - 1 (4,294,967,295). TimeTicks measures time in " +
													  "hundredths of a second. Uptime on a device is measured using this datatype.\n\n" +
													  "Opaque:\n" +
													  "Allows any other ASN.1 encoding to be stuffed into an OCTET STRING.\n\n" +
													  "SEQUENCE:\n" +
													  "Defines lists that contain zero or more other ASN.1 datatypes.\n\n" + 
													  "SEQUENCE OF:\n" +
													  "Defines a managed object that is made up of a SEQUENCE of ASN.1 types.\n\n" +
													  "=============================================\n" +
													  "CONTENTS: " +
													  "http://www.hn.edu.cn/book/NetWork/NetworkingBookshelf_2ndEd/snmp/ch02_03.htm\n" +
													  "Section 2.3.2 Defining OIDs [Table 2-1. SMIv1 Datatypes]\n\n"},

		{ "SNMPMANAGERTMS_RTM_NAME_NEW",       "F New SNMP Monitor" },
		{ "SNMPMANAGERTMS_ELEMENT_NAME_NEW",   "F New Element"},
		{ "SNMPMANAGERTMS_NO_DATA_FOUND",      "F No Realtime Monitors available to display" },
		{ "SNMPMANAGERTMS_NO_MIB_DATA_FOUND",  "F No MIB/OID data available to display, perform SNMP Re-acquire to see information" },
		{ "SNMPMANAGERTMS_NO_MIB_DATA_AVAILABLE", "F No MIB/OID data available to display" },

		{ "SNMPMANAGERTMS_ADDRTM_TT",          "F Add a new realtime monitor" },
		{ "SNMPMANAGERTMS_DELETERTM_TT",       "F Delete selected monitor" },
		{ "SNMPMANAGERTMS_ADDELEMENT_TT",      "F Add selected element(s)" },
		{ "SNMPMANAGERTMS_DELETEELEMENT_TT",   "F Delete selected element(s)" },

		{ "SNMPMANAGERTMTS_RTMTS",          "F Realtime Monitor Templates: " },
		{ "SNMPMANAGERTMTS_RTMT_NAME_NEW",  "New SNMP RTM Template" },
		{ "SNMPMANAGERTMTS_ADDRTMT_TT",     "F Add a new realtime monitor template" },
		{ "SNMPMANAGERTMTS_DELETERTMT_TT",  "F Delete selected monitor template" },

		{ "SNMPSTATUSRTMS_RTMS",            "F Realtime Monitors" },
		{ "SNMPSTATUSRTMS_RTM_TABLE_COL1",  "F Header/Name" }, 
		{ "SNMPSTATUSRTMS_RTM_TABLE_COL2",  "F Value" },
		{ "SNMPSTATUSRTMS_NO_SELECTION_MADE", "F Please select one or more nodes to view data" }, 
		{ "SNMPMANAGERTMTS_NO_DATA_FOUND",  "F No Templates available to display" }, 

		{ "SNMPAPPLYTMTS_RTMTS",             "F Realtime Monitor Templates: " },
		{ "SNMPAPPLYRTMTS_NO_DATA_FOUND",    "F No Templates available to display" },  
		{ "SNMPAPPLYRTMTS_WARN_INCOMPLETE_TEMPLATE_SELECTED", "F One or more of the selected templates do not have any elements defined.\n"+
									     "Only templates with at least one element can be applied to the selected device(s):\n" },
		{ "SNMPAPPLYRTMTS_WARN_INCOMPLETE_TEMPLATE_SELECTED_1", "F Either unselect the template(s) or add element(s) to the template(s)\n"+
									     "before applying them to the selected device(s)." },
		{ "SNMPAPPLYRTMTS_WARN_DUPLICATE_TEMPLATE_FOR_RTM",  "F The following device(s) already contains Realtime Monitors\n"+
									     "with the same settings as that of the selected template(s):\n" },
		{ "SNMPAPPLYRTMTS_WARN_DUPLICATE_TEMPLATE_FOR_RTM_1", "F Device: " },
		{ "SNMPAPPLYRTMTS_WARN_DUPLICATE_TEMPLATE_FOR_RTM_2", "F Template: " },
		{ "SNMPAPPLYRTMTS_WARN_DUPLICATE_TEMPLATE_NAME_FOR_RTM",  "F The following device(s) already contains Realtime Monitors\n"+
									     "with the same name as that of the selected template(s):\n" },
		{ "SNMPAPPLYRTMTS_WARN_DUPLICATE_TEMPLATE_NAME_FOR_RTM_1", "F Device: " },
		{ "SNMPAPPLYRTMTS_WARN_DUPLICATE_TEMPLATE_NAME_FOR_RTM_2", "F Template: " },
		{ "SNMPAPPLYRTMTS_WARN_DUPLICATE_TEMPLATE_NAME_FOR_RTM_3", "F Either unselect the template(s) or rename the Realtime Monitor\n"+
									     "before applying them to the selected device(s)." },
		{ "SNMPSTATUSRTMS_GRAPH_LEGEND",     "F Legend" },
		{ "SNMPSTATUSRTMS_GRAPH_ALERTS",     "F Alert(s): " },    
		{ "SNMPSTATUSRTMS_GRAPH_LASTFETCHEDTIME", "F Last fetched at " }, 
		{ "SNMPSTATUSRTMS_IN_KILO",          "F in Thousands (x 1,000)" },
		{ "SNMPSTATUSRTMS_IN_MEGA",          "F in Millions (x 1,000,000)" },
		{ "SNMPSTATUSRTMS_IN_GIGA",          "F in Billions (x 1,000,000,000)" },
		{ "SNMPSTATUSRTMS_HISTORY_SHOW_TT",  "<html>F Show history for selected chart(s)<br>[Hold down CTRL key to select more than one chart]</html>" }, 
		{ "SNMPSTATUSRTMS_HISTORY_HOURLY",   "F HOURLY" }, 
		{ "SNMPSTATUSRTMS_HISTORY_DAILY",    "F DAILY" }, 
		{ "SNMPSTATUSRTMS_HISTORY_MONTHLY",  "F MONTHLY" }, 
		{ "SNMPMANAGESCHEDREPORT_TITLE",               "F Manage SNMP Scheduled Reports" },
		{ "SNMPMANAGESCHEDREPORT_REPORT",              "F Scheduled Reports" },
		{ "SNMPMANAGESCHEDREPORT_REPORTNAME",          "F Report: " },
		{ "SNMPMANAGESCHEDREPORT_REPORTDESC",          "F Description: " },
		{ "SNMPMANAGESCHEDREPORT_DISABLE",             "F Disable this report" },
		{ "SNMPMANAGESCHEDREPORT_SENDEMAIL",           "F Email" },
		{ "SNMPMANAGESCHEDREPORT_SMTPSERVER",          "F SMTP Server: " },
		{ "SNMPMANAGESCHEDREPORT_DSTEMAILADDRESS",     "F To (semicolon sep): " },
		{ "SNMPMANAGESCHEDREPORT_SRCEMAILADDRESS",     "F From: " },
		{ "SNMPMANAGESCHEDREPORT_EMAILSUBJECT",        "F Subject: " },
		{ "SNMPMANAGESCHEDREPORT_EMAILBODY",           "F Body: " },
		{ "SNMPMANAGESCHEDREPORT_ARCHIVE",             "F Archive" },
		{ "SNMPMANAGESCHEDREPORT_ARCHIVEFOLDER",       "F Save Directory: " },
		{ "SNMPMANAGESCHEDREPORT_ARCHIVEFOLDER_FN",    "F Save Directory: If path is invalid, default path is [sgms_directory]/Viewpoint/reports." },
		{ "SNMPMANAGESCHEDREPORT_REPORTTYPE",          "F Report Type: " },
		{ "SNMPMANAGESCHEDREPORT_TYPEDAILY",           "F Daily" },
		{ "SNMPMANAGESCHEDREPORT_TYPEWEEKLY",          "F Weekly" },
		{ "SNMPMANAGESCHEDREPORT_TYPEMONTHLY",         "F Monthly" },
		{ "SNMPMANAGESCHEDREPORT_RTMREPORTTYPE",       "F Realtime Report Type (for charts only): " },
		{ "SNMPMANAGESCHEDREPORT_RTMTYPEREALTIME",     "F Realtime" },
		{ "SNMPMANAGESCHEDREPORT_RTMTYPEHOURLY",       "F Hourly" },
		{ "SNMPMANAGESCHEDREPORT_RTMTYPEDAILY",        "F Daily" },
		{ "SNMPMANAGESCHEDREPORT_RTMTYPEMONTHLY",      "F Monthly" },
		{ "SNMPMANAGESCHEDREPORT_FORMAT_XML",          "F XML:" },
		{ "SNMPMANAGESCHEDREPORT_FORMAT_PDF",          "F PDF:" },
		{ "SNMPMANAGESCHEDREPORT_FORMAT_HTML",         "F HTML" },
		{ "SNMPMANAGESCHEDREPORT_REPORTFORMAT",        "F Report Format:" },
		{ "SNMPMANAGESCHEDREPORT_SINGLEFILE",          "F Include all data in a Single report" },
		{ "SNMPMANAGESCHEDREPORT_INLINE",              "F Send reports Inline" },
		{ "SNMPMANAGESCHEDREPORT_ZIPFILE",             "F Zip reports into a single file" },
		{ "SNMPMANAGESCHEDREPORT_PSWDPROTECT",         "F Password protect the zip file" },
		{ "SNMPMANAGESCHEDREPORT_PASSWORD",            "F Password: " },
		{ "SNMPMANAGESCHEDREPORT_TEMPLATEFOLDER",      "F Template folder name: " },
		{ "SNMPMANAGESCHEDREPORT_TEMPLATEFOLDER_FN",   "F Template folder name: Requires only the folder name and not the complete path." },
		{ "SNMPMANAGESCHEDREPORT_REALTIMEMONITORS",    "F Select Realtime Monitors for the report: " },
		{ "SNMPMANAGESCHEDREPORT_ADDREPORT_TT",        "F Add a new report" },
		{ "SNMPMANAGESCHEDREPORT_DELETEREPORT_TT",     "F Delete selected report" },
		{ "SNMPMANAGESCHEDREPORT_REPORT_NAME_NEW",     "F New Report"},
		{ "SNMPMANAGESCHEDREPORT_FOOTNOTE",            "F Note: "},
		{ "SNMPMANAGESCHEDREPORT_NO_DATA_FOUND",       "F No scheduled report found" },
		{ "SNMPMANAGESCHEDREPORT_NO_RTMDATA_FOUND",    "F No realtime monitor found" },
		{ "SNMPMANAGESCHEDREPORT_NO_SELECTION_MADE",   "F Please select a scheduled report to view data" },

		{ "MANAGESEVERITY_TITLE",               "F Manage Severity" },
		{ "MANAGESEVERITY_COLORCHOOSER_TITLE",  "F Choose a color" },
		{ "MANAGESEVERITY_SEVERITY",            "F Severity: " },
		{ "MANAGESEVERITY_SEVERITY_LOWEST",     "F Lowest" },
		{ "MANAGESEVERITY_SEVERITY_HIGHEST",    "F Highest" },
		{ "MANAGESEVERITY_SEVERITYCOLOR",       "F Color..." },
		{ "MANAGESEVERITY_SEVERITYCOLOR_TT",    "F Choose a color for the severity" },
		{ "MANAGESEVERITY_ADDSEVERITY_TT",      "F Add a new severity" },
		{ "MANAGESEVERITY_DELETESEVERITY_TT",   "F Delete selected severity" },
		{ "MANAGESEVERITY_SEVERITY_NAME_NEW",   "F New Severity" },
		{ "MANAGESEVERITY_NO_DATA_FOUND",       "F No severity found" },

		{ "MANAGETHRESHOLD_TITLE",                  "F Manage Threshold" },
		{ "MANAGETHRESHOLD_THRESHOLD",               "F Threshold: " },
		{ "MANAGETHRESHOLD_ADDTHRESHOLD_TT",         "F Add a new threshold" },
		{ "MANAGETHRESHOLD_DELETETHRESHOLD_TT",      "F Delete selected threshold" },
		{ "MANAGETHRESHOLD_THRESHOLD_NAME_NEW",      "F New Threshold"},
		{ "MANAGETHRESHOLD_THRESHOLD_ELEMENTS",      "F Elements: " },
		{ "MANAGETHRESHOLD_ADDELEMENT_TT",           "F Add a new element" },
		{ "MANAGETHRESHOLD_DELETEELEMENT_TT",        "F Delete selected element(s)" },
		{ "MANAGETHRESHOLD_ELEMENT_TABLE_COL1",      "F Operator" },
		{ "MANAGETHRESHOLD_ELEMENT_TABLE_COL2",      "F Value" },
		{ "MANAGETHRESHOLD_ELEMENT_TABLE_COL3",      "F Severity" },
		{ "MANAGETHRESHOLD_ELEMENT_TABLE_COL4",      "F Disabled" },
		{ "MANAGETHRESHOLD_ELEMENT_NAME_NEW",        "F New Element" },
		{ "MANAGETHRESHOLD_NO_DATA_FOUND",           "F No threshold found" },
		{ "MANAGETHRESHOLD_NO_SEVERITY_DATA_AVAILABLE", "F No Severity data available to manage Threshold" },

		{ "DASHBOARDRTMTALERT_DASHBOARD",           "F Dashboard" },
		{ "DASHBOARDRTMTALERT_LASTFETCHEDTIME",     "F Last fetched at " }, 
		{ "DASHBOARDRTMTALERT_DEVICE",              "F Device" },
		{ "DASHBOARDRTMTALERT_REALTIMEMONITOR",     "F Realtime Monitor" },
		{ "DASHBOARDRTMTALERT_ELEMENT",             "F Element" },
		{ "DASHBOARDRTMTALERT_THRESHOLD",           "F Threshold" },
		{ "DASHBOARDRTMTALERT_SEVERITY",            "F Severity" },

		{ "DASHBOARDRTMTALERT_TABLE_COL1",          "  ! " },
		{ "DASHBOARDRTMTALERT_TABLE_COL2",          "F Device" },
		{ "DASHBOARDRTMTALERT_TABLE_COL3",          "F Realtime Monitor" },		
		{ "DASHBOARDRTMTALERT_TABLE_COL4",          "F Alert" },
		{ "DASHBOARDRTMTALERT_TABLE_COL5",          "F Threshold" },
		{ "DASHBOARDRTMTALERT_TABLE_COL6",          "F Severity" },		
		{ "DASHBOARDRTMTALERT_MINDASHSEVERITY_INVALID",     "F Previously specified minimum severity does not exist" },
		{ "DASHBOARDRTMTALERT_MINDASHSEVERITY_INVALID2",    "F Go to Tools > Preferences to specify a valid severity" },
		{ "DASHBOARDRTMTALERT_MINDASHSEVERITY_EMPTY",       "F No Realtime Monitor Alerts were found for the specified minimum severity" },
		{ "DASHBOARDRTMTALERT_MINDASHSEVERITY_VALID",       "F No Realtime Monitor Alerts were found for the specified minimum severity" },

		{ "ADD",                        "F Add..." },
		{ "ADD_TT",                     "F Add" },
		{ "DELETE",                     "F Delete" },
		{ "DELETE_TT",                  "F Delete" },
        { "REMOVE",                     "F Remove" },
		{ "REMOVE_TT",                  "F Remove" },
        { "PREVIOUS",                   "F Previous" },
		{ "PREVIOUS_TT",                "F Previous" },
        { "NEXT",                       "F Next" },
		{ "NEXT_TT",                    "F Next" },
        { "FINISH",                     "F Finish" },
		{ "FINISH_TT",                  "F Finish" },
        { "MOVEUP",                     "F Move Up" },
		{ "MOVEUP_TT",                  "F Move up" },
        { "MOVEDOWN",                   "F Move Down" },
		{ "MOVEDOWN_TT",                "F Move down" }, 
        { "APPLY",                      "F Apply" },
		{ "APPLY_TT",                   "F Apply" }, 
        { "OK",                         "F OK" },
		{ "OK_TT",                      "F OK" }, 
        { "CLOSE",                      "F Close" },
		{ "CLOSE_TT",                   "F Close" }, 
        { "CANCEL",                     "F Cancel" },
		{ "CANCEL_TT",                  "F Cancel" }, 

		{ "WARNING",                    "F Warning" },
		{ "RESPONSEMSG",                "F Response message" },
		{ "DETAIL_DONT_ASK",            "F Please do not ask me this again" },
		{ "WARN_EDITCATEGORY",          "F The following category has been selected for editing:" },     
		{ "WARN_DELETECATEGORY",        "F The following category(ies) have been selected for deletion:" },
		{ "WARN_ORDERCATEGORY",         "F You are about to re-order the categories." },
		{ "WARN_DELETEDEVICE",          "F The following device(s) have been selected for deletion:" },
		{ "WARN_RENAMEDEVICE",          "F You are about to rename the device:\n" },
		{ "WARN_CONTINUE",              "F Do you want to continue?" },
		{ "WARN_FORCEDELETE",           "F Enabling 'Forcibly delete all devices under category':\n"+ 
									     "If the categories selected for deletion contains any devices,\n"+
									     "those devices will forcibly be deleted from the tool\n"+
									     "before the category gets deleted.\n\n"+
									     "Disabling 'Forcibly delete all devices under category':\n"+
									     "If the categories selected for deletion contains any devices,\n"+
									     "those categories will not be deleted from the tool.\n\n"+
									     "You have currently Enabled Force Deletion.\n\n"+
									     "Are you sure you want to do this?" }, 
		{ "WARN_INVALIDCUTACTION",      "F Previously performed Cut action has to be completed with a Paste.\n"+ 
									     "Click No - If you want to abort this action.\n"+
									     "Click Yes - If you want to restore the cell(s) and continue with this action." },
		{ "WARN_EDITPREFERENCES",       "F You are about to change the values for Monitor Settings." },
		{ "WARN_NEEDONESELECTED",       "F You need to select at least one status type for viewing the devices." },
		{ "WARN_EDITALERTSETTINGS_SELECTED", "F You are about to change the Alert Settings for selected devices." },
		{ "WARN_EDITALERTSETTINGS_ALL",      "F You are about to change the Alert Settings for All devices." },
		{ "WARN_SNMPREACQUIRE",              "F The following device(s) have been selected to be re-acquired:"},
		{ "WARN_SNMPMANAGERTMS",             "F You are about to apply the following changes to Realtime Monitors: " }, 
		{ "WARN_SNMPMANAGERTMTS",            "F You are about to apply the following changes to Realtime Monitor Templates: " }, 
		{ "WARN_SNMPMANAGERTMS_NOCHANGEMADE","F No changes to Realtime Monitors were made." }, 
		{ "WARN_SNMPMANAGERTMTS_NOCHANGEMADE","F No changes to Realtime Monitor Templates were made." }, 
		{ "WARN_SNMPMANAGESCHEDREPORT",      "F You are about to apply the following changes to scheduled reports: " }, 
		{ "WARN_SNMPMANAGESCHEDREPORT_NOCHANGEMADE", "F No changes to were made to scheduled report settings." }, 
		{ "WARN_MANAGESEVERITY",             "F You are about to apply the following changes to Severity: " }, 
		{ "WARN_MANAGESEVERITY_NOCHANGEMADE","F No changes to were made to Severity settings." }, 
		{ "WARN_MANAGESEVERITY_ORDERSEVERITY", "F Re-order level for Severity defined." },
		{ "WARN_MANAGETHRESHOLD",            "F You are about to apply the following changes to Threshold: " }, 
		{ "WARN_MANAGETHRESHOLD_NOCHANGEMADE","F No changes to were made to Threshold settings." }, 

		{ "NONE",                          "F None" },
		{ "ERROR",                         "F Error" },
		{ "UNAVAILABLE",                   "F Unavailable" },
		{ "NO_DATA_FOUND",                 "F No data available to display" }, 
		{ "NO_MONITORS_FOUND",             "F No registered monitors are available to which devices can be assigned." },
		{ "INVALID_DEVICENAME",            "F Invalid Device Name. Please specify a valid entry." },
		{ "LONG_DEVICENAME",               "F Device Name is longer than the permitted length (in chars.): " }, 
		{ "DUP_DEVICENAME",                "F A Device with the specified Name already exists.\n"+
									        "Please specify a unique name." },
		{ "DUP_DEVICEHOST",                "F A Device with the specified Host already exists.\n"+
									        "Please specify a unique host." },
		{ "INVALID_DEVICEHOST",            "F Invalid Device Host.\nPlease specify a valid entry." },
		{ "INVALID_DEVICEPORT",            "F Invalid Device Port.\nPlease specify a valid entry." },
		{ "INVALID_RANGESTARTIP",          "F Invalid Range Start IP Address.\n"+
										    "Please specify a valid entry." },
		{ "INVALID_RANGEENDIP",            "F Invalid Range End IP Address.\n"+
										    "Please specify a valid entry." },
		{ "INVALID_RANGEINCREMENT",        "F Invalid Range Increment.\n"+
										    "Please specify a valid entry." },
		{ "INVALID_RANGEOCTET",            "F Invalid Range Octet.\n"+
										    "Please specify a valid entry." },
		{ "LONG_DEVICENAMEPFX",            "F Device Name Prefix is longer than the permitted length (in chars.): " }, 
		{ "OVERLAP_RANGEIPS",              "F One or more overlapping addresses that were found,\nwere ignored while adding." },
		{ "INVALID_DEVICEPOLLINGINTERVAL", "F Invalid Polling Interval Interval specified.\n"+
										    "Valid interval range is " },
		{ "INVALID_IDEALRESPONSETIME",     "F Invalid Ideal Response Time.\nPlease specify a valid entry." },
		{ "INVALID_MISSEDPROBESTHRESHOLD", "F Invalid Missed Probes Threshold specified.\n"+
		    							    "Valid threshold range is " }, 
		{ "NO_CATEGORY_FOUND",             "F No categories available to display" },
		{ "NO_CATEGORY_FOUND_FOR_EDIT",    "F No categories exist for editing." },
		{ "INVALID_CATEGORYNAME",          "F Invalid Category Name.\nPlease specify a valid entry." },
		{ "LONG_CATEGORYNAME",             "F Category Name is longer than the permitted length (in chars.): " }, 
		{ "DUP_CATEGORYNAME",              "F A Category with the specified name already exists.\n"+
									        "Please specify a unique name." },
		{ "SUCCESS_CATEGORYNAME",          "F The Category information was successfully updated." },									        
		{ "SUCCESS_DELETEDEVICE",          "The Device(s) were successfully deleted." },
		{ "FAILED_EDITPREFERENCES",        "F Monitor settings update failed." },										    
		{ "SUCCESS_EDITPREFERENCES",       "F Monitor settings were successfully updated." },
		{ "FAILED_EDITALERTSETTINGS",      "F Alert settings update failed." },										    
		{ "SUCCESS_EDITALERTSETTINGS",     "F Alert settings were successfully updated." },
		{ "FAILED_SNMPREACQUIRE",          "F SNMP Re-acquire set failed." },										    
		{ "SUCCESS_SNMPREACQUIRE",         "F SNMP Re-acquire set successfully." },
		{ "FAILED_SNMPMANAGERTMS",         "F SNMP Realtime Monitor changes failed for the following monitor(s) and their element(s):"},										    
		{ "SUCCESS_SNMPMANAGERTMS",        "F SNMP Realtime Monitor changed successfully." },
		{ "FAILED_SNMPMANAGERTMTS",        "F SNMP Realtime Monitor Template changes failed for the following monitor(s) and their element(s):" },										    
		{ "SUCCESS_SNMPMANAGERTMTS",       "F SNMP Realtime Monitor Template changed successfully." },
		{ "FAILED_SNMPAPPLYRTMTS",         "F SNMP Realtime Monitor Template failed while applying to device(s) for the following monitor(s) and their element(s):" },										    
		{ "SUCCESS_SNMPAPPLYRTMTS",        "F SNMP Realtime Monitor Template applied successfully." },
		{ "FAILED_SNMPMANAGESCHEDREPORT",  "F The following scheduled report(s) failed during update:" },    
		{ "SUCCESS_SNMPMANAGESCHEDREPORT", "F Scheduled report changes applied successfully" },
		{ "FAILED_MANAGESEVERITY",         "F The following severity(ies) failed during update:" },    
		{ "SUCCESS_MANAGESEVERITY",        "F Severity changes applied successfully" },
		{ "FAILED_MANAGETHRESHOLD",        "F The following threshold(s) failed during update:" },    
		{ "SUCCESS_MANAGETHRESHOLD",       "F Threshold changes applied successfully" },
		{ "INVALID_AUTOREFRESHINTERVAL",     "F Invalid Auto Refresh Interval specified.\n"+
										    "Valid Auto Refresh range is " },
		{ "INVALID_TABLECOLCOUNT",           "F Invalid Table Column Count specified.\n"+
		    							    "Valid Column Count range is " }, 
		{ "INVALID_TABLEROWHEIGHT",          "F Invalid Table Row Height specified.\n"+
		                                    "Valid Row Height range is " }, 
		{ "INVALID_ENTRY_SPLCHARS",        "F The entered text contains non-permitted characters.\n" +
		                                    "Following characters are not allowed in this field:\n"	},
		{ "WARN_SPECIFYENTRY",             "F Please specify a valid entry."	},
		{ "INVALID_SNMP_COMMUNITY",        "F Invalid SNMP Community.\nPlease specify a valid entry." },
		{ "LONG_SNMP_COMMUNITY",           "F SNMP Community is longer than the permitted length (in chars.): " }, 
		{ "INVALID_SNMP_USERNAME",         "F Invalid SNMP v3 User Name.\nPlease specify a valid entry." },
		{ "LONG_SNMP_USERNAME",            "F SNMP v3 User Name is longer than the permitted length (in chars.): " }, 
		{ "LONG_SNMP_AUTHPASSWORD",        "F SNMP v3 Authentication Password is longer than the permitted length (in chars.): " }, 
		{ "LONG_SNMP_PRIVPASSWORD",        "F SNMP v3 Privacy Password is longer than the permitted length (in chars.): " }, 
		{ "LONG_SNMP_CONTEXTID",           "F SNMP v3 Context ID is longer than the permitted length (in chars.): " }, 
		{ "LONG_SNMP_CONTEXTNAME",         "F SNMP v3 Context Name is longer than the permitted length (in chars.): " }, 
		{ "INVALID_SNMP_RETRY",            "F Invalid SNMP Retry count.\nPlease specify a valid entry." },
		{ "INVALID_SNMP_RETRY_RANGE",      "F Invalid SNMP Retry count.\nPermitted range: " },
		{ "INVALID_SNMP_TIMEOUT",          "F Invalid SNMP Timeout value.\nPlease specify a valid entry." },
		{ "INVALID_SNMP_TIMEOUT_RANGE",    "F Invalid SNMP Timeout value.\nPermitted range: " },
		{ "WARNING_SNMP_RETRY_TIMEOUT_SEL","F AdventNet SNMP API follows \"Exponential back off\" algorithm\n" +
											"to calculate the timeout and retry values. The timeout value specified\n" +
											"increases exponentially with the retry value. For example:\n\n" +
											"If Retry is 5 and Timeout is 5, total time taken to timeout will be\n\n" +
											"         Retry (count)   |   Timeout after (secs.)\n         " +
											"-----------------------------------------------\n" +
											"   \t0                             5      \n" +
											"   \t1                             15     \n" +
											"   \t2                             35     \n" +
											"   \t3                             75     \n" +
											"   \t4                             155    \n" +
											"   \t5                             315    \n\n" +
											"The changes you have made could slow the overall performance\n" +
											"of the monitoring agent probing the selected device(s).\n\n" +
											"Do you want to continue?\n" },
		{ "INVALID_MANAGERTMS_RTMNAME",    "F Invalid Monitor Name.\nPlease specify a valid entry." },
		{ "LONG_MANAGERTMS_RTMNAME",       "F Monitor Name is longer than the permitted length (in chars.): " },
		{ "DUP_MANAGERTMS_RTMNAME",        "F A Monitor with the specified name already exists.\n"+ 
									        "Please specify a unique name." },
		{ "INVALID_MANAGERTMS_TEMPLATENAME", "F Invalid Template Name.\nPlease specify a valid entry." },
		{ "LONG_MANAGERTMS_TEMPLATENAME",    "F Template Name is longer than the permitted length (in chars.): " },
		{ "DUP_MANAGERTMS_TEMPLATENAME",     "F A Template with the specified name already exists.\n"+ 
									        "Please specify a unique name." },
		{ "INVALID_MANAGERTMS_ELEMENTELEMENT", "F Invalid Element Expression:\n"	},
		{ "INVALID_MANAGERTMS_ELEMENTELEMENT2","F Please check the expression.\n" },
		{ "INVALID_MANAGERTMS_ELEMENTNAME","F Invalid Element Name.\nPlease specify a valid entry." },
		{ "LONG_MANAGERTMS_ELEMENTNAME",   "F Element Name is longer than the permitted length (in chars.): " },
		{ "DUP_MANAGERTMS_ELEMENTNAME",    "F An Element with the specified name already exists.\n"+ 
									        "Please specify a unique name." },
		{ "INVALID_MANAGERTMS_NO_ROWS_SELECTED", "F Please select one or more rows in the Elements table\n" +
												  "in order to perform an Add element or Insert element action." },
		{ "INVALID_MANAGERTMS_SELECTION_1", "F As the display type is CHART for this monitor,\n" +
											 "all the nodes selected should be from the leaf level.\n" +
											 "Please make a valid selection." },
		{ "INVALID_MANAGERTMS_DISPLAY_TYPE_CHANGE", "F Display type cannot be changed to CHART, as one or more elements\n" +
													 "created for this Realtime Monitor are not leaf nodes.\n" +
													 "To fix the issue perform one of the following options:\n" +
													 "1. Delete the elements that are not leaf nodes.\n" +
													 "2. Delete this realtime monitor and create a new one with leaf elements."},
		{ "INVALID_MANAGERTMS_NO_RTMS_CREATED","F Please create a Realtime Monitor before before\n" +
												"performing an Add element or Insert element action." },
		{ "INVALID_MANAGERTMS_NO_RTMS_SELECTED","F Please select a Realtime Monitor before before\n" +
												"performing an Add element or Insert element action." },
		{ "INVALID_MANAGERTMTS_NO_ROWS_SELECTED","F Please select one or more rows in the Elements table\n" +
												  "in order to perform an Add element or Insert element action." },
		{ "INVALID_MANAGERTMTS_SELECTION_1", "F As the display type is CHART for this monitor,\n" +
											 "all the nodes selected should be from the leaf level.\n" +
											 "Please make a valid selection." },
		{ "INVALID_MANAGERTMTS_NO_RTMTS_CREATED","F Please create a Realtime Monitor Template before before\n" +
												"performing an Add element or Insert element action." },
		{ "INVALID_MANAGERTMTS_NO_RTMTS_SELECTED","F Please select a Realtime Monitor Template before before\n" +
												"performing an Add element or Insert element action." },
		{ "INVALID_SNMPMANAGESCHEDREPORT_REPORTNAME", "F Invalid Scheduled report name.\nPlease specify a valid entry." },
		{ "LONG_SNMPMANAGESCHEDREPORT_REPORTNAME",    "F Scheduled report name is longer than the permitted length (in chars.): " },
		{ "DUP_SNMPMANAGESCHEDREPORT_REPORTNAME",     "F A Scheduled report with the specified name already exists.\n"+ 
									                  "Please specify a unique name." },
		{ "LONG_SNMPMANAGESCHEDREPORT_REPORTDESC",    "F Scheduled report description is longer than the permitted length (in chars.): " },
		{ "INVALID_SNMPMANAGESCHEDREPORT_SMTPSERVER", "F Invalid SMTP Server.\nPlease specify a valid entry." },
		{ "LONG_SNMPMANAGESCHEDREPORT_SMTPSERVER",    "F SMTP Server is longer than the permitted length (in chars.): " }, 
		{ "INVALID_SNMPMANAGESCHEDREPORT_TOEMAILADDRESS", "F Invalid To email address.\nPlease specify a valid entry." },
		{ "LONG_SNMPMANAGESCHEDREPORT_TOEMAILADDRESS",    "F To email address is longer than the permitted length (in chars.): " }, 
		{ "INVALID_SNMPMANAGESCHEDREPORT_FROMEMAILADDRESS", "F Invalid From email address.\nPlease specify a valid entry." },
		{ "LONG_SNMPMANAGESCHEDREPORT_FROMEMAILADDRESS",    "F From email address is longer than the permitted length (in chars.): " }, 
		{ "LONG_SNMPMANAGESCHEDREPORT_SUBJECT",              "F Email subject is longer than the permitted length (in chars.): " }, 
		{ "LONG_SNMPMANAGESCHEDREPORT_BODY",                 "F Email body is longer than the permitted length (in chars.): " }, 
		{ "LONG_SNMPMANAGESCHEDREPORT_ARCHIVEFOLDER",        "F Archive folder is longer than the permitted length (in chars.): " }, 
		{ "INVALID_SNMPMANAGESCHEDREPORT_REALTIMEREPORTTYPE","F At least one Realtime report type has to be selected for this scheduled report.\n"+ 
			                                              "Please make a valid selection." },
		{ "INVALID_SNMPMANAGESCHEDREPORT_ZIPPASSWORD",       "F Invalid Zip password.\nPlease specify a valid entry." },
		{ "LONG_SNMPMANAGESCHEDREPORT_ZIPPASSWORD",          "F Zip password is longer than the permitted length (in chars.): " }, 
		{ "LONG_SNMPMANAGESCHEDREPORT_TEMPLATEFOLDER", "F Template folder is longer than the permitted length (in chars.): " }, 
		{ "INVALID_SNMPMANAGESCHEDREPORT_REALTIMEMONITORS","F At least one Realtime Monitor has to be selected for this scheduled report.\n"+ 
			                                              "Please make a valid selection." },
		{ "INVALID_MANAGESEVERITY_SEVERITYNAME", "F Invalid Severity Name.\nPlease specify a valid entry." },
		{ "LONG_MANAGESEVERITY_SEVERITYNAME",    "F Severity Name is longer than the permitted length (in chars.): " }, 
		{ "DUP_MANAGESEVERITY_SEVERITYNAME",     "F A Severity with the specified name already exists.\n"+ 
									          "Please specify a unique name." },
		{ "MANAGESEVERITY_DEPENDENCY_ERROR",   "F Severity "},
		{ "MANAGESEVERITY_DEPENDENCY_ERROR_1", "F is currently being used by the following Threshold(s):\n"},
		{ "MANAGESEVERITY_DEPENDENCY_ERROR_2", "F Please select a different severity for these threshold(s)\n" +
											"in order to continue deleting this severity."},
		{ "INVALID_MANAGETHRESHOLD_THRESHOLDNAME", "F Invalid Threshold Name.\nPlease specify a valid entry." },
		{ "LONG_MANAGETHRESHOLD_THRESHOLDNAME",    "F Threshold Name is longer than the permitted length (in chars.): " }, 
		{ "DUP_MANAGETHRESHOLD_THRESHOLDNAME",     "F A Threshold with the specified name already exists.\n"+ 
									           "Please specify a unique name." },
		{ "INVALID_MANAGETHRESHOLD_ELEMENTVALUE",  "F Invalid Threshold Value.\nPlease specify a valid entry." },
		{ "LONG_MANAGETHRESHOLD_ELEMENTVALUE",     "F Threshold Value is longer than the permitted length (in chars.): " }, 
		{ "MANAGETHRESHOLD_DEPENDENCY_ERROR", "Threshold "},
		{ "MANAGETHRESHOLD_DEPENDENCY_ERROR_1", "is currently being used by the following Realtime Monitors(s):\n"},
		{ "MANAGETHRESHOLD_DEPENDENCY_ERROR_2", "is currently being used by the following Realtime Monitor Template(s):\n"},
		{ "MANAGETHRESHOLD_DEPENDENCY_ERROR_3", "All references to this threshold will be reset to None.\n"},

		{ "LEGEND_TITLE",                         "F Legend" },
		{ "LEGEND_STATUS_DEVICE_UP",              "F Device is up" },
		{ "LEGEND_STATUS_DEVICE_DOWN",            "F Device is down" }, 
		{ "LEGEND_STATUS_DEVICE_SLOW",            "F Network access to the Device is slow" },
		{ "LEGEND_STATUS_DEVICE_VERYSLOW",        "F Network access to the Device is very slow" }, 
		{ "LEGEND_STATUS_DEVICE_UNREACHABLE",     "F Device is unreachable" },
		{ "LEGEND_STATUS_DEVICE_UNKNOWN",         "F Device status is unknown" },
		{ "LEGEND_STATUS_DEVICE_MODEM",           "F Device has failed over to dialup mode (for DalviVik SP)" },
		{ "LEGEND_STATUS_DEVICE_WIRELESS",        "F Device has failed over to wireless mode (for DalviVik 3G)" },
		{ "LEGEND_STATUS_DEVICE_ETHERNET",        "Device has failed over to a backup ethernet interface" },
        { "LEGEND_STATUS_DEVICE_HAPRIMARY",       "F Primary DalviVik of HA pair is active" },
		{ "LEGEND_STATUS_DEVICE_HABACKUP",        "F Backup DalviVik of HA pair is active" },
		{ "LEGEND_STATUS_DEVICE_DISABLED",        "F Device is Disabled" },
		{ "LEGEND_STATUS_DEVICE_GMSMANAGED",      "F Device is under GMS Management" },
		{ "LEGEND_STATUS_DEVICE_SNMPUNACQUIRED",  "F Device is Unacquired (Monitor type: SNMP)" },
		{ "LEGEND_STATUS_DEVICE_SNMPALERTS",      "F Device has SNMP Alerts (displayed in the defined color for the severity)" },
		{ "LEGEND_STATUS_DEVICE_MONTYPE",         "F Monitor type: " },
		{ "LEGEND_STATUS_MONITORBAR",             "F Each bar indicates the overall status of devices in each priority class in the view" },
														
		{ "ABOUT_TITLE",                          "F About" },
		{ "ABOUT_CONTENTS",                       "F DalviVik Net Monitor" },
		{ "ABOUT_CONTENTS2",                      "F Version " },
		{ "ABOUT_CONTENTS3",                      "F Build " },
		
		{ "COMPLETED_SB",                         "F Done" },	
		{ "REFRESHING_SB",                        "F Refreshing..." },	
		{ "ADDDEVICE_SB",                         "F Adding devices..." }, 
		{ "EDITDEVICE_SB",                        "F Editing devices..." }, 
		{ "DELETEDEVICE_SB",                      "F Deleting devices..." },
		{ "UPDATECHANGES_SB",                     "F Updating changes..." },

		{ "XXX",                                  "F ..." },
		
	};

	/**
	 * Called by ListResourceBundle, not by application code, to fill its lookup map. The map is
	 * built once per bundle instance, so the table is not reread on every key request.
	 */
	@Override
	public Object[][] getContents() {
		// Hands back the same static array on every call rather than a copy. Since the superclass
		// copies the pairs into its own map on first use, changing the array's rows after that
		// point would not alter what the bundle returns.
		return contents;
	}

}
