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
        try {
            // The class of rest needs an accessible no-argument constructor, otherwise a
            // RuntimeException without cause is thrown.
            final List newList = (List) rest.getClass().newInstance();
            newList.add(first);
            newList.addAll(rest);
            return newList;
        } catch (final InstantiationException e) {
            throw new RuntimeException();
        } catch (final IllegalAccessException e) {
            throw new RuntimeException();
        }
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
     * as they are. Recursion is one call per element.
     */
    static public List iteratorFlachKlopfen(final Iterator it,
            final List resultList) {
        if (it.hasNext()) {
            final Object element = it.next();
            if (element instanceof List) {
                resultList.addAll((List) element);
            } else {
                resultList.add(element);
            }
            return iteratorFlachKlopfen(it, resultList);
        } else {
            return resultList;
        }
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
