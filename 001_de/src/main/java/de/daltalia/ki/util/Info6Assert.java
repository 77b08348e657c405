package de.daltalia.ki.util;

import junit.framework.Assert;

/**
 * The run-time assertions of the main code. A failed assertion throws an
 * junit.framework.AssertionFailedError. {@link #ASSERTION_ON} (inherited, shared with
 * {@link Assert}) tells whether the costly checks are made; callers test it before they assert.
 */
public final class Info6Assert extends Assert {

	/**
	 * Private, because the class only inherits static assertions.
	 */
	private Info6Assert() {
	}
}
