package ixrovex;

/**
 * Print information reached through an integer handle held by the map.
 */
public class MGPrintInfo 
{
	// *** PROPERTIES ********************************
	  
    private MGMap m_map;
    private int m_handle;

	// ***********************************************
    
    MGPrintInfo(int handle, MGMap mgm)
	{
    	m_handle   = handle;
    	m_map = mgm;       
	}

//getPageResolution()	Returns the resolution of the print page.

    public int getPageResolution()
    {	return(m_map.NgetPageResolution(m_handle));
    }

// getPageExtent() Returns the drawable area of the print page.
	
	public MGExtentEx getPageExtent()
	{
		// Returns the drawable area as the map reports it.
		return (m_map.NgetPageExtent(m_handle));
	}

}
