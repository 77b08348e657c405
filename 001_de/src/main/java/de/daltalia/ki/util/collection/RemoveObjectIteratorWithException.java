/*
 * Skips every element that Utils.equals matches with the filter object and yields the rest,
 * keeping one kept element fetched ahead. The constructor already performs the first search, so
 * exceptions from the source can surface at construction as well as from nextWithException.
 */
package de.daltalia.ki.util.collection;

import de.daltalia.ki.util.Utils;

import java.util.NoSuchElementException;

import junit.framework.Assert;

class RemoveObjectIteratorWithException extends AbstractIteratorWithException {
    private IteratorWithException _activeIterator;
    private Object _filterObject;
    private Object _currentElement;

    public RemoveObjectIteratorWithException(final IteratorWithException activeIterator, final Object filterObject) throws Exception {
        Assert.assertNotNull(activeIterator);
        _activeIterator = activeIterator;
        _filterObject   = filterObject;
        searchNextElement();
    }

    public boolean hasNext() {
        return (null != _activeIterator);
    }

    public Object nextWithException() throws Exception {
        if (! hasNext()) {
            // After the end was reached the source is null, so this call fails instead of
            // returning the cleared null element.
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
            if (! Utils.equals(_filterObject,currentLocalElement)) {
                _currentElement = currentLocalElement;
                return;
            }
        }
        _currentElement = null;
        // A null source is the end marker that hasNext tests.
        _activeIterator = null;
        _filterObject = null;
    }
}
