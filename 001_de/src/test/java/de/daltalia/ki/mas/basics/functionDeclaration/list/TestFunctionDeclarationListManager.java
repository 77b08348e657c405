package de.daltalia.ki.mas.basics.functionDeclaration.list;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

import junit.framework.TestCase;

/**
 * The function library lists each function declaration once (the expression editor shows the
 * list).
 */
public final class TestFunctionDeclarationListManager extends TestCase {

	public void testEachDeclarationIsListedOnce() {
		// Keys are compared by identity, not equals, so only the same declaration object listed
		// twice fails.
		final Map seen = new IdentityHashMap();
		for (Iterator it = FunctionDeclarationListManager.getAllFunctionDeclarationList().iterator(); it.hasNext();) {
			final Object declaration = it.next();
			// put returns the earlier value, so a non-null result means a repeat.
			assertNull("listed twice: " + declaration, seen.put(declaration, declaration));
		}
		// An empty list would pass the loop without checking anything.
		assertTrue(seen.size() > 0);
	}
}
