/*
 * Builds the AND and RandomBoolean functions from the shared function declaration list and checks
 * the results they give. create looks a declaration up, turns it into a parametric function and
 * then into a function over a given argument list. constant wraps a Boolean or Double value as an
 * argument function. _counted increments _evaluated each time it runs, so the AND test can see
 * whether its second operand was evaluated. JUnit 3 creates a new TestCase instance for each test
 * method, so _evaluated starts at 0 in every test.
 */
package de.daltalia.ki.mas.basics.function.bool;

import de.daltalia.ki.mas.basics.function.AbstractFunction;
import de.daltalia.ki.mas.basics.function.CreateAndExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.FunctionList;
import de.daltalia.ki.mas.basics.function.ICreateAndExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.list.FunctionDeclarationListManager;
import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.argument.ArgumentDeclarationFactory;

import junit.framework.TestCase;

/**
 * The functions that the reader of model files builds the condition of a stochastic rule with:
 * AND(RandomBoolean(p), precondition).
 */
public final class TestBooleanFunctions extends TestCase {

	/**
	 * One argument object serves both steps, creating the functions and executing them, throughout
	 * a test.
	 */
	private final ICreateAndExecuteFunctionArgs _executeFunArgs = new CreateAndExecuteFunctionArgs();

	/**
	 * Cumulative count of _counted evaluations within one test, so later asserts include earlier
	 * calls.
	 */
	private int _evaluated;

	private IFunction create(String name, ISpecificFunctionDeclaration declaration, FunctionList arguments) throws Exception {
		// The function name is the failure message, so a lookup that found no declaration fails
		// here and names the function instead of throwing a NullPointerException on the next line.
		assertNotNull(name, declaration);
		return declaration.createParametricFunction(_executeFunArgs).createFunction(_executeFunArgs, arguments);
	}

	private IFunction constant(Object value) throws Exception {
		// Any value that is not a Boolean is declared with DoubleType; the tests pass only Boolean
		// and Double values.
		return ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(value instanceof Boolean ? BooleanType.getInstance() : DoubleType.getInstance(), value)
				.createArgument(_executeFunArgs);
	}

	/**
	 * Counts its evaluations and gives true.
	 */
	private final IFunction _counted = new AbstractFunction() {
		// Both execution paths count, so the count is right whichever one AND calls.
		public Object execute(IExecuteFunctionArgs executeFunctionArgs) {
			_evaluated++;
			return Boolean.TRUE;
		}

		public boolean executeForBoolean(IExecuteFunctionArgs executeFunctionArgs) {
			_evaluated++;
			return true;
		}
	};

	public void testAndEvaluatesTheSecondOnlyIfTheFirstIsTrue() throws Exception {
		final ISpecificFunctionDeclaration and = FunctionDeclarationListManager.getAllFunctionDeclarationList().getSpecificFunctionDeclaration("AND", BooleanType.getInstance());
		assertFalse(create("AND", and, new FunctionList(constant(Boolean.FALSE), _counted)).executeForBoolean(_executeFunArgs));
		// With a false first operand AND answers false without touching _counted, so the count
		// stays 0.
		assertEquals(0, _evaluated);
		assertTrue(create("AND", and, new FunctionList(constant(Boolean.TRUE), _counted)).executeForBoolean(_executeFunArgs));
		// The true first operand makes AND evaluate _counted once, taking the cumulative count
		// from 0 to 1.
		assertEquals(1, _evaluated);
		// With no counting operand, this checks that a false second operand decides the result.
		assertFalse(create("AND", and, new FunctionList(constant(Boolean.TRUE), constant(Boolean.FALSE))).executeForBoolean(_executeFunArgs));
	}

	public void testRandomBooleanIsTrueWithTheProbability() throws Exception {
		final ISpecificFunctionDeclaration randomBoolean = FunctionDeclarationListManager.getAllFunctionDeclarationList().getSpecificFunctionDeclaration("RandomBoolean", BooleanType.getInstance());
		// The probabilities 0 and 1 must give false and true on every draw; 0.5 is checked
		// statistically in the loop.
		final IFunction never = create("RandomBoolean", randomBoolean, new FunctionList(constant(new Double(0))));
		final IFunction always = create("RandomBoolean", randomBoolean, new FunctionList(constant(new Double(1))));
		final IFunction half = create("RandomBoolean", randomBoolean, new FunctionList(constant(new Double(0.5))));
		int trues = 0;
		for (int i = 0; i < 1000; i++) {
			assertFalse(never.executeForBoolean(_executeFunArgs));
			assertTrue(always.executeForBoolean(_executeFunArgs));
			// Adds 1 per true draw, so the expected total after 1000 draws is 500.
			trues += half.executeForBoolean(_executeFunArgs) ? 1 : 0;
		}
		// 1000 draws of p = 0.5: outside 400..600 has a probability below 1e-9
		assertTrue(String.valueOf(trues), trues > 400 && trues < 600);
	}
}
