package de.daltalia.ki.util.collection;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Base class for our iterator implementations.
 */
public abstract class AbstractIterator implements Iterator, Serializable {
}
