package com.dalvivik.monitor.applet.snmp;

import com.dalvivik.monitor.applet.ui.MonController;
import com.dalvivik.monitor.applet.ui.MonUtilityPopupListener;
import com.dalvivik.monitor.applet.ui.MonitorUI;
import com.dalvivik.monitor.applet.util.MonUIUtil;
import com.dalvivik.monitor.snmp.MonMIBDataObject;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.TreePath;

public class MonMIBTreeTablePanel 
    extends JPanel
    implements ActionListener, ListSelectionListener, FocusListener
{

    static final long serialVersionUID = 0L;


	// FIELDS RELATED TO THE CARDS SYSTEM [START]
    /** Index (0) of the panel in the cards collection that represents the empty MIB message. */
    private static final String CARD_LABEL_WARNING = "0";
    /** Index (1) of the panel in the cards collection that represents the MIB data. */
    private static final String CARD_LABEL_DATA = "1";
    // FIELDS RELATED TO THE CARDS SYSTEM [END]

    // COMPONENT NAMES [START]
    /** Name of the "Individually" radiobutton. */
    public static final String COMP_RADIO_INDIVIDUAL = "COMP_RADIO_INDIVIDUAL";
    /** Name of the "Group" radiobutton. */
    public static final String COMP_RADIO_GROUP = "COMP_RADIO_GROUP";
    /** Name of the "Add to" radiobutton. */
    public static final String COMP_RADIO_ADDTO = "COMP_RADIO_ADDTO";
    /** Name of the "Insert at" radiobutton. */
    public static final String COMP_RADIO_INSERTAT = "COMP_RADIO_INSERTAT";
    /** Name of the "Append" radiobutton. */
    public static final String COMP_RADIO_APPEND = "COMP_RADIO_APPEND";
    // COMPONENT NAMES [END]
    
    // MAIN COMPONENTS REFERENCES [START]
    /** The application UI. */
    private MonitorUI monUI = null;
    /** THe resource bundle used in the applet. */
    private ResourceBundle resBundle = null;

    /** Reference to the layout manager used to build the contents CardLayout object. */
    private CardLayout m_loutCards = new CardLayout();
    /** The main label used to represent the state when no MIB data is available. */
    private JLabel m_lblWarning = null;
    /** The main components of this panel - a treetable section. */
    private MonMIBTreeTable m_ttTreeTable = null;
    /** The model of the tree table component. */
    private MonMIBTreeTableModel m_ttmTreeTableModel = null;
    
    /** "Individually" radiobutton. */
    private JRadioButton m_rbIndividually = null;
    /** "Group" radiobutton. */
    private JRadioButton m_rbGroup = null;
    /** "Add to" radiobutton. */
    private JRadioButton m_rbAddTo = null;
    /** "Insert at" radiobutton. */
    private JRadioButton m_rbInsertAt = null;
    /** "Append" radiobutton. */
    private JRadioButton m_rbAppend = null;

    /** The add element button. */
    private JButton m_btnAddElements = null;
    
    // MAIN COMPONENTS REFERENCES [END]
    
    // FLAG SELECTING THE WARNING TEXT SHOWN WHEN NO MIB DATA IS PRESENT
    private boolean m_bManageRTMTreeTable = false;
    // THE PARENT COMPONENT [START]
    private MonSNMPManageRTMTemplateInf m_objParent = null;
    // THE PARENT COMPONENT [END]
    
    // ATTRIBUTES [START]
    /** Holds the current selected card. */
    private String m_strCurSelCard = CARD_LABEL_WARNING; // The warning card starts visible
    
    /** Hashtable used to match RTM domain components with their names. */
    private Hashtable m_htComponents = new Hashtable();    
    
    /** Object holding the MIB data linked with this panel. */
    private MonMIBDataObject m_mdoMIBData = null;
    // ATTRIBUTES [END]


    /** 
     * Creates a new instance of MonMIBTreeTablePanel.
     * @param inComponent The component using this panel. 
     * @param inMIBData The MIB data linked with this panel.
     * @param inManageRTMTreeTable Flag selecting the warning text shown when no MIB data is present.
     */
    public MonMIBTreeTablePanel(Component inComponent, MonMIBDataObject inMIBData, boolean inManageRTMTreeTable)
    	{
        super();
        
        // The caller must pass a MonSNMPManageRTMTemplateInf, or this cast throws
        // ClassCastException. It is stored before the cards are built because
        // createMIBTreeTablePanel hands getParentComponent() to the transfer handler.
        m_objParent = (MonSNMPManageRTMTemplateInf) inComponent;
        m_bManageRTMTreeTable = inManageRTMTreeTable;
        
        // The resource bundle must be loaded before either card is created, since both read their
        // label texts from it.
        this.monUI = MonController.getReference().getMonitorUI();
        this.resBundle = this.monUI.getResourceBundle();
        
        this.m_mdoMIBData = inMIBData;
        
    	setLayout(m_loutCards);
	    
	    setOpaque(false);
	    
	    // CardLayout initially shows the first card added, so the warning card is visible and
	    // matches m_strCurSelCard. showPanel is not called here, so even non-null data stays
	    // hidden until setData or showPanel runs.
	    add(createWarningPanel(), CARD_LABEL_WARNING);	//MESSAGE PANEL
	    add(createMIBTreeTablePanel(), CARD_LABEL_DATA);	//DATA

	    //Load Radio Buttons
	    loadRadioButtonsIntoHash();
    	}
    
    /**
     * Returns a reference to the parent component.
     */
    public MonSNMPManageRTMTemplateInf getParentComponent()
    	{
    	return m_objParent;
    	}
	
    /**
     * Creates the panel that is shown when no MIB data is available.
     * @return The panel that is shown when no MIB data is available.
     */
    private JPanel createWarningPanel()
    	{
       JPanel jpContentPanelMessage = new JPanel(new BorderLayout());
       jpContentPanelMessage.setBorder(BorderFactory.createLoweredBevelBorder());
       jpContentPanelMessage.setOpaque(false);
       
       // This text is replaced in showPanel according to m_bManageRTMTreeTable.
       m_lblWarning = new JLabel(resBundle.getString("SNMPMANAGERTMS_NO_MIB_DATA_AVAILABLE"), JLabel.CENTER);
       m_lblWarning.setBorder(BorderFactory.createEmptyBorder(5, 2, 5, 2));
       
       jpContentPanelMessage.add(m_lblWarning, BorderLayout.NORTH);

       return jpContentPanelMessage;
    	}

	/**
	 * Creates the panel that contains the MIB tree(table) component.
	 * @return The panel that contains the MIB tree(table) component.
	 */
	private JPanel createMIBTreeTablePanel()
    	{
       JPanel jpPanel = new JPanel(new BorderLayout());
       jpPanel.setOpaque(false);
       
       JLabel lblTitle = new JLabel(resBundle.getString("SNMPMANAGERTMS_MIB_TREE"));
       lblTitle.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));   
       jpPanel.add(lblTitle, BorderLayout.NORTH);
       
       MonMIBTreeTableNode monMIBTreeTableNode;
       
       // Without data the model still gets an empty root node, so the tree table, its model and
       // later calls to setData always have a root to work on.
       if (m_mdoMIBData != null)
           monMIBTreeTableNode
               = new MonMIBTreeTableNode(m_mdoMIBData);
       else
           monMIBTreeTableNode = new MonMIBTreeTableNode();
       
       m_ttmTreeTableModel = new MonMIBTreeTableModel(monMIBTreeTableNode);
       
       m_ttTreeTable = new MonMIBTreeTable(m_ttmTreeTableModel, 22);
       
       //SCROLL
       JScrollPane jsTreeTableScroll = new JScrollPane(
           ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, 
           ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
       jsTreeTableScroll.getViewport().add(m_ttTreeTable);
       jsTreeTableScroll.getViewport().setOpaque(false);
       jsTreeTableScroll.setOpaque(false);
       
       jpPanel.add(jsTreeTableScroll, BorderLayout.CENTER);
       
       //ENABLE DRAG AND DROP 
       m_ttTreeTable.setDragEnabled(true);
       // Drag and drop out of the tree goes through the parent component, which therefore has to
       // be set before this point.
       m_ttTreeTable.setTransferHandler(new MonMIBTreeTableTransferHandler(getParentComponent()));
       
       //ADD POPUP MOUSE LISTENER
       m_ttTreeTable.addMouseListener(new MonUtilityPopupListener());
       
       // Create the subpanel where the operation buttons will be located.
       JPanel jpButtons = new JPanel();
       jpButtons.setOpaque(false);
       
       // Create "Add" section.
       // Create panel for "Individually" radiobutton.
       JPanel jpIndividually = new JPanel();
       jpIndividually.setOpaque(false);
       jpIndividually.add(new JLabel(resBundle.getString("SNMPMANAGERTMS_ADDKIND")));
       // Create "Individually" radiobutton
       m_rbIndividually = new JRadioButton(resBundle.getString("SNMPMANAGERTMS_ADDKIND_INDIVIDUALLY"));
       // Create "Group" radiobutton
       m_rbGroup = new JRadioButton(resBundle.getString("SNMPMANAGERTMS_ADDKIND_GROUP"));
       
       // Add the controls back.
       jpIndividually.add(m_rbIndividually);
       jpIndividually.add(m_rbGroup);
       jpButtons.add(jpIndividually);
       
       // Group radiobuttons so only one can be selected.
       ButtonGroup bgGroupRB = new ButtonGroup();
       bgGroupRB.add(m_rbIndividually);
       bgGroupRB.add(m_rbGroup);

       // Set individually panel initial size
       Dimension preferredSize = new Dimension(282, 24);
       // The row's preferred, minimum and maximum sizes are all set to the same value, so the
       // layout cannot stretch or shrink it.
       jpIndividually.setPreferredSize(preferredSize);
       jpIndividually.setMinimumSize(preferredSize);
       jpIndividually.setMaximumSize(preferredSize);

       // Select "Individually" radiobutton
       m_rbIndividually.setSelected(true);   
       
       // Create the panel for "Add to" "Insert at" and "Append" radiobuttons.
       JPanel jpAddTo = new JPanel();
       jpAddTo.setOpaque(false);
       jpAddTo.add(new JLabel(resBundle.getString("SNMPMANAGERTMS_ADDTYPE")));
       
       // Create radiobuttons
       m_rbAddTo = new JRadioButton(resBundle.getString("SNMPMANAGERTMS_ADDTYPE_ADDTO"));
       m_rbInsertAt = new JRadioButton(resBundle.getString("SNMPMANAGERTMS_ADDTYPE_INSERTAT"));
       m_rbAppend = new JRadioButton(resBundle.getString("SNMPMANAGERTMS_ADDTYPE_APPEND"));
       
       // Add radiobuttons
       jpAddTo.add(m_rbAddTo);
       jpAddTo.add(m_rbInsertAt);
       jpAddTo.add(m_rbAppend);
       jpButtons.add(jpAddTo);
       
       // Group radiobuttons so only one can be selected.
       bgGroupRB = new ButtonGroup();
       bgGroupRB.add(m_rbAddTo);
       bgGroupRB.add(m_rbInsertAt);
       bgGroupRB.add(m_rbAppend);
       
       // Set addto panel initial size
       preferredSize = new Dimension(302, 24);
       jpAddTo.setPreferredSize(preferredSize);
       jpAddTo.setMinimumSize(preferredSize);
       jpAddTo.setMaximumSize(preferredSize);

       // Select "Append" radiobutton
       m_rbAppend.setSelected(true);
       
       //ADD BUTTON			
       m_btnAddElements = MonUIUtil.createButton("add", null, 
           resBundle.getString("SNMPMANAGERTMS_ADDELEMENT_TT"));

       jpButtons.add(m_btnAddElements);

       jpPanel.add(jpButtons, BorderLayout.SOUTH);
       
       return jpPanel;
    	}
	
    /**
     * Creates the listener-to-component relations of this view.
     * Must be called just after creation.
     * Calling this method ensures that event handling (AWT events) works correctly
     * and avoids the chance to have dirty data (ie. selected rows that don't really exist).
     */
    public void createListeners()
    	{
        // Call this once. Swing listener lists keep duplicates, so a second call would make each
        // click on the add button call performAddElements twice. Until it is called, the buttons
        // keep their initial enabled state whatever the selection.
        this.m_ttTreeTable.addFocusListener(this);
        this.m_ttTreeTable.getSelectionModel().addListSelectionListener(this);

        // Add this as the action listener of the buttons and commands
        this.m_btnAddElements.addActionListener(this);
    	}
    
    /**
     * Establishes new MIB Data.
     * @param inMIBData Object holding the MIB data linked with this panel.
     */
    public void setData(MonMIBDataObject inMIBData)
    	{
    	this.m_mdoMIBData = inMIBData;
    	
        MonMIBTreeTableNode monMIBTreeTableNode 
            = (MonMIBTreeTableNode) m_ttmTreeTableModel.getRoot();
        
        //Root Node				
        monMIBTreeTableNode.setData(new MonMIBDataObject(
            new String [] {"", "", "", "", ""}));
        
    	// Repaint the tree table as is, to remove the old
    	// data, if present.
        m_ttmTreeTableModel.removeChildren(monMIBTreeTableNode);
        // The model is told that the root changed after its children are removed, so the old rows
        // disappear even when no new data follows.
        m_ttmTreeTableModel.nodeChanged(monMIBTreeTableNode);

        // Only the null check decides the card in showPanel, so a non-null but empty data object
        // still shows the data card.
        if (this.m_mdoMIBData != null)
        	{
            // Fill the root node data.
            monMIBTreeTableNode.setData(this.m_mdoMIBData);
            m_ttmTreeTableModel.nodeChanged(monMIBTreeTableNode);
            
            // Add the children data.
            m_ttmTreeTableModel.createChildren(monMIBTreeTableNode, this.m_mdoMIBData);
            // This second notification follows createChildren so that the newly added children are
            // shown.
            m_ttmTreeTableModel.nodeChanged(monMIBTreeTableNode);        
            
            //Refresh
            m_ttTreeTable.revalidate();
            m_ttTreeTable.repaint();
            
            //AUTO EXPAND
            expandTreeTable();
        	}
        
        // Runs last because it reads m_mdoMIBData, which was assigned at the top.
        showPanel();
    	}
    
    /**
     * Expands the tree table along the first children, up to MIB-2 or down to the first leaf node.
     */
    public void expandTreeTable()
    	{
    	boolean bFound = false;
        int iIndex;
        Vector vToExpand = new Vector();

        // The root is always added on the first pass, so vToExpand is never empty and tpSelected
        // is non-null after the loop. A null root skips everything but the repaint.
        MonMIBTreeTableNode monMIBTreeTableNode = (MonMIBTreeTableNode)m_ttmTreeTableModel.getRoot();
        
        //LOOP
        while ((!bFound) && (monMIBTreeTableNode != null))
        	{       		
            //ADD TO VECTOR
            vToExpand.addElement(monMIBTreeTableNode);        	
            
            //CHECK IF MIB-2
            String strNode = (String)monMIBTreeTableNode.getDataAt(MonMIBDataObject.NAME);
            
            // The first node on the first-child chain whose name equals "mib-2" in any case
            // stops the walk, and so does the first leaf. Only the first child is ever followed,
            // never its siblings.
            if ((strNode != null) && (strNode.equalsIgnoreCase("mib-2")))
            	{
                //FOUND
                bFound = true;
            	}
            else 
            	if (monMIBTreeTableNode.getChildCount() > 0)
            		{
            	    monMIBTreeTableNode = (MonMIBTreeTableNode)monMIBTreeTableNode.getChildAt(0);
            		}
            	else
            		{
            	    bFound = true;
            		}
        	}
        
        //EXPAND UNTIL FOUND
        if (vToExpand.size() > 0)
        	{
        	//SAVE LAST EXPANDED PATH
        	TreePath tpSelected = null;
        	Object obj[]= null;
        	
            //EXPAND NODES UNTIL FOUND NODE
            for (iIndex = 0; iIndex < vToExpand.size(); iIndex++)
            	{
                //BUILD PATH
                obj = new Object[iIndex + 1];
                
                // Each pass expands the path from the root to node iIndex. For a chain root, A, B,
                // the paths [root], [root,A] and [root,A,B] are expanded in that order, so each
                // parent is open before its child.
                for (int i = 0; i < iIndex + 1 ; i++)
                    obj[i] = vToExpand.elementAt(i);

                //GENERATE IT AND EXPAND PATH
                tpSelected = new TreePath(obj);
                m_ttTreeTable.expandPath(tpSelected);	
            	}

            if (tpSelected != null)
                {
                int iFoundRow = m_ttTreeTable.getRowForPath(tpSelected);
                // This selects the deepest node reached. Once listeners exist, the selection
                // change enables the add controls through valueChanged.
                m_ttTreeTable.setRowSelectionInterval(iFoundRow, iFoundRow);
                }
            
            }	
        
        m_ttTreeTable.repaint();
    	}
    
    /**
     * Allocates the radiobuttons into the objects hashtable.
     */
    private void loadRadioButtonsIntoHash()
        {
        // Runs after the constructor has built both cards, because until then the radio buttons
        // are still null and Hashtable.put throws NullPointerException on a null value.
        m_htComponents.put(MonMIBTreeTablePanel.COMP_RADIO_INDIVIDUAL, this.m_rbIndividually);
        m_htComponents.put(MonMIBTreeTablePanel.COMP_RADIO_GROUP, this.m_rbGroup);
        m_htComponents.put(MonMIBTreeTablePanel.COMP_RADIO_ADDTO, this.m_rbAddTo);
        m_htComponents.put(MonMIBTreeTablePanel.COMP_RADIO_INSERTAT, this.m_rbInsertAt);
        m_htComponents.put(MonMIBTreeTablePanel.COMP_RADIO_APPEND, this.m_rbAppend);
        }
    
    /**
     * Returns a reference to a radiobutton hold by this table, given the radiobutton unique name.
     * To use this method properly use the public constants [COMP_xxx].
     * @param inRadioButtonName Radiobutton name.  
     */    
    public JRadioButton getRadioButton(String inRadioButtonName)
        {
        // Returns null for any name other than the COMP_RADIO_ constants.
        return (JRadioButton) m_htComponents.get(inRadioButtonName);
        }
    
    // GETTER METHODS [START]
    /**
     * Returns a reference to the "Add element(s)" button.
     */
    public JButton getAddElementButton()
    	{
    	return m_btnAddElements;
        }
    
    /**
     * Returns a reference to the treetable component.
     */
    public MonMIBTreeTable getTreeTable()
    	{
    	return m_ttTreeTable;
    	}
    // GETTER METHODS [END]
    
    /**
     * Handles the visibility of the panels [warning/data].
     */
    public void showPanel()
    	{    	
        // The warning text depends on the constructor flag. It is reset on every call because the
        // label was created with the "available" text.
        String strCardLabelToShow = (m_mdoMIBData == null) ? CARD_LABEL_WARNING : CARD_LABEL_DATA;
        
        if (strCardLabelToShow.equals(CARD_LABEL_WARNING))
        	{
        	if (m_bManageRTMTreeTable)
        	    m_lblWarning.setText(resBundle.getString("SNMPMANAGERTMS_NO_MIB_DATA_FOUND"));
        	else
        	    m_lblWarning.setText(resBundle.getString("SNMPMANAGERTMS_NO_MIB_DATA_AVAILABLE"));
        	}
        
        m_loutCards.show(this, strCardLabelToShow);
        
        m_strCurSelCard = strCardLabelToShow;
    	}
    
    /**
     * Returns a list of the selected treetable nodes.
     * @return A list of the selected nodes, empty vector if no selection.
     */
    public Vector getSelectedNodes()
        {
        Vector vSelectedNodes = new Vector();
        
        int iSelectedRows [] = m_ttTreeTable.getSelectedRows();
        Object objItem;
        
        // Only column 1 holds the tree node. Selected rows whose value there is not a
        // MonMIBTreeTableNode are skipped, so the result may hold fewer entries than there are
        // selected rows. It is never null.
        for (int i = 0; i < iSelectedRows.length; i++)
            {
            //GET TREE NODE (COLUMN 1)
            objItem = m_ttTreeTable.getValueAt(
                iSelectedRows[i], 1);
            
            if (objItem instanceof MonMIBTreeTableNode)
                vSelectedNodes.addElement(objItem);
            }
        
        return vSelectedNodes;
        }
    
    /**
     * Updates the status of the Add button and the radiobuttons taking into account what is 
     * currently selected in the tree table.
     */
    public void handleTreeTableButtons()
        {
        // Guards against calls made before the tree table exists.
        if (m_ttTreeTable == null)
            return;
        
        Vector vSelectedNodes = getSelectedNodes();
        
        // All five radio buttons and the add button are enabled together, and only while at least
        // one tree node is selected.
        m_rbIndividually.setEnabled(vSelectedNodes.size() > 0);
        m_rbGroup.setEnabled(vSelectedNodes.size() > 0);
        m_rbAddTo.setEnabled(vSelectedNodes.size() > 0);
        m_rbInsertAt.setEnabled(vSelectedNodes.size() > 0);
        m_rbAppend.setEnabled(vSelectedNodes.size() > 0);

        m_btnAddElements.setEnabled(vSelectedNodes.size() > 0);
        }
    
    
	
	//***************** [METHOD IMPLEMENTATIONS]
	
    // ***************** [ActionListener implementation]
    /**
     * Handles any button-related action in this panel.
     * @param e Event object.
     */
    public void actionPerformed(ActionEvent e)
    	{
    	if (e.getSource() == m_btnAddElements)
    	    {
    	    // Only the add button is handled; the add itself is left to the parent.
    	    getParentComponent().performAddElements();
    	    }
    	}
    
    // ***************** [ListSelectionListener implementation]
    /**
     * Called whenever the value of the selection changes (from the selection listener).
     * @param e The event that characterizes the change.
     */
    public void valueChanged(ListSelectionEvent e) 
        {
        // Reacts to every event from the tree's selection model, including adjusting ones. This is
        // harmless because the update only recomputes enabled states.
        if (e.getSource() == m_ttTreeTable.getSelectionModel())
            handleTreeTableButtons();
        }
    
    // ***************** [FocusListener implementation]
    /**
     * Invoked when a component gains the keyboard focus.
     */
    public void focusGained(FocusEvent e)
        {
        if (e.getSource() == this.m_ttTreeTable)
            {
            // When the tree gains focus, stopCellEditing is called on the parent's elements table,
            // so an edit there is not left open while the user works in the tree. This assumes the
            // parent's getRTMEditPanel() and its elements table are non-null.
            getParentComponent().getRTMEditPanel().getElementsTable().stopCellEditing();
            }    
        }
    
	/**
     * Invoked when a component loses the keyboard focus.
     */
    public void focusLost(FocusEvent e)
        {
        // Not implemented
        }
    }
