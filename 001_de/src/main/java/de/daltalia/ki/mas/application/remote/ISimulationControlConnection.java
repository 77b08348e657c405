package de.daltalia.ki.mas.application.remote;

import de.daltalia.ki.mas.xml.castor.v01.remote.XMLDetailedRemoteInfo;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteInfo;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSchedule;
import de.daltalia.ki.util.name.INamed;

import java.io.File;
import java.io.IOException;
import java.io.Reader;

/**
 * A {@link ISimulationControlConnection} is responsible to send the commands that are defined by {@link IRemoteProtocolConstants} over the connection to
 * the remote listener by calling the corresponding methods. Furthermore the methods return the corresponding answer from the remote listener as reported
 * by the specification {@link IRemoteProtocolConstants}. If the unsuccessful there will be an {@link RemoteAnswer} that is not successful or in case the
 * connection gets closed an {@link IOException} will be thrown.
 */
public interface ISimulationControlConnection extends INamed {

	public void closeConnection() throws IOException;

	public boolean isConnected();

	public XMLRemoteInfo getXMLRemoteInfo() throws IOException;

	public XMLDetailedRemoteInfo getXMLDetailedRemoteInfo() throws IOException;

	/**
	 * The boolean results report whether the remote answer was successful. A closed connection
	 * surfaces as an IOException rather than as false.
	 */
	public boolean loadModelFile(File modelFile) throws IOException;

	/**
	 * A stream carries no file name, so the model name is passed separately.
	 */
	public boolean loadModelStream(String modelName, Reader reader) throws IOException;

	public boolean startSimulation(String simulationName) throws IOException;

	public boolean stopSimulation() throws IOException;

	public boolean pause() throws IOException;

	public boolean unpause() throws IOException;

	public boolean setAllowSimulation(boolean allowSimulation) throws IOException;

	/**
	 * Restarts the client. If the given file is not <code>null</code>, it replaces the client jar file in the classpath, then it closes the local socket and
	 * finally shut downs the client. If the given file is <code>null</code> the client just shut down.
	 * 
	 * @param clientJarFile
	 * @throws IOException
	 */
	public void restart(File clientJarFile) throws IOException;

	/**
	 * Quits the client.
	 * 
	 * @throws IOException
	 */
	public void quit() throws IOException;

	/**
	 * 
	 * @return the analysis results as zip file.
	 * @throws IOException
	 */
	public File getAnalysisAsZipFile() throws IOException;

	/**
	 * Removes the analysis results from the last zip file that was returned by {@link #getAnalysisAsZipFile()}.
	 * 
	 * @throws IOException
	 */
	public void removeAnalysisFromLastZipFile() throws IOException;

	/**
	 * Removes all unfinished analysis result files, that might still be buffered.
	 * 
	 * @throws IOException
	 */
	public void removeAllUnfinishedFiles() throws IOException;

	/**
	 * 
	 * @param xmlTimeSchedule
	 * @return if the time schedule was set or not.
	 * @throws IOException
	 */
	public boolean setXMLTimeSchedule(XMLRemoteTimeSchedule xmlTimeSchedule) throws IOException;

	/**
	 * 
	 * @return the currently running time schedule from the client.
	 * @throws IOException
	 */
	public XMLRemoteTimeSchedule getXMLTimeSchedule() throws IOException;

}
