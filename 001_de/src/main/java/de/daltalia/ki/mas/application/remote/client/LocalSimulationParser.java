/*
 * Runs a receive loop on one control connection, turning each incoming command into an answer that
 * is sent back over the same connection. Commands are dispatched by their string id against a
 * static table of handlers. Each handler calls back into the connection it is given, to load a
 * model, start or stop a simulation, restart, or read or change the time schedule. Load and start
 * handlers first check the runner's state and answer false when it does not fit. When the loop
 * ends, the connection is closed immediately, and the JVM wrapper is stopped if the connection
 * asked the client to quit.
 */
package de.daltalia.ki.mas.application.remote.client;

import de.daltalia.ki.mas.application.remote.IRemoteProtocolConstants;
import de.daltalia.ki.mas.application.remote.RemoteAnswer;
import de.daltalia.ki.mas.application.remote.RemoteClientState;
import de.daltalia.ki.mas.application.remote.RemoteCommand;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSchedule;
import de.daltalia.ki.util.Utils;
import de.daltalia.ki.util.file.FileUtilities;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import junit.framework.Assert;

import org.tanukisoftware.wrapper.WrapperManager;

final class LocalSimulationParser implements Runnable {

	private final static Logger _logger = Logger.getLogger(LocalSimulationParser.class.getName());
	
	/**
	 * Handler table, filled once by the static initializer and shared by every parser instance; it
	 * is scanned in insertion order, and ids are expected to be unique.
	 */
	private static final List COMMAND_LIST = new  LinkedList();
	
	/**
	 * Source of commands, target for answers, and the object every handler acts on.
	 */
	private final LocalSimulationControlConnection _localSimulationControlConnection;

	static {
		COMMAND_LIST.add(new ParseCommand("GET REMOTE INFO") {
			public RemoteAnswer parse(LocalSimulationControlConnection conn, RemoteCommand command) {
				return new RemoteAnswer(command, conn.getXMLRemoteInfo());
			}
		});
		COMMAND_LIST.add(new ParseCommand("GET DETAIL INFO") {
			public RemoteAnswer parse(LocalSimulationControlConnection conn, RemoteCommand command) {
				return new RemoteAnswer(command, conn.getXMLDetailedRemoteInfo());
			}
		});
		COMMAND_LIST.add(new ParseCommand("LOAD FILE") {
			public RemoteAnswer parse(LocalSimulationControlConnection conn, RemoteCommand command) {
				final RemoteClientState state = conn.getLocalSeSAmSimulationRunner().getState();
				// Loading is refused with a false answer unless the state is no model, has model,
				// paused, finished or finished with errors; a running simulation, for example,
				// gets false without the connection being touched.
				if (!noModelOrHasModelOrPausedOrFinished(state)) {
					return new RemoteAnswer(command, false);
				}
				// The argument must be a String path; any other type throws ClassCastException,
				// which parseCommands answers with false.
				final String modelFileString = (String) command.getArgument();
				return new RemoteAnswer(command, conn.loadModelFile(new File(modelFileString)));
			}
		});
		COMMAND_LIST.add(new ParseCommand("LOAD STREAM") {
			public RemoteAnswer parse(LocalSimulationControlConnection conn, RemoteCommand command) {
				final RemoteClientState state = conn.getLocalSeSAmSimulationRunner().getState();
				if (!noModelOrHasModelOrPausedOrFinished(state)) {
					return new RemoteAnswer(command, false);
				}
				// The argument is a two-element array: index 0 is the remote file name, and index
				// 1 is the model text, read through a StringReader.
				final Object[] args = (Object[]) command.getArgument();
				final String remoteModelFileName = (String) args[0];
				final StringReader stringReader = new StringReader((String) args[1]);
				return new RemoteAnswer(command, conn.loadModelStream(remoteModelFileName, stringReader));
			}
		});
		COMMAND_LIST.add(new ParseCommand("START SIM") {
			public RemoteAnswer parse(LocalSimulationControlConnection conn, RemoteCommand command) {
		    	final RemoteClientState state = conn.getLocalSeSAmSimulationRunner().getState();
				// Unlike loading, starting also rejects NO_MODEL_STATE, so a model must already be
				// loaded.
				if (!hasModelOrPausedOrFinished(state)) {
					return new RemoteAnswer(command, false);
				}
				final String simName = (String) command.getArgument();
				return new RemoteAnswer(command, conn.startSimulation(simName));
			}
		});
		COMMAND_LIST.add(new ParseCommand("STOP SIM") {
			public RemoteAnswer parse(LocalSimulationControlConnection conn, RemoteCommand command) {
				return new RemoteAnswer(command, conn.stopSimulation());
			}
		});
		COMMAND_LIST.add(new ParseCommand("PAUSE SIM") {
			public RemoteAnswer parse(LocalSimulationControlConnection conn, RemoteCommand command) {
		    	return new RemoteAnswer(command, conn.pause());
			}
		});
		COMMAND_LIST.add(new ParseCommand("UNPAUSE SIM") {
			public RemoteAnswer parse(LocalSimulationControlConnection conn, RemoteCommand command) {
		    	return new RemoteAnswer(command, conn.unpause());
			}
		});
		COMMAND_LIST.add(new ParseCommand("ALLOW SIM") {
			public RemoteAnswer parse(LocalSimulationControlConnection conn, RemoteCommand command) {
		    	// The argument must be a Boolean; it is unboxed before being passed on.
		    	return new RemoteAnswer(command, conn.setAllowSimulation(((Boolean) command.getArgument()).booleanValue()));
			}
		});
		COMMAND_LIST.add(new ParseCommand("QUIT") {
			public RemoteAnswer parse(LocalSimulationControlConnection conn, RemoteCommand command) {
		    	conn.quit();
				return new RemoteAnswer(command, true);
			}
		});
		COMMAND_LIST.add(new ParseCommand("CLOSE CONNECTION") {
			public RemoteAnswer parse(LocalSimulationControlConnection conn, RemoteCommand command) {
		    	conn.closeConnection();
		    	return new RemoteAnswer(command, true);
			}
		});
		COMMAND_LIST.add(new ParseCommand("RESTART") {
			public RemoteAnswer parse(LocalSimulationControlConnection conn, RemoteCommand command) {
				try {
					// A non-null byte array is written to a new temporary .jar file, which is
					// passed to restart; a null argument restarts with null instead of a file.
					final byte[] arg = (byte[]) command.getArgument();
					if (arg != null) {
						final ByteArrayInputStream is = new ByteArrayInputStream(arg);
						final File tempFile = File.createTempFile("SeSAm", ".jar");
						FileUtilities.copyInputStreamToFile(is, tempFile);
						conn.restart(tempFile);
						return new RemoteAnswer(command, true);
					}
					else {
						conn.restart(null);
						return new RemoteAnswer(command, true);
					}
				} catch (UnsupportedEncodingException e) {
					printException(e);
				} catch (IOException e) {
					printException(e);
				}
                // Reached only after an I/O failure; the null result is turned into a false answer
                // by parseCommands.
                return null;
			}
		});
		COMMAND_LIST.add(new ParseCommand("GET ANALYSIS") {
			public RemoteAnswer parse(LocalSimulationControlConnection conn, RemoteCommand command) {
				try {
					final File jarFile = conn.getAnalysisAsZipFile();
					// If an existing zip file is found, its bytes are the answer payload; if not,
					// the answer is plain true, so the client may get either bytes or a boolean.
					// An IOException gives false.
					if (jarFile != null && jarFile.exists()) {
						return new RemoteAnswer(command, marshalFile(jarFile));
					}
					else {
						return new RemoteAnswer(command, true);
					}
				} catch (IOException e) {
					printException(e);
					return new RemoteAnswer(command, false);
				}
			}
		});
		COMMAND_LIST.add(new ParseCommand("REMOVE ANALYSIS") {
			public RemoteAnswer parse(LocalSimulationControlConnection conn, RemoteCommand command) {
				conn.removeAnalysisFromLastZipFile();
				return new RemoteAnswer(command, true);
			}
		});
		COMMAND_LIST.add(new ParseCommand("REMOVE UNFINISHED ANALYSIS") {
			public RemoteAnswer parse(LocalSimulationControlConnection conn, RemoteCommand command) {
				conn.removeAllUnfinishedFiles();
				return new RemoteAnswer(command, true);
			}
		});
		COMMAND_LIST.add(new ParseCommand("SET TIME SCHEDULE") {
			public RemoteAnswer parse(LocalSimulationControlConnection conn, RemoteCommand command) {
				final XMLRemoteTimeSchedule xmlTimeSchedule = (XMLRemoteTimeSchedule) command.getArgument();
				conn.setXMLTimeSchedule(xmlTimeSchedule);
				return new RemoteAnswer(command, true);
			}
		});
		COMMAND_LIST.add(new ParseCommand("GET TIME SCHEDULE") {
			public RemoteAnswer parse(LocalSimulationControlConnection conn, RemoteCommand command) {
				return new RemoteAnswer(command, conn.getXMLTimeSchedule());
			}
		});
	}
	
	public LocalSimulationParser(LocalSimulationControlConnection localSimulationControlConnection) {
		_localSimulationControlConnection = localSimulationControlConnection;
	}

	/**
	 * IOExceptions other than socket timeouts are logged only while the connection still reports
	 * connected; errors after a disconnect stay silent. The finally block runs on every exit path.
	 */
	public void run() {
		try {
			System.out.println("Started Receiving Commands from " + _localSimulationControlConnection.getName());
			parseCommands();
		} catch (IOException e) {
			if (!(e instanceof SocketTimeoutException)) {
				if (_localSimulationControlConnection.isConnected()) {
					printException(e);
				}
			}
		} finally {
			System.out.println("Finished Receiving Commands from " + _localSimulationControlConnection.getName());
			if (_localSimulationControlConnection != null) {
				_localSimulationControlConnection.closeConnectionImmediately();
				if (_localSimulationControlConnection.getShouldQuitClient()) {
					// Stops the wrapped JVM with exit code 0 once this connection's quit flag is
					// set, for example after a QUIT command.
					WrapperManager.stop(0);
				}
			}
		}
	}

	/**
	 * The close condition is checked again after every command and after every read timeout. A
	 * null command gets an answer with a null id and false; a null handler result, and any
	 * RuntimeException from a handler, also get a false answer. IOExceptions other than timeouts
	 * leave the loop and reach run.
	 */
	private void parseCommands() throws IOException {
		while (!_localSimulationControlConnection.shouldCloseConnection()) {
			try {
				final RemoteCommand command = _localSimulationControlConnection.receiveCommand();
				if (command != null) {
					try {
						final RemoteAnswer answer = parseCommand(command);
						if (_logger.isLoggable(Level.FINER)) {
							// Guarded by FINER but logged at FINE, so the message shows only when
							// FINER is enabled.
							_logger.fine("Got '" + command +  "'! reponse with '" + answer + "'");
						}
						if (answer != null) {
							_localSimulationControlConnection.sendAnswer(answer);		
						} else {
							_localSimulationControlConnection.sendAnswer(new RemoteAnswer(command, false));
						}
					} catch (RuntimeException e) {
						e.printStackTrace();
						_localSimulationControlConnection.sendAnswer(new RemoteAnswer(command, false));
					}
				} else {
					_localSimulationControlConnection.sendAnswer(new RemoteAnswer((String) null, false, null));
				}
			} catch(SocketTimeoutException e) {
				// interrupt listening to check, if shutdown was triggered by
				// other thread
			}
		}
	}
	
	/**
	 * Linear search returning the first handler whose id matches, or null when none matches.
	 */
	private ParseCommand getParseCommand(RemoteCommand command) {
		for (Iterator it = COMMAND_LIST.iterator(); it.hasNext();) {
			final ParseCommand parseCommand = (ParseCommand) it.next();
			if (parseCommand.matchCommand(command)) {
				// With assertions on, the rest of the list is scanned as well, to assert that no
				// second handler claims the same id.
				if (Assert.ASSERTION_ON) {
					while (it.hasNext()) {
						final ParseCommand otherParseCommand = (ParseCommand) it.next();
						Assert.assertFalse(otherParseCommand.matchCommand(command));
					}
				}
				
				return parseCommand;
			}
		}
		return null;
	}
	
	/**
	 * Unknown ids are answered with false rather than null, so the caller always gets an answer
	 * object from this path.
	 */
	private RemoteAnswer parseCommand(RemoteCommand command) {
		Assert.assertNotNull(_localSimulationControlConnection);
		final ParseCommand parseCommand = getParseCommand(command);
		if (parseCommand == null) {
			return new RemoteAnswer(command, false);
		} else {
			return parseCommand.parse(_localSimulationControlConnection, command);
		}
	}

	/**
	 * Logs at WARNING when that level is enabled, and always prints the stack trace to System.err
	 * as well.
	 */
	protected static void printException(Exception e) {
		if (_logger.isLoggable(Level.WARNING)) {
			_logger.log(Level.WARNING, null, e);
		}
		e.printStackTrace(System.err);
	}

	/**
	 * True for HAS_MODEL, FINISHED, FINISHED_WITH_ERRORS or PAUSED; these are the states in which
	 * a simulation may be started.
	 */
	protected static boolean hasModelOrPausedOrFinished(RemoteClientState state) {
		return Utils.equals(state, IRemoteProtocolConstants.HAS_MODEL_STATE) 
				|| Utils.equals(state, IRemoteProtocolConstants.FINISHED_STATE) 
				|| Utils.equals(state, IRemoteProtocolConstants.FINISHED_WITH_ERRORS_STATE)
				|| Utils.equals(state, IRemoteProtocolConstants.PAUSED_STATE);
	}
	
	/**
	 * Extends the start states with NO_MODEL_STATE; loading handlers use it so that a first model
	 * can be loaded.
	 */
	protected static boolean noModelOrHasModelOrPausedOrFinished(RemoteClientState state) {
		return Utils.equals(state, IRemoteProtocolConstants.NO_MODEL_STATE) || hasModelOrPausedOrFinished(state);
	}

	/**
	 * Reads the whole file into memory and returns its bytes; the caller must pass an existing
	 * file, which is asserted.
	 */
	protected static byte[] marshalFile(File file) throws FileNotFoundException, IOException {
		Assert.assertTrue(file != null && file.exists());
		final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		FileUtilities.copyFileToOutputStream(file, outputStream, true);
		return outputStream.toByteArray();
	}
	
	/**
	 * Pairs a fixed command id string with the handler code that answers commands carrying that
	 * id.
	 */
	private static abstract class ParseCommand {
		
		private final String _commandString;
		
		public ParseCommand(String commandString) {
			_commandString = commandString;
		}
		
		/**
		 * Only String ids can match, by exact, case-sensitive equality; commands with an id of any
		 * other type match no handler and are answered false.
		 */
		public boolean matchCommand(RemoteCommand command) {
			if (command.getCommandId() instanceof String) {
				return _commandString.equals(command.getCommandId());
			} else {
				return false;
			}
		}
		
		public abstract RemoteAnswer parse(LocalSimulationControlConnection conn, RemoteCommand command);
		
	}
	
}
