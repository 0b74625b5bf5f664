package ixrovex;

import java.util.Locale;
import java.util.Vector;

/**
 * Handle to one layer of an MGMap. The layer's state lives in the map, and every call is forwarded
 * with the layer name as the key.
 */
public class MGMapLayer
{
	// *** PROPERTIES ********************************
    // * parent
    // * mapLayerName
	// ***********************************************

    String mapLayerName;
    String mapLayerKey;
    /**
     * Owning map. It is never null once constructed, since nearly every method dereferences it.
     */
    MGMap parent;

    /**
     * This does not check that the named layer exists in the map. Later calls simply pass the name
     * on.
     */
    MGMapLayer(MGMap inParent, String name)
    {   parent = inParent;
    	// This name is the only link to the map's layer. Each handle keeps its own copy, so a
    	// rename through one handle leaves other handles to the same layer holding the old name.
    	mapLayerName = name;
	}

// getMap() returns the MGMap that owns the MGMapLayer.

    public MGMap getMap()
    {	parent.NresetError();
    	return(parent);
    }

// equals() determines whether two MGMapLayers have the same name, ignoring case

    public boolean equals(Object obj)
    {
        // Clears the map's error first, so the error state afterwards reflects only this
        // comparison.
        parent.NresetError();
        boolean areEqual = false;
        if (obj instanceof MGMapLayer)
        {
        	// Layers match by name alone, ignoring case, so "Roads" and "ROADS" compare equal.
        	areEqual = (mapLayerName.equalsIgnoreCase(((MGMapLayer)obj).getName()));
        }
        else
        {
        	// A null or non-layer argument lands here. It records error -3, 1 and returns false.
        	parent.NsetError2(MGMap.ERRORCODE_IllegalArgument, 1);
        }
        return(areEqual);
    }

// hashCode() agrees with equals(): it hashes the name ignoring case.

    public int hashCode()
    {	return(mapLayerName.toUpperCase(Locale.ROOT).hashCode());
    }

// getName() returns the name of the MGMapLayer.

    public String getName()
    {	parent.NresetError();
    	return(mapLayerName);
	}
	
// setName() sets the MGMapLayer's name
	
	public void setName(String inMapLayerName) 
	{ if (parent.NsetLayerName(mapLayerName,inMapLayerName) == true)
	 
	 	mapLayerName = inMapLayerName;
	}

// getPriority() returns the priority level of the MGMapLayer instance.
	
	public double getPriority()
    {	return(parent.NgetPriority(mapLayerName));
    }

// setPriority() sets the priority level of the MGMapLayer instance.

	public void setPriority(double priority)
	{	parent.NsetPriority(mapLayerName,priority);
	}

// getSQLWhere() returns the SQL WHERE clause of the map layer

    public String getSQLWhere()
    {	return(parent.NgetSQLWhere(mapLayerName));
    }

// setSQLWhere(String sqlWhere) sets the SQL WHERE clause of the map layer
	
	public void setSQLWhere(String sqlWhere)
	{	parent.NsetSQLWhere(mapLayerName,sqlWhere);
	}

// setVisibility(boolean inVisible) set the specified layer visible property
	
	public void setVisibility(boolean inVisible)
	{	parent.NsetVisibility(mapLayerName,inVisible);
	}

// getVisibility() returns the MGMapLayer instance's visibility

 	public boolean getVisibility()
 	{
 		return(parent.NgetVisibility(mapLayerName));
 	}
 	
 // isVisible() returns whether the map layer is currently visible.
 	
 	public boolean isVisible()
 	{	return(parent.NisLayerVisible(mapLayerName));
 	}
 
 // setSelectability() sets the MGMapLayer instance object's selectability
 	
 	public void setSelectability(boolean inSelectability)
 	{
 		parent.NsetSelectability(mapLayerName,inSelectability);
 	}

// getSelectability() returns the MGMapLayer instance object's selectability

 	public boolean getSelectability()
 	{
 		return(parent.NgetSelectability(mapLayerName));
 	}


// getMapObject() returns the MGMapObject with the specified key
	
	public MGMapObject getMapObject(String objectKey)
	{
	    MGMapObject mapObject = null;
	    // A new handle is built only when the map reports the key in this layer, otherwise null is
	    // returned. Each call yields a separate instance, so compare results with equals, not ==.
	    if (parent.NisMapObjectExist(mapLayerName,objectKey) == true)
	    	mapObject = new MGMapObject(this, objectKey); 
	    return(mapObject);
	}
	
	
// getMapObjects() returns a vector of the MGMapObjects in the MGMapLayer

	public Vector getMapObjects()
	{	return(parent.NgetMapObjects(mapLayerName,this));
	}

// getMapObjectsEx() returns a MGCollection of the MGMapObjects in the MGMapLayer. 


    public MGCollection getMapObjectsEx()
    {   
    	// Passes this handle so the returned objects refer back to this layer.
    	return(parent.NgetMapObjectsEx(mapLayerName,this));
    }

 // getShowInLegend() returns the specified MGMapLayer instance's legend display property
    
    public boolean getShowInLegend()
    {	return(parent.NgetShowInLegend(mapLayerName));
    }
    
// setShowInLegend() sets the specified MGMapLayer instance's legend display property
    
    public void setShowInLegend(boolean inShowInLegend)
    {	parent.NsetShowInLegend(mapLayerName,inShowInLegend);
    }
    
// getLegendLabel() returns the legend label of the specified MGMapLayer instance
    
    public String getLegendLabel()
    {	return (parent.NgetLegendLabel(mapLayerName));
    }

// setLegendLabel() sets the legend label of the specified MGMapLayer instance
    
    public void setLegendLabel(String inLegendLabel)
    {	parent.NsetLegendLabel(mapLayerName,inLegendLabel);
    }
    
// compressThemeCats() compresses the theme categories for the specified MGMapLayer instance
    
    public void compressThemeCats()
    {	parent.NcompressThemeCategories(mapLayerName);
    }

// expandThemeCats() expand the theme categories for the specified MGMapLayer instance
    
    public void expandThemeCats()
    {	parent.NexpandThemeCategories(mapLayerName);
    }
    
// isStatic() returns whether the map layer is static.
    
    public boolean isStatic()
    {	return(parent.NisStatic(mapLayerName));
    }
    
// isDynamic() returns the opposite of isStatic().

     public boolean isDynamic()
     { if (parent.NisStatic(mapLayerName) == true) return(false); else return(true); 
     }
     
// getType() returns the type of the map layer.
     
     public String getType()
     {	return(parent.NgetLayerType(mapLayerName));
     }
     
// getLayerSetup() returns the MGMapLayerSetup instance that contains map layer setup information,
// or null if none is available.

     public MGMapLayerSetup getLayerSetup()
     { 	MGMapLayerSetup setup = null;
     	// Returns null unless the map reports setup information for this layer.
     	if (parent.NisMapLayerSetupAvailable(mapLayerName) == true)
     	   setup = new MGMapLayerSetup(this);
     	return(setup);
     }

// unlock() unlocks the current map layer
     
     public boolean unlock(String password, String resourceId)
     {
    	return ( parent.NlayerUnlock(mapLayerName, password, resourceId) );
     }

// lock(String resourceID) locks the current map layer object

     public boolean lock(String resourceID)
     {
    	return(parent.NlayerLock(mapLayerName, resourceID));
     }

// isLocked() returns whether the map layer is locked for the given access key.
    	    
    public boolean isLocked(String accessKey)
    {
    	return( parent.NlayerIsLocked(mapLayerName, accessKey) );
    }

// createMapObject() creates a new map object
    	
    public MGMapObject createMapObject(String inObjectKey, String inObjectName, String inObjectLink)
    {
    	// Passes this handle rather than the name, so the new object is tied to this layer
    	// instance.
    	return (parent.NlayerCreateMapObject(this, inObjectKey, inObjectName, inObjectLink));
    }

// getLayerType() gets the map layer type.
    	
    public String getLayerType()
    {
    	return (parent.NgetLayerType2(mapLayerName));
    }

// removeAllObjects() removes all the map layer objects

    public boolean removeAllObjects()
    {
    	return(parent.NlayerRemoveAllObjects(mapLayerName));
    }
    
// removeObject() removes a map object

    public boolean removeObject(MGMapObject inObject)
    {
    	return(parent.NlayerRemoveObject(mapLayerName, inObject));
    }

// removeObjects() removes MGMapObjects from the MGMapLayer
    public boolean removeObjects(MGCollection objCol)
    {
    	return(parent.NlayerRemoveObjects(mapLayerName, objCol));
    }

// getMapLayerStyles() returns a collection of the individual MGMapLayerStyle objects 
// contained by the current map layer.

    public MGCollection getMapLayerStyles()
    {
    	MGCollection col;
    	int totStyles,	ctr;

    	col = new MGCollection(parent);
    	// One style handle is made per index from 0 to count minus 1. A count of 3 gives indices
    	// 0, 1 and 2, and a count of 0 gives an empty collection. Each style stores only its
    	// index.
    	totStyles = parent.NgetNumMapLayerStyles(mapLayerName);

    	for (ctr = 0; ctr < totStyles; ++ctr)
		{
    		col.add(new MGMapLayerStyle(ctr, this));    	
		}
    	return(col);    	
    }

// getMapLayerGroup() returns the map layer group object, or null if the layer is in no group

  	public MGMapLayerGroup getMapLayerGroup()
   	{
  		MGMapLayerGroup 	grp;
  		String				retName;
  		
  		grp = null;
  		retName = parent.NlayerGetGroupName(this.mapLayerName);
  		
  		// An empty group name from the map means the layer is in no group, and null is returned.
  		if (retName.equals("") == false)
  	  		grp = new MGMapLayerGroup(parent, retName);
  		
    	return(grp);
   }
 	
// setMapLayerGroup() sets the map layer group

  	public boolean setMapLayerGroup(MGMapLayerGroup inGroup)
  	{
  		return(parent.NlayerSetMapLayerGroup(this.mapLayerName, inGroup));
  	}

// setAccessKey() sets the access key for the map layer.
  	
  	public boolean setAccessKey(String newAccessKey)
  	{
  		return( parent.NlayerSetAccessKey (mapLayerName, newAccessKey) );
  	}
  	
  	/**
  	 * Stores the rebuild flag in the map under this layer's current name.
  	 */
  	public void setRebuild(boolean Rebuild) 
  	{
  		parent.NsetLayerRebuild(mapLayerName, Rebuild);
  	}
  	
  	public boolean getRebuild() 
  	{
  		return(parent.NgetLayerRebuild(mapLayerName));
  	}
	
}
