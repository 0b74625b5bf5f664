package ixrovex;

import static org.junit.Assert.assertEquals;

/** The check the tests share: the code and argument of the map's last error. */
final class ErrorAssert
{
	static void assertError( MGMap map, int iCode, int iArg )
	{
		MGError error = map.getLastError();
		assertEquals( iCode, error.getCode() );
		assertEquals( iArg, error.getArg() );
	}
}
