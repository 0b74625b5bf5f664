package ixrovex;

/**
 *
 * The <i>MGSelectionChangedObserver</i> interface provides a  
 * mechanism for receiving notification of changes to the selection 
 * of objects on the MGMap. 
 */
public interface MGSelectionChangedObserver {
    /**
     * Receives the map whose selection changed, so one observer can serve several maps.
     */
    void onSelectionChanged(MGMap  map);
}
