package ixrovex;

/**
 * Not tied to any layer or handle. Each getter asks the map for its current redline attribute.
 */
public class MGRedlineSetup
{
    private MGMap m_map;
    
    MGRedlineSetup(MGMap map)
    { 
    	m_map = map;
    }

// getEdgeAttr() returns the MGEdgeAttr instance of the redline object.
    
    public MGEdgeAttr getEdgeAttr( )
    {
         // Returns whatever the map provides, with no caching in this class.
         return( m_map.NgetRedlineEdgeAttr() );
    }

// getFillAttr() returns the MGFillAttr instance of the redline object.
    
    public MGFillAttr getFillAttr( )
    {
         return( m_map.NgetRedlineFillAttr() );
    }
    

// getLineAttr() returns the MGLineAttr instance of the redline object.
    
    public MGLineAttr getLineAttr( )
    {
         return( m_map.NgetRedlineLineAttr() );
    }
    
// getSymbolAttr() returns the MGSymbolAttr instance of the redline object.
    
    public MGSymbolAttr getSymbolAttr( )
    {
         return( m_map.NgetRedlineSymbolAttr() );
    }
    
// getTextAttr() returns the MGTextAttr instance of the redline object.
    
    public MGTextAttr getTextAttr( )
    {
         return( m_map.NgetRedlineTextAttr() );
    }
    
}
