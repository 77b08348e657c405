/*
 * Client side of a command-and-answer protocol that controls a remote simulation host over one
 * socket. Each public operation builds a RemoteCommand from a command string and an optional
 * payload. It then goes through sendCommand, which writes the command to the buffered output,
 * flushes, and reads answers until one carries the command's message id. sendBoolCommand and
 * sendObjectCommand reduce that answer to a success flag or to its payload. The socket and both
 * streams are shared by every call, and the _inSendCommand flag marks one exchange in progress.
 * closeConnection, quit and restart close the socket, notify the listeners and then drop them.
 */
package de.daltalia.ki.mas.application.remote.server;

import de.daltalia.ki.mas.application.remote.ISimulationControlConnection;
import de.daltalia.ki.mas.application.remote.RemoteAnswer;
import de.daltalia.ki.mas.application.remote.RemoteCommand;
import de.daltalia.ki.mas.application.remote.event.IRemoteSimulationControlConnectionListener;
import de.daltalia.ki.mas.application.remote.event.RemoteSimulationControlConnectionEvent;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLDetailedRemoteInfo;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteInfo;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSchedule;
import de.daltalia.ki.util.Utils;
import de.daltalia.ki.util.file.FileUtilities;
import de.daltalia.ki.util.name.AbstractNamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import junit.framework.Assert;

public final class RemoteSimulationControlConnection extends
	AbstractNamed implements ISimulationControlConnection {
    
    /**
     * Listeners to tell when the connection closes; closeThisConnection clears this list after
     * notifying, so a listener hears at most one close per connection.
     */
    private final List _listeners = new LinkedList();

    protected final static Logger _logger = Logger
	    .getLogger(RemoteSimulationControlConnection.class.getName());

    private final Socket _clientSocket;

    private final DataOutputStream _dataOutputStream;

    private final DataInputStream _dataInputStream;

    /**
     * The send methods are synchronized, but the monitor is reentrant, so this flag is what
     * catches a second send starting on the same thread before the first has finished.
     */
    private boolean _inSendCommand = false;

    public RemoteSimulationControlConnection(final Socket clientSocket)
	    throws IOException {
	super();
	Assert.assertNotNull(clientSocket);

	clientSocket.setKeepAlive(true);
	// The default read timeout is 1000 * 60 * 2 = 120000 ms. Linger takes seconds, so 120000 /
	// 1000 = 120 s is allowed for unsent data on close.
	int timeout = 1000 * 60 * 2;
	clientSocket.setSoTimeout(timeout);
	clientSocket.setSoLinger(true, timeout / 1000);

	_clientSocket = clientSocket;

	// The streams are wrapped once and reused for every command. The output is buffered, so each
	// send must flush or the command never leaves.
	_dataInputStream = new DataInputStream(new BufferedInputStream(
		clientSocket.getInputStream()));
	_dataOutputStream = new DataOutputStream(new BufferedOutputStream(
		clientSocket.getOutputStream()));
    }

    protected Socket getClientSocket() {
	return _clientSocket;
    }

    public InetAddress getInetAddress() {
	return getClientSocket().getInetAddress();
    }

    public void addRemoteSimulationControlConnectionListener(
	    IRemoteSimulationControlConnectionListener newListener) {
	_listeners.add(newListener);
    }

    public void removeRemoteSimulationControlConnectionListener(
	    IRemoteSimulationControlConnectionListener newListener) {
	_listeners.remove(newListener);
    }

    protected void fireClosedConnection() {
	if (!_listeners.isEmpty()) {
	    final RemoteSimulationControlConnectionEvent evt = new RemoteSimulationControlConnectionEvent(
		    this);
	    for (final Iterator it = _listeners.iterator(); it.hasNext();) {
		final IRemoteSimulationControlConnectionListener element = (IRemoteSimulationControlConnectionListener) it
			.next();
		element.closedConnection(evt);
	    }
	}
    }

    /**
     * Built as the host name, then the numeric address in brackets, then a colon and the remote
     * port.
     */
    public String getName() {
	return getClientSocket().getInetAddress().getHostName()
		+ " ["
		+ getClientSocket().getInetAddress().getHostAddress()
		+ "]:"
		+ getClientSocket().getPort();
    }

    /**
     * Cheap local socket checks come first. After that, a full GET REMOTE INFO round trip decides
     * the result, so true needs a successful answer with a non-null payload before the read
     * timeout. An IOException counts as disconnected.
     */
    public final boolean isConnected() {
	if ((!getClientSocket().isConnected()) || getClientSocket().isClosed())
	    return false;

	try {
	    return getXMLRemoteInfo() != null;
	} catch (IOException e) {
	    return false;
	}
    }

    /**
     * Input, output and socket are closed in that order before listeners are told. If any close
     * throws, no event is fired and the listeners stay registered.
     */
    private synchronized void closeThisConnection() throws IOException {
	_dataInputStream.close();
	_dataOutputStream.close();
	getClientSocket().close();

	fireClosedConnection();

	_listeners.clear();
    }

    public XMLRemoteInfo getXMLRemoteInfo() throws IOException {
	return (XMLRemoteInfo) sendObjectCommand(new RemoteCommand(
		"GET REMOTE INFO"));
    }

    public XMLDetailedRemoteInfo getXMLDetailedRemoteInfo() throws IOException {
	return (XMLDetailedRemoteInfo) sendObjectCommand(new RemoteCommand(
		"GET DETAIL INFO"));
    }

    public boolean loadModelFile(final File modelFile) throws IOException {
	try {
	    // Loading can take longer, so the read timeout is raised to 300000 ms (5 minutes) for this
	    // one exchange. The finally block restores the 2-minute default even when the send fails.
	    getClientSocket().setSoTimeout(1000 * 60 * 5);
	    final String commandString = "LOAD FILE";
	    return sendBoolCommand(new RemoteCommand(commandString, modelFile.toString()));
	} finally {
	    getClientSocket().setSoTimeout(1000 * 60 * 2);
	}
    }

    public boolean loadModelStream(final String remoteModelFileName,
	    final Reader reader) throws IOException {
	return loadModelStream(remoteModelFileName,
		FileUtilities.getContentsAsString(reader));
    }

    public boolean loadModelStream(final String remoteModelFileName,
	    final String fileContents) throws IOException {
	try {
	    getClientSocket().setSoTimeout(1000 * 60 * 5);
	    return sendBoolCommand(new RemoteCommand(
		    "LOAD STREAM", new String[] {
			    remoteModelFileName, fileContents }));
	} finally {
	    getClientSocket().setSoTimeout(1000 * 60 * 2);
	}
    }

    public boolean setXMLTimeSchedule(final XMLRemoteTimeSchedule xmlRemoteTimeSchedule) throws IOException {
	return sendBoolCommand(new RemoteCommand(
		"SET TIME SCHEDULE", xmlRemoteTimeSchedule));
    }

    public XMLRemoteTimeSchedule getXMLTimeSchedule() throws IOException {
	return (XMLRemoteTimeSchedule) sendObjectCommand(new RemoteCommand(
		"GET TIME SCHEDULE"));
    }


    public File getAnalysisAsZipFile() throws IOException {
	return getAnalysisAsZipFile(getAnalysisAsRemoteAnswer());
    }

    /**
     * Returns null for a missing or failed answer, or one without files. Otherwise the payload is
     * taken as zip bytes and written to a new temp file on each call; the caller owns that file.
     */
    public File getAnalysisAsZipFile(RemoteAnswer answer) throws IOException, FileNotFoundException {

	if (answer != null && answer.isSuccessful() && answer.getAnswer() != null) {
	    File tempFile = File.createTempFile("analysis", ".zip");
	    // The payload is cast to byte[], so a successful answer carrying any other type throws
	    // ClassCastException here.
	    FileUtilities.copyInputStreamToFile(new ByteArrayInputStream(
		    (byte[]) answer.getAnswer()), tempFile);
	    return tempFile;
	} else {
	    return null;
	}
    }

    public RemoteAnswer getAnalysisAsRemoteAnswer()
	    throws IOException {
	// Returns the raw answer rather than a flag or payload, so callers can see both failure and
	// data. It is null when RemoteAnswer.readObject yields null.
	return sendCommand(new RemoteCommand("GET ANALYSIS"));
    }

    public void removeAnalysisFromLastZipFile() throws IOException {
	// The success flag is discarded, so a refused removal is not reported to the caller.
	sendBoolCommand(new RemoteCommand("REMOVE ANALYSIS"));
    }

    public void removeAllUnfinishedFiles() throws IOException {
	sendBoolCommand(new RemoteCommand("REMOVE UNFINISHED ANALYSIS"));
    }

    public boolean startSimulation(final String name) throws IOException {
	try {
	    // This uses the same raised-then-restored timeout as loading. The warning is logged only
	    // when the host reports success.
	    getClientSocket().setSoTimeout(1000 * 60 * 5);
	    final boolean result = sendBoolCommand(new RemoteCommand(
		    "START SIM", name));
	    if (result) {
		_logger.warning("Started simulation '" + name + "' on '"
			+ getName() + "'.");
	    }
	    return result;
	} finally {
	    getClientSocket().setSoTimeout(1000 * 60 * 2);
	}
    }

    public boolean stopSimulation() throws IOException {
	final boolean result = sendBoolCommand(new RemoteCommand(
		"STOP SIM"));
	if (result) {
	    _logger.warning("Stop simulation on '" + getName() + "'.");
	}
	return result;
    }

    public boolean pause() throws IOException {
	return sendBoolCommand(new RemoteCommand("PAUSE SIM"));
    }

    public boolean setAllowSimulation(final boolean allowSimulation)
	    throws IOException {
	return sendBoolCommand(new RemoteCommand("ALLOW SIM",
		Boolean.valueOf(allowSimulation)));
    }

    public boolean unpause() throws IOException {
	return sendBoolCommand(new RemoteCommand("UNPAUSE SIM"));
    }

    /**
     * The command waits for an answer, but the local close runs in finally, so the socket is
     * released even when the send or the reply fails.
     */
    public void closeConnection() throws IOException {
	try {
	    sendBoolCommand(new RemoteCommand("CLOSE CONNECTION"));
	} finally {
	    closeThisConnection();
	}
    }

    public void quit() throws IOException {
	try {
	    // QUIT expects no answer, so the connection is closed right after the flush.
	    sendCommandWithoutAnswer(new RemoteCommand("QUIT"));
	} finally {
	    closeThisConnection();
	}
    }

    public void restart(final File jarFile) throws IOException {
	try {
	    // With no jar a bare RESTART is sent. Otherwise the whole jar file is read into memory and
	    // sent as the byte payload.
	    if (jarFile == null) {
		sendCommandWithoutAnswer(new RemoteCommand(
			"RESTART"));
	    } else {
		final ByteArrayOutputStream os = new ByteArrayOutputStream();
		FileUtilities.copyFileToOutputStream(jarFile, os, true);
		sendCommandWithoutAnswer(new RemoteCommand(
			"RESTART", os.toByteArray()));
	    }
	} finally {
	    closeThisConnection();
	}
    }

    /**
     * A missing answer and a failed one both give false, so callers cannot tell them apart.
     */
    private synchronized boolean sendBoolCommand(
	    final RemoteCommand command) throws IOException {
	final RemoteAnswer remoteAnswer = sendCommand(command);
	if (remoteAnswer != null) {
	    return remoteAnswer.isSuccessful();
	}
	return false;
    }

    /**
     * Gives null for a missing answer, a failed one, or a successful one without a payload.
     */
    private synchronized Object sendObjectCommand(
	    final RemoteCommand command) throws IOException {
	final RemoteAnswer remoteAnswer = sendCommand(command);
	if ((remoteAnswer != null) && remoteAnswer.isSuccessful()) {
	    return remoteAnswer.getAnswer();
	}
	return null;
    }

    private synchronized RemoteAnswer sendCommand(
	    final RemoteCommand command) throws IOException {
	// A reentrant call trips this assertion, which throws junit's AssertionFailedError. The flag
	// is reset in finally so that a failed exchange does not block later ones.
	Assert.assertFalse(_inSendCommand);
	_inSendCommand = true;
	try {
	    command.writeObject(_dataOutputStream);
	    _dataOutputStream.flush();
	    return receiveAnswer(command);
	} finally {
	    _inSendCommand = false;
	}
    }

    private synchronized void sendCommandWithoutAnswer(
	    final RemoteCommand command) throws IOException {
	Assert.assertFalse(_inSendCommand);
	_inSendCommand = true;
	try {
	    command.writeObject(_dataOutputStream);
	    _dataOutputStream.flush();
	} finally {
	    _inSendCommand = false;
	}
    }

    /**
     * Reads one answer and returns null as it is. An answer for another message id is logged at
     * INFO and skipped by recursing, and each skip adds a stack frame. For example, with a command
     * id of 7 and stale answers for 5 and 6 waiting, two reads are skipped and the third is
     * returned. Reading blocks until a match arrives, null comes back, or the read timeout throws.
     */
    private synchronized RemoteAnswer receiveAnswer(
	    final RemoteCommand command) throws IOException {
	final RemoteAnswer remoteAnswer = RemoteAnswer
		.readObject(_dataInputStream);
	if (remoteAnswer == null) {
	    return null;
	}
	if (Utils.equals(remoteAnswer.getAnswerToMessageId(), command
		.getMessageId())) {
	    return remoteAnswer;
	}
	
	if (_logger.isLoggable(Level.INFO)) {
		_logger.info("Got wrong answer, expected: "
			+ command.getMessageId() + " got "
			+ remoteAnswer.getAnswerToMessageId());
	}

	// skip answers belonging to other commands and keep reading
	return receiveAnswer(command);
    }

}
