/*
 * Declares actions: functions with a VoidType output that are run for their effect. createFunction
 * checks the debug flag given at construction against the global switch in
 * FunctionActionDebuggingDeclarationFactory. While debug functions are off, a debug action
 * compiles to an action that does nothing; in every other case the superclass builds the function.
 * The switch is read each time createFunction runs, so changing it later does not alter functions
 * already created.
 */
package de.daltalia.ki.mas.basics.action;

import de.daltalia.ki.mas.basics.action.debugging.FunctionActionDebuggingDeclarationFactory;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.functionCall.IComposedFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.type.VoidType;
import de.daltalia.ki.mas.model.ModelCompilingException;

import java.util.List;

/**
 * Base of action declarations: no output, side effects. Calls of a debug action are compiled to
 * nothing while debug functions are not compiled (see
 * {@link FunctionActionDebuggingDeclarationFactory#setCompileDebugFunctions(boolean)}).
 */
public abstract class AbstractFunctionActionDeclaration extends AbstractSpecificFunctionArgsDeclaration {

	private final boolean _debugFunction;

	public AbstractFunctionActionDeclaration(final String name, final List inputTypes) {
		// Actions made with this constructor are never debug actions, so they always compile
		// normally.
		this(name, inputTypes, false);
	}

	/**
	 * @param debugFunction true if the action only serves debugging (output, checks)
	 */
	public AbstractFunctionActionDeclaration(final String name, final List inputTypes, final boolean debugFunction) {
		super(name, VoidType.getInstance(), inputTypes, false, false);
		_debugFunction = debugFunction;
	}

	public boolean isDebugFunction() {
		return _debugFunction;
	}

	public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs,
			final IComposedFunctionCallInternDeclaration composedFunctionCallInternDeclaration) throws ModelCompilingException {
		// Both conditions must hold. Example: with debugFunction true and the switch false, the
		// result is an empty action named "X (not compiled)". With debugFunction false, the
		// superclass compiles the call whatever the switch says.
		if (_debugFunction && !FunctionActionDebuggingDeclarationFactory.isCompileDebugFunctions()) {
			return new AbstractFunctionAction() {
				public String getName() {
					return AbstractFunctionActionDeclaration.this.getName() + " (not compiled)";
				}

				// The body is empty, so executing it only returns null through
				// AbstractFunctionAction.execute.
				public void act(final IExecuteFunctionArgs executeFunctionArgs) {
				}
			};
		}
		return super.createFunction(createFunctionArgs, composedFunctionCallInternDeclaration);
	}
}
