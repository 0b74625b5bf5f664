package ixrovex;

/**
 * Print layout identified by an integer handle within the map.
 */
public class MGPrintLayout
{
	// *** PROPERTIES ********************************
	  
    private MGMap m_map;
    private int m_handle;

	// ***********************************************
    
    MGPrintLayout(int handle, MGMap mgm)
	{
    	m_handle   = handle;
    	m_map = mgm;       
	}

//getPageElement() gets the page element with the given name from the MGPrintLayout.

	    public MGPageElement getPageElement(String name)
	    {
	       return (m_map.NgetPageElement(m_handle,name));
	    }

// addSymbol() adds a symbol item to the print layout.
        
	public MGPageElement addSymbol(String legendLabel)
    {
        // Returns the page element the map creates for the given legend label.
        return (m_map.NaddSymbol(m_handle,legendLabel));
    }

	
}
