package ixrovex;

/**
 * This interface implements an halder to the onDigitizedPolyline event of a
 * MGMap object.
 */
public interface MGDigitizePolylineObserverEx {
	/**
	 * Allows the client to respond to the completion of a line digitizing
	 * operation. The digitized coordinates are returned in a MGCollection
	 * containing a set of MGPoint object.
	 * <P>
	 * Implemented to respond to line digitizing that was requested from the
	 * client by calling MGMapInput.digitizeLineEx.
	 * </P>
	 */
	public void onDigitizedPolyline(MGMap map, int nCoords, MGCollection coords);
}
