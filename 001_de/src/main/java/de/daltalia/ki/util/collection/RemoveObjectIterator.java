/*
 * Yields the elements of the wrapped iterator except those Utils.equals judges equal to the filter
 * object, so from [x, f, y] with filter f it yields x and y. It looks one element ahead: the
 * constructor and every next fetch the following kept element, and a null source reference marks
 * the end.
 */
package de.daltalia.ki.util.collection;

import de.daltalia.ki.util.Utils;

import java.util.Iterator;
import java.util.NoSuchElementException;

class RemoveObjectIterator extends AbstractIterator implements  Iterator {
    private Iterator _activeIterator;
    private Object _filterObject;
    private Object _currentElement;

    public RemoveObjectIterator(final Iterator iterator, final Object filterObject) {
        _activeIterator = iterator;
        _filterObject   = filterObject;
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


    private void searchNextElement() {
        try {
            while (_activeIterator.hasNext()) {
                final Object currentLocalElement = _activeIterator.next();
                if (! Utils.equals(_filterObject,currentLocalElement)) {
                    _currentElement = currentLocalElement;
                    return;
                }
            }
        }
        catch(Exception e) {
            // Any exception while fetching, runtime ones included, is wrapped in a new
            // RuntimeException.
            throw new RuntimeException(e);
        }
        _currentElement = null;
        // Clearing the source here makes hasNext report false from now on.
        _activeIterator = null;
        _filterObject = null;
    }
}
