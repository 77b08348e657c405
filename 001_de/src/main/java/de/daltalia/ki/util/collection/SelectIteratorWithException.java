/*
 * Yields only the elements of the wrapped iterator accepted by the predicate, prefetching one
 * accepted element at a time. Since the constructor runs the first search, predicate or source
 * exceptions may already arise there; afterwards each nextWithException returns the stored element
 * and searches the next, letting any exception through unchanged.
 */
package de.daltalia.ki.util.collection;

import de.daltalia.ki.util.functions.IPredicateFunction;

import java.util.NoSuchElementException;

import junit.framework.Assert;

class SelectIteratorWithException extends AbstractIteratorWithException {
    private IteratorWithException _activeIterator;
    private IPredicateFunction _filterFunction;
    private Object _currentElement;


    public SelectIteratorWithException(final IteratorWithException iterator, final IPredicateFunction filterFunction) throws Exception {
        // Null arguments are rejected with a JUnit AssertionFailedError.
        Assert.assertNotNull(iterator);
        Assert.assertNotNull(filterFunction);
        _activeIterator = iterator;
        _filterFunction = filterFunction;
        searchNextElement();
    }

    public boolean hasNext() {
        return (null != _activeIterator);
    }

    public Object nextWithException() throws Exception {
        // The end is reached when the search nulled the source; a further call raises
        // NoSuchElementException.
        if (! hasNext()) {
            throw new NoSuchElementException();
        }
        else {
            final Object oldElement = _currentElement;
            searchNextElement();
            return oldElement;
        }
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    private void searchNextElement() throws Exception {
        while (_activeIterator.hasNext()) {
            final Object currentLocalElement = _activeIterator.nextWithException();
            if (_filterFunction.isElementOk(currentLocalElement)) {
                _currentElement = currentLocalElement;
                return;
            }
        }
        _currentElement = null;
        _activeIterator = null;
        _filterFunction = null;
    }
}
