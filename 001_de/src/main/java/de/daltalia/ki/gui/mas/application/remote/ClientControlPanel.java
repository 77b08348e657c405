/*
 * Controls one remote simulation client from a small Swing window. It binds a server socket, sends
 * the client a datagram carrying a random server id, waits for the client to connect back, and
 * then talks to it through a RemoteSimulationControlConnection. Once connected, the panel pulls
 * the client's time schedule and info, shows the client's state, and sends allow/disallow and
 * schedule changes as the user acts. Setup runs in a fixed order inside initializeClientControl:
 * build and disable the panel, block until the connection exists, enable the panel, start a
 * loopback command server, then push the schedule. The command server lets a second launch either
 * raise this window or shut this instance down, and quit saves preferences before closing the
 * connection and exiting.
 */
package de.daltalia.ki.gui.mas.application.remote;

import de.daltalia.ki.gui.util.SwingMoreUtilities;
import de.daltalia.ki.gui.util.actions.AbstractBoundAction;
import de.daltalia.ki.mas.application.remote.IRemoteProtocolConstants;
import de.daltalia.ki.mas.application.remote.RemoteClientState;
import de.daltalia.ki.mas.application.remote.server.RemoteSimulationControl;
import de.daltalia.ki.mas.application.remote.server.RemoteSimulationControlConnection;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteInfo;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSchedule;
import de.daltalia.ki.util.Utils;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import snoozesoft.plaf.windows.systray.SysTrayException;
import snoozesoft.plaf.windows.systray.SysTrayMenu;

/**
 * Class providing methods to connect to a client and sending information (also
 * time schedule) and sets properties of the client.
 */
public class ClientControlPanel extends JPanel {

	/**
	 * This port serves two purposes: it is the port the server socket binds to, and the
	 * destination port of the datagram sent to the client. A second instance fails to bind it, and
	 * main uses that failure to detect an instance that is already running.
	 */
	private static final int CLIENT_PORT = 5558;

	/**
	 * The padding spaces widen the toggle button's preferred size, and both frame.pack calls use
	 * that size.
	 */
	private static final String SIMULATION_ALLOWED_STRING = "   Simulation Allowed   ";

	private static final String SIMULATION_DISALLOWED_STRING = "Simulation Disallowed";

	private static final String _frameTitle = "ClientControl";

	/**
	 * The destination address.
	 */
	private InetAddress _destination;

	/**
	 * Whether the system tray can be used.
	 */
	private static boolean _systrayPossible = true;

	/**
	 * The server socket the client connects to.
	 */
	protected static ServerSocket _serverSocket;

	/**
	 * Math.random() is below 1, so the id always lies in [0, Integer.MAX_VALUE). For example, 0.5
	 * gives 1073741823. The id is sent in the datagram and printed once by the constructor.
	 */
	private final int _serverID = (int) (Math.random() * Integer.MAX_VALUE);

	/**
	 * The time schedule of the client.
	 */
	private final XMLRemoteTimeSchedule _xmlRemoteTimeSchedule = new XMLRemoteTimeSchedule();

	/**
	 * The remote connection to the client.
	 * 
	 * @see RemoteSimulationControlConnection
	 */
	protected RemoteSimulationControlConnection _remoteSimulationControlConnection;

	/**
	 * Info text field.
	 */
	private JTextField _infoTextField;

	/**
	 * When the button is selected, simulation is disallowed: eventAllowSimChanged() passes the
	 * negation of isSelected().
	 */
	private JToggleButton _allowSimulationButton;

	/**
	 * Its starting value comes from the "allowAtExit" preference, and quit reads it to decide
	 * whether to send an allow before disconnecting.
	 */
	private JCheckBox _allowAtExitCheckBox;

	/**
	 * Status text field.
	 */
	private JTextField _statusTextField;

	/**
	 * Its starting value comes from the "disallowAtStartup" preference. The connect thread checks
	 * it right after the connection is built.
	 */
	private JCheckBox _disallowAtStartupCheckBox;

	/**
	 * Its state overrides the schedule's automatic flag each time the schedule is sent to the
	 * client.
	 */
	private JCheckBox _automaticScheduleCheckBox;

	/**
	 * Specifies whether the control panel should be opened at startup.
	 */
	private boolean _openAtStartup = false;

	/**
	 * Top inset between horizontal and vertical boxes.
	 */
	private static final int INSET_TOP_BUTTONS = 30;

	public ClientControlPanel() {
		// Building the panel does not connect anything. Connection happens later, when
		// initializeClientControl calls initializeClientSocket.
		System.out.println(_serverID);
		initialize();
	}

	/**
	 * Initializes the control panel.
	 */
	private void initialize() {
		initializeComponents();
	}

	/**
	 * Initializes the components of the client control panel.
	 */
	private void initializeComponents() {
		// The grid has four columns. Row 0 holds status, row 1 info, row 2 the allow controls, row
		// 3 the schedule controls and row 4 Refresh/Quit. Each block sets its own gridx and gridy,
		// so the call order below does not decide placement.
		setLayout(new GridBagLayout());

		initializeInfoAndStatusBoxes();
		initialzeAllowButtons();
		initializeTimeButtons();
		initializeControlButtons();
	}

	/**
	 * Initialize the control buttons.
	 */
	private void initializeControlButtons() {
		GridBagConstraints constraints;

		constraints = new GridBagConstraints();
		constraints.gridx = 2;
		constraints.gridy = 4;
		constraints.gridwidth = 1;
		constraints.weightx = .5;
		// This leaves 30 pixels between the schedule row and the Refresh and Quit buttons.
		constraints.insets.top = INSET_TOP_BUTTONS;
		constraints.anchor = GridBagConstraints.EAST;

		add(new JButton(new AbstractBoundAction("Refresh") {
			@Override
			public void doit() {
				refresh();
			}
		}), constraints);

		constraints = new GridBagConstraints();
		constraints.gridx = 3;
		constraints.gridy = 4;
		constraints.gridwidth = 1;
		constraints.weightx = .5;
		constraints.insets.top = INSET_TOP_BUTTONS;
		constraints.anchor = GridBagConstraints.EAST;

		add(new JButton(new AbstractBoundAction("Quit") {
			@Override
			public void doit() {
				// Quit exits with status 0. Failure paths elsewhere call quit(1).
				quit(0);
			}
		}), constraints);
	}

	/**
	 * Initialize buttons for scheduling simulation time.
	 */
	private void initializeTimeButtons() {
		GridBagConstraints constraints;
		constraints = new GridBagConstraints();

		constraints.gridx = 0;
		constraints.gridy = 3;
		constraints.weightx = 1;
		constraints.gridwidth = 2;
		constraints.anchor = GridBagConstraints.WEST;
		// The button spans columns 0–1 and fills both directions, so it lines up with the allow
		// toggle above it.
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets.top = 15;

		add(new JButton(new AbstractBoundAction("Set times") {
			@Override
			public void doit() {
				eventSetTimeButtonPressed();
			}
		}), constraints);

		// get a new constraints object
		constraints = new GridBagConstraints();

		// set the constraints within the container for the checkbox
		constraints.gridx = 2;
		constraints.gridy = 3;
		constraints.weightx = 0;
		constraints.gridwidth = 2;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets.top = 15;

		// The checkbox takes columns 2–3 of the same row.
		add(getAutomaticScheduleCheckBox(), constraints);
	}

	/**
	 * Initialize the allow button and the disallow/pause checkboxes.
	 */
	private void initialzeAllowButtons() {
		GridBagConstraints constraints;
		constraints = new GridBagConstraints();

		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.weightx = 1;
		constraints.gridwidth = 2;
		constraints.anchor = GridBagConstraints.WEST;

		// The toggle button goes in columns 0–1 of row 2. The two preference checkboxes are
		// stacked in a vertical box in columns 2–3.
		add(getAllowSimulationButton(), constraints);

		Box box = Box.createVerticalBox();
		box.add(getDisallowAtStartupCheckBox());
		box.add(getUnpauseAtExitCheckBox());

		constraints = new GridBagConstraints();

		// set the constraints within the container for the checkbox box
		constraints.gridx = 2;
		constraints.gridy = 2;
		constraints.gridwidth = 2;
		constraints.anchor = GridBagConstraints.WEST;

		add(box, constraints);
	}

	/**
	 * Initialize the information fields.
	 */
	private void initializeInfoAndStatusBoxes() {
		GridBagConstraints constraints;
		constraints = new GridBagConstraints();

		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 4;
		constraints.weightx = 1;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;

		final JLabel infoLabel = new JLabel("Status: ");
		// "Status: " is the longer of the two labels. Both labels get its width, so the status and
		// info text fields start at the same x position.
		final int widthOfLongestLabel = infoLabel.getPreferredSize().width;

		add(createHorBox("Status: ", getStatusTextField(), widthOfLongestLabel),
				constraints);

		// get a new constraints object
		constraints = new GridBagConstraints();

		// set the constraints within the container for the info box
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridwidth = 4;
		constraints.weightx = 1;
		constraints.insets.top = 3;
		constraints.insets.bottom = 5;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;

		add(createHorBox("Info: ", getInfoTextField(), widthOfLongestLabel),
				constraints);
	}

	protected void eventSetTimeButtonPressed() {
		// The dialog edits a copy, so Cancel leaves the stored schedule untouched. Only OK copies
		// the edits back and sends them.
		final XMLRemoteTimeSchedule remoteTimeSchedule = new XMLRemoteTimeSchedule();
		TimeSettingsPanel.copyInto(_xmlRemoteTimeSchedule, remoteTimeSchedule);

		final boolean ok = TimeSettingsPanel.showTimeSettingsDialog(this,
				remoteTimeSchedule);

		if (ok) {
			updateTimeSchedule(remoteTimeSchedule, true);
		}
	}

	protected void updateTimeSchedule(
			XMLRemoteTimeSchedule remoteTimeSchedule, final boolean withSend) {
		// The stored schedule is updated in place. The checkbox then follows the incoming
		// automatic flag, so the next send does not undo that flag.
		TimeSettingsPanel.copyInto(remoteTimeSchedule, _xmlRemoteTimeSchedule);
		getAutomaticScheduleCheckBox().setSelected(
				remoteTimeSchedule.getAutomaticSchedule());

		// withSend is false when the schedule has just been read from the client during
		// connection, so it is not echoed straight back.
		if (withSend) {
			sendTimeScheduleToClient();
		}
	}

	protected void sendTimeScheduleToClient() {
		try {
			// The checkbox value is written into the schedule before sending, so it wins over any
			// flag set through the dialog. This method runs on every checkbox click, after an OK
			// in the dialog, and once at the end of startup. IO errors are only printed.
			_xmlRemoteTimeSchedule
					.setAutomaticSchedule(getAutomaticScheduleCheckBox()
							.isSelected());
			_remoteSimulationControlConnection
					.setXMLTimeSchedule(_xmlRemoteTimeSchedule);
			refresh();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	private Box createHorBox(String name, JTextField textField, int width) {
		final Box box = Box.createHorizontalBox();
		final JLabel label = new JLabel(name);
		// Only the width is forced. The label keeps its own preferred height.
		label.setPreferredSize(new Dimension(width, label
				.getPreferredSize().height));
		box.add(label);
		box.add(textField);
		return box;
	}

	private JTextField getStatusTextField() {
		if (_statusTextField == null) {
			// This text stays until the first refresh, or until initializeClientControl replaces
			// it with "Connecting to client ..." when running without a tray.
			_statusTextField = new JTextField("Starting Application ...");
			_statusTextField.setEditable(false);
		}
		return _statusTextField;
	}

	private JTextField getInfoTextField() {
		if (_infoTextField == null) {
			_infoTextField = new JTextField("");
			_infoTextField.setEditable(false);
			// A fixed preferred width of 100 keeps long info text from widening the frame when it
			// is packed. The tooltip set by setTextFieldText shows the full text.
			_infoTextField.setPreferredSize(new Dimension(100, 20));
			_infoTextField.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return _infoTextField;
	}

	private JToggleButton getAllowSimulationButton() {
		if (_allowSimulationButton == null) {
			_allowSimulationButton = new JToggleButton(new AbstractBoundAction(
					SIMULATION_ALLOWED_STRING) {
				@Override
				public void doit() {
					// Swing has already toggled the selection when the action runs, so the handler
					// reads the new state.
					eventAllowSimChanged();
				}
			});
		}
		return _allowSimulationButton;
	}

	private JCheckBox getUnpauseAtExitCheckBox() {
		if (_allowAtExitCheckBox == null) {
			// The label says "Allow at exit"; quit reads this box.
			_allowAtExitCheckBox = new JCheckBox("Allow at exit", getPrefs()
					.getBoolean("allowAtExit", false));
		}
		return _allowAtExitCheckBox;
	}

	protected JCheckBox getDisallowAtStartupCheckBox() {
		if (_disallowAtStartupCheckBox == null) {
			_disallowAtStartupCheckBox = new JCheckBox("Disallow at startup",
					getPrefs().getBoolean("disallowAtStartup", false));
		}
		return _disallowAtStartupCheckBox;
	}

	private JCheckBox getAutomaticScheduleCheckBox() {
		if (_automaticScheduleCheckBox == null) {
			_automaticScheduleCheckBox = new JCheckBox(
					"Use automatic schedule");
			// Each click pushes the whole stored schedule to the client, not just the flag.
			_automaticScheduleCheckBox.addActionListener(new AbstractBoundAction() {
				@Override
				public void doit() {
					sendTimeScheduleToClient();
				}
			});
		}
		return _automaticScheduleCheckBox;
	}

	/**
	 * @param destination
	 */
	private void setDestinationInetAddress(final InetAddress destination) {
		this._destination = destination;
	}

	/**
	 * Sends a datagram with the server id to the destination and waits until
	 * the client has connected to the server socket.
	 * 
	 * @param destination
	 * @throws IOException
	 */
	private void initializeClientSocket(final InetAddress destination)
			throws IOException {
		// The destination is stored first because setFrameTitle reads it after this method
		// returns. The caller blocks until the helper thread below finishes, whether the
		// connection succeeds or fails.
		setDestinationInetAddress(destination);
		final Thread t = new Thread(new Runnable() {
			public void run() {
				Socket clientSocket;
				try {
					// This blocks for at most one second (see the accept timeout below). A
					// SocketTimeoutException is handled as "service not running".
					clientSocket = getClientSocket();
					_remoteSimulationControlConnection = new RemoteSimulationControlConnection(
							clientSocket);
					final XMLRemoteTimeSchedule xmlTimeSchedule = getXMLTimeSchedule();
					if (xmlTimeSchedule != null) {
						// The client's own schedule becomes the local copy and the checkbox state,
						// and nothing is sent back.
						updateTimeSchedule(xmlTimeSchedule, false);
					}
					final XMLRemoteInfo remoteInfo = getXMLRemoteInfo();
					// The panel starts out disallowed if the client already reports the disallow
					// state, or if the user asked for disallow at startup. If the client sends no
					// info, neither case applies.
					if (remoteInfo != null
							&& (remoteInfo.getState() == IRemoteProtocolConstants.DISALLOW_SIMULATION_STATE
									.getId() || getDisallowAtStartupCheckBox()
									.isSelected())) {
						// setSelected does not fire the button's action, so the handler is called
						// by hand. With the button selected it passes allowSim=false, and
						// updateClientSettings sends the disallow only when the client is not
						// already disallowed.
						getAllowSimulationButton().setSelected(true);
						eventAllowSimChanged();
					}
					refresh();
					// notify only wakes the caller early. The caller's loop ends only once this
					// thread has died.
					synchronized (ClientControlPanel.this) {
						ClientControlPanel.this.notify();
					}
				} catch (final SocketTimeoutException e) {
					JOptionPane.showMessageDialog(ClientControlPanel.this,
							"Service not running on local host.");
					// Without a connection the application cannot do anything, so it exits with
					// status 1.
					quit(1);
				} catch (final IOException e) {
					e.printStackTrace();
					quit(1);
				}
			}

			private Socket getClientSocket() throws IOException, BindException,
					SocketException {
				initializeServerSocket();
				// The socket is static and may already be bound from main. The one-second timeout
				// applies to every accept call.
				_serverSocket.setSoTimeout(1000);
				final Socket clientSocket = _serverSocket.accept();
				// notifyAll can end the caller's current 100 ms wait early.
				synchronized (ClientControlPanel.this) {
					ClientControlPanel.this.notifyAll();
				}
				return clientSocket;
			}
		});
		t.start();
		// wait releases the monitor, so the helper thread can enter its synchronized blocks and
		// quit() while this thread waits.
		synchronized (this) {
			try {
				// The first wait gives the accept thread up to 100 ms to start listening before
				// the datagram asks the client to connect.
				wait(100);
				RemoteSimulationControl.sendDatagram(destination,
						CLIENT_PORT, _serverID);
				// The loop polls in 100 ms steps until the connect thread has finished, whatever
				// the outcome. An InterruptedException ends the waiting early.
				while (t.isAlive()) {
					wait(100);
				}
			} catch (final InterruptedException e) {
			}
		}
	}

	/**
	 * @throws IOException
	 * @throws BindException
	 */
	protected static void initializeServerSocket() throws IOException,
			BindException {
		// The socket is created at most once per process. A BindException here means the port is
		// taken, and main treats that as another instance running.
		if (_serverSocket == null) {
			_serverSocket = new ServerSocket(CLIENT_PORT);
		}
	}

	protected void eventSysTray(final ActionEvent e, final JFrame frame) {
		// These strings match the action commands passed to SysTrayMenu.init.
		if ("Quit".equals(e.getActionCommand())) {
			quit(0);
		} else if ("Open".equals(e.getActionCommand())) {
			if (_remoteSimulationControlConnection != null
					&& _remoteSimulationControlConnection.isConnected()) {
				frame.show();
				frame.toFront();
			} else {
				// Before a connection exists the request is only remembered.
				// initializeClientControl shows the frame once initializeClientSocket returns.
				_openAtStartup = true;
			}
		}
	}

	protected synchronized void eventAllowSimChanged() {
		// Selected means disallowed, so allowSim is the inverse of the button state.
		eventAllowSimChanged(!getAllowSimulationButton().isSelected());
	}

	/**
	 * @param allowSim
	 */
	private void eventAllowSimChanged(boolean allowSim) {
		// The button text and tray icon change locally whether or not the client is reachable.
		// updateClientSettings then sends the change only if connected.
		if (!allowSim) {
			getAllowSimulationButton().setText(SIMULATION_DISALLOWED_STRING);
			changeSysTrayIcon(false);
		} else {
			getAllowSimulationButton().setText(SIMULATION_ALLOWED_STRING);
			changeSysTrayIcon(true);
		}
		updateClientSettings(allowSim);
	}

	/**
	 * @param allowSim
	 */
	private void changeSysTrayIcon(boolean allowSim) {
		if (_systrayPossible) {
			try {
				// Icon index 0 is SysTrayIcon.ico (allowed) and index 1 is
				// SysTrayIconDisabled.ico, in the order given to SysTrayMenu.init.
				SysTrayMenu.changeIcon(allowSim ? 0 : 1);
			} catch (final SysTrayException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * @param allowSim
	 */
	private void updateClientSettings(boolean allowSim) {
		if (_remoteSimulationControlConnection != null
				&& _remoteSimulationControlConnection.isConnected()) {
			try {
				final XMLRemoteInfo remoteInfo = getXMLRemoteInfo();
				if (remoteInfo != null) {
					// clientShouldAllow is true unless the client currently reports the disallow
					// state.
					final boolean clientShouldAllow = !(remoteInfo.getState() == IRemoteProtocolConstants.DISALLOW_SIMULATION_STATE
							.getId());
					// A command is sent only when the requested state differs from the client's
					// current one. For example, if the client is disallowed and allowSim is true,
					// then true == !false and the allow is sent. If the client is already allowed,
					// nothing is sent.
					if (allowSim == !clientShouldAllow) {
						_remoteSimulationControlConnection
								.setAllowSimulation(allowSim);
					}
					refresh();
				}
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Gets infos from client and updates display.
	 */
	protected void refresh() {
		try {
			// The result is null without a live connection, and refresh(null) then clears the
			// status field.
			final XMLRemoteInfo remoteInfo = getXMLRemoteInfo();
			refresh(remoteInfo);
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	protected XMLRemoteInfo getXMLRemoteInfo() throws IOException {
		XMLRemoteInfo xmlRemoteInfo = null;
		// A null result means "no connection", not an error. All callers check for null.
		if (_remoteSimulationControlConnection != null
				&& _remoteSimulationControlConnection.isConnected()) {
			xmlRemoteInfo = _remoteSimulationControlConnection.getXMLRemoteInfo();
		}
		return xmlRemoteInfo;
	}

	protected XMLRemoteTimeSchedule getXMLTimeSchedule() throws IOException {
		XMLRemoteTimeSchedule xmlRemoteTimeSchedule = null;
		if (_remoteSimulationControlConnection != null
				&& _remoteSimulationControlConnection.isConnected()) {
			xmlRemoteTimeSchedule = _remoteSimulationControlConnection
					.getXMLTimeSchedule();
		}
		return xmlRemoteTimeSchedule;
	}

	/**
	 * @param xmlRemoteInfo
	 * @throws IOException
	 */
	protected void refresh(final XMLRemoteInfo xmlRemoteInfo)
			throws IOException {
		// Only the status field is cleared. The info field keeps its last text.
		if (xmlRemoteInfo == null) {
			getStatusTextField().setText("");
		} else {
			setTextFieldText(getStatusTextField(),
					RemoteClientState.getStateName(xmlRemoteInfo.getState()));
			final StringBuffer buff = new StringBuffer();
			// The info text is built as name, optional " (experiment)", optional "; ticks: n". For
			// simulation "A", experiment "B" and 42 ticks it reads "A (B); ticks: 42". A ticks
			// value of -1 leaves the ticks part out. Without a simulation name the field is set
			// empty.
			if (xmlRemoteInfo.getSimulationName() != null) {
				buff.append(xmlRemoteInfo.getSimulationName());
				if (xmlRemoteInfo.getExperimentName() != null) {
					buff.append(" (");
					buff.append(xmlRemoteInfo.getExperimentName());
					buff.append(")");
				}
				if (xmlRemoteInfo.getTicks() != -1) {
					buff.append("; ticks: ");
					buff.append(xmlRemoteInfo.getTicks());
				}
			}
			setTextFieldText(getInfoTextField(), buff.toString());
		}
	}

	/**
	 * Sets the text to the text field and registers the tool tip text.
	 * 
	 * @param textField
	 * @param labelText
	 */
	private void setTextFieldText(JTextField textField, String labelText) {
		// The tooltip repeats the text, so text cut off by the field's fixed width can still be
		// read.
		textField.setText(labelText);
		textField.setToolTipText(labelText);
	}

	/**
	 * Quits the application.
	 * 
	 * @param status
	 */
	protected synchronized void quit(final int status) {
		// Preferences are saved and the connection closed only if a connection object was ever
		// created. Otherwise the method goes straight to exiting.
		if (_remoteSimulationControlConnection != null) {
			// The frame is found from this panel's root pane container and cast to JFrame for its
			// position and extended state.
			savePrefs((JFrame) SwingMoreUtilities
					.getRootPaneContainer(this));

			// The allowance goes out over the still open connection, which is closed afterwards.
			if (getUnpauseAtExitCheckBox().isSelected()) {
				// This also sets the button text and tray icon, and it sends the allow only if the
				// client is still disallowed.
				eventAllowSimChanged(true);
				if (_systrayPossible) {
					// wait for remoteConnection to finish
					try {
						wait(500);
					} catch (InterruptedException e) {
						// do not bother if this does not work...
						e.printStackTrace();
					}
				}
			}
			closeConnection();
		}
		// Without a tray, SysTrayMenu is never initialised and is not touched here.
		if (_systrayPossible) {
			SysTrayMenu.destroy();
		}
		System.exit(status);
	}

	/**
	 * Closes the connection to the client and the server socket.
	 */
	protected void closeConnection() {
		try {
			// The connection is closed before the shared server socket. The loop then polls every
			// 500 ms until isClosed reports true.
			_remoteSimulationControlConnection.closeConnection();
			_serverSocket.close();
			while (!_serverSocket.isClosed()) {
				try {
					Thread.sleep(500);
				} catch (final InterruptedException e1) {
				}
			}
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @param arguments
	 *            optionally the address of the client. When no arguments are
	 *            given the local host is used.
	 */
	public static void main(final String[] arguments) {
		// Binding first detects a running instance before any window is built.
		Utils.setEnglishLocale();
		try {
			initializeServerSocket();
		} catch (final BindException e) {
			// If the user chooses to replace the old instance, startup continues with
			// _serverSocket still null. The connect thread retries the bind later, after the old
			// instance has been asked to shut down.
			switchToOrRemoveOldClient();
		} catch (final IOException e) {
			e.printStackTrace();
			System.exit(1);
		}

		final JFrame frame = new JFrame(_frameTitle);
		InetAddress destination = null;
		try {
			// Exactly one argument is taken as the client host. Any other count uses the local
			// host. An unknown host leaves destination null.
			if (arguments.length == 1) {
				destination = InetAddress.getByName(arguments[0]);
			} else {
				destination = InetAddress.getLocalHost();
			}
		} catch (final UnknownHostException e) {
			// do nothing here.
		}

		// This entry point runs without a tray. initializeClientControlWithSysTray is the path
		// that leaves the flag true.
		_systrayPossible = false;
		// This runs on the main thread and returns only after the connection has been set up.
		initializeClientControl(frame, destination);
	}

	/**
	 * Asks whether an already running client control should be shown or
	 * replaced.
	 */
	private static void switchToOrRemoveOldClient() {
		// showOptionDialog returns the index of the chosen option, or -1 if the dialog is closed.
		// Both -1 and "Cancel" end in the else branch.
		try {
			final Object[] options = { "Show old client", "Replace old Client",
					"Cancel" };
			final int result = JOptionPane
					.showOptionDialog(null, "Client Control already running.",
							"Question", JOptionPane.OK_CANCEL_OPTION,
							JOptionPane.QUESTION_MESSAGE, null, options,
							options[0]);
			if (result == 0) {
				// The old instance raises its window, and this process exits.
				connectToControlClientServer(false);
				System.exit(0);
			} else if (result == 1) {
				// The old instance closes its connection and exits before answering. This launch
				// then carries on and takes over the ports.
				connectToControlClientServer(true);
			} else {
				System.exit(0);
			}
		} catch (final IOException ee) {
			ee.printStackTrace();
			System.exit(1);
		}
	}

	public static void connectToControlClientServer(final boolean shutDown)
			throws IOException {
		// getByName(null) gives the loopback address, which matches the address the command server
		// binds to.
		final Socket clientSocket = new Socket(InetAddress.getByName(null),
				CONTROL_CLIENT_PORT);
		clientSocket.setSoTimeout(10000);
		// The command is a single byte. The reply is also a single byte, and its value is ignored.
		clientSocket.getOutputStream().write(shutDown ? SHUTDOWN_COMMAND
				: SHOWPANEL_COMMAND);
		clientSocket.getOutputStream().flush();

		// wait for answer
		clientSocket.getInputStream().read();
		// The read blocks until the old instance answers or the 10-second timeout throws.
		clientSocket.close();
	}

	/**
	 * This port is bound only on the loopback address, so only processes on the same machine can
	 * send commands.
	 */
	private static final int CONTROL_CLIENT_PORT = 5564;

	/**
	 * Value 0 is the shutdown command and also the reply byte for every request.
	 */
	private final static byte SHUTDOWN_COMMAND = 0;

	private final static byte SHOWPANEL_COMMAND = 1;

	private static void initializeControlClientServer(
			final ClientControlPanel clientControlPanel) {
		// Bind failure ends the process, because otherwise a later launch could never reach this
		// instance.
		final Thread debugThread = new Thread(new Runnable() {
			public void run() {
				ServerSocket s;
				try {
					s = new ServerSocket(CONTROL_CLIENT_PORT, 50, InetAddress
							.getByName(null));
				} catch (IOException e) {
					e.printStackTrace();
					System.exit(1);
					return;
				}
				// Connections are served one at a time. An IOException on one socket is printed
				// and the loop keeps accepting.
				while (true) {
					try {
						final Socket socket = s.accept();
						socket.setSoTimeout(10000);
						// read returns -1 at end of stream, and then no command runs. Otherwise
						// the low byte is compared, so 0 means shutdown and 1 means show.
						final int command = socket.getInputStream().read();
						if (command != -1) {
							if ((byte) command == SHUTDOWN_COMMAND) {
								clientControlPanel.closeConnection();
								socket.getOutputStream()
										.write(SHUTDOWN_COMMAND);
								socket.close();
								// quit calls System.exit, so the reply below this branch is never
								// reached for a shutdown.
								clientControlPanel.quit(1);
							} else if ((byte) command == SHOWPANEL_COMMAND) {
								final Window win = SwingUtilities
										.getWindowAncestor(clientControlPanel);
								win.show();
								win.toFront();
							}
						}
						// Every non-shutdown request, including unknown bytes and empty streams,
						// gets the single reply byte.
						socket.getOutputStream().write(SHUTDOWN_COMMAND);
						socket.close();
					} catch (final IOException e) {
						e.printStackTrace();
					}
				}
			}
		}, "ShutdownServer");
		// As a daemon, this thread does not keep the JVM alive.
		debugThread.setDaemon(true);
		debugThread.start();
	}

	/**
	 * @param frame
	 * @param destination
	 */
	public static void initializeClientControlWithSysTray(final JFrame frame,
			final InetAddress destination) {
		// Initialize the main frame as it usually takes some time.
		new Thread(new Runnable() {
			public void run() {
				// Connecting blocks, so it runs on its own thread while the tray menu is set up at
				// once.
				initializeClientControl(frame, destination);
			}
		}).start();
		SysTrayMenu.init("SeSAm Client Control", new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				// Tray events arriving before the panel becomes the content pane are ignored.
				if (frame.getContentPane() instanceof ClientControlPanel) {
					((ClientControlPanel) frame.getContentPane())
							.eventSysTray(e, frame);
				}
			}
		}, "Open", new String[] { "Quit", "", "Open" }, new String[] { "Quit",
				null, "Open" }, new String[] {
				getAbsoluteIconPath("SysTrayIcon.ico"),
				getAbsoluteIconPath("SysTrayIconDisabled.ico") });
	}

	/**
	 * @param frame
	 * @param destination
	 */
	protected static void initializeClientControl(final JFrame frame,
			final InetAddress destination) {
		// The frame stays unresizable and is sized by pack alone.
		frame.setResizable(false);

		final ClientControlPanel clientControlPanel = new ClientControlPanel();
		clientControlPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		frame.setContentPane(clientControlPanel);

		// Closing or iconifying only hides the frame. The process keeps running until quit is
		// called.
		frame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowIconified(WindowEvent e) {
				frame.hide();
			}
		});

		// The window is centred only when no position has been saved. A saved position is applied
		// a few lines below.
		if (getPrefs().getInt("panelX", -1) == -1) {
			SwingMoreUtilities.centerWindow(frame);
		}
		frame.pack();
		// All controls stay disabled until the connection exists, because their handlers act on
		// the connection.
		SwingMoreUtilities.setEnableAllComponentsRecursive(frame,
				false);
		// Saved preferences override the current position and extended state. The current values
		// serve as defaults.
		frame.setLocation(getPrefs().getInt("panelX", frame.getX()), getPrefs()
				.getInt("panelY", frame.getY()));
		frame.setExtendedState(getPrefs().getInt("extendedState", frame.getExtendedState()));

		// With a tray the frame stays hidden until the user picks Open. Without one it is shown at
		// once with a connecting message.
		if (!_systrayPossible) {
			frame.show();
			clientControlPanel.getStatusTextField().setText(
					"Connecting to client ...");
			frame.repaint();
		}

		try {
			// This blocks until the connect thread ends. On failure that thread calls quit(1)
			// itself.
			clientControlPanel.initializeClientSocket(destination);
			if (clientControlPanel._openAtStartup) {
				frame.show();
			}
		} catch (final IOException e) {
			e.printStackTrace();
			clientControlPanel.quit(1);
		}
		// The title can only be set here, because it uses the destination stored during
		// connection.
		clientControlPanel.setFrameTitle(frame);

		frame.pack();
		SwingMoreUtilities.setEnableAllComponentsRecursive(frame,
				true);
		// The command server starts only after connection, so a second launch sent here before
		// then fails to reach this instance.
		initializeControlClientServer(clientControlPanel);
		// This pushes the schedule that was read at connection time back to the client, with the
		// current checkbox value.
		clientControlPanel.sendTimeScheduleToClient();
	}

	private void setFrameTitle(JFrame frame) {
		try {
			// This gives "ClientControl for <address> (local)" when the destination equals
			// InetAddress.getLocalHost(), and "(non-local)" otherwise. If the lookup fails, the
			// title stays "ClientControl".
			frame.setTitle("ClientControl for "
					+ _destination.getHostAddress()
					+ " ("
					+ (_destination.equals(InetAddress.getLocalHost()) ? ""
							: "non-") + "local)");
		} catch (UnknownHostException e) {
		}
	}

	/**
	 * @param iconName
	 * @return the absolute path of the icon file
	 */
	private static String getAbsoluteIconPath(String iconName)
			{
		// try the package directory first
		final File file = new File(clientControlPanelClass.getPackage()
				.getName().replace('.', '/')
				+ "/" + iconName);
		// Both paths are relative to the working directory. The package-shaped path is tried
		// first, for example "de/daltalia/ki/gui/mas/application/remote/SysTrayIcon.ico", then
		// "./icons/SysTrayIcon.ico".
		if (file.exists()) {
			return file.getAbsolutePath();
		} else {
			// The fallback path is returned even if that file does not exist either.
			return new File("./icons/" + iconName).getAbsolutePath();
		}
	}

	private static Preferences getPrefs() {
		// Every read and write uses the same node, derived from this class's package.
		return Preferences.userNodeForPackage(clientControlPanelClass);
	}

	/**
	 * @param frame
	 */
	private void savePrefs(JFrame frame) {
		// The keys written here are allowAtExit, disallowAtStartup, automaticSchedule, panelX,
		// panelY and extendedState. quit calls this only when a connection object exists.
		final Preferences userNodeForPackage = getPrefs();
		userNodeForPackage.putBoolean("allowAtExit", getUnpauseAtExitCheckBox()
				.isSelected());
		userNodeForPackage.putBoolean("disallowAtStartup",
				getDisallowAtStartupCheckBox().isSelected());
		userNodeForPackage.putBoolean("automaticSchedule",
				getAutomaticScheduleCheckBox().isSelected());
		userNodeForPackage.putInt("panelX", frame.getX());
		userNodeForPackage.putInt("panelY", frame.getY());
		userNodeForPackage.putInt("extendedState", frame.getExtendedState());
	}

	/**
	 * Used for the package name and the preferences node.
	 */
	static Class clientControlPanelClass = classForName("de.daltalia.ki.gui.mas.application.remote.ClientControlPanel");

	/**
	 *
	 * @see java.lang.Class#forName(String s)
	 */
	static Class classForName(final String s) {
		try {
			// The class is looked up by name when the static field is initialised. A failed lookup
			// becomes a NoClassDefFoundError that keeps the original exception as its cause.
			return Class.forName(s);
		} catch (final ClassNotFoundException ee) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ee);
		}
	}
}
