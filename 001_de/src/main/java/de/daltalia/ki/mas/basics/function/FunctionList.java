/*
 * Holds the argument functions of a call as a plain ArrayList. It has constructors for an empty
 * list, a capacity, a copy of a collection, or one to three functions, and a typed getter.
 */
package de.daltalia.ki.mas.basics.function;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Default {@link IFunctionList}.
 */
public class FunctionList extends ArrayList implements IFunctionList {

	public FunctionList() {
		super();
	}

	public FunctionList(final int initialCapacity) {
		super(initialCapacity);
	}

	public FunctionList(final Collection functions) {
		super(functions);
	}

	public FunctionList(final IFunction function) {
		// The capacity matches the number of functions added right after, here and in the two
		// constructors below.
		super(1);
		add(function);
	}

	public FunctionList(final IFunction function1, final IFunction function2) {
		super(2);
		add(function1);
		add(function2);
	}

	public FunctionList(final IFunction function1, final IFunction function2, final IFunction function3) {
		super(3);
		add(function1);
		add(function2);
		add(function3);
	}

	/**
	 * Casts the element; an element added through the raw List methods that is not an IFunction
	 * fails here with a ClassCastException.
	 */
	public IFunction getFunction(final int index) {
		return (IFunction) get(index);
	}
}
