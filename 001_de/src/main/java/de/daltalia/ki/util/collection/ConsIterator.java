/*
 * Provides a Lisp-style list view over iterators: a node yields its own first element through the
 * inherited single-element behaviour, then every element of its rest iterator. toConsIterator
 * turns any iterator into such a chain, and rest() gives the tail as a chain again.
 */
package de.daltalia.ki.util.collection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ConsIterator extends SingletonIterator implements IConsIterator {
	private final Iterator _rest;
	
	/**
	 * Builds the chain iteratively from the last element backwards, one ConsIterator per
	 * element. Example: [a, b] becomes ConsIterator(a, Singleton(b)).
	 */
	static public final IConsIterator toConsIterator(final Iterator it) {
		if (it instanceof IConsIterator) {
			return (IConsIterator)it;
		}
		// The source is drained completely into a list before the chain is built, so it is spent
		// after this call; an empty source gives the shared empty instance.
		if (it.hasNext()) {
			final ArrayList elements = new ArrayList();
			while (it.hasNext()) {
				elements.add(it.next());
			}
			IConsIterator result = new SingletonIterator(elements.get(elements.size() - 1));
			for (int i = elements.size() - 2; i >= 0; i--) {
				result = new ConsIterator(elements.get(i), result);
			}
			return result;
		}
		else {
			return IConsIterator.EMPTY_CONS_ITERATOR;
		}
	}
	
	static public final IConsIterator toConsIterator(final List l) {
		return toConsIterator(l.iterator());
	}
	
	public final boolean hasNext() {
		if (super.hasNext()) {
			return true;
		}
		else {
			return _rest.hasNext();
		}
	}
	
	public final Object next() {
		if (super.hasNext()) {
			return super.next();
		}
		else {
			return _rest.next();
		}
	}
	
	public final IConsIterator rest() {
		if (_rest instanceof IConsIterator) {
			return (IConsIterator)_rest;
		}
		else {
			return toConsIterator(_rest);
		}
	}
	
	protected ConsIterator(final Object first, final Iterator rest) {
		super(first);
		_rest = rest;
	}

}
