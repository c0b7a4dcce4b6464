package com.dalvivik.monitor.applet.ui;

import com.dalvivik.monitor.daemon.MonSeverity;
import com.dalvivik.monitor.daemon.MonThresholdElement;
import com.dalvivik.monitor.util.MonitorConstants;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
* Table model for threshold elements
*/
public class MonThresholdElementsTableModel extends AbstractTableModel
{
	static final long serialVersionUID = 0;
    
    /**
     * Table column indexes. getMappedIndex maps each one to the element field one higher, so 0
     * maps to 1 and 3 maps to 4.
     */
    public static final int IND_COL_OPERATOR = 0;
    public static final int IND_COL_VALUE = 1;
    public static final int IND_COL_SEVERITY = 2;
    public static final int IND_COL_DISABLED = 3;

	/**
	 * The localized column names
	 */
	private String[] COLUMN_NAMES = null;

    /**
    * The resource bundle associate with the table
    */
    private ResourceBundle resBundle = null;

	/**
	* Stores the list of severity variables to be referenced when applying the severity
	*/
	private Vector m_vecSeverity = new Vector();

	/**
     * Stores the list of threshold elements
     */
    private Vector m_vecElements = new Vector();

   /**
    * Constructor
	* @param vecElements : The threshold element list
	* @param vecSeverity : The severity list
    */ 
	public MonThresholdElementsTableModel( 
        Vector vecElements, Vector vecSeverity )
	{
        // Get the resource bundle
        resBundle = MonController.getReference().getMonitorUI()
            .getResourceBundle();
        // Getting the column names
		COLUMN_NAMES = new String[]
            { resBundle.getString( "MANAGETHRESHOLD_ELEMENT_TABLE_COL1" ), 
              resBundle.getString( "MANAGETHRESHOLD_ELEMENT_TABLE_COL2" ),
              resBundle.getString( "MANAGETHRESHOLD_ELEMENT_TABLE_COL3" ),
              resBundle.getString( "MANAGETHRESHOLD_ELEMENT_TABLE_COL4" ) };
		// Keeps the caller's Vectors without copying, so add, modify and delete change the
		// caller's list.
		m_vecElements = vecElements;
		m_vecSeverity = vecSeverity;
	}

    /**
    * Specifies the column class
    * @param nColumn : Column index
    * @return Class : The class 
    */
 	public Class getColumnClass( int nColumn )
	{
		// Every column reports the element class, so each cell gets the whole element and the
		// renderer picks the field by column.
		return MonThresholdElement.class;
	}

	/**
	* Retrieves the number of columns for the table
	* @return int : Number of columns
	*/
	public int getColumnCount()
	{
		// Zero columns until the names are loaded.
		return ( COLUMN_NAMES != null ? COLUMN_NAMES.length : 0 );
	}

	/**
	 * Retrieves the column name based on the column index
	 * @param nColumn : Column index
	 * @return String : The column name
	 */
	public String getColumnName( int nColumn )
	{
		return COLUMN_NAMES[nColumn];
	}

	/**
	 * Retrieves the array of column names
	 * @return String[] : The column names
	 */
	public String[] getColumnNames()
	{
		return COLUMN_NAMES;
	}

	/**
     * Retrieve the row count
     * @return int : The row count
     */
    public int getRowCount()
    {
		return ( m_vecElements != null ? getElementListSize() : 0 );    
    }
    
    /**
     * Retrieves the list of threshold elements
     * @return Vector : Threshold element list
     */
    public Vector getElementList()
    {
        return m_vecElements;
    }

    /**
     * Retrieves the list size
     * @return int : List size
     */
    public int getElementListSize()
    {
        return ( m_vecElements != null ? m_vecElements.size() : 0 );
    }

	/**
     * Determine if a cell is editable
     * @param nRow : The row index
     * @param nColumn : The column index
     * @return Boolean true if the cell is editable than else false
     */
    public boolean isCellEditable( int nRow, int nColumn )
	{
        boolean bEditable = true;
        // A row index equal to the list size has no element behind it.
        if ( nRow == getElementListSize() )
        {
            bEditable = false;
        }
		return bEditable;
	}

	/**
     * Uses the row and column index to retrieve the threshold element
     * @param nRow : The row index
     * @param nColumn : The column index
     * @return Object : The threshold element
     */
	public Object getValueAt(int nRow, int nColumn)
	{
        if ( m_vecElements == null )
        {
            return null;
        }
        else if ( nRow > getRowCount() || nColumn > getColumnCount() )
        {
            return null;
        }
        else
        {   
            MonThresholdElement element = null;
            if ( nRow < getElementListSize() )
            {
                element = (MonThresholdElement)m_vecElements.elementAt( nRow );
            }
            return element;
        }
	}

    /**
     * Cells are not updated through the table model
     * @param aValue : The new value
     * @param nRow : The row index
     * @param nColumn : The column index
     */
	public void setValueAt( Object aValue, int nRow, int nColumn )
    {      
        // Edits go through modifyElement, so values set by the table are ignored.
        return;
	}

    /**
     * This method will add a new threshold element
     * @param nInsertIndex : The index at which the element is inserted
     */
    public void addElements( int nInsertIndex )
    {
        // Vector throws if the index is greater than the list size.
        MonThresholdElement newElement = new MonThresholdElement();
        newElement.setPrefix( "MTED" );
        
        // Set the default for the new element
		if ( MonitorConstants.STR_NUMERIC_THRESHOLD_OPERATORS.length > 0 )
		{
			newElement.setColumnValue( MonThresholdElement.OPERATOR, 
				MonitorConstants.STR_NUMERIC_THRESHOLD_OPERATORS[0] );
		}
		if ( m_vecSeverity != null && m_vecSeverity.size() > 0 )
		{
			// Defaults to the key of the first severity, the field the renderer matches on.
			newElement.setColumnValue( MonThresholdElement.SEVERITYID, 
				((MonSeverity)m_vecSeverity.elementAt( 0 )).getColumnValue(MonSeverity.SEVERITYID) );
		}
		// State 1 marks the element as added.
		newElement.setState( 1 );
		    
        // Insert the element to the element list
        if ( m_vecElements != null )
        {
            m_vecElements.insertElementAt( newElement, nInsertIndex );	    
        }
		fireTableDataChanged();
    }

    /**
     * This method will modify a threshold element
     * @param nIndex : The index of the element to be modified
     * @param nColumn : The table column index
     * @param sNewValue : The new value
     */
    public void modifyElement(
        int nIndex, 
        int nColumn, 
        String sNewValue )
    {
		if ( nIndex > -1 && nIndex < m_vecElements.size() )
		{
			MonThresholdElement element = 
				(MonThresholdElement)m_vecElements.elementAt( nIndex );

			if ( element != null )
			{
				element.setColumnValue( getMappedIndex( nColumn ), sNewValue );
			}
			if ( element != null )
			{
				// An added element stays in state 1, so it is still treated as new. Any other
				// element becomes modified (2).
				if ( element.getState() != 1 )
				{    
					element.setState( 2 );
				}
			}
		}
		fireTableDataChanged();
    }

    /**
     * This method will delete threshold elements
     * @param deleteIndexArray : The array of indices which will be deleted
     */
    public void deleteElements( int[] deleteIndexArray )
    {
        MonThresholdElement element = null;
        // Delete/flag as delete the element according to the index
        for ( int i = deleteIndexArray.length - 1; i > -1; i-- )
		{
			if ( deleteIndexArray[i] > -1 && deleteIndexArray[i] < m_vecElements.size() )
			{
				element = (MonThresholdElement)m_vecElements.elementAt( deleteIndexArray[i] );
				// Only added (state 1) or null entries are removed from the list. Others stay in
				// the list flagged as deleted (3).
				if ( element != null && element.getState() != 1 )
				{
					element.setState( 3 );
				}
				else
				{
					m_vecElements.removeElementAt( deleteIndexArray[i] );
				}
			}
        }
		fireTableDataChanged();
    }
 
    /**
     * This method will reload the data
     * @param vecElements : The reloaded data
     */
    public void reloadData( Vector vecElements )
    {
        // Replaces the list reference but keeps the severity list.
        m_vecElements = vecElements;
		fireTableDataChanged();
    }
    
    /**
     * This method will translate a column from the table
     * to an index of a threshold element
     * @param nColumn : The column index of a table
     * @return int : The corresponding index of the threshold element
     */
    public int getMappedIndex( int nColumn )
    {
        int nMappedIndex = -1;
		if ( nColumn == IND_COL_OPERATOR )
		{
			nMappedIndex = MonThresholdElement.OPERATOR;
		}
		else if ( nColumn == IND_COL_VALUE )
        {
            nMappedIndex = MonThresholdElement.VALUE;
        }
		else if ( nColumn == IND_COL_SEVERITY )
        {
            nMappedIndex = MonThresholdElement.SEVERITYID;
        }
		else if ( nColumn == IND_COL_DISABLED )
        {
            nMappedIndex = MonThresholdElement.DISABLED;
        }
        return nMappedIndex;
    }
}
