/*
 * Shows a modal dialog where the user picks one or more real time monitor templates and applies
 * them to every device in a given device list. The constructor first loads templates and the
 * devices' existing monitors from the servlet and then builds the list UI. It turns prefixed text
 * lines into parent records with child elements and attaches each existing monitor to its device.
 * Apply runs validateSelection, then submitChanges, which posts the new and current items and
 * keeps the reply. showDialog returns that reply once the modal dialog is disposed; Cancel leaves
 * it null.
 */
package com.dalvivik.monitor.applet.snmp;

import com.dalvivik.monitor.applet.ui.MonController;
import com.dalvivik.monitor.applet.ui.MonitorUI;
import com.dalvivik.monitor.applet.util.MonUIUtil;
import com.dalvivik.monitor.daemon.MonDataHolder;
import com.dalvivik.monitor.daemon.MonDevice;
import com.dalvivik.monitor.daemon.MonDeviceList;
import com.dalvivik.monitor.snmp.MonSNMPRTMTemplateData;
import com.dalvivik.monitor.snmp.MonSNMPRTMTemplateElementData;
import com.dalvivik.monitor.snmp.MonSNMPRealTimeMonitorData;
import com.dalvivik.monitor.snmp.MonSNMPRealTimeMonitorElementData;
import com.dalvivik.monitor.util.MonitorUtil;
import com.dalvivik.sgms.applets.common.AppletTheme;
import com.dalvivik.sgms.applets.common.DetailMessageDialog;
import com.dalvivik.sgms.applets.common.ImagePanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.BufferedReader;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The dialog is its own listener for buttons, list selection and resizing, so each handler checks
 * the event source before acting.
 */
public class MonSNMPApplyRTMTemplateDialog extends JDialog implements ActionListener, ListSelectionListener, ComponentListener {
	/**
	 * The preferred and minimum sizes are equal, so the dialog opens at its smallest allowed size
	 * and can only be enlarged.
	 */
	private final int PREF_WIDTH = 350;
	private final int PREF_HEIGHT = 400;
	private final int MIN_WIDTH = 350;
	private final int MIN_HEIGHT = 400;

	private MonitorUI	monUI = null;
	private ResourceBundle resBundle = null;

	/**
	 * Holds every existing monitor fetched for all listed devices; generatePostString sends all of
	 * them back as the current items.
	 */
	private Vector 		m_vecRTMs = null;
	/**
	 * Backs the template list, so its indices match JList indices, which validateSelection and
	 * generatePostString both rely on; it holds template objects, or just the empty-list message
	 * String when none were loaded.
	 */
	private Vector 		m_vecRTMTs = null;
	private MonDeviceList m_objDeviceList = null;
	private String 		m_strEmptyList = null;
	/**
	 * Stays null unless submitChanges sets it, so closing the window or pressing Cancel makes
	 * showDialog return null.
	 */
	private String 		m_strResponse = null;
	private String 		m_strTitle = "";

	private JButton 	m_btnApply = null;
	private JButton 	m_btnCancel = null;
	private JList 		m_lstRTMTNames = null;

	/**
	 * Order matters: data must be loaded before init builds the list from m_vecRTMTs, and the
	 * parent frame must be showing, since getLocationOnScreen throws
	 * IllegalComponentStateException otherwise.
	 */
	public MonSNMPApplyRTMTemplateDialog(Frame a_frmParent, String a_strTitle, MonDeviceList a_objDeviceList) {
		super(a_frmParent, true);

		monUI = MonController.getReference().getMonitorUI();
		resBundle = monUI.getResourceBundle();
		setTitle(a_strTitle);
		m_strTitle = a_strTitle;
		this.m_objDeviceList = a_objDeviceList;
		loadDataFromBackend();
		init();
		this.addComponentListener(this);

		this.setResizable(true);
		setSize(PREF_WIDTH, PREF_HEIGHT);
		// Center the dialog over the parent frame
		Point screenLoc = a_frmParent.getLocationOnScreen();
		Rectangle dialogBounds = this.getBounds();
		Rectangle frameBounds = a_frmParent.getBounds();
		// Example: a 800x600 frame and the 350x400 dialog give offsets 225 and 100; when the frame
		// is smaller than the dialog an offset is negative and is skipped, so the dialog sits at
		// the frame's top-left corner on that axis.
		int offsetX = (frameBounds.width - dialogBounds.width)/2;
		int offsetY = (frameBounds.height - dialogBounds.height)/2;
		if(offsetX > 0)
			screenLoc.x += offsetX;
		if(offsetY > 0)
			screenLoc.y += offsetY;
		this.setLocation(screenLoc);
	}

	/**
	 * Because the dialog is modal, setVisible blocks until actionPerformed disposes it, so the
	 * return reads the value set by the button handling.
	 */
	public String showDialog() {
		setVisible(true);
		return m_strResponse;
	}

	private void init() {
		ImagePanel pnlMain = new ImagePanel(new BorderLayout());

		pnlMain.add(createRTMNamesListPanel(), BorderLayout.CENTER);
		pnlMain.add(createButtonPanel(), BorderLayout.SOUTH);

		getContentPane().add(pnlMain);

		createListeners();
		// Runs after createListeners so valueChanged fires and enables Apply; the list is never
		// empty because loadTemplates adds a message entry when nothing loads, and a selected
		// message entry later yields no templates.
		m_lstRTMTNames.setSelectedIndex(0);
	}

	private JPanel createRTMNamesListPanel() {
		JPanel pnlRTMTNamesListPanel = new JPanel(new BorderLayout());
		pnlRTMTNamesListPanel.setOpaque(false);
		// - Label
		JLabel lblRTMTNames = new JLabel(resBundle.getString("SNMPAPPLYTMTS_RTMTS"));
		lblRTMTNames.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
		pnlRTMTNamesListPanel.add(lblRTMTNames, BorderLayout.NORTH);
		// - Titles list
		DefaultListModel modelTitles = null;
		modelTitles = new DefaultListModel();
		// The model holds the same objects as m_vecRTMTs, so the renderer receives the template
		// objects themselves.
		for(int i=0; i<m_vecRTMTs.size(); i++) {
			modelTitles.addElement(m_vecRTMTs.elementAt(i));
		}
		m_lstRTMTNames = new JList(modelTitles);
		m_lstRTMTNames.setCellRenderer(new RTMTListCellRenderer());
		m_lstRTMTNames.setBorder(BorderFactory.createCompoundBorder(m_lstRTMTNames.getBorder(), BorderFactory.createEmptyBorder(2, 2, 2, 2)));
		m_lstRTMTNames.setOpaque(false);
		m_lstRTMTNames.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		JScrollPane scrollRTMTNames = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollRTMTNames.getViewport().add(m_lstRTMTNames);
		scrollRTMTNames.getViewport().setOpaque(false);
		scrollRTMTNames.setOpaque(false);
		pnlRTMTNamesListPanel.add(scrollRTMTNames, BorderLayout.CENTER);

		return pnlRTMTNamesListPanel;
	}

	private JPanel createButtonPanel() {
		ImagePanel pnlButtons = new ImagePanel(-1);

		m_btnApply	= MonUIUtil.createButton("ok", resBundle.getString("APPLY"), resBundle.getString("APPLY_TT"));
		pnlButtons.add(m_btnApply);
		pnlButtons.add(Box.createHorizontalStrut(MonUIUtil.GAP_RGLR));
		m_btnCancel	= MonUIUtil.createButton("cancel", resBundle.getString("CANCEL"), resBundle.getString("CANCEL_TT"));
		pnlButtons.add(m_btnCancel);

		return pnlButtons;
	}

	private void createListeners() {
		m_lstRTMTNames.addListSelectionListener(this);
		m_btnApply.addActionListener(this);
		m_btnCancel.addActionListener(this);
	}

	private void loadDataFromBackend() {
		loadTemplates();
		loadRTMs();
	}

	private void loadTemplates() {
		// The message is read only once and reused as the placeholder entry when the list is
		// empty.
		if(m_strEmptyList == null) m_strEmptyList = resBundle.getString("SNMPAPPLYRTMTS_NO_DATA_FOUND");
		Vector 	vecRTMTs = new Vector();
		BufferedReader readerRTMTs = null;
		try {
			// On any failure the error is shown in a plain message box, since a count of 1 is
			// passed, and parsing continues with whatever lines were read before the failure.
			readerRTMTs = monUI.performGET("/sgms/MonToolServlet?action=monitor&subaction=getRTMTemplates");
			String strRTMTLine = "";
			while((strRTMTLine = readerRTMTs.readLine()) != null) {
				// Lines are trimmed and blank ones dropped, so only content lines reach the prefix
				// matching below.
				if(strRTMTLine.trim().length() > 0)
		        	vecRTMTs.addElement(strRTMTLine.trim());
		    }

			readerRTMTs.close();
		}
		catch(Exception excep) { excep.printStackTrace(); showError(1, excep.toString()); }

		// Now wrap the real time monitor template string in appropriate
		// wrapper objects and populate the global vector
		m_vecRTMTs 	= new Vector();
		String strRTMTLine = "";
		for(int i=0; i<vecRTMTs.size(); i++) {
			strRTMTLine = (String)vecRTMTs.elementAt(i);
			// Element lines attach only to parents already in m_vecRTMTs, so a parent line must
			// come before its elements; an element with no earlier parent is dropped. Lines
			// matching neither prefix are ignored.
			if(MonDataHolder.matchPrefix("MSRTD", strRTMTLine)) {
				MonSNMPRTMTemplateData objRTMTemplateData = new MonSNMPRTMTemplateData();
				objRTMTemplateData.setPrefix("MSRTD");
				objRTMTemplateData.setState(0);
				objRTMTemplateData.setColumnValues(strRTMTLine);
				m_vecRTMTs.addElement(objRTMTemplateData);
			}
			else if(MonDataHolder.matchPrefix("MSRTED", strRTMTLine)) {
				MonSNMPRTMTemplateElementData objRTMTemplateElemData = new MonSNMPRTMTemplateElementData();
				objRTMTemplateElemData.setPrefix("MSRTED");
				objRTMTemplateElemData.setState(0);
				objRTMTemplateElemData.setColumnValues(strRTMTLine);
				MonSNMPRTMTemplateData objRTMTemplateData = null;
				// Then find its parent object and add accordingly
				for(int j=0; j<m_vecRTMTs.size(); j++) {
					// The cast holds because only template objects are added before the
					// placeholder String, which is appended after parsing ends.
					objRTMTemplateData = (MonSNMPRTMTemplateData)m_vecRTMTs.elementAt(j);
					// Column 0 links an element to its parent, and column 1 gives the insert
					// position, with 0 passed as the fallback; every parent whose column 0 matches
					// gets the element, because the loop does not stop at the first hit.
					if(objRTMTemplateData.getColumnValue(0).equals(objRTMTemplateElemData.getColumnValue(0))) {
						objRTMTemplateData.insertElementAt(
							MonitorUtil.convertStringToInt(objRTMTemplateElemData.getColumnValue(1), 0),
							objRTMTemplateElemData);
					}
				}

			}
		}

		// Keeps the list from being empty, so the renderer shows the message instead of a blank
		// list.
		if(m_vecRTMTs.size() == 0)
			m_vecRTMTs.addElement(m_strEmptyList);
	}

	private void loadRTMs() {
		Vector 	vecRTMs = new Vector();
		BufferedReader readerRTMs = null;
		try {
			String strServletURLRTM = "/sgms/MonToolServlet?action=monitor&subaction=getRTMs";
			MonDevice objDevice = null;
			StringBuffer sbDeviceIDs = new StringBuffer("");
			// Device IDs are joined with ':', so devices with IDs 12 and 15 produce
			// "&deviceids=12:15".
			for(int i=0; i<m_objDeviceList.size(); i++) {
				objDevice = m_objDeviceList.getDeviceAt(i);
				if(i > 0)
					sbDeviceIDs.append(":");
				sbDeviceIDs.append(objDevice.getColumnValue(MonDevice.DEVICEID));
			}

			strServletURLRTM += "&deviceids="+ sbDeviceIDs.toString();
			readerRTMs = monUI.performGET(strServletURLRTM);
			String strRTMLine = "";
			while((strRTMLine = readerRTMs.readLine()) != null) {
				if(strRTMLine.trim().length() > 0)
		        	vecRTMs.addElement(strRTMLine.trim());
		    }

			readerRTMs.close();
		}
		catch(Exception excep) { excep.printStackTrace(); showError(1, excep.toString()); }
		////////////////////////////////////
		// Now wrap the real time monitor string in appropriate
		// wrapper objects and populate the global vector
		m_vecRTMs 	= new Vector();
		String strRTMLine = "";
		for(int i=0; i<vecRTMs.size(); i++) {
			strRTMLine = (String)vecRTMs.elementAt(i);
			// Same parsing rules as in loadTemplates: parents must precede their elements, column
			// 0 links them, and column 1 is the insert position.
			if(MonDataHolder.matchPrefix("MSRD", strRTMLine)) {
				MonSNMPRealTimeMonitorData objRTMData = new MonSNMPRealTimeMonitorData();
				objRTMData.setPrefix("MSRD");
				objRTMData.setState(0);
				objRTMData.setColumnValues(strRTMLine);
				m_vecRTMs.addElement(objRTMData);
			}
			else if(MonDataHolder.matchPrefix("MSRED", strRTMLine)) {
				MonSNMPRealTimeMonitorElementData objRTMElemData = new MonSNMPRealTimeMonitorElementData();
				objRTMElemData.setPrefix("MSRED");
				objRTMElemData.setState(0);
				objRTMElemData.setColumnValues(strRTMLine);
				MonSNMPRealTimeMonitorData objRTMData = null;
				// Then find its parent object and add accordingly
				for(int j=0; j<m_vecRTMs.size(); j++) {
					objRTMData = (MonSNMPRealTimeMonitorData)m_vecRTMs.elementAt(j);
					if(objRTMData.getColumnValue(0).equals(objRTMElemData.getColumnValue(0))) {
						objRTMData.insertElementAt(
							MonitorUtil.convertStringToInt(objRTMElemData.getColumnValue(1), 0),
							objRTMElemData);
					}
				}

			}
		}

		MonDevice objDevice = null;
		////////////////////////////////////
		// Attach each real time monitor to its device
		for(int i=0; i<m_vecRTMs.size(); i++) {
			MonSNMPRealTimeMonitorData objRTMData = (MonSNMPRealTimeMonitorData)m_vecRTMs.elementAt(i);
			// Column 1 of a monitor is matched against each device's DEVICEID; a monitor with no
			// matching device stays in m_vecRTMs but is attached to no device.
			objDevice = m_objDeviceList.find(objRTMData.getColumnValue(1), MonDevice.DEVICEID);
			if(objDevice != null)
				objDevice.getRealTimeMonitors().addElement(objRTMData);
		}
	}

	/**
	 * Returns true only when three checks pass in order. Every selected template must have
	 * elements. No device may already have a monitor with the template's name. If a monitor looks
	 * like an instance of the template, the user must agree to continue. Each failed check shows
	 * its own message.
	 */
	private boolean validateSelection() {

		String strRTMTName = "";

   		boolean isValidationSuccessful = true;
   		int nIncompleteSelections = 0;
   		int nAlreadyExists = 0;
   		int nAlreadyApplied = 0;

   		StringBuffer sbAlreadyApplied = new StringBuffer("");
   		StringBuffer sbAlreadyExists = new StringBuffer("");
   		// Columns compared between an existing monitor and the template
   		int []columnsCheckIndRTM = {4, 5};
   		int []columnsCheckIndRTMT = {4, 5};
   		MonSNMPRealTimeMonitorData objRTMData = null;
   		MonSNMPRealTimeMonitorElementData objRTMElemData = null;
   		Vector vecRTMElems = null;
   		MonSNMPRTMTemplateData objRTMTData = null;
   		MonSNMPRTMTemplateElementData objRTMTElemData = null;
   		Vector vecRTMTElems = null;
   		Vector vecRTMTs = new Vector();
		// The instanceof check drops the placeholder String, so selecting only the message yields
		// an empty vecRTMTs and validation passes trivially.
		for(int i:m_lstRTMTNames.getSelectedIndices()) {
			Object obj = m_vecRTMTs.elementAt(i);
			if(obj instanceof MonSNMPRTMTemplateData)
				vecRTMTs.addElement(obj);
		}

   		// First, check for incomplete selections
   		nIncompleteSelections = 0;
   		// sbAlreadyExists is borrowed here to list incomplete template names and is cleared again
   		// before the duplicate-name pass.
   		sbAlreadyExists.setLength(0);
   		for(int i=0; i<vecRTMTs.size(); i++){
   			objRTMTData = (MonSNMPRTMTemplateData)vecRTMTs.elementAt(i);
   			if(objRTMTData.getElements().size() == 0) {
	   			// Column 3 is the template name, which is also what the renderer shows.
	   			sbAlreadyExists.append(" - " +objRTMTData.getColumnValue(3) + "\n");
   				nIncompleteSelections++;
   			}
		}

   		if(nIncompleteSelections > 0)  {
   			isValidationSuccessful = false;
   			showError(nIncompleteSelections,
   					resBundle.getString("SNMPAPPLYRTMTS_WARN_INCOMPLETE_TEMPLATE_SELECTED") + "\n" +sbAlreadyExists.toString()
   					+ resBundle.getString("SNMPAPPLYRTMTS_WARN_INCOMPLETE_TEMPLATE_SELECTED_1"));
   		}

   		// Now check for duplicates *for each RTMT in the selection*
   		if(isValidationSuccessful) {
	   		// Then check for duplicate template names for each real time moni-
	   		// tor in each device individually
	   		nAlreadyExists = 0;
	   		sbAlreadyExists.setLength(0);
    		for(int k=0; k<vecRTMTs.size(); k++) {
    			objRTMTData = (MonSNMPRTMTemplateData)vecRTMTs.elementAt(k);
    			strRTMTName = objRTMTData.getColumnValue(3);
    			MonDevice objDevice = null;
	    		for(int i=0; i<m_objDeviceList.size(); i++) {
	    			objDevice = m_objDeviceList.getDeviceAt(i);
	    			Vector vecRTMs = objDevice.getRealTimeMonitors();
	    			for(int j=0; j<vecRTMs.size(); j++) {
	      				objRTMData = (MonSNMPRealTimeMonitorData)vecRTMs.elementAt(j);
	    				// First check for duplicate name
	    				if(objRTMData.getColumnValue(3).equals(strRTMTName)) {
	    					sbAlreadyExists.append(" - " + resBundle.getString("SNMPAPPLYRTMTS_WARN_DUPLICATE_TEMPLATE_NAME_FOR_RTM_1")+objDevice.getColumnValue(MonDevice.NAME));
	    					sbAlreadyExists.append(" ["+ resBundle.getString("SNMPAPPLYRTMTS_WARN_DUPLICATE_TEMPLATE_NAME_FOR_RTM_2") + strRTMTName + "]\n");
	    					nAlreadyExists++;
	    				}
	
		    			// Maybe a template with the same name doesn't exist, but maybe this 
	    				// is yet another instance of the template we're trying to apply
	    				boolean isMatch = true;
	    				// This check runs whether or not the name matched, so one monitor can be
	    				// counted both as a name duplicate and as an already applied instance.
	    				for(int n=0; n<columnsCheckIndRTM.length && isMatch; n++) {
	    					if(!objRTMData.getColumnValue(columnsCheckIndRTM[n]).equals(objRTMTData.getColumnValue(columnsCheckIndRTMT[n]))) {
	    						isMatch = false;
	    					}
	    				}
	    				
	    				if(isMatch) {
	    					vecRTMElems = null;
	    					vecRTMTElems = null;
	    					vecRTMElems = objRTMData.getElements();
	    					vecRTMTElems = objRTMTData.getElements();
	    					// Checks only that each monitor element's column 2 appears among the
	    					// template elements, not the reverse. For example, monitor elements
	    					// {a,b} match template {a,b,c}, but {a,d} do not; a monitor with no
	    					// elements matches on columns 4 and 5 alone.
	    					for(int a=0; a<vecRTMElems.size() && isMatch; a++) {
	    						objRTMElemData = (MonSNMPRealTimeMonitorElementData)vecRTMElems.elementAt(a);
	    						boolean isElemMatchFound = false;
	    						for(int b=0; b<vecRTMTElems.size() && !isElemMatchFound; b++) {
	    							objRTMTElemData = (MonSNMPRTMTemplateElementData)vecRTMTElems.elementAt(b);
	    							if(objRTMElemData.getColumnValue(2).equals(objRTMTElemData.getColumnValue(2))) {
	    								isElemMatchFound = true;
	    							}
	    						}
	    						isMatch = isElemMatchFound;
	    					}
	    				}

	    				if(isMatch) {
	    					sbAlreadyApplied.append(" - "+ resBundle.getString("SNMPAPPLYRTMTS_WARN_DUPLICATE_TEMPLATE_FOR_RTM_1")+ objDevice.getColumnValue(MonDevice.NAME));
	    					sbAlreadyApplied.append(" ["+ resBundle.getString("SNMPAPPLYRTMTS_WARN_DUPLICATE_TEMPLATE_FOR_RTM_2") + strRTMTName + "]\n");

	    					nAlreadyApplied++;
	    				}
	    			}
	    		}
	    	}
    		
   			// A name duplicate is a hard failure; the already-applied warning is then never shown.
   			if(nAlreadyExists > 0 && sbAlreadyExists.length() > 0) {
   				isValidationSuccessful = false;
   				showError(nAlreadyExists,
	   					resBundle.getString("SNMPAPPLYRTMTS_WARN_DUPLICATE_TEMPLATE_NAME_FOR_RTM") + "\n"
	   					+ sbAlreadyExists.toString() + "\n" + resBundle.getString("SNMPAPPLYRTMTS_WARN_DUPLICATE_TEMPLATE_NAME_FOR_RTM_3") );
   			}

    		if(isValidationSuccessful) {
    			// The && short-circuits, so the warning appears only when something was found, and
    			// only an explicit No stops the apply; a closed confirm dialog returns
    			// CLOSED_OPTION and lets it proceed.
    			if(nAlreadyApplied > 0 && sbAlreadyApplied.length() > 0 &&
		   				showWarning(nAlreadyApplied,
	   					resBundle.getString("SNMPAPPLYRTMTS_WARN_DUPLICATE_TEMPLATE_FOR_RTM") + "\n" + sbAlreadyApplied.toString() + "\n"
	   						+ resBundle.getString("WARN_CONTINUE")) == JOptionPane.NO_OPTION) {
		    		isValidationSuccessful = false;
    			}
    		}
   		} // if(isValidationSuccessful) block ends here

		return isValidationSuccessful;
	}

	/**
	 * With an empty post string no request is made and the response becomes null. If performPOST
	 * returns null, m_strResponse keeps its previous value. The reply's non-blank lines are joined
	 * with "\n" into the same buffer; a failed request is the response's one line.
	 */
	private void submitChanges() {
		try {
			StringBuffer sbPostData = generatePostString();
			if(sbPostData.length() == 0)
				m_strResponse = null;
			else {
				BufferedReader readerSuccess = monUI.performPOST("/sgms/MonToolServlet?action=monitor&subaction=applyTemplates", sbPostData.toString());
				if(readerSuccess != null) {
					String strReadLine = "";
					// The request buffer is reused to collect the reply once the POST has been
					// sent.
					sbPostData.setLength(0);
					while((strReadLine = readerSuccess.readLine()) != null) {
						if(strReadLine.trim().length() > 0)
							sbPostData.append(strReadLine + "\n");
					}

					readerSuccess.close();

					m_strResponse = sbPostData.toString();
				}
			}
		}
		catch(Exception excep) { excep.printStackTrace(); m_strResponse = excep.toString(); }
	}

	/**
	 * Builds a form-encoded body holding the device IDs, the new monitor and element lines, and
	 * every current line. It returns an empty buffer when no template is selected, and
	 * submitChanges then makes no request.
	 */
	private StringBuffer generatePostString() {
		Vector vecRTMTs = new Vector();
		for(int i:m_lstRTMTNames.getSelectedIndices()) {
			Object obj = m_vecRTMTs.elementAt(i);
			if(obj instanceof MonSNMPRTMTemplateData)
				vecRTMTs.addElement(obj);
		}
		
		// First generate new real time monitor and element strings
		MonSNMPRTMTemplateData objRTMTData = null;
		MonSNMPRealTimeMonitorData objRTMData = null;
		MonSNMPRTMTemplateElementData objRTMTElemData = null;
		MonSNMPRealTimeMonitorElementData objRTMElemData = null;
		Vector vecAddItems = new Vector();
		for(int i=0; i<vecRTMTs.size(); i++) {
			objRTMTData = (MonSNMPRTMTemplateData)vecRTMTs.elementAt(i);
			// One monitor record per selected template is sent for all devices together. It gets a
			// fresh unique ID in column 0, blank columns 1, 2 and 6, copies of template columns 3
			// to 5, and the template's column 0 in column 7.
			objRTMData = new MonSNMPRealTimeMonitorData();
			objRTMData.setPrefix("MSRD");
			objRTMData.setColumnValue(0, MonDataHolder.generateUniqueID());
			objRTMData.setColumnValue(1, "");
			objRTMData.setColumnValue(2, "");
			objRTMData.setColumnValue(3, objRTMTData.getColumnValue(3));
			objRTMData.setColumnValue(4, objRTMTData.getColumnValue(4));
			objRTMData.setColumnValue(5, objRTMTData.getColumnValue(5));
			objRTMData.setColumnValue(6, "");
			objRTMData.setColumnValue(7, objRTMTData.getColumnValue(0));
			vecAddItems.addElement(objRTMData.toString());

			Vector vecRTMTElems = objRTMTData.getElements();
			for(int j=0; j<vecRTMTElems.size(); j++) {
				objRTMTElemData = (MonSNMPRTMTemplateElementData)vecRTMTElems.elementAt(j);
				objRTMElemData = new MonSNMPRealTimeMonitorElementData();
				objRTMElemData.setPrefix("MSRED");
				// Each element takes the new monitor's ID in column 0, so the elements stay linked
				// to the record built just above, and copies template element columns 1 to 5.
				objRTMElemData.setColumnValue(0, objRTMData.getColumnValue(0));
				objRTMElemData.setColumnValue(1, objRTMTElemData.getColumnValue(1));
				objRTMElemData.setColumnValue(2, objRTMTElemData.getColumnValue(2));
				objRTMElemData.setColumnValue(5, objRTMTElemData.getColumnValue(5));
				objRTMElemData.setColumnValue(3, objRTMTElemData.getColumnValue(3));
				objRTMElemData.setColumnValue(4, objRTMTElemData.getColumnValue(4));
				vecAddItems.addElement(objRTMElemData.toString());
			}
		}

		// Now get the current entries
		Vector vecCurItems = new Vector();
		// Every loaded monitor is included, whatever device it belongs to.
		for(int i=0; i<m_vecRTMs.size(); i++) {
			objRTMData = (MonSNMPRealTimeMonitorData)m_vecRTMs.elementAt(i);
			vecCurItems.addElement(objRTMData.toString());
			// Elements are added in reverse order
			Vector vecRTMElems = objRTMData.getElements();
			for(int j=vecRTMElems.size()-1; j>-1; j--) {
				objRTMElemData = (MonSNMPRealTimeMonitorElementData)vecRTMElems.elementAt(j);
				vecCurItems.addElement(objRTMElemData.toString());
			}
		}

		StringBuffer sbPostData = new StringBuffer("");
		// Nothing is written unless there is at least one add item, so an empty selection produces
		// an empty body.
		if(vecAddItems.size() > 0) {
			StringBuffer sbDeviceIDs = new StringBuffer("");

			MonDevice objDevice = null;
			for(int i=0; i<m_objDeviceList.size(); i++) {
				objDevice = m_objDeviceList.getDeviceAt(i);
				if(i > 0)
					sbDeviceIDs.append(":");
				sbDeviceIDs.append(objDevice.getColumnValue(MonDevice.DEVICEID));
			}


			// Keys are numbered from 1: additem1 to additemN, where N is addcount. For example,
			// one template with two elements gives addcount=3, one monitor line plus two element
			// lines.
			sbPostData.append("deviceids="+monUI.urlEncode(sbDeviceIDs.toString()));

			sbPostData.append("&addcount=");
			sbPostData.append(monUI.urlEncode(String.valueOf(vecAddItems.size())));

			for(int i=0; i<vecAddItems.size(); i++) {
				sbPostData.append("&additem"+ (i+1) +"=");
				sbPostData.append(monUI.urlEncode((String)vecAddItems.elementAt(i)));
			}

			sbPostData.append("&curcount=");
			sbPostData.append(monUI.urlEncode(String.valueOf(vecCurItems.size())));

			for(int i=0; i<vecCurItems.size(); i++) {
				sbPostData.append("&curitem"+ (i+1) +"=");
				sbPostData.append(monUI.urlEncode((String)vecCurItems.elementAt(i)));
			}

		}

		return sbPostData;
	}

	/**
	 * a_nLength is a count of listed items, not a string length; more than five items use the
	 * scrollable detail dialog, fewer use a plain message box.
	 */
	private void showError(int a_nLength, String a_strError) {
		if(a_nLength > 5) {
			new DetailMessageDialog(a_strError, 
					false,
					-1,
					monUI.getCountryCode(), monUI.getLanguageCode(),
					"com.dalvivik.monitor.applet.ui.MonitorUI",
					0).showDialog(
							monUI, resBundle.getString("ERROR"));
		}
		else
			JOptionPane.showMessageDialog(monUI, a_strError, resBundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Uses the same threshold as showError; the NO_OPTION default is overwritten in both branches,
	 * and the caller compares the result with JOptionPane.NO_OPTION.
	 */
	private int showWarning(int a_nLength, String a_strWarning) {
		int nRetVal = JOptionPane.NO_OPTION;
		if(a_nLength > 5) {
			nRetVal = new DetailMessageDialog(a_strWarning,
			false, 0, 
			monUI.getCountryCode(), monUI.getLanguageCode(),
			"com.dalvivik.monitor.applet.ui.MonitorUI").showDialog(monUI, m_strTitle);
		}
		else
			nRetVal = JOptionPane.showConfirmDialog(monUI, a_strWarning, m_strTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

		return nRetVal;
	}

	//============================= Events ================================
	public void actionPerformed(ActionEvent evt ) {
		Object source = evt.getSource();

		boolean isExit = false;
		// A failed validation leaves isExit false, so the dialog stays open for the user to change
		// the selection.
		if(source == m_btnApply) {
			if(validateSelection()) {
				submitChanges();
				isExit = true;
			}
		}
		else if(source == m_btnCancel) {
			m_strResponse = null;
			isExit = true;
		}

		if(isExit) {
			this.setVisible(false);
			// Disposing ends the modal setVisible call inside showDialog, which then returns
			// m_strResponse.
			this.dispose();
		}
	}

	public void valueChanged(ListSelectionEvent lse) {
		if(lse.getSource() == m_lstRTMTNames)
			m_btnApply.setEnabled(m_lstRTMTNames.getSelectedIndices().length > 0);
	}

	public void componentHidden(ComponentEvent evt) {}
	public void componentMoved(ComponentEvent evt) {}
	public void componentShown(ComponentEvent evt) {}
	/**
	 * Clamps the size to the minimum, e.g. a drag to 300x450 is reset to 350x450; the resulting
	 * resize event passes the checks and does not loop.
	 */
	public void componentResized(ComponentEvent evt) {
		int nWidth = this.getWidth();
		int nHeight = this.getHeight();

		boolean isResize = false;
		if(nWidth < MIN_WIDTH) {
			isResize = true;
			nWidth = MIN_WIDTH;
		}
		if(nHeight < MIN_HEIGHT) {
			isResize = true;
			nHeight = MIN_HEIGHT;
		}

		if(isResize) setSize(nWidth, nHeight);
	}

	// ============================ Renderers ===============================

	private class RTMTListCellRenderer extends JLabel implements ListCellRenderer {

		/**
		 * Renders a list entry. Template entries show the template name, left aligned and opaque;
		 * any other value (such as the empty list message) is shown centered and transparent.
		 * @param list The JList into which something is to be drawn.
		 * @param value The value that is to be drawn into the list. This could be an rtmt object, or it could be a String.
		 * @param index The zero-based index into the list of the cell that is to be drawn into.
		 * @param isSelected A boolean indicating whether or not the cell is to be drawn as part of a selection.
		 * @param cellHasFocus A boolean indicating whether or not the cell has focus. For template selections, a border will be drawn around the cell if it has focus.
		 * @return java.awt.Component The Component that will be drawn into the cell, which is this Label.
		 */
		public Component getListCellRendererComponent(
		                        JList list,
		                        Object value,
		                        int index,
		                        boolean isSelected,
		                        boolean cellHasFocus)
		{
        	String strValue = "";
        	boolean isRegularEntry = true;
        	int nAlignment = JLabel.LEFT;

    		if(value instanceof MonSNMPRTMTemplateData) {
    			strValue = ((MonSNMPRTMTemplateData)value).getColumnValue(3);	
    		} else {
		    	isRegularEntry = false;
		    	nAlignment = JLabel.CENTER;
		    	strValue = String.valueOf(value);	    	
    		}

	       	setOpaque(isRegularEntry);
	       	setHorizontalAlignment(nAlignment);

	       	// The outer 1-pixel empty border is as wide as the focus line border, so a focused
	       	// template cell does not shift its text; message entries never get the focus line.
	       	setBorder(BorderFactory.createCompoundBorder(
					cellHasFocus && (value instanceof MonSNMPRTMTemplateData) ? BorderFactory.createLineBorder(AppletTheme.COMP_SELECTION_BORDER_COLOR, 1) : BorderFactory.createEmptyBorder(1, 1, 1, 1),
					BorderFactory.createEmptyBorder(1, 1, 1, 1)));

    		setText(strValue);
    		
    		// Colors are set for every entry, but a non-opaque message entry does not paint its
    		// background.
    		if (isSelected) {
    			setBackground(list.getSelectionBackground());
    			setForeground(list.getSelectionForeground());
    		}
    		else {
    			setBackground(list.getBackground());
    			setForeground(list.getForeground());
    		}

    	    // The same label is reused for every cell, so each property must be reset on each
    	    // call, as is done above.
    	    return this;

		}
	}

}
