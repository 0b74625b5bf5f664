package ixrovex;

import java.util.Vector;

/**
 * This interface implements an halder to the onDigitizedPolyline event of a
 * MGMap object.
 * <P>
 * BEWARE: In order for this handler to work properly, you should set the
 * MGMap.enableDigitizeAllVertices property to false.
 * </P>
 */
public interface MGDigitizePolylineObserver {
	/**
	 * Allows the client to respond to the completion of a line digitizing
	 * operation. The digitized coordinates are returned in a Vector of MGPoint
	 * object (but the caller can cast it to whatever type he wants).
	 * <P>
	 * Implemented to respond to line digitizing that was requested from the
	 * client by calling MGMapInput.digitizeLine.
	 * </P> BEWARE: MGMap.enableDigitizeAllVertices property has to be set
	 * to false.
	 */
	public void onDigitizedPolyline(MGMap map, int nCoords, Vector coords);
}
