/*
 * Edits one cell of the threshold elements table using a text field, a combo box or a check box.
 * getTableCellEditorComponent binds the editor to a row, a column and the element of that row, and
 * fills the component from the element. Listeners on the component call edit, which maps a
 * severity name to its ID, checks text values when asked, and writes the change through
 * modifyElement on the model. Text is committed on Enter and on focus loss with checks; a combo
 * choice is committed on focus loss and a check box on click, both without checks. A flag stops a
 * second edit while an error dialog is open.
 */
package com.dalvivik.monitor.applet.ui;

import com.dalvivik.monitor.daemon.MonDataHolder;
import com.dalvivik.monitor.daemon.MonSeverity;
import com.dalvivik.monitor.daemon.MonThresholdElement;
import com.dalvivik.monitor.util.MonitorConstants;
import com.dalvivik.monitor.util.MonitorUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class MonThresholdElementsTableCellEditor extends DefaultCellEditor {
	static final long serialVersionUID = 0;
	/**
	 * Stays true while edit is running, so an edit that fires during the error dialog, such as the
	 * text field losing focus to that dialog, returns at once.
	 */
	private boolean m_bShowingDialog = false;
	private MonitorUI monUI = null;
	private JComponent m_compEdit = null;

	/**
	 * Holds the element of the row last bound by getTableCellEditorComponent; edit reads the old
	 * value from it.
	 */
	private MonDataHolder m_objElement = null;

	private MonThresholdElementsTable m_tblSource = null;
	private MonThresholdElementsTableModel m_mdlModel = null;

	/**
	 * Both indexes stay -1 until a cell is bound, and edit does nothing while either is -1.
	 */
	private int m_nRowIndex = -1;
	private int m_nColumnIndex = -1;

	/**
	 * init replaces this vector with the one passed to the constructor.
	 */
	private Vector m_vecSeverity = new Vector();

	public MonThresholdElementsTableCellEditor(JTextField compEdit,
		Vector vecSeverity) {

		// Each constructor hands its component to DefaultCellEditor and then attaches the matching
		// listeners in init.
		super(compEdit);
		init(compEdit, vecSeverity);
	}

	public MonThresholdElementsTableCellEditor(JComboBox compEdit,
		Vector vecSeverity) {

		super(compEdit);
		init(compEdit, vecSeverity);
	}

	public MonThresholdElementsTableCellEditor(JCheckBox compEdit,
		Vector vecSeverity) {

		super(compEdit);
		init(compEdit, vecSeverity);
	}

	private void init(JComponent compEdit, Vector vecSeverity) {
		m_compEdit = compEdit;
		m_vecSeverity = vecSeverity;

		monUI = MonController.getReference().getMonitorUI();

		if( m_compEdit instanceof JTextField ) {
			JTextField tfEdit = (JTextField)m_compEdit;

			tfEdit.setBorder(BorderFactory.createCompoundBorder(
				tfEdit.getBorder(), BorderFactory.createEmptyBorder(0, 2, 0, 0)));

			tfEdit.addActionListener(new ActionListener() {
											public void actionPerformed(ActionEvent evt) {
												// Enter first ends table editing, then commits the
												// trimmed text in a later event with checks. A
												// commit that follows on focus loss finds the value
												// already stored and stops early.
												fireEditingStopped();
												SwingUtilities.invokeLater(new Runnable() {
														public void run() {
															edit(((JTextField)m_compEdit).getText().trim(), true);
														}
													});
											}
									  });

			tfEdit.addFocusListener(new FocusListener() {
											public void focusGained(FocusEvent evt) {
											}

											public void focusLost(FocusEvent evt) {
												// Losing focus commits with checks as well, so
												// clicking away keeps typed text when it is valid.
												edit(((JTextField)m_compEdit).getText().trim(), true);
											}
									  });
			// The text field only opens on a double click.
			setClickCountToStart(2);
		}
		else if( m_compEdit instanceof JComboBox ) {
			JComboBox cbEdit = (JComboBox)m_compEdit;
			// The severity renderer shows each severity with its name and a coloured icon.
			cbEdit.setRenderer( new MonThresholdElementsLabelListCellRenderer() );
			cbEdit.addFocusListener(new FocusListener() {
											public void focusGained(FocusEvent evt) {
											}

											public void focusLost(FocusEvent evt) {
												// get current selected value
												String strValue = null;
												// The severity column holds MonSeverity items and
												// passes their name, which edit maps back to the
												// severity ID. Other columns hold plain
												// strings.
												if( m_nColumnIndex == MonThresholdElementsTableModel.IND_COL_SEVERITY )
													strValue = ((MonSeverity)((JComboBox)m_compEdit).getSelectedItem()).getColumnValue( MonSeverity.NAME );
												else																
													strValue = (String)((JComboBox)m_compEdit).getSelectedItem();

												// edit value
												edit(strValue, false);
											}
									  });
		}
		else if( m_compEdit instanceof JCheckBox ) {
			JCheckBox chbxEdit = (JCheckBox)m_compEdit;

			chbxEdit.addActionListener(new ActionListener() {
											public void actionPerformed(ActionEvent evt) {
												SwingUtilities.invokeLater(new Runnable() {
													public void run() {
														// The check box stores "1" when ticked and "0"
														// otherwise, skips the checks, and writes in a later
														// event.
														edit((((JCheckBox)m_compEdit).isSelected() ? "1" : "0"), false);
													}
												});
											}
									  });
		}
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
		boolean isSelected, int nRowIndex, int nColumnIndex) {

		// Clearing the indexes first means edit ignores later events unless this call finds an
		// element for the cell.
		m_nRowIndex = -1;
		m_nColumnIndex = -1;

		m_tblSource = (MonThresholdElementsTable)table;
		m_mdlModel = (MonThresholdElementsTableModel)m_tblSource.getModel();

		if (m_mdlModel != null) {
			// The value passed by the table is replaced by the model's value at the cell, which is
			// expected to be the row's element.
			value = m_mdlModel.getValueAt(nRowIndex, nColumnIndex);
			if (value instanceof MonThresholdElement)
				m_objElement = (MonThresholdElement)value;

			if (m_objElement != null) {
				m_nRowIndex = nRowIndex;
				m_nColumnIndex = nColumnIndex;

				if (m_compEdit instanceof JTextField) {
					((JTextField)m_compEdit).setText(
						m_objElement.getColumnValue(m_mdlModel.getMappedIndex(m_nColumnIndex)));

					if (isSelected)
						((JTextField)m_compEdit).selectAll();
				}
				else if( m_compEdit instanceof JComboBox ) {
					JComboBox cbEdit = (JComboBox)m_compEdit;
					String strElementValue = m_objElement.getColumnValue(m_mdlModel.getMappedIndex(m_nColumnIndex));

					if( m_nColumnIndex == MonThresholdElementsTableModel.IND_COL_OPERATOR ) {
						// The operator list is filled only while the combo is empty: numeric
						// operators first, then alphanumeric ones. Later rows reuse the same
						// items.
						if( cbEdit.getItemCount() == 0 ) {
							int i = 0;
							for( i = 0; i < MonitorConstants.STR_NUMERIC_THRESHOLD_OPERATORS.length; i++ )
								cbEdit.addItem( MonitorConstants.STR_NUMERIC_THRESHOLD_OPERATORS[ i ] );

							for( i = 0; i < MonitorConstants.STR_ALPHANUMERIC_THRESHOLD_OPERATORS.length; i++ )
								cbEdit.addItem( MonitorConstants.STR_ALPHANUMERIC_THRESHOLD_OPERATORS[ i ] );
						}

						cbEdit.setSelectedItem( strElementValue );
					}
					else if( m_nColumnIndex == MonThresholdElementsTableModel.IND_COL_SEVERITY ) {
						// populate combo box with severities
						if( cbEdit.getItemCount() == 0 ) {
							// The severity items are added only once, in vector order, so the list
							// indexes match those of m_vecSeverity.
							for( int i = 0; i < m_vecSeverity.size(); i++ )
								cbEdit.addItem( m_vecSeverity.elementAt( i ) );
						}

						// select item
						int nSelectedIndex = 0;
						// Severities are matched by ID. When none matches, the first one is
						// selected.
						MonSeverity objSeverity = null;
						for( int i = 0; i < m_vecSeverity.size(); i++ ) {
							objSeverity = (MonSeverity)m_vecSeverity.elementAt( i );
							if( objSeverity.getColumnValue(MonSeverity.SEVERITYID).equals( strElementValue ) ) {
								nSelectedIndex = i;
								break;
							}
						}
						cbEdit.setSelectedIndex( nSelectedIndex );
					}
				}
				else if( m_compEdit instanceof JCheckBox ) {
					((JCheckBox)m_compEdit).setSelected(m_objElement.getColumnValue(m_mdlModel.getMappedIndex(m_nColumnIndex)).equals("1"));
				}
			}
		}

		return m_compEdit;
	}

	/**
	 * Does nothing until the editor is bound to a cell. A null or unchanged old value ends the
	 * call without writing. A severity name that matches no severity is kept as given.
	 */
	private void edit(String strValue, boolean bVerify) {
		if( m_nRowIndex > -1 && m_nColumnIndex > -1 ) {
			String strOldValue = m_objElement.getColumnValue(m_mdlModel.getMappedIndex(m_nColumnIndex));
			// A severity chosen by name, for example the one whose NAME matches, becomes its
			// SEVERITYID, so it is compared with the stored ID and not the shown name.
			if( strValue != null && m_nColumnIndex == MonThresholdElementsTableModel.IND_COL_SEVERITY ) {
				MonSeverity objSeverity = null;
				for( int i = 0; i < m_vecSeverity.size(); i++ ) {
					objSeverity = (MonSeverity)m_vecSeverity.elementAt( i );
					if( objSeverity.getColumnValue( MonSeverity.NAME ).equals( strValue ) ) {
						strValue = objSeverity.getColumnValue( MonSeverity.SEVERITYID );
						break;
					}
				}
			}

			if (strOldValue == null || strOldValue.equals(strValue))
				return;

			if (m_bShowingDialog)
				return;

			// The flag is raised before verifyValue because that call may open a modal dialog, and
			// focus events can re-enter edit while it is open.
			m_bShowingDialog = true;
			boolean bValid = true;

			if (bVerify)
				bValid = verifyValue(strValue);

			if (!bValid) {
				m_bShowingDialog = false;
				return;
			}

			// The change goes through the model rather than straight to the element, so the model
			// can apply it itself.
			m_mdlModel.modifyElement(m_nRowIndex, m_nColumnIndex, strValue);
			m_bShowingDialog = false;
		}
	}

	/**
	 * Checks run in order: empty, longer than 1024 characters, then any listed special character.
	 * Only the first failure is shown. A 1025-character value fails on length.
	 */
	private boolean verifyValue(String strValue) {
		// Note: at this level, unless we want to abstractly verify different
		// types of cell editor, we will just hard-code the verify business
		// logic here. More robust: Column name and cell editor type

		if (strValue.length() == 0) {
			showErrorMessage(monUI.getResourceBundle().getString(
				"INVALID_MANAGETHRESHOLD_ELEMENTVALUE"));

			return false;
		}
		else if (strValue.length() > 1024) {
			showErrorMessage(monUI.getResourceBundle().getString(
				"LONG_MANAGETHRESHOLD_ELEMENTVALUE") +
				1024 +
				"\n" + monUI.getResourceBundle().getString("WARN_SPECIFYENTRY"));

			return false;
		} else if (MonitorUtil.contains(strValue, "':|<\"\\")) {
			showErrorMessage(monUI.getResourceBundle().getString("INVALID_ENTRY_SPLCHARS")
				+ "\t" + MonitorUtil.format("':|<\"\\")
				+ "\n" + monUI.getResourceBundle().getString("WARN_SPECIFYENTRY"));

			return false;
		}

		return true;
	}

	private void showErrorMessage(String strMsg) {
		// The error dialog is parented to the monitor UI and titled with the bundle's ERROR text.
		JOptionPane.showMessageDialog(monUI, strMsg, monUI.getResourceBundle().getString("ERROR"),
			JOptionPane.ERROR_MESSAGE);
	}
}
