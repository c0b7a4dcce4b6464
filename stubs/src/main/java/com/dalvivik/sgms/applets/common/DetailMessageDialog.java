/*
 * Stand-in for the SGMS applet library's DetailMessageDialog (outside code that can't be had): a
 * message too long for a plain message box, shown scrollable in a JOptionPane dialog.
 */
package com.dalvivik.sgms.applets.common;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class DetailMessageDialog
{
   private String m_strMessage = null;
   private int m_nOptionType = JOptionPane.DEFAULT_OPTION;
   private int m_nMessageType = JOptionPane.INFORMATION_MESSAGE;

   /**
    * DetailMessageDialog
    * <P>
    * A message with JOptionPane's option type. A confirmation (any option type but
    * DEFAULT_OPTION) is a question, anything else an information.
    * <P>
    * bDontAsk, the country, the language and the bundle name are taken as the library takes them;
    * Net Monitor always passes false (no "don't ask again" box) and the buttons are JOptionPane's.
    *
    */
   public DetailMessageDialog(String strMessage, boolean bDontAsk, int nOptionType,
      String strCountryCode, String strLanguageCode, String strBundleName)
   {
      this(strMessage, bDontAsk, nOptionType, strCountryCode, strLanguageCode, strBundleName,
         nOptionType == JOptionPane.DEFAULT_OPTION ? JOptionPane.INFORMATION_MESSAGE
            : JOptionPane.QUESTION_MESSAGE);
   }

   /**
    * DetailMessageDialog
    * <P>
    * A message with JOptionPane's option type and message type
    * <P>
    *
    */
   public DetailMessageDialog(String strMessage, boolean bDontAsk, int nOptionType,
      String strCountryCode, String strLanguageCode, String strBundleName, int nMessageType)
   {
      m_strMessage = strMessage;
      m_nOptionType = nOptionType;
      m_nMessageType = nMessageType;
   }

   /**
    * showDialog
    * <P>
    * Shows the message in a modal dialog over the parent and returns JOptionPane's answer
    * (YES_OPTION, NO_OPTION, OK_OPTION or CLOSED_OPTION)
    * <P>
    *
    */
   public int showDialog(Component parent, String strTitle)
   {
      JTextArea taMessage = new JTextArea(m_strMessage);
      taMessage.setEditable(false);
      taMessage.setCaretPosition(0);
      JScrollPane spMessage = new JScrollPane(taMessage);
      spMessage.setPreferredSize(new Dimension(450, 220));
      return JOptionPane.showConfirmDialog(parent, spMessage, strTitle, m_nOptionType,
         m_nMessageType);
   }
}
