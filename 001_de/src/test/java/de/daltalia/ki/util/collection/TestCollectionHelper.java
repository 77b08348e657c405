/*
 * JUnit tests for CollectionsHelper's counting, duplicate removal, predicate search and Cartesian
 * product. They run over an empty list, a four-element list and a ten-element list of Doubles,
 * which setUp rebuilds before each test. Cartesian-product results are iterators of pair iterators
 * and are checked element by element against an expected sequence.
 */
package de.daltalia.ki.util.collection;

import de.daltalia.ki.util.functions.IPredicateFunction;
import de.daltalia.ki.util.functions.ITwoArgResultFunction;
import de.daltalia.ki.util.functions.NotPredicateFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import junit.framework.TestCase;
import junit.swingui.TestRunner;

public final class TestCollectionHelper extends TestCase {

	private List _testListEmpty;

	private List _testListNormal;

	private List _testListLong;

	private IPredicateFunction _alwaysTruePredicateFunction;

	private IPredicateFunction _alwaysFalsePredicateFunction;

	public TestCollectionHelper(String aName) {
		super(aName);
	}

	public static void main(String[] args) {
		TestRunner.run(TestCollectionHelper.class);
	}

	public void setUp() throws Exception {
		_alwaysTruePredicateFunction = new IPredicateFunction() {
			public boolean isElementOk(Object anObject) {
				return true;
			}
		};
		// The false case therefore depends on NotPredicateFunction negating the always-true
		// predicate correctly.
		_alwaysFalsePredicateFunction = new NotPredicateFunction(_alwaysTruePredicateFunction);

		_testListEmpty = new ArrayList<Double>();

		_testListNormal = new ArrayList<Double>();
		_testListNormal.add(new Double(1));
		_testListNormal.add(new Double(2));
		_testListNormal.add(new Double(3));
		_testListNormal.add(new Double(4));

		_testListLong = new ArrayList<Double>();
		_testListLong.add(new Double(1));
		_testListLong.add(new Double(2));
		_testListLong.add(new Double(3));
		_testListLong.add(new Double(4));
		_testListLong.add(new Double(5));
		_testListLong.add(new Double(6));
		_testListLong.add(new Double(7));
		_testListLong.add(new Double(8));
		_testListLong.add(new Double(9));
		_testListLong.add(new Double(10));
	}

	public void testCount() throws Exception {
		// CollectionsHelper.size must walk the iterator to its end and agree with List.size,
		// including zero for the empty list.
		assertEquals(CollectionsHelper.size(_testListEmpty.iterator()), _testListEmpty.size());
		assertEquals(CollectionsHelper.size(_testListNormal.iterator()), _testListNormal.size());
		assertEquals(CollectionsHelper.size(_testListLong.iterator()), _testListLong.size());
	}

	public void testRemoveDuplicates() throws Exception {
		// Four copies of 1 collapse to a single 1, while an empty list and a single-element list
		// stay unchanged.
		testRemoveDuplicates(Collections.nCopies(4, new Integer(1)), CollectionsHelper.createList(new Integer(1)));
		testRemoveDuplicates(Collections.EMPTY_LIST, Collections.EMPTY_LIST);
		testRemoveDuplicates(CollectionsHelper.createList(new Integer(1)), CollectionsHelper.createList(new Integer(1)));
	}

	private void testRemoveDuplicates(List list, List expectedList) {
		// Copied first because Collections.nCopies and EMPTY_LIST are immutable, and
		// removeDuplicates alters the list in place.
		list = new ArrayList(list);
		CollectionsHelper.removeDuplicates(list);
		assertEquals(expectedList, list);
	}

	public void testFind() throws Exception {
		// find returns null when no element passes, both for empty input and for the always-false
		// predicate. With the always-true predicate, a non-empty list yields some element.
		assertTrue(CollectionsHelper.find(_testListEmpty.iterator(), _alwaysTruePredicateFunction) == null);
		assertTrue(CollectionsHelper.find(_testListNormal.iterator(), _alwaysTruePredicateFunction) != null);
		assertTrue(CollectionsHelper.find(_testListLong.iterator(), _alwaysTruePredicateFunction) != null);

		assertTrue(CollectionsHelper.find(_testListEmpty.iterator(), _alwaysFalsePredicateFunction) == null);
		assertTrue(CollectionsHelper.find(_testListNormal.iterator(), _alwaysFalsePredicateFunction) == null);
		assertTrue(CollectionsHelper.find(_testListLong.iterator(), _alwaysFalsePredicateFunction) == null);
	}

	public void testCardProduct() throws Exception {
		// Turns each combination into a two-element iterator, so each product entry is an iterator
		// over first then second.
		ITwoArgResultFunction createIterator = new ITwoArgResultFunction() {
			public Object execute(Object object1, Object object2) throws Exception {
				return CollectionsHelper.createIterator(object1, object2);
			}
		};
		
		// An empty side, whether the iterator or the list, makes the product empty.
		assertTrue(CollectionsHelper.isEmpty(CollectionsHelper.cartesianProduct(createIterator, CollectionsHelper.EMPTY_ITERATOR_WITH_EXCEPTION, CollectionsHelper.createList(new Double(10), new Double(20)))));
		assertTrue(CollectionsHelper.isEmpty(CollectionsHelper.cartesianProduct(createIterator, CollectionsHelper.createIteratorWithException(new Double(1), new Double(2)), CollectionsHelper.EMPTY_LIST)));
		// Two-by-two inputs give four pairs with the first input varying slowest: (1,10), (1,20),
		// (2,10), (2,20).
		assertTrue(testCardProductResult(
				CollectionsHelper.createIterator(
						CollectionsHelper.createIterator(new Double(1), new Double(10)),
						CollectionsHelper.createIterator(new Double(1), new Double(20)),
						CollectionsHelper.createIterator(new Double(2), new Double(10)),
						CollectionsHelper.createIterator(new Double(2), new Double(20))),
				CollectionsHelper.cartesianProduct(createIterator, CollectionsHelper.createIteratorWithException(new Double(1), new Double(2)), CollectionsHelper.createList(new Double(10), new Double(20)))
		));
		// A single-element list gives one pair per first-input element: (1,10), (2,10).
		assertTrue(testCardProductResult(
				CollectionsHelper.createIterator(
						CollectionsHelper.createIterator(new Double(1), new Double(10)),
						CollectionsHelper.createIterator(new Double(2), new Double(10))),
				CollectionsHelper.cartesianProduct(createIterator, CollectionsHelper.createIteratorWithException(new Double(1), new Double(2)), CollectionsHelper.createList(new Double(10)))
		));
		// A single first element paired with two list values gives (1,10), (1,20).
		assertTrue(testCardProductResult(
				CollectionsHelper.createIterator(
						CollectionsHelper.createIterator(new Double(1), new Double(10)),
						CollectionsHelper.createIterator(new Double(1), new Double(20))),
				CollectionsHelper.cartesianProduct(createIterator, CollectionsHelper.createIteratorWithException(new Double(1)), CollectionsHelper.createList(new Double(10), new Double(20)))
		));
	}

	/**
	 * Each expected inner iterator must match the result's inner iterator through
	 * CollectionsHelper.isEqual, and any mismatch ends the check as false.
	 */
	private boolean testCardProductResult(Iterator expectedResult, Iterator result) {
		while (expectedResult.hasNext() && result.hasNext()) {
			Iterator nextExpected = (Iterator) expectedResult.next();
			Iterator nextResult = (Iterator) result.next();
			
			if (!CollectionsHelper.isEqual(nextExpected, nextResult, true)) {
				return false;
			}
		}
		
		// After the loop one side may still have elements. The sequences match only if both ran
		// out together, so a longer or shorter result fails.
		return expectedResult.hasNext() == result.hasNext();
	}
}
