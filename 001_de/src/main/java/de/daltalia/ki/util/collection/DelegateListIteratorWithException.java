/*
 * Walks a list by index, reading each element with get, and supports removing the last returned
 * element.
 */
package de.daltalia.ki.util.collection;

import java.util.List;

/**
 * adapter class for iterator on java.util.List.
 */
public class DelegateListIteratorWithException extends AbstractIteratorWithException {
	protected final List _delegate;
	
	protected int _cursor = 0;
	
	protected int _lastRet = -1;

	public boolean hasNext() {
		return _cursor != (_delegate.size());
	}

	public Object nextWithException() throws Exception {
		final Object next = _delegate.get(_cursor);
		_lastRet = _cursor++;
		return next;
	}

	public void remove() {
		if (_lastRet == -1) {
			throw new IllegalStateException();
		}
		_delegate.remove(_lastRet);
		// Shifts the cursor back so no element is skipped: with [a, b, c] after two calls the
		// cursor is 2 and b is removed, so the cursor becomes 1 and the next call returns c.
		if (_lastRet < _cursor) {
			--_cursor;
		}
		_lastRet = -1;
	}

	protected DelegateListIteratorWithException(final List delegate) {
		_delegate = delegate;
	}

	static IteratorWithException createIteratorWithException(
			final List delegate) {
		if (delegate.isEmpty()) {
			return CollectionsHelper.EMPTY_ITERATOR_WITH_EXCEPTION;
		}
		else {
			return new DelegateListIteratorWithException(delegate);
		}
	}

}
