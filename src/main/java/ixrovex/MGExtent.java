package ixrovex;

/**
 * Allows to access and change the dimensions of an extent (size and location).
 * The dimensions are expressed according to geographic coordinates in
 * latitude/longitude.
 */
public class MGExtent {
	/**
	 * Static, so shared by every MGExtent. The map given to the most recently constructed extent
	 * receives the error state of all of them.
	 */
	static MGMap m_map;
	double minLat;
	double minLon;
	double maxLat;
	double maxLon;

	MGExtent(MGMap map) {
		m_map = map;
		minLat = 0.0;
		minLon = 0.0;
		maxLat = 0.0;
		maxLon = 0.0;
	}

	/**
	 * No ordering check is made here, unlike MGExtentEx, so the minimum values may exceed the
	 * maximum values.
	 */
	MGExtent(double minLatitude, double minLongitude, double maxLatitude, double maxLongitude, MGMap map) {
		m_map = map;
		minLat = minLatitude;
		minLon = minLongitude;
		maxLat = maxLatitude;
		maxLon = maxLongitude;
	}

	/**
	 * Allows to detect is two MGExtent objects refer to the same map extent.
	 * An error is set in case we attempt to compare with an object of another
	 * class.
	 */
	public boolean equals(Object extent) {
		// The getters below reset the error again. Only a non-MGExtent argument, including null,
		// leaves error -3 with argument 1 set.
		m_map.NresetError();
		boolean bEqual = false;
		if (extent instanceof MGExtent) {
			// This is exact double comparison. 0.1 + 0.2 and 0.3 differ, so extents computed along
			// different paths can compare unequal, and a NaN coordinate never matches.
			bEqual = (minLat == ((MGExtent) extent).getMinLat()
					&& minLon == ((MGExtent) extent).getMinLon()
					&& maxLat == ((MGExtent) extent).getMaxLat() && maxLon == ((MGExtent) extent)
					.getMaxLon()) ? true : false;
		} else {
			m_map.NsetError2(MGMap.ERRORCODE_IllegalArgument, 1);
		}
		return bEqual;
	}

	/**
	 * Agrees with equals(). Adding 0.0 turns -0.0, which == 0.0, into 0.0.
	 */
	public int hashCode() {
		return java.util.Arrays.hashCode(new double[] { minLat + 0.0, minLon + 0.0, maxLat + 0.0, maxLon + 0.0 });
	}

	/**
	 * Latitude of the extent corner which represents the minimum latitude (the
	 * south). Can be usefull if you want to create an MGExtent based on another
	 * extent.
	 */
	public double getMinLat() {
		m_map.NresetError();
		return minLat;
	}

	/**
	 * Longitude of the extent corner which represents the minimum longitude(the
	 * west). Can be usefull if you want to create an MGExtent based on another
	 * extent.
	 */
	public double getMinLon() {
		m_map.NresetError();
		return minLon;
	}

	/**
	 * Latitude of the extent corner which represents the maximum latitude(the
	 * north). Can be usefull if you want to create an MGExtent based on another
	 * extent.
	 */
	public double getMaxLat() {
		m_map.NresetError();
		return maxLat;
	}

	/**
	 * Longitude of the extent corner which represents the maximum longitude(the
	 * east). Can be usefull if you want to create an MGExtent based on another
	 * extent.
	 */
	public double getMaxLon() {
		m_map.NresetError();
		return maxLon;
	}
}
