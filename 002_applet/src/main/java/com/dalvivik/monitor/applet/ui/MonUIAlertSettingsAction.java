/*
 * Gathers the devices in the cells selected in the last-selected table and opens an alert settings
 * dialog on copies of them. On confirmation it posts their ids, their names and three notification
 * flags to the server as a form body. process sends that body and folds the reply into one string,
 * in which "0" means failure. A successful reply triggers a controller refresh, and canBeVisible
 * limits the action to users with update permission.
 */
package com.dalvivik.monitor.applet.ui;

import com.dalvivik.monitor.daemon.MonDevice;
import com.dalvivik.monitor.daemon.MonDeviceList;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;

import javax.swing.JOptionPane;

public class MonUIAlertSettingsAction extends MonUIAction {
	/* (non-Javadoc)
	 * @see com.dalvivik.monitor.applet.ui.MonUIAction#doAction(java.awt.event.ActionEvent)
	 */
	public void doAction( ActionEvent evt ) {
		// find the Frame of this component
		Container c = monUI.getParent();
		// Walks up the parent chain until a Frame is found; if there is none, c ends as null and
		// the dialog gets a null owner.
		while( c != null ) {
			if( c instanceof Frame )
				break;
			c = c.getParent();
		}
		
		if( isShowingDialog() )
			return;
		
		MonDeviceList list = new MonDeviceList();
		MonTablePanel tab = MonController.getReference().getLastSelectedTablePanel();
		
		if( tab != null ) {
			MonTable table = tab.getTable();
			if( table == null )
				return;
			MonTableModel model = (MonTableModel)table.getModel();
			if( model == null )
				return;
			// getSelectedRow and the column equivalent give the lowest selected index, and the max
			// selection index gives the highest; the loops scan that rectangle and isCellSelected
			// skips the gaps in a non-contiguous selection.
			int startR = table.getSelectedRow();
			int endR = table.getSelectionModel().getMaxSelectionIndex();
			int startC = table.getSelectedColumn();
			int endC = table.getColumnModel().getSelectionModel().getMaxSelectionIndex();
			
			for( int rr=startR; rr<=endR; rr++ ) {
				for( int cc=startC; cc<=endC; cc++ ) {
					if( table.isCellSelected(rr,cc) ) {
						MonDevice device = (MonDevice)model.getValueAt(rr,cc);
						// Cells with no device or an empty name are left out, and clones are added
						// so the list holds objects separate from the table model's.
						if( device != null && 
								device.getColumnValue(MonDevice.NAME).length() > 0 ) {
							list.addDevice((MonDevice)device.clone());
						}		
					}
				}
			}
		}
		
		String title = monUI.getResourceBundle().getString("ALERTSETTINGS_TITLE");
		MonAlertSettingsDialog dlg = new MonAlertSettingsDialog((Frame)c,title);
		dlg.setData(list);
		
		if( dlg.showDialog() ) {
			StringBuffer data = new StringBuffer("");
			StringBuffer value = new StringBuffer("");
			
			// Ids and names are each joined with "|" in list order and URL-encoded as a whole, so
			// the two fields match up by position; for example, devices with ids 10 and 20 named a
			// and b give devices=enc("10|20")&devicenames=enc("a|b"), followed by the three 1/0
			// flags.
			data.append("devices=");
			for( int i=0; i<list.size(); i++ ) {
				MonDevice device = list.getDeviceAt(i);
				if( i > 0 )
					value.append("|");
				value.append(device.getColumnValue(MonDevice.DEVICEID));
			}
			data.append(monUI.urlEncode(value.toString()));
			value.setLength(0);
			
			data.append("&devicenames=");
			for( int i=0; i<list.size(); i++ ) {
				MonDevice device = list.getDeviceAt(i);
				if( i > 0 )
					value.append("|");
				value.append(device.getColumnValue(MonDevice.NAME));
			}
			data.append(monUI.urlEncode(value.toString()));
			
			data.append("&sendemail=");
			data.append(dlg.isNotifyByEmailSelected()?"1":"0");
			data.append("&sendtrap=");
			data.append(dlg.isNotifyByTrapSelected()?"1":"0");
			data.append("&applytoselected=");
			data.append(dlg.isSettingsAppliedToSelective()?"1":"0");
			String response = process(data);
			if( response != null && response.length() > 0 ) {
				// Only an exact "0", case ignored, counts as failure; any other non-empty reply
				// shows the success message and refreshes, and an empty reply shows nothing.
				boolean errorFound = 
					(response.equalsIgnoreCase("0")?true:false);
				
				String responseTitle = title + " - " + 
					monUI.getResourceBundle().getString("RESPONSEMSG");		
				
		
				int type = JOptionPane.INFORMATION_MESSAGE;
				String msg = monUI.getResourceBundle().getString("SUCCESS_EDITALERTSETTINGS");
				if( errorFound ) {
					type = JOptionPane.ERROR_MESSAGE;
					msg = monUI.getResourceBundle().getString("FAILED_EDITALERTSETTINGS");
				}			
				JOptionPane.showMessageDialog( monUI, msg, 
						  responseTitle, type );
				if( !errorFound )
					MonController.getReference().refresh(false);
			}
		}
		setShowingDialog(false);
	}
	
	/**
	 * Returns the non-blank response lines, trimmed and joined with no separator. Returns "" if
	 * there is no reader, and "0" (failed) if an exception occurs.
	 */
	private String process(StringBuffer data) {
		String returnData = "";
		BufferedReader reader = null;
		
		try {
			reader = 
				monUI.performPOST("/sgms/MonToolServlet?action=monitor&subaction=updateAlertSettings", data.toString());
			// The request buffer is emptied after the POST so it can be reused to collect the
			// reply.
			data.setLength(0);
			if( reader != null ) {
				String line = "";
				// Blank lines are dropped and the rest are trimmed and concatenated, so a reply of
				// " 1 " followed by an empty line becomes "1".
				while( (line=reader.readLine()) != null ) {
					if( line.trim().length() > 0 )
						data.append(line.trim());
				}
				reader.close();
			}
			returnData = data.toString();
		}
		catch(Exception xerr) {
			xerr.printStackTrace();
			// An exception from the POST or while reading yields "0", which doAction reports as a
			// failed update.
			returnData = "0";
		}
		return returnData;		
	}
	
	public boolean canBeVisible( Component c ) {
		return MonController.getReference().hasUpdatePermissionsForNetMonitor();
	}
}
