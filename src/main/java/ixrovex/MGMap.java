package ixrovex;

import java.util.Vector;

import netscape.plugin.Plugin;

/**
 * <code>MGMap</code> class represents the Ixrovex viewer API for a map. 
 * An object of this class is created by the plug-in whenever a map is added 
 * to a web page. <br> 
 * <br>
 * Classes that provide event handling functionality are: 
 * - <code> MGSelectionChangedObserver</code><br>
 * - <code> MGViewChangedObserver </code><br>
 * - <code> MGDoubleClickObjectObserver </code><br>
 * - <code> MGBusyStateChangedObserver </code><br>
 * - <code> MGMapLoadedObserver </code><br>
 * - <code> MGViewChangingObserver </code><br>
 * - <code> MGViewDistanceObserver </code><br>
 * - <code> MGViewDistanceExObserver </code><br>
 * - <code> MGPrintingObserver </code><br>
 * - <code> MGAddMapLayerObserver </code><br>
 * 
 * Classes that provide digitizing functionality are: 
 * - <code> MGDigitizeCircleObserver </code><br>
 * - <code> MGDigitizePointObserver </code><br>
 * - <code> MGDigitizePolygonObserver </code><br>
 * - <code> MGDigitizePolygonObserverEx </code><br>
 * - <code> MGDigitizePolylineObserver </code><br>
 * - <code> MGDigitizeRectangleObserver </code><br>
 * - <code> MGDigitizePolylineObserverEx </code><br>
 *
 * The sample below shows how to manipulate the map.
 * <br>
 * <pre><code>
 * MGMap map = (MGMap) getMGObject();
 *
 * String mapname = map.getName();
 *
 * double lat = map.getLat();
 *
 * map.setScale(40000.0);
 *
 * </code></pre>
 */

	public class MGMap extends Plugin
	{
		/**
		 * Returned by getApiVersion without asking the viewer. getVersion reports the plug-in
		 * version instead, so the two may differ.
		 */
		static final String m_strApiVersion = "6.0";
		/**
		 * Observer identifiers passed to NuseObserver as its first argument. Each setter sends its
		 * own constant, so renumbering one changes which observer the viewer turns on or off.
		 */
		static final int VIEW_CHANGED_OBSERVER = 0;
		static final int DOUBLE_CLICKED_OBSERVER = 1;
		static final int SELECTION_CHANGED_OBSERVER = 2;
		static final int BUSYSTATE_CHANGED_OBSERVER = 3;
		static final int MAP_LOADED_OBSERVER = 4;
		static final int VIEW_CHANGING_OBSERVER = 5;
		static final int VIEW_DISTANCE_OBSERVER = 6;
		static final int PRINTING_OBSERVER = 7;
		static final int VIEW_DISTANCEEX_OBSERVER = 8;

		/**
		 * Error codes are negative, with ERRORCODE_None as 0. They are passed to NsetError and
		 * NsetError2 and appear in the MGError returned by getLastError.
		 */
		static final int	ERRORCODE_Unknown = -999;
		static final int	ERRORCODE_NullPointer = -99;
		static final int	ERRORCODE_WritePermissionDenied = -16;
		static final int	ERRORCODE_DoesNotApply = -15;
		static final int	ERRORCODE_RefreshDisabled = -14;
		static final int	ERRORCODE_TranslationFailed = 	-13;
		static final int	ERRORCODE_InvalidSelection = -12;
		static final int	ERRORCODE_LayersViewDisabled = -11;
		static final int ERRORCODE_DesignTimeOnly = -10;
		static final int ERRORCODE_IxroVexInternal = -9;
		static final int ERRORCODE_ConstructionFailed = -8;
		static final int ERRORCODE_NoSuchElement = -7;
		static final int ERRORCODE_InvalidObject = -6;
		static final int ERRORCODE_SecurityViolation = -5;
		static final int ERRORCODE_IllegalArgument = -3;
		static final int ERRORCODE_NotReady = -2;
		static final int ERRORCODE_Busy = -1;
		static final int ERRORCODE_None = 0;

		/**
		 * Public flag set by enableApiExceptions and disableApiExceptions. Writing the field
		 * directly skips the error reset those methods do.
		 */
		public boolean m_bApiExceptions = false;
		/**
		 * Public and read on every gated call. Setting it to false makes refresh, zoomGotoDlg,
		 * setUrl, zoomGotoLocation and setAutoRefresh fail with ERRORCODE_RefreshDisabled. It can
		 * be changed directly without any reset of the error state.
		 */
		public boolean m_bApiRefresh = true;

		private MGSelectionChangedObserver m_oSelectionChangedObs;
		private MGViewChangedObserver m_oViewChangedObs;
		private MGDoubleClickObjectObserver m_oDoubleClickObs;
		private MGBusyStateChangedObserver m_oBusyStateChangedObs;
		private MGMapLoadedObserver m_oMapLoadedObs;
		private MGViewChangingObserver m_oViewChangingObs;
		private MGViewDistanceObserver m_oViewDistanceObs;
		private MGPrintingObserver m_oPrintingObs;
		private MGViewDistanceExObserver m_oViewDistanceExObs;

		/**
		 *  Sets the printing observer; passing null removes it.
		 */
		 public boolean setPrintingObserver( MGPrintingObserver oPrintingObs )
		{
			// The field is stored before the viewer is told to use it, so it is already in place
			// when notifications are switched on.
			m_oPrintingObs = oPrintingObs;
			// A null observer turns the printing notification off as well as clearing the field.
			NuseObserver( PRINTING_OBSERVER, oPrintingObs != null );
			return true;
		}
	
		public MGPrintingObserver getPrintingObserver()
		{
			// The observer getters only read the Java field, but they still clear the last error
			// so that getLastError reflects this call.
			NresetError();
			return m_oPrintingObs;
		}

		public boolean setDoubleClickObserver( MGDoubleClickObjectObserver oDoubleClickObs )
		{
			// Each observer setter always returns true. Passing null both forgets the observer and
			// tells the viewer to stop using that observer kind. Only one observer of each kind is
			// held, and setting a new one replaces the old one.
			m_oDoubleClickObs = oDoubleClickObs;
			NuseObserver( DOUBLE_CLICKED_OBSERVER, oDoubleClickObs != null );
			return true;
		}

		public MGDoubleClickObjectObserver getDoubleClickObserver()
		{
			NresetError();
			return m_oDoubleClickObs;
		}

		public boolean setSelectionChangedObserver( MGSelectionChangedObserver oSelectionChangedObs )
		{
			m_oSelectionChangedObs = oSelectionChangedObs;
			NuseObserver( SELECTION_CHANGED_OBSERVER, oSelectionChangedObs != null );
			return true;
		}

		public MGSelectionChangedObserver getSelectionChangedObserver()
		{
			NresetError();
			return m_oSelectionChangedObs;
		}

		public boolean setViewChangedObserver( MGViewChangedObserver oViewChangedObs )
		{
			m_oViewChangedObs = oViewChangedObs;
			NuseObserver( VIEW_CHANGED_OBSERVER, oViewChangedObs != null );
			return true;
		}

		public MGViewChangedObserver getViewChangedObserver()
		{
			NresetError();
			return m_oViewChangedObs;
		}

		public boolean setBusyStateChangedObserver( MGBusyStateChangedObserver oBusyStateChangedObs )
		{
			m_oBusyStateChangedObs = oBusyStateChangedObs;
			NuseObserver( BUSYSTATE_CHANGED_OBSERVER, oBusyStateChangedObs != null );
			return true;
		}

		public MGBusyStateChangedObserver getBusyStateChangedObserver()
		{
			NresetError();
			return m_oBusyStateChangedObs;
		}

		public boolean setMapLoadedObserver( MGMapLoadedObserver  oMapLoadedObs )
		{
			m_oMapLoadedObs = oMapLoadedObs;
			NuseObserver( MAP_LOADED_OBSERVER, oMapLoadedObs != null );
			return true;
		}

		public MGMapLoadedObserver getMapLoadedObserver()
		{
			NresetError();
			return m_oMapLoadedObs;
		}

		public boolean  setViewChangingObserver( MGViewChangingObserver oViewChangingObs )
		{
			m_oViewChangingObs = oViewChangingObs;
			NuseObserver( VIEW_CHANGING_OBSERVER, oViewChangingObs != null );
			return true;
		}

		public MGViewChangingObserver getViewChangingObserver()
		{
			NresetError();
			return m_oViewChangingObs;
		}

		public boolean setViewDistanceObserver( MGViewDistanceObserver oViewDistanceObs )
		{
			m_oViewDistanceObs  = oViewDistanceObs;
			NuseObserver( VIEW_DISTANCE_OBSERVER, oViewDistanceObs != null );
			return true;
		}

		public MGViewDistanceObserver getViewDistanceObserver()
		{
			NresetError();
			return m_oViewDistanceObs;
		}

		public boolean setViewDistanceExObserver( MGViewDistanceExObserver oViewDistanceExObs )
		{
			m_oViewDistanceExObs = oViewDistanceExObs;
			NuseObserver( VIEW_DISTANCEEX_OBSERVER, oViewDistanceExObs != null );
			return true;
		}

		public MGViewDistanceExObserver getViewDistanceExObserver()
		{
			NresetError();
			return m_oViewDistanceExObs;
		}

		/**
		 * Native hooks shared by all wrappers of this map. NresetError is called by many methods
		 * before their work, and NsetError2 takes one extra integer besides the code.
		 */
		protected native void NuseObserver( int iObserver, boolean bUse );
		protected native void NresetError();
		protected native void NsetError( int iErrorNumber );
		protected native void NsetError2( int iErrorNumber, int iArg );
		protected native MGError NgetLastError();
		protected native void Nstop();

		/** Display the built-in map plug-in about dialog box. 
		 * <br><b>Warning : </b> The dialog box is modal.
		 * @see MGError
		 */
		public void aboutDlg() { NaboutDlg(); return; };

		/** Retrieves the map name. 
		 *  @return The map name. 
		 */
		public String getName() { return NgetMapWinName(); }

		/** Sets the map name. 
		 * @param mapName  The map name.   
		 */
		public void setName( String mapName ) { NsetMapWinName( mapName ); return;}

		/** Retrieves the latitude. 
		 * @return The latitude value. 
		 */
		public double getLat() { return NgetLat(); }
		
		/** Retrieves the longitude. 
		 * @return The longitude value. 
		 */
		public double getLon() { return NgetLon(); }

		/**  Puts the plug-in into digitizing point  mode and allows the user to enter a single point.. It removes digitizing events when done.
		 * @param oDigizePointObserver The initialized <code>MGDigitizePointObserver</code>
		 * @return True if successful, otherwise false.
		 * @see MGError
		 */
		public boolean digitizePoint( MGDigitizePointObserver oDigizePointObserver )
			{ return NdigitizePoint( oDigizePointObserver ); }  

		/** Puts the plug-in into digitizing circle mode and allows the user to enter a circle. It removes digitizing events when done.
		 * @param sUnits The unit of the circle radius.
		 * @param oDigitizeCircleObserver The initialized <code>MGDigitizeCircleObserver</code>
		 * @return True if successful, otherwise false.
		 * @see MGError
		 */
		public boolean digitizeCircle( String  sUnits, MGDigitizeCircleObserver oDigitizeCircleObserver )
			{ return NdigitizeCircle( sUnits, oDigitizeCircleObserver ); }

		/** Puts the plug-in into digitizing polyline mode and lets the user enter a polyline. It removes digitizing events when done.
		 * @param oDigitizePolylineObserver The initialized <code>MGDigitizePolylineObserver</code>
		 * @return True if successful, otherwise false.
		 * @see MGError
		 */
		public boolean digitizePolyline( MGDigitizePolylineObserver oDigitizePolylineObserver )
			{ return NdigitizePolyline( oDigitizePolylineObserver ); }

		/** Puts the plug-in into digitizing polyline mode and lets the user enter a polyline. It removes digitizing events when done.
		 * @param oDigitizePolylineObserverEx The initialized <code>MGDigitizePolylineObserverEx</code>
		 * @return True if successful, otherwise false.
		 * @see MGError
		 */
		public boolean digitizePolylineEx( MGDigitizePolylineObserverEx oDigitizePolylineObserverEx )
			{ return NdigitizePolylineEx( oDigitizePolylineObserverEx ); }

		/** Puts the plug-in into digitizing polygon mode and allows the user to enter a polygon. It removes the digitizing event when done.
		 * @param oDigitizePolygonObserver The initialized <code>MGDigitizePolygonObserver</code>
		 * @return True if successful, otherwise false.
		 * @see MGError
		 */
		public boolean digitizePolygon( MGDigitizePolygonObserver oDigitizePolygonObserver )
			{ return NdigitizePolygon( oDigitizePolygonObserver ); }

		/** Puts the plug-in into digitizing polygon mode and allows the user to enter a polygon. It removes the digitizing event when done.
		 * @param  oDigitizePolygonObserverEx The initialized <code>MGDigitizePolygonObserverEx</code>
		 * @return True if successful, otherwise false.
		 * @see MGError
		 */
		public boolean digitizePolygonEx( MGDigitizePolygonObserverEx oDigitizePolygonObserverEx )
			{ return NdigitizePolygonEx( oDigitizePolygonObserverEx ); }

		/** Puts the plug-in into the digitizing rectangle mode and allows the user to enter a rectangle. 
		 * It removes the digitizing event when done.
		 * @param oDigitizeRectangleObserver The initialized <code>MGDigitizeRectangleObserver</code>
		 * @return True if successful, otherwise false.
		 * @see MGError
		 */
		public boolean digitizeRectangle( MGDigitizeRectangleObserver oDigitizeRectangleObserver )
			{ return NdigitizeRectangle( oDigitizeRectangleObserver ); }

		/**  Puts the plug-in into the digitizing line mode and allows the user to enter two points. It removes digitizing events when done.
		 * @param oDigitizeLineObserver The initialized <code>MGDigitizePolylineObserverEx</code>
		 * @return True if successful, otherwise false.
		 * @see MGError
		 */
		public boolean digitizeLine( MGDigitizePolylineObserverEx oDigitizeLineObserver )
			{ return NdigitizeLine( oDigitizeLineObserver ); }

		/** Retrieves the <code>MGMapLayer</code> object for the specified layer name. 
		 * @param layerName The map layer name.
		 * @return The map layer, or null if the layer is not in the current map. 
		 * @see MGMapLayer
		 */
		public MGMapLayer getMapLayer( String layerName )
		{
			MGMapLayer currentMapLayer = null;
			// Existence is checked at call time. The returned MGMapLayer holds only this map and
			// the layer name, and a new object is built on every call, so two lookups of the same
			// layer are not the same object.
			if ( NisMapLayerExist( layerName ) )
			{
				currentMapLayer = new MGMapLayer( this, layerName );
			}
			return currentMapLayer;
		}

		/** Retrieves a vector containing a <code>MGMapLayer</code>  object for each of the map layers, with entries in the order the layers appear in the map. 
		 * @return map layers vector
		 * @see MGMapLayer
		 */

		public Vector getMapLayers()
		{
			return NgetAllMapLayers();
		}

		/** Retrieves a collection containing a<code>MGMapLayer</code>  object for each of the map layers, with entries in the order the layers appear in the map. 
		 * @return A <code>MGCollection</code> of map layer.
		 * @see MGMapLayer
		 */

		public MGCollection getMapLayersEx()
		{
			return NgetAllMapLayersEx();
		}

		/** Retrieves the scale. 
		 * @return The map scale. 
		 */
		public double getScale() { return NgetScale(); }

		/**  Retrieves the current selection object. 
		 * @return The current <code>MGSelection</code>  object.
		 * @see MGSelection
		 */
		public MGSelection getSelection() 
			{ NresetError(); return(new MGSelection(this)); }

		/** Retrieves the units. 
		 * @return The map units.
		 */
		public String getUnits() { return NgetUnits(); }

		/** Retrieves the display units. 
		 * @return The map display units. 
		 */
		public String getDisplayUnits() { return NgetDisplayUnits(); }

		/** Retrieves the URL of the map. 
		 * @return The map URL. 
		 */
		public String getUrl() { return NgetURL(); }

		/** Retrieves the plug-in version. 
		 * @return The plug-in version.
		 */
		public String getVersion() { return NgetVersion(); }

		/** Retrieves the API version. 
		 * @return The API version. 
		 */
		public String getApiVersion() { NresetError(); return m_strApiVersion; }

		/** Retrieves the map size in the requested units. 
		 * @param units The specified unit. 
		 * @return the map width.
		 */
		public double getWidth( String units ) { return NgetWidth( units ); }

		/** Retrieves the maps height in the given unit type. 
		 * @param units The specified unit. 
		 * @return The map height. 
		 */
		public double getHeight( String units ) { return NgetHeight( units ); }

		/** Refreshes the current map using the current layer and view settings. Sets the refresh disabled error if API refresh is turned off.
		 */
		public void refresh() 
		{
			// With API refresh turned off the redraw is refused rather than queued. The error is
			// reset first so that getLastError reports exactly ERRORCODE_RefreshDisabled and not a
			// stale error from an earlier call.
			if (m_bApiRefresh)
				Nrefresh();
			else
			{
				NresetError();
				NsetError( ERRORCODE_RefreshDisabled );
			}
		}

		/** Changes the selection mode to "pan", where you can drag the map around. 
		 */
		public void panMode() { NpanMode(); return; };

		/** Changes the selection mode to "select", where you can conduct map queries. 
		 * @return True if successful, otherwise false is returned.
		 */
		public boolean selectMode() { return NselectMode(); };

		/** Changes the selection mode to "zoom in". 
		 */
		public void zoomInMode() { NzoomInMode(); return; };

		/** Changes the selection mode to "zoom out". 
		 */
		public void zoomOutMode() { NzoomOutMode(); return; };

		/** Zooms to the selected map objects. 
		 */
		public void zoomSelected() { NzoomSelected(); return; };

		/** Zooms out. 
		 */
		public void zoomOut() { NzoomOut(); return; };

		/**  Returns the map to its previous zoom state. 
		 * @return True if successful, otherwise false is returned.
		 */
		public boolean zoomPrevious() { return NzoomPrevious(); };

		/** Changes the selection mode to "select by polygon".
		 */
		public void selectPolygonMode() { NselectPolygonMode(); return; };

		/** Changes the selection mode to "select with radius". 
		*/
		public void selectRadiusMode() { NselectRadiusMode(); return; };

		/** Displays the plug-in's Preferences dialog.
		 */
		public void preferencesDlg() { NpreferencesDlg(); return; };

		/** Displays the view reports dialog box.
		 */
		public void viewReportsDlg() { NviewReportsDlg(); return; };

		/** Displays the Zoom Goto dialog box.
		 */
		public void zoomGotoDlg() 
		{
			// This dialog is gated on the API refresh flag, like refresh, setUrl, zoomGotoLocation
			// and setAutoRefresh. The other dialogs and setScale, zoomScale and zoomWidth are not
			// checked here.
			if (m_bApiRefresh)
				NzoomGotoDlg(); 
			else
			{
				NresetError();
				NsetError( ERRORCODE_RefreshDisabled );
			}
		}
		
		/** Displays the Zoom Scale dialog box. 
		 */
		public void zoomScaleDlg() { NzoomScaleDlg(); return; };

		/** Displays the Zoom Width dialog box. 
		 */
		public void zoomWidthDlg() { NzoomWidthDlg(); return; };

		/** Sets the scale.
		 * @param dblScale The new map scale.
		 */
		public void setScale( double dblScale ) { NsetScale( dblScale ); return; };

	
		/** Changes the URL for the current map. 
		 * @param sUrl The new map URL. 
		 */
		public void setUrl( String sUrl ) 
		{ 
			// When API refresh is off the new URL is dropped and only the RefreshDisabled error is
			// left. Setting the flag back to true does not replay the URL.
			if (m_bApiRefresh)
				NsetUrl( sUrl );
			else
			{
				NresetError();
				NsetError( ERRORCODE_RefreshDisabled );
			}
		}

		/** With this method, you can zoom to a specific map width. You must also specify the unit for the new value. 
		 * @param dblWidth The desired map width.
		 * @param sUnits The specified unit. 
		 */
		public void setWidth( double dblWidth, String sUnits ) { NsetWidth( dblWidth, sUnits ); return; };

		/** With this method you generate the report specified in the parameter. The report must already be defined in IxroVex.<br> 
		 * @param szReportName Name of the report.
		 */
		public void viewReport( String szReportName ) { NviewReport( szReportName ); return; };

		/** Displays the buffer dialog box. 
		 * @return The map layer returned by the plug-in.
		 * @see MGMapLayer
		 */
		public MGMapLayer viewBufferDlg( ) { return( NviewBufferDlg() ); }

		/** Given the scale and the latitude and longitude, display the map. 
		 * @param dblScale The desired map scale. 
		 * @param dblLongitude Longitude of the area of interest. 
		 * @param dblLatitude Latitude of the area of interest. 
		 * @return True if successful, false otherwise. 
		 */
		public boolean zoomScale( double dblScale, double dblLongitude, double dblLatitude )
		{
			return NzoomScale( dblLongitude, dblLatitude, dblScale );
		}

		/** Sets the map with the given view width, longitude, and latitude. 
		 * @param dblWidth Map width. 
		 * @param dblLongitude Longitude of the area of interest. 
		 * @param dblLatitude Latitude of the area of interest. 
		 * @param sUnits The specified unit.
		 * @return True if successful, false otherwise. 
		 */
		public boolean zoomWidth( double dblWidth, double dblLongitude, double dblLatitude, String sUnits )
		{
			return NzoomWidth( dblLongitude, dblLatitude, dblWidth, sUnits );
		}

		/** Sets the scale and position of the current map.	
		 * @param sLongitude New Longitude. 
		 * @param sLatitude New Latitude. 
		 * @param dblScale Desired scale. 
		 * @return False if API refresh is disabled or the call fails, otherwise true.
		 */
		public boolean zoomGotoLocation( String sLongitude, String sLatitude, double dblScale )
		{
			// Starts as false so that the refused path returns failure without calling the viewer.
			boolean bRet = false;
			if (m_bApiRefresh)
				bRet = NzoomGotoLocation( sLongitude, sLatitude, dblScale );
			else
			{
				// Reset before set, so the error reported for the refused call is only
				// RefreshDisabled.
				NresetError();
				NsetError( ERRORCODE_RefreshDisabled );
			}
			return( bRet );
		}

		/** Is the MG viewer busy?
		 * @return True if the viewer is busy, otherwise false is returned.
		 */
		public boolean isBusy() { return NisBusy();	}

		/** Displays the select map objects dialog box. 
		 */
		public void selectMapObjectsDlg() { NselectMapObjectsDlg(); }

		/** Displays the select within dialog box. 
		 */
		public void selectWithinDlg() { NselectWithinDlg(); }

		/** Selects the map objects within the given objects. 
		 * @param collection A <code> MGCollection</code> containing contours.
		 * @return True if successful, otherwise false. 
		 * @see MGCollection
		 */
		public boolean selectWithin( MGCollection collection )
			{ return NselectWithin( collection ); }

		/** Sets the layers to be auto linked. 
		 * @param sLayers List of layers.
		 */
		public void setAutoLinkLayers( String sLayers )	{ NsetAutoLinkLayers( sLayers ); return; }
		
		/** Retrieves the auto linked layers. 
		 * @return The auto link layers.
		 */
		public String getAutoLinkLayers() {  return NgetAutoLinkLayers(); }

		/** Sets the target of auto link. 
		 * @param sValue The target name.
		 */
		public void setAutoLinkTarget( String sValue ) { NsetAutoLinkTarget( sValue ); return; }

		/** Retrieves the target of auto link. 
		 * @return The target name.
		 */
		public String getAutoLinkTarget() {  return NgetAutoLinkTarget(); }

		/** Sets the duration for displaying an auto link in seconds.
		 * @param iSeconds The specified seconds. 
		 */
		public void setAutoLinkDelay( int iSeconds ) { NsetAutoLinkDelay( iSeconds ); return; }
		
		/** Retrieves the auto link delay.
		 * @return The auto link delay in seconds. 
		 */
		public int getAutoLinkDelay() {  return NgetAutoLinkDelay(); }

		/** Sets the default target. 
		 * @param sName The target name.
		 */
		public void setDefaultTarget( String sName ) { NsetDefaultTarget( sName ); return; }
		
		/** Retrieves the default target. 
		 * @return The default target.
		 */
		public String  getDefaultTarget() {  return NgetDefaultTarget(); }

		/** Sets the error target. 
		 * @param sName The target name.
		 */
		public void setErrorTarget( String sName ) { NsetErrorTarget( sName ); return; }
		
		/** Retrieves the error target. 
		 * @return The error target.
		 */
		public String  getErrorTarget() {  return NgetErrorTarget(); }

		/** Sets the link target.
		 * @param sName The target link.
		 */
		public void setObjectLinkTarget( String sName ) { NsetObjectLinktarget( sName ); return; }
		
		/** Retrieves the link target. 
		 * @return The target link.
		 */
		public String  getObjectLinkTarget() {  return NgetObjectLinktarget(); }

		/** Sets the report target. 
		 * @param sName The name of the report target.
		 */
		public void setReportTarget( String sName ) { NsetReportTarget( sName ); return; }
		
		/** Retrieves the report target.
		 * @return The report target.
		 */
		public String  getReportTarget() {  return NgetReportTarget(); }

		/** Turns url_list on or off.. 
		 * @param sState State value (On/Off).
		 */
		public void setUrlList( String sState )
		{
			// Matching ignores case, so "on", "On" and "ON" all enable the list. Any other value
			// does nothing and sets no error. A null sState throws NullPointerException.
			if (sState.equalsIgnoreCase("ON"))
			{
				NsetUrlList(true );
				return;
			}
			if (sState.equalsIgnoreCase("OFF"))
			{
				NsetUrlList(false);
				return;
			}
		}
		
		/** Sets the url list. 
		 * @param bVal List type true:"ON"/false:"OFF".
		 */
		public void setUrlListState( boolean bVal ) { NsetUrlList(bVal ); return; }
		
		/** Retrieves the url list. 
		 * @return The url list state string.
		 */
		public String  getUrlList() {  return NgetUrlList(); }
		
		/** Retrieves the url list, which is a boolean value.
		 * @return true if enabled, otherwise false.
		 */
		public boolean  getUrlListState() 
		{  
			boolean bState = false;
			// Any state string other than "on", in any case, gives false, including "off" and an
			// empty string.
			if (NgetUrlList().equalsIgnoreCase("on"))
			{
				bState = true;
			}
			return(bState);
		}

		/** Sets the URL list target. 
		 * @param sName The target name.
		 */
		public void setUrlListTarget( String sName ) { NsetUrlListTarget( sName ); return; }

		/** Retrieves the url list target.
		 * @return The url list target.
		 */
		public String  getUrlListTarget() {  return NgetUrlListTarget(); }

 		/** Returns the scale factor for converting from IxroVex map coordinate system (MCS) to the layer units. 
		 * @return The current scale factor.
		 */
 		public double getMCSScaleFactor()
 		{
 			return NgetMCSScaleFactor();
 		}

 		/** Converts from latitude and longitude to IxroVex map coordinate system (MCS). 
 		 * @param dblLon The longitude value. 
		 * @param dblLat the latitude value. 
		 * @return The point in MCS.
		 * @see MGPoint
		 */
 		public MGPoint lonLatToMcs( double dblLon, double dblLat )
 		{
 			return NlonLatToMcs( dblLon, dblLat );
 		}

 		/** Converts from IxroVex Map coordinate sytem (MCS) to latitude and longitude. 
 		 * @param dblMcsX Map coordinate system x  value. 
		 * @param dblMcsY Map coordinate system y value.
		 * @return The point in longitude and latitude.
		 * @see MGPoint
		 */
 		public MGPoint mcsToLonLat( double dblMcsX, double dblMcsY )
 		{
 			return NmcsToLonLat( dblMcsX, dblMcsY );
		}
 		/** Selects by the polygon by mode. 
 		 * @param currentMapLayer The map layer object. 
		 * @param aMGPointList The list of <code>MGPoint</code>.
		 * @return True if successful, false if the matching layer is not found or failure. 
		 * @see MGMapLayer, MGPoint
		 */
 		public boolean selectPolygon(MGMapLayer currentMapLayer, java.util.Vector aMGPointList )
		{
			return NselectPolygon( currentMapLayer, aMGPointList );
		}

 		/** Selects by the polygon by mode. 
 		 * @param currentMapLayer The map layer object. 
		 * @param oCollection The collection of <code>MGPoint</code>.
		 * @return True if successful, false if the matching layer is not found or failure. 
		 * @see MGMapLayer, MGPoint
		 */
		public boolean selectPolygonEx(MGMapLayer currentMapLayer, MGCollection oCollection )
		{
			return NselectPolygonEx( currentMapLayer, oCollection );
		}
		
		/** Performs a polygon selection given a set of latitudes and longitudes points.
		 * @param currentMapLayer The map layer. 
		 * @param pLatArray Array of latitudes for the polygon characteristic. 
		 * @param pLonArray Array of longitudes for the polygon characteristic.
		 * @return The true if successful, otherwise false.
		 */
		public boolean selectPolygon( MGMapLayer currentMapLayer, java.util.Vector pLatArray, java.util.Vector pLonArray )
		{
			boolean bSuccess = false;
			
			// Points are collected first and handed over only if every pair converted, so a bad
			// entry never sends a partial polygon.
			java.util.Vector aMGPointList = new java.util.Vector();
			boolean bList = true;
			// The two vectors are read pairwise by index, so the longitude vector must hold at
			// least as many entries as the latitude vector; a shorter one makes elementAt throw
			// ArrayIndexOutOfBoundsException. Extra longitude entries are ignored.
			for (int i = 0; i < pLatArray.size(); i++)
			{
				Object oCoord1 = pLatArray.elementAt(i);
				Object oCoord2 = pLonArray.elementAt(i);
				// Only java.lang.Double entries are accepted. An Integer, a String or a null in
				// either vector ends the loop, so no selection is made and false is returned. No
				// error code is set on that path.
				if (oCoord1 instanceof Double && oCoord2 instanceof Double)
				{
					// The point is built as (x = longitude, y = latitude), the same order
					// lonLatToMcs takes. For lat 45.5 and lon -73.6 the point is x = -73.6, y =
					// 45.5.
					double dblX = ((Double)(oCoord2)).doubleValue();
					double dblY = ((Double)(oCoord1)).doubleValue();
					aMGPointList.addElement(new MGPoint(dblX, dblY, this));
				}
				else
				{
					bList = false;
					break;
				}
			}
			// With empty vectors the loop never runs and bList stays true, so the native selection
			// is still called with an empty point list.
			if (bList)
				bSuccess = NselectPolygon( currentMapLayer, aMGPointList );
			return(bSuccess);
		}

 		/** Selects data inside a circle of a given center and a given radius. 
 		 * @param currentMapLayer The map layer. 
		 * @param dblCenterLon The longitude of the circle's center point.
		 * @param dblCenterLat The latitude of the circle's center point.
		 * @param dblRadius The radius of the selection.
		 * @param sUnits The unit of the radius.
		 * @return The true if successful, otherwise false.
		 * @see MGMapLayer
		 */
		public boolean selectRadius( MGMapLayer currentMapLayer, double dblCenterLon, double dblCenterLat, double dblRadius, String sUnits ) 
		{ 
			return NselectRadius( currentMapLayer, dblCenterLon, dblCenterLat, dblRadius, sUnits ); 
		}

		/** Displays the print dialog box in the plug-in. 
		 */
		public void printDlg() { NprintDlg(); return; };

 			   
		/** Copies the current URL to the clipboard.. 
		 */
		public void copyURL() { NcopyURL(); }

		/** Copies the current URL to the clipboard. Same as copyURL().
		 */
		public void copyUrl() { NcopyURL(); }

		/** Copies the current map image to the clipboard. 
		 */
		public void copyMap() { NcopyMap(); }

		/** Retrieves the selection mode for the current map. 
		 * @return The selection mode.
		 */
		public String  getSelectionMode() {  return NgetSelectionMode(); }

		/** Sets the selection mode for the current map. 
		 * @param sMode The specified selection mode.
		 */
		public void setSelectionMode( String sMode ) { NsetSelectionMode( sMode ); }

		/** Displays the system dialog box for specifying the page layout (size, orientation, etc) for printing.
		 */	
		public void pageSetupDlg(){ NpageSetupDlg(); }

		/** Retrieves the current page setup of the map viewer. 
		 * @return The current page setup of the viewer.
		 * @see MGPageSetup
		 */	
		public MGPageSetup getPageSetup(){ return NgetPageSetup(); }

		/** Adds a layer to the current map. 
		 * @param sLay The name (type) of the layer to be added.
		 * @param oAddMapLayerObserver The <code>MGAddMapLayerObserver</code> to observe the adding of the layer.
		 * @see MGAddMapLayerObserver
		 */
		public void addMapLayer( String sLay, MGAddMapLayerObserver oAddMapLayerObserver ) { NaddMapLayer( sLay, oAddMapLayerObserver ); }
		
		/** Adds a set of layers to the map.
		 * @param oCollection The collection of layer type. 
		 * @param oAddMapLayerObserver The <code>MGAddMapLayerObserver</code> to observe the adding of the layers.
		 * @see MGMapLayer
		 */
		public boolean addMapLayers( MGCollection oCollection, MGAddMapLayerObserver oAddMapLayerObserver ) 
			{ return NaddMapLayers( oCollection, oAddMapLayerObserver );	}
		
		/** Removes a layer from the current map. 
		 * @param sType The name (type) of the layer to be removed
		 * @return True if the layer is removed from the map, otherwise false.
		 */
		public boolean removeMapLayer( String sType ) 
			{ return NremoveMapLayer( sType ); }

		/** Creates a buffer using the current buffer setup.	
		 * @return The resulting map layer.
		 */
		public MGMapLayer viewBuffer() 	{ return NviewBuffer(); }
		
		/** Retrieves the buffer options. 
		 * @return The options for the buffer.
		 */
		public MGBufferSetup getBufferSetup()
		{
			NresetError();
			// A new MGBufferSetup tied to this map is created on every call, after the error is
			// cleared.
			return( new MGBufferSetup( this ) );
		}

		/** Creates the IxroVex type object. 
		 * @param sType The type of object to create: MGPoint, MGCollection or MGExtentEx.
		 * @return The IxroVex object, or null with an illegal argument error for any other type.
		 * @see MGExtentEx, MGPoint, MGCollection
		 */
		public Object createObject( String sType ) 
		{
			NresetError();
			
			// Type names are matched ignoring case, so "mgpoint" also creates an MGPoint. Each
			// call returns a new object bound to this map. A null sType throws
			// NullPointerException after the error has been reset.
			if ( sType.equalsIgnoreCase("MGCollection") )
					return(new MGCollection(this));
			if ( sType.equalsIgnoreCase("MGPoint") )
					return(new MGPoint(this));
			if ( sType.equalsIgnoreCase("MGExtentEx") )
					return(new MGExtentEx(this));
			// For an unrecognised type name, null is returned with ERRORCODE_IllegalArgument, so
			// callers should check getLastError rather than catch an exception here.
			NsetError2(ERRORCODE_IllegalArgument, 1);
			return(null);
		}

        /** Returns the string "Plug-in", the type of this viewer. 
		 * @return The viewer type.
		 */
		public String getViewerType()
		{
			NresetError();
			// A constant answer. It never calls the viewer, but it still clears the last error.
			return "Plug-in";
		}

        /** Triggers the viewDistance event.  
		 * @param sUnits units. 
		 * @return True if successful, otherwise false.
		 */
		public boolean viewDistance( String sUnits ) { return NviewDistance( sUnits ); };

        /** Triggers the viewDistanceEx event.  
		 * @param  oMGPoint beginning the <code>MGPoint.</code> object. 
		 * @param  sUnit the unit type. 
		 * @param  bGeodetic  The boolean parameter. 
		 * @return True if successful, otherwise false.
		 * @see MGPoint
		 */
		public boolean viewDistanceEx( MGPoint oMGPoint, String sUnit, boolean bGeodetic ) { return NviewDistanceEx( oMGPoint, sUnit, bGeodetic ); };

		/** Enables API exceptions for errors.
		 */
		public void enableApiExceptions()
		{
			// Resetting the error when the mode changes keeps an error from an earlier call from
			// being reported under the new mode.
			m_bApiExceptions = true;
			NresetError();
		}
		
		/** Disables API exceptions for errors. 
		 */
		public void disableApiExceptions()
		{
			// The same reset as enableApiExceptions, so switching the mode in either direction
			// starts with no pending error.
			m_bApiExceptions = false;
			NresetError();
		}

		/** Returns the last internal IxroVex error.
		 * @return The last error<code>MGError</code>
		 * @see MGError */
		public MGError getLastError()	{	return NgetLastError();	}
	
		/** Returns the AutoRefresh flag
		 * @return The AutoRefresh flag.
		 */
		public boolean getAutoRefresh() { return NgetAutoRefresh(); }

		/** Enable/disable the autorefresh
		 * @param bVal The boolean flag.
		 */
		public void setAutoRefresh( boolean bVal )
		{
			// The auto-refresh flag cannot be changed while API refresh is off. The previous
			// viewer value stays in effect and RefreshDisabled is reported.
			if (m_bApiRefresh)
				NsetAutoRefresh( bVal );
			else
			{
				NresetError();
				NsetError( ERRORCODE_RefreshDisabled );
			}
		}
		
		/** Stops the plug-in.
		 */
		public void stop() { Nstop(); }

		/** Creates a new layer 
		 * @param sLayerType The type of layer.
		 * @param sDataSource The name of the new map layer.
		 * @return <code>MGMapLayer</code>, or null if the layer could not be created
		 * @see MGMapLayer
		 */
		
		public MGMapLayer createLayer( String sLayerType, String sDataSource )
		{
			MGMapLayer oMapLayer = null;
			
			// Only a successful native creation yields a wrapper. The wrapper is keyed by
			// sDataSource, not sLayerType, so later lookups of this layer use that name.
			if ( NcreateLayerSuccessful( sLayerType, sDataSource ) )
				oMapLayer = new MGMapLayer( this, sDataSource );
			return( oMapLayer );
		}

		/** Enables the selection changed event.
		 * See  	 MGSelectionChangedEvent	 
		 */
		public void enableSelectionChangedEvent() { NsetSelectionChangedEvent( true ); }

		/** Disables the selection changed event. 
		 * See  	 MGSelectionChangedEvent	 
		 */
		public void disableSelectionChangedEvent() { NsetSelectionChangedEvent( false ); }


		/** Retrieves the redline settings of the viewer.
		 * Example : <br><br><pre><code>
		 * MGRedlineSetup oRedlineSetup;
		 * oRedlineSetup = map.getRedlineSetup();
		 * </code></pre>
		 * @return The redline setup.
		 * @see MGRedlineSetup
		 */
		public MGRedlineSetup getRedlineSetup() 
		{ 
			// As with getSelection and getBufferSetup, each call builds a fresh wrapper and clears
			// the last error first.
			NresetError();
			return(new MGRedlineSetup( this )); 
		}

		/** Returns the <code>MGExtentEx</code> object of the map.
		 * @param bVisible The boolean parameter for the visible flag. 
		 * @param bIncludePrivate The boolean parameter for the Private flag. 
		 * @return <code>MGExtentEx</code>
		 * @see MGExtentEx
		 */
		public MGExtentEx getMapExtent( boolean bVisible, boolean bIncludePrivate ) 
			{ return(NgetMapExtent( bVisible, bIncludePrivate )); }


        /** Returns a <code>MGCollection</code> object containing a collection of map symbols.
		 * @return <code>MGCollection</code>
		 * @see MGCollection
		 */
		public MGCollection getSymbols()
		{
			return NgetSymbols();
		}

        /** Redraw the area defined by the extent.
		 * @param  oExtent the extent to be redraw. 
		 * @param bSkipWindow The boolean keeps the window from being refreshed.
		 * @return True if successful, otherwise false.
		 */
		public boolean redrawExtent( MGExtentEx oExtent, boolean bSkipWindow ) 
			{ return NredrawExtent( oExtent, bSkipWindow ); }


        /** Direct request to Ixrovex to redraw the legend. */
		public boolean redrawLegend()
			{ return NredrawLegend(); }

        /** Saves the current map to a MWF file
		 * @param  sFileName The file name. 
		 * @param  sMapDefinitionName Map definition name. 
		 * @return True if successful, otherwise false.
		 */	
		public boolean saveMWF( String sFileName, String sMapDefinitionName )
			{ return NsaveMWF( sFileName, sMapDefinitionName ); }
		
        /** Turn on the PrintingEvent.
		 * See also: <code>MGPrintingObserver, MGPrintingEvent</code>
		 */
		public void enablePrintingEvents() { NenablePrintingEvents( true ); }

        /** Turn off the PrintingEvent.
		 * See also: <code>MGPrintingObserver, MGPrintingEvent</code>
		 */
		public void disablePrintingEvents() { NenablePrintingEvents( false);	}

        /** Creates a new layer group
         * @param sLayerGroupName the name of the new created group
         * @return the MGMapLayerGroup, or null if it could not be created
         */
        public MGMapLayerGroup createMapLayerGroup(String sLayerGroupName)
		{
			MGMapLayerGroup oLayerGroup = null;

			// Returns null when the viewer refuses the group. On success the wrapper holds only
			// the group name given here.
			if (NcreateMapLayerGroup(sLayerGroupName))
				oLayerGroup = new MGMapLayerGroup(this, sLayerGroupName);
			return(oLayerGroup);
		}

        /** Get a layer group
         * @param sName the name of the group
         * @return the MGMapLayerGroup or null if error or doesn't exist
         */
		public MGMapLayerGroup getMapLayerGroup(String sName)
		{
			MGMapLayerGroup oLayerGroup = null;

			// The group is checked at call time. A new wrapper is made on each call, and it stays
			// keyed by name even if the group is later removed.
			if (NisMapLayerGroupExist(sName))
			   oLayerGroup = new MGMapLayerGroup(this, sName);
			return(oLayerGroup);
		}

        /** Get all layer groups
         * @return the MGCollection containing all layer groups
         */
		public MGCollection getMapLayerGroups()
		{
			return NgetAllGroups();
		}

		/** Remove the layer group
		 * @return true if successful
		 */
		public boolean removeMapLayerGroup( MGMapLayerGroup oGroup )
			{ return NremoveMapLayerGroup(oGroup); }

		/** Retrieves the tracking ID.
         * See also: <code>MGMap.setTrackingID</code>
         * @return trackingid TrackingId string.
         */
		public String getTrackingID()
		{
		  return NgetTrackingID ();
		}

		/** Sets the tracking ID.
         * See also: <code>MGMap.getTrackingID</code>
         * @return True if the tracking id is set, otherwise false is returned.
         */
		public boolean setTrackingID(String sTrackingId)
		{
			return NsetTrackingID (sTrackingId);
		}

		/** Enables/disables intermediate updates.
		 * @param bEnable Value for enable/disable intermediate updates.
		 */
		public void setIntermediateUpdatesEnabled( boolean bEnable)
		{
			NsetIntermediateUpdatesEnabled(bEnable);
		}

		/** Gets boolean value for enable/disable intermediate updates.
		 * See also: <code>MGMap.setIntermediateUpdatesEnabled</code>
		 * @return boolean value for enable/disable intermediate updates.
		 */
		public boolean getIntermediateUpdatesEnabled()
		{
			return NgetIntermediateUpdatesEnabled();
		}

		/** return the current mode of the mapviewer
		 * @return String.
		 */
		public String getMode()
		{
			return NgetMode ();
		}

		/************************************************************************/

		// JNI calls
		
		// Global Methods

		protected native void NaboutDlg();
		protected native void NprintDlg();
		protected native void NcopyURL();

		protected native void NcopyMap();

		/**
		 * Each public method above forwards to one of these natives. Any change to a name or
		 * signature here must be matched in the native library, or the call fails with
		 * UnsatisfiedLinkError.
		 */
		protected native String NgetMapWinName();
		protected native void NsetMapWinName( String sName );
		protected native double NgetLat();
		protected native double NgetLon();
		protected native double NgetScale();
		protected native String NgetUnits();
		protected native String NgetDisplayUnits();
		protected native String NgetURL();
		protected native String NgetVersion();
		protected native double NgetWidth( String sUnits );
		protected native double NgetHeight( String sUnits );


		protected native void NsetScale( double dblScale );

        /** Changes the URL for the current map.
		 * @param sUrl
		 *      URL.
		 */
		protected native void NsetUrl( String sUrl );


		protected native void NsetWidth( double dblWidth, String sUnits );

		
		// Layer Methods
		protected native boolean NisMapLayerExist( String sLayerName );
		protected native java.util.Vector NgetAllMapLayers();
		protected native MGCollection NgetAllMapLayersEx();

	
		// Digitizing Methods
		protected native boolean NdigitizePoint( MGDigitizePointObserver oPointObserver );
		protected native boolean NdigitizeCircle( String sUnits, MGDigitizeCircleObserver oCircleObserver );
		protected native boolean NdigitizePolyline( MGDigitizePolylineObserver oPolylinObserver );
		protected native boolean NdigitizePolygon( MGDigitizePolygonObserver oPolygonObserver );
		protected native boolean NdigitizePolylineEx( MGDigitizePolylineObserverEx oPolylinObserver );
		protected native boolean NdigitizePolygonEx( MGDigitizePolygonObserverEx oPolygonObserver );
		protected native boolean NdigitizeRectangle( MGDigitizeRectangleObserver oRectangleObserver );
		protected native boolean NdigitizeLine( MGDigitizePolylineObserverEx oLineObserver );

		// Methods for View/Navigation
		protected native boolean NviewDistance( String sUnits );
		protected native boolean NviewDistanceEx( MGPoint oMGPoint, String sUnit, boolean bGeodetic );
		
		protected native void NpanMode();
		protected native boolean NselectMode();
		protected native void NzoomInMode();
		protected native void NzoomOutMode();
		protected native void NzoomSelected();
		protected native void NzoomOut();
		protected native boolean NzoomPrevious();
		protected native void NselectPolygonMode();
		protected native void NselectRadiusMode();

		protected native void Nrefresh();

		// Dialog box methods
		protected native void NpreferencesDlg();
		protected native void NviewReportsDlg();
		protected native void NzoomGotoDlg();
		protected native void NzoomScaleDlg();
		protected native void NzoomWidthDlg();
		protected native void NselectMapObjectsDlg();
		protected native void NselectWithinDlg();
	
		// Selection Methods
		protected native boolean NselectWithin( MGCollection oCollection );
		protected native void NaddSingleSelectionObject( MGMapObject oMapObject, boolean bClearSel );
		protected native void NaddSelectionObject( Vector oMapObjects, boolean bClearSel );
		protected native void NaddSelectionObjectEx( MGCollection oMapObjects, boolean bClearSel );
		protected native void NclearSelection();
		protected native String NgetSelectedMapObjAsStr( MGMapLayer oLayer, String sDelimiter );
		protected native Vector NgetSelectedMapObjects( MGMapLayer oLayer );
		protected native MGCollection NgetSelectedMapObjectsEx( MGMapLayer oLayer );
		protected native void NremoveSingleSelectionObject( MGMapObject oMapObject, boolean bClearSel );
		protected native void NremoveSelectionObject( Vector oMapObjects, boolean bClearSel );
		protected native void NremoveSelectionObjectEx( MGCollection oMapObjects, boolean bClearSel );
		protected native int NgetNumSelectedObjects();
		
		protected native void NviewReport( String sReportName );

		protected native MGMapLayer NviewBuffer();
		protected native MGMapLayer NviewBufferDlg();
		
		/**
		 * NzoomWidth takes the two coordinates first, then the width and the units.
		 */
		protected native boolean NzoomWidth( double lon, double lat, double dblWidth, String sUnits );
		/**
		 * NzoomScale takes the two coordinates first, then the scale.
		 */
		protected native boolean NzoomScale( double lon, double lat, double dblScale );
		protected native boolean NzoomGotoLocation( String lng, String lat, double dblScale );
			

		protected native boolean NisBusy();

		protected native double NgetMCSScaleFactor();

		/**
		 * Both converters return a new MGPoint from the viewer. lonLatToMcs takes longitude first.
		 */
		protected native MGPoint NlonLatToMcs( double lon, double lat );
		protected native MGPoint NmcsToLonLat( double mcsX, double mcsY );

		protected native boolean NselectPolygon( MGMapLayer oLayer, Vector aParam );
		protected native boolean NselectPolygonEx( MGMapLayer oLayer, MGCollection oCollection );
		protected native boolean NselectRadius( MGMapLayer oLayer, double lon, double lat, double radius, String unit );


		protected native void NsetAutoLinkLayers( String theList );
		protected native void NsetAutoLinkTarget( String theTarget );
		protected native void NsetAutoLinkDelay( int iSeconds );
		protected native void NsetDefaultTarget( String theTarget );
		protected native void NsetErrorTarget( String theTarget );
		protected native void NsetObjectLinktarget( String theTarget );
		protected native void NsetUrlList( boolean theState );
		protected native void NsetUrlListTarget( String theTarget);
		protected native void NsetReportTarget( String theTarget);

		protected native String NgetAutoLinkLayers();
		protected native String NgetAutoLinkTarget();
		protected native int NgetAutoLinkDelay();	
		protected native String NgetDefaultTarget();
		protected native String NgetErrorTarget();
		protected native String NgetObjectLinktarget();
		protected native String NgetUrlList();
		protected native String NgetUrlListTarget();
		protected native String NgetReportTarget();

		protected native String NgetSelectionMode();
		protected native void NsetSelectionMode( String sMode );
		protected native void NpageSetupDlg();
		
		protected native void NaddMapLayer( String sLay, MGAddMapLayerObserver oAddMapLayerObserver );
		protected native boolean NaddMapLayers( MGCollection oCollection, MGAddMapLayerObserver oAddMapLayerObserver );
		protected native boolean NremoveMapLayer( String sType );

		protected native boolean NgetAutoRefresh();
		protected native void NsetAutoRefresh( boolean bVal );

		protected native boolean NcreateLayerSuccessful( String sLayerType, String sMapLayerName );
		
		protected native MGExtentEx NgetMapExtent( boolean bVisible, boolean bIncludePrivate );
		protected native MGCollection NgetSymbols();
		
		protected native boolean NredrawExtent( MGExtentEx oExtent, boolean bSkipScreen );
		protected native boolean NredrawLegend();

		protected native boolean NsaveMWF( String sFileName, String sMapDefinitionName );

		protected native void NsetSelectionChangedEvent( boolean bVal );
		protected native void NenablePrintingEvents( boolean bVal );

		protected native MGPageSetup NgetPageSetup();

	    protected native boolean NcreateMapLayerGroup(String sGroupName);
	    protected native boolean NisMapLayerGroupExist(String sName);
	    protected native boolean NremoveMapLayerGroup(MGMapLayerGroup oGroup);
	    protected native MGCollection NgetAllGroups();
		protected native String NgetTrackingID ();
		protected native boolean NsetTrackingID (String sTrackingId);
		protected native void NsetIntermediateUpdatesEnabled( boolean bEnable);		
    	protected native boolean NgetIntermediateUpdatesEnabled ();
		protected native String NgetMode ();

		// MGMapLayer
		protected native boolean NsetLayerName(String sLayer,String sNewName);
	    protected native double NgetPriority(String sLayer);
		protected native void NsetPriority(String sLayer,double dblPriority);
	    protected native boolean NgetLayerRebuild(String sLayer);
	    protected native void NsetLayerRebuild(String sLayer,boolean bRebuild);
	    protected native String NgetSQLWhere(String sLayer);
	    protected native boolean NsetSQLWhere(String sLayer,String sSql);
	    protected native boolean NgetVisibility(String sLayer);
		protected native void NsetVisibility(String sLayer,boolean bVisible);
	    protected native boolean NgetSelectability(String sLayer);
		protected native void NsetSelectability(String sLayer,boolean bSelectable);
	    protected native boolean NisMapObjectExist(String sLayer, String sObjectKey);
	    protected native java.util.Vector NgetMapObjects(String sLayer,MGMapLayer oMapLayer);
	    protected native MGCollection NgetMapObjectsEx(String sLayer,MGMapLayer oMapLayer);
	    protected native boolean NisLayerVisible(String sLayer);
		protected native boolean NgetShowInLegend(String sLayer);
		protected native void NsetShowInLegend(String sLayer,boolean bVisible);
		protected native String NgetLegendLabel(String sLayer);
		protected native void NsetLegendLabel(String sLayer,String sLabel);
	    protected native void NcompressThemeCategories(String sLayer);
	    protected native void NexpandThemeCategories(String sLayer);
		protected native boolean NisStatic(String sLayer);
		protected native String NgetLayerType(String sLayer);
		protected native boolean NisMapLayerSetupAvailable(String sLayer);
		protected native boolean NlayerUnlock(String sLayer,String sPassword,String sUserName);
 	    protected native boolean NlayerLock(String sLayer,String sPassword);
 	    protected native boolean NlayerIsLocked(String sLayer,String sPassword);		
		protected native MGMapObject NlayerCreateMapObject(MGMapLayer oLayer,String sObjectKey, String sObjectName, String sObjectLink);
		protected native String NgetLayerType2(String sLayer);
		protected native boolean NlayerRemoveAllObjects(String sLayer);
		protected native boolean NlayerRemoveObject(String sLayer,MGMapObject oMapObject);
		protected native boolean NlayerRemoveObjects(String sLayer,MGCollection oCollection);
		protected native int NgetNumMapLayerStyles(String sMapLayerName);
		protected native String NlayerGetGroupName(String sLayer);
		protected native boolean NlayerSetMapLayerGroup(String sLayer,MGMapLayerGroup oGroup);
		protected native boolean NlayerSetAccessKey(String sLayer,String sAccessKey);
		

		// MGMapObject
   	    protected native MGExtent NgetExtent(String sLayer,String sObjectKey);
		protected native String NgetObjLink(String sLayer,String sObjectKey);
		protected native void NsetObjLink(String sLayer,String sObjectKey, String sLinkText);
		protected native void NsetObjName(String sLayer,String sObjectKey,String sNewName);
		protected native String NgetObjName(String sLayer,String sObjectKey);
		protected native String NgetObjType(String sLayer,String sObjectKey);
		protected native double NgetObjArea(String sLayer,String sObjectKey);
		protected native double NgetObjLength(String sLayer,String sObjectKey);
		/**
		 * Vertex coordinates come back through the two collections passed in, one for x values and
		 * one for y values.
		 */
		protected native int NgetObjVertices(String sLayer,String sObjectKey,MGCollection oX,MGCollection oY);

		protected native boolean NobjectAddCirclePrimitive(String sLayer,String sObjectKey,MGPoint oPoint,boolean bClosed,double dblRadius,String sUnits,int iNumberPoints);
   	    protected native boolean NobjectAddPolygonPrimitive(String sLayer,String sObjectKey,MGCollection oX,MGCollection oY,boolean bVisible);
        protected native boolean NobjectAddPolylinePrimitive(String sLayer,String sObjectKey,MGCollection oX,MGCollection oY,boolean bVisible);
		protected native boolean NobjectAddSymbolPrimitive(String sLayer,String sObjectKey,MGPoint oPoint,boolean bVisible);
  	    protected native boolean NobjectAddTextPrimitive(String sLayer,String sObjectKey,MGPoint oPoint,boolean bVisible,String sText);
	  	protected native MGExtentEx NobjectGetExtentEx(String sLayer,String sObjectKey,boolean bVisible);
		protected native int NobjectGetNPrimitives(String sLayer,String sObjectKey);
		protected native double NprimitiveGetArea(String sLayer,String sObjectKey,int iIndex);
		protected native MGExtentEx NprimitiveGetExtent(String sLayer,String sObjectKey,int iIndex,boolean bVisible);
		protected native double NprimitiveGetLength(String sLayer,String sObjectKey,int iIndex);
		protected native String NprimitiveGetTextValue(String sLayer,String sObjectKey,int iIndex);
		protected native String NprimitiveGetType(String sLayer,String sObjectKey,int iIndex);
		protected native int NprimitiveGetVertices(String sLayer,String sObjectKey,int iPrimitiveIdx,MGCollection oX,MGCollection oY);

		// MGPageSetup
		protected native boolean NgetIncludeLegend(int iHandle);
		protected native double NgetPlotScale(int iHandle);
		protected native String NgetTitle(int iHandle);
		protected native boolean NgetUsePlotScale(int iHandle);
		protected native void NsetIncludeLegend(int iHandle,boolean bInclude);
		protected native void NsetPlotScale(int iHandle,double dblPlotScale);
		protected native void NsetTitle(int iHandle,String sTitle);
		protected native void NsetUsePlotScale(int iHandle,boolean bUse);
		protected native boolean NgetInclude(int iHandle,String sItem);
		protected native boolean NsetInclude(int iHandle,String sItem,boolean bInclude);
		protected native MGCollection NgetPageMargins(int iHandle);
		protected native boolean NsetPageMargins(int iHandle,int iLeft,int iTop,int iRight,int iBottom);
		protected native MGTextAttr NgetTitleTextAttr(int iHandle);

		// layer
		protected native String NgetSourceType(String sLayer);
		protected native String NgetServerUrl(String sLayer);
		protected native boolean NsetServerUrl(String sLayer,String sValue);
		protected native String NgetDataFile(String sLayer);
		protected native boolean NsetDataFile(String sLayer,String sValue);
		protected native boolean NgetLinkedToDatabase(String sLayer);
		protected native boolean NsetLinkedToDatabase(String sLayer,boolean bValue);
		protected native boolean NisSourceTypeOf(String sLayer,String sValue);

		// layer data source settings
		protected native boolean NgetNameFromSdpFeatureTable(String sLayer);		
		protected native String NgetSdpDataSource(String sLayer);
		protected native String NgetSdpFeatureTable(String sLayer);
		protected native String NgetSdpGeometryColumn(String sLayer);
		protected native String NgetSdpKeyColumn(String sLayer);
		protected native String NgetSdpKeyColumnType(String sLayer);
		protected native boolean NgetUrlFromSdpFeatureTable(String sLayer);
		protected native boolean NgetWhereFromSdpFeatureTable(String sLayer);

		protected native boolean NsetNameFromSdpFeatureTable(String sLayer,boolean bValue);
		protected native boolean NsetSdpDataSource(String sLayer,String sValue);
		protected native boolean NsetSdpFeatureTable(String sLayer,String sValue);
		protected native boolean NsetSdpGeometryColumn(String sLayer,String sValue);
		protected native boolean NsetSdpKeyColumn(String sLayer,String sValue);
		protected native boolean NsetSdpKeyColumnType(String sLayer,String sValue);
		protected native boolean NsetUrlFromSdpFeatureTable(String sLayer,boolean bValue);
		protected native boolean NsetWhereFromSdpFeatureTable(String sLayer,boolean bValue);

		protected native String NgetDataSource(String sLayer);
		protected native boolean NsetDataSource(String sLayer,String sValue);
		protected native String NgetKeyTable(String sLayer);
		protected native boolean NsetKeyTable(String sLayer,String sValue);
		protected native String NgetKeyColumn(String sLayer);
		protected native boolean NsetKeyColumn(String sLayer,String sValue);
		protected native String NgetKeyColumnType(String sLayer);
		protected native boolean NsetKeyColumnType(String sLayer,String sValue);
		protected native String NgetNameColumn(String sLayer);
		protected native boolean NsetNameColumn(String sLayer,String sValue);
		protected native String NgetLatColumn(String sLayer);
		protected native boolean NsetLatColumn(String sLayer,String sValue);
		protected native String NgetLonColumn(String sLayer);
		protected native boolean NsetLonColumn(String sLayer,String sValue);
		protected native String NgetTextAngleColumn(String sLayer);
		protected native boolean NsetTextAngleColumn(String sLayer,String sValue);
		protected native String NgetTextHeightColumn(String sLayer);
		protected native boolean NsetTextHeightColumn(String sLayer,String sValue);
		protected native String NgetUrlColumn(String sLayer);
		protected native boolean NsetUrlColumn(String sLayer,String sValue);
		protected native String NgetSymbolAngleColumn(String sLayer);
		protected native boolean NsetSymbolAngleColumn(String sLayer,String sValue);
		protected native String NgetSymbolWidthColumn(String sLayer);
		protected native boolean NsetSymbolWidthColumn(String sLayer,String sValue);
		protected native String NgetSymbolHeightColumn(String sLayer);
		protected native boolean NsetSymbolHeightColumn(String sLayer,String sValue);
		protected native String NgetTextHorizAlignColumn(String sLayer);
		protected native boolean NsetTextHorizAlignColumn(String sLayer,String sValue);
		protected native String NgetTextVertAlignColumn(String sLayer);
		protected native boolean NsetTextVertAlignColumn(String sLayer,String sValue);
		protected native String NgetNameTable(String sLayer);
		protected native boolean NsetNameTable(String sLayer,String sValue);
		protected native String NgetUrlTable(String sLayer);
		protected native boolean NsetUrlTable(String sLayer,String sValue);
		protected native String NgetLayerFilter(String sLayer);
		protected native boolean NsetLayerFilter(String sLayer,String sValue);

		// buffer
		protected native String NgetBufferLayerName();
	    protected native double NgetBufferOffsetDistance();
	    protected native boolean NgetBufferOneObject();
	    protected native String NgetBufferUnit();
	    protected native boolean NsetBufferLayerName(String sName);
	    protected native void NsetBufferOffsetDistance(double dblDistance);
	    protected native void NsetBufferOneObject(boolean bOneObject);
	    protected native void NsetBufferUnit(String sUnit);
		protected native MGEdgeAttr NgetBufferEdgeAttr();
		protected native MGFillAttr NgetBufferFillAttr();
	
	    // redline setup
   	    protected native MGEdgeAttr NgetRedlineEdgeAttr();
	    protected native MGFillAttr NgetRedlineFillAttr();
   	    protected native MGLineAttr NgetRedlineLineAttr();
	    protected native MGSymbolAttr NgetRedlineSymbolAttr();
	    protected native MGTextAttr NgetRedlineTextAttr();


	    // Edge attributes
		protected native int NgetEdgeColor(int iHandle);
		protected native String NgetEdgeStyle(int iHandle);
		protected native int NgetEdgeThickness(int iHandle);
		protected native boolean NgetEdgeVisible(int iHandle);
  		protected native void NsetEdgeColor(int iHandle,int iColor);
		protected native void NsetEdgeStyle(int iHandle,String sStyle);
		protected native void NsetEdgeThickness(int iHandle,int iThickness);
 		protected native void NsetEdgeVisible(int iHandle, boolean bVisible);		


		// Fill attributes
		protected native int NgetFillBackColor(int iHandle);
		protected native String NgetFillBackMode(int iHandle);
		protected native int NgetFillColor(int iHandle);
		protected native String NgetFillHatchPattern(int iHandle);
		protected native String NgetFillStyle(int iHandle);
		protected native void NsetFillBackColor(int iHandle, int iColor);
		protected native void NsetFillBackMode(int iHandle,String sMode);
		protected native void NsetFillColor(int iHandle, int iColor);
		protected native void NsetFillHatchPattern(int iHandle,String sPattern);
		protected native void NsetFillStyle(int iHandle, String sStyle);		

		// Line attributes
		protected native int NgetLineColor(int iHandle);
		protected native String NgetLineStyle(int iHandle);
		protected native int NgetLineThickness(int iHandle);
		protected native boolean NsetLineColor(int iHandle,int iColor);
  		protected native boolean NsetLineStyle(int iHandle,String sStyle);
   		protected native boolean NsetLineThickness(int iHandle,int iThickness);

		// Symbol attributes
		protected native double NgetSymbolHeight(int iHandle,String sUnits);
		protected native double NgetSymbolWidth(int iHandle,String sUnits);
		protected native double NgetSymbolRotation(int iHandle);
		protected native String NgetSymbol(int iHandle);
		protected native boolean NsetSymbolHeight(int iHandle,double dblHeight,String sUnits);
		protected native boolean NsetSymbolWidth(int iHandle,double dblWidth,String sUnits);
		protected native boolean NsetSymbolRotation(int iHandle,double dblAngle);
		protected native boolean NsetSymbol(int iHandle,String sSymbol);


		// Text attributes
		protected native int NgetTextBackColor(int iHandle);
		protected native int NgetTextBackMode(int iHandle);
		protected native int NgetTextColor(int iHandle);
		protected native String NgetTextFont(int iHandle);
		protected native MGCollection NgetTextFonts(int iHandle);
		protected native String NgetTextFontStyle(int iHandle);
		protected native MGCollection NgetTextFontStyles(int iHandle,String sFont);
 		protected native double NgetTextHeight(int iHandle,String sUnits);
  		protected native int NgetTextHorizontalAlignment(int iHandle);
   		protected native double NgetTextRotation(int iHandle);
   	    protected native int NgetTextVerticalAlignment(int iHandle);
		protected native boolean NsetTextBackColor(int iHandle,int iColor);
   		protected native boolean NsetTextBackMode(int iHandle,int iMode);
   		protected native boolean NsetTextColor(int iHandle,int iColor);
    	protected native boolean NsetTextFont(int iHandle,String sFont);
     	protected native boolean NsetTextFontStyle(int iHandle,String sFontStyle);
     	protected native boolean NsetTextHeight(int iHandle,double dblHeight,String sUnits);
	    protected native boolean NsetTextHorizontalAlignment(int iHandle,int iAlign);
   	    protected native boolean NsetTextRotation(int iHandle,double dblAngle);
      	protected native boolean NsetTextVerticalAlignment(int iHandle,int iAlign);


		// pageElement MG
		protected native MGExtentEx NgetPageElementExtent(int iHandle);
		protected native boolean NsetPageElementExtent(int iHandle,MGExtentEx oExtent);
		protected native double NgetPageElementPrintPriority(int iHandle);
		protected native boolean NsetPageElementPrintPriority(int iHandle,double dblPriority);
		protected native int NgetPageElementBackgroundMode(int iHandle);
		protected native boolean NsetPageElementBackgroundMode(int iHandle,int iMode);
		protected native MGSymbolAttr NgetPageElementSymbolAttr(int iHandle);
		protected native int NgetPageResolution(int iHandle);
		protected native MGExtentEx NgetPageExtent(int iHandle);
    	protected native MGPageElement NgetPageElement(int iHandle,String sName);
	    protected native MGPageElement NaddSymbol(int iHandle,String sLegendLabel);


		// Range
		protected native double NgetMaxDisplayRange(String sThemeLayer,int iCategoryIndex);
		protected native double NgetMinDisplayRange(String sThemeLayer,int iCategoryIndex);
		protected native boolean NsetDisplayRange(String sThemeLayer,int iCategoryIndex, double dblMax,double dblMin);

		// Group
		protected native String NgetGroupLegendLabel(String sGroupName);
		protected native boolean NsetGroupLegendLabel(String sGroupName,String sLabel);
		protected native boolean NgetGroupVisibility(String sGroupName);
		protected native boolean NsetGroupVisibility(String sGroupName,boolean bVisibility);
		protected native boolean NgetGroupShowInLegend(String sGroupName);
		protected native boolean NsetGroupShowInLegend(String sGroupName,boolean bVisibility);
		protected native boolean NsetGroupName(String sGroupName,String sNewName);
		protected native boolean NisCollapsed(String sGroupName);
		protected native boolean NcollapseGroup(String sGroupName);
		protected native boolean NexpandGroup(String sGroupName);

		/**
		 * Group membership calls take the group name together with either a layer name or an
		 * MGMapLayer.
		 */
		protected native boolean NisValidGroupLayer(String sGroupName,String sLayer);
		protected native MGCollection NgetAllLayersInGroup(String sGroupName);
		protected native boolean NsetLayersInGroup(String sGroupName,MGCollection oColection);
		protected native boolean NaddLayerToGroup(String sGroupName,MGMapLayer oLayer);
		protected native boolean NremoveLayerFromGroup(String sGroupName,MGMapLayer oLayer);

	}
