/*
 * Wraps a user function whose compiled body is supplied after calls to it have been created, so a
 * function can call itself. The declaration is kept from construction. Calls bind their arguments
 * to the declaration's argument list through the inherited binding step. The body stays null until
 * setRealFunction is called, so getRealFunction gives null before that.
 */
package de.daltalia.ki.mas.basics.functionArgument;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.model.ModelCompilingException;

import junit.framework.Assert;

/**
 * The parametric function of a recursive user function: calls are created before the body is
 * compiled, and run the body set later.
 */
public final class ParametricFunctionDeferred extends AbstractParametricFunction implements IParametricFunctionDeferred {

	/**
	 * Source of both the name and the argument declarations; the list is read again on each
	 * createFunction, so arguments added after construction are bound too.
	 */
	private final IParametricFunctionCallDeclaration _parametricFunctionCallDeclaration;

	/**
	 * Null until setRealFunction runs.
	 */
	private IFunction _realFunction = null;

	public ParametricFunctionDeferred(final IParametricFunctionCallDeclaration parametricFunctionCallDeclaration) {
		super(parametricFunctionCallDeclaration.getName());
		_parametricFunctionCallDeclaration = parametricFunctionCallDeclaration;
	}

	protected IFunction getRealFunction() {
		return _realFunction;
	}

	public void setRealFunction(final IFunction realFunction) {
		// A null body fails here with a JUnit assertion error instead of being stored.
		Assert.assertNotNull(realFunction);
		_realFunction = realFunction;
	}

	public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunctionList functions) throws ModelCompilingException {
		return createBindingFunction(createFunctionArgs, _parametricFunctionCallDeclaration.getFunctionArgumentDeclarationList(), functions);
	}
}
