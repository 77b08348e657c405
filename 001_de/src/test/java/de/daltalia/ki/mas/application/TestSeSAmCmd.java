/*
 * Starts the command-line program in a child JVM with the same java binary and class path, reads
 * its merged output and checks exit codes and printed text. Each call to run stores the exit code
 * in a field that the test reads after it. Several tests write changed copies of the example model
 * to temporary files to provoke load or runtime errors. The last test uses SeSAmSimulationRunner
 * in process and waits on the experiment until it ends.
 */
package de.daltalia.ki.mas.application;

import de.daltalia.ki.mas.basics.feature.spatial.SpatialInfoObjectFeatureHelper;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.mas.sim.experiment.IExperiment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import junit.framework.TestCase;

/**
 * Runs SeSAmCmd as a user does, in a JVM of its own (it ends with System.exit), on the example
 * model of the project, and the example model in process through the runner SeSAmCmd uses.
 */
public final class TestSeSAmCmd extends TestCase {

	/**
	 * A relative path, so the tests expect to run from the project directory that holds the
	 * examples folder.
	 */
	private static final File EXAMPLE = new File("examples/ants.xml");

	/**
	 * Set by each run call; only the last run's code is kept.
	 */
	private int _exitCode;

	private String run(String[] arguments) throws Exception {
		return run(new String[0], arguments);
	}

	/**
	 * JVM arguments go before the class name and program arguments after it; the add-exports flag
	 * makes the internal XML serialize package reachable from the class path.
	 */
	private String run(String[] jvmArguments, String[] arguments) throws Exception {
		final List command = new ArrayList();
		command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
		command.addAll(Arrays.asList(jvmArguments));
		command.add("--add-exports");
		command.add("java.xml/com.sun.org.apache.xml.internal.serialize=ALL-UNNAMED");
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add(SeSAmCmd.class.getName());
		command.addAll(Arrays.asList(arguments));
		// Standard error is merged into the output, so error messages and progress come back in
		// one string.
		final Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		final InputStream in = process.getInputStream();
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		final byte[] buffer = new byte[4096];
		// The output is drained before waitFor, so the child cannot block on a full pipe; the loop
		// ends when read returns -1 at end of stream.
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		_exitCode = process.waitFor();
		return out.toString();
	}

	/**
	 * @return the number of progress dots: the dots of the lines that hold dots only
	 */
	private static int countDots(String text) {
		int count = 0;
		final String[] lines = text.split("\n");
		for (int i = 0; i < lines.length; i++) {
			// Only lines made of dots alone count: "..." adds 3, while "Time: 1000" adds nothing.
			if (lines[i].matches("\\.+")) {
				count += lines[i].length();
			}
		}
		return count;
	}

	private static int count(String text, String part) {
		int count = 0;
		// Searching again from i + 1 also counts overlapping occurrences.
		for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) {
			count++;
		}
		return count;
	}

	public void testRunsNamedSimulationWithProgressAndTiming() throws Exception {
		// "2000 ticks" names a simulation, not an experiment, so the program reports the fallback
		// before running.
		final String output = run(new String[] {"-m", EXAMPLE.getPath(), "-e", "2000 ticks"});
		assertEquals(output, 0, _exitCode);
		assertTrue(output, output.indexOf("Could not find experiment with name '2000 ticks', trying simulations.\nSimulate simulation '2000 ticks'.") >= 0);
		// a dot every 10 ticks, a timing block every 1000 ticks
		assertEquals(output, 200, countDots(output));
		assertTrue(output, output.indexOf("Time: 1000\nLast 1000 ticks took") >= 0);
		assertTrue(output, output.indexOf("Time: 2000\n") >= 0);
		assertTrue(output, output.indexOf("Length of Run 2000\nMilli seconds per Tick (overall): ") >= 0);
		// A single run prints exactly one "Run took" line.
		assertEquals(output, 1, count(output, "Run took"));
	}

	public void testBenchmarkPrintsStatisticsOfEachRun() throws Exception {
		final String output = run(new String[] {"-m", EXAMPLE.getPath(), "-b", "--benchmarkRunLength", "3"});
		assertEquals(output, 0, _exitCode);
		// silent runs: no progress
		assertEquals(output, -1, output.indexOf("Time: 1000"));
		// Three runs print one line each, and the statistics add four more: mean, median, std and
		// stdErr.
		assertEquals(output, 3 + 4, count(output, "Run took"));
		final String statistics = output.substring(output.indexOf("Run took mean "));
		final String[] lines = statistics.split("\n");
		assertTrue(lines[1].startsWith("Run took median "));
		assertTrue(lines[2].startsWith("Run took std "));
		assertTrue(lines[3].startsWith("Run took stdErr "));
		// The lines after the statistics must each hold a number; parseDouble throws and fails the
		// test otherwise.
		for (int i = 4; i < 7; i++) {
			Double.parseDouble(lines[i].trim());
		}
	}

	public void testHelpAndVersionNeedNoModel() throws Exception {
		assertTrue(run(new String[] {"-v"}).startsWith("SeSAmCmd version: "));
		assertEquals(0, _exitCode);
		final String usage = run(new String[] {"-h"});
		assertEquals(0, _exitCode);
		assertTrue(usage, usage.indexOf("usage: SeSAmCmd [options]") >= 0);
		assertTrue(usage, usage.indexOf("benchmarkRunLength") >= 0);
	}

	public void testMissingModelOrUnknownClassReferenceExitsWith2() throws Exception {
		final String missing = run(new String[] {"-m", "no-such-model.xml"});
		assertEquals(2, _exitCode);
		assertTrue(missing, missing.indexOf("Could not locate file: 'no-such-model.xml'!") >= 0);

		final File broken = File.createTempFile("broken", ".xml");
		broken.deleteOnExit();
		final String model = new String(Files.readAllBytes(EXAMPLE.toPath()), "UTF-8");
		final Writer writer = new FileWriter(broken);
		// Only the first reference to the class is replaced by an unknown ID, so loading fails
		// when it cannot resolve it.
		writer.write(model.replaceFirst("objectClassID=\"ActivityAgentClassDeclaration_0\"", "objectClassID=\"noSuchClass\""));
		writer.close();
		final String output = run(new String[] {"-m", broken.getPath()});
		assertEquals(2, _exitCode);
		assertTrue(output, output.indexOf("XMLReadException") >= 0);
		assertTrue(output, output.indexOf("unable to resolve reference: noSuchClass") >= 0);
	}

	public void testErrorInRunIsPrintedAndExitsWith2() throws Exception {
		final File model = File.createTempFile("randomInt", ".xml");
		model.deleteOnExit();
		final Writer writer = new FileWriter(model);
		// The literal 9.0 is replaced by a RandomInt call whose first argument, 5, exceeds the
		// second, 1, so the run fails with a runtime exception.
		writer.write(new String(Files.readAllBytes(EXAMPLE.toPath()), "UTF-8").replace("<double value=\"9.0\"/>",
				"<call functionName=\"RandomInt\"><type><integer/></type><argument><integer value=\"5\"/></argument><argument><integer value=\"1\"/></argument></call>"));
		writer.close();
		final String output = run(new String[] {"-m", model.getPath()});
		assertEquals(output, 2, _exitCode);
		assertTrue(output, output.indexOf("SimulationRuntimeException: RandomInt: 1 is less than 5\n\tat ") >= 0);
		// A run that fails prints no timing line.
		assertEquals(output, -1, output.indexOf("Run took"));
	}

	public void testIniFilesOfPluginFolderAreRead() throws Exception {
		// A temporary file is made for a unique name, then deleted and replaced by a directory of
		// that name.
		final File pluginDir = File.createTempFile("plugins", "");
		pluginDir.delete();
		pluginDir.mkdirs();
		final File ini = new File(pluginDir, "broken.ini");
		final Writer writer = new FileWriter(ini);
		writer.write("<sesam-ini><feature class=\"no.such.Feature\"/></sesam-ini>");
		writer.close();
		// The system property passed to the child JVM points the plugin loader at the temporary
		// folder.
		final String output = run(new String[] {"-Dde.daltalia.ki.util.jarclassloader.JarClassLoader.pluginDir=" + pluginDir.getPath()}, new String[] {"-m", EXAMPLE.getPath()});
		// The files are deleted before the asserts, so a failing assert leaves them behind no more
		// than a passing one.
		ini.delete();
		pluginDir.delete();
		assertEquals(output, 2, _exitCode);
		assertTrue(output, output.indexOf("Loading plugin " + ini.getAbsolutePath()) >= 0);
		assertTrue(output, output.indexOf("XMLIniFileException: Could not create no.such.Feature") >= 0);
	}

	/**
	 * The ants walk (change their variables and move) and rest in turn.
	 */
	public void testExampleModelMovesAgentsAndChangesVariables() throws Exception {
		// Runs in this JVM without progress output, through the runner the command line uses.
		final SeSAmSimulationRunner runner = new SeSAmSimulationRunner();
		runner.setVerbose(false);
		runner.loadModelFile(EXAMPLE);
		final IExperiment experiment = runner.simulate();
		// wait with a 100 ms timeout rechecks both flags, so the loop ends even if no notify
		// arrives.
		synchronized (experiment) {
			while (!experiment.isFinished() && !experiment.isFinishedWithErrors()) {
				experiment.wait(100);
			}
		}
		assertFalse(experiment.isFinishedWithErrors());
		int agents = 0;
		for (Iterator it = experiment.getCurrentSimulation().getSituation().getWorld().getAllObjects(false, false); it.hasNext();) {
			final IObject ant = (IObject) it.next();
			// The body variable at index 1 is taken as the ant's distance; the name check fails
			// the test if the model orders them otherwise.
			final IBodyVariableClassDeclaration distance = (IBodyVariableClassDeclaration) ant.getBody().getBodyVariableAt(1).getBodyVariableClassDeclaration();
			assertEquals("distance", distance.getName());
			final double walked = ((Number) ant.getBody().getBodyVariable(distance).getValue()).doubleValue();
			// 2000 ticks of walking 10 and resting 5 ticks
			assertTrue(String.valueOf(walked), walked > 1000 && walked < 2000);
			// moved right from its start (10 * number, 20), up to the border of the map
			assertTrue(SpatialInfoObjectFeatureHelper.getSpatialInfo(ant).getPosition().getX() > 10 * agents + 50);
			// The ant's position in the loop also sets the lower bound on its x position checked
			// above.
			agents++;
		}
		assertEquals(3, agents);
		// The loaded model is released after the checks.
		runner.clear();
	}
}
