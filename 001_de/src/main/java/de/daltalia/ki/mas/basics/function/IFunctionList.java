package de.daltalia.ki.mas.basics.function;

import java.util.List;

/**
 * The argument functions a function is created with, in the order of the declared inputs.
 */
public interface IFunctionList extends List {

	/**
	 * Casts the element at the index, in the order of the declared inputs.
	 */
	public IFunction getFunction(int index);
}
