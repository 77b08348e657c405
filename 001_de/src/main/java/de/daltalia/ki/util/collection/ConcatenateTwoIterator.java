/*
 * Iterates over all elements of a first iterator and then all of a second, with no removal. Once
 * the first reports no more elements its reference is set to null, so from then on every call goes
 * straight to the second.
 */
package de.daltalia.ki.util.collection;

import java.util.Iterator;

class ConcatenateTwoIterator implements Iterator {
	private Iterator _iteratorA;
	private Iterator _iteratorB;
	
	public ConcatenateTwoIterator (Iterator iteratorA, Iterator iteratorB) {
		_iteratorA = iteratorA;
		_iteratorB = iteratorB;
	}
	
	public boolean hasNext() {
		if (_iteratorA != null) {
			if (_iteratorA.hasNext()) {
				return true;
			}
			else {
				_iteratorA = null;
				return _iteratorB.hasNext();
			}
		}
		else {
			return _iteratorB.hasNext();
		}
	}
	
	public Object next() {
		if (_iteratorA != null) {
			if (_iteratorA.hasNext()) {
				return _iteratorA.next();
			}
			else {
				_iteratorA = null;
				return _iteratorB.next();
			}
		}
		else {
			return _iteratorB.next();
		}
	}
	
	public void remove() {
		throw new UnsupportedOperationException();
	}
}
