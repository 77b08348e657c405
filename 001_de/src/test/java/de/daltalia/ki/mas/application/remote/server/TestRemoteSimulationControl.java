package de.daltalia.ki.mas.application.remote.server;

import de.daltalia.ki.gui.mas.application.remote.server.RemoteSimulationControlPanel;
import de.daltalia.ki.mas.application.SeSAmSimulationRunner;
import de.daltalia.ki.mas.application.remote.ClientSimulationControl;
import de.daltalia.ki.mas.application.remote.IRemoteProtocolConstants;
import de.daltalia.ki.mas.application.remote.RemoteClientState;
import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.model.ISeSAmModelDeclaration;
import de.daltalia.ki.mas.sim.analysis.AnalysisDeclarationFactory;
import de.daltalia.ki.mas.sim.analysis.CSVAnalysisTypeDeclaration;
import de.daltalia.ki.mas.sim.analysis.IAnalysisDeclaration;
import de.daltalia.ki.mas.sim.analysis.IAnalysisItemDeclaration;
import de.daltalia.ki.mas.sim.simulation.ISimulationDeclaration;
import de.daltalia.ki.mas.xml.XMLWriter;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLDetailedRemoteInfo;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteInfo;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSchedule;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSlice;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import junit.framework.TestCase;

/**
 * A controller in this JVM drives a simulation node started as a program of its own, both on the loopback address only (the announcement goes to
 * 127.0.0.1 instead of the broadcast address).
 */
public final class TestRemoteSimulationControl extends TestCase {

	/**
	 * A relative path, so the tests need a working directory that holds examples; the node gets
	 * the absolute path because its working directory is elsewhere.
	 */
	private static final File EXAMPLE = new File("examples/ants.xml");

	/**
	 * Bounds every polling loop: connecting, reaching a state and filling the panel's table.
	 */
	private static final long TIMEOUT_MILLIS = 60000;

	private RemoteSimulationControl _control;

	private Process _node;

	private File _nodeDirectory;

	protected void setUp() throws Exception {
		// Set before the control is created and its server started, so the announcements go to
		// loopback and not to the broadcast address.
		System.setProperty("SeSAmBroadcastAddress", "127.0.0.1");
		_control = new RemoteSimulationControl();
		_control.startServer();
		final List command = new ArrayList();
		// The node runs with the java binary of this JVM and this test's class path, so it
		// executes the same classes.
		command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
		// Grants class-path code access to an internal JDK XML package, which the module system
		// would otherwise deny to the node.
		command.add("--add-exports");
		command.add("java.xml/com.sun.org.apache.xml.internal.serialize=ALL-UNNAMED");
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add(ClientSimulationControl.class.getName());
		// The node's working directory; files it writes with relative names, such as ticks.csv,
		// appear here.
		_nodeDirectory = Files.createTempDirectory("node").toFile();
		// Standard error is merged into standard output, and both go to node.log in that
		// directory. The child never blocks on an unread pipe, and its output can be read after a
		// failure.
		_node = new ProcessBuilder(command).directory(_nodeDirectory).redirectErrorStream(true).redirectOutput(new File(_nodeDirectory, "node.log")).start();
	}

	protected void tearDown() throws Exception {
		// The control is removed before the process is killed. waitFor makes sure the node has
		// ended before the next setUp starts another; it also returns when the node has already
		// quit.
		_control.remove();
		_node.destroy();
		_node.waitFor();
	}

	/**
	 * Calls refreshList every 500 ms until a connection shows up, and fails once the timeout has
	 * passed. The first connection is returned, as only one node is started.
	 */
	private StateCacheSimulationControlConnection waitForNode() throws Exception {
		final long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
		while (_control.getConnectionListModel().isEmpty()) {
			assertTrue("the node did not connect", System.currentTimeMillis() < end);
			_control.refreshList();
			Thread.sleep(500);
		}
		return (StateCacheSimulationControlConnection) _control.getConnectionListModel().get(0);
	}

	/**
	 * @return the info the node gives now (the cache of the connection may be refreshed in the background).
	 */
	private static XMLRemoteInfo info(StateCacheSimulationControlConnection connection) throws Exception {
		// Asks the node directly through the underlying connection rather than reading the cached
		// state, so checks see the state as of now.
		return connection.getSimulationControlConnection().getXMLRemoteInfo();
	}

	private static RemoteClientState state(StateCacheSimulationControlConnection connection) throws Exception {
		// Converts the state value carried by the info into a RemoteClientState.
		return RemoteClientState.getState(info(connection).getState());
	}

	/**
	 * Polls every 100 ms; the failure message names both the state reached and the state expected.
	 */
	private static void waitForState(StateCacheSimulationControlConnection connection, RemoteClientState state) throws Exception {
		final long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
		while (!state.equals(state(connection))) {
			assertTrue("state " + RemoteClientState.getStateName(state(connection)) + " instead of " + state.getName(), System.currentTimeMillis() < end);
			Thread.sleep(100);
		}
	}

	/**
	 * @return the text of the example model, changed by the given editor.
	 */
	private static String example(IModelEditor editor) throws Exception {
		// The model is loaded from disk in this JVM. The editor changes it together with its first
		// simulation, and it is then written as XML text for loadModelStream.
		final SeSAmSimulationRunner local = new SeSAmSimulationRunner();
		local.loadModelFile(EXAMPLE);
		final ISeSAmModelDeclaration model = local.getSeSAmDeclaration().getSeSAmModelDeclaration();
		editor.edit(model, (ISimulationDeclaration) model.getSimulationElementsDeclaration().getSimulationDeclarationListAndFactory().getDeclarationList().get(0));
		final StringWriter writer = new StringWriter();
		XMLWriter.writeModel(writer, model);
		return writer.toString();
	}

	private static interface IModelEditor {
		public void edit(ISeSAmModelDeclaration model, ISimulationDeclaration simulation) throws Exception;
	}

	/**
	 * The simulation of the example model runs until it is stopped.
	 */
	private static final IModelEditor ENDLESS = new IModelEditor() {
		public void edit(ISeSAmModelDeclaration model, ISimulationDeclaration simulation) {
			// Without end functions the simulation never ends by itself, which the pause, schedule
			// and stop steps need.
			simulation.getEndFunctionDeclarationListAndFactory().getDeclarationList().clear();
		}
	};

	/**
	 * The simulation of the example model gets an analysis that writes a number every ten ticks into ticks.csv.
	 */
	private static final IModelEditor WITH_ANALYSIS = new IModelEditor() {
		public void edit(ISeSAmModelDeclaration model, ISimulationDeclaration simulation) {
			// A CSV analysis of one item, the constant 1.0, written every 10 ticks into ticks.csv.
			final IAnalysisDeclaration analysis = AnalysisDeclarationFactory.getInstance().createAnalysisDeclaration();
			final CSVAnalysisTypeDeclaration csv = new CSVAnalysisTypeDeclaration();
			csv.setFileString("ticks.csv");
			analysis.setAnalysisTypeDeclaration(csv);
			analysis.setDeltaTicks(10);
			final IAnalysisItemDeclaration item = analysis.getAnalysisItemDeclarationListAndFactory().createAnalysisItemDeclaration();
			item.getValueFunctionCallDeclaration().setFunctionCallInternDeclaration(
					FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, DoubleType.getInstance(), new Double(1)));
			analysis.getAnalysisItemDeclarationListAndFactory().getDeclarationList().add(item);
			// Registered in the model's analysis list and also attached to the first simulation.
			model.getSimulationElementsDeclaration().getAnalysisDeclarationListAndFactory().getDeclarationList().add(analysis);
			simulation.getAnalysisDeclarationList().add(analysis);
		}
	};

	/**
	 * @return a schedule that disallows simulating during the minute that holds now.
	 */
	private static XMLRemoteTimeSchedule scheduleDisallowingNow() {
		// One slice for today's day of week, with start 0 and end 2400, under an automatic
		// schedule. The test relies on the current time falling inside it.
		final Calendar now = Calendar.getInstance();
		final XMLRemoteTimeSchedule schedule = new XMLRemoteTimeSchedule();
		schedule.setAutomaticSchedule(true);
		final XMLRemoteTimeSlice slice = new XMLRemoteTimeSlice();
		slice.setDow(now.get(Calendar.DAY_OF_WEEK));
		slice.setStart(0);
		slice.setEnd(2400);
		schedule.addSlice(slice);
		return schedule;
	}

	/**
	 * A single node goes through a model file with an experiment, an endless streamed model with
	 * pause, disallow and schedule, and a streamed model with an analysis, and then quits.
	 */
	public void testControllerDrivesNodeOnLoopback() throws Exception {
		final StateCacheSimulationControlConnection connection = waitForNode();
		// A new node reports that it has no model yet.
		assertEquals(IRemoteProtocolConstants.NO_MODEL_STATE, state(connection));

		// load a model file of the node's machine and run its experiment
		assertTrue(connection.loadModelFile(EXAMPLE.getAbsoluteFile()));
		// The absolute path is needed because the node resolves relative paths against its
		// temporary directory.
		assertEquals(IRemoteProtocolConstants.HAS_MODEL_STATE, state(connection));
		assertEquals(EXAMPLE.getAbsoluteFile().toString(), info(connection).getModelFile());
		assertTrue(connection.startSimulation("Walk and rest"));
		// The experiment runs to its end. The detailed info then reports 2000 ticks, and the
		// variable tick holds 2000.0.
		waitForState(connection, IRemoteProtocolConstants.FINISHED_STATE);
		assertEquals("Walk and rest", info(connection).getExperimentName());
		final XMLDetailedRemoteInfo detailedInfo = connection.getXMLDetailedRemoteInfo();
		assertTrue(detailedInfo.getDetailedInfo(), detailedInfo.getDetailedInfo().indexOf("Simulation: 2000 ticks") >= 0);
		assertEquals("tick", detailedInfo.getVariableInfo(0).getName());
		assertEquals("2000.0", detailedInfo.getVariableInfo(0).getValue());

		// an endless model as a stream: pause, unpause, disallowed by hand and by the time schedule, stop
		assertTrue(connection.loadModelStream("endless ants", new StringReader(example(ENDLESS))));
		// The endless model's simulation has no end functions, so it is still running when it is
		// paused.
		assertTrue(connection.startSimulation("2000 ticks"));
		assertTrue(connection.pause());
		waitForState(connection, IRemoteProtocolConstants.PAUSED_STATE);
		// The tick count must stay the same for 300 ms, which shows that a paused node does not
		// advance.
		final int pausedTicks = info(connection).getTicks();
		Thread.sleep(300);
		assertEquals(pausedTicks, info(connection).getTicks());
		assertTrue(connection.unpause());
		waitForState(connection, IRemoteProtocolConstants.RUNNING_STATE);
		// Disallowing by hand changes the state at once, so it is checked without waiting.
		assertTrue(connection.setAllowSimulation(false));
		assertEquals(IRemoteProtocolConstants.DISALLOW_SIMULATION_STATE, state(connection));
		// Simulation is allowed again first, so that in the next step only the schedule disallows
		// it.
		assertTrue(connection.setAllowSimulation(true));
		assertTrue(connection.setXMLTimeSchedule(scheduleDisallowingNow()));
		assertEquals(IRemoteProtocolConstants.DISALLOW_SIMULATION_STATE, state(connection));
		// The schedule is read back from the node; the automatic flag and the slice's end of 2400
		// show it round-tripped.
		final XMLRemoteTimeSchedule schedule = connection.getXMLTimeSchedule();
		assertTrue(schedule.getAutomaticSchedule());
		assertEquals(2400, schedule.getSlice(0).getEnd());
		// The same slice with the automatic schedule off no longer applies, so the simulation runs
		// again at once.
		schedule.setAutomaticSchedule(false);
		assertTrue(connection.setXMLTimeSchedule(schedule));
		assertEquals(IRemoteProtocolConstants.RUNNING_STATE, state(connection));
		// Stopping keeps the model loaded, so the node returns to HAS_MODEL.
		assertTrue(connection.stopSimulation());
		assertEquals(IRemoteProtocolConstants.HAS_MODEL_STATE, state(connection));

		// a model with a CSV analysis: run to the end, fetch and remove the analysis file
		assertTrue(connection.loadModelStream("ants with analysis", new StringReader(example(WITH_ANALYSIS))));
		assertEquals(IRemoteProtocolConstants.HAS_MODEL_STATE, state(connection));
		// A streamed model reports the name it was given as its model file.
		assertEquals("ants with analysis", info(connection).getModelFile());
		assertTrue(connection.startSimulation("2000 ticks"));
		waitForState(connection, IRemoteProtocolConstants.FINISHED_STATE);
		assertEquals(2000, info(connection).getTicks());
		// The node zips its analysis output and the controller receives it as a local file, which
		// must contain ticks.csv.
		final File zip = connection.getAnalysisAsZipFile();
		final ZipFile zipFile = new ZipFile(zip);
		assertNotNull(zipFile.getEntry("ticks.csv"));
		zipFile.close();
		// The CSV was written relative to the node's working directory, the temporary directory
		// made in setUp.
		final File csv = new File(_nodeDirectory, "ticks.csv");
		assertTrue(csv.exists());
		// Deletes the analysis files of the last zip on the node; afterwards the CSV is gone and
		// no zip is returned.
		connection.removeAnalysisFromLastZipFile();
		assertFalse(csv.exists());
		assertNull(connection.getAnalysisAsZipFile());

		// quit ends the node process, so waitFor returns; tearDown then finds a process that has
		// already ended.
		connection.quit();
		_node.waitFor();
	}

	/**
	 * Two tasks and one free node: each scheduling round gives a task to every free node, and a
	 * finished node counts as free again.
	 */
	public void testAutomaticControlRunsTaskListOnFreeNodes() throws Exception {
		final StateCacheSimulationControlConnection connection = waitForNode();
		final SeSAmSimulationRunner local = new SeSAmSimulationRunner();
		local.loadModelFile(EXAMPLE);
		final RemoteSimulationAutomaticControl automaticControl = _control.getRemoteSimulationAutomaticControl();
		// The first task sends the model as a gzip string with the simulation "2000 ticks". The
		// second sends it as a plain string with the experiment "Walk and rest".
		automaticControl.getSimulationTaskList().add(new RemoteModelAsGZipStringSimulationTask(local.getSeSAmDeclaration(), "2000 ticks"));
		automaticControl.getSimulationTaskList().add(new RemoteModelAsStringSimulationTask(local.getSeSAmDeclaration(), "Walk and rest"));

		// one free node takes the first task; the second waits until the node is free again
		automaticControl.scheduleOnAllFreeConnections();
		// The only free node took the first task, leaving one in the list.
		assertEquals(1, automaticControl.getSimulationTaskList().size());
		waitForState(connection, IRemoteProtocolConstants.FINISHED_STATE);
		assertEquals("2000 ticks", info(connection).getSimulationName());
		// A task that names a simulation sets no experiment name.
		assertNull(info(connection).getExperimentName());
		// The node has finished and is free again, so this round takes the remaining task.
		automaticControl.scheduleOnAllFreeConnections();
		assertTrue(automaticControl.getSimulationTaskList().isEmpty());
		waitForState(connection, IRemoteProtocolConstants.FINISHED_STATE);
		assertEquals("Walk and rest", info(connection).getExperimentName());
	}

	/**
	 * Restart without the native wrapper ends the node, also when the controller announces itself again 100 ms after the order, as its panel
	 * does, and the node has connected anew.
	 */
	public void testRestartEndsNode() throws Exception {
		// restart is called with null. 100 ms later the controller announces itself again by
		// datagram, and the node may reconnect. It must still exit within 20 seconds.
		waitForNode().restart(null);
		Thread.sleep(100);
		_control.sendDatagram(InetAddress.getLoopbackAddress());
		// waitFor with a timeout returns false while the process is alive.
		assertTrue("the node still runs", _node.waitFor(20, TimeUnit.SECONDS));
	}

	/**
	 * The control panel's "Set Disallow Times" switches the schedule of a new node off, though the node has no time slices yet.
	 */
	public void testPanelDisablesScheduleOfNewNode() throws Exception {
		final StateCacheSimulationControlConnection connection = waitForNode();
		final RemoteSimulationControlPanel panel = new RemoteSimulationControlPanel();
		final JFrame frame = new JFrame();
		try {
			frame.setContentPane(panel);
			frame.setSize(800, 400);
			frame.setVisible(true);
			// text is null, so the first JTable is returned whatever it shows.
			final JTable table = (JTable) find(panel, JTable.class, null);
			final long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
			// Each round asks the panel to update its list, until the node appears as a row.
			while (table.getRowCount() == 0) {
				assertTrue("the node did not connect to the panel", System.currentTimeMillis() < end);
				panel.updateClientList();
				Thread.sleep(500);
			}
			// Selecting row 0 and pressing the right button at (5, 5) as a popup trigger run on
			// the event thread. invokeAndWait returns only after both are done, before the popup
			// is searched.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					table.setRowSelectionInterval(0, 0);
					table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), MouseEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true,
							MouseEvent.BUTTON3));
				}
			});
			// The popup lives in a window of its own, so all showing windows are searched for the
			// menu named More.
			final JMenu more = (JMenu) findInWindows(JMenu.class, "More");
			// The search starts at the menu's popup menu, whose children are the menu items.
			final JMenuItem setTimes = (JMenuItem) find(more.getPopupMenu(), JMenuItem.class, "Set Disallow Times");
			// Started before the menu item is clicked, so a dialog opened by that click can be
			// answered while doClick has not yet returned. The loop spins without sleeping until
			// the button appears in a showing window.
			final Thread answer = new Thread() {
				public void run() {
					AbstractButton disable = null;
					while (disable == null) {
						// The text is matched exactly, spelling included.
						disable = (AbstractButton) findInWindows(JButton.class, "Disable dissallow schedule");
					}
					disable.doClick();
				}
			};
			// A daemon thread cannot keep the JVM alive if the button never appears.
			answer.setDaemon(true);
			answer.start();
			setTimes.doClick();
			// The node started without slices; after the click its schedule is off and holds seven
			// slices.
			final XMLRemoteTimeSchedule schedule = connection.getXMLTimeSchedule();
			assertFalse(schedule.getAutomaticSchedule());
			assertEquals(7, schedule.getSliceCount());
		} finally {
			// Panel and frame are disposed even when an assertion fails.
			panel.dispose();
			frame.dispose();
		}
	}

	/**
	 * Only showing windows are searched, in the order Window.getWindows gives; the first match
	 * wins.
	 */
	private static Component findInWindows(Class type, String text) {
		final Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			final Component found = windows[i].isShowing() ? find(windows[i], type, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * @return the first component of the type in the container, with the text unless it is null.
	 */
	private static Component find(Container container, Class type, String text) {
		// The items of a JMenu are reached through getMenuComponents, not through getComponents.
		final Component[] components = container instanceof JMenu ? ((JMenu) container).getMenuComponents() : container.getComponents();
		for (int i = 0; i < components.length; i++) {
			// When text is given, the found component is cast to AbstractButton, so the type
			// passed must then be a button type; with null text any type works.
			if (type.isInstance(components[i]) && (text == null || text.equals(((AbstractButton) components[i]).getText()))) {
				return components[i];
			}
			if (components[i] instanceof Container) {
				final Component found = find((Container) components[i], type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

}
