/*
 * Stand-in for the SGMS applet library's ALabelListCellRenderer (outside code that can't be had):
 * an opaque label that draws a list cell, its text the value's text.
 */
package com.dalvivik.sgms.applets.common;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ALabelListCellRenderer extends JLabel implements ListCellRenderer<Object>
{
   static final long serialVersionUID = 0L;

   /**
    * ALabelListCellRenderer
    * <P>
    * Opaque, so that the selection background is painted
    * <P>
    *
    */
   public ALabelListCellRenderer()
   {
      setOpaque(true);
   }

   /**
    * getListCellRendererComponent
    * <P>
    * The value's text in the list's colours; the cell that has the focus gets the theme's border
    * <P>
    *
    */
   public Component getListCellRendererComponent(JList<?> list, Object value, int index,
      boolean isSelected, boolean cellHasFocus)
   {
      setText(value == null ? "" : value.toString());
      setIcon(null);
      setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
      setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
      setBorder(cellHasFocus
         ? BorderFactory.createLineBorder(AppletTheme.COMP_SELECTION_BORDER_COLOR, 1)
         : BorderFactory.createEmptyBorder(1, 1, 1, 1));
      return this;
   }
}
