/*
 * Tests the selection features of a map viewer, run against a StandInViewer that keeps its state
 * in plain Java and logs what it would display to its shown list. Each test builds square lots on
 * a "Lots" layer using lot(). It then drives the selection, area selections, zoom, events,
 * buffers, reports or double-clicks, and checks the results as strings, counts or map state.
 * Failures are checked with assertError, which takes an error code and the position of the
 * argument at fault.
 */
package ixrovex;

import static ixrovex.ErrorAssert.assertError;
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class SelectionTest
{
	/**
	 * JUnit makes a new instance for each test method, so every test starts with its own viewer
	 * and an empty Lots layer.
	 */
	private final StandInViewer m_map = new StandInViewer();
	private final MGMapLayer m_layer = m_map.createLayer( "SDF", "Lots" );

	private MGCollection collection( Object... entries )
	{
		MGCollection c = new MGCollection( m_map );
		for (Object o : entries)
			c.add( o );
		return c;
	}

	/** A square lot of side 2 * half metres around (x, y) in MCS. */
	private MGMapObject lot( MGMapLayer layer, String sKey, double x, double y, double half )
	{
		MGMapObject o = layer.createMapObject( sKey, "Lot " + sKey, "http://city/" + sKey );
		// The corners run lower-left, lower-right, upper-right, upper-left, so a lot spans x -
		// half to x + half and y - half to y + half in MCS.
		o.addPolygonPrimitive( collection( x - half, x + half, x + half, x - half ), collection( y - half, y - half, y + half, y + half ), true );
		return o;
	}

	/**
	 * Reads the values as x, y pairs in MCS metres and turns each pair into a lon/lat point, so an
	 * even number of values is expected.
	 */
	private Vector<MGPoint> lonLat( double... xy )
	{
		Vector<MGPoint> points = new Vector<MGPoint>();
		for (int i = 0; i < xy.length; i += 2)
			points.add( m_map.mcsToLonLat( xy[i], xy[i + 1] ) );
		return points;
	}

	@Test
	public void selection()
	{
		MGMapObject a = lot( m_layer, "A", 0, 0, 10 ), b = lot( m_layer, "B", 100, 0, 10 ), c = lot( m_layer, "C", 200, 0, 10 );
		MGSelection selection = m_map.getSelection();
		selection.addObject( a, false );
		selection.addObject( b, false );
		assertEquals( "A;B", selection.getAsString( m_layer, ";" ) );
		// With the clear flag set, the selection is emptied before C is added, so A and B drop
		// out.
		selection.addObject( c, true );
		assertEquals( "C", selection.getAsString( m_layer, ";" ) );
		selection.addObjects( new Vector<MGMapObject>( Arrays.asList( a, b ) ), false );
		assertEquals( 3, selection.getNumObjects() );
		// Removing with the clear flag set still removes only C, leaving A and B in the order they
		// were added.
		selection.removeObject( c, true );
		assertEquals( "A,B", selection.getAsString( m_layer, "," ) );
		selection.removeObjects( new Vector<MGMapObject>( Arrays.asList( a ) ), false );
		selection.addObjectsEx( collection( c ), false );
		// After A is removed, B stays first and C is appended after it.
		assertEquals( "B", ((MGMapObject) selection.getMapObjects( m_layer ).get( 0 )).getKey() );
		assertEquals( "C", ((MGMapObject) selection.getMapObjectsEx( m_layer ).item( 1 )).getKey() );
		selection.removeObjectsEx( collection( b, c ), false );
		assertEquals( 0, selection.getNumObjects() );
		// The key Z was never created in the layer, so the add records an error at argument 1 and
		// the selection stays empty.
		selection.addObject( new MGMapObject( m_layer, "Z" ), false );
		assertError( m_map, -7, 1 );
		assertEquals( 0, selection.getNumObjects() );
		selection.addObject( a, false );
		// Removing an object from its layer also drops it from the selection.
		m_layer.removeObject( a );
		assertEquals( 0, selection.getNumObjects() );
		selection.addObject( b, false );
		selection.clear();
		assertEquals( 0, selection.getNumObjects() );
	}

	@Test
	public void areaSelections()
	{
		lot( m_layer, "A", 0, 0, 10 );
		lot( m_layer, "B", 100, 0, 10 );
		MGSelection selection = m_map.getSelection();
		Vector<Double> lats = new Vector<Double>(), lons = new Vector<Double>();
		for (MGPoint p : lonLat( -50, -50, 50, -50, 50, 50, -50, 50 ))
		{
			lons.add( p.getX() );
			lats.add( p.getY() );
		}
		// The square spans plus or minus 50 m around the origin, so it holds all of A (-10..10)
		// and none of B (90..110).
		assertTrue( m_map.selectPolygon( m_layer, lats, lons ) );
		assertEquals( "A", selection.getAsString( m_layer, "," ) );
		Vector<Object> mixed = new Vector<Object>( lats );
		// An Integer in place of a Double makes the call fail, and the previous selection is kept.
		mixed.set( 1, 3 );
		assertFalse( m_map.selectPolygon( m_layer, mixed, lons ) );
		assertEquals( "A", selection.getAsString( m_layer, "," ) );
		// Each area selection replaces the old selection; this wider square, from -50 to 150 in x,
		// holds both lots.
		assertTrue( m_map.selectPolygon( m_layer, lonLat( -50, -50, 150, -50, 150, 50, -50, 50 ) ) );
		assertEquals( "A,B", selection.getAsString( m_layer, "," ) );
		// Spans 50..150 by -50..50, which holds B only.
		MGCollection hull = collection( lonLat( 50, -50, 150, -50, 150, 50 ).toArray() );
		hull.add( m_map.mcsToLonLat( 50, 50 ) );
		assertTrue( m_map.selectPolygonEx( m_layer, hull ) );
		assertEquals( "B", selection.getAsString( m_layer, "," ) );
		// Two points are too few for a polygon, so the error is at argument 2.
		assertFalse( m_map.selectPolygon( m_layer, lonLat( 0, 0, 1, 1 ) ) );
		assertError( m_map, -3, 2 );

		MGPoint centre = m_map.mcsToLonLat( 90, 0 );
		// The radius is 0.085 km, or 85 m. A's nearest vertex, (10, ±10), lies sqrt(80² + 10²) ≈
		// 80.6 m from (90, 0), so A is included here and excluded at 75 m below. B's vertices lie
		// 10 m away and stay in.
		assertTrue( m_map.selectRadius( m_layer, centre.getX(), centre.getY(), 0.085, "KM" ) );
		assertEquals( "A,B", selection.getAsString( m_layer, "," ) );
		assertTrue( m_map.selectRadius( m_layer, centre.getX(), centre.getY(), 0.075, "KM" ) );
		assertEquals( "B", selection.getAsString( m_layer, "," ) );

		MGMapLayer zones = m_map.createLayer( "SDF", "Zones" );
		MGMapObject zone = lot( zones, "Z", 100, 0, 30 );
		// The zone covers 70..130 by -30..30, which holds B but not A; the zone itself is not
		// selected, so the count is 1.
		assertTrue( m_map.selectWithin( collection( zone ) ) );
		assertEquals( "B", selection.getAsString( m_layer, "," ) );
		assertEquals( 1, selection.getNumObjects() );
		// Once Lots is unselectable, both calls still return true but select nothing.
		m_layer.setSelectability( false );
		assertTrue( m_map.selectWithin( collection( zone ) ) );
		assertTrue( m_map.selectRadius( m_layer, centre.getX(), centre.getY(), 1, "KM" ) );
		assertEquals( 0, selection.getNumObjects() );
	}

	@Test
	public void zoomSelected()
	{
		// Zooming with an empty selection records an error at argument 0.
		m_map.zoomSelected();
		assertError( m_map, -12, 0 );
		MGSelection selection = m_map.getSelection();
		selection.addObject( lot( m_layer, "A", 0, 0, 10 ), false );
		selection.addObject( lot( m_layer, "B", 1000, 2000, 10 ), false );
		// The combined box is x -10..1010, y -10..2010, giving a centre of (500, 1000) and a view
		// 1020 m wide.
		m_map.zoomSelected();
		MGPoint centre = m_map.lonLatToMcs( m_map.getLon(), m_map.getLat() );
		assertEquals( 500.0, centre.getX(), 1e-6 );
		assertEquals( 1000.0, centre.getY(), 1e-6 );
		assertEquals( 1020.0, m_map.getWidth( "M" ), 1e-6 );
	}

	@Test
	public void selectionChangedEvent()
	{
		int[] calls = { 0 };
		// The count is held in an array so that the lambda can change it.
		m_map.setSelectionChangedObserver( map -> calls[0]++ );
		MGMapObject a = lot( m_layer, "A", 0, 0, 10 );
		m_map.getSelection().addObject( a, false );
		assertEquals( 1, calls[0] );
		// While the event is disabled, clear() fires nothing; after it is enabled again, the add
		// counts as the second call.
		m_map.disableSelectionChangedEvent();
		m_map.getSelection().clear();
		assertEquals( 1, calls[0] );
		m_map.enableSelectionChangedEvent();
		m_map.getSelection().addObject( a, false );
		assertEquals( 2, calls[0] );
	}

	@Test
	public void buffer()
	{
		MGBufferSetup setup = m_map.getBufferSetup();
		// These are the buffer defaults: layer name Buffer, distance 0, unit metres, one object
		// per selected object.
		assertEquals( "Buffer 0.0 M false", setup.getLayerName() + " " + setup.getDistance() + " " + setup.getUnit() + " " + setup.getOneObject() );
		assertNull( m_map.viewBuffer() );
		assertError( m_map, -12, 0 );
		assertFalse( setup.setLayerName( "" ) );
		assertError( m_map, -3, 1 );
		setup.setUnit( "yards" );
		assertError( m_map, -3, 1 );
		setup.setUnit( "km" );
		// 0.005 km is 5 m, added on each side of each selected object's box.
		setup.setDistance( 0.005 );
		MGSelection selection = m_map.getSelection();
		selection.addObject( lot( m_layer, "A", 0, 0, 10 ), false );
		selection.addObject( lot( m_layer, "B", 100, 0, 10 ), false );
		MGMapLayer buffer = m_map.viewBuffer();
		assertEquals( "Redline", buffer.getType() );
		assertEquals( 2, buffer.getMapObjects().size() );
		// Key "2" is the buffer for the second selected object, B. Its box 90..110 by -10..10
		// grows by 5 m on each side.
		MGExtentEx grown = buffer.getMapObject( "2" ).getExtentEx( false );
		assertEquals( "85.0 -15.0 115.0 15.0", grown.getMinX() + " " + grown.getMinY() + " " + grown.getMaxX() + " " + grown.getMaxY() );
		// With one object, the box spans both lots (-10..110) and grows to -15..115, a width of
		// 130.
		setup.setOneObject( true );
		setup.setLayerName( "Zone" );
		buffer = m_map.viewBufferDlg();
		// The dialog is logged before the buffer layer is built.
		assertEquals( "[dialog buffer]", m_map.shown.toString() );
		assertEquals( 1, buffer.getMapObjects().size() );
		assertEquals( 130.0, buffer.getMapObject( "1" ).getExtentEx( false ).getMaxX() - buffer.getMapObject( "1" ).getExtentEx( false ).getMinX(), 1e-9 );
	}

	@Test
	public void viewReport()
	{
		m_map.setReportTarget( "reports" );
		m_map.getSelection().addObject( lot( m_layer, "A", 0, 0, 10 ), false );
		m_map.getSelection().addObject( lot( m_layer, "B", 100, 0, 10 ), false );
		m_map.viewReport( "Owners" );
		// The report line holds the report name, the report target and the selected keys joined by
		// commas.
		assertEquals( "[report Owners reports A,B]", m_map.shown.toString() );
	}

	@Test
	public void doubleClick()
	{
		lot( m_layer, "A", 0, 0, 10 );
		m_map.setObjectLinkTarget( "info" );
		StringBuilder clicked = new StringBuilder();
		// This observer returns true once it has appended the key, which marks the double-click as
		// handled, so no link is followed.
		m_map.setDoubleClickObserver( o -> clicked.append( o.getKey() ).length() > 0 );
		m_map.userDoubleClick( "Lots", "A" );
		assertEquals( "A", clicked.toString() );
		assertTrue( m_map.shown.isEmpty() );
		// An observer that returns false lets the viewer follow the object's link in the
		// object-link target.
		m_map.setDoubleClickObserver( o -> false );
		m_map.userDoubleClick( "Lots", "A" );
		assertEquals( "[link http://city/A info]", m_map.shown.toString() );
	}
}
