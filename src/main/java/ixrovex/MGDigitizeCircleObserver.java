package ixrovex;

/**
 * This interface is used to implement a halder for the event onDigitizedCircle
 * of a MGMap object.
 */
public interface MGDigitizeCircleObserver {
	/**
	 * Allows the client to respond to the completion of a digitizing operation
	 * for a circle. Implemented to respond to circle digitizing requested from
	 * the client by calling MGMapInput.digitizeCircle.
	 */
	public void onDigitizedCircle(MGMap map, String circleId, MGPoint center,
			double radius);
}
