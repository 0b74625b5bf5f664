package ixrovex;

/**
 * Handle to a layer group, identified by its name within the owning map.
 */
public class MGMapLayerGroup
{
private String m_groupName;
private MGMap m_map;

/**
 * This does not check that the group exists. The name is the key for every forwarded call.
 */
MGMapLayerGroup(MGMap map, String groupName)
{
	m_groupName = groupName;
	m_map = map;
}

// getName() returns the name of the MGMapLayerGroup
	
	public String getName( )
    {	
    	return(m_groupName);
    }

// setName() sets the currently selected group name to inGroupName
	
    public boolean setName( String inGroupName )
    {
        boolean didSetName;
        
        didSetName = false;
        
        // The local name changes only when the map accepts the rename, so this handle keeps naming
        // the same group. The result reports whether that happened.
        if (m_map.NsetGroupName(this.m_groupName, inGroupName) == true)
        {
        	m_groupName = inGroupName;
            didSetName = true;
        }
    	return(didSetName);
    }

// getLegendLabel() returns the layer group label
	
    public String getLegendLabel( )
    {	
    	return(m_map.NgetGroupLegendLabel(m_groupName));
    }

// setLegendLabel() sets the layer group label
	
    public boolean setLegendLabel( String inLegendLabel )
    {
    	return(m_map.NsetGroupLegendLabel(this.m_groupName, inLegendLabel));
    }

// getVisibility() returns the layer group visibility.
	
    public boolean getVisibility( )
    {	
    	return(m_map.NgetGroupVisibility(m_groupName));
    }

    
// setVisibility() sets the group visibility. 
    public boolean setVisibility(boolean inVisible)
    {
    	return(m_map.NsetGroupVisibility(this.m_groupName, inVisible));
    }

// getShowInLegend() returns whether the layer group is displayed in the legend
	
    public boolean getShowInLegend( )
    {	
    	return(m_map.NgetGroupShowInLegend(m_groupName));
    }

// setShowInLegend() Sets if the layer group is displayed in the legend
	
    public boolean setShowInLegend(boolean inShowInLegend)
    {
    	return(m_map.NsetGroupShowInLegend(this.m_groupName, inShowInLegend));
    }
    
// isCollapsed() returns true if the group is collapsed and false if it is not
    public boolean isCollapsed()
    {
    	return(m_map.NisCollapsed(m_groupName));
    }


// collapse() collapses the group
    public boolean collapse()
    {
    	return(m_map.NcollapseGroup(m_groupName));
    }

// expand() expands the group
    public boolean expand()
    {
    	return(m_map.NexpandGroup(m_groupName));
    }
    
// getMapLayer() gets the map layer with the given name, or null if it is not in the group
    
    public MGMapLayer getMapLayer(String inLayerName)
    {
        MGMapLayer  layer;
        
        layer = null;
        // Returns a new layer handle only when the map confirms the layer belongs to this group,
        // otherwise null.
        if (m_map.NisValidGroupLayer(m_groupName, inLayerName) == true)
          layer = new MGMapLayer(m_map, inLayerName);
        return(layer);
    }
    
// getMapLayers() returns a MGCollection of all the layers in the current layer group
    
    public MGCollection getMapLayers( )
    {
    	return(m_map.NgetAllLayersInGroup(m_groupName));
    }
        
// setMapLayers() sets the layers in the group

    public boolean setMapLayers(MGCollection mapLayerCollection) 
    {
    	return(m_map.NsetLayersInGroup(m_groupName, mapLayerCollection));
    }


// addMapLayer() adds the layer to the group
    
    public boolean addMapLayer(MGMapLayer inLayer)
    {
        return(m_map.NaddLayerToGroup(this.m_groupName, inLayer));
    }
    
// removeMapLayer() removes the layer from the group
    
    public boolean removeMapLayer(MGMapLayer inLayer)
    {
        return(m_map.NremoveLayerFromGroup(this.m_groupName, inLayer));
    }
    
    
}
