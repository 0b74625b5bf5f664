package ixrovex;

/**
 *
 * The <i>MGViewChangedObserver</i> interface provides a notification 
 * mechanism indicating that the viewed extent of the map has changed. 
 */
public interface MGViewChangedObserver {
    /**
     * Called with the map whose viewed extent has changed.
     */
    void onViewChanged(MGMap  map);
}
