/*
 * Builds a model directly from the castor binding classes, marshals it to text, unmarshals it and
 * checks the round trip. Small static helpers wrap values, calls, variable references, graph
 * leaves and chain rules in the nested group objects the binding needs. createModel links elements
 * to each other by object; the marshaller writes these links as ids and the unmarshaller resolves
 * them back to objects. The first test compares the text written before and after a round trip and
 * then follows the links in the read model with assertSame. The second test changes one id in the
 * text and expects a MarshalException that names it.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

import java.io.StringReader;
import java.io.StringWriter;

import junit.framework.TestCase;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;

/**
 * Writes a small model through the castor binding and reads it back: the content comes back the
 * same and every reference by id points to the element read back.
 */
public final class TestXMLModelBinding extends TestCase {

	/**
	 * Both writes in the first test go through this method with the same settings, which the text
	 * comparison there depends on; suppressed namespaces keep the text plain.
	 */
	private static String write(XMLSeSAmModel model) throws Exception {
		final StringWriter writer = new StringWriter();
		final Marshaller marshaller = new Marshaller(writer);
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(model);
		return writer.toString();
	}

	/**
	 * A function call holds one intern group, and the group holds either a value or a composed
	 * call; this builds the value form.
	 */
	private static XMLFunctionCall value(XMLTypeValueGroup value) {
		final XMLFunctionCallInternGroup group = new XMLFunctionCallInternGroup();
		group.setXMLTypeValueGroup(value);
		final XMLFunctionCall call = new XMLFunctionCall();
		call.setXMLFunctionCallInternGroup(group);
		return call;
	}

	/**
	 * Example: number(10) gives call, then group, then value group, then double 10.0, the path the
	 * first test reads back.
	 */
	private static XMLFunctionCall number(double number) {
		final XMLDouble xmlDouble = new XMLDouble();
		xmlDouble.setValue(number);
		final XMLTypeValueGroup value = new XMLTypeValueGroup();
		value.setDouble(xmlDouble);
		return value(value);
	}

	/**
	 * Composed calls, analysis items and named calls take the intern group, not the whole
	 * XMLFunctionCall, so this unwraps it.
	 */
	private static XMLFunctionCallInternGroup argument(XMLFunctionCall call) {
		return call.getXMLFunctionCallInternGroup();
	}

	/**
	 * Each argument's group is added in order; call("-", {variable(energy), number(1)}) gives a
	 * composed call "-" whose group 0 refers to energy and group 1 holds 1.0.
	 */
	private static XMLFunctionCall call(String functionName, XMLFunctionCall[] arguments) {
		final XMLComposedFunctionCallIntern intern = new XMLComposedFunctionCallIntern();
		intern.setFunctionName(functionName);
		for (int i = 0; i < arguments.length; i++) {
			intern.addXMLFunctionCallInternGroup(argument(arguments[i]));
		}
		final XMLFunctionCallInternGroup group = new XMLFunctionCallInternGroup();
		group.setCall(intern);
		final XMLFunctionCall call = new XMLFunctionCall();
		call.setXMLFunctionCallInternGroup(group);
		return call;
	}

	/**
	 * The variable class object itself is set as the id, so the marshaller writes its id and
	 * reading resolves it to the variable class read back.
	 */
	private static XMLFunctionCall variable(XMLVariableClass variableClass) {
		final XMLVariableID id = new XMLVariableID();
		id.setId(variableClass);
		final XMLTypeValueGroup value = new XMLTypeValueGroup();
		value.setVariableID(id);
		return value(value);
	}

	/**
	 * The id is also used as the name.
	 */
	private static XMLActivityGraphLeaf leaf(String id) {
		final XMLActivityGraphLeaf leaf = new XMLActivityGraphLeaf();
		leaf.setId(id);
		leaf.setName(id);
		return leaf;
	}

	/**
	 * Both ends are node objects and are written as activity ids.
	 */
	private static XMLChainRule rule(XMLAbstractActivityGraphNode from, XMLAbstractActivityGraphNode to) {
		final XMLChainRule rule = new XMLChainRule();
		rule.setFromActivityID(from);
		rule.setToActivityID(to);
		return rule;
	}

	/**
	 * A world class, an agent class whose activity graph changes a variable and moves the agent, a
	 * situation, an analysis, a simulation and an experiment.
	 */
	private static XMLSeSAmModel createModel() {
		final XMLSeSAmModel model = new XMLSeSAmModel();
		model.setVersion(2.0);
		model.setGlobalAssert(false);

		// agent class with a number variable
		final XMLAgentClass ant = new XMLAgentClass();
		ant.setId("ant");
		ant.setName("Ant");
		ant.setDocumentation("Walks around.\nLooks for food.");
		final XMLVariableClass energy = new XMLVariableClass();
		energy.setId("energy");
		energy.setName("energy");
		energy.setWriteable(true);
		final XMLTypeGroup doubleType = new XMLTypeGroup();
		doubleType.setDouble(new XMLSimpleType());
		energy.setXMLTypeGroup(doubleType);
		// Default 10, read back and checked with delta 0 in the first test; 10 is exact as a
		// double.
		energy.setDefaultValue(number(10));
		final XMLBodyVariableClass bodyEnergy = new XMLBodyVariableClass();
		bodyEnergy.setId("antEnergy");
		bodyEnergy.setName("energy");
		// Linked by object; after reading, getBodyVariableClass(0).getVariableClass() must return
		// the read energy.
		bodyEnergy.setVariableClass(energy);
		final XMLBodyClass body = new XMLBodyClass();
		body.addBodyVariableClass(bodyEnergy);
		ant.setBodyClass(body);
		final XMLFeatureClassList features = new XMLFeatureClassList();
		features.addBuildin("Movement");
		final XMLEvolutionFeature evolution = new XMLEvolutionFeature();
		evolution.setId("antEvolution");
		final XMLEvolutionEntry gene = new XMLEvolutionEntry();
		// The gene refers to the body variable, not to the variable class.
		gene.setBodyVariableClassID(bodyEnergy);
		gene.setMaxValue(50);
		evolution.addEntry(gene);
		// a subclass in the list of plug-in features
		features.addFeatures(evolution);
		features.setSpatialInfo(new XMLSpatialInfo());
		ant.setFeatures(features);

		// activity graph: entry -> walk -> decide -(p)-> exit, otherwise back to walk
		final XMLActivityGraph graph = new XMLActivityGraph();
		graph.setId("antGraph");
		graph.setName("Ant behaviour");
		// Entry and exit are set as the graph's endpoints and are not added as node groups, so
		// node groups 0 and 1 are walk and decide.
		final XMLActivityGraphLeaf entry = leaf("entry");
		final XMLActivityGraphLeaf exit = leaf("exit");
		graph.setEntryActivity(entry);
		graph.setExitActivity(exit);
		final XMLActionActivityGraphLeaf walk = new XMLActionActivityGraphLeaf();
		walk.setId("walk");
		walk.setName("walk");
		walk.setX(40);
		walk.setY(20);
		final XMLColor color = new XMLColor();
		color.setRed(255);
		color.setGreen(200);
		color.setBlue(0);
		walk.setBackgroundColor(color);
		final XMLActionCall move = new XMLActionCall();
		move.setAction(call("Move", new XMLFunctionCall[] {number(1.5)}));
		walk.addActionRule(move);
		final XMLActionCall eat = new XMLActionCall();
		// Exit action SetVariable(energy, energy - 1); the variable reference in group 0 is what
		// the test follows back to energy.
		eat.setAction(call("SetVariable", new XMLFunctionCall[] {variable(energy), call("-", new XMLFunctionCall[] {variable(energy), number(1)})}));
		walk.addExitActionRule(eat);
		final XMLActivityGraphNodeGroup walkNode = new XMLActivityGraphNodeGroup();
		walkNode.setActionActivity(walk);
		graph.addXMLActivityGraphNodeGroup(walkNode);
		final XMLDecisionGraphLeaf decide = new XMLDecisionGraphLeaf();
		decide.setId("decide");
		final XMLActivityGraphNodeGroup decideNode = new XMLActivityGraphNodeGroup();
		decideNode.setDecisionActivity(decide);
		graph.addXMLActivityGraphNodeGroup(decideNode);
		// Rules are kept in the order added: 0 is entry to walk, 1 walk to decide, 2 decide to
		// exit; the test reads indices 0 and 2.
		graph.addChainRule(rule(entry, walk));
		graph.addChainRule(rule(walk, decide));
		final XMLChainRule leave = rule(decide, exit);
		leave.setName("tired");
		// Rule 2 also gets a name, a precondition, a stochastic weight and a control point at (5,
		// 7); the test checks the stochastic flag and y = 7.
		leave.setPrecondition(call("<", new XMLFunctionCall[] {variable(energy), number(0)}));
		leave.setIsStochastic(true);
		leave.setStochastic(number(0.25));
		final XMLPosInteger point = new XMLPosInteger();
		point.setX(5);
		point.setY(7);
		leave.addControlPoint(point);
		graph.addChainRule(leave);
		final XMLOtherwiseActivityGraphEdge otherwise = new XMLOtherwiseActivityGraphEdge();
		otherwise.setFromDecisionActivityID(decide);
		otherwise.setToActivityID(walk);
		// The otherwise edge from decide back to walk is kept in a list of its own, read by
		// getOtherwiseChainRule.
		graph.addOtherwiseChainRule(otherwise);
		final XMLReasoning reasoning = new XMLReasoning();
		reasoning.setActivityGraph(graph);
		ant.addReasoning(reasoning);
		model.addAgentClass(ant);

		// world class, written after the agent class that refers to it in a type
		final XMLWorldClass world = new XMLWorldClass();
		world.setId("world");
		world.setName("World");
		world.setUpdateBeforeAllObjects(true);
		world.setFeatures(new XMLFeatureClassList());
		model.addWorldClass(world);
		final XMLSimObjectType worldType = new XMLSimObjectType();
		// The type refers to the world class by object and is written as its id.
		worldType.setId(world);
		final XMLTypeGroup homeType = new XMLTypeGroup();
		homeType.setSimObject(worldType);
		final XMLVariableClass home = new XMLVariableClass();
		home.setId("home");
		home.setName("home");
		home.setXMLTypeGroup(homeType);
		final XMLBodyVariableClass bodyHome = new XMLBodyVariableClass();
		bodyHome.setId("antHome");
		bodyHome.setVariableClass(home);
		// Added second, so the home variable is body variable 1, the index the test uses to reach
		// the world class.
		body.addBodyVariableClass(bodyHome);

		// situation with the world and one ant
		final XMLSituation situation = new XMLSituation();
		situation.setId("start");
		situation.setName("Start");
		final XMLWorldInstance worldInstance = new XMLWorldInstance();
		worldInstance.setId("world1");
		worldInstance.setObjectClassID(world);
		final XMLMapSettings map = new XMLMapSettings();
		map.setTorus(true);
		final XMLDimension size = new XMLDimension();
		size.setWidth(100);
		size.setHeight(80);
		map.setMapSize(size);
		final XMLImageFile background = new XMLImageFile();
		background.setValue("images/ground.png");
		map.setBackgroundImage(background);
		worldInstance.setMapSettings(map);
		situation.setWorldInstance(worldInstance);
		final XMLObjectInstance antInstance = new XMLObjectInstance();
		antInstance.setId("ant1");
		antInstance.setName("Ant 1");
		// Written as objectClassID="ant", the attribute the second test rewrites.
		antInstance.setObjectClassID(ant);
		final XMLSpatialInfo position = new XMLSpatialInfo();
		position.setX(3);
		position.setY(4);
		antInstance.setSpatialInfo(position);
		final XMLBodyVariableInstance startEnergy = new XMLBodyVariableInstance();
		startEnergy.setUsesOwnDefaulValue(true);
		// The instance carries its own default 20 next to the class default 10.
		startEnergy.setDefaultValue(number(20));
		antInstance.addBodyVariableInstance(startEnergy);
		situation.addObjectInstance(antInstance);
		model.addSituation(situation);

		// analysis, simulation ending after 100 ticks, experiment running the simulation
		final XMLAnalysis analysis = new XMLAnalysis();
		analysis.setId("energyPlot");
		analysis.setName("Energy");
		analysis.setType("Series");
		final XMLAnalysisItem item = new XMLAnalysisItem();
		// Quotes, < and & must be escaped in XML; the test compares the name exactly after
		// reading.
		item.setName("energy of \"Ant 1\" < 5 & more");
		item.setColorRed(10);
		item.setXMLFunctionCallInternGroup(argument(variable(energy)));
		analysis.addItem(item);
		model.addAnalysis(analysis);
		final XMLSimulation simulation = new XMLSimulation();
		simulation.setId("run");
		simulation.setName("Run");
		simulation.setStartSituationID(situation);
		final XMLAnalysisID analysisID = new XMLAnalysisID();
		analysisID.setId(analysis);
		simulation.addAnalysis(analysisID);
		final XMLNamedFunctionCall end = new XMLNamedFunctionCall();
		end.setName("after 100 ticks");
		// End condition >= (CurrentTick(), 100), where CurrentTick is a composed call with no
		// arguments.
		end.setXMLFunctionCallInternGroup(argument(call(">=", new XMLFunctionCall[] {call("CurrentTick", new XMLFunctionCall[0]), number(100)})));
		simulation.addEndfunction(end);
		model.addSimulation(simulation);
		final XMLExperiment experiment = new XMLExperiment();
		experiment.setId("experiment");
		experiment.setName("Experiment");
		final XMLSimulationID simulationID = new XMLSimulationID();
		simulationID.setId(simulation);
		final XMLTypeValueGroup simulationValue = new XMLTypeValueGroup();
		simulationValue.setSimulationID(simulationID);
		// The experiment reaches the simulation through Simulate, whose group 0 holds the
		// simulation id the test follows.
		experiment.setSimulationAction(call("Simulate", new XMLFunctionCall[] {value(simulationValue)}));
		model.addExperiment(experiment);

		// user types, a user function and a user feature class, referred to from the agent class
		final XMLUserType food = new XMLUserType();
		food.setId("food");
		food.setName("Food");
		final XMLComposedTypeAttribute amount = new XMLComposedTypeAttribute();
		amount.setId("amount");
		amount.setName("amount");
		amount.setXMLTypeGroup(doubleType);
		food.addAttribute(amount);
		model.addUserType(food);
		final XMLUserType kind = new XMLUserType();
		kind.setId("kind");
		// Added second, so kind is user type 1 when read; the set type and the enum value below
		// refer to it.
		kind.setType("enum");
		final XMLEnumTypeItem sugar = new XMLEnumTypeItem();
		sugar.setId("sugar");
		sugar.setName("sugar");
		kind.addItem(sugar);
		model.addUserType(kind);
		final XMLUserFunction amountOf = new XMLUserFunction();
		amountOf.setId("amountOf");
		amountOf.setName("amountOf");
		final XMLUserTypeID foodType = new XMLUserTypeID();
		foodType.setId(food);
		final XMLTypeGroup foodTypeGroup = new XMLTypeGroup();
		foodTypeGroup.setUserType(foodType);
		final XMLFunctionParameter parameter = new XMLFunctionParameter();
		parameter.setId("amountOfFood");
		parameter.setName("food");
		parameter.setXMLTypeGroup(foodTypeGroup);
		amountOf.addParameter(parameter);
		amountOf.setXMLTypeGroup(doubleType);
		final XMLFunctionParameterID parameterID = new XMLFunctionParameterID();
		parameterID.setId(parameter);
		final XMLTypeValueGroup parameterValue = new XMLTypeValueGroup();
		parameterValue.setParameterID(parameterID);
		final XMLComposedTypeAttributeValue attribute = new XMLComposedTypeAttributeValue();
		attribute.setComposedTypeID(food);
		// Index 0 points at amount, the only attribute of food.
		attribute.setIndex(0);
		final XMLTypeValueGroup attributeValue = new XMLTypeValueGroup();
		attributeValue.setComposedAttribute(attribute);
		// Body GetAttribute(parameter, attribute); the parameter reference in group 0 is checked
		// against getParameter(0) after reading.
		amountOf.setFunction(call("GetAttribute", new XMLFunctionCall[] {value(parameterValue), value(attributeValue)}));
		model.addUserFunction(amountOf);
		final XMLUserFeatureClass smell = new XMLUserFeatureClass();
		smell.setId("smell");
		smell.setName("Smell");
		final XMLVariableClass kinds = new XMLVariableClass();
		kinds.setId("kinds");
		final XMLSetType setType = new XMLSetType();
		setType.setXMLTypeGroup(new XMLTypeGroup());
		// The element type is built in place through getters, so the set's type group refers to
		// kind.
		setType.getXMLTypeGroup().setUserType(new XMLUserTypeID());
		setType.getXMLTypeGroup().getUserType().setId(kind);
		final XMLTypeGroup kindsType = new XMLTypeGroup();
		kindsType.setSet(setType);
		kinds.setXMLTypeGroup(kindsType);
		final XMLEnumTypeValue sugarValue = new XMLEnumTypeValue();
		sugarValue.setEnumTypeID(kind);
		sugarValue.setItemID(sugar);
		final XMLSet set = new XMLSet();
		set.addXMLTypeValueGroup(new XMLTypeValueGroup());
		// The set holds one value, the enum item sugar of kind, filled in place through
		// getXMLTypeValueGroup(0).
		set.getXMLTypeValueGroup(0).setEnum(sugarValue);
		final XMLTypeValueGroup setValue = new XMLTypeValueGroup();
		setValue.setSet(set);
		kinds.setDefaultValue(value(setValue));
		smell.addVariableClass(kinds);
		model.addUserFeatureClass(smell);
		final XMLUserFeatureClassID smellID = new XMLUserFeatureClassID();
		smellID.setId(smell);
		// The agent's feature list refers to the user feature class smell by object.
		features.addUser(smellID);
		final XMLFunction function = new XMLFunction();
		function.setUserFunctionID(amountOf);
		final XMLTypeValueGroup functionValue = new XMLTypeValueGroup();
		functionValue.setFunction(function);
		final XMLActionCall apply = new XMLActionCall();
		apply.setAction(call("Apply", new XMLFunctionCall[] {value(functionValue)}));
		// walk is already in the graph, and its node group holds that same object, so this entry
		// action is still written with the graph.
		walk.addEntryActionRule(apply);

		final XMLUMLNode umlNode = new XMLUMLNode();
		// The layout node refers to the ant class by object.
		umlNode.setObjectID(ant);
		umlNode.setXpos(12);
		final XMLUMLLayout layout = new XMLUMLLayout();
		layout.setLayoutName("classes");
		layout.addNode(umlNode);
		model.addUmlLayout(layout);
		return model;
	}

	public void testModelReadsBackWithSameContentAndReferences() throws Exception {
		final String written = write(createModel());
		final XMLSeSAmModel read = XMLSeSAmModel.unmarshalXMLSeSAmModel(new StringReader(written));
		// Writing the read model must give the same text, so content, order and ids all survive a
		// round trip.
		assertEquals(written, write(read));

		final XMLAgentClass ant = read.getAgentClass(0);
		assertEquals("Walks around.\nLooks for food.", ant.getDocumentation());
		final XMLVariableClass energy = ant.getBodyClass().getBodyVariableClass(0).getVariableClass();
		assertEquals(10.0, energy.getDefaultValue().getXMLFunctionCallInternGroup().getXMLTypeValueGroup().getDouble().getValue(), 0);
		// The evolution feature must come back as its own subclass inside the list of features.
		assertTrue(ant.getFeatures().getFeatures(0) instanceof XMLEvolutionFeature);
		// references by id, backward and forward, resolve to the elements read back
		assertSame(read.getWorldClass(0), ant.getBodyClass().getBodyVariableClass(1).getVariableClass().getXMLTypeGroup().getSimObject().getId());
		final XMLActivityGraph graph = ant.getReasoning(0).getActivityGraph();
		final XMLActionActivityGraphLeaf walk = graph.getXMLActivityGraphNodeGroup(0).getActionActivity();
		assertSame(graph.getEntryActivity(), graph.getChainRule(0).getFromActivityID());
		assertSame(walk, graph.getChainRule(0).getToActivityID());
		assertSame(graph.getXMLActivityGraphNodeGroup(1).getDecisionActivity(), graph.getOtherwiseChainRule(0).getFromDecisionActivityID());
		final XMLComposedFunctionCallIntern setVariable = walk.getExitActionRule(0).getAction().getXMLFunctionCallInternGroup().getCall();
		// The variable reference inside the exit action resolves to the same energy object reached
		// through the body class.
		assertSame(energy, setVariable.getXMLFunctionCallInternGroup(0).getXMLTypeValueGroup().getVariableID().getId());
		assertTrue(graph.getChainRule(2).getIsStochastic());
		assertEquals(7, graph.getChainRule(2).getControlPoint(0).getY());
		assertSame(read.getSituation(0), read.getSimulation(0).getStartSituationID());
		assertSame(ant, read.getSituation(0).getObjectInstance(0).getObjectClassID());
		assertTrue(read.getSituation(0).getWorldInstance().getMapSettings().getTorus());
		assertSame(read.getAnalysis(0), read.getSimulation(0).getAnalysis(0).getId());
		assertEquals("energy of \"Ant 1\" < 5 & more", read.getAnalysis(0).getItem(0).getName());
		// Path: Simulate call, then its group 0, then the simulation id, which must be the
		// simulation read back.
		assertSame(read.getSimulation(0), read.getExperiment(0).getSimulationAction().getXMLFunctionCallInternGroup().getCall().getXMLFunctionCallInternGroup(0).getXMLTypeValueGroup().getSimulationID().getId());
		assertSame(ant, read.getUmlLayout(0).getNode(0).getObjectID());
		final XMLUserFunction amountOf = read.getUserFunction(0);
		assertSame(amountOf, walk.getEntryActionRule(0).getAction().getXMLFunctionCallInternGroup().getCall().getXMLFunctionCallInternGroup(0).getXMLTypeValueGroup().getFunction().getUserFunctionID());
		assertSame(amountOf.getParameter(0), amountOf.getFunction().getXMLFunctionCallInternGroup().getCall().getXMLFunctionCallInternGroup(0).getXMLTypeValueGroup().getParameterID().getId());
		assertSame(read.getUserType(0), amountOf.getParameter(0).getXMLTypeGroup().getUserType().getId());
		assertSame(read.getUserFeatureClass(0), ant.getFeatures().getUser(0).getId());
		final XMLVariableClass kinds = read.getUserFeatureClass(0).getVariableClass(0);
		assertSame(read.getUserType(1), kinds.getXMLTypeGroup().getSet().getXMLTypeGroup().getUserType().getId());
		// The enum item inside the set default resolves to the item of user type 1.
		assertSame(read.getUserType(1).getItem(0), kinds.getDefaultValue().getXMLFunctionCallInternGroup().getXMLTypeValueGroup().getSet().getXMLTypeValueGroup(0).getEnum().getItemID());
	}

	public void testReferenceToUnknownIdIsRejected() throws Exception {
		final String written = write(createModel());
		// The pattern holds no regex characters, so replaceFirst swaps the literal attribute text.
		final String broken = written.replaceFirst("objectClassID=\"ant\"", "objectClassID=\"noSuchClass\"");
		// Confirms the text was found, so the test cannot pass on unchanged input.
		assertFalse(written.equals(broken));
		try {
			XMLSeSAmModel.unmarshalXMLSeSAmModel(new StringReader(broken));
			fail();
		} catch (final MarshalException expected) {
			// The message must name the id that could not be resolved.
			assertTrue(expected.getMessage(), expected.getMessage().indexOf("noSuchClass") >= 0);
		}
	}

}
