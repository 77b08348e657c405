package de.daltalia.ki.mas.basics.functionArgument;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.model.ModelCompilingException;

import java.util.List;

/**
 * The parametric function of one call of a user function (with inlining on, every call gets its
 * own compiled body, and this function is made for that call).
 */
public final class ParametricFunctionNotReuseable extends AbstractParametricFunction {

	private final List _functionArgumentDeclarations;

	private final IFunction _realFunction;

	/**
	 * createFunctionArgs is not kept; only the name, the argument declarations and the compiled
	 * body of this one call are stored.
	 */
	public ParametricFunctionNotReuseable(final ICreateFunctionArgs createFunctionArgs, final String name, final List functionArgumentDeclarations,
			final IFunction realFunction) {
		super(name);
		// The list is held by reference, so later changes to it show up in every binding created
		// afterwards.
		_functionArgumentDeclarations = functionArgumentDeclarations;
		_realFunction = realFunction;
	}

	protected IFunction getRealFunction() {
		return _realFunction;
	}

	public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunctionList functions) throws ModelCompilingException {
		// Binds the call's functions to this call's own argument declarations.
		return createBindingFunction(createFunctionArgs, _functionArgumentDeclarations, functions);
	}
}
