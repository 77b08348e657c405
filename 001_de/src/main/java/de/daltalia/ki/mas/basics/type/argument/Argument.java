/*
 * Compiled form of a constant: it pairs the declaration it came from with the value compiled from
 * it. Each call of execute returns that stored value and ignores its arguments.
 */
package de.daltalia.ki.mas.basics.type.argument;

import de.daltalia.ki.mas.basics.function.AbstractFunction;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;

/**
 * Default {@link IArgument}.
 */
final class Argument extends AbstractFunction implements IArgument {

	private final IArgumentDeclaration _argumentDeclaration;

	private final Object _object;

	Argument(IArgumentDeclaration argumentDeclaration, Object object) {
		_argumentDeclaration = argumentDeclaration;
		_object = object;
	}

	public Object execute(IExecuteFunctionArgs executeFunctionArgs) {
		return _object;
	}

	public IArgumentDeclaration getArgumentDeclaration() {
		return _argumentDeclaration;
	}

	public Object getObject() {
		return _object;
	}

	public String getName() {
		final StringBuffer buffer = new StringBuffer();
		// The declared type builds the text, starting at depth 0 with at most 3 nested levels, so
		// deep composed values are cut short.
		_argumentDeclaration.getSpecificType().appendNameForArgumentObject(buffer, _object, 0, 3);
		return buffer.toString();
	}
}
