package de.daltalia.ki.mas.basics.functionArgument;

import de.daltalia.ki.mas.basics.function.AbstractFunction;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.function.IParametricFunction;
import de.daltalia.ki.mas.basics.functionCall.IComposedFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionDeclaration;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.name.AbstractNamed;

import java.util.List;

/**
 * Base of the parametric functions of user functions. The body is compiled once against the
 * argument slots ({@link IFunctionArgument}s) of its argument declarations; the function of a
 * call evaluates the argument functions, binds the values to the slots for the time of the call
 * (restoring the values of an outer running call afterwards, so recursion works) and executes the
 * body.
 */
public abstract class AbstractParametricFunction extends AbstractNamed implements IParametricFunction {

	private final String _name;

	protected AbstractParametricFunction(final String name) {
		_name = name;
	}

	public String getName() {
		return _name;
	}

	/**
	 * @return the compiled body; may be null until a deferred body is set
	 */
	protected abstract IFunction getRealFunction();

	/**
	 * Creates the function of a call with the compiled children of the call as arguments.
	 */
	public static IFunction createFunctionStatic(final ICreateFunctionArgs createFunctionArgs, final IParametricFunction parametricFunction,
			final IComposedFunctionCallInternDeclaration composedFunctionCallInternDeclaration) throws ModelCompilingException {
		return parametricFunction.createFunction(createFunctionArgs,
				AbstractSpecificFunctionDeclaration.createFunctionList(createFunctionArgs, composedFunctionCallInternDeclaration));
	}

	/**
	 * Creates the function of a call that binds the argument functions to the slots of the
	 * argument declarations.
	 */
	protected IFunction createBindingFunction(final ICreateFunctionArgs createFunctionArgs, final List functionArgumentDeclarations,
			final IFunctionList functions) throws ModelCompilingException {
		// Checked at compile time so that at run time the slots and argument functions can be
		// walked in step by index. For example, two declared arguments with three given calls fail
		// here.
		if (functions.size() != functionArgumentDeclarations.size()) {
			throw new ModelCompilingException(new StringBuffer().append("Function '").append(getName()).append("' needs ").append(
					functionArgumentDeclarations.size()).append(" arguments, but ").append(functions.size()).append(" are given").toString());
		}
		// Slots come from the per-compilation map that argument references in the body also
		// resolve to, so binding them here sets what the body reads.
		final IFunctionArgument[] slots = FunctionArgumentDeclaration.getFunctionArguments(createFunctionArgs, functionArgumentDeclarations);
		final IFunction[] argumentFunctions = (IFunction[]) functions.toArray(new IFunction[functions.size()]);
		return new BindingFunction(this, slots, argumentFunctions);
	}

	/**
	 * The function of one call: binds, executes the body, restores.
	 */
	private static final class BindingFunction extends AbstractFunction {

		private final AbstractParametricFunction _parametricFunction;

		private final IFunctionArgument[] _slots;

		private final IFunction[] _argumentFunctions;

		BindingFunction(final AbstractParametricFunction parametricFunction, final IFunctionArgument[] slots, final IFunction[] argumentFunctions) {
			_parametricFunction = parametricFunction;
			_slots = slots;
			_argumentFunctions = argumentFunctions;
		}

		public String getName() {
			return getNameIntern();
		}

		/**
		 * Beyond maxDepth each argument is printed as "...". For example, with currDepth equal to
		 * maxDepth, a call f(a, b) reads "f(..., ...)".
		 */
		public void appendName(final StringBuffer buff, final int currDepth, final int maxDepth) {
			buff.append(_parametricFunction.getName());
			buff.append('(');
			for (int i = 0; i < _argumentFunctions.length; i++) {
				if (i > 0) {
					buff.append(", ");
				}
				if (currDepth < maxDepth) {
					_argumentFunctions[i].appendName(buff, currDepth + 1, maxDepth);
				} else {
					buff.append("...");
				}
			}
			buff.append(')');
		}

		public Object execute(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
			// Looked up on each run, not when the call is created, so a body set later for a
			// deferred function is seen by calls compiled before it.
			final IFunction realFunction = _parametricFunction.getRealFunction();
			if (realFunction == null) {
				throw new SimulationRuntimeException("Function '" + _parametricFunction.getName() + "' is not compiled");
			}
			// All arguments are evaluated before any slot is bound, because an argument may read
			// the same slots, as in a recursive call f(x - 1). If an argument throws, no slot has
			// been changed yet.
			final Object[] values = new Object[_argumentFunctions.length];
			for (int i = 0; i < values.length; i++) {
				values[i] = _argumentFunctions[i].execute(executeFunctionArgs);
			}
			final Object[] oldValues = new Object[values.length];
			for (int i = 0; i < values.length; i++) {
				// The previous bindings are kept so that an outer running call of the same
				// function gets its own values back.
				oldValues[i] = _slots[i].setValue(values[i]);
			}
			try {
				return realFunction.execute(executeFunctionArgs);
			} finally {
				for (int i = 0; i < values.length; i++) {
					_slots[i].setValue(oldValues[i]);
				}
			}
		}
	}
}
