/*
 * Builds an agent class declaration with two external double variables, the spatial info feature
 * and the evolution feature marking both variables as evolved, then, in each test that calls
 * createWorld, a torus world holding three agents. Functions are looked up by name, output type
 * and input types in a list joining the default functions with the evolution ones, created with
 * constant arguments and executed through call, which puts the acting object first. The tests
 * apply the evolution functions to the child and read its variables back as ints. setUp must run
 * before createWorld, and a test that changes the evolution declaration must do so before
 * createWorld; tearDown removes the world, if any, and the class.
 */
package de.daltalia.ki.mas.basics.feature.evolution;

import de.daltalia.ki.mas.basics.feature.spatial.SpatialInfoFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.spatial.SpatialMapFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.spatial.position.Position2DType;
import de.daltalia.ki.mas.basics.featureList.FeatureClassDeclarationListManager;
import de.daltalia.ki.mas.basics.function.FunctionList;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.variable.FunctionDeclarationVariableFactory;
import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.list.FunctionDeclarationList;
import de.daltalia.ki.mas.basics.functionDeclaration.list.IFunctionDeclarationList;
import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.GenericListType;
import de.daltalia.ki.mas.basics.type.GenericSimObjectType;
import de.daltalia.ki.mas.basics.type.GenericVariableClassDeclarationType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.VoidType;
import de.daltalia.ki.mas.basics.type.argument.ArgumentDeclarationFactory;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.world.IWorld;
import de.daltalia.ki.mas.entity.object.world.IWorldInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.ActivityAgentClassDeclarationFactory;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IActivityAgentClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.worldclass.ActivityWorldClassDeclarationFactory;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.VariableClassDeclarationFactory;
import de.daltalia.ki.mas.sim.simulation.SimulationFunctionArgs;
import de.daltalia.ki.util.Position2D;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

/**
 * Agents of a class with two evolved variables a and b (range 0 to 1000) and the spatial info
 * feature, living in a world: parent1 has the genes (0, 0), parent2 (1000, 1000). The evolution
 * functions of the default function list change the genome of the child and its variables.
 */
public final class TestEvolutionFunctions extends TestCase
{
	/**
	 * The default functions and those of the evolution feature.
	 */
	private final IFunctionDeclarationList _functionDeclarationList = new FunctionDeclarationList(CollectionsHelper.asArrayList(CollectionsHelper.concatenate(
		FeatureClassDeclarationListManager.getInstance().getDefaultFunctionDeclarationList().iterator(), EvolutionFeatureClassDeclaration.getInstance().getFunctionDeclarations())));

	/**
	 * Shared by every call: createWorld sets its world and current object, and tests switch the
	 * current object to the child for functions that act on the executing agent.
	 */
	private final SimulationFunctionArgs _args = new SimulationFunctionArgs(null);

	private IActivityAgentClassDeclaration _agentClassDeclaration;

	/**
	 * Kept so testDiploidCrossover can switch the feature to diploid before the world is created.
	 */
	private EvolutionObjectFeatureClassDeclaration _evolutionDeclaration;

	private IBodyVariableClassDeclaration _a;

	private IBodyVariableClassDeclaration _b;

	/**
	 * Set only by createWorld; stays null in a test that never creates a world, which tearDown
	 * checks.
	 */
	private IWorld _world;

	/**
	 * The first three agents in the order getAllObjects returns them: parent1 keeps its default
	 * values, parent2 gets both genes set to 1000, and the child receives the results of the
	 * functions.
	 */
	private IObject _parent1;

	private IObject _parent2;

	private IObject _child;

	/**
	 * Declares an external double variable with default 0 and adds its body variable to the agent
	 * class, returning the handle that the evolution declaration and value use.
	 */
	private IBodyVariableClassDeclaration addVariable(String name)
	{
		final IVariableClassDeclaration variableClassDeclaration = VariableClassDeclarationFactory.getInstance().createVariableClassDeclaration(DoubleType.getInstance());
		variableClassDeclaration.setName(name);
		variableClassDeclaration.setExternal(true);
		variableClassDeclaration.getDefaultValueFunctionCallDeclaration().setFunctionCallInternDeclaration(
			FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, DoubleType.getInstance(), new Double(0)));
		final IBodyVariableClassDeclaration bodyVariableClassDeclaration = variableClassDeclaration.createBodyVariableClassDeclaration();
		_agentClassDeclaration.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList().add(bodyVariableClassDeclaration);
		return bodyVariableClassDeclaration;
	}

	/**
	 * The spatial info feature is added before the evolution feature, and both variables are
	 * marked as evolved, so they are what the genes write and what Inherit, Melting and Crossover
	 * change.
	 */
	protected void setUp() throws Exception
	{
		_agentClassDeclaration = ActivityAgentClassDeclarationFactory.createActivityAgentClassDeclaration();
		_a = addVariable("a");
		_b = addVariable("b");
		_agentClassDeclaration.getObjectFeatureClassDeclarationList().add(SpatialInfoFeatureClassDeclaration.getInstance().createObjectFeatureClassDeclaration(_agentClassDeclaration));
		_evolutionDeclaration = (EvolutionObjectFeatureClassDeclaration) EvolutionFeatureClassDeclaration.getInstance().createObjectFeatureClassDeclaration(_agentClassDeclaration);
		_evolutionDeclaration.setBodyVariableClassDeclarationEvolveStatus(_a, true);
		_evolutionDeclaration.setBodyVariableClassDeclarationEvolveStatus(_b, true);
		_agentClassDeclaration.getObjectFeatureClassDeclarationList().add(_evolutionDeclaration);
	}

	/**
	 * Creates the world with the three agents.
	 */
	private void createWorld() throws Exception
	{
		final IWorldInstanceDeclaration worldInstanceDeclaration = ActivityWorldClassDeclarationFactory.createActivityWorldClassDeclaration().createWorldInstanceDeclaration();
		for (int i = 0; i < 3; i++)
			worldInstanceDeclaration.getObjectInstanceDeclarationList().add(_agentClassDeclaration.createObjectInstanceDeclaration());
		// Torus wrapping is what turns SetPosition(130, -10) into the position (30, 90) in
		// testAgentInWorldAnswersFunctions.
		SpatialMapFeatureClassDeclaration.getSpatialMapBuildinObjectFeatureInstanceDeclaration(worldInstanceDeclaration).getSpatialMapModel().setTorus(true);
		// The world is created and initialized from its declaration, recorded in _args as both
		// world and current object, and only then reset.
		_world = (IWorld) worldInstanceDeclaration.createObject(_args);
		_world.initialize(_args);
		_args.setWorld(_world);
		_args.setObject(_world);
		_world.reset(_args);
		final List agents = CollectionsHelper.asArrayList(_world.getAllObjects(false, false));
		_parent1 = (IObject) agents.get(0);
		_parent2 = (IObject) agents.get(1);
		_child = (IObject) agents.get(2);
		// SetGeneValue(index, value) on parent2 sets gene 0 and gene 1 to 1000; parent1 is not
		// touched.
		call("SetGeneValue", VoidType.getInstance(), new ISpecificType[] {DoubleType.getInstance(), DoubleType.getInstance()}, _parent2, new Object[] {new Double(0), new Double(1000)});
		call("SetGeneValue", VoidType.getInstance(), new ISpecificType[] {DoubleType.getInstance(), DoubleType.getInstance()}, _parent2, new Object[] {new Double(1), new Double(1000)});
	}

	/**
	 * Removes the world only when the test created one, then the agent class declaration.
	 */
	protected void tearDown()
	{
		if (_world != null)
			_world.remove();
		_agentClassDeclaration.remove();
	}

	/**
	 * Executes the function of the given name with the object (if any) as first argument and the
	 * constant values.
	 */
	private Object call(String name, ISpecificType outputType, ISpecificType[] valueTypes, IObject object, Object[] values) throws Exception
	{
		final List inputTypes = new ArrayList();
		final FunctionList functions = new FunctionList();
		if (object != null)
		{
			inputTypes.add(GenericSimObjectType.getGeneralSimObjectType());
			functions.add(ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(GenericSimObjectType.getGeneralSimObjectType(), object).createArgument(_args));
		}
		for (int i = 0; i < values.length; i++)
		{
			inputTypes.add(valueTypes[i]);
			functions.add(ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(valueTypes[i], values[i]).createArgument(_args));
		}
		final ISpecificFunctionDeclaration declaration = _functionDeclarationList.getSpecificFunctionDeclaration(name, outputType, inputTypes);
		assertNotNull(name, declaration);
		final IFunction function = declaration.createFunction(_args, functions);
		return function.execute(_args);
	}

	/**
	 * Runs the named Void function with the child first and one or two parents after it; a null
	 * parent2 picks the one-parent signature that Inherit uses.
	 */
	private void callOnChild(String name, IObject parent1, IObject parent2) throws Exception
	{
		final ISpecificType simObject = GenericSimObjectType.getGeneralSimObjectType();
		if (parent2 == null)
			call(name, VoidType.getInstance(), new ISpecificType[] {simObject}, _child, new Object[] {parent1});
		else
			call(name, VoidType.getInstance(), new ISpecificType[] {simObject, simObject}, _child, new Object[] {parent1, parent2});
	}

	/**
	 * Truncates the double to an int, so the assertions compare whole numbers and can test single
	 * bits.
	 */
	private int value(IObject object, IBodyVariableClassDeclaration variable) throws Exception
	{
		return ((Number) object.getBody().getBodyVariable(variable).getValue()).intValue();
	}

	public void testAgentInWorldAnswersFunctions() throws Exception
	{
		createWorld();
		// GetVariableOf(a, parent2) reads the variable the gene was written into
		final ISpecificType variableType = GenericVariableClassDeclarationType.getInstance(true, false).createSpecificVariableType(DoubleType.getInstance());
		// The variable argument's specific type is built once and used both in the signature and
		// for the atomic argument holding _a, so the two match.
		final ISpecificFunctionDeclaration getVariableOf = FunctionDeclarationVariableFactory.GET_VARIABLE_OF_GENERIC_FUNCTION_DECLARATION.createFunctionDeclaration(DoubleType.getInstance(),
			CollectionsHelper.createIterator(variableType, GenericSimObjectType.getGeneralSimObjectType()));
		final IFunction function = getVariableOf.createFunction(_args, new FunctionList(
			ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(variableType, _a).createArgument(_args),
			ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(GenericSimObjectType.getGeneralSimObjectType(), _parent2).createArgument(_args)));
		assertEquals(1000., function.executeForDouble(_args), 0.);

		// SetPosition of the executing agent wraps around the torus of the world's 100 x 100 map
		final IFunctionDeclarationList spatialFunctions = new FunctionDeclarationList(
			CollectionsHelper.asArrayList(SpatialInfoFeatureClassDeclaration.getInstance().getFunctionDeclarations()));
		// SetPosition acts on the executing object, so the child is made the current object first.
		_args.setObject(_child);
		spatialFunctions.getSpecificFunctionDeclaration("SetPosition", VoidType.getInstance()).createFunction(_args, new FunctionList(
			ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(Position2DType.getInstance(), new Position2D(130., -10.)).createArgument(_args))).execute(_args);
		// Worked wrap on the 100-wide map: 130 - 100 = 30 and -10 + 100 = 90.
		assertEquals(new Position2D(30., 90.), spatialFunctions.getSpecificFunctionDeclaration("GetPosition", Position2DType.getInstance()).createFunction(_args, new FunctionList(
			ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(GenericSimObjectType.getGeneralSimObjectType(), _child).createArgument(_args))).execute(_args));

		// No object and no values, so IsDiploid is called without arguments; the evolution
		// declaration was left haploid in this test.
		assertEquals(Boolean.FALSE, call("IsDiploid", BooleanType.getInstance(), new ISpecificType[0], null, new Object[0]));
	}

	public void testInheritMeltCrossover() throws Exception
	{
		createWorld();
		// Inherit from parent2 copies its genes (1000, 1000) into the child's variables.
		callOnChild("Inherit", _parent2, null);
		assertEquals(1000, value(_child, _a));
		assertEquals(1000, value(_child, _b));

		// Melting parent1 (0) with parent2 (1000) gives the midpoint (0 + 1000) / 2 = 500 for each
		// variable.
		callOnChild("Melting", _parent1, _parent2);
		assertEquals(500, value(_child, _a));
		assertEquals(500, value(_child, _b));

		// one point crossover: the genes take the high bits of parent1 (0) and the low bits of
		// parent2 (1000), so a gene of the second part is all parent2's
		for (int i = 0; i < 20; i++)
		{
			// The crossover is repeated twenty times and every result is checked.
			callOnChild("Crossover", _parent1, _parent2);
			// value & ~1000 is zero only when the value sets no bit outside those of 1000 (binary
			// 1111101000); a mix of bits from 0 and 1000 cannot set any other bit.
			assertEquals(0, value(_child, _a) & ~1000);
			assertEquals(0, value(_child, _b) & ~1000);
			// A non-zero a already holds bits from parent2, so the cut lies at or before a's bits
			// and all of b must come from parent2.
			if (value(_child, _a) != 0)
				assertEquals(1000, value(_child, _b));
		}
	}

	public void testMutateAndSelect() throws Exception
	{
		createWorld();
		callOnChild("Inherit", _parent1, null);
		// every bit flips: 0 becomes 1023, held at the maximum 1000
		call("MutateAll", VoidType.getInstance(), new ISpecificType[] {DoubleType.getInstance()}, _child, new Object[] {new Double(1.)});
		assertEquals(1000, value(_child, _a));
		assertEquals(1000, value(_child, _b));

		final ISpecificType simObject = GenericSimObjectType.getGeneralSimObjectType();
		final ISpecificType objectList = GenericListType.getInstance().createSpecificListType(simObject);
		final ISpecificType numberList = GenericListType.getInstance().createSpecificListType(DoubleType.getInstance());
		// The weights are 0, 5 and -1, so parent2 holds the only positive weight and is expected
		// from every one of the twenty draws.
		for (int i = 0; i < 20; i++)
			assertSame(_parent2, call("RouletteWheel", simObject, new ISpecificType[] {objectList, numberList}, null,
				new Object[] {Arrays.asList(new Object[] {_parent1, _parent2, _child}), Arrays.asList(new Object[] {new Double(0), new Double(5), new Double(-1)})}));
	}

	public void testDiploidCrossover() throws Exception
	{
		// Set before createWorld, which builds the agents from this declaration.
		_evolutionDeclaration.setDiploid(true);
		createWorld();
		_args.setObject(_child);
		assertEquals(Boolean.TRUE, call("IsDiploid", BooleanType.getInstance(), new ISpecificType[0], null, new Object[0]));
		// each parent gives one bitstring; co-dominant genes express their mean
		callOnChild("Crossover", _parent1, _parent2);
		// With parent1's 0 and parent2's 1000 as the child's two copies, the expressed value is (0
		// + 1000) / 2 = 500 for each variable.
		assertEquals(500, value(_child, _a));
		assertEquals(500, value(_child, _b));
	}
}
