/*
 * Checks how the viewer keeps its map layers and layer groups. The tests cover creating, adding,
 * renaming and removing layers, their display properties, access-key locking, styles, source
 * setups, group membership, and saving to and loading from an MWF file. Layers and groups are
 * looked up by name, and each refused change is checked through the map's last error. Each test
 * gets a fresh StandInViewer, and savedMapKeepsItsLayers also uses a temporary folder from the
 * JUnit rule.
 */
package ixrovex;

import static ixrovex.ErrorAssert.assertError;
import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LayersTest
{
	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	private final StandInViewer m_map = new StandInViewer();

	/**
	 * Joins layer names with single spaces. trim drops the trailing space, and an empty list gives
	 * an empty string.
	 */
	private static String names( List<?> layers )
	{
		StringBuilder sb = new StringBuilder();
		for (Object o : layers)
			sb.append( ((MGMapLayer) o).getName() ).append( ' ' );
		return sb.toString().trim();
	}

	@Test
	public void layers()
	{
		assertEquals( "Roads", m_map.createLayer( "SDF", "Roads" ).getName() );
		List<String> added = new ArrayList<String>();
		// addMapLayer and addMapLayers report each added layer to a callback. The single add
		// passes the name and the layer, and the collection add is fed plain names.
		m_map.addMapLayer( "Rivers", ( name, layer ) -> added.add( name + "=" + layer.getName() ) );
		MGCollection more = new MGCollection( m_map );
		more.add( "Parks" );
		more.add( "Lakes" );
		assertTrue( m_map.addMapLayers( more, ( name, layer ) -> added.add( name ) ) );
		assertEquals( "[Rivers=Rivers, Parks, Lakes]", added.toString() );
		// A second layer with an existing name is refused with null and error -3 with arg 2.
		assertNull( m_map.createLayer( "SDF", "Roads" ) );
		assertError( m_map, -3, 2 );
		assertNull( m_map.getMapLayer( "Streets" ) );
		assertEquals( "Roads Rivers Parks Lakes", names( m_map.getMapLayers() ) );
		assertEquals( "Roads Rivers Parks Lakes", names( StandInViewer.items( m_map.getMapLayersEx() ) ) );

		MGMapLayer parks = m_map.getMapLayer( "Parks" );
		// Renaming to a name another layer already uses is refused, and the old name is kept.
		parks.setName( "Lakes" );
		assertError( m_map, -3, 2 );
		assertEquals( "Parks", parks.getName() );
		parks.setName( "Gardens" );
		assertEquals( "Gardens", parks.getName() );
		assertNotNull( m_map.getMapLayer( "Gardens" ) );
		// When a layer is removed twice, the second call finds nothing and records -7 with arg 1.
		assertTrue( m_map.removeMapLayer( "Rivers" ) );
		assertFalse( m_map.removeMapLayer( "Rivers" ) );
		assertError( m_map, -7, 1 );
		assertEquals( "Roads Gardens Lakes", names( m_map.getMapLayers() ) );
	}

	@Test
	public void layerProperties()
	{
		m_map.createLayer( "SDF", "Roads" );
		MGMapLayer layer = m_map.createLayer( "Database", "Parcels" );
		// The second layer created in this test gets priority 2.0.
		assertEquals( 2.0, layer.getPriority(), 0.0 );
		layer.setPriority( 7.5 );
		assertEquals( 7.5, layer.getPriority(), 0.0 );
		layer.setSQLWhere( "AREA > 10" );
		assertEquals( "AREA > 10", layer.getSQLWhere() );
		assertTrue( layer.getVisibility() && layer.isVisible() );
		MGMapLayerGroup group = m_map.createMapLayerGroup( "Land" );
		// A hidden group leaves the layer's own visibility flag true but makes isVisible false.
		group.addMapLayer( layer );
		group.setVisibility( false );
		assertTrue( layer.getVisibility() );
		assertFalse( layer.isVisible() );
		layer.setVisibility( false );
		assertFalse( layer.getVisibility() );
		layer.setSelectability( false );
		assertFalse( layer.getSelectability() );
		assertTrue( layer.getShowInLegend() );
		layer.setShowInLegend( false );
		assertFalse( layer.getShowInLegend() );
		assertEquals( "Parcels", layer.getLegendLabel() );
		layer.setLegendLabel( "Lots" );
		assertEquals( "Lots", layer.getLegendLabel() );
		// Static and dynamic follow the rebuild flag: setting rebuild makes the layer dynamic.
		assertTrue( layer.isStatic() && !layer.isDynamic() );
		layer.setRebuild( true );
		assertTrue( layer.getRebuild() && layer.isDynamic() && !layer.isStatic() );
		assertEquals( "Database", layer.getType() );
		assertEquals( "Database", layer.getLayerType() );
		// A layer object built for a name the map does not hold reports an empty type and error -7
		// with arg 1.
		assertEquals( "", new MGMapLayer( m_map, "Gone" ).getType() );
		assertError( m_map, -7, 1 );
	}

	@Test
	public void locking()
	{
		MGMapLayer layer = m_map.createLayer( "SDF", "Roads" );
		// isLocked answers for a given key. After lock with "secret", that key sees the layer as
		// unlocked and any other key sees it as locked.
		assertFalse( layer.isLocked( "secret" ) );
		assertTrue( layer.lock( "secret" ) );
		assertFalse( layer.isLocked( "secret" ) );
		assertTrue( layer.isLocked( "guess" ) );
		// While the layer is locked, changing the access key or unlocking with the wrong key is
		// refused with -5 and arg 2.
		assertFalse( layer.setAccessKey( "other" ) );
		assertError( m_map, -5, 2 );
		assertFalse( layer.unlock( "guess", "me" ) );
		assertError( m_map, -5, 2 );
		assertTrue( layer.isLocked( "guess" ) );
		assertTrue( layer.unlock( "secret", "me" ) );
		assertFalse( layer.isLocked( "guess" ) );
	}

	@Test
	public void styles()
	{
		MGCollection styles = m_map.createLayer( "SDF", "Roads" ).getMapLayerStyles();
		assertEquals( 1, styles.size() );
		MGMapLayerStyle style = (MGMapLayerStyle) styles.item( 0 );
		// A new style shows at every scale, with a range from 0 to Double.MAX_VALUE.
		assertEquals( 0.0, style.getMinDisplayRange(), 0.0 );
		assertEquals( Double.MAX_VALUE, style.getMaxDisplayRange(), 0.0 );
		assertTrue( style.setDisplayRange( 100.0, 5000.0 ) );
		assertEquals( 100.0, style.getMinDisplayRange(), 0.0 );
		assertEquals( 5000.0, style.getMaxDisplayRange(), 0.0 );
		// A minimum above the maximum is refused with -3 and arg 4, and the earlier range is kept.
		assertFalse( style.setDisplayRange( 6000.0, 5000.0 ) );
		assertError( m_map, -3, 4 );
		assertEquals( 100.0, style.getMinDisplayRange(), 0.0 );
	}

	@Test
	public void setup()
	{
		// A Redline layer has no layer setup.
		assertNull( m_map.createLayer( "Redline", "Marks" ).getLayerSetup() );
		MGMapLayerSetup setup = m_map.createLayer( "SpatialDataFile", "Parcels" ).getLayerSetup();
		assertEquals( "SpatialDataFile", setup.getSourceType() );
		assertEquals( "", setup.getServerUrl() );
		assertTrue( setup.setServerUrl( "http://server/maps" ) );
		assertEquals( "http://server/maps", setup.getServerUrl() );
		setup.setDataFile( "parcels.sdf" );
		assertEquals( "parcels.sdf", setup.getDataFile() );
		assertFalse( setup.getLinkedToDatabase() );
		setup.setLinkedToDatabase( true );
		assertTrue( setup.getLinkedToDatabase() );
		setup.setSdpFeatureTable( "PARCELS" );
		setup.setSdpKeyColumn( "ID" );
		setup.setWhereFromSdpFeatureTable( true );
		// The name-from-table flag stays false because it is never set.
		assertEquals( "PARCELS ID true false", setup.getSdpFeatureTable() + " " + setup.getSdpKeyColumn() + " "
			+ setup.getWhereFromSdpFeatureTable() + " " + setup.getNameFromSdpFeatureTable() );
		assertNull( setup.getDwgDataSources() );
		MGDatabaseSetup database = setup.getDatabaseSetup();
		database.setLatColumn( "LAT" );
		assertEquals( "LAT", database.getLatColumn() );

		// DWG layers, in either case of the type name, have DWG data sources and no database
		// setup. setDwg also sets the data file, and a database setup built on the DWG setup reads
		// the key column set on its sources.
		MGMapLayerSetup dwg = m_map.createLayer( "dwg", "Plans" ).getLayerSetup();
		assertNull( dwg.getDatabaseSetup() );
		MGDwgDataSources sources = dwg.getDwgDataSources();
		sources.setKeyColumn( "HANDLE" );
		sources.setDwg( "plans.dwg" );
		assertEquals( "plans.dwg", dwg.getDataFile() );
		assertNull( m_map.createLayer( "DWG", "Other" ).getLayerSetup().getDatabaseSetup() );
		assertEquals( "HANDLE", new MGDatabaseSetup( dwg ).getKeyColumn() );
		// The SpatialDataFile layer's database setup keeps an empty key column.
		assertEquals( "", database.getKeyColumn() );
	}

	@Test
	public void groups()
	{
		MGMapLayer roads = m_map.createLayer( "SDF", "Roads" );
		MGMapLayer rivers = m_map.createLayer( "SDF", "Rivers" );
		MGMapLayer parks = m_map.createLayer( "SDF", "Parks" );
		MGMapLayerGroup group = m_map.createMapLayerGroup( "Lines" );
		// A duplicate group name is refused with -3 and arg 1.
		assertNull( m_map.createMapLayerGroup( "Lines" ) );
		assertError( m_map, -3, 1 );
		assertTrue( group.addMapLayer( roads ) );
		assertEquals( "Roads", group.getMapLayer( "Roads" ).getName() );
		assertNull( group.getMapLayer( "Parks" ) );
		MGCollection layers = new MGCollection( m_map );
		layers.add( rivers );
		layers.add( parks );
		// setMapLayers replaces the members, so roads leaves the group.
		assertTrue( group.setMapLayers( layers ) );
		assertEquals( "Rivers Parks", names( StandInViewer.items( group.getMapLayers() ) ) );
		assertNull( roads.getMapLayerGroup() );
		// Removing a layer that is not a member fails with -7 and arg 2.
		assertFalse( group.removeMapLayer( roads ) );
		assertError( m_map, -7, 2 );
		// After a rename, lookups by the old name find nothing, but the legend label stays Lines,
		// the name given at creation.
		assertTrue( group.setName( "Water" ) );
		assertEquals( "Water", rivers.getMapLayerGroup().getName() );
		assertNull( m_map.getMapLayerGroup( "Lines" ) );
		assertEquals( "Lines", group.getLegendLabel() );
		assertFalse( group.isCollapsed() );
		group.collapse();
		assertTrue( m_map.getMapLayerGroup( "Water" ).isCollapsed() );
		group.expand();
		assertFalse( group.isCollapsed() );
		assertTrue( group.getVisibility() );
		// Group visibility hides the members, and taking parks out of the group with null makes it
		// visible again.
		group.setVisibility( false );
		assertFalse( parks.isVisible() );
		assertTrue( parks.setMapLayerGroup( null ) );
		assertTrue( parks.isVisible() );
		assertEquals( 1, m_map.getMapLayerGroups().size() );
		// Removing the group detaches its members and empties the group list.
		assertTrue( m_map.removeMapLayerGroup( group ) );
		assertNull( rivers.getMapLayerGroup() );
		assertEquals( 0, m_map.getMapLayerGroups().size() );
	}

	@Test
	public void savedMapKeepsItsLayers() throws Exception
	{
		m_map.createLayer( "SDF", "Roads" );
		m_map.createLayer( "DWG", "Plans" );
		m_map.createLayer( "Database", "Parcels" );
		File file = m_folder.newFile( "layers.mwf" );
		// The group made after saving is lost when the file is loaded back through setUrl. The
		// saved layers and their types return.
		assertTrue( m_map.saveMWF( file.getPath(), "City" ) );
		m_map.createMapLayerGroup( "Land" );
		m_map.setUrl( file.toURI().toString() );
		assertEquals( "Roads Plans Parcels", names( m_map.getMapLayers() ) );
		assertEquals( "DWG", m_map.getMapLayer( "Plans" ).getType() );
		assertNull( m_map.getMapLayerGroup( "Land" ) );
	}
}
