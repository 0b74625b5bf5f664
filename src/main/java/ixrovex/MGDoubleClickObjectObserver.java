package ixrovex;

/**
 * This interface implements an halder to the
 * MGEvent::DoubleClickObjectActionEvent.
 */
public interface MGDoubleClickObjectObserver {
	/**
	 * The callback function that notifies a client that an action has caused
	 * MGMap to double-click an MGMapObject object
	 */
	public boolean onDoubleClickObject(MGMapObject feature);
}
