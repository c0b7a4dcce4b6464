/*
 * Builds a modal dialog whose controls depend on the mode, lets the user pick, name or reorder
 * categories, and on Apply runs three steps in order: validateName, warn, then submitChanges. Both
 * warn and submitChanges get the request from getPostData, which gives the subaction and form
 * body, or null when the edit or order changed nothing. submitChanges posts the request to the
 * servlet and keeps the reply's non-blank lines in m_strResponse. The blocked showDialog call then
 * returns that reply. The list model holds the categories as shown, while m_vecCategories keeps
 * the order they started in, and getPostData compares the two.
 */
package com.dalvivik.monitor.applet.ui;

import com.dalvivik.monitor.applet.util.MonUIUtil;
import com.dalvivik.monitor.daemon.MonCategoryInfo;
import com.dalvivik.monitor.util.MonitorUtil;
import com.dalvivik.sgms.applets.common.ImagePanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Modal dialog to add (mode 0), rename (1), delete (2) or order (3) categories. It posts the change
 * to the server and showDialog returns the server's reply, null when nothing was posted.
 */
public class MonCategoryDialog extends JDialog implements ActionListener, ListSelectionListener {
	static final long serialVersionUID = 0;

	/**
	 * The subaction from getPostData is appended to this URL, e.g. "...&subaction=addCategory".
	 */
	private static final String SERVLET = "/sgms/MonToolServlet?action=monitor&subaction=";

	/**
	 * The rules of a category name, those of the XML import
	 */
	private static final int MAX_NAME_LENGTH = 16;
	/**
	 * validateName rejects a name when MonitorUtil.contains finds any of these in it, and lists
	 * them in the error through MonitorUtil.format.
	 */
	private static final String INVALID_CHARS = "':|<\"\\";

	/**
	 * Indexed by mode, so the mode must be 0 to 3; any other value throws at setTitle in the
	 * constructor.
	 */
	private static final String[] TITLES = {
		"ADDCATEGORY_TITLE", "EDITCATEGORY_TITLE", "DELETECATEGORY_TITLE", "ORDERCATEGORY_TITLE" };

	private MonitorUI monUI = null;
	private ResourceBundle resBundle = null;
	/**
	 * The mode decides which controls exist: the list only for modes above 0, the name field below
	 * 2, the force checkbox for 2 and the move buttons for 3; the rest stay null, so code tests
	 * the mode or null before using them.
	 */
	private int m_nMode = 0;
	private Vector m_vecCategories = null;
	/**
	 * Set only by submitChanges after a post has read its reply; otherwise null.
	 */
	private String m_strResponse = null;

	/**
	 * Holds the same MonCategoryInfo objects as m_vecCategories. The move buttons reorder only
	 * this model, so the vector keeps the starting order that getPostData compares against.
	 */
	private DefaultListModel m_lmCategories = new DefaultListModel();
	private JList m_lstCategories = null;
	private JTextField m_tfName = null;
	private JCheckBox m_chkForceDelete = null;
	private JButton m_btnMoveUp = null;
	private JButton m_btnMoveDown = null;
	private JButton m_btnApply = null;
	private JButton m_btnCancel = null;

	/**
	 * categories: the categories (MonCategoryInfo) in their order, which the dialog may reorder
	 */
	public MonCategoryDialog(Frame owner, int mode, Vector categories) {
		// Modal, so the setVisible call in showDialog blocks until close hides the dialog.
		super(owner, true);
		monUI = MonController.getReference().getMonitorUI();
		resBundle = monUI.getResourceBundle();
		m_nMode = mode;
		m_vecCategories = categories;
		setTitle(resBundle.getString(TITLES[mode]));

		getContentPane().add(createCategoryPanel(), BorderLayout.CENTER);
		getContentPane().add(createButtonPanel(), BorderLayout.SOUTH);
		if (m_lstCategories != null && m_lmCategories.size() > 0)
			m_lstCategories.setSelectedIndex(0);
		// Called directly because an empty list fires no selection event. Add mode returns at once
		// and leaves Apply enabled; an empty list disables Apply for edit and delete.
		valueChanged(null);
		pack();
		setLocationRelativeTo(owner);
	}

	/**
	 * Shows the dialog; returns the server's reply, or null when cancelled or nothing was changed
	 */
	public String showDialog() {
		// Blocks here until close, then returns whatever submitChanges stored.
		setVisible(true);
		return m_strResponse;
	}

	private JPanel createCategoryPanel() {
		ImagePanel panel = new ImagePanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		GridBagConstraints gbc = new GridBagConstraints();
		int nRow = 0;

		// Edit, delete and order pick from the list of categories
		if (m_nMode > 0) {
			// Copies references, not the categories themselves.
			for (int i = 0; i < m_vecCategories.size(); i++)
				m_lmCategories.addElement(m_vecCategories.elementAt(i));
			m_lstCategories = new JList(m_lmCategories);
			// Only delete may act on several categories at once.
			m_lstCategories.setSelectionMode(m_nMode == 2 ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
				: ListSelectionModel.SINGLE_SELECTION);
			m_lstCategories.setCellRenderer(new CategoryRenderer());
			m_lstCategories.addListSelectionListener(this);
			JScrollPane scroll = new JScrollPane(m_lstCategories);
			scroll.setPreferredSize(new Dimension(220, 150));

			MonUIUtil.addToLayout(panel, new JLabel(resBundle.getString("CATEGORIESAVAILABLE")), 0, nRow++, 2, 1,
				GridBagConstraints.WEST, GridBagConstraints.NONE, gbc, new Insets(0, 0, 3, 0));
			MonUIUtil.addToLayout(panel, scroll, 0, nRow, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				gbc, new Insets(0, 0, 0, 0));
			// In order mode the move buttons sit in the same grid row, to the right of the list.
			if (m_nMode == 3)
				MonUIUtil.addToLayout(panel, createMovePanel(), 1, nRow, 1, 1, GridBagConstraints.NORTH,
					GridBagConstraints.NONE, gbc, new Insets(0, 5, 0, 0));
			nRow++;
		}

		// Add and edit take a name
		if (m_nMode < 2) {
			JPanel namePanel = new JPanel(new BorderLayout(5, 0));
			namePanel.setOpaque(false);
			m_tfName = new JTextField(16);
			JLabel label = new JLabel(resBundle.getString("NAME"));
			label.setLabelFor(m_tfName);
			namePanel.add(label, BorderLayout.WEST);
			namePanel.add(m_tfName, BorderLayout.CENTER);
			MonUIUtil.addToLayout(panel, namePanel, 0, nRow++, 2, 1, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, gbc, new Insets(5, 0, 0, 0));
		}

		if (m_nMode == 2) {
			m_chkForceDelete = new JCheckBox(resBundle.getString("FORCEDELETE"));
			m_chkForceDelete.setOpaque(false);
			MonUIUtil.addToLayout(panel, m_chkForceDelete, 0, nRow, 2, 1, GridBagConstraints.WEST,
				GridBagConstraints.NONE, gbc, new Insets(5, 0, 0, 0));
		}
		return panel;
	}

	private JPanel createMovePanel() {
		JPanel panel = new JPanel(new BorderLayout(0, MonUIUtil.GAP_RGLR));
		panel.setOpaque(false);
		m_btnMoveUp = MonUIUtil.createButton("arrow_up", null, resBundle.getString("MOVEUP_TT"));
		m_btnMoveDown = MonUIUtil.createButton("arrow_down", null, resBundle.getString("MOVEDOWN_TT"));
		m_btnMoveUp.addActionListener(this);
		m_btnMoveDown.addActionListener(this);
		panel.add(m_btnMoveUp, BorderLayout.NORTH);
		panel.add(m_btnMoveDown, BorderLayout.SOUTH);
		return panel;
	}

	private JPanel createButtonPanel() {
		ImagePanel panel = new ImagePanel(-1);
		m_btnApply = MonUIUtil.createButton("ok", resBundle.getString("APPLY"), resBundle.getString("APPLY_TT"));
		panel.add(m_btnApply);
		panel.add(Box.createHorizontalStrut(MonUIUtil.GAP_RGLR));
		m_btnCancel = MonUIUtil.createButton("cancel", resBundle.getString("CANCEL"), resBundle.getString("CANCEL_TT"));
		panel.add(m_btnCancel);
		m_btnApply.addActionListener(this);
		m_btnCancel.addActionListener(this);
		return panel;
	}

	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();
		if (source == m_btnMoveUp || source == m_btnMoveDown) {
			// The buttons are enabled only when the target row exists, so nTo stays in range. E.g.
			// up at index 2 removes the item at 2, inserts it at 1 and selects 1; that selection
			// fires valueChanged, which refreshes the buttons.
			int nIndex = m_lstCategories.getSelectedIndex();
			int nTo = nIndex + (source == m_btnMoveUp ? -1 : 1);
			m_lmCategories.add(nTo, m_lmCategories.remove(nIndex));
			m_lstCategories.setSelectedIndex(nTo);
		}
		else if (source == m_btnApply) {
			// Short-circuit order: a bad name or a "no" stops the later steps, and a false from
			// submitChanges keeps the dialog open for another try.
			if (validateName() && warn() && submitChanges())
				close();
		}
		else if (source == m_btnCancel) {
			close();
		}
	}

	/**
	 * Edit shows the name of the selected category; Apply needs a selection to edit or delete, and
	 * the move buttons one to move.
	 */
	public void valueChanged(ListSelectionEvent evt) {
		if (m_lstCategories == null)
			return;
		int nIndex = m_lstCategories.getSelectedIndex();
		// Selecting a category in edit mode replaces whatever name was typed.
		if (m_nMode == 1 && nIndex != -1)
			m_tfName.setText(getCategory(nIndex).getColumnValue(1));
		// Order keeps Apply enabled even with nothing moved; getPostData then gives null and
		// nothing is posted.
		m_btnApply.setEnabled(m_nMode == 3 || nIndex != -1);
		if (m_nMode == 3) {
			m_btnMoveUp.setEnabled(nIndex > 0);
			// With 4 categories, index 3 disables Down and index 0 disables Up.
			m_btnMoveDown.setEnabled(nIndex != -1 && nIndex < m_lmCategories.size() - 1);
		}
	}

	/**
	 * Checks the name of add and edit: not empty, at most 16 characters, no reserved character
	 */
	private boolean validateName() {
		if (m_tfName == null)
			return true;
		String strName = m_tfName.getText().trim();
		String strError = null;
		// Checked after trimming: 17 visible characters fail the length test, and surrounding
		// spaces do not count.
		if (strName.length() == 0)
			strError = resBundle.getString("INVALID_CATEGORYNAME");
		else if (strName.length() > MAX_NAME_LENGTH)
			strError = resBundle.getString("LONG_CATEGORYNAME") + MAX_NAME_LENGTH + "\n"
				+ resBundle.getString("WARN_SPECIFYENTRY");
		else if (MonitorUtil.contains(strName, INVALID_CHARS))
			strError = resBundle.getString("INVALID_ENTRY_SPLCHARS") + "\t" + MonitorUtil.format(INVALID_CHARS) + "\n"
				+ resBundle.getString("WARN_SPECIFYENTRY");
		if (strError != null) {
			showError(strError);
			m_tfName.requestFocus();
		}
		return strError == null;
	}

	/**
	 * Asks the user to confirm an edit, delete or order; true to go on
	 */
	private boolean warn() {
		// Add needs no confirmation. An unchanged name or order skips the question too, and
		// submitChanges then posts nothing and lets the dialog close.
		if (m_nMode == 0 || getPostData() == null)
			return true;
		StringBuffer sbMsg = new StringBuffer("");
		if (m_nMode == 1) {
			sbMsg.append(resBundle.getString("WARN_EDITCATEGORY") + "\n"
				+ getCategory(m_lstCategories.getSelectedIndex()).getColumnValue(1) + "\n");
		}
		else if (m_nMode == 2) {
			sbMsg.append(resBundle.getString("WARN_DELETECATEGORY") + "\n");
			int[] nIndices = m_lstCategories.getSelectedIndices();
			for (int i = 0; i < nIndices.length; i++)
				sbMsg.append(getCategory(nIndices[i]).getColumnValue(1) + "\n");
			// The force text ends with its own question
			if (m_chkForceDelete.isSelected())
				sbMsg.append("\n" + resBundle.getString("WARN_FORCEDELETE"));
		}
		else {
			sbMsg.append(resBundle.getString("WARN_ORDERCATEGORY") + "\n");
		}
		// The continue question is appended unless the force-delete text, which carries its own
		// question, was added.
		if (m_nMode != 2 || !m_chkForceDelete.isSelected())
			sbMsg.append(resBundle.getString("WARN_CONTINUE"));
		return JOptionPane.showConfirmDialog(this, sbMsg.toString(), resBundle.getString("WARNING"),
			JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION;
	}

	/**
	 * The request of the change: subaction, then the form data; null when nothing changed
	 */
	private String[] getPostData() {
		if (m_nMode == 0)
			return new String[] { "addCategory", "name=" + monUI.urlEncode(m_tfName.getText().trim()) };
		if (m_nMode == 1) {
			MonCategoryInfo category = getCategory(m_lstCategories.getSelectedIndex());
			String strName = m_tfName.getText().trim();
			// The comparison is case-sensitive, so changing only letter case still posts an edit.
			if (strName.equals(category.getColumnValue(1)))
				return null;
			return new String[] { "editCategory", "categoryid=" + monUI.urlEncode(category.getColumnValue(0))
				+ "&name=" + monUI.urlEncode(strName) };
		}

		// Delete: the selected categories; order: all, in the new order
		int[] nIndices = m_lstCategories.getSelectedIndices();
		if (m_nMode == 3) {
			// Order sends every category, not just the selected one.
			nIndices = new int[m_lmCategories.size()];
			for (int i = 0; i < nIndices.length; i++)
				nIndices[i] = i;
		}
		StringBuffer sbIDs = new StringBuffer("");
		boolean bMoved = false;
		for (int i = 0; i < nIndices.length; i++) {
			MonCategoryInfo category = getCategory(nIndices[i]);
			// Column 0 is the category ID; the IDs are joined by "|", and the whole string is
			// URL-encoded.
			sbIDs.append((i > 0 ? "|" : "") + category.getColumnValue(0));
			// Compares by identity, position by position, against the starting order. E.g. vector
			// [A,B,C] with list [B,A,C] differs at position 0, so bMoved is true and the body is
			// "categoryids=" plus the encoded "idB|idA|idC". Delete also computes it but does not
			// use it.
			bMoved |= (category != m_vecCategories.elementAt(i));
		}
		if (m_nMode == 2)
			return new String[] { "deleteCategory", "categoryids=" + monUI.urlEncode(sbIDs.toString())
				+ "&forcedelete=" + (m_chkForceDelete.isSelected() ? "1" : "0") };
		return bMoved ? new String[] { "orderCategory", "categoryids=" + monUI.urlEncode(sbIDs.toString()) } : null;
	}

	/**
	 * Posts the change and keeps the reply's lines. False when the dialog stays open: the new name
	 * of an edit is taken by another category, which the window does not show.
	 */
	private boolean submitChanges() {
		// Gives the same request warn saw, since nothing changes between the two calls.
		String[] strPost = getPostData();
		if (strPost == null)
			return true;
		try {
			BufferedReader reader = monUI.performPOST(SERVLET + strPost[0], strPost[1]);
			StringBuffer sbReply = new StringBuffer("");
			String strLine = null;
			// Blank lines are dropped, and each kept line ends with "\n".
			while ((strLine = reader.readLine()) != null) {
				if (strLine.trim().length() > 0)
					sbReply.append(strLine + "\n");
			}
			reader.close();
			// In edit mode any "-1" in the reply counts as a duplicate name; returning false
			// leaves the dialog open so the name can be retyped.
			if (m_nMode == 1 && sbReply.indexOf("-1") != -1) {
				showError(resBundle.getString("DUP_CATEGORYNAME"));
				return false;
			}
			m_strResponse = sbReply.toString();
		}
		catch (Exception e) {
			// On an exception the error is logged, m_strResponse stays null and true is returned,
			// so the dialog closes and showDialog returns null as for a cancel.
			MonitorUtil.logError(e, "Posting " + strPost[0] + " failed", "submitChanges", "MonCategoryDialog");
		}
		return true;
	}

	private void showError(String strMsg) {
		JOptionPane.showMessageDialog(this, strMsg, resBundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
	}

	private MonCategoryInfo getCategory(int nIndex) {
		return (MonCategoryInfo)m_lmCategories.elementAt(nIndex);
	}

	private void close() {
		// Hiding ends the modal wait in showDialog before the window's resources are released.
		setVisible(false);
		dispose();
	}

	/**
	 * Shows a category by its name
	 */
	private static class CategoryRenderer extends DefaultListCellRenderer {
		static final long serialVersionUID = 0;

		public Component getListCellRendererComponent(JList list, Object value, int nIndex, boolean isSelected,
			boolean cellHasFocus) {
			// Passes the name (column 1) to the default renderer, so the list shows that text
			// rather than the object's toString.
			return super.getListCellRendererComponent(list, ((MonCategoryInfo)value).getColumnValue(1), nIndex,
				isSelected, cellHasFocus);
		}
	}
}
