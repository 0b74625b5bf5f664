package ixrovex;

import java.util.Vector;

/**
 * This interface implements an halder to the onDigitizedPolygon event of a
 * MGMap object.
 * <P>
 * BEWARE: In order for this handler to work properly you should set the
 * MGMap.enableDigitizeAllVertices property to false.
 * </P>
 */
public interface MGDigitizePolygonObserver {
	/**
	 * Allows the client to respond to the completion of a polygon digitizing
	 * operation. Implemented to respond to polygon digitizing requested from
	 * the client by calling MGMapInput.digitizePolygon.
	 * <P>
	 * BEWARE: MGMap.enableDigitizeAllVertices property has to be set to false.
	 * </P>
	 */
	public void onDigitizedPolygon(MGMap map, int nCoords, Vector coords);
}
