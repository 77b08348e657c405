/*
 * Round-trip tests for model XML: each test starts from an empty model made in setUp, may fill it
 * with helper methods, and writes it to a temp file with XMLWriter; the reader tests then read
 * that file back with XMLReader into a fresh declaration. The helpers share state through fields,
 * so addSomeObjectsToModel must run its feature, function and agent helpers before wiring the
 * agent, because later steps read the fields those helpers set. addFullObjectsToModel builds on
 * that with a world instance, a situation and a simulation. readSeSAmModel and tearDown both
 * remove whichever model the field holds, so tests that keep the original must detach it first.
 */
package de.daltalia.ki.mas.xml;

import de.daltalia.ki.mas.basics.feature.IFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.user.IUserFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.user.UserFeatureClassDeclarationFactory;
import de.daltalia.ki.mas.basics.function.variable.FunctionDeclarationVariableFactory;
import de.daltalia.ki.mas.basics.functionArgument.FunctionArgumentDeclarationFactory;
import de.daltalia.ki.mas.basics.functionArgument.IFunctionArgumentDeclaration;
import de.daltalia.ki.mas.basics.functionArgument.IParametricFunctionCallDeclaration;
import de.daltalia.ki.mas.basics.functionArgument.SpecificFunctionDeclarationWithArgDeclBinds;
import de.daltalia.ki.mas.basics.functionArgument.SpecificFunctionDeclarationWithArgDeclBindsFactory;
import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.list.FunctionDeclarationListManager;
import de.daltalia.ki.mas.basics.functionUser.IUserFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionUser.UserFunctionDeclarationFactory;
import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.GenericFunctionType;
import de.daltalia.ki.mas.basics.type.GenericIteratorType;
import de.daltalia.ki.mas.basics.type.GenericVariableClassDeclarationType;
import de.daltalia.ki.mas.basics.type.ISpecificFunctionType;
import de.daltalia.ki.mas.basics.type.SpecificIteratorType;
import de.daltalia.ki.mas.basics.type.VoidType;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.ActionActivityGraphLeafDeclarationFactory;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.ActivityGraphComposedNodeDeclarationFactory;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActionActivityGraphLeafDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphComposedNodeDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphNodeDeclaration;
import de.daltalia.ki.mas.behaviour.reasoning.IActivityReasoningEngineDeclaration;
import de.daltalia.ki.mas.entity.object.world.IWorldInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.ActivityAgentClassDeclarationFactory;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IAgentClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.worldclass.ActivityWorldClassDeclarationFactory;
import de.daltalia.ki.mas.entity.objectclass.worldclass.IWorldClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.FeatureVariableClassDeclarationFactory;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.VariableClassDeclarationFactory;
import de.daltalia.ki.mas.model.ISeSAmDeclaration;
import de.daltalia.ki.mas.model.ISeSAmModelDeclaration;
import de.daltalia.ki.mas.model.SeSAmDeclarationFactory;
import de.daltalia.ki.mas.sim.simulation.ISimulationDeclaration;
import de.daltalia.ki.mas.sim.simulation.SimulationDeclarationFactory;
import de.daltalia.ki.mas.sim.situation.ISituationDeclaration;
import de.daltalia.ki.mas.sim.situation.SituationDeclarationFactory;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.io.File;
import java.util.Iterator;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.swingui.TestRunner;

/**
 * JUnit 3 test case: the name given to the constructor picks the test method that runs, as suite
 * shows.
 */
public final class TestXML extends TestCase {
	
	/**
	 * File-name postfixes for writeSeSAmModel; the writer and reader tests that use the same
	 * postfix share one file in the temp directory.
	 */
	private static final String					EMPTY_FILENAME_POSTFIX = "Empty";
	private static final String					SOME_FILENAME_POSTFIX = "Some";
	private static final String					FULL_FILENAME_POSTFIX = "Full";
	private static final String					ONE_SIMULATION_FILENAME_POSTFIX = "One_Simulation";
	/**
	 * Created fresh in setUp, replaced by readSeSAmModel and removed in tearDown; every helper
	 * adds to this model.
	 */
	private		   ISeSAmModelDeclaration 		_seSAmModelDeclaration;		// Generation/Reading by class variables

	/**
	 * Set by addSomeObjectsToModel and addAgentsToModel; addFullObjectsToModel reads both to build
	 * the world instance.
	 */
	private		   IWorldClassDeclaration		_worldClassDeclaration;
	private		   IAgentClassDeclaration		_agentClassDeclaration;
	/**
	 * Set by addUserFeatureToModel; the feature is attached to the agent class, and its Boolean
	 * variable is what createSetVariableAction looks for among the agent's body variables.
	 */
	private		   IUserFeatureClassDeclaration	_testFeatureClassDeclaration;
	private		   IVariableClassDeclaration	_testFeatureVariableClassDeclaration;
	/**
	 * Body variable derived from a writeable variable class in addSomeObjectsToModel;
	 * createSetVariableAction uses it as the target of its set-variable call.
	 */
	private		   IBodyVariableClassDeclaration _testBodyVariableClassDeclaration;
	
	
	public 			TestXML(String name) {
		super(name);
	}
	/**
	 * Creates an agent class and registers it in the model's agent class list; the field must be
	 * set before addSomeObjectsToModel wires body variables, features and a reasoning engine onto
	 * it.
	 */
	private void 	addAgentsToModel() {
		_agentClassDeclaration = ActivityAgentClassDeclarationFactory.createActivityAgentClassDeclaration();
		_seSAmModelDeclaration.getAgentClassDeclarationListAndFactory().getDeclarationList().add(_agentClassDeclaration);
	}
	/**
	 * Builds the Some model, then places one agent instance in a world instance of the world
	 * class, wraps that in a situation and in a simulation based on it, and registers both in the
	 * model's simulation elements.
	 */
	private void 	addFullObjectsToModel() {
		addSomeObjectsToModel();
		
		// Needs _worldClassDeclaration and _agentClassDeclaration, so addSomeObjectsToModel above
		// must run first.
		IWorldInstanceDeclaration worldInstanceDeclaration = _worldClassDeclaration.createWorldInstanceDeclaration();
		worldInstanceDeclaration.getObjectInstanceDeclarationList().add(_agentClassDeclaration.createAgentInstanceDeclaration());
		
		ISituationDeclaration situationDeclaration = SituationDeclarationFactory.createSituationDeclaration(worldInstanceDeclaration);
		_seSAmModelDeclaration.getSimulationElementsDeclaration().getSituationDeclarationListAndFactory().getDeclarationList().add(situationDeclaration);

		// The simulation factory is taken from the model's own simulation list holder, and the
		// simulation is built from the situation registered just above.
		SimulationDeclarationFactory simulationDeclarationFactory = _seSAmModelDeclaration.getSimulationElementsDeclaration().getSimulationDeclarationListAndFactory().getSimulationDeclarationFactory();
		ISimulationDeclaration 			simulationDeclaration = simulationDeclarationFactory.createSimulationDeclaration(situationDeclaration);
		_seSAmModelDeclaration.getSimulationElementsDeclaration().getSimulationDeclarationListAndFactory().getDeclarationList().add(simulationDeclaration);
	}
	/**
	 * Adds a single simulation, created without a situation, to an otherwise empty model; no
	 * classes, features or functions are added.
	 */
	private void 	addSimulationToModel() {
		_seSAmModelDeclaration.getSimulationElementsDeclaration().getSimulationDeclarationListAndFactory().getDeclarationList().add(_seSAmModelDeclaration.getSimulationElementsDeclaration().getSimulationDeclarationListAndFactory().getSimulationDeclarationFactory().createSimulationDeclaration());
	}
	/**
	 * Fills the model with two user features, one user function, one agent class and one world
	 * class, then gives the agent a body variable, the test feature and a reasoning engine whose
	 * root graph holds an action leaf and a composed node.
	 */
	private void 	addSomeObjectsToModel() {
		// Order matters: addUserFeatureToModel sets _testFeatureClassDeclaration, which is added
		// to the agent below, and addAgentsToModel sets _agentClassDeclaration, which the rest of
		// this method and createSetVariableAction dereference.
		addUserFeatureToModel();
		addUserFunctionToModel();
		addAgentsToModel();

		_worldClassDeclaration 	= 	 ActivityWorldClassDeclarationFactory								.createActivityWorldClassDeclaration();
		IVariableClassDeclaration	variableClassDeclaration = VariableClassDeclarationFactory.getInstance().createVariableClassDeclaration();
		_seSAmModelDeclaration.getWorldClassDeclarationListAndFactory().getDeclarationList().add(_worldClassDeclaration);

		// The body variable is derived from this variable class only after it is made writeable,
		// and it later becomes the target of the set-variable action.
		variableClassDeclaration.setWriteable(true);
		_testBodyVariableClassDeclaration = variableClassDeclaration.createBodyVariableClassDeclaration();
		
		_agentClassDeclaration.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList().add(_testBodyVariableClassDeclaration);
		_agentClassDeclaration.getObjectFeatureClassDeclarationList().add(_testFeatureClassDeclaration);
		
		// Takes the agent's first reasoning engine, creating one if the list is empty, and casts
		// it; the cast throws ClassCastException if that engine is not an activity reasoning
		// engine.
		IActivityReasoningEngineDeclaration	activityReasoningEngineDeclaration = 	(IActivityReasoningEngineDeclaration) 	_agentClassDeclaration.getReasoningEngineDeclarationListAndFactory().getFirstDeclarationOrCreateNewIfEmpty();
		IActivityGraphDeclaration		composedActivityDeclaration 			=	         activityReasoningEngineDeclaration       .getRootActivityGraphDeclaration();
		
		// The action leaf is built with the root graph, and its set-variable action reads the
		// agent's body variables, so these calls must follow the agent wiring above.
		composedActivityDeclaration.addActivityGraphNodeDeclaration(createActionAtomicActivityDeclaration	(composedActivityDeclaration));
		composedActivityDeclaration.addActivityGraphNodeDeclaration(createComposedActivityDeclaration		(composedActivityDeclaration));
		
		// Checks that every node added to the root graph reports that graph as its own, including
		// the composed node, whose factory was not given the graph.
		for (Iterator iterator = composedActivityDeclaration.getActivityGraphNodeDeclarationList().iterator(); iterator.hasNext(); ) {
			final IActivityGraphNodeDeclaration activityGraphNodeDeclaration = (IActivityGraphNodeDeclaration) iterator.next();
			assertEquals			(composedActivityDeclaration, activityGraphNodeDeclaration.getActivityGraphDeclaration());
			
		}
	}
	/**
	 * Registers two user features in the model basics: one labelled Empty with no variables, and
	 * one labelled Test that holds a single Boolean feature variable; only the second is kept in
	 * fields.
	 */
	private void 	addUserFeatureToModel() {
		IFeatureClassDeclaration	emptyFeatureClassDeclaration;


		emptyFeatureClassDeclaration	= 	 UserFeatureClassDeclarationFactory.createUserFeatureClassDeclaration();
		emptyFeatureClassDeclaration											.setShortDescription("Empty");

		_testFeatureClassDeclaration = 	 UserFeatureClassDeclarationFactory.createUserFeatureClassDeclaration();
		_testFeatureClassDeclaration											.setShortDescription("Test");

		_testFeatureVariableClassDeclaration = FeatureVariableClassDeclarationFactory.createFeatureVariableClassDeclaration(BooleanType.getInstance());
		_testFeatureVariableClassDeclaration											.setShortDescription("Test Variable From Feature");
		// The feature variable goes into the Test feature's own variable list, not into a
		// model-level list.
		_testFeatureClassDeclaration.getFeatureVariableClassDeclarationListAndFactory().getVariableClassDeclarationList().add(_testFeatureVariableClassDeclaration);

		_seSAmModelDeclaration.getSeSAmModelBasicsDeclaration().getUserFeatureClassDeclarationListAndFactory().getDeclarationList().add(emptyFeatureClassDeclaration);
		_seSAmModelDeclaration.getSeSAmModelBasicsDeclaration().getUserFeatureClassDeclarationListAndFactory().getDeclarationList().add(_testFeatureClassDeclaration);
	}
	// This is a very simple demo example, which could instead be much fancier.
	private void 	addUserFunctionToModel() {
		// Builds a user function with arguments numberParameter (Double), booleanParameterA and
		// booleanParameterB (Boolean) and an iterator-of-Double output type, whose body calls
		// Select on a Boolean(Double) function value and an iterator of Double, then registers it
		// in the model basics.
		IUserFunctionDeclaration	userDefinedFunctionDeclaration = UserFunctionDeclarationFactory.getInstance(true).createUserFunctionDeclaration();
		IParametricFunctionCallDeclaration parametricFunctionCallDeclaration = userDefinedFunctionDeclaration.getParametricFunctionCallDeclaration();
		// Iterator-of-Double type, used as the function's output type and as both the output type
		// and the second argument type in the Select lookup.
		SpecificIteratorType		specificSetType = GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance());

        IFunctionArgumentDeclaration 	functionArgumentDeclarationA = FunctionArgumentDeclarationFactory.getInstance().createArgumentDeclaration("numberParameter", DoubleType.getInstance());
        IFunctionArgumentDeclaration 	functionArgumentDeclarationB = FunctionArgumentDeclarationFactory.getInstance().createArgumentDeclaration("booleanParameterA", BooleanType.getInstance());
        IFunctionArgumentDeclaration 	functionArgumentDeclarationC = FunctionArgumentDeclarationFactory.getInstance().createArgumentDeclaration("booleanParameterB", BooleanType.getInstance());

        // IParametric         Selekt   (Iterator<Double> set, Boolean(Double) fun)
        // IParametric         Selekt   (Iterator<Double> set (, X1, X2, X3) , Boolean(Double) fun (, X1, X2, X3))

        // Arg-Decl-Liste vorbelegen

        parametricFunctionCallDeclaration.getFunctionArgumentDeclarationList().add                    (functionArgumentDeclarationA);
        parametricFunctionCallDeclaration.getFunctionArgumentDeclarationList().add                    (functionArgumentDeclarationB);
        parametricFunctionCallDeclaration.getFunctionArgumentDeclarationList().add                    (functionArgumentDeclarationC);

		userDefinedFunctionDeclaration																		.setSpecificOutputType(specificSetType);


		
        // The Boolean(Double) function value built by the helper; its function type is made
        // separately below because the Select lookup and the first atomic argument both need it.
        SpecificFunctionDeclarationWithArgDeclBinds specificFunDeclWArgDeclBinds      					 = createSpecificFunctionDeclarationWithArgDeclBindsForUserFunction();
        // Abstrahierte Funktionsdeklaration selektieren
        ISpecificFunctionType 	   specificFunDeclWArgDeclBindsFunctionType              						 = GenericFunctionType.getInstance().createSpecificFunctionType(BooleanType.getInstance(), CollectionsHelper.createList(DoubleType.getInstance()));

        // Looks up Select by name, output type and argument types (function type, then iterator
        // type); assertNotNull fails the test if no declaration matches.
        ISpecificFunctionDeclaration	   filterFunctionDecl  							 = FunctionDeclarationListManager.getAllFunctionDeclarationList().getSpecificFunctionDeclaration    ("Select",                                                                            specificSetType, CollectionsHelper.createList(specificFunDeclWArgDeclBindsFunctionType,       specificSetType));
        assertNotNull(filterFunctionDecl);

        // Sets the body to Select applied to two atomic arguments: the bound function value, and
        // an iterator-of-Double argument created without a value.
        parametricFunctionCallDeclaration.getFunctionCallDeclaration()
			.setFunctionCallInternDeclaration(FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(null, filterFunctionDecl, CollectionsHelper.createList(FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, specificFunDeclWArgDeclBindsFunctionType, specificFunDeclWArgDeclBinds), FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, specificSetType))));
	
		// The function is added only after its arguments, output type and body are all set.
		_seSAmModelDeclaration.getSeSAmModelBasicsDeclaration().getUserFunctionDeclarationListAndFactory().getDeclarationList().add(userDefinedFunctionDeclaration);
	}
	private static void	checkEquality(ISeSAmModelDeclaration originalSeSAmModelDeclaration, ISeSAmModelDeclaration seSAmModelDeclaration  ) throws Throwable {

		
	}
	/**
	 * Creates an action leaf tied to the given graph and gives it one action, the set-variable
	 * call from createSetVariableAction.
	 */
	private    IActionActivityGraphLeafDeclaration createActionAtomicActivityDeclaration(IActivityGraphDeclaration composedActivityDeclaration) 					{
		IActionActivityGraphLeafDeclaration createActionAtomicActivityDeclaration = 	   ActionActivityGraphLeafDeclarationFactory.createActionActivityGraphLeafDeclaration(composedActivityDeclaration);

		((IActionActivityGraphLeafDeclaration) createActionAtomicActivityDeclaration)												.getFunctionActionCallDeclarationListAndFactory().getFunctionActionCallDeclarationList().add(createSetVariableAction	());
		return createActionAtomicActivityDeclaration;
	}
	/**
	 * Returns a new composed node with no children; the factory is not given the graph, and
	 * addSomeObjectsToModel checks the node's graph after adding it.
	 */
	private    IActivityGraphComposedNodeDeclaration createComposedActivityDeclaration			(IActivityGraphDeclaration composedActivityDeclaration) 					{
		IActivityGraphComposedNodeDeclaration composedActivityNodeDeclaration = ActivityGraphComposedNodeDeclarationFactory.createActivityGraphComposedNodeDeclaration();
		return composedActivityNodeDeclaration;
	}
	/**
	 * Builds the function value used as Select's first argument: one Double argument named dummy,
	 * Boolean output, and a body calling > on that argument and on a Double argument created
	 * without a value.
	 */
	private SpecificFunctionDeclarationWithArgDeclBinds createSpecificFunctionDeclarationWithArgDeclBindsForUserFunction() {
	    SpecificFunctionDeclarationWithArgDeclBinds      		 specificFunDeclWArgDeclBinds      =		 SpecificFunctionDeclarationWithArgDeclBindsFactory.createSpecificFunctionDeclarationWithArgDeclBinds();

        IFunctionArgumentDeclaration 	functionArgumentDeclarationDummy = FunctionArgumentDeclarationFactory.getInstance().createArgumentDeclaration("dummy", DoubleType.getInstance());

        // Seltsamerweise muss die Methode "setSpecificOutputType" hier auch zum Bestueckten Parameter-Element aufgerufen werden.
        specificFunDeclWArgDeclBinds.												setSpecificOutputType(BooleanType.getInstance());

	    specificFunDeclWArgDeclBinds                                                     .getFunctionArgumentDeclarationList().add(functionArgumentDeclarationDummy);

        // Looks up > by name and Boolean output type alone; assertNotNull fails the test if none
        // is found.
        final ISpecificFunctionDeclaration lessFunctionDecl = FunctionDeclarationListManager.getAllFunctionDeclarationList().getSpecificFunctionDeclaration(">", BooleanType.getInstance());
        assertNotNull(lessFunctionDecl);
        specificFunDeclWArgDeclBinds                                                            .getFunctionCallDeclaration()
		.setFunctionCallInternDeclaration(FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(null, lessFunctionDecl, CollectionsHelper.createList(FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, functionArgumentDeclarationDummy), FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, DoubleType.getInstance()))));
	
        return specificFunDeclWArgDeclBinds;
    }
	/**
	 * Runs the whole class in the Swing JUnit runner when the class is started directly.
	 */
	public static void main(String args[]) {
		TestRunner.run(TestXML.class);
	}
	/**
	 * Reads the file into a newly created SeSAm declaration and makes its model the current one;
	 * any model still held in the field is removed first, so callers that want to keep it must
	 * clear the field beforehand.
	 */
	private void 	readSeSAmModel	(File file) 										throws Throwable						  									{
		if (_seSAmModelDeclaration != null)		_seSAmModelDeclaration.remove();
		
		ISeSAmDeclaration seSAmDeclaration = SeSAmDeclarationFactory.createSeSAmDeclaration(false);
		XMLReader.readModelInto(file, seSAmDeclaration, null, true);
		// From here on tearDown removes the model that was read back.
		_seSAmModelDeclaration = seSAmDeclaration.getSeSAmModelDeclaration();
	}

	/**
	 * Runs before each test, so every test starts from a new, empty model.
	 */
	protected void setUp() throws Exception 																				  {
		_seSAmModelDeclaration = SeSAmDeclarationFactory.createSeSAmModelDeclaration();
	}
/**
 * <p>
 * This method was created for JUnit Testing.
 * </p>
 * 
 * @return Test
 */
	public static TestSuite	suite() 																		{
		// Names the eight test methods; each TestXML instance gets its own setUp, so writer and
		// reader tests with the same postfix share only the temp file, not model state.
		TestSuite anSuite = new TestSuite("XML");
		
		anSuite.		addTest(new TestXML("testXMLModelWriterEmpty"));
		anSuite.		addTest(new TestXML("testXMLModelWriterSome"));
		anSuite.		addTest(new TestXML("testXMLModelWriterFull"));
		anSuite.		addTest(new TestXML("testXMLModelReaderEmpty"));
		anSuite.		addTest(new TestXML("testXMLModelReaderSome"));
		anSuite.		addTest(new TestXML("testXMLModelReaderFull"));
		anSuite.		addTest(new TestXML("testXMLModelReaderFullWithTests"));
		anSuite.		addTest(new TestXML("testXMLModelReaderOneSimulation"));
		return anSuite;
	}
	/**
	 * Removes whichever model the field holds at the end: the one built in setUp or, for reader
	 * tests, the one read back.
	 */
	protected void tearDown() 																											{
		if (_seSAmModelDeclaration != null)		_seSAmModelDeclaration.remove();
	}
	/**
	 * Writes the empty model and reads it back; reading removes the written model and replaces it.
	 */
	public void testXMLModelReaderEmpty() 										throws Throwable																{
		File file = writeSeSAmModel(EMPTY_FILENAME_POSTFIX);		
		
		readSeSAmModel(file);
	}
	public void testXMLModelReaderFull() 										throws Throwable																{
		addFullObjectsToModel();
		
		File file = writeSeSAmModel(FULL_FILENAME_POSTFIX);

		readSeSAmModel(file);
	}
	/**
	 * Like the Full reader test, but keeps the written model: clearing the field stops
	 * readSeSAmModel from removing it, so it is removed explicitly at the end, because tearDown
	 * only removes the model that was read back.
	 */
	public void testXMLModelReaderFullWithTests() 								throws Throwable																{
		addFullObjectsToModel();
		
		File file = writeSeSAmModel(FULL_FILENAME_POSTFIX);

		ISeSAmModelDeclaration originalSeSAmModelDeclaration = _seSAmModelDeclaration;
		_seSAmModelDeclaration = null;
		readSeSAmModel(file);
		checkEquality(originalSeSAmModelDeclaration, _seSAmModelDeclaration);
		originalSeSAmModelDeclaration.remove();
	}
	/**
	 * Same keep-aside pattern, for a model that holds one bare simulation.
	 */
	public void testXMLModelReaderOneSimulation()								throws Throwable																{
		addSimulationToModel();
		
		File file = writeSeSAmModel(ONE_SIMULATION_FILENAME_POSTFIX);

		ISeSAmModelDeclaration originalSeSAmModelDeclaration = _seSAmModelDeclaration;
		_seSAmModelDeclaration = null;
		readSeSAmModel(file);
		checkEquality(originalSeSAmModelDeclaration, _seSAmModelDeclaration);
		originalSeSAmModelDeclaration.remove();
	}
	/**
	 * Writes and reads back the model built by addSomeObjectsToModel.
	 */
	public void testXMLModelReaderSome() 										throws Throwable																{
		addSomeObjectsToModel();
		
		File file = writeSeSAmModel(SOME_FILENAME_POSTFIX);

		readSeSAmModel(file);
	}
	/**
	 * Writer-only tests pass as long as writeModel throws nothing; the file is never read back.
	 */
	public void testXMLModelWriterEmpty() 										throws Throwable																{
		writeSeSAmModel(EMPTY_FILENAME_POSTFIX);
	}
	public void testXMLModelWriterFull() 										throws Throwable																{
		addFullObjectsToModel();
		
		writeSeSAmModel(FULL_FILENAME_POSTFIX);
	}
	public void testXMLModelWriterSome() 										throws Throwable																{
		addSomeObjectsToModel();
		
		writeSeSAmModel(SOME_FILENAME_POSTFIX);
	}
	private File 	writeSeSAmModel(String filenamePostfix)				throws Throwable																{
		// The file name ends with the postfix, e.g. "Full" gives sesam-model-testFull.xml in the
		// temp directory. Tests sharing a postfix write to the same file; each reader test writes
		// its file right before reading it back.
		File 	file = new File(System.getProperty("java.io.tmpdir"), "sesam-model-test" + filenamePostfix + ".xml");
		
		XMLWriter.writeModel(file, _seSAmModelDeclaration, null);
		return file;

	}
	/**
	 * Builds a call to the generic set-variable function that assigns the Double constant 1 to
	 * _testBodyVariableClassDeclaration; the specific declaration is made for Void output and the
	 * argument types variable-of-Double and Double.
	 */
	private IFunctionCallDeclaration 	createSetVariableAction()																				  {
		final ISpecificFunctionDeclaration setVariableFunction = FunctionDeclarationVariableFactory.SET_VARIABLE_GENERIC_FUNCTION_DECLARATION.createFunctionDeclaration(VoidType.getInstance(), CollectionsHelper.createIterator(GenericVariableClassDeclarationType.getInstance(false, true).createSpecificVariableType(DoubleType.getInstance()), DoubleType.getInstance()));
		if (Assert.ASSERTION_ON) {
			Assert.assertNotNull(setVariableFunction);
		}
		IBodyVariableClassDeclaration bodyVariableClassDeclaration = null;
		for (Iterator iterator = _agentClassDeclaration.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList().iterator(); iterator.hasNext();) {
			IBodyVariableClassDeclaration currIBodyVariableClassDeclaration = (IBodyVariableClassDeclaration) iterator.next();
			
			if (currIBodyVariableClassDeclaration.getVariableClassDeclaration() == _testFeatureVariableClassDeclaration) {
				bodyVariableClassDeclaration = currIBodyVariableClassDeclaration;
				break;
			}
		}
		Assert.assertNotNull(bodyVariableClassDeclaration);
		
    	// The first atomic argument holds the body variable, typed as a variable of Double; the
    	// second holds new Double(1) as the value.
    	return FunctionCallDeclarationFactory.getInstance().createFunctionCallDeclaration(FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(null, setVariableFunction, CollectionsHelper.createList(FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, GenericVariableClassDeclarationType.getInstance(false, true).createSpecificVariableType(DoubleType.getInstance()), _testBodyVariableClassDeclaration), FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, DoubleType.getInstance(), new Double(1)))));
	}
}
