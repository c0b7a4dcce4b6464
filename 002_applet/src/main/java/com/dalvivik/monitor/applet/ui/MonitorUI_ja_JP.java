/*
 * Supplies the Japanese-locale text for the monitor applet's user interface as key/value pairs:
 * menu labels, tooltips, dialog titles, table headers, warnings and validation messages. The JDK's
 * ResourceBundle loader picks this class by its name suffix when a ja_JP locale is requested for
 * the MonitorUI base name. The lookup table is built from the array that getContents returns. Most
 * values here are English text prefixed with a marker rather than translated text.
 */
package com.dalvivik.monitor.applet.ui;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle turns the pairs into a lookup table on the first key request and keeps it.
 * Later calls to getString or getObject read from that table. A key absent here is searched in any
 * parent bundle the loader attaches. If no bundle in the chain has it, MissingResourceException is
 * thrown. getString casts the value to String, which holds here because every value is a string
 * literal or a concatenation of literals.
 */
public class MonitorUI_ja_JP extends ListResourceBundle
{
	/**
	 * Each row is a two-element array: the key first, then the text. When the table is built, a
	 * key that occurs twice keeps the value of its later row. CATEGORY, ADD, ADD_TT, DELETE and
	 * DELETE_TT each appear twice, with identical values, so the lookup result is the same either
	 * way. A null key or value would make table building throw NullPointerException on the first
	 * lookup. Values are returned exactly as written, with leading or trailing spaces, embedded
	 * newlines, tabs and html markup untouched, since ResourceBundle does no trimming or
	 * formatting.
	 */
	private static final Object[][] contents = {
		// Menu texts
		{"FILE", 		"JA File"	   				},
		{"CATEGORY", 	"JA Category" 				},
		{"EDIT", 		"JA Edit"	   				},
		{"TOOLS", 		"JA Tools"	  				},
		{"SNMP", 		"JA SNMP"	  				},
		{"HELP", 		"JA Help"	  				},
		{"ADD",			"JA Add..."					},
		{"ADD_TT",		"JA Add"					},

		{"ADDCATEGORY",	"JA Add Category..."		},
		{"ADDCATEGORY_TT",	"JA Add Category"		},
		{"EDITCATEGORY",	"JA Edit Category..."		},
		{"EDITCATEGORY_TT",	"JA Edit Category"		},
		{"DELETECATEGORY",	"JA Delete Category..."	},
		{"DELETECATEGORY_TT", "JA Delete Category"	},
		{"ORDERCATEGORY", "JA Order Category..."	},
		{"ORDERCATEGORY_TT", "JA Order Category"	},

		{"ADDNGMSDEVICE",	"JA Add Non-GMS Device..."	},
		{"ADDNGMSDEVICE_TT",	"JA Add Non-GMS Device"	},
		{"ADDGMSDEVICE",	"JA Add GMS Device..."	},
		{"ADDGMSDEVICE_TT",	"JA Add GMS Device"		},

		{"DASHBOARD",		"JA Dashboard View"		},
		{"DASHBOARD_SHORT",	"JA Dash"				},
		{"DASHBOARD_TT",	"JA Show the dashboard view"	},
		{"DELETEDEVICE",	"JA Delete Device"		},
		{"DELETEDEVICE_TT", "JA Delete Device"		},
		{"DELETE", 			"JA Delete" 			},
		{"DELETE_TT", 		"JA Delete" 			},
	  	{"RENAME",         	"Rename"       			},
	  	{"RENAME_TT",      	"Rename"      			},

		{"REFRESH",			"JA Refresh"			},
		{"REFRESH_TT",		"JA Refresh"			},
		{"AUTOREFRESH",		"JA Auto Refresh"		},
		{"AUTOREFRESH_TT",	"JA Auto Refresh"		},

		{"FIND",		"JA Find..."				},
		{"FIND_TT",		"JA Find"					},
	  	{"FINDNEXT",	"JA Find Next"				},
	  	{"FINDNEXT_TT",	"JA Find Next"				},
	  	{"FINDPREV",	"JA Find Previous"			},
	  	{"FINDPREV_TT",	"JA Find Previous"			},

	  	{"STATUS",		"JA Status..."				},
	  	{"STATUS_TT",	"JA Status"					},

	  	{"PROPERTIES",		"JA Properties..."		},
	  	{"PROPERTIES_TT",	"JA Properties"			},

	  	{"MANAGESEVERITY",		"JA Manage Severity..."		},
	  	{"MANAGESEVERITY_TT",	"JA Manage Severity"		},
	  	{"MANAGETHRESHOLD",		"JA Manage Threshold..."	},
	  	{"MANAGETHRESHOLD_TT",	"JA Manage Threshold"		},

	  	{"PREFERENCES",		"JA Preferences..."				},
		{"PREFERENCES_TT",	"JA Preferences"				},
		{"ALERTSETTINGS",		"JA Alert Settings..."		},
		{"ALERTSETTINGS_TT",	"JA Alert Notification Settings"	},

	  	{"SNMPOPTIONS",		"JA SNMP Options"		},
		{"SNMPOPTIONS_TT",	"JA SNMP Options"		},
	  	{"SNMPREACQUIRE",	"JA SNMP Re-acquire"	},
		{"SNMPREACQUIRE_TT", "JA SNMP Re-acquire device"	},
	  	{"SNMPMANAGERTMS",		"JA SNMP Manage Realtime Monitors..."		},
		{"SNMPMANAGERTMS_TT", "JA Manage Realtime Monitors for SNMP device"	},
	  	{"SNMPMANAGERTMTS",		"JA SNMP Manage Realtime Monitor Templates..."	},
		{"SNMPMANAGERTMTS_TT", "JA Manage Realtime Monitors Templates"	},
	  	{"SNMPAPPLYRTMTS",		"JA SNMP Apply Realtime Monitor Templates..."	},
		{"SNMPAPPLYRTMTS_TT", "JA Apply Realtime Monitors Templates"	},
	  	{"SNMPSTATUSRTMS",		"JA SNMP Realtime Monitor Status..."		},
		{"SNMPSTATUSRTMS_TT", "JA See Realtime Monitor Status for SNMP device"	},
	  	{"SNMPMANAGESCHEDREPORT",	"JA Manage Scheduled Reports..."		},
		{"SNMPMANAGESCHEDREPORT_TT", "JA Manage Realtime Monitor Scheduled Reports"	},

	  	{"SNMPSTATUSRTMS_EMAIL",		"JA Email now"		},
		{"SNMPSTATUSRTMS_EMAIL_TT", "JA Email the selected realtime monitor(s)"	},

		{"SELECTALL",	"JA Select All"				},
		{"SELECTALL_TT", "JA Select All"			},
	  	{"CUT",			"JA Cut"					},
	  	{"CUT_TT",		"JA Cut"					},
	  	{"COPY",		"JA Copy"					},
	  	{"COPY_TT",		"JA Copy"					},
	  	{"PASTE",		"JA Paste"					},
	  	{"PASTE_TT",	"JA Paste"					},

	  	{"HELPINDEX",	"JA Help Index"				},
	  	{"HELPINDEX_TT", "JA Help Index"			},
		{"LEGEND",		"JA Legend..."				},
		{"LEGEND_TT",	"JA Legend"					},
	  	{"ABOUT",		"JA About..."				},
	  	{"ABOUT_TT",	"JA About"					},

	  	{"MENU_EXPAND",			"Expand"			},
		{"MENU_COLLAPSE",		"Collapse"			},
		{"MENU_EXPAND_ALL",		"Expand All"	   	},
		{"MENU_COLLAPSE_ALL",	"Collapse All"		},

		// Tree node texts
		{"CATEGORY",		"JA Category"			},
		{"VIEWS",			"JA Views"				},

	  	// Miscellaneous texts
	  	{"ADDCATEGORY_TITLE",		"JA Add Category"					},
		{"EDITCATEGORY_TITLE",		"JA Edit Category"					},
		{"DELETECATEGORY_TITLE",	"JA Delete Category"				},
		{"ORDERCATEGORY_TITLE",		"JA Order Category"					},
		{"CATEGORIESAVAILABLE",		"JA Categories available: "			},
		{"NAME",				   	"JA Name: "							},
		{"FORCEDELETE",				"JA Forcibly delete all devices under category"		},
		{"ADDNGMSDEVICE_TITLE",		"JA Add Non-GMS Device Wizard"		},
		{"ADDGMSDEVICE_TITLE",		"JA Add GMS Device Wizard"			},
		{"ADDDEVICETOMON_TITLE",	"JA Add to Net Monitor Wizard"		},
		{"EDITDEVICE_TITLE",		"JA Edit Device Wizard"		   		},
		{"EDITDEVICEMONSET_TITLE",	"JA Edit Device Settings"	   		},
		{"DEVICEINFO",				" JA Device Information "			},
		{"DEVICENAME",				"JA Name: "							},

		{"DEVICEHOST",				"JA Host: "				},
		{"ADDNGMSDEVICE_SPECIFIC",	"JA Add Specific"		},
		{"ADDNGMSDEVICE_RANGE",		"JA Add by IP Range"	},
		{"DEVICE_RANGESTART",		"JA Start IP Address: "	},
		{"DEVICE_RANGEEND",			"JA End IP Address: "	},
		{"DEVICE_RANGEINCREMENT",	"JA Increment: "		},
		{"DEVICE_RANGEOCTET",		"JA Octet (1 - 4): "	},
		{"DEVICE_RANGENAMEPFX",		"JA Name Prefix: "		},

		{"AVAILABLEDEVICES",	"JA All Devices by Views"	},
		{"SELECTEDDEVICES",		"JA Selected GMS Devices"	},

		{"MONITORINFO",				" JA Monitor Information "				},
		{"NEWCATEGORY",				"JA Add a New Category: "				},
		{"EXISTINGCATEGORY", 		"JA Use an Exisiting Category: "		},
		{"CATEGORYPRIORITY",		"JA Category Priority: "		   		},
		{"POLLINTERVAL",			"JA Polling Interval (in secs.): "		},
		{"IDEALRESPONSETIME",		"JA Ideal Response Time (in msecs.): "	},
		{"IDEALRESPONSETIME_SFX",	" JA [0 = use defaults] "				},

		{"MISSEDPROBESTHRESHOLD",	"JA Missed Probes Threshold: "	},
		{"MONITORTYPE",				"JA Monitoring Type: "	   		},
		{"MONITORPORT",				"JA Monitor Port: "	   			},
		{"MONITORS",				"JA Assign to Monitor: "		},
		{"DISABLE",					"JA Disable: "   				},
		{"DEVICEIMAGE",				"JA Click to specify an image icon: " },
		{"SNMPSETTINGS",			"JA Configure SNMP settings: "	},
		{"SNMPADVANCED",			"JA Advanced..."   				},
		{"SNMPADVANCED_TT",			"JA Configure advanced SNMP settings" },
		{"SNMPCOMMUNITY",			"JA Community: "   				},
		{"SNMPRETRY",				"JA Retry: "				  	},
		{"SNMPTIMEOUT",				"JA Timeout: "   				},
		{"SNMPVERSION",				"JA SNMP Version: "   			},
		{"SNMPVERSION1",			"JA v1"   						},
		{"SNMPVERSION2",			"JA v2c"   						},
		{"SNMPVERSION3",			"JA v3"   						},
		{"SNMPMIBS",				"JA MIB(s): "   				},
		{"SNMPUSERNAME",			"JA User Name: "   				},
		{"SNMPAUTHPROTOCOL",		"JA Authentication Protocol: "	},
		{"SNMPAUTHPASSWORD",		"JA Authentication Password: "	},
		{"SNMPPRIVPASSWORD",		"JA Privacy Password: "	   		},
		{"SNMPCONTEXTID",			"JA Context ID: "	   			},
		{"SNMPCONTEXTNAME",			"JA Context Name: "	   			},
		{"CHANGE",					"JA Change"	   					},
		{"CHANGE_TT",				"If selected, changes to this field will be applied to the device(s) being edited" },
		{"RENAMEDEVICE_TITLE",      "JA Rename Device"              },
		{"PRIORITY",	   			"JA Priority"					},
		{"ICONSTATUSPANEL_TT",		"<html>JA These legends represent the status for<br>devices in each of the priority tables below:" +
									"<br>High, Medium and Low</html>"	},
		{"DEVICE_IMAGECHOOSER_TITLE",	   "JA Choose an image" },
		{"DEVICE_IMAGE_NOTAVAILABLE",	   "JA No images are available" },
		{"DEVICE_SNMPADVANCEDSETTINGS_TITLE",	   "JA SNMP Advanced Settings" },
		{"DELETEDEVICE_TITLE",	   	"JA Delete Device" },
		{"FIND_TITLE",	   			"JA Find" },
		{"FIND_TITLE_BORDER",      	" JA Find " },
		{"FIND_LOOKFOR",			"JA Look for: " },
		{"FIND_OPTIONS",			"JA Options: " },
		{"FIND_MATCHCASE", 			"JA Match case" },
		{"FIND_WHOLEWORD", 			"JA Whole word" },
		{"FIND_BUTTON", 			"JA Find" },
		{"CLEAR_BUTTON", 			"JA Clear" },
		{"FIND_DEVICE",    			"<JA DEVICE> " },
		{"FIND_CATEGORY",  			"<JA CATEGORY> " },
		{"FINDRESULTSTABLE_TT", 	"JA Double-click or hit <ENTER> to go to the selected object" },
		{"FIND_NO_DATA_FOUND",		"JA No data found to display" },
		{"STATUS_TITLE",	   		"JA Device Status" },
		{"STATUS_TABLE_COL1",		"JA Header/Name" },
		{"STATUS_TABLE_COL2",		"JA Value" },
		{"STATUS_DEVICENAME",		"JA Device: " },
		{"STATUS_DEVICESTATUS",		"JA Status " },
		{"STATUS_DEVICEHOSTPORT",	"JA Host:Port" },
		{"STATUS_DEVICECATEGORY",	"JA Category Name / Priority" },
		{"STATUS_POLLINTERVAL",		"JA Polling Interval (in secs.)" },
		{"STATUS_MONITORTYPE",		"JA Monitoring Type" },
		{"STATUS_MONITORS",			"JA Monitor Assigned" },
		{"STATUS_DISABLE",			"JA Disabled" },
		{"STATUS_GMSMANAGED",		"JA GMS Managed" },
		{"STATUS_ALERTS",			"JA Alerts" },
		{"STATUS_NO_SELECTION_MADE", "JA Please select one or more nodes to view data"},
		{"STATUS_NO_DATA_FOUND",	"JA No Realtime Monitors available to display"	},
		{"PREFERENCES_TITLE", 		"JA Preferences"},
		{"PREFERENCES_COLORCHOOSER_TITLE",		"JA Choose a color"},
		{"PREFERENCES_UISETTINGS",	 			" JA UI Settings "},
		{"PREFERENCES_MONITOR_TAB",	 			"JA Monitor"},
		{"PREFERENCESVIEWTYPE",	 				"JA View type: "},
		{"PREFERENCESAUTOREFRESHENABLE",		"JA Enable auto refresh while loading"},
		{"PREFERENCESAUTOREFRESHINTERVAL",		"JA Auto refresh Interval (in secs.): "},
		{"PREFERENCESMINDASHSEVERITY",			"JA Minimum severity to show alert in UI: "},
		{"PREFERENCESPICKDOMAINTOVIEW",	 		"JA Pick a domain to view: "},
		{"PREFERENCESPICKEDDOMAINTOVIEW",	 	"JA Domain picked to view: "},

		{"PREFERENCES_FILTERS_TAB",	 			"JA Filters"},
		{"PREFERENCES_SHOWSTATUS",	 			" JA Show devices by status "},
		{"PREFERENCES_STATUSUNKNOWN",			"JA Unknown"},
		{"PREFERENCES_STATUSUP",	 			"JA Up"},
		{"PREFERENCES_STATUSDOWN",	 			"JA Down"},
		{"PREFERENCES_STATUSSLOW",	 			"JA Slow"},
		{"PREFERENCES_STATUSVERY_SLOW",			"JA Very Slow"},
		{"PREFERENCES_STATUSUNREACHABLE",		"JA Unreachable"},

		{"PREFERENCES_TABLE_TAB",	 			"JA Table"},
		{"PREFERENCES_DEFAULT",	 				"JA Default"},
		{"PREFERENCES_CUSTOM",	 				"JA Custom"},
		{"PREFERENCES_TABLECOLOR",	 			"JA Table color"},
		{"PREFERENCES_TABLECOLCOUNT",	 		"JA Column count"},
		{"PREFERENCES_TABLEROWHEIGHT",	 		"JA Row height"},
		{"PREFERENCES_TABLEHML",	 			"[JA High:Medium:Low]"},

		{"ALERTSETTINGS_TITLE",			"JA Alert Settings"},
		{"ALERTSETTINGS_NOTIFY",		"JA When the status of a device changes:"},
		{"ALERTSETTINGS_NOTIFYEMAIL",	"JA Notify by Email"},
		{"ALERTSETTINGS_NOTIFYTRAP",	"JA Notify by SNMP Trap"},
		{"ALERTSETTINGS_APPLYSETTINGSTO", " JA Apply settings to "},
		{"ALERTSETTINGS_APPLYSELECTED", "JA Selected Devices"},
		{"ALERTSETTINGS_APPLYALL",		"JA All Devices"},

		// Device edited statuses
		{"STATE_CURRENT",			"JA Current"},
		{"STATE_ADDED",				"JA Added"},
		{"STATE_EDITED",			"JA Edited"},
		{"STATE_DELETED",			"JA Deleted"},

		{"SNMPREACQUIRE_TITLE",				"JA SNMP Re-acquire"},

		{"SNMPMANAGERTMS_TITLE",			"JA SNMP Manage Realtime Monitors"},

		{"SNMPAPPLYRTMTS_TITLE",			"JA SNMP Apply Realtime Monitor Templates"},

		{"SNMPMANAGERTMS_EDITOID_TITLE",	"JA Edit OID Expression"},
		{"SNMPMANAGERTMS_EDITOIDTYPE_TITLE","JA Edit OID Type"},
		{"SNMPMANAGERTMTS_TITLE",			"JA SNMP Manage Realtime Monitor Templates"},
		{"SNMPSTATUSRTMS_TITLE",			"JA SNMP Realtime Monitor Status"},
		{"SNMPSTATUSRTMS_HISTORY_TITLE",	"JA SNMP Realtime Monitor Status: Historical Charts"},
		{"SNMPMANAGERTMS_RTMS",				"JA Realtime Monitors: "},
		{"SNMPMANAGERTMS_MIB_TREE",			"JA MIB Tree: "},
		{"SNMPMANAGERTMS_MIB_TREE_COL1",	"JA Object ID Name"},
		{"SNMPMANAGERTMS_MIB_TREE_COL2",	"JA Value"},
		{"SNMPMANAGERTMS_ADDKIND",			" JA Add selected OIDs: "},
		{"SNMPMANAGERTMS_ADDKIND_INDIVIDUALLY", " JA Individually "},
		{"SNMPMANAGERTMS_ADDKIND_GROUP",	" JA As a group "},
		{"SNMPMANAGERTMS_ADDTYPE",			" JA Add Type: "},
		{"SNMPMANAGERTMS_ADDTYPE_ADDTO",	" JA Add to "},
		{"SNMPMANAGERTMS_ADDTYPE_INSERTAT",	" Insert at "},
		{"SNMPMANAGERTMS_ADDTYPE_APPEND",	" JA Append "},
		{"SNMPMANAGERTMS_ELEMENT_TABLE_COL1","JA Element"},
		{"SNMPMANAGERTMS_ELEMENT_TABLE_COL2","JA Display Name"},
		{"SNMPMANAGERTMS_ELEMENT_TABLE_COL3","JA Threshold"},
		{"SNMPMANAGERTMS_RTM_NAME",			"JA Monitor Name: "},
		{"SNMPMANAGERTMS_DISPLAY_TYPE",		"JA Display Type: "},
		{"SNMPMANAGERTMS_CHART_STYLE",		"JA Chart Style: "},
		{"SNMPMANAGERTMS_SAVE_AS_TEMPLATE",	"JA Save as template"},
		{"SNMPMANAGERTMS_RTM_ELEMENTS",		"JA Elements: "},
		{"SNMPMANAGERTMS_EDIT_OID_HEADER",	"JA Element expression editor: "},
		{"SNMPMANAGERTMS_EDIT_OID_FOOTER1",	"JA NOTE: The OIDs have to be enclosed within '" },
		{"SNMPMANAGERTMS_EDIT_OID_FOOTER2",	"' JA and '" },
		{"SNMPMANAGERTMS_EDIT_OID_FOOTER3",	"' JA tags to be recognized." },
		{"SNMPMANAGERTMS_EDIT_OIDTYPE_TABLE_COL1","JA OID" },
		{"SNMPMANAGERTMS_EDIT_OIDTYPE_TABLE_COL2","JA Type" },
		{"SNMPMANAGERTMS_EDIT_OIDTYPE_HEADER",	"JA Specify the data type for the following unknown OID(s): " },
		{"SNMPMANAGERTMS_EDIT_OIDTYPE_FOOTER",
"JA OID Type definitions:\n\n" +
	"INTEGER:\n" +
	"A 32-bit number often used to specify enumerated types within the context of a single managed object. For example, the operational status of a router interface can be up, down, or testing. With enumerated types, 1 would represent up, 2 down, and 3 testing. The value zero (0) must not be used as an enumerated type, according to RFC 1155.\n\n" +
	"OCTET STRING:\n" +
	"A string of zero or more octets (more commonly known as bytes) generally used to represent text strings, but also sometimes used to represent physical addresses.\n\n" +
	"NULL:\n" +
	"Not currently used in SNMP.\n\n" +
	"OBJECT IDENTIFIER:\n" +
	"A dotted-decimal string that represents a managed object within the object tree. For example, 1.3.6.1.4.1.9 represents Cisco Systems's private enterprise OID.\n\n" +
	"IpAddress:\n" +
	"Represents a 32-bit IPv4 address. Neither SMIv1 nor SMIv2 discusses 128-bit IPv6 addresses; this problem will be addressed by the IETF's SMI Next Generation (SMING) working group (see http://www.ietf.org/html.charters/sming-charter.html ).\n\n" +
	"NetworkAddress:\n" +
	"Same as the IpAddress type, but can represent different network address types.\n\n" +
	"Counter:\n" +
	"A 32-bit number with minimum value 0 and maximum value 2^32 - 1 (4,294,967,295). When the maximum value is reached, it wraps back to zero and starts over. It's primarily used to track information such as the number of octets sent and received on an interface or the number of errors and discards seen on an interface. A Counter is monotonically increasing, in that its values should never decrease during normal operation. When an agent is rebooted, all Counter values should be set to zero. Deltas are used to determine if anything useful can be said for successive queries of Counter values. A delta is computed by querying a Counter at least twice in a row, and taking the difference between the query results over some time interval.\n\n" +
	"Gauge:\n" +
	"A 32-bit number with minimum value 0 and maximum value 2^32 - 1 (4,294,967,295). Unlike a Counter, a Gauge can increase and decrease at will, but it can never exceed its maximum value. The interface speed on a router is measured with a Gauge.\n\n" +
	"TimeTicks:\n" +
	"A 32-bit number with minimum value 0 and maximum value 2^32 - 1 (4,294,967,295). TimeTicks measures time in hundredths of a second. Uptime on a device is measured using this datatype.\n\n" +
	"Opaque:\n" +
	"Allows any other ASN.1 encoding to be stuffed into an OCTET STRING.\n\n" +
	"SEQUENCE:\n" +
	"Defines lists that contain zero or more other ASN.1 datatypes.\n\n" +
	"SEQUENCE OF:\n" +
	"Defines a managed object that is made up of a SEQUENCE of ASN.1 types.\n\n" +
	"=============================================\n" +
	"CONTENTS: http://www.hn.edu.cn/book/NetWork/NetworkingBookshelf_2ndEd/snmp/ch02_03.htm\n" +
	"Section 2.3.2 Defining OIDs [Table 2-1. SMIv1 Datatypes]\n\n" },

		{"SNMPMANAGERTMS_RTM_NAME_NEW",	"JA New SNMP Monitor"},
		{"SNMPMANAGERTMS_ELEMENT_NAME_NEW",	"JA New Element"},
		{"SNMPMANAGERTMS_NO_DATA_FOUND",	"JA No Realtime Monitors available to display"},
		{"SNMPMANAGERTMS_NO_MIB_DATA_FOUND",	"JA No MIB/OID data available to display, perform SNMP Re-acquire to see information"},

		{"SNMPMANAGERTMS_NO_MIB_DATA_AVAILABLE",	"JA No MIB/OID data available to display"},

		{"SNMPMANAGERTMS_ADDRTM_TT",		"JA Add a new realtime monitor"},
		{"SNMPMANAGERTMS_DELETERTM_TT",		"JA Delete selected monitor"},

		{"SNMPMANAGERTMS_ADDELEMENT_TT",	"JA Add selected element(s)"},
		{"SNMPMANAGERTMS_DELETEELEMENT_TT", "JA Delete selected element(s)"},

		{"SNMPMANAGERTMTS_RTMTS",				"JA Realtime Monitor Templates: "},
		{"SNMPMANAGERTMTS_RTMT_NAME_NEW",		"New SNMP RTM Template"},
		{"SNMPMANAGERTMTS_ADDRTMT_TT",			"JA Add a new realtime monitor template"},
		{"SNMPMANAGERTMTS_DELETERTMT_TT",		"JA Delete selected monitor template"},

		{"SNMPSTATUSRTMS_RTMS",					"JA Realtime Monitors"},
		{"SNMPSTATUSRTMS_RTM_TABLE_COL1","JA Header/Name" },
		{"SNMPSTATUSRTMS_RTM_TABLE_COL2","JA Value" },
		{"SNMPSTATUSRTMS_NO_SELECTION_MADE", "JA Please select one or more nodes to view data"},

		{"SNMPMANAGERTMTS_NO_DATA_FOUND",		"JA No Templates available to display"},
		{"SNMPAPPLYTMTS_RTMTS",					"JA Realtime Monitor Templates: "},
		{"SNMPAPPLYRTMTS_NO_DATA_FOUND",		"JA No Templates available to display"},
		{"SNMPAPPLYRTMTS_WARN_INCOMPLETE_TEMPLATE_SELECTED",
"JA One or more of the selected templates do not have any elements defined.\n" +
"Only templates with at least one element can be applied to the selected device(s):\n" },
		{"SNMPAPPLYRTMTS_WARN_INCOMPLETE_TEMPLATE_SELECTED_1",
"JA Either unselect the template(s) or add element(s) to the template(s)\n" +
"before applying them to the selected device(s)." },

		{"SNMPAPPLYRTMTS_WARN_DUPLICATE_TEMPLATE_FOR_RTM",
"JA The following device(s) already contains Realtime Monitors\n" +
"with the same settings as that of the selected template(s):\n" },
		{"SNMPAPPLYRTMTS_WARN_DUPLICATE_TEMPLATE_FOR_RTM_1",
"JA Device: " },
		{"SNMPAPPLYRTMTS_WARN_DUPLICATE_TEMPLATE_FOR_RTM_2",
"JA Template: " },

		{"SNMPAPPLYRTMTS_WARN_DUPLICATE_TEMPLATE_NAME_FOR_RTM",
"JA The following device(s) already contains Realtime Monitors\n" +
"with the same name as that of the selected template(s):\n" },
		{"SNMPAPPLYRTMTS_WARN_DUPLICATE_TEMPLATE_NAME_FOR_RTM_1",
"JA Device: " },
		{"SNMPAPPLYRTMTS_WARN_DUPLICATE_TEMPLATE_NAME_FOR_RTM_2",
"JA Template: " },
		{"SNMPAPPLYRTMTS_WARN_DUPLICATE_TEMPLATE_NAME_FOR_RTM_3",
"JA Either unselect the template(s) or rename the Realtime Monitor\n" +
"before applying them to the selected device(s)." },

		{"SNMPSTATUSRTMS_GRAPH_LEGEND",				"JA Legend" },
		{"SNMPSTATUSRTMS_GRAPH_ALERTS",				"JA Alert(s): " },
		{"SNMPSTATUSRTMS_GRAPH_LASTFETCHEDTIME",	"JA Last fetched at " },
		{"SNMPSTATUSRTMS_IN_KILO",					"JA in Thousands (x 1,000)" },
		{"SNMPSTATUSRTMS_IN_MEGA",					"JA in Millions (x 1,000,000)" },
		{"SNMPSTATUSRTMS_IN_GIGA",					"JA in Billions (x 1,000,000,000)" },

		{"SNMPSTATUSRTMS_HISTORY_SHOW_TT",			"<html>JA Show history for selected chart(s)<br>" +
													"[Hold down CTRL key to select more than one chart]</html>"},
		{"SNMPSTATUSRTMS_HISTORY_HOURLY",			"JA HOURLY"},
		{"SNMPSTATUSRTMS_HISTORY_DAILY",			"JA DAILY"},
		{"SNMPSTATUSRTMS_HISTORY_MONTHLY",			"JA MONTHLY"},

		{"SNMPMANAGESCHEDREPORT_TITLE",		"JA Manage SNMP Scheduled Reports"},
		{"SNMPMANAGESCHEDREPORT_REPORT",	"JA Scheduled Reports"},
		{"SNMPMANAGESCHEDREPORT_REPORTNAME","JA Report: " },
		{"SNMPMANAGESCHEDREPORT_REPORTDESC","JA Description: " },
		{"SNMPMANAGESCHEDREPORT_DISABLE",	"JA Disable this report" },

		{"SNMPMANAGESCHEDREPORT_SENDEMAIL", "JA Email" },
		{"SNMPMANAGESCHEDREPORT_SMTPSERVER","JA SMTP Server: " },
		{"SNMPMANAGESCHEDREPORT_DSTEMAILADDRESS","JA To (semicolon sep): " },
		{"SNMPMANAGESCHEDREPORT_SRCEMAILADDRESS","JA From: " },
		{"SNMPMANAGESCHEDREPORT_EMAILSUBJECT",	"JA Subject: " },
		{"SNMPMANAGESCHEDREPORT_EMAILBODY",	"JA Body: " },
		{"SNMPMANAGESCHEDREPORT_ARCHIVE",	"JA Archive" },
		{"SNMPMANAGESCHEDREPORT_ARCHIVEFOLDER",	"JA Save Directory: " },
		{"SNMPMANAGESCHEDREPORT_ARCHIVEFOLDER_FN",	"JA Save Directory: " +
			"If path is invalid, default path is [sgms_directory]/Viewpoint/reports." },
		{"SNMPMANAGESCHEDREPORT_REPORTTYPE","JA Report Type: " },
		{"SNMPMANAGESCHEDREPORT_TYPEDAILY",	"JA Daily" },
		{"SNMPMANAGESCHEDREPORT_TYPEWEEKLY","JA Weekly" },
		{"SNMPMANAGESCHEDREPORT_TYPEMONTHLY","JA Monthly" },
		{"SNMPMANAGESCHEDREPORT_RTMREPORTTYPE","JA Realtime Report Type (for charts only): " },
		{"SNMPMANAGESCHEDREPORT_RTMTYPEREALTIME","JA Realtime" },
		{"SNMPMANAGESCHEDREPORT_RTMTYPEHOURLY",	"JA Hourly" },
		{"SNMPMANAGESCHEDREPORT_RTMTYPEDAILY",	"JA Daily" },
		{"SNMPMANAGESCHEDREPORT_RTMTYPEMONTHLY",	"JA Monthly" },
		{"SNMPMANAGESCHEDREPORT_FORMAT_XML",	"JA XML:" },
		{"SNMPMANAGESCHEDREPORT_FORMAT_PDF",	"JA PDF:" },
		{"SNMPMANAGESCHEDREPORT_FORMAT_HTML",	"JA HTML" },
		{"SNMPMANAGESCHEDREPORT_REPORTFORMAT",	"JA Report Format:"	},
		{"SNMPMANAGESCHEDREPORT_SINGLEFILE", 	"JA Include all data in a Single report" },
		{"SNMPMANAGESCHEDREPORT_INLINE", 		"JA Send reports Inline" },

		{"SNMPMANAGESCHEDREPORT_ZIPFILE", 		"JA Zip reports into a single file" },
		{"SNMPMANAGESCHEDREPORT_PSWDPROTECT", 	"JA Password protect the zip file" },
		{"SNMPMANAGESCHEDREPORT_PASSWORD",		"JA Password: " },
		{"SNMPMANAGESCHEDREPORT_TEMPLATEFOLDER","JA Template folder name: " },
		{"SNMPMANAGESCHEDREPORT_TEMPLATEFOLDER_FN",	"JA Template folder name: " +
			"Requires only the folder name and not the complete path." },

		{"SNMPMANAGESCHEDREPORT_REALTIMEMONITORS",	"JA Select Realtime Monitors for the report: " },
		{"SNMPMANAGESCHEDREPORT_ADDREPORT_TT",		"JA Add a new report"},
		{"SNMPMANAGESCHEDREPORT_DELETEREPORT_TT",	"JA Delete selected report"},
		{"SNMPMANAGESCHEDREPORT_REPORT_NAME_NEW",	"JA New Report"},
		{"SNMPMANAGESCHEDREPORT_FOOTNOTE",			"JA Note: "},
		{"SNMPMANAGESCHEDREPORT_NO_DATA_FOUND",		"JA No scheduled report found"},
		{"SNMPMANAGESCHEDREPORT_NO_RTMDATA_FOUND",	"JA No realtime monitor found"},
		{"SNMPMANAGESCHEDREPORT_NO_SELECTION_MADE", "JA Please select a scheduled report to view data"},

		{"MANAGESEVERITY_TITLE",				"JA Manage Severity"},
		{"MANAGESEVERITY_COLORCHOOSER_TITLE",	"JA Choose a color"},
		{"MANAGESEVERITY_SEVERITY",				"JA Severity: "},
		{"MANAGESEVERITY_SEVERITY_LOWEST",		"JA Lowest"},
		{"MANAGESEVERITY_SEVERITY_HIGHEST",		"JA Highest"},
		{"MANAGESEVERITY_SEVERITYCOLOR",		"JA Color..."},
		{"MANAGESEVERITY_SEVERITYCOLOR_TT",		"JA Choose a color for the severity"},
		{"MANAGESEVERITY_ADDSEVERITY_TT",		"JA Add a new severity"},
		{"MANAGESEVERITY_DELETESEVERITY_TT",	"JA Delete selected severity"},
		{"MANAGESEVERITY_SEVERITY_NAME_NEW",	"JA New Severity"},
		{"MANAGESEVERITY_NO_DATA_FOUND",		"JA No severity found"},

		{"MANAGETHRESHOLD_TITLE",				"JA Manage Threshold"},
		{"MANAGETHRESHOLD_THRESHOLD",			"JA Threshold: "},
		{"MANAGETHRESHOLD_ADDTHRESHOLD_TT",		"JA Add a new threshold"},
		{"MANAGETHRESHOLD_DELETETHRESHOLD_TT",	"JA Delete selected threshold"},
		{"MANAGETHRESHOLD_THRESHOLD_NAME_NEW",	"JA New Threshold"},
		{"MANAGETHRESHOLD_THRESHOLD_ELEMENTS",	"JA Elements: "},
		{"MANAGETHRESHOLD_ADDELEMENT_TT",		"JA Add a new element"},
		{"MANAGETHRESHOLD_DELETEELEMENT_TT",	"JA Delete selected element(s)"},
		{"MANAGETHRESHOLD_ELEMENT_TABLE_COL1",	"JA Operator" },
		{"MANAGETHRESHOLD_ELEMENT_TABLE_COL2",	"JA Value" },
		{"MANAGETHRESHOLD_ELEMENT_TABLE_COL3",	"JA Severity" },
		{"MANAGETHRESHOLD_ELEMENT_TABLE_COL4",	"JA Disabled" },
		{"MANAGETHRESHOLD_ELEMENT_NAME_NEW",	"JA New Element"},
		{"MANAGETHRESHOLD_NO_DATA_FOUND",		"JA No threshold found"},
		{"MANAGETHRESHOLD_NO_SEVERITY_DATA_AVAILABLE",
												"JA No Severity data available to manage Threshold"},

		{"DASHBOARDRTMTALERT_DASHBOARD",		   	"JA Dashboard"	},
		{"DASHBOARDRTMTALERT_LASTFETCHEDTIME",		"JA Last fetched at "},
		{"DASHBOARDRTMTALERT_DEVICE",				"JA Device" },
		{"DASHBOARDRTMTALERT_REALTIMEMONITOR",		"JA Realtime Monitor" },
		{"DASHBOARDRTMTALERT_ELEMENT",				"JA Element" },
		{"DASHBOARDRTMTALERT_THRESHOLD",			"JA Threshold" },
		{"DASHBOARDRTMTALERT_SEVERITY",				"JA Severity" },
		{"DASHBOARDRTMTALERT_TABLE_COL1",			"  ! " },
		{"DASHBOARDRTMTALERT_TABLE_COL2",			"JA Device" },
		{"DASHBOARDRTMTALERT_TABLE_COL3",			"JA Realtime Monitor" },
		{"DASHBOARDRTMTALERT_TABLE_COL4",			"JA Alert" },
		{"DASHBOARDRTMTALERT_TABLE_COL5",			"JA Threshold" },
		{"DASHBOARDRTMTALERT_TABLE_COL6",			"JA Severity" },
		{"DASHBOARDRTMTALERT_MINDASHSEVERITY_INVALID",	"JA Previously specified minimum severity does not exist" },
		{"DASHBOARDRTMTALERT_MINDASHSEVERITY_INVALID2",	"JA Go to Tools > Preferences to specify a valid severity" },
		{"DASHBOARDRTMTALERT_MINDASHSEVERITY_EMPTY",	"JA No Realtime Monitor Alerts were found for the specified minimum severity" },
		{"DASHBOARDRTMTALERT_MINDASHSEVERITY_VALID",	"JA No Realtime Monitor Alerts were found for the specified minimum severity" },

		// Button texts
		{"ADD",				"JA Add..." 	},
		{"ADD_TT",			"JA Add" 		},

		{"DELETE",			"JA Delete" 	},
		{"DELETE_TT",		"JA Delete" 	},
		{"REMOVE",			"JA Remove" 	},
		{"REMOVE_TT",		"JA Remove" 	},

		{"PREVIOUS",		"JA Previous" 	},
		{"PREVIOUS_TT",		"JA Previous" 	},
		{"NEXT",			"JA Next" 		},
		{"NEXT_TT",			"JA Next" 		},
		{"FINISH",			"JA Finish" 	},
		{"FINISH_TT",		"JA Finish" 	},

		{"MOVEUP",			"JA Move Up" 	},
		{"MOVEUP_TT",		"JA Move up" 	},
		{"MOVEDOWN",		"JA Move Down" 	},
		{"MOVEDOWN_TT",		"JA Move down" 	},

		{"APPLY",			"JA Apply" 	},
		{"APPLY_TT",		"JA Apply" 	},
		{"OK",	 			"JA OK" 		},
		{"OK_TT",			"JA OK" 		},
		{"CLOSE",			"JA Close"	},
		{"CLOSE_TT",		"JA Close"	},
		{"CANCEL",			"JA Cancel"	},
		{"CANCEL_TT",		"JA Cancel"	},

		// Dialog titles and other static texts
		{"WARNING",				"JA Warning"				},
		{"RESPONSEMSG",			"JA Response message"		},
		{"DETAIL_DONT_ASK",		"JA Please do not ask me this again"	},
		{"WARN_EDITCATEGORY",	"JA The following category has been selected for editing:"},
		{"WARN_DELETECATEGORY",	"JA The following category(ies) have been selected for deletion:"},
		{"WARN_ORDERCATEGORY",	"JA You are about to re-order the categories."},
		{"WARN_DELETEDEVICE",	"JA The following device(s) have been selected for deletion:"},
		{"WARN_RENAMEDEVICE",	"JA You are about to rename the device:\n"},
		{"WARN_CONTINUE",		"JA Do you want to continue?"},
		{"WARN_FORCEDELETE",	"JA Enabling 'Forcibly delete all devices under category':\n" +
							  "If the categories selected for deletion contains any devices,\n" +
							  "those devices will forcibly be deleted from the tool\n" +
							  "before the category gets deleted.\n\n" +

							  "Disabling 'Forcibly delete all devices under category':\n" +
							  "If the categories selected for deletion contains any devices,\n" +
							  "those categories will not be deleted from the tool.\n\n" +

							  "You have currently Enabled Force Deletion.\n\n" +
							  "Are you sure you want to do this?"},
		{"WARN_INVALIDCUTACTION",		"JA Previously performed Cut action has to be completed with a Paste.\n" +
							 "Click No - If you want to abort this action.\n" +
							 "Click Yes - If you want to restore the cell(s) and continue with this action."},
		{"WARN_EDITPREFERENCES",	"JA You are about to change the values for Monitor Settings."},
		{"WARN_NEEDONESELECTED",	"JA You need to select at least one status type for viewing the devices."},
		{"WARN_EDITALERTSETTINGS_SELECTED",	"JA You are about to change the Alert Settings for selected devices."},
		{"WARN_EDITALERTSETTINGS_ALL",	"JA You are about to change the Alert Settings for All devices."},
	  	{"WARN_SNMPREACQUIRE",	"JA The following device(s) have been selected to be re-acquired:"},
	  	{"WARN_SNMPMANAGERTMS",	"JA You are about to apply the following changes to Realtime Monitors: "},
	  	{"WARN_SNMPMANAGERTMTS","JA You are about to apply the following changes to Realtime Monitor Templates: "},
	  	{"WARN_SNMPMANAGERTMS_NOCHANGEMADE",	"JA No changes to Realtime Monitors were made."},
	  	{"WARN_SNMPMANAGERTMTS_NOCHANGEMADE",	"JA No changes to Realtime Monitor Templates were made."},
	  	{"WARN_SNMPMANAGESCHEDREPORT",	"JA You are about to apply the following changes to scheduled reports: "},
		{"WARN_SNMPMANAGESCHEDREPORT_NOCHANGEMADE",	"JA No changes to were made to scheduled report settings."},
	  	{"WARN_MANAGESEVERITY",	"JA You are about to apply the following changes to Severity: "},
		{"WARN_MANAGESEVERITY_NOCHANGEMADE",	"JA No changes to were made to Severity settings."},
		{"WARN_MANAGESEVERITY_ORDERSEVERITY",	"JA Re-order level for Severity defined."},
	  	{"WARN_MANAGETHRESHOLD",	"JA You are about to apply the following changes to Threshold: "},
		{"WARN_MANAGETHRESHOLD_NOCHANGEMADE",	"JA No changes to were made to Threshold settings."},

		{"NONE", 				"JA None" },
		{"ERROR", 				"JA Error" },
		{"UNAVAILABLE", 		"JA Unavailable" },

		// List data, other form/error messages
		{"NO_DATA_FOUND",				"JA No data available to display"},
		{"NO_MONITORS_FOUND",			"JA No registered monitors are available to which devices can be assigned."},
		{"INVALID_DEVICENAME",			"JA Invalid Device Name. Please specify a valid entry."},
		{"LONG_DEVICENAME",				"JA Device Name is longer than the permitted length (in chars.): "},
		{"DUP_DEVICENAME",				"JA A Device with the specified Name already exists.\n" +
										"Please specify a unique name."},
		{"DUP_DEVICEHOST",				"JA A Device with the specified Host already exists.\n" +
										"Please specify a unique host."},
		{"INVALID_DEVICEHOST",			"JA Invalid Device Host.\n" +
										"Please specify a valid entry."},
		{"INVALID_DEVICEPORT",			"JA Invalid Device Port.\n" +
									    "Please specify a valid entry."},
		{"INVALID_RANGESTARTIP",		"JA Invalid Range Start IP Address.\n" +
									    "Please specify a valid entry."},
		{"INVALID_RANGEENDIP",			"JA Invalid Range End IP Address.\n" +
									    "Please specify a valid entry."},
		{"INVALID_RANGEINCREMENT",		"JA Invalid Range Increment.\n" +
									    "Please specify a valid entry."},
		{"INVALID_RANGEOCTET",			"JA Invalid Range Octet.\n" +
									    "Please specify a valid entry."},
		{"LONG_DEVICENAMEPFX", 			"JA Device Name Prefix is longer than the permitted length (in chars.): "},
		{"OVERLAP_RANGEIPS",			"JA One or more overlapping addresses that were found,\n" +
								 			"were ignored while adding."},		{"INVALID_DEVICEPOLLINGINTERVAL",			"JA Invalid Polling Interval Interval specified.\nValid interval range is "},
		{"INVALID_IDEALRESPONSETIME",	"JA Invalid Ideal Response Time.\n" +
									    "Please specify a valid entry."},
		{"INVALID_MISSEDPROBESTHRESHOLD",	"JA Invalid Missed Probes Threshold specified.\nValid threshold range is "},
		{"NO_CATEGORY_FOUND",	   		"JA No categories available to display"},
		{"NO_CATEGORY_FOUND_FOR_EDIT",	   		"JA No categories exist for editing."},
		{"INVALID_CATEGORYNAME",		"JA Invalid Category Name.\nPlease specify a valid entry."},
		{"LONG_CATEGORYNAME",			"JA Category Name is longer than the permitted length (in chars.): "},
		{"DUP_CATEGORYNAME",			"JA A Category with the specified name already exists.\n" +
										"Please specify a unique name."},

		{"SUCCESS_CATEGORYNAME",		"JA The Category information was successfully updated."},
		{"SUCCESS_DELETEDEVICE",		"The Device(s) were successfully deleted."},
		{"FAILED_EDITPREFERENCES",		"JA Monitor settings update failed."},
		{"SUCCESS_EDITPREFERENCES",		"JA Monitor settings were successfully updated."},
		{"FAILED_EDITALERTSETTINGS",	"JA Alert settings update failed."},
		{"SUCCESS_EDITALERTSETTINGS",	"JA Alert settings were successfully updated."},
		{"FAILED_SNMPREACQUIRE",	"JA SNMP Re-acquire set failed."},
		{"SUCCESS_SNMPREACQUIRE",	"JA SNMP Re-acquire set successfully."},
		{"FAILED_SNMPMANAGERTMS",	"JA SNMP Realtime Monitor changes failed for the following monitor(s) and their element(s):"},
		{"SUCCESS_SNMPMANAGERTMS",	"JA SNMP Realtime Monitor changed successfully."},
		{"FAILED_SNMPMANAGERTMTS",	"JA SNMP Realtime Monitor Template changes failed for the following monitor(s) and their element(s):"},
		{"SUCCESS_SNMPMANAGERTMTS",	"JA SNMP Realtime Monitor Template changed successfully."},
		{"FAILED_SNMPAPPLYRTMTS",	"JA SNMP Realtime Monitor Template failed while applying to device(s) for the following monitor(s) and their element(s):"},
		{"SUCCESS_SNMPAPPLYRTMTS",	"JA SNMP Realtime Monitor Template applied successfully."},
		{"FAILED_SNMPMANAGESCHEDREPORT",	"JA The following scheduled report(s) failed during update:"},
		{"SUCCESS_SNMPMANAGESCHEDREPORT",	"JA Scheduled report changes applied successfully"},
		{"FAILED_MANAGESEVERITY",	"JA The following severity(ies) failed during update:"},
		{"SUCCESS_MANAGESEVERITY",	"JA Severity changes applied successfully"},
		{"FAILED_MANAGETHRESHOLD",	"JA The following threshold(s) failed during update:"},
		{"SUCCESS_MANAGETHRESHOLD",	"JA Threshold changes applied successfully"},
		{"INVALID_AUTOREFRESHINTERVAL",	"JA Invalid Auto Refresh Interval specified.\nValid Auto Refresh range is "},
		{"INVALID_TABLECOLCOUNT",	"JA Invalid Table Column Count specified.\nValid Column Count range is "},
		{"INVALID_TABLEROWHEIGHT",	"JA Invalid Table Row Height specified.\nValid Row Height range is "},
		{"INVALID_ENTRY_SPLCHARS", 	"JA The entered text contains non-permitted characters.\n" +
									"Following characters are not allowed in this field:\n"},
		{"WARN_SPECIFYENTRY", 		"JA Please specify a valid entry." },
		{"INVALID_SNMP_COMMUNITY",	"JA Invalid SNMP Community.\nPlease specify a valid entry."},
		{"LONG_SNMP_COMMUNITY",		"JA SNMP Community is longer than the permitted length (in chars.): "},
		{"INVALID_SNMP_USERNAME",	"JA Invalid SNMP v3 User Name.\nPlease specify a valid entry."},
		{"LONG_SNMP_USERNAME",		"JA SNMP v3 User Name is longer than the permitted length (in chars.): "},
		{"LONG_SNMP_AUTHPASSWORD",	"JA SNMP v3 Authentication Password is longer than the permitted length (in chars.): "},
		{"LONG_SNMP_PRIVPASSWORD",	"JA SNMP v3 Privacy Password is longer than the permitted length (in chars.): "},
		{"LONG_SNMP_CONTEXTID",		"JA SNMP v3 Context ID is longer than the permitted length (in chars.): "},
		{"LONG_SNMP_CONTEXTNAME",	"JA SNMP v3 Context Name is longer than the permitted length (in chars.): "},
		{"INVALID_SNMP_RETRY",		"JA Invalid SNMP Retry count.\nPlease specify a valid entry."},
		{"INVALID_SNMP_RETRY_RANGE","JA Invalid SNMP Retry count.\nPermitted range: "},
		{"INVALID_SNMP_TIMEOUT",	"JA Invalid SNMP Timeout value.\nPlease specify a valid entry."},
		{"INVALID_SNMP_TIMEOUT_RANGE","JA Invalid SNMP Timeout value.\nPermitted range: "},
		{"WARNING_SNMP_RETRY_TIMEOUT_SEL",
"JA AdventNet SNMP API follows \"Exponential back off\" algorithm\n" +
"to calculate the timeout and retry values. The timeout value specified\n" +
"increases exponentially with the retry value. For example:\n\n" +
"If Retry is 5 and Timeout is 5, total time taken to timeout will be\n\n" +
"         Retry (count)   |   Timeout after (secs.)\n" +
"         -----------------------------------------------\n" +
"   \t0                             5      \n" +
"   \t1                             15     \n" +
"   \t2                             35     \n" +
"   \t3                             75     \n" +
"   \t4                             155    \n" +
"   \t5                             315    \n\n" +
"The changes you have made could slow the overall performance\n" +
"of the monitoring agent probing the selected device(s).\n\n" +
"Do you want to continue?\n"},

		{"INVALID_MANAGERTMS_RTMNAME","JA Invalid Monitor Name.\nPlease specify a valid entry."},
		{"LONG_MANAGERTMS_RTMNAME","JA Monitor Name is longer than the permitted length (in chars.): "},
		{"DUP_MANAGERTMS_RTMNAME","JA A Monitor with the specified name already exists.\n" +
										"Please specify a unique name."},
		{"INVALID_MANAGERTMS_TEMPLATENAME","JA Invalid Template Name.\nPlease specify a valid entry."},
		{"LONG_MANAGERTMS_TEMPLATENAME","JA Template Name is longer than the permitted length (in chars.): "},
		{"DUP_MANAGERTMS_TEMPLATENAME","JA A Template with the specified name already exists.\n" +
										"Please specify a unique name."},
		{"INVALID_MANAGERTMS_ELEMENTELEMENT","JA Invalid Element Expression:\n"},
		{"INVALID_MANAGERTMS_ELEMENTELEMENT2","JA Please check the expression.\n"},
		{"INVALID_MANAGERTMS_ELEMENTNAME","JA Invalid Element Name.\nPlease specify a valid entry."},
		{"LONG_MANAGERTMS_ELEMENTNAME","JA Element Name is longer than the permitted length (in chars.): "},
		{"DUP_MANAGERTMS_ELEMENTNAME","JA An Element with the specified name already exists.\n" +
									  "Please specify a unique name."},		{"INVALID_MANAGERTMS_NO_ROWS_SELECTED",	"JA Please select one or more rows in the Elements table\n" +
									       "in order to perform an Add element or Insert element action."},
		{"INVALID_MANAGERTMS_SELECTION_1",		"JA As the display type is CHART for this monitor,\n" +
									       			"all the nodes selected should be from the leaf level.\nPlease make a valid selection."},
		{"INVALID_MANAGERTMS_DISPLAY_TYPE_CHANGE","JA Display type cannot be changed to CHART, as one or more elements\n" +
		    								       			"created for this Realtime Monitor are not leaf nodes.\n" +
		    								       			"To fix the issue perform one of the following options:\n" +
		    								       			"1. Delete the elements that are not leaf nodes.\n" +
		    								       			"2. Delete this realtime monitor and create a new one with leaf elements."},
		{"INVALID_MANAGERTMS_NO_RTMS_CREATED",	"JA Please create a Realtime Monitor before before\n" +
									       			"performing an Add element or Insert element action."},
		{"INVALID_MANAGERTMS_NO_RTMS_SELECTED",	"JA Please select a Realtime Monitor before before\n" +
									       			"performing an Add element or Insert element action."},
		{"INVALID_MANAGERTMTS_NO_ROWS_SELECTED",	"JA Please select one or more rows in the Elements table\n" +
									       "in order to perform an Add element or Insert element action."},
		{"INVALID_MANAGERTMTS_SELECTION_1",		"JA As the display type is CHART for this monitor,\n" +
									       			"all the nodes selected should be from the leaf level.\nPlease make a valid selection."},
		{"INVALID_MANAGERTMTS_NO_RTMTS_CREATED","JA Please create a Realtime Monitor Template before before\n" +
									       			"performing an Add element or Insert element action."},
		{"INVALID_MANAGERTMTS_NO_RTMTS_SELECTED","JA Please select a Realtime Monitor Template before before\n" +
									       			"performing an Add element or Insert element action."},

		{"INVALID_SNMPMANAGESCHEDREPORT_REPORTNAME","JA Invalid Scheduled report name.\nPlease specify a valid entry."},
		{"LONG_SNMPMANAGESCHEDREPORT_REPORTNAME",	"JA Scheduled report name is longer than the permitted length (in chars.): "},
		{"DUP_SNMPMANAGESCHEDREPORT_REPORTNAME",	"JA A Scheduled report with the specified name already exists.\n" +
													"Please specify a unique name."},
		{"LONG_SNMPMANAGESCHEDREPORT_REPORTDESC",	"JA Scheduled report description is longer than the permitted length (in chars.): "},
		{"INVALID_SNMPMANAGESCHEDREPORT_SMTPSERVER","JA Invalid SMTP Server.\nPlease specify a valid entry."},
		{"LONG_SNMPMANAGESCHEDREPORT_SMTPSERVER",	"JA SMTP Server is longer than the permitted length (in chars.): "},
		{"INVALID_SNMPMANAGESCHEDREPORT_TOEMAILADDRESS","JA Invalid To email address.\nPlease specify a valid entry."},
		{"LONG_SNMPMANAGESCHEDREPORT_TOEMAILADDRESS",   "JA To email address is longer than the permitted length (in chars.): "},
		{"INVALID_SNMPMANAGESCHEDREPORT_FROMEMAILADDRESS","JA Invalid From email address.\nPlease specify a valid entry."},
		{"LONG_SNMPMANAGESCHEDREPORT_FROMEMAILADDRESS",   "JA From email address is longer than the permitted length (in chars.): "},
		{"LONG_SNMPMANAGESCHEDREPORT_SUBJECT",			"JA Email subject is longer than the permitted length (in chars.): "},
		{"LONG_SNMPMANAGESCHEDREPORT_BODY",				"JA Email body is longer than the permitted length (in chars.): "},
		{"LONG_SNMPMANAGESCHEDREPORT_ARCHIVEFOLDER",	"JA Archive folder is longer than the permitted length (in chars.): "},
		{"INVALID_SNMPMANAGESCHEDREPORT_REALTIMEREPORTTYPE","JA At least one Realtime report type has to be selected for this scheduled report.\nPlease make a valid selection."},
		{"INVALID_SNMPMANAGESCHEDREPORT_ZIPPASSWORD","JA Invalid Zip password.\nPlease specify a valid entry."},
		{"LONG_SNMPMANAGESCHEDREPORT_ZIPPASSWORD",	"JA Zip password is longer than the permitted length (in chars.): "},
		{"LONG_SNMPMANAGESCHEDREPORT_TEMPLATEFOLDER",	"JA Template folder is longer than the permitted length (in chars.): "},

		{"INVALID_SNMPMANAGESCHEDREPORT_REALTIMEMONITORS","JA At least one Realtime Monitor has to be selected for this scheduled report.\nPlease make a valid selection."},

		{"INVALID_MANAGESEVERITY_SEVERITYNAME","JA Invalid Severity Name.\nPlease specify a valid entry."},
		{"LONG_MANAGESEVERITY_SEVERITYNAME","JA Severity Name is longer than the permitted length (in chars.): "},
		{"DUP_MANAGESEVERITY_SEVERITYNAME","JA A Severity with the specified name already exists.\n" +
									  		"Please specify a unique name."},
		{"MANAGESEVERITY_DEPENDENCY_ERROR","JA Severity "},
		{"MANAGESEVERITY_DEPENDENCY_ERROR_1","JA is currently being used by the following Threshold(s):\n"},
		{"MANAGESEVERITY_DEPENDENCY_ERROR_2","JA Please select a different severity for these threshold(s)\n" +
											 "in order to continue deleting this severity."},

		{"INVALID_MANAGETHRESHOLD_THRESHOLDNAME","JA Invalid Threshold Name.\nPlease specify a valid entry."},
		{"LONG_MANAGETHRESHOLD_THRESHOLDNAME","JA Threshold Name is longer than the permitted length (in chars.): "},
		{"DUP_MANAGETHRESHOLD_THRESHOLDNAME","JA A Threshold with the specified name already exists.\n" +
									  		"Please specify a unique name."},
		{"INVALID_MANAGETHRESHOLD_ELEMENTVALUE","JA Invalid Threshold Value.\nPlease specify a valid entry."},
		{"LONG_MANAGETHRESHOLD_ELEMENTVALUE","JA Threshold Value is longer than the permitted length (in chars.): "},

		{"MANAGETHRESHOLD_DEPENDENCY_ERROR","Threshold "},
		{"MANAGETHRESHOLD_DEPENDENCY_ERROR_1","is currently being used by the following Realtime Monitors(s):\n"},
		{"MANAGETHRESHOLD_DEPENDENCY_ERROR_2","is currently being used by the following Realtime Monitor Template(s):\n"},
		{"MANAGETHRESHOLD_DEPENDENCY_ERROR_3","All references to this threshold will be reset to None.\n"},

		{"LEGEND_TITLE",		"JA Legend" 			},

		{"LEGEND_STATUS_DEVICE_UP",			"JA Device is up" 					},
		{"LEGEND_STATUS_DEVICE_DOWN",		"JA Device is down" 				},
		{"LEGEND_STATUS_DEVICE_SLOW",		"JA Network access to the Device is slow" 				},
		{"LEGEND_STATUS_DEVICE_VERYSLOW",	"JA Network access to the Device is very slow" 			},
		{"LEGEND_STATUS_DEVICE_UNREACHABLE","JA Device is unreachable" 			},
		{"LEGEND_STATUS_DEVICE_UNKNOWN",	"JA Device status is unknown"			},
		{"LEGEND_STATUS_DEVICE_MODEM",		"JA Device has failed over to dialup mode (for DalviVik SP)"			},
		{"LEGEND_STATUS_DEVICE_WIRELESS",	"JA Device has failed over to wireless mode (for DalviVik 3G)"			},
	    {"LEGEND_STATUS_DEVICE_ETHERNET",	"Device has failed over to a backup ethernet interface"			},
		{"LEGEND_STATUS_DEVICE_HAPRIMARY",	"JA Primary DalviVik of HA pair is active"	},
		{"LEGEND_STATUS_DEVICE_HABACKUP",	"JA Backup DalviVik of HA pair is active"	},
		{"LEGEND_STATUS_DEVICE_DISABLED",	"JA Device is Disabled"					},
		{"LEGEND_STATUS_DEVICE_GMSMANAGED",	"JA Device is under GMS Management"		},
		{"LEGEND_STATUS_DEVICE_SNMPUNACQUIRED",	"JA Device is Unacquired (Monitor type: SNMP)"		},
	    {"LEGEND_STATUS_DEVICE_SNMPALERTS",	"JA Device has SNMP Alerts (displayed in the defined color for the severity)"		},
		{"LEGEND_STATUS_DEVICE_MONTYPE",	"JA Monitor type: "			},

		{"LEGEND_STATUS_MONITORBAR",	"JA Each bar indicates the overall status of devices in each priority class in the view"			},

		{"ABOUT_TITLE",			"JA About" },
		{"ABOUT_CONTENTS",		"JA DalviVik Net Monitor" },
        {"ABOUT_CONTENTS2",     "JA Version " },
        {"ABOUT_CONTENTS3",     "JA Build " },

		{"COMPLETED_SB", 			"JA Done" },
		{"REFRESHING_SB", 			"JA Refreshing..." },
		{"ADDDEVICE_SB", 			"JA Adding devices..." },
		{"EDITDEVICE_SB", 			"JA Editing devices..." },
		{"DELETEDEVICE_SB",			"JA Deleting devices..." },
		{"UPDATECHANGES_SB",		"JA Updating changes..." },

		{"XXX",	"JA ..." },

	};

	/**
	 * ListResourceBundle calls this when it first builds its lookup table. Editing the array
	 * afterwards does not change answers already served from that table.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the shared static array itself rather than a copy, so every call yields the same
		// object.
		return contents;
	}
}
