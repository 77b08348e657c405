/*
 * Applies the mapping function to each element as it is fetched from the wrapped iterator, letting
 * checked exceptions from either the iterator or the function reach the caller unchanged; removal
 * is not supported.
 */
package de.daltalia.ki.util.collection;

import de.daltalia.ki.util.functions.IMapFunction;

class MapIteratorWithException extends AbstractIteratorWithException {
	private IteratorWithException _delegateIterator;
	
	private IMapFunction _mapFunction;
	
	public MapIteratorWithException(IteratorWithException delegateIterator, IMapFunction mapFunction) throws Exception  {
		_delegateIterator = delegateIterator;
		_mapFunction = mapFunction;
	}
	
	public final boolean hasNext() {
		return _delegateIterator.hasNext();
	}

	public final Object nextWithException() throws Exception {
		final Object obj = _delegateIterator.nextWithException();
		return _mapFunction.map(obj);
	}

	public final void remove() {
		throw new UnsupportedOperationException();
	}
}
