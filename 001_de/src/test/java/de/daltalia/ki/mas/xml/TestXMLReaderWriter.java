/*
 * Round-trip tests of the model XML reader and writer, mostly on the example ants model. read
 * parses a string into a new declaration, and write turns a model into a string. Most tests
 * compare the written text with the text written again after reading it back, or look at the
 * objects of the read model. Some tests change the example text with regular expressions to make
 * old or broken files, and one of these also runs the result in a simulation. One test checks
 * figure positions through figure mappers, and one checks that a read model with a UML diagram is
 * garbage collected.
 */
package de.daltalia.ki.mas.xml;

import de.daltalia.ki.gui.mas.behaviour.activityGraph.fig.FigActivityGraphNodeDeclarationFactory;
import de.daltalia.ki.gui.mas.behaviour.activityGraph.fig.FigActivityGraphRuleDeclarationFactory;
import de.daltalia.ki.gui.mas.model.GUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.model.graph.FigUMLGraphNodeFactory;
import de.daltalia.ki.mas.application.SeSAmSimulationRunner;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphDeclaration;
import de.daltalia.ki.mas.behaviour.reasoning.IActivityReasoningEngineDeclaration;
import de.daltalia.ki.mas.behaviour.rule.IActivityGraphEdgeDeclaration;
import de.daltalia.ki.mas.basics.feature.evolution.EvolutionFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.evolution.EvolutionObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.user.IUserFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.user.UserFeatureClassDeclarationFactory;
import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.functionCall.IAtomicFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IComposedFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionUser.IUserFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionUser.UserFunctionDeclarationListAndFactory;
import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.FeatureClassDeclarationType;
import de.daltalia.ki.mas.basics.type.IntegerType;
import de.daltalia.ki.mas.basics.type.user.IUserTypeDeclaration;
import de.daltalia.ki.mas.basics.type.user.UserTypeDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.ActivityAgentClassDeclarationFactory;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IAgentClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.VariableClassDeclarationFactory;
import de.daltalia.ki.mas.model.ISeSAmDeclaration;
import de.daltalia.ki.mas.model.ISeSAmModelDeclaration;
import de.daltalia.ki.mas.model.SeSAmDeclarationFactory;
import de.daltalia.ki.mas.model.graph.IUMLLayoutGraphDeclaration;
import de.daltalia.ki.mas.model.graph.UMLLayoutGraphDeclarationListAndFactory;
import de.daltalia.ki.mas.model.graph.UMLLayoutGraphNode;
import de.daltalia.ki.mas.sim.analysis.AnalysisDeclarationFactory;
import de.daltalia.ki.mas.sim.analysis.CSVAnalysisTypeDeclaration;
import de.daltalia.ki.mas.sim.analysis.IAnalysisDeclaration;
import de.daltalia.ki.mas.sim.analysis.IAnalysisItemDeclaration;
import de.daltalia.ki.mas.sim.experiment.IExperiment;
import de.daltalia.ki.mas.sim.simulation.ISimulationDeclaration;
import de.daltalia.ki.mas.sim.situation.ISituationDeclaration;
import de.daltalia.ki.mas.xml.reader.XMLReadException;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.List;

import junit.framework.TestCase;

import talnovel.mcge.fig.AbstractFigNode;
import talnovel.mcge.fig.FigHelper;
import talnovel.mcge.fig.IFigEdge;
import talnovel.mcge.fig.IFigMapper;
import talnovel.mcge.net.INetEdge;
import talnovel.mcge.net.INetNode;

/**
 * Model files: the example model is what the writer writes for it and reads back into a model that
 * is written the same, and so do user types and analyses; the evolution feature keeps its genes,
 * calls of removed functions and stochastic rules of old models are rewritten, the figures of
 * activity graphs keep their places, and a file that refers to something unknown is rejected with
 * the reason.
 */
public final class TestXMLReaderWriter extends TestCase {

	/**
	 * A relative path, so the tests need a working directory that holds examples.
	 */
	private static final File EXAMPLE = new File("examples/ants.xml");

	/**
	 * Each call makes a new declaration, so models read from the same text share no objects.
	 */
	private static ISeSAmDeclaration read(String model) throws Exception {
		final ISeSAmDeclaration seSAmDeclaration = SeSAmDeclarationFactory.createSeSAmDeclaration(false);
		XMLReader.readModelInto(new StringReader(model), seSAmDeclaration, null, false);
		return seSAmDeclaration;
	}

	private static String write(ISeSAmModelDeclaration model) throws Exception {
		final StringWriter writer = new StringWriter();
		XMLWriter.writeModel(writer, model);
		return writer.toString();
	}

	private static String example() throws Exception {
		// Decoded as UTF-8 so that it can be compared as text with what the writer produces.
		return new String(Files.readAllBytes(EXAMPLE.toPath()), "UTF-8");
	}

	/**
	 * After reading the example there is one agent class, and the world of the first situation
	 * holds three object instances.
	 */
	public void testExampleModelReadsBackEqual() throws Exception {
		final ISeSAmDeclaration model = SeSAmDeclarationFactory.createSeSAmDeclaration(false);
		XMLReader.readModelInto(EXAMPLE, model, null, false);
		final ISeSAmModelDeclaration read = model.getSeSAmModelDeclaration();
		assertEquals(1, read.getAgentClassDeclarationListAndFactory().getDeclarationList().size());
		final ISituationDeclaration situation = (ISituationDeclaration) read.getSimulationElementsDeclaration().getSituationDeclarationListAndFactory().getSituationDeclarationList().get(0);
		assertEquals(3, situation.getWorldInstanceDeclaration().getObjectInstanceDeclarationList().size());
		final String written = write(read);
		// Exact equality: any change to what the writer emits must be matched in
		// examples/ants.xml.
		assertEquals(example(), written);
		// A second round trip shows that reading keeps everything the writer emits.
		assertEquals(written, write(read(written).getSeSAmModelDeclaration()));
		assertTrue(written, written.indexOf("functionName=\"SetPosition\"") > 0);
	}

	/**
	 * An analysis is added to the model and to its first simulation. It must come back with 10
	 * delta ticks and the file name ticks.csv, and the text written again must be equal.
	 */
	public void testAnalysisOfSimulationReadsBack() throws Exception {
		final ISeSAmModelDeclaration model = read(example()).getSeSAmModelDeclaration();
		final IAnalysisDeclaration analysis = AnalysisDeclarationFactory.getInstance().createAnalysisDeclaration();
		final CSVAnalysisTypeDeclaration csv = new CSVAnalysisTypeDeclaration();
		csv.setFileString("ticks.csv");
		analysis.setAnalysisTypeDeclaration(csv);
		analysis.setDeltaTicks(10);
		final IAnalysisItemDeclaration item = analysis.getAnalysisItemDeclarationListAndFactory().createAnalysisItemDeclaration();
		item.getValueFunctionCallDeclaration().setFunctionCallInternDeclaration(FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, DoubleType.getInstance(), new Double(1)));
		analysis.getAnalysisItemDeclarationListAndFactory().getDeclarationList().add(item);
		model.getSimulationElementsDeclaration().getAnalysisDeclarationListAndFactory().getDeclarationList().add(analysis);
		((ISimulationDeclaration) model.getSimulationElementsDeclaration().getSimulationDeclarationListAndFactory().getDeclarationList().get(0)).getAnalysisDeclarationList().add(analysis);
		final String written = write(model);

		final ISeSAmModelDeclaration read = read(written).getSeSAmModelDeclaration();
		assertEquals(written, write(read));
		final IAnalysisDeclaration readAnalysis = (IAnalysisDeclaration) ((ISimulationDeclaration) read.getSimulationElementsDeclaration().getSimulationDeclarationListAndFactory().getDeclarationList().get(0)).getAnalysisDeclarationList().get(0);
		assertEquals(10, readAnalysis.getDeltaTicks());
		assertEquals("ticks.csv", ((CSVAnalysisTypeDeclaration) readAnalysis.getAnalysisTypeDeclaration()).getFileString());
	}

	/**
	 * A new agent class gets one writeable double body variable as its gene. Its evolution feature
	 * is diploid and bitstring dominant, and the gene evolves between 2 and 8.
	 */
	public void testEvolutionFeatureKeepsItsGenes() throws Exception {
		final ISeSAmDeclaration model = SeSAmDeclarationFactory.createSeSAmDeclaration(false);
		final IAgentClassDeclaration agentClass = ActivityAgentClassDeclarationFactory.createActivityAgentClassDeclaration();
		model.getSeSAmModelDeclaration().getAgentClassDeclarationListAndFactory().getDeclarationList().add(agentClass);
		final IVariableClassDeclaration gene = VariableClassDeclarationFactory.getInstance().createVariableClassDeclaration(DoubleType.getInstance());
		gene.setWriteable(true);
		final IBodyVariableClassDeclaration bodyGene = gene.createBodyVariableClassDeclaration();
		agentClass.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList().add(bodyGene);
		final EvolutionObjectFeatureClassDeclaration evolution = (EvolutionObjectFeatureClassDeclaration) EvolutionFeatureClassDeclaration.getInstance().createObjectFeatureClassDeclaration(agentClass);
		evolution.setDiploid(true);
		evolution.setDominantType(EvolutionObjectFeatureClassDeclaration.BITSTRING_DOMINANT);
		evolution.setBodyVariableClassDeclarationEvolveStatus(bodyGene, true);
		evolution.getEvoEntry(bodyGene).setMinValue(2);
		evolution.getEvoEntry(bodyGene).setMaxValue(8);
		agentClass.getObjectFeatureClassDeclarationList().add(evolution);

		final IAgentClassDeclaration read = (IAgentClassDeclaration) read(write(model.getSeSAmModelDeclaration())).getSeSAmModelDeclaration()
				.getAgentClassDeclarationListAndFactory().getDeclarationList().get(0);
		final EvolutionObjectFeatureClassDeclaration readEvolution = (EvolutionObjectFeatureClassDeclaration) read.getObjectFeatureClassDeclarationList().get(0);
		assertTrue(readEvolution.isDiploid());
		assertEquals(EvolutionObjectFeatureClassDeclaration.BITSTRING_DOMINANT, readEvolution.getDominantType());
		// readGene belongs to the read model, so finding the entry through it shows the evolution
		// data was bound to the new body variable.
		final IBodyVariableClassDeclaration readGene = (IBodyVariableClassDeclaration) read.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList().get(0);
		assertEquals(2, readEvolution.getEvoEntry(readGene).getMinValue());
		assertEquals(8, readEvolution.getEvoEntry(readGene).getMaxValue());
	}

	/**
	 * Sugar extends Food; Food has a double attribute amount, and Sugar adds a read-only boolean
	 * sweet.
	 */
	public void testUserTypesReadBack() throws Exception {
		final ISeSAmDeclaration model = SeSAmDeclarationFactory.createSeSAmDeclaration(false);
		final UserTypeDeclaration food = new UserTypeDeclaration("Food");
		food.getSpecificComposedType().addAttribute("amount", DoubleType.getInstance());
		final UserTypeDeclaration sugar = new UserTypeDeclaration("Sugar");
		sugar.getSpecificComposedType().setFather(food.getSpecificComposedType());
		sugar.getSpecificComposedType().addAttribute("sweet", BooleanType.getInstance()).setWriteable(false);
		// the subtype first: its father is referred to before it is declared
		model.getSeSAmModelDeclaration().getSeSAmModelBasicsDeclaration().getUserTypeDeclarationListAndFactory().getDeclarationList().add(sugar);
		model.getSeSAmModelDeclaration().getSeSAmModelBasicsDeclaration().getUserTypeDeclarationListAndFactory().getDeclarationList().add(food);
		final String written = write(model.getSeSAmModelDeclaration());

		// Written, read and written again must match, even though the subtype is listed before its
		// father.
		final ISeSAmModelDeclaration read = read(written).getSeSAmModelDeclaration();
		assertEquals(written, write(read));
		final IUserTypeDeclaration readSugar = (IUserTypeDeclaration) read.getSeSAmModelBasicsDeclaration().getUserTypeDeclarationListAndFactory().getDeclarationList().get(0);
		assertEquals("Sugar", readSugar.getName());
		// Sugar counts two attributes, its own and its father's; the one at index 1 must have kept
		// writeable false.
		assertEquals(2, readSugar.getSpecificComposedType().getAttributeListSize());
		// The father must resolve to the very composed type of the read Food, not to a copy.
		assertSame(((IUserTypeDeclaration) read.getSeSAmModelBasicsDeclaration().getUserTypeDeclarationListAndFactory().getDeclarationList().get(1)).getSpecificComposedType(),
				readSugar.getSpecificComposedType().getFather());
		assertFalse(readSugar.getSpecificComposedType().getAttributeAt(1).isWriteable());
	}

	/**
	 * A user function fresh from the factory is written and read back.
	 */
	public void testNewUserFunctionReadsBack() throws Exception {
		final ISeSAmModelDeclaration model = read(example()).getSeSAmModelDeclaration();
		final UserFunctionDeclarationListAndFactory userFunctions = model.getSeSAmModelBasicsDeclaration().getUserFunctionDeclarationListAndFactory();
		userFunctions.getDeclarationList().add(userFunctions.getUserFunctionDeclarationFactory().createDeclaration());
		final String written = write(model);
		final IUserFunctionDeclaration read = (IUserFunctionDeclaration) read(written).getSeSAmModelDeclaration().getSeSAmModelBasicsDeclaration().getUserFunctionDeclarationListAndFactory().getDeclarationList().get(0);
		// The new function has no output type, and that null survives writing and reading.
		assertNull(read.getSpecificOutputType());
		assertEquals(written, write(read(written).getSeSAmModelDeclaration()));
	}

	/**
	 * A body variable of feature class type has the user feature class Memory as its default
	 * constant.
	 */
	public void testFeatureClassConstantReadsBack() throws Exception {
		final ISeSAmDeclaration model = SeSAmDeclarationFactory.createSeSAmDeclaration(false);
		final IUserFeatureClassDeclaration memory = UserFeatureClassDeclarationFactory.createUserFeatureClassDeclaration();
		memory.setName("Memory");
		model.getSeSAmModelDeclaration().getSeSAmModelBasicsDeclaration().getUserFeatureClassDeclarationListAndFactory().getDeclarationList().add(memory);
		final IAgentClassDeclaration agentClass = ActivityAgentClassDeclarationFactory.createActivityAgentClassDeclaration();
		model.getSeSAmModelDeclaration().getAgentClassDeclarationListAndFactory().getDeclarationList().add(agentClass);
		final IVariableClassDeclaration feature = VariableClassDeclarationFactory.getInstance().createVariableClassDeclaration(FeatureClassDeclarationType.getInstance());
		feature.getDefaultValueFunctionCallDeclaration().setFunctionCallInternDeclaration(FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, FeatureClassDeclarationType.getInstance(), memory));
		agentClass.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList().add(feature.createBodyVariableClassDeclaration());
		final String written = write(model.getSeSAmModelDeclaration());

		final ISeSAmModelDeclaration read = read(written).getSeSAmModelDeclaration();
		assertEquals(written, write(read));
		final IBodyVariableClassDeclaration readFeature = (IBodyVariableClassDeclaration) ((IAgentClassDeclaration) read.getAgentClassDeclarationListAndFactory().getDeclarationList().get(0))
				.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList().get(0);
		assertSame(FeatureClassDeclarationType.getInstance(), readFeature.getVariableClassDeclaration().getSpecificType());
		final IAtomicFunctionCallInternDeclaration constant = (IAtomicFunctionCallInternDeclaration) readFeature.getVariableClassDeclaration().getDefaultValueFunctionCallDeclaration().getFunctionCallInternDeclaration();
		assertSame(FeatureClassDeclarationType.getInstance(), constant.getArgumentDeclaration().getSpecificType());
		// The constant's object must be the same instance as the read model's first user feature
		// class, so the reader resolves the reference instead of building a new object.
		assertSame(read.getSeSAmModelBasicsDeclaration().getUserFeatureClassDeclarationListAndFactory().getDeclarationList().get(0), constant.getArgumentDeclaration().getObject());
	}

	/**
	 * RandomInt once took numbers; such a call becomes RandomInt of the whole numbers.
	 */
	public void testCallOfRemovedFunctionIsRewritten() throws Exception {
		// (?s) lets . match line breaks, and the lazy .*? keeps the replacement to the first
		// defaultValue after VariableClassDeclaration_1. That default becomes an old-style
		// RandomInt call on the doubles 1.5 and 6.0.
		final String old = example().replaceFirst("(?s)<variableClass id=\"VariableClassDeclaration_1\"(.*?)<defaultValue>.*?</defaultValue>",
				"<variableClass id=\"VariableClassDeclaration_1\"$1<defaultValue><call functionName=\"RandomInt\"><argument><double value=\"1.5\"/></argument><argument><double value=\"6.0\"/></argument></call></defaultValue>");
		// The text must differ from the example; otherwise the pattern matched nothing and the
		// test would read the unchanged model.
		assertFalse(old.equals(example()));
		final IAgentClassDeclaration ant = (IAgentClassDeclaration) read(old).getSeSAmModelDeclaration().getAgentClassDeclarationListAndFactory().getDeclarationList().get(0);
		// The first body variable of the ant is taken to be the one declared by
		// VariableClassDeclaration_1.
		final IBodyVariableClassDeclaration energy = (IBodyVariableClassDeclaration) ant.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList().get(0);
		final IComposedFunctionCallInternDeclaration randomInt = (IComposedFunctionCallInternDeclaration) energy.getVariableClassDeclaration().getDefaultValueFunctionCallDeclaration().getFunctionCallInternDeclaration();
		// After rewriting, the call takes integers: 1.5 becomes 1 and 6.0 becomes 6, so the
		// fraction is not rounded up.
		assertEquals(IntegerType.getInstance(), randomInt.getSpecificFunctionDeclaration().getSpecificInputTypeAt(0));
		assertEquals(new Integer(1), ((IAtomicFunctionCallInternDeclaration) randomInt.getChild(0)).getArgumentDeclaration().getObject());
		assertEquals(new Integer(6), ((IAtomicFunctionCallInternDeclaration) randomInt.getChild(1)).getArgumentDeclaration().getObject());
	}

	/**
	 * Two broken files: one refers to a class id that does not exist, and one calls a function
	 * that is not known. Each must be rejected with an XMLReadException whose message states the
	 * reason.
	 */
	public void testUnknownReferencesAreRejected() throws Exception {
		try {
			read(example().replaceFirst("objectClassID=\"ActivityAgentClassDeclaration_0\"", "objectClassID=\"noSuchClass\""));
			fail();
		} catch (XMLReadException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().indexOf("unable to resolve reference: noSuchClass") >= 0);
		}
		try {
			// replaceFirst takes a regular expression, so the plus in Pos+ is escaped.
			read(example().replaceFirst("functionName=\"Pos\\+\"", "functionName=\"NoSuchFunction\""));
			fail();
		} catch (XMLReadException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().startsWith("Unknown function NoSuchFunction("));
		}
	}

	/**
	 * A stochastic rule of an old model becomes AND(RandomBoolean(p), precondition), or
	 * RandomBoolean(p) alone without a precondition, and the model runs.
	 */
	public void testStochasticRuleOfOldModelReadsAndRuns() throws Exception {
		// In the rule named tired, isStochastic is set to true and a stochastic element of 0.5 is
		// inserted after the precondition.
		String old = example().replaceFirst("(?s)(<chainRule name=\"tired\".*?)isStochastic=\"false\"(.*?</precondition>)",
				"$1isStochastic=\"true\"$2<stochastic><double value=\"0.5\"/></stochastic>");
		// The self-closing rule with an empty name that leads to
		// ActionActivityGraphLeafDeclaration_1 has no precondition. It becomes an opened element
		// with a stochastic of 1.0 and a closing tag.
		old = old.replaceFirst("(?s)(<chainRule name=\"\"\\s+toActivityID=\"ActionActivityGraphLeafDeclaration_1\"\\s+)isStochastic=\"false\"([^>]*?)/>",
				"$1isStochastic=\"true\"$2><stochastic><double value=\"1.0\"/></stochastic></chainRule>");
		// The number of split parts minus one counts the occurrences; 2 shows that both patterns
		// matched.
		assertEquals(2, old.split("<stochastic>").length - 1);
		final String written = write(read(old).getSeSAmModelDeclaration());
		// The rule with a precondition becomes AND(RandomBoolean(0.5), precondition), and the
		// other becomes RandomBoolean(1.0). That gives one AND and two RandomBoolean calls.
		assertEquals(1, written.split("functionName=\"AND\"").length - 1);
		assertEquals(2, written.split("functionName=\"RandomBoolean\"").length - 1);

		final SeSAmSimulationRunner runner = new SeSAmSimulationRunner();
		runner.setVerbose(false);
		// The old text is loaded, not the rewritten one, so the reader's rewriting is what the run
		// depends on.
		runner.loadModelStream(new StringReader(old));
		final IExperiment experiment = runner.simulate();
		// The wait has a 100 ms timeout, so the loop checks again even without a notify, and it
		// ends on a finish with or without errors.
		synchronized (experiment) {
			while (!experiment.isFinished() && !experiment.isFinishedWithErrors()) {
				experiment.wait(100);
			}
		}
		assertFalse(experiment.isFinishedWithErrors());
		runner.clear();
	}

	/**
	 * The figures of an activity graph (bounds and colour of a node, control points of a rule) and
	 * of a UML layout are written and read back into the editor's figure mapper.
	 */
	public void testFigurePositionsReadBack() throws Exception {
		final ISeSAmDeclaration model = SeSAmDeclarationFactory.createSeSAmDeclaration(false);
		XMLReader.readModelInto(EXAMPLE, model, null, false);
		final IActivityGraphDeclaration graph = antGraph(model);
		// Collects the figures of net nodes and edges. The writer takes it as input, and the
		// reader fills a new one.
		final IFigMapper figMapper = new GUISeSAmDeclaration.FigMapper();
		// The first node of the ant's root activity graph gets the bounds (30, 40, 80, 50) and the
		// colour (10, 20, 30).
		final AbstractFigNode walk = (AbstractFigNode) FigHelper.createFigNode(figMapper, (INetNode) graph.getActivityGraphNodeDeclarationList().get(0), FigActivityGraphNodeDeclarationFactory.getInstance());
		walk.setBounds(30, 40, 80, 50);
		walk.setBackgroundColor(new Color(10, 20, 30));
		final INetEdge tired = tiredRule(graph);
		// Both end nodes of the tired rule get figures before the edge figure is made.
		FigHelper.createFigNode(figMapper, tired.getBeginNode(), FigActivityGraphNodeDeclarationFactory.getInstance());
		FigHelper.createFigNode(figMapper, tired.getEndNode(), FigActivityGraphNodeDeclarationFactory.getInstance());
		// Inserts (70, 7) at index 1. Three control points after reading means the edge figure had
		// two before the insert.
		FigHelper.createFigEdge(figMapper, tired, FigActivityGraphRuleDeclarationFactory.getInstance()).insertCtrlPointAt(1, new Point(70, 7));
		// The layout is added to the per-model list, which is where the reader puts layouts for
		// the read declaration as well.
		final IUMLLayoutGraphDeclaration layout = UMLLayoutGraphDeclarationListAndFactory.getInstance(model).createUMLLayoutGraphDeclaration();
		layout.setName("Classes");
		UMLLayoutGraphDeclarationListAndFactory.getInstance(model).getDeclarationList().add(layout);
		// The ant class has a node because the layout's constructor ran update. The node's figure
		// gets the bounds (5, 6, 120, 40).
		FigHelper.createFigNode(figMapper, umlNode(layout, antClass(model)), new FigUMLGraphNodeFactory()).setBounds(5, 6, 120, 40);
		final File file = File.createTempFile("figures", ".xml");
		file.deleteOnExit();
		XMLWriter.writeModel(file, model, null, figMapper);

		final IFigMapper readFigMapper = new GUISeSAmDeclaration.FigMapper();
		final ISeSAmDeclaration read = SeSAmDeclarationFactory.createSeSAmDeclaration(false);
		// A new figure mapper is passed in, and the reader fills it.
		XMLReader.readModelInto(file, read, null, false, readFigMapper);
		final IActivityGraphDeclaration readGraph = antGraph(read);
		final AbstractFigNode readWalk = (AbstractFigNode) readFigMapper.getFigFor((INetNode) readGraph.getActivityGraphNodeDeclarationList().get(0));
		assertEquals(new Rectangle(30, 40, 80, 50), readWalk.getBounds());
		assertEquals(new Color(10, 20, 30), readWalk.getBackgroundColor());
		// The read graph has its own edge objects, so the rule is looked up again by name.
		final IFigEdge readTired = (IFigEdge) readFigMapper.getFigFor(tiredRule(readGraph));
		assertEquals(3, readTired.getCtrlPointSize());
		assertEquals(new Point(70, 7), readTired.getCtrlPointAt(1));
		// Exactly one layout, the written one, must be in the list for the read declaration.
		final List readLayouts = UMLLayoutGraphDeclarationListAndFactory.getInstance(read).getDeclarationList();
		assertEquals(1, readLayouts.size());
		final IUMLLayoutGraphDeclaration readLayout = (IUMLLayoutGraphDeclaration) readLayouts.get(0);
		assertEquals("Classes", readLayout.getName());
		assertEquals(new Rectangle(5, 6, 120, 40), readFigMapper.getFigFor(umlNode(readLayout, antClass(read))).getBounds());
	}

	/**
	 * A model that was read and given a UML diagram is released once nothing else holds it.
	 */
	public void testReadModelIsReleased() throws Exception {
		ISeSAmDeclaration model = SeSAmDeclarationFactory.createSeSAmDeclaration(false);
		XMLReader.readModelInto(EXAMPLE, model, null, false);
		// The cache holds this list weakly, keyed by the declaration, while the diagram in it
		// holds the model declaration strongly. The test fails if that chain keeps the declaration
		// reachable.
		UMLLayoutGraphDeclarationListAndFactory.getInstance(model).getDeclarationList().add(
				UMLLayoutGraphDeclarationListAndFactory.getInstance(model).createUMLLayoutGraphDeclaration());
		final WeakReference released = new WeakReference(model);
		model = null;
		// System.gc is only a request, so it is repeated up to 50 times with 20 ms pauses, about
		// one second at most.
		for (int i = 0; i < 50 && released.get() != null; i++) {
			System.gc();
			Thread.sleep(20);
		}
		assertNull(released.get());
	}

	private static IAgentClassDeclaration antClass(ISeSAmDeclaration model) {
		return (IAgentClassDeclaration) model.getSeSAmModelDeclaration().getAgentClassDeclarationListAndFactory().getDeclarationList().get(0);
	}

	/**
	 * Matches the declaration by identity and returns the first such node; throws if the layout
	 * has no node for the class.
	 */
	private static UMLLayoutGraphNode umlNode(IUMLLayoutGraphDeclaration layout, IAgentClassDeclaration agentClass) {
		for (Iterator it = layout.getNodes(); it.hasNext();) {
			final UMLLayoutGraphNode node = (UMLLayoutGraphNode) it.next();
			if (node.getDeclaration() == agentClass) {
				return node;
			}
		}
		throw new AssertionError("no node of " + agentClass);
	}

	private static IActivityGraphDeclaration antGraph(ISeSAmDeclaration model) {
		// Takes the first reasoning engine of the ant class, cast to an activity reasoning engine,
		// and returns its root graph.
		return ((IActivityReasoningEngineDeclaration) antClass(model).getReasoningEngineDeclarationListAndFactory().getDeclarationList().get(0)).getRootActivityGraphDeclaration();
	}

	private static INetEdge tiredRule(IActivityGraphDeclaration graph) {
		for (Iterator it = graph.getEdges(); it.hasNext();) {
			final IActivityGraphEdgeDeclaration edge = (IActivityGraphEdgeDeclaration) it.next();
			// Calling equals on the constant means an edge without a name is simply skipped.
			if ("tired".equals(edge.getName())) {
				return edge;
			}
		}
		throw new AssertionError("no rule tired");
	}
}
