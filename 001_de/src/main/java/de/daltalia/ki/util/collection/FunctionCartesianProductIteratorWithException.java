/*
 * Yields f(x, y) for every x from the first iterator and y from the list, the list running
 * fastest: outer [1, 2] and list [a, b] give f(1,a), f(1,b), f(2,a), f(2,b). The constructor takes
 * the first x at once; each call then advances through the list, restarting it and taking the next
 * x when it is spent.
 */
package de.daltalia.ki.util.collection;

import de.daltalia.ki.util.functions.ITwoArgResultFunction;

import java.util.Iterator;
import java.util.List;

import junit.framework.Assert;

final class FunctionCartesianProductIteratorWithException extends AbstractIteratorWithException  {
	private final ITwoArgResultFunction _twoArgResultFunction;
	
	private final IteratorWithException _iterator1;
	
	private final List _list2;
	
	private Iterator _currIterator2;

	private Object _currObjectFrom2;
	
	private Object _currObjectFrom1;
	
	public FunctionCartesianProductIteratorWithException(
			final ITwoArgResultFunction twoArgResultFunction,
			final IteratorWithException iterator1,
			final List list2) throws Exception {
		// Both inputs must be non-empty, else a JUnit AssertionFailedError is thrown.
		Assert.assertTrue(iterator1.hasNext());
		Assert.assertFalse(list2.isEmpty());
		_twoArgResultFunction = twoArgResultFunction;
		_iterator1 = iterator1;
		_list2 = list2;
		_currIterator2 = list2.iterator();
		_currObjectFrom1 = _iterator1.nextWithException();
	}

	protected void nextItem() throws Exception {
		if (!_currIterator2.hasNext()) {
			_currIterator2 = _list2.iterator();
			_currObjectFrom1 = _iterator1.nextWithException();
		}
		_currObjectFrom2 = _currIterator2.next();
	}
	
	public Object nextWithException() throws Exception {
		nextItem();
		Object currObj1;
		Object currObj2;
		currObj1 = _currObjectFrom1;
		currObj2 = _currObjectFrom2;
		return _twoArgResultFunction.execute(currObj1, currObj2);
	}

	public boolean hasNext() {
		if (!_iterator1.hasNext()) {
			return _currIterator2.hasNext();
		}
		else {
			return true;
		}
	}
}
