package ixrovex;

/**
 * This interface implements an halder to the onDigitizedRectangle event of a
 * MGMap object.
 */
public interface MGDigitizeRectangleObserver {
	/**
	 * Allows the client to respond to the completion of a rectangle digitizing
	 * operation. Implemented to respond to rectangle digitizing that was
	 * requested from the client by calling MGMapInput.digitizeRectangle.
	 */
	public void onDigitizedRectangle(MGMap map, MGPoint point1, MGPoint point2);
}
