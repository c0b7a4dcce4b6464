/*
 * Stand-in for the SGMS applet library's ImagePanel (outside code that can't be had): the panel
 * that draws the theme's background behind the applet's dialogs. There is no theme here, so it is
 * a plain JPanel.
 */
package com.dalvivik.sgms.applets.common;

import java.awt.FlowLayout;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class ImagePanel extends JPanel
{
   static final long serialVersionUID = 0L;

   /**
    * ImagePanel
    * <P>
    * A panel with the default flow layout
    * <P>
    *
    */
   public ImagePanel()
   {
      super();
   }

   /**
    * ImagePanel
    * <P>
    * A button bar: the buttons side by side, centred. nImage picks the theme's image; Net Monitor
    * passes -1, the plain bar.
    * <P>
    *
    */
   public ImagePanel(int nImage)
   {
      super(new FlowLayout(FlowLayout.CENTER));
   }

   /**
    * ImagePanel
    * <P>
    * A panel with the given layout
    * <P>
    *
    */
   public ImagePanel(LayoutManager objLayout)
   {
      super(objLayout);
   }
}
