package ixrovex;

/**
 * This interface implements an halder to the onDigitizedPoint event of a MGMap
 * object.
 */
public interface MGDigitizePointObserver {
	/**
	 * Allows the client to respond to the completion of a point digitizing
	 * operation. Implemented to respond to point digitizing requested from the
	 * client by calling MGMapInput.digitizePoint.
	 */
	public void onDigitizedPoint(MGMap map, MGPoint point);
}
