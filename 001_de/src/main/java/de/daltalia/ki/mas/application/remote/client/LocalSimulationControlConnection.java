package de.daltalia.ki.mas.application.remote.client;

import de.daltalia.ki.mas.application.remote.IRemoteProtocolConstants;
import de.daltalia.ki.mas.application.remote.ISimulationControlConnection;
import de.daltalia.ki.mas.application.remote.RemoteAnswer;
import de.daltalia.ki.mas.application.remote.RemoteClientState;
import de.daltalia.ki.mas.application.remote.RemoteCommand;
import de.daltalia.ki.mas.entity.body.IBody;
import de.daltalia.ki.mas.entity.object.world.IWorld;
import de.daltalia.ki.mas.entity.variable.IBodyVariable;
import de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.analysis.CSVAnalysisSaveAllFinished;
import de.daltalia.ki.mas.sim.experiment.IExperiment;
import de.daltalia.ki.mas.sim.experiment.OneSimulationExperiment;
import de.daltalia.ki.mas.sim.simulation.ISimulation;
import de.daltalia.ki.mas.sim.situation.ISituation;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLDetailedRemoteInfo;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteInfo;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSchedule;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteVariableInfo;
import de.daltalia.ki.mas.xml.reader.XMLReadException;
import de.daltalia.ki.util.collection.CollectionsHelper;
import de.daltalia.ki.util.file.ZipUtilities;
import de.daltalia.ki.util.functions.IPredicateFunction;
import de.daltalia.ki.util.name.AbstractNamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.tanukisoftware.wrapper.WrapperManager;

/**
 * A connection to an external server.
 */
final class LocalSimulationControlConnection
		extends AbstractNamed
		implements ISimulationControlConnection
	{
	/** The logger for the simulation control. */
	private static final Logger _logger = Logger.getLogger(LocalSimulationControlConnection.class.getName());
	
	/** The parser for network data. */
	private final LocalSimulationParser _parser = new LocalSimulationParser(this);
	
	/** The client socket of this connection. */
	private final Socket _clientSocket;
	
	/** The stream for writing data over the network. */
	private final DataOutputStream _dataOutputStream;
	
	/** The stream for reading data from the network. */
	private final DataInputStream _dataInputStream;
	
	/** {@code true} iff the complete client should quit. */
	private boolean _shouldQuitClient = false;
	
	/** {@code true} iff the connection should be closed. */
	private boolean _shouldCloseConnection = false;
	
	/** The local simulation control. */
	private final LocalSimulationControl _localSimulationControl;
	
	/** The id of this server. */
	private final int _serverID;
	
	/**
	 * The list of analysis files in their state when created last.
	 * 
	 * @see #getAnalysisAsZipFile()
	 * @see #removeAnalysisFromLastZipFile()
	 */
	protected final List _oldAnalysisList = new LinkedList();
	
	
	
	/**
	 * Creates a new instance with given arguments.
	 * 
	 * @param localSimulationControl
	 *            the control this connection belongs to
	 * @param clientSocket
	 *            the client socket
	 * @param serverID
	 *            the ID of the server
	 *            
	 * @throws IOException
	 * 	       if there was a problem during I/O operating
	 */
	public LocalSimulationControlConnection(LocalSimulationControl localSimulationControl, Socket clientSocket, int serverID) throws IOException
		{
		_serverID = serverID;
		
		// Keep-alive plus a 60000 ms read timeout means a silent peer makes a blocking read throw
		// after one minute instead of hanging the parser thread forever.
		clientSocket.setKeepAlive(true);
		clientSocket.setSoTimeout(60000);
		// Linger of 60000 seconds lets close block while unsent data is still pending, so a final
		// answer is not dropped.
		clientSocket.setSoLinger(true, 60000);
		
		_localSimulationControl = localSimulationControl;
		_clientSocket = clientSocket;
		// Both streams are buffered, so every answer must be flushed, as sendAnswer does.
		_dataInputStream = new DataInputStream(new BufferedInputStream(clientSocket.getInputStream()));
		_dataOutputStream = new DataOutputStream(new BufferedOutputStream(clientSocket.getOutputStream()));
		
		setShouldQuitClient(false);
		setShouldCloseConnection(false);
		}
	
	
	/*
	 * public interface ISimulationControlConnection
	 */

	public boolean initServer() throws IOException
		{
		// The connection is registered before the parser thread starts, so it is already listed
		// when the first command arrives; closeConnectionImmediately removes it again.
		getLocalSimulationControl().getClientSimulationControlConnectionList().add(this);
		
		// Listen to network data in a thread
		listenInThread();
		
		return true;
		}
	
	public LocalSeSAmSimulationRunner getLocalSeSAmSimulationRunner()
		{
		return getLocalSimulationControl().getLocalSeSAmSimulationRunner();
		}
	
	/**
	 * Gets the situation of the current simulation.
	 * Returns {@code null} if there is no current simulation.
	 */
	private ISituation getSituation()
		{
		ISimulation simulation = getLocalSeSAmSimulationRunner().getCurrentSimulation();
		if(simulation != null)
			{
			return simulation.getSituation();
			}
		else
			{
			return null;
			}
		}
	
	private RemoteClientState getState()
		{
		return getLocalSeSAmSimulationRunner().getState();
		}
	
	
	/*
	 * public interface IRemoteProtocolInterface
	 */
	
	/** {@inheritDoc} */
	public boolean isInState(RemoteClientState state)
		{
		return getLocalSeSAmSimulationRunner().isInState(state);
		}
	
	public boolean loadModelFile(File modelFile)
		{
		// A missing file, or the state that forbids simulation, is reported as false without
		// touching the runner.
		if(modelFile == null || ! modelFile.exists() || isInState(IRemoteProtocolConstants.DISALLOW_SIMULATION_STATE))
			{
			return false;
			}
		
		try
			{
			getLocalSeSAmSimulationRunner().loadModelFile(modelFile);
			return true;
			}
		catch (IOException e)
			{
			// TODO exception handling
			printException(e);
			return false;
			}
		catch(XMLReadException e)
			{
			printException(e);
			return false;
			}
		}
	
	public boolean loadModelStream(String remoteModelFileName, Reader reader)
		{
		// Only the state that forbids simulation is checked here; the reader is not examined
		// before loading.
		if(getState() == IRemoteProtocolConstants.DISALLOW_SIMULATION_STATE)
			{
			return false;
			}
		
		try
			{
			getLocalSeSAmSimulationRunner().loadModelStream(remoteModelFileName, reader);
			return true;
			}
		catch (IOException e)
			{
			// TODO exception handling
			printException(e);
			return false;
			}
		catch(XMLReadException e)
			{
			printException(e);
			return false;
			}
		}
	
	public boolean setXMLTimeSchedule(XMLRemoteTimeSchedule xmlRemoteTimeSchedule)
		{
		getLocalSeSAmSimulationRunner().setTimeSchedule(xmlRemoteTimeSchedule);
		return true; //TODO error handling
		}
	
	public XMLRemoteTimeSchedule getXMLTimeSchedule()
		{
		return getLocalSeSAmSimulationRunner().getTimeSchedule();
		}
	
	public boolean pause()
		{
		return getLocalSeSAmSimulationRunner().pause();
		}
	
	public boolean setAllowSimulation(boolean allowSimulation)
		{
		return getLocalSeSAmSimulationRunner().setAllowSimulation(allowSimulation);
		}
	
	public boolean unpause()
		{
		return getLocalSeSAmSimulationRunner().unpause();
		}
	
	private String getInfo()
		{
		StringBuffer buff = new StringBuffer();
		
		_localSimulationControl.appendInfo(buff, true);
		
		return buff.toString();
		}
	
	/**
	 * Gets the machine name of the machine on which the server is running.
	 */
	private String getMachineName()
		{
		// get host adress
		InetAddress localHostAdr;
		
		try
			{
			localHostAdr = InetAddress.getLocalHost();
			}
		
		catch (UnknownHostException e)
			{
			// no host adress available
			return null;
			}
		return localHostAdr.getHostName();
		}
	
	public boolean stopSimulation()
		{
		return getLocalSeSAmSimulationRunner().stopSimulation();
		}
	
	public boolean startSimulation(String experimentName)
		{
		if(getState() == IRemoteProtocolConstants.DISALLOW_SIMULATION_STATE)
			{
			return false;
			}
		
		try
			{
			// The experiment counts as started only if the runner returns a non-null result.
			return getLocalSeSAmSimulationRunner().simulate(experimentName)!=null;
			}
		catch(ModelCompilingException x)
			{
			printException(x);
			return false;
			}
		}
	
	
	/**
	 * Gets the number of ticks simulated.
	 * Returns -1 if no simulation is running.
	 */
	private int getTicks()
		{
		ISituation situation = getSituation();
		if(situation != null)
			{
			return situation.getTimeDurationInTicks();
			}
		else
			{
			return -1;
			}
		}
	
	
	/**
	 * Gets the number of objects in the world of the current experiment.
	 * Returns -1 if no simulation is running.
	 */
	private int getObjectCount()
		{
		ISituation situation = getSituation();
		// A situation without a world also yields -1, the same as having no simulation.
		if(situation != null && situation.getWorld() != null)
			{
			return situation.getWorld().getObjectCount(false, false);
			}
		else
			{
			return -1;
			}
		}
	
	
	/**
	 * Gets the name of the simulation currently running.
	 * Returns {@code null} if no simulation is running.
	 */
	private String getSimulationName()
		{
		ISimulation simulation = getLocalSeSAmSimulationRunner().getCurrentSimulation();
		if(simulation != null)
			{
			return simulation.getName();
			}
		else
			{
			return null;
			}
		}
	
	/**
	 * Gets the date at which the current simulation was started.
	 * If the Simulation was not simulated {@code null} is returned.
	 */
	private Date getSimulationStartDate()
		{
		ISimulation simulation = getLocalSeSAmSimulationRunner().getCurrentSimulation();
		if(simulation != null)
			{
			return simulation.getStartDate();
			}
		else
			{
			return null;
			}
		}
	
	/**
	 * Gets the name of the experiment currently running.
	 * Returns {@code null} if no experiment is running.
	 */
	private String getExperimentName()
		{
		IExperiment experiment = getLocalSeSAmSimulationRunner().getExperiment();
		// A single-simulation experiment reports no experiment name, so remote info shows only the
		// simulation name for it.
		if(experiment != null && ! (experiment instanceof OneSimulationExperiment))
			{
			return experiment.getName();
			}
		else
			{
			return null;
			}
		}
	
	private void listenInThread()
		{
		Thread parserThread = new Thread(_parser,"Connection to Server: " + _clientSocket);
		parserThread.start();
		}
	
	public boolean shouldCloseConnection()
		{
		// A request to quit the whole client also closes this connection.
		return getShouldQuitClient() || getShouldCloseConnection();
		}
	
	/**
	 * Closes the current connection to the external client, i.e. closes the I/O streams and the socket.
	 */
	public synchronized void closeConnectionImmediately()
		{
		// Streams are closed before the socket; the connection is removed from the list even if
		// closing throws.
		if(_clientSocket!=null)
			{
			try
				{
				_dataInputStream.close();
				_dataOutputStream.close();
				_clientSocket.close();
				}
			catch (IOException e)
				{
				printException(e);
				}
			}
		getLocalSimulationControl().getClientSimulationControlConnectionList().remove(this);
		}

	public void closeConnection()
		{
		// will be closed in the parser as soon as closing is possible
		setShouldCloseConnection(true);
		}
	
	public void quit()
		{
		setShouldQuitClient(true);
		}
	
	public void restart(File jarFile)
		{
		// The quit flag is set and the new jar recorded before the wrapper restarts, so the
		// restart sees the jar to use.
		setShouldQuitClient(true);
		getLocalSimulationControl().setRestartWithNewJarFile(jarFile);
		
		WrapperManager.restart();
		}
	
	
	/*
	 * public interface IRemoteProtocol
	 */
	
	public XMLRemoteInfo getXMLRemoteInfo()
		{
		XMLRemoteInfo xmlRemoteInfo = new XMLRemoteInfo();
		xmlRemoteInfo.setState(getState().getId());
		xmlRemoteInfo.setModelFile(getLocalSeSAmSimulationRunner().getRemoteModelFileName());
		xmlRemoteInfo.setMachineName(getMachineName());
		xmlRemoteInfo.setExperimentName(getExperimentName());
		xmlRemoteInfo.setSimulationName(getSimulationName());
		xmlRemoteInfo.setTicks(getTicks());
		xmlRemoteInfo.setObjectCount(getObjectCount());
		xmlRemoteInfo.setSimStartDate(getSimulationStartDate());
		xmlRemoteInfo.setSecondsPerTick(getSecondsPerTick());
		
		return xmlRemoteInfo;
		}
	
	private double getSecondsPerTick()
		{
		return getLocalSeSAmSimulationRunner().getSecondsPerTick();
		}
	
	public XMLDetailedRemoteInfo getXMLDetailedRemoteInfo()
		{
		XMLDetailedRemoteInfo xmlDetailedRemoteInfo = new XMLDetailedRemoteInfo();
		xmlDetailedRemoteInfo.setDetailedInfo(getInfo());
		ISimulation simulation = getLocalSeSAmSimulationRunner().getCurrentSimulation();
		if(simulation != null)
			{
			// Every world body variable is reported by its class declaration name; a variable
			// whose value fails to read reports the exception message as its value instead.
			IWorld world = simulation.getSituation().getWorld();
			IBody worldBody = world.getBody();
			for(int i=0 ; i < worldBody.getBodyVariablesLength() ; ++i)
				{
				IBodyVariable bodyVariable = worldBody.getBodyVariableAt(i);
				IVariableClassDeclaration variableClassDeclaration = worldBody.getBodyVariableInstanceDeclarationFor(bodyVariable).getBodyVariableClassDeclaration().getVariableClassDeclaration();
				String varName = variableClassDeclaration.getName();
				Object value;
				try
					{
					value = bodyVariable.getValue();
					}
				catch (SimulationRuntimeException e)
					{
					value = e.getMessage();
					printException(e);
					}
				XMLRemoteVariableInfo xmlRemoteVariableInfo = new XMLRemoteVariableInfo();
				xmlRemoteVariableInfo.setName(varName);
				StringBuffer buff = new StringBuffer();
				// The value text is built with the last two arguments 0 and 30 passed to the
				// type's formatter.
				variableClassDeclaration.getSpecificType().appendNameForArgumentObject(buff, value,0, 30);
				xmlRemoteVariableInfo.setValue(buff.toString());
				xmlDetailedRemoteInfo.addVariableInfo(xmlRemoteVariableInfo);
				}
			}
		return xmlDetailedRemoteInfo;
		}
	
	public Socket getClientSocket()
		{
		return _clientSocket;
		}
	
	public String getName()
		{
		if(getClientSocket() != null)
			{
			// The name holds the peer address, port and server id, and is also used as the parser
			// thread name.
			return "Connection to " + getClientSocket().getInetAddress().getHostAddress() + ":" + getClientSocket().getPort() + " id " + getServerID();
			}
		return "Closed connection";
		}
	
	public boolean isConnected()
		{
		// The connection counts as disconnected as soon as a close or quit is requested, even
		// while the socket is still open.
		if(!getClientSocket().isConnected() || getClientSocket().isInputShutdown() || getClientSocket().isOutputShutdown() || getShouldCloseConnection() || getShouldQuitClient())
			{
			return false;
			}
		else
			{
			return true;
			}
		}
	
	private static void printException(Exception e)
		{
		// Nothing is logged or printed when WARNING is not loggable; the stack trace goes to
		// standard error.
		if(_logger.isLoggable(Level.WARNING))
			{
			_logger.warning(e.toString());
			e.printStackTrace(System.err);
			}
		}
	
	/**
	 * Synchronized so answers written from different threads are never interleaved on the stream.
	 */
	public synchronized void sendAnswer(RemoteAnswer answer) throws IOException
		{
		answer.writeObject(_dataOutputStream);
		_dataOutputStream.flush();
		}
	
	/**
	 * Does not take the instance lock, so a blocking read does not hold off answers or closing.
	 */
	public RemoteCommand receiveCommand() throws IOException
		{
		return  RemoteCommand.readObject(_dataInputStream);
		}

	
	/*
	 * getter and setter
	 */
	
	public void setShouldQuitClient(boolean shouldQuitClient)
		{
		_shouldQuitClient = shouldQuitClient;
		}
	
	public boolean getShouldQuitClient()
		{
		return _shouldQuitClient;
		}
	
	public void setShouldCloseConnection(boolean shouldCloseConnection)
		{
		_shouldCloseConnection = shouldCloseConnection;
		}
	
	public boolean getShouldCloseConnection()
		{
		return _shouldCloseConnection;
		}
	
	public File getAnalysisAsZipFile() throws IOException
		{
		synchronized(_oldAnalysisList)
			{
			// The predicate records each readable file in _oldAnalysisList as a side effect, so
			// this list is rebuilt while filtering; clearing it first keeps files from an earlier
			// zip from being deleted later.
			Iterator it = CSVAnalysisSaveAllFinished.getAllFinishedFiles();
			if(CollectionsHelper.isEmpty(it))
				{
				return null;
				}
			_oldAnalysisList.clear();
			// The temporary zip is marked for deletion at JVM exit, so the returned file is only
			// valid for the lifetime of this process.
			File zipFile = File.createTempFile("analysis_", ".zip");
			zipFile.deleteOnExit();
			IPredicateFunction existingPredicate = new IPredicateFunction()
				{
				public boolean isElementOk(Object obj) throws Exception
					{
					File file = (File)obj;
					if(file.canRead())
						{
						_oldAnalysisList.add(file);
						return true;
						}
					else
						{
						return false;
						}
					}
				};
			
			// The select result is consumed lazily or eagerly depending on CollectionsHelper, so
			// _oldAnalysisList is only complete once the files have actually been filtered;
			// holding the lock covers the whole zip.
			Iterator selectedFiles = CollectionsHelper.select(it, existingPredicate);
			// Returns null both when no finished files exist and when none of them can be read, so
			// callers must treat null as "nothing to send".
			if(CollectionsHelper.isEmpty(selectedFiles))
				{
				return null;
				}
			ZipUtilities.zip(zipFile, selectedFiles, getLocalSeSAmSimulationRunner().getSeSAmDeclaration().getFile());
			return zipFile;
			}
		}
	
	public void removeAnalysisFromLastZipFile()
		{
		synchronized(_oldAnalysisList)
			{
			// Only files that went into the last zip are deleted, so analysis finished after
			// getAnalysisAsZipFile stays on disk for the next request.
			Iterator it = _oldAnalysisList.iterator();
			while(it.hasNext())
				{
				File file = (File)it.next();
				// deleteOnExit is registered before delete so that a file still locked now is
				// removed at shutdown.
				file.deleteOnExit();
				file.delete();
				CSVAnalysisSaveAllFinished.removeFinishedFile(file);
				it.remove();
				}
			}
		// Runs outside the lock, after every file has been removed, so emptied directories can be
		// cleaned up.
		CSVAnalysisSaveAllFinished.cleanCreatedDirectories();
		}
	
	public void removeAllUnfinishedFiles()
		{
		Iterator it = CSVAnalysisSaveAllFinished.getAllStartedFiles();
		while(it.hasNext())
			{
			File file = (File)it.next();
			// A file that cannot be deleted stays in the started list and is tried again on the
			// next call.
			if(file.delete())
				{
				it.remove();
				}
			}
		CSVAnalysisSaveAllFinished.cleanCreatedDirectories();
		}
	
	public int getServerID()
		{
		return _serverID;
		}
	
	private LocalSimulationControl getLocalSimulationControl()
		{
		return _localSimulationControl;
		}
	}
