/*
 * Filters the wrapped iterator, yielding only elements for which the predicate's isElementOk
 * returns true. It works one element ahead: the constructor and each next search for the following
 * accepted element, storing it until the caller takes it, and the end is marked by clearing the
 * source reference.
 */
package de.daltalia.ki.util.collection;

import de.daltalia.ki.util.functions.IPredicateFunction;

import java.util.Iterator;
import java.util.NoSuchElementException;

import junit.framework.Assert;

final class SelectIterator extends AbstractIterator implements Iterator {
    private Iterator _activeIterator;
    private IPredicateFunction _filterFunction;
    private Object _currentElement;


    public SelectIterator(final Iterator iterator, final IPredicateFunction filterFunction) throws NoSuchElementException {
        // A null iterator or predicate fails here with a JUnit AssertionFailedError rather than
        // later.
        Assert.assertNotNull(iterator);
        Assert.assertNotNull(filterFunction);
        _activeIterator = iterator;
        _filterFunction = filterFunction;
        searchNextElement();
    }

    public boolean hasNext() {
        return (null != _activeIterator);
    }

    public Object next() throws NoSuchElementException {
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

    private void searchNextElement() throws NoSuchElementException {
        try {
            while (_activeIterator.hasNext()) {
                final Object currentLocalElement = _activeIterator.next();
                if (_filterFunction.isElementOk(currentLocalElement)) {
                    _currentElement = currentLocalElement;
                    return;
                }
            }
        }
        catch (final Exception e) {
            // Runtime exceptions from the source or predicate pass unchanged; checked ones are
            // wrapped because next cannot declare them.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            } else {
                throw new RuntimeException(e);
            }
        }
        _currentElement = null;
        // Dropping both references once the source is spent makes hasNext false for good.
        _activeIterator = null;
        _filterFunction = null;
    }
}
