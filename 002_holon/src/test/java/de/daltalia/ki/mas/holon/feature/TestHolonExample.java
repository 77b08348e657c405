/*
 * Runs the plug-in's example model to the end and checks its state afterwards. It loads
 * plugin.ini, simulates examples/holons.xml, and waits up to two minutes for the run to finish
 * without errors. It then sorts the world's objects by their features. The object with a head
 * holon feature is the boss: it must have answered more than ten requests, confirmed each one,
 * left none pending and also carry a subholon feature. Objects with only a subholon feature are
 * workers, each idle more than ten times.
 */
package de.daltalia.ki.mas.holon.feature;

import de.daltalia.ki.mas.application.SeSAmSimulationRunner;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.types.HolonType;
import de.daltalia.ki.mas.holon.feature.types.Role;
import de.daltalia.ki.mas.sim.experiment.IExperiment;
import de.daltalia.ki.mas.xml.XMLIniReader;

import java.io.File;
import java.io.InputStreamReader;
import java.util.Iterator;

import junit.framework.TestCase;

/**
 * The example model of the plug-in runs with the holon functions: the boss requests a role of
 * itself, pops the requests of any type and role, answers and confirms them; the workers use
 * semaphores.
 */
public class TestHolonExample extends TestCase {

	/**
	 * Relative path, resolved against the working directory, so the test must run from the module
	 * root.
	 */
	private static final File EXAMPLE = new File("examples/holons.xml");

	/**
	 * Linear search over the body variables, matching by the name of each variable's class
	 * declaration. The value must be a Double or the cast throws; an unknown name fails the test.
	 */
	private static double value(IObject object, String variable) throws Exception {
		for (int i = 0; i < object.getBody().getBodyVariablesLength(); i++) {
			if (variable.equals(object.getBody().getBodyVariableAt(i).getBodyVariableClassDeclaration().getName()))
				return ((Double) object.getBody().getBodyVariableAt(i).getValue()).doubleValue();
		}
		fail("no variable " + variable + " in " + object.getName());
		// Only reached after fail has thrown, so this value is never used.
		return 0;
	}

	public void testExampleRunsWithHolonFunctions() throws Exception {
		new XMLIniReader(getClass().getClassLoader()).parseIniReader(new InputStreamReader(getClass().getResourceAsStream("/plugin.ini"), "UTF-8"), "plugin.ini");
		SeSAmSimulationRunner runner = new SeSAmSimulationRunner();
		runner.loadModelFile(EXAMPLE);
		IExperiment experiment = runner.simulate();
		// Polls every 20 ms for at most 120 seconds; the assertion below reports a timeout.
		long deadline = System.currentTimeMillis() + 120000;
		while (!experiment.isFinished() && System.currentTimeMillis() < deadline)
			Thread.sleep(20);
		assertTrue(experiment.isFinished());
		// If errors occurred, the failure message is the experiment's exception text.
		assertFalse(String.valueOf(experiment.getException()), experiment.isFinishedWithErrors());

		int bosses = 0;
		int workers = 0;
		for (Iterator it = experiment.getCurrentSimulation().getSituation().getWorld().getAllObjects(true, true); it.hasNext();) {
			IObject object = (IObject) it.next();
			HeadholonObjectFeature head = (HeadholonObjectFeature) object.getObjectFeature(HeadholonObjectFeature.class);
			if (head != null) {
				bosses++;
				double answers = value(object, "answers");
				assertTrue(answers > 10);
				// Delta 0: the boss confirmed exactly as many requests as it answered.
				assertEquals(answers, value(object, "confirmations"), 0);
				// The default type and role mean "any" in CommunicationCenterPassive, so this
				// checks that no request of any type or role is left.
				assertFalse(head.isRequestAvailable(HolonType.getDefaultType(), Role.getDefaultRole()));
				assertNotNull(object.getObjectFeature(SubholonObjectFeature.class));
			} else if (object.getObjectFeature(SubholonObjectFeature.class) != null) {
				workers++;
				assertTrue(value(object, "idle") > 10);
			}
		}
		assertEquals(1, bosses);
		assertEquals(2, workers);
	}
}
