package ixrovex;

public class MGPoint
{
  	// *** PROPERTIES ********************************
    // * m_map
	// ***********************************************
    
	private static MGMap m_map;
    
    /**
     * Coordinates default to 0.0 when the map-only constructor is used.
     */
    double x = 0.0;
    double y = 0.0;

    /**
     * The map field is static, so each construction replaces the map that all points use for error
     * reporting.
     */
    public MGPoint(MGMap mgm)
    {
    	m_map = mgm;
    }
    
    public MGPoint(double x, double y, MGMap mgm)
    {
    	m_map = mgm;
        this.x = x;
        this.y = y;
    }

// equals() indicates whether two points are equal.
    
	public boolean equals(Object obj)
    {
        boolean result = false;
        m_map.NresetError();
        
        // Coordinates are compared with exact double equality, so 0.1 + 0.2 and 0.3 differ. A null
        // or non-point argument records error -3, 1.
        if (obj instanceof MGPoint)
            result = (x == ((MGPoint)obj).getX() && y == ((MGPoint)obj).getY());
        else
            m_map.NsetError2(MGMap.ERRORCODE_IllegalArgument, 1);
        return result;
    }

// hashCode() agrees with equals(). Adding 0.0 turns -0.0, which == 0.0, into 0.0.

	public int hashCode()
    {
        return java.util.Arrays.hashCode(new double[] { x + 0.0, y + 0.0 });
    }

// setX() sets the X coordinate
	
    public void setX(double X)
     {
    	m_map.NresetError();
        this.x = X;
    }

// setY() sets the Y coordinate

    public void setY(double Y)
    {
    	m_map.NresetError();
        this.y = Y;
    }

// getX() gets the X coordinate
    
    public double getX()
    {
    	m_map.NresetError();
        return(x);
    }

// getY() gets the Y coordinate
    
    public double getY()
    {
    	m_map.NresetError();
    	return(y);
    }

}
