package ixrovex;

/**
 * This interface implements an halder to the onDigitizedPolygon event of a
 * MGMap object.
 */
public interface MGDigitizePolygonObserverEx {
	/**
	 * Allows the client to respond to the completion of a polygon digitizing
	 * operation. Implemented to respond to polygon digitizing requested from
	 * the client by calling MGMapInput.digitizePolygonEx.
	 */
	public void onDigitizedPolygon(MGMap map, int nCoords, MGCollection coords);
}
