package com.dalvivik.monitor.applet.ui;

import com.dalvivik.monitor.applet.util.MonUIUtil;
import com.dalvivik.monitor.daemon.MonSeverity;
import com.dalvivik.sgms.applets.common.ALabelListCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JList;

public class MonThresholdElementsLabelListCellRenderer extends ALabelListCellRenderer {
	static final long serialVersionUID = 0;

	public Component getListCellRendererComponent(JList list,
		Object value, int index, boolean isSelected, boolean cellHasFocus) {

		// Severities show their name and the status alert icon recolored with their background
		// colour. Color.decode must accept that value, for example "#FF0000", or it throws
		// NumberFormatException. Other values go to the base renderer.
		if( value != null && value instanceof MonSeverity ) {

			MonSeverity objItemSeverity = (MonSeverity)value;
			setText( objItemSeverity.getColumnValue( MonSeverity.NAME ) );
			Vector vNewColors = new Vector();
			vNewColors.addElement( new Color[] { Color.BLACK,
				Color.decode( objItemSeverity.getColumnValue( MonSeverity.BGCOLOR ) ) } );
			setIcon( MonUIUtil.getColorReplacedImageIcon( "statusalert-" +
				objItemSeverity.getColumnValue( MonSeverity.BGCOLOR ), MonUIUtil.getImageIcon(
				"statusalert" ), vNewColors ) );

			// This branch returns itself without calling the base renderer, so the selection
			// colors are set here.
			setBackground(isSelected ? list.getSelectionBackground()
				: list.getBackground());
			setForeground(isSelected ? list.getSelectionForeground()
				: list.getForeground());

			return this;
		}

		return super.getListCellRendererComponent(list, value, index,
			isSelected, cellHasFocus);
	}
}
