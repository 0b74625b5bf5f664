/*
 * Exercises the viewer's attribute objects through a StandInViewer: the redline edge, fill, line,
 * symbol and text settings, the buffer setup, the page setup and the print-layout callbacks. Each
 * test calls setters and then reads back, either through the same object or through one fetched
 * again, so the checks show which objects share state. Refused values are checked both by a false
 * return and by the map's last error through assertError.
 */
package ixrovex;

import static ixrovex.ErrorAssert.assertError;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AttributesTest
{
	private final StandInViewer m_map = new StandInViewer();

	@Test
	public void redlineAttributes()
	{
		MGRedlineSetup redline = m_map.getRedlineSetup();
		MGEdgeAttr edge = redline.getEdgeAttr();
		// A fresh viewer's edge is colour 0, Solid, thickness 1 and visible.
		assertEquals( "0 Solid 1 true", edge.getColor() + " " + edge.getStyle() + " " + edge.getThickness() + " " + edge.getVisible() );
		edge.setColor( 0xFF0000 );
		edge.setStyle( "Dash" );
		edge.setVisible( false );
		// A negative thickness is refused with error -3 and arg 2. The next check still expects
		// thickness 1.
		edge.setThickness( -1 );
		assertError( m_map, -3, 2 );
		// Visibility is read from a freshly fetched edge attribute, so the expected false shows
		// that both objects see one setting.
		assertEquals( "16711680 Dash 1 false", edge.getColor() + " " + edge.getStyle() + " " + edge.getThickness() + " " + redline.getEdgeAttr().getVisible() );

		MGFillAttr fill = redline.getFillAttr();
		assertEquals( 0xFFFFFF, fill.getBackColor() );
		fill.setBackMode( "Opaque" );
		fill.setHatchPattern( "Cross" );
		fill.setStyle( "Hatch" );
		fill.setColor( 5 );
		assertEquals( "Opaque Cross Hatch 5", fill.getBackMode() + " " + fill.getHatchPattern() + " " + fill.getStyle() + " " + fill.getColor() );

		MGLineAttr line = redline.getLineAttr();
		// The line setters report success as a boolean, so they can be chained with &&. The -2
		// that follows is refused and the thickness stays 3.
		assertTrue( line.setThickness( 3 ) && line.setStyle( "Dot" ) && line.setColor( 7 ) );
		assertFalse( line.setThickness( -2 ) );
		assertEquals( "7 Dot 3", line.getColor() + " " + line.getStyle() + " " + line.getThickness() );

		MGSymbolAttr symbol = redline.getSymbolAttr();
		assertEquals( "Circle", symbol.getSymbol() );
		assertTrue( symbol.setSymbol( "Star" ) );
		// A name outside the symbol list (see getSymbols below) returns false and records -3 with
		// arg 2.
		assertFalse( symbol.setSymbol( "Moon" ) );
		assertError( m_map, -3, 2 );
		assertTrue( symbol.setWidth( 2, "KM" ) );
		// The width is set in km and read in feet: 2 km is 2000 m, divided by 0.3048 m per foot.
		assertEquals( 2000.0 / 0.3048, symbol.getWidth( "ft" ), 1e-9 );
		// An unknown unit is refused with -3 and arg 3. The negative height after it is also
		// refused, but no error is checked for it.
		assertFalse( symbol.setHeight( 1, "parsec" ) );
		assertError( m_map, -3, 3 );
		assertFalse( symbol.setHeight( -1, "M" ) );
		assertTrue( symbol.setRotation( 45 ) );
		// The rotation of 45 was kept, and the height is still the default 1.0 M because the
		// negative value was refused.
		assertEquals( "Star 45.0 1.0", symbol.getSymbol() + " " + symbol.getRotation() + " " + symbol.getHeight( "M" ) );

		MGTextAttr text = redline.getTextAttr();
		assertEquals( "SansSerif Regular", text.getFontName() + " " + text.getFontStyle() );
		assertTrue( text.setFontName( "Serif" ) && text.setFontStyle( "Bold Italic" ) );
		assertFalse( text.setFontName( "Comic" ) );
		assertError( m_map, -3, 2 );
		assertTrue( text.setHeight( 1, "MI" ) );
		// One mile set here reads back as 1.609344 km.
		assertEquals( 1.609344, text.getHeight( "KM" ), 1e-12 );
		assertTrue( text.setColor( 1 ) && text.setBackColor( 2 ) && text.setBackMode( 1 ) && text.setHorizAlign( 2 ) && text.setVertAlign( 1 )
			&& text.setRotation( 90 ) );
		assertEquals( "Serif Bold Italic 1 2 1 2 1 90.0", text.getFontName() + " " + text.getFontStyle() + " " + text.getColor() + " "
			+ text.getBackColor() + " " + text.getBackMode() + " " + text.getHorizAlign() + " " + text.getVertAlign() + " " + text.getRotation() );

		// StandInViewer.items gives a list that can be compared with List.of.
		assertEquals( List.of( "Circle", "Square", "Triangle", "Star", "Cross" ), StandInViewer.items( m_map.getSymbols() ) );
		assertEquals( 5, text.getFontNames().size() );
		assertEquals( "Bold", text.getFontStyles( "Monospaced" ).item( 1 ) );
		// A font that is not offered gives null and error -7 with arg 2, whereas setFontName
		// records -3 for the same name.
		assertNull( text.getFontStyles( "Comic" ) );
		assertError( m_map, -7, 2 );

		// The buffer setup keeps its own edge and fill attributes. Colours 9 and 8 set here leave
		// the redline's 16711680 (0xFF0000) and 5 untouched.
		MGBufferSetup buffer = m_map.getBufferSetup();
		buffer.getEdgeAttr().setColor( 9 );
		buffer.getFillAttr().setColor( 8 );
		assertEquals( 9, buffer.getEdgeAttr().getColor() );
		assertEquals( 16711680, redline.getEdgeAttr().getColor() );
		assertEquals( 5, redline.getFillAttr().getColor() );
		assertEquals( 8, buffer.getFillAttr().getColor() );
	}

	@Test
	public void pageSetup()
	{
		// The plot scale starts at the map scale set just before, 25000. The legend is on, the
		// plot scale is unused and the title is empty.
		m_map.setScale( 25000 );
		MGPageSetup setup = m_map.getPageSetup();
		assertEquals( "true 25000.0 false ''", setup.getIncludeLegend() + " " + setup.getPlotScale() + " " + setup.getUsePlotScale() + " '" + setup.getTitle() + "'" );
		setup.setIncludeLegend( false );
		setup.setPlotScale( 5000 );
		setup.setUsePlotScale( true );
		setup.setTitle( "Parcels" );
		// A second getPageSetup sees the changes made through the first, so both objects show one
		// page setup.
		MGPageSetup again = m_map.getPageSetup();
		assertEquals( "false 5000.0 true Parcels", again.getIncludeLegend() + " " + again.getPlotScale() + " " + again.getUsePlotScale() + " " + again.getTitle() );
		// Include flags are kept per layer name, and a flag set through setup is seen through
		// again.
		assertFalse( setup.getInclude( "Roads" ) );
		assertTrue( setup.setInclude( "Roads", true ) );
		assertTrue( again.getInclude( "Roads" ) );
		assertEquals( List.of( 0, 0, 0, 0 ), StandInViewer.items( setup.getPageMargins() ) );
		assertTrue( setup.setPageMargins( 10, 20, 30, 40 ) );
		// One negative margin refuses the whole call with -3 and arg 4, and all four earlier
		// margins are kept.
		assertFalse( setup.setPageMargins( 1, 2, -3, 4 ) );
		assertError( m_map, -3, 4 );
		assertEquals( List.of( 10, 20, 30, 40 ), StandInViewer.items( setup.getPageMargins() ) );
		// The title text attribute is shared between page-setup objects but is separate from the
		// redline text attribute, which stays SansSerif.
		setup.getTitleTextAttr().setFontName( "Dialog" );
		assertEquals( "Dialog", again.getTitleTextAttr().getFontName() );
		assertEquals( "SansSerif", m_map.getRedlineSetup().getTextAttr().getFontName() );
	}

	@Test
	public void printing()
	{
		MGPageSetup setup = m_map.getPageSetup();
		setup.setTitle( "Parcels" );
		setup.setPageMargins( 100, 200, 300, 400 );
		List<String> calls = new ArrayList<String>();
		// The observer logs what each callback sees. The begin entry also records m_map.isBusy()
		// at the moment of the call.
		m_map.setPrintingObserver( new MGPrintingObserver()
		{
			public void onBeginLayout( MGPageSetup pageSetup, MGPrintInfo printInfo )
			{
				MGExtentEx page = printInfo.getPageExtent();
				calls.add( "begin " + pageSetup.getTitle() + " " + printInfo.getPageResolution() + " " + page.getMinX() + " " + page.getMinY() + " "
					+ page.getMaxX() + " " + page.getMaxY() + " " + m_map.isBusy() );
			}

			public void onEndLayout( MGPrintLayout layout, MGPrintInfo printInfo )
			{
				calls.add( "end " + (layout.getPageElement( "Map" ) != null) + " " + (layout.getPageElement( "Title" ) != null) + " "
					+ (layout.getPageElement( "Legend" ) != null) );
				MGPageElement title = layout.getPageElement( "Title" );
				// The title's top is expected at 3100, the page extent's max Y that onBeginLayout
				// reported.
				assertEquals( 3100.0, title.getExtent().getMaxY(), 0.0 );
				// createObject supplies a utility extent. Setting it on the title moves the title,
				// while null is refused with -3 and arg 2.
				MGExtentEx corner = (MGExtentEx) m_map.createObject( "MGExtentEx" );
				corner.set( 100, 100, 500, 300 );
				assertTrue( title.setExtent( corner ) );
				assertEquals( 500.0, title.getExtent().getMaxX(), 0.0 );
				assertFalse( title.setExtent( null ) );
				assertError( m_map, -3, 2 );
				assertTrue( title.setPrintPriority( 2 ) && title.setBackMode( 1 ) );
				assertEquals( "2.0 1", title.getPrintPriority() + " " + title.getBackMode() );
				// An added symbol element starts at print priority 0 and has its own symbol
				// attribute, so Triangle here leaves the title's Circle.
				MGPageElement north = layout.addSymbol( "North" );
				assertEquals( 0.0, north.getPrintPriority(), 0.0 );
				north.getSymbolAttr().setSymbol( "Triangle" );
				assertEquals( "Triangle", layout.getPageElement( "North" ).getSymbolAttr().getSymbol() );
				assertEquals( "Circle", title.getSymbolAttr().getSymbol() );
			}
		} );
		// Printing events are off by default, so the first printDlg runs no callback.
		// enablePrintingEvents turns them on.
		m_map.printDlg();
		assertTrue( calls.isEmpty() );
		m_map.enablePrintingEvents();
		m_map.printDlg();
		// The expected begin entry has title Parcels, resolution 300, a page extent from 100,400
		// to 2250,3100, and the map busy during layout.
		assertEquals( List.of( "begin Parcels 300 100.0 400.0 2250.0 3100.0 true", "end true true true" ), calls );
		// Each printDlg logs a dialog entry and then a print entry with the title, including the
		// run made without callbacks.
		assertEquals( "[dialog print, print Parcels, dialog print, print Parcels]", m_map.shown.toString() );

		calls.clear();
		// With the legend excluded the layout has no Legend element. calls.get(1) is the end entry
		// of this run.
		setup.setIncludeLegend( false );
		m_map.printDlg();
		assertEquals( "end true true false", calls.get( 1 ) );
	}
}
