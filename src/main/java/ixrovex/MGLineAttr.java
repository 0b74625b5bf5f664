package ixrovex;

/**
 * MGLineAttr is an MGSelectionSetup sub-object that provides convenient
 * framework for grouped methods for performing selection setup for line
 * attributes.
 * <P>
 * For detailed information about exact values, see the Selection Setup on the
 * IxroVex Viewer Options User Documentation on the IxroVex Web Site
 * www.autodesk.com/ixrovex
 * </P>
 */
public class MGLineAttr {
	/**
	 * A thin handle wrapper like MGEdgeAttr, with no cached values and no visibility property.
	 */
	private MGMap m_map;
	private int m_handle;

	MGLineAttr(int handle, MGMap map) {
		m_handle = handle;
		m_map = map;
	}

	/**
	 * Line color.
	 */
	public int getColor() {
		return m_map.NgetLineColor(m_handle);
	}

	/**
	 * Line style.
	 */
	public String getStyle() {
		return m_map.NgetLineStyle(m_handle);
	}

	/**
	 * Line thickness.
	 */
	public int getThickness() {
		return m_map.NgetLineThickness(m_handle);
	}

	/**
	 * The setters pass back the map call's boolean result unchanged, so callers can test it,
	 * unlike the void setters of MGEdgeAttr and MGFillAttr.
	 */
	public boolean setColor(int color) {
		return m_map.NsetLineColor(m_handle, color);
	}

	public boolean setStyle(String style) {
		return m_map.NsetLineStyle(m_handle, style);
	}

	public boolean setThickness(int thick) {
		return m_map.NsetLineThickness(m_handle, thick);
	}
}
