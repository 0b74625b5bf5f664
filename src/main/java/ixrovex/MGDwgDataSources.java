/*
 * Exposes the DWG-file settings of one map layer as getter and setter pairs that forward to N
 * calls three parent links up, passing the layer name two links up. The data source, key table and
 * column, key column type, name column and URL column pairs use the same calls MGDatabaseSetup
 * uses. For one layer name, both classes therefore read and write the same values.
 */
package ixrovex;

/**
 * MGDwgDataSources is an MGMapLayerSetup sub-object that provides convenient
 * framework grouped methods for performing setup for Autodesk IxroVex DWG
 * files.
 * <P>
 * For detailed information about exact values, see the DWG Data Sources Dialog
 * on the IxroVex Viewer Options User Documentation on the IxroVex Web Site
 * www.autodesk.com/ixrovex
 * </P>
 */
public class MGDwgDataSources {
	/**
	 * Every method dereferences parent.parent and parent.parent.parent, so that chain must be set
	 * before any call.
	 */
	MGMapLayerSetup parent;

	MGDwgDataSources(MGMapLayerSetup p) {
		parent = p;
	}

	public String getDataSource() {
		return parent.parent.parent.NgetDataSource(parent.parent.mapLayerName);
	}

	public boolean setDataSource(String value) {
		return parent.parent.parent.NsetDataSource(parent.parent.mapLayerName,
				value);
	}

	/**
	 * The DWG file name goes through NgetDataFile and NsetDataFile, which MGDatabaseSetup does not
	 * call.
	 */
	public String getDwg() {
		return parent.parent.parent.NgetDataFile(parent.parent.mapLayerName);
	}

	public boolean setDwg(String value) {
		return parent.parent.parent.NsetDataFile(parent.parent.mapLayerName,
				value);
	}

	public String getKeyTable() {
		return parent.parent.parent.NgetKeyTable(parent.parent.mapLayerName);
	}

	public boolean setKeyTable(String value) {
		return parent.parent.parent.NsetKeyTable(parent.parent.mapLayerName,
				value);
	}

	public String getKeyColumn() {
		return parent.parent.parent.NgetKeyColumn(parent.parent.mapLayerName);
	}

	public boolean setKeyColumn(String value) {
		return parent.parent.parent.NsetKeyColumn(parent.parent.mapLayerName,
				value);
	}

	public String getKeyColumnType() {
		return parent.parent.parent
				.NgetKeyColumnType(parent.parent.mapLayerName);
	}

	public boolean setKeyColumnType(String value) {
		return parent.parent.parent.NsetKeyColumnType(
				parent.parent.mapLayerName, value);
	}

	/**
	 * Name table, URL table and layer filter have no MGDatabaseSetup counterpart.
	 */
	public String getNameTable() {
		return parent.parent.parent.NgetNameTable(parent.parent.mapLayerName);
	}

	public boolean setNameTable(String value) {
		return parent.parent.parent.NsetNameTable(parent.parent.mapLayerName,
				value);
	}

	public String getNameColumn() {
		return parent.parent.parent.NgetNameColumn(parent.parent.mapLayerName);
	}

	public boolean setNameColumn(String value) {
		return parent.parent.parent.NsetNameColumn(parent.parent.mapLayerName,
				value);
	}

	public String getUrlTable() {
		return parent.parent.parent.NgetUrlTable(parent.parent.mapLayerName);
	}

	public boolean setUrlTable(String value) {
		return parent.parent.parent.NsetUrlTable(parent.parent.mapLayerName,
				value);
	}

	public String getUrlColumn() {
		return parent.parent.parent.NgetUrlColumn(parent.parent.mapLayerName);
	}

	public boolean setUrlColumn(String value) {
		return parent.parent.parent.NsetUrlColumn(parent.parent.mapLayerName,
				value);
	}

	public String getLayerFilter() {
		return parent.parent.parent
				.NgetLayerFilter(parent.parent.mapLayerName);
	}

	/**
	 * Returns the N call's boolean unchanged, like every setter here.
	 */
	public boolean setLayerFilter(String value) {
		return parent.parent.parent.NsetLayerFilter(parent.parent.mapLayerName,
				value);
	}
}
