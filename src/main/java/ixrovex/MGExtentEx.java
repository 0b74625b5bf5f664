package ixrovex;

/**
 * MGExtentEx object is an area that is used to contain a collection of MGPoint
 * or a given geographic area.
 */
public class MGExtentEx {
	/**
	 * Static, so shared by every MGExtentEx. The most recently constructed extent decides which
	 * map receives the error state.
	 */
	static MGMap m_map;
	double m_minX;
	double m_minY;
	double m_maxX;
	double m_maxY;

	MGExtentEx(MGMap map) {
		m_map = map;
		m_minX = 0.0;
		m_minY = 0.0;
		m_maxX = 0.0;
		m_maxY = 0.0;
	}

	MGExtentEx(double minX, double minY, double maxX, double maxY, MGMap map) {
		m_map = map;
		// only well-ordered extents or the all-zero extent are accepted
		if (!(minX < maxX && minY < maxY || minX == 0.0 && minY == 0.0 && maxX == 0.0 && maxY == 0.0)) {
			// A rejected extent sets no error and leaves all four coordinates at 0.0. For example,
			// (5, 0, 1, 2) silently becomes (0, 0, 0, 0).
			return;
		}
		m_minX = minX;
		m_minY = minY;
		m_maxX = maxX;
		m_maxY = maxY;
	}

	/**
	 * Determines if two map extents are identical. Two MGExtentEx objects are
	 * identical when all of their internal coordinates are perfectly equal.
	 */
	public boolean equals(Object obj) {
		m_map.NresetError();
		boolean bRes = false;
		if (obj instanceof MGExtentEx) {
			// Fields are compared directly rather than through the getters, so no further error
			// resets happen after the first one.
			bRes = (m_minX == ((MGExtentEx) obj).m_minX
					&& m_minY == ((MGExtentEx) obj).m_minY
					&& m_maxX == ((MGExtentEx) obj).m_maxX
					&& m_maxY == ((MGExtentEx) obj).m_maxY) ? true : false;
		} else {
			m_map.NsetError2(MGMap.ERRORCODE_IllegalArgument, 1);
		}
		return bRes;
	}

	/**
	 * Agrees with equals(). Adding 0.0 turns -0.0, which == 0.0, into 0.0.
	 */
	public int hashCode() {
		return java.util.Arrays.hashCode(new double[] { m_minX + 0.0, m_minY + 0.0, m_maxX + 0.0, m_maxY + 0.0 });
	}

	/**
	 * The leftmost of the MGExtentEx coordinate value, along the X axis.
	 */
	public double getMinX() {
		m_map.NresetError();
		return m_minX;
	}

	/**
	 * The lowermost of the MGExtentEx coordinate value, along the Y axis.
	 */
	public double getMinY() {
		m_map.NresetError();
		return m_minY;
	}

	/**
	 * The rightmost of the MGExtentEx coordinate value, along the X axis.
	 */
	public double getMaxX() {
		m_map.NresetError();
		return m_maxX;
	}

	/**
	 * The uppermost of the MGExtentEx coordinate value, along the Y axis.
	 */
	public double getMaxY() {
		m_map.NresetError();
		return m_maxY;
	}

	/**
	 * Used to set the four coordinate values form this MGExtentEx object with
	 * new coordinates values.
	 */
	public boolean set(double minX, double minY, double maxX, double maxY) {
		m_map.NresetError();
		boolean bRes = true;
		// This is the same rule as the constructor, but here a rejection sets error -3 with
		// argument 1 and keeps the previous coordinates. The comparison is strict, so equal bounds
		// such as (1, 1, 1, 2) are rejected.
		if (!(minX < maxX && minY < maxY
				|| minX == 0.0 && minY == 0.0 && maxX == 0.0 && maxY == 0.0)) {
			bRes = false;
			m_map.NsetError2(MGMap.ERRORCODE_IllegalArgument, 1);
		} else {
			m_minX = minX;
			m_minY = minY;
			m_maxX = maxX;
			m_maxY = maxY;
		}
		return bRes;
	}
}
