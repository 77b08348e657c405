/*
 * Builds a world class whose variable ticks starts at 0 and grows by 1 in each step, and a
 * simulation that ends once ticks > 3.5. A CSV analysis records ticks every second step, and after
 * the run the file is read back line by line. The get and constant helpers build the function call
 * trees for the next value, the end condition and the analysis item.
 */
package de.daltalia.ki.mas.sim.analysis;

import de.daltalia.ki.mas.basics.function.number.FunctionDeclarationNumberFactory;
import de.daltalia.ki.mas.basics.function.variable.FunctionDeclarationVariableFactory;
import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.GenericVariableClassDeclarationType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.entity.objectclass.worldclass.ActivityWorldClassDeclarationFactory;
import de.daltalia.ki.mas.entity.objectclass.worldclass.IWorldClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.VariableClassDeclarationFactory;
import de.daltalia.ki.mas.sim.simulation.ISimulationDeclaration;
import de.daltalia.ki.mas.sim.simulation.SimulationDeclarationFactory;
import de.daltalia.ki.mas.sim.situation.SituationDeclarationFactory;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import junit.framework.TestCase;

/**
 * A simulation records an analysis into a CSV file.
 */
public final class TestCSVAnalysis extends TestCase {

	/**
	 * The world counts its steps in "ticks" (next value ticks + 1); the analysis records it every
	 * second step from time 0 until the run ends after 4 steps.
	 */
	public void testRecordsEveryDeltaTicks() throws Exception {
		final IWorldClassDeclaration worldClass = ActivityWorldClassDeclarationFactory.createActivityWorldClassDeclaration();
		final IVariableClassDeclaration ticks = VariableClassDeclarationFactory.getInstance().createVariableClassDeclaration(DoubleType.getInstance());
		ticks.setName("ticks");
		ticks.getDefaultValueFunctionCallDeclaration().setFunctionCallInternDeclaration(constant(0));
		final IBodyVariableClassDeclaration bodyVariable = ticks.createBodyVariableClassDeclaration();
		worldClass.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList().add(bodyVariable);
		// With the switch set, each update sets ticks to ticks + 1, so ticks equals the number of
		// steps taken.
		ticks.setHasNextValueFunctionCallDeclaration(true);
		ticks.getNextValueFunctionCallDeclaration().setFunctionCallInternDeclaration(FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(null,
				FunctionDeclarationNumberFactory.PLUS_FUNCTION_DECLARATION, CollectionsHelper.createList(get(bodyVariable), constant(1))));

		final ISimulationDeclaration simulation = new SimulationDeclarationFactory().createSimulationDeclaration(
				SituationDeclarationFactory.createSituationDeclaration(worldClass.createWorldInstanceDeclaration()));
		// The end condition is ticks > 3.5. A value of 3 does not end the run but 4 does, so the
		// run stops after the fourth step.
		simulation.getEndFunctionDeclarationListAndFactory().getDeclarationList().add(FunctionCallDeclarationFactory.getInstance().createFunctionCallDeclaration(
				FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(null,
						FunctionDeclarationNumberFactory.GREATER_FUNCTION_DECLARATION, CollectionsHelper.createList(get(bodyVariable), constant(3.5)))));
		final IAnalysisDeclaration analysis = AnalysisDeclarationFactory.getInstance().createAnalysisDeclaration();
		// A delta of 2 records at times 0, 2 and 4 and skips times 1 and 3.
		analysis.setDeltaTicks(2);
		final File file = File.createTempFile("analysis", ".csv");
		file.deleteOnExit();
		((CSVAnalysisTypeDeclaration) analysis.getAnalysisTypeDeclaration()).setFileString(file.getPath());
		final IAnalysisItemDeclaration item = analysis.getAnalysisItemDeclarationListAndFactory().createAnalysisItemDeclaration();
		// The item's name becomes the column header after Time.
		item.setName("ticks");
		item.getValueFunctionCallDeclaration().setFunctionCallInternDeclaration(get(bodyVariable));
		analysis.getAnalysisItemDeclarationListAndFactory().getDeclarationList().add(item);
		simulation.getAnalysisDeclarationList().add(analysis);

		// run drives the steps until the end condition holds and writes the file.
		simulation.createSimulation().run();

		final BufferedReader reader = new BufferedReader(new FileReader(file));
		// Fields are separated by semicolons: the time, then each item's value. The expected rows
		// are 0;0.0, 2;2.0 and 4;4.0, with nothing after them.
		assertEquals("Time;ticks", reader.readLine());
		assertEquals("0;0.0", reader.readLine());
		assertEquals("2;2.0", reader.readLine());
		assertEquals("4;4.0", reader.readLine());
		assertNull(reader.readLine());
		reader.close();
		// The finished file must be among all finished CSV files.
		assertTrue(CollectionsHelper.contains(CSVAnalysisSaveAllFinished.getAllFinishedFiles(), file));
		worldClass.remove();
	}

	/**
	 * Builds a call that reads the variable. The generic get function is specialized to Double and
	 * applied to the body variable, which is passed as an atomic value of the variable type.
	 */
	private static IFunctionCallInternDeclaration get(IBodyVariableClassDeclaration variable) {
		final ISpecificType getType = GenericVariableClassDeclarationType.getInstance(false, false).createSpecificVariableType(DoubleType.getInstance());
		return FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(null,
				FunctionDeclarationVariableFactory.GET_VARIABLE_GENERIC_FUNCTION_DECLARATION.createFunctionDeclaration(DoubleType.getInstance(), CollectionsHelper.createIterator(getType)),
				CollectionsHelper.createList(FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, getType, variable)));
	}

	/**
	 * An atomic Double constant call.
	 */
	private static IFunctionCallInternDeclaration constant(double value) {
		return FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, DoubleType.getInstance(), Double.valueOf(value));
	}
}
