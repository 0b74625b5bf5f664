package ixrovex;

/**
 *
 * The <i>MGViewDistanceObserver</i> interface defines a mechanism for
 * receiving notification of a measured distance on the map.
 */
public interface MGViewDistanceObserver{
    /**
     * Carries the measured distance, its units and a colour collection.
     */
    void onViewedDistance(MGMap  map, double dDistance, MGCollection  rgbColor, String szUnits);
}
