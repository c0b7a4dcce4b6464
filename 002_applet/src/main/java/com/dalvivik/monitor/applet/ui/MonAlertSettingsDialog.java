package com.dalvivik.monitor.applet.ui;

import com.dalvivik.monitor.applet.util.MonUIUtil;
import com.dalvivik.monitor.daemon.MonDevice;
import com.dalvivik.monitor.daemon.MonDeviceList;
import com.dalvivik.sgms.applets.common.ImagePanel;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class MonAlertSettingsDialog extends JDialog
	implements ActionListener, ComponentListener {

	///////////////////////////////// CONSTANTS ////////////////////////////////

	private final int PREF_WIDTH  = 320;
	private final int PREF_HEIGHT = 245;

	private final int MIN_WIDTH   = 320;
	private final int MIN_HEIGHT  = 245;

	//////////////////////////////// VARIABLES ////////////////////////////////

	/**
	 * Reference to main class
	 */
	private MonitorUI		monUI			= null;

	/**
	 * Reference to resource bundle for language support
	 */
	private ResourceBundle 	resBundle		= null;

	/**
	 * Return value when the dialog is closed
	 */
	private boolean			m_bRetVal		= false;


	//---------------------------------------------------------------//
	//-------------------------  Components  ------------------------//
	//---------------------------------------------------------------//

	private JButton m_btnApply 	= null;
	private JButton m_btnCancel 	= null;

	private JCheckBox m_chkEnableEmail 			= null;
	private JCheckBox m_chkEnableTrap 			= null;

	private JRadioButton m_rbSelectedDevices 	= null;
	private JRadioButton m_rbAllDevices 		= null;

	private ButtonGroup m_bgApplySettingsTo 	= null;

	/**
	 * Constructor
	 */
	public MonAlertSettingsDialog(Frame parent, String strTitle) {
		super(parent, true);

		// MonController must already hold a MonitorUI, since its resource bundle supplies every
		// label text below.
		monUI = MonController.getReference().getMonitorUI();
		resBundle = monUI.getResourceBundle();

		this.setTitle(strTitle);

		// init builds every component that setData and the getters later touch. It must run before
		// either is used.
		init();
		addComponentListener(this);
		setResizable(true);
		// The size must be set before getBounds below, so that centering uses the final dialog
		// size.
		setSize(PREF_WIDTH, PREF_HEIGHT);

		// Reposition dialog such that it is centered
		Point pos = parent.getLocationOnScreen();

		Rectangle rMe = getBounds();
		Rectangle rParent = parent.getBounds();
		int iDx, iDy;

		// Centering offsets, e.g. an 800x600 parent gives dx = (800-320)/2 = 240 and dy =
		// (600-245)/2 = 177.
		iDx = (rParent.width - rMe.width) / 2;
		iDy = (rParent.height - rMe.height) / 2;

		// If the dialog is wider or taller than the parent, the negative offset is skipped and
		// that edge lines up with the parent's edge instead.
		if (iDx > 0) pos.x += iDx;
		if (iDy > 0) pos.y += iDy;

		setLocation(pos);
	}


	/**
	 * Puts up the dialog and returns the action result
	 * @return	true if user selected "Apply" / false otherwise
	 */
	public boolean showDialog() {
		// The dialog is modal, so this call blocks until Apply or Cancel hides it. m_bRetVal is
		// therefore final when it is read below.
		setVisible(true);

	    return m_bRetVal;
	}


	private void init() {
		getContentPane().setLayout(new BorderLayout());

		getContentPane().add(
			createAlertSettingsPanel(),
			BorderLayout.CENTER);

		getContentPane().add(
			createButtonPanel(),
			BorderLayout.SOUTH);

		// Listeners can only be attached after createButtonPanel has built the buttons, so this
		// call stays last.
		createListeners();
	}


	private JPanel createAlertSettingsPanel() {
		// Use ImagePanel to draw images
		ImagePanel panel = new ImagePanel(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(5, 3, 3, 3));

		GridBagConstraints gbc = new GridBagConstraints();

		//---------------------------------------------------------------
		//-------------------------  Settings  -------------------------
		//---------------------------------------------------------------

		// Use plain panel
		JPanel upperPanel = new JPanel(new GridBagLayout());
		upperPanel.setOpaque(false);

		MonUIUtil.addToLayout(
			upperPanel,
			new JLabel(resBundle.getString("ALERTSETTINGS_NOTIFY")),
			0, 0, 2, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, gbc,
			new Insets(3, 5, 0, 0));


		m_chkEnableEmail = new JCheckBox(
				resBundle.getString("ALERTSETTINGS_NOTIFYEMAIL"));

		MonUIUtil.addToLayout(
			upperPanel,
			m_chkEnableEmail,
			0, 1, 2, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, gbc,
			new Insets(2, 5, 0, 0));


		m_chkEnableTrap = new JCheckBox(
				resBundle.getString("ALERTSETTINGS_NOTIFYTRAP"));

		MonUIUtil.addToLayout(
			upperPanel,
			m_chkEnableTrap,
			0, 2, 2, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, gbc,
			new Insets(2, 5, 0, 0));


		MonUIUtil.addToLayout(
			upperPanel,
			createApplySettingsToPanel(),
			0, 3, 2, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, gbc,
			new Insets(10, 0, 0, 0));

		panel.add(upperPanel, BorderLayout.NORTH);
		return panel;
	}


	private JPanel createApplySettingsToPanel() {
		JPanel panel = new JPanel(new GridLayout(2, 1));
		panel.setOpaque(false);

		m_rbSelectedDevices = new JRadioButton(
				resBundle.getString("ALERTSETTINGS_APPLYSELECTED"));

		panel.add(m_rbSelectedDevices);

		m_rbAllDevices = new JRadioButton(
				resBundle.getString("ALERTSETTINGS_APPLYALL"));

		panel.add(m_rbAllDevices);

		// Create single selection group
		m_bgApplySettingsTo = new ButtonGroup();
		// Grouping makes the two scope options mutually exclusive.
		m_bgApplySettingsTo.add(m_rbSelectedDevices);
		m_bgApplySettingsTo.add(m_rbAllDevices);

		panel.setBorder(
			BorderFactory.createTitledBorder(
				resBundle.getString("ALERTSETTINGS_APPLYSETTINGSTO")));

		return panel;
	}



	private JPanel createButtonPanel() {
		ImagePanel panel = new ImagePanel(-1);

		m_btnApply = MonUIUtil.createButton(
				"ok",
				resBundle.getString("APPLY"),
				resBundle.getString("APPLY_TT"));

		panel.add(m_btnApply);
		panel.add(Box.createHorizontalStrut(MonUIUtil.GAP_RGLR));

		m_btnCancel = MonUIUtil.createButton(
				"cancel",
				resBundle.getString("CANCEL"),
				resBundle.getString("CANCEL_TT"));

		panel.add(m_btnCancel);

		return panel;
	}


	private void createListeners() {
		m_btnApply.addActionListener(this);
		m_btnCancel.addActionListener(this);
	}


	//---------------------------------------------------------------//
	//---------------------- Public Data Methods --------------------//
	//---------------------------------------------------------------//

	/**
	 * Sets the device data to be associated with a later update call
	 * @param devList	Device list
	 */
	public void setData(MonDeviceList devList) {
		boolean bEnableEmail = false;
		boolean bEnableTrap = false;
		MonDevice device = null;

		for (int i = 0; i < devList.size(); i++) {
			device = devList.getDeviceAt(i);

			// Note that a checkbox will be selected if it will be checked for
			// one device,  regardless of whether the others have checked
			if (!bEnableEmail && device.getColumnValue(
					MonDevice.SENDEMAIL).equals("1")) {

					bEnableEmail = true;
			}

			if (!bEnableTrap && device.getColumnValue(
					MonDevice.SENDTRAP).equals("1")) {

					bEnableTrap = true;
			}
		}

		// Select checkboxes appropriately
		m_chkEnableEmail.setSelected(bEnableEmail);
		m_chkEnableTrap.setSelected(bEnableTrap);

		// Disable "Selected Devices" option if there are no devices chosen
		m_rbSelectedDevices.setEnabled(devList.size() > 0);
		m_rbSelectedDevices.setSelected(devList.size() > 0);

		// Choose "All devices" by default if there are no devices selected
		m_rbAllDevices.setSelected(devList.size() == 0);

	    return;
	}



	//---------------------------------------------------------------//
	//--------------------- ACTIONLISTENER METHODS ------------------//
	//---------------------------------------------------------------//

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		boolean bClose = false;

		if (source == m_btnApply) {
			// Cancel or closing the window leaves m_bRetVal at false.
			m_bRetVal = warn();
			bClose = m_bRetVal;

		} else if (source == m_btnCancel) {
			bClose = true;
		}

		if (bClose) {
			setVisible(false);
			dispose();
		}
	}

	//---------------------------------------------------------------//
	//---------------------  Getters & Setters ----------------------//
	//---------------------------------------------------------------//

	public boolean isNotifyByEmailSelected() {
		return m_chkEnableEmail.isSelected();
	}

	public boolean isNotifyByTrapSelected() {
		return m_chkEnableTrap.isSelected();
	}

	/**
	 * True means the settings apply to the selected devices, false means to all devices.
	 */
	public boolean isSettingsAppliedToSelective() {
		return m_rbSelectedDevices.isSelected();
	}



	/**
	 * Asks the user to confirm applying the alert settings to the selected
	 * or to all devices
	 *
	 * @return					true if the user decides to continue, false
	 * 							otherwise
	 */
	private boolean warn() {
		// Default to true case so that if there is no warning given, then
		// function still works properly
		boolean bContinue = true;

		StringBuffer sbTemp = new StringBuffer("");
		String strResource = "";

		// The warning text depends on the scope radio button, so the scope must be chosen before
		// this runs.
		strResource = isSettingsAppliedToSelective() ?
			"WARN_EDITALERTSETTINGS_SELECTED" :
			"WARN_EDITALERTSETTINGS_ALL";

		sbTemp.append(resBundle.getString(strResource) + "\n");

		// Inform user
		sbTemp.append(resBundle.getString("WARN_CONTINUE"));

		// Double check with user
		if (JOptionPane.showConfirmDialog(
				this,
				sbTemp.toString(),
				resBundle.getString("WARNING"),
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {

					bContinue = false;
		}

		return bContinue;
	}


	//---------------------------------------------------------------//
	//-----------------------  ComponentListener  -------------------//
	//---------------------------------------------------------------//

	public void componentHidden(ComponentEvent e) {

	}

	public void componentMoved(ComponentEvent e) {

	}

	public void componentShown(ComponentEvent e) {

	}

	/**
	 * Ensures that the minimum width and the fixed height are maintained
	 * @param e	ComponentEvent
	 */
	public void componentResized(ComponentEvent e) {

		// Check and perform resize
		int iWidth = getWidth();
		int iHeight = getHeight();

		boolean bResize = false;

		if (iWidth < MIN_WIDTH) {
			bResize = true;
			iWidth = MIN_WIDTH;
		}

		// Height is pinned to exactly MIN_HEIGHT, while width only has a lower bound. For example,
		// a drag to 500x300 snaps back to 500x245, and 250x245 becomes 320x245.
		if (iHeight != MIN_HEIGHT) {
			bResize = true;
			iHeight = MIN_HEIGHT;
		}

		// setSize fires componentResized again. The second pass finds both values within limits
		// and does nothing, so this cannot loop.
		if (bResize) setSize(iWidth, iHeight);
	}

}
