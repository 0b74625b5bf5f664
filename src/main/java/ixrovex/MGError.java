package ixrovex;

/**
 * The MGError class allows to access information relative to the last error. Is
 * used to obtain a reference to the error object associated with the last
 * method call.
 */
public class MGError {
	private int m_nCode;
	private int m_nArg;
	private MGMap m_map;

	/**
	 * A snapshot: the code and argument are fixed at construction, so later errors on the map do
	 * not change this object.
	 */
	MGError(int code, int arg, MGMap map) {
		m_nCode = code;
		m_nArg = arg;
		m_map = map;
	}

	/**
	 * Returns the error’s numerical code.
	 */
	public int getCode() {
		return m_nCode;
	}

	/**
	 * First argument of the previous method call. This property can be usefull
	 * to find out more about the problem (the first argument for most of the
	 * methods is the layer name) but mostly for error #-3 [invalid argument].
	 */
	public int getArg() {
		return m_nArg;
	}

	/**
	 * Is true in case we have an error. This property is used to find out if an
	 * error has occurred during the last operation.
	 */
	public boolean isError() {
		// Any nonzero code, including a negative one, counts as an error.
		return (m_nCode == 0) ? false : true;
	}
}
