package de.daltalia.ki.mas.basics.function;

import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Turns the values of iterator and list typed functions into iterators and lists. A list value is
 * accepted wherever an iterator is expected.
 */
public final class ExecuteIteratorFactory {

	/**
	 * Only static helpers; no instances are made.
	 */
	private ExecuteIteratorFactory() {
	}

	/**
	 * @return a fresh iterator over the value (an Iterator is returned as it is, a Collection is
	 *         iterated, null gives the empty iterator)
	 */
	public static Iterator createIterator(final Object value) {
		if (value == null) {
			return CollectionsHelper.EMPTY_ITERATOR;
		}
		// The iterator itself is handed back, so whoever walks it uses up the value the function
		// returned.
		if (value instanceof Iterator) {
			return (Iterator) value;
		}
		// Any value other than null, an Iterator or a Collection fails here with a
		// ClassCastException.
		return ((Collection) value).iterator();
	}

	/**
	 * Executes the function and returns an iterator over its value.
	 */
	public static Iterator createIterator(final IExecuteFunctionArgs executeFunctionArgs, final IFunction function) throws SimulationRuntimeException {
		return createIterator(function.execute(executeFunctionArgs));
	}

	/**
	 * Executes the function and returns its value as a new list.
	 */
	public static List createList(final IExecuteFunctionArgs executeFunctionArgs, final IFunction function) throws SimulationRuntimeException {
		final Object value = function.execute(executeFunctionArgs);
		if (value instanceof Collection) {
			// Copies the collection, so changes to the returned list never reach the function's
			// value.
			return new ArrayList((Collection) value);
		}
		// An iterator value is drained into the new list.
		return CollectionsHelper.asArrayList(createIterator(value));
	}
}
