/*
 * Exposes the database settings of one map layer as getter and setter pairs. Each pair forwards to
 * a matching N call three parent links up and passes the layer name held two links up. Nothing is
 * cached: the layer name and the value are read again on every call. Each setter returns the
 * boolean the N call gives back.
 */
package ixrovex;

/**
 * MGDatabaseSetup is an MGMapLayerSetup sub-object that provides conveneient
 * framework grouped methods for performing database setup.
 * <P>
 * For detailed information about exact values, see the Database Setup Dialog on
 * the IxroVex Viewer Options User Documentation on the IxroVex Web Site
 * www.autodesk.com/ixrovex
 * </P>
 */
public class MGDatabaseSetup {
	/**
	 * Every method dereferences parent.parent and parent.parent.parent, so that whole chain must
	 * be set before any call.
	 */
	MGMapLayerSetup parent;

	MGDatabaseSetup(MGMapLayerSetup p) {
		parent = p;
	}

	public String getDataSource() {
		return parent.parent.parent.NgetDataSource(parent.parent.mapLayerName);
	}

	/**
	 * Uses NsetDataSource, the same call MGDwgDataSources.setDataSource makes, so for one layer
	 * name both classes change the same value.
	 */
	public boolean setDataSource(String value) {
		return parent.parent.parent.NsetDataSource(parent.parent.mapLayerName,
				value);
	}

	/**
	 * Reads the key table through NgetKeyTable, the call MGDwgDataSources.getKeyTable also makes,
	 * so both show one value for a given layer name.
	 */
	public String getTable() {
		return parent.parent.parent.NgetKeyTable(parent.parent.mapLayerName);
	}

	public boolean setTable(String value) {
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

	public String getNameColumn() {
		return parent.parent.parent.NgetNameColumn(parent.parent.mapLayerName);
	}

	public boolean setNameColumn(String value) {
		return parent.parent.parent.NsetNameColumn(parent.parent.mapLayerName,
				value);
	}

	public String getLatColumn() {
		return parent.parent.parent.NgetLatColumn(parent.parent.mapLayerName);
	}

	public boolean setLatColumn(String value) {
		return parent.parent.parent.NsetLatColumn(parent.parent.mapLayerName,
				value);
	}

	public String getLonColumn() {
		return parent.parent.parent.NgetLonColumn(parent.parent.mapLayerName);
	}

	public boolean setLonColumn(String value) {
		return parent.parent.parent.NsetLonColumn(parent.parent.mapLayerName,
				value);
	}

	public String getTextAngleColumn() {
		return parent.parent.parent
				.NgetTextAngleColumn(parent.parent.mapLayerName);
	}

	public boolean setTextAngleColumn(String value) {
		return parent.parent.parent.NsetTextAngleColumn(
				parent.parent.mapLayerName, value);
	}

	public String getTextHeightColumn() {
		return parent.parent.parent
				.NgetTextHeightColumn(parent.parent.mapLayerName);
	}

	public boolean setTextHeightColumn(String value) {
		return parent.parent.parent.NsetTextHeightColumn(
				parent.parent.mapLayerName, value);
	}

	/**
	 * Uses NgetUrlColumn, so this is the same value MGDwgDataSources exposes as the URL column.
	 */
	public String getUrlLinkColumn() {
		return parent.parent.parent.NgetUrlColumn(parent.parent.mapLayerName);
	}

	public boolean setUrlLinkColumn(String value) {
		return parent.parent.parent.NsetUrlColumn(parent.parent.mapLayerName,
				value);
	}

	/**
	 * The String representing the SQL where clause. This allows you to enter a
	 * "where" clause that will limit the data available from a database.
	 */
	public String getWhereClause() {
		// Forwards to NgetSQLWhere keyed by the layer name, with no processing of the clause in
		// this class.
		return parent.parent.parent.NgetSQLWhere(parent.parent.mapLayerName);
	}

	/**
	 * No syntax check on the clause happens here; any rejection can only show in the returned
	 * boolean.
	 */
	public boolean setWhereClause(String value) {
		return parent.parent.parent.NsetSQLWhere(parent.parent.mapLayerName,
				value);
	}

	/**
	 * The symbol angle, width and height columns each have their own N call pair, and none shares
	 * a call with another setting.
	 */
	public boolean setSymbolAngleColumn(String value) {
		return parent.parent.parent.NsetSymbolAngleColumn(
				parent.parent.mapLayerName, value);
	}

	public String getSymbolAngleColumn() {
		return parent.parent.parent
				.NgetSymbolAngleColumn(parent.parent.mapLayerName);
	}

	public boolean setSymbolWidthColumn(String value) {
		return parent.parent.parent.NsetSymbolWidthColumn(
				parent.parent.mapLayerName, value);
	}

	public String getSymbolWidthColumn() {
		return parent.parent.parent
				.NgetSymbolWidthColumn(parent.parent.mapLayerName);
	}

	public boolean setSymbolHeightColumn(String value) {
		return parent.parent.parent.NsetSymbolHeightColumn(
				parent.parent.mapLayerName, value);
	}

	public String getSymbolHeightColumn() {
		return parent.parent.parent
				.NgetSymbolHeightColumn(parent.parent.mapLayerName);
	}

	/**
	 * Horizontal and vertical text alignment columns are set separately, each through its own N
	 * call pair keyed by the same layer name.
	 */
	public boolean setTextHorizAlignColumn(String value) {
		return parent.parent.parent.NsetTextHorizAlignColumn(
				parent.parent.mapLayerName, value);
	}

	public String getTextHorizAlignColumn() {
		return parent.parent.parent
				.NgetTextHorizAlignColumn(parent.parent.mapLayerName);
	}

	public boolean setTextVertAlignColumn(String value) {
		return parent.parent.parent.NsetTextVertAlignColumn(
				parent.parent.mapLayerName, value);
	}

	public String getTextVertAlignColumn() {
		return parent.parent.parent
				.NgetTextVertAlignColumn(parent.parent.mapLayerName);
	}

}
