/*
 * Lets a plain iterator be used where an iterator with checked-exception access is expected; every
 * call is passed to the wrapped iterator.
 */
package de.daltalia.ki.util.collection;

import java.util.Iterator;

/**
 * Adapter class for a old fashion Iterator.
 */
class IteratorWithExceptionAdapter extends AbstractIterator implements IteratorWithException {
	private Iterator delegateIterator;

	private IteratorWithExceptionAdapter(Iterator iterator) {
		delegateIterator = iterator;
	}
	
	static IteratorWithException createIteratorWithException(
			Iterator iterator) {
		// Existing instances are returned as they are and an already spent iterator is replaced by
		// the shared empty one, so wrapping happens only when needed.
		if (iterator instanceof IteratorWithException) {
			return (IteratorWithException)iterator;
		}
		if (!iterator.hasNext()) {
			return CollectionsHelper.EMPTY_ITERATOR_WITH_EXCEPTION;
		}
		else {
			return new IteratorWithExceptionAdapter(iterator);
		}
	}

	public boolean hasNext() {
		return delegateIterator.hasNext();
	}

	public Object next() {
		return delegateIterator.next();
	}

	public Object nextWithException() throws Exception {
		return next();
	}

	public void remove() {
		delegateIterator.remove();
	}
}
