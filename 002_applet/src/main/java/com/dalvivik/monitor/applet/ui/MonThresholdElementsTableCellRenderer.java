package com.dalvivik.monitor.applet.ui;

import com.dalvivik.monitor.applet.util.MonUIUtil;
import com.dalvivik.monitor.daemon.MonSeverity;
import com.dalvivik.monitor.daemon.MonThresholdElement;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
* The renderer class for threshold elements (according to column) cells
*/
class MonThresholdElementsTableCellRenderer
	extends DefaultTableCellRenderer
{
	static final long serialVersionUID = 0;

    /**
	* The current column index that is associated with this renderer
	*/
    private int m_nColumnIndex = -1;

    /**
	* The threshold element severity settings
	*/
	private Vector m_vecSeverity = new Vector();

    /**
	*   The constructor
	* @param nColumnIndex : The column index
    * @param vecSeverity : The current severity data that is used to lookup 
    *                      the severity name
	*/
	public MonThresholdElementsTableCellRenderer( 
        int nColumnIndex,
        Vector vecSeverity )
	{
		m_nColumnIndex = nColumnIndex;
        m_vecSeverity = vecSeverity;
	}

    /**
	*  Sets the cell text and icon
	* @param value : The threshold data object 
	*/
	protected void setValue( Object value )
	{
        // A null value comes from a row with no element (see getValueAt in the model), so nothing
        // is set.
        if ( value == null )
        {
            return;
        }
		// Adds 2 pixels of left padding. The superclass resets the border on each render before
		// calling setValue, so this wrapping does not build up from one cell to the next.
		javax.swing.border.Border border = 
			BorderFactory.createCompoundBorder( this.getBorder(),
			BorderFactory.createEmptyBorder( 0, 2, 0, 0 ) );

		this.setBorder( border );

        String strData = "";
        ImageIcon imgData = null;
        
        MonThresholdElement element = null;

        MonSeverity severity = null;

        if ( value instanceof MonThresholdElement )
		{
            element = (MonThresholdElement)value;

            // Get the cell text according to the mapped index of the element
            if ( m_nColumnIndex == MonThresholdElementsTableModel.IND_COL_OPERATOR )
            {
	            // Table column n reads element field n + 1, the same mapping as getMappedIndex in
	            // the model.
	            strData = element.getColumnValue( MonThresholdElement.OPERATOR );
            }
            else if ( m_nColumnIndex == MonThresholdElementsTableModel.IND_COL_VALUE )
            {
	            strData = element.getColumnValue( MonThresholdElement.VALUE );
            }
			else if ( m_nColumnIndex == MonThresholdElementsTableModel.IND_COL_SEVERITY )
            {
				// The element stores the severity key, matched against the severity ID. If no
				// severity matches, the raw key stays as the text.
				strData = element.getColumnValue( MonThresholdElement.SEVERITYID );
                // Find the severity name
                for ( int i = 0; i < m_vecSeverity.size(); i++ )
				{
					severity = (MonSeverity)m_vecSeverity.elementAt( i );
					if ( severity.getColumnValue( MonSeverity.SEVERITYID ).equals( strData ) )
					{
						strData = severity.getColumnValue( MonSeverity.NAME );
						break;
					}
				}
            }
			else if ( m_nColumnIndex == MonThresholdElementsTableModel.IND_COL_DISABLED )
            {
				// This text is not seen for view column 3, because getTableCellRendererComponent
				// returns a checkbox there without calling setValue.
				strData = ( element.getColumnValue(MonThresholdElement.DISABLED).equals( "1" ) ? "*" : "" );
            }
		}
        // State codes match the model: 1 is added, 2 is modified and 3 is deleted. Codes outside
        // 0..3 get a blank icon.
        if ( element != null && m_nColumnIndex == MonThresholdElementsTableModel.IND_COL_OPERATOR )
        {    
            // Assign the image icon based on the element state
            if ( element.getState() == 0 )
		    {
			    imgData = MonUIUtil.getImageIcon( "curstate" );
		    }
		    else if ( element.getState() == 1 )
		    {
			    imgData = MonUIUtil.getImageIcon( "addstate" );
		    }
		    else if ( element.getState() == 2 )
		    {
			    imgData = MonUIUtil.getImageIcon( "modstate" );
		    }
		    else if ( element.getState() == 3 )
		    {
			    imgData = MonUIUtil.getImageIcon( "delstate" );
		    }
            else
            {	
			    imgData = MonUIUtil.getBlankImageIcon();
            }
        }
        else if ( element != null && m_nColumnIndex == MonThresholdElementsTableModel.IND_COL_SEVERITY && severity != null &&
                  severity.getColumnValue( MonSeverity.SEVERITYID ).equals(
                  element.getColumnValue( MonThresholdElement.SEVERITYID ) ) )
        {
            // Mark the cell with severity's image
            Vector vecReplace = new Vector();
			// Uses the severity that the loop above matched; an unmatched key gets no image.
			// The background colour must be one Color.decode accepts, such as "#FF0000" for red.
			vecReplace.addElement( new Color[] 
                { Color.BLACK, 
                  Color.decode(  severity.getColumnValue( MonSeverity.BGCOLOR ) ) } );

            // Black pixels of the statusalert image are recoloured. The name includes the colour
            // string, so each colour gets its own name.
            imgData = MonUIUtil.getColorReplacedImageIcon( 
                "statusalert-" + severity.getColumnValue( MonSeverity.BGCOLOR ), 
                MonUIUtil.getImageIcon( "statusalert" ), vecReplace );
        }
        this.setText( strData );
        this.setIcon( imgData );
    }

    /**
	* This method will customize the checkbox component of the column
    * @param table : The table reference 
    * @param value : The treashold element object
    * @param isSelected : Set to <b>true</b> if the item is selected else, set <b>false</b>
    * @param hasFocus : Set to <b>true</b> if the item has focus else, set <b>false</b>
    * @param row : The row index
    * @param column : The column index
    * @return Component : The component to be rendered
	*/
    public Component getTableCellRendererComponent( 
        JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column )
    {        
		// This tests the view column index passed in, not m_nColumnIndex. The checkbox is new on
		// every call and does not get the selection colours.
		if ( column == MonThresholdElementsTableModel.IND_COL_DISABLED && value instanceof MonThresholdElement )
		{
			MonThresholdElement element = (MonThresholdElement)value;
			JCheckBox checkBox = new JCheckBox();
			checkBox.setSelected( 
				( element != null && element.getColumnValue(MonThresholdElement.DISABLED).equals( "1" ) ) );
			return checkBox;
		}
        return super.getTableCellRendererComponent( 
            table, value, isSelected, hasFocus, row, column );
    }
}
