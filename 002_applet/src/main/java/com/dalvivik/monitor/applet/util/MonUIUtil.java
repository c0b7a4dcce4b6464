package com.dalvivik.monitor.applet.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Static helpers of the applet's dialogs: buttons, grid bag layout, icons and colours
 */
public class MonUIUtil
{
	/**
	 * The regular gap between two buttons, and a slightly larger one between button groups
	 */
	public static final int GAP_RGLR = 5;
	public static final int GAP_LITTLE_MORE = 10;

	/**
	 * A background at least this bright (0..255, perceived) gets black text, a darker one white
	 */
	public static final int COLOR_BRIGHTNESS = 125;

	/**
	 * The folder of the icons on the classpath; an icon is NAME.png there
	 */
	private static final String IMAGE_FOLDER = "/com/dalvivik/monitor/applet/images/";

	// Icons by name, and colour replaced icons by their cache key
	private static Hashtable m_htIcons = new Hashtable();
	private static ImageIcon m_objBlankIcon = null;

	/**
	 * Creates a button with the named icon and the text; either may be null
	 */
	public static JButton createButton(String strIconName, String strText, String strToolTip)
	{
		JButton button = new JButton(strText);
		if (strIconName != null)
			button.setIcon(getImageIcon(strIconName));
		if (strText == null)
			button.setMargin(new Insets(2, 2, 2, 2));
		button.setToolTipText(strToolTip);
		return button;
	}

	/**
	 * Adds a component to a grid bag panel. The shared constraints are set in full on each call;
	 * a component filled horizontally or vertically also takes the spare room in that direction.
	 */
	public static void addToLayout(Container parent, Component comp, int nGridX, int nGridY,
		int nGridWidth, int nGridHeight, int nAnchor, int nFill, GridBagConstraints gbc,
		Insets insets)
	{
		gbc.gridx = nGridX;
		gbc.gridy = nGridY;
		gbc.gridwidth = nGridWidth;
		gbc.gridheight = nGridHeight;
		gbc.anchor = nAnchor;
		gbc.fill = nFill;
		gbc.insets = insets;
		gbc.weightx = (nFill == GridBagConstraints.HORIZONTAL || nFill == GridBagConstraints.BOTH) ? 1.0 : 0.0;
		gbc.weighty = (nFill == GridBagConstraints.VERTICAL || nFill == GridBagConstraints.BOTH) ? 1.0 : 0.0;
		parent.add(comp, gbc);
	}

	/**
	 * Returns the named icon from the classpath, loaded once; null when there is none
	 */
	public static ImageIcon getImageIcon(String strName)
	{
		ImageIcon icon = (ImageIcon)m_htIcons.get(strName);
		if (icon == null) {
			URL url = MonUIUtil.class.getResource(IMAGE_FOLDER + strName + ".png");
			if (url != null) {
				icon = new ImageIcon(url);
				m_htIcons.put(strName, icon);
			}
		}
		return icon;
	}

	/**
	 * A transparent icon the size of the state icons, to keep texts aligned
	 */
	public static ImageIcon getBlankImageIcon()
	{
		if (m_objBlankIcon == null)
			m_objBlankIcon = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
		return m_objBlankIcon;
	}

	/**
	 * Returns a copy of the icon in which every pixel of a "from" colour is painted in its "to"
	 * colour, the alpha kept. vecReplace holds Color[] {from, to} pairs. The copy is kept under
	 * strKey, so a key must name its colours.
	 */
	public static ImageIcon getColorReplacedImageIcon(String strKey, ImageIcon source,
		Vector vecReplace)
	{
		ImageIcon icon = (ImageIcon)m_htIcons.get(strKey);
		if (icon == null) {
			BufferedImage image = new BufferedImage(source.getIconWidth(), source.getIconHeight(),
				BufferedImage.TYPE_INT_ARGB);
			Graphics g = image.getGraphics();
			g.drawImage(source.getImage(), 0, 0, null);
			g.dispose();
			for (int x = 0; x < image.getWidth(); x++) {
				for (int y = 0; y < image.getHeight(); y++) {
					int nPixel = image.getRGB(x, y);
					for (Enumeration e = vecReplace.elements(); e.hasMoreElements(); ) {
						Color[] colors = (Color[])e.nextElement();
						if ((nPixel & 0xFFFFFF) == (colors[0].getRGB() & 0xFFFFFF)) {
							image.setRGB(x, y, (nPixel & 0xFF000000) | (colors[1].getRGB() & 0xFFFFFF));
							break;
						}
					}
				}
			}
			icon = new ImageIcon(image);
			m_htIcons.put(strKey, icon);
		}
		return icon;
	}

	/**
	 * The colour as "#RRGGBB", upper case, the form the severities store
	 */
	public static String getColorInHex(Color color)
	{
		return String.format("#%06X", color.getRGB() & 0xFFFFFF);
	}

	/**
	 * Black for a background whose perceived brightness, (299 R + 587 G + 114 B) / 1000, reaches
	 * nBrightness, white for a darker one
	 */
	public static Color findContrastColor(int nBrightness, Color background)
	{
		int nPerceived = (299 * background.getRed() + 587 * background.getGreen()
			+ 114 * background.getBlue()) / 1000;
		return (nPerceived >= nBrightness ? Color.BLACK : Color.WHITE);
	}
}
