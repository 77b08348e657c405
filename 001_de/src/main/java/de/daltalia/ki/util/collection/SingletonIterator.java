/*
 * Yields one object exactly once and serves as the one-element cons node: first() keeps returning
 * the object even after next, and rest() is always the shared empty cons iterator.
 */
package de.daltalia.ki.util.collection;

import java.util.NoSuchElementException;

class SingletonIterator extends AbstractIterator implements IConsIterator {
	private Object _object = null;
	private boolean _hasNext = true;

	public SingletonIterator(Object anObject) {
		_object = anObject;
	}
	
	public Object first() {
		return _object;
	}

	public boolean hasNext() {
		return _hasNext;
	}

	public Object next() throws NoSuchElementException {
		if (! _hasNext) {
			throw new NoSuchElementException();
		}
		else {
			_hasNext = false;
			return _object;
		}
	}

	public void remove() {
		throw new UnsupportedOperationException();
	}

	public IConsIterator rest() {
		return IConsIterator.EMPTY_CONS_ITERATOR;
	}
}
