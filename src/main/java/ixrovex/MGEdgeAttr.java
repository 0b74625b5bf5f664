package ixrovex;

/**
 * MGEdgeAttr is an MGSelectionSetup sub-object that provides convenient
 * framework for grouped methods for performing selection setup for edge fill
 * attributes. For detailed information about exact values, see the Selection
 * Setup on the IxroVex Viewer Options User Documentation on the IxroVex Web
 * Site www.autodesk.com/ixrovex
 */
public class MGEdgeAttr {
	/**
	 * Holds only a handle. Every property is read from or written to the map on each call, so
	 * nothing is cached and changes made elsewhere to the same handle show up here.
	 */
	private MGMap m_map;
	private int m_handle;

	MGEdgeAttr(int handle, MGMap map) {
		m_handle = handle;
		m_map = map;
	}

	/**
	 * Edge color.
	 */
	public int getColor() {
		return m_map.NgetEdgeColor(m_handle);
	}

	/**
	 * Line style.
	 */
	public String getStyle() {
		return m_map.NgetEdgeStyle(m_handle);
	}

	/**
	 * Line thickness.
	 */
	public int getThickness() {
		return m_map.NgetEdgeThickness(m_handle);
	}

	/**
	 * Control visibility of the edge element.
	 */
	public boolean getVisible() {
		return m_map.NgetEdgeVisible(m_handle);
	}

	/**
	 * The setters return nothing, so the caller gets no success result from them.
	 */
	public void setColor(int color) {
		m_map.NsetEdgeColor(m_handle, color);
	}

	public void setStyle(String style) {
		m_map.NsetEdgeStyle(m_handle, style);
	}

	public void setThickness(int thickness) {
		m_map.NsetEdgeThickness(m_handle, thickness);
	}

	public void setVisible(boolean visible) {
		m_map.NsetEdgeVisible(m_handle, visible);
	}
}
