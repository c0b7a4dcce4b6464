/*
 * Edits one threshold: a name field on top and a table of its elements below, with add and delete
 * buttons. setEditPanelData loads a threshold into the field and the table model, or disables
 * everything when given null. It also records that threshold, and validateEditFields later skips
 * it by reference when looking for duplicate names. The buttons change the model and then reset
 * the table selection, and each selection change turns the delete button on or off.
 * saveCurrentThreshold copies the trimmed name back, drops empty elements in state 1, and sets the
 * threshold to state 2 when anything changed.
 */
package com.dalvivik.monitor.applet.ui;

import com.dalvivik.monitor.applet.util.MonUIUtil;
import com.dalvivik.monitor.daemon.MonDataHolder;
import com.dalvivik.monitor.daemon.MonThreshold;
import com.dalvivik.monitor.daemon.MonThresholdElement;
import com.dalvivik.monitor.util.MonitorUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

/**
 * The panel listens to its own two buttons and to the elements table's selection model, so both
 * events arrive here.
 */
public class MonThresholdEditPanel extends JPanel implements ActionListener , ListSelectionListener
{
	static final long serialVersionUID = 0;
	private MonitorUI monUI = null;
	private ResourceBundle resBundle = null;

	private JTextField m_tfThresholdName = null;
	private JButton m_btnAddElements = null;
	private JButton m_btnDeleteElements = null;
	private MonThresholdElementsTable m_tblElements = null;
	private MonThresholdElementsTableModel m_mdlElements = null;

	private MonManageThresholdDialog m_objParent = null;
	/**
	 * Only setEditPanelData sets this; the duplicate-name check compares against it with != rather
	 * than by name.
	 */
	private MonDataHolder m_objCurrentThreshold = null;

	/**
	 * This one severity vector is shared by the table model, every column renderer and every
	 * column editor.
	 */
	private Vector m_vecSeverity = null;

	public MonThresholdEditPanel(MonManageThresholdDialog objParent,
		Vector vecSeverity) {

		m_objParent = objParent;
		m_vecSeverity = vecSeverity;
		// A MonitorUI must already be reachable through MonController here, because its resource
		// bundle supplies every label and message below.
		monUI = MonController.getReference().getMonitorUI();
		resBundle = monUI.getResourceBundle();

		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEtchedBorder());
		setOpaque(false);

		add(createThresholdEditTopPanel(), BorderLayout.NORTH);
		add(createThresholdEditBottomPanel(), BorderLayout.CENTER);

		// Listeners are attached last, because the buttons and table they use only exist once both
		// sub-panels are built.
		createListeners();
	}

	private JPanel createThresholdEditTopPanel() {
		GridBagConstraints gbc = new GridBagConstraints();
			
		JPanel pnlTop = new JPanel(new GridBagLayout());
		pnlTop.setOpaque( false );

		int nRows = 0;

		m_tfThresholdName = new JTextField();
		m_tfThresholdName.setBorder(BorderFactory.createCompoundBorder(
			m_tfThresholdName.getBorder(),
			BorderFactory.createEmptyBorder(0, 2, 0, 0)));
		// Setting minimum, maximum and preferred sizes to the same value keeps the field at 270 by
		// 21 whatever room GridBagLayout gives it.
		Dimension dtTFSize = new Dimension(270, 21);

		m_tfThresholdName.setMinimumSize( dtTFSize );
		m_tfThresholdName.setMaximumSize( dtTFSize );
		m_tfThresholdName.setPreferredSize( dtTFSize );

		MonUIUtil.addToLayout(pnlTop, m_tfThresholdName, 0, nRows++, 1, 1,
			GridBagConstraints.WEST, GridBagConstraints.BOTH, gbc,
			new Insets(2,5,2,5));

		MonUIUtil.addToLayout(pnlTop, new JSeparator(), 0, nRows++, 1, 1,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, gbc,
			new Insets(5,5,5,5));

		return pnlTop;
	}

	private JPanel createThresholdEditBottomPanel() {
		JPanel pnlBottom = new JPanel(new BorderLayout());
		pnlBottom.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		pnlBottom.setOpaque( false );

		JPanel pnlBHeader = new JPanel(new BorderLayout());
		pnlBHeader.setBorder(BorderFactory.createEmptyBorder(0, 1, 2, 1));
		pnlBHeader.setOpaque( false );
		pnlBHeader.add(new JLabel(
			resBundle.getString("MANAGETHRESHOLD_THRESHOLD_ELEMENTS")),
			BorderLayout.WEST);

		JPanel pnlBButtons = new JPanel();
		pnlBButtons.setOpaque( false );

		m_btnAddElements = MonUIUtil.createButton("add", null,
			resBundle.getString("MANAGETHRESHOLD_ADDELEMENT_TT"));
		pnlBButtons.add(m_btnAddElements);

		m_btnDeleteElements = MonUIUtil.createButton("delete", null,
			resBundle.getString("MANAGETHRESHOLD_DELETEELEMENT_TT"));
		pnlBButtons.add(m_btnDeleteElements);

		pnlBHeader.add(pnlBButtons, BorderLayout.EAST);
		pnlBottom.add(pnlBHeader, BorderLayout.NORTH);

		// create a table as elements holder
		m_mdlElements = new MonThresholdElementsTableModel(null, m_vecSeverity);
		// The model starts with null elements until setEditPanelData reloads it. setOwner gives
		// the table a reference back to this panel.
		m_tblElements = new MonThresholdElementsTable(m_mdlElements);
		m_tblElements.setOwner(this);
		JScrollPane spTableScrollPane = new JScrollPane(m_tblElements);
		spTableScrollPane.setOpaque( false );
		spTableScrollPane.getViewport().setOpaque(false);

		pnlBottom.add(spTableScrollPane, BorderLayout.CENTER);

		TableColumn column = null;
		int nColWidth = 92;

		int nCol=0;
		Enumeration columns = m_tblElements.getColumnModel().getColumns();
		// Columns are visited in model order and nCol tracks the index, so each renderer and
		// editor knows its column. The value column gets a text field, the disabled column a check
		// box, and every other column a combo box.
		while (columns.hasMoreElements()) {
			column = (TableColumn)columns.nextElement();
			column.setCellRenderer(
				new MonThresholdElementsTableCellRenderer(nCol, m_vecSeverity));
			if (nCol == MonThresholdElementsTableModel.IND_COL_VALUE) {
				column.setCellEditor(new MonThresholdElementsTableCellEditor(
					new JTextField(), m_vecSeverity));
			}
			else if (nCol == MonThresholdElementsTableModel.IND_COL_DISABLED) {
				column.setCellEditor(new MonThresholdElementsTableCellEditor(
					new JCheckBox(), m_vecSeverity));
			}
			else {
				column.setCellEditor(new MonThresholdElementsTableCellEditor(
					new JComboBox(), m_vecSeverity));
			}

			// With nColWidth 92, the value column asks for 184 pixels and the others for 92. The
			// disabled column is changed again just below.
			column.setPreferredWidth(nCol == MonThresholdElementsTableModel.IND_COL_VALUE ? (nColWidth * 2) : nColWidth);

			// The disabled column gets 45 pixels, replacing the 92 set on the line above, and is
			// never made narrower than that.
			if (nCol == MonThresholdElementsTableModel.IND_COL_DISABLED) {
				column.setMinWidth(45);
				column.setPreferredWidth(45);
			}

			nCol++;
		}

		m_tblElements.setRowHeight(22);
		// Multiple-interval selection lets one delete remove several separate rows.
		m_tblElements.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		MonThresholdElementsTableListener listener =
			new MonThresholdElementsTableListener();
		// One listener object handles both the focus and the key events of the table.
		m_tblElements.addFocusListener(listener);
		m_tblElements.addKeyListener(listener);

		return pnlBottom;
	}

	private void createListeners() {
		m_btnAddElements.addActionListener(this);
		m_btnDeleteElements.addActionListener(this);

		m_tblElements.getSelectionModel().addListSelectionListener(this);
	}

	public MonThresholdElementsTable getElementsTable() {
		return m_tblElements;
	}

	/**
	 * A null threshold disables the name field, the table and both buttons, and empties the name
	 * and the rows.
	 */
	public void setEditPanelData(MonThreshold objThreshold) {
		m_tfThresholdName.setEnabled(objThreshold != null);
		m_tblElements.setEnabled(objThreshold != null);

		m_tfThresholdName.setText((objThreshold != null ?
			objThreshold.getColumnValue(MonThreshold.NAME) : ""));
		m_btnDeleteElements.setEnabled( objThreshold != null );
		m_btnAddElements.setEnabled( objThreshold != null );

		// update table model data
		Vector vecElements = (objThreshold != null ?
			objThreshold.getElements() : null);
		m_mdlElements.reloadData(vecElements);

		// The first row is selected only when there are elements, so a threshold with no elements
		// shows no selection.
		if (vecElements != null && vecElements.size() > 0)
			m_tblElements.setRowSelectionInterval(0, 0);

		// The threshold is recorded before the button refresh so that later name checks can
		// exclude it.
		m_objCurrentThreshold = objThreshold;
		// This replaces the delete state set above: a threshold with no selected row ends with
		// delete disabled even though it is not null.
		handleElementTableButtons();
	}

	public void handleElementTableButtons() {
		// Delete is enabled exactly when at least one row is selected.
		int nSelectedRows[] = m_tblElements.getSelectedRows();
		m_btnDeleteElements.setEnabled(nSelectedRows != null &&
			nSelectedRows.length > 0);
	}

	private void performAddElements() {
		if (m_mdlElements == null) {
			return;
		}

		// The old element count is both the index passed to addElements and the row selected
		// afterwards. With 3 elements, row 3 becomes the selection.
		int nSelectedRow = m_mdlElements.getElementListSize();
		m_mdlElements.addElements(nSelectedRow);
		m_tblElements.setRowSelectionInterval(nSelectedRow, nSelectedRow);
	}

	private void performDeleteElements() {
		if (m_mdlElements == null) {
			return;
		}

		// The selected indexes are read before the delete because the code below reuses them to
		// rebuild the selection.
		int nSelectedRows[] = m_tblElements.getSelectedRows();
		if (nSelectedRows != null && nSelectedRows.length > 0) {
			// delete elements from model
			m_mdlElements.deleteElements(nSelectedRows);
		}

		// select deleted row(s)
		int nRowCount = m_mdlElements.getElementListSize();
		// The new selection runs from the lowest to the highest row selected before the delete,
		// with any index past the last row lowered to that row. For example, deleting rows 1 and 3
		// of 6 leaves 4 rows and selects 1 through 3. Nothing is selected when no rows remain.
		if (nRowCount > 0) {
			int nL = -1, nU = -1;
			for (int i = 0; i < nSelectedRows.length; i++) {
				if (nSelectedRows[i] > nRowCount - 1)
					nSelectedRows[i] = nRowCount - 1;

				if (nL == -1 || nL > nSelectedRows[i])
					nL = nSelectedRows[i];

				if (nU == -1 || nU < nSelectedRows[i])
					nU = nSelectedRows[i];
			}

			m_tblElements.setRowSelectionInterval(nL, nU);
		}
	}

	/**
	 * Returns false only for a null threshold and true in every other case. It changes the given
	 * threshold in place.
	 */
	public boolean saveCurrentThreshold(MonThreshold objThresholdToSave) {
		boolean bOK = false;

		if (objThresholdToSave == null) {
			return bOK;
		}

		String strCurrValue = "", strNewValue = "";
		boolean bChanged = false;

		// save threshold name, if changed
		strCurrValue = objThresholdToSave.getColumnValue(MonThreshold.NAME);
		strNewValue = m_tfThresholdName.getText().trim();
		// The field text is trimmed before comparing, so " cpu " against a stored "cpu" counts as
		// no change.
		if (!strCurrValue.equals(strNewValue)) {
			if (!bChanged)
				bChanged = true;
			objThresholdToSave.setColumnValue(MonThreshold.NAME, strNewValue);
		}

		// save threshold element(s), if changed
		// and remove deleted row(s), if any
		Vector vecElements = objThresholdToSave.getElements();
		MonThresholdElement objElement = null;
		// Walking from the end means removeElementAt(i) only shifts elements that were already
		// visited.
		for (int i = vecElements.size() - 1; i > -1; i--) {
			objElement = (MonThresholdElement)vecElements.elementAt(i);

			// remove empty added element
			if (objElement.getState() == 1 &&
				objElement.getColumnValue(MonThresholdElement.VALUE).length() == 0) {

				// An element in state 1 with an empty value is dropped and does not by itself
				// mark the threshold as changed.
				objThresholdToSave.getElements().removeElementAt(i);
			}
			else {
				// Any kept element in state 1, 2 or 3 marks the threshold as changed. Elements in
				// other states do not.
				if ((objElement.getState() == 1 ||
					objElement.getState() == 2 ||
					objElement.getState() == 3) &&
						!bChanged) {

						bChanged = true;
				}
			}
		}

		// set correct state for modified threshold
		if (bChanged) {
			// A threshold already in state 1 or 3 keeps that state; any other changed threshold
			// moves to state 2. An unchanged threshold keeps its state.
			if (objThresholdToSave.getState() != 1 &&
				objThresholdToSave.getState() != 3)

				objThresholdToSave.setState(2);
		}

		bOK = true;

		return bOK;
	}

	/**
	 * Checks the trimmed name in this order: empty, longer than 128 characters, containing any of
	 * the listed special characters, then a case-insensitive clash with another threshold's name.
	 * Only the first failure is shown, and false is returned.
	 */
	public boolean validateEditFields(Vector vecThresholds) {
		boolean bOK = true;
		String strMsg = "";

		// validate threshold name; cannot be empty; cannot be 
		// duplicate and cannot be greater than max length	
		String strThresholdName = m_tfThresholdName.getText().trim();

		Component objTarget = null;
		if (strThresholdName.length() == 0) {
			objTarget = m_tfThresholdName;
			showErrorMessage(resBundle.getString("INVALID_MANAGETHRESHOLD_THRESHOLDNAME"),
				objTarget);

			bOK = false;
		}
		else if (strThresholdName.length() > 128) {
			objTarget = m_tfThresholdName;
			// The limit 128 is appended to the message text, so the user sees the allowed length.
			showErrorMessage(resBundle.getString("LONG_MANAGETHRESHOLD_THRESHOLDNAME") +
				128 + "\n" +
				resBundle.getString("WARN_SPECIFYENTRY"), objTarget);

			bOK = false;		
		} else if (MonitorUtil.contains(strThresholdName, "':|<\"\\")) {
			objTarget = m_tfThresholdName;
			showErrorMessage(resBundle.getString("INVALID_ENTRY_SPLCHARS")
				+ "\t" + MonitorUtil.format("':|<\"\\")
				+ "\n" + resBundle.getString("WARN_SPECIFYENTRY"), objTarget);

			bOK = false;				
		}
		else {
			// The duplicate search only runs when the name passed the other checks. It stops at
			// the first match, so only one message is shown.
			MonThreshold objThreshold = null;
			objTarget = null;

			Enumeration enumThresholds = vecThresholds.elements();
			boolean bDup = false;
			while( enumThresholds.hasMoreElements() && !bDup ) {
				objThreshold = (MonThreshold)enumThresholds.nextElement();
				// The test is case-insensitive, so "CPU" clashes with an existing "cpu" held by
				// any threshold other than the one being edited.
				if( objThreshold != m_objCurrentThreshold &&
					objThreshold.getColumnValue(MonThreshold.NAME).equalsIgnoreCase(
					strThresholdName) ) {
 
					bDup = true;
					showErrorMessage(resBundle.getString("DUP_MANAGETHRESHOLD_THRESHOLDNAME"),
						m_tfThresholdName);
					bOK = false;
				}
			}
		}

		return bOK;
	}

	/**
	 * Shows a modal error dialog over monUI, then selects any text in the target and gives it
	 * focus so the user can retype. Every caller here passes the name field.
	 */
	private void showErrorMessage(String strMsg, Component objTarget) {
		JOptionPane.showMessageDialog(monUI, strMsg,
			resBundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);

		if( objTarget instanceof JTextField )
			((JTextField)objTarget).selectAll();

		objTarget.requestFocus();
	}

	/**
	 * The two buttons are told apart by source, and any other source is ignored.
	 */
	public void actionPerformed(ActionEvent evt) {
		Object objSource = evt.getSource();

		if (objSource == m_btnAddElements) {
			performAddElements();
		}
		else if (objSource == m_btnDeleteElements) {
			performDeleteElements();
		}
	}

	public void valueChanged(ListSelectionEvent evt) {
		// Only events from the elements table's own selection model refresh the delete button.
		if (evt.getSource() == m_tblElements.getSelectionModel()) {
			handleElementTableButtons();
		}
	}
}
