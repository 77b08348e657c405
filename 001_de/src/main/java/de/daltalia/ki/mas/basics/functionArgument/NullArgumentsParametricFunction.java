/*
 * Parametric function for user functions with no arguments. With nothing to bind, createFunction
 * returns the compiled body itself once it is known. Before that, during deferred recursive
 * compilation, it returns a wrapper that looks up the body on every execution. Calls compiled
 * while the body is still being built therefore start working after setRealFunction.
 */
package de.daltalia.ki.mas.basics.functionArgument;

import de.daltalia.ki.mas.basics.function.AbstractFunction;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;

import junit.framework.Assert;

/**
 * The parametric function of a user function without arguments: every call is the body itself
 * (or, while a recursive body is still being compiled, a function that runs the body set later).
 */
public final class NullArgumentsParametricFunction extends AbstractParametricFunction implements IParametricFunctionDeferred {

	/**
	 * Null until the body is passed to the constructor or to setRealFunction.
	 */
	private IFunction _realFunction;

	/**
	 * Creates the function for a body that is set later.
	 */
	public NullArgumentsParametricFunction(final IParametricFunctionCallDeclaration parametricFunctionCallDeclaration) {
		this(parametricFunctionCallDeclaration, null);
	}

	public NullArgumentsParametricFunction(final IParametricFunctionCallDeclaration parametricFunctionCallDeclaration, final IFunction realFunction) {
		super(parametricFunctionCallDeclaration.getName());
		_realFunction = realFunction;
	}

	protected IFunction getRealFunction() {
		return _realFunction;
	}

	public void setRealFunction(final IFunction realFunction) {
		// JUnit's assertNotNull throws AssertionFailedError on null, so the body can never be
		// cleared through here.
		Assert.assertNotNull(realFunction);
		_realFunction = realFunction;
	}

	public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunctionList functions) throws ModelCompilingException {
		// Any argument at all is a compile error, since there is no slot to bind it to.
		if (!functions.isEmpty()) {
			throw new ModelCompilingException("Function '" + getName() + "' takes no arguments");
		}
		// Functions created after the body is set are the body itself. Ones created earlier stay
		// wrappers.
		if (_realFunction != null) {
			return _realFunction;
		}
		return new AbstractFunction() {

			public String getName() {
				return NullArgumentsParametricFunction.this.getName();
			}

			public Object execute(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
				// Reads the field at each execution, so the wrapper sees a body set after it was
				// created, and fails only if the body is still unset.
				if (_realFunction == null) {
					throw new SimulationRuntimeException("Function '" + NullArgumentsParametricFunction.this.getName() + "' is not compiled");
				}
				return _realFunction.execute(executeFunctionArgs);
			}
		};
	}
}
