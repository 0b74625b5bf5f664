import ixrovex.MGError;
import ixrovex.MGMap;
import ixrovex.StandInViewer;

/**
 * A page script on one map. Run after the build: java -cp target/classes example/MapPage.java
 */
public class MapPage
{
	public static void main( String[] args )
	{
		// The host's part: the viewer creates the map that the page gets.
		MGMap map = new StandInViewer();

		// The page script's part.
		map.zoomScale( 25000.0, -73.6, 45.5 );
		System.out.println( "lat " + map.getLat() + ", lon " + map.getLon() + ", scale " + map.getScale()
			+ ", width " + map.getWidth( "KM" ) + " KM" );

		map.m_bApiRefresh = false;
		map.zoomGotoLocation( "2.35", "48.85", 10000.0 );
		MGError error = map.getLastError();
		System.out.println( "zoomGotoLocation with API refresh off: error " + error.getCode() + ", arg " + error.getArg() );
	}
}
