package ixrovex;

/**
 * A layer style is identified by its layer and a zero-based index. The index is fixed at creation.
 */
public class MGMapLayerStyle
{
private int m_index;
private MGMapLayer m_layer;

MGMapLayerStyle(int layerStyleNum, MGMapLayer mapLayer)
{
	this.m_index = layerStyleNum; 
	this.m_layer = mapLayer;  
}

// getMaxDisplayRange() returns the maximum display range for the current MGMapLayerStyle object.
	
	public double getMaxDisplayRange(  )
	{
		return( m_layer.parent.NgetMaxDisplayRange(  m_layer.mapLayerName, m_index) );
	}

// getMinDisplayRange() returns the minimum display range for the current MGMapLayerStyle object.
	
			public double getMinDisplayRange(  )
			{
				return( m_layer.parent.NgetMinDisplayRange(  m_layer.mapLayerName, m_index) );
			}

			
// setDisplayRange() Sets the display range for the MGMapLayerStyle object.


			public boolean setDisplayRange(double minRange, double maxRange)
			{
				// Both bounds go to the map in one call, and its result is returned.
				return(  m_layer.parent.NsetDisplayRange(  m_layer.mapLayerName, m_index, maxRange, minRange) );
			}
			
}
