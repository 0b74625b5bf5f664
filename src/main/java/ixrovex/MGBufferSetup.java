/*
 * Forwards every buffer setting straight to the map it was built with and holds no other state.
 * None of the calls take a layer name, so each value read or written here belongs to the map as a
 * whole.
 */
package ixrovex;

public class MGBufferSetup
{
private MGMap m_map;
	/**
	 * Package-private, so only code in this package can bind a buffer setup to a map.
	 */
	MGBufferSetup (MGMap map) 
        {
                m_map = map;    
        }
        
     	public boolean setLayerName(String name) 
        {
		return m_map.NsetBufferLayerName(name);
	}

	public String getLayerName() 
        {
		return m_map.NgetBufferLayerName();
	}

        public MGEdgeAttr getEdgeAttr() 
        {
                return m_map.NgetBufferEdgeAttr();
        }

        public MGFillAttr getFillAttr() 
        {
		return m_map.NgetBufferFillAttr();
	}


        public double getDistance() 
        {
                return m_map.NgetBufferOffsetDistance();
        }

        public boolean getOneObject() 
        {
		return m_map.NgetBufferOneObject();
        }
        
        public String getUnit() 
        {
		return m_map.NgetBufferUnit();
        }
        
        public void setDistance(double distance) 
        {
		m_map.NsetBufferOffsetDistance(distance);
        }

        public void setOneObject(boolean oneObject) 
        {
                m_map.NsetBufferOneObject(oneObject);
        }

        public void setUnit(String unit) 
        {
                m_map.NsetBufferUnit(unit);
        }
        
}
