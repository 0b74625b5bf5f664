package ixrovex;

/**
 * This interface implements an halder to the addMapLayer event of a MGMap
 * object.
 */
public interface MGAddMapLayerObserver {
	/**
	 * The MGMap.onAddMapLayer callback function notifies a client that an
	 * action has caused a layer to be added to the map. Called by MGMap each
	 * time a layer is added.
	 */
	public void onAddMapLayer (String layerName, MGMapLayer layer);
}
