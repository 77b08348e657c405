/*
 * Copies an object by creating a fresh instance of its class and filling it through copyInto. Each
 * original-to-copy pair is remembered in an optional map, so an object reached twice in one copy
 * run is copied only once.
 */
package de.daltalia.ki.util.copy;

import de.daltalia.ki.util.name.AbstractNamed;
import de.daltalia.ki.util.name.INamed;

import java.util.Map;

public abstract class AbstractCopyable extends AbstractNamed implements ICopyable {
	public ICopyable copy(Map objectMapping) {
		if (objectMapping != null && objectMapping.containsKey(this)) {
			ICopyable newObject = (ICopyable) objectMapping.get(this);
			return newObject;
		}

		ICopyable newObject = createInstance(objectMapping);
		// If createInstance returns this, the object is shared rather than copied, and it is
		// neither recorded nor filled.
		if (newObject == this) {
			return this;
		}

		if (objectMapping != null) {
			// Recorded before copyInto so that a cycle back to this object finds the copy instead
			// of recursing.
			objectMapping.put(this, newObject);
		}
		copyInto(newObject, objectMapping);
		return newObject;
	}

	public void copyInto(Object intoObject, Map objectMapping) {
		// NOP
	}

	public static String createCopyNameOf(INamed namedObject) {
		return createCopyNameOf(namedObject.getName());
	}

	public static String createCopyNameOf(String name) {
		return "Copy of " + name;
	}

	protected ICopyable createInstance(Map objectMapping) {
		try {
			return (ICopyable) getClass().newInstance();
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
