/*
 * Wraps a RemoteSimulationControlConnection, caching the last remote info and telling change
 * listeners whenever that cache is reloaded. Most calls pass straight to the delegate. Calls that
 * change remote state first schedule a delayed refresh, which re-reads the info about one second
 * later and notifies listeners. A static map keyed by remote address keeps the auto-schedule flag
 * across wrappers for the same host. The constructor refreshes synchronously, so building a
 * wrapper needs a connection that answers.
 */
package de.daltalia.ki.mas.application.remote.server;

import de.daltalia.ki.mas.application.remote.ISimulationControlConnection;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLDetailedRemoteInfo;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteInfo;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSchedule;
import de.daltalia.ki.util.Utils;
import de.daltalia.ki.util.event.StateChangeMulticaster;
import de.daltalia.ki.util.name.AbstractNamed;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class StateCacheSimulationControlConnection extends AbstractNamed
	implements ISimulationControlConnection {

    /**
     * Static and shared by every instance, this maps an InetAddress to a Boolean flag, so a new
     * wrapper for an address seen before inherits its setting.
     */
    private final static Map _remoteConnectionAutoScheduleMap = new HashMap();

    private boolean _autSchedule = true;

    /**
     * Listeners are combined through StateChangeMulticaster into one listener; the field is null
     * when none are registered.
     */
    private transient ChangeListener _changeListener = null;

    private final RemoteSimulationControlConnection _delegate;

    /**
     * Holds the last fetched info. It becomes null when the delegate's GET REMOTE INFO fails or
     * returns no payload.
     */
    protected XMLRemoteInfo _xmlRemoteInfo;

    public StateCacheSimulationControlConnection(
	    final RemoteSimulationControlConnection delegate) throws IOException {
	super();

	_delegate = delegate;

	// A known address reuses its stored flag. Otherwise the setter stores the default true, so the
	// map gains an entry for this address.
	if (_remoteConnectionAutoScheduleMap.containsKey(delegate
		.getInetAddress())) {
	    _autSchedule = ((Boolean) _remoteConnectionAutoScheduleMap
		    .get(delegate.getInetAddress())).booleanValue();
	} else {
	    setAutSchedule(true);
	}

	// This is a blocking round trip, and an IOException from it propagates out of the constructor.
	refresh();
    }

    public void addChangeListener(ChangeListener changeListenerToAdd) {
	_changeListener = StateChangeMulticaster.add(_changeListener, changeListenerToAdd);
    }

    public void removeChangeListener(ChangeListener changeListenerToRemove) {
	_changeListener = StateChangeMulticaster.remove(_changeListener, changeListenerToRemove);
    }

    protected void fireStateChanged() {
	if (_changeListener != null) {
	    _changeListener.stateChanged(new ChangeEvent(this));
	}
    }

    /**
     * Replaces the cache even with null, then notifies listeners.
     */
    public void refresh() throws IOException {
	_xmlRemoteInfo = getSimulationControlConnection().getXMLRemoteInfo();
	fireStateChanged();
    }

    /**
     * Set while a delayed refresh is pending; further refreshLater calls are ignored until it
     * finishes.
     */
    protected boolean _alreadyRefreshing = false;

    private void refreshLater() throws IOException {
	if (!_alreadyRefreshing) {
	    _alreadyRefreshing = true;
	    Utils.invokeLater("Refresh " + getName(), new Runnable() {
		// run is synchronized so that wait(1000) can be called on the Runnable's own monitor,
		// where it serves as a one-second pause; an interrupt just ends the pause early. An
		// IOException keeps the old cache, but listeners are still notified, and finally clears
		// the pending flag.
		public synchronized void run() {
		    try {
			try {
			    this.wait(1000);
			} catch (InterruptedException e) {
			}
			try {
			    // The delegate's send methods are synchronized, so if the triggering command is
			    // still running after the pause, this call waits until that exchange completes.
			    _xmlRemoteInfo = getSimulationControlConnection()
				    .getXMLRemoteInfo();
			} catch (IOException e) {
			}
			fireStateChanged();
		    } finally {
			_alreadyRefreshing = false;
		    }
		}
	    });
	}
    }

    public void quit() throws IOException {
	getSimulationControlConnection().quit();
    }

    public void closeConnection() throws IOException {
	getSimulationControlConnection().closeConnection();
    }

    public void restart(final File jarFile) throws IOException {
	getSimulationControlConnection().restart(jarFile);
    }

    public boolean isConnected() {
	return getSimulationControlConnection().isConnected();
    }

    /**
     * Returns the cache without any network call, unlike the delegate, so the value may be up to
     * one refresh old.
     */
    public XMLRemoteInfo getXMLRemoteInfo() throws IOException {
	return _xmlRemoteInfo;
    }

    public XMLDetailedRemoteInfo getXMLDetailedRemoteInfo() throws IOException {
	return getSimulationControlConnection().getXMLDetailedRemoteInfo();
    }

    public boolean loadModelFile(final File modelFile) throws IOException {
	// The refresh is scheduled before the command is sent. For a load that takes three minutes,
	// the refresh wakes after one second and then blocks on the delegate until the load's answer
	// arrives.
	refreshLater();
	return getSimulationControlConnection().loadModelFile(modelFile);
    }

    public boolean loadModelStream(final String remoteModelFileName,
	    final Reader reader) throws IOException {
	refreshLater();
	return getSimulationControlConnection().loadModelStream(
		remoteModelFileName, reader);
    }

    public boolean startSimulation(final String name) throws IOException {
	refreshLater();
	return getSimulationControlConnection().startSimulation(name);
    }

    public boolean stopSimulation() throws IOException {
	refreshLater();
	return getSimulationControlConnection().stopSimulation();
    }

    public boolean pause() throws IOException {
	refreshLater();
	return getSimulationControlConnection().pause();
    }

    public boolean setAllowSimulation(final boolean allowSimulation)
	    throws IOException {
	refreshLater();
	return getSimulationControlConnection().setAllowSimulation(
		allowSimulation);
    }

    public boolean unpause() throws IOException {
	refreshLater();
	return getSimulationControlConnection().unpause();
    }

    public String getName() {
	return getSimulationControlConnection().getName();
    }

    public RemoteSimulationControlConnection getSimulationControlConnection() {
	return _delegate;
    }

    public boolean isAutSchedule() {
	return _autSchedule;
    }

    public void setAutSchedule(final boolean autSchedule) {
	// Updates both this instance and the shared map, so later wrappers for the same address start
	// with this value.
	_autSchedule = autSchedule;
	_remoteConnectionAutoScheduleMap.put(
		getSimulationControlConnection().getInetAddress(),
		Boolean.valueOf(autSchedule));
    }

    public File getAnalysisAsZipFile() throws IOException {
	// This and the pass-throughs below do not schedule a refresh, so the cached info is unchanged
	// by them.
	return getSimulationControlConnection().getAnalysisAsZipFile();
    }

    public void removeAnalysisFromLastZipFile() throws IOException {
	getSimulationControlConnection().removeAnalysisFromLastZipFile();
    }

    public void removeAllUnfinishedFiles() throws IOException {
	getSimulationControlConnection().removeAllUnfinishedFiles();
    }

    public boolean setXMLTimeSchedule(final XMLRemoteTimeSchedule xmlRemoteTimeSchedule) throws IOException {
    	return getSimulationControlConnection().setXMLTimeSchedule(xmlRemoteTimeSchedule);
    }

    public XMLRemoteTimeSchedule getXMLTimeSchedule() throws IOException {
    	return getSimulationControlConnection().getXMLTimeSchedule();
    }

}
