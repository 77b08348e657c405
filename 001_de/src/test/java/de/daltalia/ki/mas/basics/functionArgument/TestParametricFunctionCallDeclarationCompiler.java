/*
 * Builds user functions in memory as trees of call declarations, compiles each call with inlining
 * on and again with it off, and checks that both compiled functions give the same value. call, ref
 * and number make composed, argument-reference and constant nodes through one shared factory.
 * createUserFunction gives a double-valued declaration whose body is set afterwards with
 * setFunctionCallInternDeclaration, which lets a body call its own declaration. compile wraps a
 * root node in a call declaration and creates the function with a FunctionDeclarationCompiler that
 * takes the inlining flag.
 */
package de.daltalia.ki.mas.basics.functionArgument;

import de.daltalia.ki.mas.basics.function.CreateAndExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.ICreateAndExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.function.number.AbstractDoubleFunction;
import de.daltalia.ki.mas.basics.function.number.FunctionDeclarationNumberFactory;
import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.FunctionDeclarationCompiler;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.list.FunctionDeclarationListManager;
import de.daltalia.ki.mas.basics.functionUser.IUserFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionUser.UserFunctionDeclarationFactory;
import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.GenericFunctionType;
import de.daltalia.ki.mas.basics.type.GenericIteratorType;
import de.daltalia.ki.mas.basics.type.GenericListType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.Arrays;

import junit.framework.TestCase;

/**
 * User functions compiled by the {@link ParametricFunctionCallDeclarationCompiler}: the same
 * results with inlining on and off, and recursion.
 */
public final class TestParametricFunctionCallDeclarationCompiler extends TestCase {

	/**
	 * Shared factory used for every node built in this class.
	 */
	private static final FunctionCallDeclarationFactory FACTORY = FunctionCallDeclarationFactory.getInstance();

	private static IFunctionCallInternDeclaration call(final ISpecificFunctionDeclaration declaration, final IFunctionCallInternDeclaration[] children) {
		// Arrays.asList gives a fixed-size view of the children array, in the order the
		// declaration expects its arguments.
		return FACTORY.createComposedFunctionCallInternDeclaration(null, declaration, Arrays.asList(children));
	}

	private static IFunctionCallInternDeclaration ref(final IFunctionArgumentDeclaration argument) {
		// Atomic node that stands for an argument of the enclosing user function, filled in when
		// the function is called.
		return FACTORY.createAtomicFunctionCallInternDeclaration(null, argument);
	}

	private static IFunctionCallInternDeclaration number(final double value) {
		// Atomic double constant node.
		return FACTORY.createAtomicFunctionCallInternDeclaration(null, DoubleType.getInstance(), new Double(value));
	}

	private static IUserFunctionDeclaration createUserFunction(final String name, final IFunctionArgumentDeclaration[] arguments) {
		// The body stays empty until the caller sets it, so a function can be created first and
		// then refer to itself in its own body.
		final IUserFunctionDeclaration userFunction = UserFunctionDeclarationFactory.getInstance(false).createUserFunctionDeclaration();
		userFunction.setName(name);
		userFunction.setSpecificOutputType(DoubleType.getInstance());
		userFunction.getFunctionArgumentDeclarationList().addAll(Arrays.asList(arguments));
		return userFunction;
	}

	private static IFunctionArgumentDeclaration argument(final String name, final ISpecificType type) {
		// Named, typed argument declaration that ref can point to inside a body.
		return FunctionArgumentDeclarationFactory.getInstance().createArgumentDeclaration(name, type);
	}

	private static IFunction compile(final IFunctionCallInternDeclaration root, final boolean inlineOn) throws ModelCompilingException {
		// inlineOn is passed as the compiler's second flag, so one root compiled twice yields the
		// two variants compared below.
		final ICreateAndExecuteFunctionArgs args = new CreateAndExecuteFunctionArgs(new FunctionDeclarationCompiler(true, inlineOn));
		return FACTORY.createFunctionCallDeclaration(root).createFunction(args);
	}

	/**
	 * g(a, b) = sq(a + b) + b with sq(x) = x * x, and h(L) = Sum(Select(d > 2, L)) with a function
	 * value written in the model: inlined with inlining on, called without, same values.
	 */
	public void testInliningOnAndOff() throws Exception {
		final IFunctionArgumentDeclaration x = argument("x", DoubleType.getInstance());
		final IUserFunctionDeclaration sq = createUserFunction("sq", new IFunctionArgumentDeclaration[] { x });
		// sq(x) = x * x, with both factors referring to the same argument declaration.
		sq.getFunctionCallDeclaration().setFunctionCallInternDeclaration(
				call(FunctionDeclarationNumberFactory.TIMES_FUNCTION_DECLARATION, new IFunctionCallInternDeclaration[] { ref(x), ref(x) }));

		final IFunctionArgumentDeclaration a = argument("a", DoubleType.getInstance());
		final IFunctionArgumentDeclaration b = argument("b", DoubleType.getInstance());
		final IUserFunctionDeclaration g = createUserFunction("g", new IFunctionArgumentDeclaration[] { a, b });
		// g(a, b) = sq(a + b) + b, a user function that calls another user function.
		g.getFunctionCallDeclaration().setFunctionCallInternDeclaration(
				call(FunctionDeclarationNumberFactory.PLUS_FUNCTION_DECLARATION, new IFunctionCallInternDeclaration[] {
						call(sq, new IFunctionCallInternDeclaration[] { call(FunctionDeclarationNumberFactory.PLUS_FUNCTION_DECLARATION,
								new IFunctionCallInternDeclaration[] { ref(a), ref(b) }) }), ref(b) }));

		final IFunctionCallInternDeclaration gCall = call(g, new IFunctionCallInternDeclaration[] { number(2), number(3) });
		final IFunction inlined = compile(gCall, true);
		final IFunction called = compile(gCall, false);
		// g(2, 3) = sq(2 + 3) + 3 = 25 + 3 = 28 on both paths.
		assertEquals(28, inlined.executeForDouble(new CreateAndExecuteFunctionArgs()), 0);
		assertEquals(28, called.executeForDouble(new CreateAndExecuteFunctionArgs()), 0);
		// No "sq" in the name of the inlined function means the body of sq was put in place of the
		// call.
		assertEquals(-1, inlined.getName().indexOf("sq"));
		// Without inlining, the compiled function is still named as a call to g.
		assertTrue(called.getName().startsWith("g("));

		// greaterTwo(d) = d > 2, a declaration with its own argument list that is not registered
		// as a named user function. It is passed to Select as a value.
		final SpecificFunctionDeclarationWithArgDeclBinds greaterTwo = SpecificFunctionDeclarationWithArgDeclBindsFactory.createSpecificFunctionDeclarationWithArgDeclBinds();
		final IFunctionArgumentDeclaration d = argument("d", DoubleType.getInstance());
		greaterTwo.getFunctionArgumentDeclarationList().add(d);
		greaterTwo.setSpecificOutputType(BooleanType.getInstance());
		greaterTwo.getFunctionCallDeclaration().setFunctionCallInternDeclaration(
				call(FunctionDeclarationNumberFactory.GREATER_FUNCTION_DECLARATION, new IFunctionCallInternDeclaration[] { ref(d), number(2) }));
		// Boolean(Double) function type, which the predicate constant must match for the Select
		// lookup.
		final ISpecificType predicateType = GenericFunctionType.getInstance().createSpecificFunctionType(BooleanType.getInstance(),
				CollectionsHelper.createList(DoubleType.getInstance()));
		final ISpecificType iteratorType = GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance());
		// Select and Sum are looked up by output and input types, so the iterator type given here
		// must match the argument types exactly.
		final ISpecificFunctionDeclaration select = FunctionDeclarationListManager.getAllFunctionDeclarationList().getSpecificFunctionDeclaration("Select",
				iteratorType, CollectionsHelper.createList(predicateType, iteratorType));
		final ISpecificFunctionDeclaration sum = FunctionDeclarationListManager.getAllFunctionDeclarationList().getSpecificFunctionDeclaration("Sum",
				DoubleType.getInstance(), CollectionsHelper.createList(iteratorType));
		final IFunctionArgumentDeclaration list = argument("L", iteratorType);
		final IUserFunctionDeclaration h = createUserFunction("h", new IFunctionArgumentDeclaration[] { list });
		h.getFunctionCallDeclaration().setFunctionCallInternDeclaration(
				call(sum, new IFunctionCallInternDeclaration[] { call(select, new IFunctionCallInternDeclaration[] {
						FACTORY.createAtomicFunctionCallInternDeclaration(null, predicateType, greaterTwo), ref(list) }) }));
		// The list argument has a list type, while h declares an iterator-typed parameter.
		final IFunctionCallInternDeclaration hCall = call(h, new IFunctionCallInternDeclaration[] { FACTORY.createAtomicFunctionCallInternDeclaration(null,
				GenericListType.getInstance().createSpecificListType(DoubleType.getInstance()),
				CollectionsHelper.createList(new Double(1), new Double(2), new Double(3), new Double(4))) });
		// h([1, 2, 3, 4]) keeps 3 and 4, whose sum is 7.
		assertEquals(7, compile(hCall, true).executeForDouble(new CreateAndExecuteFunctionArgs()), 0);
		assertEquals(7, compile(hCall, false).executeForDouble(new CreateAndExecuteFunctionArgs()), 0);
	}

	/**
	 * fact(n) = If(n &gt; 0, n * fact(n - 1), 1), recursive through its own declaration.
	 */
	public void testRecursion() throws Exception {
		// If evaluates its condition and then only the branch it chooses. Evaluating both branches
		// would make fact call itself again at n = 0 and recurse without end.
		final ISpecificFunctionDeclaration ifDeclaration = new AbstractSpecificFunctionArgsDeclaration("If", DoubleType.getInstance(),
				CollectionsHelper.createList(BooleanType.getInstance(), DoubleType.getInstance(), DoubleType.getInstance()), true) {
			public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunctionList functions) {
				return new AbstractDoubleFunction() {
					public double executeForDouble(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
						// Index 1 is the then-branch and index 2 the else-branch.
						return functions.getFunction(functions.getFunction(0).executeForBoolean(executeFunctionArgs) ? 1 : 2).executeForDouble(
								executeFunctionArgs);
					}
				};
			}
		};
		final IFunctionArgumentDeclaration n = argument("n", DoubleType.getInstance());
		final IUserFunctionDeclaration fact = createUserFunction("fact", new IFunctionArgumentDeclaration[] { n });
		// fact(n) = If(n > 0, n * fact(n - 1), 1). The inner call refers to fact itself, whose
		// body is being set here.
		fact.getFunctionCallDeclaration().setFunctionCallInternDeclaration(
				call(ifDeclaration, new IFunctionCallInternDeclaration[] {
						call(FunctionDeclarationNumberFactory.GREATER_FUNCTION_DECLARATION, new IFunctionCallInternDeclaration[] { ref(n), number(0) }),
						call(FunctionDeclarationNumberFactory.TIMES_FUNCTION_DECLARATION, new IFunctionCallInternDeclaration[] {
								ref(n),
								call(fact, new IFunctionCallInternDeclaration[] { call(FunctionDeclarationNumberFactory.MINUS_FUNCTION_DECLARATION,
										new IFunctionCallInternDeclaration[] { ref(n), number(1) }) }) }), number(1) }));

		final IFunctionCallInternDeclaration factCall = call(fact, new IFunctionCallInternDeclaration[] { number(5) });
		// fact(5) = 5 * 4 * 3 * 2 * 1 * fact(0), and fact(0) takes the else branch and gives 1, so
		// the product is 120.
		assertEquals(120, compile(factCall, true).executeForDouble(new CreateAndExecuteFunctionArgs()), 0);
		assertEquals(120, compile(factCall, false).executeForDouble(new CreateAndExecuteFunctionArgs()), 0);
	}
}
