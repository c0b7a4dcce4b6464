/*
 * Lets the user pick a colour in a modal dialog built around a Swing colour chooser with OK and
 * Cancel buttons; the caller constructs it, calls showDialog, which blocks until a button hides
 * it, then reads getSelectedColor, whose value counts only when showDialog returned true.
 */
package com.dalvivik.monitor.applet.ui;

import com.dalvivik.monitor.applet.util.MonUIUtil;
import com.dalvivik.sgms.applets.common.ImagePanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;

/**
 * Modal dialog to choose a colour, starting from a given one
 */
public class MonColorChooserDialog extends JDialog implements ActionListener {
	static final long serialVersionUID = 0;

	private JColorChooser m_ccColor = null;
	private JButton m_btnOK = null;
	private JButton m_btnCancel = null;

	/**
	 * True when the dialog was closed with OK
	 */
	private boolean m_bRetVal = false;

	public MonColorChooserDialog(Frame owner, String strTitle, Color colInitial) {
		// True makes the dialog modal, so setVisible in showDialog returns only after
		// actionPerformed hides it.
		super(owner, strTitle, true);
		// The MonitorUI must already be registered with MonController, or this call fails.
		ResourceBundle resBundle = MonController.getReference().getMonitorUI().getResourceBundle();

		m_ccColor = new JColorChooser(colInitial);
		getContentPane().add(m_ccColor, BorderLayout.CENTER);

		ImagePanel pnlButtons = new ImagePanel(-1);
		m_btnOK = MonUIUtil.createButton("ok", resBundle.getString("OK"), resBundle.getString("OK_TT"));
		pnlButtons.add(m_btnOK);
		pnlButtons.add(Box.createHorizontalStrut(MonUIUtil.GAP_RGLR));
		m_btnCancel = MonUIUtil.createButton("cancel", resBundle.getString("CANCEL"),
			resBundle.getString("CANCEL_TT"));
		pnlButtons.add(m_btnCancel);
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);

		m_btnOK.addActionListener(this);
		m_btnCancel.addActionListener(this);
		pack();
		// Comes after pack, so centring uses the packed size.
		setLocationRelativeTo(owner);
	}

	/**
	 * Shows the dialog; true when the user chose a colour with OK
	 */
	public boolean showDialog() {
		setVisible(true);
		// Closing with the window's own control leaves this false, since only the buttons set it.
		return m_bRetVal;
	}

	public Color getSelectedColor() {
		return m_ccColor.getColor();
	}

	public void actionPerformed(ActionEvent evt) {
		m_bRetVal = (evt.getSource() == m_btnOK);
		setVisible(false);
		dispose();
	}
}
