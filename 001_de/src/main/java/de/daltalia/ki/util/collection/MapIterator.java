/*
 * Yields the mapping function's result for each element of the wrapped iterator, lazily, one
 * element per call.
 */
package de.daltalia.ki.util.collection;

import de.daltalia.ki.util.functions.IMapFunction;

import java.util.Iterator;

class MapIterator extends AbstractIterator implements Iterator {

	private Iterator delegateIterator;
	private IMapFunction mapFunction;
	
	public MapIterator(Iterator it, IMapFunction function) {
		delegateIterator = it;
		mapFunction = function;
	}
	
	public final boolean hasNext() {
		return delegateIterator.hasNext();
	}

	public final Object next() {
		final Object p_objItemFromDelegate = delegateIterator.next();
		try {
			return mapFunction.map(p_objItemFromDelegate);
		} catch (Exception e) {
			// Runtime exceptions from the function pass unchanged; checked ones are wrapped in
			// RuntimeException because next cannot declare them.
			if (e instanceof RuntimeException) {
				throw (RuntimeException)e;
			} else {
				throw  new RuntimeException(e);
			}
		}
	}

	public final void remove() {
		throw new UnsupportedOperationException();
	}
}
