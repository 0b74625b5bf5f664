package ixrovex;

//MGPageElement represents various parts of the layout on the print page.

public class MGPageElement
{
	// *** PROPERTIES ********************************
	  
    private MGMap m_map;
    /**
     * Integer handle from the map. Every call forwards it unchanged.
     */
    private int m_handle;

	// ***********************************************
    
    MGPageElement(int handle, MGMap map)
	{
    	m_handle   = handle;
    	m_map = map;       
	}
//getExtent() returns the position and size of the page element graphics on the print page.

    public MGExtentEx getExtent()
    {
       return (m_map.NgetPageElementExtent(m_handle));
    }

// setExtent() sets the position and size of the page element graphics on the print page.

	
	public boolean setExtent(MGExtentEx extent)
    {
        // Returns the map's result, so false means the extent was not applied.
        return (m_map.NsetPageElementExtent(m_handle,extent));
    }

// getPrintPriority() returns the print priority of the page element.
// Higher priority elements are placed on top of elements of lower priority.

	
	public double getPrintPriority()
    {
      return (m_map.NgetPageElementPrintPriority(m_handle));
   }

// setPrintPriority() sets the print priority of the page element.
// Higher priority elements are placed on top of elements of lower priority.
	
	public boolean setPrintPriority(double priority)
    {
       return (m_map.NsetPageElementPrintPriority(m_handle,priority));
    }

// getBackMode() returns the background mode of the page element.

	
	public int getBackMode()
	{
		return (m_map.NgetPageElementBackgroundMode(m_handle));
	}

// setBackMode() sets the background mode of the page element.

	
	public boolean setBackMode(int backMode)
	{
		// The mode value is passed to the map as given.
		return (m_map.NsetPageElementBackgroundMode(m_handle,backMode));
	}

//getSymbolAttr() returns the characteristics of a symbol obtained from the MGPageElement.
	
	public MGSymbolAttr getSymbolAttr()
	{
		return (m_map.NgetPageElementSymbolAttr(m_handle));
	}

	
}
