package de.daltalia.ki.mas.application.remote;

import de.daltalia.ki.mas.application.SeSAmCmd;
import de.daltalia.ki.mas.application.remote.client.LocalSimulationControl;
import de.daltalia.ki.mas.model.SeSAmVersion;
import de.daltalia.ki.mas.xml.XMLIniFileException;
import de.daltalia.ki.util.Utils;
import de.daltalia.ki.util.file.FileUtilities;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import junit.framework.Assert;

import org.tanukisoftware.wrapper.WrapperListener;
import org.tanukisoftware.wrapper.WrapperManager;

/**
 * WrapperListener that is responsible to start and stop SeSAm clients.
 */
public class ClientSimulationControl implements WrapperListener {

	private static final Logger _logger = Logger.getLogger(ClientSimulationControl.class.getName());

	private LocalSimulationControl _localSimulationControl;

	/**
	 * @see org.tanukisoftware.wrapper.WrapperListener#start(java.lang.String[])
	 */
	public Integer start(String[] args) {
		// Per the WrapperListener contract, null means startup succeeded. An Integer is taken as
		// the exit code, here 2 when the server cannot be created or started.
		try {
			_localSimulationControl = LocalSimulationControl.createLocalSimulationControl(args);
			_localSimulationControl.startServer();
			return null;
		} catch (IOException e) {
			if (_logger.isLoggable(Level.WARNING)) _logger.log(Level.WARNING, "", e);
			return new Integer(2);
		}
	}

	/**
	 * @see org.tanukisoftware.wrapper.WrapperListener#stop(int)
	 */
	public int stop(int exitCode) {
		if (WrapperManager.isDebugEnabled()) System.out.println("SeSAm Client: stop(" + exitCode + ")");
		// Return zero to indicate a normal shutdown.
		if (exitCode != 0) return exitCode;
		// Reached only for exit code 0. The server is stopped before the client jar is replaced,
		// and a failure in either step turns the result into exit code 1.
		try {
			_localSimulationControl.stopServer();
			File jarFile = _localSimulationControl.getRestartWithNewJarFile();
			if (jarFile != null) FileUtilities.replaceJarFromClassPath(jarFile, "SeSAm.jar");
			return 0;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * @see WrapperListener#controlEvent(int) controlEvent(int)
	 */
	public void controlEvent(int event) {
		// Logoff and shutdown events go to the local control first, whatever the wrapper then does
		// with the event.
		if (event == WrapperManager.WRAPPER_CTRL_LOGOFF_EVENT) {
			_localSimulationControl.userLogedOff();
		} else if (event == WrapperManager.WRAPPER_CTRL_SHUTDOWN_EVENT) {
			_localSimulationControl.shutDown();
		}

		if (WrapperManager.isControlledByNativeWrapper()) {
			// The JVM was launched from the native wrapper, which
			// decides what to do with the event. Here we choose
			// to ignore the event.
			if (WrapperManager.isDebugEnabled()) System.out.println("SeSAm Client: controlEvent(" + event + ") Ignored");
		} else {
			// The JVM is running in a standalone configuration, so stop it.
			if (WrapperManager.isDebugEnabled()) System.out.println("SeSAm Client: controlEvent(" + event + ") Stopping");
			WrapperManager.stop(0);
			// Will not get here.
		}
	}

	public static void main(String[] args) {
		Assert.setAssertionFlag(false);
		Utils.setEnglishLocale();

		// Keeps general logging at WARNING while the remote package logs down to FINER.
		Logger.getLogger("de.daltalia.").setLevel(Level.WARNING);
		Logger.getLogger("de.daltalia.ki.mas.application.remote").setLevel(Level.FINER);

		try {
			// A failing plugin ini load is only printed, and the client still starts.
			SeSAmCmd.loadPluginIniFiles();
		} catch (XMLIniFileException e) {
			e.printStackTrace();
		}

		// Hands control to the wrapper, which then calls start with these arguments.
		WrapperManager.start(new ClientSimulationControl(), args);
	}

	public static String version() {
		return SeSAmVersion.version();
	}

}
