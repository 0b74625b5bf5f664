/*
 * Drives the viewer's digitizing and distance-measuring modes with simulated input. Each digitize
 * or viewDistance call sets a callback and a mode, userClick adds points, and userFinish ends the
 * open-ended shapes. Each callback appends a line of text to m_calls, which the tests compare with
 * the expected sequence. The mode is checked to see when the viewer goes back to select.
 */
package ixrovex;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class DigitizingTest
{
	private final StandInViewer m_map = new StandInViewer();
	private final List<String> m_calls = new ArrayList<String>();

	/**
	 * Formats points as (x y) pairs, and each element must be an MGPoint.
	 */
	private static String points( List<?> points )
	{
		StringBuilder sb = new StringBuilder();
		for (Object o : points)
			sb.append( "(" + ((MGPoint) o).getX() + " " + ((MGPoint) o).getY() + ")" );
		return sb.toString();
	}

	@Test
	public void digitizeKinds()
	{
		// A point needs one click: the callback runs and the mode goes from digitize back to
		// select.
		assertTrue( m_map.digitizePoint( ( map, p ) -> m_calls.add( "point " + points( List.of( p ) ) ) ) );
		assertEquals( "digitize", m_map.getMode() );
		m_map.userClick( 1, 2 );
		assertEquals( "select", m_map.getMode() );

		// A circle needs a centre and a second click. The radius in KM times 1000 is expected to
		// be 2500, so the second click lies 2.5 km from the centre. The id reported is 1.
		m_map.digitizeCircle( "KM", ( map, id, centre, radius ) -> m_calls.add( "circle " + id + " " + points( List.of( centre ) ) + " " + Math.round( radius * 1000 ) ) );
		m_map.userClick( 0, 0 );
		assertEquals( "digitize", m_map.getMode() );
		m_map.userClick( StandInViewer.lon( 2500 ), 0 );

		// Rectangles and lines end after their second click, while polylines and polygons keep
		// collecting points until userFinish.
		m_map.digitizeRectangle( ( map, p1, p2 ) -> m_calls.add( "rectangle " + points( List.of( p1, p2 ) ) ) );
		m_map.userClick( 1, 1 );
		m_map.userClick( 3, 4 );

		// The plain polyline passes a Vector, the polygon a List, and the Ex kinds a collection
		// read through StandInViewer.items.
		m_map.digitizePolyline( ( map, n, coords ) -> m_calls.add( "polyline " + n + " " + points( (Vector<?>) coords ) ) );
		m_map.userClick( 1, 1 );
		m_map.userClick( 2, 2 );
		m_map.userClick( 3, 1 );
		assertEquals( "digitize", m_map.getMode() );
		m_map.userFinish();

		m_map.digitizePolygon( ( map, n, coords ) -> m_calls.add( "polygon " + n + " " + points( coords ) ) );
		for (int i = 0; i < 3; i++)
			m_map.userClick( i, i * i );
		m_map.userFinish();

		m_map.digitizePolylineEx( ( map, n, coords ) -> m_calls.add( "polylineEx " + n + " " + points( StandInViewer.items( coords ) ) ) );
		m_map.userClick( 5, 5 );
		m_map.userClick( 6, 6 );
		m_map.userFinish();

		m_map.digitizePolygonEx( ( map, n, coords ) -> m_calls.add( "polygonEx " + n + " " + points( StandInViewer.items( coords ) ) ) );
		m_map.userClick( 0, 0 );
		m_map.userClick( 1, 0 );
		m_map.userClick( 1, 1 );
		m_map.userFinish();

		// The third click at 11,12 is not recorded, because the line callback already ran after
		// two points and the mode went back to select.
		m_map.digitizeLine( ( map, n, coords ) -> m_calls.add( "line " + n + " " + points( StandInViewer.items( coords ) ) ) );
		m_map.userClick( 7, 8 );
		m_map.userClick( 9, 10 );
		m_map.userClick( 11, 12 );

		assertEquals( List.of( "point (1.0 2.0)", "circle 1 (0.0 0.0) 2500", "rectangle (1.0 1.0)(3.0 4.0)",
			"polyline 3 (1.0 1.0)(2.0 2.0)(3.0 1.0)", "polygon 3 (0.0 0.0)(1.0 1.0)(2.0 4.0)", "polylineEx 2 (5.0 5.0)(6.0 6.0)",
			"polygonEx 3 (0.0 0.0)(1.0 0.0)(1.0 1.0)", "line 2 (7.0 8.0)(9.0 10.0)" ), m_calls );
		assertEquals( "select", m_map.getMode() );
	}

	@Test
	public void refusedCancelledAndShort()
	{
		// A null callback or an unknown unit is refused with -3, and the null callback records arg
		// 1.
		assertFalse( m_map.digitizePoint( null ) );
		assertEquals( -3, m_map.getLastError().getCode() );
		assertEquals( 1, m_map.getLastError().getArg() );
		assertFalse( m_map.digitizeCircle( "yards", ( map, id, c, r ) -> m_calls.add( "circle" ) ) );
		assertEquals( -3, m_map.getLastError().getCode() );

		// Two points do not make a polygon, so finishing drops the shape without a callback and
		// returns to select.
		m_map.digitizePolygon( ( map, n, coords ) -> m_calls.add( "polygon" ) );
		m_map.userClick( 0, 0 );
		m_map.userClick( 1, 1 );
		m_map.userFinish();
		assertEquals( "select", m_map.getMode() );

		// stop cancels digitizing, so the later click reports nothing and m_calls stays empty for
		// the whole test.
		m_map.digitizePoint( ( map, p ) -> m_calls.add( "point" ) );
		m_map.stop();
		assertEquals( "select", m_map.getMode() );
		m_map.userClick( 0, 0 );
		assertTrue( m_calls.isEmpty() );
	}

	@Test
	public void viewDistance()
	{
		// The line colour 0x102030 comes back in the callback as the components 16, 32 and 48.
		m_map.getRedlineSetup().getLineAttr().setColor( 0x102030 );
		m_map.setViewDistanceObserver( ( map, distance, rgb, units ) -> m_calls.add( Math.round( distance * 1000 ) + " " + units + " "
			+ StandInViewer.items( rgb ) ) );
		assertFalse( m_map.viewDistance( "leagues" ) );
		assertEquals( -3, m_map.getLastError().getCode() );
		assertTrue( m_map.viewDistance( "KM" ) );
		assertEquals( "measure", m_map.getMode() );
		m_map.userClick( 0, 0 );
		// Distance is summed along the path: 3 km then 4 km gives 7 km, not the 5 km straight
		// line, and it is logged as 7000 after scaling by 1000.
		m_map.userClick( StandInViewer.lon( 3000 ), 0 );
		m_map.userClick( StandInViewer.lon( 3000 ), StandInViewer.lat( 4000 ) );
		m_map.userFinish();
		assertEquals( "[7000 KM [16, 32, 48]]", m_calls.toString() );
		assertEquals( "select", m_map.getMode() );
	}

	@Test
	public void viewDistanceEx()
	{
		List<Object> seen = new ArrayList<Object>();
		m_map.setViewDistanceExObserver( ( map, total, ids, measures, units, now ) -> {
			seen.add( total );
			seen.add( StandInViewer.items( ids ) );
			seen.add( StandInViewer.items( measures ) );
		} );
		// An arc of 60 degrees on a sphere of radius 6378137 m.
		double meridian = 6378137 * Math.PI / 3;
		// With the last flag true, going from (0,0) to latitude 60 and back gives two legs of one
		// arc each. The ids number the legs 1 and 2.
		assertTrue( m_map.viewDistanceEx( new MGPoint( 0, 0, m_map ), "M", true ) );
		m_map.userClick( 0, 60 );
		m_map.userClick( 0, 0 );
		m_map.userFinish();
		assertEquals( 2 * meridian, (Double) seen.get( 0 ), 1e-6 );
		assertEquals( List.of( 1, 2 ), seen.get( 1 ) );
		assertEquals( meridian, (Double) ((List<?>) seen.get( 2 )).get( 1 ), 1e-6 );

		seen.clear();
		// With the flag false the total is the plain map-coordinate distance, mcsY(60)/1000 km
		// (about 8399.7379), not the arc length.
		m_map.viewDistanceEx( new MGPoint( 0, 0, m_map ), "km", false );
		m_map.userClick( 0, 60 );
		m_map.userFinish();
		assertEquals( StandInViewer.mcsY( 60 ) / 1000, (Double) seen.get( 0 ), 1e-9 );
		assertEquals( 8399.7379, (Double) seen.get( 0 ), 1e-4 );
	}
}
