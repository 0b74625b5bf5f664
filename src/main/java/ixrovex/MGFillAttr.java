package ixrovex;

/**
 * MGFillAttr is an MGSelectionSetup sub-object that provides convenient
 * framework for grouped methods for performing selection setup for edge fill
 * attributes.
 * <P>
 * For detailed information about exact values, see the Selection Setup on the
 * IxroVex Viewer Options User Documentation on the IxroVex Web Site
 * www.autodesk.com/ixrovex
 * </P>
 */
public class MGFillAttr {
	/**
	 * Stores only the attribute handle. Each getter and setter goes to the map on every call, so
	 * changes made elsewhere to the same handle show up here.
	 */
	private MGMap m_map;
	private int m_handle;

	MGFillAttr(int attHndl, MGMap map) {
		m_handle = attHndl;
		m_map = map;
	}

	/**
	 * Background color for a hatch pattern.
	 */
	public int getBackColor() {
		return m_map.NgetFillBackColor(m_handle);
	}

	/**
	 * Background mode of the fill.
	 */
	public String getBackMode() {
		return m_map.NgetFillBackMode(m_handle);
	}

	/**
	 * Fill color.
	 */
	public int getColor() {
		return m_map.NgetFillColor(m_handle);
	}

	/**
	 * Hatch pattern of the fill.
	 */
	public String getHatchPattern() {
		return m_map.NgetFillHatchPattern(m_handle);
	}

	/**
	 * Fill style (solid or hatch).
	 */
	public String getStyle() {
		return m_map.NgetFillStyle(m_handle);
	}

	/**
	 * The setters return nothing, unlike the MGLineAttr setters, which return the map's boolean
	 * result.
	 */
	public void setBackColor(int color) {
		m_map.NsetFillBackColor(m_handle, color);
	}

	/**
	 * The mode, pattern and style strings are passed on without any check in this class.
	 */
	public void setBackMode(String mode) {
		m_map.NsetFillBackMode(m_handle, mode);
	}

	public void setColor(int color) {
		m_map.NsetFillColor(m_handle, color);
	}

	public void setHatchPattern(String pattern) {
		m_map.NsetFillHatchPattern(m_handle, pattern);
	}

	public void setStyle(String style) {
		m_map.NsetFillStyle(m_handle, style);
	}
}
