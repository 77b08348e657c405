/*
 * JUnit 3 tests for the four variable-access generic function declarations (get, get-of, set,
 * set-of). Each test first checks which output and value types a generic declaration accepts, by
 * calling canCreateFunctionDeclarationWith directly and by asking it for a specific declaration
 * that should or should not be null. The get tests then add a double variable with a fixed default
 * value to an agent class's body, build a call to the get function, and run it against a freshly
 * created object. setUp creates that agent class declaration before each test method and tearDown
 * removes it.
 */
package de.daltalia.ki.mas.basics.function.variable;

import de.daltalia.ki.mas.basics.function.object.FunctionDeclarationObjectFactory;
import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.IGenericFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.GenericListType;
import de.daltalia.ki.mas.basics.type.GenericSimObjectType;
import de.daltalia.ki.mas.basics.type.GenericVariableClassDeclarationType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.ObjectType;
import de.daltalia.ki.mas.basics.type.SpecificListType;
import de.daltalia.ki.mas.basics.type.VoidType;
import de.daltalia.ki.mas.basics.type.dependent.DependentTypeBindings;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.ActivityAgentClassDeclarationFactory;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.VariableClassDeclarationFactory;
import de.daltalia.ki.mas.sim.simulation.SimulationFunctionArgs;

import java.util.LinkedList;
import java.util.List;

import junit.framework.TestCase;
import junit.swingui.TestRunner;

public final class TestVariableFunction extends TestCase {
	/**
	 * Built once when the class loads and shared by all test methods, so a list of doubles can
	 * serve as both value type and output type.
	 */
	private static final SpecificListType _numberListType = GenericListType.getInstance().createSpecificListType(
			DoubleType.getInstance());
	/**
	 * Same as the number list type, but with ObjectType as the element type.
	 */
	private static final SpecificListType _objectListType = GenericListType.getInstance().createSpecificListType(
			ObjectType.getInstance());
	/**
	 * Replaced in each setUp and removed in tearDown, so variables added to its body during one
	 * test method do not reach the next.
	 */
	private IObjectClassDeclaration _objectClassDeclaration;

	/**
	 * JUnit 3 uses the name to pick which test method this instance runs.
	 */
	public TestVariableFunction(final String string) {
		super(string);
	}

	/**
	 * Single-argument form: passes null types for the second and third slots, which the full
	 * overload then drops.
	 */
	private IFunctionCallDeclaration createFunctionCallDeclaration(final ISpecificFunctionDeclaration specificGetVariableFunctionDecl,
			final ISpecificType specificType1, final Object value1) {
		return createFunctionCallDeclaration(specificGetVariableFunctionDecl, specificType1, value1, null, null);
	}

	/**
	 * Two-argument form: the third type is null, so the resulting call has exactly two arguments.
	 */
	private IFunctionCallDeclaration createFunctionCallDeclaration(final ISpecificFunctionDeclaration specificGetVariableFunctionDecl, final ISpecificType specificType1, final Object value1,
			final ISpecificType specificType2, final Object value2) {
		return createFunctionCallDeclaration(specificGetVariableFunctionDecl, specificType1, value1, specificType2, value2, null, null);
	}

	private IFunctionCallDeclaration createFunctionCallDeclaration(final ISpecificFunctionDeclaration specificGetVariableFunctionDecl, final ISpecificType specificType1, final Object value1,
			final ISpecificType specificType2, final Object value2, final ISpecificType specificType3, final Object value3) {
		// A null type leaves out that argument even if a value is given, so the call can have zero
		// to three arguments.
		assertNotNull(specificGetVariableFunctionDecl);
		// arguments are built from last to first and prepended, so the list keeps their order
		final List list = new LinkedList();
		if (specificType3 != null)
			list.add(createFunctionCallInternDeclaration(specificType3, value3));
		if (specificType2 != null)
			list.add(0, createFunctionCallInternDeclaration(specificType2, value2));
		if (specificType1 != null)
			list.add(0, createFunctionCallInternDeclaration(specificType1, value1));
		// The argument list goes into a composed intern call of the specific declaration, and that
		// call becomes the root of the returned function call declaration.
		final IFunctionCallDeclaration functionCallDeclaration = FunctionCallDeclarationFactory.getInstance().createFunctionCallDeclaration(
				FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(null, specificGetVariableFunctionDecl, list));
		return functionCallDeclaration;
	}

	/**
	 * Turns one argument value into a call node by checking its kind in order. An existing intern
	 * call is used as is, a specific declaration becomes a composed call with no arguments, and a
	 * generic declaration is first specialized to the given type with empty dependent bindings and
	 * then handled again. Any other value becomes an atomic constant of the given type.
	 */
	private IFunctionCallInternDeclaration createFunctionCallInternDeclaration(final ISpecificType specificType, final Object value) {
		if (value instanceof IFunctionCallInternDeclaration)
			return (IFunctionCallInternDeclaration) value;
		else if (value instanceof ISpecificFunctionDeclaration)
			return FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(null, (ISpecificFunctionDeclaration) value);
		else if (value instanceof IGenericFunctionDeclaration)
			return createFunctionCallInternDeclaration(specificType, ((IGenericFunctionDeclaration) value).createFunctionDeclaration(specificType,
					DependentTypeBindings.EMPTY_BINDINGS));
		else
			return FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, specificType, value);
	}

	/**
	 * One-argument form: the second and third argument types are null and get skipped.
	 */
	private ISpecificFunctionDeclaration getSpecificFunctionDeclaration(final IGenericFunctionDeclaration genericFunctionDeclaration, final ISpecificType outputType, final ISpecificType specificType1) {
		return TestVariableFunction.this.getSpecificFunctionDeclaration(genericFunctionDeclaration, outputType, specificType1, null);
	}

	/**
	 * Two-argument form: the third argument type is null and gets skipped.
	 */
	private ISpecificFunctionDeclaration getSpecificFunctionDeclaration(final IGenericFunctionDeclaration genericFunctionDeclaration, final ISpecificType outputType, final ISpecificType specificType1,
			final ISpecificType specificType2) {
		return TestVariableFunction.this.getSpecificFunctionDeclaration(genericFunctionDeclaration, outputType, specificType1, specificType2, null);
	}

	private ISpecificFunctionDeclaration getSpecificFunctionDeclaration(final IGenericFunctionDeclaration genericFunctionDeclaration, final ISpecificType outputType, final ISpecificType specificType1,
			final ISpecificType specificType2, final ISpecificType specificType3) {
		// Null types are skipped rather than stored, so only the leading non-null types count. For
		// example, (variableType, null, null) gives a one-argument signature.
		final List list = new LinkedList();
		if (specificType1 != null)
			list.add(specificType1);
		if (specificType2 != null)
			list.add(specificType2);
		if (specificType3 != null)
			list.add(specificType3);
		// The generic declaration returns null when it cannot build this output/argument
		// combination; the testCanCreate helpers check for exactly that.
		final ISpecificFunctionDeclaration specificGetVariableFunctionDecl = genericFunctionDeclaration.createFunctionDeclaration(outputType, list.iterator());
		return specificGetVariableFunctionDecl;
	}

	public static void main(final String[] args) {
		// Looks up the class by name only on the first run and caches it in the static field, then
		// hands it to the Swing test runner.
		TestRunner.run(testVariableFunctionClass == null ? (testVariableFunctionClass = classForName("de.daltalia.ki.mas.basics.function.variable.TestVariableFunction"))
				: testVariableFunctionClass);
	}

	protected void setUp() {
		// Every variable added during a test goes into this declaration's body, so each test
		// method starts with an empty agent class.
		_objectClassDeclaration = ActivityAgentClassDeclarationFactory.createActivityAgentClassDeclaration();
	}

	protected void tearDown() {
		// Removing the class declaration here also covers the path where an assertion fails before
		// a test's own cleanup runs.
		_objectClassDeclaration.remove();
		_objectClassDeclaration = null;
	}

	/**
	 * The set tests accept only VoidType here, which matches the void output their specific
	 * declarations use. So the type checked is the function's output type.
	 */
	private void testCanCreateFunction(final IGenericFunctionDeclaration genericFunctionDeclaration, final ISpecificType specificType, final boolean shouldExist) throws Exception {
		assertEquals(shouldExist, genericFunctionDeclaration.canCreateFunctionDeclarationWith(specificType));
	}

	/**
	 * For get, the value type is also the output type, and the single argument is a variable type
	 * over it with both flags false. Void and a variable type are expected to be rejected on both
	 * paths.
	 */
	private void testCanCreateGetVariable(final ISpecificType specificType, final boolean shouldExist) throws Exception {
		testCanCreateFunction(FunctionDeclarationVariableFactory.GET_VARIABLE_GENERIC_FUNCTION_DECLARATION, specificType, shouldExist);
		final ISpecificFunctionDeclaration specificFunctionDeclaration = getSpecificFunctionDeclaration(FunctionDeclarationVariableFactory.GET_VARIABLE_GENERIC_FUNCTION_DECLARATION, specificType,
				GenericVariableClassDeclarationType.getInstance(false, false).createSpecificVariableType(specificType));
		// Requires non-null when the declaration should exist and null when it should not, so an
		// unexpected success fails just like an unexpected failure.
		assertTrue(shouldExist ? specificFunctionDeclaration != null : specificFunctionDeclaration == null);
	}

	/**
	 * Same as the get check, but the variable type's first flag is true and a second argument of
	 * the general sim-object type is added for the object being read.
	 */
	private void testCanCreateGetVariableOf(final ISpecificType specificType, final boolean shouldExist) throws Exception {
		testCanCreateFunction(FunctionDeclarationVariableFactory.GET_VARIABLE_OF_GENERIC_FUNCTION_DECLARATION, specificType, shouldExist);
		final ISpecificFunctionDeclaration specificFunctionDeclaration = getSpecificFunctionDeclaration(FunctionDeclarationVariableFactory.GET_VARIABLE_OF_GENERIC_FUNCTION_DECLARATION, specificType,
				GenericVariableClassDeclarationType.getInstance(true, false).createSpecificVariableType(specificType), (GenericSimObjectType.getGeneralSimObjectType()));
		assertTrue(shouldExist ? specificFunctionDeclaration != null : specificFunctionDeclaration == null);
	}

	private void testCanCreateSetVariable(final ISpecificType specificType, final boolean shouldExist) throws Exception {
		// For set, the output is always void and the value type is the second argument after a
		// variable type whose second flag is true.
		final ISpecificFunctionDeclaration specificFunctionDeclaration = getSpecificFunctionDeclaration(FunctionDeclarationVariableFactory.SET_VARIABLE_GENERIC_FUNCTION_DECLARATION,
				(VoidType.getInstance()), GenericVariableClassDeclarationType.getInstance(false, true).createSpecificVariableType(specificType), specificType);
		assertTrue(shouldExist ? specificFunctionDeclaration != null : specificFunctionDeclaration == null);
	}

	private void testCanCreateSetVariableOf(final ISpecificType specificType, final boolean shouldExist) throws Exception {
		// Combines the flag patterns of get-of and set: both flags true, then the value, then the
		// general sim-object argument.
		final ISpecificFunctionDeclaration specificFunctionDeclaration = getSpecificFunctionDeclaration(FunctionDeclarationVariableFactory.SET_VARIABLE_OF_GENERIC_FUNCTION_DECLARATION,
				(VoidType.getInstance()), GenericVariableClassDeclarationType.getInstance(true, true).createSpecificVariableType(specificType), specificType, (GenericSimObjectType
						.getGeneralSimObjectType()));
		assertTrue(shouldExist ? specificFunctionDeclaration != null : specificFunctionDeclaration == null);
	}

	/**
	 * The last case uses a value in [-500, 500): Math.random() in [0, 1) minus 0.5 gives [-0.5,
	 * 0.5), times 1000.
	 */
	public void testGetVariable() throws Exception {
		// trivial type stuff
		testCanCreateGetVariable(DoubleType.getInstance(), true);
		testCanCreateGetVariable(ObjectType.getInstance(), true);
		testCanCreateGetVariable(_numberListType, true);
		testCanCreateGetVariable(_objectListType, true);
		testCanCreateGetVariable(VoidType.getInstance(), false);
		// Passing a variable type as the value type must fail, so variables of variables cannot be
		// read this way.
		testCanCreateGetVariable(GenericVariableClassDeclarationType.getInstance().createSpecificVariableType(DoubleType.getInstance()), false);
		// Zero and both signs are tested so that a default of 0.0 cannot be confused with a value
		// that was actually read.
		testGetVariable(0.0);
		testGetVariable(+5.0);
		testGetVariable(-5.0);
		testGetVariable((Math.random() - 0.5) * 1000.0);
	}

	private void testGetVariable(final double value) throws Exception {
		// The default value is set as an atomic double constant before the body variable is
		// created from this declaration.
		final IVariableClassDeclaration variableClassDeclaration = VariableClassDeclarationFactory.getInstance().createVariableClassDeclaration(DoubleType.getInstance());
		variableClassDeclaration.getDefaultValueFunctionCallDeclaration().setFunctionCallInternDeclaration(
				FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, DoubleType.getInstance(), Double.valueOf(value)));
		final IBodyVariableClassDeclaration bodyVariableClassDeclaration = variableClassDeclaration.createBodyVariableClassDeclaration();
		// Adding the body variable to the class must happen before any object is created, because
		// the object is built from the class's current body.
		_objectClassDeclaration.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList().add(bodyVariableClassDeclaration);
		final ISpecificType variableType = GenericVariableClassDeclarationType.getInstance(false, false).createSpecificVariableType(DoubleType.getInstance());
		final ISpecificFunctionDeclaration specificGetVariableFunctionDecl = getSpecificFunctionDeclaration(FunctionDeclarationVariableFactory.GET_VARIABLE_GENERIC_FUNCTION_DECLARATION,
				DoubleType.getInstance(), variableType);
		// The body variable declaration is the single argument value, typed with the same variable
		// type used in the signature.
		final IFunctionCallDeclaration functionCallDeclaration = createFunctionCallDeclaration(specificGetVariableFunctionDecl, variableType, bodyVariableClassDeclaration);
		testGetVariable(functionCallDeclaration, value);
	}

	private void testGetVariable(final IFunctionCallDeclaration functionCallDeclaration, final double value) throws Exception {
		// Adds another double variable with the same default to the class body before the object
		// is created.
		final IVariableClassDeclaration variableClassDeclaration = VariableClassDeclarationFactory.getInstance().createVariableClassDeclaration(DoubleType.getInstance());
		variableClassDeclaration.getDefaultValueFunctionCallDeclaration().setFunctionCallInternDeclaration(
				FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, DoubleType.getInstance(), Double.valueOf(value)));
		final IBodyVariableClassDeclaration bodyVariableClassDeclaration = variableClassDeclaration.createBodyVariableClassDeclaration();
		_objectClassDeclaration.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList().add(bodyVariableClassDeclaration);
		// The args start without an object; it is set after the object exists, because the object
		// itself needs the args to be created.
		final SimulationFunctionArgs simulationFunctionArgs = new SimulationFunctionArgs(null);
		final IObjectInstanceDeclaration objectInstanceDeclaration = _objectClassDeclaration.createObjectInstanceDeclaration();
		final IObject object = objectInstanceDeclaration.createObject(simulationFunctionArgs);
		// The order matters: initialize, then attach the object to the args, then reset, so that
		// reset and the later execution both see the object through the args.
		object.initialize(simulationFunctionArgs);
		simulationFunctionArgs.setObject(object);
		object.reset(simulationFunctionArgs);
		// A delta of 0.0 demands exact equality, which holds as long as the default value is
		// passed through without any arithmetic.
		assertEquals(value, functionCallDeclaration.createFunction(simulationFunctionArgs).executeForDouble(simulationFunctionArgs), 0.0);
		// The object and instance declaration are removed here; the class declaration stays until
		// tearDown.
		object.remove();
		objectInstanceDeclaration.remove();
	}

	public void testGetVariableOf() throws Exception {
		// trivial type stuff
		testCanCreateGetVariableOf(DoubleType.getInstance(), true);
		testCanCreateGetVariableOf(ObjectType.getInstance(), true);
		testCanCreateGetVariableOf(_numberListType, true);
		testCanCreateGetVariableOf(_objectListType, true);
		testCanCreateGetVariableOf(VoidType.getInstance(), false);
		// As in testGetVariable, both the void type and a variable-over-double type must be
		// rejected as the read type.
		testCanCreateGetVariableOf(GenericVariableClassDeclarationType.getInstance().createSpecificVariableType(DoubleType.getInstance()), false);
		testGetVariableOf(0.0);
		testGetVariableOf(+5.0);
		testGetVariableOf(-5.0);
		// Uses the same value spread as testGetVariable: zero, both signs and a random value in
		// [-500, 500).
		testGetVariableOf((Math.random() - 0.5) * 1000.0);
	}

	private void testGetVariableOf(final double value) throws Exception {
		final IVariableClassDeclaration variableClassDeclaration = VariableClassDeclarationFactory.getInstance().createVariableClassDeclaration(DoubleType.getInstance());
		// The variable is marked external, which the get-of path pairs with a variable type whose
		// first flag is true.
		variableClassDeclaration.setExternal(true);
		variableClassDeclaration.getDefaultValueFunctionCallDeclaration().setFunctionCallInternDeclaration(
				FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, DoubleType.getInstance(), Double.valueOf(value)));
		final IBodyVariableClassDeclaration bodyVariableClassDeclaration = variableClassDeclaration.createBodyVariableClassDeclaration();
		_objectClassDeclaration.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList().add(bodyVariableClassDeclaration);
		final ISpecificType variableType = GenericVariableClassDeclarationType.getInstance(true, false).createSpecificVariableType(DoubleType.getInstance());
		final ISpecificFunctionDeclaration specificGetVariableFunctionDecl = getSpecificFunctionDeclaration(FunctionDeclarationVariableFactory.GET_VARIABLE_OF_GENERIC_FUNCTION_DECLARATION,
				DoubleType.getInstance(), variableType, (GenericSimObjectType.getGeneralSimObjectType()));
		// The object argument is a call to the current-sim-object function. Because it is already
		// an intern call, createFunctionCallInternDeclaration passes it through unchanged, and at
		// run time it yields the object stored in the args.
		final IFunctionCallDeclaration functionCallDeclaration = createFunctionCallDeclaration(specificGetVariableFunctionDecl, variableType, bodyVariableClassDeclaration,
				(GenericSimObjectType.getGeneralSimObjectType()), FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(null,
						FunctionDeclarationObjectFactory.GET_CURRENT_SIMOBJECT_FUNCTION_DECLARATION));
		// Reuses the shared object-building path, so get and get-of are run and checked the same
		// way.
		testGetVariable(functionCallDeclaration, value);
	}

	public void testSetVariable() throws Exception {
		// The first block checks output types (only void is allowed); the second checks the type
		// of the value being written.
		final IGenericFunctionDeclaration setVariableGenericFunction = FunctionDeclarationVariableFactory.SET_VARIABLE_GENERIC_FUNCTION_DECLARATION;
		testCanCreateFunction(setVariableGenericFunction, VoidType.getInstance(), true);
		testCanCreateFunction(setVariableGenericFunction, DoubleType.getInstance(), false);
		testCanCreateFunction(setVariableGenericFunction, ObjectType.getInstance(), false);
		testCanCreateFunction(setVariableGenericFunction, _numberListType, false);
		testCanCreateFunction(setVariableGenericFunction, _objectListType, false);
		testCanCreateFunction(setVariableGenericFunction, GenericVariableClassDeclarationType.getInstance().createSpecificVariableType(DoubleType.getInstance()), false);
		// trivial type stuff
		testCanCreateSetVariable(DoubleType.getInstance(), true);
		testCanCreateSetVariable(ObjectType.getInstance(), true);
		testCanCreateSetVariable(_numberListType, true);
		testCanCreateSetVariable(_objectListType, true);
		// A variable type cannot be the written value, and neither can void.
		testCanCreateSetVariable(GenericVariableClassDeclarationType.getInstance().createSpecificVariableType(DoubleType.getInstance()), false);
		testCanCreateSetVariable(VoidType.getInstance(), false);
	}

	public void testSetVariableOf() throws Exception {
		// Same two-part check as testSetVariable, using the set-of declaration with its extra
		// object argument.
		final IGenericFunctionDeclaration setVariableOfGenericFunction = FunctionDeclarationVariableFactory.SET_VARIABLE_OF_GENERIC_FUNCTION_DECLARATION;
		testCanCreateFunction(setVariableOfGenericFunction, VoidType.getInstance(), true);
		testCanCreateFunction(setVariableOfGenericFunction, DoubleType.getInstance(), false);
		testCanCreateFunction(setVariableOfGenericFunction, ObjectType.getInstance(), false);
		testCanCreateFunction(setVariableOfGenericFunction, _numberListType, false);
		testCanCreateFunction(setVariableOfGenericFunction, _objectListType, false);
		testCanCreateFunction(setVariableOfGenericFunction, GenericVariableClassDeclarationType.getInstance().createSpecificVariableType(DoubleType.getInstance()), false);
		// trivial type stuff
		testCanCreateSetVariableOf(DoubleType.getInstance(), true);
		testCanCreateSetVariableOf(ObjectType.getInstance(), true);
		testCanCreateSetVariableOf(_numberListType, true);
		testCanCreateSetVariableOf(_objectListType, true);
		// As with set, the written value cannot be a variable type or void.
		testCanCreateSetVariableOf(GenericVariableClassDeclarationType.getInstance().createSpecificVariableType(DoubleType.getInstance()), false);
		testCanCreateSetVariableOf(VoidType.getInstance(), false);
	}

	// cached class looked up by name for main
	static Class testVariableFunctionClass;

	/**
	 * Turns the checked ClassNotFoundException into an unchecked error that keeps the original as
	 * its cause, so main needs no throws clause.
	 */
	static Class classForName(final String string) {
		try {
			return Class.forName(string);

		} catch (final ClassNotFoundException x) {
			// The cast is needed because initCause is declared to return Throwable.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);

		}
	}
}
