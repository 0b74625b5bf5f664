package ixrovex;

/**
 * A primitive is identified by its parent object and a zero-based index within that object.
 */
public class MGPrimitive
{
	// *** PROPERTIES ********************************
    // * m_object the parent object
	// * m_index the index to the primitive in the parent object
	// ***********************************************
	
	private int			m_index;
	private MGMapObject	m_object;
	
	MGPrimitive(MGMapObject rObj, int pIndex)
	{
		m_object = rObj;
		m_index = pIndex;
	}

// getArea() returns the area of the respective primitive object.

	
	public double getArea()
	{
		// Each query is keyed by layer name, object key and index, so it reads the map's current
		// data.
		return(m_object.m_layer.parent.NprimitiveGetArea(m_object.m_layer.mapLayerName, m_object.m_key, m_index) );
	}

// getExtent() returns the MGExtentEx of the bounding rectangle of the respective primitive object. 
	
	public MGExtentEx getExtent(boolean selectable)
	{
		// The selectable flag goes to the map together with the layer name, key and index.
		return( m_object.m_layer.parent.NprimitiveGetExtent(m_object.m_layer.mapLayerName, m_object.m_key, m_index, selectable) );
	}
	
// getLength() returns the length of the respective primitive object.
	
	public double getLength()
	{
		return( m_object.m_layer.parent.NprimitiveGetLength(m_object.m_layer.mapLayerName, m_object.m_key, m_index));
	}

//getParentObject() returns a MGMapObject object that corresponds to the parent object of the current primitive object. 
	
	public MGMapObject getParentObject()
	{
	    MGMapObject object = null;
	    
	    // While the map is busy, null is returned and error -1 is set instead of the parent
	    // object.
	    if (m_object.m_layer.parent.NisBusy() == true)
		{
	        m_object.m_layer.parent.NsetError(MGMap.ERRORCODE_Busy);
	    } else
		{
	        object = m_object;
	    }
	    
	    return( object );         
	}

// getTextValue() returns the text content of the current primitive object.
	
	public String getTextValue()
	{
		return (m_object.m_layer.parent.NprimitiveGetTextValue(m_object.m_layer.mapLayerName, m_object.m_key, m_index));
	}
	
// getType() returns a string that identifies the type of primitive object for the current primitive object.
	
	public String getType()
	{
	    return( m_object.m_layer.parent.NprimitiveGetType(m_object.m_layer.mapLayerName, m_object.m_key, m_index));
	}
			
// getVertices() returns a collection of x,y vertices that define the shape of the map object primitive object. 
	
	public int getVertices(MGCollection xCol, MGCollection yCol)
	{
		// Fills the caller's collections with the coordinates and returns the map's integer
		// result.
		return( m_object.m_layer.parent.NprimitiveGetVertices(m_object.m_layer.mapLayerName, m_object.m_key, m_index, xCol, yCol) );
	}

			
	
}
