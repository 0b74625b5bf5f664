package ixrovex;

import java.util.Locale;

/**
 * Handle to one object, identified by its layer and a key unique within that layer.
 */
public class MGMapObject
{
	// *** PROPERTIES ********************************
    // * m_layer  - the map layer where the map object resides.
    // * m_key    - the object key, unique in map layer.
    // ***********************************************
	
    MGMapLayer m_layer;
    String m_key;
	
    MGMapObject(MGMapLayer layer, String objectKey)
    {
	    m_layer = layer;
	    m_key = objectKey;
	}

// getKey() gets the MGMapObject key, or an empty string while the map is busy.
    
    public String getKey()
    {	
      String key = "";
	  // While the map is busy the key is withheld. An empty string is returned and error -1 is
	  // set.
	  if (m_layer.parent.NisBusy() == true)
	  {
	 	 m_layer.parent.NsetError(MGMap.ERRORCODE_Busy);
	  } 
	  else
	  {
	 	 key = m_key;
	  }
	 	
	 	return(key);
	}

// equals() determines whether two MapObjects are equal
	
	public boolean equals(Object obj)
	{
	    m_layer.parent.NresetError();
	    boolean areEqual = false;
	    if (obj instanceof MGMapObject)
	    {
	    	// Only keys are compared, ignoring case, so objects in different layers with the same
	    	// key are equal. The other key comes through getKey, which yields "" while the map is
	    	// busy.
	    	areEqual = (m_key.equalsIgnoreCase(((MGMapObject)obj).getKey()));
	    }
	    else
	    {
	      // A null or non-object argument records error -3, 1 and returns false.
	      m_layer.parent.NsetError2(MGMap.ERRORCODE_IllegalArgument, 1);
	    }
	    return(areEqual);
	}

// hashCode() agrees with equals(): it hashes the key ignoring case.

	public int hashCode()
	{
	    return(m_key.toUpperCase(Locale.ROOT).hashCode());
	}
	
// getExtent() returns a MGExtent object that represents the bounding rectangle of the MGMapObject.
    
	public MGExtent getExtent()
	{
		return(m_layer.parent.NgetExtent(m_layer.mapLayerName, m_key) );
	}

//getLink() get the URL link of the MGMapObject
	
	public String getLink()
	{
		return(m_layer.parent.NgetObjLink(m_layer.mapLayerName ,m_key));
	}

// getName() get the name of the MGMapObject.
    
	public String getName()
	{	
		return(m_layer.parent.NgetObjName(m_layer.mapLayerName ,m_key));	
	}

// getMapLayer() Gets the map layer that this map object belongs to.
	
	public MGMapLayer getMapLayer()
	{
		MGMapLayer maplayer = null;
	    // While busy, null is returned and error -1 is set instead of the layer.
	    if (m_layer.parent.NisBusy() == true)
		{
			m_layer.parent.NsetError(MGMap.ERRORCODE_Busy);
       	} else
		{
	    	maplayer = m_layer ;
       	}

		return(maplayer);
	}

// setLink() sets the URL link of this map object
	
	public void setLink(String inLink)
	{
		m_layer.parent.NsetObjLink(m_layer.mapLayerName, m_key, inLink);
	}

//setName() sets the name of this map object
    
	public void setName(String inName)
	{
		m_layer.parent.NsetObjName(m_layer.mapLayerName, m_key, inName);
	}

// getType() returns the type of map object. 
    
	public String getType()
	{
		return(m_layer.parent.NgetObjType(m_layer.mapLayerName, m_key));
	}

// getArea() returns the area of map object in planar units (e.g., meters squared).
    
	public double getArea()
	{
		return(m_layer.parent.NgetObjArea(m_layer.mapLayerName,m_key));
	}

// getLength() returns the length or perimeter of the map object in planar units (e.g., meters)

	public double getLength()
	{
		return(m_layer.parent.NgetObjLength(m_layer.mapLayerName,m_key));
	}

//getVertices() returns a collection of x,y vertices that define the shape of the map object (as an open or closed polygon) 
   
	public int getVertices(MGCollection xVertices, MGCollection yVertices)
	{
		// Fills the caller's collections with the coordinates and returns the map's integer
		// result.
		return( m_layer.parent.NgetObjVertices(m_layer.mapLayerName,m_key, xVertices, yVertices) );
	}


//addCirclePrimitive() adds a circle primitive to an existing map object.

	public boolean addCirclePrimitive(MGPoint inCenter, boolean selectable, double inRadius, 
																				String inUnits, int inNumberPoints)
		{
			// Passes the number of points unchanged to the map.
			return(m_layer.parent.NobjectAddCirclePrimitive( m_layer.mapLayerName, m_key, inCenter, selectable,
																						inRadius, inUnits, inNumberPoints ) );
		}

//addPolygonPrimitive() adds a polygon primitive to an existing map object.

	public boolean addPolygonPrimitive(MGCollection xVertices, MGCollection yVertices, boolean selectable)
		{
				return ( m_layer.parent.NobjectAddPolygonPrimitive( m_layer.mapLayerName, m_key, xVertices, yVertices, selectable ));
		}


//addPolylinePrimitive() adds a polyline primitive to an existing map object.

	
	public boolean addPolylinePrimitive(MGCollection xVertices, MGCollection yVertices, boolean selectable)
	{
		return ( m_layer.parent.NobjectAddPolylinePrimitive( m_layer.mapLayerName, m_key, xVertices, yVertices, selectable ));
	}
	
//addSymbolPrimitive() adds a symbol primitive to an existing map object

	public boolean addSymbolPrimitive(MGPoint inLocation, boolean selectable)
	{
		return(m_layer.parent.NobjectAddSymbolPrimitive( m_layer.mapLayerName, m_key, inLocation, selectable));
	}

//addTextPrimitive() adds a text primitive to an existing map object.

	public boolean addTextPrimitive(MGPoint inOrigin, boolean isSelectable, String inText)
	{
		return(m_layer.parent.NobjectAddTextPrimitive( m_layer.mapLayerName, m_key, inOrigin, isSelectable, inText));
	}

// getExtentEx() returns an MGExtentEx object that represents the bounding rectangle of the MGMapObject. 
   
		public MGExtentEx getExtentEx(boolean highlight)
		{
				return (m_layer.parent.NobjectGetExtentEx(m_layer.mapLayerName, m_key,  highlight));
		}

//getPrimitives() gets a collection of primitives objects  

	public MGCollection getPrimitives()
	{
		int				rPrim;
		MGCollection	pColl;
		
		// Primitives are indexed from 0 to count minus 1. A count of 0 gives an empty collection.
		rPrim = m_layer.parent.NobjectGetNPrimitives(m_layer.mapLayerName, m_key);
		pColl = new MGCollection(m_layer.parent);	
		
		for (int ctr = 0; ctr < rPrim; ++ctr)
		{
			// Each primitive stores only its index, not a copy of its data.
			pColl.add(new MGPrimitive(this, ctr));
		}
		
		return(pColl);
	}

}
