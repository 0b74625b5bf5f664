package ixrovex;

/**
 * Page setup identified by an integer handle. The legend, scale, title and plot-scale setters
 * return nothing, while setInclude and setPageMargins report the map's result.
 */
public class MGPageSetup 
{
private MGMap       parent;
private int    m_handle;

    MGPageSetup(int handle, MGMap newParent)
    {
        m_handle = handle;
        parent = newParent;
    }

// getIncludeLegend() returns a boolean value that determines whether the legend is included in the map.

    public boolean getIncludeLegend()
    {
        return(parent.NgetIncludeLegend(m_handle));
    }

// getPlotScale() returns the plot scale.

    public double getPlotScale()
    {
        return(parent.NgetPlotScale(m_handle));
    }

// getTitle() returns the map title's text.

    public String getTitle()
    {
        return(parent.NgetTitle(m_handle));
    }

// getUsePlotScale() Returns a Boolean value that determines whether to use the plot scale.
    
    public boolean getUsePlotScale()
    {
        return(parent.NgetUsePlotScale(m_handle));
    }

// setIncludeLegend() determines whether the legend is included in the map.

    public void setIncludeLegend(boolean includeLegend)
    {
        parent.NsetIncludeLegend(m_handle, includeLegend);
    }

// setPlotScale() sets the plot scale.

    public void setPlotScale(double plotScale)
    {
        parent.NsetPlotScale(m_handle, plotScale);
    }

// setTitle() sets the map title's text

    public void setTitle(String title)
    {
        parent.NsetTitle(m_handle, title);
    }

// setUsePlotScale() determines whether to use the plot scale.
    
    public void setUsePlotScale(boolean usePlotScale)
    {
       parent.NsetUsePlotScale(m_handle, usePlotScale);
    }

// getInclude() returns a boolean value indicating whether the item is present in the printout
    
    public boolean getInclude(String item)
    {
        // The item name is passed to the map as given.
        return(parent.NgetInclude(m_handle, item));
    }

// setInclude() modifies the print state for the specified item.
    
    public boolean setInclude(String item, boolean include)
    {
        return(parent.NsetInclude(m_handle,item,include));
    }
    
// getPageMargins() returns a MGCollection with the margins of the print page.

    public MGCollection getPageMargins()
    {
    	return (parent.NgetPageMargins(m_handle));
    }

// setPageMargins() modifies the margins of the print page.

    public boolean setPageMargins(int left, int top, int right, int bottom)
    {
	    	// Arguments go to the map in the order left, top, right, bottom.
	    	return (parent.NsetPageMargins(m_handle, left, top,right, bottom));
    }

// getTitleTextAttr() returns an MGTextAttr object containing the map title's text attributes
	public MGTextAttr getTitleTextAttr()
	{
		return (parent.NgetTitleTextAttr(m_handle));
	}
    
}
