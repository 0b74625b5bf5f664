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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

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
			m_stored.put( s, "" );
		m_stored.put( "AutoLinkDelay", 0 );
		m_stored.put( "UrlList", false );
		m_stored.put( "AutoRefresh", true );
		m_stored.put( "IntermediateUpdates", true );
		m_stored.put( "SelectionChangedEvent", true );
		m_stored.put( "PrintingEvents", false );
		m_stored.put( "BufferLayerName", "Buffer" );
		m_stored.put( "BufferDistance", 0.0 );
		m_stored.put( "BufferOneObject", false );
		m_stored.put( "BufferUnit", "M" );
	}

	// *** Errors, observers and shared helpers ******

	protected void NresetError() { m_iErrorCode = ERRORCODE_None; m_iErrorArg = 0; }
	protected void NsetError( int iErrorNumber ) { NsetError2( iErrorNumber, 0 ); }
	protected MGError NgetLastError() { return new MGError( m_iErrorCode, m_iErrorArg, this ); }

	protected void NsetError2( int iErrorNumber, int iArg )
	{
		m_iErrorCode = iErrorNumber;
		m_iErrorArg = iArg;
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
	private boolean viewWidth( double lon, double lat, double dblWidth, String sUnits, int iArg )
	{
		NresetError();
		double f = unit( sUnits, iArg + 1 );
		if (Double.isNaN( f ))
			return false;
		if (!(dblWidth > 0))
			return fail( ERRORCODE_IllegalArgument, iArg, false );
		return view( lon, lat, dblWidth * f / WINDOW_WIDTH, true );
	}

	private boolean viewScale( double lon, double lat, double dblScale, int iArg )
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

	protected void NsetScale( double dblScale ) { viewScale( m_dblLon, m_dblLat, dblScale, 1 ); }
	protected void NsetWidth( double dblWidth, String sUnits ) { viewWidth( m_dblLon, m_dblLat, dblWidth, sUnits, 1 ); }
	protected boolean NzoomScale( double lon, double lat, double dblScale ) { return viewScale( lon, lat, dblScale, 3 ); }
	protected boolean NzoomWidth( double lon, double lat, double dblWidth, String sUnits ) { return viewWidth( lon, lat, dblWidth, sUnits, 3 ); }
	protected void NzoomOut() { viewScale( m_dblLon, m_dblLat, m_dblScale * 2, 0 ); }

	protected boolean NzoomGotoLocation( String lng, String lat, double dblScale )
	{
		NresetError();
		double lon = number( lng, 1 );
		double dblLat = Double.isNaN( lon ) ? lon : number( lat, 2 );
		return !Double.isNaN( dblLat ) && viewScale( lon, dblLat, dblScale, 3 );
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
		m_layers.clear();
		m_groups.clear();
		m_selection.clear();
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
			for (int i = 0; i < Integer.parseInt( p.getProperty( "layers", "0" ) ); i++)
				addLayer( p.getProperty( "layer." + i + ".type" ), p.getProperty( "layer." + i ), 0 );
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
		p.setProperty( "layers", "" + m_layers.size() );
		for (int i = 0; i < m_layers.size(); i++)
		{
			p.setProperty( "layer." + i, m_layers.get( i ).m_name );
			p.setProperty( "layer." + i + ".type", m_layers.get( i ).m_type );
		}
		try (OutputStream out = new FileOutputStream( sFileName ))
		{
			p.store( out, "map" );
			return true;
		}
		catch (IOException e) { return fail( ERRORCODE_WritePermissionDenied, 1, false ); }
	}

	private void mode( String sMode ) { NresetError(); m_sMode = sMode; m_sPending = null; }

	protected String NgetMode() { NresetError(); return m_sPending == null ? m_sMode : m_sPending.startsWith( "distance" ) ? "measure" : "digitize"; }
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
	protected void Nstop() { NresetError(); m_sPending = null; }

	// *** Stored settings ***************************

	protected void NsetAutoLinkLayers( String theList ) { store( "AutoLinkLayers", theList ); }
	protected void NsetAutoLinkTarget( String theTarget ) { store( "AutoLinkTarget", theTarget ); }
	protected void NsetAutoLinkDelay( int iSeconds ) { store( "AutoLinkDelay", iSeconds ); }
	protected void NsetDefaultTarget( String theTarget ) { store( "DefaultTarget", theTarget ); }
	protected void NsetErrorTarget( String theTarget ) { store( "ErrorTarget", theTarget ); }
	protected void NsetObjectLinktarget( String theTarget ) { store( "ObjectLinkTarget", theTarget ); }
	protected void NsetUrlList( boolean theState ) { store( "UrlList", theState ); }
	protected void NsetUrlListTarget( String theTarget ) { store( "UrlListTarget", theTarget ); }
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

	// *** Layers, styles, setup, groups *************

	/** A layer: its name, type, group and lock, its plain values (setup included) and its objects. */
	static class Layer
	{
		String m_name;
		String m_type;
		String m_group = "";
		String m_key = "";
		boolean m_locked = false;
		final Map<String, Object> m_values = new HashMap<String, Object>();
		final Map<String, MapObject> m_objects = new LinkedHashMap<String, MapObject>();
	}

	static class Group
	{
		String m_name;
		final Map<String, Object> m_values = new HashMap<String, Object>();
	}

	private final List<Layer> m_layers = new ArrayList<Layer>();
	private final List<Group> m_groups = new ArrayList<Group>();

	private Layer findLayer( String sLayer )
	{
		for (Layer l : m_layers)
			if (l.m_name.equals( sLayer ))
				return l;
		return null;
	}

	private Group findGroup( String sGroup )
	{
		for (Group g : m_groups)
			if (g.m_name.equals( sGroup ))
				return g;
		return null;
	}

	/** Starts the native from a clean error and finds the layer, or records NoSuchElement at iArg. */
	private Layer layer( String sLayer, int iArg )
	{
		NresetError();
		Layer l = findLayer( sLayer );
		return l != null ? l : fail( ERRORCODE_NoSuchElement, iArg, null );
	}

	private Group group( String sGroup, int iArg )
	{
		NresetError();
		Group g = findGroup( sGroup );
		return g != null ? g : fail( ERRORCODE_NoSuchElement, iArg, null );
	}

	/** False with IllegalArgument at iArg for an empty name or one already taken. */
	private boolean newName( String sName, boolean bTaken, int iArg )
	{
		return sName != null && !sName.isEmpty() && !bTaken || fail( ERRORCODE_IllegalArgument, iArg, false );
	}

	private boolean addLayer( String sType, String sName, int iArg )
	{
		NresetError();
		if (!newName( sName, findLayer( sName ) != null, iArg ))
			return false;
		Layer l = new Layer();
		l.m_name = sName;
		l.m_type = sType;
		l.m_values.put( "Priority", (double) m_layers.size() + 1 );
		for (String s : new String[] { "Visible", "Selectable", "ShowInLegend" })
			l.m_values.put( s, true );
		l.m_values.put( "LegendLabel", sName );
		l.m_values.put( "MinRange", 0.0 );
		l.m_values.put( "MaxRange", Double.MAX_VALUE );
		return m_layers.add( l );
	}

	/** A layer's value, or dflt where it holds none or there is no such layer. */
	private Object value( String sLayer, String sKey, Object dflt )
	{
		Layer l = layer( sLayer, 1 );
		return l == null ? dflt : l.m_values.getOrDefault( sKey, dflt );
	}

	private String text( String sLayer, String sKey ) { return (String) value( sLayer, sKey, "" ); }
	private boolean flag( String sLayer, String sKey ) { return (Boolean) value( sLayer, sKey, false ); }

	private boolean put( String sLayer, String sKey, Object v )
	{
		Layer l = layer( sLayer, 1 );
		if (l != null)
			l.m_values.put( sKey, v );
		return l != null;
	}

	/** The entries of a collection, read without touching the error state. */
	static List<Object> items( MGCollection c )
	{
		List<Object> list = new ArrayList<Object>();
		for (MGCollection n = c == null ? null : c.m_head; n != null; n = n.m_next)
			list.add( n.m_entry );
		return list;
	}

	private MGCollection collection( List<?> entries )
	{
		MGCollection c = new MGCollection( this );
		for (Object o : entries)
			c.add( o );
		NresetError();
		return c;
	}

	private List<MGMapLayer> handles( String sGroup )
	{
		NresetError();
		List<MGMapLayer> list = new ArrayList<MGMapLayer>();
		for (Layer l : m_layers)
			if (sGroup == null || l.m_group.equals( sGroup ))
				list.add( new MGMapLayer( this, l.m_name ) );
		return list;
	}

	protected boolean NisMapLayerExist( String sLayerName ) { NresetError(); return findLayer( sLayerName ) != null; }
	protected Vector NgetAllMapLayers() { return new Vector<MGMapLayer>( handles( null ) ); }
	protected MGCollection NgetAllMapLayersEx() { return collection( handles( null ) ); }
	protected boolean NcreateLayerSuccessful( String sLayerType, String sMapLayerName ) { return addLayer( sLayerType, sMapLayerName, 2 ); }

	protected void NaddMapLayer( String sLay, MGAddMapLayerObserver oAddMapLayerObserver ) { addNamedLayer( sLay, oAddMapLayerObserver ); }

	private boolean addNamedLayer( String sLay, MGAddMapLayerObserver oAddMapLayerObserver )
	{
		boolean bAdded = addLayer( sLay, sLay, 1 );
		if (bAdded && oAddMapLayerObserver != null)
			oAddMapLayerObserver.onAddMapLayer( sLay, new MGMapLayer( this, sLay ) );
		return bAdded;
	}

	protected boolean NaddMapLayers( MGCollection oCollection, MGAddMapLayerObserver oAddMapLayerObserver )
	{
		NresetError();
		boolean bAll = true;
		for (Object o : items( oCollection ))
			bAll &= addNamedLayer( (String) o, oAddMapLayerObserver );
		return bAll || fail( ERRORCODE_IllegalArgument, 1, false );
	}

	protected boolean NremoveMapLayer( String sType )
	{
		Layer l = layer( sType, 1 );
		return l != null && m_layers.remove( l );
	}

	protected boolean NsetLayerName( String sLayer, String sNewName )
	{
		Layer l = layer( sLayer, 1 );
		if (l == null || !newName( sNewName, findLayer( sNewName ) != null, 2 ))
			return false;
		l.m_name = sNewName;
		return true;
	}

	protected double NgetPriority( String sLayer ) { return (Double) value( sLayer, "Priority", 0.0 ); }
	protected void NsetPriority( String sLayer, double dblPriority ) { put( sLayer, "Priority", dblPriority ); }
	protected boolean NgetLayerRebuild( String sLayer ) { return flag( sLayer, "Rebuild" ); }
	protected void NsetLayerRebuild( String sLayer, boolean bRebuild ) { put( sLayer, "Rebuild", bRebuild ); }
	protected boolean NisStatic( String sLayer ) { return layer( sLayer, 1 ) != null && !flag( sLayer, "Rebuild" ); }
	protected String NgetSQLWhere( String sLayer ) { return text( sLayer, "SQLWhere" ); }
	protected boolean NsetSQLWhere( String sLayer, String sSql ) { return put( sLayer, "SQLWhere", sSql ); }
	protected boolean NgetVisibility( String sLayer ) { return flag( sLayer, "Visible" ); }
	protected void NsetVisibility( String sLayer, boolean bVisible ) { put( sLayer, "Visible", bVisible ); }
	protected boolean NgetSelectability( String sLayer ) { return flag( sLayer, "Selectable" ); }
	protected void NsetSelectability( String sLayer, boolean bSelectable ) { put( sLayer, "Selectable", bSelectable ); }
	protected boolean NgetShowInLegend( String sLayer ) { return flag( sLayer, "ShowInLegend" ); }
	protected void NsetShowInLegend( String sLayer, boolean bVisible ) { put( sLayer, "ShowInLegend", bVisible ); }
	protected String NgetLegendLabel( String sLayer ) { return text( sLayer, "LegendLabel" ); }
	protected void NsetLegendLabel( String sLayer, String sLabel ) { put( sLayer, "LegendLabel", sLabel ); }
	protected void NcompressThemeCategories( String sLayer ) { put( sLayer, "ThemeCompressed", true ); }
	protected void NexpandThemeCategories( String sLayer ) { put( sLayer, "ThemeCompressed", false ); }

	protected boolean NisLayerVisible( String sLayer )
	{
		Layer l = layer( sLayer, 1 );
		return l != null && visible( l, findGroup( l.m_group ) );
	}

	protected String NgetLayerType( String sLayer )
	{
		Layer l = layer( sLayer, 1 );
		return l == null ? "" : l.m_type;
	}

	protected String NgetLayerType2( String sLayer ) { return NgetLayerType( sLayer ); }
	protected String NgetSourceType( String sLayer ) { return NgetLayerType( sLayer ); }
	protected boolean NisSourceTypeOf( String sLayer, String sValue ) { return NgetLayerType( sLayer ).equalsIgnoreCase( sValue ); }
	protected boolean NisMapLayerSetupAvailable( String sLayer ) { return layer( sLayer, 1 ) != null && !NgetLayerType( sLayer ).equals( "Redline" ); }

	protected boolean NlayerLock( String sLayer, String sPassword )
	{
		Layer l = layer( sLayer, 1 );
		if (l == null)
			return false;
		if (l.m_locked && !l.m_key.equals( sPassword ))
			return fail( ERRORCODE_SecurityViolation, 2, false );
		l.m_locked = true;
		l.m_key = sPassword;
		return true;
	}

	protected boolean NlayerUnlock( String sLayer, String sPassword, String sUserName )
	{
		Layer l = layer( sLayer, 1 );
		if (l == null)
			return false;
		if (!l.m_key.equals( sPassword ))
			return fail( ERRORCODE_SecurityViolation, 2, false );
		l.m_locked = false;
		return true;
	}

	protected boolean NlayerIsLocked( String sLayer, String sPassword )
	{
		Layer l = layer( sLayer, 1 );
		return l != null && l.m_locked && !l.m_key.equals( sPassword );
	}

	protected boolean NlayerSetAccessKey( String sLayer, String sAccessKey )
	{
		Layer l = layer( sLayer, 1 );
		if (l == null)
			return false;
		if (l.m_locked)
			return fail( ERRORCODE_SecurityViolation, 2, false );
		l.m_key = sAccessKey;
		return true;
	}

	// Styles: each layer has one, index 0.
	protected int NgetNumMapLayerStyles( String sMapLayerName ) { return layer( sMapLayerName, 1 ) == null ? 0 : 1; }

	/** The layer of an existing style, or null with NoSuchElement. */
	private Layer style( String sLayer, int iIndex )
	{
		Layer l = layer( sLayer, 1 );
		return l == null || iIndex == 0 ? l : fail( ERRORCODE_NoSuchElement, 2, null );
	}

	protected double NgetMaxDisplayRange( String sThemeLayer, int iCategoryIndex )
	{
		Layer l = style( sThemeLayer, iCategoryIndex );
		return l == null ? 0.0 : (Double) l.m_values.get( "MaxRange" );
	}

	protected double NgetMinDisplayRange( String sThemeLayer, int iCategoryIndex )
	{
		Layer l = style( sThemeLayer, iCategoryIndex );
		return l == null ? 0.0 : (Double) l.m_values.get( "MinRange" );
	}

	protected boolean NsetDisplayRange( String sThemeLayer, int iCategoryIndex, double dblMax, double dblMin )
	{
		Layer l = style( sThemeLayer, iCategoryIndex );
		if (l == null)
			return false;
		if (dblMin > dblMax)
			return fail( ERRORCODE_IllegalArgument, 4, false );
		l.m_values.put( "MinRange", dblMin );
		l.m_values.put( "MaxRange", dblMax );
		return true;
	}

	// Setup, database and DWG values, stored per layer.
	protected String NgetServerUrl( String sLayer ) { return text( sLayer, "ServerUrl" ); }
	protected boolean NsetServerUrl( String sLayer, String sValue ) { return put( sLayer, "ServerUrl", sValue ); }
	protected String NgetDataFile( String sLayer ) { return text( sLayer, "DataFile" ); }
	protected boolean NsetDataFile( String sLayer, String sValue ) { return put( sLayer, "DataFile", sValue ); }
	protected boolean NgetLinkedToDatabase( String sLayer ) { return flag( sLayer, "LinkedToDatabase" ); }
	protected boolean NsetLinkedToDatabase( String sLayer, boolean bValue ) { return put( sLayer, "LinkedToDatabase", bValue ); }
	protected boolean NgetNameFromSdpFeatureTable( String sLayer ) { return flag( sLayer, "NameFromSdpFeatureTable" ); }
	protected String NgetSdpDataSource( String sLayer ) { return text( sLayer, "SdpDataSource" ); }
	protected String NgetSdpFeatureTable( String sLayer ) { return text( sLayer, "SdpFeatureTable" ); }
	protected String NgetSdpGeometryColumn( String sLayer ) { return text( sLayer, "SdpGeometryColumn" ); }
	protected String NgetSdpKeyColumn( String sLayer ) { return text( sLayer, "SdpKeyColumn" ); }
	protected String NgetSdpKeyColumnType( String sLayer ) { return text( sLayer, "SdpKeyColumnType" ); }
	protected boolean NgetUrlFromSdpFeatureTable( String sLayer ) { return flag( sLayer, "UrlFromSdpFeatureTable" ); }
	protected boolean NgetWhereFromSdpFeatureTable( String sLayer ) { return flag( sLayer, "WhereFromSdpFeatureTable" ); }
	protected boolean NsetNameFromSdpFeatureTable( String sLayer, boolean bValue ) { return put( sLayer, "NameFromSdpFeatureTable", bValue ); }
	protected boolean NsetSdpDataSource( String sLayer, String sValue ) { return put( sLayer, "SdpDataSource", sValue ); }
	protected boolean NsetSdpFeatureTable( String sLayer, String sValue ) { return put( sLayer, "SdpFeatureTable", sValue ); }
	protected boolean NsetSdpGeometryColumn( String sLayer, String sValue ) { return put( sLayer, "SdpGeometryColumn", sValue ); }
	protected boolean NsetSdpKeyColumn( String sLayer, String sValue ) { return put( sLayer, "SdpKeyColumn", sValue ); }
	protected boolean NsetSdpKeyColumnType( String sLayer, String sValue ) { return put( sLayer, "SdpKeyColumnType", sValue ); }
	protected boolean NsetUrlFromSdpFeatureTable( String sLayer, boolean bValue ) { return put( sLayer, "UrlFromSdpFeatureTable", bValue ); }
	protected boolean NsetWhereFromSdpFeatureTable( String sLayer, boolean bValue ) { return put( sLayer, "WhereFromSdpFeatureTable", bValue ); }
	protected String NgetDataSource( String sLayer ) { return text( sLayer, "DataSource" ); }
	protected boolean NsetDataSource( String sLayer, String sValue ) { return put( sLayer, "DataSource", sValue ); }
	protected String NgetKeyTable( String sLayer ) { return text( sLayer, "KeyTable" ); }
	protected boolean NsetKeyTable( String sLayer, String sValue ) { return put( sLayer, "KeyTable", sValue ); }
	protected String NgetKeyColumn( String sLayer ) { return text( sLayer, "KeyColumn" ); }
	protected boolean NsetKeyColumn( String sLayer, String sValue ) { return put( sLayer, "KeyColumn", sValue ); }
	protected String NgetKeyColumnType( String sLayer ) { return text( sLayer, "KeyColumnType" ); }
	protected boolean NsetKeyColumnType( String sLayer, String sValue ) { return put( sLayer, "KeyColumnType", sValue ); }
	protected String NgetNameColumn( String sLayer ) { return text( sLayer, "NameColumn" ); }
	protected boolean NsetNameColumn( String sLayer, String sValue ) { return put( sLayer, "NameColumn", sValue ); }
	protected String NgetLatColumn( String sLayer ) { return text( sLayer, "LatColumn" ); }
	protected boolean NsetLatColumn( String sLayer, String sValue ) { return put( sLayer, "LatColumn", sValue ); }
	protected String NgetLonColumn( String sLayer ) { return text( sLayer, "LonColumn" ); }
	protected boolean NsetLonColumn( String sLayer, String sValue ) { return put( sLayer, "LonColumn", sValue ); }
	protected String NgetTextAngleColumn( String sLayer ) { return text( sLayer, "TextAngleColumn" ); }
	protected boolean NsetTextAngleColumn( String sLayer, String sValue ) { return put( sLayer, "TextAngleColumn", sValue ); }
	protected String NgetTextHeightColumn( String sLayer ) { return text( sLayer, "TextHeightColumn" ); }
	protected boolean NsetTextHeightColumn( String sLayer, String sValue ) { return put( sLayer, "TextHeightColumn", sValue ); }
	protected String NgetUrlColumn( String sLayer ) { return text( sLayer, "UrlColumn" ); }
	protected boolean NsetUrlColumn( String sLayer, String sValue ) { return put( sLayer, "UrlColumn", sValue ); }
	protected String NgetSymbolAngleColumn( String sLayer ) { return text( sLayer, "SymbolAngleColumn" ); }
	protected boolean NsetSymbolAngleColumn( String sLayer, String sValue ) { return put( sLayer, "SymbolAngleColumn", sValue ); }
	protected String NgetSymbolWidthColumn( String sLayer ) { return text( sLayer, "SymbolWidthColumn" ); }
	protected boolean NsetSymbolWidthColumn( String sLayer, String sValue ) { return put( sLayer, "SymbolWidthColumn", sValue ); }
	protected String NgetSymbolHeightColumn( String sLayer ) { return text( sLayer, "SymbolHeightColumn" ); }
	protected boolean NsetSymbolHeightColumn( String sLayer, String sValue ) { return put( sLayer, "SymbolHeightColumn", sValue ); }
	protected String NgetTextHorizAlignColumn( String sLayer ) { return text( sLayer, "TextHorizAlignColumn" ); }
	protected boolean NsetTextHorizAlignColumn( String sLayer, String sValue ) { return put( sLayer, "TextHorizAlignColumn", sValue ); }
	protected String NgetTextVertAlignColumn( String sLayer ) { return text( sLayer, "TextVertAlignColumn" ); }
	protected boolean NsetTextVertAlignColumn( String sLayer, String sValue ) { return put( sLayer, "TextVertAlignColumn", sValue ); }
	protected String NgetNameTable( String sLayer ) { return text( sLayer, "NameTable" ); }
	protected boolean NsetNameTable( String sLayer, String sValue ) { return put( sLayer, "NameTable", sValue ); }
	protected String NgetUrlTable( String sLayer ) { return text( sLayer, "UrlTable" ); }
	protected boolean NsetUrlTable( String sLayer, String sValue ) { return put( sLayer, "UrlTable", sValue ); }
	protected String NgetLayerFilter( String sLayer ) { return text( sLayer, "LayerFilter" ); }
	protected boolean NsetLayerFilter( String sLayer, String sValue ) { return put( sLayer, "LayerFilter", sValue ); }

	// Groups: membership is the layer's group name.
	protected boolean NisMapLayerGroupExist( String sName ) { NresetError(); return findGroup( sName ) != null; }
	protected MGCollection NgetAllLayersInGroup( String sGroupName ) { return group( sGroupName, 1 ) == null ? null : collection( handles( sGroupName ) ); }

	protected boolean NcreateMapLayerGroup( String sGroupName )
	{
		NresetError();
		if (!newName( sGroupName, findGroup( sGroupName ) != null, 1 ))
			return false;
		Group g = new Group();
		g.m_name = sGroupName;
		g.m_values.put( "LegendLabel", sGroupName );
		g.m_values.put( "Visible", true );
		g.m_values.put( "ShowInLegend", true );
		g.m_values.put( "Collapsed", false );
		return m_groups.add( g );
	}

	protected boolean NremoveMapLayerGroup( MGMapLayerGroup oGroup )
	{
		Group g = group( oGroup == null ? null : oGroup.getName(), 1 );
		if (g == null)
			return false;
		for (Layer l : m_layers)
			if (l.m_group.equals( g.m_name ))
				l.m_group = "";
		return m_groups.remove( g );
	}

	protected MGCollection NgetAllGroups()
	{
		NresetError();
		List<MGMapLayerGroup> list = new ArrayList<MGMapLayerGroup>();
		for (Group g : m_groups)
			list.add( new MGMapLayerGroup( this, g.m_name ) );
		return collection( list );
	}

	protected boolean NsetGroupName( String sGroupName, String sNewName )
	{
		Group g = group( sGroupName, 1 );
		if (g == null || !newName( sNewName, findGroup( sNewName ) != null, 2 ))
			return false;
		for (Layer l : m_layers)
			if (l.m_group.equals( sGroupName ))
				l.m_group = sNewName;
		g.m_name = sNewName;
		return true;
	}

	private Object groupValue( String sGroup, String sKey, Object dflt )
	{
		Group g = group( sGroup, 1 );
		return g == null ? dflt : g.m_values.get( sKey );
	}

	private boolean groupPut( String sGroup, String sKey, Object v )
	{
		Group g = group( sGroup, 1 );
		if (g != null)
			g.m_values.put( sKey, v );
		return g != null;
	}

	protected String NgetGroupLegendLabel( String sGroupName ) { return (String) groupValue( sGroupName, "LegendLabel", "" ); }
	protected boolean NsetGroupLegendLabel( String sGroupName, String sLabel ) { return groupPut( sGroupName, "LegendLabel", sLabel ); }
	protected boolean NgetGroupVisibility( String sGroupName ) { return (Boolean) groupValue( sGroupName, "Visible", false ); }
	protected boolean NsetGroupVisibility( String sGroupName, boolean bVisibility ) { return groupPut( sGroupName, "Visible", bVisibility ); }
	protected boolean NgetGroupShowInLegend( String sGroupName ) { return (Boolean) groupValue( sGroupName, "ShowInLegend", false ); }
	protected boolean NsetGroupShowInLegend( String sGroupName, boolean bVisibility ) { return groupPut( sGroupName, "ShowInLegend", bVisibility ); }
	protected boolean NisCollapsed( String sGroupName ) { return (Boolean) groupValue( sGroupName, "Collapsed", false ); }
	protected boolean NcollapseGroup( String sGroupName ) { return groupPut( sGroupName, "Collapsed", true ); }
	protected boolean NexpandGroup( String sGroupName ) { return groupPut( sGroupName, "Collapsed", false ); }

	protected boolean NisValidGroupLayer( String sGroupName, String sLayer )
	{
		Layer l = group( sGroupName, 1 ) == null ? null : layer( sLayer, 2 );
		return l != null && l.m_group.equals( sGroupName );
	}

	protected boolean NsetLayersInGroup( String sGroupName, MGCollection oColection )
	{
		List<Layer> members = new ArrayList<Layer>();
		for (Object o : items( oColection ))
		{
			Layer l = groupLayer( sGroupName, o instanceof MGMapLayer ? (MGMapLayer) o : null );
			if (l == null)
				return false;
			members.add( l );
		}
		if (group( sGroupName, 1 ) == null)
			return false;
		for (Layer l : m_layers)
			l.m_group = members.contains( l ) ? sGroupName : l.m_group.equals( sGroupName ) ? "" : l.m_group;
		return true;
	}

	/** The layer, when both it (argument 2) and the group (argument 1) exist. */
	private Layer groupLayer( String sGroupName, MGMapLayer oLayer )
	{
		return group( sGroupName, 1 ) == null ? null : layer( oLayer == null ? null : oLayer.mapLayerName, 2 );
	}

	protected boolean NaddLayerToGroup( String sGroupName, MGMapLayer oLayer )
	{
		Layer l = groupLayer( sGroupName, oLayer );
		if (l != null)
			l.m_group = sGroupName;
		return l != null;
	}

	protected boolean NremoveLayerFromGroup( String sGroupName, MGMapLayer oLayer )
	{
		Layer l = groupLayer( sGroupName, oLayer );
		if (l == null)
			return false;
		if (!l.m_group.equals( sGroupName ))
			return fail( ERRORCODE_NoSuchElement, 2, false );
		l.m_group = "";
		return true;
	}

	protected String NlayerGetGroupName( String sLayer )
	{
		Layer l = layer( sLayer, 1 );
		return l == null ? "" : l.m_group;
	}

	protected boolean NlayerSetMapLayerGroup( String sLayer, MGMapLayerGroup oGroup )
	{
		Layer l = layer( sLayer, 1 );
		if (l == null || oGroup != null && group( oGroup.getName(), 2 ) == null)
			return false;
		l.m_group = oGroup == null ? "" : oGroup.getName();
		return true;
	}

	// *** Objects, geometry, coordinates ************

	static class MapObject
	{
		Layer m_layer;
		String m_key;
		String m_name;
		String m_link;
		final List<Primitive> m_primitives = new ArrayList<Primitive>();
	}

	/** A primitive's vertices are in MCS; a closed one (polygon, closed circle) has an area. */
	static class Primitive
	{
		String m_type;
		double[] m_x;
		double[] m_y;
		boolean m_closed;
		boolean m_visible;
		String m_text = "";

		double length()
		{
			double d = 0.0;
			for (int i = 1; i < m_x.length + (m_closed ? 1 : 0); i++)
				d += Math.hypot( m_x[i % m_x.length] - m_x[i - 1], m_y[i % m_x.length] - m_y[i - 1] );
			return d;
		}

		double area()
		{
			double a = 0.0;
			for (int i = 0; m_closed && i < m_x.length; i++)
				a += m_x[i] * m_y[(i + 1) % m_x.length] - m_x[(i + 1) % m_x.length] * m_y[i];
			return Math.abs( a ) / 2;
		}
	}

	private static boolean visible( Layer l, Group g )
	{
		return (Boolean) l.m_values.get( "Visible" ) && (g == null || (Boolean) g.m_values.get( "Visible" ));
	}

	private MapObject object( String sLayer, String sKey )
	{
		Layer l = layer( sLayer, 1 );
		MapObject o = l == null ? null : l.m_objects.get( sKey );
		return o != null || l == null ? o : fail( ERRORCODE_NoSuchElement, 2, null );
	}

	/** The object, unless its layer is locked (WritePermissionDenied). */
	private MapObject editable( String sLayer, String sKey )
	{
		MapObject o = object( sLayer, sKey );
		return o == null || !o.m_layer.m_locked ? o : fail( ERRORCODE_WritePermissionDenied, 1, null );
	}

	private Primitive primitive( String sLayer, String sKey, int iIndex )
	{
		MapObject o = object( sLayer, sKey );
		if (o == null)
			return null;
		return iIndex >= 0 && iIndex < o.m_primitives.size() ? o.m_primitives.get( iIndex ) : fail( ERRORCODE_NoSuchElement, 3, null );
	}

	/** The MCS box {minX, minY, maxX, maxY} of the primitives' vertices (the visible ones when bVisible), or null for none. */
	static double[] box( List<Primitive> primitives, boolean bVisible )
	{
		double[] b = null;
		for (Primitive p : primitives)
			for (int i = 0; (p.m_visible || !bVisible) && i < p.m_x.length; i++)
			{
				if (b == null)
					b = new double[] { p.m_x[i], p.m_y[i], p.m_x[i], p.m_y[i] };
				b = new double[] { Math.min( b[0], p.m_x[i] ), Math.min( b[1], p.m_y[i] ), Math.max( b[2], p.m_x[i] ), Math.max( b[3], p.m_y[i] ) };
			}
		return b;
	}

	/** The box as an MGExtentEx, or null with DoesNotApply at iArg where there are no vertices. */
	private MGExtentEx extentEx( List<Primitive> primitives, boolean bVisible, int iArg )
	{
		double[] b = box( primitives, bVisible );
		return b == null ? fail( ERRORCODE_DoesNotApply, iArg, null ) : new MGExtentEx( b[0], b[1], b[2], b[3], this );
	}

	private static int vertices( List<Primitive> primitives, MGCollection oX, MGCollection oY )
	{
		int n = 0;
		for (Primitive p : primitives)
			for (int i = 0; i < p.m_x.length; i++, n++)
			{
				oX.add( p.m_x[i] );
				oY.add( p.m_y[i] );
			}
		return n;
	}

	private boolean addPrimitive( String sLayer, String sKey, String sType, double[] x, double[] y, boolean bClosed, boolean bVisible )
	{
		MapObject o = editable( sLayer, sKey );
		if (o == null)
			return false;
		Primitive p = new Primitive();
		p.m_type = sType;
		p.m_x = x;
		p.m_y = y;
		p.m_closed = bClosed;
		p.m_visible = bVisible;
		return o.m_primitives.add( p );
	}

	/** The vertices given as two collections of numbers, or null with IllegalArgument. */
	private double[][] vertices( String sLayer, String sKey, MGCollection oX, MGCollection oY, int iMin )
	{
		if (object( sLayer, sKey ) == null)
			return null;
		List<Object> x = items( oX ), y = items( oY );
		if (x.size() != y.size())
			return fail( ERRORCODE_IllegalArgument, 4, null );
		if (x.size() < iMin)
			return fail( ERRORCODE_IllegalArgument, 3, null );
		double[][] v = new double[2][x.size()];
		for (int i = 0; i < x.size(); i++)
		{
			v[0][i] = ((Number) x.get( i )).doubleValue();
			v[1][i] = ((Number) y.get( i )).doubleValue();
		}
		return v;
	}

	private List<MGMapObject> objects( String sLayer, MGMapLayer oMapLayer )
	{
		Layer l = layer( sLayer, 1 );
		if (l == null)
			return null;
		List<MGMapObject> list = new ArrayList<MGMapObject>();
		for (String sKey : l.m_objects.keySet())
			list.add( new MGMapObject( oMapLayer, sKey ) );
		return list;
	}

	protected boolean NisMapObjectExist( String sLayer, String sObjectKey )
	{
		Layer l = layer( sLayer, 1 );
		return l != null && l.m_objects.containsKey( sObjectKey );
	}

	protected Vector NgetMapObjects( String sLayer, MGMapLayer oMapLayer )
	{
		List<MGMapObject> list = objects( sLayer, oMapLayer );
		return list == null ? null : new Vector<MGMapObject>( list );
	}

	protected MGCollection NgetMapObjectsEx( String sLayer, MGMapLayer oMapLayer )
	{
		List<MGMapObject> list = objects( sLayer, oMapLayer );
		return list == null ? null : collection( list );
	}

	protected MGMapObject NlayerCreateMapObject( MGMapLayer oLayer, String sObjectKey, String sObjectName, String sObjectLink )
	{
		Layer l = layer( oLayer == null ? null : oLayer.mapLayerName, 1 );
		if (l == null)
			return null;
		if (l.m_locked)
			return fail( ERRORCODE_WritePermissionDenied, 1, null );
		if (!newName( sObjectKey, l.m_objects.containsKey( sObjectKey ), 2 ))
			return null;
		newObject( l, sObjectKey, sObjectName, sObjectLink );
		return new MGMapObject( oLayer, sObjectKey );
	}

	private static MapObject newObject( Layer l, String sKey, String sName, String sLink )
	{
		MapObject o = new MapObject();
		o.m_layer = l;
		o.m_key = sKey;
		o.m_name = sName;
		o.m_link = sLink;
		l.m_objects.put( sKey, o );
		return o;
	}

	protected boolean NlayerRemoveAllObjects( String sLayer )
	{
		Layer l = layer( sLayer, 1 );
		if (l == null)
			return false;
		if (l.m_locked)
			return fail( ERRORCODE_WritePermissionDenied, 1, false );
		l.m_objects.clear();
		return true;
	}

	protected boolean NlayerRemoveObject( String sLayer, MGMapObject oMapObject )
	{
		MapObject o = editable( sLayer, oMapObject == null ? null : oMapObject.m_key );
		return o != null && o.m_layer.m_objects.remove( o.m_key ) != null;
	}

	protected boolean NlayerRemoveObjects( String sLayer, MGCollection oCollection )
	{
		if (layer( sLayer, 1 ) == null)
			return false;
		List<MapObject> list = new ArrayList<MapObject>();
		for (Object item : items( oCollection ))
		{
			MapObject o = editable( sLayer, item instanceof MGMapObject ? ((MGMapObject) item).m_key : null );
			if (o == null)
				return false;
			list.add( o );
		}
		for (MapObject o : list)
			o.m_layer.m_objects.remove( o.m_key );
		return true;
	}

	protected MGExtent NgetExtent( String sLayer, String sObjectKey )
	{
		MapObject o = object( sLayer, sObjectKey );
		double[] b = o == null ? null : box( o.m_primitives, false );
		if (b == null)
			return o == null ? null : fail( ERRORCODE_DoesNotApply, 2, null );
		return new MGExtent( lat( b[1] ), lon( b[0] ), lat( b[3] ), lon( b[2] ), this );
	}

	protected String NgetObjLink( String sLayer, String sObjectKey )
	{
		MapObject o = object( sLayer, sObjectKey );
		return o == null ? "" : o.m_link;
	}

	protected void NsetObjLink( String sLayer, String sObjectKey, String sLinkText )
	{
		MapObject o = editable( sLayer, sObjectKey );
		if (o != null)
			o.m_link = sLinkText;
	}

	protected String NgetObjName( String sLayer, String sObjectKey )
	{
		MapObject o = object( sLayer, sObjectKey );
		return o == null ? "" : o.m_name;
	}

	protected void NsetObjName( String sLayer, String sObjectKey, String sNewName )
	{
		MapObject o = editable( sLayer, sObjectKey );
		if (o != null)
			o.m_name = sNewName;
	}

	protected String NgetObjType( String sLayer, String sObjectKey )
	{
		MapObject o = object( sLayer, sObjectKey );
		return o == null || o.m_primitives.isEmpty() ? "" : o.m_primitives.get( 0 ).m_type;
	}

	protected double NgetObjArea( String sLayer, String sObjectKey )
	{
		MapObject o = object( sLayer, sObjectKey );
		double a = 0.0;
		for (Primitive p : o == null ? new ArrayList<Primitive>() : o.m_primitives)
			a += p.area();
		return a;
	}

	protected double NgetObjLength( String sLayer, String sObjectKey )
	{
		MapObject o = object( sLayer, sObjectKey );
		double d = 0.0;
		for (Primitive p : o == null ? new ArrayList<Primitive>() : o.m_primitives)
			d += p.length();
		return d;
	}

	protected int NgetObjVertices( String sLayer, String sObjectKey, MGCollection oX, MGCollection oY )
	{
		MapObject o = object( sLayer, sObjectKey );
		return o == null ? 0 : vertices( o.m_primitives, oX, oY );
	}

	protected boolean NobjectAddCirclePrimitive( String sLayer, String sObjectKey, MGPoint oPoint, boolean bClosed, double dblRadius, String sUnits, int iNumberPoints )
	{
		if (editable( sLayer, sObjectKey ) == null)
			return false;
		double f = unit( sUnits, 6 );
		if (Double.isNaN( f ))
			return false;
		if (oPoint == null || dblRadius < 0 || iNumberPoints < 3)
			return fail( ERRORCODE_IllegalArgument, oPoint == null ? 3 : dblRadius < 0 ? 5 : 7, false );
		double[] x = new double[iNumberPoints], y = new double[iNumberPoints];
		for (int i = 0; i < iNumberPoints; i++)
		{
			x[i] = oPoint.x + dblRadius * f * Math.cos( 2 * Math.PI * i / iNumberPoints );
			y[i] = oPoint.y + dblRadius * f * Math.sin( 2 * Math.PI * i / iNumberPoints );
		}
		return addPrimitive( sLayer, sObjectKey, "circle", x, y, bClosed, bClosed );
	}

	protected boolean NobjectAddPolygonPrimitive( String sLayer, String sObjectKey, MGCollection oX, MGCollection oY, boolean bVisible )
	{
		double[][] v = editable( sLayer, sObjectKey ) == null ? null : vertices( sLayer, sObjectKey, oX, oY, 3 );
		return v != null && addPrimitive( sLayer, sObjectKey, "polygon", v[0], v[1], true, bVisible );
	}

	protected boolean NobjectAddPolylinePrimitive( String sLayer, String sObjectKey, MGCollection oX, MGCollection oY, boolean bVisible )
	{
		double[][] v = editable( sLayer, sObjectKey ) == null ? null : vertices( sLayer, sObjectKey, oX, oY, 2 );
		return v != null && addPrimitive( sLayer, sObjectKey, "polyline", v[0], v[1], false, bVisible );
	}

	protected boolean NobjectAddSymbolPrimitive( String sLayer, String sObjectKey, MGPoint oPoint, boolean bVisible )
	{
		if (oPoint == null)
			return editable( sLayer, sObjectKey ) != null && fail( ERRORCODE_IllegalArgument, 3, false );
		return addPrimitive( sLayer, sObjectKey, "symbol", new double[] { oPoint.x }, new double[] { oPoint.y }, false, bVisible );
	}

	protected boolean NobjectAddTextPrimitive( String sLayer, String sObjectKey, MGPoint oPoint, boolean bVisible, String sText )
	{
		if (!NobjectAddSymbolPrimitive( sLayer, sObjectKey, oPoint, bVisible ))
			return false;
		List<Primitive> primitives = object( sLayer, sObjectKey ).m_primitives;
		primitives.get( primitives.size() - 1 ).m_type = "text";
		primitives.get( primitives.size() - 1 ).m_text = sText;
		return true;
	}

	protected MGExtentEx NobjectGetExtentEx( String sLayer, String sObjectKey, boolean bVisible )
	{
		MapObject o = object( sLayer, sObjectKey );
		return o == null ? null : extentEx( o.m_primitives, bVisible, 2 );
	}

	protected int NobjectGetNPrimitives( String sLayer, String sObjectKey )
	{
		MapObject o = object( sLayer, sObjectKey );
		return o == null ? 0 : o.m_primitives.size();
	}

	protected double NprimitiveGetArea( String sLayer, String sObjectKey, int iIndex )
	{
		Primitive p = primitive( sLayer, sObjectKey, iIndex );
		return p == null ? 0.0 : p.area();
	}

	protected double NprimitiveGetLength( String sLayer, String sObjectKey, int iIndex )
	{
		Primitive p = primitive( sLayer, sObjectKey, iIndex );
		return p == null ? 0.0 : p.length();
	}

	protected MGExtentEx NprimitiveGetExtent( String sLayer, String sObjectKey, int iIndex, boolean bVisible )
	{
		Primitive p = primitive( sLayer, sObjectKey, iIndex );
		return p == null ? null : extentEx( Arrays.asList( p ), bVisible, 3 );
	}

	protected String NprimitiveGetTextValue( String sLayer, String sObjectKey, int iIndex )
	{
		Primitive p = primitive( sLayer, sObjectKey, iIndex );
		return p == null ? "" : p.m_text;
	}

	protected String NprimitiveGetType( String sLayer, String sObjectKey, int iIndex )
	{
		Primitive p = primitive( sLayer, sObjectKey, iIndex );
		return p == null ? "" : p.m_type;
	}

	protected int NprimitiveGetVertices( String sLayer, String sObjectKey, int iPrimitiveIdx, MGCollection oX, MGCollection oY )
	{
		Primitive p = primitive( sLayer, sObjectKey, iPrimitiveIdx );
		return p == null ? 0 : vertices( Arrays.asList( p ), oX, oY );
	}

	protected MGExtentEx NgetMapExtent( boolean bVisible, boolean bIncludePrivate )
	{
		NresetError();
		List<Primitive> primitives = new ArrayList<Primitive>();
		for (Layer l : m_layers)
			if ((!bVisible || visible( l, findGroup( l.m_group ) )) && (bIncludePrivate || (Boolean) l.m_values.get( "ShowInLegend" )))
				for (MapObject o : l.m_objects.values())
					primitives.addAll( o.m_primitives );
		return extentEx( primitives, false, 0 );
	}

	protected boolean NredrawExtent( MGExtentEx oExtent, boolean bSkipScreen )
	{
		NresetError();
		if (oExtent == null)
			return fail( ERRORCODE_IllegalArgument, 1, false );
		double x = mcsX( m_dblLon ), y = mcsY( m_dblLat ), w = m_dblScale * WINDOW_WIDTH / 2, h = m_dblScale * WINDOW_HEIGHT / 2;
		return oExtent.m_minX <= x + w && oExtent.m_maxX >= x - w && oExtent.m_minY <= y + h && oExtent.m_maxY >= y - h;
	}

	protected boolean NredrawLegend() { NresetError(); return true; }

	// *** Selection, buffer, reports, double-click **

	private final List<MapObject> m_selection = new ArrayList<MapObject>();

	/** The selection, less the objects that were removed since they were selected. */
	private List<MapObject> selection()
	{
		m_selection.removeIf( o -> !m_layers.contains( o.m_layer ) || o.m_layer.m_objects.get( o.m_key ) != o );
		return m_selection;
	}

	private void selectionChanged()
	{
		if ((Boolean) m_stored.get( "SelectionChangedEvent" ) && on( SELECTION_CHANGED_OBSERVER ))
			getSelectionChangedObserver().onSelectionChanged( this );
	}

	private boolean select( List<MapObject> objects )
	{
		selection().clear();
		m_selection.addAll( objects );
		selectionChanged();
		return true;
	}

	/** The objects behind MGMapObject handles, or null with NoSuchElement for one that does not exist. */
	private List<MapObject> resolve( List<?> handles )
	{
		NresetError();
		List<MapObject> list = new ArrayList<MapObject>();
		for (Object item : handles)
		{
			MGMapObject h = item instanceof MGMapObject ? (MGMapObject) item : null;
			Layer l = h == null ? null : findLayer( h.m_layer.mapLayerName );
			MapObject o = l == null ? null : l.m_objects.get( h.m_key );
			if (o == null)
				return fail( ERRORCODE_NoSuchElement, 1, null );
			list.add( o );
		}
		return list;
	}

	/** Adds (bAdd) or removes the objects, clearing the selection first when bClear. */
	private void change( List<?> handles, boolean bClear, boolean bAdd )
	{
		List<MapObject> list = resolve( handles );
		if (list == null)
			return;
		if (bClear)
			selection().clear();
		for (MapObject o : list)
		{
			m_selection.remove( o );
			if (bAdd)
				m_selection.add( o );
		}
		selectionChanged();
	}

	protected void NaddSingleSelectionObject( MGMapObject oMapObject, boolean bClearSel ) { change( Arrays.asList( oMapObject ), bClearSel, true ); }
	protected void NaddSelectionObject( Vector oMapObjects, boolean bClearSel ) { change( oMapObjects, bClearSel, true ); }
	protected void NaddSelectionObjectEx( MGCollection oMapObjects, boolean bClearSel ) { change( items( oMapObjects ), bClearSel, true ); }
	protected void NremoveSingleSelectionObject( MGMapObject oMapObject, boolean bClearSel ) { change( Arrays.asList( oMapObject ), false, false ); }
	protected void NremoveSelectionObject( Vector oMapObjects, boolean bClearSel ) { change( oMapObjects, false, false ); }
	protected void NremoveSelectionObjectEx( MGCollection oMapObjects, boolean bClearSel ) { change( items( oMapObjects ), false, false ); }
	protected void NclearSelection() { NresetError(); select( new ArrayList<MapObject>() ); }
	protected int NgetNumSelectedObjects() { NresetError(); return selection().size(); }

	/** Handles to the selected objects of one layer, or null with NoSuchElement. */
	private List<MGMapObject> selected( MGMapLayer oLayer )
	{
		Layer l = layer( oLayer == null ? null : oLayer.mapLayerName, 1 );
		if (l == null)
			return null;
		List<MGMapObject> list = new ArrayList<MGMapObject>();
		for (MapObject o : selection())
			if (o.m_layer == l)
				list.add( new MGMapObject( oLayer, o.m_key ) );
		return list;
	}

	protected Vector NgetSelectedMapObjects( MGMapLayer oLayer )
	{
		List<MGMapObject> list = selected( oLayer );
		return list == null ? null : new Vector<MGMapObject>( list );
	}

	protected MGCollection NgetSelectedMapObjectsEx( MGMapLayer oLayer )
	{
		List<MGMapObject> list = selected( oLayer );
		return list == null ? null : collection( list );
	}

	protected String NgetSelectedMapObjAsStr( MGMapLayer oLayer, String sDelimiter )
	{
		List<MGMapObject> selected = selected( oLayer );
		if (selected == null)
			return "";
		List<String> keys = new ArrayList<String>();
		for (MGMapObject o : selected)
			keys.add( o.m_key );
		return String.join( sDelimiter, keys );
	}

	/** Even-odd rule: is (px, py) inside the ring x, y? */
	static boolean inside( double px, double py, double[] x, double[] y )
	{
		boolean bIn = false;
		for (int i = 0, j = x.length - 1; i < x.length; j = i++)
			if ((y[i] > py) != (y[j] > py) && px < (x[j] - x[i]) * (py - y[i]) / (y[j] - y[i]) + x[i])
				bIn = !bIn;
		return bIn;
	}

	/** Does the object have vertices, all inside the ring x, y? */
	static boolean inside( MapObject o, double[] x, double[] y )
	{
		double[] b = box( o.m_primitives, false );
		for (Primitive p : o.m_primitives)
			for (int i = 0; i < p.m_x.length; i++)
				if (!inside( p.m_x[i], p.m_y[i], x, y ))
					return false;
		return b != null;
	}

	/** The objects of a selectable layer, or none. */
	private static List<MapObject> selectable( Layer l )
	{
		return (Boolean) l.m_values.get( "Selectable" ) ? new ArrayList<MapObject>( l.m_objects.values() ) : new ArrayList<MapObject>();
	}

	private boolean selectInside( MGMapLayer oLayer, List<?> points )
	{
		Layer l = layer( oLayer == null ? null : oLayer.mapLayerName, 1 );
		if (l == null)
			return false;
		double[] x = new double[points.size()], y = new double[points.size()];
		for (int i = 0; i < x.length; i++)
		{
			if (!(points.get( i ) instanceof MGPoint))
				return fail( ERRORCODE_IllegalArgument, 2, false );
			x[i] = mcsX( ((MGPoint) points.get( i )).x );
			y[i] = mcsY( ((MGPoint) points.get( i )).y );
		}
		if (x.length < 3)
			return fail( ERRORCODE_IllegalArgument, 2, false );
		List<MapObject> objects = selectable( l );
		objects.removeIf( o -> !inside( o, x, y ) );
		return select( objects );
	}

	protected boolean NselectPolygon( MGMapLayer oLayer, Vector aParam ) { return selectInside( oLayer, aParam ); }
	protected boolean NselectPolygonEx( MGMapLayer oLayer, MGCollection oCollection ) { return selectInside( oLayer, items( oCollection ) ); }

	protected boolean NselectRadius( MGMapLayer oLayer, double lon, double lat, double radius, String unit )
	{
		Layer l = layer( oLayer == null ? null : oLayer.mapLayerName, 1 );
		double f = l == null ? Double.NaN : unit( unit, 5 );
		if (Double.isNaN( f ))
			return false;
		if (radius < 0)
			return fail( ERRORCODE_IllegalArgument, 4, false );
		List<MapObject> objects = new ArrayList<MapObject>();
		for (MapObject o : selectable( l ))
			for (Primitive p : o.m_primitives)
				for (int i = 0; i < p.m_x.length && !objects.contains( o ); i++)
					if (Math.hypot( p.m_x[i] - mcsX( lon ), p.m_y[i] - mcsY( lat ) ) <= radius * f)
						objects.add( o );
		return select( objects );
	}

	protected boolean NselectWithin( MGCollection oCollection )
	{
		List<MapObject> shapes = resolve( items( oCollection ) );
		if (shapes == null)
			return false;
		List<MapObject> objects = new ArrayList<MapObject>();
		for (Layer l : m_layers)
			if (visible( l, findGroup( l.m_group ) ))
				for (MapObject o : selectable( l ))
					for (MapObject shape : shapes)
						for (Primitive p : shape.m_primitives)
							if (p.m_closed && !shapes.contains( o ) && !objects.contains( o ) && inside( o, p.m_x, p.m_y ))
								objects.add( o );
		return select( objects );
	}

	private List<Primitive> selectedPrimitives()
	{
		List<Primitive> primitives = new ArrayList<Primitive>();
		for (MapObject o : selection())
			primitives.addAll( o.m_primitives );
		return primitives;
	}

	protected void NzoomSelected()
	{
		NresetError();
		if (selection().isEmpty())
		{
			NsetError2( ERRORCODE_InvalidSelection, 0 );
			return;
		}
		double[] b = box( selectedPrimitives(), false );
		if (b == null)
			NsetError2( ERRORCODE_DoesNotApply, 0 );
		else
			view( lon( (b[0] + b[2]) / 2 ), lat( (b[1] + b[3]) / 2 ), b[2] > b[0] ? (b[2] - b[0]) / WINDOW_WIDTH : m_dblScale, true );
	}

	protected String NgetBufferLayerName() { return (String) stored( "BufferLayerName" ); }
	protected double NgetBufferOffsetDistance() { return (Double) stored( "BufferDistance" ); }
	protected boolean NgetBufferOneObject() { return (Boolean) stored( "BufferOneObject" ); }
	protected String NgetBufferUnit() { return (String) stored( "BufferUnit" ); }
	protected void NsetBufferOneObject( boolean bOneObject ) { store( "BufferOneObject", bOneObject ); }

	protected boolean NsetBufferLayerName( String sName )
	{
		NresetError();
		if (sName == null || sName.isEmpty())
			return fail( ERRORCODE_IllegalArgument, 1, false );
		store( "BufferLayerName", sName );
		return true;
	}

	protected void NsetBufferOffsetDistance( double dblDistance )
	{
		if (dblDistance < 0)
			fail( ERRORCODE_IllegalArgument, 1, null );
		else
			store( "BufferDistance", dblDistance );
	}

	protected void NsetBufferUnit( String sUnit )
	{
		NresetError();
		if (!Double.isNaN( unit( sUnit, 1 ) ))
			store( "BufferUnit", sUnit );
	}

	protected MGMapLayer NviewBuffer()
	{
		NresetError();
		if (selection().isEmpty())
			return fail( ERRORCODE_InvalidSelection, 0, null );
		String sName = (String) m_stored.get( "BufferLayerName" );
		double d = (Double) m_stored.get( "BufferDistance" ) * unit( (String) m_stored.get( "BufferUnit" ), 0 );
		List<List<Primitive>> parts = new ArrayList<List<Primitive>>();
		for (MapObject o : m_selection)
			parts.add( o.m_primitives );
		if ((Boolean) m_stored.get( "BufferOneObject" ))
			parts = Arrays.asList( selectedPrimitives() );
		m_layers.remove( findLayer( sName ) );
		addLayer( "Redline", sName, 0 );
		Layer l = findLayer( sName );
		for (List<Primitive> part : parts)
		{
			double[] b = box( part, false );
			if (b == null)
				continue;
			MapObject o = newObject( l, "" + (l.m_objects.size() + 1), "", "" );
			addPrimitive( sName, o.m_key, "polygon", new double[] { b[0] - d, b[2] + d, b[2] + d, b[0] - d },
				new double[] { b[1] - d, b[1] - d, b[3] + d, b[3] + d }, true, true );
		}
		return new MGMapLayer( this, sName );
	}

	protected MGMapLayer NviewBufferDlg()
	{
		show( "dialog buffer" );
		return NviewBuffer();
	}

	protected void NviewReport( String sReportName )
	{
		NresetError();
		List<String> keys = new ArrayList<String>();
		for (MapObject o : selection())
			keys.add( o.m_key );
		shown.add( "report " + sReportName + " " + m_stored.get( "ReportTarget" ) + " " + String.join( ",", keys ) );
	}

	/** The user double-clicks an object: the observer may handle it, else the viewer follows its link. */
	public void userDoubleClick( String sLayer, String sKey )
	{
		MapObject o = object( sLayer, sKey );
		if (o != null && !(on( DOUBLE_CLICKED_OBSERVER )
			&& getDoubleClickObserver().onDoubleClickObject( new MGMapObject( new MGMapLayer( this, sLayer ), sKey ) )))
			shown.add( "link " + o.m_link + " " + m_stored.get( "ObjectLinkTarget" ) );
	}

	// *** Digitizing and measuring ******************

	/** The pending digitize or measure: its kind, observer, units and the clicks so far (lon/lat). */
	private String m_sPending = null;
	private Object m_oPending = null;
	private String m_sPendingUnits = "M";
	private boolean m_bGeodetic = false;
	private final List<MGPoint> m_clicks = new ArrayList<MGPoint>();
	private int m_iCircles = 0;

	private boolean pend( String sKind, Object observer, int iArg )
	{
		if (observer == null)
			return fail( ERRORCODE_IllegalArgument, iArg, false );
		m_sPending = sKind;
		m_oPending = observer;
		m_clicks.clear();
		return true;
	}

	private boolean digitize( String sKind, Object observer ) { NresetError(); return pend( sKind, observer, 1 ); }

	protected boolean NdigitizePoint( MGDigitizePointObserver oPointObserver ) { return digitize( "point", oPointObserver ); }
	protected boolean NdigitizePolyline( MGDigitizePolylineObserver oPolylinObserver ) { return digitize( "polyline", oPolylinObserver ); }
	protected boolean NdigitizePolygon( MGDigitizePolygonObserver oPolygonObserver ) { return digitize( "polygon", oPolygonObserver ); }
	protected boolean NdigitizePolylineEx( MGDigitizePolylineObserverEx oPolylinObserver ) { return digitize( "polylineEx", oPolylinObserver ); }
	protected boolean NdigitizePolygonEx( MGDigitizePolygonObserverEx oPolygonObserver ) { return digitize( "polygonEx", oPolygonObserver ); }
	protected boolean NdigitizeRectangle( MGDigitizeRectangleObserver oRectangleObserver ) { return digitize( "rectangle", oRectangleObserver ); }
	protected boolean NdigitizeLine( MGDigitizePolylineObserverEx oLineObserver ) { return digitize( "line", oLineObserver ); }

	protected boolean NdigitizeCircle( String sUnits, MGDigitizeCircleObserver oCircleObserver )
	{
		NresetError();
		if (Double.isNaN( unit( sUnits, 1 ) ) || !pend( "circle", oCircleObserver, 2 ))
			return false;
		m_sPendingUnits = sUnits;
		return true;
	}

	protected boolean NviewDistance( String sUnits )
	{
		NresetError();
		if (Double.isNaN( unit( sUnits, 1 ) ))
			return false;
		pend( "distance", this, 0 );
		m_sPendingUnits = sUnits;
		return true;
	}

	protected boolean NviewDistanceEx( MGPoint oMGPoint, String sUnit, boolean bGeodetic )
	{
		NresetError();
		if (Double.isNaN( unit( sUnit, 2 ) ) || !pend( "distanceEx", oMGPoint, 1 ))
			return false;
		m_clicks.add( oMGPoint );
		m_sPendingUnits = sUnit;
		m_bGeodetic = bGeodetic;
		return true;
	}

	/** The length of the segment from a to b (lon/lat) in metres: great-circle on R, or in MCS. */
	private double segment( MGPoint a, MGPoint b, boolean bGeodetic )
	{
		if (!bGeodetic)
			return Math.hypot( mcsX( b.x ) - mcsX( a.x ), mcsY( b.y ) - mcsY( a.y ) );
		double dLat = Math.toRadians( b.y - a.y ), dLon = Math.toRadians( b.x - a.x );
		double h = Math.pow( Math.sin( dLat / 2 ), 2 ) + Math.cos( Math.toRadians( a.y ) ) * Math.cos( Math.toRadians( b.y ) ) * Math.pow( Math.sin( dLon / 2 ), 2 );
		return 2 * R * Math.asin( Math.sqrt( h ) );
	}

	/** The user clicks the map at lon/lat: a point for the pending digitize or measure. */
	public void userClick( double lon, double lat )
	{
		if (m_sPending == null)
			return;
		m_clicks.add( new MGPoint( lon, lat, this ) );
		if (m_sPending.equals( "point" ) || m_clicks.size() == 2 && Arrays.asList( "circle", "rectangle", "line" ).contains( m_sPending ))
			complete();
	}

	/** The user finishes a polyline, polygon or measure; with too few points it ends without a call. */
	public void userFinish()
	{
		if (m_sPending != null && m_clicks.size() >= (m_sPending.startsWith( "polygon" ) ? 3 : 2))
			complete();
		else
			m_sPending = null;
	}

	private void complete()
	{
		String sKind = m_sPending;
		Object observer = m_oPending;
		List<MGPoint> p = new ArrayList<MGPoint>( m_clicks );
		double f = unit( m_sPendingUnits, 0 );
		m_sPending = null;
		switch (sKind)
		{
			case "point" -> ((MGDigitizePointObserver) observer).onDigitizedPoint( this, p.get( 0 ) );
			case "circle" -> ((MGDigitizeCircleObserver) observer).onDigitizedCircle( this, "" + ++m_iCircles, p.get( 0 ), segment( p.get( 0 ), p.get( 1 ), false ) / f );
			case "rectangle" -> ((MGDigitizeRectangleObserver) observer).onDigitizedRectangle( this, p.get( 0 ), p.get( 1 ) );
			case "polyline" -> ((MGDigitizePolylineObserver) observer).onDigitizedPolyline( this, p.size(), new Vector<MGPoint>( p ) );
			case "polygon" -> ((MGDigitizePolygonObserver) observer).onDigitizedPolygon( this, p.size(), new Vector<MGPoint>( p ) );
			case "polylineEx", "line" -> ((MGDigitizePolylineObserverEx) observer).onDigitizedPolyline( this, p.size(), collection( p ) );
			case "polygonEx" -> ((MGDigitizePolygonObserverEx) observer).onDigitizedPolygon( this, p.size(), collection( p ) );
			default -> measured( sKind.equals( "distanceEx" ), p, f );
		}
	}

	private void measured( boolean bEx, List<MGPoint> p, double f )
	{
		List<Integer> ids = new ArrayList<Integer>();
		List<Double> measures = new ArrayList<Double>();
		double total = 0.0;
		for (int i = 1; i < p.size(); i++)
		{
			ids.add( i );
			measures.add( segment( p.get( i - 1 ), p.get( i ), bEx && m_bGeodetic ) / f );
			total += measures.get( i - 1 );
		}
		if (bEx && on( VIEW_DISTANCEEX_OBSERVER ))
			getViewDistanceExObserver().onViewedDistanceEx( this, total, collection( ids ), collection( measures ), m_sPendingUnits, true );
		int c = NgetLineColor( handle( "redline line", "line" ) );
		if (!bEx && on( VIEW_DISTANCE_OBSERVER ))
			getViewDistanceObserver().onViewedDistance( this, total, collection( Arrays.asList( c >> 16 & 255, c >> 8 & 255, c & 255 ) ), m_sPendingUnits );
	}

	// *** Attributes and printing *******************

	/** The handle store: handle h holds the values at h - 1; some handles are named and made on first ask. */
	private final List<Map<String, Object>> m_handles = new ArrayList<Map<String, Object>>();
	private final Map<String, Integer> m_named = new HashMap<String, Integer>();
	private static final List<String> SYMBOLS = Arrays.asList( "Circle", "Square", "Triangle", "Star", "Cross" );
	private static final List<String> FONTS = Arrays.asList( "Dialog", "DialogInput", "Monospaced", "SansSerif", "Serif" );
	private static final List<String> FONT_STYLES = Arrays.asList( "Regular", "Bold", "Italic", "Bold Italic" );
	private static final Map<String, Object[]> DEFAULTS = Map.of(
		"edge", new Object[] { "Color", 0, "Style", "Solid", "Thickness", 1, "Visible", true },
		"fill", new Object[] { "BackColor", 0xFFFFFF, "BackMode", "Transparent", "Color", 0, "Hatch", "", "Style", "Solid" },
		"line", new Object[] { "Color", 0, "Style", "Solid", "Thickness", 1 },
		"symbol", new Object[] { "Width", 1.0, "Height", 1.0, "Rotation", 0.0, "Symbol", SYMBOLS.get( 0 ) },
		"text", new Object[] { "BackColor", 0xFFFFFF, "BackMode", 0, "Color", 0, "Font", "SansSerif", "FontStyle", "Regular",
			"Height", 1.0, "HorizAlign", 0, "VertAlign", 0, "Rotation", 0.0 },
		"page setup", new Object[] { "IncludeLegend", true, "Title", "", "UsePlotScale", false, "Margins", new int[4] },
		"element", new Object[] { "Priority", 0.0, "BackMode", 0 } );

	private int newHandle( String sKind, Object... values )
	{
		Map<String, Object> v = new HashMap<String, Object>();
		for (Object[] pairs : new Object[][] { DEFAULTS.getOrDefault( sKind, new Object[0] ), values })
			for (int i = 0; i < pairs.length; i += 2)
				v.put( (String) pairs[i], pairs[i + 1] instanceof int[] ? ((int[]) pairs[i + 1]).clone() : pairs[i + 1] );
		m_handles.add( v );
		return m_handles.size();
	}

	/** The handle named sName, made on first ask with the values of its kind. */
	private int handle( String sName, String sKind, Object... values )
	{
		NresetError();
		if (!m_named.containsKey( sName ))
			m_named.put( sName, newHandle( sKind, values ) );
		return m_named.get( sName );
	}

	/** A handle's value, or dflt with NoSuchElement where the handle holds no such value. */
	private Object attr( int h, String sKey, Object dflt )
	{
		NresetError();
		boolean bHas = h >= 1 && h <= m_handles.size() && m_handles.get( h - 1 ).containsKey( sKey );
		return bHas ? m_handles.get( h - 1 ).get( sKey ) : fail( ERRORCODE_NoSuchElement, 1, dflt );
	}

	/** Sets a handle's value when bValid, else IllegalArgument for the value (argument 2). */
	private boolean setAttr( int h, String sKey, Object v, boolean bValid )
	{
		if (attr( h, sKey, null ) == null)
			return false;
		if (!bValid)
			return fail( ERRORCODE_IllegalArgument, 2, false );
		m_handles.get( h - 1 ).put( sKey, v );
		return true;
	}

	/** A size kept in metres, read in units. */
	private double size( int h, String sKey, String sUnits )
	{
		double v = (Double) attr( h, sKey, Double.NaN );
		double f = Double.isNaN( v ) ? v : unit( sUnits, 2 );
		return Double.isNaN( f ) ? 0.0 : v / f;
	}

	private boolean setSize( int h, String sKey, double v, String sUnits )
	{
		double f = attr( h, sKey, null ) == null ? Double.NaN : unit( sUnits, 3 );
		return !Double.isNaN( f ) && setAttr( h, sKey, v * f, v >= 0 );
	}

	protected MGEdgeAttr NgetRedlineEdgeAttr() { return new MGEdgeAttr( handle( "redline edge", "edge" ), this ); }
	protected MGFillAttr NgetRedlineFillAttr() { return new MGFillAttr( handle( "redline fill", "fill" ), this ); }
	protected MGLineAttr NgetRedlineLineAttr() { return new MGLineAttr( handle( "redline line", "line" ), this ); }
	protected MGSymbolAttr NgetRedlineSymbolAttr() { return new MGSymbolAttr( handle( "redline symbol", "symbol" ), this ); }
	protected MGTextAttr NgetRedlineTextAttr() { return new MGTextAttr( handle( "redline text", "text" ), this ); }
	protected MGEdgeAttr NgetBufferEdgeAttr() { return new MGEdgeAttr( handle( "buffer edge", "edge" ), this ); }
	protected MGFillAttr NgetBufferFillAttr() { return new MGFillAttr( handle( "buffer fill", "fill" ), this ); }
	protected MGCollection NgetSymbols() { NresetError(); return collection( SYMBOLS ); }

	protected int NgetEdgeColor( int iHandle ) { return (Integer) attr( iHandle, "Color", 0 ); }
	protected String NgetEdgeStyle( int iHandle ) { return (String) attr( iHandle, "Style", "" ); }
	protected int NgetEdgeThickness( int iHandle ) { return (Integer) attr( iHandle, "Thickness", 0 ); }
	protected boolean NgetEdgeVisible( int iHandle ) { return (Boolean) attr( iHandle, "Visible", false ); }
	protected void NsetEdgeColor( int iHandle, int iColor ) { setAttr( iHandle, "Color", iColor, true ); }
	protected void NsetEdgeStyle( int iHandle, String sStyle ) { setAttr( iHandle, "Style", sStyle, true ); }
	protected void NsetEdgeThickness( int iHandle, int iThickness ) { setAttr( iHandle, "Thickness", iThickness, iThickness >= 0 ); }
	protected void NsetEdgeVisible( int iHandle, boolean bVisible ) { setAttr( iHandle, "Visible", bVisible, true ); }

	protected int NgetFillBackColor( int iHandle ) { return (Integer) attr( iHandle, "BackColor", 0 ); }
	protected String NgetFillBackMode( int iHandle ) { return (String) attr( iHandle, "BackMode", "" ); }
	protected int NgetFillColor( int iHandle ) { return (Integer) attr( iHandle, "Color", 0 ); }
	protected String NgetFillHatchPattern( int iHandle ) { return (String) attr( iHandle, "Hatch", "" ); }
	protected String NgetFillStyle( int iHandle ) { return (String) attr( iHandle, "Style", "" ); }
	protected void NsetFillBackColor( int iHandle, int iColor ) { setAttr( iHandle, "BackColor", iColor, true ); }
	protected void NsetFillBackMode( int iHandle, String sMode ) { setAttr( iHandle, "BackMode", sMode, true ); }
	protected void NsetFillColor( int iHandle, int iColor ) { setAttr( iHandle, "Color", iColor, true ); }
	protected void NsetFillHatchPattern( int iHandle, String sPattern ) { setAttr( iHandle, "Hatch", sPattern, true ); }
	protected void NsetFillStyle( int iHandle, String sStyle ) { setAttr( iHandle, "Style", sStyle, true ); }

	protected int NgetLineColor( int iHandle ) { return (Integer) attr( iHandle, "Color", 0 ); }
	protected String NgetLineStyle( int iHandle ) { return (String) attr( iHandle, "Style", "" ); }
	protected int NgetLineThickness( int iHandle ) { return (Integer) attr( iHandle, "Thickness", 0 ); }
	protected boolean NsetLineColor( int iHandle, int iColor ) { return setAttr( iHandle, "Color", iColor, true ); }
	protected boolean NsetLineStyle( int iHandle, String sStyle ) { return setAttr( iHandle, "Style", sStyle, true ); }
	protected boolean NsetLineThickness( int iHandle, int iThickness ) { return setAttr( iHandle, "Thickness", iThickness, iThickness >= 0 ); }

	protected double NgetSymbolHeight( int iHandle, String sUnits ) { return size( iHandle, "Height", sUnits ); }
	protected double NgetSymbolWidth( int iHandle, String sUnits ) { return size( iHandle, "Width", sUnits ); }
	protected double NgetSymbolRotation( int iHandle ) { return (Double) attr( iHandle, "Rotation", 0.0 ); }
	protected String NgetSymbol( int iHandle ) { return (String) attr( iHandle, "Symbol", "" ); }
	protected boolean NsetSymbolHeight( int iHandle, double dblHeight, String sUnits ) { return setSize( iHandle, "Height", dblHeight, sUnits ); }
	protected boolean NsetSymbolWidth( int iHandle, double dblWidth, String sUnits ) { return setSize( iHandle, "Width", dblWidth, sUnits ); }
	protected boolean NsetSymbolRotation( int iHandle, double dblAngle ) { return setAttr( iHandle, "Rotation", dblAngle, true ); }
	protected boolean NsetSymbol( int iHandle, String sSymbol ) { return setAttr( iHandle, "Symbol", sSymbol, SYMBOLS.contains( sSymbol ) ); }

	protected int NgetTextBackColor( int iHandle ) { return (Integer) attr( iHandle, "BackColor", 0 ); }
	protected int NgetTextBackMode( int iHandle ) { return (Integer) attr( iHandle, "BackMode", 0 ); }
	protected int NgetTextColor( int iHandle ) { return (Integer) attr( iHandle, "Color", 0 ); }
	protected String NgetTextFont( int iHandle ) { return (String) attr( iHandle, "Font", "" ); }
	protected String NgetTextFontStyle( int iHandle ) { return (String) attr( iHandle, "FontStyle", "" ); }
	protected double NgetTextHeight( int iHandle, String sUnits ) { return size( iHandle, "Height", sUnits ); }
	protected int NgetTextHorizontalAlignment( int iHandle ) { return (Integer) attr( iHandle, "HorizAlign", 0 ); }
	protected double NgetTextRotation( int iHandle ) { return (Double) attr( iHandle, "Rotation", 0.0 ); }
	protected int NgetTextVerticalAlignment( int iHandle ) { return (Integer) attr( iHandle, "VertAlign", 0 ); }
	protected boolean NsetTextBackColor( int iHandle, int iColor ) { return setAttr( iHandle, "BackColor", iColor, true ); }
	protected boolean NsetTextBackMode( int iHandle, int iMode ) { return setAttr( iHandle, "BackMode", iMode, true ); }
	protected boolean NsetTextColor( int iHandle, int iColor ) { return setAttr( iHandle, "Color", iColor, true ); }
	protected boolean NsetTextFont( int iHandle, String sFont ) { return setAttr( iHandle, "Font", sFont, FONTS.contains( sFont ) ); }
	protected boolean NsetTextFontStyle( int iHandle, String sFontStyle ) { return setAttr( iHandle, "FontStyle", sFontStyle, FONT_STYLES.contains( sFontStyle ) ); }
	protected boolean NsetTextHeight( int iHandle, double dblHeight, String sUnits ) { return setSize( iHandle, "Height", dblHeight, sUnits ); }
	protected boolean NsetTextHorizontalAlignment( int iHandle, int iAlign ) { return setAttr( iHandle, "HorizAlign", iAlign, true ); }
	protected boolean NsetTextRotation( int iHandle, double dblAngle ) { return setAttr( iHandle, "Rotation", dblAngle, true ); }
	protected boolean NsetTextVerticalAlignment( int iHandle, int iAlign ) { return setAttr( iHandle, "VertAlign", iAlign, true ); }
	protected MGCollection NgetTextFonts( int iHandle ) { return attr( iHandle, "Font", null ) == null ? null : collection( FONTS ); }

	protected MGCollection NgetTextFontStyles( int iHandle, String sFont )
	{
		if (attr( iHandle, "Font", null ) == null)
			return null;
		return FONTS.contains( sFont ) ? collection( FONT_STYLES ) : fail( ERRORCODE_NoSuchElement, 2, null );
	}

	// Page setup: one, made on first ask with the map's scale then.
	protected MGPageSetup NgetPageSetup() { return new MGPageSetup( handle( "page setup", "page setup", "PlotScale", m_dblScale ), this ); }
	protected boolean NgetIncludeLegend( int iHandle ) { return (Boolean) attr( iHandle, "IncludeLegend", false ); }
	protected double NgetPlotScale( int iHandle ) { return (Double) attr( iHandle, "PlotScale", 0.0 ); }
	protected String NgetTitle( int iHandle ) { return (String) attr( iHandle, "Title", "" ); }
	protected boolean NgetUsePlotScale( int iHandle ) { return (Boolean) attr( iHandle, "UsePlotScale", false ); }
	protected void NsetIncludeLegend( int iHandle, boolean bInclude ) { setAttr( iHandle, "IncludeLegend", bInclude, true ); }
	protected void NsetPlotScale( int iHandle, double dblPlotScale ) { setAttr( iHandle, "PlotScale", dblPlotScale, dblPlotScale > 0 ); }
	protected void NsetTitle( int iHandle, String sTitle ) { setAttr( iHandle, "Title", sTitle, true ); }
	protected void NsetUsePlotScale( int iHandle, boolean bUse ) { setAttr( iHandle, "UsePlotScale", bUse, true ); }
	protected boolean NgetInclude( int iHandle, String sItem )
	{
		return attr( iHandle, "Title", null ) != null && Boolean.TRUE.equals( m_handles.get( iHandle - 1 ).get( "Include " + sItem ) );
	}

	protected boolean NsetInclude( int iHandle, String sItem, boolean bInclude )
	{
		if (attr( iHandle, "Title", null ) == null)
			return false;
		m_handles.get( iHandle - 1 ).put( "Include " + sItem, bInclude );
		return true;
	}

	protected MGCollection NgetPageMargins( int iHandle )
	{
		int[] m = (int[]) attr( iHandle, "Margins", null );
		return m == null ? null : collection( Arrays.asList( m[0], m[1], m[2], m[3] ) );
	}

	protected boolean NsetPageMargins( int iHandle, int iLeft, int iTop, int iRight, int iBottom )
	{
		int[] m = { iLeft, iTop, iRight, iBottom };
		for (int i = 0; i < 4; i++)
			if (m[i] < 0)
				return attr( iHandle, "Margins", null ) != null && fail( ERRORCODE_IllegalArgument, i + 2, false );
		return setAttr( iHandle, "Margins", m, true );
	}

	protected MGTextAttr NgetTitleTextAttr( int iHandle ) { return attr( iHandle, "Title", null ) == null ? null : new MGTextAttr( handle( "title text", "text" ), this ); }

	// Printing: each print makes its print info and layout; page elements are named in the layout.
	protected void NprintDlg()
	{
		show( "dialog print" );
		busy( true );
		int setup = handle( "page setup", "page setup", "PlotScale", m_dblScale );
		int[] m = (int[]) m_handles.get( setup - 1 ).get( "Margins" );
		double[] page = { m[0], m[3], 2550 - m[2], 3300 - m[1] };
		MGPrintInfo info = new MGPrintInfo( newHandle( "print info", "Resolution", 300, "Extent", page ), this );
		boolean bEvents = (Boolean) m_stored.get( "PrintingEvents" ) && on( PRINTING_OBSERVER );
		if (bEvents)
			getPrintingObserver().onBeginLayout( new MGPageSetup( setup, this ), info );
		Map<String, Integer> elements = new LinkedHashMap<String, Integer>();
		int layout = newHandle( "layout", "Elements", elements, "Extent", page );
		for (String sName : (Boolean) m_handles.get( setup - 1 ).get( "IncludeLegend" ) ? new String[] { "Map", "Title", "Legend" } : new String[] { "Map", "Title" })
			elements.put( sName, newHandle( "element", "Extent", page.clone() ) );
		if (bEvents)
			getPrintingObserver().onEndLayout( new MGPrintLayout( layout, this ), info );
		shown.add( "print " + m_handles.get( setup - 1 ).get( "Title" ) );
		busy( false );
	}

	protected int NgetPageResolution( int iHandle ) { return (Integer) attr( iHandle, "Resolution", 0 ); }

	private MGExtentEx pageExtent( int h, String sKey )
	{
		double[] e = (double[]) attr( h, sKey, null );
		return e == null ? null : new MGExtentEx( e[0], e[1], e[2], e[3], this );
	}

	protected MGExtentEx NgetPageExtent( int iHandle ) { return attr( iHandle, "Resolution", null ) == null ? null : pageExtent( iHandle, "Extent" ); }
	protected MGExtentEx NgetPageElementExtent( int iHandle ) { return attr( iHandle, "Priority", null ) == null ? null : pageExtent( iHandle, "Extent" ); }
	protected double NgetPageElementPrintPriority( int iHandle ) { return (Double) attr( iHandle, "Priority", 0.0 ); }
	protected boolean NsetPageElementPrintPriority( int iHandle, double dblPriority ) { return setAttr( iHandle, "Priority", dblPriority, true ); }
	protected int NgetPageElementBackgroundMode( int iHandle ) { return (Integer) attr( iHandle, "BackMode", 0 ); }
	protected boolean NsetPageElementBackgroundMode( int iHandle, int iMode ) { return setAttr( iHandle, "BackMode", iMode, true ); }

	protected boolean NsetPageElementExtent( int iHandle, MGExtentEx oExtent )
	{
		return attr( iHandle, "Priority", null ) != null
			&& setAttr( iHandle, "Extent", oExtent == null ? null : new double[] { oExtent.m_minX, oExtent.m_minY, oExtent.m_maxX, oExtent.m_maxY }, oExtent != null );
	}

	protected MGSymbolAttr NgetPageElementSymbolAttr( int iHandle )
	{
		return attr( iHandle, "Priority", null ) == null ? null : new MGSymbolAttr( handle( "symbol of element " + iHandle, "symbol" ), this );
	}

	@SuppressWarnings("unchecked")
	protected MGPageElement NgetPageElement( int iHandle, String sName )
	{
		Map<String, Integer> elements = (Map<String, Integer>) attr( iHandle, "Elements", null );
		if (elements == null)
			return null;
		return elements.containsKey( sName ) ? new MGPageElement( elements.get( sName ), this ) : fail( ERRORCODE_NoSuchElement, 2, null );
	}

	@SuppressWarnings("unchecked")
	protected MGPageElement NaddSymbol( int iHandle, String sLegendLabel )
	{
		Map<String, Integer> elements = (Map<String, Integer>) attr( iHandle, "Elements", null );
		if (elements == null || !newName( sLegendLabel, elements.containsKey( sLegendLabel ), 2 ))
			return null;
		elements.put( sLegendLabel, newHandle( "element", "Extent", ((double[]) m_handles.get( iHandle - 1 ).get( "Extent" )).clone() ) );
		return new MGPageElement( elements.get( sLegendLabel ), this );
	}
}
