/*
 * Reads and writes one text attribute's colour, background, font, height, alignment and rotation
 * by handing the stored handle to the owning MGMap on every call. Nothing is cached, so getters
 * reflect the map's current state and setters return the map's boolean unchanged.
 */
package ixrovex;

public class MGTextAttr 
{
    /**
     * Fixed after construction and passed unchanged as the first argument of every map call.
     */
    private int m_handle;
    private MGMap m_map;

    /**
     * Package-private, so only ixrovex code pairs a handle with a map; a null map makes every
     * later call throw NullPointerException.
     */
    MGTextAttr(int handle, MGMap map)
    {
        m_handle = handle;
        m_map    = map;
    }

    public int getBackColor()
    {
        return (m_map.NgetTextBackColor(m_handle));
    }

    public int getBackMode()
    {
        return (m_map.NgetTextBackMode(m_handle));
    }

    public int getColor()
    {
        return (m_map.NgetTextColor(m_handle));
    }

    public String getFontName()
    {
        return (m_map.NgetTextFont(m_handle));
    }

    public MGCollection getFontNames()
    {
        return (m_map.NgetTextFonts(m_handle));
    }

    public String getFontStyle()
    {
        return (m_map.NgetTextFontStyle(m_handle));
    }

    /**
     * Unlike getFontNames, this also passes a font name to the map along with the handle.
     */
    public MGCollection getFontStyles(String szFont)
    {
        return (m_map.NgetTextFontStyles(m_handle, szFont));
    }

    /**
     * The units string is forwarded as given for both getting and setting height, with no
     * conversion in this class.
     */
    public double getHeight(String szUnits)
    {
        return (m_map.NgetTextHeight(m_handle, szUnits));
    }

    public int getHorizAlign()
    {
        return (m_map.NgetTextHorizontalAlignment(m_handle));
    }

    public double getRotation()
    {
        return (m_map.NgetTextRotation(m_handle));
    }

    public int getVertAlign()
    {
        return (m_map.NgetTextVerticalAlignment(m_handle));
    }

    public boolean setBackColor(int iBackColor)
    {
        return (m_map.NsetTextBackColor(m_handle, iBackColor));
    }

    public boolean setBackMode(int iBackMode)
    {
        return (m_map.NsetTextBackMode(m_handle, iBackMode));
    }

    public boolean setColor(int iColor)
    {
        return (m_map.NsetTextColor(m_handle, iColor));
    }

    public boolean setFontName(String szFontName)
    {
        return (m_map.NsetTextFont(m_handle, szFontName));
    }

    public boolean setFontStyle(String szFontStyle)
    {
        return (m_map.NsetTextFontStyle(m_handle, szFontStyle));
    }

    public boolean setHeight(double dHeight, String szUnits)
    {
        return (m_map.NsetTextHeight(m_handle, dHeight, szUnits));
    }

    public boolean setHorizAlign(int iAlign)
    {
        return (m_map.NsetTextHorizontalAlignment(m_handle, iAlign));
    }

    public boolean setRotation(double dAngle)
    {
        return (m_map.NsetTextRotation(m_handle, dAngle));
    }

    public boolean setVertAlign(int iAlign)
    {
        return (m_map.NsetTextVerticalAlignment(m_handle, iAlign));
    }

}
