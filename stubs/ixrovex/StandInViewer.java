// Stand-in for the native viewer plug-in. The real viewer creates each MGMap in the browser and
// implements its natives; it does not run here, so this class does their work in plain Java and
// keeps the map's state in plain fields. It renders nothing: what the real plug-in would show or
// do outside Java is written to `shown`, one line each.
package ixrovex;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class StandInViewer extends MGMap
{
	static final double R = 6378137.0;
	/** The map window on screen, in metres: the ground width is the scale times this width. */
	static final double WINDOW_WIDTH = 0.2;
	static final double WINDOW_HEIGHT = 0.15;

	/** What the real plug-in would show or do outside Java, one line each. */
	public final List<String> shown = new ArrayList<String>();

	private int m_iErrorCode;
	private int m_iErrorArg;
	private final boolean[] m_bObservers = new boolean[9];
	private double m_dblLon = 0.0;
	private double m_dblLat = 0.0;
	private double m_dblScale = 100000.0;
	private final Deque<double[]> m_views = new ArrayDeque<double[]>();
	private String m_sMode = "select";
	private String m_sUrl = "";
	private boolean m_bBusy = false;
	/** Values the viewer only stores as set: targets, auto-link, URL list, flags. */
	private final Map<String, Object> m_stored = new HashMap<String, Object>();

	public StandInViewer()
	{
		for (String s : new String[] { "MapWinName", "SelectionMode", "AutoLinkLayers", "AutoLinkTarget", "DefaultTarget",
			"ErrorTarget", "ObjectLinkTarget", "ReportTarget", "UrlListTarget", "TrackingID" })
			m_stored.put(s, "");
		m_stored.put("AutoLinkDelay", 0);
		m_stored.put("UrlList", false);
		m_stored.put("AutoRefresh", true);
		m_stored.put("IntermediateUpdates", true);
		m_stored.put("SelectionChangedEvent", true);
		m_stored.put("PrintingEvents", false);
	}

	// *** Errors, observers and shared helpers ******

	protected void NresetError() { m_iErrorCode = ERRORCODE_None; m_iErrorArg = 0; }
	protected void NsetError( int iErrorNumber ) { NsetError2( iErrorNumber, 0 ); }
	protected MGError NgetLastError() { return new MGError( m_iErrorCode, m_iErrorArg, this ); }

	protected void NsetError2( int iErrorNumber, int i )
	{
		m_iErrorCode = iErrorNumber;
		m_iErrorArg = i;
		// The native code throws these checked exceptions where Java declares none.
		if (m_bApiExceptions)
			rethrow( iErrorNumber == ERRORCODE_Busy ? new PluginBusyException( "" + iErrorNumber )
				: new PluginApiErrorException( "" + iErrorNumber ) );
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> void rethrow( Throwable t ) throws T { throw (T) t; }

	/** Records the error and hands back the failure value, so a native can return fail(...). */
	private <T> T fail( int iCode, int iArg, T failed )
	{
		NsetError2( iCode, iArg );
		return failed;
	}

	protected void NuseObserver( int iObserver, boolean bUse ) { NresetError(); m_bObservers[iObserver] = bUse; }

	private boolean on( int iObserver ) { return m_bObservers[iObserver]; }

	/** Metres in one unit, or NaN with IllegalArgument for the argument at iArg. */
	private double unit( String sUnits, int iArg )
	{
		int i = sUnits == null ? -1 : Arrays.asList( "M", "KM", "FT", "MI" ).indexOf( sUnits.toUpperCase() );
		return i < 0 ? fail( ERRORCODE_IllegalArgument, iArg, Double.NaN ) : new double[] { 1.0, 1000.0, 0.3048, 1609.344 }[i];
	}

	private double number( String s, int iArg )
	{
		try { return Double.parseDouble( s ); }
		catch (NumberFormatException | NullPointerException e) { return fail( ERRORCODE_IllegalArgument, iArg, Double.NaN ); }
	}

	private Object stored( String sKey ) { NresetError(); return m_stored.get( sKey ); }
	private void store( String sKey, Object value ) { NresetError(); m_stored.put( sKey, value ); }

	private void show( String sLine ) { NresetError(); shown.add( sLine ); }

	private void busy( boolean bBusy )
	{
		m_bBusy = bBusy;
		if (on( BUSYSTATE_CHANGED_OBSERVER ))
			getBusyStateChangedObserver().onBusyStateChanged( this, bBusy );
	}

	// *** View **************************************

	static double mcsX( double lon ) { return R * Math.toRadians( lon ); }
	static double mcsY( double lat ) { return R * Math.log( Math.tan( Math.PI / 4 + Math.toRadians( lat ) / 2 ) ); }
	static double lon( double x ) { return Math.toDegrees( x / R ); }
	static double lat( double y ) { return Math.toDegrees( 2 * Math.atan( Math.exp( y / R ) ) - Math.PI / 2 ); }

	/** Moves the view, firing view-changing before and view-changed after; bPush keeps the old one for zoomPrevious. */
	private boolean view( double lon, double lat, double scale, boolean bPush )
	{
		if (on( VIEW_CHANGING_OBSERVER ))
			getViewChangingObserver().onViewChanging( this );
		if (bPush)
			m_views.push( new double[] { m_dblLon, m_dblLat, m_dblScale } );
		m_dblLon = lon;
		m_dblLat = lat;
		m_dblScale = scale;
		if (on( VIEW_CHANGED_OBSERVER ))
			getViewChangedObserver().onViewChanged( this );
		return true;
	}

	/** The view for a ground width in units at (lon, lat); iArg is the width's place. */
	private boolean zoomWidth( double lon, double lat, double dblWidth, String sUnits, int iArg )
	{
		NresetError();
		double f = unit( sUnits, iArg + 1 );
		if (Double.isNaN( f ))
			return false;
		if (!(dblWidth > 0))
			return fail( ERRORCODE_IllegalArgument, iArg, false );
		return view( lon, lat, dblWidth * f / WINDOW_WIDTH, true );
	}

	private boolean zoomScale( double lon, double lat, double dblScale, int iArg )
	{
		NresetError();
		if (!(dblScale > 0))
			return fail( ERRORCODE_IllegalArgument, iArg, false );
		return view( lon, lat, dblScale, true );
	}

	protected double NgetLat() { NresetError(); return m_dblLat; }
	protected double NgetLon() { NresetError(); return m_dblLon; }
	protected double NgetScale() { NresetError(); return m_dblScale; }
	protected String NgetUnits() { NresetError(); return "M"; }
	protected String NgetDisplayUnits() { NresetError(); return "M"; }
	protected String NgetVersion() { NresetError(); return "stand-in 1.0"; }
	protected String NgetURL() { NresetError(); return m_sUrl; }
	protected double NgetMCSScaleFactor() { NresetError(); return Math.cos( Math.toRadians( m_dblLat ) ); }

	protected double NgetWidth( String sUnits )
	{
		NresetError();
		double f = unit( sUnits, 1 );
		return Double.isNaN( f ) ? 0.0 : m_dblScale * WINDOW_WIDTH / f;
	}

	protected double NgetHeight( String sUnits )
	{
		NresetError();
		double f = unit( sUnits, 1 );
		return Double.isNaN( f ) ? 0.0 : m_dblScale * WINDOW_HEIGHT / f;
	}

	protected void NsetScale( double dblScale ) { zoomScale( m_dblLon, m_dblLat, dblScale, 1 ); }
	protected void NsetWidth( double dblWidth, String sUnits ) { zoomWidth( m_dblLon, m_dblLat, dblWidth, sUnits, 1 ); }
	protected boolean NzoomScale( double lon, double lat, double dblScale ) { return zoomScale( lon, lat, dblScale, 3 ); }
	protected boolean NzoomWidth( double lon, double lat, double dblWidth, String sUnits ) { return zoomWidth( lon, lat, dblWidth, sUnits, 3 ); }
	protected void NzoomOut() { zoomScale( m_dblLon, m_dblLat, m_dblScale * 2, 0 ); }

	protected boolean NzoomGotoLocation( String lng, String lat, double dblScale )
	{
		NresetError();
		double lon = number( lng, 1 );
		double dblLat = Double.isNaN( lon ) ? lon : number( lat, 2 );
		return !Double.isNaN( dblLat ) && zoomScale( lon, dblLat, dblScale, 3 );
	}

	protected boolean NzoomPrevious()
	{
		NresetError();
		if (m_views.isEmpty())
			return fail( ERRORCODE_NoSuchElement, 0, false );
		double[] v = m_views.pop();
		return view( v[0], v[1], v[2], false );
	}

	protected MGPoint NlonLatToMcs( double lon, double lat ) { NresetError(); return new MGPoint( mcsX( lon ), mcsY( lat ), this ); }
	protected MGPoint NmcsToLonLat( double mcsX, double mcsY ) { NresetError(); return new MGPoint( lon( mcsX ), lat( mcsY ), this ); }

	// *** Map, modes, dialogs ***********************

	protected String NgetMapWinName() { return (String) stored( "MapWinName" ); }
	protected void NsetMapWinName( String sName ) { store( "MapWinName", sName ); }
	protected boolean NisBusy() { NresetError(); return m_bBusy; }

	protected void Nrefresh()
	{
		NresetError();
		busy( true );
		busy( false );
	}

	protected void NsetUrl( String sUrl )
	{
		NresetError();
		busy( true );
		m_views.clear();
		m_sUrl = sUrl;
		Properties p = new Properties();
		if (sUrl.startsWith( "file:" ))
		{
			try (InputStream in = new URL( sUrl ).openStream()) { p.load( in ); }
			catch (IOException e) { p.clear(); }
		}
		if (p.containsKey( "scale" ))
		{
			m_dblLon = Double.parseDouble( p.getProperty( "lon" ) );
			m_dblLat = Double.parseDouble( p.getProperty( "lat" ) );
			m_dblScale = Double.parseDouble( p.getProperty( "scale" ) );
		}
		busy( false );
		if (on( MAP_LOADED_OBSERVER ))
			getMapLoadedObserver().onMapLoaded( this );
	}

	protected boolean NsaveMWF( String sFileName, String sMapDefinitionName )
	{
		NresetError();
		Properties p = new Properties();
		p.setProperty( "definition", sMapDefinitionName );
		p.setProperty( "lon", "" + m_dblLon );
		p.setProperty( "lat", "" + m_dblLat );
		p.setProperty( "scale", "" + m_dblScale );
		try (OutputStream out = new FileOutputStream( sFileName ))
		{
			p.store( out, "map" );
			return true;
		}
		catch (IOException e) { return fail( ERRORCODE_WritePermissionDenied, 1, false ); }
	}

	private void mode( String sMode ) { NresetError(); m_sMode = sMode; }

	protected String NgetMode() { NresetError(); return m_sMode; }
	protected void NpanMode() { mode( "pan" ); }
	protected boolean NselectMode() { mode( "select" ); return true; }
	protected void NzoomInMode() { mode( "zoomIn" ); }
	protected void NzoomOutMode() { mode( "zoomOut" ); }
	protected void NselectPolygonMode() { mode( "selectPolygon" ); }
	protected void NselectRadiusMode() { mode( "selectRadius" ); }
	protected String NgetSelectionMode() { return (String) stored( "SelectionMode" ); }
	protected void NsetSelectionMode( String sMode ) { store( "SelectionMode", sMode ); }

	protected void NaboutDlg() { show( "dialog about" ); }
	protected void NpreferencesDlg() { show( "dialog preferences" ); }
	protected void NviewReportsDlg() { show( "dialog viewReports" ); }
	protected void NzoomGotoDlg() { show( "dialog zoomGoto" ); }
	protected void NzoomScaleDlg() { show( "dialog zoomScale" ); }
	protected void NzoomWidthDlg() { show( "dialog zoomWidth" ); }
	protected void NselectMapObjectsDlg() { show( "dialog selectMapObjects" ); }
	protected void NselectWithinDlg() { show( "dialog selectWithin" ); }
	protected void NpageSetupDlg() { show( "dialog pageSetup" ); }
	protected void NcopyURL() { show( "clipboard " + m_sUrl ); }
	protected void NcopyMap() { show( "clipboard map" ); }
	protected void Nstop() { NresetError(); }

	// *** Stored settings ***************************

	protected void NsetAutoLinkLayers( String theList ) { store( "AutoLinkLayers", theList ); }
	protected void NsetAutoLinkTarget( String theLink ) { store( "AutoLinkTarget", theLink ); }
	protected void NsetAutoLinkDelay( int iSeconds ) { store( "AutoLinkDelay", iSeconds ); }
	protected void NsetDefaultTarget( String theTarget ) { store( "DefaultTarget", theTarget ); }
	protected void NsetErrorTarget( String theTarget ) { store( "ErrorTarget", theTarget ); }
	protected void NsetObjectLinktarget( String theTarget ) { store( "ObjectLinkTarget", theTarget ); }
	protected void NsetUrlList( boolean theState ) { store( "UrlList", theState ); }
	protected void NsetUrlListTarget( String theState ) { store( "UrlListTarget", theState ); }
	protected void NsetReportTarget( String theTarget ) { store( "ReportTarget", theTarget ); }
	protected String NgetAutoLinkLayers() { return (String) stored( "AutoLinkLayers" ); }
	protected String NgetAutoLinkTarget() { return (String) stored( "AutoLinkTarget" ); }
	protected int NgetAutoLinkDelay() { return (Integer) stored( "AutoLinkDelay" ); }
	protected String NgetDefaultTarget() { return (String) stored( "DefaultTarget" ); }
	protected String NgetErrorTarget() { return (String) stored( "ErrorTarget" ); }
	protected String NgetObjectLinktarget() { return (String) stored( "ObjectLinkTarget" ); }
	protected String NgetUrlList() { return (Boolean) stored( "UrlList" ) ? "on" : "off"; }
	protected String NgetUrlListTarget() { return (String) stored( "UrlListTarget" ); }
	protected String NgetReportTarget() { return (String) stored( "ReportTarget" ); }
	protected boolean NgetAutoRefresh() { return (Boolean) stored( "AutoRefresh" ); }
	protected void NsetAutoRefresh( boolean bVal ) { store( "AutoRefresh", bVal ); }
	protected String NgetTrackingID() { return (String) stored( "TrackingID" ); }
	protected boolean NsetTrackingID( String sTrackingId ) { store( "TrackingID", sTrackingId ); return true; }
	protected void NsetIntermediateUpdatesEnabled( boolean bEnable ) { store( "IntermediateUpdates", bEnable ); }
	protected boolean NgetIntermediateUpdatesEnabled() { return (Boolean) stored( "IntermediateUpdates" ); }
	protected void NsetSelectionChangedEvent( boolean bVal ) { store( "SelectionChangedEvent", bVal ); }
	protected void NenablePrintingEvents( boolean bVal ) { store( "PrintingEvents", bVal ); }
}
