package ixrovex;

/**
 * This interface implements an halder to the onBusyStateChanged event of a
 * MGMap object.
 */
public interface MGBusyStateChangedObserver {
	/**
	 * The MGMap.onBusyStateChanged callback function notifies the client of a
	 * change in the state of the viewer. The viewer can be busy performing some
	 * tasks or it can be idle. Called by MGMap each time the state of the
	 * viewer changes.
	 */
	public void onBusyStateChanged(MGMap map, boolean bBusy);
}
