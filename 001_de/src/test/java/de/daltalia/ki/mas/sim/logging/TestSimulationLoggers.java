/*
 * Checks two loggers of a simulation run against the ants example model: a statistic logger shown
 * through a tree table model, and a stream logger that writes each event as a line of text. Both
 * tests load the model through a runner. The run test registers an experiment listener that hands
 * each new simulation to both loggers, starts a run and waits on the experiment's monitor until it
 * reports finished. It then flushes the writer and searches the captured text and the collected
 * times. In the statistic tree, agent classes sit under the logger root and activities sit under
 * each activity graph.
 */
package de.daltalia.ki.mas.sim.logging;

import de.daltalia.ki.mas.application.SeSAmSimulationRunner;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.sim.experiment.ExperimentCurrentSimulationChangedEvent;
import de.daltalia.ki.mas.sim.experiment.ExperimentListener;
import de.daltalia.ki.mas.sim.experiment.IExperiment;
import de.daltalia.ki.mas.sim.simulation.StartPauseFinishEvent;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import junit.framework.TestCase;

/**
 * The event log and the statistics of a run of the example model.
 */
public final class TestSimulationLoggers extends TestCase {

	/**
	 * A relative path, so the tests must run from the folder that holds examples/.
	 */
	private static final File EXAMPLE = new File("examples/ants.xml");

	public void testStatisticTreeShowsEveryActivity() throws Exception {
		final SeSAmSimulationRunner runner = new SeSAmSimulationRunner();
		runner.setVerbose(false);
		runner.loadModelFile(EXAMPLE);
		// The logger is built from the model's agent class list before any simulation exists, so
		// the tree can be checked without a run.
		final SimulationStatisticLogger statisticLogger = new SimulationStatisticLogger(runner.getSeSAmDeclaration().getSeSAmModelDeclaration()
				.getAgentClassDeclarationListAndFactory().getAgentClassDeclarationList());
		final StatisticTreeTableModel model = new StatisticTreeTableModel(statisticLogger);
		// Root child 0 is the first agent class, and its child 0 is taken as its activity graph;
		// the cast fails if the tree puts anything else there.
		final IActivityGraphDeclaration graph = (IActivityGraphDeclaration) model.getChild(model.getChild(statisticLogger, 0), 0);
		// walk and rest: the last activity is a row too
		final int count = graph.getActivityGraphNodeDeclarationList().size();
		assertEquals(count, model.getChildCount(graph));
		// assertSame on the last index catches rows that are shifted or a final activity that is
		// dropped even when the count matches.
		assertSame(graph.getActivityGraphNodeDeclarationList().get(count - 1), model.getChild(graph, count - 1));
	}

	public void testEventLogAndStatisticOfARun() throws Exception {
		final SeSAmSimulationRunner runner = new SeSAmSimulationRunner();
		runner.setVerbose(false);
		runner.loadModelFile(EXAMPLE);
		final StringWriter log = new StringWriter();
		final StreamOutputLogger streamOutputLogger = new StreamOutputLogger();
		streamOutputLogger.setPrintWriter(new PrintWriter(log));
		final SimulationStatisticLogger statisticLogger = new SimulationStatisticLogger(runner.getSeSAmDeclaration().getSeSAmModelDeclaration()
				.getAgentClassDeclarationListAndFactory().getAgentClassDeclarationList());
		// Loggers receive a simulation only through currentSimulationChanged, so this listener is
		// registered before the run starts.
		runner.setExperimentListener(new ExperimentListener() {
			public void currentSimulationChanged(ExperimentCurrentSimulationChangedEvent event) {
				streamOutputLogger.setSimulation(event.getNewSimulation());
				statisticLogger.setSimulation(event.getNewSimulation());
			}

			public void started(StartPauseFinishEvent event) {
			}

			public void paused(StartPauseFinishEvent event) {
			}

			public void finished(StartPauseFinishEvent event) {
			}
		});
		// The run may still be going when simulate returns; the loop below waits for its end.
		final IExperiment experiment = runner.simulate("2000 ticks");
		// isFinished is checked again in a loop under the experiment's lock, so an end that
		// happens before wait, or a spurious wakeup, does not break the wait; the test hangs if
		// the experiment never notifies its monitor.
		synchronized (experiment) {
			while (!experiment.isFinished()) {
				experiment.wait();
			}
		}
		assertFalse(experiment.isFinishedWithErrors());
		// Flushing makes sure everything written through the PrintWriter has reached the
		// StringWriter before its text is read.
		streamOutputLogger.getPrintWriter().flush();

		final String text = log.toString();
		assertTrue(text, text.indexOf("]: Simulation '2000 ticks' started") >= 0);
		assertTrue(text, text.indexOf("]: Simulation '2000 ticks' reseted") >= 0);
		assertTrue(text, text.indexOf("]: NextTimeStep in 'Three ants' current Time: 1\n") >= 0);
		assertTrue(text, text.indexOf("]: NextTimeStep in 'Three ants' current Time: 2000\n") >= 0);
		// indexOf gives -1 for missing text, so this fails both when the finished line is absent
		// and when it comes before the last time step.
		assertTrue(text, text.indexOf("]: Simulation '2000 ticks' finished") > text.indexOf("current Time: 2000"));

		// what the objects do; the objects' numbers depend on what ran before in this JVM
		final String antName = text.substring(text.indexOf("Added 'Ant_") + 7, text.indexOf("' by 'Meadow_"));
		// "' by '" is 6 characters, so the name starts at "Meadow_" and runs to the next quote;
		// for a line "Added 'Ant_3' by 'Meadow_1'" the names are Ant_3 (after the 7 characters of
		// "Added '") and Meadow_1.
		final String meadowName = text.substring(text.indexOf("' by 'Meadow_") + 6, text.indexOf("'", text.indexOf("' by 'Meadow_") + 6));
		assertTrue(text, text.indexOf("]: Agent '" + antName + "' starts reasoning") >= 0);
		assertTrue(text, text.indexOf("]: Agent '" + antName + "' finished acting") >= 0);
		assertTrue(text, text.indexOf("]: Object '" + meadowName + "' finished update") >= 0);
		assertTrue(text, text.indexOf("]: CurrentActivityChanged from: 'walk' to: 'rest' by '" + antName + "'") >= 0);
		// The values are compared as exact text, so this line also fixes how doubles such as 10.0
		// and 9.0 are printed in the log.
		assertTrue(text, text.indexOf("]: Changed value of variable 'energy' from: '10.0' to: '9.0' of '" + antName + "'") >= 0);

		assertTrue(statisticLogger.getTotalTime() > 0);
		// The first declared agent class is taken to be the ant, which matches the "Ant" row
		// checked below.
		final IObjectClassDeclaration ant = (IObjectClassDeclaration) statisticLogger.getObjectClassDeclarationList().get(0);
		assertTrue(statisticLogger.getAgentClassInfo(ant).getReasoningTime() > 0);
		assertTrue(statisticLogger.getAgentClassInfo(ant).getActionTime() > 0);
		final StatisticTreeTableModel model = new StatisticTreeTableModel(statisticLogger);
		// one row per agent class and the analysis row
		assertEquals(statisticLogger.getObjectClassDeclarationList().size() + 1, model.getChildCount(statisticLogger));
		assertEquals("Ant", model.getValueAt(model.getChild(statisticLogger, 0), 0));
		// With the count above, finding the analysis row at index 1 ties this test to an example
		// with one agent class in this list.
		assertEquals("Analysis", model.getValueAt(model.getChild(statisticLogger, 1), 0));
		// Column 4 of a class row is text that ends with a time in " ms)"; the text itself serves
		// as the failure message.
		assertTrue((String) model.getValueAt(ant, 4), ((String) model.getValueAt(ant, 4)).endsWith(" ms)"));
	}

}
