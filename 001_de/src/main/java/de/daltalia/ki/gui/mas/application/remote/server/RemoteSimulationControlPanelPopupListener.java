/*
 * Builds and handles the right-click menu of the remote simulation control panel, acting on the
 * client connections that are selected when the menu opens. showPopup stores that selection in a
 * shared list and adds top-level items only when every selected connection reports one of the
 * states an item allows. actionPerformed maps the clicked label to an event method. Most event
 * methods confirm or collect input on the Swing thread, then pass a per-connection callback to
 * doWithProgressbar, whose ProgressRunner works through a copy of the selection on a background
 * thread and reports results in one message. The last restart jar and analysis directory are kept
 * in fields and stored in user Preferences by readSettings and writeSettings.
 */
package de.daltalia.ki.gui.mas.application.remote.server;

import de.daltalia.ki.gui.mas.application.remote.TimeSettingsPanel;
import de.daltalia.ki.gui.mas.model.GUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.sim.experiment.ExperimentOrSimulationChooserPanel;
import de.daltalia.ki.gui.util.ExtensionsFileFilter;
import de.daltalia.ki.gui.util.SwingMoreUtilities;
import de.daltalia.ki.gui.util.actions.AbstractBoundAction;
import de.daltalia.ki.mas.application.remote.IRemoteProtocolConstants;
import de.daltalia.ki.mas.application.remote.ISimulationControlConnection;
import de.daltalia.ki.mas.application.remote.RemoteAnswer;
import de.daltalia.ki.mas.application.remote.RemoteClientState;
import de.daltalia.ki.mas.application.remote.server.IRemoteModelSimulationTask;
import de.daltalia.ki.mas.application.remote.server.RemoteModelAsStringSimulationTask;
import de.daltalia.ki.mas.application.remote.server.RemoteSimulationControl;
import de.daltalia.ki.mas.application.remote.server.RemoteSimulationControlConnection;
import de.daltalia.ki.mas.application.remote.server.StateCacheSimulationControlConnection;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLDetailedRemoteInfo;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteInfo;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSchedule;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSlice;
import de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteVariableInfo;
import de.daltalia.ki.mas.xml.writer.XMLWriteException;
import de.daltalia.ki.util.collection.CollectionsHelper;
import de.daltalia.ki.util.file.FileUtilities;
import de.daltalia.ki.util.file.ZipUtilities;
import de.daltalia.ki.util.functions.IMapFunction;
import de.daltalia.ki.util.name.INamed;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;
import java.util.zip.ZipException;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import junit.framework.Assert;

/**
 * Implements ActionListener so that it can itself be the listener of every menu item it creates;
 * the item label doubles as the action command.
 */
final class RemoteSimulationControlPanelPopupListener implements ActionListener {
    /**
     * Each of these labels is both the text of a menu item and the command string compared in
     * actionPerformed, so changing one changes both sides at once.
     */
    private static final String ALLOW_SIM_STRING = "Allow Simulation";

    private static final String DISALLOW_SIM_STRING = "Disallow Simulation";

    private static final String GET_ANALYSIS_STRING = "Get Analysis List";
  
    private static final String GET_INFO_STRING = "Get Info";

    private static final String GET_VAR_STRING = "Get World Var Values";
    
    private static final String LOAD_MODEL_STRING = "Load Model";
    
    private static final String PAUSE_STRING = "Pause";

    private static final String QUIT_STRING = "Quit";
    
    /**
     * Public, unlike most of the labels here.
     */
    public static final String REFRESH_ALL_STRING = "Refresh All";
    
    private static final String REFRESH_STRING = "Refresh";

    private static final String REMOVE_ANALYSIS_STRING = "Remove Analysis List";
    
    private static final String REMOVE_UNFINISHED_ANALYSIS_STRING = "Remove Unfinished Analysis";
    
    private static final String RESTART_STRING = "Restart";

    private static final String SET_DISALLOW_TIMES_STRING = "Set Disallow Times";
    
    private static final String START_LOCAL_SIM_STRING = "Start Simulation (from local)";
    
    private static final String START_SIM_STRING = "Start Simulation";
    
    private static final String STOP_SIM_STRING = "Stop Simulation";

    private static final String UNPAUSE_STRING = "Unpause";
    
    /**
     * Public like REFRESH_ALL_STRING; showPopup never adds an item with this label, but
     * actionPerformed still dispatches it.
     */
    public static final String UPDATE_CLIENT_LIST_STRING = "Update Client List";
    
    /**
     * Asks for exactly one simulation and returns its name, or null when the dialog is cancelled
     * or nothing was chosen.
     */
    public static String choiceSimulationName(IGUISeSAmDeclaration guiSeSAmDeclaration, Component parent) {
    	// Passing true limits the chooser to a single selection, so only the first element is of
    	// interest.
    	Iterator it = choiceSimulationNames(guiSeSAmDeclaration, parent, true);
    	
    	if (it.hasNext()) return (String)it.next();
    	
    	return null;
    }
    
    /**
     * Multi-selection variant; returns an empty iterator instead of null when the user cancels.
     */
    public static Iterator choiceSimulationNames(IGUISeSAmDeclaration guiSeSAmDeclaration, Component parent){
    	return choiceSimulationNames(guiSeSAmDeclaration, parent, false);
    }
    
    /**
     * Converts the chosen tree nodes to their names by casting each node to INamed and mapping it
     * through CollectionsHelper.map.
     */
    private static Iterator choiceSimulationNames(IGUISeSAmDeclaration guiSeSAmDeclaration, Component parent, boolean onlyOneSelection){
    	return CollectionsHelper.map(choiceSimulations(guiSeSAmDeclaration, parent, onlyOneSelection), new IMapFunction() {
		
    		public Object map(Object obj) throws Exception {
    			return ((INamed)obj).getName();
    		}
    	});
    }
    
    /**
     * Shows the chooser panel inside a modal OK/Cancel option pane opened through the
     * declaration's frame factory, then returns the selected tree nodes.
     */
    public static Iterator choiceSimulations(IGUISeSAmDeclaration guiSeSAmDeclaration, Component parent, boolean onlyOneSelection) {
        ExperimentOrSimulationChooserPanel experimentOrSimulationChooserPanel= new ExperimentOrSimulationChooserPanel(onlyOneSelection);
        experimentOrSimulationChooserPanel.setGUISeSAmDeclaration(guiSeSAmDeclaration);
        
        JOptionPane optionPane= new JOptionPane(experimentOrSimulationChooserPanel, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        GUISeSAmDeclaration.getDeclarationFrameFactory(guiSeSAmDeclaration).addModalPanel(parent, "Choice Simulation", optionPane);
        // The selection is returned only when userChoiceOption matches OK_OPTION; any other
        // outcome gives the shared empty iterator, so callers never receive null.
        if (SwingMoreUtilities.userChoiceOption(optionPane, JOptionPane.OK_OPTION)) {
        	return experimentOrSimulationChooserPanel.getSelectedTreeNodes();
        } else {
        	return CollectionsHelper.EMPTY_ITERATOR;
        }
      }
    /**
     * Directory the last analysis was saved to; used as the chooser's start directory and stored
     * under the preference key analysisDir. Starts as null until readSettings or a save sets it.
     */
    private File _oldAnalysisDir= null;
    /**
     * Jar file chosen for the last restart with a new jar; preselected in the next restart chooser
     * and stored under restartJarFile.
     */
    private File _oldJarFile= null;
    protected final RemoteSimulationControl _remoteSimulationControl;
    protected final RemoteSimulationControlPanel _remoteSimulationControlPanel;
    
    /**
     * Snapshot of the connections selected when showPopup ran. Every event method acts on this
     * list, and its first element serves as "the" connection for single-connection actions.
     */
    private final List _savedSelectedConnections= new LinkedList();
    
    
    /**
     * Schedule that lives as long as the listener. It keeps the last edited or fetched disallow
     * times between menu uses and is the object sent to clients.
     */
    private final XMLRemoteTimeSchedule _timeSchedule= new XMLRemoteTimeSchedule();
    
    public RemoteSimulationControlPanelPopupListener(RemoteSimulationControlPanel remoteSimulationControlPanel, RemoteSimulationControl remoteSimulationControl) {
		super();
		_remoteSimulationControlPanel= remoteSimulationControlPanel;
		_remoteSimulationControl= remoteSimulationControl;
	}

    /**
     * A plain equals chain on the command string. A command that matches none of the labels is
     * ignored.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals(LOAD_MODEL_STRING)) {
            eventLoadModel();
        } else if (e.getActionCommand().equals(START_SIM_STRING)) {
            eventStartSimulation();
        } else if (e.getActionCommand().equals(START_LOCAL_SIM_STRING)) {
        	eventStartSimulationFromLocal();
        } else if (e.getActionCommand().equals(GET_INFO_STRING)) {
            eventGetInfo();
        } else if (e.getActionCommand().equals(GET_VAR_STRING)) {
            eventGetWorldVarValues();
        } else if (e.getActionCommand().equals(PAUSE_STRING)) {
            eventPause();
        } else if (e.getActionCommand().equals(STOP_SIM_STRING)) {
            eventStopSimulation();
        } else if (e.getActionCommand().equals(UNPAUSE_STRING)) {
            eventUnpause();
        } else if (e.getActionCommand().equals(QUIT_STRING)) {
            eventQuit();
        } else if (e.getActionCommand().equals(RESTART_STRING)) {
            eventRestart();
        } else if (e.getActionCommand().equals(REFRESH_STRING)) {
            eventRefresh();
        } else if (e.getActionCommand().equals(ALLOW_SIM_STRING)) {
            // Allow and Disallow share one handler and differ only in the flag passed to the
            // client.
            eventAllowSimulation(true);
        } else if (e.getActionCommand().equals(DISALLOW_SIM_STRING)) {
            eventAllowSimulation(false);
        } else if (e.getActionCommand().equals(SET_DISALLOW_TIMES_STRING)) {
            eventSetDissallowTimes();
        } else if (e.getActionCommand().equals(REFRESH_ALL_STRING)) {
            eventRefreshAll();
        } else if (e.getActionCommand().equals(UPDATE_CLIENT_LIST_STRING)) {
            eventUpdateClientList();
        } else if (e.getActionCommand().equals(REMOVE_ANALYSIS_STRING)) {
            eventRemoveAnalysisList();
        } else if (e.getActionCommand().equals(REMOVE_UNFINISHED_ANALYSIS_STRING)) {
            eventRemoveUnfinishedAnalysisList();
        } else if (e.getActionCommand().equals(GET_ANALYSIS_STRING)) {
            eventGetAnalysisList();
        }
    }

    /**
     * Submenu variant: the item is always added in normal weight, and this listener is registered
     * so that the label arrives as the action command.
     */
    private void addPopupMenuItem(JMenu popupMenu, String itemString) {
        JMenuItem item = new JMenuItem(itemString);
        AbstractBoundAction.setFont(item, false);
        popupMenu.add(item);
        item.addActionListener(this);
    }
    
    /**
     * Top-level items default to normal weight; showPopup passes bold explicitly for the
     * state-dependent items.
     */
    private void addPopupMenuItem(JPopupMenu popupMenu, String itemString) {
    	addPopupMenuItem(popupMenu, itemString, false);
    }
    
    private void addPopupMenuItem(JPopupMenu popupMenu, String itemString, boolean bold) {
        JMenuItem item = new JMenuItem(itemString);
        AbstractBoundAction.setFont(item, bold);
        popupMenu.add(item);
        item.addActionListener(this);
    }
    
    /**
     * Returns true for an empty selection, because the loop never runs. Any IOException from
     * fetching remote info propagates to showPopup.
     */
    private boolean allSelectedConnectionsHaveOneOfStates(RemoteClientState[] remoteClientStates) throws IOException {
    	for (final Iterator it = getSavedSelectedConnections(); it.hasNext();) {
            ISimulationControlConnection simulationControlConnection = (ISimulationControlConnection)it.next();
            XMLRemoteInfo xmlRemoteInfo= simulationControlConnection.getXMLRemoteInfo();
        	// A single connection outside the allowed states, or one with no remote info, is
        	// enough to hide the menu item.
        	if (!connectionIsInOneOfStates(xmlRemoteInfo, remoteClientStates)) return false;
		}
    	return true;
    }

	/**
	 * Compares the state id from the remote info with the id of each allowed state; no info counts
	 * as not matching.
	 */
	private boolean connectionIsInOneOfStates(XMLRemoteInfo xmlRemoteInfo, RemoteClientState[] remoteClientStates) {
    	if (xmlRemoteInfo == null) return false;
    	int currState= xmlRemoteInfo.getState();
		for (int i = 0; i < remoteClientStates.length; i++) {
			if (remoteClientStates[i].getId() == currState) return true;
		}
		return false;
	}

    /**
     * Produces an HTML fragment (title followed by one list item per connection) that JOptionPane
     * renders as a list. Returns null for an empty selection, which callers treat as nothing to
     * do.
     */
    private String createConnectionsAsHTMLList(String title) {
    	if (isSavedSelectionEmpty()) return null;
    	StringBuffer buff= new StringBuffer();
            buff.append("<html>");
            buff.append(title);
            buff.append("<ul>");
            for(Iterator it= getSavedSelectedConnections(); it.hasNext();) {
                ISimulationControlConnection remoteSimulationControlConnection = (ISimulationControlConnection)it.next();
                buff.append("<li>");
                // When a name cannot be fetched, the error is shown and the list entry reads ERROR
                // instead, so the remaining connections are still listed.
                try {
                	buff.append(this.getConnectionName(remoteSimulationControlConnection));
                } catch (IOException e) {
                	GUISeSAmDeclaration.showException(_remoteSimulationControlPanel.getGUISeSAmDeclaration(), "ERROR", e, _remoteSimulationControlPanel);
                	buff.append("ERROR");
                }
            }
            buff.append("</ul>");
        return buff.toString();
    }
    
	/**
	 * Shows a non-modal indeterminate progress dialog and runs the task on a separate thread, so
	 * the Swing thread stays free to paint the dialog.
	 */
	private void doIndeterminateProgressbar(final String title, final Runnable runnable) {
		RemoteSimulationControlPanel parent= _remoteSimulationControlPanel;
		final JDialog dialog= SwingMoreUtilities.createIndeterminateProgressbarDialog(parent, title);
		dialog.setModal(false);
		SwingMoreUtilities.centerWindow(dialog);
		dialog.show();
		SwingMoreUtilities.invokeNotInSwingThread("Progressbar Thread", new Runnable() {

			public void run() {
				try {
					// The status bar shows the title with " ..." while the task runs and gets its
					// previous text back afterwards.
					String oldText= _remoteSimulationControlPanel.getStatusBarText();
					_remoteSimulationControlPanel.setStatusBarText(title + " ...");
					runnable.run();
					_remoteSimulationControlPanel.setStatusBarText(oldText);
				} finally {
					dialog.setVisible(false);
					dialog.dispose();
				}
			}});
	}
	
	/**
	 * Runs a single query against only the first saved connection and shows its result as a
	 * message; nothing happens when the selection is empty. The cast assumes saved connections are
	 * StateCacheSimulationControlConnection instances.
	 */
	private void doIndeterminateProgressbarShowResult(final String title, final IResultFunction resultFunction) {
		final StateCacheSimulationControlConnection remoteSimulationControlConnection = (StateCacheSimulationControlConnection)getSavedSelectedConnection();
		
		if (remoteSimulationControlConnection != null) {
			// The dialog title is the prefix plus the connection name, for example "Get Info for "
			// plus "host1". If the name lookup fails it yields null, and string concatenation
			// turns that into "null".
			doIndeterminateProgressbar(title+getConnectionNameWithoutException(remoteSimulationControlConnection), new Runnable() {

				public void run() {
					try {
						String oldText= _remoteSimulationControlPanel.getStatusBarText();
						_remoteSimulationControlPanel.setStatusBarText(title + " ...");
						// calcResults runs on the worker thread; showJOptionPaneFromOtherThread
						// queues the dialog onto the Swing thread.
						showJOptionPaneFromOtherThread(resultFunction.calcResults(remoteSimulationControlConnection));
						_remoteSimulationControlPanel.setStatusBarText(oldText);
					} catch (IOException e) {
						GUISeSAmDeclaration.showException(_remoteSimulationControlPanel.getGUISeSAmDeclaration(), "ERROR", e, _remoteSimulationControlPanel);
					}
				}} );	
		}
	}
	
    /**
     * The bar runs from 0 to the number of saved connections and advances once per connection. The
     * ProgressRunner is created before invokeNotInSwingThread is called, so it copies the
     * selection on the calling thread before any later popup can replace it.
     */
    private void doWithProgressbar(final String title, final String successString, final String failString, final boolean withRefresh, final IProgressFunction progressFunction) {
        JProgressBar jProgressBar= new JProgressBar();
        jProgressBar.setStringPainted(true);
        jProgressBar.setMinimum(0);
        jProgressBar.setValue(0);
        jProgressBar.setMaximum(_savedSelectedConnections.size());
        
        JOptionPane jOptionPane= new JOptionPane(jProgressBar);
        final JDialog dialog= jOptionPane.createDialog(_remoteSimulationControlPanel, title);
        // Non-modal, so the show call below does not block, and the worker can close the dialog by
        // itself when it is done.
        dialog.setModal(false);
                
        SwingMoreUtilities.invokeNotInSwingThread("Progress Thread", new ProgressRunner(dialog, title, jProgressBar, progressFunction, withRefresh, failString, successString));
        
        // The dialog is shown after the worker thread has been handed off; the worker hides and
        // disposes it when finished.
        dialog.show();	
    }

    private void eventAllowSimulation(final boolean allowSimulation) {
        if (!this.isSavedSelectionEmpty()) {
        	// The success string is null, so only failing clients are listed. withRefresh is true,
        	// so each client is refreshed after the call.
        	this.doWithProgressbar(allowSimulation ? "Allow Simulation " : "Disallow Simulation ", null, "Failed to " + (allowSimulation ? "allow" : "disallow") + " simulation ", true, new IDoWithFunction() {

				public boolean doWith(StateCacheSimulationControlConnection remoteSimulationControlConnection) throws IOException {
					return remoteSimulationControlConnection.setAllowSimulation(allowSimulation);
				}});    
        } 
    }

	/**
	 * Asks for a target directory and downloads the analysis of every selected client into it. The
	 * success message reports the downloaded size.
	 */
	private void eventGetAnalysisList() {
		if (this.isSavedSelectionEmpty()) return; 
        
		JFileChooser chooser = new JFileChooser();
        
        // When no directory is remembered, the parent directory of the loaded model file is
        // offered as a default, if there is one.
        if (_oldAnalysisDir == null && _remoteSimulationControlPanel.getGUISeSAmDeclaration() != null) {
        	File modelFile= _remoteSimulationControlPanel.getGUISeSAmDeclaration().getSeSAmDeclaration().getFile();
        	if (modelFile != null) _oldAnalysisDir= modelFile.getParentFile();
            
        }
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (_oldAnalysisDir != null) chooser.setCurrentDirectory(_oldAnalysisDir);
        
        int result= chooser.showSaveDialog(_remoteSimulationControlPanel);
        
        if (result == JFileChooser.APPROVE_OPTION) {
            
            final File dir = chooser.getSelectedFile();
            // mkdirs creates the chosen directory if needed; the exists and isDirectory check then
            // rejects paths that could not be created or that are ordinary files.
            dir.mkdirs();
            if (dir.exists() && dir.isDirectory()) {
                _oldAnalysisDir= dir;
                
            	this.doWithProgressbar("Get Analysis List", new StringBuffer().append("Successfully saved Analysis to '").append(dir).append("': ").toString(), "Failed to get analysis list", true, new IResultFunction() {

					public Object calcResults(StateCacheSimulationControlConnection remoteSimulationControlConnection) throws IOException {
						XMLRemoteInfo remoteInfo= remoteSimulationControlConnection.getXMLRemoteInfo();
						if (remoteInfo != null) {
							long byteAmount= eventGetAnalysisListForConnection(remoteSimulationControlConnection.getSimulationControlConnection(), dir);
							// -1 means the download failed; calcResults then returns null, which
							// ProgressRunner reports with the fail string.
							if (byteAmount != -1) {
								// Rounds to two decimals in KB, then switches to MB above 1024 KB.
								// Example: 1572864 bytes gives 1536.0 KB, which exceeds 1024, so
								// 1536/1024 = 1.5 gives "1.5MB"; 2048 bytes gives "2.0KB".
								double kiloBytes = Math.round((double)byteAmount / 1024 * 100) / (double)100;
								if (kiloBytes > 1024) {
									return new StringBuffer().append(Math.round(kiloBytes / (double)1024 * 100) / (double)100).append("MB").toString();
								} else {
									return new StringBuffer().append(kiloBytes).append("KB").toString();
								}
								
							}
						} 
						return null;
					}});
            }
        } 
	}

	/**
	 * Returns -1 when the client gives no answer or an unsuccessful one, 0 when the answer is
	 * successful but empty, and otherwise the length of the received zip after it has been
	 * unpacked into dir.
	 */
	protected long eventGetAnalysisListForConnection(RemoteSimulationControlConnection connection, final File dir) throws IOException, ZipException {
		RemoteAnswer answer= connection.getAnalysisAsRemoteAnswer();
		
        
        if (answer != null && answer.isSuccessful()) {
            if (answer.getAnswer() == null) return 0;
            
            File file= connection.getAnalysisAsZipFile(answer);
            
            if (file != null && file.exists()) {
                // The temporary zip is deleted when the JVM exits, not immediately, so its length
                // can still be read below.
                file.deleteOnExit();

                	File newDir= dir;
                	newDir.mkdirs();
                	if (newDir.exists() && newDir.isDirectory()) {
                		ZipUtilities.unzip(file, newDir);
                	} else {
                		ZipUtilities.unzip(file, dir);
                	}
            } 
            // File.length() is 0 for a file that does not exist, so a missing zip reports 0 bytes;
            // only a null file gives -1.
            return file != null ? file.length() : -1L;
        } else {
        	return -1L;
        }
	}

	/**
	 * Fetches the detailed info of the first selected connection and shows its text in a message
	 * dialog.
	 */
	private void eventGetInfo() {
	    this.doIndeterminateProgressbarShowResult("Get Info for ", new IResultFunction() {

			public Object calcResults(StateCacheSimulationControlConnection remoteSimulationControlConnection) throws IOException {
				XMLDetailedRemoteInfo xmlDetailedRemoteInfo = remoteSimulationControlConnection.getXMLDetailedRemoteInfo();
			    if(xmlDetailedRemoteInfo == null ) return null;
			    return xmlDetailedRemoteInfo.getDetailedInfo();
			}});
    }

    /**
     * Shows the world variables of the first selected connection as a two-column name/value table.
     */
    private void eventGetWorldVarValues() {
    	this.doIndeterminateProgressbarShowResult("Get WorldVars for ", new IResultFunction() {

			public Object calcResults(StateCacheSimulationControlConnection remoteSimulationControlConnection) throws IOException {
				XMLDetailedRemoteInfo xmlDetailedRemoteInfo = remoteSimulationControlConnection.getXMLDetailedRemoteInfo();
			    if(xmlDetailedRemoteInfo == null ) return null;
			    
			    
		        // One row per variable info entry, with column 0 holding the name and column 1 the
		        // value.
		        Object[][] rowData= new Object[xmlDetailedRemoteInfo.getVariableInfoCount()][2];
		        
		        for (int i = 0; i < xmlDetailedRemoteInfo.getVariableInfoCount(); i++) {
		            XMLRemoteVariableInfo xmlRemoteVariableInfo = xmlDetailedRemoteInfo.getVariableInfo(i);
		            rowData[i][0]= xmlRemoteVariableInfo.getName();
		            rowData[i][1]= xmlRemoteVariableInfo.getValue();
		        }  
		        JTable table= new JTable(rowData, new Object[] {"Name", "Value"});
		        // Auto-resize is off so that long values keep their width; the scroll pane then
		        // scrolls horizontally.
		        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		        // A Component is returned, so JOptionPane shows the table itself instead of a
		        // string.
		        return new JScrollPane(table);	
			}});
    }
    
    /**
     * Lets the user pick a local model XML and sends it to every selected client.
     */
    private void eventLoadModel() {
        if (this.isSavedSelectionEmpty()) return;
        JFileChooser fileChooser= new JFileChooser();
        fileChooser.addChoosableFileFilter(new ExtensionsFileFilter("SeSAm model (*.xml)", "xml"));
        if (fileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            final File modelFile= fileChooser.getSelectedFile();
            if (modelFile.exists()) {
            	final String modelFileString= modelFile.toString();
                try {
                	// The whole file is read on the Swing thread before the worker starts. Each
                	// client then gets a fresh StringReader over the same text, so no reader is
                	// shared between clients.
                	final String fileContents= FileUtilities.getContentsAsString(new FileReader(modelFile));
					this.doWithProgressbar(new StringBuffer().append("Loading ").append(modelFileString).toString(), null, new StringBuffer().append("Error during loading of ").append(modelFile).toString(), true, new IDoWithFunction() {

						public boolean doWith(StateCacheSimulationControlConnection remoteSimulationControlConnection) throws IOException {
							// The local path string is passed along as the model's name or
							// identifier.
							return remoteSimulationControlConnection.loadModelStream(modelFileString, new StringReader(fileContents));		
						}
	
					});
                } catch (IOException e) {
                    GUISeSAmDeclaration.showException(_remoteSimulationControlPanel.getGUISeSAmDeclaration(), "ERROR", e, _remoteSimulationControlPanel);
                }
            }
        }
    }
    
    /**
     * Pauses every selected client; only failures are reported, and each client is refreshed
     * afterwards.
     */
    private void eventPause() {
        if (!this.isSavedSelectionEmpty()) {
			this.doWithProgressbar("Pausing ", null, "Failed to pause simulation", true, new IDoWithFunction() {

				public boolean doWith(StateCacheSimulationControlConnection remoteSimulationControlConnection) throws IOException {
					return remoteSimulationControlConnection.pause();
				}});
        }
    }
    /**
     * Asks for confirmation, then calls quit on each client directly on the Swing thread, with no
     * progress dialog. An error on one client is shown and the loop continues with the next.
     */
    private void eventQuit() {
        if (reallyDoIt("Really quit ")) {
            for (Iterator it= getSavedSelectedConnections(); it.hasNext();) {
                ISimulationControlConnection remoteSimulationControlConnection = (ISimulationControlConnection)it.next();
                try {
                    remoteSimulationControlConnection.quit();
                } catch (IOException e) {
                    GUISeSAmDeclaration.showException(_remoteSimulationControlPanel.getGUISeSAmDeclaration(), "ERROR", e, _remoteSimulationControlPanel);
                }
            }
        } 
    }
    /**
     * Restarts each selected client, with a new jar or the current one when jarFile is null. It
     * records each client's address before the restart so that the clients can be contacted by
     * datagram afterwards.
     */
    private void eventReallyRestart(final File jarFile) { 
        final LinkedList inetAdressList= new LinkedList();
        // withRefresh is false, since the connections are being restarted. doWith returns true, so
        // only an IOException produces a failure line.
        this.doWithProgressbar(jarFile == null ?  "Restart" : new StringBuffer().append("Restart with new jar: ").append(jarFile).toString(), null, "Failed restarting", false, new IDoWithFunction() {

			public boolean doWith(StateCacheSimulationControlConnection remoteSimulationControlConnection) throws IOException {
				 inetAdressList.add(remoteSimulationControlConnection.getSimulationControlConnection().getInetAddress());
	             remoteSimulationControlConnection.restart(jarFile);
	             return true;
			}});
        
        // One-shot timer: it fires once after 100 ms on the Swing thread, sends datagrams to a
        // copy of the collected addresses, and then stops itself.
        Timer timer= new Timer(100, new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				Iterator it= CollectionsHelper.copyCollection(inetAdressList).iterator();
				_remoteSimulationControl.sendDatagrams(it);
				((Timer)evt.getSource()).stop();
			}});
        
        timer.start();
    }
   
	
    /**
     * Refreshes the selected connections. The fail string is null and doWith always returns true,
     * so a message appears only if an IOException occurs.
     */
    private void eventRefresh() {
        this.doWithProgressbar("Refreshing connections", null, null, false, new IDoWithFunction() {

			public boolean doWith(StateCacheSimulationControlConnection remoteSimulationControlConnection) throws IOException {
				remoteSimulationControlConnection.refresh();
				return true;
			}
        	
        });
    }
    
    /**
     * Refreshes every connection in the control's list model, not just the selection, on a
     * background thread without a progress dialog.
     */
    private void eventRefreshAll() {
        SwingMoreUtilities.invokeNotInSwingThread("Refresh Connections", new Runnable(){
					public void run() {
		                // The model size is read on each pass and each element is cast to
		                // StateCacheSimulationControlConnection. A failing refresh is skipped so
		                // the rest are still refreshed.
		                for (int i= 0; i < _remoteSimulationControl.getConnectionListModel().size(); i++) {
		                    try {
		                		((StateCacheSimulationControlConnection)_remoteSimulationControl.getConnectionListModel().get(i)).refresh();
		                	} catch (IOException e) {
		                		// Don't matter
		                	}
		                }
					}
		});
    }
    
    /**
     * Confirmation followed by a synchronous call per client on the Swing thread; errors are shown
     * one at a time and do not stop the loop.
     */
    private void eventRemoveAnalysisList() {
        if (reallyDoIt("Really remove last received analysis ")) {
            for (Iterator it= getSavedSelectedConnections(); it.hasNext();) {
                ISimulationControlConnection remoteSimulationControlConnection = (ISimulationControlConnection)it.next();
                try {
                    remoteSimulationControlConnection.removeAnalysisFromLastZipFile();
                } catch (IOException e) {
                    GUISeSAmDeclaration.showException(_remoteSimulationControlPanel.getGUISeSAmDeclaration(), "ERROR", e, _remoteSimulationControlPanel);
                }
            }
        } 
    }
    
    /**
     * Same pattern as removing the analysis list, but asks each client to delete all of its
     * unfinished files.
     */
    private void eventRemoveUnfinishedAnalysisList() {
        if (reallyDoIt("Really remove unfinished analysis ")) {
            for (Iterator it= getSavedSelectedConnections(); it.hasNext();) {
                ISimulationControlConnection remoteSimulationControlConnection = (ISimulationControlConnection)it.next();
                try {
                    remoteSimulationControlConnection.removeAllUnfinishedFiles();
                } catch (IOException e) {
                    GUISeSAmDeclaration.showException(_remoteSimulationControlPanel.getGUISeSAmDeclaration(), "ERROR", e, _remoteSimulationControlPanel);
                }
            }
        } 
    }
    
    /**
     * Offers three choices: index 0 restarts with a chosen jar, index 1 restarts with the current
     * jar, and Cancel or closing the dialog (-1) does nothing.
     */
    private void eventRestart() {
    	String str= createConnectionsAsHTMLList("Really Restart (with or without new jar)?");
        if (str != null) {
            final Object[] options= new String[] { "Restart with new Jar", "Restart with old Jar", "Cancel" };
            
            int selectedIndex= JOptionPane.showOptionDialog(_remoteSimulationControlPanel, str, RESTART_STRING, JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
  
            if(selectedIndex == 0) {
            	JFileChooser fileChooser= new JFileChooser();
            	// Preselects the last jar if it still exists; otherwise the chooser starts in the
            	// model file's directory when a model is loaded.
            	if (_oldJarFile != null && _oldJarFile.exists()) fileChooser.setSelectedFile(_oldJarFile);
            	else {
            		if (_remoteSimulationControlPanel.getGUISeSAmDeclaration() != null && _remoteSimulationControlPanel.getGUISeSAmDeclaration().getSeSAmDeclaration().getFile() != null) {
            			fileChooser.setCurrentDirectory(_remoteSimulationControlPanel.getGUISeSAmDeclaration().getSeSAmDeclaration().getFile().getParentFile());
            		}
            	}
                // The jar is used and remembered only if the user approves and the file exists.
                if (fileChooser.showOpenDialog(_remoteSimulationControlPanel) == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile().exists()) {
                	_oldJarFile= fileChooser.getSelectedFile();
                    eventReallyRestart(fileChooser.getSelectedFile());
                }    
            } else if (selectedIndex == 1) {
            	eventReallyRestart(null);
            }  
        }
    }
    
    /**
     * Edits the automatic disallow schedule and sends it to all selected clients, either enabling
     * it with new times or disabling it.
     */
    private void eventSetDissallowTimes() {
        if (!isSavedSelectionEmpty()) {
        	// Only with exactly one selected client is its current schedule fetched into
        	// _timeSchedule. With several selected, the dialog starts from the last schedule kept
        	// here. A fetch failure is printed and the kept schedule is used.
        	if(_savedSelectedConnections.size() == 1) {
        		ISimulationControlConnection conn= getSavedSelectedConnection();
        		try {
					XMLRemoteTimeSchedule schedule= conn.getXMLTimeSchedule();
					if( schedule != null ) {
						TimeSettingsPanel.copyInto(schedule, _timeSchedule);
					}
				} catch ( IOException e ) {
					e.printStackTrace();
				}
        	}
        	
        	String str= createConnectionsAsHTMLList("Really set automatic time dissallow schedule ?");
            if (str != null) {
                final Object[] options= new String[] { "Enable dissallow schedule", "Disable dissallow schedule", "Cancel" };
                
                int selectedIndex= JOptionPane.showOptionDialog(_remoteSimulationControlPanel, str, RESTART_STRING, JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
      
                if(selectedIndex == 0) {
                	
                	// The dialog edits a copy, so cancelling it leaves _timeSchedule unchanged.
                	XMLRemoteTimeSchedule remoteTimeSchedule = new XMLRemoteTimeSchedule();
                	TimeSettingsPanel.copyInto(_timeSchedule, remoteTimeSchedule);
                	
                	if(TimeSettingsPanel.showTimeSettingsDialog(_remoteSimulationControlPanel, remoteTimeSchedule )) {
                		
                		// Only after OK are the edited times copied back, marked automatic and
                		// sent.
                		TimeSettingsPanel.copyInto(remoteTimeSchedule, _timeSchedule );
                		
						 _timeSchedule.setAutomaticSchedule(true);
						 this.sendTimeScheduleToSelectedClients();
                	}  
                } else if (selectedIndex == 1) {
                	
                	// Disabling keeps the current slices and sends the schedule with the automatic
                	// flag cleared.
                	_timeSchedule.setAutomaticSchedule(false);
                	this.sendTimeScheduleToSelectedClients();
                }
            }
    	}
    }
    
    /**
     * Starts a simulation by a name the user types in; the clients are expected to have a model
     * already loaded. Cancelling the input returns null and aborts.
     */
    private void eventStartSimulation() {
        if (!this.isSavedSelectionEmpty()) {
			final String simName= JOptionPane.showInputDialog(_remoteSimulationControlPanel, "Simulation");				
			if (simName != null) {
				this.doWithProgressbar(new StringBuffer().append("Start sim ").append(simName).append(" at client ").toString(), null, new StringBuffer().append("Failed to start simulation of ").append(simName).toString(), true, new IDoWithFunction() {

					public boolean doWith(StateCacheSimulationControlConnection remoteSimulationControlConnection) throws IOException {
						return remoteSimulationControlConnection.startSimulation(simName);
					}});
			}	      
        } 
    }
    
    /**
     * Requires a locally loaded declaration. The user picks one simulation from it, and the local
     * model is sent together with the start request.
     */
    private void eventStartSimulationFromLocal() {
        if (!this.isSavedSelectionEmpty() && _remoteSimulationControlPanel.getGUISeSAmDeclaration() != null) {
			String simName= choiceSimulationName(_remoteSimulationControlPanel.getGUISeSAmDeclaration(), _remoteSimulationControlPanel);
			if (simName != null) startSimulation(simName);
        	
        }    	
    }
    
    /**
     * Stops the simulation on each selected client; only failures are listed, followed by a
     * refresh.
     */
    private void eventStopSimulation() {
		if (!this.isSavedSelectionEmpty()) {
			this.doWithProgressbar("Stopping ", null, "Failed to stop simulation", true, new IDoWithFunction() {

				public boolean doWith(StateCacheSimulationControlConnection remoteSimulationControlConnection) throws IOException {
					return remoteSimulationControlConnection.stopSimulation();
				}});
		}
    }
    
    /**
     * Resumes paused clients; only failures are reported.
     */
    private void eventUnpause() {
        if (!this.isSavedSelectionEmpty()) {        
           this.doWithProgressbar("Unpausing ", null, "Failed to unpause simulation", true, new IDoWithFunction() {

			public boolean doWith(StateCacheSimulationControlConnection remoteSimulationControlConnection) throws IOException {
				return remoteSimulationControlConnection.unpause();
			}});
        }
    }
	
	private void eventUpdateClientList() {
        updateClientList();
    }
    
    /**
     * Prefers the machine name from the client's remote info and falls back to the connection's
     * own name when no info is available.
     */
    protected String getConnectionName(ISimulationControlConnection remoteSimulationControlConnection) throws IOException {
    	final XMLRemoteInfo remoteInfo= remoteSimulationControlConnection.getXMLRemoteInfo();
    	if (remoteInfo == null) {
    		return remoteSimulationControlConnection.getName();
    	} else return remoteInfo.getMachineName();
	}
    
    /**
     * For use in titles: shows the error and returns null instead of throwing.
     */
    private String getConnectionNameWithoutException(ISimulationControlConnection remoteSimulationControlConnection) {
        try {
            return getConnectionName(remoteSimulationControlConnection);
        } catch (IOException e) {
            GUISeSAmDeclaration.showException(_remoteSimulationControlPanel.getGUISeSAmDeclaration(), "ERROR", e, _remoteSimulationControlPanel);
            return null;
        }
    }
    
    /**
     * First saved connection, or null when nothing is selected; single-connection actions ignore
     * any further selected connections.
     */
    private ISimulationControlConnection getSavedSelectedConnection() {
    	if (isSavedSelectionEmpty()) return null;
    	return (ISimulationControlConnection)_savedSelectedConnections.get(0);
    }
    
    /**
     * Iterates the live shared list rather than a copy, so the iterator must not be held while
     * showPopup replaces the selection.
     */
    protected Iterator getSavedSelectedConnections() {
    	return _savedSelectedConnections.iterator();
    }
    
    private boolean isSavedSelectionEmpty() {
    	return _savedSelectedConnections.isEmpty();
    }
    /**
     * Loads the remembered jar and analysis directory from the user preferences node of the panel
     * class's package. Missing keys leave the current values unchanged.
     */
    public  void readSettings() throws BackingStoreException {
        Preferences prefs = Preferences.userNodeForPackage(remoteSimulationControlPanelClass == null ? (remoteSimulationControlPanelClass = classForName("de.daltalia.ki.gui.mas.application.remote.server.RemoteSimulationControlPanel")) : remoteSimulationControlPanelClass);
        final String oldJarFileString= prefs.get("restartJarFile", null);
        if (oldJarFileString != null) _oldJarFile= new File(oldJarFileString);
        final String oldAnalysisDirString= prefs.get("analysisDir", null);
        if (oldAnalysisDirString != null) _oldAnalysisDir= new File(oldAnalysisDirString);
    }
    
	/**
	 * Shows the connection list with a Yes/No/Cancel confirm. Only Yes, which has the same value
	 * as OK_OPTION, returns true. With an empty selection it returns false without showing a
	 * dialog.
	 */
	private boolean reallyDoIt(String reallyDoString) {
	String str= createConnectionsAsHTMLList(reallyDoString);
	    if (str != null) {
	        int result2= JOptionPane.showConfirmDialog(_remoteSimulationControlPanel, str);
	        return result2 == JOptionPane.OK_OPTION;
	    } else return false;
	}
    
    /**
     * Replaces the whole selection rather than adding to it, so each popup starts from exactly the
     * connections passed in.
     */
    private void saveSelectedConnections(Iterator selectedConnections) {
        _savedSelectedConnections.clear();
        CollectionsHelper.addAll(_savedSelectedConnections, selectedConnections);
    }
    
    /**
     * Normalises the slices to one per weekday, then sends the shared schedule to each selected
     * client.
     */
    private void sendTimeScheduleToSelectedClients() {
		
		this.sortTimeSchedule();
		
		for (final Iterator it = this.getSavedSelectedConnections(); it.hasNext();) {
			final StateCacheSimulationControlConnection element = (StateCacheSimulationControlConnection)it.next();
			try {
				// A client is refreshed only when it accepts the schedule. An IOException is
				// printed and the loop moves on to the next client.
				if(element.setXMLTimeSchedule(_timeSchedule)){
					element.refresh();
				} 
			} catch(IOException ex){
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Rebuilds the slice array in day order 1 to 7. A day without a slice gets a zero-length one,
	 * as the time settings panel gives it.
	 */
	private void sortTimeSchedule() {
		// Slot index dow 0..6 holds weekday dow+1. Example: slices stored for days 3 and 1 in that
		// order become [day1, zero-length day2, day3, zero-length days 4-7]; slices with a day
		// outside 1..7 are dropped.
		XMLRemoteTimeSlice[] newSliceArray = new XMLRemoteTimeSlice[7];
		for(int dow = 0 ; dow < 7 ; dow++) {
			XMLRemoteTimeSlice slice = this.getSliceFor(dow+1);
			if (slice == null) {
				slice = new XMLRemoteTimeSlice();
				slice.setDow(dow+1);
				slice.setStart(0);
				slice.setEnd(0);
			}
			// The slice is non-null at this point in both branches.
			Assert.assertNotNull(slice);
			newSliceArray[dow] = slice;
		}
		_timeSchedule.setSlice(newSliceArray);
	}

	/**
	 * Linear search for the first slice with the given weekday; returns null when there is none.
	 * If days repeat, the later duplicates are ignored.
	 */
	private XMLRemoteTimeSlice getSliceFor(int dow) {

		for(int i=0; i<_timeSchedule.getSliceCount() ; i++){
			XMLRemoteTimeSlice slice = _timeSchedule.getSlice(i);
			if(slice.getDow() == dow)return slice;
		}
		
		return null;
	}
	
    /**
     * Queues the message dialog on the Swing event thread and returns at once, so worker threads
     * can report results without touching Swing directly.
     */
    protected void showJOptionPaneFromOtherThread(final Object message) {
        SwingUtilities.invokeLater(new Runnable(){

			public void run() {
				JOptionPane.showMessageDialog(_remoteSimulationControlPanel, message);
			}});
    }
    
    /**
     * Must run before any menu action, because every action reads the selection saved here. If a
     * state query throws, the selection has still been replaced.
     */
    public void showPopup(Point pt, Iterator selectedConnections) throws IOException {
    	this.saveSelectedConnections(selectedConnections);
        JPopupMenu popupMenu = new JPopupMenu();
        // Only the first state-dependent item that is added is drawn in bold. The later ones are
        // normal weight, so the bold entry marks the most fitting action.
        boolean bold= true;
        // Each state-dependent item needs every selected client to be in one of the listed states.
        // Example: one paused and one running client get neither Unpause nor Pause, but do get
        // World Var values and Stop.
        if(allSelectedConnectionsHaveOneOfStates(new RemoteClientState[] {IRemoteProtocolConstants.PAUSED_STATE})) {
            addPopupMenuItem(popupMenu, UNPAUSE_STRING, bold);
            bold= false;
        }
        
        // Starting from local also needs a locally loaded declaration, since the model is sent
        // from it.
        if(_remoteSimulationControlPanel.getGUISeSAmDeclaration() != null && allSelectedConnectionsHaveOneOfStates(new RemoteClientState[] {IRemoteProtocolConstants.NO_MODEL_STATE, IRemoteProtocolConstants.HAS_MODEL_STATE, IRemoteProtocolConstants.PAUSED_STATE, IRemoteProtocolConstants.FINISHED_STATE, IRemoteProtocolConstants.FINISHED_WITH_ERRORS_STATE})) {
            addPopupMenuItem(popupMenu, START_LOCAL_SIM_STRING, bold);
            bold= false;
        }
        
        if(allSelectedConnectionsHaveOneOfStates(new RemoteClientState[] {IRemoteProtocolConstants.HAS_MODEL_STATE, IRemoteProtocolConstants.PAUSED_STATE, IRemoteProtocolConstants.FINISHED_STATE})) {
            addPopupMenuItem(popupMenu, START_SIM_STRING, bold);
            bold= false;
        }
       
        if(allSelectedConnectionsHaveOneOfStates(new RemoteClientState[] {IRemoteProtocolConstants.NO_MODEL_STATE, IRemoteProtocolConstants.HAS_MODEL_STATE, IRemoteProtocolConstants.PAUSED_STATE, IRemoteProtocolConstants.FINISHED_STATE, IRemoteProtocolConstants.FINISHED_WITH_ERRORS_STATE})) {
            addPopupMenuItem(popupMenu, LOAD_MODEL_STRING, bold);
            bold= false;
        }
        
        if(allSelectedConnectionsHaveOneOfStates(new RemoteClientState[] {IRemoteProtocolConstants.RUNNING_STATE})) {
            addPopupMenuItem(popupMenu, PAUSE_STRING, bold);
            bold= false;
        }
        
		if (allSelectedConnectionsHaveOneOfStates(new RemoteClientState[] { IRemoteProtocolConstants.RUNNING_STATE, IRemoteProtocolConstants.FINISHED_STATE, IRemoteProtocolConstants.PAUSED_STATE })) {
			addPopupMenuItem(popupMenu, GET_VAR_STRING, bold);
			bold = false;
		}
        
        if(allSelectedConnectionsHaveOneOfStates(new RemoteClientState[] { IRemoteProtocolConstants.RUNNING_STATE, IRemoteProtocolConstants.FINISHED_STATE, IRemoteProtocolConstants.FINISHED_WITH_ERRORS_STATE, IRemoteProtocolConstants.PAUSED_STATE, IRemoteProtocolConstants.DISALLOW_SIMULATION_STATE })) {
            addPopupMenuItem(popupMenu, STOP_SIM_STRING, bold);
            bold= false;
        }  
        if(allSelectedConnectionsHaveOneOfStates(new RemoteClientState[] { IRemoteProtocolConstants.DISALLOW_SIMULATION_STATE })) {
            addPopupMenuItem(popupMenu, ALLOW_SIM_STRING, bold);
            bold= false;
        }  
    
		// The More submenu always has the analysis, info, restart, schedule and quit items; only
		// Disallow depends on state.
		JMenu moreItems= new JMenu("More");
		
		AbstractBoundAction.setFont(moreItems, false);
		addPopupMenuItem(moreItems, GET_ANALYSIS_STRING);
		addPopupMenuItem(moreItems, REMOVE_ANALYSIS_STRING);
		addPopupMenuItem(moreItems, REMOVE_UNFINISHED_ANALYSIS_STRING);
            
        // The separator goes into the top-level popup, between the state-dependent items and the
        // More submenu with Refresh.
        popupMenu.addSeparator();
        addPopupMenuItem(moreItems, GET_INFO_STRING);
        // Disallow is hidden only when every selected client is already disallowed; a mixed
        // selection still offers it.
        if(!allSelectedConnectionsHaveOneOfStates(new RemoteClientState[] { IRemoteProtocolConstants.DISALLOW_SIMULATION_STATE })) {
            addPopupMenuItem(moreItems, DISALLOW_SIM_STRING);
        }  
        addPopupMenuItem(moreItems, RESTART_STRING);
        addPopupMenuItem(moreItems, SET_DISALLOW_TIMES_STRING);
        addPopupMenuItem(moreItems, QUIT_STRING);
        popupMenu.add(moreItems);
        // Refresh is added last and unconditionally, so the menu is never empty.
        addPopupMenuItem(popupMenu, REFRESH_STRING);
        popupMenu.show(_remoteSimulationControlPanel, pt.x, pt.y);
    }
       
    /**
     * Builds a task holding the local declaration for the chosen simulation. A failure while
     * building it (IOException or XMLWriteException) is shown and nothing is sent.
     */
    private void startSimulation(final String simName) {
    	try {
    		RemoteModelAsStringSimulationTask simTask= new RemoteModelAsStringSimulationTask(_remoteSimulationControlPanel.getGUISeSAmDeclaration().getSeSAmDeclaration(), simName);
    		this.startSimulation(simName, simTask);
		} catch (IOException e) {
            GUISeSAmDeclaration.showException(_remoteSimulationControlPanel.getGUISeSAmDeclaration(), "ERROR", e, _remoteSimulationControlPanel);
		} catch (XMLWriteException e) {
            GUISeSAmDeclaration.showException(_remoteSimulationControlPanel.getGUISeSAmDeclaration(), "ERROR", e, _remoteSimulationControlPanel);
		}
	
    }
    
    /**
     * Runs the same task against each selected client; a client counts as successful only when
     * loadModelAndSimulate returns 0.
     */
    private void startSimulation(final String simName, final IRemoteModelSimulationTask simTask) {
		this.doWithProgressbar(new StringBuffer().append("Start sim ").append(simName).append(" at client ").toString(), null, new StringBuffer().append("Failed to start simulation of ").append(simName).toString(), true, new IDoWithFunction() {

			public boolean doWith(StateCacheSimulationControlConnection remoteSimulationControlConnection) throws IOException {
				return simTask.loadModelAndSimulate(remoteSimulationControlConnection) == 0;
			}});
    }
    
    /**
     * Asks the control to refresh its client list, then keeps the progress dialog open for up to
     * 500 ms or until the control is notified.
     */
    public void updateClientList() {
    	this.doIndeterminateProgressbar("Refreshing Client List", new Runnable() {
			public void run() {
				_remoteSimulationControl.refreshList();
                // wait needs the control's monitor, hence the synchronized block. An interrupt
                // just ends the wait early.
                synchronized (_remoteSimulationControl) {
                    try {
                        _remoteSimulationControl.wait(500);
                    } catch (InterruptedException exc) {}
                }
			}
    	});
     }

    /**
     * Stores only the values that are set. A null field leaves the previously stored preference in
     * place rather than clearing it.
     */
    public void writeSettings() throws BackingStoreException {
        Preferences prefs = Preferences.userNodeForPackage(remoteSimulationControlPanelClass == null ? (remoteSimulationControlPanelClass = classForName("de.daltalia.ki.gui.mas.application.remote.server.RemoteSimulationControlPanel")) : remoteSimulationControlPanelClass);
        if (_oldJarFile != null )  prefs.put("restartJarFile", _oldJarFile.toString());
        if (_oldAnalysisDir != null) prefs.put("analysisDir", _oldAnalysisDir.toString());
		
	}
     
    /**
     * Per-connection action whose boolean tells success; false makes ProgressRunner add the fail
     * line for that client.
     */
    private interface IDoWithFunction extends IProgressFunction {
        /**
         * 
         * @return if it has been done successfully.
         */
        public boolean doWith(StateCacheSimulationControlConnection remoteSimulationControlConnection) throws IOException;
		
	}

	/**
	 * Common marker for the two callback kinds. ProgressRunner treats any instance that is not an
	 * IDoWithFunction as an IResultFunction.
	 */
	private interface IProgressFunction {
        
	}
	
	/**
	 * Per-connection query. A null result means failure, and a non-null one is appended to the
	 * success string.
	 */
	private interface IResultFunction extends IProgressFunction {
		public Object calcResults(StateCacheSimulationControlConnection remoteSimulationControlConnection) throws IOException;
		
	}
	
	/**
	 * Background worker for doWithProgressbar: applies the callback to each connection in turn,
	 * updates the bar and collects one line per reported client.
	 */
	private final class ProgressRunner implements Runnable {
        private final JDialog _dialog;
        /**
         * Copy of the saved selection taken at construction, so a later popup cannot change the
         * list being processed.
         */
        private final List _connections;
        private final String _failString;
        private final JProgressBar _jProgressBar;
        private final IProgressFunction _progressFunction;
        
        private final String _successString;
        private final String _title;
        private final boolean _withRefresh;
        
        private ProgressRunner(JDialog dialog, String title, JProgressBar jProgressBar, IProgressFunction progressFunction, boolean withRefresh, String failString, String successString) {
            super();
            this._dialog = dialog;
            this._connections = new LinkedList(_savedSelectedConnections);
            this._title = title;
            this._jProgressBar = jProgressBar;
            this._progressFunction = progressFunction;
            this._withRefresh = withRefresh;
            this._failString = failString;
            this._successString = successString;
        }
        
        /**
         * Adds one line of the form message + " by client " + name, for example "Failed to pause
         * simulation by client host1". If the name lookup fails it falls back to the host name of
         * the connection's address.
         */
        private void appendString(StringBuffer buff, StateCacheSimulationControlConnection remoteSimulationControlConnection, String str) {
            buff.append(str);
            buff.append(" by client ");
            try {
                buff.append(getConnectionName(remoteSimulationControlConnection));
            } catch (IOException e) {
                buff.append(remoteSimulationControlConnection.getSimulationControlConnection().getInetAddress().getHostName());
            }
            buff.append('\n');
        }
        
        private void doWithProgressbarIntern() {
            StringBuffer buff= new StringBuffer();
            
            int index= 0;
            
            for (Iterator it = this._connections.iterator(); it.hasNext();) {
                StateCacheSimulationControlConnection remoteSimulationControlConnection = (StateCacheSimulationControlConnection)it.next();
                try {
                    // The bar text counts the clients already done, for example "host1 (0 of 3)"
                    // for the first of three.
                    this._jProgressBar.setString(new StringBuffer().append(getConnectionName(remoteSimulationControlConnection)).append(" (").append(index).append(" of ").append(this._jProgressBar.getMaximum()).append(")").toString());

                    if (this._progressFunction instanceof IDoWithFunction) {
                        IDoWithFunction doWithFunction= (IDoWithFunction)this._progressFunction;
                        final boolean result= doWithFunction.doWith(remoteSimulationControlConnection);
                        if (!result) {
                            appendString(buff, remoteSimulationControlConnection, this._failString);
                        } else {
                            if (this._successString != null) appendString(buff, remoteSimulationControlConnection, this._successString);
                        }
                    } else {
                        IResultFunction resultFunction= (IResultFunction)this._progressFunction;
                        final Object result= resultFunction.calcResults(remoteSimulationControlConnection);
                        if (result == null) {
                            appendString(buff, remoteSimulationControlConnection, this._failString);
                        } else {
                            if (this._successString != null) appendString(buff, remoteSimulationControlConnection, new StringBuffer().append(this._successString).append(result).toString());
                        }
                    }                    
                    // Refresh runs only when the call did not throw, and happens whether the
                    // result was success or failure.
                    if (this._withRefresh) remoteSimulationControlConnection.refresh();
                } catch (IOException e) {
                    GUISeSAmDeclaration.showException(_remoteSimulationControlPanel.getGUISeSAmDeclaration(), "ERROR", e, _remoteSimulationControlPanel);
                    appendString(buff, remoteSimulationControlConnection, this._failString);
                }
                // Advanced after each connection whatever the outcome, so the bar reaches its
                // maximum at the end.
                this._jProgressBar.setValue(++index);

            }
            // The summary appears only if there is a line in it. Actions with a null success
            // string therefore stay silent when every client succeeds.
            if (buff.length() > 0) showJOptionPaneFromOtherThread(buff.toString());
        }
        
        /**
         * Sets the status bar for the whole run. The finally block closes the dialog and restores
         * the old status text even when processing throws.
         */
        public void run() {
            String oldText= _remoteSimulationControlPanel.getStatusBarText();
            _remoteSimulationControlPanel.setStatusBarText(this._title + " ...");
            try {
                doWithProgressbarIntern();
            } finally {
                this._dialog.setVisible(false);
                this._dialog.dispose();
                _remoteSimulationControlPanel.setStatusBarText(oldText);
            }
        }
	}
   
	/**
	 * Cached Class object for the panel, loaded on first use by readSettings or writeSettings and
	 * reused afterwards.
	 */
	static Class remoteSimulationControlPanelClass;
	
	/**
	 * Loads a class by name and turns ClassNotFoundException into an unchecked
	 * NoClassDefFoundError that keeps the original exception as its cause.
	 */
	static Class  classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
