package de.daltalia.ki.gui.mas.application.remote;

import de.daltalia.ki.mas.application.remote.client.LocalSeSAmSimulationRunner;
import de.daltalia.ki.mas.application.remote.client.LocalSimulationControl;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.security.Permission;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JFrame;

import junit.framework.TestCase;

/**
 * The control panel drives a node of this JVM over the loopback address.
 */
public class TestClientControlPanel extends TestCase {

	/**
	 * Depth-first search that returns the first button whose trimmed label equals the text, or
	 * null.
	 */
	private static AbstractButton button(Container container, String text) {
		for (int i = 0; i < container.getComponentCount(); i++) {
			final Component component = container.getComponent(i);
			if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText().trim()))
				return (AbstractButton) component;
			if (component instanceof Container && button((Container) component, text) != null)
				return button((Container) component, text);
		}
		return null;
	}

	/**
	 * "Disallow at startup", ticked in an earlier session, disallows the node when the panel
	 * connects. Quit with "Allow at exit" ticked allows the node again that the panel disallowed.
	 */
	public void testQuitAllowsAtExit() throws Exception {
		// the panel saves its settings at quit: they are put back afterwards
		final Preferences preferences = Preferences.userNodeForPackage(ClientControlPanel.class);
		final ByteArrayOutputStream saved = new ByteArrayOutputStream();
		// Exported before the change, so the finally block can restore the user's settings.
		preferences.exportNode(saved);
		preferences.putBoolean("disallowAtStartup", true);
		final LocalSimulationControl node = LocalSimulationControl.createLocalSimulationControl(null);
		final LocalSeSAmSimulationRunner runner = node.getLocalSeSAmSimulationRunner();
		node.startServer();
		final JFrame frame = new JFrame();
		try {
			// Connecting reads disallowAtStartup set above, so the node starts disallowed.
			ClientControlPanel.initializeClientControl(frame, InetAddress.getLoopbackAddress());
			assertFalse(runner.isSimulationAllowed());
			// Each label shows the current state, and a click toggles it.
			button(frame.getContentPane(), "Simulation Disallowed").doClick();
			assertTrue(runner.isSimulationAllowed());
			button(frame.getContentPane(), "Simulation Allowed").doClick();
			assertFalse(runner.isSimulationAllowed());
			// At this point the node is disallowed, so only quit can allow it again.
			button(frame.getContentPane(), "Allow at exit").doClick();
			// quit ends with System.exit, which is refused here
			System.setSecurityManager(new SecurityManager() {
				public void checkPermission(Permission permission) {
				}

				public void checkExit(int status) {
					throw new SecurityException("exit " + status);
				}
			});
			try {
				((ClientControlPanel) frame.getContentPane()).quit(0);
				fail("no exit");
			} catch (SecurityException e) {
				// the exit at the end of quit
			} finally {
				System.setSecurityManager(null);
			}
			assertTrue(runner.isSimulationAllowed());
		} finally {
			frame.dispose();
			node.stopServer();
			// Clearing first drops the key added above before the saved copy is imported.
			preferences.clear();
			Preferences.importPreferences(new ByteArrayInputStream(saved.toByteArray()));
		}
	}
}
