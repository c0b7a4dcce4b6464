/*
 * Runs a modal dialog for editing the list of severities. It loads severities and thresholds from
 * the back end, lets the user add, rename, recolour, delete and reorder severities in a JList
 * backed by a parallel Vector, and posts the changes on Apply. Each severity row carries a state:
 * 0 unchanged, 1 added, 2 edited, 3 marked for deletion. That state drives the row icon, the
 * confirmation summary and the request group the row is posted in. Edits live in one name field
 * whose text and colours are written back into the selected severity only when the selection moves
 * or Apply is pressed, and only if validation passes. Thresholds are read only to refuse deleting
 * a severity that a threshold element still refers to, and showDialog blocks until the dialog
 * closes.
 */
package com.dalvivik.monitor.applet.ui;

import com.dalvivik.monitor.applet.util.MonUIUtil;
import com.dalvivik.monitor.daemon.MonDataHolder;
import com.dalvivik.monitor.daemon.MonSeverity;
import com.dalvivik.monitor.daemon.MonThreshold;
import com.dalvivik.monitor.daemon.MonThresholdElement;
import com.dalvivik.monitor.util.MonitorUtil;
import com.dalvivik.sgms.applets.common.AppletTheme;
import com.dalvivik.sgms.applets.common.DetailMessageDialog;
import com.dalvivik.sgms.applets.common.ImagePanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.util.Enumeration;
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
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Registers itself as the listener for every button, for list selection and key events, and for
 * its own resizes; actionPerformed dispatches by event source.
 */
public class MonManageSeverityDialog 
    extends JDialog
    implements ActionListener, ListSelectionListener, KeyListener, ComponentListener {
    
    static final long serialVersionUID = 0;
    
    /**
     * Starting size of the dialog, and through MIN_WIDTH and MIN_HEIGHT also the smallest size
     * componentResized allows.
     */
    private final int PREF_WIDTH = 270;
    private final int PREF_HEIGHT = 350;
    private final int MIN_WIDTH = PREF_WIDTH;
    private final int MIN_HEIGHT = PREF_HEIGHT;
    
    private MonitorUI monUI = null;
    private ResourceBundle resBundle = null;
    
    /**
     * Index currently loaded in the edit box, kept so valueChanged can return to it when saving
     * the edit box fails; -1 until the first selection.
     */
    private int m_nCurrentSeverityIndex = -1;
    /**
     * Severity whose values the edit box shows and into which saveCurrentSeverity writes; null
     * while the placeholder row is selected or after the loaded row was removed.
     */
    private MonSeverity m_objCurrentSeverity = null;
    /**
     * Row names joined with '|' in list order, captured once in init after the first selection;
     * hasOrderChanged compares the current order against it.
     */
    private String m_strOriginalOrder = "";
    
    /**
     * Kept index for index with the list model, so every insert, remove or move is applied to
     * both. Holds MonSeverity rows, or only the m_strEmptyList string when there are no rows.
     */
    private Vector m_vecSeverity = null;
    /**
     * MonThreshold objects with their elements attached, read by deleteSeverity's dependency
     * check.
     */
    private Vector m_vecThreshold = null;
    private String m_strEmptyList = null;
    
    /**
     * Set just before valueChanged reselects the previous row, so the event raised by that
     * reselect skips saving and clears the flag.
     */
    private boolean m_bBypassSaveCurSeverity = false;
    /**
     * Value returned by showDialog: null after Cancel or when nothing was posted, otherwise the
     * reply text or the text of an exception.
     */
    private String m_strResponse = null;
    
    private JButton m_btnApply = null;
    private JButton m_btnCancel = null;
    
    // Severity panel UI components
    private JList m_lstSeverity = null;
    
    private JTextField m_tfSeverityName = null;
    private JButton m_btnSeverityColor = null;
    
    private JButton m_btnAddSeverity = null;
    private JButton m_btnDeleteSeverity = null;
    private JButton m_btnMoveUp = null;
    private JButton m_btnMoveDown = null;
    
    /**
     *  The constructor.
     */
    public MonManageSeverityDialog(Frame owner, String title) {
        super(owner, true);

        // The main UI's resource bundle supplies every label, tooltip and message in this dialog.
        monUI = MonController.getReference().getMonitorUI();
        resBundle = monUI.getResourceBundle();
        
        setTitle(title);
        
        // Load data from back-end before initializing GUI...
        loadDataFromBackend();
        
        // createSeverityPanel fills the list model from m_vecSeverity and m_strEmptyList, so both
        // must be loaded before init runs.
        init();
        // Listening to its own resize events lets componentResized push the size back up to the
        // minimum.
        addComponentListener(this);
        setResizable(true);
        
        setSize(PREF_WIDTH, PREF_HEIGHT);
        
        // Position dialog correctly
        Point point = owner.getLocationOnScreen();
        Rectangle rectDlg = this.getBounds();
        Rectangle rectFrame = owner.getBounds();
        int diff = 0;

        // Centres the dialog on each axis where the owner is larger, and leaves that axis at the
        // owner's corner otherwise. For example, an owner at (100, 50) sized 800x600 and this
        // 270x350 dialog give diffs of 265 and 125, placing the dialog at (365, 175).
        diff = (rectFrame.width - rectDlg.width) / 2;
        if (diff > 0) {
            point.x += diff;
        }
        
        diff = (rectFrame.height - rectDlg.height) / 2;
        if (diff > 0) {
            point.y += diff;
        }
        
        this.setLocation(point);
    }

    /**
     *  This shows the modal dialog.
     */
    public String showDialog() {
        // The dialog is modal, so setVisible blocks until actionPerformed hides and disposes it,
        // and only then is m_strResponse read.
        setVisible(true);
        return m_strResponse;
    }
    
    private void init() {
        ImagePanel mainPanel = new ImagePanel(new BorderLayout());

        mainPanel.add(createSeverityPanel(), BorderLayout.CENTER);
        mainPanel.add(createButtonPanel(), BorderLayout.SOUTH);
        
        getContentPane().add(mainPanel);
        
        // Listeners are attached before row 0 is selected, so that selection fires valueChanged,
        // which fills the edit box and sets the button states.
        createListeners();
        
        m_lstSeverity.setSelectedIndex(0);
        // Taken after the list is built. With only the placeholder row this is empty, and
        // hasOrderChanged then reports no order change.
        m_strOriginalOrder = getSeverityOrder();
    }
    
    private JPanel createSeverityPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);
        
        JLabel label = new JLabel(resBundle.getString("MANAGESEVERITY_SEVERITY"));
        label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
        panel.add(label, BorderLayout.NORTH);
        
        // Add the severity list...
        DefaultListModel model = new DefaultListModel();
        // The model receives the same objects as m_vecSeverity in the same order, including the
        // placeholder string when there are no rows.
        for (int ii = 0; ii < m_vecSeverity.size(); ii++) {
            model.addElement(m_vecSeverity.elementAt(ii));
        }
        
        m_lstSeverity = new JList(model);
        // The renderer draws each MonSeverity row with its state icon and colours and centres the
        // placeholder text.
        m_lstSeverity.setCellRenderer(new SeverityListCellRenderer());
        m_lstSeverity.setOpaque(false);
        // Single selection, because every handler works from one selected index.
        m_lstSeverity.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        JScrollPane scrlPane = new JScrollPane(
            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        
        scrlPane.getViewport().add(m_lstSeverity);
        scrlPane.getViewport().setOpaque(false);
        scrlPane.setOpaque(false);
        
        panel.add(scrlPane, BorderLayout.CENTER);
        
        // Generate the panel that shows severity list action buttons...
        JPanel subPanel = new JPanel(new BorderLayout());
        subPanel.setOpaque(false);
        
        // Severity name
        JPanel edtPanel = new JPanel(new BorderLayout());
        edtPanel.setOpaque(false);
        
        m_tfSeverityName = new JTextField();
        m_tfSeverityName.setBorder(BorderFactory.createCompoundBorder(
            m_tfSeverityName.getBorder(),
            BorderFactory.createEmptyBorder(0, 2, 0, 0)
            ));
        edtPanel.add(m_tfSeverityName, BorderLayout.CENTER);
        
        m_btnSeverityColor = MonUIUtil.createButton(null,
            resBundle.getString("MANAGESEVERITY_SEVERITYCOLOR"), 
            resBundle.getString("MANAGESEVERITY_SEVERITYCOLOR_TT"));
        Dimension dim = new Dimension(70, 20);
        m_btnSeverityColor.setPreferredSize(dim);
        m_btnSeverityColor.setMinimumSize(dim);
        m_btnSeverityColor.setMaximumSize(dim);
        edtPanel.add(m_btnSeverityColor, BorderLayout.EAST);
        
        subPanel.add(edtPanel, BorderLayout.NORTH);
        
        // Severity buttons
        edtPanel = new JPanel();
        edtPanel.setOpaque(false);
        
        m_btnAddSeverity = MonUIUtil.createButton("add", 
            null, resBundle.getString("MANAGESEVERITY_ADDSEVERITY_TT"));
        edtPanel.add(m_btnAddSeverity);
        
        m_btnDeleteSeverity = MonUIUtil.createButton("delete", 
            null, resBundle.getString("MANAGESEVERITY_DELETESEVERITY_TT"));
        edtPanel.add(m_btnDeleteSeverity);
        
        edtPanel.add(Box.createHorizontalStrut(MonUIUtil.GAP_LITTLE_MORE));
        
        m_btnMoveUp = MonUIUtil.createButton("arrow_up", 
            null, resBundle.getString("MOVEUP_TT"));
        edtPanel.add(m_btnMoveUp);
        
        m_btnMoveDown = MonUIUtil.createButton("arrow_down", 
            null,
            resBundle.getString("MOVEDOWN_TT"));
        edtPanel.add(m_btnMoveDown);
        
        subPanel.add(edtPanel, BorderLayout.SOUTH);
        
        panel.add(subPanel, BorderLayout.SOUTH);
        
        return panel;
    }
    
    private JPanel createButtonPanel() {
        ImagePanel panel = new ImagePanel(-1);
        
        m_btnApply = MonUIUtil.createButton("ok",
            resBundle.getString("APPLY"),
            resBundle.getString("APPLY_TT"));
        panel.add(m_btnApply);
        
        panel.add(Box.createHorizontalStrut(MonUIUtil.GAP_RGLR));
        
        m_btnCancel = MonUIUtil.createButton("cancel",
            resBundle.getString("CANCEL"),
            resBundle.getString("CANCEL_TT"));
        panel.add(m_btnCancel);

        return panel;
    }
    
    private void createListeners() {
        // Severity
        m_lstSeverity.addKeyListener(this);
        m_lstSeverity.addListSelectionListener(this);
        
        m_btnSeverityColor.addActionListener(this);
        m_btnAddSeverity.addActionListener(this);
        m_btnDeleteSeverity.addActionListener(this);
        m_btnMoveUp.addActionListener(this);
        m_btnMoveDown.addActionListener(this);
        
        // Main
        m_btnApply.addActionListener(this);
        m_btnCancel.addActionListener(this);
    }
    
    /**
     * Loads a severity into the edit box, or clears and disables the box for null. The name
     * field's own background and foreground hold the colours being edited, and saveCurrentSeverity
     * later reads them back as hex.
     */
    private void setEditPanelData(MonSeverity severity) {
        m_tfSeverityName.setEnabled(severity != null);
        m_tfSeverityName.setText((severity != null)
            ? severity.getColumnValue(MonSeverity.NAME)
            : "");

        Color bgColor = Color.white;
        Color fgColor = Color.black;

        String hexColor = (severity != null) 
            ? severity.getColumnValue(MonSeverity.BGCOLOR) 
            : "";
        // Empty or missing colour strings keep the white and black defaults; other strings go to
        // Color.decode, which accepts forms such as #RRGGBB and throws NumberFormatException on
        // text it cannot parse.
        if (hexColor != null && hexColor.trim().length() > 0) {
            bgColor = Color.decode(hexColor);
        }

        hexColor = (severity != null) 
            ? severity.getColumnValue(MonSeverity.FGCOLOR) 
            : "";
        if (hexColor != null && hexColor.trim().length() > 0) {
            fgColor = Color.decode(hexColor);
        }

        m_tfSeverityName.setBackground(bgColor);
        m_tfSeverityName.setForeground(fgColor);
        
        m_btnSeverityColor.setEnabled(severity != null);
        
        // Set last, after the fields are filled, so the next selection change or Apply compares
        // against and writes into this severity.
        m_objCurrentSeverity = severity;
        return;
    }

    private void addSeverity() {
        // Get the list that shows severities...
        DefaultListModel model = (DefaultListModel)m_lstSeverity.getModel();

        // Configure a default name for new severity...
        boolean bAddDone = false;
        String strNewName = this.resBundle.getString("MANAGESEVERITY_SEVERITY_NAME_NEW");
        
        // Search thru the list of severity to see if we have a duplicate name.
        int nCounter = 0;
        // Tries suffixes 1, 2, 3 and so on until base + " " + n matches no row name exactly,
        // case-sensitive and across rows in any state. For example, with base text B and rows
        // named 'B 1' and 'B 2', counters 1 and 2 hit duplicates and the new row is named 'B 3'.
        while (!bAddDone) {
            nCounter++;
            
            int ii = 0;
            while (ii < m_vecSeverity.size()) {
                Object obj = m_vecSeverity.elementAt(ii);
                if (obj instanceof MonSeverity) {
                    // If duplicate has been found then break the loop...
                    if ( ((MonSeverity) obj).getColumnValue(MonSeverity.NAME).equals(strNewName + " " + nCounter) ) {
                        break;
                    }
                }
                
                ii++;
            }
            
            // Needed, new name has not been found to be a duplicate
            if (ii == m_vecSeverity.size()) {
                strNewName += " " + nCounter;
                bAddDone = true;
            }
        }
        
        // Create a default severity for the user
        MonSeverity severity = MonSeverity.createDefault();
        severity.setColumnValue(MonSeverity.NAME, strNewName);
        severity.setState(1);
        
        // Find the entry that displays "no severity found"...
        int nDefIndex = -1;
        // Only a String entry can be the placeholder, and the code never holds more than one,
        // because it is added only when the vector is empty.
        for (int ii = 0; ii < m_vecSeverity.size(); ii++) {
            if (m_vecSeverity.elementAt(ii) instanceof String) {
                nDefIndex = ii;
                break;
            }
        }
        
        // Remove the default entry in list when the first severity is added...
        if (nDefIndex > -1) {
            m_vecSeverity.removeElementAt(nDefIndex);
            model.removeElementAt(nDefIndex);
        }

        // Add the new severity to vector and list box...
        m_vecSeverity.addElement(severity);
        model.addElement(severity);
        
        m_lstSeverity.revalidate();
        m_lstSeverity.repaint();
        // Selecting the new last row fires valueChanged, which saves the previous row and loads
        // the new one, or returns to the previous row if its edits fail validation.
        m_lstSeverity.setSelectedIndex(m_vecSeverity.size() - 1);
    }
    
    /**
     * Removes an added row outright, or marks a loaded row deleted after checking that no
     * threshold element refers to it. A refused delete lists the thresholds and leaves the row
     * unchanged, and the placeholder row is left alone.
     */
    private void deleteSeverity() {
        DefaultListModel model = (DefaultListModel)m_lstSeverity.getModel();

        // Get the selection...
        boolean bRemoved = false;
        int nCurIndex = m_lstSeverity.getSelectedIndex();
        
        MonSeverity severity = null;
        if (nCurIndex != -1 && m_vecSeverity.elementAt(nCurIndex) instanceof MonSeverity) {
            // Remove only for valid selection index...
            severity = (MonSeverity)m_vecSeverity.elementAt(nCurIndex);
            if (severity.getState() == 1) {
                // Cleared before the removal so the selection events that follow do not save the
                // edit box into the removed row.
                m_objCurrentSeverity = null;
                m_vecSeverity.removeElementAt(nCurIndex);
                model.removeElementAt(nCurIndex);
                bRemoved = true;
            }
            else {
                int nCount = 0;
                
                MonThreshold threshold = null;
                StringBuffer buffer = new StringBuffer("");

                // See if this severity is tied to any thresholds...
                for (int ii = 0; ii < m_vecThreshold.size(); ii++) {
                    threshold = (MonThreshold)m_vecThreshold.elementAt(ii);
                    
                    for (MonThresholdElement thresholdElement : (Vector<MonThresholdElement>) threshold.getElements()) {
                        // A threshold element refers to a severity when the element's severity ID
                        // equals the severity's own ID. Each matching element adds one line and
                        // one count, so a threshold can be listed more than once. More than 5
                        // matches switch showError to the scrollable dialog.
                        if (thresholdElement.getColumnValue(MonThresholdElement.SEVERITYID).equals(
                            severity.getColumnValue(MonSeverity.SEVERITYID))) {
                            buffer.append("     - " + threshold.getColumnValue(MonThreshold.NAME) + "\n");
                            nCount++;
                        }
                    } // end of loop that inspects all elements in one threshold
                }
                
                if (nCount > 0) {
                    // This severity is tied to at least one threshold...
                    showError(nCount,
                        resBundle.getString("MANAGESEVERITY_DEPENDENCY_ERROR") +
                        "'" + severity.getColumnValue(MonSeverity.NAME) + "'\n" +
                        resBundle.getString("MANAGESEVERITY_DEPENDENCY_ERROR_1") +
                        buffer.toString() +
                        resBundle.getString("MANAGESEVERITY_DEPENDENCY_ERROR_2")
                        );
                }
                else {
                    // The row stays in both the vector and the list so Apply can post it as a
                    // delete. It stays selected and still takes part in the duplicate-name and
                    // order checks.
                    severity.setState(3);
                }
            }
        }
        
        // Replace panel with a message that displays "no severity found".
        if (m_vecSeverity.size() == 0) {
            m_vecSeverity.addElement(m_strEmptyList);
            model.addElement(m_strEmptyList);
        }

        m_lstSeverity.revalidate();
        m_lstSeverity.repaint();
        
        // After a real removal the row above is selected; for example, removing an added row at
        // index 2 selects index 1. Index 0 stays 0, and a row only marked deleted keeps its own
        // index.
        if (nCurIndex > 0 && bRemoved) {
            nCurIndex--;
        }
        m_lstSeverity.setSelectedIndex((nCurIndex > -1) ? nCurIndex : 0);

        return;
    }
    
    /**
     * Enables delete only on a MonSeverity row, and move up or down only where a neighbour exists
     * in that direction, so changeOrder always finds a valid index on both sides.
     */
    private void handleSeverityListButtons() {
        Object obj = null;
        
        int nIndex = m_lstSeverity.getSelectedIndex();
        if (nIndex != -1) {
            obj = m_vecSeverity.elementAt(nIndex);
            if (obj instanceof MonSeverity) {
                obj = (MonSeverity)obj;
            }
            else {
                obj = null;
            }
        }
        
        m_btnDeleteSeverity.setEnabled(obj != null);
        
        boolean bUpEnable = false;
        boolean bDownEnable = false;
        
        if (obj != null && nIndex != -1) {
            DefaultListModel model = (DefaultListModel)m_lstSeverity.getModel();
            
            if (nIndex > 0) {
                bUpEnable = true;
            }
            
            if (nIndex < model.getSize() - 1) {
                bDownEnable = true;
            }
        }
        
        m_btnMoveUp.setEnabled(bUpEnable);
        m_btnMoveDown.setEnabled(bDownEnable);
        
        return;
    }
    
    /**
     * Joins row names in list order with '|' and skips the placeholder, giving for example
     * 'Low|Medium|High'. Rows marked deleted are still included.
     */
    private String getSeverityOrder() {
        StringBuffer buffer = new StringBuffer("");
        MonSeverity obj = null;
        
        for (int ii = 0; ii < m_vecSeverity.size(); ii++) {
            Object item = m_vecSeverity.elementAt(ii);
            if (item instanceof MonSeverity) {
                obj = (MonSeverity)item;
                
                if (buffer.length() > 0) {
                    buffer.append("|");
                }

                buffer.append(obj.getColumnValue(MonSeverity.NAME));
            }
        }
        
        return buffer.toString();
    }
    
    /**
     * Moves the selected row one place by taking its neighbour out and reinserting it at the
     * selected index. Moving up from index 2 takes index 1 out and puts it back at 2, so the
     * selected row ends up at 1. The same step is applied to the vector and the model to keep them
     * aligned, and the neighbour is always a MonSeverity, because the placeholder exists only when
     * there are no rows.
     */
    private void changeOrder(boolean bMoveUp) {
        int[] items = m_lstSeverity.getSelectedIndices();
        if (items != null && items.length > 0) {
            // Grab selected item index
            int nSelected = items[0];
            int nFrom = 0;
            int nTo = 0;
            
            // Get from to positions for move operation...
            if (bMoveUp) {
                nTo = nSelected;
                nFrom = nSelected - 1;
            }
            else {
                nTo = nSelected;
                nFrom = nSelected + 1;
            }
            
            MonSeverity obj = (MonSeverity)m_vecSeverity.elementAt(nFrom);
            m_vecSeverity.removeElementAt(nFrom);
            m_vecSeverity.insertElementAt(obj, nTo);
            
            // Get the list that shows severity
            DefaultListModel model = (DefaultListModel)m_lstSeverity.getModel();
            model.insertElementAt(model.remove(nFrom), nTo);
            
            // Refreshes the delete and move button states after the move.
            handleSeverityListButtons();
        }

        return;
    }
    
    /**
     * Reports a change only when the current name order is neither equal to the original nor an
     * extension of it. For example, original 'A|B' against 'A|B|C', a row added at the end, is not
     * a change, while 'B|A' is. Because names are compared, renaming A to X, giving 'X|B', also
     * returns true.
     */
    private boolean hasOrderChanged() {
        boolean bReturn = true;
        
        // Check if severity order has been changed or not...
        if (m_strOriginalOrder.length() == 0) {
            // We found a lone scenario where the Original order is not set...
            bReturn = false;
        }
        else if (m_strOriginalOrder.equals(getSeverityOrder())) {
            bReturn = false;
        }
        else if (getSeverityOrder().startsWith(m_strOriginalOrder)) {
            bReturn = false;
        }
        
        return bReturn;
    }
    
    // Return true if we did not bail on the save operation
    private boolean saveCurrentSeverity() {
        boolean bReturn = false;
        
        // Validation runs first and shows its own error, so false means the edit box holds an
        // invalid entry or no severity is loaded.
        if (m_objCurrentSeverity != null && validateEditFields()) {
            String strValue = "";
            
            boolean bEdited = false;
            
            // Step 1. Check Severity name?
            strValue = m_objCurrentSeverity.getColumnValue(MonSeverity.NAME);
            if (!strValue.equals(m_tfSeverityName.getText().trim())) {
                if (!bEdited) {
                    bEdited = true;
                }
                
                m_objCurrentSeverity.setColumnValue(MonSeverity.NAME, m_tfSeverityName.getText().trim());
            }
            
            // Step 2. Check Foreground color changed?
            strValue = m_objCurrentSeverity.getColumnValue(MonSeverity.FGCOLOR);
            // Colours are compared as the MonUIUtil.getColorInHex text of the name field's current
            // colours, which setEditPanelData and the colour button set.
            if (!strValue.equals(MonUIUtil.getColorInHex(m_tfSeverityName.getForeground()))) {
                if (!bEdited) {
                    bEdited = true;
                }
                
                m_objCurrentSeverity.setColumnValue(MonSeverity.FGCOLOR, MonUIUtil.getColorInHex(m_tfSeverityName.getForeground()));
            }

            // Step 3. Check Background color changed?
            strValue = m_objCurrentSeverity.getColumnValue(MonSeverity.BGCOLOR);
            if (!strValue.equals(MonUIUtil.getColorInHex(m_tfSeverityName.getBackground()))) {
                if (!bEdited) {
                    bEdited = true;
                }
                
                m_objCurrentSeverity.setColumnValue(MonSeverity.BGCOLOR, MonUIUtil.getColorInHex(m_tfSeverityName.getBackground()));
            }
            
            // Now mark this panel dirty...
            if (bEdited 
                && (m_objCurrentSeverity.getState() != 1)
                && (m_objCurrentSeverity.getState() != 3)) {
                m_objCurrentSeverity.setState(2);
            }
            
            bReturn = true;
        }
        
        return bReturn;
    }

    /**
     * Checks the trimmed name in order: not empty, at most 128 characters, none of the listed
     * special characters, and not equal, ignoring case, to any other row's name, including rows
     * marked deleted. The first failure shows an error, selects and focuses the field, and returns
     * false.
     */
    public boolean validateEditFields() {
        boolean bReturn = true;

        String strEntry = "";
        
        // Step 1. Verify that Severity name is valid 
        // Length verification first...
        String strSeverityName = m_tfSeverityName.getText().trim();
        
        if (strSeverityName.length() == 0) {
            showErrorMessage(
                resBundle.getString("INVALID_MANAGESEVERITY_SEVERITYNAME"), m_tfSeverityName);
            bReturn = false;
        }
        else if (strSeverityName.length() > 128) {
            showErrorMessage(
                resBundle.getString("LONG_MANAGESEVERITY_SEVERITYNAME")
                + 128 + "\n" 
                + resBundle.getString("WARN_SPECIFYENTRY"),
                m_tfSeverityName);
            bReturn = false;
        }
        else {
            // Check if there are any invalid characters...
            String strInvChars = "':|<\"\\";
            
            if (MonitorUtil.contains(strSeverityName, strInvChars)) {
                String strError = resBundle.getString("INVALID_ENTRY_SPLCHARS") + "\t"
                    + MonitorUtil.format(strInvChars) + "\n"
                    + resBundle.getString("WARN_SPECIFYENTRY");
                showErrorMessage(strError, m_tfSeverityName);
                bReturn = false;
            }
            else {
                // Enumerate other severities to find a duplicate,  Severity names should be unique
                Enumeration enu = null;
                MonSeverity obj = null;
                boolean bDup = false;

                for (enu = m_vecSeverity.elements(); enu.hasMoreElements() && !bDup;) {
                    Object item = enu.nextElement();
                    if (item instanceof MonSeverity) {
                        obj = (MonSeverity)item;

                        // Compared by identity so the row being edited does not clash with its own
                        // stored name; the loop stops at the first duplicate.
                        if (obj != m_objCurrentSeverity
                            && obj.getColumnValue(MonSeverity.NAME).equalsIgnoreCase(strSeverityName)) {
                            showErrorMessage(
                                    resBundle.getString("DUP_MANAGESEVERITY_SEVERITYNAME"), 
                                    m_tfSeverityName);
                            bDup = true;
                            bReturn = false;
                        }
                    }
                }
            }
        }
        
        return bReturn;
    }
    
    /**
     * Builds a summary of each row not in state 0, tagged added, edited or deleted, plus one line
     * if hasOrderChanged, and asks the user to confirm. Returns true on Yes, and also when nothing
     * changed, after a warning; submitChanges then posts only if resequencing marks rows as
     * edited.
     */
    private boolean warn() {
        boolean bConfirmed = true;
        int nChangeCount = 0;
        
        MonSeverity obj = null;
        
        StringBuffer buffer = new StringBuffer("");

        for (int ii = 0; ii < this.m_vecSeverity.size(); ii++) {
            Object item = this.m_vecSeverity.elementAt(ii);
            
            obj = (item instanceof MonSeverity) ? (MonSeverity)item : null;
            if (obj != null && obj.getState() != 0) {
                // This severity is either dirty or was edited...
                nChangeCount++;
                buffer.append("     - " + obj.getColumnValue(MonSeverity.NAME));

                String strState = "";
                if (obj.getState() == 1) {
                    strState = this.monUI.getResourceBundle().getString("STATE_ADDED");
                }
                else if (obj.getState() == 2) {
                    strState = this.monUI.getResourceBundle().getString("STATE_EDITED");
                }
                else if (obj.getState() == 3) {
                    strState = this.monUI.getResourceBundle().getString("STATE_DELETED");
                }

                buffer.append(" [" + strState + "]" + "\n");
            }
        }
        
        // Order of severities has changed?
        if (hasOrderChanged()) {
            buffer.append("     - " + this.monUI.getResourceBundle().getString("WARN_MANAGESEVERITY_ORDERSEVERITY") + "\n");
            nChangeCount++;
        }
        
        String strTitle = this.monUI.getResourceBundle().getString("MANAGESEVERITY_TITLE");
        String strMsg = this.monUI.getResourceBundle().getString("WARN_MANAGESEVERITY") + "\n"
            + buffer.toString() + this.monUI.getResourceBundle().getString("WARN_CONTINUE");
        
        int nDialogType = JOptionPane.YES_NO_OPTION;
        int nResult = JOptionPane.NO_OPTION;
        
        // Six or more changes, such as six edited rows, use the scrollable DetailMessageDialog;
        // one to five use a plain Yes/No confirm.
        if (nChangeCount > 5) {
            // Choose the scrollable dialog determine user confirmation
            DetailMessageDialog dmd = new DetailMessageDialog(strMsg, false, 0,
                this.monUI.getCountryCode(), this.monUI.getLanguageCode(),
                "com.dalvivik.monitor.applet.ui.MonitorUI");
            nResult = dmd.showDialog(this.monUI, strTitle);
        }
        else if (nChangeCount == 0) {
            nResult = JOptionPane.YES_OPTION;
            
            // Warn user that no change has been made...
            // i.e. ordering of severities has not changed or none of them have been edited...
            String strNoChangeMsg = 
                this.monUI.getResourceBundle().getString("WARN_MANAGESEVERITY_NOCHANGEMADE");
            JOptionPane.showMessageDialog(this.monUI, strNoChangeMsg, strTitle, 
                JOptionPane.WARNING_MESSAGE);
        }
        else {
            nResult = JOptionPane.showConfirmDialog(this.monUI, strMsg, strTitle, nDialogType,
                JOptionPane.QUESTION_MESSAGE);
        }
        
        if (nResult != JOptionPane.YES_OPTION) {
            bConfirmed = false;
        }
        
        return bConfirmed;
    }
    
    /**
     * Shows a single error and returns the user to the offending component, selecting all text of
     * a text field so it can be retyped.
     */
    private void showErrorMessage(String strError, Component obj) {
        showError(1, strError);
        
        if (obj instanceof JTextField) {
            ((JTextField)obj).selectAll();
        }
        obj.requestFocus();
    }
    
    /**
     * Above five errors the message goes to the scrollable DetailMessageDialog so long threshold
     * lists stay readable; otherwise a plain error box is used. Both are parented to monUI.
     */
    private void showError(int nTotalErrors, String strError) {
        if (nTotalErrors > 5) {
            DetailMessageDialog dmd = new DetailMessageDialog(strError, false,
                -1, this.monUI.getCountryCode(),
                this.monUI.getLanguageCode(),
                "com.dalvivik.monitor.applet.ui.MonitorUI", JOptionPane.ERROR_MESSAGE);
            dmd.showDialog(this.monUI, this.resBundle.getString("ERROR"));
        }
        else {
            JOptionPane.showMessageDialog(this.monUI, strError, 
                    this.resBundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
        }
    }
    
    private void loadDataFromBackend() {
        // Severity
        loadSeverity();        
        // Thresholds
        loadThreshold();
    }
    
    private void loadSeverity() {
        // The placeholder text is fetched once and reused whenever the list becomes empty.
        if (m_strEmptyList == null) {
            m_strEmptyList = resBundle.getString("MANAGESEVERITY_NO_DATA_FOUND");
        }

        Vector vecData = MonController.getReference().loadAllSeverities(false);

        m_vecSeverity = new Vector();
        MonSeverity severity = null;
        
        for (Enumeration enu=vecData.elements(); enu.hasMoreElements(); ) {
            severity = (MonSeverity)enu.nextElement();
            // Each row is replaced by its clone() and reset to state 0, so this dialog's state
            // changes are made on the clones and not on the objects in the returned vector.
            severity = (MonSeverity)severity.clone();
            
            severity.setState(0);
            m_vecSeverity.addElement(severity);
        }
        
        // Add "empty severity" to the vector if needed.
        if (m_vecSeverity.size() == 0) {
            m_vecSeverity.addElement(m_strEmptyList);
        }
    }
    
    /**
     * Reads the threshold listing over GET and keeps trimmed, non-empty lines. A read failure is
     * printed and shown but does not stop the dialog from opening.
     */
    private void loadThreshold() {
        Vector vecRawData = new Vector();
        
        try {
            BufferedReader reader = this.monUI.performGET(
                "/sgms/MonToolServlet?action=monitor&subaction=getThreshold");
            
            String line = "";

            while ( (line = reader.readLine()) != null) {
                if (line.trim().length() > 0) {
                    vecRawData.addElement(line.trim());
                }
            }

            reader.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            showError(1, ex.toString());
        }
        
        // Convert the raw data into usable Threshold and Threshold Elements...
        m_vecThreshold = new Vector();
        
        String strPrefix = "";
        MonThreshold threshold = null;
        MonThresholdElement thresholdElement = null;
        
        // An MTED line is attached to every MTD threshold already parsed whose ID matches
        // its own. An element line that comes before its threshold line is attached to nothing. If
        // reading fails, the lines read so far are still parsed.
        for (int ii = 0; ii < vecRawData.size(); ii++) {
            String line = (String)vecRawData.elementAt(ii);
            
            // Lines are sorted by record prefix; a line with neither the MTD nor the MTED prefix
            // is skipped.
            if (MonDataHolder.matchPrefix("MTD", line)) {
                // Threshold data record...
                threshold = new MonThreshold();
                threshold.setPrefix("MTD");
                threshold.setState(0);
                
                threshold.setColumnValues(line);
                m_vecThreshold.addElement(threshold);
            }
            else if (MonDataHolder.matchPrefix("MTED", line)) {
                // Threshold element data record...
                thresholdElement = new MonThresholdElement();
                thresholdElement.setPrefix("MTED");
                thresholdElement.setState(0);
                
                thresholdElement.setColumnValues(line);
                
                threshold = null;
                for (int jj = 0; jj < m_vecThreshold.size(); jj++) {
                    threshold = (MonThreshold)m_vecThreshold.elementAt(jj);

                    if (threshold.getColumnValue(MonThreshold.THRESHOLDID).equals(
                            thresholdElement.getColumnValue(MonThresholdElement.THRESHOLDID))) {
                        threshold.addElement(thresholdElement);
                    }
                }
            }
        }
    }
    
    /**
     * Posts the change set and stores the reply in m_strResponse. An empty change set returns
     * before contacting the back end.
     */
    private void submitChanges() {
        try {
            StringBuffer buffer = generatePostString();
            if (buffer.length() == 0) {
                // it means no change has been made...
                // m_strResponse is still going to be null here...
                this.m_strResponse = null;
                return;
            }
            
            // Now go ahead and post the data...
            BufferedReader reader = this.monUI.performPOST("/sgms/MonToolServlet?action=monitor&subaction=manageSeverity",
                buffer.toString());
            
            // A null reader stores nothing, so m_strResponse stays null.
            if (reader != null) {
                String line = "";
                buffer.setLength(0);
                
                // Blank lines are dropped and the rest are joined with "\n". On an exception
                // the failure is the response.
                while ((line = reader.readLine()) != null) {
                    if (line.trim().length() > 0) {
                        buffer.append(line + "\n");
                    }
                }

                // close the stream...
                reader.close();
                
                // Store response from backend in m_strResponse and then close dialog...
                this.m_strResponse = buffer.toString();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            this.m_strResponse = ex.toString();
        }
    }

    /**
     * Resequences first, so rows shifted by reordering are already in state 2 when rows are sorted
     * by state into the add, modify, delete and unchanged groups.
     */
    private StringBuffer generatePostString() {
        // Arrange the items in the right sequence...
        resequenceElements();
        
        // Generate the final requestString which will be posted to backend...
        Vector vecAdd = new Vector();
        Vector vecModify = new Vector();
        Vector vecDelete = new Vector();
        Vector vecCurState = new Vector();
        
        for (int ii = 0; ii < m_vecSeverity.size(); ii++) {
            Object item = m_vecSeverity.elementAt(ii);
            
            MonSeverity obj = (item instanceof MonSeverity) ? (MonSeverity)item : null;
            if (obj != null) {
                if (obj.getState() == 1) {
                    vecAdd.addElement(obj.toString());
                }
                else if (obj.getState() == 2) {
                    vecModify.addElement(obj.toString());
                }
                else if (obj.getState() == 3) {
                    vecDelete.addElement(obj.toString());
                }
                else {
                    vecCurState.addElement(obj.toString());
                }
            }
        }
        
        StringBuffer buffer = new StringBuffer("");
        
        // Nothing is sent unless at least one row is added, edited or deleted. Otherwise all four
        // groups are written as a count followed by numbered items; for example, one added row and
        // two unchanged rows give
        // &addcount=1&additem1=..&modcount=0&delcount=0&curcount=2&curitem1=..&curitem2=.., with
        // each value passed through monUI.urlEncode.
        if (vecAdd.size() > 0 || vecModify.size() > 0 || vecDelete.size() > 0) {

            buffer.append("&addcount=");
            buffer.append(this.monUI.urlEncode(String.valueOf(vecAdd.size())));
            for (int ii = 0; ii < vecAdd.size(); ii++) {
                buffer.append("&additem" + (ii + 1) + "=");
                buffer.append(this.monUI.urlEncode((String)vecAdd.elementAt(ii)));
            }
            
            buffer.append("&modcount=");
            buffer.append(this.monUI.urlEncode(String.valueOf(vecModify.size())));
            for (int ii = 0; ii < vecModify.size(); ii++) {
                buffer.append("&moditem" + (ii + 1) + "=");
                buffer.append(this.monUI.urlEncode((String)vecModify.elementAt(ii)));
            }
            
            buffer.append("&delcount=");
            buffer.append(this.monUI.urlEncode(String.valueOf(vecDelete.size())));
            for (int ii = 0; ii < vecDelete.size(); ii++) {
                buffer.append("&delitem" + (ii + 1) + "=");
                buffer.append(this.monUI.urlEncode((String)vecDelete.elementAt(ii)));
            }
            
            buffer.append("&curcount=");
            buffer.append(this.monUI.urlEncode(String.valueOf(vecCurState.size())));
            for (int ii = 0; ii < vecCurState.size(); ii++) {
                buffer.append("&curitem" + (ii + 1) + "=");
                buffer.append(this.monUI.urlEncode((String)vecCurState.elementAt(ii)));
            }
        }
        
        return buffer;
    }
    
    /**
     * Writes each row's position as its sequence number, from 0 and skipping rows in state 3. An
     * unedited row (state 0) whose stored position differs becomes state 2, so a pure reorder
     * reaches the back end as modifications. For example, swapping A(0) and B(1) gives B=0 and
     * A=1, and both become edited. Rows in state 1 or 2 get the number without a state change.
     */
    private void resequenceElements() {
        int nCounter = 0;
        
        MonSeverity obj = null;
        for (int ii = 0; ii < m_vecSeverity.size(); ii++) {
            Object item = m_vecSeverity.elementAt(ii);

            obj = (item instanceof MonSeverity) ? (MonSeverity)item : null;
            if (obj != null && obj.getState() != 3) {
                // A clean item that was not edited...
                if (obj.getState() == 0) {
                    if (!obj.getColumnValue(MonSeverity.SEQUENCENO).equals(String.valueOf(nCounter))) {
                        obj.setColumnValue(MonSeverity.SEQUENCENO, String.valueOf(nCounter));
                        obj.setState(2);
                    }
                }
                else {
                    obj.setColumnValue(MonSeverity.SEQUENCENO, String.valueOf(nCounter));
                }
                
                nCounter++;
            }
        }
        
        return;
    }
    
    /**
     * Dispatches on the event source. Only a confirmed Apply and Cancel close the dialog.
     */
    public void actionPerformed(ActionEvent event) {
        Object obj = event.getSource();
        boolean bExitDlg = false;
        
        // Severity
        if (obj == this.m_btnSeverityColor) {
            // Pre-selects the row's stored background. The colour button is enabled only while
            // setEditPanelData has a severity loaded, so m_objCurrentSeverity is set here.
            Color colPreSelect = Color.white;
            
            // Prepare the pre-selection color...
            String strColor = m_objCurrentSeverity.getColumnValue(MonSeverity.BGCOLOR);
            if (strColor != null && strColor.trim().length() > 0) {
                colPreSelect = Color.decode(strColor);
            }
            
            MonColorChooserDialog dlg = new MonColorChooserDialog((Frame)this.getParent(), 
                resBundle.getString("MANAGESEVERITY_COLORCHOOSER_TITLE"),
                colPreSelect);
            if (dlg.showDialog()) {
                Color colSel = dlg.getSelectedColor();
                // The foreground is derived from the chosen background by
                // MonUIUtil.findContrastColor. Both colours go only to the name field and reach
                // the severity when saveCurrentSeverity runs.
                Color colFore = MonUIUtil.findContrastColor(MonUIUtil.COLOR_BRIGHTNESS, colSel);
                
                this.m_tfSeverityName.setBackground(colSel);
                this.m_tfSeverityName.setForeground(colFore);
            }
        }
        else if (obj == this.m_btnAddSeverity) {
            addSeverity();
        }
        else if (obj == this.m_btnDeleteSeverity) {
            deleteSeverity();
        }
        else if (obj == this.m_btnMoveUp) {
            changeOrder(true);
        }
        else if (obj == this.m_btnMoveDown) {
            changeOrder(false);
        }
        // Main
        else if (obj == this.m_btnApply) {
            // Save current severity if it was edited?
            if (m_objCurrentSeverity != null
                && !saveCurrentSeverity()) {
                // We have invalid entries in the edit box,
                // so we do not do anything here any more.
                return;
            }
            
            // Repaints so the list shows any state icon changed by the save just done.
            m_lstSeverity.revalidate();
            m_lstSeverity.repaint();
            
            // Warn user regarding changes...
            // 1. if severity name was modified
            // 2. if order of severities were changed
            // If user clicks yes on the confirmation dialog being presented to him,
            // then submit these changes to the back-end for processing...
            if (warn()) {
                // Now go ahead and submit the changes...
                submitChanges();
                
                // Exit from the dialog
                bExitDlg = true;
            }
        }
        else if (obj == this.m_btnCancel) {
            // Cancel posts nothing, and showDialog returns null.
            this.m_strResponse = null;
            
            // Exit from the dialog
            bExitDlg = true;
        }
        
        if (bExitDlg) {
            setVisible(false);
            dispose();
        }

        return;
    }
    
    /**
     * Before loading the newly selected row, saves the previous row's edits. If they fail
     * validation, the previous index is reselected with m_bBypassSaveCurSeverity set; the event
     * from that reselect skips the save, clears the flag and reloads the previous row's stored
     * values into the edit box.
     */
    public void valueChanged(ListSelectionEvent event) {
        if (event.getSource() == m_lstSeverity) {
            if (!m_bBypassSaveCurSeverity 
                && (m_objCurrentSeverity != null 
                    && !saveCurrentSeverity())) {
                // Reselects only when the remembered index still lies within the vector.
                if (m_nCurrentSeverityIndex > -1
                    && m_nCurrentSeverityIndex < m_vecSeverity.size()) {
                    m_bBypassSaveCurSeverity = true;
                    m_lstSeverity.setSelectedIndex(m_nCurrentSeverityIndex);
                }
                
                return;
            }
            else if (m_bBypassSaveCurSeverity) {
                m_bBypassSaveCurSeverity = false;
            }

            MonSeverity obj = null;
            
            int nIndex = m_lstSeverity.getSelectedIndex();

            if (nIndex != -1) {
                Object item = m_vecSeverity.elementAt(nIndex);
                if (item instanceof MonSeverity) {
                    obj = (MonSeverity)item;
                }
                else {
                    obj = null;
                }
            }

            setEditPanelData(obj);
            handleSeverityListButtons();
            
            // Remembered as the row to return to if the next save fails.
            m_nCurrentSeverityIndex = nIndex;
        }
        
        return;
    }
    
    public void keyPressed(KeyEvent event) {
    }
    
    /**
     * The Delete key on the list acts like the delete button; deleteSeverity itself ignores the
     * placeholder row.
     */
    public void keyReleased(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_DELETE
            && event.getComponent() == this.m_lstSeverity) {
            deleteSeverity();
        }
        
        return;
    }
    
    public void keyTyped(KeyEvent event) {
    }

    public void componentHidden(ComponentEvent event) {
    }

    public void componentMoved(ComponentEvent event) {
    }
    
    public void componentShown(ComponentEvent event) {
    }
    
    /**
     * Raises the dialog back to the 270x350 minimum on any axis where it was shrunk below it; for
     * example, 200x400 becomes 270x400.
     */
    public void componentResized(ComponentEvent event) {
        int width = getWidth();
        int height = getHeight();
        
        boolean bNewSize = false;
        
        if (width < MIN_WIDTH) {
            bNewSize = true;
            width = MIN_WIDTH;
        }
        if (height < MIN_HEIGHT) {
            bNewSize = true;
            height = MIN_HEIGHT;
        }
        
        if (bNewSize) {
            setSize(width, height);
        }
        
        return;
    }
    
    
    /**
     * Severity List Cell Renderer
     */
    private class SeverityListCellRenderer extends JPanel implements ListCellRenderer {
        
        static final long serialVersionUID = 0;
        
        /**
         * The left label holds the state icon and the name; the right label holds the lowest or
         * highest tag.
         */
        private JLabel lblLeft = new JLabel();
        private JLabel lblRight = new JLabel();
        
        public SeverityListCellRenderer() {
            setLayout(new BorderLayout());
            
            add(lblLeft, BorderLayout.CENTER);
            add(lblRight, BorderLayout.EAST);
        }

        /**
         * One renderer panel is reused for every row, so each call resets opacity, alignment,
         * border, text, icon and colours.
         */
        public Component getListCellRendererComponent(JList list, Object value, int index,
                boolean isSelected, boolean cellHasFocus) {
            
            // Prepare strings for UI Components, plus sort out other crucial info...
            boolean bOpaque = true;
            int nAlignment = SwingConstants.LEFT;
            
            String strLeftText = "";
            String strRightText = "";
            
            ImageIcon icon = null;
            
            if (value instanceof MonSeverity) {
                bOpaque = true;
                nAlignment = SwingConstants.LEFT;
                
                MonSeverity severity = (MonSeverity)value;

                if (severity.getState() == 0) {
                    icon = getIcon("curstate");
                }
                else if (severity.getState() == 1) {
                    icon = getIcon("addstate");
                }
                else if (severity.getState() == 2) {
                    icon = getIcon("modstate");
                }
                else if (severity.getState() == 3) {
                    icon = getIcon("delstate");
                }
                else {
                    // This icon is a blank image...
                    icon = getIcon("blank");
                }

                strLeftText = severity.getColumnValue(MonSeverity.NAME);

                DefaultListModel model = (DefaultListModel)m_lstSeverity.getModel();

                strRightText = "";
                // With more than one row, index 0 is tagged lowest and the last index highest, so
                // list order runs from lowest to highest severity. A single row gets no tag.
                if (model.getSize() > 1) {
                    if (index == 0) {
                        strRightText = "[" + resBundle.getString("MANAGESEVERITY_SEVERITY_LOWEST") + "]";
                    }
                    else if (index == model.getSize() - 1) {
                        strRightText = "[" + resBundle.getString("MANAGESEVERITY_SEVERITY_HIGHEST") + "]";
                    }
                }
            }
            else {
                // The placeholder string is drawn transparent and centred, with no icon.
                bOpaque = false;
                nAlignment = SwingConstants.CENTER;
                
                strLeftText = String.valueOf(value);
            }

            // Render the component appropriately...
            setOpaque(bOpaque);
            lblLeft.setHorizontalAlignment(nAlignment);
            lblRight.setHorizontalAlignment(SwingConstants.RIGHT);
            
            // Only MonSeverity rows show the focus line border. Otherwise a 1-pixel empty border
            // takes its place, so the cell size stays the same either way.
            boolean bFocus = (value instanceof MonSeverity) ? cellHasFocus : false;
            Border border = BorderFactory.createCompoundBorder(
                (bFocus) ? BorderFactory.createLineBorder(AppletTheme.COMP_SELECTION_BORDER_COLOR, 1) : BorderFactory.createEmptyBorder(1, 1, 1, 1),
                BorderFactory.createEmptyBorder(1, 1, 1, 1));
            setBorder(border);
            
            lblLeft.setText(strLeftText);
            lblRight.setText(strRightText);
            
            lblLeft.setIcon(icon);

            // Set colors for the component...
            if (isSelected) {
                // Selection colours take precedence over the severity's own colours.
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            }
            else if (value instanceof MonSeverity) {
                MonSeverity severity = (MonSeverity)value;

                // The background and the foreground colour are both strings that
                // Color.decode accepts.
                setBackground(Color.decode(severity.getColumnValue(MonSeverity.BGCOLOR)));
                setForeground(Color.decode(severity.getColumnValue(MonSeverity.FGCOLOR)));
            }
            else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            
            return this;
        }
        
        private ImageIcon getIcon(String fileName) {
            return (fileName.equalsIgnoreCase("blank"))
                ? MonUIUtil.getBlankImageIcon()
                : MonUIUtil.getImageIcon(fileName);
        }
    }
}
