/*
 * Tests how object variables get their values: from a start value call on the variable or one set
 * on a single instance, from a next value call applied in each update, and from variables that a
 * user feature carries into a class body. Each test builds an activity agent class, creates
 * objects from its instance declarations and initializes them. Values are read through
 * getBody().getBodyVariable, and the class is removed at the end. Function calls are built as
 * trees of atomic and composed call declarations.
 */
package de.daltalia.ki.mas.entity.object;

import de.daltalia.ki.mas.basics.feature.user.IUserFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.user.UserFeatureClassDeclarationFactory;
import de.daltalia.ki.mas.basics.function.variable.FunctionDeclarationVariableFactory;
import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.list.FunctionDeclarationListManager;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.GenericListType;
import de.daltalia.ki.mas.basics.type.GenericVariableClassDeclarationType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.entity.objectclass.agentclass.ActivityAgentClassDeclarationFactory;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IActivityAgentClassDeclaration;
import de.daltalia.ki.mas.entity.variable.IBodyVariableInstanceDeclaration;
import de.daltalia.ki.mas.entity.variableclass.FeatureVariableClassDeclarationFactory;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IFeatureVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.VariableClassDeclarationFactory;
import de.daltalia.ki.mas.sim.simulation.SimulationFunctionArgs;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.ArrayList;

import junit.framework.TestCase;

/**
 * The variables of an object: start values (of the variable, or the object's own), next values
 * computed each step from the current ones, and the variables a user feature brings into the
 * body of a class.
 */
public final class TestObjectVariables extends TestCase
{
	/**
	 * Wraps a double as an atomic Double call declaration, the leaf used for start values and for
	 * the + 1 of the next value call.
	 */
	private IFunctionCallInternDeclaration constant(double value)
	{
		return FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, DoubleType.getInstance(), new Double(value));
	}

	/**
	 * Trace: plain starts at the class start value 1 and own at its own 10. An update without the
	 * switch leaves plain at 1. With the switch on, two updates take plain 1 -> 2 -> 3 and one
	 * update takes own 10 -> 11. reset then brings plain back to 1.
	 */
	public void testStartAndNextValues() throws Exception
	{
		final IActivityAgentClassDeclaration agentClassDeclaration = ActivityAgentClassDeclarationFactory.createActivityAgentClassDeclaration();
		final IVariableClassDeclaration x = VariableClassDeclarationFactory.getInstance().createVariableClassDeclaration(DoubleType.getInstance());
		x.getDefaultValueFunctionCallDeclaration().setFunctionCallInternDeclaration(constant(1.));
		// The class variable is wrapped as a body variable and added to the class, so instance
		// declarations made afterwards contain it.
		final IBodyVariableClassDeclaration bodyX = x.createBodyVariableClassDeclaration();
		agentClassDeclaration.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList().add(bodyX);

		// next value: x + 1
		final ISpecificType variableType = GenericVariableClassDeclarationType.getInstance().createSpecificVariableType(DoubleType.getInstance());
		// The generic get function, specialized to return a Double from one argument of type
		// variable-of-Double.
		final ISpecificFunctionDeclaration getX = FunctionDeclarationVariableFactory.GET_VARIABLE_GENERIC_FUNCTION_DECLARATION.createFunctionDeclaration(DoubleType.getInstance(),
			CollectionsHelper.createIterator(variableType));
		// The + for two Doubles is looked up by name and argument types in the list of all
		// function declarations.
		final ISpecificFunctionDeclaration plus = FunctionDeclarationListManager.getAllFunctionDeclarationList().getSpecificFunctionDeclaration("+", DoubleType.getInstance(),
			CollectionsHelper.createList(DoubleType.getInstance(), DoubleType.getInstance()));
		// The next value tree is plus(get(bodyX), 1), with bodyX passed as an atomic value of the
		// variable type.
		x.getNextValueFunctionCallDeclaration().setFunctionCallInternDeclaration(FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(null, plus,
			CollectionsHelper.createList(FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(null, getX,
				CollectionsHelper.createList(FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, variableType, bodyX))), constant(1.))));

		// the second object has a start value of its own
		final IObjectInstanceDeclaration plainDeclaration = agentClassDeclaration.createObjectInstanceDeclaration();
		final IObjectInstanceDeclaration ownDeclaration = agentClassDeclaration.createObjectInstanceDeclaration();
		// x is the only body variable, so index 0 is its instance declaration.
		final IBodyVariableInstanceDeclaration ownX = (IBodyVariableInstanceDeclaration) ownDeclaration.getBodyInstanceDeclaration().getBodyVariableInstanceDeclarationList().get(0);
		// The own start value counts only with this switch set; without it the class start value 1
		// applies.
		ownX.setUsesOwnDefaulValueFunctionCallDeclaration(true);
		ownX.getDefaultValueFunctionCallDeclaration().setFunctionCallInternDeclaration(constant(10.));

		final SimulationFunctionArgs args = new SimulationFunctionArgs(null);
		final IObject plain = plainDeclaration.createObject(args);
		final IObject own = ownDeclaration.createObject(args);
		plain.initialize(args);
		own.initialize(args);
		assertEquals(new Double(1.), plain.getBody().getBodyVariable(bodyX).getValue());
		assertEquals(new Double(10.), own.getBody().getBodyVariable(bodyX).getValue());

		// without the switch the next value call is not used
		plain.update(args);
		assertEquals(new Double(1.), plain.getBody().getBodyVariable(bodyX).getValue());

		// The switch is set on the class variable, so it applies to both objects. Both are
		// initialized again, so they restart from 1 and 10 before the updates.
		x.setHasNextValueFunctionCallDeclaration(true);
		plain.initialize(args);
		own.initialize(args);
		plain.update(args);
		plain.update(args);
		own.update(args);
		assertEquals(new Double(3.), plain.getBody().getBodyVariable(bodyX).getValue());
		assertEquals(new Double(11.), own.getBody().getBodyVariable(bodyX).getValue());

		// reset goes back to the start value 1, not to the value before the updates.
		plain.reset(args);
		assertEquals(new Double(1.), plain.getBody().getBodyVariable(bodyX).getValue());
		agentClassDeclaration.remove();
	}

	/**
	 * A variable without start value starts with its type's default value, an empty list.
	 */
	public void testVariableWithoutStartValueStartsWithDefaultValue() throws Exception
	{
		final IActivityAgentClassDeclaration agentClassDeclaration = ActivityAgentClassDeclarationFactory.createActivityAgentClassDeclaration();
		// A list-of-Double variable with no start value call set.
		final IBodyVariableClassDeclaration bodyList = VariableClassDeclarationFactory.getInstance()
			.createVariableClassDeclaration(GenericListType.getInstance().createSpecificListType(DoubleType.getInstance())).createBodyVariableClassDeclaration();
		agentClassDeclaration.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList().add(bodyList);
		final SimulationFunctionArgs args = new SimulationFunctionArgs(null);
		final IObject agent = agentClassDeclaration.createObjectInstanceDeclaration().createObject(args);
		agent.initialize(args);
		// ArrayList.equals accepts any List with equal elements, so this passes for any empty list
		// value.
		assertEquals(new ArrayList(), agent.getBody().getBodyVariable(bodyList).getValue());
		agentClassDeclaration.remove();
	}

	/**
	 * Feature variables appear in the body of a class the feature is added to. They follow later
	 * changes to the feature while it is attached, and stop following them once it is detached.
	 */
	public void testUserFeatureVariablesEnterTheBody() throws Exception
	{
		final IActivityAgentClassDeclaration agentClassDeclaration = ActivityAgentClassDeclarationFactory.createActivityAgentClassDeclaration();
		final IUserFeatureClassDeclaration feature = UserFeatureClassDeclarationFactory.createUserFeatureClassDeclaration();
		final IFeatureVariableClassDeclaration energy = FeatureVariableClassDeclarationFactory.createFeatureVariableClassDeclaration(DoubleType.getInstance());
		feature.getFeatureVariableClassDeclarationListAndFactory().getVariableClassDeclarationList().add(energy);

		agentClassDeclaration.getObjectFeatureClassDeclarationList().add(feature);
		// Adding the feature to the class puts its one variable, energy, into the class body.
		assertEquals(1, agentClassDeclaration.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList().size());
		// The body variable wraps the very feature variable object, checked by identity.
		assertSame(energy, ((IBodyVariableClassDeclaration) agentClassDeclaration.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory()
			.getBodyVariableClassDeclarationList().get(0)).getVariableClassDeclaration());

		// a variable added to the feature on the class enters the body and the objects, and leaves them with the feature
		final IFeatureVariableClassDeclaration food = FeatureVariableClassDeclarationFactory.createFeatureVariableClassDeclaration(DoubleType.getInstance());
		food.getDefaultValueFunctionCallDeclaration().setFunctionCallInternDeclaration(constant(5.));
		feature.getFeatureVariableClassDeclarationListAndFactory().getVariableClassDeclarationList().add(food);
		// The body variable is looked up by its feature variable; it exists because food was added
		// while the feature was attached.
		final IBodyVariableClassDeclaration bodyFood = agentClassDeclaration.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList()
			.getBodyVariableClassDeclaration(food);
		final SimulationFunctionArgs args = new SimulationFunctionArgs(null);
		final IObject agent = agentClassDeclaration.createObjectInstanceDeclaration().createObject(args);
		agent.initialize(args);
		// The new object's value comes from food's start value 5.
		assertEquals(new Double(5.), agent.getBody().getBodyVariable(bodyFood).getValue());
		feature.getFeatureVariableClassDeclarationListAndFactory().getVariableClassDeclarationList().remove(food);
		// Removing food from the feature also removes its body variable, so the lookup gives null.
		assertNull(agentClassDeclaration.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList().getBodyVariableClassDeclaration(food));

		// removing the feature takes its variables out of the body, but the feature stays in the model
		agentClassDeclaration.getObjectFeatureClassDeclarationList().remove(feature);
		// With the feature gone the body is empty, because energy left with the feature.
		assertTrue(agentClassDeclaration.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList().isEmpty());
		feature.getFeatureVariableClassDeclarationListAndFactory().getVariableClassDeclarationList().add(food);
		// A variable added to the detached feature does not reach the body.
		assertTrue(agentClassDeclaration.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList().isEmpty());
		// The feature is attached again before the class is removed, so the next check shows that
		// removing the class does not remove the feature.
		agentClassDeclaration.getObjectFeatureClassDeclarationList().add(feature);
		agentClassDeclaration.remove();
		assertFalse(feature.isRemoved());
	}
}
