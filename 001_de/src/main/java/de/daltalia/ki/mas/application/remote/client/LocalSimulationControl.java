package de.daltalia.ki.mas.application.remote.client;

import de.daltalia.ki.mas.application.remote.IRemoteSimulationConstants;
import de.daltalia.ki.mas.application.remote.RemoteClientState;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.model.SeSAmVersion;
import de.daltalia.ki.mas.sim.logging.SimulationStatisticLogger;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSchedule;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSlice;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The simulation node: it listens for the announcements ("SeSAm &lt;tcpPort&gt; &lt;serverId&gt;") of controllers on UDP port
 * {@link IRemoteSimulationConstants#DEFAULT_DATAGRAM_CLIENT_PORT}, connects back to each announcing controller once and answers its commands
 * ({@link LocalSimulationControlConnection}) with the one {@link LocalSeSAmSimulationRunner} of the node.
 */
public class LocalSimulationControl {

	private static final Logger _logger = Logger.getLogger(LocalSimulationControl.class.getName());

	private final LocalSeSAmSimulationRunner _localSeSAmSimulationRunner;

	/** The open connections to controllers. */
	private final List _clientSimulationControlConnectionList = Collections.synchronizedList(new ArrayList());

	private final int _datagramPort;

	private DatagramSocket _datagramSocket;

	private Thread _datagramThread;

	/**
	 * Volatile: stopServer() writes it, and the listener thread reads it.
	 */
	private volatile boolean _stop = false;

	private File _restartWithNewJarFile = null;

	/**
	 * Shown as "Running since" in appendInfo.
	 */
	private final long _startTime = System.currentTimeMillis();

	/**
	 * Normally created through createLocalSimulationControl(String[]).
	 */
	protected LocalSimulationControl(LocalSeSAmSimulationRunner localSeSAmSimulationRunner, int datagramPort) {
		_localSeSAmSimulationRunner = localSeSAmSimulationRunner;
		_datagramPort = datagramPort;
	}

	/**
	 * Creates the node. The arguments may name a model file to load at once.
	 * 
	 * @throws IOException
	 *             if the model file cannot be read.
	 */
	public static LocalSimulationControl createLocalSimulationControl(String[] args) throws IOException {
		LocalSimulationControl localSimulationControl = new LocalSimulationControl(new LocalSeSAmSimulationRunner(),
				IRemoteSimulationConstants.DEFAULT_DATAGRAM_CLIENT_PORT);
		// Only the first argument is used; further arguments are ignored.
		if (args != null && args.length > 0) {
			try {
				localSimulationControl.getLocalSeSAmSimulationRunner().loadModelFile(new File(args[0]));
			} catch (de.daltalia.ki.mas.xml.reader.XMLReadException e) {
				// Keeps the cause, so callers handle a single exception type.
				throw (IOException) new IOException(e.getMessage()).initCause(e);
			}
		}
		return localSimulationControl;
	}

	public LocalSeSAmSimulationRunner getLocalSeSAmSimulationRunner() {
		return _localSeSAmSimulationRunner;
	}

	/**
	 * @return the open connections to controllers ({@link LocalSimulationControlConnection}).
	 */
	public List getClientSimulationControlConnectionList() {
		return _clientSimulationControlConnectionList;
	}

	/**
	 * Starts listening for announcements.
	 * 
	 * @throws IOException
	 *             if the UDP port is taken, e.g. by another node on this machine.
	 */
	public synchronized void startServer() throws IOException {
		// Reset so that a node stopped before listens again.
		_stop = false;
		// Throws before the thread starts if the port is taken.
		_datagramSocket = new DatagramSocket(_datagramPort);
		_datagramThread = new Thread(new Runnable() {
			public void run() {
				receiveDatagrams();
			}
		}, "SeSAm Node Announcement Listener");
		// not a daemon: the node runs as long as it listens
		_datagramThread.start();
		if (_logger.isLoggable(Level.INFO)) _logger.info("Listening for controllers on UDP port " + _datagramPort);
	}

	/**
	 * Stops listening, closes the connections and stops the simulation.
	 */
	public void stopServer() throws IOException {
		// Set before the socket closes, so the listener loop ends instead of retrying.
		_stop = true;
		synchronized (this) {
			if (_datagramSocket != null) _datagramSocket.close();
		}
		// A copy, because closing a connection may change the list.
		Object[] connections = _clientSimulationControlConnectionList.toArray();
		for (int i = 0; i < connections.length; i++) {
			// closing the socket ends a read that holds the connection's lock; its parser then closes the connection
			((LocalSimulationControlConnection) connections[i]).closeConnection();
			((LocalSimulationControlConnection) connections[i]).getClientSocket().close();
		}
		getLocalSeSAmSimulationRunner().stopSimulation();
	}

	private void receiveDatagrams() {
		// Datagrams longer than 256 bytes are cut off. The buffer is shared across packets.
		byte[] buf = new byte[256];
		while (!_stop) {
			// A new packet each time, because receive() shrinks a packet's length to the datagram
			// it got.
			DatagramPacket packet = new DatagramPacket(buf, buf.length);
			try {
				_datagramSocket.receive(packet);
			} catch (SocketException e) {
				// closed by stopServer()
				return;
			} catch (IOException e) {
				printException(e);
				// Other I/O errors are logged and listening goes on.
				continue;
			}
			// Decoded with the platform charset.
			String message = new String(packet.getData(), packet.getOffset(), packet.getLength());
			StringTokenizer tokenizer = new StringTokenizer(message, " ");
			try {
				// Anything but three tokens with the right first token is dropped silently.
				// Example: the tokens "4711" and "3" connect to port 4711 of the sender, with
				// server id 3.
				if (tokenizer.countTokens() != 3 || !IRemoteSimulationConstants.DATAGRAM_ID_STRING.equals(tokenizer.nextToken())) continue;
				int port = Integer.parseInt(tokenizer.nextToken());
				int serverID = Integer.parseInt(tokenizer.nextToken());
				// Connects to the sender's address; the message names only the port.
				connectTo(packet.getAddress(), port, serverID);
			} catch (NumberFormatException e) {
				if (_logger.isLoggable(Level.INFO)) _logger.info("Ignored announcement '" + message + "'");
			} catch (IOException e) {
				printException(e);
			}
		}
	}

	/**
	 * Connects to the announcing controller, unless there is a connection to it already.
	 */
	private void connectTo(InetAddress address, int port, int serverID) throws IOException {
		// One live connection per server id. After a connection stops being connected, a new
		// announcement reconnects.
		if (hasConnectionTo(serverID)) return;
		if (_logger.isLoggable(Level.FINE)) _logger.fine("Connecting to " + address.getHostAddress() + ":" + port + " id " + serverID);
		Socket socket = new Socket(address, port);
		new LocalSimulationControlConnection(this, socket, serverID).initServer();
	}

	private boolean hasConnectionTo(int serverID) {
		// Iterating a synchronized list needs its lock held by hand.
		synchronized (_clientSimulationControlConnectionList) {
			for (Iterator it = _clientSimulationControlConnectionList.iterator(); it.hasNext();) {
				LocalSimulationControlConnection connection = (LocalSimulationControlConnection) it.next();
				if (connection.getServerID() == serverID && connection.isConnected()) return true;
			}
		}
		return false;
	}

	/**
	 * Appends a description of the node: version, state, model, run, permission, schedule and, if wanted, the connections.
	 */
	public void appendInfo(StringBuffer buff, boolean withConnections) {
		LocalSeSAmSimulationRunner runner = getLocalSeSAmSimulationRunner();
		RemoteClientState state = runner.getState();
		buff.append("SeSAm node, version ").append(SeSAmVersion.version()).append('\n');
		buff.append("Running since: ").append(new java.util.Date(_startTime)).append('\n');
		buff.append("State: ").append(RemoteClientState.getStateName(state)).append('\n');
		buff.append("Model: ").append(runner.getRemoteModelFileName() == null ? "-" : runner.getRemoteModelFileName()).append('\n');
		if (runner.getExperiment() != null) {
			buff.append("Experiment: ").append(runner.getExperiment().getName()).append('\n');
			if (runner.getExperiment().getException() != null) buff.append("Error: ").append(runner.getExperiment().getException()).append('\n');
		}
		if (runner.getCurrentSimulation() != null) {
			buff.append("Simulation: ").append(runner.getCurrentSimulation().getName()).append('\n');
			buff.append("Started: ").append(runner.getCurrentSimulation().getStartDate()).append('\n');
			buff.append("Ticks: ").append(runner.getCurrentSimulation().getSituation().getTimeDurationInTicks()).append('\n');
			buff.append("Seconds per tick: ").append(runner.getSecondsPerTick()).append('\n');
			appendStatistic(buff, runner.getSimulationStatisticLogger());
		}
		buff.append("Simulation allowed: ").append(runner.isSimulationAllowed()).append('\n');
		XMLRemoteTimeSchedule schedule = runner.getTimeSchedule();
		buff.append("Automatic schedule: ").append(schedule.getAutomaticSchedule()).append('\n');
		for (int i = 0; i < schedule.getSliceCount(); i++) {
			XMLRemoteTimeSlice slice = schedule.getSlice(i);
			// Slices with start == end hold no time and are not listed.
			if (slice.getStart() == slice.getEnd()) continue;
			buff.append("  disallowed on day ").append(slice.getDow()).append(": ").append(slice.getStart()).append(" - ").append(slice.getEnd()).append('\n');
		}
		if (withConnections) {
			Object[] connections = _clientSimulationControlConnectionList.toArray();
			buff.append("Connections: ").append(connections.length).append('\n');
			for (int i = 0; i < connections.length; i++) {
				buff.append("  ").append(((LocalSimulationControlConnection) connections[i]).getName()).append('\n');
			}
		}
	}

	/**
	 * Appends the time of the steps and the times of each class.
	 */
	private static void appendStatistic(StringBuffer buff, SimulationStatisticLogger logger) {
		if (logger == null) return;
		buff.append("Time of the steps: ").append(Math.round(logger.getTotalTime())).append(" ms\n");
		// Without a class list, only the total time is shown.
		if (logger.getObjectClassDeclarationList() == null) return;
		for (Iterator it = logger.getObjectClassDeclarationList().iterator(); it.hasNext();) {
			IObjectClassDeclaration objectClassDeclaration = (IObjectClassDeclaration) it.next();
			SimulationStatisticLogger.AgentClassInfo info = logger.getAgentClassInfo(objectClassDeclaration);
			buff.append("  ").append(objectClassDeclaration.getName()).append(": update ").append(Math.round(info.getUpdateTime())).append(" ms, reasoning ")
					.append(Math.round(info.getReasoningTime())).append(" ms, action ").append(Math.round(info.getActionTime())).append(" ms\n");
		}
	}

	/**
	 * @return the jar file that replaces the node's jar when it restarts, or <code>null</code>.
	 */
	public File getRestartWithNewJarFile() {
		return _restartWithNewJarFile;
	}

	public void setRestartWithNewJarFile(File restartWithNewJarFile) {
		_restartWithNewJarFile = restartWithNewJarFile;
	}

	/**
	 * The user logged off; the node keeps running.
	 */
	public void userLogedOff() {
		if (_logger.isLoggable(Level.INFO)) _logger.info("User logged off, the node keeps running.");
	}

	/**
	 * The machine shuts down: the simulation is stopped.
	 */
	public void shutDown() {
		// The listener and the connections keep running.
		getLocalSeSAmSimulationRunner().stopSimulation();
	}

	private static void printException(Exception e) {
		if (_logger.isLoggable(Level.WARNING)) _logger.log(Level.WARNING, e.toString(), e);
	}

}
