package de.daltalia.ki.util.collection;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This class offers support of lisp's car, cdr, and cons functions.
 */
public class PiList extends LinkedList {

    /**
     * Returns a new single-element LinkedList.
     */
    static public final List cons(final Object first) {
        final List newList = new LinkedList();
        newList.add(first);
        return newList;
    }

    /**
     * Builds a new list of the same class as rest with first prepended; rest stays unchanged. A
     * null rest gives a single-element list.
     */
    static public final List cons(final Object first, final List rest) {
        if (rest == null) {
            return cons(first);
        }
        List newList;
        try {
            // If the class of rest has no accessible no-argument constructor, a LinkedList is
            // used instead.
            newList = (List) rest.getClass().newInstance();
        } catch (final InstantiationException e) {
            newList = new LinkedList();
        } catch (final IllegalAccessException e) {
            newList = new LinkedList();
        }
        newList.add(first);
        newList.addAll(rest);
        return newList;
    }

    /**
     * Equivalent to first such as car.
     */
    static public final Object first(final List l) {
        // Throws on an empty list.
        return l.get(0);
    }

    static public final boolean isEmpty(final List l) {
        return l.isEmpty();
    }

    /**
     * Flattens only one level: list elements are spliced into resultList, other elements are added
     * as they are. Iterates over all remaining elements.
     */
    static public List iteratorFlachKlopfen(final Iterator it,
            final List resultList) {
        while (it.hasNext()) {
            final Object element = it.next();
            if (element instanceof List) {
                resultList.addAll((List) element);
            } else {
                resultList.add(element);
            }
        }
        return resultList;
    }

    /**
     * Equivalent to rest such as cdr.
     */
    static public final List rest(final List l) {
        // Returns a view backed by l, not a copy, so changes to l show through. Throws on an empty
        // list.
        return l.subList(1, l.size());
    }
}
