package ixrovex;

/**
 * Observer that monitors when the Map is loaded.
 */
public interface MGMapLoadedObserver
{
	/**
	 * Called back when the Map is loaded.
	 * <BR>@param map The MGMap that was loaded.
	 */
	public void onMapLoaded( MGMap map);
}
