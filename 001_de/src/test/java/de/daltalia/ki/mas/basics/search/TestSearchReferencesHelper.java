/*
 * Builds a minimal model in memory and checks which declarations
 * SearchReferencesHelper.findReferences reports for a variable. The model has one agent class
 * holding a writable double body variable, and an activity graph with two action activities. Only
 * one of the activities has an action that sets the variable to 1. Each part is added to the list
 * of its owner before the search runs. The model is cleared at the end.
 */
package de.daltalia.ki.mas.basics.search;

import de.daltalia.ki.mas.basics.function.variable.FunctionDeclarationVariableFactory;
import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.GenericVariableClassDeclarationType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.VoidType;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.ActionActivityGraphLeafDeclarationFactory;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActionActivityGraphLeafDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphDeclaration;
import de.daltalia.ki.mas.behaviour.reasoning.IActivityReasoningEngineDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IAgentClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.VariableClassDeclarationFactory;
import de.daltalia.ki.mas.model.ISeSAmDeclaration;
import de.daltalia.ki.mas.model.SeSAmDeclarationFactory;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.List;

import junit.framework.TestCase;

/**
 * Finding the declarations of a model that use a variable.
 */
public final class TestSearchReferencesHelper extends TestCase {

	/**
	 * The activity setting the variable and the class holding it refer to it; an activity that does
	 * not use it does not.
	 */
	public void testFindsActivityUsingVariable() {
		// Top-level model declaration that the search walks.
		final ISeSAmDeclaration seSAmDeclaration = SeSAmDeclarationFactory.createSeSAmDeclaration();
		final IAgentClassDeclaration agentClass = seSAmDeclaration.getSeSAmModelDeclaration().getAgentClassDeclarationListAndFactory().getAgentClassDeclarationFactory().createAgentClassDeclaration();
		// The created agent class is added to the model's list explicitly.
		seSAmDeclaration.getSeSAmModelDeclaration().getAgentClassDeclarationListAndFactory().getDeclarationList().add(agentClass);
		final IVariableClassDeclaration variable = VariableClassDeclarationFactory.getInstance().createVariableClassDeclaration(DoubleType.getInstance());
		variable.setWriteable(true);
		// The body variable is derived from the variable class declaration, and the search is
		// given that variable class declaration.
		final IBodyVariableClassDeclaration bodyVariable = variable.createBodyVariableClassDeclaration();
		agentClass.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList().add(bodyVariable);
		// Gives the first reasoning engine, creating one if the list is empty, and casts it to get
		// its root activity graph.
		final IActivityGraphDeclaration graph = ((IActivityReasoningEngineDeclaration) agentClass.getReasoningEngineDeclarationListAndFactory().getFirstDeclarationOrCreateNewIfEmpty()).getRootActivityGraphDeclaration();
		final IActionActivityGraphLeafDeclaration setting = ActionActivityGraphLeafDeclarationFactory.createActionActivityGraphLeafDeclaration(graph);
		graph.addActivityGraphNodeDeclaration(setting);
		final IActionActivityGraphLeafDeclaration idle = ActionActivityGraphLeafDeclarationFactory.createActionActivityGraphLeafDeclaration(graph);
		graph.addActivityGraphNodeDeclaration(idle);
		// Variable type with the same flag pair (false, true) used for writeableDoubleVariable in
		// TestTypeCompatibility, holding a double.
		final ISpecificType setType = GenericVariableClassDeclarationType.getInstance(false, true).createSpecificVariableType(DoubleType.getInstance());
		// The action is SetVariable(bodyVariable, 1.0): the generic declaration is specialised to
		// a Void output and the inputs (variable type, Double), with the body variable and the
		// constant as atomic arguments.
		setting.getFunctionActionCallDeclarationListAndFactory().getFunctionActionCallDeclarationList().add(FunctionCallDeclarationFactory.getInstance().createFunctionCallDeclaration(
				FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(null,
						FunctionDeclarationVariableFactory.SET_VARIABLE_GENERIC_FUNCTION_DECLARATION.createFunctionDeclaration(VoidType.getInstance(), CollectionsHelper.createIterator(setType, DoubleType.getInstance())),
						CollectionsHelper.createList(FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, setType, bodyVariable),
								FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, DoubleType.getInstance(), Double.valueOf(1))))));

		// Copies the search result into a list so that contains can be checked.
		final List references = CollectionsHelper.asLinkedList(SearchReferencesHelper.findReferences(variable, seSAmDeclaration));

		// The activity whose action sets the variable counts as a reference.
		assertTrue(references.contains(setting));
		// The agent class holding the body variable counts as a reference.
		assertTrue(references.contains(agentClass));
		// The idle activity has no actions, so it is not reported.
		assertFalse(references.contains(idle));
		// Clears the model built for this test.
		seSAmDeclaration.clear();
	}
}
