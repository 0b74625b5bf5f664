/*
 * Wraps one symbol-attribute handle together with the map that owns it. Each getter and setter
 * passes the handle, plus any value or units string, to the matching map method and returns that
 * result unchanged.
 */
package ixrovex;

public class MGSymbolAttr 
{
    /**
     * Handle naming the attribute on the map side; this class never reads or changes it after
     * construction.
     */
    private int m_handle;
    private MGMap m_map;

    MGSymbolAttr(int handle, MGMap map)
    {
        m_handle = handle;
        m_map    = map;
    }

    public double getHeight(String szUnits)
    {
        return (m_map.NgetSymbolHeight(m_handle, szUnits));
    }

    public double getWidth(String szUnits)
    {
        return (m_map.NgetSymbolWidth(m_handle, szUnits));
    }

    public double getRotation()
    {
        return (m_map.NgetSymbolRotation(m_handle));
    }

    public String getSymbol()
    {
        return (m_map.NgetSymbol(m_handle));
    }

    /**
     * Setters return the map's boolean as is, with no checking of the value or units here.
     */
    public boolean setHeight(double dHeight, String szUnits)
    {
        return (m_map.NsetSymbolHeight(m_handle, dHeight, szUnits));
    }

    public boolean setWidth(double dWidth, String szUnits)
    {
        return (m_map.NsetSymbolWidth(m_handle, dWidth, szUnits));
    }

    public boolean setRotation(double dAngle)
    {
        return (m_map.NsetSymbolRotation(m_handle, dAngle));
    }

    public boolean setSymbol(String szSymbol)
    {
        return (m_map.NsetSymbol(m_handle, szSymbol));
    }

}
