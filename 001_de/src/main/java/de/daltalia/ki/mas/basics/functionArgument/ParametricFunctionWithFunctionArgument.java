package de.daltalia.ki.mas.basics.functionArgument;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.model.ModelCompilingException;

/**
 * The parametric function of a user function whose body is one of its arguments: the function of
 * a call is the argument function at that argument's position.
 */
public final class ParametricFunctionWithFunctionArgument extends AbstractParametricFunction {

	private final IFunctionArgument _functionArgument;

	public ParametricFunctionWithFunctionArgument(final String name, final IFunctionArgument functionArgument) {
		super(name);
		_functionArgument = functionArgument;
	}

	/**
	 * The argument itself stands as the real function.
	 */
	protected IFunction getRealFunction() {
		return _functionArgument;
	}

	public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunctionList functions) throws ModelCompilingException {
		// The index is zero based: index 2 needs at least three functions, hence index + 1 in the
		// message.
		final int index = _functionArgument.getIndex();
		if (index >= functions.size()) {
			throw new ModelCompilingException("Function '" + getName() + "' needs at least " + (index + 1) + " arguments");
		}
		// No binding is created; the caller's function at that position is returned as it is.
		return functions.getFunction(index);
	}
}
