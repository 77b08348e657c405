package de.daltalia.ki.util.collection;

import de.daltalia.ki.util.ExceptionAdapter;
import de.daltalia.ki.util.Utils;
import de.daltalia.ki.util.copy.ICopyable;
import de.daltalia.ki.util.functions.IAggregateFunction;
import de.daltalia.ki.util.functions.IMapFunction;
import de.daltalia.ki.util.functions.IPredicateFunction;
import de.daltalia.ki.util.functions.ITwoArgResultFunction;
import de.daltalia.ki.util.math.MathHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.RandomAccess;
import java.util.Set;
import java.util.TreeSet;

import junit.framework.Assert;

/**
 * <p>
 * This class provides helper methods for working with collections, iterators
 * and enumerations.
 *
 */
public final class CollectionsHelper {

	private static final boolean DEBUG_COLLECTION_HELPER = false;

	/** Whether the iterator operations are evaluated lazily. */
	public static final boolean DEFERRED_PROCESSING = true;

	/** Shortcut for an empty list. Saves us typing and performance. */
	public static final List EMPTY_LIST = Collections.EMPTY_LIST;

	/** Shortcut for an empty Iterator. */
	public static final Iterator EMPTY_ITERATOR = new EmptyIterator();

	/** Shortcut for an empty Enumeration. */
	public static final Enumeration EMPTY_ENUMERATION = new EmptyEnumeration();

	/** Shortcut for an empty Iterator. */
	public static final IteratorWithException EMPTY_ITERATOR_WITH_EXCEPTION = new EmptyIteratorWithException();

	/** Shortcut for an empty ListIterator. */
	public static final ListIterator EMPTY_LISTITERATOR = new EmptyListIterator();

	/**
	 * <p>
	 * An Iterator without any elements.
	 * 
	 */
	private static class EmptyIterator implements Iterator {

		@Override
		public final boolean hasNext() {
			return false;
		}

		@Override
		public final Object next() throws NoSuchElementException {
			throw new NoSuchElementException();
		}

		@Override
		public final void remove() {
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * <p>
	 * An Enumeration without any elements.
	 * 
	 */
	private static class EmptyEnumeration implements Enumeration {
		@Override
		public final boolean hasMoreElements() {
			return false;
		}

		@Override
		public final Object nextElement() {
			// Unlike EmptyIterator.next, this throws UnsupportedOperationException and not
			// NoSuchElementException.
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * <p>
	 * An IteratorWithException without any elements.
	 * 
	 */
	private static class EmptyIteratorWithException extends EmptyIterator implements IteratorWithException {

		private EmptyIteratorWithException() {
			// nothing todo;
		}

		@Override
		public final Object nextWithException() throws Exception {
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * <p>
	 * A ListIterator without any elements.
	 * 
	 */
	private static class EmptyListIterator extends EmptyIterator implements ListIterator {

		private EmptyListIterator() {
			// nothing todo;
		}

		@Override
		public final Object previous() {
			throw new UnsupportedOperationException();
		}

		@Override
		public final void set(final Object anObject) {
			throw new UnsupportedOperationException();
		}

		@Override
		public final void add(final Object anObject) {
			throw new UnsupportedOperationException();
		}

		@Override
		public final int nextIndex() {
			// Index queries throw UnsupportedOperationException, not 0 or -1 as ListIterator would
			// give for an empty list.
			throw new UnsupportedOperationException();
		}

		@Override
		public final int previousIndex() {
			throw new UnsupportedOperationException();
		}

		@Override
		public final boolean hasPrevious() {
			return false;
		}

	}

	public static final void addAllWithException(final Collection dstCol, final IteratorWithException srcIt) throws Exception {
		while (srcIt.hasNext()) {
			dstCol.add(srcIt.nextWithException());
		}
	}

	/** Can also be used for {@link List}es. */
	public static final void addAll(final Collection dstCol, final Iterator srcIt) {
		while (srcIt.hasNext()) {
			dstCol.add(srcIt.next());
		}
	}

	public static final Object aggregateIteratorWithException(final IteratorWithException it, final IAggregateFunction func) throws Exception {
		while (it.hasNext()) {
			func.add(it.nextWithException());
		}
		return func.getResult();
	}

	public static final Object aggregateIterator(final Iterator it, final IAggregateFunction func) throws Exception {
		while (it.hasNext()) {
			func.add(it.next());
		}
		return func.getResult();
	}

	/** Wrapper for {@link Arrays#asList(Object[])}. Can be used for literals. For example: arrayToIterator(new String[]{}) */
	public static final Iterator arrayToIterator(final Object[] array) {
		// The list view over the array is not copied, so the iterator reads the array's current
		// contents.
		return Arrays.asList(array).iterator();
	}

	/** Creates an array of the given iterator. */
	public static final Object[] asArray(final Iterator it) {
		return asArrayList(it).toArray();
	}

	public static final Enumeration asEnumeration(final Iterator it) {
		return new Enumeration() {
			@Override
			public boolean hasMoreElements() {
				return it.hasNext();
			};

			@Override
			public Object nextElement() {
				return it.next();
			};
		};
	}

	/**
	 * remove does nothing here, whereas the iterator built in enumerationToIterator throws
	 * UnsupportedOperationException.
	 */
	public static final Iterator asIterator(final Enumeration en) {
		return new Iterator() {
			@Override
			public boolean hasNext() {
				return en.hasMoreElements();
			}

			@Override
			public Object next() {
				return en.nextElement();
			}

			@Override
			public void remove() {
				// nothing todo
			}
		};
	}

	/** Used to collect all elements of iterator it. */
	public static final ArrayList asArrayList(final Iterator it) {
		final ArrayList newArrayList = new ArrayList();
		addAll(newArrayList, it);
		return newArrayList;
	}

	/** Used to collect all elements of iterator it. */
	public static final ArrayList asArrayListWithException(final IteratorWithException it) throws Exception {
		final ArrayList newArrayList = new ArrayList();
		addAllWithException(newArrayList, it);
		return newArrayList;
	}

	/**
	 * Used to collect all elements of iterator it. If 'trimToSize' is true, the
	 * resulting list is trimToSize.
	 */
	public static final ArrayList asArrayList(final Iterator it, final boolean trimToSize) {
		final ArrayList arrayList = asArrayList(it);
		if (trimToSize) {
			arrayList.trimToSize();
		}
		return arrayList;
	}

	/**
	 * Used to collect all elements of iterator it. If 'trimToSize' is true, the
	 * resulting list is trimToSize.
	 */
	public static final ArrayList asArrayListWithException(final IteratorWithException it, final boolean trimToSize) throws Exception {
		final ArrayList arrayList = asArrayListWithException(it);
		if (trimToSize) {
			arrayList.trimToSize();
		}
		return arrayList;
	}

	/** Used to collect all elements of iterator it. */
	public static final LinkedList asLinkedList(final Iterator it) {
		final LinkedList newLinkedList = new LinkedList();
		addAll(newLinkedList, it);
		return newLinkedList;
	}

	/** Used to collect all elements of iterator it. */
	public static final LinkedList asLinkedListWithException(final IteratorWithException it) throws Exception {
		final LinkedList newLinkedList = new LinkedList();
		addAllWithException(newLinkedList, it);
		return newLinkedList;
	}

	/** Used to collect all elements of iterator it. */
	public static final HashSet asHashSet(final Iterator it) {
		final HashSet newHashSet = new HashSet();
		addAll(newHashSet, it);
		return newHashSet;
	}

	/** Used to collect all elements of iterator it. */
	public static final HashSet asHashSetWithException(final IteratorWithException it) throws Exception {
		final HashSet newHashSet = new HashSet();
		addAllWithException(newHashSet, it);
		return newHashSet;
	}

	/**
	 * Removes every remaining element through the iterator, so the iterator must support remove;
	 * otherwise the first remove throws.
	 */
	public static final void clear(final Iterator it) {
		while (it.hasNext()) {
			it.next();
			it.remove();
		}
	}

	/** Returns an iterator, concatenating all iterators that will be delivered by iterator. */
	public static final IteratorWithException concatenateWithException(final IteratorWithException iterator) throws Exception {
		if (isEmpty(iterator)) {
			return EMPTY_ITERATOR_WITH_EXCEPTION;
		}

		// The first delivered iterator starts the chain; each further one is appended by nesting a
		// new concatenating iterator, so k inputs produce nesting depth k-1.
		IteratorWithException result = (IteratorWithException) iterator.nextWithException();
		while (iterator.hasNext()) {
			final IteratorWithException iteratorA = (IteratorWithException) iterator.nextWithException();
			result = concatenateWithException(result, iteratorA);
		}

		return debugIterator(result);
	}

	/** Returns an iterator, concatenating the given iterators. */
	public static final IteratorWithException concatenateWithException(final IteratorWithException iteratorA, final IteratorWithException iteratorB) throws Exception {
		// Calling hasNext only probes the iterators; no element is consumed. An already empty side
		// is dropped, so no wrapper is created for it.
		if (!iteratorA.hasNext()) {
			return debugIterator(iteratorB);
		} else if (!iteratorB.hasNext()) {
			return debugIterator(iteratorA);
		} else {
			return debugIterator(new ConcatenateTwoIteratorWithException(iteratorA, iteratorB));
		}
	}

	/** Returns an iterator, concatenating the given iterators. */
	public static final IteratorWithException concatenateWithException(final IteratorWithException iteratorA, final Iterator iteratorB) throws Exception {
		if (!iteratorA.hasNext()) {
			return debugIterator(asIteratorWithException(iteratorB));
		} else if (!iteratorB.hasNext()) {
			return debugIterator(iteratorA);
		} else {
			return concatenateWithException(iteratorA, asIteratorWithException(iteratorB));
		}
	}

	/** Returns an iterator, concatenating the given iterators. */
	public static final IteratorWithException concatenateWithException(final Iterator iteratorA, final IteratorWithException iteratorB) throws Exception {
		if (!iteratorA.hasNext()) {
			return debugIterator(iteratorB);
		} else if (!iteratorB.hasNext()) {
			return debugIterator(asIteratorWithException(iteratorA));
		} else {
			return concatenateWithException(asIteratorWithException(iteratorA), iteratorB);
		}
	}

	/** Returns an iterator, concatenating the given iterators. */
	public static final Iterator concatenate(final Iterator iteratorA, final Iterator iteratorB) {
		if (!iteratorA.hasNext()) {
			return debugIterator(iteratorB);
		} else if (!iteratorB.hasNext()) {
			return debugIterator(iteratorA);
		} else {
			return debugIterator(new ConcatenateTwoIterator(iteratorA, iteratorB));
		}
	}

	/** Returns an iterator, concatenating the given iterators. */
	public static final Iterator concatenate(final Iterator iterator1, final Iterator iterator2, final Iterator iterator3) {
		return concatenate(iterator1, concatenate(iterator2, iterator3));
	}

	/** Performs a linear search using {@link Utils#equals(Object, Object)}. */
	public static final boolean containsWithException(final IteratorWithException iterator, final Object obj) throws Exception {
		while (iterator.hasNext()) {
			if (Utils.equals(obj, iterator.nextWithException())) {
				return true;
			}
		}
		return false;
	}

	/** Performs a linear search using {@link Utils#equals(Object, Object)}. */
	public static final boolean contains(final Iterator iterator, final Object obj) {
		while (iterator.hasNext()) {
			if (Utils.equals(obj, iterator.next())) {
				return true;
			}
		}
		return false;
	}

	/** Returns true iff there is an element object, which matches the given condition. */
	public static final boolean containsWithException(final IteratorWithException iterator, final IPredicateFunction predicateFunction) throws Exception {
		while (iterator.hasNext()) {
			if (predicateFunction.isElementOk(iterator.nextWithException())) {
				return true;
			}
		}
		return false;
	}

	/** Returns true iff there is an element object, which matches the given condition. */
	public static final boolean contains(final Iterator iterator, final IPredicateFunction predicateFunction) {
		while (iterator.hasNext()) {
			Object obj = iterator.next();
			try {
				if (predicateFunction.isElementOk(obj)) {
					return true;
				}
			} catch (Exception e) {
				// The thrown RuntimeException does not carry the original exception as its cause,
				// unlike the one thrown in find.
				throw new RuntimeException();
			}
		}
		return false;
	}

	/**
	 * Copies a collection and returns the copy.
	 * This is a possibly unsafe operation, because the copy method relies on a no-argument-constructor of the collection class.
	 * If this can't be provided without too much effort, use other methods to copy the collection.
	 **/
	public static Collection copyCollection(final Collection srcCollection) {
		try {
			// Needs a public no-argument constructor of the runtime class. Otherwise
			// InstantiationException or IllegalAccessException is wrapped in a RuntimeException.
			// Unmodifiable or immutable collection classes can fail here or in addAll.
			final Collection dstCollection = (Collection) srcCollection.getClass().newInstance();
			dstCollection.addAll(srcCollection);
			return dstCollection;
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Copies a collection and returns the copy. Nested collections are copied
	 * recursively, {@link ICopyable} elements are copied with their copy-method.
 	 **/
	public static Collection deepCopyCollection(final Collection srcCollection) {
		try {
			final Collection dstCollection = (Collection) srcCollection.getClass().newInstance();
			final Iterator it = srcCollection.iterator();
			while (it.hasNext()) {
				final Object element = it.next();

				// Nested collections are checked before ICopyable, so a collection that also
				// implements ICopyable is copied recursively rather than through copy().
				if (element instanceof Collection) {
					dstCollection.add(deepCopyCollection((Collection) element));
				} else if (element instanceof ICopyable) {
					// copy is called with null as its argument.
					dstCollection.add(((ICopyable) element).copy(null));
				} else {
					// Other elements are shared with the source, not copied.
					dstCollection.add(element);
				}
			}
			return dstCollection;
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/** Creates a new Iterator with single element "first". */
	public static final Iterator createIterator(final Object first) {
		return new SingletonIterator(first);
	}

	/**
	 * Creates a new Iterator of two Objects. Called
	 * convenience-factory-method.
	 */
	public static final Iterator createIterator(final Object anObject1, final Object anObject2) {
		return createConsIterator(anObject1, createIterator(anObject2));
	}

	/**
	 * Creates a new Iterator of three Objects. Called
	 * convenience-factory-method.
	 */
	public static final Iterator createIterator(final Object anObject1, final Object anObject2, final Object anObject3) {
		return createConsIterator(anObject1, createConsIterator(anObject2, createIterator(anObject3)));
	}

	/**
	 * Creates a new Iterator of four Objects. Called
	 * convenience-factory-method.
	 */
	public static final Iterator createIterator(final Object anObject1, final Object anObject2, final Object anObject3, final Object anObject4) {
		// Four elements are built as two cons cells in front of a two-element iterator.
		return createConsIterator(anObject1, anObject2, createIterator(anObject3, anObject4));
	}

	/**
	 * Creates a new Iterator with the three elements anObject1,
	 * anObject2, anObject3 followed by all the elements of it. Called
	 * convenience-factory-method.
	 */
	public static final Iterator createConsIterator(final Object anObject1, final Object anObject2, final Object anObject3, final Iterator it) {
		return createConsIterator(anObject1, createConsIterator(anObject2, createConsIterator(anObject3, it)));
	}

	/**
	 * Creates a new Iterator with the two elements anObject1, anObject2
	 * followed by all the elements of it. Called convenience-factory-method.
	 */
	public static final Iterator createConsIterator(final Object anObject1, final Object anObject2, final Iterator it) {
		return createConsIterator(anObject1, createConsIterator(anObject2, it));
	}

	/**
	 * Creates a new Iterator with the element first followed by all of the
	 * elements of rest. Called convenience-factory-method.
	 */
	public static final Iterator createConsIterator(final Object first, final Iterator rest) {
		return new ConsIterator(first, rest);
	}

	public static final IteratorWithException asIteratorWithException(final Iterator it) {
		return IteratorWithExceptionAdapter.createIteratorWithException(it);
	}

	public static final IteratorWithException asIteratorWithException(final List list) {
		return DelegateListIteratorWithException.createIteratorWithException(list);
	}

	public static final IteratorWithException createIteratorWithException(final Object obj) {
		return asIteratorWithException(createIterator(obj));
	}

	public static final IteratorWithException createIteratorWithException(final Object obj1, final Object obj2) {
		return asIteratorWithException(createIterator(obj1, obj2));
	}

	public static final IteratorWithException createIteratorWithException(final Object obj1, final Object obj2, final Object obj3) {
		return asIteratorWithException(createIterator(obj1, obj2, obj3));
	}

	public static final IteratorWithException createIteratorWithException(final Object obj1, final Object obj2, final Object obj3, final Object obj4) {
		return asIteratorWithException(createIterator(obj1, obj2, obj3, obj4));
	}

	public static final IteratorWithException createIteratorWithException(final Object obj1, final Object obj2, final Object obj3, final Object obj4, final Object obj5) {
		// Five elements are one cons cell in front of the four-element iterator.
		return asIteratorWithException(createConsIterator(obj1, createIterator(obj2, obj3, obj4, obj5)));
	}

	public static final List createList(final Object obj) {
		final List newList = new ArrayList(1);
		newList.add(obj);
		return newList;
	}

	public static final List createList(final Object obj1, final Object obj2) {
		final List newList = new ArrayList(2);
		newList.add(obj1);
		newList.add(obj2);
		return newList;
	}

	public static final List createList(final Object obj1, final Object obj2, final Object obj3) {
		final List newList = new ArrayList(3);
		newList.add(obj1);
		newList.add(obj2);
		newList.add(obj3);
		return newList;
	}

	public static final List createList(final Object obj1, final Object obj2, final Object obj3, final Object obj4) {
		final List newList = new ArrayList(4);
		newList.add(obj1);
		newList.add(obj2);
		newList.add(obj3);
		newList.add(obj4);
		return newList;
	}

	public static final List createList(final Object obj1, final Object obj2, final Object obj3, final Object obj4, final Object obj5) {
		final List newList = new ArrayList(5);
		newList.add(obj1);
		newList.add(obj2);
		newList.add(obj3);
		newList.add(obj4);
		newList.add(obj5);
		return newList;
	}

	public static final List createList(final Object obj1, final Object obj2, final Object obj3, final Object obj4, final Object obj5, final Object obj6) {
		final List newList = new ArrayList(6);
		newList.add(obj1);
		newList.add(obj2);
		newList.add(obj3);
		newList.add(obj4);
		newList.add(obj5);
		newList.add(obj6);
		return newList;
	}

	/**
	 * Like the name suggest, it converts the given enumeration e into a nice and
	 * sweet Iterator.
	 */
	public static final Iterator enumerationToIterator(final Enumeration e) {
		return debugIterator(new Iterator() {
			@Override
			public final boolean hasNext() {
				return e.hasMoreElements();
			}

			@Override
			public final Object next() {
				return e.nextElement();
			}

			@Override
			public final void remove() {
				throw new UnsupportedOperationException();
			}
		});
	}

	/** Returns an iterator returning only the objects, matching the given condition func. */
	public static final IteratorWithException selectWithException(final IteratorWithException it, final IPredicateFunction filterFunction) throws Exception {
		if (isEmpty(it)) {
			return EMPTY_ITERATOR_WITH_EXCEPTION;
		}

		return debugIterator(new SelectIteratorWithException(it, filterFunction));
	}

	/** Returns an iterator returning only the objects, matching the given condition func. */
	public static final Iterator select(final Iterator it, final IPredicateFunction filterFunction) {
		if (isEmpty(it)) {
			return EMPTY_ITERATOR;
		}

		return debugIterator(new SelectIterator(it, filterFunction));
	}

	/**
	 * Eager variant: appends matches to result in input order and does not clear result first.
	 */
	public static void select(final Iterator it, final IPredicateFunction filterFunction, final List result) throws Exception {
		while (it.hasNext()) {
			final Object currObj = it.next();
			if (filterFunction.isElementOk(currObj)) {
				result.add(currObj);
			}
		}
	}

	private static void selectWithException(final IteratorWithException it, final IPredicateFunction filterFunction, final List result) throws Exception {
		while (it.hasNext()) {
			final Object currObj = it.nextWithException();
			if (filterFunction.isElementOk(currObj)) {
				result.add(currObj);
			}
		}
	}

	/** Convenience method to save us some typing. */
	public static Object findWithException(final IteratorWithException it, final IPredicateFunction predicateFunction) throws Exception {
		while (it.hasNext()) {
			final Object curr = it.nextWithException();
			if (predicateFunction.isElementOk(curr)) {
				return curr;
			}
		}
		return null;
	}

	/** Convenience method to save us some typing. */
	public static Object find(final Iterator it, final IPredicateFunction predicateFunction) {
		while (it.hasNext()) {
			final Object curr = it.next();
			try {
				if (predicateFunction.isElementOk(curr)) {
					return curr;
				}
			} catch (Exception exception) {
				// The predicate's checked exception is wrapped so that this method can keep the
				// unchecked signature.
				throw new RuntimeException(exception);
			}
		}
		return null;
	}

	/** Returns an iterator concatenating all iterators delivered by the given iterator. */
	public static final Iterator flatten(final Iterator iterator) {
		// Empty inner iterators are skipped by recursing, and each non-empty one is concatenated
		// with the recursively flattened rest. Recursion depth grows with the number of inner
		// iterators.
		if (iterator.hasNext()) {
			// Each element of the outer iterator must itself be an Iterator, otherwise the cast
			// throws ClassCastException.
			final Iterator iteratorA = (Iterator) iterator.next();
			if (!iteratorA.hasNext()) {
				return flatten(iterator);
			} else if (iterator.hasNext()) {
				return debugIterator(concatenate(iteratorA, flatten(iterator)));
			} else {
				// This was the last inner iterator, so it is returned directly without a
				// concatenation wrapper.
				return debugIterator(iteratorA);
			}
		} else {
			return EMPTY_ITERATOR;
		}
	}

	/**
	 * Same as flatten(map(iterator, mapFunc)). This is basically a
	 * map+flatten-operation.
	 */
	public static final Iterator flatten(final Iterator iterator, final IMapFunction mapFunction) {
		return flatten(map(iterator, mapFunction));
	}

	/**
	 * Same as flatten(map(select(iterator, predicateFunction), mapFunc)). This is
	 * basically a select+map+flatten-operation.
	 */
	public static final Iterator flatten(final Iterator iterator, final IPredicateFunction predicateFunction, final IMapFunction mapFunction) {
		return flatten(map(select(iterator, predicateFunction), mapFunction));
	}

	/** Returns the nth element from the given iterator. */
	public static final Object getWithException(final IteratorWithException it, int index) throws Exception {
		// Negative indices are rejected up front. Running out of elements before reaching the
		// index also throws, after having consumed the whole iterator.
		if (index < 0) {
			throw new IndexOutOfBoundsException("index < 0");
		}
		while (it.hasNext()) {
			final Object localObject = it.nextWithException();
			if (index == 0) {
				return localObject;
			}
			index--;
		}
		throw new IndexOutOfBoundsException();
	}

	/** Returns the nth element from the given iterator. */
	public static final Object get(final Iterator it, int index) {
		if (index < 0) {
			throw new IndexOutOfBoundsException("index < 0");
		}
		while (it.hasNext()) {
			final Object localObject = it.next();
			if (index == 0) {
				return localObject;
			}
			index--;
		}
		throw new IndexOutOfBoundsException();
	}

	public static final int indexOf(final Iterator it, final Object obj) {
		int index = 0;
		while (it.hasNext()) {
			if (Utils.equals(obj, it.next())) {
				return index;
			}
			index++;
		}
		// Returns -1 when the object is not found. The iterator is then exhausted; on a match it
		// stays positioned right after that element.
		return -1;
	}

	public static final int indexOfWithException(final IteratorWithException it, final Object obj) throws Exception {
		int index = 0;
		while (it.hasNext()) {
			if (Utils.equals(obj, it.nextWithException())) {
				return index;
			}
			index++;
		}
		return -1;
	}

	/** Returns true, iff there are at least two elements in the given collection, which are equal (using the method .equals). */
	public static boolean hasDuplicateEntries(final Iterator it) {
		return hasDuplicateEntries(asArrayList(it));
	}

	/** Returns true, iff there are at least two elements in the given collection, which are equal (using the method .equals). */
	public static boolean hasDuplicateEntries(final List list) {
		// For RandomAccess lists the indexed loop is used. Both branches compare with
		// Utils.equals, so null elements are handled the same way.
		if (list instanceof RandomAccess) {
			for (int i = 0; i < list.size(); i++) {
				final Object currObj = list.get(i);
				// The inner loop compares against every other position, not only later ones, so
				// each pair is tested twice. That is still correct, and the cost is quadratic.
				for (int j = 0; j < list.size(); j++) {
					if (j != i) {
						if (Utils.equals(currObj, list.get(j))) {
							return true;
						}
					}
				}
			}
			return false;
		} else {
			// Non-RandomAccess lists use two nested iterations and position counters, which avoids
			// costly get(i) calls on linked lists.
			int i = 0;
			for (Object currObj : list) {
				int j = 0;
				for (Object currObj2 : list) {
					if (j != i) {
						if (Utils.equals(currObj, currObj2)) {
							return true;
						}
					}
					j++;
				}
				i++;
			}
		}
		return false;
	}

	/** Returns a collection of those elements in the given collection, which are existing more than once in this collection (using the method .equals). */
	public static List getDuplicateEntries(final Iterator it) {
		return getDuplicateEntries(asArrayList(it));
	}

	/** Returns a collection of those elements in the given collection, which are existing more than once in this collection. */
	public static List getDuplicateEntries(final List list) {
		final List duplicateList = new LinkedList();
		// As in hasDuplicateEntries, both the indexed branch and the iterator branch use
		// Utils.equals.
		if (list instanceof RandomAccess) {
			for (int i = 0; i < list.size(); i++) {
				final Object currObj = list.get(i);
				for (int j = 0; j < list.size(); j++) {
					if (j != i) {
						if (Utils.equals(currObj, list.get(j))) {
							// Adds each element that has an equal at another position, so an
							// element occurring n times is added n times, once for each of its
							// occurrences.
							duplicateList.add(currObj);
							break;
						}
					}
				}
			}
		} else {
			int i = 0;
			for (Object currObj : list) {
				int j = 0;
				for (Object currObj2 : list) {
					if (j != i) {
						if (Utils.equals(currObj, currObj2)) {
							duplicateList.add(currObj);
							break;
						}
					}
					j++;
				}
				i++;
			}

		}
		return duplicateList;
	}

	/**
	 * Returns the intersection of all iterators coming from the given iterator it.
	 * It is important to note, that the empty intersection is not the universe set.
	 * Technically speaking, this is the
	 * intersection of all iterators delivered by iterator.
	 */
	public static final IteratorWithException intersectionWithException(final IteratorWithException iterator) throws Exception {
		if (isEmpty(iterator)) {
			return EMPTY_ITERATOR_WITH_EXCEPTION;
		}

		// The first delivered iterator becomes the starting result. Every delivered element must
		// be an IteratorWithException, otherwise the cast throws ClassCastException.
		IteratorWithException result = (IteratorWithException) iterator.nextWithException();
		// Stops early once the running intersection is empty, because no further intersection can
		// add elements back. The remaining inner iterators are left unconsumed.
		while (iterator.hasNext() && !isEmpty(result)) {
			final IteratorWithException iteratorA = (IteratorWithException) iterator.nextWithException();
			result = intersectionWithException(result, iteratorA);
		}

		return debugIterator(result);
	}

	/** Returns the intersection of the given iterators. */
	public static final IteratorWithException intersectionWithException(final IteratorWithException iteratorA, final IteratorWithException iteratorB) throws Exception {
		// isEmpty calls hasNext, so this check alone never consumes an element, but iteratorB is
		// still drained below.
		if (isEmpty(iteratorA) || isEmpty(iteratorB)) {
			return EMPTY_ITERATOR_WITH_EXCEPTION;
		}

		// Iterator B is fully drained into a list so that contains() can be asked for every
		// element of A. Membership uses equals, and the lookup is linear per element.
		final Collection elementsOfIteratorB = asLinkedListWithException(iteratorB);
		final IPredicateFunction inListBFunction = new IPredicateFunction() {
			@Override
			public boolean isElementOk(final Object obj) {
				return elementsOfIteratorB.contains(obj);
			}
		};
		// The result keeps A's order and A's duplicates, so an element repeated in A appears
		// repeatedly even if B holds it only once.
		return debugIterator(selectWithException(iteratorA, inListBFunction));
	}

	/** Returns the intersection of the given iterators. */
	public static final Iterator intersection(final Iterator iteratorA, final Iterator iteratorB) {
		if (isEmpty(iteratorA) || isEmpty(iteratorB)) {
			return EMPTY_ITERATOR;
		}

		try {
			return intersectionWithException(asIteratorWithException(iteratorA), asIteratorWithException(iteratorB));
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static void intersection(final Collection listA, final Iterator iteratorB, final List result) {
		while (iteratorB.hasNext()) {
			final Object currObjB = iteratorB.next();
			if (listA.contains(currObjB)) {
				result.add(currObjB);
			}
		}
	}

	private static void intersectionWithException(final Collection listA, final IteratorWithException iteratorB, final List result) throws Exception {
		while (iteratorB.hasNext()) {
			final Object currObjB = iteratorB.nextWithException();
			if (listA.contains(currObjB)) {
				result.add(currObjB);
			}
		}
	}

	private static void intersection(final List result, final List listB) {
		for (Iterator resultIt = result.iterator(); resultIt.hasNext();) {
			if (!listB.contains(resultIt.next())) {
				resultIt.remove();
			}
		}
	}

	/** Returns true iff the given iterator has no more elements. */
	public static final boolean isEmpty(final Iterator it) {
		// The identity test saves a call for the shared empty iterator; otherwise hasNext decides.
		return ((it == EMPTY_ITERATOR) || !it.hasNext());
	}

	/** Returns true iff the given list is empty. */
	public static final boolean isEmpty(final List list) {
		// Throws NullPointerException for a null list, because list.isEmpty is then called.
		return ((list == EMPTY_LIST) || (list.isEmpty()));
	}

	/**
	 * Tests for content equality: Returns true, iff for all objects in it1 and it2 the method .equals() returns true.
	 * 
	 * @param testNumbers
	 *        - if true, 2.0 equals 2
	 **/
	public static boolean isEqual(final Iterator it1, final Iterator it2, final boolean testNumbers) {
		// The same iterator object compared with itself counts as equal without consuming any
		// element.
		if (it1 == it2) {
			return true;
		}
		while (it1.hasNext() && it2.hasNext()) {
			final Object obj1 = it1.next(), obj2 = it2.next();
			// With testNumbers set, a Number on the left is compared by double value, so 2 and 2.0
			// are equal. A Number on the right only is not covered by this and falls to
			// Utils.equals.
			if (testNumbers && obj1 instanceof Number) {
				if (obj2 instanceof Number) {
					if (!MathHelper.doubleEqual(((Number) obj1).doubleValue(), ((Number) obj2).doubleValue())) {
						return false;
					}
				} else {
					return false;
				}
			} else {
				if (!Utils.equals(obj1, obj2)) {
					return false;
				}
			}
		}
		// The sequences count as equal only when both are exhausted together; a longer one makes
		// them unequal.
		if (it1.hasNext() || it2.hasNext()) {
			return false;
		}
		return true;
	}

	/** Wrapper function for convenience. */
	public static final boolean isEqual(final Iterator it1, final List list2, final boolean testNumbers) {
		return isEqual(it1, list2.iterator(), testNumbers);
	}

	/** Wrapper function for convenience. */
	public static final boolean isEqual(final List list1, final Iterator it2, final boolean testNumbers) {
		return isEqual(list1.iterator(), it2, testNumbers);
	}

	/** Wrapper function for convenience. */
	public static final boolean isEqual(final List list1, final List list2, final boolean testNumbers) {
		return isEqual(list1.iterator(), list2.iterator(), testNumbers);
	}

	public static final boolean isSetEqual(final Iterator iteratorA, final Iterator iteratorB) {
		return isSetEqual(asLinkedList(iteratorA), asLinkedList(iteratorB));
	}

	/** Wrapper function for convenience. */
	public static boolean isSetEqual(final List listA, final List listB) {
		// Compares membership in both directions, ignoring order and multiplicity. Example: [a, a,
		// b] and [b, a] are set-equal.
		return isSubSet(listA, listB) && isSubSet(listB, listA);
	}

	/** subSet can be an iterator dynamically creating the objects. */
	public static final boolean isSubSet(final Iterator biggerSet, final Iterator subSet) {
		return isSubSet(asLinkedList(biggerSet), asLinkedList(subSet));
	}

	/**
	 * Returns true iff every element of subSet is also existing in biggerSet.
	 **/
	public static boolean isSubSet(final List biggerSet, final List subSet) {
		for (Iterator it = subSet.iterator(); it.hasNext();) {
			// Uses the list's contains, that is equals, and does one linear scan for each element
			// of subSet.
			if (!biggerSet.contains(it.next())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns an array containing all the elements of the iterator. This is
	 * wrapper function for convenicene to iteratorToList.toArray(dstArray). The
	 * runtime type of the returned array is that of the specified array. If the
	 * list fits in the specified array, it is returned therein. Otherwise, a new
	 * array is allocated with the runtime type of the specified array and the
	 * size of this list. If this list fits in the specified array with room to
	 * spare (i.e., the array has more elements than this list), the element in the
	 * array immediately following the end of the collection is set to null.
	 */
	public static final Object[] iteratorToArray(final Iterator it, final Object[] dstArray) {
		// The iterator is materialized first, then toArray follows the List.toArray(T[]) contract
		// for the array type and size.
		return asLinkedList(it).toArray(dstArray);
	}

	public static final void iteratorToListWithException(final IteratorWithException srcIt, final List dstList) throws Exception {
		// Any previous content of dstList is discarded before the elements are appended.
		dstList.clear();
		addAllWithException(dstList, srcIt);
	}

	public static final void iteratorToList(final Iterator srcIt, final List dstList) {
		dstList.clear();
		addAll(dstList, srcIt);
	}

	public static final IteratorWithException mapWithException(final IteratorWithException it, final IMapFunction mapFunction) throws Exception {
		if (isEmpty(it)) {
			return EMPTY_ITERATOR_WITH_EXCEPTION;
		}

		return debugIterator(new MapIteratorWithException(it, mapFunction));
	}

	public static final Iterator map(final Iterator it, final IMapFunction mapFunction) {
		if (isEmpty(it)) {
			return EMPTY_ITERATOR;
		}

		return debugIterator(new MapIterator(it, mapFunction));
	}

	/**
	 * @return a new list of the mapped elements of the given list
	 */
	public static final List map(final List list, final IMapFunction mapFunction) {
		final List result = new ArrayList(list.size());
		try {
			map(list.iterator(), mapFunction, result);
		} catch (final RuntimeException e) {
			throw e;
		} catch (final Exception e) {
			throw new ExceptionAdapter(e);
		}
		return result;
	}

	private static void map(final Iterator it, final IMapFunction mapFunction, final List result) throws Exception {
		while (it.hasNext()) {
			result.add(mapFunction.map(it.next()));
		}
	}

	private static void mapWithException(final IteratorWithException it, final IMapFunction mapFunction, final List result) throws Exception {
		while (it.hasNext()) {
			result.add(mapFunction.map(it.nextWithException()));
		}
	}

	/**
	 * Removes all occurences of the given Object in the given iterator, which
	 * matches this pattern o==null ? e==null : o.equals(e)
	 */
	public static final IteratorWithException removeWithException(final IteratorWithException it, final Object removeObject) throws Exception {
		if (isEmpty(it)) {
			return EMPTY_ITERATOR_WITH_EXCEPTION;
		}

		return debugIterator(new RemoveObjectIteratorWithException(it, removeObject));
	}

	/**
	 * Removes all occurences of the given Object in the given iterator, which
	 * matches this pattern o==null ? e==null : o.equals(e)
	 */
	public static final Iterator remove(final Iterator it, final Object removeObject) {
		if (isEmpty(it)) {
			// Returns the shared empty IteratorWithException constant, which is also a plain
			// Iterator.
			return EMPTY_ITERATOR_WITH_EXCEPTION;
		}

		return debugIterator(new RemoveObjectIterator(it, removeObject));
	}

	private static void remove(final Iterator it, final Object removeObject, final List result) {
		while (it.hasNext()) {
			final Object currObj = it.next();
			if (!Utils.equals(removeObject, currObj)) {
				result.add(currObj);
			}
		}
	}

	private static void removeWithException(final IteratorWithException it, final Object removeObject, final List result) throws Exception {
		while (it.hasNext()) {
			final Object currObj = it.nextWithException();
			if (!Utils.equals(removeObject, currObj)) {
				result.add(currObj);
			}
		}
	}

	/**
	 * Removes all duplicate elements from the given list. Of equal elements only
	 * the last occurrence is kept.
	 * 
	 * @param list
	 *        - list the list containing the duplicates.
	 */
	public static final void removeDuplicates(final List list) {
		int index = 0;
		for (Iterator it = list.iterator(); it.hasNext();) {
			final Object element = it.next();
			int index2 = 0;
			boolean shouldRemove = false;
			// A fresh iterator over the same list is safe here because it2 finishes before
			// it.remove() changes the list. Each outer step rescans the list, so the cost is
			// quadratic.
			for (Iterator it2 = list.iterator(); it2.hasNext();) {
				final Object element2 = it2.next();
				// Removes an element when an equal one appears at a later position, so only the
				// last occurrence survives; index counts kept elements only, because it.remove()
				// shifts later positions down by one.
				if (index2 > index && Utils.equals(element2, element)) {
					shouldRemove = true;
					break;
				}
				index2++;
			}
			if (shouldRemove) {
				it.remove();
			} else {
				// Only advanced for kept elements: after a removal the next element takes over the
				// removed element's position. Example: [a, b, a] removes the first a at index 0,
				// leaving [b, a], and b is then checked at index 0.
				index++;
			}
		}
	}

	/**
	 * Computes a HashSet of the elements of the given Iterator and returns an
	 * iterator over this HashSet, so duplicate elements are delivered only once.
	 * The order of the elements is not preserved.
	 */
	public static final Iterator removeDuplicates(final Iterator iterator) {
		final Set set = new HashSet();
		while (iterator.hasNext()) {
			set.add(iterator.next());
		}
		// HashSet drops elements that are equal to an earlier one, and its iteration order is
		// unspecified.
		return set.iterator();
	}

	/**
	 * Computes a TreeSet of the elements of the given Iterator, ordered by the
	 * given comparator, and returns an iterator over it. Elements the comparator
	 * considers equal are delivered only once.
	 */
	public static final Iterator removeDuplicates(final Iterator iterator, final Comparator comparator) {
		// Elements the comparator treats as equal are kept only once, namely the first one seen. A
		// null comparator means natural ordering, which needs Comparable elements.
		final Set set = new TreeSet(comparator);
		while (iterator.hasNext()) {
			set.add(iterator.next());
		}
		return set.iterator();
	}

	/** Returns an Iterator iterating over the elements of the given iterator in inverse order. */
	public static final IteratorWithException reverseWithException(final IteratorWithException it) throws Exception {
		// The whole input is materialized before reversing, so this needs memory linear in the
		// number of elements and does not work for endless iterators.
		final List dummy = asArrayListWithException(it);
		Collections.reverse(dummy);
		return asIteratorWithException(dummy);
	}

	/** Returns an Iterator iterating over the elements of the given iterator in inverse order. */
	public static final Iterator reverse(final Iterator it) {
		final ArrayList dummy = asArrayList(it);
		Collections.reverse(dummy);
		return dummy.iterator();
	}

	/** Collection difference, as the name might suggest, returns A\B. Has linear memory complexity. */
	public static final IteratorWithException setDifferenceWithException(IteratorWithException iteratorA, final IteratorWithException iteratorB) throws Exception {
		return setDifferenceWithException(iteratorA, asLinkedListWithException(iteratorB));
	}

	/** Collection difference, as the name might suggest, returns A\B. Has linear memory complexity. */
	public static final Iterator setDifference(final Iterator iteratorA, final Iterator iteratorB) {
		try {
			// B is drained into a list first; A is then filtered lazily against it.
			return setDifferenceWithException(asIteratorWithException(iteratorA), asLinkedList(iteratorB));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public static final IteratorWithException setDifferenceWithException(final IteratorWithException iteratorA, final Collection collB) throws Exception {
		return debugIterator(CollectionsHelper.selectWithException(iteratorA, createNotInListBFunction(collB)));
	}

	@SuppressWarnings("unchecked")
	private static IPredicateFunction createNotInListBFunction(final Collection collB) {
		return new IPredicateFunction() {
			@Override
			public boolean isElementOk(final Object obj) {
				return !collB.contains(obj);
			}
		};
	}

	/** Collection difference, as the name might suggest, returns A\B. Doesn't alter collection B. */
	public static final Iterator setDifference(final Iterator iteratorA, final Collection collB) {
		// collB is only read through contains, so changes to it before A is exhausted affect the
		// result.
		return debugIterator(CollectionsHelper.select(iteratorA, createNotInListBFunction(collB)));
	}

	/**
	 * Sets the size of the given list. If newSize > size, the difference is filled
	 * with initialElement. If newSize < size, the elements are removed from the
	 * list, starting with the last element.
	 * <p>
	 * 
	 * <b>Returns:</b> the old size.
	 **/
	public static int setSize(final List list, final int newSize, final Object initialElement) {
		final int oldSize = list.size();
		// Removes from the end so that the remaining indices stay valid; every remove(i) takes off
		// the current last element.
		if (newSize < oldSize) {
			// remove the elements starting with the last one
			for (int i = oldSize - 1; i >= newSize; i--) {
				list.remove(i);
			}
		} else if (newSize > oldSize) {
			// append initialElement until newSize is reached
			for (int i = oldSize; i < newSize; i++) {
				list.add(initialElement);
			}
		}
		// Checks the postcondition list.size() == newSize only when assertions are enabled in
		// Assert.
		if (Assert.ASSERTION_ON) {
			Assert.assertEquals(list.size(), newSize);
		}
		return oldSize;
	}

	/**
	 * Returns the size of this iterator. The size is defined as the number of the
	 * elements returned by the iterator.
	 * <p>
	 * 
	 * <b>Note:</b> This is a slow operation since it requires to iterate over the
	 * whole iterator and therefore iterates all of its elements.
	 */
	public static final int sizeWithException(final IteratorWithException it) throws Exception {
		// Consumes the iterator; afterwards it has no more elements.
		int count = 0;
		while (it.hasNext()) {
			it.nextWithException();
			count++;
		}
		return count;
	}

	/**
	 * Returns the size of this iterator. The size is defined as the number of the
	 * elements returned by the iterator.
	 * <p>
	 * 
	 * <b>Note:</b> This is a slow operation since it requires to iterate over the
	 * whole iterator and therefore iterates all of its elements.
	 */
	public static final int size(final Iterator it) {
		int count = 0;
		while (it.hasNext()) {
			it.next();
			count++;
		}
		return count;
	}

	/**
	 * Returns the union of the given iterators.
	 */
	public static final IteratorWithException unionWithException(final IteratorWithException iteratorA, final IteratorWithException iteratorB) throws Exception {
		if (isEmpty(iteratorA)) {
			return debugIterator(iteratorB);
		} else if (isEmpty(iteratorB)) {
			return debugIterator(iteratorA);
		} else {
			// B is materialized so it can serve both as the exclusion filter for A and as the tail
			// of the result.
			final Collection elementsOfIteratorB = asArrayListWithException(iteratorB);
			IPredicateFunction notInListBFunction = new IPredicateFunction() {
				@Override
				public boolean isElementOk(final Object obj) {
					return !(elementsOfIteratorB.contains(obj));
				}
			};
			// Elements of A that are not in B come first, then all of B. Duplicates within A or
			// within B are kept; only elements shared with B are dropped from A.
			return debugIterator(CollectionsHelper.concatenateWithException(selectWithException(iteratorA, notInListBFunction), elementsOfIteratorB.iterator()));
		}
	}

	/**
	 * Returns the union of all iterators delivered by the given iterator.
	 */
	public static final IteratorWithException unionWithException(final IteratorWithException iterator) throws Exception {
		if (isEmpty(iterator)) {
			return EMPTY_ITERATOR_WITH_EXCEPTION;
		}

		// The first delivered iterator is the starting result; each following one is merged in
		// with the two-argument union, which materializes that iterator's elements as a list.
		IteratorWithException result = (IteratorWithException) iterator.nextWithException();
		while (iterator.hasNext()) {
			final IteratorWithException iteratorA = (IteratorWithException) iterator.nextWithException();
			result = unionWithException(result, iteratorA);
		}

		return debugIterator(result);
	}

	/**
	 * Returns the union of the given iterators.
	 */
	public static final Iterator union(final Iterator iteratorA, final Iterator iteratorB) {
		try {
			return unionWithException(asIteratorWithException(iteratorA), asIteratorWithException(iteratorB));
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static void unionWithException(final IteratorWithException iteratorB, final List listA) throws Exception {
		while (iteratorB.hasNext()) {
			final Object currObjB = iteratorB.nextWithException();
			if (!listA.contains(currObjB)) {
				listA.add(currObjB);
			}
		}
	}

	/** Same as asArrayList & Collections.sort(x, comparator). */
	public static final ArrayList asSortedArrayList(final Iterator it, final Comparator comparator) {
		final ArrayList list = asArrayList(it);
		Collections.sort(list, comparator);
		return list;
	}

	/**
	 * Returns an iterator of objects returned from an function applied on all
	 * pairs.
	 */
	public static final IteratorWithException cartesianProductWithException(final ITwoArgResultFunction twoArgResultFunction, final IteratorWithException iterator1, final List list2) throws Exception {
		// If either side is empty there are no pairs, so the shared empty iterator is returned.
		// isEmpty on iterator1 does not consume an element.
		if (list2.isEmpty() || isEmpty(iterator1)) {
			return EMPTY_ITERATOR_WITH_EXCEPTION;
		}

		return debugIterator(new FunctionCartesianProductIteratorWithException(twoArgResultFunction, iterator1, list2));
	}

	/**
	 * Returns an iterator of objects returned from an function applied on all
	 * pairs.
	 */
	public static final Iterator cartesianProduct(final ITwoArgResultFunction twoArgResultFunction, final Iterator iterator1, final List list2) {
		if (list2.isEmpty() || isEmpty(iterator1)) {
			return EMPTY_ITERATOR;
		}

		try {
			// The plain Iterator is adapted so that the same product implementation serves both
			// variants.
			return debugIterator(new FunctionCartesianProductIteratorWithException(twoArgResultFunction, asIteratorWithException(iterator1), list2));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Returns the given iterator unchanged; hook for debugging. */
	private static final IteratorWithException debugIterator(final IteratorWithException it) throws Exception {
		return it;
	}

	/** Returns the given iterator unchanged; hook for debugging. */
	private static final Iterator debugIterator(final Iterator it) {
		return it;
	}

	/** Copies a List (shallow) and returns the copy. This is a possibly unsafe operation, because the copy method relies on a no-argument-constructor of the list class. If this can't be provided without too much effort, use other methods to copy the list. **/
	public static List copyList(final List list) {
		return (List) copyCollection(list);
	}

	/**
	 * Deep-copies a List.
 	 **/
	public static List deepCopyList(final List list) {
		return (List) deepCopyCollection(list);
	}
}
