/*
 * Opens the device wizard for the devices selected in the last-selected table and passes it copies
 * of the controller's "MONITORS" list. With exactly one selected device whose GMSMANAGED value is
 * not "1", the wizard edits that single device; otherwise it edits the monitor settings of the
 * whole selection. The wizard's reply is shown and the controller is refreshed. With no monitors
 * an error is shown instead. canBeEnabled reports whether any named device is selected, and
 * canBeVisible requires update permission.
 */
package com.dalvivik.monitor.applet.ui;

import com.dalvivik.monitor.daemon.MonDevice;
import com.dalvivik.monitor.daemon.MonDeviceList;
import com.dalvivik.monitor.daemon.MonitorInfo;
import com.dalvivik.monitor.util.MonitorUtil;
import com.dalvivik.sgms.applets.common.DetailMessageDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JOptionPane;

public class MonUIPropertiesAction extends MonUIAction {
	/* (non-Javadoc)
	 * @see com.dalvivik.monitor.applet.ui.MonUIAction#doAction(java.awt.event.ActionEvent)
	 */
	public void doAction( ActionEvent evt ) {
		// Monitors are cloned so the wizard works on objects separate from the controller's list.
		Vector list = (Vector)MonController.getReference().get("MONITORS");
		
		Vector tmpList = new Vector();
		Enumeration enm = list.elements();
		while( enm.hasMoreElements() ) {
			MonitorInfo minfo = (MonitorInfo)enm.nextElement();
			tmpList.addElement(minfo.clone());
		}
		
		// With no monitors the wizard is never opened and the NO_MONITORS_FOUND error is shown.
		if( tmpList.size() > 0 ) {
			MonDeviceList devList = new MonDeviceList();
			MonTablePanel tab = MonController.getReference().getLastSelectedTablePanel();
			
			// With no selected table panel, devList stays empty and the wizard still opens in mode
			// 4.
			if( tab != null ) {
				MonTable table = tab.getTable();
				if( table == null )
					return;
				MonTableModel model = (MonTableModel)table.getModel();
				if( model == null )
					return;
				int startR = table.getSelectedRow();
				int endR = table.getSelectionModel().getMaxSelectionIndex();
				int startC = table.getSelectedColumn();
				int endC = table.getColumnModel().getSelectionModel().getMaxSelectionIndex();
				
				// Scans the rectangle spanned by the lowest and highest selected row and column,
				// keeping only cells that are actually selected and hold a named device.
				for( int rr=startR; rr<=endR; rr++ ) {
					for( int cc=startC; cc<=endC; cc++ ) {
						if( table.isCellSelected(rr,cc) ) {
							MonDevice device = (MonDevice)model.getValueAt(rr,cc);
							if( device != null && 
									device.getColumnValue(MonDevice.NAME).length() > 0 ) {
								devList.addDevice((MonDevice)device.clone());
							}		
						}
					}
				}
			}

			// find the Frame of this component
			Container c = monUI.getParent();
			while( c != null ) {
				if( c instanceof Frame )
					break;
				c = c.getParent();
			}
			// wizard mode: 4 = edit monitor settings of devices, 3 = edit a single device
			int mode = 4;
			String title = monUI.getResourceBundle().getString("EDITDEVICEMONSET_TITLE");
			// For example, one selected device with GMSMANAGED "0" gives mode 3 and the
			// edit-device title, while two devices, or one with "1", keep mode 4.
			if( (devList.size() == 1) && 
				(!devList.getDeviceAt(0).getColumnValue(MonDevice.GMSMANAGED).equals("1")) ) {
				mode = 3;
				title = monUI.getResourceBundle().getString("EDITDEVICE_TITLE");
			}
			MonDeviceWizard wizard = new MonDeviceWizard(
					  (Frame)c,
					  mode,
					  tmpList,
					  title,
					  monUI, monUI.getResourceBundle());
			wizard.setEditDeviceList(devList);
			wizard.setData();
			
			String response = wizard.showDialog();			
			// A null or blank reply shows nothing and skips the refresh.
			if( response != null && response.trim().length() > 0 ) {
				title = title + " - " + 
					monUI.getResourceBundle().getString("RESPONSEMSG");		
				String[] tokens = 
					MonitorUtil.tokenize(response, "\n");
				
				// Replies of more than six lines go to DetailMessageDialog, and shorter ones go to
				// a plain information box.
				boolean big = (tokens != null && tokens.length > 6);
				if( big ) {
					DetailMessageDialog dlg = new DetailMessageDialog(response,
							false,-1,monUI.getCountryCode(),
							monUI.getLanguageCode(), "com.dalvivik.monitor.applet.ui.MonitorUI");
					dlg.showDialog(monUI, title);
				}
				else {
					JOptionPane.showMessageDialog( monUI, response, 
								  title, JOptionPane.INFORMATION_MESSAGE );
				}			
				
				MonController.getReference().refresh(false);
			}
		}
		else {
			String msg = monUI.getResourceBundle().getString("NO_MONITORS_FOUND");
			JOptionPane.showMessageDialog( monUI, msg, 
					  monUI.getResourceBundle().getString("ERROR"), 
					  JOptionPane.ERROR_MESSAGE );
		}
	}

	public boolean canBeEnabled( Component c ) {
		boolean found = false;
		MonTablePanel tab = MonController.getReference().getLastSelectedTablePanel();
		
		if( tab != null ) {
			MonTable table = tab.getTable();
			if( table == null )
				return false;
			MonTableModel model = (MonTableModel)table.getModel();
			if( model == null )
				return false;
			int startR = table.getSelectedRow();
			int endR = table.getSelectionModel().getMaxSelectionIndex();
			int startC = table.getSelectedColumn();
			int endC = table.getColumnModel().getSelectionModel().getMaxSelectionIndex();
			
			// The !found tests stop both loops at the first selected cell holding a device with a
			// non-empty name, so the scan ends as soon as one qualifying device is seen.
			for( int rr=startR; !found && rr<=endR; rr++ ) {
				for( int cc=startC; !found && cc<=endC; cc++ ) {
					if( table.isCellSelected(rr,cc) ) {
						MonDevice device = (MonDevice)model.getValueAt(rr,cc);
						if( device != null && 
								device.getColumnValue(MonDevice.NAME).length() > 0 ) {
							found = true;
						}		
					}
				}
			}
		}
		return found;
	}

	public boolean canBeVisible( Component c ) {
		return MonController.getReference().hasUpdatePermissionsForNetMonitor();
	}
}
