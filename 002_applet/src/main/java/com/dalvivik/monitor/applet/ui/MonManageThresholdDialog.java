package com.dalvivik.monitor.applet.ui;

import com.dalvivik.monitor.applet.util.MonUIUtil;
import com.dalvivik.monitor.daemon.MonDataHolder;
import com.dalvivik.monitor.daemon.MonDevice;
import com.dalvivik.monitor.daemon.MonSeverity;
import com.dalvivik.monitor.daemon.MonThreshold;
import com.dalvivik.monitor.daemon.MonThresholdElement;
import com.dalvivik.monitor.snmp.MonSNMPRTMTemplateData;
import com.dalvivik.monitor.snmp.MonSNMPRTMTemplateElementData;
import com.dalvivik.monitor.snmp.MonSNMPRealTimeMonitorData;
import com.dalvivik.monitor.snmp.MonSNMPRealTimeMonitorElementData;
import com.dalvivik.monitor.util.MonitorUtil;
import com.dalvivik.sgms.applets.common.AppletTheme;
import com.dalvivik.sgms.applets.common.DetailMessageDialog;
import com.dalvivik.sgms.applets.common.ImagePanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Creates the UI for the Manage Thresholds dialog where the user can configure 
 * their thresholds for severities. 
 */
public class MonManageThresholdDialog extends JDialog
					implements ActionListener, ListSelectionListener, KeyListener, ComponentListener
{
	static final long serialVersionUID = 0;
	
	/* Card names for the warning panel and the data panel */
	private static final String CARD_LABEL_WARNING = "0";
	private static final String CARD_LABEL_DATA = "1";
	
	/* Preferred sizes to hold the contents of this dialog */
	private final int PREF_WIDTH = 650;
	private final int PREF_HEIGHT = 460;
	
	/* Minimum sizes for the dialog */
	private final int MIN_WIDTH = 650;
	private final int MIN_HEIGHT = 460;
	
	/**
	 * Takes care of any UI resources that we need access to in order
	 * to display the correct values. 
	 */
	private MonitorUI monUI = null;
	private ResourceBundle resBundle = null;
	
	/**
	 * Container to hold the different panels. We have two panels 
	 * that are shown by the provided Card Layout, one where the 
	 * user gets to define different values and the other is shown
	 * as warning when no severities are available for us to use 
	 * in the thresholds. 
	 */
	private ImagePanel m_pnlCards = new ImagePanel();
	private CardLayout m_loutCards = new CardLayout();
	private JLabel m_lblWarning = null;
	
	/**
	 * Index of the threshold currently shown in the edit panel. Used to 
	 * restore the list selection when saving the current threshold fails.
	 */
	private int m_nCurrentThresholdIndex = -1;
	
	/**
	 * The threshold currently shown in the edit panel, or null if none.
	 */
	private MonThreshold m_objCurrentThreshold = null;
	
	/**
	 * Vectors to hold the Severities, Thresholds, RTMs and RTM templates 
	 * obtained from the backend.
	 */
	private Vector m_vecSeverity = null;
	private Vector m_vecThreshold = null;
	private Vector m_vecRTMs = null;
	private Vector m_vecRTMTs = null;
	
	/**
	 * Rule: m_vecThreshold and the list model hold the same entries at the same indices. When
	 * there are no thresholds, both hold this String as their only entry, which is why entries are
	 * tested with instanceof MonThreshold before any cast.
	 */
	private String m_strEmptyList = null;
	
	/** Set while the list selection is reset programmatically, so that saving is skipped once */
	private boolean m_bBypassSaveCurThreshold = false;
	
	/** Server's response if any */
	private String m_strResponse = null;
	
	/**
	 * Simple buttons used to Apply/Save changes and to Cancel the configuration. 
	 *
	 */
	private JButton m_btnApply = null;
	private JButton m_btnCancel = null;
	
	/**
	 * JList to hold and show the thresholds
	 * 
	 */
	private JList m_lstThreshold = null;
	
	/**
	 * Buttons to add and delete thresholds in the list.
	 */
	private JButton m_btnAddThreshold = null;
	private JButton m_btnDeleteThreshold = null;
	
	/**
	 * The panel consisting of Table and controls for Thresholds Edit Panel
	 */
	private MonThresholdEditPanel m_pnlEditThreshold = null;
	
	/**
	 * Constructor for this class. 
	 * @param parent Reference to the Frame that is constructing this form
	 * @param title Title to be used in the Header for this dialog 
	 */
	public MonManageThresholdDialog(Frame parent, String title)
	{
		super(parent, true);
		
		// The resource bundle is fetched first because every later step reads labels from it. The
		// data is then loaded before the form is built, since createThresholdListPanel fills the
		// list from m_vecThreshold and the edit panel is given m_vecSeverity.
		monUI = MonController.getReference().getMonitorUI();
		resBundle = monUI.getResourceBundle();
		
		setTitle(title);
		
		/* Get values from the backend for the Thresholds, Severities, Templates and RTMs */
		loadDataFromBackend();
		
		/* Create and show the form */
		init();
		// Chooses the warning card when there are no severities; this needs m_vecSeverity, so it
		// runs after loading.
		showPanel();
		
		/* Set properties for this dialog */
		this.addComponentListener(this);
		this.setResizable(true);
		// MIN_WIDTH and MIN_HEIGHT equal the preferred size, so componentResized lets the user
		// enlarge the dialog but never shrink it below this starting size.
		this.setSize(PREF_WIDTH, PREF_HEIGHT);
		
		/* Center this frame with respect to applet frame */
		Point parentLoc = parent.getLocationOnScreen();
		Rectangle thisBnds = getBounds();
		Rectangle parentBnds = parent.getBounds();
		// Centres the dialog on the parent. Example: a 1000x700 parent and a 650x460 dialog give
		// adjX 175 and adjY 120.
		int adjX=(parentBnds.width - thisBnds.width)/2;
		int adjY=(parentBnds.height - thisBnds.height)/2;
		
		// A dialog larger than its parent gives a negative offset, which is dropped, so the dialog
		// then lines up with the parent's top-left corner.
		if (adjX > 0) parentLoc.x += adjX;
		if (adjY > 0) parentLoc.y += adjY;
		
		setLocation(parentLoc);
	}
	
	/**
	 * Show the dialog and return the response back when it is closed
	 * @return Response from server if any
	 */
	public String showDialog()
	{
		// The dialog is modal, so this call blocks until actionPerformed hides and disposes it.
		// m_strResponse is read only after that.
		setVisible(true);
		return m_strResponse;
	}
	
	/**
	 * Creates controls that will be used in the screen and 
	 * adds them to the parent 
	 */
	private void init()
	{
		// Listeners are bound before the first row is selected, so valueChanged fires for that row
		// and fills the edit panel. m_objCurrentThreshold is still null at that point, so nothing
		// is saved first.
		m_pnlCards.setLayout(m_loutCards);
		m_pnlCards.setOpaque(false);
		
		/* Create and Add warning panel */
		m_pnlCards.add(createWarningPanel(), CARD_LABEL_WARNING);
		
		
		/* Create Panel to hold Threshold List, Edit Panel and Buttons */
		JPanel pnlMain = new JPanel(new BorderLayout());
		pnlMain.setOpaque(false);
		pnlMain.add(createThresholdPanel(), BorderLayout.CENTER);		/* Threshold Panel that holds List and Edit Panel */
		pnlMain.add(createButtonPanel(), BorderLayout.SOUTH);			/* Button Panel hold Apply and Cancel Buttons */
		
		/* Add Data panel, principle panel for Thresholds */
		m_pnlCards.add(pnlMain, CARD_LABEL_DATA);
		
		this.getContentPane().add(m_pnlCards);
		
		/* Create Listeners */
		createListeners();
		
		/* Make the first element in the threshold list selected */
		m_lstThreshold.setSelectedIndex(0);
	}
	
	/**
	 * Creates the Panel that will hold the Threshold List and the Edit Panel used 
	 * to change and edit different Thresholds. 
	 * @return Threshold JPanel with LeftPanel and Edit Panel
	 */
	private JPanel createThresholdPanel()
	{
		JPanel pnlThreshold = new JPanel(new GridBagLayout());
		pnlThreshold.setOpaque(false);
		
		GridBagConstraints  gc = new GridBagConstraints();
		
		MonUIUtil.addToLayout(pnlThreshold, createThresholdListPanel(), 0, 0, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
				gc, new Insets(2, 2, 2, 2));
		MonUIUtil.addToLayout(pnlThreshold, createThresholdEditPanel(), 1, 0, 3, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
				gc, new Insets(17, 2, 36, 2));
		
		return pnlThreshold;
	}
	
	/**
	 * Creates a panel that will hold the List of all the thresholds available
	 * and buttons to add a new one and delete the selected threshold
	 * @return JPanel containing List and two buttons to manage those thresholds
	 */
	private JPanel createThresholdListPanel()
	{
		/* Create JPanel that is going to hold everything */
		JPanel pnlLst = new JPanel(new BorderLayout());
		pnlLst.setOpaque(false);
		
		/* Label that represents this panel */
		JLabel lblLst = new JLabel(resBundle.getString("MANAGETHRESHOLD_THRESHOLD"));
		lblLst.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
		pnlLst.add(lblLst, BorderLayout.NORTH);
		
		/* ListModel and List for the threshold list */
		DefaultListModel lstModel = new DefaultListModel();
		
		for(int i = 0; i < m_vecThreshold.size(); i++)
		{
			lstModel.addElement(m_vecThreshold.elementAt(i));
		}
		
		m_lstThreshold = new JList(lstModel);
		m_lstThreshold.setCellRenderer(new ThresholdListCellRenderer());
		m_lstThreshold.setOpaque(false);

		m_lstThreshold.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		/* ScrollPane for the List */
		JScrollPane scpLst = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, 
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scpLst.getViewport().add(m_lstThreshold);
		scpLst.getViewport().setOpaque(false);
		scpLst.setOpaque(false);
		pnlLst.add(scpLst, BorderLayout.CENTER);
		
		/* Create the two buttons needed to maintain this List */
		JPanel pnlBtn = new JPanel();
		pnlBtn.setOpaque(false);
		
		m_btnAddThreshold = MonUIUtil.createButton("add", null, resBundle.getString("MANAGETHRESHOLD_ADDTHRESHOLD_TT"));
		pnlBtn.add(m_btnAddThreshold);
		
		m_btnDeleteThreshold = MonUIUtil.createButton("delete", null, resBundle.getString("MANAGETHRESHOLD_DELETETHRESHOLD_TT"));
		pnlBtn.add(m_btnDeleteThreshold);
		
		pnlLst.add(pnlBtn, BorderLayout.SOUTH);
		
		return pnlLst;
	}
	
	/**
	 * Creates the form to Edit the selected threshold and the values 
	 * contained in it.
	 * @return JPanel representing the UI design to let the user modify a Threshold
	 */
	private JPanel createThresholdEditPanel()
	{
		/* Create Main Panel that will contain the EditPanel */
		JPanel pnlEdit = new JPanel(new BorderLayout());
		pnlEdit.setOpaque(false);
		
		/* Create Panel and Theshold Element Table to edit and manage Thresholds */
		m_pnlEditThreshold = new MonThresholdEditPanel(this, m_vecSeverity);
		pnlEdit.add(m_pnlEditThreshold, BorderLayout.CENTER);
		
		return pnlEdit;
	}
	
	/**
	 * Creates panel that is going to hold the Cancel and Apply buttons
	 * These buttons will be used to cancel or apply the operations done in 
	 * this form
	 * @return ButtonPanel that holds cancel and apply buttons
	 */
	private JPanel createButtonPanel()
	{
		ImagePanel pnlButtons = new ImagePanel(-1);
				
		/* Create Standard Icon buttons */
		m_btnApply = MonUIUtil.createButton("ok", resBundle.getString("APPLY"), resBundle.getString("APPLY_TT"));
		pnlButtons.add(m_btnApply);
		pnlButtons.add(Box.createHorizontalStrut(MonUIUtil.GAP_RGLR));
		
		m_btnCancel = MonUIUtil.createButton("cancel", resBundle.getString("CANCEL"), resBundle.getString("CANCEL_TT"));
		pnlButtons.add(m_btnCancel);

		return pnlButtons;
	}
	
	/**
	 * Creates a panel that is displayed instead of 
	 * the complete form when no severities are 
	 * available. 
	 * @return Warning panel to be shown when no severities are available
	 */
	private JPanel createWarningPanel()
	{
		JPanel pnlWarning = new JPanel(new BorderLayout());
		pnlWarning.setBorder(BorderFactory.createLoweredBevelBorder());	
		pnlWarning.setOpaque(false);
		
		m_lblWarning = new JLabel(resBundle.getString("MANAGETHRESHOLD_NO_SEVERITY_DATA_AVAILABLE"), SwingConstants.CENTER);
		m_lblWarning.setBorder(BorderFactory.createEmptyBorder(5, 2, 5, 2));
		pnlWarning.add(m_lblWarning, BorderLayout.NORTH);
		
		return pnlWarning;
	}

	/**
	 * Binds the Listeners that respond to user actions to the ones that
	 * are available on the screen. 
	 */
	private void createListeners()
	{
		m_lstThreshold.addKeyListener(this);
		m_lstThreshold.addListSelectionListener(this);
		
		m_btnAddThreshold.addActionListener(this);
		m_btnDeleteThreshold.addActionListener(this);
		
		m_btnApply.addActionListener(this);
		m_btnCancel.addActionListener(this);
	}
	
	/**
	 * Updates the Edit Panel to show the provided Threshold and remembers 
	 * it as the threshold currently being edited.
	 * @param threshold The Threshold that needs to be shown in the Edit form
	 */
	private void setEditPanelData(MonThreshold threshold)
	{
		/* Set edit panel data */
		m_pnlEditThreshold.setEditPanelData(threshold);
		
		/* Remember the Threshold which is being edited */
		m_objCurrentThreshold = threshold;
	}
	
	/**
	 * Add a new threshold to the list and show having it with default values
	 */
	private void addThreshold()
	{
		/* Create new Threshold */
		MonThreshold threshold;
		
		DefaultListModel model = (DefaultListModel) m_lstThreshold.getModel();
		
		/* Get a unique name for the new threshold */
		String thresholdName = resBundle.getString("MANAGETHRESHOLD_THRESHOLD_NAME_NEW");
		// Finds the lowest free suffix for the new name. Example: if "<name> 1" and "<name> 2"
		// exist, the result is "<name> 3"; if only "<name> 2" exists, it is "<name> 1". Only
		// MonThreshold entries are compared, so the empty-list placeholder is skipped.
		int nSuffix = 0;
		boolean bNameFree = false;
		
		while(!bNameFree)
		{
			nSuffix++;
			
			bNameFree = true;
			
			int i;
			
			for(i = 0; i < m_vecThreshold.size(); i++)
			{
				Object obj;
				
				obj = m_vecThreshold.elementAt(i);
				
				if((obj instanceof MonThreshold)																&&
						((MonThreshold)obj).getColumnValue(MonThreshold.NAME).equals(thresholdName + " " + nSuffix)	)
				{
					break;
				}
			}
			
			bNameFree = (i == m_vecThreshold.size());
			
			if(bNameFree)
			{
				thresholdName += " " + nSuffix;
			}
		}
		
		/* Create default threshold with the new name, marked as added */
		threshold = MonThreshold.createDefault();
		threshold.setPrefix("MTD");
		
		threshold.setColumnValue(MonThreshold.NAME, thresholdName);
		// State 1 marks the threshold as added. warn maps 1, 2 and 3 to added, edited and deleted;
		// 0 means unchanged. An added threshold is removed without confirmation when deleted and
		// is posted among the add items.
		threshold.setState(1);
		
		/* Remove "Empty" message from list, if present */
		int idxRmv = -1;
		
		// The placeholder has to leave both the vector and the model at the same index. Otherwise
		// the new threshold would not sit at size() - 1 and the two would fall out of step.
		for(int i=0; i<m_vecThreshold.size(); i++)
		{
			if(m_vecThreshold.elementAt(i) instanceof String)
			{
				idxRmv = i;
				break;
			}
		}
		
		if(idxRmv > -1)
		{
			m_vecThreshold.removeElementAt(idxRmv);
			model.removeElementAt(idxRmv);
		}
		
		/* Add new threshold to list */
		m_vecThreshold.addElement(threshold);
		
		model.addElement(threshold);
		
		/* Update List and select newest threshold */
		m_lstThreshold.revalidate();
		m_lstThreshold.repaint();
		
		// Selecting the new row fires valueChanged, which first saves the threshold being edited
		// and then loads the new one into the edit panel.
		m_lstThreshold.setSelectedIndex(m_vecThreshold.size() - 1);
	}
	
	/**
	 * Deletes selected Threshold from threshold List 
	 */
	private void deleteThreshold()
	{
		DefaultListModel model = (DefaultListModel) m_lstThreshold.getModel();
		
		/* Ask on confirmation */
		int selIndex;
		boolean bRemoved;
		MonThreshold thresholdSel;
		
		// Nothing happens when no row or only the placeholder is selected. The Delete key and the
		// delete button both end up here.
		selIndex = m_lstThreshold.getSelectedIndex();
		bRemoved = false;
		thresholdSel = null;
		
		/* Only threshold entries can be deleted, not the "Empty" message */
		if(selIndex != -1 && m_vecThreshold.elementAt(selIndex) instanceof MonThreshold)
		{
			thresholdSel = (MonThreshold)m_vecThreshold.elementAt(selIndex);
			
			// A threshold that was never sent to the server is removed outright.
			// m_objCurrentThreshold is cleared first so that the selection change at the end does
			// not save the edit panel into the removed object.
			if(thresholdSel.getState() == 1)
			{
				/* Not yet saved to the backend, just delete it without confirmation */
				m_objCurrentThreshold = null;
				
				m_vecThreshold.removeElementAt(selIndex);
				model.removeElementAt(selIndex);
				
				bRemoved = true;
			}
			else
			{
				/* Check if it is linked by any RTM or RTM template and set up warning message accordingly */
				int iDepCount = 0;
				
				MonSNMPRealTimeMonitorData monRTM;
				
				MonSNMPRTMTemplateData monRTMT;
				
				MonViewPanel mvp = (MonViewPanel)MonController.getReference().get("MON_VIEW_PANEL");
				MonDevice dev;
				
				String strDeviceId = "";
				monRTM = null;
				monRTMT = null;
				StringBuffer strBufDetail = new StringBuffer("");
				
				// Counts each RTM that uses this threshold, matching element column 4 against the
				// threshold's ID. The break counts an RTM once, however many of its elements
				// match.
				for(int i=0; i<m_vecRTMs.size(); i++)
				{
					monRTM = (MonSNMPRealTimeMonitorData)m_vecRTMs.elementAt(i);
					
					for(MonSNMPRealTimeMonitorElementData monRTMEl : (Vector<MonSNMPRealTimeMonitorElementData>)monRTM.getElements())
					{
						if(monRTMEl.getColumnValue(4).equals(thresholdSel.getColumnValue(MonThreshold.THRESHOLDID)))
						{
							strBufDetail.append("     - " + monRTM.getColumnValue(3));
							
							// Column 1 holds the device ID. It is replaced by the device name when
							// the view panel can find the device; otherwise the raw ID is shown.
							strDeviceId = monRTM.getColumnValue(1);
							
							if(mvp != null)
							{
								dev = mvp.findDevice(strDeviceId, MonDevice.DEVICEID, true);
								
								if(dev != null)
								{
									strDeviceId = dev.getColumnValue(MonDevice.NAME);
								}
							}
							
							strBufDetail.append(" [" + strDeviceId + "] " + "\n");
							
							iDepCount++;
							break;
						}
					}
				}
				
				monRTM = null;
				strDeviceId = "";
				StringBuffer strBufDetailT = new StringBuffer("");
				
				// Counts RTM templates the same way, one entry per template.
				for(int i=0; i<m_vecRTMTs.size(); i++)
				{
					monRTMT = (MonSNMPRTMTemplateData)m_vecRTMTs.elementAt(i);
					
					/* Check all elements of this RTMT and find if any is referring to the Threshold in question */
					for(MonSNMPRTMTemplateElementData monRTMTEl : (Vector<MonSNMPRTMTemplateElementData>)monRTMT.getElements())
					{
						if(monRTMTEl.getColumnValue(4).equals(thresholdSel.getColumnValue(MonThreshold.THRESHOLDID)))
						{
							strBufDetailT.append("     - " + monRTMT.getColumnValue(3) + "\n");
							
							iDepCount++;
							break;
						}
					}
				}
				
				boolean doHardDelete = true;
				
				// Any dependency needs the user's confirmation. If the user declines, the
				// threshold keeps its state and stays in the list unchanged.
				if(iDepCount > 0)
				{
					String strMessage = resBundle.getString("MANAGETHRESHOLD_DEPENDENCY_ERROR") 
											+ "'" + thresholdSel.getColumnValue(MonThreshold.NAME) + "'\n";
					
					if(strBufDetail.length() > 0)
					{
						strMessage += resBundle.getString("MANAGETHRESHOLD_DEPENDENCY_ERROR_1") 
										+ strBufDetail.toString() + "\n";
					}
					
					if(strBufDetailT.length() > 0)
					{
						strMessage += resBundle.getString("MANAGETHRESHOLD_DEPENDENCY_ERROR_2") 
										+ strBufDetailT.toString() + "\n";
					}
					
					strMessage += resBundle.getString("MANAGETHRESHOLD_DEPENDENCY_ERROR_3") 
									+ resBundle.getString("WARN_CONTINUE");
						
					// Above 5 dependencies, showWarning switches to DetailMessageDialog.
					int nResponse = showWarning(iDepCount, strMessage);
					
					if(nResponse != JOptionPane.YES_OPTION)
					{
						doHardDelete = false;
					}
				}
				
				// A stored threshold stays in the list, marked deleted with state 3, so that
				// generatePostString can send it as a delete item.
				if(doHardDelete)
				{
					/* Already exists in backend, change state to "deleted" */
					thresholdSel.setState(3);
					
					/* Iterate through elements and schedule them as "deleted" too */
					Vector vecTElements;
					MonThresholdElement monThresholdEl;
					
					vecTElements = null;
					monThresholdEl = null;
					vecTElements = thresholdSel.getElements();
					
					// Iterates backwards so that removing an element does not shift the indices
					// still to be visited. Elements still in state 1 were never stored, so they
					// are dropped instead of being marked deleted.
					for(int i=vecTElements.size() - 1; i>-1; i--)
					{
						monThresholdEl = (MonThresholdElement)vecTElements.elementAt(i);
						
						if(monThresholdEl.getState() != 1)
						{
							monThresholdEl.setState(3);
						}
						else
						{
							/* Element has just been added to local list, just delete it */
							vecTElements.removeElementAt(i);
						}
					}
				}
			}
		}
		
		/* If no more records are left, show Empty warning in List */
		if(m_vecThreshold.size() == 0)
		{
			// Restores the placeholder in both the vector and the model when the last row was
			// removed.
			m_vecThreshold.addElement(m_strEmptyList);
			model.addElement(m_strEmptyList);
		}
		
		/* Update List and Table */
		m_lstThreshold.revalidate();
		m_lstThreshold.repaint();
		
		m_pnlEditThreshold.getElementsTable().revalidate();
		m_pnlEditThreshold.getElementsTable().repaint();
		
		/* Reset selection in List */
		if(selIndex > 0 && bRemoved)
		{
			// The selection moves up one row only when a row was actually removed. Example:
			// removing row 2 selects row 1. Removing row 0 keeps index 0, which now holds the next
			// entry or the placeholder.
			selIndex--;
		}
		
		// Index -1, meaning nothing was selected, falls back to the first row.
		m_lstThreshold.setSelectedIndex(selIndex > -1 ? selIndex : 0);
	}
	
	/**
	 * Change state (enabled/disabled) of buttons linked with threshold list
	 */
	private void handleThresholdListButtons()
	{
		// Delete is enabled only while a real threshold is selected, not the placeholder or
		// nothing.
		MonThreshold monThreshold = null;
		int selectedIdx = m_lstThreshold.getSelectedIndex();
		
		if(selectedIdx != -1)
		{
			Object obj = m_vecThreshold.elementAt(selectedIdx);
			
			if(obj instanceof MonThreshold)
			{
				monThreshold = (MonThreshold)obj;
			}
		}
		
		/* Threshold delete only enabled for Threshold entries */
		m_btnDeleteThreshold.setEnabled(monThreshold != null);
	}
	
	/** 
	 * Saves the Edit Panel's values into the current Threshold 
	 * @return Whether the threshold was saved
	 */
	private boolean saveCurrentThreshold()
	{
		boolean bRetVal = false;
		
		// Returns false when no threshold is being edited or when validation fails. Callers treat
		// false as "stay on the current threshold".
		if(m_objCurrentThreshold != null && validateEditFields())
		{
			bRetVal = m_pnlEditThreshold.saveCurrentThreshold(m_objCurrentThreshold);
		}
		
		return bRetVal;
	}
	
	/**
	 * Validate the edit fields for all the Thresholds
	 * @return Whether all the edit fields are valid or not
	 */
	public boolean validateEditFields()
	{
		return m_pnlEditThreshold.validateEditFields(m_vecThreshold);
	}
	
	/**
	 * Lists the pending changes and asks the user to confirm them. 
	 * If nothing has changed, the user is only informed.
	 * @return Should the changes be saved ?
	 */
	private boolean warn()
	{
		// Only thresholds are counted here, not their elements. With zero changes the user is just
		// informed and nResponse stays YES_OPTION, so Apply still closes the dialog; submitChanges
		// then finds nothing to post.
		boolean bConfirmed = true;
		int nResponse = JOptionPane.YES_OPTION;
		int nStateChg = 0;			/* A counter to decide the GUI to use */
		
		Object obj = null;
		Vector vecDetails = null;
		MonThreshold monThr = null;
		StringBuffer strBufDetail = new StringBuffer("");
		
		for(int i=0; i < m_vecThreshold.size(); i++)
		{
			obj = m_vecThreshold.elementAt(i);
			monThr = (obj instanceof MonThreshold ? (MonThreshold)obj : null);
			
			if(monThr != null && monThr.getState() != 0)
			{
				String strStateChg = "";
				nStateChg++;
				
				strBufDetail.append("     - " + monThr.getColumnValue(MonThreshold.NAME));
				
				if(monThr.getState() == 1)
				{
					strStateChg = monUI.getResourceBundle().getString("STATE_ADDED");
				}
				else if(monThr.getState() == 2)
				{
					strStateChg = monUI.getResourceBundle().getString("STATE_EDITED");
				}
				else if(monThr.getState() == 3)
				{
					strStateChg = monUI.getResourceBundle().getString("STATE_DELETED");
				}
				
				strBufDetail.append(" [" + strStateChg + "]" + "\n");
			}
		}
		
		/* Build title and message */
		String strTitle = monUI.getResourceBundle().getString("MANAGETHRESHOLD_TITLE");
		String strMessage = monUI.getResourceBundle().getString("WARN_MANAGETHRESHOLD") + "\n"
								+ strBufDetail.toString()
									+ monUI.getResourceBundle().getString("WARN_CONTINUE");
		
		obj = null;
		
		// More than 5 changed thresholds use DetailMessageDialog; the same limit applies in
		// showWarning.
		if(nStateChg > 5)
		{
			DetailMessageDialog dDialog;
			
			dDialog = new DetailMessageDialog (strMessage, false, 0, monUI.getCountryCode(), 
					monUI.getLanguageCode(), "com.dalvivik.monitor.applet.ui.MonitorUI");
			
			nResponse = dDialog.showDialog(monUI, strTitle);
		}
		else
		{
			if(nStateChg == 0)
			{
				strMessage = monUI.getResourceBundle().getString("WARN_MANAGETHRESHOLD_NOCHANGEMADE");
				
				JOptionPane.showMessageDialog(monUI, strMessage, strTitle, JOptionPane.WARNING_MESSAGE);
			}
			else
			{
				nResponse = JOptionPane.showConfirmDialog(monUI, strMessage, strTitle,
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			}
		}
		
		if(nResponse != JOptionPane.YES_OPTION)
		{
			bConfirmed = false;
		}
		
		return bConfirmed;
	}
	
	/**
	 * Shows the corresponding panel
	 */
	public void showPanel()
	{
		String strPanel;
		// The warning card replaces the whole form, including Apply, when no severities could be
		// loaded.
		strPanel = ((m_vecSeverity == null || m_vecSeverity.size() == 0) ? CARD_LABEL_WARNING : CARD_LABEL_DATA);
		
		m_loutCards.show(m_pnlCards, strPanel);
	}
	
	/**
	 * Shows the provided warning in a modal dialog and asks for confirmation
	 * @param nCount Number of errors, > 5 show details button
	 * @param strMessage Message to display
	 * @return user response
	 */
	private int showWarning(int nCount, String strMessage)
	{
		int nMessageType = JOptionPane.WARNING_MESSAGE;
		int nResponse = JOptionPane.NO_OPTION;
		
		if(nCount > 5)
		{
			DetailMessageDialog dDialog;
			
			dDialog = new DetailMessageDialog (strMessage, false, 0, monUI.getCountryCode(), 
						monUI.getLanguageCode(), "com.dalvivik.monitor.applet.ui.MonitorUI", nMessageType);
			
			nResponse = dDialog.showDialog(monUI, resBundle.getString("WARNING"));
		}
		else
		{
			nResponse = JOptionPane.showConfirmDialog(monUI, strMessage, resBundle.getString("WARNING"), JOptionPane.YES_NO_OPTION, 
					JOptionPane.WARNING_MESSAGE);
		}
		
		return nResponse;
	}
	
	/**
	 * Pulls up thresholds, severities, RTM templates and RTMs from the backend
	 */
	private void loadDataFromBackend()
	{
		// Each loader catches its own exceptions, so a failed request leaves that vector empty
		// instead of stopping the dialog. With no RTMs or templates loaded, deleting a threshold
		// raises no dependency warning.
		loadThreshold();
		loadSeverity();
		loadTemplates();
		loadRTMs();
	}
	
	/**
	 * Loads Thresholds from backend
	 */
	private void loadThreshold()
	{
		String strLine, strPage, strLine2;
		Vector vecLines;
		BufferedReader in;
		
		strLine = "";
		strPage = null;
		vecLines = new Vector();
		
		// The empty-list text is loaded once and reused by deleteThreshold when the list becomes
		// empty again.
		if(m_strEmptyList == null)
		{
			/* Load Empty List message */
			m_strEmptyList = resBundle.getString("MANAGETHRESHOLD_NO_DATA_FOUND");
		}
		
		try
		{
			/* 
			 * Obtain Threshold from the backend
			 */
			strPage = "/sgms/MonToolServlet?action=monitor&subaction=getThreshold";
		
			in = monUI.performGET(strPage);
		
			strLine = "";
			
			// Blank lines are skipped and every kept line is trimmed before the prefix test.
			while((strLine = in.readLine()) != null)
			{
				strLine = strLine.trim();
				
				if(strLine.length() > 0)
				{
					vecLines.addElement(strLine);
				}
			}
			
			in.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(monUI, e.toString(), resBundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
		}
		
		/* Parse into Vector */
		// Rebuilt from scratch, so thresholds from earlier loads do not carry over.
		m_vecThreshold = new Vector();
		strLine2 = "";
		
		MonThreshold monThreshold = null;
		MonThresholdElement monThresholdE = null;
		
		for(int i=0; i < vecLines.size(); i++)
		{
			strLine2 = (String)vecLines.elementAt(i);
			
			if(MonDataHolder.matchPrefix("MTD", strLine2))
			{
				monThreshold = new MonThreshold();
				
				monThreshold.setPrefix("MTD");
				
				monThreshold.setState(0);
				monThreshold.setColumnValues(strLine2);
				
				m_vecThreshold.addElement(monThreshold);
			}
			else if(MonDataHolder.matchPrefix("MTED", strLine2))
			{
				// An element line is attached only to thresholds already parsed, so an MTED line
				// must follow its MTD line. Elements with no matching threshold are dropped.
				monThresholdE = new MonThresholdElement();
				
				monThresholdE.setPrefix("MTED");
				
				monThresholdE.setState(0);
				monThresholdE.setColumnValues(strLine2);
				
				monThreshold = null;
				
				/* Get Thresold against which the ThresholdE is to be inserted */
				for(int k=0; k < m_vecThreshold.size(); k++)
				{
					// The cast holds because the placeholder String is added only after this loop.
					monThreshold = (MonThreshold)m_vecThreshold.elementAt(k);
					
					if(monThreshold.getColumnValue(MonThreshold.THRESHOLDID).equals(monThresholdE.getColumnValue(MonThresholdElement.THRESHOLDID)))
					{
						// The sequence number is the element's position, the same column
						// resequenceElements writes. Negative values are raised to 0.
						int iPos = MonitorUtil.convertStringToInt(monThresholdE.getColumnValue(MonThresholdElement.SEQUENCENO), 0);
						
						if(iPos < 0)
						{
							iPos = 0;
						}
						
						monThreshold.insertElementAt(iPos, monThresholdE);
					}
				}
				
				monThreshold = null;
			}
		}
		
		/* Set Empty List message if no result has been found */
		if(m_vecThreshold.size() == 0)
		{
			m_vecThreshold.addElement(m_strEmptyList);
		}
		
		/* Clean-up */
		strLine = null;
		strPage = null;
		vecLines = null;
	}
	
	/**
	 * Loads copies of all Severity levels through the MonController
	 */
	private void loadSeverity()
	{
		// The severities are cloned and reset to state 0, so changes made in this dialog act on
		// these copies and not on the controller's objects.
		Vector vecSeverity = MonController.getReference().loadAllSeverities(false);
		
		m_vecSeverity = new Vector();
		MonSeverity monSeverity = null;
		
		for(MonSeverity monLoadedSeverity : (Vector<MonSeverity>)vecSeverity)
		{
			monSeverity = (MonSeverity)monLoadedSeverity.clone();
			
			monSeverity.setState(0);
			
			m_vecSeverity.addElement(monSeverity);
		}
	}
	
	/**
	 * Loads RTM templates from backend to know the elements
	 * which are using a particular Threshold inside it. This needs 
	 * to be used to show warnings about any Threshold elements during
	 * deletion of Threshold
	 */
	private void loadTemplates()
	{
		String strLine, strPage, strLine2;
		Vector vecLines;
		BufferedReader in;
		
		strLine = "";
		strPage = null;
		vecLines = new Vector();
		
		try
		{
			/* 
			 * Obtain RTM templates from the backend
			 */
			strPage = "/sgms/MonToolServlet?action=monitor&subaction=getRTMTemplates";
		
			in = monUI.performGET(strPage);
		
			strLine = "";
			
			while((strLine = in.readLine()) != null)
			{
				strLine = strLine.trim();
				
				if(strLine.length() > 0)
				{
					vecLines.addElement(strLine);
				}
			}
			
			in.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(monUI, e.toString(), resBundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
		}
		
		/* Parse into Vector */
		m_vecRTMTs = new Vector();
		strLine2 = "";
		
		MonSNMPRTMTemplateData monRTMT = null;
		MonSNMPRTMTemplateElementData monRTMTEl = null;
		
		for(int i=0; i < vecLines.size(); i++)
		{
			strLine2 = (String)vecLines.elementAt(i);
			
			// The templates are parsed the same way as thresholds. An MSRTED line must follow its
			// MSRTD line, and column 0 links the two.
			if(MonDataHolder.matchPrefix("MSRTD", strLine2))
			{
				monRTMT = new MonSNMPRTMTemplateData();
				
				monRTMT.setPrefix("MSRTD");
				
				monRTMT.setState(0);
				monRTMT.setColumnValues(strLine2);
				
				m_vecRTMTs.addElement(monRTMT);
			}
			else if(MonDataHolder.matchPrefix("MSRTED", strLine2))
			{
				monRTMTEl = new MonSNMPRTMTemplateElementData();
				
				monRTMTEl.setPrefix("MSRTED");
				
				monRTMTEl.setState(0);
				monRTMTEl.setColumnValues(strLine2);
				
				monRTMT = null;
				
				for(int k=0; k < m_vecRTMTs.size(); k++)
				{
					monRTMT = (MonSNMPRTMTemplateData)m_vecRTMTs.elementAt(k);
					
					if(monRTMT.getColumnValue(0).equals(monRTMTEl.getColumnValue(0)))
					{
						// Here the position comes from column 1, not column 5 as for threshold
						// elements, and it is not clamped.
						monRTMT.insertElementAt(MonitorUtil.convertStringToInt(monRTMTEl.getColumnValue(
								1), 0), monRTMTEl);
					}
				}
			}
		}
		
		/* Clean-up */
		strLine = null;
		strPage = null;
		vecLines = null;
	}
	
	/**
	 * Loads RTMs from backend to know the elements
	 * which are using a particular Threshold inside it. This needs 
	 * to be used to show warnings about any Threshold elements during
	 * deletion of Threshold
	 */
	private void loadRTMs()
	{
		String strLine, strPage, strLine2;
		Vector vecLines;
		BufferedReader in;
		
		strLine = "";
		strPage = null;
		vecLines = new Vector();
		
		try
		{
			/* 
			 * Obtain RTMs of all devices from the backend
			 */
			strPage = "/sgms/MonToolServlet?action=monitor&subaction=getRTMs&deviceids=" + "all";
		
			in = monUI.performGET(strPage);
		
			strLine = "";
			
			while((strLine = in.readLine()) != null)
			{
				strLine = strLine.trim();
				
				if(strLine.length() > 0)
				{
					vecLines.addElement(strLine);
				}
			}
			
			in.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(monUI, e.toString(), resBundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
		}
		
		/* Parse into Vector */
		m_vecRTMs = new Vector();
		strLine2 = "";
		
		MonSNMPRealTimeMonitorData monRTM = null;
		MonSNMPRealTimeMonitorElementData monRTMEl = null;
		
		for(int i=0; i < vecLines.size(); i++)
		{
			strLine2 = (String)vecLines.elementAt(i);
			
			// The request asks for the RTMs of every device, so the dependency check in
			// deleteThreshold covers all devices. An MSRED line must follow its MSRD line.
			if(MonDataHolder.matchPrefix("MSRD", strLine2))
			{
				monRTM = new MonSNMPRealTimeMonitorData();
				
				monRTM.setPrefix("MSRD");
				
				monRTM.setState(0);
				monRTM.setColumnValues(strLine2);
				
				m_vecRTMs.addElement(monRTM);
			}
			else if(MonDataHolder.matchPrefix("MSRED", strLine2))
			{
				monRTMEl = new MonSNMPRealTimeMonitorElementData();
				
				monRTMEl.setPrefix("MSRED");
				
				monRTMEl.setState(0);
				monRTMEl.setColumnValues(strLine2);
				
				monRTM = null;
				
				for(int k=0; k < m_vecRTMs.size(); k++)
				{
					monRTM = (MonSNMPRealTimeMonitorData)m_vecRTMs.elementAt(k);
					
					if(monRTM.getColumnValue(0).equals(monRTMEl.getColumnValue(0)))
					{
						monRTM.insertElementAt(MonitorUtil.convertStringToInt(monRTMEl.getColumnValue(
								1), 0), monRTMEl);
					}
				}
			}
		}
		
		/* Clean-up */
		strLine = null;
		strPage = null;
		vecLines = null;
	}

	/**
	 * Submits the changes and keeps the server's response                      
	 */
	private void submitChanges()
	{
		try
		{
			/* Populate data string from buffers */
			StringBuffer strPost = generatePostString();
			
			// An empty post string means no add, edit or delete exists. No request is sent and
			// showDialog returns null.
			if(strPost.length() == 0)	//	Nothing changed, nothing to submit
			{
				m_strResponse = null;
				return;
			}
			
			/* Load URL according to command */
			String strPage = "/sgms/MonToolServlet?action=monitor&subaction=manageThreshold";
			
			/* Load the POST page from server */
			BufferedReader in;
			in = monUI.performPOST(strPage, strPost.toString());
			
			// If performPOST returns no reader, m_strResponse stays null.
			if(in != null)
			{
				String strLine = "";
				strPost.setLength(0);
				
				// Non-blank response lines are kept, each followed by "\n".
				while((strLine = in.readLine()) != null)
				{
					if(strLine.trim().length() > 0)
					{
						strPost.append(strLine + "\n");
					}
				}
				
				in.close();
				
				/* Set response back so that other interested parties can know what happened */
				m_strResponse = strPost.toString();
				
				strLine = null;
				strPost = null;
				strPage = null;
			}
		}
		catch(Exception e)
		{
			// actionPerformed still closes the dialog, and the failure is the response
			e.printStackTrace();
			m_strResponse = e.toString();
		}
	}
	
	/**
	 * Creates the POST string for the information collected in the thresholds
	 * @return The POST string to be sent to the server, empty if nothing was added, modified or deleted
	 */
	private StringBuffer generatePostString()
	{
		int i, j;
		
		Object obj;
		Vector vecTElements;
		
		/* Prepare data on screen to go the server */
		MonThreshold thresholdTemp = null;
		MonThresholdElement thresholdEle = null;
		
		// First pass. This has to run before the bucketing below because it changes element states
		// and positions.
		for(i=0; i < m_vecThreshold.size(); i++)
		{
			obj = null;
			thresholdTemp = null;
			
			obj = m_vecThreshold.elementAt(i);
			thresholdTemp = (obj instanceof MonThreshold ? ((MonThreshold)obj) : null);
			
			if(thresholdTemp != null)
			{
				/* Copy threshold ID into Elements' ThresholdID column */
				vecTElements = null;
				thresholdEle = null;
				vecTElements = thresholdTemp.getElements();
				
				// Every element gets its parent's ID in column 0, so newly added elements carry it
				// too. For a deleted threshold, stored elements are marked deleted and new ones
				// are dropped; iterating backwards keeps the removals safe.
				for(j=vecTElements.size() - 1; j>-1; j--)
				{
					thresholdEle = (MonThresholdElement)vecTElements.elementAt(j);
					
					/* Set threshold ID carried by parent */
					thresholdEle.setColumnValue(MonThresholdElement.THRESHOLDID, thresholdTemp.getColumnValue(MonThreshold.THRESHOLDID));
					
					if(thresholdTemp.getState() == 3)
					{
						if(thresholdEle.getState() != 1)
						{
							/* Element already exists in backend, change state to "deleted" */
							thresholdEle.setState(3);
						}
						else
						{
							/* Element has just been added to local list, just delete it */
							vecTElements.removeElementAt(j);
						}
					}
				}
			
				/* Re-sequence threshold elements */
				resequenceElements(vecTElements);
			}
		}
		
		/*
		 * Sort thresholds and their elements by state 
		 * into added, modified, deleted and current
		 */
		Vector vecAdds, vecMods, vecDels, vecCurs;
		
		// Second pass. Each threshold and each of its elements goes into the bucket for its own
		// state, so an unchanged threshold with an edited element adds one cur item and one mod
		// item. Elements are visited last to first.
		vecAdds = new Vector();
		vecMods = new Vector();
		vecDels = new Vector();
		vecCurs = new Vector();
		
		for(i=0; i < m_vecThreshold.size(); i++)
		{
			obj = null;
			thresholdTemp = null;
			
			obj = m_vecThreshold.elementAt(i);
			thresholdTemp = (obj instanceof MonThreshold ? ((MonThreshold)obj) : null);
			
			if(thresholdTemp != null)
			{
				if(thresholdTemp.getState() == 1)
				{
					vecAdds.addElement(thresholdTemp.toString());
				}
				else if(thresholdTemp.getState() == 2)
				{
					vecMods.addElement(thresholdTemp.toString());
				}
				else if(thresholdTemp.getState() == 3)
				{
					vecDels.addElement(thresholdTemp.toString());
				}
				else
				{
					vecCurs.addElement(thresholdTemp.toString());
				}
				
				vecTElements = null;
				thresholdEle = null;
				vecTElements = thresholdTemp.getElements();
				
				for(j=vecTElements.size() - 1; j>-1; j--)
				{
					thresholdEle = (MonThresholdElement)vecTElements.elementAt(j);
					
					if(thresholdEle.getState() == 1)
					{
						vecAdds.addElement(thresholdEle.toString());
					}
					else if(thresholdEle.getState() == 2)
					{
						vecMods.addElement(thresholdEle.toString());
					}
					else if(thresholdEle.getState() == 3)
					{
						vecDels.addElement(thresholdEle.toString());
					}
					else
					{
						vecCurs.addElement(thresholdEle.toString());
					}
				}
			}
		}
		
		StringBuffer strPost = new StringBuffer("");
		
		// Nothing is posted unless there is at least one add, mod or del. Unchanged items are then
		// sent as well.
		if(vecAdds.size() > 0 || vecMods.size() > 0 || vecDels.size() > 0)
		{
			// Example: one added and two unchanged items give
			// "&addcount=1&additem1=...&modcount=0&delcount=0&curcount=2&curitem1=...&curitem2=...".
			// Items are numbered from 1 and every value is URL-encoded.
			strPost.append("&addcount=");
			strPost.append(monUI.urlEncode(String.valueOf(vecAdds.size())));
			
			for(i=0; i < vecAdds.size(); i++)
			{
				strPost.append("&additem" + (i + 1) + "=");
				strPost.append(monUI.urlEncode((String)vecAdds.elementAt(i)));
			}
			
			strPost.append("&modcount=");
			strPost.append(monUI.urlEncode(String.valueOf(vecMods.size())));
			
			for(i=0; i < vecMods.size(); i++)
			{
				strPost.append("&moditem" + (i + 1) + "=");
				strPost.append(monUI.urlEncode((String)vecMods.elementAt(i)));
			}
			
			strPost.append("&delcount=");
			strPost.append(monUI.urlEncode(String.valueOf(vecDels.size())));
			
			for(i=0; i < vecDels.size(); i++)
			{
				strPost.append("&delitem" + (i + 1) + "=");
				strPost.append(monUI.urlEncode((String)vecDels.elementAt(i)));
			}
			
			strPost.append("&curcount=");
			strPost.append(monUI.urlEncode(String.valueOf(vecCurs.size())));
			
			for(i=0; i < vecCurs.size(); i++)
			{
				strPost.append("&curitem" + (i + 1) + "=");
				strPost.append(monUI.urlEncode((String)vecCurs.elementAt(i)));
			}
		}
		
		return strPost;
	}
	
	/**
	 * Takes care of re-ordering the elements in a Threshold
	 * while excluding the elements that were marked as Deleted
	 */
	private void resequenceElements(Vector vecElements)
	{
		// Writes positions as sequence numbers, skipping deleted elements, which keep their old value.
		// Example: states 0, 3, 1, 0 give positions 0, unchanged, 1, 2.
		MonThresholdElement monThresholdEle = null;
		int nIdx = 0;
		
		for(int i=0; i<vecElements.size(); i++)
		{
			monThresholdEle = (MonThresholdElement)vecElements.elementAt(i);
			
			if(monThresholdEle.getState() != 3)
			{
				monThresholdEle.setColumnValue(MonThresholdElement.SEQUENCENO, String.valueOf(nIdx));
				nIdx++;
			}
		}
	}
	
	/**
	 * Performs Action events */
	public void actionPerformed(ActionEvent e)
	{
		Object src;
		boolean bExit = false;
		
		src = e.getSource();
		
		if(src == m_btnAddThreshold)			//	Manage Add Threshold
		{
			addThreshold();
		}
		else if(src == m_btnDeleteThreshold)		//	Manage Delete Threshold
		{
			deleteThreshold();
		}
		else if(src == m_btnApply)		//	Save the current threshold, confirm and submit the changes
		{
			// The edit panel is saved into the current threshold first, so warn and the post see
			// its latest values. If validation fails, the dialog stays open.
			if(m_objCurrentThreshold != null)
			{
				if(!saveCurrentThreshold())
				{
					return;
				}
			}
			
			m_lstThreshold.revalidate();
			m_lstThreshold.repaint();
			
			if(warn())
			{
				/* Submit changes */
				submitChanges();
				
				bExit = true;
			}
		}
		else if(src == m_btnCancel)		//	Close the Threshold dialog
		{
			// Cancel posts nothing and makes showDialog return null.
			m_strResponse = null;
			bExit = true;
		}
		
		if(bExit)
		{
			/* Close dialog and clean-up */
			this.setVisible(false);
			this.dispose();
		}
	}
	
	/** 
	 * Gets called when the selection in the threshold list changes
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		if(e.getSource() == m_lstThreshold)
		{
			/** 
			 * Before showing the newly selected threshold, save the values of the 
			 * previously selected one. If that fails, go back to the previous selection.
			 */
			if(!m_bBypassSaveCurThreshold)
			{
				// On a failed save, the selection goes back to the row being edited. The index is
				// checked against the current size because deletions may have shortened the list.
				if(m_objCurrentThreshold != null)
				{
					if(!saveCurrentThreshold())
					{
						// The flag makes the event fired by this setSelectedIndex skip saving
						// once. That event then reaches the else branch, clears the flag, and
						// shows the restored row.
						if(m_nCurrentThresholdIndex > -1 && m_nCurrentThresholdIndex < m_vecThreshold.size())
						{
							m_bBypassSaveCurThreshold = true;		//	Skip saving on the event fired by 
							m_lstThreshold.setSelectedIndex(m_nCurrentThresholdIndex);		//	this setSelectedIndex() call
						}
						
						return;
					}
				}
			}
			else
			{
				m_bBypassSaveCurThreshold = false;
			}
			
			Object obj;
			MonThreshold selectedThreshold = null;
			// The placeholder or no selection yields null, which clears the edit panel and
			// m_objCurrentThreshold.
			int selectedIdx = m_lstThreshold.getSelectedIndex();
			
			if(selectedIdx != -1)
			{
				obj = m_vecThreshold.elementAt(selectedIdx);
			
				if(obj instanceof MonThreshold)
				{
					selectedThreshold = (MonThreshold)obj;
				}
			}
			
			/* Set Thrshold to Edit Panel */
			setEditPanelData(selectedThreshold);
			
			/* Handle Buttons */
			handleThresholdListButtons();
			
			/* Remember the current threshold's index */
			m_nCurrentThresholdIndex = selectedIdx;
		}
	}
	
	/**
	 * Not needed, but required by the KeyListener interface
	 */
	public void keyPressed(KeyEvent e)
	{
		
	}
	
	/**
	 * Deletes the selected threshold when the Delete key 
	 * is released in the threshold list
	 */
	public void keyReleased(KeyEvent e)
	{
		Component source = null;
		source = e.getComponent();
		
		// Only the Delete key on the list triggers deletion. deleteThreshold itself ignores the
		// placeholder.
		if(e.getKeyCode() == KeyEvent.VK_DELETE && source == m_lstThreshold)
		{
			deleteThreshold();
		}
	}
	
	/**
	 * Not needed, since nothing needs to be done, but this event is required
	 * by the KeyListener interface
	 */
	public void keyTyped(KeyEvent e)
	{
		
	}
	
	/**
	 * Required by the ComponentListener. Note that we choose not 
	 * to do anything with this method 
	 */
	public void componentHidden(ComponentEvent e)
	{
		
	}
	
	/** 
	 * Required by the ComponentListener. Nothing is done here.
	 */
	public void componentMoved(ComponentEvent e)
	{
		
	}

	/** 
	 * Required by the ComponentListener. Nothing is done here.
	 */
	public void componentShown(ComponentEvent e)
	{
		
	}
	
	/** 
	 * Required by the ComponentListener. This is called
	 * whenever the dialog is resized. Note that this method 
	 * is used to maintain a minimum width and height for the 
	 * dialog.
	 */
	public void componentResized(ComponentEvent e)
	{
		int nWidth, nHeight;
		boolean bSize = false;
		
		nWidth = this.getWidth();
		nHeight = this.getHeight();
		
		// Snaps the dialog back to the minimum size. setSize fires this listener again, but with
		// both values at the minimum, bSize stays false, so there is no loop.
		if(nWidth < MIN_WIDTH)
		{
			bSize = true;
			nWidth = MIN_WIDTH;
		}
		
		if(nHeight < MIN_HEIGHT)
		{
			bSize = true;
			nHeight = MIN_HEIGHT;
		}
		
		if(bSize)
		{
			this.setSize(nWidth, nHeight);
		}
	}

	/**
	 * Renders thresholds with an icon for their state and their name,
	 * and any other value as centered text
	 */
	private class ThresholdListCellRenderer extends JLabel implements ListCellRenderer
	{
		static final long serialVersionUID = 0;
		
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
			ImageIcon imgIcon = null;
			String strText = "";
			int alignment = SwingConstants.LEFT;
			boolean bOpaque = true;			
			
			// The state icon follows the same codes as warn: 0 unchanged, 1 added, 2 edited, 3
			// deleted. Any other state gets a blank icon.
			if(value instanceof MonThreshold)
			{
				MonThreshold monThreshold = (MonThreshold)value;
				
				if(monThreshold.getState() == 0)
				{
					imgIcon = this.getIcon("curstate");
				}
				else if(monThreshold.getState() == 1)
				{
					imgIcon = this.getIcon("addstate");
				}
				else if(monThreshold.getState() == 2)
				{
					imgIcon = this.getIcon("modstate");
				}
				else if(monThreshold.getState() == 3)
				{
					imgIcon = this.getIcon("delstate");
				}
				else
				{
					imgIcon = this.getIcon("blank");
				}
				
				/* Get name of the threshold */
				strText = monThreshold.getColumnValue(MonThreshold.NAME);
			}
			else
			{
				// Non-threshold values, such as the empty-list text, are drawn centred, with no
				// icon and without an opaque background.
				bOpaque = false;
				
				strText = String.valueOf(value);
				alignment = SwingConstants.CENTER;
			}
			
			setOpaque(bOpaque);
			
			this.setHorizontalAlignment(alignment);
			// Both borders take 1 pixel per side, so the text does not shift when the focus border
			// appears. Only threshold rows get the focus border.
			this.setBorder(BorderFactory.createCompoundBorder((value instanceof MonThreshold && cellHasFocus ?  
					BorderFactory.createLineBorder(AppletTheme.COMP_SELECTION_BORDER_COLOR, 1) : 
					BorderFactory.createEmptyBorder(1, 1, 1, 1)), 
					BorderFactory.createEmptyBorder(1, 1, 1, 1)));
			
			this.setText(strText);
			this.setIcon(imgIcon);
			
			if(isSelected)
			{
				this.setBackground(list.getSelectionBackground());
				this.setForeground(list.getSelectionForeground());
			}
			else
			{
				this.setBackground(list.getBackground());
				this.setForeground(list.getForeground());
			}
			
			return this;
		}
		
		private ImageIcon getIcon(String strIconTitle)
		{
			ImageIcon imgIcon = null;
			
			if(strIconTitle.equalsIgnoreCase("blank"))
			{
				imgIcon = MonUIUtil.getBlankImageIcon();
			}
			else
			{
				imgIcon = MonUIUtil.getImageIcon(strIconTitle);
			}
			
			return imgIcon;
		}
	}
}
