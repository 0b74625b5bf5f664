package ixrovex;

/**
 *
 * The <i>MGViewDistanceExObserver</i> interface defines a mechanism
 * for receiving notification of a measured distance on the map.
 */
public interface MGViewDistanceExObserver{
    /**
     * Carries the total measure plus collections of object ids and per-object measures.
     */
    void onViewedDistanceEx(MGMap  map, double dRealMeasureD, MGCollection   objIdArray, MGCollection   objMeasureDArray, String szUnits, boolean bMeasureNow);
}
