/*
 * Replacement of JUnit's junit.framework.Assert. The project used a patched JUnit whose Assert
 * also carries a global switch, ASSERTION_ON, that the main code reads before its run-time
 * assertions. This class stands before the JUnit jar on the class path; TestCase extends it.
 */
package junit.framework;

/**
 * Assertion methods. A failed assertion throws an {@link AssertionFailedError}.
 */
public class Assert {

	/** Whether the main code checks its run-time assertions. */
	public static boolean ASSERTION_ON = true;

	protected Assert() {
	}

	/** Switches the main code's run-time assertions on or off. */
	public static void setAssertionFlag(boolean on) {
		ASSERTION_ON = on;
	}

	public static void fail(String message) {
		throw new AssertionFailedError(message);
	}

	public static void fail() {
		fail(null);
	}

	public static void assertTrue(String message, boolean condition) {
		if (!condition) {
			fail(message);
		}
	}

	public static void assertTrue(boolean condition) {
		assertTrue(null, condition);
	}

	public static void assertFalse(String message, boolean condition) {
		assertTrue(message, !condition);
	}

	public static void assertFalse(boolean condition) {
		assertFalse(null, condition);
	}

	public static void assertNotNull(String message, Object object) {
		assertTrue(message, object != null);
	}

	public static void assertNotNull(Object object) {
		assertNotNull(null, object);
	}

	public static void assertNull(String message, Object object) {
		assertTrue(message, object == null);
	}

	public static void assertNull(Object object) {
		assertNull(null, object);
	}

	public static void assertSame(String message, Object expected, Object actual) {
		// Unlike JUnit's Assert, which reports a failed assertSame as "expected same:<...> was
		// not:<...>", this stub reports it through failNotEquals with the "expected:<...> but
		// was:<...>" text. A test that matches on the failure message therefore sees different
		// text here.
		if (expected != actual) {
			failNotEquals(message, expected, actual);
		}
	}

	public static void assertSame(Object expected, Object actual) {
		assertSame(null, expected, actual);
	}

	public static void assertNotSame(String message, Object expected, Object actual) {
		if (expected == actual) {
			fail((message == null ? "" : message + " ") + "expected not same");
		}
	}

	public static void assertNotSame(Object expected, Object actual) {
		assertNotSame(null, expected, actual);
	}

	public static void assertEquals(String message, Object expected, Object actual) {
		if (expected == null ? actual != null : !expected.equals(actual)) {
			failNotEquals(message, expected, actual);
		}
	}

	public static void assertEquals(Object expected, Object actual) {
		assertEquals(null, expected, actual);
	}

	public static void assertEquals(String message, String expected, String actual) {
		if (expected == null ? actual != null : !expected.equals(actual)) {
			throw new ComparisonFailure(message, expected, actual);
		}
	}

	public static void assertEquals(String expected, String actual) {
		assertEquals(null, expected, actual);
	}

	public static void assertEquals(String message, double expected, double actual, double delta) {
		if (Double.compare(expected, actual) != 0 && !(Math.abs(expected - actual) <= delta)) {
			failNotEquals(message, Double.valueOf(expected), Double.valueOf(actual));
		}
	}

	public static void assertEquals(double expected, double actual, double delta) {
		assertEquals(null, expected, actual, delta);
	}

	public static void assertEquals(String message, float expected, float actual, float delta) {
		if (Float.compare(expected, actual) != 0 && !(Math.abs(expected - actual) <= delta)) {
			failNotEquals(message, Float.valueOf(expected), Float.valueOf(actual));
		}
	}

	public static void assertEquals(float expected, float actual, float delta) {
		assertEquals(null, expected, actual, delta);
	}

	public static void assertEquals(String message, long expected, long actual) {
		if (expected != actual) {
			failNotEquals(message, String.valueOf(expected), String.valueOf(actual));
		}
	}

	public static void assertEquals(long expected, long actual) {
		assertEquals(null, expected, actual);
	}

	public static void assertEquals(String message, boolean expected, boolean actual) {
		if (expected != actual) {
			failNotEquals(message, String.valueOf(expected), String.valueOf(actual));
		}
	}

	public static void assertEquals(boolean expected, boolean actual) {
		assertEquals(null, expected, actual);
	}

	public static void assertEquals(String message, byte expected, byte actual) {
		if (expected != actual) {
			failNotEquals(message, String.valueOf(expected), String.valueOf(actual));
		}
	}

	public static void assertEquals(byte expected, byte actual) {
		assertEquals(null, expected, actual);
	}

	public static void assertEquals(String message, char expected, char actual) {
		if (expected != actual) {
			failNotEquals(message, String.valueOf(expected), String.valueOf(actual));
		}
	}

	public static void assertEquals(char expected, char actual) {
		assertEquals(null, expected, actual);
	}

	public static void assertEquals(String message, short expected, short actual) {
		if (expected != actual) {
			failNotEquals(message, String.valueOf(expected), String.valueOf(actual));
		}
	}

	public static void assertEquals(short expected, short actual) {
		assertEquals(null, expected, actual);
	}

	public static void assertEquals(String message, int expected, int actual) {
		if (expected != actual) {
			failNotEquals(message, String.valueOf(expected), String.valueOf(actual));
		}
	}

	public static void assertEquals(int expected, int actual) {
		assertEquals(null, expected, actual);
	}

	private static void failNotEquals(String message, Object expected, Object actual) {
		fail(format(message, expected, actual));
	}

	/** The failure text of two unequal values; JUnit's ComparisonFailure calls it too. */
	public static String format(String message, Object expected, Object actual) {
		return (message == null ? "" : message + " ") + "expected:<" + expected + "> but was:<" + actual + ">";
	}
}
