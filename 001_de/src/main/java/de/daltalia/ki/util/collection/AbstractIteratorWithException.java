package de.daltalia.ki.util.collection;

import de.daltalia.ki.util.ExceptionAdapter;

import java.util.NoSuchElementException;

/**
 * Base of iterators whose elements are computed by code that may throw checked exceptions.
 * Subclasses implement {@link #nextWithException()}; {@link #next()} calls it and passes a
 * checked exception on wrapped in an {@link ExceptionAdapter}. Elements cannot be removed unless
 * a subclass says otherwise.
 */
public abstract class AbstractIteratorWithException extends AbstractIterator implements IteratorWithException {

	public abstract Object nextWithException() throws Exception, NoSuchElementException;

	public Object next() {
		try {
			return nextWithException();
		} catch (RuntimeException e) {
			// Unchecked exceptions, NoSuchElementException among them, pass through unwrapped, so
			// Iterator callers see them as usual.
			throw e;
		} catch (Exception e) {
			// Only checked exceptions are wrapped; getOriginalException returns them.
			throw new ExceptionAdapter(e);
		}
	}

	public void remove() {
		throw new UnsupportedOperationException();
	}
}
