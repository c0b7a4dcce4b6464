/*
 * Stand-in for the SGMS applet library's AppletTheme (outside code that can't be had): the theme
 * colours that Net Monitor uses.
 */
package com.dalvivik.sgms.applets.common;

import java.awt.Color;

public class AppletTheme
{
   /**
    * The one-pixel border of the list cell that has the focus
    */
   public static final Color COMP_SELECTION_BORDER_COLOR = new Color(0x63, 0x82, 0xB8);
}
