package com.ibm.easyswing;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Enumerates the elements of a Vector by index, from the first to the last.
 */
public class VectorEnumerator implements Enumeration {

	private final Vector _vector;

	private int _index = 0;

	public VectorEnumerator(Vector vector) {
		_vector = vector;
	}

	public boolean hasMoreElements() {
		// The size is read on every call, so elements appended during the enumeration are returned
		// as well.
		return _index < _vector.size();
	}

	public Object nextElement() {
		if (!hasMoreElements()) {
			throw new NoSuchElementException();
		}
		return _vector.elementAt(_index++);
	}
}
