/*
 * A compiled slot for one argument of a user function. It holds a mutable value that execute,
 * getObject and getValue all return. setValue swaps in a new value and hands back the previous
 * one, so a call can restore it when the call ends. The declaration supplies the name, and the
 * index records the argument's position in its list.
 */
package de.daltalia.ki.mas.basics.functionArgument;

import de.daltalia.ki.mas.basics.function.AbstractFunction;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.type.argument.IArgumentDeclaration;

/**
 * Default {@link IFunctionArgument}.
 */
final class FunctionArgument extends AbstractFunction implements IFunctionArgument {

	private final IFunctionArgumentDeclaration _functionArgumentDeclaration;

	private final int _index;

	/**
	 * Null until the first binding, so executing the slot outside any call yields null.
	 */
	private Object _value = null;

	FunctionArgument(final IFunctionArgumentDeclaration functionArgumentDeclaration, final int index) {
		_functionArgumentDeclaration = functionArgumentDeclaration;
		_index = index;
	}

	public String getName() {
		return _functionArgumentDeclaration.getName();
	}

	public Object execute(final IExecuteFunctionArgs executeFunctionArgs) {
		return _value;
	}

	public IFunctionArgumentDeclaration getFunctionArgumentDeclaration() {
		return _functionArgumentDeclaration;
	}

	public IArgumentDeclaration getArgumentDeclaration() {
		return _functionArgumentDeclaration;
	}

	public int getIndex() {
		return _index;
	}

	public Object getObject() {
		return _value;
	}

	public Object getValue() {
		return _value;
	}

	/**
	 * Returns the previous binding for the caller to restore: with 3 bound, setValue(5) returns 3,
	 * and a later setValue(3) puts the outer value back.
	 */
	public Object setValue(final Object value) {
		final Object oldValue = _value;
		_value = value;
		return oldValue;
	}
}
