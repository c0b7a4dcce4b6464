/*
 * Runs the add, edit, delete or order category dialog, chosen by the action command. It first asks
 * the controller to refresh the categories, then hands MonCategoryDialog clones of the
 * "CATEGORIES" list together with the mode. The string the dialog returns decides which result
 * message appears before the controller is refreshed. canBeEnabled enables each command according
 * to how many categories exist, and canBeVisible requires update permission.
 */
package com.dalvivik.monitor.applet.ui;

import com.dalvivik.monitor.daemon.MonCategoryInfo;
import com.dalvivik.monitor.util.MonitorUtil;
import com.dalvivik.sgms.applets.common.DetailMessageDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

public class MonUICategoryAction extends MonUIAction {
	
	/* (non-Javadoc)
	 * @see com.dalvivik.monitor.applet.ui.MonUIAction#doAction(java.awt.event.ActionEvent)
	 */
	public void doAction(ActionEvent evt) {
		// With no event the action defaults to adding a category.
		String actionCmd = "MON_ADDCATEGORYACTION"; 
		if( evt != null )
			actionCmd = evt.getActionCommand();
		
		// ask the controller to refresh all view/categories
		MonController.getReference().refreshAllCategories(false);
		Vector list = (Vector)MonController.getReference().get("CATEGORIES");
		
		Vector tmpList = new Vector();
		Enumeration enm = list.elements();
		while( enm.hasMoreElements() ) {
			MonCategoryInfo category = (MonCategoryInfo)enm.nextElement();
			tmpList.addElement(category.clone());
		}
		
		// dialog mode: 0 = add, 1 = edit, 2 = delete, 3 = order
		int mode = 0;
		// Any command other than the three below, including the add command, leaves mode at 0.
		if( actionCmd.equals("MON_EDITCATEGORYACTION") ) {
			mode = 1;
		}
		else if( actionCmd.equals("MON_DELETECATEGORYACTION") ) {
			mode = 2;
		}
		else if( actionCmd.equals("MON_ORDERCATEGORYACTION") ) {
			mode = 3;
		}
		
		// Edit, delete and order need at least one category, while adding is allowed with none.
		if( (tmpList.size() == 0) && (mode != 0) ) {
			String msg = monUI.getResourceBundle().getString("NO_CATEGORY_FOUND_FOR_EDIT");
			JOptionPane.showMessageDialog( monUI, msg, 
					  monUI.getResourceBundle().getString("ERROR"), 
					  JOptionPane.ERROR_MESSAGE );
			return;
		}
		
		// find the Frame of this component
		Container c = monUI.getParent();
		while( c != null ) {
			if( c instanceof Frame )
				break;
			c = c.getParent();
		}
		
		MonCategoryDialog dlg = new MonCategoryDialog((Frame)c,mode,tmpList); 	
		String response = dlg.showDialog();
		// A null or blank result shows no message and skips the refresh.
		if( response != null && response.trim().length() > 0 ) {
			int type = JOptionPane.INFORMATION_MESSAGE;
			String msg = monUI.getResourceBundle().getString("ADDCATEGORY_TITLE");
			if( mode == 1 )
				msg = monUI.getResourceBundle().getString("EDITCATEGORY_TITLE");
			else if( mode == 2 )
				msg = monUI.getResourceBundle().getString("DELETECATEGORY_TITLE");
			else if( mode == 3 )
				msg = monUI.getResourceBundle().getString("ORDERCATEGORY_TITLE");
			String title = msg + " - " + 
				monUI.getResourceBundle().getString("RESPONSEMSG");		
			
			// For ordering, the result is searched for the characters "0" and "1": both present
			// reports a partial failure, only "1" a complete failure, and otherwise no message is
			// shown.
			if( mode == 3 ) {
				if( response != null ) {
					msg = "";
					// check if any errors returned
					if( response.indexOf("0") != -1 && 
						response.indexOf("1") != -1 )
						msg = "Category order failed partially while updating.";
					else if( response.indexOf("1") != -1 )
						msg = "Category order failed completely while updating.";
					
					type = JOptionPane.ERROR_MESSAGE;
					if( msg.length() > 0 )
						JOptionPane.showMessageDialog( monUI, msg, 
										  title, type );					
				}
			}			
			else if( mode == 2 ) {				
				String[] tokens = 
					MonitorUtil.tokenize(response, "\n");
				
				// A delete result with more than six newline-separated lines goes to
				// DetailMessageDialog, while a shorter one goes to a plain message box.
				boolean big = (tokens != null && tokens.length > 6);
				if( big ) {
					DetailMessageDialog detailDlg = new DetailMessageDialog(response,
							false,-1,monUI.getCountryCode(),
							monUI.getLanguageCode(), "com.dalvivik.monitor.applet.ui.MonitorUI");
					detailDlg.showDialog(monUI, title);
				}
				else {
					JOptionPane.showMessageDialog( monUI, response, 
									  title, type );
				}
			}			
			else {
				// check to see if there was result
				type = JOptionPane.INFORMATION_MESSAGE;
				// For add and edit, any "-1" in the result selects the duplicate-name error and
				// anything else the success text; in edit mode neither message is shown and only
				// the refresh follows.
				int error = response.indexOf("-1");
				if( error != -1 ) {
					msg = monUI.getResourceBundle().getString("DUP_CATEGORYNAME");	
					type = JOptionPane.ERROR_MESSAGE;
				}
				else {
					msg = monUI.getResourceBundle().getString("SUCCESS_CATEGORYNAME");
				}
				if( mode != 1 )
					JOptionPane.showMessageDialog( monUI, msg, 
							  title, type );
			}
			MonController.getReference().refresh(false);
		}
	}
		
	public boolean canBeEnabled( Component c ) {
		boolean canEnable = false;
		if( c != null && (c instanceof AbstractButton) ) {
			String actionCmd = ((AbstractButton)c).getActionCommand(); 
			Vector list = (Vector)MonController.getReference().get("CATEGORIES");
			// Edit and delete need at least one category and ordering needs two; add is always
			// enabled. Any other command, or a component that is not a button, leaves the result
			// false, and the else below pairs only with the order test.
			if( actionCmd.equals("MON_EDITCATEGORYACTION") ||
				actionCmd.equals("MON_DELETECATEGORYACTION") )
				canEnable = (list.size() > 0);
			if( actionCmd.equals("MON_ORDERCATEGORYACTION") )
				canEnable = (list.size() > 1);
			else
			if( actionCmd.equals("MON_ADDCATEGORYACTION") )
				canEnable = true;
		}
		return canEnable;
	}
	
	public boolean canBeVisible( Component c ) {
		return MonController.getReference().hasUpdatePermissionsForNetMonitor();
	}	
}
