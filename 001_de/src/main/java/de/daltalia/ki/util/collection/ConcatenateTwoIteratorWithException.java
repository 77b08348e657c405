/*
 * Chains two iterators that can throw checked exceptions: all elements of the first, then all of
 * the second, each fetched through nextWithException. Exceptions from either source pass to the
 * caller unchanged.
 */
package de.daltalia.ki.util.collection;

import java.util.Iterator;

class ConcatenateTwoIteratorWithException extends AbstractIteratorWithException implements Iterator {
    private IteratorWithException _iteratorA;
    private IteratorWithException _iteratorB;

    public ConcatenateTwoIteratorWithException (IteratorWithException iteratorA, IteratorWithException iteratorB) {
        _iteratorA = iteratorA;
        _iteratorB = iteratorB;
    }

    public boolean hasNext() {
        if (_iteratorA != null) {
            if (_iteratorA.hasNext()) {
                return true;
            }
            else {
                // Dropping the exhausted first iterator means later calls skip its hasNext check
                // and go straight to the second.
                _iteratorA = null;
                return _iteratorB.hasNext();
            }
        }
        else {
            return _iteratorB.hasNext();
        }
    }

    public Object nextWithException() throws Exception {
        if (_iteratorA != null) {
            if (_iteratorA.hasNext()) {
                return _iteratorA.nextWithException();
            }
            else {
                _iteratorA = null;
                return _iteratorB.nextWithException();
            }
        }
        else {
            return _iteratorB.nextWithException();
        }
    }
}
