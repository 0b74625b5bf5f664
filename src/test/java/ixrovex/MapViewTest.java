/*
 * Checks the viewer's view and session behaviour. The tests cover scale, width and centre, zoom
 * history, the API refresh gate, saving and loading MWF files, interaction modes, dialogs, link
 * targets, API exceptions and the utility objects that createObject returns. Dialog and clipboard
 * actions are seen through the viewer's shown list, and events through observers that append to a
 * list. Each test starts from a fresh StandInViewer at scale 100000.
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

public class MapViewTest
{
	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	private final StandInViewer m_map = new StandInViewer();

	@Test
	public void navigation()
	{
		List<String> events = new ArrayList<String>();
		// The changing observer sees the old scale and the changed observer sees the new one.
		m_map.setViewChangingObserver( map -> events.add( "changing " + map.getScale() ) );
		m_map.setViewChangedObserver( map -> events.add( "changed " + map.getScale() ) );
		m_map.setScale( 50000.0 );
		assertEquals( "[changing 100000.0, changed 50000.0]", events.toString() );
		// A width of 2 km gives scale 10000, so the view is 0.2 m wide at that scale. A height of
		// 1500 m (read in feet by dividing by 0.3048) means the view is 0.15 m tall.
		m_map.setWidth( 2.0, "km" );
		assertEquals( 10000.0, m_map.getScale(), 1e-9 );
		assertEquals( 2000.0, m_map.getWidth( "M" ), 1e-9 );
		assertEquals( 1500.0 / 0.3048, m_map.getHeight( "FT" ), 1e-9 );
		assertTrue( m_map.zoomScale( 20000.0, -73.6, 45.5 ) );
		assertEquals( -73.6, m_map.getLon(), 0.0 );
		assertEquals( 45.5, m_map.getLat(), 0.0 );
		// zoomWidth takes width, lon and lat. One mile over the 0.2 m view gives scale 1609.344 /
		// 0.2 = 8046.72.
		assertTrue( m_map.zoomWidth( 1.0, 2.0, 3.0, "MI" ) );
		assertEquals( 1609.344 / 0.2, m_map.getScale(), 1e-9 );
		assertEquals( 2.0, m_map.getLon(), 0.0 );
		// zoomGotoLocation takes lon and lat as strings, and a value that does not parse is
		// refused with -3 and arg 1.
		assertTrue( m_map.zoomGotoLocation( "10.5", "-20", 30000.0 ) );
		assertEquals( -20.0, m_map.getLat(), 0.0 );
		assertFalse( m_map.zoomGotoLocation( "east", "-20", 30000.0 ) );
		assertError( m_map, -3, 1 );
		// zoomOut doubles 30000 to 60000. zoomPrevious steps back to 30000 and then to the
		// zoomWidth view at lat 3, so the refused goto left no history entry.
		m_map.zoomOut();
		assertEquals( 60000.0, m_map.getScale(), 0.0 );
		assertTrue( m_map.zoomPrevious() );
		assertEquals( 30000.0, m_map.getScale(), 0.0 );
		assertTrue( m_map.zoomPrevious() );
		assertEquals( 3.0, m_map.getLat(), 0.0 );
		events.clear();
		// Null observers turn the events off.
		m_map.setViewChangingObserver( null );
		m_map.setViewChangedObserver( null );
		m_map.setScale( 1000.0 );
		assertTrue( events.isEmpty() );
		m_map.getWidth( "yard" );
		assertError( m_map, -3, 1 );
	}

	@Test
	public void zoomPreviousWithNoEarlierView()
	{
		// A fresh viewer has no history, so the expected error is -7 with arg 0.
		assertFalse( m_map.zoomPrevious() );
		assertError( m_map, -7, 0 );
	}

	@Test
	public void apiRefreshGate()
	{
		// With m_bApiRefresh off, each call below is refused with ERRORCODE_RefreshDisabled and
		// arg 0. Afterwards auto-refresh, URL, shown list and scale are all still at their
		// starting values.
		m_map.m_bApiRefresh = false;
		Runnable[] gated = { m_map::refresh, m_map::zoomGotoDlg, () -> m_map.setUrl( "file:/x.mwf" ),
			() -> assertFalse( m_map.zoomGotoLocation( "1", "2", 3.0 ) ), () -> m_map.setAutoRefresh( false ) };
		for (Runnable call : gated)
		{
			m_map.getApiVersion();
			call.run();
			assertError( m_map, MGMap.ERRORCODE_RefreshDisabled, 0 );
		}
		assertTrue( m_map.getAutoRefresh() );
		assertEquals( "", m_map.getUrl() );
		assertTrue( m_map.shown.isEmpty() );
		assertEquals( 100000.0, m_map.getScale(), 0.0 );
	}

	@Test
	public void loadingAndSaving() throws Exception
	{
		File file = m_folder.newFile( "map.mwf" );
		m_map.zoomScale( 12345.0, 3.0, 4.0 );
		assertTrue( m_map.saveMWF( file.getPath(), "Streets" ) );

		StandInViewer other = new StandInViewer();
		List<String> events = new ArrayList<String>();
		// Loading reports busy true and then false, with isBusy matching each, and then the loaded
		// event with the saved scale.
		other.setBusyStateChangedObserver( ( map, busy ) -> events.add( "busy " + busy + " " + map.isBusy() ) );
		other.setMapLoadedObserver( map -> events.add( "loaded " + map.getScale() ) );
		other.setUrl( file.toURI().toString() );
		assertEquals( "[busy true true, busy false false, loaded 12345.0]", events.toString() );
		assertEquals( 3.0, other.getLon(), 0.0 );
		assertEquals( 4.0, other.getLat(), 0.0 );
		assertEquals( file.toURI().toString(), other.getUrl() );
		// A freshly loaded map has no earlier view to go back to.
		assertFalse( other.zoomPrevious() );

		// Saving into a folder that does not exist fails with -16 and arg 1.
		assertFalse( m_map.saveMWF( new File( m_folder.getRoot(), "missing/map.mwf" ).getPath(), "Streets" ) );
		assertError( m_map, -16, 1 );
	}

	@Test
	public void modesAndDialogs()
	{
		assertEquals( "select", m_map.getMode() );
		m_map.panMode();
		assertEquals( "pan", m_map.getMode() );
		m_map.zoomInMode();
		assertEquals( "zoomIn", m_map.getMode() );
		m_map.zoomOutMode();
		assertEquals( "zoomOut", m_map.getMode() );
		m_map.selectPolygonMode();
		assertEquals( "selectPolygon", m_map.getMode() );
		m_map.selectRadiusMode();
		assertEquals( "selectRadius", m_map.getMode() );
		assertTrue( m_map.selectMode() );
		assertEquals( "select", m_map.getMode() );
		m_map.zoomGotoDlg();
		m_map.aboutDlg();
		// shown logs each dialog as "dialog" followed by its name.
		assertEquals( "[dialog zoomGoto, dialog about]", m_map.shown.toString() );
	}

	@Test
	public void linksAndTargets()
	{
		m_map.setAutoLinkLayers( "Roads,Parcels" );
		m_map.setAutoLinkTarget( "info" );
		m_map.setAutoLinkDelay( 5 );
		assertEquals( "Roads,Parcels", m_map.getAutoLinkLayers() );
		assertEquals( "info", m_map.getAutoLinkTarget() );
		assertEquals( 5, m_map.getAutoLinkDelay() );
		m_map.setDefaultTarget( "main" );
		m_map.setErrorTarget( "errors" );
		m_map.setObjectLinkTarget( "objects" );
		m_map.setReportTarget( "reports" );
		m_map.setUrlListTarget( "urls" );
		assertEquals( "main errors objects reports urls", m_map.getDefaultTarget() + " " + m_map.getErrorTarget() + " "
			+ m_map.getObjectLinkTarget() + " " + m_map.getReportTarget() + " " + m_map.getUrlListTarget() );
		assertEquals( "off", m_map.getUrlList() );
		m_map.setUrlList( "on" );
		assertTrue( m_map.getUrlListState() );
		// An unknown value such as maybe is ignored, and OFF is matched without regard to case.
		m_map.setUrlList( "maybe" );
		assertEquals( "on", m_map.getUrlList() );
		m_map.setUrlList( "OFF" );
		assertFalse( m_map.getUrlListState() );
		m_map.setUrl( "http://maps.example/city.mwf" );
		// copyURL logs the current URL as a clipboard entry.
		m_map.copyURL();
		assertEquals( "[clipboard http://maps.example/city.mwf]", m_map.shown.toString() );
	}

	@Test
	public void errorsAndApiExceptions()
	{
		// MGCircle is not a name that createObject accepts.
		assertNull( m_map.createObject( "MGCircle" ) );
		assertError( m_map, -3, 1 );
		// With API exceptions on, the same failure throws PluginApiErrorException whose message is
		// the code. Turning them off goes back to null and a recorded error.
		m_map.enableApiExceptions();
		try
		{
			m_map.createObject( "MGCircle" );
			fail( "no exception" );
		}
		catch (Exception e)
		{
			assertTrue( e instanceof PluginApiErrorException );
			assertEquals( "-3", e.getMessage() );
		}
		m_map.disableApiExceptions();
		assertNull( m_map.createObject( "MGCircle" ) );
		assertError( m_map, -3, 1 );
	}

	@Test
	public void utilityObjects()
	{
		// Object names are matched without regard to case.
		MGPoint point = (MGPoint) m_map.createObject( "mgpoint" );
		MGCollection collection = (MGCollection) m_map.createObject( "MGCollection" );
		MGExtentEx extent = (MGExtentEx) m_map.createObject( "MGExtentEx" );
		for (String s : new String[] { "a", "b", "c", "d", "e" })
			collection.add( s );
		// Removal shifts later items down. From a b c d e, remove 0 gives b c d e, remove 1 gives
		// b d e, and remove 2 gives b d.
		collection.remove( 0 );
		collection.remove( 1 );
		collection.remove( 2 );
		assertEquals( 2, collection.size() );
		assertEquals( "b", collection.item( 0 ) );
		assertEquals( "d", collection.item( 1 ) );
		collection.add( "f" );
		assertEquals( "f", collection.item( 2 ) );
		// Reading past the end gives null with -7 and arg 0.
		assertNull( collection.item( 3 ) );
		assertError( m_map, -7, 0 );
		collection.removeAll();
		assertTrue( collection.isEmpty() );

		// equals against another type returns false and records -3 with arg 1.
		assertFalse( point.equals( "point" ) );
		assertError( m_map, -3, 1 );
		assertTrue( point.equals( new MGPoint( 0.0, 0.0, m_map ) ) );
		assertFalse( extent.equals( point ) );
		assertError( m_map, -3, 1 );
		assertTrue( extent.set( 1, 2, 3, 4 ) );
		// An extent with zero width is refused, and the earlier extent is kept.
		assertFalse( extent.set( 1, 1, 1, 2 ) );
		assertError( m_map, -3, 1 );
		assertEquals( 3.0, extent.getMaxX(), 0.0 );
	}
}
