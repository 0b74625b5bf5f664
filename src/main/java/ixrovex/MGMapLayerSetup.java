package ixrovex;

/**
 * Setup view of one layer. It reaches the map through the layer handle and keys calls by that
 * handle's current name, so renames through the same handle carry over.
 */
public class MGMapLayerSetup
{
	// *** PROPERTIES ********************************
    // * parent
	// ***********************************************
	
	MGMapLayer parent;
	
	/**
	 * Holds the layer handle rather than a copy of its name.
	 */
	MGMapLayerSetup(MGMapLayer inParent)
	{ parent = inParent;
	}
	

// getSourceType() returns a string representing the map layer's source type

	public String getSourceType()
	{ return(parent.parent.NgetSourceType(parent.mapLayerName));
	}
	

// getServerUrl() returns the URL to a server feature

	public String getServerUrl()
	{
		return(parent.parent.NgetServerUrl(parent.mapLayerName));
	}

// setServerUrl() sets the URL to a server feature
	
	public boolean setServerUrl(String inUrl)
	{
		// Returns the map's result, so false can mean the map rejected the URL.
		return(parent.parent.NsetServerUrl(parent.mapLayerName,inUrl));
	}
	
// getDataFile() returns the path to the non-server source to be loaded into the current layer.
	
	public String getDataFile()
	{
		return(parent.parent.NgetDataFile(parent.mapLayerName));
	}
	
// setDataFile() sets the file to be loaded to the current layer.
	
	public boolean setDataFile(String inFile)
	{
		return(parent.parent.NsetDataFile(parent.mapLayerName,inFile));
	}

// getLinkedToDatabase() returns a boolean that is true if the current layer is linked to a database and false if it is not
	
	public boolean getLinkedToDatabase()
	{
		return(parent.parent.NgetLinkedToDatabase(parent.mapLayerName));
	}
	
// setLinkedToDatabase() links the layer to the database

	public boolean setLinkedToDatabase(boolean inLink)
	{
		return(parent.parent.NsetLinkedToDatabase(parent.mapLayerName,inLink));
	}

// getDatabaseSetup() returns a MGDatabaseSetup instance that applies to the specified Database and SpatialDataFile source types
	
	public MGDatabaseSetup getDatabaseSetup()
	{
	   MGDatabaseSetup setup = null;
	   // Database setup applies only to the "Database" and "SpatialDataFile" source types. Any
	   // other source type returns null.
	   if ((parent.parent.NisSourceTypeOf(parent.mapLayerName, "Database") == true) ||
		   (parent.parent.NisSourceTypeOf(parent.mapLayerName, "SpatialDataFile") == true))
	    setup = new MGDatabaseSetup(this);
	   
	   return(setup);
	}


// getDwgDataSources() returns the drawing setup parameters for the map layer.

	public MGDwgDataSources getDwgDataSources()
	{
		MGDwgDataSources setup = null;
		   // Drawing sources exist only for the "DWG" source type, otherwise null is returned.
		   if ((parent.parent.NisSourceTypeOf(parent.mapLayerName, "DWG") == true))
		    setup = new MGDwgDataSources(this);
		   return(setup);
	}
	

// getNameFromSdpFeatureTable() returns a boolean that determines whether the name of the map layer is derived from an SDP feature table.
	
	public boolean getNameFromSdpFeatureTable()
	{
		// The SDP getters and setters below all pass the layer name and return what the map
		// reports.
		return(parent.parent.NgetNameFromSdpFeatureTable(parent.mapLayerName));
	}

// getSdpDataSource() returns the name of the data source for the current map layer

	public String getSdpDataSource()
	{
		return(parent.parent.NgetSdpDataSource(parent.mapLayerName));
	}
			
// getSdpFeatureTable() returns the name of the feature table for the current map layer

	public String getSdpFeatureTable()
	{
		return(parent.parent.NgetSdpFeatureTable(parent.mapLayerName));
	}

// getSdpGeometryColumn() returns the name of the geometry column for the current map layer

	public String getSdpGeometryColumn()
	{
		return(parent.parent.NgetSdpGeometryColumn(parent.mapLayerName));
	}
			
// getSdpKeyColumn() returns the name of the column used as the key for resource server referencing (e.g., –LayerDefinitions/1.png):

	public String getSdpKeyColumn()
	{
		return(parent.parent.NgetSdpKeyColumn(parent.mapLayerName));
	}

// getSdpKeyColumnType() returns the key column type of the current map layer.

	public String getSdpKeyColumnType()
	{
		return(parent.parent.NgetSdpKeyColumnType(parent.mapLayerName));
	}

// getUrlFromSdpFeatureTable() returns a boolean value that determines whether the URL of the map layer is derived from an SDP feature table.
	
	public boolean getUrlFromSdpFeatureTable()
	{
		return(parent.parent.NgetUrlFromSdpFeatureTable(parent.mapLayerName));
	}

// getWhereFromSdpFeatureTable() returns a boolean value that determines whether the WHERE clause of the map layer is derived from an SDP feature table.
	
	public boolean getWhereFromSdpFeatureTable()
	{
		return(parent.parent.NgetWhereFromSdpFeatureTable(parent.mapLayerName));
	}

// setNameFromSdpFeatureTable() sets whether the name of the map layer is derived from an SDP feature table.
	
	public boolean setNameFromSdpFeatureTable(boolean inNameFromFT)
	{
		// Sets only the flag. Whether the name is then drawn from the feature table is up to the
		// map.
		return(parent.parent.NsetNameFromSdpFeatureTable(parent.mapLayerName, inNameFromFT));
	}

// setSdpDataSource() sets the name of the data source for the current map layer
	
	public boolean setSdpDataSource(String inDataSource)
	{
		return(parent.parent.NsetSdpDataSource(parent.mapLayerName, inDataSource));
	}
	
// setSdpFeatureTable() sets the name of the feature table associated with the data source for the current map layer
		
	public boolean setSdpFeatureTable(String inFeatureTable)
	{
		return(parent.parent.NsetSdpFeatureTable(parent.mapLayerName, inFeatureTable));
	}

//setSdpGeometryColumn() sets the name of the geometry column of the current map layer
	
	public boolean setSdpGeometryColumn(String inGeometryColumn)
	{
		return(parent.parent.NsetSdpGeometryColumn(parent.mapLayerName, inGeometryColumn));
	}

// setSdpKeyColumn() sets the name of the column for the current map layer to use a key for resource server referencing (e.g., –LayerDefinitions/1.png).
	
	public boolean setSdpKeyColumn(String inKeyColumn)
	{
		return(parent.parent.NsetSdpKeyColumn(parent.mapLayerName, inKeyColumn));
	}

//setSdpKeyColumnType() sets the key column type for the currently-selected map layer.
	
	public boolean setSdpKeyColumnType(String inKeyColumnType)
	{
		return(parent.parent.NsetSdpKeyColumnType(parent.mapLayerName, inKeyColumnType));
	}
	
// setUrlFromSdpFeatureTable() sets a boolean value that determines whether the URL of the map layer is derived from an SDP feature table.
		
		public boolean setUrlFromSdpFeatureTable(boolean inUrlFromSdp)
		{
			return(parent.parent.NsetUrlFromSdpFeatureTable(parent.mapLayerName, inUrlFromSdp));
		}

// setWhereFromSdpFeatureTable() sets a boolean value that determines whether the WHERE clause of the map layer is derived from an SDP feature table.
			
			public boolean setWhereFromSdpFeatureTable(boolean inWhereFromSdp)
			{
				return(parent.parent.NsetWhereFromSdpFeatureTable(parent.mapLayerName, inWhereFromSdp));
			}

	
}
