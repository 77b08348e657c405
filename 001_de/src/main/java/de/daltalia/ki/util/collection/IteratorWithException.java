package de.daltalia.ki.util.collection;

import java.io.Serializable;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * This interface extends the Iterator interface with a method for retrieving the
 * next element that may throw checked exceptions.
 */
public interface IteratorWithException extends Iterator, Serializable {
    /**
     * Like next(), but may throw checked exceptions; throws NoSuchElementException when exhausted.
     */
    Object nextWithException() throws Exception, NoSuchElementException;

	/**
	 * Java's Iterator interface declares no checked exceptions for next(),
	 * so implementations may only throw runtime exceptions here.
	 */
	Object next();
}
