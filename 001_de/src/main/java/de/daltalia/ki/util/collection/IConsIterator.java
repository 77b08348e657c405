package de.daltalia.ki.util.collection;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator seen as a list in the Lisp way: a first element and the rest after it.
 */
public interface IConsIterator extends Iterator {

	/** The iterator without elements; its rest is itself. */
	public static final IConsIterator EMPTY_CONS_ITERATOR = new EmptyConsIterator();

	/**
	 * @return the first element
	 * @throws NoSuchElementException if there is no element
	 */
	public Object first();

	/**
	 * @return the elements after the first one
	 */
	public IConsIterator rest();

	/** The class of {@link IConsIterator#EMPTY_CONS_ITERATOR}. */
	static final class EmptyConsIterator extends AbstractIterator implements IConsIterator {

		/**
		 * Private, so EMPTY_CONS_ITERATOR is the only instance.
		 */
		private EmptyConsIterator() {
		}

		public Object first() {
			// Same contract as next on an iterator without elements.
			throw new NoSuchElementException();
		}

		public boolean hasNext() {
			return false;
		}

		public Object next() {
			throw new NoSuchElementException();
		}

		public void remove() {
			throw new UnsupportedOperationException();
		}

		public IConsIterator rest() {
			// Returning itself means a walk down the rest chain stays empty and creates no
			// objects.
			return this;
		}

		/**
		 * A deserialized copy is replaced by the shared instance, so identity comparisons with
		 * EMPTY_CONS_ITERATOR keep holding.
		 */
		private Object readResolve() {
			return EMPTY_CONS_ITERATOR;
		}
	}
}
