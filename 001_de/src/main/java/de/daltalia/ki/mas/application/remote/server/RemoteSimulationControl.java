/*
 * Runs a TCP server that accepts remote simulation-control clients, keeps them in a shared list
 * model, and announces itself over UDP. The server thread binds the first free port from 5557 to
 * 5566 and hands each accepted socket to the connection executor. Each connection then adds itself
 * to the list and removes itself when it reports closing. Announcements carry the bound port and a
 * random server ID, so startServer must have bound the socket first, or the port assertion fails.
 * The list also serves the lookup of a free client for starting simulations, and remove shuts down
 * the server, the connections and the automatic control in that order.
 */
package de.daltalia.ki.mas.application.remote.server;

import de.daltalia.ki.mas.application.remote.IRemoteProtocolConstants;
import de.daltalia.ki.mas.application.remote.ISimulationControlConnection;
import de.daltalia.ki.mas.application.remote.event.RemoteSimulationControlConnectionEvent;
import de.daltalia.ki.mas.application.remote.event.RemoteSimulationControlConnectionListenerAdapter;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteInfo;
import de.daltalia.ki.util.DefaultThreadFactory;
import de.daltalia.ki.util.IRemoveable;
import de.daltalia.ki.util.collection.CollectionsHelper;
import de.daltalia.ki.util.list.DefaultMutableListModel;

import edu.oswego.cs.dl.util.concurrent.Executor;
import edu.oswego.cs.dl.util.concurrent.SyncList;
import edu.oswego.cs.dl.util.concurrent.ThreadedExecutor;
import edu.oswego.cs.dl.util.concurrent.WriterPreferenceReadWriteLock;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InvalidClassException;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import junit.framework.Assert;

public class RemoteSimulationControl implements IRemoveable {
	private static final Logger _logger = Logger
			.getLogger(RemoteSimulationControl.class.getName());

	/**
	 * Runs the setup of each accepted connection, which may throw IOException, away from the
	 * accept loop.
	 */
	protected final Executor _connectionExecutor;

	/**
	 * ID der Server-Instanz
	 */
	private final int _serverID;

	/**
	 * Verfuegbare Connections
	 */
	private final DefaultMutableListModel _remoteSimulationControlConnectionList;

	/**
	 * Thread fuer den Server, der Verbindungen entgegen nimmt.
	 */
	private final ServerThread _serverThread;

	/**
	 * Created with this instance as owner and shut down together with it in remove.
	 */
	private final RemoteSimulationAutomaticControl _remoteSimulationAutomaticControl;

	/*
	 * Standard-Konstruktor
	 */
	public RemoteSimulationControl() {
		_connectionExecutor = new ThreadedExecutor(new DefaultThreadFactory(
				"Connection Thread", 5, true));
		// A random value from 0 to Integer.MAX_VALUE - 1, sent in every announcement and fixed for
		// the lifetime of this instance.
		_serverID = (int) (Math.random() * Integer.MAX_VALUE);
		// The list is wrapped in a SyncList with a writer-preference lock, so the accept thread,
		// the connection threads and callers can read and change it concurrently.
		_remoteSimulationControlConnectionList = new DefaultMutableListModel(
				new SyncList(new LinkedList(),
						new WriterPreferenceReadWriteLock()));
		_serverThread = new ServerThread();
		_remoteSimulationAutomaticControl = new RemoteSimulationAutomaticControl(
				this);
	}

	public DefaultMutableListModel getConnectionListModel() {
		return _remoteSimulationControlConnectionList;
	}

	/**
	 * Announces to the global broadcast address (or the address in the SeSAmBroadcastAddress
	 * system property instead), the local host, and every address in the semicolon-separated
	 * SeSAmRemoteIPs system property; a failure on one target does not stop the others.
	 */
	private void sendDatagram() {
		try {
			/*
			 * Broadcast
			 */
			sendDatagram(InetAddress.getByName(System.getProperty("SeSAmBroadcastAddress", "255.255.255.255")));
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			/*
			 * Broadcast auf dem lokalen Rechner
			 */
			sendDatagram(InetAddress.getLocalHost().getHostAddress());
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}

		String ips = System.getProperty("SeSAmRemoteIPs");
		if (ips != null) {
			StringTokenizer stringTokenizer = new StringTokenizer(ips, ";");
			while (stringTokenizer.hasMoreTokens()) {
				/*
				 * Sendet an die uebergebenen IP-Adressen
				 */
				sendDatagram(stringTokenizer.nextToken());
			}
		}
	}

	/**
	 * Sendet die Server-Kennung an alle Adressen des Iterators.
	 * 
	 * @param it
	 */
	public void sendDatagrams(Iterator it) {
		while (it.hasNext()) {
			try {
				sendDatagram((InetAddress) it.next());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void sendDatagram(InetAddress adress) throws SocketException,
			IOException {
		// Uses the port bound by the server thread; until startServer has bound a socket this is
		// -1 and the static overload's assertion fails.
		sendDatagram(adress, _serverThread.getServerPort(), getServerID());
	}

	public void sendDatagram(InetAddress adressArray[]) {
		for (int i = 0; i < adressArray.length; i++) {
			try {
				sendDatagram(adressArray[i]);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A host name may resolve to several addresses; each one is sent separately, and a failure on
	 * one does not stop the rest.
	 */
	public void sendDatagram(String textualAdress) {
		try {
			sendDatagram(InetAddress.getAllByName(textualAdress));
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sendet Server-Port und Server-ID per UDP an die Adresse.
	 * 
	 * @param adress
	 * @param serverPort
	 * @param serverID
	 * @throws SocketException
	 * @throws IOException
	 */
	public static void sendDatagram(InetAddress adress, int serverPort,
			int serverID) throws SocketException, IOException {
		Assert
				.assertTrue("ServerPort must be greater than 0",
						serverPort > 0);
		// The payload is "SeSAm", the server port and the server ID separated by spaces; for
		// example, port 5557 and ID 42 give "SeSAm 5557 42".
		String sendStr = "SeSAm" + " "
				+ serverPort + " " + serverID;
		byte buf[] = sendStr.getBytes();
		// The socket always binds local port 5558, so sends are serialised on the class lock; two
		// overlapping sends in this JVM would otherwise both try to bind that port.
		synchronized (RemoteSimulationControl.class) {
			DatagramSocket socket = new DatagramSocket(
					5558);
			try {
				DatagramPacket packet = new DatagramPacket(buf, buf.length, adress,
						5559);
				socket.send(packet);
			} finally {
				// Closing in finally releases port 5558 even when send throws.
				socket.close();
			}
		}
	}

	public void removeAllConnections() {
		// Iterates over a copy because closing a connection can fire closedConnection, whose
		// listener removes the entry from this list during the loop.
		for (Iterator i = CollectionsHelper
				.copyCollection(getConnectionListModel()).iterator(); i
				.hasNext();) {
			StateCacheSimulationControlConnection simulationControlConnection = (StateCacheSimulationControlConnection) i
					.next();
			try {
				simulationControlConnection.closeConnection();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Clears whatever is left, including entries whose close threw.
		getConnectionListModel().clear();
	}

	public void refreshList() {
		refreshList(getConnectionListModel().iterator());
	}

	/**
	 * Drops disconnected entries through the iterator's own remove, then sends a fresh
	 * announcement to every configured target.
	 */
	public void refreshList(Iterator conns) {
		for (; conns.hasNext();) {
			StateCacheSimulationControlConnection conn = (StateCacheSimulationControlConnection) conns
					.next();
			if (!conn.isConnected())
				conns.remove();
		}
		sendDatagram();
	}

	public void startServer() {
		_serverThread.startServer();
	}

	public void stopServer() {
		_serverThread.stopServer();
	}

	/**
	 * Returns the first connection, in list order, that is free after its cached state is
	 * refreshed; a connection whose refresh or check throws IOException is skipped, and null means
	 * none is free.
	 */
	public StateCacheSimulationControlConnection getFreeSimulationControlConnection() {
		for (int i = 0; i < getConnectionListModel().getSize(); i++) {
			StateCacheSimulationControlConnection simulationControlConnection = (StateCacheSimulationControlConnection) getConnectionListModel()
					.getElementAt(i);
			try {
				simulationControlConnection.refresh();
				if (!isFree(simulationControlConnection))
					continue;
				return simulationControlConnection;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static boolean isFree(
			StateCacheSimulationControlConnection simulationControlConnection)
			throws IOException {
		XMLRemoteInfo xmlRemoteInfo = simulationControlConnection
				.getXMLRemoteInfo();
		// Free means automatic scheduling is on, remote info has been received, and the state is
		// no model, model loaded, or finished.
		return simulationControlConnection.isAutSchedule()
				&& xmlRemoteInfo != null
				&& isFree(xmlRemoteInfo.getState());
	}

	private static boolean isFree(int state) {
		return IRemoteProtocolConstants.NO_MODEL_STATE.equals(state)
				|| IRemoteProtocolConstants.HAS_MODEL_STATE.equals(state)
				|| IRemoteProtocolConstants.FINISHED_STATE.equals(state);
	}
	
	/**
	 * Loads the model text under the file's path as its name, then starts the named simulation; no
	 * free connection, a false result from either step, or an IOException all give null.
	 */
	public ISimulationControlConnection startSimulationOnFree(File modelFile,
			String simulationName) {
		ISimulationControlConnection simulationControlConnection = getFreeSimulationControlConnection();
		if (simulationControlConnection == null)
			return null;

		try {
			if (!simulationControlConnection.loadModelStream(modelFile
					.toString(), new FileReader(modelFile))) {
				return null;
			}
			if (!simulationControlConnection.startSimulation(simulationName)) {
				return null;
			}
			return simulationControlConnection;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * @return the _remoteSimulationAutomaticControl
	 */
	public RemoteSimulationAutomaticControl getRemoteSimulationAutomaticControl() {
		return _remoteSimulationAutomaticControl;
	}

	private class ServerThread extends Thread {

		/**
		 * Set in run and read in getServerPort under this thread's monitor.
		 */
		private ServerSocket _serverSocket;

		private boolean _stop = false;

		public ServerThread() {
			super("SeSAm Service Server");
		}

		public synchronized int getServerPort() {
			if (_serverSocket == null)
				return -1;
			return _serverSocket.getLocalPort();
		}

		public void startServer() {
			start();
		}

		/**
		 * Setting _stop before closing the socket lets the accept loop, woken by the close with an
		 * exception, see the flag and return quietly.
		 */
		public void stopServer() {
			try {
				_stop = true;
				if (_serverSocket != null) {
					_serverSocket.close();
					_serverSocket = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		public void run() {
			try {
				try {
					synchronized (this) {
						// Tries ports 5557 to 5566; if all are taken, the BindException reaches
						// the handler below, which reports that a server is already running.
						_serverSocket = createServerSocket(
								5557,
								5567);
					}
					acceptConnections();
				} finally {
					if (_serverSocket != null)
						_serverSocket.close();
				}
			} catch (BindException e) {
				JOptionPane.showMessageDialog(null,
						"Server already running!", null,
						JOptionPane.WARNING_MESSAGE);
			} catch (IOException e) {
				printException(e);
			}
		}

		private void acceptConnections() throws IOException {
			Assert.assertNotNull(_serverSocket);
			/*
			 * Loop zur Verbindungs-Akzeptierung
			 */
			while (!_stop) {
				Socket clientSocket;
				try {
					clientSocket = _serverSocket.accept();
					// Checks again after accept because stopServer may have run while accept was
					// blocked.
					if (_stop)
						return;
					InetAddress remoteInetAddress = clientSocket
							.getInetAddress();
					// At most one live connection per remote address; a repeated connection from
					// the same address is closed and never handed to a connection thread.
					if (hasConnectionToAddress(remoteInetAddress)) {
						try {
							clientSocket.close();
						} catch (IOException e2) {
						}
						continue;
					}
					if (_stop)
						return;
					try {
						_connectionExecutor
								.execute(new ConnectionRunnable(clientSocket));
					} catch (InterruptedException e) {
						e.printStackTrace();
						Thread.currentThread().interrupt();
					}
				} catch (IOException e) {
					// _stop is tested first: stopServer sets it before nulling _serverSocket, so
					// the short-circuit keeps isClosed from being called on null in that case.
					if (_stop || _serverSocket.isClosed())
						return;
					/*
					 * Ignoriere Timeout-Exceptions
					 */
					if (!(e instanceof SocketTimeoutException)) {
						// Any other IO failure ends the loop and with it the server thread, while
						// timeouts just loop again.
						printException(e);
						return;
					}
				}
			}
		}

		/**
		 * Scans the list for this address, removing stale disconnected entries for it along the
		 * way, and stops at the first one still connected.
		 */
		private boolean hasConnectionToAddress(InetAddress remoteInetAddress) {
			boolean found = false;
			for (Iterator conns = getConnectionListModel().iterator(); conns
					.hasNext();) {
				StateCacheSimulationControlConnection conn = (StateCacheSimulationControlConnection) conns
						.next();
				InetAddress currInetAddress = conn
						.getSimulationControlConnection()
						.getInetAddress();
				if (!currInetAddress.equals(remoteInetAddress))
					continue;
				if (conn.isConnected()) {
					found = true;
					break;
				} else {
					conns.remove();
				}
			}
			return found;
		}

		private ServerSocket createServerSocket(int minPort, int maxPort)
				throws IOException {
			// maxPort is exclusive; for example, 5557 and 5567 give ten ports, and only the
			// BindException on the last one, 5566, is rethrown.
			for (int currPort = minPort; currPort < maxPort; ++currPort) {
				try {
					return new ServerSocket(currPort);
				} catch (BindException e) {
					if (currPort == maxPort - 1)
						throw e;
				}
			}
			// Reached only when minPort is not below maxPort.
			return null;
		}

	}

	private class ConnectionRunnable implements Runnable {
		private final Socket _clientSocket;

		public ConnectionRunnable(Socket clientSocket) throws SocketException {
			_clientSocket = clientSocket;
		}

		public void run() {
			try {
				RemoteSimulationControlConnection remoteSimulationControlConnection = new RemoteSimulationControlConnection(
						_clientSocket);
				final StateCacheSimulationControlConnection stateCacheSimulationControlConnection = new StateCacheSimulationControlConnection(
						remoteSimulationControlConnection);
				// The entry is listed before its close listener is registered.
				getConnectionListModel()
						.add(stateCacheSimulationControlConnection);
				remoteSimulationControlConnection
						.addRemoteSimulationControlConnectionListener(new RemoteSimulationControlConnectionListenerAdapter() {
							public void closedConnection(
									RemoteSimulationControlConnectionEvent evt) {
								getConnectionListModel().remove(
										stateCacheSimulationControlConnection);
							}
						});
			} catch (IOException e) {
				// Only class-mismatch failures are printed; other setup failures just close the
				// socket.
				if (e instanceof InvalidClassException)
					e.printStackTrace();
				try {
					_clientSocket.close();
				} catch (IOException e2) {
				}
			}
		}
	}

	/**
	 * Stops accepting first so no new connection joins while the existing ones are closed, then
	 * shuts down the automatic control.
	 */
	public void remove() {
		stopServer();
		removeAllConnections();
		getRemoteSimulationAutomaticControl().remove();
	}

	/**
	 * Logs and prints the trace only when WARNING is loggable.
	 */
	protected void printException(Throwable e) {
		if (_logger.isLoggable(Level.WARNING)) {
			_logger.log(Level.WARNING, null, e);
			e.printStackTrace(System.err);
		}
	}

	/**
	 * @return the _serverID
	 */
	public int getServerID() {
		return _serverID;
	}

}
