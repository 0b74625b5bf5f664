package ixrovex;

/**
 *
 * The <i>MGViewChangingObserver</i> interface provides a notification
 * mechanism indicating that the viewed extent of the map is changing.
 */
public interface MGViewChangingObserver {
    /**
     * Called with the map whose viewed extent is still changing.
     */
    void onViewChanging(MGMap  map);
}
