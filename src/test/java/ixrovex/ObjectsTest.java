/*
 * Tests map objects on a Redline layer. The tests cover creating and removing objects by key,
 * building geometry from primitives and measuring it, coordinate conversion, the map extent,
 * refusal on a locked layer, what an object withholds while the map is busy, and equals with
 * hashCode. Each test gets a fresh viewer and a layer named Marks, created in the field
 * initialiser. The numbers helper turns doubles into the MGCollection form that the primitive
 * methods take for coordinate lists.
 */
package ixrovex;

import static ixrovex.ErrorAssert.assertError;
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class ObjectsTest
{
	private final StandInViewer m_map = new StandInViewer();
	private final MGMapLayer m_layer = m_map.createLayer( "Redline", "Marks" );

	/**
	 * Builds a collection of the values in the given order.
	 */
	private MGCollection numbers( double... values )
	{
		MGCollection c = new MGCollection( m_map );
		for (double v : values)
			c.add( v );
		return c;
	}

	@Test
	public void objects()
	{
		MGMapObject house = m_layer.createMapObject( "H1", "House", "http://city/h1" );
		m_layer.createMapObject( "H2", "Shed", "" );
		m_layer.createMapObject( "H3", "Barn", "" );
		// Keys are unique within the layer, so a second H2 is refused with -3 and arg 2.
		assertNull( m_layer.createMapObject( "H2", "Other", "" ) );
		assertError( m_map, -3, 2 );
		assertNull( m_layer.getMapObject( "H9" ) );
		MGMapObject found = m_layer.getMapObject( "H1" );
		// getMapObject returns an object equal to house that shares its state, so names set
		// through found read back through house.
		assertTrue( found.equals( house ) );
		assertEquals( "H1 House http://city/h1", found.getKey() + " " + found.getName() + " " + found.getLink() );
		found.setName( "Home" );
		found.setLink( "http://city/home" );
		assertEquals( "Home http://city/home", house.getName() + " " + house.getLink() );
		assertEquals( "Marks", house.getMapLayer().getName() );
		// An object has an empty type until it has a primitive, and a symbol primitive makes its
		// type symbol.
		assertEquals( "", house.getType() );
		house.addSymbolPrimitive( new MGPoint( 1.0, 2.0, m_map ), true );
		assertEquals( "symbol", house.getType() );
		assertEquals( 3, m_layer.getMapObjects().size() );
		assertEquals( "H3", ((MGMapObject) m_layer.getMapObjectsEx().item( 2 )).getKey() );

		assertTrue( m_layer.removeObject( m_layer.getMapObject( "H2" ) ) );
		// A new object for the already removed key H2 finds nothing and records -7 with arg 2.
		assertFalse( m_layer.removeObject( new MGMapObject( m_layer, "H2" ) ) );
		assertError( m_map, -7, 2 );
		// both holds H1 and H3. Removing index 1 drops H3 from the collection only, so
		// removeObjects deletes H1 and leaves H3 on the layer.
		MGCollection both = m_layer.getMapObjectsEx();
		both.remove( 1 );
		assertTrue( m_layer.removeObjects( both ) );
		assertEquals( "H3", ((MGMapObject) m_layer.getMapObjects().get( 0 )).getKey() );
		assertTrue( m_layer.removeAllObjects() );
		assertEquals( 0, m_layer.getMapObjectsEx().size() );
	}

	@Test
	public void geometry()
	{
		MGMapObject lot = m_layer.createMapObject( "L1", "Lot", "" );
		// The lot holds a 40 by 30 rectangle, a 3-4-5 polyline, a closed 10 m circle drawn with 4
		// vertices, the same circle open, and a text point.
		assertTrue( lot.addPolygonPrimitive( numbers( 0, 40, 40, 0 ), numbers( 0, 0, 30, 30 ), true ) );
		assertTrue( lot.addPolylinePrimitive( numbers( 100, 103 ), numbers( 0, 4 ), false ) );
		assertTrue( lot.addCirclePrimitive( new MGPoint( 0, 0, m_map ), true, 0.01, "KM", 4 ) );
		assertTrue( lot.addCirclePrimitive( new MGPoint( 0, 0, m_map ), false, 10, "M", 4 ) );
		assertTrue( lot.addTextPrimitive( new MGPoint( -50, 60, m_map ), true, "Lot 1" ) );
		// Two points are too few for a polygon (-3, arg 3), and two vertices are too few for a
		// circle (-3, arg 7).
		assertFalse( lot.addPolygonPrimitive( numbers( 0, 1 ), numbers( 0, 1 ), true ) );
		assertError( m_map, -3, 3 );
		assertFalse( lot.addCirclePrimitive( new MGPoint( 0, 0, m_map ), true, 10, "M", 2 ) );
		assertError( m_map, -3, 7 );

		// A circle of radius 10 drawn with 4 vertices is a diamond with sides of 10√2.
		double diamond = 4 * 10 * Math.sqrt( 2 );
		// The expected type, polygon, is the type of the first primitive added.
		assertEquals( "polygon", lot.getType() );
		// Area adds the rectangle's 1200 and the closed diamond's 200 (2 r²). Length adds the
		// perimeters 140, 5 and 4·10√2, plus the open diamond's three sides, 3·10√2.
		assertEquals( 1200 + 200, lot.getArea(), 1e-6 );
		assertEquals( 140 + 5 + diamond + 3 * 10 * Math.sqrt( 2 ), lot.getLength(), 1e-6 );
		MGCollection x = new MGCollection( m_map ), y = new MGCollection( m_map );
		// Vertices run in primitive order: 4 for the rectangle, 2 for the polyline, 4 per circle
		// and 1 for the text. Index 5 is the polyline's end point (103, 4).
		assertEquals( 4 + 2 + 4 + 4 + 1, lot.getVertices( x, y ) );
		assertEquals( 15, x.size() );
		assertEquals( 103.0, x.item( 5 ) );
		assertEquals( 4.0, y.item( 5 ) );

		MGExtentEx box = lot.getExtentEx( false );
		// The box spans the text point at -50, 60, the circles' bottom at -10 and the polyline's
		// end at 103.
		assertEquals( "-50.0 -10.0 103.0 60.0", box.getMinX() + " " + box.getMinY() + " " + box.getMaxX() + " " + box.getMaxY() );
		assertEquals( -10.0, lot.getExtentEx( true ).getMinY(), 0.0 );
		// getExtent gives the same box in lon and lat, as the StandInViewer.lon and lat
		// conversions show.
		MGExtent extent = lot.getExtent();
		assertEquals( StandInViewer.lon( 103.0 ), extent.getMaxLon(), 1e-12 );
		assertEquals( StandInViewer.lat( -10.0 ), extent.getMinLat(), 1e-12 );

		MGCollection primitives = lot.getPrimitives();
		String[] types = { "polygon", "polyline", "circle", "circle", "text" };
		double[] areas = { 1200, 0, 200, 0, 0 };
		double[] lengths = { 140, 5, diamond, 3 * 10 * Math.sqrt( 2 ), 0 };
		for (int i = 0; i < types.length; i++)
		{
			MGPrimitive p = (MGPrimitive) primitives.item( i );
			assertEquals( types[i], p.getType() );
			assertEquals( areas[i], p.getArea(), 1e-6 );
			assertEquals( lengths[i], p.getLength(), 1e-6 );
			assertTrue( p.getParentObject().equals( lot ) );
		}
		// Only the text primitive has a text value, and the others give an empty string.
		MGPrimitive text = (MGPrimitive) primitives.item( 4 );
		assertEquals( "Lot 1", text.getTextValue() );
		assertEquals( "", ((MGPrimitive) primitives.item( 0 )).getTextValue() );
		MGPrimitive open = (MGPrimitive) primitives.item( 3 );
		// The open circle still has 4 vertices and reaches x 10. getExtent(true) on it gives null
		// with -15 and arg 3, while the closed rectangle answers 40.
		assertEquals( 4, open.getVertices( new MGCollection( m_map ), new MGCollection( m_map ) ) );
		assertEquals( 10.0, open.getExtent( false ).getMaxX(), 1e-9 );
		assertNull( open.getExtent( true ) );
		assertError( m_map, -15, 3 );
		assertEquals( 40.0, ((MGPrimitive) primitives.item( 0 )).getExtent( true ).getMaxX(), 0.0 );
		// An object with no primitives has no extent, so the call gives null and -15 with arg 2.
		assertNull( m_layer.createMapObject( "L2", "Empty", "" ).getExtentEx( false ) );
		assertError( m_map, -15, 2 );
	}

	@Test
	public void coordinates()
	{
		// The values match spherical Mercator on a radius of 6378137 m, and the round trip returns
		// the input.
		MGPoint mcs = m_map.lonLatToMcs( -73.6, 45.5 );
		assertEquals( -8193114.52, mcs.getX(), 0.01 );
		assertEquals( 5700582.73, mcs.getY(), 0.01 );
		MGPoint back = m_map.mcsToLonLat( mcs.getX(), mcs.getY() );
		assertEquals( -73.6, back.getX(), 1e-9 );
		assertEquals( 45.5, back.getY(), 1e-9 );
		// At latitude 60 the expected MCS scale factor is 0.5, which is cos 60°.
		m_map.zoomScale( 1000, 0, 60 );
		assertEquals( 0.5, m_map.getMCSScaleFactor(), 1e-12 );
	}

	@Test
	public void mapExtentAndRedraw()
	{
		// The hidden layer's far point at x 50000 counts in (true,false) and (false,true) but not
		// in (true,true) while the layer is hidden. Once visible but out of the legend, it is left
		// out of (false,false) and counted in (true,true), whose top is its y of 900.
		m_layer.createMapObject( "A", "", "" ).addPolylinePrimitive( numbers( -100, 100 ), numbers( -100, 100 ), true );
		MGMapLayer hidden = m_map.createLayer( "SDF", "Hidden" );
		hidden.createMapObject( "B", "", "" ).addSymbolPrimitive( new MGPoint( 50000, 900, m_map ), true );
		assertEquals( 50000.0, m_map.getMapExtent( true, false ).getMaxX(), 0.0 );
		hidden.setVisibility( false );
		assertEquals( 50000.0, m_map.getMapExtent( false, true ).getMaxX(), 0.0 );
		assertEquals( 100.0, m_map.getMapExtent( true, true ).getMaxX(), 0.0 );
		hidden.setVisibility( true );
		hidden.setShowInLegend( false );
		assertEquals( 100.0, m_map.getMapExtent( false, false ).getMaxX(), 0.0 );
		assertEquals( 900.0, m_map.getMapExtent( true, true ).getMaxY(), 0.0 );
		hidden.removeAllObjects();
		m_layer.removeAllObjects();
		// With no objects left there is no extent, so the call gives null and -15 with arg 0.
		assertNull( m_map.getMapExtent( false, true ) );
		assertError( m_map, -15, 0 );

		MGExtentEx inside = (MGExtentEx) m_map.createObject( "MGExtentEx" );
		inside.set( 9000, -100, 9500, 100 );
		// The test expects the extent from 9000 to 9500 to be redrawn and the one from 10500 to
		// 11000 to be refused.
		assertTrue( m_map.redrawExtent( inside, false ) );
		inside.set( 10500, -100, 11000, 100 );
		assertFalse( m_map.redrawExtent( inside, false ) );
		assertTrue( m_map.redrawLegend() );
	}

	@Test
	public void lockedLayerRefusesEdits()
	{
		MGMapObject lot = m_layer.createMapObject( "L1", "Lot", "" );
		// On a locked layer, creating objects and adding primitives fail with -16 and arg 1.
		// removeAllObjects returns false and the object stays.
		m_layer.lock( "key" );
		assertNull( m_layer.createMapObject( "L2", "Lot", "" ) );
		assertError( m_map, -16, 1 );
		assertFalse( lot.addPolygonPrimitive( numbers( 0, 4, 4 ), numbers( 0, 0, 3 ), true ) );
		assertError( m_map, -16, 1 );
		assertFalse( m_layer.removeAllObjects() );
		assertEquals( 1, m_layer.getMapObjects().size() );
		// After unlock the same primitive is accepted.
		m_layer.unlock( "key", "me" );
		assertTrue( lot.addPolygonPrimitive( numbers( 0, 4, 4 ), numbers( 0, 0, 3 ), true ) );
	}

	@Test
	public void objectWithheldWhileBusy()
	{
		MGMapObject lot = m_layer.createMapObject( "L1", "Lot", "" );
		StringBuilder seen = new StringBuilder();
		// While the map is busy during refresh, the object gives an empty key and a null layer,
		// each with error -1. After refresh the key is back.
		m_map.setBusyStateChangedObserver( ( map, busy ) -> {
			if (busy)
			{
				seen.append( "[" + lot.getKey() + "] " + map.getLastError().getCode() );
				seen.append( " " + lot.getMapLayer() + " " + map.getLastError().getCode() );
			}
		} );
		m_map.refresh();
		assertEquals( "[] -1 null -1", seen.toString() );
		assertEquals( "L1", lot.getKey() );
	}

	@Test
	public void equalValuesAreOneHashKey()
	{
		MGMapObject lot = m_layer.createMapObject( "L1", "Lot", "" );
		lot.addPolylinePrimitive( numbers( 0, 40 ), numbers( 0, 30 ), true );
		// Each pair must be equal and land in one HashSet entry, so hashCode agrees with equals.
		// Layer names and object keys match without regard to case, 0.0 equals -0.0, and extents
		// fetched twice are equal.
		Object[][] pairs = {
			{ m_layer, new MGMapLayer( m_map, "MARKS" ) },
			{ lot, new MGMapObject( m_layer, "l1" ) },
			{ new MGPoint( 0.0, 2.0, m_map ), new MGPoint( -0.0, 2.0, m_map ) },
			{ lot.getExtent(), lot.getExtent() },
			{ lot.getExtentEx( false ), lot.getExtentEx( false ) } };
		for (Object[] pair : pairs)
		{
			assertTrue( pair[0].equals( pair[1] ) );
			assertEquals( 1, new HashSet<Object>( Arrays.asList( pair ) ).size() );
		}
	}
}
