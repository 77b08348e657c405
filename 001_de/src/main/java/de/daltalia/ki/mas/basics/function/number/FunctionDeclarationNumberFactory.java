/*
 * Defines number functions as declarations that check the argument count when a model is compiled
 * and then build an executable function over the argument functions. Most share
 * NumberFunctionDeclaration: its createFunction builds a function that evaluates every argument as
 * a double on each execution and hands the array to the subclass's compute. The count rule lets +,
 * *, Max and Min take extra arguments. floor and > are separate declarations with integer and
 * boolean results. appendCallName renders a call's text with a depth limit, and
 * getFunctionDeclarations returns all twelve declarations.
 */
package de.daltalia.ki.mas.basics.function.number;

import de.daltalia.ki.mas.basics.function.AbstractFunction;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.function.bool.AbstractBooleanFunction;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.IntegerType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The number functions of the function library. <code>+</code>, <code>*</code>,
 * <code>Max</code> and <code>Min</code> take two or more arguments.
 */
public final class FunctionDeclarationNumberFactory {

	/**
	 * The class has only static members, so it is never instantiated.
	 */
	private FunctionDeclarationNumberFactory() {
	}

	/**
	 * A number function of double arguments.
	 */
	private abstract static class NumberFunctionDeclaration extends AbstractSpecificFunctionArgsDeclaration {

		/**
		 * When true, more arguments than the declared count are accepted; fewer never are.
		 */
		private final boolean _variableInputTypeCount;

		NumberFunctionDeclaration(final String name, final int inputCount, final boolean variableInputTypeCount, final String documentation) {
			// Every input type is DoubleType, so each argument is read through executeForDouble
			// whatever its own type.
			super(name, DoubleType.getInstance(), Collections.nCopies(inputCount, DoubleType.getInstance()), true);
			_variableInputTypeCount = variableInputTypeCount;
			setDocumentation(documentation);
		}

		public boolean isVariableInputTypeCount() {
			return _variableInputTypeCount;
		}

		/**
		 * @return the result for the argument values
		 */
		abstract double compute(double[] values);

		public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunctionList functions) throws ModelCompilingException {
			// Fewer arguments than declared always fail; more fail only for fixed-count
			// declarations. Example: Max with three arguments passes (3 >= 2, variable), while "-"
			// with three fails.
			if (functions.size() < getSpecificInputTypeCount() || (!_variableInputTypeCount && functions.size() > getSpecificInputTypeCount())) {
				throw new ModelCompilingException("Wrong number of arguments for '" + getName() + "': " + functions.size());
			}
			// The array is captured by the anonymous function and read on every execution, so the
			// argument functions are fixed once the function is created.
			final IFunction[] argumentFunctions = (IFunction[]) functions.toArray(new IFunction[functions.size()]);
			// Only executeForDouble is written here; execute boxes its value and executeForInteger
			// truncates it, both in AbstractDoubleFunction.
			return new AbstractDoubleFunction() {

				public String getName() {
					return getNameIntern();
				}

				public void appendName(final StringBuffer buff, final int currDepth, final int maxDepth) {
					// The qualified this selects the declaration's getName; an unqualified call
					// would resolve to the anonymous function's own getName.
					appendCallName(buff, NumberFunctionDeclaration.this.getName(), argumentFunctions, currDepth, maxDepth);
				}

				public double executeForDouble(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					// A new array per execution keeps separate calls from sharing values;
					// arguments are evaluated left to right before compute sees any of them.
					final double[] values = new double[argumentFunctions.length];
					for (int i = 0; i < values.length; i++) {
						values[i] = argumentFunctions[i].executeForDouble(executeFunctionArgs);
					}
					return compute(values);
				}
			};
		}
	}

	/**
	 * Appends "name(arg1, arg2, ...)".
	 */
	public static void appendCallName(final StringBuffer buff, final String name, final IFunction[] argumentFunctions, final int currDepth,
			final int maxDepth) {
		// Output looks like "Max(a, b)"; with an empty argument array it is "Max()".
		buff.append(name);
		buff.append('(');
		for (int i = 0; i < argumentFunctions.length; i++) {
			if (i > 0) {
				buff.append(", ");
			}
			// Each nested level raises currDepth by one, and a level at maxDepth prints "..."
			// instead of its arguments. Example with maxDepth 1: "+(*(a, b), c)" renders the *
			// call, but its arguments are at depth 1, so it becomes "*(..., ...)".
			if (currDepth < maxDepth) {
				argumentFunctions[i].appendName(buff, currDepth + 1, maxDepth);
			} else {
				buff.append("...");
			}
		}
		buff.append(')');
	}

	public static final ISpecificFunctionDeclaration ABS_FUNCTION_DECLARATION = new NumberFunctionDeclaration("abs", 1, false,
			"Absolute value of the number.") {
		double compute(final double[] values) {
			return Math.abs(values[0]);
		}
	};

	public static final ISpecificFunctionDeclaration EXP_FUNCTION_DECLARATION = new NumberFunctionDeclaration("exp", 1, false,
			"e raised to the power of the number.") {
		double compute(final double[] values) {
			return Math.exp(values[0]);
		}
	};

	/**
	 * Double division never throws: a zero divisor gives Infinity, -Infinity, or NaN when both
	 * values are zero.
	 */
	public static final ISpecificFunctionDeclaration DIVIDE_FUNCTION_DECLARATION = new NumberFunctionDeclaration("/", 2, false,
			"The first number divided by the second.") {
		double compute(final double[] values) {
			return values[0] / values[1];
		}
	};

	/**
	 * Math.pow rules apply, e.g. pow(0, -1) is Infinity and pow(-8, 0.5) is NaN.
	 */
	public static final ISpecificFunctionDeclaration POWER_FUNCTION_DECLARATION = new NumberFunctionDeclaration("Power", 2, false,
			"The first number raised to the power of the second.") {
		double compute(final double[] values) {
			return Math.pow(values[0], values[1]);
		}
	};

	public static final ISpecificFunctionDeclaration MINUS_FUNCTION_DECLARATION = new NumberFunctionDeclaration("-", 2, false,
			"The second number subtracted from the first.") {
		double compute(final double[] values) {
			return values[0] - values[1];
		}
	};

	public static final ISpecificFunctionDeclaration MODULO_FUNCTION_DECLARATION = new NumberFunctionDeclaration("%", 2, false,
			"The remainder of the first number divided by the second.") {
		double compute(final double[] values) {
			// Double % keeps the sign of the first number: -7 % 3 gives -1.0 and 7 % -3 gives 1.0;
			// a zero divisor gives NaN.
			return values[0] % values[1];
		}
	};

	public static final ISpecificFunctionDeclaration PLUS_FUNCTION_DECLARATION = new NumberFunctionDeclaration("+", 2, true,
			"The sum of the numbers.") {
		double compute(final double[] values) {
			// Starting from 0 means +(1, 2, 3) yields 0 + 1 + 2 + 3 = 6.
			double result = 0;
			for (int i = 0; i < values.length; i++) {
				result += values[i];
			}
			return result;
		}
	};

	public static final ISpecificFunctionDeclaration TIMES_FUNCTION_DECLARATION = new NumberFunctionDeclaration("*", 2, true,
			"The product of the numbers.") {
		double compute(final double[] values) {
			// Starting from 1 means *(2, 3, 4) yields 1 * 2 * 3 * 4 = 24.
			double result = 1;
			for (int i = 0; i < values.length; i++) {
				result *= values[i];
			}
			return result;
		}
	};

	public static final ISpecificFunctionDeclaration MAX_FUNCTION_DECLARATION = new NumberFunctionDeclaration("Max", 2, true,
			"The greatest of the numbers.") {
		double compute(final double[] values) {
			// values[0] always exists because the count check demands at least two arguments.
			double result = values[0];
			for (int i = 1; i < values.length; i++) {
				// Math.max returns NaN if either value is NaN, so one NaN argument makes the whole
				// result NaN; Min behaves the same way.
				result = Math.max(result, values[i]);
			}
			return result;
		}
	};

	public static final ISpecificFunctionDeclaration MIN_FUNCTION_DECLARATION = new NumberFunctionDeclaration("Min", 2, true,
			"The least of the numbers.") {
		double compute(final double[] values) {
			double result = values[0];
			for (int i = 1; i < values.length; i++) {
				result = Math.min(result, values[i]);
			}
			return result;
		}
	};

	/**
	 * floor: the greatest whole number not greater than the number, as an integer.
	 */
	public static final ISpecificFunctionDeclaration FLOOR_FUNCTION_DECLARATION = new AbstractSpecificFunctionArgsDeclaration("floor",
			IntegerType.getInstance(), CollectionsHelper.createList(DoubleType.getInstance()), true) {
		{
			// Instance initializer of the anonymous declaration; it runs after the superclass
			// constructor, so the documentation is set on a fully built declaration.
			setDocumentation("The greatest whole number not greater than the number.");
		}

		public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunctionList functions) throws ModelCompilingException {
			// Unlike the number declarations, floor accepts exactly one argument.
			if (functions.size() != 1) {
				throw new ModelCompilingException("Wrong number of arguments for 'floor': " + functions.size());
			}
			final IFunction numberFunction = functions.getFunction(0);
			return new AbstractFunction() {

				public String getName() {
					return "floor(" + numberFunction.getName() + ")";
				}

				public Object execute(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					// The result is boxed as an Integer to match the declared IntegerType output.
					return new Integer(executeForInteger(executeFunctionArgs));
				}

				public int executeForInteger(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					// Floor first, then cast: -2.5 gives -3.0 and then -3, while 2.7 gives 2; the
					// cast clamps values outside the int range.
					return (int) Math.floor(numberFunction.executeForDouble(executeFunctionArgs));
				}

				public double executeForDouble(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					// Widens the floored int, so 2.7 yields 2.0 here and not 2.7.
					return executeForInteger(executeFunctionArgs);
				}
			};
		}
	};

	/**
	 * &gt;: whether the first number is greater than the second.
	 */
	public static final ISpecificFunctionDeclaration GREATER_FUNCTION_DECLARATION = new AbstractSpecificFunctionArgsDeclaration(">",
			BooleanType.getInstance(), CollectionsHelper.createList(DoubleType.getInstance(), DoubleType.getInstance()), true) {
		{
			setDocumentation("True if the first number is greater than the second.");
		}

		public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunctionList functions) throws ModelCompilingException {
			if (functions.size() != 2) {
				throw new ModelCompilingException("Wrong number of arguments for '>': " + functions.size());
			}
			final IFunction numberFunctionA = functions.getFunction(0);
			final IFunction numberFunctionB = functions.getFunction(1);
			return new AbstractBooleanFunction() {

				public String getName() {
					// The name is written infix, with no parentheses around nested names.
					return numberFunctionA.getName() + " > " + numberFunctionB.getName();
				}

				public boolean executeForBoolean(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					// The first number is evaluated before the second; any NaN makes the
					// comparison false.
					return numberFunctionA.executeForDouble(executeFunctionArgs) > numberFunctionB.executeForDouble(executeFunctionArgs);
				}
			};
		}
	};

	/**
	 * @return the number function declarations
	 */
	public static List getFunctionDeclarations() {
		// Arrays.asList gives a fixed-size list backed by the array, so callers cannot add or
		// remove entries.
		return Arrays.asList(new Object[] { ABS_FUNCTION_DECLARATION, EXP_FUNCTION_DECLARATION, DIVIDE_FUNCTION_DECLARATION,
				POWER_FUNCTION_DECLARATION, MINUS_FUNCTION_DECLARATION, MODULO_FUNCTION_DECLARATION, PLUS_FUNCTION_DECLARATION,
				TIMES_FUNCTION_DECLARATION, MAX_FUNCTION_DECLARATION, MIN_FUNCTION_DECLARATION, FLOOR_FUNCTION_DECLARATION,
				GREATER_FUNCTION_DECLARATION });
	}
}
