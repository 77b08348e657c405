/*
 * Holds a fixed argument declaration list and one compiled body that every call shares. For each
 * call, it binds that call's functions to the list through the inherited binding step.
 */
package de.daltalia.ki.mas.basics.functionArgument;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.model.ModelCompilingException;

import java.util.List;

/**
 * The parametric function of a user function whose one compiled body serves all calls.
 */
public final class ParametricFunctionReuseable extends AbstractParametricFunction {

	/**
	 * Kept as given and not copied, so later changes to the caller's list show here.
	 */
	private final List _functionArgumentDeclarations;

	private final IFunction _realFunction;

	public ParametricFunctionReuseable(final String name, final List functionArgumentDeclarations, final IFunction realFunction) {
		super(name);
		_functionArgumentDeclarations = functionArgumentDeclarations;
		_realFunction = realFunction;
	}

	protected IFunction getRealFunction() {
		return _realFunction;
	}

	/**
	 * Each call gets its own binding function built over the shared body.
	 */
	public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunctionList functions) throws ModelCompilingException {
		return createBindingFunction(createFunctionArgs, _functionArgumentDeclarations, functions);
	}
}
